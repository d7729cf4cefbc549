/*
 * Renders the application center's root screen: it first gates on the access state, showing a
 * skeleton, a plugin or credential prompt, or an error with retry, and only in the READY state
 * shows one of four tab bodies chosen by the selected tab. Every tab body is a lazy list that
 * shows cached data when it has some, and otherwise a skeleton while loading, an error message
 * with retry, or an empty state, in that order of priority. The root owns the scroll states and
 * the backdrop, and draws the bottom navigation over the content. All user actions are passed up
 * through callbacks, so the caller holds the state and does the loading, paging and navigation.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.appPageBackground
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import com.talmeza.shared.domain.appcenter.ApplicationCenterDiscover
import com.talmeza.shared.domain.appcenter.ApplicationCenterDiscoverSection
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterSortOrder
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.*

@Composable
fun ApplicationCenterRootScreen(
    state: ApplicationCenterUiState,
    onSelectTab: (ApplicationCenterRootTab) -> Unit,
    onRetryAccess: () -> Unit,
    onRetryDiscover: () -> Unit,
    onRetryCategories: () -> Unit,
    onRetrySearch: () -> Unit,
    onRetryWorkspaceSummary: () -> Unit,
    onOpenCatalog: (
        query: String,
        categoryId: String?,
        title: String,
        sortOrder: ApplicationCenterSortOrder,
    ) -> Unit,
    onOpenRepositories: () -> Unit,
    onOpenDetail: (String) -> Unit,
    onInstallItem: (ApplicationCenterItem) -> Unit,
    onOpenManagement: (ApplicationCenterItem) -> Unit,
    onOpenPluginManagement: () -> Unit,
    onRequestCredential: () -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    onSearchSortOrderChanged: (ApplicationCenterSortOrder) -> Unit,
    onUseSearchSuggestion: (String) -> Unit,
    onLoadMoreSearch: () -> Unit,
    onOpenWorkspace: ((ApplicationCenterWorkspace) -> Unit)? = null,
    topNavigationPadding: Dp = 0.dp,
    bottomContentPadding: Dp = 0.dp,
) {
    // The four list states are remembered here, above the tab switch, so each tab keeps its scroll
    // position while another tab is shown; if they were remembered inside the tab bodies, they
    // would be discarded whenever a tab left composition.
    val discoverListState = rememberLazyListState()
    val categoriesListState = rememberLazyListState()
    val searchListState = rememberLazyListState()
    val myListState = rememberLazyListState()
    // The backdrop records the page content layer below and is handed to the bottom navigation,
    // which is drawn on top of that content.
    val pageBackdrop = rememberLayerBackdrop()
    // Each page uses this as its bottom padding so its last rows can scroll clear of the bottom
    // navigation. For example, a bottomContentPadding of 24 dp gives 120 dp.
    val localNavigationHeight = 96.dp + bottomContentPadding

    // The content box and the bottom navigation share this box, so the navigation overlaps the
    // bottom of the page rather than taking space away from it.
    Box(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .layerBackdrop(pageBackdrop)
                .appPageBackground(),
        ) {
            // Until access is READY, no tab body is composed at all; each non-ready state keeps
            // the same top and bottom padding, so its message stays between the top navigation and
            // the bottom bar.
            when (state.accessState) {
                ApplicationCenterAccessState.LOADING -> ApplicationCenterRootSkeleton(
                    topNavigationPadding = topNavigationPadding,
                    bottomPadding = localNavigationHeight,
                )

                ApplicationCenterAccessState.PLUGIN_REQUIRED ->
                    ApplicationCenterStateMessage(
                        title = stringResource(Res.string.appcenter_plugin_required_title),
                        body = stringResource(Res.string.appcenter_plugin_required_body),
                        action = stringResource(Res.string.appcenter_plugin_required_action),
                        onAction = onOpenPluginManagement,
                        modifier = Modifier.padding(
                            top = topNavigationPadding,
                            bottom = localNavigationHeight,
                        ),
                    )

                ApplicationCenterAccessState.CREDENTIAL_REQUIRED ->
                    ApplicationCenterStateMessage(
                        title = stringResource(Res.string.appcenter_credential_required_title),
                        body = stringResource(Res.string.appcenter_credential_required_body),
                        action = stringResource(Res.string.appcenter_credential_required_action),
                        onAction = onRequestCredential,
                        modifier = Modifier.padding(
                            top = topNavigationPadding,
                            bottom = localNavigationHeight,
                        ),
                    )

                ApplicationCenterAccessState.ERROR ->
                    ApplicationCenterStateMessage(
                        title = stringResource(Res.string.appcenter_error_title),
                        body = stringResource(Res.string.appcenter_error_body),
                        action = stringResource(Res.string.appcenter_retry),
                        onAction = onRetryAccess,
                        modifier = Modifier.padding(
                            top = topNavigationPadding,
                            bottom = localNavigationHeight,
                        ),
                    )

                // Each tab gets its own remembered list state and its own retry callback, so a
                // retry only reloads the data for the tab that failed.
                ApplicationCenterAccessState.READY -> when (state.selectedTab) {
                    ApplicationCenterRootTab.DISCOVER -> ApplicationCenterDiscoverContent(
                        state = state,
                        listState = discoverListState,
                        topNavigationPadding = topNavigationPadding,
                        bottomPadding = localNavigationHeight,
                        onRetry = onRetryDiscover,
                        onOpenCatalog = onOpenCatalog,
                        onOpenDetail = onOpenDetail,
                        onInstallItem = onInstallItem,
                        onOpenManagement = onOpenManagement,
                    )

                    ApplicationCenterRootTab.CATEGORIES -> ApplicationCenterCategoriesContent(
                        state = state,
                        listState = categoriesListState,
                        topNavigationPadding = topNavigationPadding,
                        bottomPadding = localNavigationHeight,
                        onRetry = onRetryCategories,
                        onOpenCatalog = onOpenCatalog,
                        onOpenRepositories = onOpenRepositories,
                    )

                    ApplicationCenterRootTab.SEARCH -> ApplicationCenterSearchContent(
                        state = state,
                        listState = searchListState,
                        topNavigationPadding = topNavigationPadding,
                        bottomPadding = localNavigationHeight,
                        onQueryChanged = onSearchQueryChanged,
                        onSortOrderChanged = onSearchSortOrderChanged,
                        onRetry = onRetrySearch,
                        onUseSuggestion = onUseSearchSuggestion,
                        onLoadMore = onLoadMoreSearch,
                        onOpenDetail = onOpenDetail,
                        onInstallItem = onInstallItem,
                        onOpenManagement = onOpenManagement,
                    )

                    // The My tab gets no catalog callback; its Categories row switches to the
                    // Categories tab through onSelectTab instead of opening a new screen.
                    ApplicationCenterRootTab.MY -> ApplicationCenterMyContent(
                        state = state,
                        listState = myListState,
                        topNavigationPadding = topNavigationPadding,
                        bottomPadding = localNavigationHeight,
                        onOpenWorkspace = onOpenWorkspace,
                        onRetry = onRetryWorkspaceSummary,
                        onSelectCategories = { onSelectTab(ApplicationCenterRootTab.CATEGORIES) },
                        onOpenRepositories = onOpenRepositories,
                    )
                }
            }
        }

        // The badge count prefers the action center's own count and falls back to the workspace
        // summary, so a count of 0 from the action center wins over any summary count. The action
        // flag is true if either source reports action, and it stays false when both are null.
        ApplicationCenterBottomNavigation(
            selectedTab = state.selectedTab,
            actionItemCount = state.actionCenterItemCount
                ?: state.workspaceSummary?.actionItemCount,
            actionRequired = state.actionCenterPresent == true ||
                state.workspaceSummary?.actionRequired == true,
            backdrop = pageBackdrop,
            contentBottomPadding = bottomContentPadding,
            onSelectTab = onSelectTab,
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
}

/**
 * Builds the Discover tab as a flat lazy list in which each section becomes a header item, one row
 * per item, and a gap item placed between sections.
 */
