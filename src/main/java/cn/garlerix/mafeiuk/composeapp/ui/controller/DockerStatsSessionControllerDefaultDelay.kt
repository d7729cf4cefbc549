/*
 * Exposes coroutine delay as a suspend function value that takes a millisecond count.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import kotlinx.coroutines.delay

internal class DockerStatsSessionControllerDefaultDelay : suspend (Long) -> Unit {
    override suspend fun invoke(it: Long) {
        delay(it)
    }
}
