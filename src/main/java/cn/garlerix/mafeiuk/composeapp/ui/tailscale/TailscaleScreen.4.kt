package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Item content of the tailscale list; wrapped by the plugin management content when one is given.
@Composable
private fun tailscaleItemContent(
    pluginManagementContent: (@Composable (@Composable () -> Unit) -> Unit)?,
    tab: TailscaleTab,
    stateDelegate: State<TailscaleUiState>,
    controller: TailscaleController,
    onRequestWebGuiAccess: () -> Unit,
    itemScope: LazyItemScope
) {
    val runtimeContent: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // Errors are kept per tab, while info is shared by all tabs.
            stateDelegate.value.errors[tab]?.let { error ->
                val retry = remember(controller) { controller::retry }
                TailscalePageError(error, retry, onRequestWebGuiAccess)
            }
            // The loading group shows only while no info has arrived, so reloading a tab keeps the
            // earlier info on screen instead of a spinner.
            if (stateDelegate.value.info == null && tab in stateDelegate.value.loadingTabs) {
                TailscaleLoadingGroup()
            }
            stateDelegate.value.info?.let { info -> TailscaleInfoPage(info) }
        }
    }
    if (pluginManagementContent != null) pluginManagementContent(runtimeContent) else runtimeContent()
}
private fun selectInfoTabAndLaunch(controller: TailscaleController, pageScope: CoroutineScope, lists: List<*>) {
    controller.selectTab(TailscaleTab.INFO)
    pageScope.launch { lists }
}