@Composable
@Suppress("LongParameterList")
private fun ApplicationCenterDiscoverContent(
    state: ApplicationCenterUiState,
    listState: LazyListState,
    topNavigationPadding: Dp,
    bottomPadding: Dp,
    onRetry: () -> Unit,
    onOpenCatalog: (String, String?, String, ApplicationCenterSortOrder) -> Unit,
    onOpenDetail: (String) -> Unit,
    onInstallItem: (ApplicationCenterItem) -> Unit,
    onOpenManagement: (ApplicationCenterItem) -> Unit,
) {
    // The top offset is 12 dp here, where the other tabs use 18 dp; every tab adds
    // topNavigationPadding so the first item starts below the top navigation.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(
            start = UnraidTheme.dimens.pageHorizontalPadding,
            end = UnraidTheme.dimens.pageHorizontalPadding,
            top = topNavigationPadding + 12.dp,
            bottom = bottomPadding,
        ),
        verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        // The order of these branches matters: a skeleton or an error only replaces the list when
        // no discover data exists yet, so a reload or a failed refresh keeps the previous sections
        // on screen.
        when {
            state.discoverLoading && state.discover == null -> {
                // The skeleton index is passed through so that only the first placeholder section
                // omits its top gap and shows three rows.
                items(3) { ApplicationCenterSkeletonSection(it) }
            }
            state.discoverError != null && state.discover == null -> {
                item {
                    ApplicationCenterStateMessage(
                        title = stringResource(Res.string.appcenter_error_title),
                        body = stringResource(Res.string.appcenter_error_body),
                        action = stringResource(Res.string.appcenter_retry),
                        onAction = onRetry,
                        modifier = Modifier.height(420.dp),
                    )
                }
            }
            // This is reached when discover is null with no load or error pending, or when data
            // arrived with zero sections, even if a reload is under way.
            state.discover?.sections.isNullOrEmpty() -> item { ApplicationCenterEmptyState() }
            else -> state.discover.orEmptySections().forEachIndexed { sectionIndex, section ->
                item(key = "discover-header-${section.id}") {
                    // The title is resolved once and reused both for display and as the catalog
                    // title, so the opened catalog carries the same localized text.
                    val title = section.localizedTitle()
                    val sortOrder = section.catalogSortOrder
                    // A section shows a View all action only when it has a catalog sort order;
                    // when the order is null, both the label and the callback are null. The action
                    // opens the catalog with an empty query, the section's category id and that
                    // order.
                    ApplicationCenterSectionHeader(
                        title = title,
                        actionTitle = sortOrder?.let {
                            stringResource(Res.string.appcenter_view_all)
                        },
                        onAction = sortOrder?.let {
                            { onOpenCatalog("", section.catalogCategoryId, title, it) }
                        },
                    )
                    Spacer(Modifier.height(4.dp))
                }
                // Row keys combine the section id and the item id, so the same app can appear in
                // two sections without clashing keys; the item ids within one section must still
                // be unique, because lazy list keys must be unique.
                itemsIndexed(
                    items = section.items,
                    key = { _, item -> "${section.id}-${item.id}" },
                ) { index, item ->
                    ApplicationCenterGroupedRow(
                        position = index,
                        count = section.items.size,
                        title = item.name,
                        subtitle = item.summary ?: item.author,
                        imageUrl = item.iconUrl,
                        imagePlaceholderSeed = "${section.id}-${item.id}-${item.name}",
                        onClick = { onOpenDetail(item.id) },
                        trailing = {
                            ApplicationCenterInstallButton(
                                item = item,
                                onInstall = { onInstallItem(item) },
                                onOpenManagement = { onOpenManagement(item) },
                            )
                        },
                    )
                }
                // The gap item is added only between sections, never after the last one, so the
                // bottom padding alone ends the list. With three sections, gaps follow indices 0
                // and 1.
                if (sectionIndex != state.discover.orEmptySections().lastIndex) {
                    item(key = "discover-space-${section.id}") {
                        AppCenterFillSpacer(AppCenterSectionGap)
                    }
                }
            }
        }
    }
}

