/*
 * Lets the user choose which destinations appear in the bottom navigation bar, and in what order,
 * by editing a draft held in BottomNavigationEditorState. The screen reads
 * state.draft.destinations and sends edits back through the state's add, remove, move and reset
 * calls. The screen also holds the drag state: which destination is being dragged and its vertical
 * offset. It passes that state down to every current row, and a row's grip turns finger movement
 * into one-step moves once the drag passes half a row. A preview pinned to the bottom renders the
 * same draft list, and two helpers map each destination to its label and icon.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.talmeza.shared.domain.navigation.BottomNavigationSettings
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.appPageBackground
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.navigation.BottomNavigationDestination
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.bottom_navigation_count
import melnoto.composeapp.generated.resources.bottom_navigation_current_section
import melnoto.composeapp.generated.resources.bottom_navigation_other_section
import melnoto.composeapp.generated.resources.bottom_navigation_reset
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.key
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.shadow
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.gestures.detectDragGestures
import org.jetbrains.compose.resources.painterResource
import melnoto.composeapp.generated.resources.bottom_navigation_fixed
import melnoto.composeapp.generated.resources.bottom_navigation_reorder
import melnoto.composeapp.generated.resources.ic_home_grip
import melnoto.composeapp.generated.resources.ic_home_lock
import melnoto.composeapp.generated.resources.bottom_navigation_remove
import melnoto.composeapp.generated.resources.ic_home_minus
import androidx.compose.foundation.layout.BoxScope
import melnoto.composeapp.generated.resources.bottom_navigation_add
import melnoto.composeapp.generated.resources.ic_home_plus
import cn.garlerix.mafeiuk.composeapp.ui.common.LocalAppLiquidGlassBackdrop
import com.kyant.backdrop.catalog.components.LiquidBottomTab
import com.kyant.backdrop.catalog.components.LiquidBottomTabs
import org.jetbrains.compose.resources.DrawableResource
import melnoto.composeapp.generated.resources.bottom_navigation_docker_label
import melnoto.composeapp.generated.resources.ic_home_bell
import melnoto.composeapp.generated.resources.ic_home_server
import melnoto.composeapp.generated.resources.ic_nav_array
import melnoto.composeapp.generated.resources.ic_nav_docker
import melnoto.composeapp.generated.resources.ic_nav_home
import melnoto.composeapp.generated.resources.ic_nav_vms
import melnoto.composeapp.generated.resources.nav_array
import melnoto.composeapp.generated.resources.nav_home
import melnoto.composeapp.generated.resources.nav_notifications
import melnoto.composeapp.generated.resources.nav_servers
import melnoto.composeapp.generated.resources.nav_vms

// Remembers a BottomNavigationEditorState for the given settings.
@Composable
internal fun rememberBottomNavigationEditorState(settings: BottomNavigationSettings): BottomNavigationEditorState {
    // Because remember is keyed on settings, a new state object is built whenever settings is
    // unequal to the value from the previous composition, and whatever the old instance held is
    // dropped. Otherwise the same instance survives recomposition.
    return remember(settings) { BottomNavigationEditorState(settings) }
}

// Editor for the bottom navigation bar: the current items, the items that can be added,
// a reset action and a preview pinned to the bottom of the screen.
@Composable
internal fun BottomNavigationEditorScreen(
    state: BottomNavigationEditorState,
    topNavigationPadding: Dp = 0.dp,
) {
    // Everything below reads this draft list, so the rows, the count, the add list and the preview
    // all change together on each edit.
    val destinations = state.draft.destinations
    // The when blocks at the end of the file are exhaustive with six branches, so the enum has
    // exactly those six entries. For example, a draft of HOME and DOCKER leaves the other four, in
    // enum order. HOME is never offered here, even if it is missing from the draft.
    val availableDestinations =
        BottomNavigationDestination.entries.filter {
            it != BottomNavigationDestination.HOME && it !in destinations
        }
    val colors = UnraidTheme.colors
    // The drag state lives here rather than in a row, because the dragged row changes index during
    // the drag and must keep reading the same holders. A null value means no drag is in progress.
    val draggedDestination = remember { mutableStateOf<BottomNavigationDestination?>(null) }
    // The offset is in pixels, measured from the dragged row's current slot.
    val dragOffsetY = remember { mutableFloatStateOf(0f) }

    Box(
        modifier = Modifier.fillMaxSize().appPageBackground(),
    ) {
        // The large bottom padding lets the reset action scroll above the preview, which is drawn
        // over the lower edge of this column. The top padding adds the caller's navigation inset.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, top = 12.dp + topNavigationPadding, end = 16.dp, bottom = 126.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The trailing text formats the current count against a cap of 5. This 5 must stay
            // equal to the limit that disables the add rows below.
            BottomNavigationSectionHeader(
                title = stringResource(Res.string.bottom_navigation_current_section),
                trailing =
                    stringResource(
                        Res.string.bottom_navigation_count,
                        destinations.size,
                        5,
                    ),
            )
            Spacer(Modifier.height(10.dp))

            BottomNavigationEditorGroup {
                // Passes the screen-level drag holders down, so every row shares one dragged
                // destination and one offset.
                BottomNavigationCurrentRows(
                    destinations = destinations,
                    state = state,
                    draggedDestination = draggedDestination,
                    dragOffsetY = dragOffsetY,
                )
            }

            Spacer(Modifier.height(26.dp))

            BottomNavigationSectionHeader(
                title = stringResource(Res.string.bottom_navigation_other_section),
                trailing = null,
            )
            Spacer(Modifier.height(10.dp))

            BottomNavigationEditorGroup {
                // A divider is drawn after every add row except the last.
                availableDestinations.forEachIndexed { index, destination ->
                    BottomNavigationAddRow(
                        destination = destination,
                        enabled = destinations.size < 5,
                        showDivider = index < availableDestinations.lastIndex,
                        onClick = remember(state, destination) { { state.add(destination) } },
                    )
                }
            }

            Spacer(Modifier.height(20.dp))

            // The same localized string serves as the visible label of the reset action.
            val resetDescription = stringResource(Res.string.bottom_navigation_reset)
            Text(
                text = resetDescription,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.SemiBold,
                color = colors.brandPrimary,
                modifier =
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .clip(CircleShape)
                        .clickable(role = Role.Button, onClick = state::reset)
                        .padding(horizontal = 14.dp, vertical = 10.dp),
            )
        }

        // Declared after the Column in the same Box, so it is drawn on top, stays put while the
        // column scrolls, and covers the area reserved by the column's bottom padding.
        BottomNavigationPreview(
            destinations = destinations,
            modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        )
    }
}

@Composable
private fun ColumnScope.BottomNavigationCurrentRows(
    destinations: List<BottomNavigationDestination>,
    state: BottomNavigationEditorState,
    draggedDestination: MutableState<BottomNavigationDestination?>,
    dragOffsetY: MutableFloatState,
) {
    // Must match the 58dp row height in BottomNavigationCurrentRow, because the box below is sized
    // from it.
    val rowHeight = 58.dp
    val draggedItem = draggedDestination.value

    // The box is one row taller than the rows it holds, so three destinations give 58 × 4 = 232dp.
    // The dragged row is drawn translated by graphicsLayer, which does not change layout.
    // clipToBounds cuts off any part of it drawn outside this box.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(
                    height = rowHeight * (destinations.size + 1),
                ).clipToBounds(),
    ) {
        Column {
            BottomNavigationEditorRows(
                destinations = destinations,
                state = state,
                draggedDestination = draggedDestination,
                dragOffsetY = dragOffsetY,
            )
        }
    }
}

@Composable
private fun ColumnScope.BottomNavigationEditorRows(
    destinations: List<BottomNavigationDestination>,
    state: BottomNavigationEditorState,
    draggedDestination: MutableState<BottomNavigationDestination?>,
    dragOffsetY: MutableFloatState,
) {
    // key(destination) ties each row's remembered lambdas and its pointerInput to the destination
    // rather than the index. When move reorders the list, the dragged row keeps its gesture
    // instead of restarting it.
    destinations.forEachIndexed { index, destination ->
        key(destination) {
            // The HOME row gets a lock instead of the remove button and grip, so it cannot be
            // removed or picked up from its own row.
            val fixedDestination = destination == BottomNavigationDestination.HOME
            // Only the row whose destination matches the shared holder is drawn lifted and offset.
            val dragging = draggedDestination.value == destination
            val isLastDestination = index == destinations.lastIndex
            // Remembered per state and destination, like the add row callbacks, so the lambda
            // identity stays stable.
            val onRemove = remember(state, destination) { { state.remove(destination) } }
            // Marks this destination as dragged and starts its offset from zero. Both holders are
            // the stable remembered objects from the screen, so keying on destination alone is
            // enough.
            val onDragStart =
                remember(destination) {
                    {
                        draggedDestination.value = destination
                        dragOffsetY.floatValue = 0f
                    }
                }
            // The drag offset accumulates until it passes half a row, and then the row is moved
            // one step in that direction.
            val onDrag =
                remember(state, destination) {
                    { amount: Float, rowHeight: Float ->
                        dragOffsetY.floatValue += amount
                        // Swap with the neighbouring row once the drag passes half a row height.
                        val swapDirection =
                            when {
                                dragOffsetY.floatValue > rowHeight / 2f -> 1
                                dragOffsetY.floatValue < -rowHeight / 2f -> -1
                                else -> 0
                            }
                        // The offset is reduced by one row only when state.move reports that the
                        // row actually moved, which re-bases it onto the new slot. Example with a
                        // 174px row: a drag of 90px passes 87, the row moves down one, and the
                        // offset becomes −84. That draws the row at the same spot, 90px below its
                        // old slot. If move returns false, the offset keeps growing and the row
                        // keeps following the finger until it is clipped.
                        if (swapDirection != 0 && state.move(destination, swapDirection)) {
                            dragOffsetY.floatValue -= swapDirection * rowHeight
                        }
                    }
                }
            // No remember keys are needed because this only resets the two stable holders. The
            // grip also passes it as the cancel callback, so a cancelled drag clears the state
            // too.
            val onDragEnd =
                remember {
                    {
                        draggedDestination.value = null
                        dragOffsetY.floatValue = 0f
                    }
                }
            // Arguments are positional and follow the parameter order of
            // BottomNavigationCurrentRow. Rows that are not being dragged always get a zero
            // offset, and the last row gets no divider.
            BottomNavigationCurrentRow(
                destination,
                fixedDestination,
                dragging,
                if (dragging) dragOffsetY.floatValue else 0f,
                !isLastDestination,
                onRemove,
                onDragStart,
                onDrag,
                onDragEnd,
            )
        }
    }
}

@Composable
private fun BottomNavigationSectionHeader(
    title: String,
    trailing: String? = null,
) {
    // SpaceBetween pushes the optional trailing text to the right edge.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.bodySmall,
            fontWeight = FontWeight.Medium,
            color = UnraidTheme.colors.textSecondary,
        )
        // With a null trailing value only the title is drawn, at the left.
        if (trailing != null) {
            Text(
                text = trailing,
                style = MaterialTheme.typography.bodySmall,
                color = UnraidTheme.colors.textSecondary,
            )
        }
    }
}

// Card-styled group container that wraps the editor's content
// in a shadowed, clipped, bordered column.
@Composable
private fun BottomNavigationEditorGroup(
    content: @Composable ColumnScope.() -> Unit
) {
    val colors = UnraidTheme.colors
    // shadow comes before clip, so the shadow is drawn outside the rounded shape rather than cut
    // away. The border comes after background, so it is drawn on top of the card fill.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(5.dp, RoundedCornerShape(14.dp), ambientColor = colors.cardShadow, spotColor = colors.cardShadow)
            .clip(RoundedCornerShape(14.dp))
            .background(colors.card)
            .border(1.dp, colors.cardBorder.copy(alpha = 0.7f), RoundedCornerShape(14.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content
    )
}

// Draws one row of the bottom navigation editor: its icon, label,
// lock or remove control, drag handle and an optional divider.
@Composable
private fun BottomNavigationCurrentRow(
    destination: BottomNavigationDestination,
    fixed: Boolean,
    dragging: Boolean,
    dragOffsetY: Float,
    showDivider: Boolean,
    onRemove: () -> Unit,
    onDragStart: () -> Unit,
    onDrag: (deltaY: Float, rowHeightPx: Float) -> Unit,
    onDragEnd: () -> Unit,
) {
    // Also converted to pixels for onDrag, so the swap threshold and re-basing use this exact
    // height.
    val rowHeight = 58.dp
    val colors = UnraidTheme.colors
    val label = bottomNavigationDestinationLabel(destination)
    // Formats the localized reorder description with the label. It becomes the grip's
    // accessibility text.
    val reorderDescription = stringResource(Res.string.bottom_navigation_reorder, label)
    // graphicsLayer shifts the row only at draw time, so the other rows keep their layout
    // positions while it moves. The elevation and the 1% scale lift the dragged row visually.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(rowHeight)
            .graphicsLayer {
                translationY = dragOffsetY
                shadowElevation = if (dragging) 12.dp.toPx() else 0f
                scaleX = if (dragging) 1.01f else 1f
                scaleY = if (dragging) 1.01f else 1f
            }
            .background(colors.card),
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 14.dp, end = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(bottomNavigationDestinationIcon(destination)),
                contentDescription = null,
                tint = colors.textPrimary,
                modifier = Modifier.size(21.dp),
            )
            Spacer(modifier = Modifier.size(14.dp))
            // weight(1f) takes the space left after the icon and the trailing controls, so a long
            // label is ellipsized rather than pushing the controls out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = label,
                    color = colors.textPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 20.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Fixed rows show an extra caption under the label.
                if (fixed) {
                    Text(
                        text = stringResource(Res.string.bottom_navigation_fixed),
                        color = colors.textSecondary,
                        fontSize = 11.sp,
                        lineHeight = 14.sp,
                    )
                }
            }
            // The lock icon has no description and no click handler, so a fixed row has no
            // actions.
            if (fixed) {
                Icon(
                    painter = painterResource(Res.drawable.ic_home_lock),
                    contentDescription = null,
                    tint = colors.textTertiary,
                    modifier = Modifier.size(17.dp),
                )
            } else {
                // The removal itself happens in the state's remove call, which this row's
                // remembered lambda invokes.
                BottomNavigationRemoveButton(label = label, onClick = onRemove)
                // A 44dp box gives the 20dp grip a larger touch target. It also carries the
                // reorder description, because the icon inside has none.
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .semantics { contentDescription = reorderDescription }
                        .pointerInput(destination) {
                            // The positional arguments are onDragStart, onDragEnd and
                            // onDragCancel, followed by the trailing onDrag. The start and end
                            // lambdas ignore the arguments the detector passes them.
                            detectDragGestures(
                                { onDragStart() },
                                { onDragEnd() },
                                onDragEnd,
                            ) { change, amount ->
                                // Report the vertical delta together with the row height in pixels.
                                onDrag(amount.y, rowHeight.toPx())
                                // Consuming the change keeps the screen's verticalScroll from
                                // scrolling while the grip is being dragged.
                                change.consume()
                            }
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(Res.drawable.ic_home_grip),
                        contentDescription = null,
                        tint = colors.textTertiary,
                        modifier = Modifier.size(20.dp),
                    )
                }
            }
        }
        // The divider is drawn inside the row's box, so it moves with the row during a drag.
        if (showDivider) {
            BottomNavigationRowDivider()
        }
    }
}

@Composable
private fun BottomNavigationRemoveButton(
    label: String,
    onClick: () -> Unit,
) {
    val colors = UnraidTheme.colors
    // The label is formatted into the localized description, which goes on the clickable outer box
    // because the icon inside has none.
    val removeDescription = stringResource(Res.string.bottom_navigation_remove, label)

    // The 44dp circular outer box is the touch target. The visible control is the 22dp ring inside
    // it.
    Box(
        modifier =
            Modifier
                .size(44.dp)
                .clip(CircleShape)
                .clickable(
                    role = Role.Button,
                    onClick = onClick,
                ).semantics { contentDescription = removeDescription },
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier =
                Modifier
                    .size(22.dp)
                    .clip(CircleShape)
                    .border(1.5.dp, colors.brandPrimary, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(Res.drawable.ic_home_minus),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = colors.brandPrimary,
            )
        }
    }
}

/**
 * These sizes apply to the add rows only. The current rows hard-code their own values, including a
 * 58dp height against this 56.
 */
