package com.talmeza.android.jobs

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import com.talmeza.android.StandInJobTest
import com.talmeza.android.clickInnermost
import com.talmeza.android.click
import com.talmeza.android.hasDescription
import com.talmeza.android.hasTextPart
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.shown
import com.talmeza.android.signIn
import com.talmeza.android.waitFor
import com.talmeza.android.waitForText
import com.talmeza.android.waitGone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Notifications: the list from the home's bell; archive one, archive all, restore all; a delete asks first. */
@RunWith(RobolectricTestRunner::class)
class NotificationsJobTest : StandInJobTest() {
    private fun types() = synchronized(state) { state.notifications.associate { it.id to it.type } }

    /** The [button] inside the card of the notification titled [title]. */
    private fun inCard(title: String, button: String) =
        hasTrimmedText(button) and hasAnyAncestor(hasClickAction() and hasAnyDescendant(hasTextPart(title)))

    private fun tab(label: String): SemanticsMatcher = hasTrimmedText(label) and shown

    private fun openNotifications() {
        compose.signIn(standIn)
        compose.click(hasDescription("Notifications") and hasClickAction() and shown)
        compose.waitFor(hasTextPart("Update available"))
    }

    @Test
    fun archivingOneThenAllThenRestoringAll() {
        openNotifications()
        compose.clickInnermost(inCard("Update available", "Archive"))
        compose.waitGone(hasTextPart("Update available"))
        assertEquals(mapOf("n1" to "UNREAD", "n2" to "UNREAD", "n3" to "ARCHIVE", "n4" to "ARCHIVE"), types())
        // No importance filter is chosen: "Archive all" takes every unread notification.
        compose.clickInnermost(tab("Archive all"))
        compose.waitGone(hasTextPart("disk2 is hot"))
        assertEquals(setOf("ARCHIVE"), types().values.toSet())
        compose.clickInnermost(tab("Archived"))
        compose.waitFor(hasTextPart("Power restored"))
        compose.waitFor(hasTextPart("disk2 is hot"))
        compose.clickInnermost(tab("Restore all"))
        compose.waitGone(hasTextPart("Power restored"))
        assertEquals(setOf("UNREAD"), types().values.toSet())
    }

    @Test
    fun deletingAnArchivedNotificationAsksFirst() {
        openNotifications()
        compose.clickInnermost(tab("Archived"))
        compose.waitFor(hasTextPart("Power restored"))
        compose.clickInnermost(inCard("Power restored", "Delete"))
        compose.waitForText("Delete notifications?")
        compose.clickInnermost(hasTrimmedText("Cancel"))
        compose.waitGone(hasTrimmedText("Delete notifications?"))
        assertEquals("ARCHIVE", types()["n4"])
        compose.clickInnermost(inCard("Power restored", "Delete"))
        compose.waitForText("Delete notifications?")
        // The dialog comes last in the tree: its Delete button.
        compose.clickInnermost(hasTrimmedText("Delete"))
        compose.waitGone(hasTextPart("Power restored"))
        assertEquals(null, types()["n4"])
    }
}
