package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.usecase.LoadApplicationCenterSearchSuggestionsUseCase

/**
 * Wraps the suggestions use case as a no-argument suspend function.
 */
internal class ApplicationCenterControllerLoadSearchSuggestions(
    private val useCase: LoadApplicationCenterSearchSuggestionsUseCase,
) : suspend () -> AppResult<List<String>> {
    /**
     * Suggestions come back in the use case's order, with no filtering or deduplication here.
     */
    override suspend operator fun invoke(): AppResult<List<String>> = useCase()
}
