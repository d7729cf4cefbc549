/*
 * Builds the web GUI update address for a container and maps HTTP status failures to AppError
 * values.
 */
@file:JvmName("DockerUpdateWebGuiResolverKt")

package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.network.client.UnraidHttpStatusException
import io.ktor.http.encodeURLParameter

fun buildDockerUpdateWebGuiUrl(baseUrl: String, containerName: String): String {
    val encodedName = containerName.encodeURLParameter()
    // Trailing slashes on the base are trimmed so the path never has a doubled slash. The name is
    // parameter-encoded, so "my app" becomes "my%20app" after ct[]=.
    return "${baseUrl.trimEnd('/')}/plugins/dynamix.docker.manager/include/CreateDocker.php?updateContainer=true&ct[]=$encodedName"
}

/**
 * Status codes 401 and 403 both become Unauthorized, and 408 becomes Timeout. Any other code, such
 * as 500, becomes ApiError(500, ...) with a fixed message.
 */
internal fun UnraidHttpStatusException.toAppError(): AppError =
    when (statusCode) {
        401, 403 -> AppError.Unauthorized
        408 -> AppError.Timeout
        else -> AppError.ApiError(statusCode, "Docker update stream request failed")
    }
