/*
 * Open Exception subtype that DockerStatsStopSignal extends, so the signal can be thrown and
 * caught.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

internal open class DockerStatsStopSignalType : Exception()
