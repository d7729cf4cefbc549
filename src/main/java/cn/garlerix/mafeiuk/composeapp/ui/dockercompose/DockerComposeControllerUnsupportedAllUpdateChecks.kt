package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult

/**
 * Fixed failure for a no-argument call; callers should branch on the error, not retry.
 */
internal class DockerComposeControllerUnsupportedAllUpdateChecks : suspend () -> AppResult.Error {
    override suspend fun invoke(): AppResult.Error =
        AppResult.Error(AppError.UnsupportedServerVersion)
}
