/*
 * Shows a search page over a web GUI index: the index is loaded through a caller-supplied suspend
 * function once credentials are ready, then filtered in memory against the typed query.
 * WebGuiSearchScreen owns all the state. A LaunchedEffect keyed on credentialReady and a reload
 * counter fills the entries, loading and failure flags. A remembered filter turns entries plus the
 * trimmed query into at most 15 results. A prioritised when-block then picks one of four displays:
 * a message card, a spinner, an error card with retry, or a card of result rows. Opening a result
 * and setting up credentials are left to the caller's callbacks.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import cn.garlerix.mafeiuk.composeapp.ui.common.AppCard
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.common.appOutlinedTextFieldColors
import cn.garlerix.mafeiuk.composeapp.ui.common.appPageBackground
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.search.WebGuiSearchEntry

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.home_global_search_credentials_action
import melnoto.composeapp.generated.resources.home_global_search_credentials_required
import melnoto.composeapp.generated.resources.home_global_search_empty
import melnoto.composeapp.generated.resources.home_global_search_failed
import melnoto.composeapp.generated.resources.home_global_search_no_results
import melnoto.composeapp.generated.resources.home_global_search_page_result
import melnoto.composeapp.generated.resources.home_global_search_placeholder
import melnoto.composeapp.generated.resources.home_global_search_results
import melnoto.composeapp.generated.resources.home_global_search_retry
import melnoto.composeapp.generated.resources.home_global_search_scope
import melnoto.composeapp.generated.resources.home_global_search_setting_result
import melnoto.composeapp.generated.resources.ic_connect_clear_circle
import melnoto.composeapp.generated.resources.ic_home_chevron_right
import melnoto.composeapp.generated.resources.ic_home_info
import melnoto.composeapp.generated.resources.ic_home_search
import melnoto.composeapp.generated.resources.ic_home_shortcut_docker

/**
 * Caps the rows shown. The filter keeps the first matches in index order and stops at this count,
 * so later matches are dropped, not ranked.
 */
private const val MAX_SEARCH_RESULTS = 15

