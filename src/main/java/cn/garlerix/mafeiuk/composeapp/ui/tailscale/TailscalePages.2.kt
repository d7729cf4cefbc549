package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.catalog.components.LiquidBottomTab
import com.kyant.backdrop.catalog.components.LiquidBottomTabs
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.ic_home_info
import melnoto.composeapp.generated.resources.ic_home_lock
import melnoto.composeapp.generated.resources.ic_home_network
import melnoto.composeapp.generated.resources.ic_home_server
import melnoto.composeapp.generated.resources.ic_tailscale_sliders

@Composable
fun TailscaleBottomNavigation(
    selected: TailscaleTab,
    backdrop: Backdrop,
    bottom: Dp,
    updateAvailable: Boolean,
    onSelect: (TailscaleTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    val accent = UnraidTheme.colors.brandPrimary
    // tabsCount must equal TailscaleTab.entries.size, and tab positions follow enum ordinals, so
    // reordering the enum reorders the bar. A count above the entry count makes entries[index]
    // throw on selection.
    LiquidBottomTabs(
        selectedTabIndex = remember(selected) { { selected.ordinal } },
        onTabSelected = { index -> onSelect(TailscaleTab.entries[index]) },
        backdrop = backdrop,
        tabsCount = 5,
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, bottom = bottom + 14.dp),
        selectedTabColor = accent,
    ) {
        TailscaleTab.entries.forEach { tab ->
            val tint = if (tab == selected) UnraidTheme.colors.brandPrimary else UnraidTheme.colors.textSecondary
            LiquidBottomTab(
                onClick = { onSelect(tab) },
                index = tab.ordinal,
                selected = selected == tab,
            ) {
                Box {
                    Image(
                        painter = painterResource(
                            when (tab) {
                                // The when is exhaustive over TailscaleTab, so a new entry will
                                // not compile until it is given an icon.
                                TailscaleTab.CONNECTION -> Res.drawable.ic_home_network
                                TailscaleTab.STATUS -> Res.drawable.ic_home_server
                                TailscaleTab.LOCK -> Res.drawable.ic_home_lock
                                TailscaleTab.INFO -> Res.drawable.ic_home_info
                                TailscaleTab.SETTINGS -> Res.drawable.ic_tailscale_sliders
                            },
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(23.dp),
                        colorFilter = ColorFilter.tint(tint),
                    )
                    // Dot on the info tab signalling an available update.
                    if (tab == TailscaleTab.INFO && updateAvailable) {
                        val updateColor = UnraidTheme.colors.brandPrimary
                        // The 5dp dot starts at the icon's top-right corner and is shifted 5dp
                        // right. For a 23dp icon it spans x 23–28dp, just past the icon's edge,
                        // without changing the Box's size.
                        Canvas(
                            modifier = Modifier
                                .size(5.dp)
                                .align(Alignment.TopEnd)
                                .offset(x = 5.dp),
                        ) {
                            drawCircle(updateColor)
                        }
                    }
                }
                Text(
                    stringResource(tab.labelResource()),
                    color = tint,
                    fontSize = 11.sp,
                    lineHeight = 14.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                )
            }
        }
    }
}
