package cn.garlerix.mafeiuk.composeapp.ui.vms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.vm_metric_paused
import melnoto.composeapp.generated.resources.vm_metric_running
import melnoto.composeapp.generated.resources.vm_metric_stopped
import melnoto.composeapp.generated.resources.vm_metric_total

@Composable
private fun VmOverviewCard(
    totalCount: Int,
    runningCount: Int,
    pausedCount: Int,
    stoppedCount: Int
) {
    // Counts are shown exactly as passed in; this card does not check that running, paused and
    // stopped add up to the total.
    VmSurface(Modifier, PaddingValues(horizontal = 12.dp, vertical = 16.dp), 0.dp) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Each stat gets weight 1f, so the four columns split the width left after the 1.dp
            // dividers evenly, whatever the digit count or label length.
            VmOverviewStat(
                modifier = Modifier.weight(1f),
                value = totalCount.toString(),
                label = stringResource(Res.string.vm_metric_total)
            )
            // Dividers sit only between stats, three for four columns, so none appears at either
            // edge.
            VmOverviewDivider()
            VmOverviewStat(
                modifier = Modifier.weight(1f),
                value = runningCount.toString(),
                label = stringResource(Res.string.vm_metric_running)
            )
            VmOverviewDivider()
            VmOverviewStat(
                modifier = Modifier.weight(1f),
                value = pausedCount.toString(),
                label = stringResource(Res.string.vm_metric_paused)
            )
            VmOverviewDivider()
            VmOverviewStat(
                modifier = Modifier.weight(1f),
                value = stoppedCount.toString(),
                label = stringResource(Res.string.vm_metric_stopped)
            )
        }
    }
}

@Composable
private fun VmOverviewStat(
    modifier: Modifier = Modifier,
    value: String,
    label: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The count stays on one line and is not ellipsized, so a large number is clipped rather
        // than shown as dots.
        Text(
            text = value,
            style = MaterialTheme.typography.titleLarge,
            color = UnraidTheme.colors.textPrimary,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
        // Labels can be longer than the value in some languages; one line with an ellipsis keeps
        // all four columns the same height instead of wrapping.
        Text(
            text = label,
            style = MaterialTheme.typography.labelSmall,
            color = UnraidTheme.colors.textSecondary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
private fun VmOverviewDivider() {
    // The 34.dp height is fixed rather than matching the row, so the divider keeps this height
    // even if the stat columns grow taller.
    Box(
        modifier = Modifier
            .width(1.dp)
            .height(34.dp)
            .background(UnraidTheme.colors.cardBorder)
    )
}
