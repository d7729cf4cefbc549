package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppSecondaryButton
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.appcenter_workspace_remove_selected
import melnoto.composeapp.generated.resources.appcenter_workspace_reinstall_selected
import melnoto.composeapp.generated.resources.appcenter_workspace_update_selected

// Footer of the application center selection: the buttons for reinstalling, updating
// and removing the selected apps, depending on the workspace.
@Composable
private fun ApplicationCenterWorkspaceSelectionFooter(
    workspace: ApplicationCenterWorkspace,
    reinstallCount: Int,
    updateCount: Int,
    removableCount: Int,
    enabled: Boolean,
    bottomContentPadding: Dp,
    onReinstall: () -> Unit,
    onUpdate: () -> Unit,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Background comes before padding, so the card color also fills the bottom inset. For example,
    // a 24.dp bottomContentPadding gives 34.dp below the last button.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(UnraidTheme.colors.card.copy(alpha = 0.98f))
            .padding(start = 20.dp, end = 20.dp, top = 10.dp, bottom = bottomContentPadding + 10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Only PREVIOUS and ACTION_CENTER get buttons. Any other workspace still draws the Column,
        // so an empty strip of background and padding remains.
        when (workspace) {
            ApplicationCenterWorkspace.PREVIOUS -> {
                // A button needs both the shared enabled flag and a count above zero. A count of 0
                // disables it even while enabled is true.
                AppPrimaryButton(
                    onClick = onReinstall,
                    enabled = enabled && reinstallCount > 0,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                ) {
                    // The count is passed as the format argument, so the label shows how many apps
                    // the action covers.
                    Text(
                        stringResource(Res.string.appcenter_workspace_reinstall_selected, reinstallCount),
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                    )
                }
                // Removal is offered only in the PREVIOUS workspace and is styled in the critical
                // color.
                AppSecondaryButton(
                    onClick = onRemove,
                    enabled = enabled && removableCount > 0,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = UnraidTheme.colors.statusCritical,
                        disabledContentColor = UnraidTheme.colors.textTertiary,
                    ),
                    border = BorderStroke(
                        1.dp,
                        if (enabled && removableCount > 0) {
                            // This repeats the button's enabled condition by hand because the
                            // border is set outside the button colors. If the two conditions drift
                            // apart, the border will disagree with the button state.
                            UnraidTheme.colors.statusCritical.copy(alpha = 0.45f)
                        } else {
                            UnraidTheme.colors.cardBorder
                        },
                    ),
                ) {
                    Text(
                        stringResource(Res.string.appcenter_workspace_remove_selected, removableCount),
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                    )
                }
            }

            ApplicationCenterWorkspace.ACTION_CENTER -> {
                AppPrimaryButton(
                    onClick = onUpdate,
                    enabled = enabled && updateCount > 0,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                ) {
                    Text(
                        stringResource(Res.string.appcenter_workspace_update_selected, updateCount),
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                    )
                }
            }

            else -> Unit
        }
    }
}
