package cn.garlerix.mafeiuk.composeapp.ui.vms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.vm.VmControlAction
import com.talmeza.shared.domain.vm.VmState
import com.talmeza.shared.domain.vm.VmSummary
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.vm_empty_filter_body
import melnoto.composeapp.generated.resources.vm_empty_list
import melnoto.composeapp.generated.resources.vm_list_title

/**
 * Groups VMs by state into one overview card and an ordered list, passing the shared action state
 * down to every row.
 */
@Composable
private fun VmSummaryContent(
    summary: VmSummary,
    actionInProgress: Boolean,
    actionTargetVmId: String?,
    actionTargetAction: VmControlAction?,
    interactionBlocked: Boolean,
    isPageVisible: Boolean,
    onOpenVm: (String) -> Unit,
    onOpenVmConsole: (String) -> Unit,
    onRequestAction: (String, VmControlAction) -> Unit,
) {
    // IDLE is counted and listed with running VMs, so the overview shows no separate idle count.
    val runningCards = summary.domains.filter { it.state == VmState.RUNNING || it.state == VmState.IDLE }
    val pausedCards = summary.domains.filter { it.state == VmState.PAUSED }
    // Which states count as stopped is decided by isStoppedState; a state matching none of the
    // three filters is left out of both the counts and the list.
    val stoppedCards = summary.domains.filter { it.state.isStoppedState() }
    val runningCount = runningCards.size
    val pausedCount = pausedCards.size
    val stoppedCount = stoppedCards.size
    // Running first, then paused, then stopped.
    val visibleEntries = runningCards + pausedCards + stoppedCards

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The total is all domains, not the sum of the three counts, so it can exceed running +
        // paused + stopped when some state falls outside every filter.
        VmOverviewCard(
            totalCount = summary.domains.size,
            runningCount = runningCount,
            pausedCount = pausedCount,
            stoppedCount = stoppedCount,
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The title count is the number of listed entries, which can be lower than the
                // overview total for the same reason.
                Text(
                    text = stringResource(Res.string.vm_list_title, visibleEntries.size),
                    style = MaterialTheme.typography.titleMedium,
                    color = UnraidTheme.colors.textPrimary,
                    fontWeight = FontWeight.Bold,
                )
            }
            when {
                // Checked before the filtered case so an empty summary shows the no-VMs message
                // rather than the filter message.
                summary.domains.isEmpty() -> VmEmptyCard(
                    text = stringResource(Res.string.vm_empty_list)
                )

                // Reached only when domains exist but none is running, idle, paused or stopped, so
                // states outside the three filters make the list empty without the no-VMs message.
                visibleEntries.isEmpty() -> VmEmptyCard(
                    text = stringResource(Res.string.vm_empty_filter_body)
                )

                else -> visibleEntries.forEach { domain ->
                    val targeted = actionTargetVmId == domain.id
                    // While an action runs, only its target VM stays interactive.
                    val enabled = !interactionBlocked && (!actionInProgress || actionTargetVmId == domain.id)
                    VmDomainRow(
                        domain,
                        actionInProgress,
                        targeted,
                        actionTargetAction,
                        enabled,
                        isPageVisible,
                        onOpenVm,
                        onOpenVmConsole,
                        onRequestAction,
                    )
                }
            }
        }
    }
}