/**
 * Treats a null discover or a null section list as an empty list, so callers can index or iterate
 * without null checks.
 */
private fun ApplicationCenterDiscover?.orEmptySections(): List<ApplicationCenterDiscoverSection> =
    this?.sections.orEmpty()

// Maps well-known section titles to localized strings by their slug; other titles are shown as-is.
@Composable
private fun ApplicationCenterDiscoverSection.localizedTitle(): String {
    // The title is lowercased and each run of characters other than a–z or 0–9 becomes one hyphen,
    // with edge hyphens trimmed. For example, "Recently Added!" becomes "recently-added".
    val normalized = title.lowercase()
        .replace(Regex("[^a-z0-9]+"), "-")
        .trim('-')
    // The first match wins, so order decides overlaps: "Trending New Installs" becomes
    // "trending-new-installs", which maps to trending rather than to new installs, and "New Apps"
    // matches "new-app" as recent. A title that matches none of these is shown unchanged.
    return when {
        normalized.contains("recent") || normalized.contains("new-app") ->
            stringResource(Res.string.appcenter_discover_recent)
        normalized.contains("monthly") || normalized.contains("showcase") || normalized.contains("spotlight") ->
            stringResource(Res.string.appcenter_discover_monthly)
        normalized.contains("trend") -> stringResource(Res.string.appcenter_discover_trending)
        normalized.contains("new-install") -> stringResource(Res.string.appcenter_discover_new_installs)
        normalized.contains("popular-plugin") -> stringResource(Res.string.appcenter_discover_plugins)
        normalized.contains("random") -> stringResource(Res.string.appcenter_discover_random)
        else -> title
    }
}

