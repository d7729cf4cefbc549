/*
 * Ordinals index the per-tab list states, so reordering shifts which list each tab uses.
 */
package cn.garlerix.mafeiuk.composeapp.ui.tailscale

enum class TailscaleTab { CONNECTION, SETTINGS, STATUS, LOCK, INFO }
