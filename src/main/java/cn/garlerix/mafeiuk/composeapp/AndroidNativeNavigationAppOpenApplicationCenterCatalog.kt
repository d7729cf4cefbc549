package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import com.talmeza.shared.domain.appcenter.ApplicationCenterSortOrder

/**
 * Forwards the two strings and sort order unchanged to openApplicationCenterCatalog through
 * interface delegation, so this class adds no logic of its own.
 */
internal class AndroidNativeNavigationAppOpenApplicationCenterCatalog(
    private val runtime: CommonFeaturePageRuntime
) : (String, String?, ApplicationCenterSortOrder) -> Unit by runtime::openApplicationCenterCatalog
