package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.navigation.BottomNavigationDestination

/**
 * Draws one row per destination. Only the row being dragged gets the shared offset.
 */
@Composable
private fun ColumnScope.BottomNavigationEditorRows(
    destinations: List<BottomNavigationDestination>,
    state: BottomNavigationEditorState,
    draggedDestination: MutableState<BottomNavigationDestination?>,
    dragOffsetY: MutableFloatState,
) {
    destinations.forEachIndexed { index, destination ->
        key(destination) {
            // HOME is flagged as fixed, unlike every other destination.
            val fixedDestination = destination == BottomNavigationDestination.HOME
            val dragging = draggedDestination.value == destination
            val isLastDestination = index == destinations.lastIndex
            val onRemove = remember(state, destination) { { state.remove(destination) } }
            val onDragStart =
                remember(destination) {
                    {
                        draggedDestination.value = destination
                        dragOffsetY.floatValue = 0f
                    }
                }
            // The swap threshold is half the row height, in either direction.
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
                        if (swapDirection != 0 && state.move(destination, swapDirection)) {
                            // Re-base the offset on the new slot so the row stays under the
                            // finger. With rowHeight 100 and offset 60, a move down leaves -40. If
                            // move returns false, the offset keeps growing.
                            dragOffsetY.floatValue -= swapDirection * rowHeight
                        }
                    }
                }
            // Needs no remember keys, because it only resets the shared drag state.
            val onDragEnd =
                remember {
                    {
                        draggedDestination.value = null
                        dragOffsetY.floatValue = 0f
                    }
                }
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
        // The trailing text is left out when null.
        if (trailing != null) {
            Text(
                text = trailing,
                style = MaterialTheme.typography.bodySmall,
                color = UnraidTheme.colors.textSecondary,
            )
        }
    }
}
