package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppCardShape
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import coil3.compose.AsyncImage
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterItemStatus
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem
import kotlinx.coroutines.flow.distinctUntilChanged
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.appcenter_empty_catalog_body
import melnoto.composeapp.generated.resources.appcenter_empty_catalog_title
import melnoto.composeapp.generated.resources.appcenter_item_install
import melnoto.composeapp.generated.resources.appcenter_item_open
import melnoto.composeapp.generated.resources.appcenter_workspace_reinstall
import melnoto.composeapp.generated.resources.appcenter_workspace_update
import org.jetbrains.compose.resources.stringResource
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.Role
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.catalog.components.LiquidBottomTab
import com.kyant.backdrop.catalog.components.LiquidBottomTabs
import com.talmeza.shared.domain.appcenter.ApplicationCenterItemType
import com.talmeza.shared.domain.appcenter.ApplicationCenterSortDirection
import com.talmeza.shared.domain.appcenter.ApplicationCenterSortField
import com.talmeza.shared.domain.appcenter.ApplicationCenterSortOrder
import com.talmeza.shared.domain.appcenter.ApplicationCenterUnsupportedReason
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceFilter
import com.talmeza.shared.domain.appcenter.direction
import com.talmeza.shared.domain.appcenter.selectableField
import com.talmeza.shared.domain.appcenter.toSortOrder
import melnoto.composeapp.generated.resources.*
import org.jetbrains.compose.resources.painterResource

internal val AppCenterSectionGap: Dp = 24.dp
internal val AppCenterHeaderBottomGap: Dp = 8.dp

/** A full-width vertical gap of the given height. */
@Composable
internal fun AppCenterFillSpacer(height: Dp) {
    Spacer(Modifier.fillMaxWidth().height(height))
}

/** A centred message with an optional action, for blocking and error states. */
@Composable
internal fun ApplicationCenterStateMessage(
    title: String,
    body: String? = null,
    action: String? = null,
    onAction: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, color = UnraidTheme.colors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        body?.let { Text(it, color = UnraidTheme.colors.textSecondary, fontSize = 14.sp) }
        if (action != null && onAction != null) {
            TextButton(onClick = onAction) { Text(action) }
        }
    }
}

@Composable
internal fun ApplicationCenterEmptyState() {
    ApplicationCenterStateMessage(
        title = stringResource(Res.string.appcenter_empty_catalog_title),
        body = stringResource(Res.string.appcenter_empty_catalog_body),
    )
}

@Composable
internal fun ApplicationCenterSectionHeader(
    title: String,
    actionTitle: String? = null,
    onAction: (() -> Unit)? = null,
    actionContent: (@Composable () -> Unit)? = null,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            title,
            color = UnraidTheme.colors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.weight(1f),
        )
        if (actionTitle != null && onAction != null) {
            TextButton(onClick = onAction) { Text(actionTitle) }
        }
        actionContent?.invoke()
    }
}

/** Placeholder rows while a list loads. */
@Composable
internal fun ApplicationCenterSkeletonGroup(count: Int) {
    Column(
        modifier = Modifier.fillMaxWidth().background(UnraidTheme.colors.card, AppCardShape).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        repeat(count) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Box(Modifier.size(40.dp).background(UnraidTheme.colors.cardSubtle, RoundedCornerShape(10.dp)))
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Box(Modifier.size(width = 140.dp, height = 12.dp).background(UnraidTheme.colors.cardSubtle, RoundedCornerShape(6.dp)))
                    Box(Modifier.size(width = 90.dp, height = 9.dp).background(UnraidTheme.colors.cardSubtle, RoundedCornerShape(5.dp)))
                }
            }
        }
    }
}

