/*
 * Holds four identifying fields of one GPU, each of which may be null.
 */
package com.talmeza.shared.data.parser

internal data class WebGuiGpuStatisticsSelection(
    val id: String?,
    val model: String?,
    val vendor: String?,
    val guid: String?,
)
