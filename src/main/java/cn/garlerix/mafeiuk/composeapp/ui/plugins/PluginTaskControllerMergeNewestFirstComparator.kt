package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.domain.plugins.PluginTask

import kotlin.comparisons.compareValues

/**
 * Orders newest first: b is compared with a, so a larger startedAtEpochMillis comes earlier.
 */
class PluginTaskControllerMergeNewestFirstComparator : Comparator<PluginTask> {
    override fun compare(a: PluginTask, b: PluginTask): Int = compareValues(b.startedAtEpochMillis, a.startedAtEpochMillis)
}
