package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.domain.plugins.PluginTask

import kotlin.comparisons.compareValues

class PluginTaskControllerMergeTaskIdTieBreak(
    private val thenByComparator: Comparator<PluginTask>,
) : Comparator<PluginTask> {
    /**
     * Ties on the wrapped comparator are broken by taskId ascending, giving a stable order for
     * equal start times.
     */
    override fun compare(a: PluginTask, b: PluginTask): Int {
        val previousCompare = thenByComparator.compare(a, b)
        if (previousCompare != 0) return previousCompare
        return compareValues(a.taskId, b.taskId)
    }
}
