package cn.garlerix.mafeiuk.composeapp.ui.app

import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerSection

/**
 * Derives the Docker lifecycle state from four inputs, turning visibility, section and profile
 * into the flags the state holds.
 */
internal class DockerLifecycleJobDeriveState :
    suspend (Boolean, Boolean, DockerSection, String?) -> DockerLifecycleState {
    override suspend operator fun invoke(
        dataRequested: Boolean,
        rootVisible: Boolean,
        section: DockerSection,
        profileId: String?,
    ): DockerLifecycleState = DockerLifecycleState(
        dataRequested && (!rootVisible || section == DockerSection.Containers),
        rootVisible && section == DockerSection.Containers,
        rootVisible && section == DockerSection.Compose && profileId != null,
        profileId,
    )
}
