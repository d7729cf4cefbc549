/*
 * Single shared instance of DockerStatsStopSignalType. As a data object, every reference to it
 * compares equal.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

internal data object DockerStatsStopSignal : DockerStatsStopSignalType()
