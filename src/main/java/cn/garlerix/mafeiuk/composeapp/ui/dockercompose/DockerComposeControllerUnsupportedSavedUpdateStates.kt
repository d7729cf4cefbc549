package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult

/**
 * No-argument variant that always fails with UnsupportedServerVersion; it keeps no state and can
 * be shared.
 */
internal class DockerComposeControllerUnsupportedSavedUpdateStates : suspend () -> AppResult.Error {
    override suspend fun invoke(): AppResult.Error =
        AppResult.Error(AppError.UnsupportedServerVersion)
}
