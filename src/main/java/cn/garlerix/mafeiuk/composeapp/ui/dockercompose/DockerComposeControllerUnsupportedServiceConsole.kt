package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult

/**
 * All three strings are unused; each call builds a fresh UnsupportedServerVersion error with no
 * side effects.
 */
internal class DockerComposeControllerUnsupportedServiceConsole : suspend (String, String, String?) -> AppResult.Error {
    override suspend fun invoke(first: String, second: String, third: String?): AppResult.Error =
        AppResult.Error(AppError.UnsupportedServerVersion)
}
