package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.server.ServerProfile
import java.util.Comparator

/**
 * Final tiebreak by id, so profiles that tie on the base order and share a label still get a fixed
 * order.
 */
class ServerRepositoryImplIdTieBreak<T>(private val baseComparator: Comparator<T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val initialResult = baseComparator.compare(a, b)
        return if (initialResult == 0) {
            compareValues((a as ServerProfile).id, (b as ServerProfile).id)
        } else initialResult
    }
}
