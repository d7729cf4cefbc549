/*
 * Serializable record tying a profile id to a node id, with optional account details.
 */
package com.talmeza.shared.domain.server

import kotlinx.serialization.Serializable

/**
 * Account fields default to null, so decoding accepts input that omits them.
 */
@Serializable
data class ConnectionProfile(
    val profileId: String,
    val nodeId: String,
    val displayName: String,
    val accountIdentity: String? = null,
    val accountLabel: String? = null,
)
