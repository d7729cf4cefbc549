package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult

/**
 * Both string arguments are ignored; the result is always the UnsupportedServerVersion error,
 * never a success.
 */
internal class DockerComposeControllerUnsupportedServiceLogs : suspend (String, String) -> AppResult.Error {
    override suspend fun invoke(first: String, second: String): AppResult.Error =
        AppResult.Error(AppError.UnsupportedServerVersion)
}
