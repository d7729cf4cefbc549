package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeOperation
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectAction
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskMetadata
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskOwnership
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskSnapshot
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskState
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// In the sandbox, so coroutine stack-trace recovery does not load the platform classes of the plain JVM.
@RunWith(RobolectricTestRunner::class)
class DockerComposeTaskControllerTest {
    @Test
    fun aLocalTaskThatCompletesIsRemovedFromStorage() = runBlocking {
        val stored = Collections.synchronizedSet(mutableSetOf<String>())
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        var inspections = 0
        val controller = DockerComposeTaskController(
            coroutineScope = scope,
            observeActiveProfileId = { flowOf("p1") },
            getPersistedTasks = { emptyList() },
            savePersistedTask = { stored += it.localTaskId },
            // Storage writes leave the calling thread, as the app's store does.
            removePersistedTask = { id -> withContext(Dispatchers.IO) { stored -= id } },
            performProjectOperation = { op ->
                AppResult.Success(DockerComposeTaskMetadata(op.profileId, op.projectId, op.action, op.startedAtEpochMillis, op.localTaskId))
            },
            inspectProjectTask = { projectId ->
                // The lock probe finds the project free; the observer then finds the task done.
                val state = if (inspections++ == 0) DockerComposeTaskState.QUEUED else DockerComposeTaskState.COMPLETED
                AppResult.Success(DockerComposeTaskSnapshot("p1", projectId, state, DockerComposeTaskOwnership.LOCAL))
            },
            pollIntervalMillis = 10L,
        )
        try {
            withTimeout(10_000) {
                controller.state.first { it.activeProfileId == "p1" }
                controller.startProjectOperation(
                    DockerComposeOperation("p1", "media", DockerComposeProjectAction.START, startedAtEpochMillis = 1L, localTaskId = "t1"),
                )
                controller.state.first { it.completionEvents.isNotEmpty() }
            }
            assertEquals(emptySet<String>(), stored.toSet())
        } finally {
            controller.close()
            scope.cancel()
        }
    }
}
