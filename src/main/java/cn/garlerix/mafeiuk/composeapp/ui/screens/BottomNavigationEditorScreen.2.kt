package cn.garlerix.mafeiuk.composeapp.ui.screens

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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

// Editor for the bottom navigation bar: the current items, the items that can be added,
// a reset action and a preview pinned to the bottom of the screen.
@Composable
fun BottomNavigationEditorScreen(
    state: BottomNavigationEditorState,
    topNavigationPadding: Dp = 0.dp,
) {
    // The draft is read on every recomposition, so edits made through state show up here straight
    // away.
    val destinations = state.draft.destinations
    val availableDestinations =
        BottomNavigationDestination.entries.filter {
            // HOME is never offered for adding, and neither is any destination already in the bar,
            // so each entry appears in only one of the two lists.
            it != BottomNavigationDestination.HOME && it !in destinations
        }
    val colors = UnraidTheme.colors
    // Drag state is remembered at screen level and passed down, so it survives recompositions of
    // the rows that read and update it.
    val draggedDestination = remember { mutableStateOf<BottomNavigationDestination?>(null) }
    val dragOffsetY = remember { mutableFloatStateOf(0f) }

    Box(
        modifier = Modifier.fillMaxSize().appPageBackground(),
    ) {
        // The 126dp bottom padding keeps the last content clear of the preview, which is drawn
        // over the bottom of this scrolling column.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, top = 12.dp + topNavigationPadding, end = 16.dp, bottom = 126.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The bar holds at most 5 destinations; the header shows the count against that limit,
            // for example "3 / 5".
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
                // Add rows are disabled once 5 destinations are present. The last row has no
                // divider.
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

        // Declared after the Column so it draws on top and stays pinned while the content scrolls.
        BottomNavigationPreview(
            destinations = destinations,
            modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        )
    }
}

/**
 * Lays out the current destinations in a fixed-height box for drag reordering.
 */
@Composable
private fun ColumnScope.BottomNavigationCurrentRows(
    destinations: List<BottomNavigationDestination>,
    state: BottomNavigationEditorState,
    draggedDestination: MutableState<BottomNavigationDestination?>,
    dragOffsetY: MutableFloatState,
) {
    val rowHeight = 58.dp
    val draggedItem = draggedDestination.value

    // One row slot more than there are destinations, so 4 destinations give 5 × 58 = 290dp.
    // clipToBounds keeps a dragged row from drawing outside the box.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(
                    height = rowHeight * (destinations.size + 1),
                ).clipToBounds(),
    ) {
        bottomNavigationEditorContent(
            destinations = destinations,
            state = state,
            draggedDestination = draggedDestination,
            dragOffsetY = dragOffsetY,
            draggedItem = draggedItem,
        )
    }
}
