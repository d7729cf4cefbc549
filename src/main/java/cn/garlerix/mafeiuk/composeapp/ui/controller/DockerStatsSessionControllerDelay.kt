package cn.garlerix.mafeiuk.composeapp.ui.controller

import kotlinx.coroutines.delay

/**
 * Same as DockerStatsSessionControllerDefaultDelay: suspends for the given milliseconds, cancellable, and returns at once
 * for zero or less.
 */
internal class DockerStatsSessionControllerDelay : suspend (Long) -> Unit {
    override suspend fun invoke(it: Long) {
        delay(it)
    }
}
