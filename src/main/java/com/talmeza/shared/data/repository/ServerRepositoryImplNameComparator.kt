package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.server.ServerProfile
import java.util.Comparator

class ServerRepositoryImplNameComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // Lowercasing makes "alpha" and "Alpha" compare equal; their relative order is then left
        // to the sort.
        return compareValues((a as ServerProfile).name.lowercase(), (b as ServerProfile).name.lowercase())
    }
}
