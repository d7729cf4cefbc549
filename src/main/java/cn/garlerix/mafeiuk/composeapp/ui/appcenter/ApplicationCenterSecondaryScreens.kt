package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppOperationResultDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.appPageBackground
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterItemStatus
import com.talmeza.shared.domain.appcenter.ApplicationCenterSortOrder
import com.talmeza.shared.domain.appcenter.unsupportedInstallReason
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.appcenter_action_failed
import melnoto.composeapp.generated.resources.appcenter_catalog_count
import melnoto.composeapp.generated.resources.appcenter_detail_author
import melnoto.composeapp.generated.resources.appcenter_detail_clear_favourite
import melnoto.composeapp.generated.resources.appcenter_detail_description
import melnoto.composeapp.generated.resources.appcenter_detail_information
import melnoto.composeapp.generated.resources.appcenter_detail_no_description
import melnoto.composeapp.generated.resources.appcenter_detail_open_management
import melnoto.composeapp.generated.resources.appcenter_detail_pin
import melnoto.composeapp.generated.resources.appcenter_detail_repository
import melnoto.composeapp.generated.resources.appcenter_detail_set_favourite
import melnoto.composeapp.generated.resources.appcenter_detail_support
import melnoto.composeapp.generated.resources.appcenter_detail_type
import melnoto.composeapp.generated.resources.appcenter_detail_unavailable_action
import melnoto.composeapp.generated.resources.appcenter_detail_unpin
import melnoto.composeapp.generated.resources.appcenter_error_body
import melnoto.composeapp.generated.resources.appcenter_error_title
import melnoto.composeapp.generated.resources.appcenter_item_install
import melnoto.composeapp.generated.resources.appcenter_repository_favourite
import melnoto.composeapp.generated.resources.appcenter_retry
import melnoto.composeapp.generated.resources.appcenter_search_repository_hint
import org.jetbrains.compose.resources.stringResource

/**
 * The catalog of one query or category: loads it once access is READY, pages on scroll, and lets
 * the user change the sort order, open an item or install it.
 */
@Composable
fun ApplicationCenterCatalogScreen(
    state: ApplicationCenterUiState,
    initialSearch: String,
    initialCategoryId: String?,
    initialTitle: String,
    initialSortOrder: ApplicationCenterSortOrder,
    onLoadCatalog: (String, String?, ApplicationCenterSortOrder) -> Unit,
    onSortOrderChanged: (ApplicationCenterSortOrder) -> Unit,
    onRetryAccess: () -> Unit,
    onRetry: () -> Unit,
    onLoadMore: () -> Unit,
    onItemSelected: (String) -> Unit,
    onInstall: (ApplicationCenterItem) -> Unit,
    onManage: (ApplicationCenterItem) -> Unit,
    onOpenPlugins: () -> Unit,
    onRequestWebGui: () -> Unit,
    topContentPadding: Dp = 0.dp,
) {
    val listState = rememberLazyListState()
    LaunchedEffect(state.profileId, state.accessState, initialSearch, initialCategoryId, initialSortOrder) {
        if (state.profileId != null && state.accessState == ApplicationCenterAccessState.READY) {
            onLoadCatalog(initialSearch, initialCategoryId, initialSortOrder)
        }
    }
    ApplicationCenterLoadMoreEffect(
        listState = listState,
        hasNextPage = state.catalogHasNextPage,
        isLoading = state.catalogLoading || state.catalogLoadingMore,
        onLoadMore = onLoadMore,
    )
    Box(Modifier.fillMaxSize().appPageBackground()) {
        if (state.accessState != ApplicationCenterAccessState.READY) {
            ApplicationCenterAccessStateContent(
                accessState = state,
                onRetryAccess = onRetryAccess,
                onOpenPluginManagement = onOpenPlugins,
                onRequestCredential = onRequestWebGui,
                topNavigationPadding = topContentPadding,
                bottomContentPadding = 0.dp,
                modifier = Modifier.padding(top = topContentPadding),
            )
            return@Box
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(
                start = UnraidTheme.dimens.pageHorizontalPadding,
                top = topContentPadding + 18.dp,
                end = UnraidTheme.dimens.pageHorizontalPadding,
                bottom = 28.dp,
            ),
        ) {
            item(key = "catalog-header") {
                Text(
                    initialTitle,
                    color = UnraidTheme.colors.textPrimary,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 34.sp,
                )
                AppCenterFillSpacer(AppCenterHeaderBottomGap)
                ApplicationCenterSectionHeader(
                    title = stringResource(Res.string.appcenter_catalog_count, state.catalogTotal),
                    actionContent = {
                        ApplicationCenterSortControl(
                            selected = state.catalogSortOrder,
                            loading = state.catalogLoading && state.catalogItems.isNotEmpty(),
                            onSelected = onSortOrderChanged,
                        )
                    },
                )
                Spacer(Modifier.height(4.dp))
            }
            when {
                state.catalogLoading && state.catalogItems.isEmpty() ->
                    item(content = ComposableSingletonsApplicationCenterSecondaryScreens.catalogSkeletonItem)
                state.catalogError != null && state.catalogItems.isEmpty() -> item {
                    ApplicationCenterStateMessage(
                        title = stringResource(Res.string.appcenter_error_title),
                        body = stringResource(Res.string.appcenter_error_body),
                        action = stringResource(Res.string.appcenter_retry),
                        onAction = onRetry,
                        modifier = Modifier.height(420.dp),
                    )
                }
                state.catalogItems.isEmpty() ->
                    item(content = ComposableSingletonsApplicationCenterSecondaryScreens.emptyCatalogItem)
                else -> {
                    itemsIndexed(state.catalogItems, key = { _, item -> item.id }) { index, item ->
                        ApplicationCenterGroupedRow(
                            position = index,
                            count = state.catalogItems.size,
                            title = item.name,
                            subtitle = item.summary.ifBlank { item.author },
                            imageUrl = item.iconUrl,
                            imagePlaceholderSeed = "catalog-${item.id}-${item.name}",
                            onClick = { onItemSelected(item.id) },
                            trailing = {
                                ApplicationCenterInstallButton(
                                    item = item,
                                    onInstall = { onInstall(item) },
                                    onOpenManagement = { onManage(item) },
                                )
                            },
                        )
                    }
                    item { ApplicationCenterLoadingFooter(loading = state.catalogLoadingMore) }
                }
            }
        }
    }
}

