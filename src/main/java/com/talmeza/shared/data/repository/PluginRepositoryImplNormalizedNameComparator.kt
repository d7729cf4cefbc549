package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.plugins.PluginId
import kotlin.comparisons.compareValues

class PluginRepositoryImplNormalizedNameComparator : Comparator<PluginId> {
    /**
     * Orders plugins by normalized name; compareValues sorts a null name before any non-null one.
     */
    override fun compare(a: PluginId, b: PluginId): Int =
        compareValues(a.normalizedName, b.normalizedName)
}
