package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import com.talmeza.shared.domain.appcenter.ApplicationCenterSortOrder

/**
 * Callback that forwards the chosen search sort order of the application center to the runtime.
 */
internal class AndroidNativeNavigationAppSetApplicationCenterSearchSortOrder(
    private val runtime: CommonFeaturePageRuntime,
) : (ApplicationCenterSortOrder) -> Unit {
    override fun invoke(sortOrder: ApplicationCenterSortOrder) {
        runtime.setApplicationCenterSearchSortOrder(sortOrder)
    }
}
