package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.dockercompose.DockerComposeProject
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectAction
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceAction
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.docker_compose_check_all_updates
import melnoto.composeapp.generated.resources.ic_docker_select_updates

/**
 * Renders all projects in one card, with a check-all header above the rows.
 */
@Composable
fun DockerComposeProjectList(
    projects: List<DockerComposeProject>,
    projectLoads: Map<String, DockerComposeProjectLoadState>,
    projectOperations: Set<String>,
    serviceOperations: Set<String>,
    updateChecks: Set<String>,
    checkingAllUpdates: Boolean,
    onProjectAction: (String, DockerComposeProjectAction, Boolean) -> Unit,
    onServiceAction: (String, String, DockerComposeServiceAction) -> Unit,
    onOpenProjectLogs: (String) -> Unit,
    onOpenServiceLogs: (String, String) -> Unit,
    onOpenServiceConsole: (String, String, String) -> Unit,
    onCheckProjectUpdates: (String) -> Unit,
    onCheckAllUpdates: () -> Unit,
    onInspectLastCommandOutput: (String) -> Unit,
    onOpenProject: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip comes before background so the card colour is painted inside the rounded 14dp corners
    // rather than as a square.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(UnraidTheme.colors.card),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 6.dp, top = 4.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppTextButton(
                onClick = onCheckAllUpdates,
                enabled = !checkingAllUpdates && projectOperations.isEmpty(),
            ) {
                // The spinner takes the icon's place while checking, so the label keeps its
                // position.
                if (checkingAllUpdates) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(15.dp),
                        color = UnraidTheme.colors.textTertiary,
                        strokeWidth = 1.5.dp,
                    )
                } else {
                    Icon(
                        painterResource(Res.drawable.ic_docker_select_updates),
                        null,
                        modifier = Modifier.size(17.dp),
                    )
                }
                Spacer(Modifier.width(6.dp))
                Text(stringResource(Res.string.docker_compose_check_all_updates))
            }
        }
        HorizontalDivider(
            color = UnraidTheme.colors.cardBorder.copy(alpha = 0.72f),
            thickness = 0.5.dp,
        )
        projects.forEachIndexed { index, project ->
            val projectOperation = projectOperations.contains(project.id)
            // A running check-all marks every row as checking, even projects absent from
            // updateChecks, so each row shows the busy state without needing its own entry.
            val projectCheckingUpdate = checkingAllUpdates || updateChecks.contains(project.id)
            // Row-level project actions always pass false as the third argument; only other
            // callers of onProjectAction can send true. A project with no entry in projectLoads
            // gets a null state.
            DockerComposeProjectRow(
                project = project,
                state = projectLoads[project.id],
                projectOperation = projectOperation,
                checkingUpdate = projectCheckingUpdate,
                serviceOperations = serviceOperations,
                onOpen = { onOpenProject(project.id) },
                onProjectAction = { onProjectAction(project.id, it, false) },
                onOpenLogs = { onOpenProjectLogs(project.id) },
                onInspectLastCommandOutput = { onInspectLastCommandOutput(project.id) },
                onServiceAction = onServiceAction,
                onOpenServiceLogs = onOpenServiceLogs,
                onOpenServiceConsole = onOpenServiceConsole,
                onCheckUpdates = { onCheckProjectUpdates(project.id) },
            )
            // Dividers go only between rows, so the last row has none and an empty list draws only
            // the header and its divider.
            if (index != projects.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier.padding(start = 66.dp, end = 16.dp),
                    color = UnraidTheme.colors.cardBorder.copy(alpha = 0.72f),
                    thickness = 0.5.dp,
                )
            }
        }
    }
}
