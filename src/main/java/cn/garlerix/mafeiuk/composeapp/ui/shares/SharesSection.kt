package cn.garlerix.mafeiuk.composeapp.ui.shares

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.auth.resolveAuthErrorMessage
import cn.garlerix.mafeiuk.composeapp.ui.common.AuthorizationRequiredNotice
import cn.garlerix.mafeiuk.composeapp.ui.common.ErrorRetryNotice
import cn.garlerix.mafeiuk.composeapp.ui.common.ServerCapabilitySupportNotice
import cn.garlerix.mafeiuk.composeapp.ui.common.isServerCapabilityIssue
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.requiresAuthorization
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.SharesUiState
import com.talmeza.shared.domain.server.ServerProfile
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.section_stale_data_notice
import melnoto.composeapp.generated.resources.shares_authorize_required
import melnoto.composeapp.generated.resources.shares_empty_body
import melnoto.composeapp.generated.resources.shares_loading
import melnoto.composeapp.generated.resources.shares_no_server
import melnoto.composeapp.generated.resources.shares_refreshing
import melnoto.composeapp.generated.resources.shares_title

// Picks what the shares section shows for the current state.
@Composable
fun SharesCard(
    uiState: SharesUiState,
    isAuthorizationBusy: Boolean,
    authorizationExpired: Boolean,
    onRefresh: () -> Unit,
    onAuthorize: (ServerProfile) -> Unit,
    showPageHeader: Boolean = false
) {
    // An expired session counts as needing authorization even when no error is present, so the
    // authorize prompt can appear with a null error.
    val requiresAuthorization = authorizationExpired || uiState.error?.requiresAuthorization() == true

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        // The header is drawn above every state, including the no-server case.
        if (showPageHeader) {
            SharesPageHeader(uiState = uiState)
        }

        when {
            uiState.activeServer == null -> {
                SharesMessageCard(message = stringResource(Res.string.shares_no_server))
            }

            // Order matters: loading is checked before authorization and error, so a first load
            // that hasn't returned a summary yet shows the loading card even if a stale error or
            // expired flag is set.
            uiState.summary == null && uiState.isLoading -> {
                SharesMessageCard(message = stringResource(Res.string.shares_loading))
            }

            // Reached only when nothing is loading and no summary exists, so the authorize notice
            // replaces the whole card instead of sitting under data.
            uiState.summary == null && requiresAuthorization -> {
                AuthorizationRequiredNotice(
                    message = stringResource(Res.string.shares_authorize_required),
                    server = uiState.activeServer,
                    isBusy = isAuthorizationBusy,
                    onAuthorize = onAuthorize
                )
            }

            uiState.summary == null && uiState.error != null -> {
                // Smart-cast to non-null by the branch condition; capability problems get their
                // own notice instead of a generic retry.
                val errorMessage = uiState.error
                if (errorMessage.isServerCapabilityIssue()) {
                    ServerCapabilitySupportNotice(
                        section = stringResource(Res.string.shares_title),
                        server = uiState.activeServer,
                        error = errorMessage,
                        onAction = onRefresh,
                        isActionEnabled = !isAuthorizationBusy
                    )
                } else {
                    ErrorRetryNotice(
                        message = errorMessage.resolveAuthErrorMessage(),
                        onRetry = onRefresh,
                        retryEnabled = !isAuthorizationBusy
                    )
                }
            }

            // No summary, not loading and no error: the server answered but there is nothing to
            // show, so the empty message is used.
            uiState.summary == null -> {
                SharesMessageCard(message = stringResource(Res.string.shares_empty_body))
            }

            else -> {
                // Once a summary exists it is always drawn, and loading or error only add notices
                // below it with the stale-data hint.
                SharesSummaryContent(summary = uiState.summary)

                if (uiState.isLoading) {
                    Text(
                        text = stringResource(Res.string.shares_refreshing),
                        color = UnraidTheme.colors.textSecondary,
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // When authorization is needed but error is null (expired flag only), this block
                // is skipped, so no authorize prompt appears under existing data.
                uiState.error?.let { error ->
                    if (requiresAuthorization) {
                        AuthorizationRequiredNotice(
                            message = error.resolveAuthErrorMessage(),
                            server = uiState.activeServer,
                            isBusy = isAuthorizationBusy,
                            onAuthorize = onAuthorize,
                            previousDataMessage = stringResource(Res.string.section_stale_data_notice)
                        )
                    } else if (error.isServerCapabilityIssue()) {
                        ServerCapabilitySupportNotice(
                            section = stringResource(Res.string.shares_title),
                            server = uiState.activeServer,
                            error = error,
                            onAction = onRefresh,
                            isActionEnabled = !isAuthorizationBusy,
                            previousDataMessage = stringResource(Res.string.section_stale_data_notice)
                        )
                    } else {
                        ErrorRetryNotice(
                            message = error.resolveAuthErrorMessage(),
                            onRetry = onRefresh,
                            retryEnabled = !isAuthorizationBusy,
                            previousDataMessage = stringResource(Res.string.section_stale_data_notice)
                        )
                    }
                }
            }
        }
    }
}
