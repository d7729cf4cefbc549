package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.common.LocalAppLiquidGlassBackdrop
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.kyant.backdrop.catalog.components.LiquidBottomTab
import com.kyant.backdrop.catalog.components.LiquidBottomTabs
import com.talmeza.shared.domain.navigation.BottomNavigationDestination
import org.jetbrains.compose.resources.painterResource

// Draws the bottom navigation bar preview, either as liquid glass tabs when a
// backdrop is present or as a plain card row otherwise.
@Composable
private fun BottomNavigationPreview(
    destinations: List<BottomNavigationDestination>,
    modifier: Modifier = Modifier,
) {
    val colors = UnraidTheme.colors
    val liquidGlassBackdrop = LocalAppLiquidGlassBackdrop.current
    if (liquidGlassBackdrop != null) {
        // This preview is static: the first tab is always shown as selected and tab taps do
        // nothing. tabsCount follows the list, so an empty list gives no tabs.
        LiquidBottomTabs(
            selectedTabIndex = { 0 },
            onTabSelected = {},
            backdrop = liquidGlassBackdrop,
            tabsCount = destinations.size,
            modifier = modifier.fillMaxWidth(),
            accentColor = colors.brandPrimary,
        ) {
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
        // The modifier order matters. Shadow comes before clip so the shadow is not cut off. Clip
        // comes before background so the corners stay rounded. Padding comes last so it only
        // insets the items.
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
            // Unlike the glass branch, which highlights index 0, this branch highlights HOME
            // wherever it sits in the list, and nothing if HOME is absent.
            destinations.forEach { destination ->
                val isSelected = destination == BottomNavigationDestination.HOME
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(3.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The icon and the label share one tint, so the selected item is marked in
                    // both.
                    val tint = if (isSelected) colors.brandPrimary else colors.textSecondary
                    // contentDescription is null because the Text below already supplies the
                    // label, so it is not announced twice.
                    Icon(
                        painter = painterResource(bottomNavigationDestinationIcon(destination)),
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = tint,
                    )
                    // A single ellipsized line keeps a long label from growing past the 74dp bar.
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
