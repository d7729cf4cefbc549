package com.talmeza.android.jobs

import android.webkit.WebView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import com.talmeza.android.StandInJobTest
import com.talmeza.android.click
import com.talmeza.android.hasTextPart
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.openTab
import com.talmeza.android.signIn
import com.talmeza.android.tap
import com.talmeza.android.waitFor
import com.talmeza.android.waitForText
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * VM console: a stopped VM offers none; once started on its page, its Console
 * first asks for the web UI sign-in, then opens the server's noVNC page for that VM in a WebView.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWebViewWithoutFeatures::class])
class VmConsoleJobTest : StandInJobTest() {

    /**
     * The compose test rule runs composition coroutines on an unconfined test dispatcher, so the
     * console resolution resumes on the HTTP client's thread before it navigates (on a device it
     * resumes on the main thread). Lifecycle's main-thread check is told that thread is fine.
     */
    @Before
    fun acceptNavigationFromTheResumingThread() {
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    @After
    fun restoreTaskExecutor() = ArchTaskExecutor.getInstance().setDelegate(null)

    @Test
    fun aVmStartedOnItsPageAsksForTheWebSignInThenOpensItsVncPage() {
        compose.signIn(standIn)
        compose.openTab("VMs")
        // A stopped VM offers no console.
        compose.click(hasTrimmedText("Windows 11"))
        compose.waitForText("Start")
        assertTrue(compose.onAllNodes(hasTrimmedText("Console")).fetchSemanticsNodes().isEmpty())
        compose.tap("Start")
        compose.waitFor(hasTextPart("Windows 11 · Start"))
        compose.tap("OK")
        // The console resumed after the sign-in reads the app's VM list, which must know the VM runs.
        compose.click(hasTrimmedText("Console"))
        compose.waitForText("Sign-in required")
        compose.tap("Add web sign-in")
        // The app's own web UI sign-in reminder may come up at the same time; its Sign in asks the same.
        val reminder = hasTrimmedText("Don't remind me again")
        compose.waitUntil(20_000) { bridge.activeRequest.value != null || compose.onAllNodes(reminder).fetchSemanticsNodes().isNotEmpty() }
        if (bridge.activeRequest.value == null) compose.tap("Sign in")
        compose.webLogin(standIn, bridge)

        compose.waitUntil(20_000) {
            loadedWebUrls().any { "vnc.html" in it }
        }
        val url = loadedWebUrls().first { "vnc.html" in it }
        assertTrue(url, url.startsWith("${standIn.server.baseUrl}/plugins/dynamix.vm.manager/vnc.html?autoconnect=true"))
        assertTrue(url, url.endsWith("path=/wsproxy/5700/"))
    }
}
