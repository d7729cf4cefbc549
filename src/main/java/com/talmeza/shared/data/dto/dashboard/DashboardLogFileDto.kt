/*
 * Describes one dashboard log file entry for kotlinx.serialization; size and modifiedAt default to
 * null when absent.
 */
package com.talmeza.shared.data.dto.dashboard

import com.talmeza.shared.common.serialization.FlexibleLongSerializer
import kotlinx.serialization.Serializable

@Serializable
data class DashboardLogFileDto(
    val name: String,
    val path: String,
    @Serializable(with = FlexibleLongSerializer::class)
    val size: Long? = null,
    val modifiedAt: String? = null
)
