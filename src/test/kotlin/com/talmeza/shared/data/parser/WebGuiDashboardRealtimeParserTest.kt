package com.talmeza.shared.data.parser

import org.junit.Assert.assertEquals
import org.junit.Test

class WebGuiDashboardRealtimeParserTest {
    @Test
    fun networkMetricsStayAlignedWithTheirPortAndConvertBitsToBytes() {
        val payload = """
            {"port":[["","","",1,1],["eth1","","",8000,16000]],
             "mode":["up","1000Mbps, full duplex - down"],
             "rxtx":["1","2","300","400"],
             "stat":["","","Errors: 2 Drops: 5","Errors: 0 Drops: 1"]}
        """.trimIndent()

        // The nameless first port is skipped but still counts for the indexes of the others.
        val metric = parseWebGuiDashboardNetworkMetrics(payload).single()

        assertEquals("eth1", metric.name)
        assertEquals("down", metric.operationalState)
        assertEquals(300L, metric.bytesReceived)
        assertEquals(400L, metric.bytesSent)
        assertEquals(2L, metric.receiveErrors)
        assertEquals(5L, metric.receiveDropped)
        assertEquals(1L, metric.transmitDropped)
        assertEquals(1000.0, metric.receiveBytesPerSecond, 0.0)
        assertEquals(2000.0, metric.transmitBytesPerSecond, 0.0)
    }
}
