package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.effects.vibrancy
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource

/**
 * The overlay host of the nearest AndroidRootLiquidOverlayHost; null where none encloses the
 * caller, so overlays fall back to platform dialogs and sheets.
 */
val LocalAndroidLiquidOverlayHost: ProvidableCompositionLocal<AndroidLiquidOverlayHostState?> =
    staticCompositionLocalOf<AndroidLiquidOverlayHostState?> { null }

/**
 * Records the content into a backdrop layer, provides the host state to it and draws the state's
 * overlays above it as glass sampling that layer.
 */
@Composable
fun AndroidRootLiquidOverlayHost(
    state: AndroidLiquidOverlayHostState,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val backdrop = rememberLayerBackdrop()
    Box(modifier = modifier) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .layerBackdrop(backdrop)
                .then(contentModifier),
        ) {
            CompositionLocalProvider(LocalAndroidLiquidOverlayHost provides state) {
                content()
            }
        }
        AndroidLiquidOverlayHost(
            hostState = state,
            backdrop = backdrop,
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * Draws whatever the host state holds: menu, action sheet, dialog and alert, the alert on top.
 */
@Composable
fun AndroidLiquidOverlayHost(
    hostState: AndroidLiquidOverlayHostState,
    backdrop: Backdrop,
    modifier: Modifier = Modifier,
) {
    if (!hostState.hasOverlay) return
    Box(modifier = modifier) {
        hostState.menuEntry?.let { entry ->
            AndroidLiquidMenuOverlay(hostState, entry, backdrop)
        }
        hostState.actionSheetEntry?.let { entry ->
            AndroidLiquidActionSheetOverlay(hostState, entry, backdrop)
        }
        hostState.dialogEntry?.let { entry ->
            AndroidLiquidDialogOverlay(hostState, entry, backdrop)
        }
        hostState.alertEntry?.let { entry ->
            AndroidLiquidAlertOverlay(hostState, entry, backdrop)
        }
    }
}

private val OverlayCardShape = RoundedCornerShape(24.dp)
private val OverlayMenuShape = RoundedCornerShape(18.dp)
private val OverlaySheetShape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)

@Composable
private fun Modifier.overlayGlass(backdrop: Backdrop, shape: Shape): Modifier {
    val colors = UnraidTheme.colors
    val fill = colors.card.copy(alpha = if (UnraidTheme.isDark) 0.80f else 0.84f)
    val outline = if (UnraidTheme.isDark) Color.White.copy(alpha = 0.16f) else Color.White.copy(alpha = 0.72f)
    return shadow(16.dp, shape, clip = false)
        .drawBackdrop(
            backdrop = backdrop,
            shape = { shape },
            effects = {
                vibrancy()
                blur(16.dp.toPx())
            },
            onDrawSurface = { drawRect(fill) },
        )
        .border(1.dp, outline, shape)
}

@Composable
private fun OverlayScrim(color: Color, onClick: (() -> Unit)?) {
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color)
            .clickable(interactionSource = interactionSource, indication = null) { onClick?.invoke() },
    )
}

