package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterCategory
import com.talmeza.shared.domain.appcenter.usecase.LoadApplicationCenterCategoriesUseCase

/**
 * Wraps the categories use case as a no-argument suspend function returning the whole list.
 */
internal class ApplicationCenterControllerLoadCategories(
    private val useCase: LoadApplicationCenterCategoriesUseCase,
) : suspend () -> AppResult<List<ApplicationCenterCategory>> {
    /**
     * An empty list is passed back as is, the same as any other result.
     */
    override suspend operator fun invoke(): AppResult<List<ApplicationCenterCategory>> = useCase()
}
