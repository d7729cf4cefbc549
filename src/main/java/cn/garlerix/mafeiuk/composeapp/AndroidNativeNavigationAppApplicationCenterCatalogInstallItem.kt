package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem

/**
 * Hands the tapped item to installApplicationCenterItem without copying or checking it here.
 */
internal class AndroidNativeNavigationAppApplicationCenterCatalogInstallItem(
    private val runtime: CommonFeaturePageRuntime
) : (ApplicationCenterItem) -> Unit by runtime::installApplicationCenterItem
