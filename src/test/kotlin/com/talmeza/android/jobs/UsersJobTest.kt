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
import org.robolectric.annotation.Config

/**
 * The home's Users shortcut opens user management, which reads users over the web GUI session and
 * first asks for the web UI sign-in. Listing users and changing their share access stop at the app's user
 * page parser (WebGuiUsersParser.kt), whose regexes are hidden (blank).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWebViewWithoutFeatures::class])
class UsersJobTest : StandInJobTest() {
    @Test
    fun theUsersPageAsksForTheWebUiSignInThenStopsAtTheHiddenUserListParser() {
        compose.signIn(standIn)
        compose.tap("Users")
        compose.waitFor(hasTextPart("Managing users needs the web UI sign-in") and shown)
        compose.waitFor(hasTrimmedText("Add sign-in") and shown)
        storeWebSession()
        // Signed in, the list loads but its page parser's regexes are hidden (blank) in WebGuiUsersParser.kt,
        // so the app reads no user and reports the server as unsupported: the job stops here.
        compose.waitFor(hasTextPart("This server does not support managing users") and shown)
    }
}
