package com.talmeza.android.jobs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import com.talmeza.android.StandInJobTest
import com.talmeza.android.TalmeZaApplication
import com.talmeza.android.hasTextPart
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.signIn
import com.talmeza.android.tap
import com.talmeza.android.waitFor
import com.talmeza.android.waitForText
import com.talmeza.shared.domain.webgui.WebGuiCredential
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import com.talmeza.stubs.nas.NasStandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.HttpURLConnection
import java.net.URI

/** Issue 16, files: browsing the shares from the home's Files shortcut, a folder's size, creating a text file. */
@RunWith(RobolectricTestRunner::class)
class FilesJobTest : StandInJobTest() {
    /**
     * Signs in to the stand-in's web GUI (root / standin) and stores its session for the active server, as the
     * app's web login page does (that page is a WebView, which cannot be created under Robolectric).
     */
    private fun webSession() {
        val login = URI("${standIn.server.baseUrl}/login").toURL().openConnection() as HttpURLConnection
        login.instanceFollowRedirects = false
        login.requestMethod = "POST"
        login.doOutput = true
        login.outputStream.use { it.write("username=${NasStandInServer.LOGIN_USER}&password=${NasStandInServer.LOGIN_PASSWORD}".toByteArray()) }
        val cookie = login.getHeaderField("Set-Cookie").substringBefore(';')
        val page = URI("${standIn.server.baseUrl}/Dashboard").toURL().openConnection() as HttpURLConnection
        page.setRequestProperty("Cookie", cookie)
        val csrf = page.inputStream.bufferedReader().readText().substringAfter("name=\"csrf-token\" content=\"").substringBefore('"')
        val runtime = (compose.activity.application as TalmeZaApplication).appHostController.runtime
        runBlocking { runtime.webGuiCredentialRepository.save(runtime.serverUiState.value.activeServerId!!, WebGuiCredential(cookie, csrf)) }
        // The app reads the stored session again once its first Pro check is done.
        compose.waitUntil(20_000) {
            runtime.refreshWebGuiCredential()
            runtime.webGuiCredentialUiState.value.readiness == WebGuiCredentialReadiness.READY
        }
    }

    private fun file(path: String) = File(standIn.server.state.root, path)

    @Test
    fun browsingAFolderItsSizeAndANewTextFile() {
        compose.signIn(standIn)
        webSession()
        compose.tap("Files")
        // The page opens on no folder; the location menu in the top bar picks the user shares.
        compose.waitForText("Empty folder")
        compose.tap("mnt")
        compose.tap("User shares")
        compose.waitForText("appdata", 30_000)
        compose.waitForText("backups")
        compose.tap("media")
        compose.waitForText("readme.txt")
        // The folder's size comes from the server's calculation.
        compose.onAllNodes(hasTrimmedText("Movies") and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnLongClick)
        compose.tap("Storage")
        compose.waitFor(hasTextPart("4096"))
        compose.tap("Close")
        // A blank name cannot be saved; a name without an extension gets ".txt".
        compose.tap("New text file")
        compose.waitForText("Save")
        compose.onNode(hasTrimmedText("Save") and hasClickAction()).assertIsNotEnabled()
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("notes")
        compose.tap("Save")
        compose.waitForText("notes.txt")
        assertEquals("", file("mnt/user/media/notes.txt").readText())
    }
}
