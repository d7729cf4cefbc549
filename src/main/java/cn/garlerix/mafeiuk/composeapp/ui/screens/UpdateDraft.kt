/*
 * Adapts a DockerCreateController to a function of DockerContainerDraft, and each call forwards
 * the draft unchanged to updateDraft, then returns Unit.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerCreateController
import com.talmeza.shared.domain.docker.DockerContainerDraft

private class UpdateDraft(
    private val controller: DockerCreateController,
) : (DockerContainerDraft) -> Unit {
    override fun invoke(value: DockerContainerDraft) {
        controller.updateDraft(value)
    }
}
