package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.domain.dashboard.DashboardLayoutSettings

/**
 * Delegates to the bound setDashboardLayout reference; each invocation forwards the settings
 * unchanged.
 */
internal class AndroidTopLevelRouteContentSetDashboardLayout(
    private val receiver: CommonAppActionSource,
) : (DashboardLayoutSettings) -> Unit by receiver::setDashboardLayout