/** A row of a grouped card: the card's corners and dividers follow position within count. */
@Composable
internal fun ApplicationCenterGroupedRow(
    position: Int,
    count: Int,
    title: String,
    subtitle: String?,
    imageUrl: String?,
    imagePlaceholderSeed: String,
    onClick: () -> Unit,
    trailing: (@Composable () -> Unit)? = null,
) {
    val top = if (position == 0) 16.dp else 0.dp
    val bottom = if (position == count - 1) 16.dp else 0.dp
    Column(
        Modifier
            .fillMaxWidth()
            .background(UnraidTheme.colors.card, RoundedCornerShape(top, top, bottom, bottom))
            .clickable(onClick = onClick),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().heightIn(min = 64.dp).padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Box(Modifier.size(40.dp).background(UnraidTheme.colors.cardSubtle, RoundedCornerShape(10.dp))) {
                if (imageUrl != null) {
                    AsyncImage(model = imageUrl, contentDescription = imagePlaceholderSeed, modifier = Modifier.size(40.dp))
                }
            }
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(title, color = UnraidTheme.colors.textPrimary, fontSize = 15.sp, maxLines = 1)
                subtitle?.takeIf { it.isNotBlank() }?.let {
                    Text(it, color = UnraidTheme.colors.textSecondary, fontSize = 13.sp, maxLines = 2)
                }
            }
            trailing?.invoke()
        }
        if (position < count - 1) {
            HorizontalDivider(Modifier.padding(start = 68.dp), color = UnraidTheme.colors.cardBorder)
        }
    }
}

@Composable
internal fun ApplicationCenterNavigationRow(
    index: Int,
    count: Int,
    title: String,
    subtitle: String? = null,
    value: String? = null,
    showDot: Boolean = false,
    onClick: (() -> Unit)?,
) {
    val top = if (index == 0) 16.dp else 0.dp
    val bottom = if (index == count - 1) 16.dp else 0.dp
    Column(
        Modifier
            .fillMaxWidth()
            .background(UnraidTheme.colors.card, RoundedCornerShape(top, top, bottom, bottom))
            .clickable(enabled = onClick != null) { onClick?.invoke() },
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp).padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(title, color = UnraidTheme.colors.textPrimary, fontSize = 15.sp)
                subtitle?.let { Text(it, color = UnraidTheme.colors.textSecondary, fontSize = 13.sp) }
            }
            if (showDot) Box(Modifier.size(8.dp).background(UnraidTheme.colors.brandPrimary, CircleShape))
            value?.let { Text(it, color = UnraidTheme.colors.textSecondary, fontSize = 14.sp) }
            Text("›", color = UnraidTheme.colors.textTertiary, fontSize = 18.sp)
        }
        if (index < count - 1) HorizontalDivider(Modifier.padding(start = 16.dp), color = UnraidTheme.colors.cardBorder)
    }
}

/** Install, or open management when the item is already installed. */
@Composable
internal fun ApplicationCenterInstallButton(
    item: ApplicationCenterItem,
    onInstall: () -> Unit,
    onOpenManagement: () -> Unit,
) {
    val installed = ApplicationCenterItemStatus.INSTALLED in item.statuses
    TextButton(onClick = if (installed) onOpenManagement else onInstall) {
        Text(stringResource(if (installed) Res.string.appcenter_item_open else Res.string.appcenter_item_install))
    }
}

@Composable
internal fun ApplicationCenterLoadingFooter(loading: Boolean) {
    Box(Modifier.fillMaxWidth().heightIn(min = 48.dp), contentAlignment = Alignment.Center) {
        if (loading) CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
    }
}

/** Calls onLoadMore when the list is scrolled near its end and a next page exists. */
@Composable
internal fun ApplicationCenterLoadMoreEffect(
    listState: LazyListState,
    hasNextPage: Boolean,
    isLoading: Boolean,
    onLoadMore: () -> Unit,
) {
    val currentOnLoadMore = rememberUpdatedState(onLoadMore)
    LaunchedEffect(listState, hasNextPage, isLoading) {
        if (!hasNextPage || isLoading) return@LaunchedEffect
        snapshotFlow {
            val info = listState.layoutInfo
            (info.visibleItemsInfo.lastOrNull()?.index ?: -1) to info.totalItemsCount
        }
            .distinctUntilChanged()
            .collect(ApplicationCenterLoadMoreNearEndCollector { currentOnLoadMore.value() })
    }
}

