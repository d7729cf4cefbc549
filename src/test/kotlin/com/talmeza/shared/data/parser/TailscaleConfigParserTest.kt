package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.tailscale.TailscaleConnectionState
import com.talmeza.shared.domain.tailscale.TailscaleRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class TailscaleConfigParserTest {
    private val parser = TailscaleConfigParser()

    private fun payload(connection: String, config: String = "", routes: String = "") = buildJsonObject {
        put("connection", connection)
        put("config", config)
        put("routes", routes)
    }.toString()

    @Test
    fun connectedOverviewReadsTablesSelectAndRoutes() {
        val overview = parser.parse(
            payload(
                connection = "<table><tr><td>Host Name</td><td>tower</td></tr>" +
                    "<tr><td>Tailscale IPs</td><td>100.64.0.1, fd7a::1</td></tr></table>",
                config = "<table><tr><td>Accept Routes</td><td>Enabled</td></tr></table>" +
                    "<select id=\"exitNodeSelect\"><option value=\"none\">None</option>" +
                    "<option value=\"100.64.0.9\" selected>node-9</option></select>",
                routes = "<table><tr><td>Route</td><td></td></tr>" +
                    "<tr><td>192.168.1.0/24</td><td></td></tr>" +
                    "<tr><td>10.0.0.0/8</td><td>pending</td></tr></table>",
            ),
        )!!

        assertEquals(TailscaleConnectionState.CONNECTED, overview.connectionState)
        assertEquals("tower", overview.connection.hostname)
        assertEquals(listOf("100.64.0.1", "fd7a::1"), overview.connection.ipAddresses)
        assertEquals(true, overview.acceptsRoutes)
        assertEquals("100.64.0.9", overview.currentExitNode)
        // The "none" placeholder is never offered as an exit node.
        assertEquals(mapOf("100.64.0.9" to "node-9"), overview.exitNodeOptions)
        // Header rows are dropped; a route is approved only when its second cell is blank.
        assertEquals(
            listOf(TailscaleRoute("192.168.1.0/24", true), TailscaleRoute("10.0.0.0/8", false)),
            overview.advertisedRoutes,
        )
    }

    @Test
    fun loginPromptWinsOverParsedRowsAndEmptyPayloadIsNull() {
        val overview = parser.parse(
            payload(
                connection = "<table><tr><td>Host Name</td><td>tower</td></tr></table>" +
                    "<button onclick=\"tailscaleUp()\">Log in</button>",
            ),
        )!!

        assertEquals(TailscaleConnectionState.NEEDS_LOGIN, overview.connectionState)
        assertNull(parser.parse(payload(connection = "")))
        assertNull(parser.parse("not json"))
    }
}
