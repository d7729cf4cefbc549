package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import androidx.compose.ui.graphics.Color

// Default value of the group color: no group color.
internal object TailscaleComponentsNoGroupColor : () -> Color? {
    /**
     * Null means the peer is drawn without a group color.
     */
    override fun invoke(): Color? = null
}
