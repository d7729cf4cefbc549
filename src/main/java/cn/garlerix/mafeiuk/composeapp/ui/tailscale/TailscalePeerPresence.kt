/*
 * Three-way peer status; UNKNOWN covers any status text that presence() does not recognise.
 */
package cn.garlerix.mafeiuk.composeapp.ui.tailscale

enum class TailscalePeerPresence {
    ONLINE,
    OFFLINE,
    UNKNOWN,
}