@Composable
private fun AndroidLiquidAlertOverlay(
    hostState: AndroidLiquidOverlayHostState,
    entry: AndroidLiquidAlertEntry,
    backdrop: Backdrop,
) {
    val colors = UnraidTheme.colors
    BackHandler { hostState.dismissAlert(entry) }
    OverlayScrim(Color.Black.copy(alpha = if (UnraidTheme.isDark) 0.42f else 0.22f), onClick = null)
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .widthIn(max = 360.dp)
                .fillMaxWidth()
                .overlayGlass(backdrop, OverlayCardShape),
        ) {
            Column(
                modifier = Modifier.padding(start = 22.dp, top = 22.dp, end = 22.dp, bottom = 18.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                if (entry.title.isNotBlank()) {
                    Text(
                        text = entry.title,
                        color = colors.textPrimary,
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                if (entry.message.isNotBlank()) {
                    Text(
                        text = entry.message,
                        color = colors.textSecondary,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            HorizontalDivider(color = colors.cardBorder.copy(alpha = 0.82f))
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 7.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                entry.dismissLabel?.let { dismissLabel ->
                    AppTextButton(
                        onClick = { hostState.dismissAlert(entry) },
                        modifier = Modifier.weight(1f),
                    ) {
                        Text(text = dismissLabel, color = colors.textSecondary)
                    }
                }
                AppTextButton(
                    onClick = { hostState.confirmAlert(entry) },
                    modifier = Modifier.weight(1f),
                    enabled = entry.confirmEnabled,
                ) {
                    Text(
                        text = entry.confirmLabel,
                        color = if (entry.confirmEnabled) entry.confirmColor else colors.textTertiary,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

@Composable
private fun AndroidLiquidDialogOverlay(
    hostState: AndroidLiquidOverlayHostState,
    entry: AndroidLiquidDialogEntry,
    backdrop: Backdrop,
) {
    BackHandler(enabled = entry.dismissOnBackPress.value) { hostState.dismissDialog(entry) }
    OverlayScrim(
        Color.Black.copy(alpha = if (UnraidTheme.isDark) 0.42f else 0.22f),
        onClick = if (entry.dismissOnClickOutside.value) {
            { hostState.dismissDialog(entry) }
        } else {
            null
        },
    )
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .widthIn(max = entry.maxWidth.value)
                .fillMaxWidth()
                .overlayGlass(backdrop, OverlayCardShape),
        ) {
            entry.content.value()
        }
    }
}

@Composable
private fun AndroidLiquidMenuOverlay(
    hostState: AndroidLiquidOverlayHostState,
    entry: AndroidLiquidMenuEntry,
    backdrop: Backdrop,
) {
    val colors = UnraidTheme.colors
    val density = LocalDensity.current
    var hostOrigin by remember { mutableStateOf(Offset.Zero) }
    BackHandler { hostState.dismissMenu(entry) }
    OverlayScrim(Color.Transparent, onClick = { hostState.dismissMenu(entry) })
    val margin = with(density) { 12.dp.roundToPx() }
    val gap = with(density) { 6.dp.roundToPx() }
    Layout(
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { hostOrigin = it.positionInWindow() },
        content = {
            Column(
                modifier = Modifier
                    .widthIn(min = entry.minWidth, max = entry.maxWidth)
                    .overlayGlass(backdrop, OverlayMenuShape)
                    .padding(vertical = 6.dp),
            ) {
                entry.preview?.let { preview ->
                    Row(
                        modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        Image(
                            painter = painterResource(preview.icon),
                            contentDescription = null,
                            modifier = Modifier.size(28.dp),
                        )
                        Column {
                            Text(
                                text = preview.title,
                                color = colors.textPrimary,
                                style = MaterialTheme.typography.bodyMedium,
                                fontWeight = FontWeight.SemiBold,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                            if (preview.subtitle.isNotBlank()) {
                                Text(
                                    text = preview.subtitle,
                                    color = colors.textSecondary,
                                    style = MaterialTheme.typography.bodySmall,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }
                        }
                    }
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                        color = colors.cardBorder.copy(alpha = 0.72f),
                    )
                }
                entry.entries.forEach { menuEntry ->
                    when (menuEntry) {
                        is AppActionMenuEntry.Action -> AndroidLiquidMenuActionRow(
                            action = menuEntry,
                            onClick = { hostState.selectMenuAction(entry, menuEntry) },
                        )
                        AppActionMenuEntry.Divider -> HorizontalDivider(
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                            color = colors.cardBorder.copy(alpha = 0.72f),
                        )
                    }
                }
            }
        },
    ) { measurables, constraints ->
        val placeable = measurables.first().measure(
            Constraints(maxWidth = constraints.maxWidth, maxHeight = constraints.maxHeight),
        )
        layout(constraints.maxWidth, constraints.maxHeight) {
            val anchor = entry.anchorBounds
            val position = if (anchor.isSpecified) {
                val anchorRight = (anchor.right - hostOrigin.x).roundToInt()
                val anchorTop = (anchor.top - hostOrigin.y).roundToInt()
                val anchorBottom = (anchor.bottom - hostOrigin.y).roundToInt()
                // Aligned to the anchor's right edge, below it when it fits, otherwise above.
                val x = anchorRight - placeable.width
                val below = anchorBottom + gap
                val y = if (below + placeable.height <= constraints.maxHeight - margin) {
                    below
                } else {
                    anchorTop - gap - placeable.height
                }
                IntOffset(x, y)
            } else {
                IntOffset(
                    (constraints.maxWidth - placeable.width) / 2,
                    (constraints.maxHeight - placeable.height) / 2,
                )
            }
            placeable.place(
                x = position.x.coerceIn(margin, (constraints.maxWidth - placeable.width - margin).coerceAtLeast(margin)),
                y = position.y.coerceIn(margin, (constraints.maxHeight - placeable.height - margin).coerceAtLeast(margin)),
            )
        }
    }
}

@Composable
private fun AndroidLiquidMenuActionRow(
    action: AppActionMenuEntry.Action,
    onClick: () -> Unit,
) {
    val colors = UnraidTheme.colors
    val contentColor = when {
        !action.enabled -> colors.textTertiary
        action.destructive -> colors.statusCritical
        action.selected -> colors.brandPrimary
        else -> colors.textPrimary
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 6.dp, vertical = 1.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(if (action.selected) colors.brandPrimarySoft else Color.Transparent)
            .clickable(enabled = action.enabled, onClick = onClick)
            .heightIn(min = 44.dp)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        action.icon?.let { icon ->
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(19.dp),
                colorFilter = ColorFilter.tint(contentColor),
            )
        }
        Text(
            text = action.text,
            color = contentColor,
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
private fun AndroidLiquidActionSheetOverlay(
    hostState: AndroidLiquidOverlayHostState,
    entry: AndroidLiquidActionSheetEntry,
    backdrop: Backdrop,
) {
    val colors = UnraidTheme.colors
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()
    val sheetOffsetPx = remember(entry.owner) { mutableFloatStateOf(0f) }
    val dismissing = remember(entry.owner) { mutableStateOf(false) }
    var sheetHeightPx by remember { mutableFloatStateOf(0f) }
    val onDismiss = { hostState.dismissActionSheet(entry) }
    val dismissThresholdPx = with(density) { 96.dp.toPx() }
    val dismissVelocityPx = with(density) { 1200.dp.toPx() }
    val dismissDistance = sheetHeightPx.coerceAtLeast(with(density) { 320.dp.toPx() })
    val dragState = rememberDraggableState { delta ->
        sheetOffsetPx.floatValue = (sheetOffsetPx.floatValue + delta).coerceAtLeast(0f)
    }
    BackHandler {
        dismissAfter(scope, dismissing, dismissDistance, sheetOffsetPx, onDismiss)
    }
    OverlayScrim(Color.Black.copy(alpha = if (UnraidTheme.isDark) 0.42f else 0.22f)) {
        dismissAfter(scope, dismissing, dismissDistance, sheetOffsetPx, onDismiss)
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Column(
            modifier = Modifier
                .onGloballyPositioned { sheetHeightPx = it.size.height.toFloat() }
                .offset { IntOffset(0, sheetOffsetPx.floatValue.roundToInt()) }
                .fillMaxWidth()
                .overlayGlass(backdrop, OverlaySheetShape)
                .draggable(
                    state = dragState,
                    orientation = Orientation.Vertical,
                    enabled = !dismissing.value,
                    onDragStopped = AndroidLiquidOverlayHostActionSheetDragStopHandler(
                        dismissThresholdPx = dismissThresholdPx,
                        dismissVelocityPx = dismissVelocityPx,
                        onDismiss = onDismiss,
                        scope = scope,
                        sheetOffsetPx = sheetOffsetPx,
                        dismissing = dismissing,
                        dismissDistancePx = dismissDistance,
                    ),
                )
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(start = 12.dp, end = 12.dp, top = 8.dp, bottom = 12.dp),
        ) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    modifier = Modifier
                        .width(36.dp)
                        .heightIn(min = 4.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(colors.textTertiary.copy(alpha = 0.5f)),
                )
            }
            if (entry.title.isNotBlank()) {
                Text(
                    text = entry.title,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    color = colors.textSecondary,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            entry.items.forEach { item ->
                val contentColor = if (item.destructive) colors.statusCritical else colors.textPrimary
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(14.dp))
                        .clickable(enabled = !dismissing.value) { hostState.selectActionSheetItem(entry, item) }
                        .heightIn(min = 52.dp)
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    item.icon?.let { icon ->
                        Image(
                            painter = painterResource(icon),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            colorFilter = ColorFilter.tint(contentColor),
                        )
                    }
                    Text(
                        text = item.text,
                        color = contentColor,
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            Spacer(modifier = Modifier.heightIn(min = 4.dp))
        }
    }
}

/**
 * Slides the sheet out by the dismiss distance and then reports the dismissal; a second request
 * while it is leaving is ignored.
 */
internal fun dismissAfter(
    scope: CoroutineScope,
    dismissing: MutableState<Boolean>,
    dismissDistancePx: Float,
    sheetOffsetPx: MutableFloatState,
    onDismiss: () -> Unit,
) {
    if (dismissing.value) return
    dismissing.value = true
    scope.launch {
        animate(
            initialValue = sheetOffsetPx.floatValue,
            targetValue = dismissDistancePx,
            animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing),
        ) { value, _ ->
            sheetOffsetPx.floatValue = value
        }
        onDismiss()
    }
}
