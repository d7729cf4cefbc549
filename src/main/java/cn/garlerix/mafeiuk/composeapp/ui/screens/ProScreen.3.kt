package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.appLiquidGlassSurface
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.entitlement.EntitlementState

/**
 * Zero corner radius gives square corners; the same shape goes to both the shadow and the glass
 * surface so the shadow outline matches the card edge.
 */
private val ProCardShape = RoundedCornerShape(0.dp)

// Shadowed glass card background shared by the Pro screen cards.
@Composable
private fun Modifier.proCardSurface(
    containerColor: Color,
    shadowColor: Color,
    elevation: androidx.compose.ui.unit.Dp = 6.dp,
): Modifier =
    shadow(
        elevation = elevation,
        shape = ProCardShape,
        ambientColor = shadowColor,
        spotColor = shadowColor,
    ).appLiquidGlassSurface(
        shape = ProCardShape,
        containerColor = containerColor,
        borderWidth = 3.dp,
        cornerPadding = 8.dp,
        radius = 12.dp,
        alpha = if (UnraidTheme.isDark) 0.30f else 0.42f,
        tint = if (UnraidTheme.isDark) 0.44f else 0.40f,
    )

/**
 * Preview counts as Pro here, so both active and preview unlock Pro content; every other state
 * returns false.
 */
private fun EntitlementState.isProEntitlement(): Boolean =
    this == EntitlementState.PRO_ACTIVE || this == EntitlementState.PRO_PREVIEW
