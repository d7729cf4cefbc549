package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeProfileSelection

/**
 * Same shape as DockerComposeControllerUnsupportedOperationPreview: string and profile selection are ignored and
 * UnsupportedServerVersion is always returned.
 */
internal class DockerComposeControllerUnsupportedProjectLogs : suspend (String, DockerComposeProfileSelection) -> AppResult.Error {
    override suspend fun invoke(value: String, selection: DockerComposeProfileSelection): AppResult.Error =
        AppResult.Error(AppError.UnsupportedServerVersion)
}
