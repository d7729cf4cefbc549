package cn.garlerix.mafeiuk.composeapp.ui.controller

private val DOCKER_STATS_RECONNECT_DELAYS = longArrayOf(1_000L, 2_000L, 5_000L, 10_000L)
private const val DOCKER_STATS_SAMPLE_PUBLISH_INTERVAL_MILLIS = 10_000L
private const val DOCKER_STATS_CONNECTION_LOSS_GRACE_MILLIS = 30_000L

/**
 * Attempt 0 waits 1 s, 1 waits 2 s, 2 waits 5 s; 3 and above, and negatives clamped to 0, use the
 * ends.
 */
internal fun dockerStatsReconnectDelayMillis(attempt: Int): Long {
    return DOCKER_STATS_RECONNECT_DELAYS[
        attempt.coerceIn(0, DOCKER_STATS_RECONNECT_DELAYS.lastIndex)
    ]
}
