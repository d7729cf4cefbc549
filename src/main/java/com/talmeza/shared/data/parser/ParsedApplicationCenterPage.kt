/*
 * Unlike the internal display model, this is public and holds domain ApplicationCenterItem entries
 * with paging numbers.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.appcenter.ApplicationCenterItem

data class ParsedApplicationCenterPage(
    val pageNumber: Int,
    val pageSize: Int,
    val totalApps: Int,
    val items: List<ApplicationCenterItem>
)
