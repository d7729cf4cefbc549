/*
 * Holds one share record for kotlinx serialization: its id, capacity figures and settings as
 * optional strings, flags and lists, with free, used and size decoded through
 * FlexibleLongSerializer.
 */
package com.talmeza.shared.data.dto.shares

import com.talmeza.shared.common.serialization.FlexibleLongSerializer
import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so input without id fails to decode, while any other missing key
 * becomes null.
 */
@Serializable
data class ShareDto(
    val id: String,
    val name: String? = null,
    @Serializable(with = FlexibleLongSerializer::class) val free: Long? = null,
    @Serializable(with = FlexibleLongSerializer::class) val used: Long? = null,
    @Serializable(with = FlexibleLongSerializer::class) val size: Long? = null,
    val include: List<String>? = null,
    val exclude: List<String>? = null,
    val cache: Boolean? = null,
    val nameOrig: String? = null,
    val comment: String? = null,
    val allocator: String? = null,
    val splitLevel: String? = null,
    val floor: String? = null,
    val cow: String? = null,
    val color: String? = null,
    val luksStatus: String? = null
)
