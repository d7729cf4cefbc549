package com.talmeza.android.jobs

import com.talmeza.android.StandInJobTest
import com.talmeza.android.click
import com.talmeza.android.hasDescription
import com.talmeza.android.hasTextPart
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.shown
import com.talmeza.android.signIn
import com.talmeza.android.waitFor
import com.talmeza.android.waitForText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Profile drawer: the Pro page and the feedback form. This build runs in Pro preview
 * (the Application passes proPreviewEnabled = true), so the Pro page shows the preview offer and
 * no purchase or legal links (the legal URLs it is given are blank).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWebViewWithoutFeatures::class])
class ProJobTest : StandInJobTest() {
    private fun openDrawer() {
        compose.signIn(standIn)
        compose.click(hasDescription("Open profile") and shown)
        compose.waitFor(hasTrimmedText("RaidMate Pro") and shown)
    }

    @Test
    fun theDrawerOpensTheProPageInPreview() {
        openDrawer()
        compose.click(hasTrimmedText("RaidMate Pro") and shown)
        compose.waitFor(hasTextPart("Preview active"))
        compose.waitForText("You're trying Pro")
    }

    @Test
    fun feedbackOpensTheFeedbackFormInAWebPage() {
        openDrawer()
        compose.click(hasTrimmedText("Feedback"))
        compose.waitUntil(20_000) { loadedWebUrls().firstOrNull() != null }
        assertEquals("https://feedback.example/form", loadedWebUrls().firstOrNull())
    }
}
