// Stand-in for the backdrop sample app's (catalog) LiquidBottomTabs and LiquidBottomTab components;
// the sample app is not published, so this is a small working replacement written from the callers
// here.
package com.kyant.backdrop.catalog.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.effects.vibrancy
import kotlin.math.roundToInt

/**
 * A glass capsule bar of tabsCount equal tabs with an indicator that springs to the selected tab.
 * The screens name the indicator tint selectedTabColor or accentColor; either sets it.
 */
@Composable
fun LiquidBottomTabs(
    selectedTabIndex: () -> Int,
    onTabSelected: (Int) -> Unit,
    backdrop: Backdrop,
    tabsCount: Int,
    modifier: Modifier = Modifier,
    selectedTabColor: Color = Color.Unspecified,
    accentColor: Color = selectedTabColor,
    content: @Composable RowScope.() -> Unit,
) {
    val scope = rememberCoroutineScope()
    val maxIndex = (tabsCount - 1).coerceAtLeast(0).toFloat()
    val selected = selectedTabIndex()
    val animation = remember(scope, tabsCount) {
        LiquidDampedDragAnimation(
            animationScope = scope,
            initialValue = selected.toFloat(),
            valueRange = 0f..maxIndex,
        )
    }
    LaunchedEffect(selected, tabsCount) {
        animation.animateToValue(selected.toFloat())
    }
    val indicatorColor = (if (accentColor.isSpecified()) accentColor else Color.Gray).copy(alpha = 0.16f)
    BoxWithConstraints(
        modifier = modifier
            .height(64.dp)
            .drawBackdrop(
                backdrop = backdrop,
                shape = { CircleShape },
                effects = {
                    vibrancy()
                    blur(8.dp.toPx())
                },
                onDrawSurface = { drawRect(Color.White.copy(alpha = 0.12f)) },
            )
            .padding(4.dp),
    ) {
        if (tabsCount > 0) {
            val tabWidth = maxWidth / tabsCount
            val tabWidthPx = with(LocalDensity.current) { tabWidth.toPx() }
            Box(
                modifier = Modifier
                    .offset { IntOffset((animation.value * tabWidthPx).roundToInt(), 0) }
                    .width(tabWidth)
                    .fillMaxHeight()
                    .clip(CircleShape)
                    .background(indicatorColor),
            )
        }
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
    }
}

private fun Color.isSpecified(): Boolean = this != Color.Unspecified

/**
 * One tab of LiquidBottomTabs, taking an equal share of the bar; the screens name the selection
 * flag selected or isSelected.
 */
@Composable
fun RowScope.LiquidBottomTab(
    onClick: () -> Unit,
    index: Int,
    selected: Boolean = false,
    isSelected: Boolean = selected,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier
            .weight(1f)
            .fillMaxHeight()
            .clip(CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                role = Role.Tab,
                onClick = onClick,
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content,
    )
}
