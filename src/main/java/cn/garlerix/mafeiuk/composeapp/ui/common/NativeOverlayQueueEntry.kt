/*
 * Pairs a value with a numeric id for queued overlay entries.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

data class NativeOverlayQueueEntry<T>(
    val id: Long,
    val value: T,
)