/**
 * One app's detail: its header and install or management action, pinning, the favourite
 * repository, the description, information and support links.
 */
@Composable
fun ApplicationCenterDetailScreen(
    state: ApplicationCenterUiState,
    itemId: String,
    onLoad: (String) -> Unit,
    onRetryAccess: () -> Unit,
    onRetry: () -> Unit,
    onTogglePinned: () -> Unit,
    onSetFavouriteRepository: (String?) -> Unit,
    onDismissMutationError: () -> Unit,
    onInstall: (ApplicationCenterItem) -> Unit,
    onRequestSettings: (ApplicationCenterItem) -> Unit,
    onRequestPlugins: () -> Unit,
    onRequestWebGui: () -> Unit,
    contentTopPadding: Dp = 0.dp,
) {
    val uriHandler = LocalUriHandler.current
    LaunchedEffect(state.profileId, state.accessState, itemId) {
        if (state.profileId != null && state.accessState == ApplicationCenterAccessState.READY) {
            onLoad(itemId)
        }
    }
    val detail = state.detail?.takeIf { it.item.id == itemId }
    val item = detail?.item ?: state.selectedItem?.takeIf { it.id == itemId }
    val favouriteRepository = state.favouriteRepository ?: state.workspaceSummary?.favouriteRepository
    Box(Modifier.fillMaxSize().appPageBackground()) {
        if (state.accessState != ApplicationCenterAccessState.READY) {
            ApplicationCenterAccessStateContent(
                accessState = state,
                onRetryAccess = onRetryAccess,
                onOpenPluginManagement = onRequestPlugins,
                onRequestCredential = onRequestWebGui,
                topNavigationPadding = contentTopPadding,
                bottomContentPadding = 0.dp,
                modifier = Modifier.padding(top = contentTopPadding),
            )
            return@Box
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = UnraidTheme.dimens.pageHorizontalPadding,
                top = contentTopPadding + 18.dp,
                end = UnraidTheme.dimens.pageHorizontalPadding,
                bottom = 28.dp,
            ),
        ) {
            if (item == null) {
                if (state.detailError != null && !state.detailLoading) {
                    item {
                        ApplicationCenterStateMessage(
                            title = stringResource(Res.string.appcenter_error_title),
                            body = stringResource(Res.string.appcenter_error_body),
                            action = stringResource(Res.string.appcenter_retry),
                            onAction = onRetry,
                            modifier = Modifier.height(420.dp),
                        )
                    }
                } else {
                    item(content = ComposableSingletonsApplicationCenterSecondaryScreens.shortSkeletonItem)
                }
                return@LazyColumn
            }
            item(key = "detail-header") {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    ApplicationCenterItemIcon(item = item, size = 64.dp)
                    Spacer(Modifier.width(14.dp))
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
                        Text(item.name, color = UnraidTheme.colors.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                        Text(item.author, color = UnraidTheme.colors.textSecondary, fontSize = 13.sp)
                        if (item.statuses.isNotEmpty()) ApplicationCenterItemStatusLine(item)
                    }
                }
                Spacer(Modifier.height(12.dp))
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    val unsupported = item.unsupportedInstallReason()
                    when {
                        ApplicationCenterItemStatus.INSTALLED in item.statuses -> TextButton(onClick = { onRequestSettings(item) }) {
                            Text(stringResource(Res.string.appcenter_detail_open_management))
                        }
                        unsupported != null -> TextButton(onClick = {}, enabled = false) {
                            Text(stringResource(Res.string.appcenter_detail_unavailable_action))
                        }
                        else -> TextButton(onClick = { onInstall(item) }) {
                            Text(stringResource(Res.string.appcenter_item_install))
                        }
                    }
                    TextButton(onClick = onTogglePinned, enabled = !state.detailMutationLoading) {
                        Text(
                            stringResource(
                                if (ApplicationCenterItemStatus.PINNED in item.statuses) Res.string.appcenter_detail_unpin
                                else Res.string.appcenter_detail_pin,
                            ),
                        )
                    }
                }
                AppCenterFillSpacer(AppCenterSectionGap)
            }
            item(key = "detail-description") {
                ApplicationCenterSectionHeader(title = stringResource(Res.string.appcenter_detail_description))
                Spacer(Modifier.height(4.dp))
                Text(
                    text = detail?.description?.takeIf { it.isNotBlank() }
                        ?: item.summary.takeIf { it.isNotBlank() }
                        ?: stringResource(Res.string.appcenter_detail_no_description),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
                    color = UnraidTheme.colors.textSecondary,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                )
                if (state.detailLoading && detail == null) {
                    ApplicationCenterLoadingFooter(loading = true)
                } else if (state.detailError != null && detail == null) {
                    TextButton(onClick = onRetry) { Text(stringResource(Res.string.appcenter_retry)) }
                }
                AppCenterFillSpacer(AppCenterSectionGap)
            }
            item(key = "detail-information") {
                ApplicationCenterSectionHeader(title = stringResource(Res.string.appcenter_detail_information))
                Spacer(Modifier.height(4.dp))
                Column {
                    ApplicationCenterNavigationRow(
                        index = 0,
                        count = 3,
                        title = stringResource(Res.string.appcenter_detail_author),
                        value = item.author,
                        onClick = null,
                    )
                    ApplicationCenterNavigationRow(
                        index = 1,
                        count = 3,
                        title = stringResource(Res.string.appcenter_detail_type),
                        value = item.type.displayLabel(),
                        onClick = null,
                    )
                    ApplicationCenterNavigationRow(
                        index = 2,
                        count = 3,
                        title = stringResource(Res.string.appcenter_detail_repository),
                        subtitle = item.repository,
                        value = stringResource(
                            if (favouriteRepository == item.repository) Res.string.appcenter_detail_clear_favourite
                            else Res.string.appcenter_detail_set_favourite,
                        ),
                        onClick = if (state.detailMutationLoading || item.repository.isBlank()) {
                            null
                        } else {
                            { onSetFavouriteRepository(if (favouriteRepository == item.repository) null else item.repository) }
                        },
                    )
                }
            }
            val links = detail?.supportLinks.orEmpty()
            if (links.isNotEmpty()) {
                item(key = "detail-support") {
                    AppCenterFillSpacer(AppCenterSectionGap)
                    ApplicationCenterSectionHeader(title = stringResource(Res.string.appcenter_detail_support))
                    Spacer(Modifier.height(4.dp))
                    Column {
                        links.forEachIndexed { index, link ->
                            ApplicationCenterNavigationRow(
                                index = index,
                                count = links.size,
                                title = link.label,
                                subtitle = link.url,
                                onClick = { uriHandler.openUri(link.url) },
                            )
                        }
                    }
                }
            }
        }
    }
    if (state.detailMutationError != null) {
        AppOperationResultDialog(
            errorMessage = stringResource(Res.string.appcenter_action_failed),
            onDismiss = onDismissMutationError,
        )
    }
}

