package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceAction

/**
 * Neither string nor the service action is read; any combination, including empty strings, returns
 * UnsupportedServerVersion without side effects.
 */
internal class DockerComposeControllerUnsupportedServiceAction : suspend (String, String, DockerComposeServiceAction) -> AppResult.Error {
    override suspend fun invoke(
        first: String,
        second: String,
        action: DockerComposeServiceAction,
    ): AppResult.Error = AppResult.Error(AppError.UnsupportedServerVersion)
}
