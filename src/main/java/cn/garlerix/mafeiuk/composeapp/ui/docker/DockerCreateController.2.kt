package cn.garlerix.mafeiuk.composeapp.ui.docker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState

import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterDockerHandoffResult

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.docker.DockerConfigurationType
import com.talmeza.shared.domain.docker.DockerContainerDraft
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.docker.DockerCreateEnvironment
import com.talmeza.shared.domain.docker.DockerCreateProgressEvent
import com.talmeza.shared.domain.docker.DockerCreateValidationResult
import com.talmeza.shared.domain.docker.DockerTemplateReference
import com.talmeza.shared.domain.filemanager.FileManagerDirectory
import com.talmeza.shared.domain.filemanager.FileManagerPaths

import org.jetbrains.compose.resources.stringResource

import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.docker_create_configuration_default_name
import melnoto.composeapp.generated.resources.docker_create_configuration_device_path
import melnoto.composeapp.generated.resources.docker_create_configuration_host_path
import melnoto.composeapp.generated.resources.docker_create_configuration_host_port
import melnoto.composeapp.generated.resources.docker_create_configuration_key
import melnoto.composeapp.generated.resources.docker_create_configuration_type_label

@Composable
fun rememberDockerCreateController(
    profileId: String,
    loadEnvironment: suspend () -> AppResult<DockerCreateEnvironment>,
    loadTemplate: suspend (DockerTemplateReference) -> AppResult<DockerContainerDraft>,
    loadExistingContainer: suspend (String) -> AppResult<DockerContainerDraft>,
    loadDirectory: suspend (String) -> AppResult<FileManagerDirectory>,
    validateDraft: (DockerContainerDraft, DockerCreateEnvironment) -> DockerCreateValidationResult,
    createContainer: suspend (DockerContainerDraft, suspend (DockerCreateProgressEvent) -> Unit) -> AppResult<DockerContainerSummary>,
    initialTemplate: DockerTemplateReference? = null,
    initialEditContainerId: String? = null,
    initialNotice: String? = null,
    onCredentialRequired: () -> Unit = {},
    onHandoffResult: (ApplicationCenterDockerHandoffResult) -> Unit = {},
    onHandoffClosed: () -> Unit = {},
): DockerCreateController {
    val scope = rememberCoroutineScope()
    val configurationNameByType = mapOf(
        DockerConfigurationType.PATH to stringResource(
            Res.string.docker_create_configuration_host_path
        ),
        DockerConfigurationType.PORT to stringResource(
            Res.string.docker_create_configuration_host_port
        ),
        DockerConfigurationType.VARIABLE to stringResource(
            Res.string.docker_create_configuration_key
        ),
        DockerConfigurationType.LABEL to stringResource(
            Res.string.docker_create_configuration_type_label
        ),
        DockerConfigurationType.DEVICE to stringResource(
            Res.string.docker_create_configuration_device_path
        ),
        DockerConfigurationType.UNKNOWN to stringResource(
            Res.string.docker_create_configuration_default_name
        ),
    )
    // Labels come from stringResource, which may change with locale; reading them through this
    // holder lets the remembered controller see fresh text without being recreated.
    val configurationNameLabels by rememberUpdatedState(
        newValue = configurationNameByType,
    )
    val currentLoadEnvironment by rememberUpdatedState(loadEnvironment)
    val currentLoadTemplate by rememberUpdatedState(loadTemplate)
    val currentLoadExistingContainer by rememberUpdatedState(loadExistingContainer)
    val currentLoadDirectory by rememberUpdatedState(loadDirectory)
    val currentValidateDraft by rememberUpdatedState(validateDraft)
    val currentCreateContainer by rememberUpdatedState(createContainer)
    val currentCredentialHandler by rememberUpdatedState(onCredentialRequired)
    val currentHandoffResultHandler by rememberUpdatedState(onHandoffResult)
    val currentHandoffClosedHandler by rememberUpdatedState(onHandoffClosed)
    // Rebuilt only when the profile, scope or initial template/edit target/notice change; other
    // parameter changes reach the existing controller through the rememberUpdatedState holders
    // instead of discarding its state.
    val controller = remember(
        profileId,
        scope,
        initialTemplate,
        initialEditContainerId,
        initialNotice,
    ) {
        // Each callback is wrapped in a lambda that reads the current holder at call time, so a
        // controller kept across recompositions still calls the latest function passed in rather
        // than the one captured on creation.
        DockerCreateController(
            profileId = profileId,
            scope = scope,
            loadEnvironment = { currentLoadEnvironment() },
            loadTemplate = { currentLoadTemplate(it) },
            loadExistingContainer = { currentLoadExistingContainer(it) },
            loadDirectory = { currentLoadDirectory(it) },
            validateDraft = { draft, environment -> currentValidateDraft(draft, environment) },
            createContainer = { draft, onProgress -> currentCreateContainer(draft, onProgress) },
            template = initialTemplate,
            editContainerId = initialEditContainerId,
            initialNotice = initialNotice,
            onCredentialRequired = { currentCredentialHandler() },
            onHandoffResult = { currentHandoffResultHandler(it) },
            onHandoffClosed = { currentHandoffClosedHandler() },
            configurationTypeName = {
                configurationNameLabels[it] ?: configurationNameLabels.getValue(
                    DockerConfigurationType.UNKNOWN
                )
            },
        )
    }

    // Loading is keyed to the controller, so a rebuilt controller loads once on its own and the
    // old load is cancelled with its effect.
    LaunchedEffect(controller) {
        controller.load()
    }

    // Pairs with the remember above: when the key changes or the caller leaves composition, the
    // replaced controller is disposed before it is dropped.
    DisposableEffect(controller) {
        onDispose { controller.dispose() }
    }

    return controller
}

/**
 * PATH defaults to "rw" and PORT to "tcp"; every other type gets an empty mode.
 */
private fun defaultConfigurationMode(type: DockerConfigurationType): String = when (type) {
    DockerConfigurationType.PATH -> "rw"
    DockerConfigurationType.PORT -> "tcp"
    else -> ""
}

/**
 * Picks the directory a host-path browser opens in. A value that does not normalize opens
 * "/mnt/user"; otherwise its parent is used, or the normalized value itself when it has no parent.
 */
private fun initialHostPathDirectory(value: String): String {
    val normalized = FileManagerPaths.normalize(value) ?: return "/mnt/user"
    return FileManagerPaths.parent(normalized) ?: normalized
}
