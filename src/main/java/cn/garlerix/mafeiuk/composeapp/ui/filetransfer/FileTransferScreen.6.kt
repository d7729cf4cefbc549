package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.filetransfer.FileTransferDirection
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.file_transfer_empty_body
import melnoto.composeapp.generated.resources.file_transfer_empty_download
import melnoto.composeapp.generated.resources.file_transfer_empty_upload
import melnoto.composeapp.generated.resources.file_transfer_loading
import melnoto.composeapp.generated.resources.file_transfer_tab_download
import melnoto.composeapp.generated.resources.file_transfer_tab_upload
import melnoto.composeapp.generated.resources.ic_file_action_download
import melnoto.composeapp.generated.resources.ic_file_action_upload

@Composable
private fun FileTransferLoadingState() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 48.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // No progress value is passed, so the bar is indeterminate while the amount of work is
        // unknown.
        LinearProgressIndicator(
            modifier = Modifier.width(120.dp),
            color = UnraidTheme.colors.brandPrimary,
            trackColor = UnraidTheme.colors.cardSubtle,
        )
        Text(
            text = stringResource(Res.string.file_transfer_loading),
            color = UnraidTheme.colors.textSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
private fun FileTransferEmptyState(
    direction: FileTransferDirection,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 54.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only UPLOAD gets the upload icon, and every other direction falls to the download icon.
        // This if/else keeps compiling when a direction is added, unlike the `when` in emptyTitle.
        Image(
            painter = painterResource(
                if (direction == FileTransferDirection.UPLOAD) {
                    Res.drawable.ic_file_action_upload
                } else {
                    Res.drawable.ic_file_action_download
                },
            ),
            contentDescription = null,
            modifier = Modifier.size(38.dp),
            colorFilter = ColorFilter.tint(UnraidTheme.colors.textTertiary),
        )
        Text(
            text = direction.emptyTitle(),
            color = UnraidTheme.colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium,
        )
        Text(
            text = stringResource(Res.string.file_transfer_empty_body),
            color = UnraidTheme.colors.textSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
private fun FileTransferDirection.tabLabel(): String {
    // Like emptyTitle, this exhaustive `when` needs a label for every direction before it
    // compiles.
    return stringResource(
        when (this) {
            FileTransferDirection.UPLOAD -> Res.string.file_transfer_tab_upload
            FileTransferDirection.DOWNLOAD -> Res.string.file_transfer_tab_download
        },
    )
}

@Composable
private fun FileTransferDirection.emptyTitle(): String {
    // The `when` has no else branch, so it must cover every direction, and a new direction stops
    // compilation here until it gets a title.
    return stringResource(
        when (this) {
            FileTransferDirection.UPLOAD -> Res.string.file_transfer_empty_upload
            FileTransferDirection.DOWNLOAD -> Res.string.file_transfer_empty_download
        },
    )
}
