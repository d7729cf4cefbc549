package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppSoftButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.filetransfer.FileTransferBatchResult
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.common_close
import melnoto.composeapp.generated.resources.file_transfer_batch_complete
import melnoto.composeapp.generated.resources.file_transfer_batch_failed
import melnoto.composeapp.generated.resources.file_transfer_batch_failed_items
import melnoto.composeapp.generated.resources.file_transfer_batch_partial
import melnoto.composeapp.generated.resources.file_transfer_batch_retry_failed
import melnoto.composeapp.generated.resources.file_transfer_batch_summary
import melnoto.composeapp.generated.resources.file_transfer_empty
import melnoto.composeapp.generated.resources.file_transfer_help_notice
import melnoto.composeapp.generated.resources.file_transfer_help_steps
import melnoto.composeapp.generated.resources.file_transfer_help_tips
import melnoto.composeapp.generated.resources.file_transfer_help_title
import melnoto.composeapp.generated.resources.ic_file_action_retry
import melnoto.composeapp.generated.resources.ic_file_toolbar_upload_new

// Card that summarises a finished batch file transfer: its overall status,
// per-state counts, the names of failed items, and the retry and dismiss buttons.
@Composable
private fun FileTransferBatchResultCard(
    result: FileTransferBatchResult,
    onRetryFailed: () -> Unit,
    onDismiss: () -> Unit
) {
    // Only failed or cancelled items count as an issue. Skipped items still give the complete
    // title and the normal colour.
    val hasIssue = result.failedCount > 0 || result.cancelledCount > 0
    val shape = RoundedCornerShape(UnraidTheme.dimens.cardRadius)
    // The shadow is drawn before the clip so it stays outside the rounded shape. The clip comes
    // before the background so the fill gets the rounded corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 4.dp,
                shape = shape,
                ambientColor = UnraidTheme.colors.cardShadow,
                spotColor = UnraidTheme.colors.cardShadow
            )
            .clip(shape)
            .background(UnraidTheme.colors.card)
            .padding(horizontal = 16.dp, vertical = 15.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(
            text = when {
                !hasIssue -> stringResource(Res.string.file_transfer_batch_complete)
                // A cancelled item labels the batch partial even when nothing failed. The failed
                // title appears only when there are failures, no cancellations and
                // isPartialFailure is false.
                result.isPartialFailure || result.cancelledCount > 0 -> stringResource(Res.string.file_transfer_batch_partial)
                else -> stringResource(Res.string.file_transfer_batch_failed)
            },
            color = if (hasIssue) UnraidTheme.colors.statusWarning else UnraidTheme.colors.statusNormal,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium
        )
        // The summary resource takes five arguments in this order: total, completed, failed,
        // skipped, cancelled. Its placeholders must keep the same order.
        Text(
            text = stringResource(
                Res.string.file_transfer_batch_summary,
                result.totalCount,
                result.completedCount,
                result.failedCount,
                result.skippedCount,
                result.cancelledCount
            ),
            color = UnraidTheme.colors.textSecondary,
            style = MaterialTheme.typography.bodySmall
        )
        // The header and the list depend on failedDisplayNames, not on failedCount. A non-zero
        // failedCount with no names shows neither.
        if (result.failedDisplayNames.isNotEmpty()) {
            Text(
                text = stringResource(Res.string.file_transfer_batch_failed_items),
                color = UnraidTheme.colors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelMedium
            )
            // Each name goes on its own line. With more than four names, the list is cut and ends
            // with an ellipsis.
            Text(
                text = result.failedDisplayNames.joinToString("\n"),
                color = UnraidTheme.colors.textSecondary,
                maxLines = 4,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Cancelled items alone never show the retry button. It appears only when at least one
            // item failed.
            if (result.failedCount > 0) {
                AppSoftButton(onClick = onRetryFailed) {
                    // The icon is decorative because the text next to it carries the button's
                    // meaning.
                    Icon(
                        painter = painterResource(Res.drawable.ic_file_action_retry),
                        contentDescription = null,
                        modifier = Modifier.size(17.dp)
                    )
                    Spacer(Modifier.width(7.dp))
                    // The failed count is passed into the label, so the button shows how many
                    // items a retry covers.
                    Text(stringResource(Res.string.file_transfer_batch_retry_failed, result.failedCount))
                }
            }
            AppTextButton(onClick = onDismiss) {
                Text(stringResource(Res.string.common_close))
            }
        }
    }
}

@Composable
private fun EmptyState(modifier: Modifier = Modifier) {
    // The box fills all the space it is given so the icon and message sit centred in it.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(Res.drawable.ic_file_toolbar_upload_new),
                contentDescription = null,
                tint = UnraidTheme.colors.textTertiary,
                modifier = Modifier.size(58.dp)
            )
            Text(
                text = stringResource(Res.string.file_transfer_empty),
                color = UnraidTheme.colors.textTertiary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

@Composable
private fun FileTransferHelp(
    visible: Boolean,
    onToggle: () -> Unit
) {
    // Clickable sits before padding, so the padded area is also tappable. Tapping anywhere in the
    // card calls onToggle.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .appCardSurface()
            .clickable(onClick = onToggle)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(Res.string.file_transfer_help_title),
            color = UnraidTheme.colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelMedium
        )
        Text(
            text = stringResource(Res.string.file_transfer_help_steps),
            color = UnraidTheme.colors.textSecondary,
            style = MaterialTheme.typography.bodySmall
        )
        // The title and steps always show. The notice and tips appear only while visible is true.
        if (visible) {
            Text(
                text = stringResource(Res.string.file_transfer_help_notice),
                color = UnraidTheme.colors.textSecondary,
                style = MaterialTheme.typography.bodySmall
            )
            Text(
                text = stringResource(Res.string.file_transfer_help_tips),
                color = UnraidTheme.colors.textSecondary,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * The background comes before the padding, so the colour also fills the padded edges.
 */
@Composable
private fun Modifier.fileFooterModifier(): Modifier = this
    .fillMaxWidth()
    .background(UnraidTheme.colors.background)
    .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 8.dp)

private const val FileGridMinCellWidthDp = 118
