package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeOperation

/**
 * The operation is never inspected, so every DockerComposeOperation value fails alike with
 * UnsupportedServerVersion.
 */
internal class DockerComposeControllerUnsupportedProjectOperation : suspend (DockerComposeOperation) -> AppResult.Error {
    override suspend fun invoke(operation: DockerComposeOperation): AppResult.Error =
        AppResult.Error(AppError.UnsupportedServerVersion)
}
