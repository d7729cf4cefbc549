package com.talmeza.android

import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import cn.garlerix.mafeiuk.composeapp.R as ComposeAppR

/** The aapt-built resource apk holds the resources under the ids the project's R classes name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun appResourcesResolveToTheirPinnedIds() {
        val resources = context.resources
        assertEquals("string/app_name", resources.getResourceName(R.string.app_name).substringAfter(':'))
        assertEquals("RaidMate", context.getString(R.string.app_name))
        assertEquals("drawable/ic_launcher_brand", resources.getResourceName(R.drawable.ic_launcher_brand).substringAfter(':'))
        assertTrue(context.getDrawable(R.drawable.ic_launcher_brand) is BitmapDrawable)
        assertTrue(context.getDrawable(R.drawable.ic_launcher_foreground) is VectorDrawable)
    }

    @Test
    fun composeAppResourcesResolveToTheirPinnedIds() {
        assertEquals("Sign-in complete", context.getString(ComposeAppR.string.auth_callback_page_title))
        assertEquals(
            "2 transfers in progress",
            context.resources.getQuantityString(ComposeAppR.plurals.file_transfer_notification_active_count, 2, 2),
        )
        assertEquals(
            "drawable/ic_authweb_close",
            context.resources.getResourceName(ComposeAppR.drawable.ic_authweb_close).substringAfter(':'),
        )
        assertTrue(context.getDrawable(ComposeAppR.drawable.ic_authweb_close) is VectorDrawable)
    }

    @Test
    fun libraryResourcesResolveThroughTheGeneratedRClasses() {
        assertEquals("Navigation menu", context.getString(androidx.compose.ui.R.string.navigation_menu))
    }
}
