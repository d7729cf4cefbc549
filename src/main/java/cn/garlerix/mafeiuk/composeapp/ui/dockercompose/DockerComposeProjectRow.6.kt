package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.formatBytes
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectState
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceState
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.docker_compose_io_value
import melnoto.composeapp.generated.resources.docker_compose_state_busy
import melnoto.composeapp.generated.resources.docker_compose_state_partial
import melnoto.composeapp.generated.resources.docker_compose_state_paused
import melnoto.composeapp.generated.resources.docker_compose_state_started
import melnoto.composeapp.generated.resources.docker_compose_state_stopped
import melnoto.composeapp.generated.resources.docker_compose_state_unknown

@Composable
private fun DockerComposeMetric(label: String, value: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.labelSmall,
            color = UnraidTheme.colors.textTertiary,
            maxLines = 1,
        )
        // Only the value ellipsizes when space runs out; the label is kept to one line without an
        // ellipsis.
        Text(
            text = value,
            style = MaterialTheme.typography.labelMedium,
            color = UnraidTheme.colors.textPrimary,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

// Formats an input/output byte pair; a missing side shows the fallback text.
@Composable
private fun formatIoPair(input: Long?, output: Long?, fallback: String): String {
    // With both sides missing, the bare fallback is returned once instead of being repeated inside
    // the pair format.
    if (input == null && output == null) return fallback
    return stringResource(
        Res.string.docker_compose_io_value,
        input?.let { formatBytes(it) } ?: fallback,
        output?.let { formatBytes(it) } ?: fallback,
    )
}

@Composable
private fun DockerComposeProjectState.label(): String =
    stringResource(
        when (this) {
            DockerComposeProjectState.STARTED -> Res.string.docker_compose_state_started
            DockerComposeProjectState.STOPPED -> Res.string.docker_compose_state_stopped
            DockerComposeProjectState.PARTIAL -> Res.string.docker_compose_state_partial
            DockerComposeProjectState.PAUSED -> Res.string.docker_compose_state_paused
            DockerComposeProjectState.BUSY -> Res.string.docker_compose_state_busy
            DockerComposeProjectState.UNKNOWN -> Res.string.docker_compose_state_unknown
        },
    )

@Composable
private fun DockerComposeServiceState.label(): String =
    stringResource(
        when (this) {
            // Service states reuse the project state strings: RUNNING shows the "started" text and
            // RESTARTING (line 84) shows the "busy" text, so no service-specific strings are
            // needed.
            DockerComposeServiceState.RUNNING -> Res.string.docker_compose_state_started
            DockerComposeServiceState.STOPPED -> Res.string.docker_compose_state_stopped
            DockerComposeServiceState.PAUSED -> Res.string.docker_compose_state_paused
            DockerComposeServiceState.RESTARTING -> Res.string.docker_compose_state_busy
            DockerComposeServiceState.UNKNOWN -> Res.string.docker_compose_state_unknown
        },
    )

/**
 * The when has no else branch, so adding a DockerComposeProjectState value fails to compile until
 * it is given a color here and a label above.
 */
@Composable
private fun DockerComposeProjectState.statusColor(): Color =
    when (this) {
        DockerComposeProjectState.STARTED -> UnraidTheme.colors.statusNormal
        // A partially started project and a paused one share the warning color, so they are told
        // apart only by their label.
        DockerComposeProjectState.PARTIAL, DockerComposeProjectState.PAUSED -> UnraidTheme.colors.statusWarning
        DockerComposeProjectState.BUSY -> UnraidTheme.colors.statusInfo
        DockerComposeProjectState.STOPPED, DockerComposeProjectState.UNKNOWN -> UnraidTheme.colors.statusNeutral
    }
