package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeCapability
import com.talmeza.shared.domain.dockercompose.DockerComposeCapabilityState
import com.talmeza.shared.domain.dockercompose.DockerComposeOverview
import com.talmeza.shared.domain.dockercompose.DockerComposeProject
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectAction
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectOperationPreview
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectState
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceAction
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskMetadata
import com.talmeza.shared.domain.dockercompose.DockerComposeUpdateCheck
import com.talmeza.shared.domain.dockercompose.DockerComposeUpdateState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// In the sandbox, so coroutine stack-trace recovery does not load the platform classes of the plain JVM.
@RunWith(RobolectricTestRunner::class)
class DockerComposeControllerTest {
    @Test
    fun checksAndActionsLeftRunningWhenTheProfileSwitchesDoNotBlockLaterOnes() = runBlocking {
        var activeProfileId = "p1"
        // The first round of requests is held until the profile has switched; later ones answer at once.
        val firstRound = CompletableDeferred<Unit>()
        var projectChecks = 0
        var allChecks = 0
        var serviceActions = 0
        var projectActions = 0
        // The controller runs on this test's thread, so its state is only touched from here.
        val controller = DockerComposeController(
            coroutineScope = this,
            loadOverview = {
                val profileId = activeProfileId
                AppResult.Success(
                    DockerComposeOverview(
                        profileId = profileId,
                        capability = DockerComposeCapability(profileId, DockerComposeCapabilityState.UNAVAILABLE),
                        total = 1,
                        started = 1,
                        stopped = 0,
                        partial = 0,
                        projects = listOf(DockerComposeProject("media", "media", DockerComposeProjectState.STARTED, 1, 1)),
                        composeContainerNames = setOf("media-web-1"),
                    ),
                )
            },
            loadProjectServices = { error("no detail is loaded while compose is unavailable") },
            runProjectUpdateCheck = { projectId ->
                if (projectChecks++ == 0) firstRound.await()
                AppResult.Success(DockerComposeUpdateCheck(projectId, DockerComposeUpdateState.UP_TO_DATE, emptyMap()))
            },
            runAllUpdateChecks = {
                if (allChecks++ == 0) firstRound.await()
                AppResult.Success(mapOf("media" to DockerComposeUpdateState.UP_TO_DATE))
            },
            previewProjectOperation = { projectId, profiles ->
                AppResult.Success(DockerComposeProjectOperationPreview(projectId, profiles, profiles, emptyList(), listOf("web")))
            },
            runProjectOperation = { operation ->
                if (projectActions++ == 0) firstRound.await()
                AppResult.Success(
                    DockerComposeTaskMetadata(operation.profileId, operation.projectId, operation.action, 1L, operation.localTaskId),
                )
            },
            runServiceAction = { _, _, _ ->
                if (serviceActions++ == 0) firstRound.await()
                AppResult.Success(Unit)
            },
        )
        suspend fun startAll() {
            controller.checkProjectUpdates("media")
            controller.checkAllUpdates()
            controller.performServiceAction("media", "media-web-1", DockerComposeServiceAction.RESTART)
            // Without a task controller, the controller runs the project operation itself; the
            // action is confirmed once its preview has answered.
            controller.performProjectAction("media", DockerComposeProjectAction.START)
            repeat(10) { yield() }
            controller.confirmPendingProjectAction()
        }
        try {
            withTimeout(10_000) {
                controller.state.first { it.profileId == "p1" }
                startAll()
                while (projectChecks + allChecks + serviceActions + projectActions < 4) yield()

                activeProfileId = "p2"
                controller.refresh()
                controller.state.first { it.profileId == "p2" }
                // The first round finishes on the other profile, so its results are dropped.
                firstRound.complete(Unit)
                while (controller.operationJobs.isNotEmpty()) yield()

                startAll()
                while (controller.operationJobs.isNotEmpty()) yield()
            }
            assertEquals(listOf(2, 2, 2, 2), listOf(projectChecks, allChecks, serviceActions, projectActions))
            assertEquals(emptySet<String>(), controller.state.value.updateChecks)
            assertEquals(false, controller.state.value.checkingAllUpdates)
        } finally {
            controller.close()
        }
    }
}
