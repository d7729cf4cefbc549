package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.domain.docker.DockerContainerStats
import com.talmeza.shared.domain.docker.DockerStatsEvent
import com.talmeza.shared.domain.docker.DockerStatsRepository
import com.talmeza.shared.domain.docker.usecase.ObserveDockerContainerStatsUseCase
import com.talmeza.shared.domain.server.ServerProfile
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// In the sandbox, so coroutine stack-trace recovery does not load the platform classes of the plain JVM.
@RunWith(RobolectricTestRunner::class)
class DockerStatsSessionControllerTest {
    @Test
    fun anotherOwnerOfTheSameServerKeepsTheRunningStream() = runBlocking {
        val profile = ServerProfile(id = "s1", nodeId = "n1", name = "nas", localBaseUrl = "http://192.168.1.10")
        var connections = 0
        val repository = object : DockerStatsRepository {
            override fun observeStats() = flow {
                connections += 1
                emit(DockerStatsEvent.Samples(listOf(DockerContainerStats("c1", 1.0, null, null, null, null))))
                awaitCancellation()
            }
        }
        val controller = DockerStatsSessionController(
            coroutineScope = this,
            observeServerProfiles = { flowOf(listOf(profile)) },
            observeActiveServerId = { flowOf("s1") },
            authState = MutableStateFlow(AuthState.Authorized(profile)),
            observeDockerContainerStatsUseCase = ObserveDockerContainerStatsUseCase(repository),
            expireSession = { null },
        )
        controller.updateOwner("list", visible = true, summaryServerId = "s1")
        delay(100)
        controller.updateOwner("card", visible = true, summaryServerId = "s1")
        delay(100)
        assertEquals(1, connections)
        controller.close()
    }
}
