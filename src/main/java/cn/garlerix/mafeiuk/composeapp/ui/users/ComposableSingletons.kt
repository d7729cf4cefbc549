/*
 * Holds fixed composable lambdas that serve as list item content, button labels and skeleton
 * placeholder bodies for the user management screens. Each lambda is a val on a single object, so
 * every call site reuses the same instance instead of building a new lambda on each recomposition.
 * The receiver type decides where each one fits: LazyItemScope for lazy list items, RowScope for
 * button content and ColumnScope for column bodies. Labels are read from generated string
 * resources, so they follow the active locale.
 */
package cn.garlerix.mafeiuk.composeapp.ui.users

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.user_management_credential_action
import melnoto.composeapp.generated.resources.user_management_credential_back
import melnoto.composeapp.generated.resources.user_management_retry
import melnoto.composeapp.generated.resources.user_management_section_shares
import melnoto.composeapp.generated.resources.user_management_view_pro

internal object ComposableSingletons {

    /**
     * The 8dp spacer after the label leaves a gap before the next list item.
     */
    val sharesSectionLabelItem: @Composable LazyItemScope.() -> Unit =  {
                UserSectionLabel(
                    text = stringResource(Res.string.user_management_section_shares),
                )
                Spacer(Modifier.height(8.dp))
            }

    val noShareUsersCardItem: @Composable LazyItemScope.() -> Unit =  {
                UserNoShareUsersCard()
            }

    val permissionSkeletonItem: @Composable LazyItemScope.() -> Unit =  { UserDetailPermissionSkeleton() }

    /**
     * These four label lambdas take RowScope because Material3 button content slots are row
     * scoped. Each one shows a single resource string.
     */
    val viewProButtonText: @Composable RowScope.() -> Unit =  {
                        Text(text = stringResource(Res.string.user_management_view_pro))
                    }

    val credentialActionButtonText: @Composable RowScope.() -> Unit =  {
            Text(text = stringResource(Res.string.user_management_credential_action))
        }

    val credentialBackButtonText: @Composable RowScope.() -> Unit =  {
            Text(text = stringResource(Res.string.user_management_credential_back))
        }

    val retryButtonText: @Composable RowScope.() -> Unit =  {
            Text(text = stringResource(Res.string.user_management_retry))
        }

    /**
     * A taller 22dp bar stands in for a heading line, and a thin 10dp bar below it stands in for a
     * caption line.
     */
    val skeletonCardLines: @Composable ColumnScope.() -> Unit =  {
            SkeletonLine(width = 100.dp, height = 22.dp)
            SkeletonLine(width = 150.dp, height = 10.dp)
        }

    /**
     * Two row placeholders with one divider between them. The divider is inset 16dp on each side
     * and drawn at 60% of the card border colour's alpha.
     */
    val skeletonCardRowsWithDivider: @Composable ColumnScope.() -> Unit =  {
                UserRowSkeletonContent()
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    thickness = 0.5.dp,
                    color = UnraidTheme.colors.cardBorder.copy(alpha = 0.6f),
                )
                UserRowSkeletonContent()
            }

    val skeletonCardRow: @Composable ColumnScope.() -> Unit =  { UserRowSkeletonContent() }

    /**
     * Draws three placeholder rows. Each row has a column of two short bars on the left and a 66dp
     * bar on the right.
     */
    val skeletonCardGroups: @Composable ColumnScope.() -> Unit =  {
                repeat(3) { index ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) makes this column take all the width left after the trailing
                        // bar, which pushes that bar to the row's end.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(7.dp),
                        ) {
                            SkeletonLine(width = 106.dp, height = 10.dp)
                            SkeletonLine(width = 62.dp, height = 8.dp)
                        }
                        SkeletonLine(width = 66.dp, height = 20.dp)
                    }
                    // Dividers go only between rows. The index runs 0, 1, 2, so rows 0 and 1 each
                    // get a divider and the last row gets none, giving two dividers for three
                    // rows. If the repeat count changes, this 2 must change with it.
                    if (index != 2) {
                        HorizontalDivider(
                            thickness = 0.5.dp,
                            color = UnraidTheme.colors.cardBorder.copy(alpha = 0.55f),
                        )
                    }
                }
            }

}
