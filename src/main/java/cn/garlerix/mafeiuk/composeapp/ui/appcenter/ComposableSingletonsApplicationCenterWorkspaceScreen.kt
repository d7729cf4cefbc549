/*
 * Keeps fixed composable lambdas for the application center workspace screen. Some are lazy-list
 * items for the loading, error and updates-header rows. Others are the text content of the
 * select-all and cancel-selection buttons. List items take LazyItemScope as receiver, while button
 * contents take RowScope, the receiver a Material button content slot expects. Every text comes
 * from string resources, so these lambdas read no screen state.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme

import org.jetbrains.compose.resources.stringResource

import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.appcenter_error_body
import melnoto.composeapp.generated.resources.appcenter_workspace_cancel_selection
import melnoto.composeapp.generated.resources.appcenter_workspace_select_all
import melnoto.composeapp.generated.resources.appcenter_workspace_updates_section

/**
 * Shared lazy list items and button contents for the application center workspace screen.
 */
object ComposableSingletonsApplicationCenterWorkspaceScreen {
    internal val workspaceSkeletonItem: @Composable LazyItemScope.() -> Unit = {
        ApplicationCenterSkeletonGroup(6)
    }

    internal val selectAllButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.appcenter_workspace_select_all),
        )
    }

    internal val cancelSelectionButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.appcenter_workspace_cancel_selection),
        )
    }

    /**
     * Error text uses the theme's critical status color at 12 sp with an 18 sp line height, padded
     * 4 dp horizontally and 12 dp vertically.
     */
    internal val errorBodyItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.appcenter_error_body),
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 12.dp),
            color = UnraidTheme.colors.statusCritical,
            fontSize = 12.sp,
            lineHeight = 18.sp,
        )
    }

    /**
     * The header and its 4 dp spacer are emitted inside one item, so the gap below the header
     * always scrolls with it.
     */
    internal val updatesSectionHeaderItem: @Composable LazyItemScope.() -> Unit = {
        ApplicationCenterSectionHeader(stringResource(Res.string.appcenter_workspace_updates_section))
        Spacer(Modifier.height(4.dp))
    }
}
