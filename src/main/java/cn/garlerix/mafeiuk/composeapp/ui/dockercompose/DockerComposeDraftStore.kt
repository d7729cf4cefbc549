/*
 * An in-memory map from draft keys to unsaved file text, held in a MutableStateFlow. Each write
 * builds a new map and replaces the whole value. Documents are turned into keys by draftKey.
 */
package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.domain.dockercompose.DockerComposeFileDocument
import kotlinx.coroutines.flow.MutableStateFlow

class DockerComposeDraftStore {
    private val drafts = MutableStateFlow<Map<DockerComposeDraftKey, String>>(emptyMap())

    operator fun get(document: DockerComposeFileDocument): String? = drafts.value[document.draftKey()]

    fun put(document: DockerComposeFileDocument, content: String) {
        drafts.value = drafts.value + (document.draftKey() to content)
    }

    fun remove(document: DockerComposeFileDocument) {
        remove(document.draftKey())
    }

    fun remove(key: DockerComposeDraftKey) {
        drafts.value = drafts.value - key
    }

    /**
     * Does nothing when the keys are equal or there is no draft at from. Otherwise it overwrites
     * any draft already at to.
     */
    fun move(from: DockerComposeDraftKey, to: DockerComposeDraftKey) {
        if (from == to) return
        val value = drafts.value[from] ?: return
        drafts.value = drafts.value - from + (to to value)
    }

    fun removeProject(profileId: String, projectId: String) {
        // Keeps every key whose profile or project differs, dropping only drafts from this exact
        // profile and project pair.
        drafts.value = drafts.value.filterKeys {
            it.profileId != profileId || it.projectId != projectId
        }
    }
}
