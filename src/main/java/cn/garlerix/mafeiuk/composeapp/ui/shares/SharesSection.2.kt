package cn.garlerix.mafeiuk.composeapp.ui.shares

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.SharesUiState
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.shares_active_server
import melnoto.composeapp.generated.resources.shares_no_server
import melnoto.composeapp.generated.resources.shares_title

/**
 * Header for the shares page: a bold title line, then one line naming the active server, or a
 * no-server message when none is selected.
 */
@Composable
private fun SharesPageHeader(uiState: SharesUiState) {
    // The 2.dp spacing keeps the subtitle close under the title so the two read as a single
    // header.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        Text(
            text = stringResource(Res.string.shares_title),
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
            color = UnraidTheme.colors.textPrimary
        )
        // A null activeServer falls through the elvis to the no-server string; otherwise the
        // server name fills the placeholder in shares_active_server.
        val serverText = uiState.activeServer?.let { activeServer ->
            stringResource(Res.string.shares_active_server, activeServer.name)
        } ?: stringResource(Res.string.shares_no_server)
        Text(
            text = serverText,
            style = MaterialTheme.typography.bodyMedium,
            color = UnraidTheme.colors.textSecondary
        )
    }
}
