package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.plugins.PluginId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PluginWebGuiParserTest {
    private val parser = PluginWebGuiParser()

    @Test
    fun metadataRowsNeedAPluginInputAndKeepOnlySafeLinks() {
        val payload = """
            <table>
            <tr><td>Header without plugin input</td></tr>
            <tr>
              <td><a href="/Settings/MyPlugin"><img src="/plugins/myplugin/icon.png"></a></td>
              <td><strong>My Plugin</strong> Does useful things
                <a href="https://forums.example.com/topic">Support Thread</a></td>
              <td>alice</td>
              <td>2024.01.01</td>
              <td><input type="button" class="remove" data="myplugin.plg" value="Remove"></td>
            </tr>
            <tr>
              <td><img src="https://cdn.example.com/other.png"></td>
              <td><b>Other</b></td>
              <td>bob</td>
              <td>1.0</td>
              <td><input type="button" class="update" data="other.plg"></td>
            </tr>
            </table>
        """.trimIndent()

        val plugins = parser.parseMetadataRows(payload)

        assertEquals(listOf(PluginId("myplugin.plg"), PluginId("other.plg")), plugins.map { it.id })
        val mine = plugins[0]
        assertEquals("My Plugin", mine.displayName)
        // The name is stripped from the description and the support link text is left out.
        assertEquals("Does useful things", mine.description)
        assertEquals("alice", mine.author)
        assertEquals("2024.01.01", mine.installedVersion)
        assertEquals("/plugins/myplugin/icon.png", mine.iconUrl)
        assertEquals("/Settings/MyPlugin", mine.launchPath)
        assertEquals("https://forums.example.com/topic", mine.supportUrl)
        // Only same-origin PNG paths are accepted as icons.
        assertNull(plugins[1].iconUrl)
    }

    @Test
    fun updateDetailsReduceMarkupToText() {
        val details = parser.parseUpdateDetails(
            """{"updateAvailable":true,"version":" 2024.02.01 ","alert":"<p>Back up first</p>",
               "changes":"<ul><li>Fix A</li><li>Fix B</li></ul>"}""",
        )!!

        assertEquals(true, details.updateAvailable)
        assertEquals("2024.02.01", details.availableVersion)
        assertEquals("Back up first", details.alert)
        assertEquals("Fix A Fix B", details.changes)
        assertNull(parser.parseUpdateDetails("not json"))
    }
}
