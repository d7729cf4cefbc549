/*
 * Renders the shares section of a server screen from a SharesUiState, picking a status message, an
 * authorization or error notice, or the loaded summary. SharesCard chooses one branch, and with a
 * summary it hands off to SharesSummaryContent, which lays out the overview counts, protocol and
 * service lines, and one ShareListItem per share. SharesSummaryContent is the only place that
 * holds expansion state, and it stores a single share id, so at most one row is open at a time.
 * ShareDetailSheetContent builds a separate scrolling detail layout for one share, ending in a
 * MetricCard. Most cards are drawn inside SharesSurface, and all labels come from generated string
 * resources.
 */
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
import androidx.compose.ui.text.font.FontWeight
import melnoto.composeapp.generated.resources.shares_active_server
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import com.talmeza.shared.domain.shares.SharesSummary
import melnoto.composeapp.generated.resources.shares_metric_cached
import melnoto.composeapp.generated.resources.shares_metric_encrypted
import melnoto.composeapp.generated.resources.shares_metric_total
import melnoto.composeapp.generated.resources.shares_services_title
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import cn.garlerix.mafeiuk.composeapp.ui.common.formatBytes
import cn.garlerix.mafeiuk.composeapp.ui.common.formatBytesUsedAndTotal
import cn.garlerix.mafeiuk.composeapp.ui.common.formatCompactCapacity
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidColors
import com.talmeza.shared.domain.shares.ShareItemSummary
import kotlin.math.absoluteValue
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import melnoto.composeapp.generated.resources.*
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import cn.garlerix.mafeiuk.composeapp.ui.common.appOpaqueSurface
import cn.garlerix.mafeiuk.composeapp.ui.screens.progressOf
import melnoto.composeapp.generated.resources.shares_metric_smb
import melnoto.composeapp.generated.resources.shares_metric_nfs
import melnoto.composeapp.generated.resources.shares_metric_afp
import melnoto.composeapp.generated.resources.shares_service_enabled
import melnoto.composeapp.generated.resources.shares_service_disabled
import melnoto.composeapp.generated.resources.shares_service_smb
import melnoto.composeapp.generated.resources.shares_service_nfs
import melnoto.composeapp.generated.resources.shares_service_afp
import melnoto.composeapp.generated.resources.shares_service_cache
import melnoto.composeapp.generated.resources.shares_service_floor
import melnoto.composeapp.generated.resources.shares_service_mover_schedule
import melnoto.composeapp.generated.resources.shares_service_mover_logging
import melnoto.composeapp.generated.resources.shares_mover_active
import melnoto.composeapp.generated.resources.shares_mover_idle
import melnoto.composeapp.generated.resources.shares_cache_enabled
import melnoto.composeapp.generated.resources.shares_cache_disabled
import melnoto.composeapp.generated.resources.shares_unknown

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
    // True when the caller reports an expired authorization or the current error says
    // authorization is required; with a null error the safe call yields null, null == true is
    // false, so only the expired flag counts.
    val requiresAuthorization = authorizationExpired || uiState.error?.requiresAuthorization() == true

    // Children are placed 14dp apart, so the optional header, the chosen branch and any trailing
    // notices are evenly spaced.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        // The header is drawn before the state branch, so it shows even when there is no server or
        // no data.
        if (showPageHeader) {
            SharesPageHeader(uiState = uiState)
        }

        when {
            // Branches are tested top to bottom and the first match wins, so with no active server
            // nothing else is shown, not even loading or errors.
            uiState.activeServer == null -> {
                SharesMessageCard(message = stringResource(Res.string.shares_no_server))
            }

            // The full loading card appears only before any summary exists; once data is loaded, a
            // refresh shows as the small line further down and the content stays visible.
            uiState.summary == null && uiState.isLoading -> {
                SharesMessageCard(message = stringResource(Res.string.shares_loading))
            }

            // Placed ahead of the generic error branch so an authorization failure gets the
            // authorize action rather than a retry; it also fires when authorizationExpired is
            // true and the error is null.
            uiState.summary == null && requiresAuthorization -> {
                AuthorizationRequiredNotice(
                    message = stringResource(Res.string.shares_authorize_required),
                    activeServer = uiState.activeServer,
                    authorizationBusy = isAuthorizationBusy,
                    onAuthorize = onAuthorize
                )
            }

            uiState.summary == null && uiState.error != null -> {
                val errorMessage = uiState.error
                // Capability problems get the support notice naming the shares feature; every
                // other error gets a plain retry. In both, retry is disabled while authorization
                // is in progress.
                if (errorMessage.isServerCapabilityIssue()) {
                    ServerCapabilitySupportNotice(
                        featureName = stringResource(Res.string.shares_title),
                        activeServer = uiState.activeServer,
                        error = errorMessage,
                        onRetry = onRefresh,
                        retryEnabled = !isAuthorizationBusy
                    )
                } else {
                    ErrorRetryNotice(
                        message = resolveAuthErrorMessage(errorMessage),
                        onRetry = onRefresh,
                        retryEnabled = !isAuthorizationBusy
                    )
                }
            }

            // Reached when a server is active but there is no summary, no loading and no error,
            // for example before the first refresh has run.
            uiState.summary == null -> {
                SharesMessageCard(message = stringResource(Res.string.shares_empty_body))
            }

            else -> {
                // Only reached with a non-null summary, because every earlier branch handles the
                // null case; both line lists are built from this same summary.
                SharesSummaryContent(
                    summary = uiState.summary,
                    protocolItems = sharesProtocolItems(uiState.summary),
                    serviceItems = sharesServiceItems(uiState.summary),
                )

                // With data already shown, a reload adds a secondary-colored line under it instead
                // of replacing the content.
                if (uiState.isLoading) {
                    Text(
                        text = stringResource(Res.string.shares_refreshing),
                        color = UnraidTheme.colors.textSecondary,
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // An error with data present is shown below the stale content, each notice
                // carrying the stale data note. Authorization is checked first, then capability,
                // then the generic retry. If authorizationExpired is true but the error is null,
                // nothing is added here.
                uiState.error?.let { error ->
                    if (requiresAuthorization) {
                        // Unlike the no-data branch, the message here comes from
                        // resolveAuthErrorMessage for the actual error rather than the fixed
                        // authorize text.
                        AuthorizationRequiredNotice(
                            message = resolveAuthErrorMessage(error),
                            activeServer = uiState.activeServer,
                            authorizationBusy = isAuthorizationBusy,
                            onAuthorize = onAuthorize,
                            supportingMessage = stringResource(Res.string.section_stale_data_notice)
                        )
                    } else if (error.isServerCapabilityIssue()) {
                        ServerCapabilitySupportNotice(
                            featureName = stringResource(Res.string.shares_title),
                            activeServer = uiState.activeServer,
                            error = error,
                            onRetry = onRefresh,
                            retryEnabled = !isAuthorizationBusy,
                            supportingMessage = stringResource(Res.string.section_stale_data_notice)
                        )
                    } else {
                        ErrorRetryNotice(
                            message = resolveAuthErrorMessage(error),
                            onRetry = onRefresh,
                            retryEnabled = !isAuthorizationBusy,
                            supportingMessage = stringResource(Res.string.section_stale_data_notice)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Page header: the shares title in bold, then a line naming the active server by its name, or the
 * no-server text when none is selected.
 */
@Composable
private fun SharesPageHeader(uiState: SharesUiState) {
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
        // The server's name is substituted into the formatted resource string; the elvis falls
        // back to the no-server message when activeServer is null.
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

/**
 * Draws the loaded summary in one card: three count metrics, an optional protocol row, an optional
 * services block, then one row per share separated by dividers. rememberSaveable keeps the
 * expanded id across recomposition and saved-state restoration, and because only one id is stored,
 * opening a share closes the one open before.
 */
@Composable
fun SharesSummaryContent(
    summary: SharesSummary,
    protocolItems: List<String>,
    serviceItems: List<String>
) {
    // Id of the share whose details are currently expanded.
    var expandedShareId by rememberSaveable { mutableStateOf<String?>(null) }

    SharesSurface {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each metric has weight 1f, so the three split the row width equally, with the fixed
            // 1dp dividers between them.
            SharesOverviewMetric(
                value = summary.totalCount.toString(),
                label = stringResource(Res.string.shares_metric_total),
                modifier = Modifier.weight(1f)
            )
            SharesVerticalDivider()
            SharesOverviewMetric(
                value = summary.cachedCount.toString(),
                label = stringResource(Res.string.shares_metric_cached),
                modifier = Modifier.weight(1f)
            )
            SharesVerticalDivider()
            SharesOverviewMetric(
                value = summary.encryptedCount.toString(),
                label = stringResource(Res.string.shares_metric_encrypted),
                modifier = Modifier.weight(1f)
            )
        }

        // The protocol block, including its top divider, is skipped entirely when no protocol
        // counts were reported.
        if (protocolItems.isNotEmpty()) {
            // Groups items three per row. sharesProtocolItems yields at most three entries, so
            // this gives at most one row; for example two items give one row of two.
            val protocolRows = protocolItems.chunked(3)
            HorizontalDivider(color = UnraidTheme.colors.cardBorder)
            protocolRows.forEach { rowItems ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    rowItems.forEach { item ->
                        SharesProtocolMetric(item, Modifier.weight(1f))
                    }
                    // Fills a short row with empty weighted boxes so every item keeps a third of
                    // the width; with two items, repeat(1) adds one spacer, and with three it adds
                    // none.
                    repeat(3 - rowItems.size) {
                        Box(modifier = Modifier.weight(1f))
                    }
                }
            }
        }

        // The services block is left out when sharesServiceItems returns an empty list, meaning
        // the server reported none of those states.
        if (serviceItems.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(Res.string.shares_services_title),
                    color = UnraidTheme.colors.textPrimary,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.SemiBold
                )
                // Two lines per row; sharesServiceItems yields up to eight entries, so there are
                // at most four rows, and an odd count leaves a single item in the last row.
                val serviceRows = serviceItems.chunked(2)
                serviceRows.forEach { rowItems ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        rowItems.forEach { item ->
                            SharesInlineMetaText(
                                text = item,
                                modifier = Modifier.weight(1f)
                            )
                        }
                        // A lone item in the last row gets an empty weighted partner so it keeps
                        // half the width instead of stretching across the row.
                        if (rowItems.size == 1) {
                            Box(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
        }

        // Each share, the first included, is preceded by a divider that separates it from the
        // section above.
        summary.shares.forEach { share ->
            HorizontalDivider(color = UnraidTheme.colors.cardBorder)
            // Expansion is matched by id; tapping the open share sets the id to null, and tapping
            // another replaces it. Two shares with the same id would open and close together.
            ShareListItem(
                share = share,
                expanded = expandedShareId == share.id,
                onToggleExpanded = { expandedShareId = if (expandedShareId == share.id) null else share.id },
            )
        }
    }
}

/**
 * One protocol count line, held to a single line and ellipsized so the row height stays fixed.
 */
@Composable
private fun SharesProtocolMetric(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        style = MaterialTheme.typography.labelLarge,
        color = UnraidTheme.colors.textPrimary,
        fontWeight = FontWeight.Medium,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = modifier,
    )
}

/**
 * A large bold value centered above a smaller secondary label, used for the three overview counts.
 */
@Composable
private fun SharesOverviewMetric(
    value: String,
    label: String,
    modifier: Modifier = Modifier,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(2.dp),
        modifier = modifier,
    ) {
        Text(
            text = value,
            style = MaterialTheme.typography.titleLarge,
            color = UnraidTheme.colors.textPrimary,
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = label,
            style = MaterialTheme.typography.labelMedium,
            color = UnraidTheme.colors.textSecondary,
        )
    }
}

/**
 * A 1dp by 34dp bar in the card border color that separates the overview metrics.
 */
@Composable
private fun SharesVerticalDivider() {
    Box(
        modifier = Modifier
            .width(1.dp)
            .height(34.dp)
            .background(UnraidTheme.colors.cardBorder),
    )
}

// Share list row: name, comment, attributes, usage bar and the expandable detail area.
@Composable
private fun ShareListItem(
    share: ShareItemSummary,
    expanded: Boolean,
    onToggleExpanded: () -> Unit,
) {
    // Theme colors are read once and reused for every element of the row.
    val colors = UnraidTheme.colors
    // A single fallback text shared by every size and setting that is missing.
    val unknownLabel = stringResource(Res.string.shares_unknown)
    // formatBytesUsedAndTotal receives both nullable sizes plus the fallback, so missing numbers
    // are handled inside it.
    val usedAndTotalText = formatBytesUsedAndTotal(share.usedBytes, share.totalBytes, unknownLabel)
    val freeText = share.freeBytes?.let { formatBytes(it) } ?: unknownLabel
    // Used fraction in 0..1, or null when the sizes are unknown or the total is not positive.
    val shareUsedFraction = run {
        val used = share.usedBytes ?: return@run null
        val total = share.totalBytes ?: return@run null
        if (total <= 0L) return@run null
        (used.toDouble() / total.toDouble()).coerceIn(0.0, 1.0)
    }
    // Computed once through isEncrypted, which is defined at the end of this file.
    val encrypted = share.isEncrypted()
    // A null or blank floor goes straight to the fallback; any other value is passed to
    // formatCompactCapacity, which also receives the fallback.
    val minimumFreeText = share.floor?.takeIf { it.isNotBlank() }?.let { formatCompactCapacity(it, unknownLabel) } ?: unknownLabel

    // The whole row is clickable and toggles expansion; clickable comes before padding, so the
    // 16dp padding is part of the touch area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onToggleExpanded)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // SpaceBetween with fixed spacers and a weighted middle column keeps the icon at the start
        // and the chevron at the end while the text takes the rest.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // A decorative folder icon; its null content description keeps it out of accessibility
            // announcements.
            Icon(
                painter = painterResource(Res.drawable.ic_home_folder),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = colors.textSecondary,
            )
            // A fixed 12dp gap, needed because the row itself adds no spacing between children.
            Box(modifier = Modifier.width(12.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // The name stays on one line and is ellipsized, so long names never push the
                // chevron out of the row.
                Text(
                    text = share.name,
                    color = colors.textPrimary,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The comment line appears only for a non-blank comment; collapsed it shows one
                // line, expanded up to three.
                share.comment?.takeIf { it.isNotBlank() }?.let { comment ->
                    Text(
                        text = stringResource(Res.string.shares_comment_label, comment),
                        color = colors.textSecondary,
                        style = MaterialTheme.typography.bodyMedium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = if (expanded) 3 else 1,
                    )
                }
            }
            Box(modifier = Modifier.width(8.dp))
            // The chevron is rotated 90 degrees while expanded as the open or closed cue.
            Icon(
                painter = painterResource(Res.drawable.ic_home_chevron_right),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .rotate(if (expanded) 90f else 0f),
                tint = colors.textTertiary,
            )
        }

        // FlowRow wraps the two attribute texts onto a second line when the width is too small for
        // both.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            itemVerticalAlignment = Alignment.CenterVertically,
        ) {
            // Cache text comes straight from isCached, which is not nullable here.
            SharesInlineAttribute(
                text = if (share.isCached) {
                    stringResource(Res.string.shares_cache_enabled)
                } else {
                    stringResource(Res.string.shares_cache_disabled)
                },
            )
            // Encryption text follows isEncrypted, so a missing or blank luksStatus reads as not
            // encrypted.
            SharesInlineAttribute(
                text = if (encrypted) {
                    stringResource(Res.string.shares_encryption_enabled)
                } else {
                    stringResource(Res.string.shares_encryption_disabled)
                },
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weighted column takes the full row width, so the capacity and free lines can
                // use all the space.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    // Capacity text is the formatted used and total pair from above, already
                    // holding the fallback for missing values.
                    Text(
                        text = stringResource(Res.string.shares_capacity_label, usedAndTotalText),
                        color = colors.textPrimary,
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(
                        text = stringResource(Res.string.shares_free_label, freeText),
                        color = colors.textSecondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // The bar is drawn only when shareUsedFraction is non-null, that is when both sizes
            // are known and the total is positive.
            shareUsedFraction?.let { fraction ->
                LinearProgressIndicator(
                    progress = { fraction.toFloat() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(5.dp)
                        .clip(RoundedCornerShape(999.dp)),
                    color = colors.brandPrimary,
                    trackColor = colors.panelBorder,
                )
            }
        }

        // The detail panel exists only while expanded and sits on a rounded, subtly tinted
        // background inside the row.
        if (expanded) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(colors.cardSubtle)
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Two weighted cells per row put split level beside the formatted floor, each half
                // the width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    SharesInlineMeta(
                        label = stringResource(Res.string.shares_meta_split_level),
                        value = share.splitLevel ?: unknownLabel,
                        modifier = Modifier.weight(1f),
                    )
                    SharesInlineMeta(
                        label = stringResource(Res.string.shares_meta_floor),
                        value = minimumFreeText,
                        modifier = Modifier.weight(1f),
                    )
                }

                // Allocator and cow are shown as stored, falling back to the unknown text when
                // null.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    SharesInlineMeta(
                        label = stringResource(Res.string.shares_meta_allocator),
                        value = share.allocator ?: unknownLabel,
                        modifier = Modifier.weight(1f),
                    )
                    SharesInlineMeta(
                        label = stringResource(Res.string.shares_meta_cow),
                        value = share.cow ?: unknownLabel,
                        modifier = Modifier.weight(1f),
                    )
                }

                // The original name is shown only when non-blank and different from the name
                // ignoring case; for example name "Media" with originalName "media" shows nothing.
                share.originalName?.takeIf { it.isNotBlank() && !it.equals(share.name, ignoreCase = true) }?.let { originalName ->
                    SharesInlineMetaText(text = stringResource(Res.string.shares_original_name_label, originalName))
                }

                // The color line is hidden for blank values and for the exact value "yellow-on";
                // the comparison is case-sensitive.
                share.color?.takeIf { it.isNotBlank() && it != "yellow-on" }?.let { color ->
                    SharesInlineMetaText(text = stringResource(Res.string.shares_color_label, color))
                }

                // Disk lists are joined with ", ", so ["disk1", "disk2"] reads "disk1, disk2"; an
                // empty list hides the line.
                if (share.includedDisks.isNotEmpty()) {
                    SharesInlineMetaText(
                        text = stringResource(Res.string.shares_include_label, share.includedDisks.joinToString(", ")),
                    )
                }

                if (share.excludedDisks.isNotEmpty()) {
                    SharesInlineMetaText(
                        text = stringResource(Res.string.shares_exclude_label, share.excludedDisks.joinToString(", ")),
                    )
                }
            }
        }
    }
}

/**
 * A full-height detail layout for one share: a scrolling area with the illustration, summary
 * chips, an optional free-space line, a usage bar and a MetricCard of settings, with a button
 * below it outside the scrolling area.
 */
@Composable
private fun ShareDetailSheetContent(
    share: ShareItemSummary,
    modifier: Modifier = Modifier,
) {
    // Scroll position is remembered here, so it persists across recomposition of this content.
    val scrollState = rememberScrollState()
    // Keyed on share.id, so a share keeps the same illustration height across recompositions and a
    // different share recomputes it.
    val illustrationHeight = remember(share.id) {
        // The id's hash picks one of four heights; for example a remainder of 2 gives 214dp and a
        // remainder of 1 gives 186dp. Equal ids always map to the same height.
        when (share.id.hashCode().absoluteValue % 4) {
            0 -> 204.dp
            1 -> 186.dp
            2 -> 214.dp
            else -> 198.dp
        }
    }
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Weight 1f gives the scrolling column all the height left after the button, so the button
        // stays visible while the details scroll.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            ShareDetailSheetIllustration(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(illustrationHeight),
            )
            // Top padding of 4dp separates the chips from the illustration.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                verticalArrangement = Arrangement.spacedBy(3.dp),
            ) {
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // The first chip shows used bytes formatted, or the unknown text when
                    // usedBytes is null.
                    ShareDetailSummaryChip(
                        iconRes = Res.drawable.ic_shares_detail_drive,
                        label = share.usedBytes?.let { formatBytes(it) } ?: stringResource(Res.string.shares_unknown),
                    )
                    // With a known total the chip shows it through the inline total-capacity
                    // string; with a null total it shows the locked text instead.
                    ShareDetailSummaryChip(
                        iconRes = Res.drawable.ic_shares_detail_disk,
                        label = if (share.totalBytes != null) {
                            stringResource(Res.string.shares_detail_total_capacity_inline, formatBytes(share.totalBytes))
                        } else {
                            stringResource(Res.string.shares_locked)
                        },
                    )
                    // A comment chip is added only when the comment is neither null nor blank.
                    if (!share.comment.isNullOrBlank()) {
                        ShareDetailSummaryChip(
                            iconRes = Res.drawable.ic_shares_detail_settings,
                            label = stringResource(Res.string.shares_detail_comment_label, share.comment),
                        )
                    }
                }
                // The free-space line appears only when freeBytes is known; unlike the list row,
                // there is no fallback text here.
                share.freeBytes?.let { freeBytes ->
                    Text(
                        text = stringResource(Res.string.shares_detail_free_inline, formatBytes(freeBytes)),
                        color = UnraidTheme.colors.textSecondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // The fraction comes from progressOf on the nullable used size with the total; when it
            // yields null, no bar is drawn.
            share.usedBytes.progressOf(share.totalBytes)?.let { fraction ->
                LinearProgressIndicator(
                    progress = { fraction.toFloat() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .clip(RoundedCornerShape(999.dp)),
                    color = UnraidTheme.colors.brandPrimary,
                    trackColor = UnraidTheme.colors.panelBorder,
                )
            }
            // Name, path, cache and used capacity rows are always present; the rest appear only
            // when non-null or non-empty. Unlike the list row, these are checked only for null, so
            // blank strings still get rows and floor is shown as stored.
            MetricCard(
                items = buildList {
                    add(stringResource(Res.string.shares_label_name) to share.name)
                    // The path is built by appending the share name to a fixed prefix, with no
                    // escaping of the name.
                    add(stringResource(Res.string.shares_label_path) to "/mnt/user/${share.name}")
                    add(stringResource(Res.string.shares_label_cache) to (if (share.isCached) stringResource(Res.string.shares_cache_enabled) else stringResource(Res.string.shares_cache_disabled)))
                    // Used capacity is one formatted string from used and total, each replaced by
                    // the unknown text independently when null.
                    add(
                        stringResource(Res.string.shares_label_used_capacity) to
                            stringResource(
                                Res.string.shares_capacity_value,
                                share.usedBytes?.let { formatBytes(it) } ?: stringResource(Res.string.shares_unknown),
                                share.totalBytes?.let { formatBytes(it) } ?: stringResource(Res.string.shares_unknown),
                            ),
                    )
                    if (share.floor != null) {
                        add(stringResource(Res.string.shares_label_floor) to share.floor)
                    }
                    if (share.allocator != null) {
                        add(stringResource(Res.string.shares_label_allocator) to share.allocator)
                    }
                    if (share.splitLevel != null) {
                        add(stringResource(Res.string.shares_label_split_level) to share.splitLevel)
                    }
                    if (share.cow != null) {
                        add(stringResource(Res.string.shares_label_cow) to share.cow)
                    }
                    if (share.includedDisks.isNotEmpty()) {
                        add(stringResource(Res.string.shares_label_include) to share.includedDisks.joinToString(", "))
                    }
                    if (share.excludedDisks.isNotEmpty()) {
                        add(stringResource(Res.string.shares_label_exclude) to share.excludedDisks.joinToString(", "))
                    }
                    if (share.originalName != null) {
                        add(stringResource(Res.string.shares_label_original_name) to share.originalName)
                    }
                    if (share.color != null) {
                        add(stringResource(Res.string.shares_label_color) to share.color)
                    }
                },
            )
        }
        Button(
            onClick = {},
            enabled = false,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(Res.string.shares_edit_share))
        }
    }
}

/**
 * A rounded 20dp image cropped to fill its bounds, with three translucent radial glows drawn over
 * it; the Canvas comes after the Image in the Box, so the glows sit on top.
 */
@Composable
private fun ShareDetailSheetIllustration(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp)),
    ) {
        Image(
            painter = painterResource(Res.drawable.img_shares_hex),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
        )

        Canvas(
            modifier = Modifier.matchParentSize(),
        ) {
            // Each drawRect fills the whole canvas, but the gradient fades to transparent at its
            // radius, leaving one soft spot. On a 300 by 200 canvas this spot centers at (135, 64)
            // with radius 0.20 × 200 = 40.
            drawRect(
                brush = Brush.radialGradient(
                    colors = listOf(
                        UnraidColors.Warning.copy(alpha = 0.26f),
                        Color.Transparent,
                    ),
                    center = Offset(x = size.width * 0.45f, y = size.height * 0.32f),
                    radius = size.minDimension * 0.20f,
                ),
            )
            // A second warm spot slightly right of and below the first; its radius uses 0.22 of
            // the smaller side, so on 300 by 200 it is 44.
            drawRect(
                brush = Brush.radialGradient(
                    colors = listOf(
                        UnraidColors.Warning.copy(alpha = 0.24f),
                        Color.Transparent,
                    ),
                    center = Offset(x = size.width * 0.58f, y = size.height * 0.40f),
                    radius = size.minDimension * 0.22f,
                ),
            )
            // A larger brand-colored spot lower in the image; 0.30 of the smaller side gives
            // radius 60 on a 300 by 200 canvas.
            drawRect(
                brush = Brush.radialGradient(
                    colors = listOf(
                        UnraidColors.BrandPrimary.copy(alpha = 0.18f),
                        Color.Transparent,
                    ),
                    center = Offset(x = size.width * 0.52f, y = size.height * 0.66f),
                    radius = size.minDimension * 0.30f,
                ),
            )
        }
    }
}

