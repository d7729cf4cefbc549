package cn.garlerix.mafeiuk.composeapp.ui.shares

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.formatBytes
import cn.garlerix.mafeiuk.composeapp.ui.common.formatBytesUsedAndTotal
import cn.garlerix.mafeiuk.composeapp.ui.common.formatCompactCapacity
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidColors
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.shares.ShareItemSummary
import kotlin.math.absoluteValue
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.*

// Share list row: name, comment, attributes, usage bar and the expandable detail area.
@Composable
private fun ShareListItem(
    share: ShareItemSummary,
    expanded: Boolean,
    onToggleExpanded: () -> Unit,
) {
    val colors = UnraidTheme.colors
    val unknownLabel = stringResource(Res.string.shares_unknown)
    // The unknown label is passed in so the formatter can substitute it for whichever size is
    // missing.
    val usedAndTotalText = formatBytesUsedAndTotal(share.usedBytes, share.totalBytes, unknownLabel)
    val freeText = share.freeBytes?.let { formatBytes(it) } ?: unknownLabel
    // Used fraction in 0..1, or null when the sizes are unknown or the total is not positive.
    val shareUsedFraction = run {
        val used = share.usedBytes ?: return@run null
        val total = share.totalBytes ?: return@run null
        // A zero or negative total would divide by zero or invert the ratio. For these the bar is
        // hidden, not drawn at some arbitrary level.
        if (total <= 0L) return@run null
        (used.toDouble() / total.toDouble()).coerceIn(0.0, 1.0)
    }
    val encrypted = share.isEncrypted()
    // Blank and null floors both fall back to the unknown label, so formatCompactCapacity only
    // receives non-blank text.
    val minimumFreeText = share.floor?.takeIf { it.isNotBlank() }?.let { formatCompactCapacity(it, unknownLabel) } ?: unknownLabel

    // Tapping anywhere on the row toggles expansion. The expanded state itself is owned by the
    // caller.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onToggleExpanded)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                painter = painterResource(Res.drawable.ic_home_folder),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = colors.textSecondary,
            )
            Box(modifier = Modifier.width(12.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    text = share.name,
                    color = colors.textPrimary,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // Null and blank comments both omit the comment line entirely, rather than showing
                // an empty label.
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
            Icon(
                painter = painterResource(Res.drawable.ic_home_chevron_right),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .rotate(if (expanded) 90f else 0f),
                tint = colors.textTertiary,
            )
        }

        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            itemVerticalAlignment = Alignment.CenterVertically,
        ) {
            SharesInlineAttribute(
                text = if (share.isCached) {
                    stringResource(Res.string.shares_cache_enabled)
                } else {
                    stringResource(Res.string.shares_cache_disabled)
                },
            )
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
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                ) {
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
            // With no fraction, no bar is drawn. The capacity and free text above still render
            // with the unknown label.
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

        // The detail area is composed only while expanded, so collapsed rows do not resolve any of
        // its strings.
        if (expanded) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(colors.cardSubtle)
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The split level and floor share one row with equal weights, so each cell
                    // takes half the width.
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

                // The original name is shown only when it is non-blank and differs from the
                // display name ignoring case. For example, "Media" next to "media" is hidden.
                share.originalName?.takeIf { it.isNotBlank() && !it.equals(share.name, ignoreCase = true) }?.let { originalName ->
                    SharesInlineMetaText(text = stringResource(Res.string.shares_original_name_label, originalName))
                }

                // A blank color, or the value "yellow-on", adds no row to the expanded area. Any
                // other non-blank value is shown as it stands.
                share.color?.takeIf { it.isNotBlank() && it != "yellow-on" }?.let { color ->
                    SharesInlineMetaText(text = stringResource(Res.string.shares_color_label, color))
                }

                // Empty disk lists produce no row. Non-empty ones are joined as "disk1, disk2".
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

@Composable
private fun ShareDetailSheetContent(
    share: ShareItemSummary,
    modifier: Modifier = Modifier,
) {
    val scrollState = rememberScrollState()
    // Keyed on share.id so the height is picked once per share and stays fixed across
    // recompositions, while different shares get different heights.
    val illustrationHeight = remember(share.id) {
        // absoluteValue keeps the remainder in 0..3 for negative hash codes. A hash of -7 gives 7
        // % 4 = 3 and falls to the else branch, 198.dp. Int.MIN_VALUE stays negative under
        // absoluteValue, but its remainder by 4 is 0, so it still maps to 204.dp.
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
        // The weighted scrolling column takes all height left over after the button. This keeps
        // the edit button pinned at the bottom of the sheet.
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
                    ShareDetailSummaryChip(
                        iconRes = Res.drawable.ic_shares_detail_drive,
                        label = share.usedBytes?.let { formatBytes(it) } ?: stringResource(Res.string.shares_unknown),
                    )
                    ShareDetailSummaryChip(
                        iconRes = Res.drawable.ic_shares_detail_disk,
                        label = if (share.totalBytes != null) {
                            stringResource(Res.string.shares_detail_total_capacity_inline, formatBytes(share.totalBytes))
                        } else {
                            stringResource(Res.string.shares_locked)
                        },
                    )
                    // The comment chip appears only for a non-blank comment, so the chip row can
                    // hold just two chips.
                    if (!share.comment.isNullOrBlank()) {
                        ShareDetailSummaryChip(
                            iconRes = Res.drawable.ic_shares_detail_settings,
                            label = stringResource(Res.string.shares_detail_comment_label, share.comment),
                        )
                    }
                }
                // The free-space line is omitted entirely when the free size is null.
                share.freeBytes?.let { freeBytes ->
                    Text(
                        text = stringResource(Res.string.shares_detail_free_inline, formatBytes(freeBytes)),
                        color = UnraidTheme.colors.textSecondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // Unlike the list row, this bar uses the fraction supplied by share.usedFraction and
            // does not recompute it from the byte counts here.
            share.usedFraction?.let { fraction ->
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
            // Name, path, cache and used capacity rows are always present. The remaining rows are
            // added only when their value is non-null or their list is non-empty, in the order
            // shown.
            MetricCard(
                items = buildList {
                    add(stringResource(Res.string.shares_label_name) to share.name)
                    add(stringResource(Res.string.shares_label_path) to share.path)
                    // Cache is read from share.cache here, whereas the list row shows the
                    // share.isCached flag.
                    add(stringResource(Res.string.shares_label_cache) to (share.cache ?: stringResource(Res.string.shares_unknown)))
                    add(
                        stringResource(Res.string.shares_label_used_capacity) to
                            stringResource(
                                Res.string.shares_capacity_value,
                                share.usedBytes?.let { formatBytes(it) } ?: stringResource(Res.string.shares_unknown),
                                share.totalBytes?.let { formatBytes(it) } ?: stringResource(Res.string.shares_unknown),
                            ),
                    )
                    // Unlike the list row, a blank floor string is still added and is shown raw,
                    // without formatCompactCapacity.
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
                    // Here the original name is listed whenever it is non-null, even when it
                    // matches the name.
                    if (share.originalName != null) {
                        add(stringResource(Res.string.shares_label_original_name) to share.originalName)
                    }
                    if (share.color != null) {
                        add(stringResource(Res.string.shares_label_color) to share.color)
                    }
                },
            )
        }
        // The edit button is rendered disabled with an empty click handler, so it performs no
        // action.
        Button(
            onClick = {},
            enabled = false,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(Res.string.shares_edit_share))
        }
    }
}

@Composable
private fun ShareDetailSheetIllustration(modifier: Modifier = Modifier) {
    // Clipping the box rounds the image and all of the glow overlays at the same corners.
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
            // Three translucent radial glows are layered over the image, each fading to
            // transparent. Positions are fractions of the canvas size. Radii come from the shorter
            // side, so each glow stays round on wide canvases. For example, on a 400 by 200 canvas
            // the first glow sits at (180, 64) with a radius of 40.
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

@Composable
private fun ShareDetailSummaryChip(
    iconRes: DrawableResource,
    label: String,
) {
    // The pill is clipped before the border and background, so all three follow the same fully
    // rounded shape. The 999.dp radius clamps to half the chip height.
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
