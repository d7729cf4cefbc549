package com.talmeza.android.jobs

import com.talmeza.android.StandInJobTest
import com.talmeza.android.click
import com.talmeza.android.hasDescription
import com.talmeza.android.hasTextPart
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.openTab
import com.talmeza.android.signIn
import com.talmeza.android.waitFor
import com.talmeza.android.waitForText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The VMs tab lists the stand-in's VMs, a VM opens its detail route and Back returns to the list. */
@RunWith(RobolectricTestRunner::class)
class VmJobTest : StandInJobTest() {
    private val windowsId = "0f6b2f8e-1c1a-4a55-9a3e-7d2f1b9c0a11"

    @Test
    fun aVmOpensItsDetailAndBackReturnsToTheList() {
        compose.signIn(standIn)
        compose.openTab("VMs")
        compose.waitForText("Windows 11")
        compose.waitForText("Ubuntu Server")

        compose.click(hasTrimmedText("Windows 11"))
        compose.waitFor(hasTextPart(windowsId))
        compose.waitForText("Shut off")

        compose.click(hasDescription("Back"))
        compose.waitUntil(10_000) { compose.onAllNodes(hasTextPart(windowsId), useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }
        compose.waitForText("Ubuntu Server")
        compose.waitForText("Windows 11")
    }
}

