package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.domain.plugins.PluginTask

import kotlin.comparisons.compareValues

class PluginTaskControllerUpsertTaskIdTieBreak(
    private val thenByComparator: Comparator<PluginTask>,
) : Comparator<PluginTask> {
    /**
     * Equal results from the wrapped comparator fall back to ascending taskId, so ordering is
     * deterministic.
     */
    override fun compare(a: PluginTask, b: PluginTask): Int {
        val previousCompare = thenByComparator.compare(a, b)
        if (previousCompare != 0) return previousCompare
        return compareValues(a.taskId, b.taskId)
    }
}
