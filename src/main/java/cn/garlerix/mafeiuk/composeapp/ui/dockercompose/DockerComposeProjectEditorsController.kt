/*
 * Creates editor controllers inside composition and ties their lifetime to it. Each remember
 * function builds its controller once per key set, giving it the composition's coroutine scope and
 * lambdas that call the newest callback values through rememberUpdatedState, so new callbacks take
 * effect without rebuilding the controller. A DisposableEffect closes each controller when it
 * leaves composition or is replaced after a key change. A small mapping turns a configuration tab
 * into the file kind it edits.
 */
package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeDeleteResult
import com.talmeza.shared.domain.dockercompose.DockerComposeFileDocument
import com.talmeza.shared.domain.dockercompose.DockerComposeFileKind
import com.talmeza.shared.domain.dockercompose.DockerComposeFileSaveResult
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectDraft
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectSettings
import com.talmeza.shared.domain.dockercompose.DockerComposeYamlAnalyzer

@Composable
fun rememberDockerComposeCreateController(
    profileId: String,
    createProject: suspend (DockerComposeProjectDraft) -> AppResult<DockerComposeProjectSettings>,
): DockerComposeCreateController {
    val scope = rememberCoroutineScope()
    // The lambda passed below reads this state when it runs, so a recomposition with a different
    // createProject reaches the existing controller without recreating it.
    val liveCreateProject by rememberUpdatedState(createProject)
    // Only a new profileId or scope builds a new controller; the effect below then closes the one
    // it replaces.
    val controller = remember(profileId, scope) {
        DockerComposeCreateController(
            coroutineScope = scope,
            profileId = profileId,
            createProject = { draft -> liveCreateProject(draft) },
        )
    }
    // Keyed on the controller instance, so onDispose runs for the old controller whenever remember
    // hands back a new one, as well as when the caller leaves composition.
    DisposableEffect(controller) {
        onDispose {
            controller.close()
        }
    }
    return controller
}

@Composable
fun rememberDockerComposeConfigurationController(
    profileId: String,
    projectId: String,
    drafts: DockerComposeDraftStore,
    yamlAnalyzer: DockerComposeYamlAnalyzer,
    loadSettings: suspend (String) -> AppResult<DockerComposeProjectSettings>,
    saveSettings: suspend (DockerComposeProjectSettings) -> AppResult<DockerComposeProjectSettings>,
    loadFile: suspend (String, DockerComposeFileKind, String?) -> AppResult<DockerComposeFileDocument>,
    saveFile: suspend (DockerComposeFileDocument, String, List<String>) -> AppResult<DockerComposeFileSaveResult>,
    deleteProject: suspend (String) -> AppResult<DockerComposeDeleteResult>,
): DockerComposeConfigurationController {
    val scope = rememberCoroutineScope()
    val liveLoadSettings by rememberUpdatedState(loadSettings)
    val liveSaveSettings by rememberUpdatedState(saveSettings)
    val liveLoadFile by rememberUpdatedState(loadFile)
    val liveSaveFile by rememberUpdatedState(saveFile)
    val liveDeleteProject by rememberUpdatedState(deleteProject)
    // The five callbacks are not keys because they are read through the live states above; a
    // change in profile, project, draft store, analyzer or scope builds a fresh controller.
    val controller = remember(
        profileId,
        projectId,
        drafts,
        yamlAnalyzer,
        scope,
    ) {
        DockerComposeConfigurationController(
            coroutineScope = scope,
            profileId = profileId,
            projectId = projectId,
            drafts = drafts,
            yamlAnalyzer = yamlAnalyzer,
            loadSettings = { id -> liveLoadSettings(id) },
            saveSettings = { settings -> liveSaveSettings(settings) },
            loadFile = { id, kind, path -> liveLoadFile(id, kind, path) },
            saveFile = { document, content, profiles ->
                liveSaveFile(document, content, profiles)
            },
            deleteProject = { id -> liveDeleteProject(id) },
        )
    }
    DisposableEffect(controller) {
        onDispose {
            controller.close()
        }
    }
    return controller
}

/**
 * Returns null for SETTINGS because that tab edits project settings rather than a file; each other
 * tab maps to the file kind of the same name.
 */
internal fun DockerComposeConfigurationTab.toFileKind(): DockerComposeFileKind? {
    return when (this) {
        DockerComposeConfigurationTab.SETTINGS -> null
        DockerComposeConfigurationTab.YAML -> DockerComposeFileKind.YAML
        DockerComposeConfigurationTab.ENV -> DockerComposeFileKind.ENV
        DockerComposeConfigurationTab.OVERRIDE -> DockerComposeFileKind.OVERRIDE
    }
}
