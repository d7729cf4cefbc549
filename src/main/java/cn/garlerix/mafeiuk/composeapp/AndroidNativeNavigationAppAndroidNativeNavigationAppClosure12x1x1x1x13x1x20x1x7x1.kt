package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem

/**
 * Hands the tapped item to installApplicationCenterItem without copying or checking it here.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x20x1x7x1(
    private val runtime: CommonFeaturePageRuntime
) : (ApplicationCenterItem) -> Unit by runtime::installApplicationCenterItem
