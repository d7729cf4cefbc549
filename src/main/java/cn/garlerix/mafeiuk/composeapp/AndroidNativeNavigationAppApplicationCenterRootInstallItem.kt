package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem

/**
 * Callback that forwards the chosen application center item to the runtime for install.
 */
internal class AndroidNativeNavigationAppApplicationCenterRootInstallItem(
    private val runtime: CommonFeaturePageRuntime,
) : (ApplicationCenterItem) -> Unit {
    override fun invoke(item: ApplicationCenterItem) {
        runtime.installApplicationCenterItem(item)
    }
}
