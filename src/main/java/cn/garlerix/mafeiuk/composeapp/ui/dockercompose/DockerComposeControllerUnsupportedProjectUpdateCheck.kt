package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult

/**
 * Ignores the string argument entirely, so any value, including empty, yields
 * UnsupportedServerVersion.
 */
internal class DockerComposeControllerUnsupportedProjectUpdateCheck : suspend (String) -> AppResult.Error {
    override suspend fun invoke(value: String): AppResult.Error =
        AppResult.Error(AppError.UnsupportedServerVersion)
}
