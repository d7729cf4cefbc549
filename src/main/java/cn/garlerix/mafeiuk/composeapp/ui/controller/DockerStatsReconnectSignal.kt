/*
 * A single shared instance of the signal exception type, and as a data object its toString gives
 * the bare object name.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

internal data object DockerStatsReconnectSignal : DockerStatsReconnectSignalType()