/** One workspace item: name, summary and its primary action, or a checkbox while selecting. */
@Composable
internal fun ApplicationCenterWorkspaceItemCard(
    item: ApplicationCenterWorkspaceItem,
    selectionMode: Boolean,
    isLast: Boolean,
    onOpenDetail: () -> Unit,
    onInstallAction: () -> Unit,
    onOpenManagement: () -> Unit,
    onToggleSelection: () -> Unit,
    onRemoveRecord: () -> Unit,
    onUnpin: () -> Unit,
    selected: Boolean = false,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(UnraidTheme.colors.card, AppCardShape)
            .clickable(onClick = if (selectionMode) onToggleSelection else onOpenDetail),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            if (selectionMode) Checkbox(checked = selected, onCheckedChange = { onToggleSelection() })
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(item.item.name, color = UnraidTheme.colors.textPrimary, fontSize = 15.sp, maxLines = 1)
                if (item.item.summary.isNotBlank()) {
                    Text(item.item.summary, color = UnraidTheme.colors.textSecondary, fontSize = 13.sp, maxLines = 2)
                }
            }
            if (!selectionMode) {
                when (item.primaryAction(installEnabled = true)) {
                    ApplicationCenterWorkspacePrimaryAction.UPDATE -> TextButton(onClick = onInstallAction) {
                        Text(stringResource(Res.string.appcenter_workspace_update))
                    }
                    ApplicationCenterWorkspacePrimaryAction.REINSTALL -> TextButton(onClick = onInstallAction) {
                        Text(stringResource(Res.string.appcenter_workspace_reinstall))
                    }
                    ApplicationCenterWorkspacePrimaryAction.INSTALL -> TextButton(onClick = onInstallAction) {
                        Text(stringResource(Res.string.appcenter_item_install))
                    }
                    ApplicationCenterWorkspacePrimaryAction.OPEN_MANAGEMENT -> TextButton(onClick = onOpenManagement) {
                        Text(stringResource(Res.string.appcenter_item_open))
                    }
                    null -> Unit
                }
            }
        }
        if (!isLast) HorizontalDivider(Modifier.padding(start = 16.dp), color = UnraidTheme.colors.cardBorder)
    }
}

/** The workspace filter choices, as pills. */
internal typealias ApplicationCenterFilterPill = ApplicationCenterWorkspaceFilter

internal fun isFilterPinned(filterPinned: State<Boolean>): Boolean = filterPinned.value

/** One pill per workspace filter; a known count is shown after the label. Hidden while pinned. */
@Composable
internal fun ApplicationCenterFilterPillRow(
    selected: ApplicationCenterWorkspaceFilter,
    counts: Map<ApplicationCenterWorkspaceFilter, Int>,
    pinned: Boolean,
    onSelect: (ApplicationCenterFilterPill) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().alpha(if (pinned) 0f else 1f),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ApplicationCenterWorkspaceFilter.entries.forEach { filter ->
            val active = filter == selected
            val label = stringResource(filter.labelResource())
            Text(
                text = counts[filter]?.let { "$label $it" } ?: label,
                modifier = Modifier
                    .clip(CircleShape)
                    .background(if (active) UnraidTheme.colors.brandPrimary else UnraidTheme.colors.cardSubtle)
                    .clickable(enabled = !pinned, role = Role.Tab) { onSelect(filter) }
                    .padding(horizontal = 14.dp, vertical = 7.dp),
                color = if (active) UnraidTheme.colors.onInverseSurface else UnraidTheme.colors.textSecondary,
                fontSize = 13.sp,
                fontWeight = if (active) FontWeight.SemiBold else FontWeight.Medium,
            )
        }
    }
}

/** A small pill-shaped action button used at the end of list rows. */
@Composable
internal fun ApplicationCenterCompactAction(
    label: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    Text(
        text = label,
        modifier = Modifier
            .clip(CircleShape)
            .background(UnraidTheme.colors.cardSubtle)
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        color = if (enabled) UnraidTheme.colors.brandPrimary else UnraidTheme.colors.textTertiary,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
        maxLines = 1,
    )
}

/** The item's icon, loaded from the first usable icon address, on a rounded placeholder. */
@Composable
internal fun ApplicationCenterItemIcon(
    item: ApplicationCenterItem,
    size: Dp,
) {
    val url = remember(item.iconUrl) { resolveApplicationCenterIconUrls(item.iconUrl).firstOrNull() }
    Box(
        Modifier.size(size).clip(RoundedCornerShape(size / 4)).background(UnraidTheme.colors.cardSubtle),
        contentAlignment = Alignment.Center,
    ) {
        if (url != null) {
            AsyncImage(model = url, contentDescription = item.name, modifier = Modifier.size(size))
        }
    }
}

