/*
 * Stores composable lambdas as fields of a single object, so one shared instance can be passed
 * wherever a caller needs button content or lazy-list item content. The label lambdas run in
 * RowScope and show localized strings from stringResource at different font sizes. The skeleton
 * lambdas either call the overview or detail skeleton composables, or lay out rows of placeholder
 * blocks with dividers between them. Every field is a mutable var, so reassigning one changes what
 * each later composition of it shows.
 */
package cn.garlerix.mafeiuk.composeapp.ui.plugins

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import org.jetbrains.compose.resources.stringResource

import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.plugin_check_update_action
import melnoto.composeapp.generated.resources.plugin_done
import melnoto.composeapp.generated.resources.plugin_install_action
import melnoto.composeapp.generated.resources.plugin_install_from_url
import melnoto.composeapp.generated.resources.plugin_install_short_action
import melnoto.composeapp.generated.resources.plugin_update_action

@Suppress("unused")
internal object ComposableSingletons {

    /**
     * The LazyItemScope receiver lets this be passed directly as the content of a lazy list item.
     */
    internal var overviewSkeletonItem: @Composable LazyItemScope.() -> Unit =
        { PluginOverviewSkeleton() }

    internal var detailSkeletonItem: @Composable LazyItemScope.() -> Unit =
        { PluginDetailSkeleton() }

    // ─── RowScope lambdas ────────────────────────────────────────────────────

    internal var installFromUrlLabel: @Composable RowScope.() -> Unit =
        {
            Text(stringResource(Res.string.plugin_install_from_url))
        }

    /**
     * Font sizes set a visual order between the action labels: check-update is smallest at 12sp,
     * update is 15sp, and install is largest at 16sp and semibold.
     */
    internal var checkUpdateLabel: @Composable RowScope.() -> Unit =
        {
            Text(stringResource(Res.string.plugin_check_update_action), fontSize = 12.sp)
        }

    internal var updateLabel: @Composable RowScope.() -> Unit =
        {
            Text(stringResource(Res.string.plugin_update_action), fontSize = 15.sp)
        }

    internal var installLabel: @Composable RowScope.() -> Unit =
        {
            Text(stringResource(Res.string.plugin_install_action), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        }

    internal var installShortLabel: @Composable RowScope.() -> Unit =
        {
            Text(stringResource(Res.string.plugin_install_short_action))
        }

    internal var doneLabel: @Composable RowScope.() -> Unit =
        {
            Text(stringResource(Res.string.plugin_done))
        }

    // ─── ColumnScope skeleton lambdas ────────────────────────────────────────

    internal var pluginListSkeleton: @Composable ColumnScope.() -> Unit =
        {
            repeat(4) { i ->
                Row(
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A row's content is at most 42dp icon plus 12dp gap plus the 124dp title
                    // block, which is 178dp; the 14dp padding on each side brings it to 206dp.
                    PluginSkeletonBlock(42.dp, 42.dp, RoundedCornerShape(10.dp))
                    Spacer(Modifier.width(12.dp))
                    Column(
                        verticalArrangement = Arrangement.spacedBy(7.dp),
                        modifier = Modifier,
                    ) {
                        PluginSkeletonBlock(124.dp, 13.dp, CircleShape)
                        PluginSkeletonBlock(74.dp, 10.dp, CircleShape)
                    }
                }
                // Placing a divider after every row except index 3 puts one only between rows, so
                // four rows give three dividers; the 3 must stay equal to the repeat count minus
                // one.
                if (i != 3) PluginDivider()
            }
        }

    internal var detailRowsSkeleton: @Composable ColumnScope.() -> Unit =
        {
            repeat(3) { i ->
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 17.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    PluginSkeletonBlock(96.dp, 12.dp, CircleShape)
                    // The weighted spacer takes all the width left in the row, which pushes the
                    // second block against the right padding.
                    Spacer(Modifier.weight(1f))
                    PluginSkeletonBlock(72.dp, 12.dp, CircleShape)
                }
                // Same rule as the list skeleton: three rows give two dividers, and none follows
                // the last row.
                if (i != 2) PluginDivider()
            }
        }
}
