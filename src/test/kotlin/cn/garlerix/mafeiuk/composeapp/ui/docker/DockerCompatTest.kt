package cn.garlerix.mafeiuk.composeapp.ui.docker

import com.talmeza.shared.domain.docker.DockerContainerState
import com.talmeza.shared.domain.docker.DockerContainerSummary
import org.junit.Assert.assertEquals
import org.junit.Test

class DockerCompatTest {
    @Test
    fun aTemplateWithHostAndPortPlaceholdersOpensOnTheContainersOwnAddress() {
        val container = DockerContainerSummary(
            id = "c1",
            name = "web",
            image = "nginx",
            state = DockerContainerState.RUNNING,
            status = "Up",
            networkMode = "br0",
            webUiUrl = "http://[IP]:[PORT:8080]/",
            iconUrl = null,
            autoStart = false,
            networkAddresses = listOf("192.168.1.50"),
            lanAccessUrls = emptyList(),
            ports = emptyList(),
            mounts = emptyList(),
        )
        assertEquals("http://192.168.1.50:8080/", resolveDockerContainerWebUiUrl(container, activeServer = null))
    }
}
