package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.domain.plugins.PluginTask

import kotlin.comparisons.compareValues

/**
 * Newest task first, by startedAtEpochMillis descending.
 */
class PluginTaskControllerRecoverNewestFirstComparator : Comparator<PluginTask> {
    override fun compare(a: PluginTask, b: PluginTask): Int = compareValues(b.startedAtEpochMillis, a.startedAtEpochMillis)
}
