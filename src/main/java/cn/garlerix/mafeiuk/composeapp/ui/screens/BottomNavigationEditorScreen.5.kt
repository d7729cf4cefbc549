package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.navigation.inspectDragGestures
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.navigation.BottomNavigationDestination
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.bottom_navigation_fixed
import melnoto.composeapp.generated.resources.bottom_navigation_reorder
import melnoto.composeapp.generated.resources.ic_home_grip
import melnoto.composeapp.generated.resources.ic_home_lock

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
    // This one value sets both the row's layout height and the pixel height passed to onDrag, so
    // drag math stays matched to what is drawn.
    val rowHeight = 58.dp
    val colors = UnraidTheme.colors
    val label = bottomNavigationDestinationLabel(destination)
    // The label goes into the handle's description so screen readers say which row the handle
    // moves.
    val reorderDescription = stringResource(Res.string.bottom_navigation_reorder, label)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(rowHeight)
            .graphicsLayer {
                // graphicsLayer translation moves only the drawing; the row keeps its layout slot
                // until the caller reorders the list.
                translationY = dragOffsetY
                // The shadow and the 1% scale lift the row while it is dragged; a 58dp row draws
                // about 58.6dp tall.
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
            // The label text already names the row, so the icon is left out of accessibility.
            Icon(
                painter = painterResource(bottomNavigationDestinationIcon(destination)),
                contentDescription = null,
                tint = colors.textPrimary,
                modifier = Modifier.size(21.dp),
            )
            Spacer(modifier = Modifier.size(14.dp))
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
                if (fixed) {
                    Text(
                        text = stringResource(Res.string.bottom_navigation_fixed),
                        color = colors.textSecondary,
                        fontSize = 11.sp,
                        lineHeight = 14.sp,
                    )
                }
            }
            // Fixed rows get a lock instead of the remove button and drag handle, so they can't be
            // removed or moved from here.
            if (fixed) {
                Icon(
                    painter = painterResource(Res.drawable.ic_home_lock),
                    contentDescription = null,
                    tint = colors.textTertiary,
                    modifier = Modifier.size(17.dp),
                )
            } else {
                BottomNavigationRemoveButton(label = label, onClick = onRemove)
                // The 44dp box gives a larger touch target than the 20dp grip icon.
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .semantics { contentDescription = reorderDescription }
                        .pointerInput(destination) {
                            inspectDragGestures(
                                { onDragStart() },
                                { onDragEnd() },
                                onDragEnd,
                            ) { change, amount ->
                                // Report the vertical delta together with the row height in pixels.
                                onDrag(amount.y, rowHeight.toPx())
                                // Consuming the change stops other pointer handlers that check
                                // consumption, such as a scrolling parent, from acting on the same
                                // drag.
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
        // The divider sits inside the translated box, so it moves with the row during a drag.
        if (showDivider) {
            BottomNavigationRowDivider()
        }
    }
}
