package cn.garlerix.mafeiuk.composeapp.ui.terminal

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeTerminalTarget
import com.talmeza.shared.domain.terminal.TerminalConnection
import com.talmeza.shared.domain.terminal.TerminalConnectionFactory
import com.talmeza.shared.domain.terminal.TerminalEndpoint
import com.talmeza.shared.domain.terminal.TerminalRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test

class TerminalWorkspaceControllerTest {
    @Test
    fun reconnectingAComposeLogsSessionOpensTheSameReadOnlyTarget() {
        val requests = mutableListOf<String>()
        val repository = object : TerminalRepository {
            override suspend fun prepareEndpoint(serverId: String, sessionName: String): AppResult<TerminalEndpoint> {
                requests += "shell"
                return AppResult.Error(AppError.NetworkUnavailable)
            }

            override suspend fun prepareEndpointForTtydPath(
                serverId: String,
                sessionName: String,
                ttydPath: String,
                readOnly: Boolean,
            ): AppResult<TerminalEndpoint> {
                requests += "$ttydPath readOnly=$readOnly"
                return AppResult.Error(AppError.NetworkUnavailable)
            }
        }
        val factory = object : TerminalConnectionFactory {
            override fun connect(endpoint: TerminalEndpoint, columns: Int, rows: Int): TerminalConnection = error("no connection expected")
        }
        val controller = TerminalWorkspaceController(CoroutineScope(Dispatchers.Unconfined), repository, factory) { emptyFlow() }
        controller.openComposeTerminal(
            DockerComposeTerminalTarget(profileId = "p1", projectId = "web", path = "/logterminal/web", readOnly = true),
        )
        controller.reconnect(controller.state.value.sessions.single().id)
        assertEquals(List(2) { "/logterminal/web readOnly=true" }, requests)
    }
}
