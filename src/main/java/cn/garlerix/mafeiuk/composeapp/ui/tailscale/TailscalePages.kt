package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import org.jetbrains.compose.resources.StringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.tailscale_tab_connection
import melnoto.composeapp.generated.resources.tailscale_tab_info
import melnoto.composeapp.generated.resources.tailscale_tab_lock
import melnoto.composeapp.generated.resources.tailscale_tab_settings
import melnoto.composeapp.generated.resources.tailscale_tab_status

// Maps each Tailscale tab to the string resource used for its label.
fun TailscaleTab.labelResource(): StringResource = when (this) {
    // With no else branch this when must stay exhaustive, so a new TailscaleTab value fails to
    // compile until it is given a label resource here.
    TailscaleTab.CONNECTION -> Res.string.tailscale_tab_connection
    TailscaleTab.SETTINGS -> Res.string.tailscale_tab_settings
    TailscaleTab.STATUS -> Res.string.tailscale_tab_status
    TailscaleTab.LOCK -> Res.string.tailscale_tab_lock
    TailscaleTab.INFO -> Res.string.tailscale_tab_info
}
