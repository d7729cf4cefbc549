package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem

/**
 * Forwards a single item for install; the list form goes to reinstall instead.
 */
internal class AndroidNativeNavigationAppApplicationCenterDetailInstallItem(
    private val runtime: CommonFeaturePageRuntime
) : (ApplicationCenterItem) -> Unit {
    override fun invoke(p0: ApplicationCenterItem) {
        runtime.installApplicationCenterItem(p0)
    }
}
