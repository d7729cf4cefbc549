package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.server.ServerProfile
import java.util.Comparator

/**
 * Only consulted when the base comparator ties; every element must be a ServerProfile, or the cast
 * throws ClassCastException on the first tie.
 */
class ServerRepositoryImplAccountLabelTieBreak<T>(private val baseComparator: Comparator<T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val initialResult = baseComparator.compare(a, b)
        return if (initialResult == 0) {
            // Ties are broken by the account label, case-insensitively; a missing label sorts as empty
            val labelA = (a as ServerProfile).accountLabel ?: ""
            val labelB = (b as ServerProfile).accountLabel ?: ""
            compareValues(labelA.lowercase(), labelB.lowercase())
        } else initialResult
    }
}
