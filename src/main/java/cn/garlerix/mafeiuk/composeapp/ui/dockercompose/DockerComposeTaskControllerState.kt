/*
 * Immutable state held by the task controller: the active profile, its managed tasks and
 * completion events, with two lookups over the task list.
 */
package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

data class DockerComposeTaskControllerState(
    val initialized: Boolean = false,
    val activeProfileId: String? = null,
    val tasks: List<DockerComposeManagedTask> = emptyList(),
    val completionEvents: List<DockerComposeTaskCompletionEvent> = emptyList(),
) {
    /**
     * A null or inactive profile gives an empty set even if tasks match; otherwise only busy tasks
     * count.
     */
    fun busyProjectIds(profileId: String?): Set<String> = if (profileId == null || profileId != activeProfileId) {
        emptySet()
    } else {
        tasks
            .asSequence()
            .filter { it.snapshot.profileId == profileId && it.isBusy }
            .map { it.snapshot.projectId }
            .toSet()
    }

    /**
     * Matches on project id alone, across profiles.
     */
    fun taskFor(projectId: String): DockerComposeManagedTask? =
        tasks.firstOrNull { it.snapshot.projectId == projectId }
}
