package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talmeza.shared.domain.entitlement.EntitlementState
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.pro_brand_name
import melnoto.composeapp.generated.resources.pro_hero_lifetime
import melnoto.composeapp.generated.resources.pro_hero_preview_badge
import melnoto.composeapp.generated.resources.pro_hero_preview_supporting
import melnoto.composeapp.generated.resources.pro_hero_supporting
import melnoto.composeapp.generated.resources.pro_permanent_edition
import melnoto.composeapp.generated.resources.pro_wordmark

private val ProHeroShape = RoundedCornerShape(24.dp)

@Composable
private fun ProPermanentHero(entitlementState: EntitlementState) {
    val isDarkTheme = isSystemInDarkTheme()
    // Only PRO_PREVIEW switches the badge and the last text line to preview wording. Every other
    // state shows the permanent and lifetime strings.
    val compactHero = entitlementState == EntitlementState.PRO_PREVIEW
    val gradient =
        if (isDarkTheme) {
            Brush.horizontalGradient(
                listOf(Color(0xFF4A1D13), Color(0xFF6A2615), Color(0xFFB5481D)),
            )
        } else {
            Brush.horizontalGradient(
                0.0f to Color(0xFF111317),
                0.58f to Color(0xFF1D1E24),
                1.0f to Color(0xFF592214),
            )
        }
    // Shadow comes before clip so the shadow is drawn outside the rounded outline instead of being
    // cut off. Clip comes before background so the gradient takes the 24dp corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 146.dp)
            .shadow(
                elevation = 9.dp,
                shape = ProHeroShape,
                ambientColor = Color.Black.copy(alpha = if (isDarkTheme) 0.34f else 0.18f),
                spotColor = Color.Black.copy(alpha = if (isDarkTheme) 0.34f else 0.18f),
            )
            .clip(ProHeroShape)
            .background(gradient),
        contentAlignment = Alignment.TopStart,
    ) {
        // matchParentSize sizes this overlay to the outer Box without adding to its measured
        // height. It is declared before the Column, so the streak is painted beneath the text.
        Box(
            modifier = Modifier
                .matchParentSize()
                .drawWithCache {
                    // Slanted light streak running past the top and bottom edges
                    val path = Path().apply {
                        // The band overshoots the top and bottom edges by 20% of the height, and
                        // the parent's clip trims the excess. With a 300×146 box, the top edge
                        // runs x=192..261 at y=-29.2 and the bottom edge runs x=129..201 at
                        // y=175.2.
                        moveTo(size.width * 0.64f, -size.height * 0.20f)
                        lineTo(size.width * 0.87f, -size.height * 0.20f)
                        lineTo(size.width * 0.67f, size.height * 1.20f)
                        lineTo(size.width * 0.43f, size.height * 1.20f)
                        close()
                    }
                    // Without explicit bounds this gradient spans the drawing height, so the
                    // streak is brightest mid-card and fades out at the top and bottom edges.
                    val brush = Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            Color.White.copy(alpha = if (isDarkTheme) 0.08f else 0.065f),
                            Color.Transparent,
                        ),
                    )
                    onDrawBehind { drawPath(path, brush) }
                },
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 17.dp,
                    top = 14.dp,
                    end = 17.dp,
                    bottom = 8.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(Res.string.pro_brand_name),
                    color = Color.White.copy(alpha = 0.72f),
                    fontSize = 11.sp,
                    lineHeight = 17.sp,
                    fontWeight = FontWeight.Medium,
                )
                Text(
                    text = stringResource(
                        if (compactHero) {
                            Res.string.pro_hero_preview_badge
                        } else {
                            Res.string.pro_permanent_edition
                        },
                    ),
                    color = if (isDarkTheme) Color(0xFFFFC4A0) else Color(0xFFFF48BF),
                    fontSize = 11.sp,
                    lineHeight = 17.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = stringResource(Res.string.pro_wordmark),
                color = Color.White,
                fontSize = 38.sp,
                lineHeight = 46.sp,
                fontWeight = FontWeight.Black,
            )
            // A single ellipsized line keeps long translations from pushing the card taller.
            Text(
                text = stringResource(Res.string.pro_hero_supporting),
                color = Color(0xFFC3C6CE),
                fontSize = 13.sp,
                lineHeight = 20.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = stringResource(
                    if (compactHero) {
                        Res.string.pro_hero_preview_supporting
                    } else {
                        Res.string.pro_hero_lifetime
                    },
                ),
                color = if (isDarkTheme) Color(0xFFFFD8C1) else Color(0xFFFFD0B5),
                fontSize = 11.sp,
                lineHeight = 17.sp,
                fontWeight = FontWeight.Medium,
            )
            Spacer(modifier = Modifier.height(4.dp))
            // A short 42×2dp accent bar that fades from orange to transparent.
            Box(
                modifier = Modifier
                    .width(42.dp)
                    .height(2.dp)
                    .clip(RoundedCornerShape(1.dp))
                    .background(
                        Brush.horizontalGradient(listOf(Color(0xFFFF681A), Color.Transparent)),
                    ),
            )
        }
    }
}