private fun ApplicationCenterItemStatus.presentation(colors: cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidColors): ApplicationCenterStatusPresentation =
    when (this) {
        ApplicationCenterItemStatus.INSTALLED -> ApplicationCenterStatusPresentation(Res.string.appcenter_status_installed, colors.statusNormal)
        ApplicationCenterItemStatus.STOPPED -> ApplicationCenterStatusPresentation(Res.string.appcenter_status_stopped, colors.statusNeutral)
        ApplicationCenterItemStatus.UPDATE_AVAILABLE -> ApplicationCenterStatusPresentation(Res.string.appcenter_status_update, colors.brandPrimary)
        ApplicationCenterItemStatus.INCOMPATIBLE -> ApplicationCenterStatusPresentation(Res.string.appcenter_status_incompatible, colors.statusCritical)
        ApplicationCenterItemStatus.DEPRECATED -> ApplicationCenterStatusPresentation(Res.string.appcenter_status_deprecated, colors.statusWarning)
        ApplicationCenterItemStatus.BLACKLISTED -> ApplicationCenterStatusPresentation(Res.string.appcenter_status_blacklisted, colors.statusCritical)
        ApplicationCenterItemStatus.OFFICIAL -> ApplicationCenterStatusPresentation(Res.string.appcenter_status_official, colors.statusInfo)
        ApplicationCenterItemStatus.BETA -> ApplicationCenterStatusPresentation(Res.string.appcenter_status_beta, colors.statusWarning)
        ApplicationCenterItemStatus.TRUSTED -> ApplicationCenterStatusPresentation(Res.string.appcenter_status_trusted, colors.statusInfo)
        ApplicationCenterItemStatus.PINNED -> ApplicationCenterStatusPresentation(Res.string.appcenter_status_pinned, colors.textSecondary)
    }

/** The item's statuses as short coloured labels, in the enum's order. */
@Composable
internal fun ApplicationCenterItemStatusLine(item: ApplicationCenterItem) {
    val colors = UnraidTheme.colors
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        ApplicationCenterItemStatus.entries.filter { it in item.statuses }.forEach { status ->
            val presentation = status.presentation(colors)
            Text(stringResource(presentation.label), color = presentation.color, fontSize = 11.sp, fontWeight = FontWeight.Medium, maxLines = 1)
        }
    }
}

@Composable
internal fun ApplicationCenterItemType.displayLabel(): String = stringResource(
    when (this) {
        ApplicationCenterItemType.DOCKER -> Res.string.appcenter_type_docker
        ApplicationCenterItemType.PLUGIN -> Res.string.appcenter_type_plugin
        ApplicationCenterItemType.DRIVER -> Res.string.appcenter_type_driver
        ApplicationCenterItemType.LANGUAGE -> Res.string.appcenter_type_language
        ApplicationCenterItemType.UNKNOWN -> Res.string.appcenter_type_unknown
    },
)

@Composable
internal fun ApplicationCenterUnsupportedReason.displayLabel(): String = stringResource(
    when (this) {
        ApplicationCenterUnsupportedReason.ALREADY_INSTALLED -> Res.string.appcenter_execution_unsupported_installed
        ApplicationCenterUnsupportedReason.LANGUAGE_PACK -> Res.string.appcenter_execution_unsupported_language
        ApplicationCenterUnsupportedReason.INCOMPATIBLE -> Res.string.appcenter_execution_unsupported_incompatible
        ApplicationCenterUnsupportedReason.DEPRECATED -> Res.string.appcenter_execution_unsupported_deprecated
        ApplicationCenterUnsupportedReason.BLACKLISTED -> Res.string.appcenter_execution_unsupported_blacklisted
        ApplicationCenterUnsupportedReason.MISSING_INSTALL_REFERENCE -> Res.string.appcenter_execution_unsupported_reference
        ApplicationCenterUnsupportedReason.UNKNOWN_TYPE -> Res.string.appcenter_execution_unsupported_unknown
    },
)

