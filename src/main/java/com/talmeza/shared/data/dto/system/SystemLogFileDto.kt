package com.talmeza.shared.data.dto.system

import com.talmeza.shared.common.serialization.FlexibleLongSerializer
import kotlinx.serialization.Serializable

/**
 * DTO for system log files.
 * Contains metadata about available log files on the system.
 */
@Serializable
data class SystemLogFileDto(
    val name: String,
    val path: String,
    @Serializable(with = FlexibleLongSerializer::class) val size: Long? = null,
    val modifiedAt: String
)
