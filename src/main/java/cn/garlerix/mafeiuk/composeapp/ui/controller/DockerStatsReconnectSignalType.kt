/*
 * An open Exception subclass with no message or cause, so it can be thrown and extended.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

internal open class DockerStatsReconnectSignalType : Exception()
