package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.docker.DockerContainerState
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.docker.DockerSummary
import org.junit.Assert.assertEquals
import org.junit.Test

class DockerBatchUpdateClassificationTest {
    private fun container(id: String, updateAvailable: Boolean?) = DockerContainerSummary(
        id = id,
        name = id.trim(),
        image = "image/$id",
        state = DockerContainerState.RUNNING,
        status = "Up",
        networkMode = null,
        webUiUrl = null,
        iconUrl = null,
        autoStart = false,
        networkAddresses = emptyList(),
        lanAccessUrls = emptyList(),
        ports = emptyList(),
        mounts = emptyList(),
        isUpdateAvailable = updateAvailable,
    )

    @Test
    fun requestedIdsAreSortedByTheUpdateStateTheServerReportsAfterTheBatch() {
        val summary = DockerSummary(
            serverId = "s1",
            serverName = "Tower",
            runningCount = 3,
            totalCount = 3,
            containers = listOf(
                container(" plex ", updateAvailable = false),
                container("sonarr", updateAvailable = true),
                container("radarr", updateAvailable = null),
            ),
        )
        // The refreshed summary wins over what the mutation returned; ids missing from both are unknown.
        val result = classifyDockerBatchUpdate(
            requestedIds = listOf("plex", "sonarr", "radarr", "lidarr", "bazarr"),
            returnedContainers = listOf(container("sonarr", updateAvailable = false), container("bazarr", updateAvailable = false)),
            summary = summary,
            serverError = AppError.Timeout,
        )

        assertEquals(listOf("plex", "sonarr", "radarr", "lidarr", "bazarr"), result.requestedIds)
        assertEquals(listOf("plex", "bazarr"), result.updatedIds)
        assertEquals(listOf("sonarr"), result.remainingIds)
        assertEquals(listOf("radarr", "lidarr"), result.unknownIds)
        assertEquals(AppError.Timeout, result.serverError)
    }

    @Test
    fun withoutARefreshedSummaryTheReturnedContainersDecide() {
        val result = classifyDockerBatchUpdate(
            requestedIds = listOf("a", "b", "c"),
            returnedContainers = listOf(container("a", updateAvailable = false), container("b", updateAvailable = true)),
            summary = null,
            serverError = null,
        )

        assertEquals(listOf("a"), result.updatedIds)
        assertEquals(listOf("b"), result.remainingIds)
        assertEquals(listOf("c"), result.unknownIds)
    }
}