/**
 * Builds the Categories tab: a fixed header, then a category list whose content depends on state,
 * then a Directory group that is always shown, whatever the loading or error state.
 */
@Composable
@Suppress("LongParameterList")
private fun ApplicationCenterCategoriesContent(
    state: ApplicationCenterUiState,
    listState: LazyListState,
    topNavigationPadding: Dp,
    bottomPadding: Dp,
    onRetry: () -> Unit,
    onOpenCatalog: (String, String?, String, ApplicationCenterSortOrder) -> Unit,
    onOpenRepositories: () -> Unit,
) {
    // This string is read here, in composable scope, because it is also needed inside the onClick
    // lambda below, which is not composable and so cannot call stringResource.
    val allAppsTitle = stringResource(Res.string.appcenter_all_apps)
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(
            start = UnraidTheme.dimens.pageHorizontalPadding,
            end = UnraidTheme.dimens.pageHorizontalPadding,
            top = topNavigationPadding + 18.dp,
            bottom = bottomPadding,
        ),
        verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        // The header is added before the when, so it stays visible above the skeleton, the error
        // and the empty state alike.
        item {
            ApplicationCenterSectionHeader(title = stringResource(Res.string.appcenter_tab_categories))
            Spacer(Modifier.height(4.dp))
        }
        when {
            // As on the Discover tab, the skeleton and the error only show while no categories are
            // cached; a refresh keeps the existing rows.
            state.categoriesLoading && state.categories.isEmpty() -> item {
                ApplicationCenterSkeletonGroup(count = 3)
            }
            state.categoriesError != null && state.categories.isEmpty() -> item {
                ApplicationCenterStateMessage(
                    title = stringResource(Res.string.appcenter_error_title),
                    body = stringResource(Res.string.appcenter_error_body),
                    action = stringResource(Res.string.appcenter_retry),
                    onAction = onRetry,
                    modifier = Modifier.height(300.dp),
                )
            }
            // Each row's icon is the first sample icon for that category; a category with no
            // sample entry, or an empty one, passes null and falls back to a placeholder seeded by
            // the category id. Tapping a row opens the catalog filtered by that category and
            // sorted by name ascending.
            state.categories.isEmpty() -> item { ApplicationCenterEmptyState() }
            else -> itemsIndexed(
                items = state.categories,
                key = { _, category -> category.id },
            ) { index, category ->
                ApplicationCenterGroupedRow(
                    position = index,
                    count = state.categories.size,
                    title = category.name,
                    // Categories carry no resource count, so no count line is shown.
                    subtitle = null,
                    imageUrl = state.categorySamples[category.id].orEmpty().firstOrNull()?.iconUrl,
                    imagePlaceholderSeed = category.id,
                    onClick = {
                        onOpenCatalog(
                            "",
                            category.id,
                            category.name,
                            ApplicationCenterSortOrder.NAME_ASCENDING,
                        )
                    },
                )
            }
        }
        // The Directory group sits in a single item after every branch of the when, so it shows
        // even when loading fails; the index and count values place each row within its group of
        // two.
        item {
            Spacer(Modifier.height(24.dp))
            ApplicationCenterSectionHeader(title = stringResource(Res.string.appcenter_directory))
            Spacer(Modifier.height(4.dp))
            Column {
                // A null category id opens the catalog with no category filter, which lists all
                // apps by name.
                ApplicationCenterNavigationRow(
                    index = 0,
                    count = 2,
                    title = allAppsTitle,
                    subtitle = stringResource(Res.string.appcenter_all_apps_description),
                    onClick = {
                        onOpenCatalog(
                            "",
                            null,
                            allAppsTitle,
                            ApplicationCenterSortOrder.NAME_ASCENDING,
                        )
                    },
                )
                // The repository count is shown only when it is greater than 0; a null total or a
                // total of 0 leaves the value empty.
                ApplicationCenterNavigationRow(
                    index = 1,
                    count = 2,
                    title = stringResource(Res.string.appcenter_repositories),
                    subtitle = stringResource(Res.string.appcenter_repository_description),
                    value = state.repositories?.totalRepositories
                        ?.takeIf { it > 0 }
                        ?.toString(),
                    onClick = onOpenRepositories,
                )
            }
        }
    }
}

