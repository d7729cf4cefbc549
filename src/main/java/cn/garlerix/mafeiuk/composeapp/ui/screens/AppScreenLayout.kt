/*
 * Places a LazyColumn inside AppPullToRefresh on the app page background. It adds fixed screen
 * margins to the navigation insets to get the list's default content padding.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.appPageBackground

/**
 * These are defaults only; a caller-supplied contentPadding skips them. With a 56dp
 * topNavigationPadding and no extra padding, the top padding comes to 20 + 56 = 76dp.
 */
private val ScreenHorizontalPadding = 20.dp
private val ScreenTopPadding = 20.dp
private val ScreenBottomPadding = 28.dp
private val ScreenSectionSpacing = 12.dp

/**
 * 主导航页面统一布局。
 *
 * 页面正文交给 [content] 自由编排，外层只负责顶部与底部留白和刷新容器。
 */
@Composable
fun AppScreenLayout(
    topNavigationPadding: Dp = 0.dp,
    bottomNavigationPadding: Dp = 0.dp,
    additionalTopContentPadding: Dp = 0.dp,
    additionalBottomContentPadding: Dp = 0.dp,
    isLoading: Boolean = false,
    showLoadingIndicator: Boolean = false,
    refreshEnabled: Boolean = false,
    onRefresh: (() -> Unit)? = null,
    listState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(
        start = ScreenHorizontalPadding,
        top = ScreenTopPadding + topNavigationPadding + additionalTopContentPadding,
        end = ScreenHorizontalPadding,
        bottom = ScreenBottomPadding + bottomNavigationPadding + additionalBottomContentPadding,
    ),
    content: LazyListScope.() -> Unit,
) {
    // Refresh is enabled only when refreshEnabled is true and a callback exists; the empty lambda
    // only fills the non-null parameter. The indicator is offset by topNavigationPadding alone,
    // not by additionalTopContentPadding.
    AppPullToRefresh(
        isLoading = isLoading,
        showLoadingIndicator = showLoadingIndicator,
        enabled = refreshEnabled && onRefresh != null,
        onRefresh = onRefresh ?: {},
        indicatorTopPadding = topNavigationPadding,
        modifier = Modifier.appPageBackground(),
    ) {
        // spacedBy puts 12dp only between items; the space before the first item and after the
        // last comes from contentPadding.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(ScreenSectionSpacing),
            content = content,
        )
    }
}
