/*
 * Builds a sort order that moves one chosen profile, matched by id, to the end of a list.
 */
package com.talmeza.shared.domain.server.usecase

import com.talmeza.shared.domain.server.ServerProfile

// Orders the given profile after all others.
class ManageServerAddressesUseCaseProfileLastComparator(
    private val profile: ServerProfile
) : Comparator<ServerProfile> {
    override fun compare(left: ServerProfile, right: ServerProfile): Int {
        val leftIsProfile = left.id == profile.id
        val rightIsProfile = right.id == profile.id
        // Boolean false sorts before true, so any other profile compares below the chosen one, and
        // two others compare equal.
        return compareValues(leftIsProfile, rightIsProfile)
    }
}