@Composable
fun WebGuiSearchScreen(
    credentialReady: Boolean,
    initialQuery: String = "",
    loadIndex: suspend () -> AppResult<List<WebGuiSearchEntry>>,
    onOpenResult: (WebGuiSearchEntry) -> Unit,
    onSetupCredential: () -> Unit,
    topNavigationPadding: Dp = 0.dp
) {
    val colors = UnraidTheme.colors
    val focusRequester = remember { FocusRequester() }
    // Only the query is rememberSaveable, so the typed text survives recreation while the loaded
    // state does not. initialQuery seeds the first composition only; a later change to the
    // argument does not reset the field.
    var query by rememberSaveable { mutableStateOf(initialQuery) }
    // Its value has no meaning of its own. It is only an effect key, bumped by the retry action to
    // force another load.
    var reloadKey by remember { mutableIntStateOf(0) }
    var loading by remember { mutableStateOf(false) }
    var loadFailed by remember { mutableStateOf(false) }
    var entries by remember { mutableStateOf<List<WebGuiSearchEntry>>(emptyList()) }

    // The effect runs on first composition and again whenever credentialReady or reloadKey
    // changes. Compose cancels the previous coroutine when a key changes.
    LaunchedEffect(credentialReady, reloadKey) {
        // Without credentials, all load state is cleared so no stale entries survive. The
        // when-block then shows the credentials prompt whatever the query is.
        if (!credentialReady) {
            loading = false
            loadFailed = false
            entries = emptyList()
            return@LaunchedEffect
        }
        // Clearing loadFailed here means a retry starts from the spinner, not from the error card.
        loading = true
        loadFailed = false
        when (val result = loadIndex()) {
            is AppResult.Success -> entries = result.data
            is AppResult.Error -> {
                entries = emptyList()
                loadFailed = true
            }
            // A Loading result leaves the entries as they were; the line below still clears the
            // loading flag.
            AppResult.Loading -> Unit
        }
        loading = false
    }

    // Keyed on Unit, so focus is requested once when the screen enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    // Whitespace is trimmed for matching only; the field keeps the raw text. For example, "
    // docker " matches as "docker", and a query of only spaces counts as empty.
    val normalizedQuery = query.trim()
    // Recomputed only when entries or the trimmed query change, so adding trailing spaces does not
    // refilter. The lazy sequence stops scanning after the cap: with 40 entries and 20 matches for
    // "net", only the first 15 matches in index order are kept.
    val results = remember(entries, normalizedQuery) {
        if (normalizedQuery.isEmpty()) {
            emptyList()
        } else {
            entries.asSequence()
                .filter { entry ->
                    entry.title.contains(normalizedQuery, ignoreCase = true) ||
                        entry.pageTitle.contains(normalizedQuery, ignoreCase = true) ||
                        entry.pageKey.contains(normalizedQuery, ignoreCase = true)
                }
                .take(MAX_SEARCH_RESULTS)
                .toList()
        }
    }

    // The whole column scrolls, and result rows are composed eagerly; the result cap keeps that
    // list short.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .appPageBackground()
            .verticalScroll(rememberScrollState())
            .padding(
                start = 16.dp,
                top = topNavigationPadding + 12.dp,
                end = 16.dp,
                bottom = 28.dp
            )
    ) {
        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            placeholder = { Text(stringResource(Res.string.home_global_search_placeholder)) },
            leadingIcon = {
                Icon(
                    painter = painterResource(Res.drawable.ic_home_search),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = colors.textSecondary
                )
            },
            trailingIcon = if (query.isNotEmpty()) {
                {
                    // The clear button exists only while the field has text. Tapping it empties
                    // the query, which empties the results and brings back the empty-query
                    // message.
                    Image(
                        painter = painterResource(Res.drawable.ic_connect_clear_circle),
                        contentDescription = null,
                        modifier = Modifier
                            .size(20.dp)
                            .clip(CircleShape)
                            .clickable(role = Role.Button) { query = "" }
                    )
                }
            } else {
                null
            },
            singleLine = true,
            shape = RoundedCornerShape(24.dp),
            colors = appOutlinedTextFieldColors(),
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
        )

        Spacer(modifier = Modifier.height(28.dp))
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(Res.string.home_global_search_results),
                color = colors.textSecondary,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f)
            )
            Text(
                text = stringResource(Res.string.home_global_search_scope),
                color = colors.textTertiary,
                style = MaterialTheme.typography.labelMedium
            )
        }
        Spacer(modifier = Modifier.height(12.dp))

        // Branch order sets priority: missing credentials beat loading, loading beats failure, and
        // failure beats the query checks. So a failed load shows retry even when the query is
        // empty.
        when {
            !credentialReady -> SearchMessage(
                message = stringResource(Res.string.home_global_search_credentials_required),
                actionLabel = stringResource(Res.string.home_global_search_credentials_action),
                onAction = onSetupCredential
            )
            loading -> SearchLoading()
            loadFailed -> SearchMessage(
                message = stringResource(Res.string.home_global_search_failed),
                actionLabel = stringResource(Res.string.home_global_search_retry),
                onAction = { reloadKey++ }
            )
            // Checked before the no-results case, because an empty query also yields an empty
            // result list and needs its own prompt.
            normalizedQuery.isEmpty() -> SearchMessage(stringResource(Res.string.home_global_search_empty))
            results.isEmpty() -> SearchMessage(stringResource(Res.string.home_global_search_no_results))
            else -> AppCard(contentPadding = PaddingValues(0.dp)) {
                results.forEachIndexed { index, entry ->
                    WebGuiSearchResultRow(
                        entry = entry,
                        onClick = { onOpenResult(entry) }
                    )
                    // A divider goes between rows but not after the last one. It is indented 46dp
                    // from the start.
                    if (index != results.lastIndex) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 46.dp)
                                .height(1.dp)
                                .background(colors.cardBorder)
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun WebGuiSearchResultRow(
    entry: WebGuiSearchEntry,
    onClick: () -> Unit
) {
    // Any pageKey containing "docker" in any letter case gets the Docker icon; every other entry
    // gets the info icon.
    val dockerResult = entry.pageKey.contains("Docker", ignoreCase = true)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(role = Role.Button, onClick = onClick)
            .padding(vertical = 13.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(
                if (dockerResult) Res.drawable.ic_home_shortcut_docker else Res.drawable.ic_home_info
            ),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = if (dockerResult) Color.Unspecified else UnraidTheme.colors.textSecondary
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(3.dp)
        ) {
            Text(
                text = entry.title,
                color = UnraidTheme.colors.textPrimary,
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.SemiBold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = if (entry.isSetting) {
                    stringResource(Res.string.home_global_search_setting_result, entry.pageTitle)
                } else {
                    stringResource(Res.string.home_global_search_page_result)
                },
                color = UnraidTheme.colors.textTertiary,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        Icon(
            painter = painterResource(Res.drawable.ic_home_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = UnraidTheme.colors.textTertiary
        )
    }
}

@Composable
private fun SearchLoading() {
    // Wraps the spinner in the same card used by message states so the layout stays consistent
    // while loading.
    AppCard { SettingsLoadingIndicator() }
}

@Composable
private fun SearchMessage(
    message: String,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null
) {
    AppCard {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = message,
                color = UnraidTheme.colors.textSecondary,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center
            )
            // The button appears only when both a label and an action are passed. The message-only
            // calls for an empty query and for no results pass neither, so they show text alone.
            if (actionLabel != null && onAction != null) {
                AppTextButton(onClick = onAction) {
                    Text(
                        text = actionLabel,
                        color = UnraidTheme.colors.brandPrimary,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
    }
}

@Composable
private fun SettingsLoadingIndicator() {
    // Centres a 24dp spinner with 18dp of vertical padding, so the loading card has a fixed
    // height.
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = 18.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = UnraidTheme.colors.brandPrimary,
            strokeWidth = 2.dp,
        )
    }
}
