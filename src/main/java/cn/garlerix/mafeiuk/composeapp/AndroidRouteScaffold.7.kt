package cn.garlerix.mafeiuk.composeapp

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.navigation.toAppSection
import cn.garlerix.mafeiuk.composeapp.ui.screens.bottomNavigationDestinationIcon
import cn.garlerix.mafeiuk.composeapp.ui.screens.bottomNavigationDestinationLabel
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.kyant.backdrop.backdrops.LayerBackdrop
import com.talmeza.shared.domain.navigation.BottomNavigationDestination
import com.talmeza.shared.domain.navigation.BottomNavigationSettings
import org.jetbrains.compose.resources.painterResource

// Floating bottom tab bar; tab selection goes through the selection controller.
@Composable
private fun AndroidBottomNavigation(
    settings: BottomNavigationSettings,
    currentSection: AppSection,
    backdrop: LayerBackdrop,
    modifier: Modifier = Modifier,
    onDestinationSelected: (BottomNavigationDestination) -> Boolean,
) {
    val colors = UnraidTheme.colors
    val view = LocalView.current
    val destinations = settings.sanitized().destinations
    // An unmatched section gives -1 from indexOfFirst, so the first tab is highlighted instead of
    // none; an empty list also yields 0.
    val selectedIndex = destinations.indexOfFirst { it.toAppSection() == currentSection }.coerceAtLeast(0)
    // The controller is rebuilt only when the destination list changes, starting at the current
    // index; otherwise it keeps its own requested index across recompositions.
    val selectionController = remember(destinations) {
        AndroidBottomTabSelectionController(selectedIndex)
    }
    // Pushes route-driven selection changes (such as back navigation) into the controller so the
    // highlighted tab follows the current section.
    LaunchedEffect(selectedIndex, selectionController) {
        selectionController.syncSelected(selectedIndex)
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(
                horizontal = 16.dp,
                vertical = FloatingNavigationVerticalMargin,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The bar shows the controller's requested index rather than selectedIndex, so a tapped
        // tab can be highlighted before the route catches up.
        AndroidLiquidBottomTabs(
            selectedTabIndex = selectionController.requestedIndex,
            onTabSelected = remember(selectionController, destinations, selectedIndex, view, onDestinationSelected) {
                { index: Int ->
                    requestSelection(index, false)
                }
            },
            backdrop = backdrop,
            tabsCount = destinations.size,
            accentColor = colors.brandPrimary,
            modifier = Modifier
                .fillMaxWidth()
                .height(FloatingNavigationHeight),
        ) {
            destinations.forEachIndexed { index, destination ->
                val label = bottomNavigationDestinationLabel(destination)
                // Keys repeat the outer lambda's keys plus the index, so each tab's click handler
                // is rebuilt whenever anything it captures changes.
                val onSelect = remember(selectionController, destinations, selectedIndex, view, onDestinationSelected, index) {
                    {
                        // The true flag marks a direct tab click, while the bar-level callback
                        // passes false.
                        requestSelection(index, true)
                    }
                }
                AndroidLiquidBottomTab(
                    onClick = onSelect,
                    modifier = Modifier.semantics { contentDescription = label },
                ) {
                    // The icon has no description of its own because the tab's semantics already
                    // carry the label.
                    Icon(
                        painter = painterResource(bottomNavigationDestinationIcon(destination)),
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = colors.textPrimary,
                    )
                    Text(
                        text = label,
                        style = MaterialTheme.typography.labelSmall,
                        color = colors.textPrimary,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}

private val FloatingNavigationHeight = 68.dp
/**
 * Zero keeps the bar flush with the navigation bar inset; only horizontal padding separates it
 * from the screen edges.
 */
private val FloatingNavigationVerticalMargin = 0.dp
