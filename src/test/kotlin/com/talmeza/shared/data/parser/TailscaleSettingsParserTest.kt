package com.talmeza.shared.data.parser

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The Tailscale settings toggles read the plugin page's selected options and text inputs. */
class TailscaleSettingsParserTest {
    private val parser = TailscaleSettingsParser()

    private fun select(name: String, selected: String) =
        "<select name=\"$name\"><option value=\"0\"${if (selected == "0") " selected" else ""}>No</option>" +
            "<option value=\"1\"${if (selected == "1") " selected" else ""}>Yes</option></select>"

    @Test
    fun selectedOptionsBecomeTheTogglesAndInputsTheValues() {
        val html = select("ENABLE_TAILSCALE", "1") + select("ACCEPT_ROUTES", "0") + select("ACCEPT_DNS", "1") +
            "<input type=\"text\" name=\"WG_PORT\" value=\"41641\"><input type=\"text\" name=\"TAILDROP_DIR\" value=\"/mnt/user/taildrop\">" +
            "<input type=\"button\" value=\"Erase\" onclick=\"requestErase(this)\" disabled>"
        val settings = parser.parse(html)!!
        assertEquals(listOf(true, false, true), listOf(settings.enabled, settings.allowRoutes, settings.allowDns))
        assertEquals(41641, settings.wireguardPort)
        assertEquals("/mnt/user/taildrop", settings.taildropDirectory)
        assertEquals(false, settings.disconnectActionsAllowed)
    }

    @Test
    fun aPageWithoutTheSettingsFormIsNotSettings() {
        assertNull(parser.parse("<html><body><p>Not logged in</p><select name=\"other\"><option>x</option></select></body></html>"))
    }
}