/**
 * Builds the Search tab, which has two modes: with a blank query it shows suggestions, and
 * otherwise a results toolbar, the result rows and a paging footer. Paging is driven by the
 * load-more effect watching this tab's list state.
 */
@Composable
@Suppress("LongParameterList")
private fun ApplicationCenterSearchContent(
    state: ApplicationCenterUiState,
    listState: LazyListState,
    topNavigationPadding: Dp,
    bottomPadding: Dp,
    onQueryChanged: (String) -> Unit,
    onSortOrderChanged: (ApplicationCenterSortOrder) -> Unit,
    onRetry: () -> Unit,
    onUseSuggestion: (String) -> Unit,
    onLoadMore: () -> Unit,
    onOpenDetail: (String) -> Unit,
    onInstallItem: (ApplicationCenterItem) -> Unit,
    onOpenManagement: (ApplicationCenterItem) -> Unit,
) {
    // The effect receives a single loading flag that is true during both the first search and a
    // next-page load, so either kind of loading counts as busy.
    ApplicationCenterLoadMoreEffect(
        listState = listState,
        hasNextPage = state.searchHasNextPage,
        isLoading = state.searchLoading || state.searchLoadingMore,
        onLoadMore = onLoadMore,
    )
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(
            start = UnraidTheme.dimens.pageHorizontalPadding,
            end = UnraidTheme.dimens.pageHorizontalPadding,
            top = topNavigationPadding + 18.dp,
            bottom = bottomPadding,
        ),
        verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        // The search field is always the first item, so it stays in place as the list switches
        // between the suggestions and the results modes.
        item {
            ApplicationCenterSearchField(
                state.searchQuery,
                stringResource(Res.string.appcenter_search_hint),
                onQueryChanged,
            )
            Spacer(Modifier.height(14.dp))
        }
        // isBlank also treats a query made only of whitespace as empty, so such a query shows
        // suggestions, not results.
        if (state.searchQuery.isBlank()) {
            when {
                // When suggestions are not loading and the list is empty, nothing follows the
                // search field.
                state.suggestionsLoading && state.searchSuggestions.isEmpty() -> item {
                    ApplicationCenterSkeletonGroup(count = 2)
                }
                state.searchSuggestions.isNotEmpty() -> {
                    item {
                        ApplicationCenterSectionHeader(
                            title = stringResource(Res.string.appcenter_search_suggestions),
                        )
                        AppCenterFillSpacer(AppCenterHeaderBottomGap)
                    }
                    // At most 18 suggestions are shown, and the count uses the same trimmed list:
                    // with 25 suggestions, 18 rows are drawn and each is told the count is 18. The
                    // suggestion text is the key, so the list relies on suggestions being
                    // distinct.
                    itemsIndexed(
                        items = state.searchSuggestions.take(18),
                        key = { _, suggestion -> suggestion },
                    ) { index, suggestion ->
                        ApplicationCenterNavigationRow(
                            index = index,
                            count = state.searchSuggestions.take(18).size,
                            title = suggestion,
                            onClick = { onUseSuggestion(suggestion) },
                        )
                    }
                }
            }
            // Ending the builder here keeps the toolbar and the results from being added while the
            // query is blank.
            return@LazyColumn
        }
        // The toolbar appears as soon as a query exists, even before results arrive, and shows the
        // total reported by the search.
        item(key = "search-toolbar") {
            ApplicationCenterSectionHeader(
                title = stringResource(Res.string.appcenter_search_results, state.searchTotal),
                actionContent = {
                    ApplicationCenterSortControl(
                        selected = state.searchSortOrder,
                        loading = state.searchLoading && state.searchItems.isNotEmpty(),
                        onSelected = onSortOrderChanged,
                    )
                },
            )
            Spacer(Modifier.height(4.dp))
        }
        when {
            // As on the other tabs, the skeleton and the error show only when no results are held,
            // so changing the sort order keeps the old rows until new ones replace them.
            state.searchLoading && state.searchItems.isEmpty() -> item {
                ApplicationCenterSkeletonGroup(count = 5)
            }
            state.searchError != null && state.searchItems.isEmpty() -> item {
                ApplicationCenterStateMessage(
                    title = stringResource(Res.string.appcenter_error_title),
                    body = stringResource(Res.string.appcenter_error_body),
                    action = stringResource(Res.string.appcenter_retry),
                    onAction = onRetry,
                    modifier = Modifier.height(360.dp),
                )
            }
            state.searchItems.isEmpty() -> item { ApplicationCenterEmptyState() }
            else -> {
                // Result rows are keyed by item id alone, so each id must appear only once in
                // searchItems. The subtitle falls back from summary, to repository, to author.
                itemsIndexed(
                    items = state.searchItems,
                    key = { _, item -> item.id },
                ) { index, item ->
                    ApplicationCenterGroupedRow(
                        position = index,
                        count = state.searchItems.size,
                        title = item.name,
                        subtitle = item.summary ?: item.repository ?: item.author,
                        imageUrl = item.iconUrl,
                        imagePlaceholderSeed = "search-${item.id}-${item.name}",
                        onClick = { onOpenDetail(item.id) },
                        trailing = {
                            ApplicationCenterInstallButton(
                                item = item,
                                onInstall = { onInstallItem(item) },
                                onOpenManagement = { onOpenManagement(item) },
                            )
                        },
                    )
                }
                // The footer always follows the results and receives only the next-page flag, not
                // the first-load flag.
                item {
                    ApplicationCenterLoadingFooter(
                        loading = state.searchLoadingMore,
                    )
                }
            }
        }
    }
}