private const val TILE_ROW_HEIGHT_DP = 56

private const val ICON_SIZE_DP = 21
private val CONTENT_HORIZONTAL_PADDING = 14.dp
private const val ACTION_ICON_SIZE_DP = 20

private val TEXT_ICON_GAP = 14.dp
/**
 * Shared by both row kinds: dividers start this far in from the left edge.
 */
private val DIVIDER_START_PADDING = 48.dp

@Composable
private fun BottomNavigationAddRow(
    destination: BottomNavigationDestination,
    enabled: Boolean,
    showDivider: Boolean,
    onClick: () -> Unit
) {
    val colors = UnraidTheme.colors
    val label = bottomNavigationDestinationLabel(destination)

    // The whole row is the button. When it is disabled, clickable ignores taps and the icon, text
    // and plus sign switch to the tertiary colour.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height((TILE_ROW_HEIGHT_DP).dp)
            .clickable(
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = CONTENT_HORIZONTAL_PADDING),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(bottomNavigationDestinationIcon(destination)),
                contentDescription = null,
                modifier = Modifier.size((ICON_SIZE_DP).dp),
                tint = if (enabled) colors.textPrimary else colors.textTertiary
            )
            Spacer(modifier = Modifier.size(TEXT_ICON_GAP))
            // weight(1f) lets the label fill the middle of the row and keeps the plus icon at the
            // right edge.
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = if (enabled) colors.textPrimary else colors.textTertiary,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium
            )
            // The plus icon is the only element in the row with an accessibility description,
            // built from the label.
            Icon(
                painter = painterResource(Res.drawable.ic_home_plus),
                contentDescription = stringResource(Res.string.bottom_navigation_add, label),
                modifier = Modifier.size((ACTION_ICON_SIZE_DP).dp),
                tint = if (enabled) colors.brandPrimary else colors.textTertiary
            )
        }

        if (showDivider) {
            BottomNavigationRowDivider()
        }
    }
}

