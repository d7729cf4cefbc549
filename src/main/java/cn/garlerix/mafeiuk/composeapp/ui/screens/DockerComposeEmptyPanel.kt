package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.docker_compose_empty_body
import melnoto.composeapp.generated.resources.docker_compose_empty_title
import melnoto.composeapp.generated.resources.docker_compose_no_server_body
import melnoto.composeapp.generated.resources.docker_compose_no_server_title

/** Compose is available but the server has no stacks yet. */
@Composable
internal fun DockerComposeEmptyPanel() {
    ComposeDetailStatus(
        title = stringResource(Res.string.docker_compose_empty_title),
        body = stringResource(Res.string.docker_compose_empty_body),
    )
}

/** No server is selected, so there are no stacks to list. */
@Composable
internal fun DockerComposeServerMissingPanel() {
    ComposeDetailStatus(
        title = stringResource(Res.string.docker_compose_no_server_title),
        body = stringResource(Res.string.docker_compose_no_server_body),
    )
}
