package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeProfileSelection

/**
 * Both the string and the profile selection are ignored; every call returns the same
 * UnsupportedServerVersion error regardless of input.
 */
internal class DockerComposeControllerUnsupportedOperationPreview : suspend (String, DockerComposeProfileSelection) -> AppResult.Error {
    override suspend fun invoke(value: String, selection: DockerComposeProfileSelection): AppResult.Error =
        AppResult.Error(AppError.UnsupportedServerVersion)
}
