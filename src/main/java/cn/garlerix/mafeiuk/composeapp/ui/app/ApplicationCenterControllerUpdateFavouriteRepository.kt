package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.usecase.SetApplicationCenterFavouriteRepositoryUseCase

/**
 * Adapts the favourite-repository use case to a function taking only the repository id.
 */
internal class ApplicationCenterControllerUpdateFavouriteRepository(
    private val useCase: SetApplicationCenterFavouriteRepositoryUseCase,
) : suspend (String?) -> AppResult<String?> {
    /**
     * The id is passed on unchecked, so an empty or unknown id reaches the use case as is.
     */
    override suspend operator fun invoke(repositoryId: String?): AppResult<String?> = useCase(repositoryId.orEmpty())
}
