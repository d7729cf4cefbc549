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
    body: String,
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
        Text(body, color = UnraidTheme.colors.textSecondary, fontSize = 14.sp)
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
    onClick: () -> Unit,
) {
    val top = if (index == 0) 16.dp else 0.dp
    val bottom = if (index == count - 1) 16.dp else 0.dp
    Column(
        Modifier
            .fillMaxWidth()
            .background(UnraidTheme.colors.card, RoundedCornerShape(top, top, bottom, bottom))
            .clickable(onClick = onClick),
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
            .collect(ApplicationCenterComponentsApplicationCenterLoadMoreEffectClosure1x1x2 { currentOnLoadMore.value() })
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
