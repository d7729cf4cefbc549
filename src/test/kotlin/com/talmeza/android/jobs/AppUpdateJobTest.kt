package com.talmeza.android.jobs

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ActivityScenario
import cn.garlerix.mafeiuk.composeapp.MaFeiUkApp
import cn.garlerix.mafeiuk.composeapp.MaFeiUkHomeDrawer
import cn.garlerix.mafeiuk.composeapp.createAndroidAppHostController
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.ProLegalUrls
import cn.garlerix.mafeiuk.composeapp.ui.update.KEY_DOWNLOAD_ID
import cn.garlerix.mafeiuk.composeapp.ui.update.UPDATE_PREFERENCES
import com.talmeza.android.MainActivity
import com.talmeza.android.ManifestProvidersRule
import com.talmeza.android.StandInSession
import com.talmeza.android.click
import com.talmeza.android.hasDescription
import com.talmeza.android.hasTextPart
import com.talmeza.android.hasTrimmedText
import com.talmeza.android.shown
import com.talmeza.android.signIn
import com.talmeza.android.tap
import com.talmeza.android.treeDumpOnFailure
import com.talmeza.android.waitFor
import com.talmeza.android.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSigningInfo
import java.io.File
import java.net.URL

/**
 * The app update job: the startup check offers the stand-in's newer release, Download fetches it,
 * the app verifies it and, once allowed to install apps, hands the file to the system installer.
 * TalmeZaApplication's manifest address is fixed (and must not be reached), so the host controller is
 * built as the Application builds it but on the stand-in's manifest, and the activity's content and
 * resume call are the ones MainActivity uses. Robolectric has no download service, APK parser or APK
 * signer: the test does the download service's work and tells the package manager what the
 * downloaded archive holds (same package, new version, same signer as the installed app).
 * A check from the profile drawer shows its result there: up to date, the newer release, or, from
 * MainActivity (on the fixed address), that the feed cannot be reached.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateJobTest {
    @get:Rule(order = 0)
    val standIn = StandInSession()

    @get:Rule(order = 1)
    val providers = ManifestProvidersRule()

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule(order = 3)
    val dump = compose.treeDumpOnFailure()

    /** A host controller built as the Application builds it but on the stand-in's feed, with its app and drawer. */
    private fun standInFeedHost() = createAndroidAppHostController(
        compose.activity.application, true, ProLegalUrls("", "", ""), "1.0.0", "${standIn.server.baseUrl}/app-update/update.json",
    ).also { host ->
        compose.setContent {
            ModalNavigationDrawer(drawerContent = { MaFeiUkHomeDrawer(host) {} }) { MaFeiUkApp(host) {} }
        }
    }

    @Test
    fun startupCheckOffersTheReleaseDownloadsItAndHandsItToTheInstaller() {
        val app = compose.activity.application
        val release = standIn.server.state.appRelease
        val host = standInFeedHost()
        host.onHostResumed()

        compose.waitFor(hasTextPart("Version 1.1.0 is available"), 30_000)
        assertEquals(1, synchronized(standIn.server.state) { release.manifestReads })
        compose.tap("Download")
        compose.waitFor(hasTextPart("Downloading…"))

        // The download service's part: the request the app enqueued, served by the stand-in.
        val downloadId = app.getSharedPreferences(UPDATE_PREFERENCES, Context.MODE_PRIVATE).getLong(KEY_DOWNLOAD_ID, -1L)
        val request = shadowOf(shadowOf(app.getSystemService(DownloadManager::class.java)).getRequest(downloadId))
        assertEquals("https", request.uri.scheme)
        val bytes = URL(standIn.server.baseUrl + request.uri.path).readBytes()
        request.totalSize = bytes.size.toLong()
        request.bytesSoFar = bytes.size / 2L
        request.status = DownloadManager.STATUS_RUNNING
        compose.waitFor(hasTextPart("Downloading… ${bytes.size / 2 * 100 / bytes.size}%"))
        val file = File(request.destination.path).canonicalFile.apply { writeBytes(bytes) }
        val signers = Shadow.newInstanceOf(SigningInfo::class.java)
        Shadow.extract<ShadowSigningInfo>(signers).setSignatures(arrayOf(Signature("0a1b2c3d")))
        val packages = shadowOf(app.packageManager)
        packages.getInternalMutablePackageInfo(app.packageName).signingInfo = signers
        packages.setPackageArchiveInfo(
            file.path,
            PackageInfo().apply { packageName = release.packageName; longVersionCode = release.versionCode; signingInfo = signers },
        )
        request.bytesSoFar = bytes.size.toLong()
        request.status = DownloadManager.STATUS_SUCCESSFUL

        compose.waitForText("The update has been downloaded and verified. Install it now?", 30_000)
        // Not yet allowed to install apps: the app sends the user to the system setting first.
        packages.setCanRequestPackageInstalls(false)
        compose.tap("Install")
        compose.waitForText("Allow RaidMate to install apps to finish the update.")
        compose.tap("Open settings")
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(app).nextStartedActivity.action)
        packages.setCanRequestPackageInstalls(true)
        host.onHostResumed()
        compose.waitForText("The update has been downloaded and verified. Install it now?")
        compose.tap("Install")

        val installer = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, installer.action)
        assertEquals("application/vnd.android.package-archive", installer.type)
        assertEquals("${app.packageName}.fileprovider", installer.data!!.authority)
        assertTrue(installer.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertTrue(installer.data!!.path!!.endsWith("/app-updates/${release.fileName}"))
        host.close()
    }

    @Test
    fun aCheckFromTheDrawerSaysUpToDateOrOffersTheNewerRelease() {
        val release = standIn.server.state.appRelease
        val (newerName, newerCode) = release.versionName to release.versionCode
        val installed = compose.activity.packageManager.getPackageInfo(compose.activity.packageName, 0)
        synchronized(standIn.server.state) { release.versionName = installed.versionName!!; release.versionCode = installed.longVersionCode }
        val host = standInFeedHost()
        compose.tap("Check for updates")
        compose.waitForText("You have the latest version")
        synchronized(standIn.server.state) { release.versionName = newerName; release.versionCode = newerCode }
        compose.tap("Check for updates")
        compose.waitFor(hasTextPart("Version 1.1.0 is available"))
        assertEquals(2, synchronized(standIn.server.state) { release.manifestReads })
        host.close()
    }

    @Test
    fun aCheckFromTheDrawerShowsThatTheFixedFeedCannotBeReached() {
        // MainActivity's host controller asks TalmeZaApplication's fixed address, whose name does not resolve here.
        ActivityScenario.launch(MainActivity::class.java)
        compose.signIn(standIn)
        compose.click(hasDescription("Open profile") and shown)
        compose.click(hasTrimmedText("Check for updates"))
        compose.waitForText("Could not reach the update server. Check your connection and try again.")
    }
}
