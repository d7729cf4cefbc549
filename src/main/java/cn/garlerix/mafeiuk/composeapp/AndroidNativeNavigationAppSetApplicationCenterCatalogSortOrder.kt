package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import com.talmeza.shared.domain.appcenter.ApplicationCenterSortOrder

/**
 * Passes the chosen sort order straight to setApplicationCenterCatalogSortOrder; the runtime holds
 * the resulting state.
 */
internal class AndroidNativeNavigationAppSetApplicationCenterCatalogSortOrder(
    private val runtime: CommonFeaturePageRuntime
) : (ApplicationCenterSortOrder) -> Unit by runtime::setApplicationCenterCatalogSortOrder
