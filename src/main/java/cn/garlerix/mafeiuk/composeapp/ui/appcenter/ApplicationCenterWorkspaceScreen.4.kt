package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppLiquidSegmentedTabs
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceFilter
import org.jetbrains.compose.resources.stringResource

// Draws the workspace filter either as a liquid segmented tab row or as a plain row of selectable tabs.
@Composable
private fun ApplicationCenterWorkspaceFilterControl(
    selected: ApplicationCenterWorkspaceFilter,
    enabled: Boolean,
    onSelect: (ApplicationCenterWorkspaceFilter) -> Unit,
    modifier: Modifier = Modifier,
    liquid: Boolean,
) {
    if (liquid) {
        AppLiquidSegmentedTabs(
            selected = selected,
            options = ApplicationCenterWorkspaceFilter.entries,
            label = { stringResource(it.labelResource()) },
            onSelect = onSelect,
            modifier = modifier,
            enabled = enabled,
        )
    } else {
        // The outer 13dp corner minus the 3dp padding gives the 10dp radius used on each tab, so
        // the highlight sits concentric with the track.
        Row(
            modifier = modifier.fillMaxWidth()
                .clip(RoundedCornerShape(13.dp)).background(UnraidTheme.colors.cardSubtle).padding(3.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Tabs follow the enum's declaration order, the same list the liquid variant receives,
            // so both styles show the filters identically.
            ApplicationCenterWorkspaceFilter.entries.forEach { option ->
                val active = option == selected
                // Weight 1f splits the row evenly across all entries. When enabled is false, taps
                // are ignored, and Role.Tab lets accessibility services announce each box as a
                // tab.
                Box(
                    modifier = Modifier.weight(1f)
                        .clip(RoundedCornerShape(10.dp))
                        .background(if (active) UnraidTheme.colors.card else Color.Transparent)
                        .clickable(enabled = enabled, role = Role.Tab) { onSelect(option) }
                        .padding(vertical = 9.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The disabled colour is checked before the active one, so a disabled control
                    // greys every label, the selected one included, while its background stays
                    // highlighted.
                    Text(
                        stringResource(option.labelResource()),
                        color = if (!enabled) UnraidTheme.colors.textTertiary else if (active) UnraidTheme.colors.textPrimary else UnraidTheme.colors.textSecondary,
                        fontSize = 13.sp,
                        lineHeight = 20.sp,
                        fontWeight = if (active) FontWeight.SemiBold else FontWeight.Medium,
                    )
                }
            }
        }
    }
}
