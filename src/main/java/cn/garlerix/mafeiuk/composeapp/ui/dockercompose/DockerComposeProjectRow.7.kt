package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.dockercompose.DockerComposeHealthState
import com.talmeza.shared.domain.dockercompose.DockerComposeProject
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectAction
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceAction
import com.talmeza.shared.domain.dockercompose.DockerComposeUpdateState
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.docker_compose_action_down
import melnoto.composeapp.generated.resources.docker_compose_action_pull
import melnoto.composeapp.generated.resources.docker_compose_action_recreate
import melnoto.composeapp.generated.resources.docker_compose_action_start
import melnoto.composeapp.generated.resources.docker_compose_action_stop
import melnoto.composeapp.generated.resources.docker_compose_action_update
import melnoto.composeapp.generated.resources.docker_compose_health_healthy
import melnoto.composeapp.generated.resources.docker_compose_health_starting
import melnoto.composeapp.generated.resources.docker_compose_health_unhealthy
import melnoto.composeapp.generated.resources.docker_compose_service_pause
import melnoto.composeapp.generated.resources.docker_compose_service_restart
import melnoto.composeapp.generated.resources.docker_compose_service_start
import melnoto.composeapp.generated.resources.docker_compose_service_stop
import melnoto.composeapp.generated.resources.docker_compose_service_unpause
import melnoto.composeapp.generated.resources.docker_compose_unknown
import melnoto.composeapp.generated.resources.docker_compose_update_available
import melnoto.composeapp.generated.resources.docker_compose_update_checking
import melnoto.composeapp.generated.resources.docker_compose_update_current
import melnoto.composeapp.generated.resources.docker_compose_update_unknown
import melnoto.composeapp.generated.resources.docker_logs_action
import melnoto.composeapp.generated.resources.ic_array_start
import melnoto.composeapp.generated.resources.ic_array_stop
import melnoto.composeapp.generated.resources.ic_docker_pause
import melnoto.composeapp.generated.resources.ic_docker_resume
import melnoto.composeapp.generated.resources.ic_home_refresh
import melnoto.composeapp.generated.resources.ic_home_terminal

/**
 * The when has no else branch, so adding an update state fails to compile until it gets a string
 * here.
 */
@Composable
private fun DockerComposeUpdateState.label(): String =
    stringResource(
        when (this) {
            DockerComposeUpdateState.UPDATE_AVAILABLE -> Res.string.docker_compose_update_available
            DockerComposeUpdateState.UP_TO_DATE -> Res.string.docker_compose_update_current
            DockerComposeUpdateState.CHECKING -> Res.string.docker_compose_update_checking
            DockerComposeUpdateState.UNKNOWN -> Res.string.docker_compose_update_unknown
        },
    )

/**
 * Only UPDATE_AVAILABLE is drawn in the warning colour. UP_TO_DATE and UNKNOWN share the tertiary
 * colour, so they differ only by their text.
 */
@Composable
private fun DockerComposeUpdateState.labelColor(): Color =
    when (this) {
        DockerComposeUpdateState.UPDATE_AVAILABLE -> UnraidTheme.colors.statusWarning
        DockerComposeUpdateState.CHECKING -> UnraidTheme.colors.textSecondary
        DockerComposeUpdateState.UP_TO_DATE,
        DockerComposeUpdateState.UNKNOWN,
        -> UnraidTheme.colors.textTertiary
    }

/**
 * Summarises health as a single label, with unhealthy ranked before starting and starting before
 * healthy. For example, with 3 checked services where 2 are healthy and 1 is starting, the label
 * is "starting" with a count of 1.
 */
