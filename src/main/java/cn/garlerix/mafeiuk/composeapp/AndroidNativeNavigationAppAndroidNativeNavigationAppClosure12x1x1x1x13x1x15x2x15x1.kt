package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import com.talmeza.shared.domain.appcenter.ApplicationCenterSortOrder

/**
 * Callback that forwards the chosen search sort order of the application center to the runtime.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x15x2x15x1(
    private val runtime: CommonFeaturePageRuntime,
) : (ApplicationCenterSortOrder) -> Unit {
    override fun invoke(sortOrder: ApplicationCenterSortOrder) {
        runtime.setApplicationCenterSearchSortOrder(sortOrder)
    }
}
