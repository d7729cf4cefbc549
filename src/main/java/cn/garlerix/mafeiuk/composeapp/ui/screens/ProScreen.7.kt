package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.pro_comparison_capability
import melnoto.composeapp.generated.resources.pro_comparison_current
import melnoto.composeapp.generated.resources.pro_comparison_free
import melnoto.composeapp.generated.resources.pro_comparison_lifetime
import melnoto.composeapp.generated.resources.pro_comparison_pro

/**
 * PRO 页面的对比表格卡片：表头为能力维度、Free / Current、Pro / Lifetime 三列，
 * 下面逐行列出对比项，行间以分隔线隔开。文案走 i18n。
 */
@Composable
private fun ProComparisonCard(items: List<ProComparisonItem>) {
    val colors = UnraidTheme.colors
    // The header cell and every row get this one color, so the Pro column matches throughout. Dark
    // theme uses the lighter shade.
    val proLifetimeColor = Color(if (isSystemInDarkTheme()) 0xFFFF8B50 else 0xFFC7460B)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .proCardSurface(colors.card, colors.cardShadow),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().heightIn(min = 49.dp).padding(start = 15.dp, end = 15.dp, top = 8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The weights 0.72 / 1 / 1.08 split the width across three columns. Each share is its
            // weight over the 2.8 total, so about 26%, 36% and 39%.
            Text(stringResource(Res.string.pro_comparison_capability), modifier = Modifier.weight(0.72f), fontWeight = FontWeight.Medium, color = colors.textSecondary, fontSize = 11.sp, lineHeight = 17.sp)
            ProComparisonHeaderCell(
                title = stringResource(Res.string.pro_comparison_free), supporting = stringResource(Res.string.pro_comparison_current),
                color = colors.textSecondary, modifier = Modifier.weight(1f),
            )
            ProComparisonHeaderCell(
                title = stringResource(Res.string.pro_comparison_pro), supporting = stringResource(Res.string.pro_comparison_lifetime),
                color = proLifetimeColor, modifier = Modifier.weight(1.08f), showAccent = true,
            )
        }
        HorizontalDivider(color = colors.cardBorder, modifier = Modifier.padding(horizontal = 15.dp))
        items.forEachIndexed { index, item ->
            ProComparisonRow(item, proLifetimeColor)
            // Dividers go only between rows, so nothing follows the last row. An empty list shows
            // just the header and its divider, and a single item gets no row divider.
            if (index < items.lastIndex) {
                // Row dividers use 0.72 alpha, so they look lighter than the full-strength divider
                // under the header.
                HorizontalDivider(color = colors.cardBorder.copy(alpha = 0.72f), modifier = Modifier.padding(horizontal = 15.dp))
            }
        }
    }
}
