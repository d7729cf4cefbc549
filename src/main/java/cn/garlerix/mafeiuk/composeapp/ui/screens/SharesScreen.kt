/*
 * Renders the shares screen by placing a single SharesCard inside the shared AppScreenLayout.
 * Refresh is enabled only when a server is active, nothing is loading, and authorization is
 * neither busy nor expired. The card receives the same auth state, so it can show the busy or
 * expired status itself.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import cn.garlerix.mafeiuk.composeapp.ui.auth.isAuthorizationBusy
import cn.garlerix.mafeiuk.composeapp.ui.shares.SharesCard
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.SharesUiState

import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.domain.server.ServerProfile

@Composable
fun SharesScreen(
    uiState: SharesUiState,
    authState: AuthState,
    onRefresh: () -> Unit,
    onAuthorize: (ServerProfile?) -> Unit,
    topNavigationPadding: Dp = 0.dp,
    bottomNavigationPadding: Dp = 0.dp,
) {
    // Any one of these conditions disables refresh. For example, an Expired auth state turns
    // refresh off even when a server is active and nothing is loading.
    val actionsEnabled = uiState.activeServer != null &&
        !uiState.isLoading &&
        !authState.isAuthorizationBusy() &&
        authState != AuthState.Expired
    // Keyed on all four inputs, so the same content lambda instance is reused across
    // recompositions until the state or one of the callbacks changes.
    val sharesCard = remember(uiState, authState, onRefresh, onAuthorize) {
        { scope: LazyListScope ->
            scope.item {
                SharesCard(
                    uiState = uiState,
                    isAuthorizationBusy = authState.isAuthorizationBusy(),
                    authorizationExpired = authState == AuthState.Expired,
                    onRefresh = onRefresh,
                    onAuthorize = onAuthorize,
                )
            }
        }
    }
    AppScreenLayout(
        topNavigationPadding = topNavigationPadding,
        bottomNavigationPadding = bottomNavigationPadding,
        isLoading = uiState.isLoading,
        refreshEnabled = actionsEnabled,
        onRefresh = onRefresh,
        content = sharesCard,
    )
}
