/*
 * Pairs a profile id with its list of discover sections.
 */
package com.talmeza.shared.domain.appcenter

data class ApplicationCenterDiscover(
    val profileId: String,
    val sections: List<ApplicationCenterDiscoverSection>,
)
