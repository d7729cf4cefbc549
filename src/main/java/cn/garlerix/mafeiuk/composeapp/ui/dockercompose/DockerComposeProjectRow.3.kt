package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.formatBytesUsedAndTotal
import cn.garlerix.mafeiuk.composeapp.ui.common.formatUsagePercent
import com.talmeza.shared.domain.dockercompose.DockerComposeProject
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.docker_compose_cpu
import melnoto.composeapp.generated.resources.docker_compose_disk_io
import melnoto.composeapp.generated.resources.docker_compose_memory
import melnoto.composeapp.generated.resources.docker_compose_network_io
import melnoto.composeapp.generated.resources.docker_compose_unknown

// Resource usage rows of a docker compose project: CPU and memory in the first row,
// network and disk I/O in the second.
@Composable
private fun DockerComposeResourceRows(project: DockerComposeProject) {
    // Resolved once and passed to every formatter, so all four metrics show the same text when a
    // value is missing.
    val fallback = (stringResource(Res.string.docker_compose_unknown))
    Column(
        verticalArrangement = Arrangement.spacedBy(7.dp),
        horizontalAlignment = Alignment.Start,    ) {
        // Each metric takes weight(1f), which splits the row width equally between its two cells
        // after the 18.dp gap.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(18.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // When project.resources is null, every ?. yields null, so each formatter gets only
            // nulls plus the fallback.
            DockerComposeMetric(
                label = (stringResource(Res.string.docker_compose_cpu)),
                value = formatUsagePercent(project.resources?.cpuPercent, fallback),
                modifier = Modifier.weight(1f),
            )
            DockerComposeMetric(
                label = (stringResource(Res.string.docker_compose_memory)),
                value = formatBytesUsedAndTotal(
                    project.resources?.memoryUsedBytes,
                    project.resources?.memoryLimitBytes,
                    fallback,
                ),
                modifier = Modifier.weight(1f),
            )
        }
        // Same spacing and equal weights as the first row, so the four metrics line up in two
        // columns.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(18.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each I/O pair is passed in the order input then output, or read then write.
            DockerComposeMetric(
                label = (stringResource(Res.string.docker_compose_network_io)),
                value = formatIoPair(
                    project.resources?.networkInputBytes,
                    project.resources?.networkOutputBytes,
                    fallback,
                ),
                modifier = Modifier.weight(1f),
            )
            DockerComposeMetric(
                label = (stringResource(Res.string.docker_compose_disk_io)),
                value = formatIoPair(
                    project.resources?.diskReadBytes,
                    project.resources?.diskWriteBytes,
                    fallback,
                ),
                modifier = Modifier.weight(1f),
            )
        }
    }
}
