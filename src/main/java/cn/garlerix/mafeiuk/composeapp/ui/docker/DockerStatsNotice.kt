/*
 * States of the notice shown for container stats, including none.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

enum class DockerStatsNotice { None, Waiting, Stale, Unsupported }
