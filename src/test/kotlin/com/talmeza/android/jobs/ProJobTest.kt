package com.talmeza.android.jobs

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Issue 16, profile drawer: the Pro page and the feedback form. This build runs in Pro preview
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
        compose.waitUntil(20_000) { feedbackUrl() != null }
        assertEquals("https://feedback.example/form", feedbackUrl())
    }

    /** The address the page's WebView was asked to load (Robolectric's WebView loads nothing). */
    private fun feedbackUrl(): String? {
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        return all(compose.activity.window.decorView).filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }
    }
}
