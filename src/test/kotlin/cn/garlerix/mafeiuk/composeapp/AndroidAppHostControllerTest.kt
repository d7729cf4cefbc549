package cn.garlerix.mafeiuk.composeapp

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cn.garlerix.mafeiuk.composeapp.platform.AndroidSettingsStorage
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.SaveServerResult
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ValidationError
import com.talmeza.android.TalmeZaApplication
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.domain.server.ConnectionMode
import com.talmeza.shared.network.tls.TlsPolicy
import com.talmeza.stubs.nas.NasStandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AndroidAppHostControllerTest {
    private val app get() = ApplicationProvider.getApplicationContext<TalmeZaApplication>()
    private val collectors = CoroutineScope(Job() + Dispatchers.Main.immediate)
    private val hosts = mutableListOf<AndroidAppHostController>()

    @After
    fun tearDown() {
        collectors.cancel()
        hosts.forEach { it.close() }
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The runtime's ui states are shared only while collected, as the screens do. */
    private fun observe(vararg flows: Flow<*>) {
        flows.forEach { flow -> collectors.launch { flow.collect {} } }
        idle()
    }

    private fun newHost() = createAndroidAppHostController(
        context = app,
        coreVersion = "1.0.0",
        updateManifestUrl = "https://download.example/app/android/debug/latest/update.json",
    ).also { hosts += it }

    @Test
    fun applicationOnCreateBuildsARuntimeWithNoServerAndFinishedSessionInit() {
        val runtime = app.appHostController.runtime
        observe(runtime.serverUiState, runtime.authUiState, runtime.isConnected)

        assertTrue(runtime.serverUiState.value.serverProfiles.isEmpty())
        assertNull(runtime.serverUiState.value.activeServerId)
        val auth = runtime.authUiState.value
        assertEquals(AuthState.Idle, auth.authState)
        // With no server configured, session start-up still completes (the app leaves its splash).
        assertTrue(auth.isSessionInitializationComplete)
        assertFalse(auth.isRestoringSession)
        assertFalse(runtime.isConnected.value)
    }

    @Test
    fun savedServerIsStoredAndSurvivesANewRuntime() {
        val nas = NasStandInServer.start(0)
        try {
            val runtime = app.appHostController.runtime
            observe(runtime.serverUiState)

            // What the add-server screen sends: blank name, normalized address, no remote.
            runtime.saveServer(
                name = "",
                localBaseUrl = "  ${nas.baseUrl}  ",
                remoteBaseUrl = "",
                preferredConnectionMode = ConnectionMode.LOCAL,
                tlsPolicy = TlsPolicy.Strict,
            )
            idle()

            val state = runtime.serverUiState.value
            val saved = state.serverProfiles.single()
            assertEquals(nas.baseUrl, saved.localBaseUrl)
            assertNull(saved.remoteBaseUrl)
            assertEquals("127.0.0.1:${nas.port}", saved.name)
            assertEquals(saved.id, state.activeServerId)
            assertEquals(SaveServerResult.Created("127.0.0.1:${nas.port}"), state.saveResult)

            val stored = AndroidSettingsStorage(app)
            assertTrue(stored.getString("server_profiles", "").contains(nas.baseUrl))
            assertEquals(saved.id, stored.getString("active_server_id", ""))

            // A restart: a new host and runtime built on the same context read the profile back.
            val restarted = newHost().runtime
            observe(restarted.serverUiState)
            val reloaded = restarted.serverUiState.value
            assertEquals(listOf(saved.id), reloaded.serverProfiles.map { it.id })
            assertEquals(nas.baseUrl, reloaded.serverProfiles.single().localBaseUrl)
            assertEquals(saved.id, reloaded.activeServerId)
        } finally {
            nas.stop()
        }
    }

    @Test
    fun invalidAddressesAreRejectedWithoutStoringAnything() {
        val runtime = app.appHostController.runtime
        observe(runtime.serverUiState)

        runtime.saveServer("Home", "   ", "", ConnectionMode.LOCAL, TlsPolicy.Strict)
        idle()
        assertEquals(
            SaveServerResult.ValidationError(ValidationError.LocalUrlRequired),
            runtime.serverUiState.value.saveResult,
        )

        runtime.saveServer("Home", "http://192.168.1.2", "::not a url::", ConnectionMode.REMOTE, TlsPolicy.Strict)
        idle()
        assertEquals(
            SaveServerResult.ValidationError(ValidationError.RemoteUrlInvalid),
            runtime.serverUiState.value.saveResult,
        )

        assertTrue(runtime.serverUiState.value.serverProfiles.isEmpty())
        assertEquals("", AndroidSettingsStorage(app).getString("server_profiles", ""))
    }
}
