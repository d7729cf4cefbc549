/*
 * Wraps content in a pull-to-refresh box whose spinner stays up from the user's pull until the
 * caller's isLoading flag is seen to go true and then false, or until a timeout if loading never
 * starts. The gesture callback sets userRefreshActive and calls onRefresh, and two effects watch
 * that flag and isLoading to clear it. With showLoadingIndicator set, any load also shows the
 * spinner.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import kotlinx.coroutines.delay

/**
 * How long a pull waits for isLoading to become true before the spinner is dropped.
 */
private const val RefreshStartTimeoutMillis = 1500L
private val RefreshIndicatorSpacing = 8.dp

@Composable
fun AppPullToRefresh(
    isLoading: Boolean,
    showLoadingIndicator: Boolean = false,
    enabled: Boolean,
    onRefresh: () -> Unit,
    indicatorTopPadding: Dp,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    val state = rememberPullToRefreshState()
    var userRefreshActive by remember { mutableStateOf(false) }
    var observedLoading by remember { mutableStateOf(false) }
    // The delayed coroutine below reads these after its wait, so it sees current values rather
    // than the ones from when it launched.
    val latestIsLoading by rememberUpdatedState(isLoading)
    val latestObservedLoading by rememberUpdatedState(observedLoading)
    // Example: with showLoadingIndicator false, a background load with no pull leaves the spinner
    // hidden, while after a pull it shows until the user refresh ends.
    val indicatorRefreshing = userRefreshActive || (showLoadingIndicator && isLoading)

    // Ends a user-started refresh once loading has been seen to start and finish.
    LaunchedEffect(isLoading, userRefreshActive) {
        if (!userRefreshActive) {
            observedLoading = false
        } else if (isLoading) {
            observedLoading = true
        } else if (observedLoading) {
            userRefreshActive = false
            observedLoading = false
        }
    }

    // Gives up on a user-started refresh if loading never began within the timeout.
    LaunchedEffect(userRefreshActive) {
        if (!userRefreshActive) return@LaunchedEffect
        delay(RefreshStartTimeoutMillis)
        if (!latestIsLoading && !latestObservedLoading) {
            userRefreshActive = false
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .pullToRefresh(
                isRefreshing = indicatorRefreshing,
                state = state,
                enabled = enabled && !indicatorRefreshing,
                onRefresh = {
                    if (enabled && !userRefreshActive) {
                        // Cleared first so a true left over from earlier cannot end this refresh
                        // before its own load is seen.
                        observedLoading = false
                        userRefreshActive = true
                        onRefresh()
                    }
                },
            ),
    ) {
        content()
        // Placed after content so it draws on top, offset below the given top padding plus the
        // spacing.
        PullToRefreshDefaults.Indicator(
            state = state,
            isRefreshing = indicatorRefreshing,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = indicatorTopPadding + RefreshIndicatorSpacing),
            containerColor = UnraidTheme.colors.card,
            color = UnraidTheme.colors.brandPrimary,
        )
    }
}
