/*
 * Carries share counts, per-protocol enable flags, and cache and mover settings as one
 * serializable value.
 */
package com.talmeza.shared.data.dto.shares

import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so keys missing from decoded input become null
 * instead of causing a decoding error.
 */
@Serializable
data class SharesVarsDto(
    val shareSmbCount: Int? = null,
    val shareNfsCount: Int? = null,
    val shareAfpCount: Int? = null,
    val shareSmbEnabled: Boolean? = null,
    val shareNfsEnabled: Boolean? = null,
    val shareAfpEnabled: Boolean? = null,
    val shareCacheEnabled: Boolean? = null,
    val shareCacheFloor: String? = null,
    val shareMoverSchedule: String? = null,
    val shareMoverLogging: Boolean? = null,
    val shareMoverActive: Boolean? = null,
)
