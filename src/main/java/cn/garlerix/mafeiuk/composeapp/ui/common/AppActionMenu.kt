/*
 * Builds a themed dropdown action menu for Compose screens. AppActionMenuAnchor records its box's
 * window bounds and publishes them through a composition local. The entry-list AppActionMenu takes
 * bounds passed to it, or else that local value, and hands the entries on to
 * PlatformAppActionMenu. ComposeAppActionMenu draws the same entries inside the content-slot
 * AppActionMenu, a styled Material3 DropdownMenu, using AppActionMenuItem for actions and
 * AppActionMenuDivider for separators.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * The default is Unspecified, so a menu composed outside any AppActionMenuAnchor, and given no
 * explicit bounds, resolves to Unspecified.
 */
private val LocalAppActionMenuAnchorBounds = compositionLocalOf { AppActionMenuAnchorBounds.Unspecified }

@Composable
fun AppActionMenuAnchor(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // The remembered state keeps the bounds across recompositions. On the first composition the
    // content sees Unspecified, because layout has not yet reported a position.
    val bounds = remember {
        mutableStateOf(AppActionMenuAnchorBounds.Unspecified)
    }
    Box(
        modifier = modifier.onGloballyPositioned { coordinates ->
            val rect = coordinates.boundsInWindow()
            // The bounds are window coordinates: a box drawn from x 20 to x 120 gives left 20 and
            // right 120. Writing to the state recomposes the content with the new value.
            bounds.value = AppActionMenuAnchorBounds(
                left = rect.left,
                top = rect.top,
                right = rect.right,
                bottom = rect.bottom
            )
        },
        contentAlignment = Alignment.TopStart
    ) {
        // A menu composed inside this content reads these bounds when it is given no anchorBounds
        // argument.
        CompositionLocalProvider(LocalAppActionMenuAnchorBounds provides bounds.value) {
            content()
        }
    }
}

@Composable
fun AppActionMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    entries: List<AppActionMenuEntry>,
    minWidth: Dp = 144.dp,
    maxWidth: Dp = 220.dp,
    anchorBounds: AppActionMenuAnchorBounds? = null,
    preview: AppActionMenuPreview? = null
) {
    // Bounds passed by the caller take precedence. Null falls back to the nearest enclosing
    // anchor, or to Unspecified when there is none.
    val resolvedAnchorBounds = anchorBounds ?: LocalAppActionMenuAnchorBounds.current
    PlatformAppActionMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        entries = entries,
        anchorBounds = resolvedAnchorBounds,
        preview = preview,
        minWidth = minWidth,
        maxWidth = maxWidth
    )
}

@Composable
fun ComposeAppActionMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    entries: List<AppActionMenuEntry>,
    minWidth: Dp,
    maxWidth: Dp,
) {
    // With a trailing lambda and no entries argument, this call resolves to the content-slot
    // overload below, so no anchor bounds are used on this path.
    AppActionMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        minWidth = minWidth,
        maxWidth = maxWidth
    ) {
        // Entries are drawn in list order: each Action becomes a menu item and each Divider a
        // separator line.
        entries.forEach { entry ->
            when (entry) {
                is AppActionMenuEntry.Action -> {
                    AppActionMenuItem(
                        text = entry.text,
                        icon = entry.icon,
                        onClick = entry.onClick,
                        enabled = entry.enabled,
                        destructive = entry.destructive,
                        selected = entry.selected
                    )
                }

                AppActionMenuEntry.Divider -> AppActionMenuDivider()
            }
        }
    }
}

@Composable
fun AppActionMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    minWidth: Dp = 144.dp,
    maxWidth: Dp = 220.dp,
    content: @Composable ColumnScope.() -> Unit
) {
    // The width stays between minWidth and maxWidth, 144dp to 220dp by default. Tonal elevation is
    // 0, so depth comes only from the 8dp shadow.
    val colors = UnraidTheme.colors
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = Modifier.widthIn(min = minWidth, max = maxWidth),
        shape = RoundedCornerShape(16.dp),
        containerColor = colors.card.copy(alpha = 0.98f),
        tonalElevation = 0.dp,
        shadowElevation = 8.dp,
        content = content
    )
}

@Composable
fun AppActionMenuItem(
    text: String,
    icon: DrawableResource? = null,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    destructive: Boolean = false,
    selected: Boolean = false,
    trailingContent: (@Composable () -> Unit)? = null
) {
    val colors = UnraidTheme.colors
    // Destructive is checked first: an item that is both destructive and selected gets
    // statusCritical text. Its background still uses brandPrimarySoft, because the background
    // depends only on selected.
    val contentColor = when {
        destructive -> colors.statusCritical
        selected -> colors.brandPrimary
        else -> colors.textPrimary
    }

    // Padding comes before clip, so the rounded selection highlight sits 6dp in from the menu
    // edges. heightIn guarantees each row is at least 46dp tall.
    DropdownMenuItem(
        text = {
            Text(
                text = text,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        },
        onClick = onClick,
        modifier = modifier
            .padding(horizontal = 6.dp, vertical = 2.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(if (selected) colors.brandPrimarySoft else Color.Transparent)
            .heightIn(min = 46.dp),
        leadingIcon = icon?.let {
            {
                // The icon has no content description because the text next to it already labels
                // the row. The tint matches contentColor.
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.size(19.dp),
                    colorFilter = ColorFilter.tint(contentColor)
                )
            }
        },
        trailingIcon = trailingContent,
        enabled = enabled,
        colors = MenuDefaults.itemColors(
            textColor = contentColor,
            leadingIconColor = contentColor,
            disabledTextColor = colors.textTertiary,
            disabledLeadingIconColor = colors.textTertiary
        ),
        contentPadding = PaddingValues(horizontal = 15.dp)
    )
}

@Composable
fun AppActionMenuDivider() {
    // The divider is inset 12dp on each side and drawn in the card border color at 72% alpha.
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
        color = UnraidTheme.colors.cardBorder.copy(alpha = 0.72f)
    )
}