/**
 * Builds the My tab from the workspace summary: combined counts, an action center row that shows a
 * count or a dot, and shortcuts into the workspace lists and the browse screens. Each workspace
 * row opens its workspace through onOpenWorkspace when that callback is given.
 */
@Composable
@Suppress("LongParameterList")
private fun ApplicationCenterMyContent(
    state: ApplicationCenterUiState,
    listState: LazyListState,
    topNavigationPadding: Dp,
    bottomPadding: Dp,
    onOpenWorkspace: ((ApplicationCenterWorkspace) -> Unit)?,
    onRetry: () -> Unit,
    onSelectCategories: () -> Unit,
    onOpenRepositories: () -> Unit,
) {
    val summary = state.workspaceSummary
    // The installed count is the sum of the Docker and plugin counts only when both are known. For
    // example, 4 and 2 give 6, while 4 and null give null, so no value is shown instead of a
    // partial total.
    val installedCount = summary?.let { workspace ->
        workspace.installedDockerCount?.let { docker ->
            workspace.installedPluginCount?.let { plugin -> docker + plugin }
        }
    }
    // The previous count follows the same rule as the installed count: it is null unless both
    // parts are known.
    val previousCount = summary?.let { workspace ->
        workspace.previousDockerCount?.let { docker ->
            workspace.previousPluginCount?.let { plugin -> docker + plugin }
        }
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(
            start = UnraidTheme.dimens.pageHorizontalPadding,
            end = UnraidTheme.dimens.pageHorizontalPadding,
            top = topNavigationPadding + 18.dp,
            bottom = bottomPadding,
        ),
        verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        // While the first summary is loading, the list shows only a skeleton and the menu is left
        // out; once a summary exists, a reload keeps the menu visible.
        if (state.workspaceSummaryLoading && summary == null) {
            item { ApplicationCenterSkeletonGroup(count = 5) }
            return@LazyColumn
        }

        // This branch does not return, so a failed first load shows the error with retry above a
        // menu that stays usable, with its counts left empty.
        if (state.workspaceSummaryError != null && summary == null) {
            item {
                ApplicationCenterStateMessage(
                    title = stringResource(Res.string.appcenter_error_title),
                    body = stringResource(Res.string.appcenter_error_body),
                    action = stringResource(Res.string.appcenter_retry),
                    onAction = onRetry,
                    modifier = Modifier.height(220.dp),
                )
            }
            item { AppCenterFillSpacer(18.dp) }
        }

        // All three menu groups are built inside one lazy item, so they compose and scroll as a
        // single block.
        item {
            ApplicationCenterSectionHeader(title = stringResource(Res.string.appcenter_my_frequent))
            Spacer(Modifier.height(4.dp))
            Column {
                ApplicationCenterNavigationRow(
                    index = 0,
                    count = 2,
                    title = stringResource(Res.string.appcenter_my_installed),
                    subtitle = stringResource(Res.string.appcenter_my_installed_description),
                    value = installedCount?.toString(),
                    onClick = onOpenWorkspace?.let { open ->
                        {
                            open(ApplicationCenterWorkspace.INSTALLED)
                        }
                    },
                )
                // The value prefers the action center's own count over the summary's. The dot is
                // shown only when neither count is known but some flag says action is required, so
                // it stands in for a missing number: null counts with actionRequired true give a
                // dot and no value.
                ApplicationCenterNavigationRow(
                    index = 1,
                    count = 2,
                    title = stringResource(Res.string.appcenter_my_action_center),
                    subtitle = stringResource(Res.string.appcenter_my_action_center_description),
                    value = (state.actionCenterItemCount
                        ?: summary?.actionItemCount)?.toString(),
                    showDot = state.actionCenterItemCount == null &&
                        summary?.actionItemCount == null &&
                        (summary?.actionRequired == true ||
                            state.actionCenterPresent == true),
                    onClick = onOpenWorkspace?.let { open ->
                        {
                            open(ApplicationCenterWorkspace.ACTION_CENTER)
                        }
                    },
                )
            }

            Spacer(Modifier.height(24.dp))
            ApplicationCenterSectionHeader(title = stringResource(Res.string.appcenter_my_later))
            Spacer(Modifier.height(4.dp))
            Column {
                ApplicationCenterNavigationRow(
                    index = 0,
                    count = 3,
                    title = stringResource(Res.string.appcenter_my_previous),
                    subtitle = stringResource(Res.string.appcenter_my_previous_description),
                    value = previousCount?.toString(),
                    onClick = onOpenWorkspace?.let { open ->
                        {
                            open(ApplicationCenterWorkspace.PREVIOUS)
                        }
                    },
                )
                // The pinned row never shows a count; its dot appears only when the summary
                // reports pinned apps.
                ApplicationCenterNavigationRow(
                    index = 1,
                    count = 3,
                    title = stringResource(Res.string.appcenter_my_pinned),
                    subtitle = stringResource(Res.string.appcenter_my_pinned_description),
                    showDot = summary?.hasPinnedApps == true,
                    onClick = onOpenWorkspace?.let { open ->
                        {
                            open(ApplicationCenterWorkspace.PINNED)
                        }
                    },
                )
                // The subtitle prefers the repository held in state, then the one from the
                // summary, and shows the empty-state text only when both are null.
                ApplicationCenterNavigationRow(
                    index = 2,
                    count = 3,
                    title = stringResource(Res.string.appcenter_my_favourite_repository),
                    subtitle = state.favouriteRepository
                        ?: summary?.favouriteRepository
                        ?: stringResource(Res.string.appcenter_my_favourite_repository_empty),
                    onClick = onOpenWorkspace?.let { open ->
                        {
                            open(ApplicationCenterWorkspace.FAVOURITE_REPOSITORY)
                        }
                    },
                )
            }

            Spacer(Modifier.height(24.dp))
            ApplicationCenterSectionHeader(title = stringResource(Res.string.appcenter_my_browse))
            Spacer(Modifier.height(4.dp))
            Column {
                // This row switches tabs through the callback the root wires to the Categories
                // tab, rather than opening a separate screen.
                ApplicationCenterNavigationRow(
                    index = 0,
                    count = 2,
                    title = stringResource(Res.string.appcenter_tab_categories),
                    subtitle = stringResource(Res.string.appcenter_my_categories_description),
                    onClick = onSelectCategories,
                )
                ApplicationCenterNavigationRow(
                    index = 1,
                    count = 2,
                    title = stringResource(Res.string.appcenter_repositories),
                    subtitle = stringResource(Res.string.appcenter_my_repositories_description),
                    onClick = onOpenRepositories,
                )
            }
        }
    }
}

/**
 * Full-page placeholder used while access is still loading: three skeleton sections under the same
 * paddings as the tab lists. It has no remembered list state, so its scroll position is not kept.
 */
@Composable
fun ApplicationCenterRootSkeleton(
    topNavigationPadding: Dp,
    bottomPadding: Dp,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = UnraidTheme.dimens.pageHorizontalPadding,
            end = UnraidTheme.dimens.pageHorizontalPadding,
            top = topNavigationPadding + 18.dp,
            bottom = bottomPadding,
        ),
    ) {
        items(count = 3) { index -> ApplicationCenterSkeletonSection(index = index) }
    }
}

/**
 * Draws one placeholder section, a header with an empty title above a group of skeleton rows,
 * sized by its index: index 0 has no top gap and three rows, and any later index gets a 20 dp gap
 * and two rows, so stacked sections look like a header-led list.
 */
@Composable
internal fun ApplicationCenterSkeletonSection(index: Int) {
    if (index > 0) {
        Spacer(Modifier.height(20.dp))
    }
    ApplicationCenterSectionHeader(title = "")
    Spacer(Modifier.height(4.dp))
    ApplicationCenterSkeletonGroup(count = if (index == 0) 3 else 2)
}
