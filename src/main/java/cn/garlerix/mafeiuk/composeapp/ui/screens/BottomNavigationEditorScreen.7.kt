package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.navigation.BottomNavigationDestination
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.bottom_navigation_add
import melnoto.composeapp.generated.resources.ic_home_plus

private const val TILE_ROW_HEIGHT_DP = 56

private const val ICON_SIZE_DP = 21
private val CONTENT_HORIZONTAL_PADDING = 14.dp
private const val ACTION_ICON_SIZE_DP = 20

private val TEXT_ICON_GAP = 14.dp
/**
 * Padding comes before the background, so the line starts 48dp in; the label starts at 14 + 21 +
 * 14 = 49dp.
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

    // When disabled, the row ignores clicks and every tint drops to textTertiary.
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
            // Weight 1 takes the leftover width, which keeps the add icon at the end; a long label
            // shrinks instead of pushing it out.
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = if (enabled) colors.textPrimary else colors.textTertiary,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium
            )
            // Only this trailing icon gets a content description, with the label filled into the
            // add string; the leading icon is decorative.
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

/**
 * Uses the BoxScope receiver so it can align itself to the parent's bottom edge.
 */
@Composable
private fun BoxScope.BottomNavigationRowDivider() {
    // Drawn after the Row in the same Box, so the 1dp line sits over the row's bottom edge and the
    // row stays 56dp tall.
    Box(
        modifier = Modifier
            .align(Alignment.BottomEnd)
            .fillMaxWidth()
            .height(1.dp)
            .padding(start = DIVIDER_START_PADDING)
            .background(UnraidTheme.colors.cardBorder.copy(alpha = 0.7f))
    )
}
