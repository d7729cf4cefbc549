package com.talmeza.android.jobs

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import com.talmeza.android.StandInJobTest
import com.talmeza.android.hasTextPart
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.shown
import com.talmeza.android.signIn
import com.talmeza.android.tap
import com.talmeza.android.waitFor
import com.talmeza.android.waitForText
import com.talmeza.android.waitGone
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home's Shares shortcut lists the stand-in's shares; a share's row opens its details. */
@RunWith(RobolectricTestRunner::class)
class SharesJobTest : StandInJobTest() {
    private fun scrollTo(text: String) = compose.onAllNodes(hasScrollToNodeAction() and shown and hasAnyDescendant(hasTrimmedText("Services")))
        .onFirst().performScrollToNode(hasTextPart(text))

    @Test
    fun theSharesPageListsTheSharesAndOpensOnesDetails() {
        compose.signIn(standIn)
        compose.tap("Shares")
        compose.waitForText("Services")
        compose.waitForText("SMB       3")
        listOf("appdata", "media", "backups").forEach { scrollTo(it); compose.waitForText(it) }
        compose.waitFor(hasTextPart("Note: Movies and music"))

        compose.tap("media")
        scrollTo("highwater")
        compose.waitForText("highwater")
        compose.tap("media")
        compose.waitGone(hasTrimmedText("highwater"))
    }
}