/**
 * The repositories list: a search field, the paged repositories (the favourite one marked), and a
 * tap opens that repository's catalog.
 */
@Composable
fun ApplicationCenterRepositoriesScreen(
    state: ApplicationCenterUiState,
    onLoadRepositories: () -> Unit,
    onSearch: (String) -> Unit,
    onRetryAccess: () -> Unit,
    onRetry: () -> Unit,
    onLoadMore: () -> Unit,
    onRepositorySelected: (String) -> Unit,
    onOpenPlugins: () -> Unit,
    onRequestWebGui: () -> Unit,
    topContentPadding: Dp = 0.dp,
) {
    val listState = rememberLazyListState()
    LaunchedEffect(state.profileId, state.accessState) {
        if (state.profileId != null && state.accessState == ApplicationCenterAccessState.READY) {
            onLoadRepositories()
        }
    }
    val page = state.repositories
    ApplicationCenterLoadMoreEffect(
        listState = listState,
        hasNextPage = page?.hasNextPage == true,
        isLoading = state.repositoriesLoading || state.repositoriesLoadingMore,
        onLoadMore = onLoadMore,
    )
    Box(Modifier.fillMaxSize().appPageBackground()) {
        if (state.accessState != ApplicationCenterAccessState.READY) {
            ApplicationCenterAccessStateContent(
                accessState = state,
                onRetryAccess = onRetryAccess,
                onOpenPluginManagement = onOpenPlugins,
                onRequestCredential = onRequestWebGui,
                topNavigationPadding = topContentPadding,
                bottomContentPadding = 0.dp,
                modifier = Modifier.padding(top = topContentPadding),
            )
            return@Box
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(
                start = UnraidTheme.dimens.pageHorizontalPadding,
                top = topContentPadding + 18.dp,
                end = UnraidTheme.dimens.pageHorizontalPadding,
                bottom = 28.dp,
            ),
        ) {
            item(key = "repositories-search") {
                ApplicationCenterSearchField(
                    state.repositoriesQuery,
                    stringResource(Res.string.appcenter_search_repository_hint),
                    onSearch,
                )
                Spacer(Modifier.height(14.dp))
            }
            when {
                state.repositoriesLoading && page?.items.isNullOrEmpty() ->
                    item(content = ComposableSingletonsApplicationCenterSecondaryScreens.repositoriesSkeletonItem)
                state.repositoriesError != null && page?.items.isNullOrEmpty() -> item {
                    ApplicationCenterStateMessage(
                        title = stringResource(Res.string.appcenter_error_title),
                        body = stringResource(Res.string.appcenter_error_body),
                        action = stringResource(Res.string.appcenter_retry),
                        onAction = onRetry,
                        modifier = Modifier.height(340.dp),
                    )
                }
                page == null || page.items.isEmpty() ->
                    item(content = ComposableSingletonsApplicationCenterSecondaryScreens.emptyRepositoriesItem)
                else -> {
                    itemsIndexed(page.items, key = { _, repository -> repository.id }) { index, repository ->
                        ApplicationCenterGroupedRow(
                            position = index,
                            count = page.items.size,
                            title = repository.name,
                            subtitle = repository.summary.ifBlank { repository.author },
                            imageUrl = resolveApplicationCenterIconUrls(repository.iconUrl).firstOrNull(),
                            imagePlaceholderSeed = "repository-${repository.id}",
                            onClick = { onRepositorySelected(repository.name) },
                            trailing = if (repository.isFavourite) {
                                {
                                    Text(
                                        stringResource(Res.string.appcenter_repository_favourite),
                                        color = UnraidTheme.colors.brandPrimary,
                                        fontSize = 12.sp,
                                    )
                                }
                            } else {
                                null
                            },
                        )
                    }
                    item { ApplicationCenterLoadingFooter(loading = state.repositoriesLoadingMore) }
                }
            }
        }
    }
}
