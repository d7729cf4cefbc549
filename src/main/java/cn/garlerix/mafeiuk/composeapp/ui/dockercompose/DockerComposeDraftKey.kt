/*
 * Identifies one file's unsaved edit by profile, project, file kind and resolved path. Data-class
 * equality makes it a map key.
 */
package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.domain.dockercompose.DockerComposeFileKind

data class DockerComposeDraftKey(
    val profileId: String,
    val projectId: String,
    val fileKind: DockerComposeFileKind,
    val resolvedPath: String,
)
