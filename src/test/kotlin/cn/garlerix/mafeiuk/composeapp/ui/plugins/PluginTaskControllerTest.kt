package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginNchanStreamEvent
import com.talmeza.shared.domain.plugins.PluginSummary
import com.talmeza.shared.domain.plugins.PluginTaskKind
import com.talmeza.shared.domain.plugins.PluginTaskStatus
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric, so the coroutine library's Android probe does not break later Robolectric tests.
@RunWith(RobolectricTestRunner::class)
class PluginTaskControllerTest {
    @Test
    fun aRemovalWhosePluginsStayInstalledEndsFailedAndStaysFinished() = runBlocking {
        val plugins = listOf(PluginId("a.plg"), PluginId("b.plg"))
        val stream = Channel<AppResult<PluginNchanStreamEvent>>(Channel.UNLIMITED)
        stream.send(AppResult.Success(PluginNchanStreamEvent.Connected))
        val finished = CompletableDeferred<PluginTaskStatus>()
        val job = Job()
        val controller = PluginTaskController(
            coroutineScope = CoroutineScope(coroutineContext + job),
            observeActiveProfileId = { flowOf("p1") },
            observePersistedTasks = { emptyFlow() },
            getPersistedTasks = { emptyList() },
            savePersistedTask = { },
            removePersistedTask = { },
            loadInstalledPlugins = { AppResult.Success(plugins.map { PluginSummary(it) }) },
            installPlugin = { error("unused") },
            loadInstallOperation = { AppResult.Success(null) },
            loadInstallOperations = { AppResult.Success(emptyList()) },
            observeInstallOperation = { emptyFlow() },
            // The stream ends while the start request is still in flight.
            startWebGuiTaskRequest = { _, _ ->
                stream.send(AppResult.Success(PluginNchanStreamEvent.Completed))
                finished.await()
                AppResult.Success(1L)
            },
            probeWebGuiTask = { _, _ -> AppResult.Success(null) },
            observeWebGuiTask = { stream.receiveAsFlow() },
            checkWebGuiUpdate = { error("unused") },
            nowMillis = { 0L },
        )
        controller.state.first { it.activeProfileId == "p1" }
        controller.startWebGuiTask(PluginTaskKind.REMOVE, plugins, false, { }, { }, { finished.complete(it) })
        assertEquals(PluginTaskStatus.FAILED, finished.await())
        delay(200)
        assertEquals(PluginTaskStatus.FAILED, controller.state.value.tasks.single().status)
        job.cancel()
    }
}
