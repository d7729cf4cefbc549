package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult

/**
 * Accepts one string but never reads it; the outcome is always UnsupportedServerVersion.
 */
internal class DockerComposeControllerUnsupportedTaskInspection : suspend (String) -> AppResult.Error {
    override suspend fun invoke(value: String): AppResult.Error =
        AppResult.Error(AppError.UnsupportedServerVersion)
}
