/*
 * Builds a draft key from a document's profile, project, kind and resolved path, so the same file
 * always maps to the same key.
 */
@file:JvmName("DockerComposeDraftStoreKt")

package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.domain.dockercompose.DockerComposeFileDocument

fun DockerComposeFileDocument.draftKey(): DockerComposeDraftKey =
    DockerComposeDraftKey(profileId, projectId, kind, resolvedPath)
