package com.talmeza.shared.auth.usecase

import com.talmeza.shared.domain.server.ServerProfile

/**
 * A null or blank identity never matches; otherwise either stored field may match, ignoring case
 * and surrounding spaces.
 */
internal fun ServerProfile.matchesAccountIdentity(accountIdentity: String?): Boolean {
    val normalizedIdentity = accountIdentity.normalizedAccountIdentity() ?: return false
    return this.accountIdentity.normalizedAccountIdentity() == normalizedIdentity ||
        accountLabel.normalizedAccountIdentity() == normalizedIdentity
}

/**
 * Blank input becomes null so that two empty values never count as equal.
 */
private fun String?.normalizedAccountIdentity(): String? {
    return this?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }
}
