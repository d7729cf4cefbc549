package com.talmeza.android.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.talmeza.android.StandInJobTest
import com.talmeza.android.clickInnermost
import com.talmeza.android.hasDescription
import com.talmeza.android.hasTextPart
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.shown
import com.talmeza.android.signIn
import com.talmeza.android.waitFor
import com.talmeza.android.waitGone
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream

/** Case image: the home's System card opens the case-model panel, which reads and sets case-model.cfg over the web GUI session, or sends a PNG picked on the phone. */
@RunWith(RobolectricTestRunner::class)
class CaseImageJobTest : StandInJobTest() {
    @Test
    fun theSystemCardOpensTheCasePanelWhereAModelIsChosen() {
        compose.signIn(standIn)
        storeWebSession()
        val systemCard = hasTrimmedText("System") and shown
        // Close leaves the model as it was.
        compose.clickInnermost(systemCard)
        compose.waitFor(hasTrimmedText("mid-tower") and shown)
        compose.clickInnermost(hasTrimmedText("Close") and shown)
        compose.waitGone(hasTrimmedText("Case model"))
        assertEquals("tower", synchronized(state) { state.caseModel })
        // Choosing a model writes case-model.cfg; the panel closes once the server reads it back, and the card shows the new case.
        compose.clickInnermost(systemCard)
        compose.waitFor(hasTrimmedText("mid-tower") and shown)
        compose.clickInnermost(hasTrimmedText("mid-tower") and shown)
        compose.waitGone(hasTrimmedText("Case model"))
        assertEquals("mid-tower", synchronized(state) { state.caseModel })
        // (The card's picture lies below this small screen's fold, so it is matched without a size.)
        compose.waitFor(hasDescription("mid-tower"))
    }

    /** Answers the system picker with a document of [bytes]. */
    private fun pick(name: String, bytes: ByteArray) {
        val uri = Uri.parse("content://com.talmeza.android.phone/$name")
        shadowOf(compose.activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        val request = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        shadowOf(compose.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun aPngPickedOnThePhoneBecomesTheCasePicture() {
        compose.signIn(standIn)
        storeWebSession()
        compose.clickInnermost(hasTrimmedText("System") and shown)
        compose.waitFor(hasTrimmedText("mid-tower") and shown)
        // A picture that is not a PNG is refused before anything is sent.
        compose.clickInnermost(hasTrimmedText("Upload image") and shown)
        pick("photo.jpg", byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte()))
        compose.waitFor(hasTextPart("must be PNG") and shown, 30_000)
        assertEquals("tower", synchronized(state) { state.caseModel })
        // A PNG goes up as a data URL; the panel closes once the server reads back case-model.png.
        val png = byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 0x0D)
        compose.clickInnermost(hasTrimmedText("Upload image") and shown)
        pick("case.png", png)
        compose.waitGone(hasTrimmedText("Case model"), 30_000)
        assertEquals("case-model.png", synchronized(state) { state.caseModel })
        assertArrayEquals(png, state.file("/boot/config/plugins/dynamix/case-model.png").readBytes())
    }
}
