/*
 * Groups three Docker activity flags and an optional profileId into one value compared by
 * equality.
 */
package cn.garlerix.mafeiuk.composeapp.ui.app

internal data class DockerLifecycleState(
    val containersActive: Boolean,
    val statsActive: Boolean,
    val composeActive: Boolean,
    val profileId: String?,
)