@Composable
private fun DockerComposeProject.healthLabel(): String {
    // Only services that report a health check are counted
    val containersWithHealthCheck =
        services.filter { service ->
            service.health != DockerComposeHealthState.NONE &&
                service.health != DockerComposeHealthState.UNKNOWN
        }
    // Covers an empty project as well as one where every service is NONE or UNKNOWN. Either case
    // shows the generic unknown text rather than "0 of 0".
    if (containersWithHealthCheck.isEmpty()) {
        return stringResource(Res.string.docker_compose_unknown)
    }

    val unhealthy =
        containersWithHealthCheck.count { it.health == DockerComposeHealthState.UNHEALTHY }
    // Any unhealthy service wins, even when others are still starting, so the starting count is
    // never shown alongside it.
    if (unhealthy > 0) {
        return stringResource(Res.string.docker_compose_health_unhealthy, unhealthy)
    }

    val starting =
        containersWithHealthCheck.count { it.health == DockerComposeHealthState.STARTING }
    if (starting > 0) {
        return stringResource(Res.string.docker_compose_health_starting, starting)
    }

    // The total is the number of checked services, not all services. With 4 services, one of them
    // NONE and three HEALTHY, the label reads 3 of 3.
    val healthy = containersWithHealthCheck.count { it.health == DockerComposeHealthState.HEALTHY }
    return stringResource(
        Res.string.docker_compose_health_healthy,
        healthy,
        containersWithHealthCheck.size,
    )
}

@Composable
private fun DockerComposeProjectAction.label(): String =
    stringResource(
        when (this) {
            DockerComposeProjectAction.START -> Res.string.docker_compose_action_start
            DockerComposeProjectAction.STOP -> Res.string.docker_compose_action_stop
            // STOP_AND_REMOVE is labelled with the "down" string, not a separate stop-and-remove
            // text.
            DockerComposeProjectAction.STOP_AND_REMOVE -> Res.string.docker_compose_action_down
            DockerComposeProjectAction.RECREATE -> Res.string.docker_compose_action_recreate
            DockerComposeProjectAction.PULL -> Res.string.docker_compose_action_pull
            DockerComposeProjectAction.UPDATE_AND_REBUILD -> Res.string.docker_compose_action_update
            DockerComposeProjectAction.LOGS -> Res.string.docker_logs_action
        },
    )

private fun DockerComposeProjectAction.icon(): DrawableResource =
    when (this) {
        DockerComposeProjectAction.START -> Res.drawable.ic_array_start
        // Both stop variants share one icon, so only the label tells them apart.
        DockerComposeProjectAction.STOP,
        DockerComposeProjectAction.STOP_AND_REMOVE,
        -> Res.drawable.ic_array_stop
        // Three actions share the refresh icon, so their labels must stay distinct.
        DockerComposeProjectAction.RECREATE,
        DockerComposeProjectAction.PULL,
        DockerComposeProjectAction.UPDATE_AND_REBUILD,
        -> Res.drawable.ic_home_refresh
        DockerComposeProjectAction.LOGS -> Res.drawable.ic_home_terminal
    }

@Composable
private fun DockerComposeServiceAction.label(): String =
    stringResource(
        when (this) {
            DockerComposeServiceAction.START -> Res.string.docker_compose_service_start
            DockerComposeServiceAction.STOP -> Res.string.docker_compose_service_stop
            DockerComposeServiceAction.RESTART -> Res.string.docker_compose_service_restart
            DockerComposeServiceAction.PAUSE -> Res.string.docker_compose_service_pause
            DockerComposeServiceAction.UNPAUSE -> Res.string.docker_compose_service_unpause
        },
    )

/**
 * Pause and unpause use Docker-specific icons, while start, stop and restart reuse the project
 * action icons.
 */
private fun DockerComposeServiceAction.icon(): DrawableResource =
    when (this) {
        DockerComposeServiceAction.START -> Res.drawable.ic_array_start
        DockerComposeServiceAction.STOP -> Res.drawable.ic_array_stop
        DockerComposeServiceAction.RESTART -> Res.drawable.ic_home_refresh
        DockerComposeServiceAction.PAUSE -> Res.drawable.ic_docker_pause
        DockerComposeServiceAction.UNPAUSE -> Res.drawable.ic_docker_resume
    }
