package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.usecase.SetApplicationCenterFavouriteRepositoryUseCase

/**
 * Wraps the favourite repository use case as a suspend function from an id string to the use
 * case's string result.
 */
internal class ApplicationCenterWorkspaceControllerUpdateFavouriteRepository(
    private val useCase: SetApplicationCenterFavouriteRepositoryUseCase,
) : suspend (String?) -> AppResult<String?> {
    override suspend operator fun invoke(id: String?): AppResult<String?> {
        return useCase(id.orEmpty())
    }
}