/** Below a workspace page: progress while the next page loads, else the error with a retry. */
@Composable
internal fun ApplicationCenterPageFooter(
    state: ApplicationCenterWorkspaceUiState,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier.heightIn(min = 48.dp), contentAlignment = Alignment.Center) {
        if (state.loadingMore) {
            CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
        } else if (state.error != null) {
            TextButton(onClick = onRetry) { Text(stringResource(Res.string.appcenter_retry)) }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PullRefreshBox(
    modifier: Modifier = Modifier,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    PullToRefreshBox(isRefreshing = isRefreshing, onRefresh = onRefresh, modifier = modifier, content = content)
}

/** The lazy list of the application center pages; scrollKey names the list's current content. */
@Composable
internal fun ApplicationCenterLazyContainer(
    modifier: Modifier = Modifier,
    scrollKey: Any? = null,
    state: LazyListState,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: LazyListScope.() -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        content = content,
    )
}

/** What a page shows while access is not READY: a skeleton, or the blocking message and its action. */
@Composable
internal fun ApplicationCenterAccessStateContent(
    accessState: ApplicationCenterUiState,
    onRetryAccess: () -> Unit,
    onOpenPluginManagement: () -> Unit,
    onRequestCredential: () -> Unit,
    topNavigationPadding: Dp,
    bottomContentPadding: Dp,
    modifier: Modifier = Modifier,
) {
    when (accessState.accessState) {
        ApplicationCenterAccessState.LOADING -> ApplicationCenterRootSkeleton(
            topNavigationPadding = topNavigationPadding,
            bottomPadding = bottomContentPadding,
        )
        ApplicationCenterAccessState.PLUGIN_REQUIRED -> ApplicationCenterStateMessage(
            title = stringResource(Res.string.appcenter_plugin_required_title),
            body = stringResource(Res.string.appcenter_plugin_required_body),
            action = stringResource(Res.string.appcenter_plugin_required_action),
            onAction = onOpenPluginManagement,
            modifier = modifier,
        )
        ApplicationCenterAccessState.CREDENTIAL_REQUIRED -> ApplicationCenterStateMessage(
            title = stringResource(Res.string.appcenter_credential_required_title),
            body = stringResource(Res.string.appcenter_credential_required_body),
            action = stringResource(Res.string.appcenter_credential_required_action),
            onAction = onRequestCredential,
            modifier = modifier,
        )
        ApplicationCenterAccessState.ERROR -> ApplicationCenterStateMessage(
            title = stringResource(Res.string.appcenter_error_title),
            body = stringResource(Res.string.appcenter_error_body),
            action = stringResource(Res.string.appcenter_retry),
            onAction = onRetryAccess,
            modifier = modifier,
        )
        ApplicationCenterAccessState.READY -> Unit
    }
}

@Composable
internal fun ApplicationCenterSearchField(
    query: String,
    placeholder: String,
    onQueryChange: (String) -> Unit,
) {
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text(placeholder) },
        leadingIcon = {
            Image(
                painter = painterResource(Res.drawable.ic_appcenter_search),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                colorFilter = ColorFilter.tint(UnraidTheme.colors.textSecondary),
            )
        },
        singleLine = true,
        shape = RoundedCornerShape(14.dp),
    )
}

private fun ApplicationCenterSortField.labelResource() = when (this) {
    ApplicationCenterSortField.NAME -> Res.string.appcenter_sort_name
    ApplicationCenterSortField.DOWNLOADS_LAST_MONTH -> Res.string.appcenter_sort_trending
    ApplicationCenterSortField.DOWNLOADS_TOTAL -> Res.string.appcenter_sort_downloads
    ApplicationCenterSortField.DATE_ADDED -> Res.string.appcenter_sort_updated_date
}

private fun ApplicationCenterSortDirection.labelResource() = when (this) {
    ApplicationCenterSortDirection.ASCENDING -> Res.string.appcenter_sort_ascending
    ApplicationCenterSortDirection.DESCENDING -> Res.string.appcenter_sort_descending
}

@Composable
private fun ApplicationCenterSortOrder.label(): String {
    val field = selectableField
    return when {
        this == ApplicationCenterSortOrder.NAME_ASCENDING -> stringResource(Res.string.appcenter_sort_name_ascending)
        this == ApplicationCenterSortOrder.NAME_DESCENDING -> stringResource(Res.string.appcenter_sort_name_descending)
        field != null -> stringResource(field.labelResource()) + " · " + stringResource(direction.labelResource())
        this == ApplicationCenterSortOrder.SPOTLIGHT -> stringResource(Res.string.appcenter_sort_spotlight)
        this == ApplicationCenterSortOrder.TOP_TRENDING -> stringResource(Res.string.appcenter_sort_trending)
        this == ApplicationCenterSortOrder.TOP_PERFORMING -> stringResource(Res.string.appcenter_sort_top_performing)
        this == ApplicationCenterSortOrder.RANDOM -> stringResource(Res.string.appcenter_sort_random)
        else -> stringResource(Res.string.appcenter_sort_downloads)
    }
}

