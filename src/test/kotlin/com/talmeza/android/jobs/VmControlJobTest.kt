package com.talmeza.android.jobs

import com.talmeza.android.StandInJobTest
import com.talmeza.android.click
import com.talmeza.android.hasTextPart
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.openTab
import com.talmeza.android.signIn
import com.talmeza.android.tap
import com.talmeza.android.waitFor
import com.talmeza.android.waitForText
import com.talmeza.android.waitGone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * VMs: on a VM's detail page Start, Pause and Resume run at once, Force stop asks
 * first (Cancel changes nothing, Confirm stops it), and a running VM offers its console; after each
 * action the app's own VM list (the VMs tab's) holds the new state too.
 * Tapping Console is not run here: under the compose test rule the console route's resolution
 * resumes off the main thread and NavController.navigate throws (setCurrentState must be called on
 * the main thread); the console page itself is a WebView.
 */
@RunWith(RobolectricTestRunner::class)
class VmControlJobTest : StandInJobTest() {
    private fun vmState(name: String) = synchronized(state) { state.vms.first { it.name == name }.state }

    /** Waits until the app's own VM list (the VMs tab's) holds the server's state of [name]. */
    private fun waitForAppVmState(name: String) = compose.waitUntil(10_000) {
        runtime.vmUiState.value.summary?.domains?.firstOrNull { it.name == name }?.state?.name == vmState(name)
    }

    /** Presses the detail page's [action] button and, once the server took it, the result dialog's OK. */
    private fun press(action: String) {
        compose.waitFor(hasTrimmedText(action))
        compose.tap(action)
        compose.waitFor(hasTextPart("Windows 11 · $action"))
        compose.tap("OK")
        compose.waitGone(hasTextPart("Windows 11 · $action"))
        waitForAppVmState("Windows 11")
    }

    @Test
    fun theDetailPageControlsTheVmAndOffersItsConsole() {
        compose.signIn(standIn)
        compose.openTab("VMs")
        compose.click(hasTrimmedText("Windows 11"))
        compose.waitForText("Shut off")

        press("Start")
        assertEquals("RUNNING", vmState("Windows 11"))
        press("Pause")
        assertEquals("PAUSED", vmState("Windows 11"))
        press("Resume")
        assertEquals("RUNNING", vmState("Windows 11"))

        // Force stop is confirmed first: Cancel leaves the VM running.
        compose.tap("Force stop")
        compose.waitForText("Confirm VM action")
        compose.tap("Cancel")
        compose.waitGone(hasTrimmedText("Confirm VM action"))
        assertEquals("RUNNING", vmState("Windows 11"))
        compose.tap("Force stop")
        compose.waitForText("Confirm VM action")
        compose.tap("Confirm")
        compose.waitFor(hasTextPart("Windows 11 · Force stop"))
        compose.tap("OK")
        assertEquals("SHUTOFF", vmState("Windows 11"))
        compose.waitForText("Shut off")
        waitForAppVmState("Windows 11")

        // A running VM offers its console (opening it is left out: see the class note).
        press("Start")
        compose.waitForText("Console")
    }
}
