package com.talmeza.shared.data.parser

import org.junit.Assert.assertEquals
import org.junit.Test

class WebGuiDashboardPluginParserTest {
    @Test
    fun aGpuReplyHoldingOnlyAnErrorIsUnavailable() {
        assertEquals(
            WebGuiGpuStatisticsPayloadResult.Unavailable,
            classifyWebGuiGpuStatisticsPayload("""{"error":{"code":500,"message":"GPU query failed"}}"""),
        )
    }
}
