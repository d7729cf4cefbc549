package cn.garlerix.mafeiuk.composeapp

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection

fun NavGraphBuilder.topLevelRoute(section: AppSection) {
    // The destination body is empty, so the route only registers the section for navigation and
    // draws nothing itself.
    composable(section.route) {
    }
}

// Children are always composed and measured, but only placed when [placed] is true.
@Composable
fun AndroidPersistentTopLevelShell(
    placed: Boolean,
    content: @Composable () -> Unit,
) {
    // Keyed on placed so a new policy is built when visibility flips, forcing relayout; the lambda
    // captures placed by value.
    val measurePolicy = remember(placed) {
        MeasurePolicy { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints) }
            // With bounded width the full max is taken; unbounded falls back to the widest child,
            // e.g. children 120 and 80 wide with minWidth 100 give 120, and no children give 100.
            val width = if (constraints.hasBoundedWidth) {
                constraints.maxWidth
            } else {
                (placeables.maxOfOrNull { it.width } ?: 0).coerceAtLeast(constraints.minWidth)
            }
            val height = if (constraints.hasBoundedHeight) {
                constraints.maxHeight
            } else {
                (placeables.maxOfOrNull { it.height } ?: 0).coerceAtLeast(constraints.minHeight)
            }
            layout(width, height) {
                // Measurement still runs when not placed, so the shell keeps its size and children
                // keep their state while hidden.
                if (placed) {
                    placeables.forEach { placeable ->
                        placeable.placeRelative(0, 0)
                    }
                }
            }
        }
    }

    Layout(
        modifier = Modifier.fillMaxSize(),
        content = content,
        measurePolicy = measurePolicy,
    )
}

// Every section is subcomposed so its state is kept; only the selected one is measured and placed.
@Composable
fun AndroidPersistentTopLevelPages(
    sections: List<AppSection>,
    selectedSection: AppSection,
    content: @Composable (AppSection) -> Unit,
) {
    val measure: SubcomposeMeasureScope.(Constraints) -> MeasureResult =
        remember(sections, selectedSection, content) {
            { constraints ->
                val selectedMeasurables = sections.fold(emptyList<Measurable>()) { selected, section ->
                    val measurables = subcompose(section.route) {
                        content(section)
                    }
                    // Every section is still subcomposed with its route as the slot id, so
                    // unselected pages keep their composition and state; only the selected one's
                    // measurables are kept. Duplicate routes would collide on the same slot.
                    if (section == selectedSection) measurables else selected
                }

                // Only the selected page is measured; if selectedSection is absent from sections
                // this is empty and the size falls back to the constraints.
                val placeables = selectedMeasurables.map { it.measure(constraints) }
                val width = if (constraints.hasBoundedWidth) {
                    constraints.maxWidth
                } else {
                    (placeables.maxOfOrNull { it.width } ?: 0).coerceAtLeast(constraints.minWidth)
                }
                val height = if (constraints.hasBoundedHeight) {
                    constraints.maxHeight
                } else {
                    (placeables.maxOfOrNull { it.height } ?: 0).coerceAtLeast(constraints.minHeight)
                }
                layout(width, height) {
                    placeables.forEach { placeable ->
                        placeable.placeRelative(0, 0)
                    }
                }
            }
        }

    SubcomposeLayout(
        modifier = Modifier.fillMaxSize(),
        measurePolicy = measure,
    )
}