/**
 * A pill-shaped chip with a small icon and a label. The 999dp corner radius is larger than any
 * chip height, so the ends are fully round.
 */
@Composable
private fun ShareDetailSummaryChip(
    iconRes: DrawableResource,
    label: String,
) {
    // The same rounded shape is used for clip and border so the outline follows the clipped edge;
    // padding comes last, so it sits inside the border and background.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .border(1.dp, UnraidTheme.colors.panelBorder, RoundedCornerShape(999.dp))
            .background(UnraidTheme.colors.panel)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = UnraidTheme.colors.textSecondary,
        )
        Text(
            text = label,
            color = UnraidTheme.colors.textPrimary,
            style = MaterialTheme.typography.labelMedium,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Label above value, both on one line and ellipsized, so the two cells in a detail row keep the
 * same height.
 */
@Composable
private fun SharesInlineMeta(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = label,
            color = UnraidTheme.colors.textSecondary,
            style = MaterialTheme.typography.labelMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Text(
            text = value,
            color = UnraidTheme.colors.textPrimary,
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Secondary small text capped at two lines, used for service lines and single detail notes.
 */
@Composable
private fun SharesInlineMetaText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = UnraidTheme.colors.textSecondary,
        style = MaterialTheme.typography.bodySmall,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}

/**
 * An attribute label, such as the cache or encryption state, capped at two lines.
 */
@Composable
private fun SharesInlineAttribute(
    text: String,
) {
    Text(
        text = text,
        color = UnraidTheme.colors.textSecondary,
        style = MaterialTheme.typography.labelMedium,
        fontWeight = FontWeight.Medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}

/**
 * The shared card container: full width, an opaque rounded 16dp surface in the card color, then
 * inner padding and a column with configurable spacing. Padding is applied after the surface
 * modifier, so the background covers the padded area.
 */
@Composable
private fun SharesSurface(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    verticalSpacing: Dp = 12.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    val colors = UnraidTheme.colors
    val shape = RoundedCornerShape(16.dp)
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .appOpaqueSurface(
                    shape = shape,
                    color = colors.card,
                ).padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        horizontalAlignment = Alignment.Start,
        content = content,
    )
}

/**
 * A card holding a single secondary-colored message, used for the no-server, loading and empty
 * states.
 */
@Composable
private fun SharesMessageCard(message: String) {
    SharesSurface(
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
    ) {
        Text(
            text = message,
            color = UnraidTheme.colors.textSecondary,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

// A share counts as encrypted unless its LUKS status is missing, blank, "0" or "none".
private fun ShareItemSummary.isEncrypted(): Boolean =
    !luksStatus.isNullOrBlank() && luksStatus != "0" && !luksStatus.equals("none", ignoreCase = true)

// Per-protocol share counts shown under the overview metrics; counts the server did not report are left out.
@Composable
private fun sharesProtocolItems(summary: SharesSummary): List<String> = listOfNotNull(
    summary.smbEnabledCount?.let { "${stringResource(Res.string.shares_metric_smb)} $it" },
    summary.nfsEnabledCount?.let { "${stringResource(Res.string.shares_metric_nfs)} $it" },
    summary.afpEnabledCount?.let { "${stringResource(Res.string.shares_metric_afp)} $it" },
)

// Service state lines; states the server did not report are left out.
@Composable
private fun sharesServiceItems(summary: SharesSummary): List<String> {
    // The enabled and disabled words are looked up once and reused for every on or off service
    // line.
    val enabled = stringResource(Res.string.shares_service_enabled)
    val disabled = stringResource(Res.string.shares_service_disabled)
    // Entries keep this fixed order and nulls are dropped; for example, with only
    // smbServiceEnabled = true the result is one line built from the SMB label and the enabled
    // word. moverActive gives a bare active or idle text with no label prefix.
    return listOfNotNull(
        summary.smbServiceEnabled?.let { "${stringResource(Res.string.shares_service_smb)}: ${if (it) enabled else disabled}" },
        summary.nfsServiceEnabled?.let { "${stringResource(Res.string.shares_service_nfs)}: ${if (it) enabled else disabled}" },
        summary.afpServiceEnabled?.let { "${stringResource(Res.string.shares_service_afp)}: ${if (it) enabled else disabled}" },
        summary.cacheServiceEnabled?.let { "${stringResource(Res.string.shares_service_cache)}: ${if (it) enabled else disabled}" },
        summary.cacheFloor?.let { "${stringResource(Res.string.shares_service_floor)}: $it" },
        summary.moverSchedule?.let { "${stringResource(Res.string.shares_service_mover_schedule)}: $it" },
        summary.moverLoggingEnabled?.let { "${stringResource(Res.string.shares_service_mover_logging)}: ${if (it) enabled else disabled}" },
        summary.moverActive?.let { if (it) stringResource(Res.string.shares_mover_active) else stringResource(Res.string.shares_mover_idle) },
    )
}

// Label and value rows inside one card; a long value wraps under its label's right side.
@Composable
internal fun MetricCard(items: List<Pair<String, String>>) {
    // Rows are 8dp apart, tighter than the surface's 12dp default.
    SharesSurface(verticalSpacing = 8.dp) {
        items.forEach { (label, value) ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Label and value split the row 40 to 60 after the 12dp gap; neither sets a line
                // limit, so long text wraps within its own share of the width.
                Text(
                    text = label,
                    modifier = Modifier.weight(0.4f),
                    color = UnraidTheme.colors.textSecondary,
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(
                    text = value,
                    modifier = Modifier.weight(0.6f),
                    color = UnraidTheme.colors.textPrimary,
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}
