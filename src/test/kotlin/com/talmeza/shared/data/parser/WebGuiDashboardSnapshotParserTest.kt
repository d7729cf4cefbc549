package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.dashboard.DashboardUserSummary
import com.talmeza.shared.domain.dashboard.DashboardWireGuardTunnelSummary
import org.junit.Assert.assertEquals
import org.junit.Test

class WebGuiDashboardSnapshotParserTest {
    private val payload = """
        <table>
        <tbody title="Fans"><tr><td><i class="icon-fan"></i></td>
          <td><span id="fan0">1200 RPM</span><span id="fan2">0 RPM</span></td></tr></tbody>
        <tbody title="Users"><tr><td><i class="icon-users"></i></td></tr>
          <tr class="user"><td><a href="/Users/UserEdit?name=alice%20b" class="orange-text">alice b</a></td>
            <td><span>icon</span><span>Media user</span></td></tr>
          <tr class="user"><td><a href="/Users/UserEdit?name=root">root</a></td>
            <td><span>icon</span><span>-</span></td></tr></tbody>
        <tbody title="VPN">
          <tr><td><span class="vpn inactive" onclick="toggleVPN($(this),'wg0')"></span></td></tr>
          <tr><td><span class="vpn" onclick="toggleVPN($(this),'wg1')"></span></td></tr></tbody>
        </table>
    """.trimIndent()

    @Test
    fun fanCountFollowsHighestFanIndexAndStoppedFansAreDropped() {
        val snapshot = parseWebGuiDashboardSnapshot(payload)

        assertEquals(3, snapshot.fanCount)
        assertEquals(listOf(1200), snapshot.fanSpeedsRpm)
    }

    @Test
    fun usersAndTunnelsAreReadFromTheirBlocks() {
        val snapshot = parseWebGuiDashboardSnapshot(payload)

        // An orange user link marks a user without a password; "-" is an empty description.
        assertEquals(
            listOf(
                DashboardUserSummary("alice b", "Media user", passwordProtected = false),
                DashboardUserSummary("root", "", passwordProtected = true),
            ),
            snapshot.users,
        )
        assertEquals(
            listOf(
                DashboardWireGuardTunnelSummary("wg0", active = false, peerCount = 0),
                DashboardWireGuardTunnelSummary("wg1", active = true, peerCount = 0),
            ),
            snapshot.wireGuardTunnels,
        )
    }
}
