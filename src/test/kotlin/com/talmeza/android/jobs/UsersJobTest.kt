package com.talmeza.android.jobs

import com.talmeza.android.StandInJobTest
import com.talmeza.android.hasTextPart
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.shown
import com.talmeza.android.signIn
import com.talmeza.android.tap
import com.talmeza.android.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Issue 16: the home's Users shortcut opens user management, which reads users over the web GUI session and
 * first asks for the web UI sign-in (that sign-in page is a WebView, which Robolectric cannot create).
 */
@RunWith(RobolectricTestRunner::class)
class UsersJobTest : StandInJobTest() {
    @Test
    fun theUsersPageAsksForTheWebUiSignInFirst() {
        compose.signIn(standIn)
        compose.tap("Users")
        compose.waitFor(hasTextPart("Managing users needs the web UI sign-in") and shown)
        compose.waitFor(hasTrimmedText("Add sign-in") and shown)
    }
}
