/*
 * Groups three callbacks into one value: a control action keyed by a string, a removal, and a
 * batch update over string lists.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

import com.talmeza.shared.domain.docker.DockerBatchUpdateScope
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.docker.DockerControlAction

data class DockerCardActions(
    val onRequestAction: (String, DockerControlAction) -> Unit,
    val onRequestRemoval: (DockerContainerSummary) -> Unit,
    val onRequestBatchUpdate: (DockerBatchUpdateScope, List<String>) -> Unit
)
