package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.docker.DockerLogsPage

internal class AndroidNativeNavigationAppGetDockerContainerLogs(
    private val appActionSource: CommonAppActionSource,
) : suspend (String, String, Int?) -> AppResult<DockerLogsPage> {
    /**
     * Passes tail on unchanged, null included. Any limit on line count, and failures returned
     * through AppResult, come from appActionSource alone.
     */
    override suspend fun invoke(hostId: String, containerId: String, tail: Int?): AppResult<DockerLogsPage> =
        appActionSource.getDockerContainerLogs(hostId, containerId, tail)
}
