package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.domain.plugins.PluginTask

import kotlin.comparisons.compareValues

/**
 * Sorts newest first by startedAtEpochMillis; ties are left to a following comparator.
 */
class PluginTaskControllerUpsertNewestFirstComparator : Comparator<PluginTask> {
    override fun compare(a: PluginTask, b: PluginTask): Int = compareValues(b.startedAtEpochMillis, a.startedAtEpochMillis)
}