@Composable
private fun BoxScope.BottomNavigationRowDivider() {
    // Aligned to the bottom edge of the enclosing row box. Because padding is applied before
    // background, the 1dp line is drawn only from the 48dp inset to the right edge.
    Box(
        modifier = Modifier
            .align(Alignment.BottomEnd)
            .fillMaxWidth()
            .height(1.dp)
            .padding(start = DIVIDER_START_PADDING)
            .background(UnraidTheme.colors.cardBorder.copy(alpha = 0.7f))
    )
}

// Draws the bottom navigation bar preview, either as liquid glass tabs when a
// backdrop is present or as a plain card row otherwise.
@Composable
private fun BottomNavigationPreview(
    destinations: List<BottomNavigationDestination>,
    modifier: Modifier = Modifier,
) {
    // The colours are read once here for both branches.
    val colors = UnraidTheme.colors
    // A non-null backdrop from the composition local selects the liquid glass tabs. Without one, a
    // plain card row is drawn.
    val liquidGlassBackdrop = LocalAppLiquidGlassBackdrop.current
    if (liquidGlassBackdrop != null) {
        // The tabs are display-only: the tab at index 0 is always shown as selected, and selecting
        // a tab does nothing.
        LiquidBottomTabs(
            selectedTabIndex = { 0 },
            onTabSelected = {},
            backdrop = liquidGlassBackdrop,
            tabsCount = destinations.size,
            modifier = modifier.fillMaxWidth(),
            accentColor = colors.brandPrimary,
        ) {
            // One tab per draft destination, in draft order. Each icon carries the label as its
            // description.
            destinations.forEachIndexed { index, destination ->
                val label = bottomNavigationDestinationLabel(destination)
                LiquidBottomTab(
                    onClick = {},
                    index = index,
                    isSelected = index == 0,
                ) {
                    Icon(
                        painter = painterResource(bottomNavigationDestinationIcon(destination)),
                        contentDescription = label,
                        modifier = Modifier.size(22.dp),
                        tint = colors.textSecondary,
                    )
                    Text(
                        text = label,
                        color = colors.textSecondary,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
    } else {
        // Fallback bar: a 74dp rounded card with a shadow and a slightly translucent fill. Each
        // destination takes an equal share of its width.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(74.dp)
                .shadow(
                    elevation = 12.dp,
                    shape = RoundedCornerShape(20.dp),
                    ambientColor = colors.cardShadow,
                    spotColor = colors.cardShadow,
                )
                .clip(RoundedCornerShape(20.dp))
                .background(colors.card.copy(alpha = 0.94f))
                .border(1.dp, colors.cardBorder.copy(alpha = 0.78f), RoundedCornerShape(20.dp))
                .padding(horizontal = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            destinations.forEach { destination ->
                val isSelected = destination == BottomNavigationDestination.HOME
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(3.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // One tint is shared by the icon and the label, so a destination is
                    // highlighted as a unit.
                    val tint = if (isSelected) colors.brandPrimary else colors.textSecondary
                    Icon(
                        painter = painterResource(bottomNavigationDestinationIcon(destination)),
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = tint,
                    )
                    Text(
                        text = bottomNavigationDestinationLabel(destination),
                        color = tint,
                        fontSize = 10.sp,
                        fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Medium,
                        lineHeight = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

// Helpers that map a bottom navigation destination to its display label and its icon resource.
@Composable
fun bottomNavigationDestinationLabel(destination: BottomNavigationDestination): String = when (destination) {
    BottomNavigationDestination.HOME -> stringResource(Res.string.nav_home)
    BottomNavigationDestination.ARRAY -> stringResource(Res.string.nav_array)
    BottomNavigationDestination.DOCKER -> stringResource(Res.string.bottom_navigation_docker_label)
    BottomNavigationDestination.VMS -> stringResource(Res.string.nav_vms)
    BottomNavigationDestination.NOTIFICATIONS -> stringResource(Res.string.nav_notifications)
    BottomNavigationDestination.SERVERS -> stringResource(Res.string.nav_servers)
}

/**
 * Icon helper. It is not composable because it only returns resource handles. Like the label
 * helper, its exhaustive when must gain a branch for any new enum entry.
 */
fun bottomNavigationDestinationIcon(destination: BottomNavigationDestination): DrawableResource = when (destination) {
    BottomNavigationDestination.HOME -> Res.drawable.ic_nav_home
    BottomNavigationDestination.ARRAY -> Res.drawable.ic_nav_array
    BottomNavigationDestination.DOCKER -> Res.drawable.ic_nav_docker
    BottomNavigationDestination.VMS -> Res.drawable.ic_nav_vms
    BottomNavigationDestination.NOTIFICATIONS -> Res.drawable.ic_home_bell
    BottomNavigationDestination.SERVERS -> Res.drawable.ic_home_server
}
