/*
 * Serializable holder of shares and vars; either one absent decodes as null.
 */
package com.talmeza.shared.data.dto.shares

import kotlinx.serialization.Serializable

@Serializable
data class SharesGraphQlData(
    val shares: List<ShareDto>? = null,
    val vars: SharesVarsDto? = null,
)
