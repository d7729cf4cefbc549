package cn.garlerix.mafeiuk.composeapp.ui.app

/**
 * Active flags for the containers, stats and compose feeds, plus the profile they belong to;
 * profileId may be null.
 */
private data class DockerLifecycleState(
    val containersActive: Boolean,
    val statsActive: Boolean,
    val composeActive: Boolean,
    val profileId: String?,
)
