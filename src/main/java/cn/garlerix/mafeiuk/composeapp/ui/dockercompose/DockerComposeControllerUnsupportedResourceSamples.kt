package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult

/**
 * Stands in for a no-argument call and always yields the same UnsupportedServerVersion error,
 * never a success.
 */
internal class DockerComposeControllerUnsupportedResourceSamples : suspend () -> AppResult.Error {
    override suspend fun invoke(): AppResult.Error =
        AppResult.Error(AppError.UnsupportedServerVersion)
}