/** The current sort order; its menu picks a sort field and a direction. */
@Composable
internal fun ApplicationCenterSortControl(
    selected: ApplicationCenterSortOrder,
    loading: Boolean,
    onSelected: (ApplicationCenterSortOrder) -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }
    val field = selected.selectableField ?: ApplicationCenterSortField.NAME
    val direction = if (selected.selectableField != null) selected.direction else ApplicationCenterSortDirection.ASCENDING
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (loading) CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
        Box {
            TextButton(onClick = { expanded = true }) { Text(selected.label(), maxLines = 1) }
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                Text(
                    stringResource(Res.string.appcenter_sort_title),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    color = UnraidTheme.colors.textSecondary,
                    fontSize = 12.sp,
                )
                ApplicationCenterSortField.entries.forEach { option ->
                    DropdownMenuItem(
                        text = { Text(stringResource(option.labelResource())) },
                        onClick = {
                            expanded = false
                            onSelected(option.toSortOrder(direction))
                        },
                        trailingIcon = if (option == field && selected.selectableField != null) {
                            { Text("✓") }
                        } else {
                            null
                        },
                    )
                }
                HorizontalDivider(color = UnraidTheme.colors.cardBorder)
                ApplicationCenterSortDirection.entries.forEach { option ->
                    DropdownMenuItem(
                        text = { Text(stringResource(option.labelResource())) },
                        onClick = {
                            expanded = false
                            onSelected(field.toSortOrder(option))
                        },
                        trailingIcon = if (option == direction && selected.selectableField != null) {
                            { Text("✓") }
                        } else {
                            null
                        },
                    )
                }
            }
        }
    }
}

/** The floating tab bar of the application center root; the My tab carries a dot when action is needed. */
@Composable
internal fun ApplicationCenterBottomNavigation(
    selectedTab: ApplicationCenterRootTab,
    actionItemCount: Int?,
    actionRequired: Boolean,
    backdrop: Backdrop,
    contentBottomPadding: Dp,
    onSelectTab: (ApplicationCenterRootTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    val showActionDot = actionRequired || (actionItemCount ?: 0) > 0
    LiquidBottomTabs(
        selectedTabIndex = remember(selectedTab) { { selectedTab.ordinal } },
        onTabSelected = { index -> onSelectTab(ApplicationCenterRootTab.entries[index]) },
        backdrop = backdrop,
        tabsCount = ApplicationCenterRootTab.entries.size,
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, bottom = contentBottomPadding + 14.dp),
        selectedTabColor = UnraidTheme.colors.brandPrimary,
    ) {
        ApplicationCenterRootTab.entries.forEach { tab ->
            val tint = if (tab == selectedTab) UnraidTheme.colors.brandPrimary else UnraidTheme.colors.textSecondary
            LiquidBottomTab(
                onClick = { onSelectTab(tab) },
                index = tab.ordinal,
                selected = tab == selectedTab,
            ) {
                Box {
                    Image(
                        painter = painterResource(
                            when (tab) {
                                ApplicationCenterRootTab.DISCOVER -> Res.drawable.ic_appcenter_discover
                                ApplicationCenterRootTab.CATEGORIES -> Res.drawable.ic_appcenter_categories
                                ApplicationCenterRootTab.SEARCH -> Res.drawable.ic_appcenter_search
                                ApplicationCenterRootTab.MY -> Res.drawable.ic_appcenter_my
                            },
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(23.dp),
                        colorFilter = ColorFilter.tint(tint),
                    )
                    if (tab == ApplicationCenterRootTab.MY && showActionDot) {
                        Box(
                            Modifier.size(6.dp).align(Alignment.TopEnd).offset(x = 5.dp)
                                .background(UnraidTheme.colors.statusCritical, CircleShape),
                        )
                    }
                }
                Text(
                    stringResource(
                        when (tab) {
                            ApplicationCenterRootTab.DISCOVER -> Res.string.appcenter_tab_discover
                            ApplicationCenterRootTab.CATEGORIES -> Res.string.appcenter_tab_categories
                            ApplicationCenterRootTab.SEARCH -> Res.string.appcenter_tab_search
                            ApplicationCenterRootTab.MY -> Res.string.appcenter_tab_my
                        },
                    ),
                    color = tint,
                    fontSize = 11.sp,
                    lineHeight = 14.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                )
            }
        }
    }
}
