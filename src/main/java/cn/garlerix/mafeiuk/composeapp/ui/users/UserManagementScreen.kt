package cn.garlerix.mafeiuk.composeapp.ui.users

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppCardShape
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.users.ShareAccessLevel
import com.talmeza.shared.domain.users.UserKind
import com.talmeza.shared.domain.users.UserSharePermission
import com.talmeza.shared.domain.users.UserSummary
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.user_management_access_none
import melnoto.composeapp.generated.resources.user_management_access_read_only
import melnoto.composeapp.generated.resources.user_management_access_read_write
import melnoto.composeapp.generated.resources.user_management_access_unknown
import melnoto.composeapp.generated.resources.user_management_credential_action
import melnoto.composeapp.generated.resources.user_management_credential_body
import melnoto.composeapp.generated.resources.user_management_detail_section_permissions
import melnoto.composeapp.generated.resources.user_management_load_failed_body
import melnoto.composeapp.generated.resources.user_management_no_share_users
import melnoto.composeapp.generated.resources.user_management_no_share_users_body
import melnoto.composeapp.generated.resources.user_management_permission_update_failed
import melnoto.composeapp.generated.resources.user_management_permission_update_success
import melnoto.composeapp.generated.resources.user_management_requires_pro_body
import melnoto.composeapp.generated.resources.user_management_retry
import melnoto.composeapp.generated.resources.user_management_section_management
import melnoto.composeapp.generated.resources.user_management_unsupported_body
import melnoto.composeapp.generated.resources.user_management_view_pro
import org.jetbrains.compose.resources.stringResource

/**
 * Users overview and one user's share permissions, both driven by [controller].
 */
@Composable
internal fun UserManagementScreen(
    controller: UserManagementController,
    webGuiCredentialReady: Boolean,
    onOpenUser: (String) -> Unit,
    onOpenPro: () -> Unit,
    onAcquireCredential: () -> Unit,
    onBack: () -> Unit,
    topNavigationPadding: Dp,
    bottomContentPadding: Dp,
) {
    val state by controller.state.collectAsState()
    // A credential that became ready while the screen waited for it restarts the loads.
    LaunchedEffect(webGuiCredentialReady) {
        if (webGuiCredentialReady && state.blockingFailure == UserManagementFailure.CREDENTIAL_REQUIRED) {
            controller.retryAfterCredentialReady()
        }
    }
    val detailMode = state.destination is UserManagementDestination.Detail
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = 16.dp,
            end = 16.dp,
            top = topNavigationPadding + 8.dp,
            bottom = bottomContentPadding + 16.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val failure = state.blockingFailure
        when {
            failure != null -> item {
                UserFailureCard(failure, onAcquireCredential, onOpenPro, controller::refresh)
            }
            !detailMode && state.initialLoading -> item {
                Column(
                    Modifier.fillMaxWidth().background(UnraidTheme.colors.card, AppCardShape),
                    content = ComposableSingletons.skeletonCardRowsWithDivider,
                )
            }
            !detailMode -> {
                val root = state.users.filter { it.kind == UserKind.MANAGEMENT_ROOT }
                val shareUsers = state.users.filter { it.kind != UserKind.MANAGEMENT_ROOT }
                if (root.isNotEmpty()) {
                    item { UserSectionLabel(text = stringResource(Res.string.user_management_section_management)) }
                    items(root, key = { "root-" + it.name }) { user -> UserRow(user, onOpenUser) }
                }
                item(content = ComposableSingletons.sharesSectionLabelItem)
                if (shareUsers.isEmpty()) {
                    item(content = ComposableSingletons.noShareUsersCardItem)
                } else {
                    items(shareUsers, key = { "user-" + it.name }) { user -> UserRow(user, onOpenUser) }
                }
            }
            state.detail == null -> item(content = ComposableSingletons.permissionSkeletonItem)
            else -> {
                val detail = state.detail!!
                item { UserSectionLabel(text = stringResource(Res.string.user_management_detail_section_permissions)) }
                items(detail.permissions, key = { it.shareName }) { permission ->
                    UserPermissionRow(
                        permission = permission,
                        enabled = !state.permissionUpdateInProgress,
                        onChange = { level -> controller.updateSharePermission(permission.shareName, level) },
                    )
                }
            }
        }
        state.permissionUpdateFeedback?.let { feedback ->
            item {
                Text(
                    text = when (feedback) {
                        is UserPermissionUpdateFeedback.Success ->
                            stringResource(Res.string.user_management_permission_update_success)
                        is UserPermissionUpdateFeedback.Failure ->
                            stringResource(Res.string.user_management_permission_update_failed)
                    },
                    color = UnraidTheme.colors.textSecondary,
                    fontSize = 13.sp,
                    modifier = Modifier.clickable { controller.consumePermissionUpdateFeedback() },
                )
            }
        }
    }
}

@Composable
private fun UserFailureCard(
    failure: UserManagementFailure,
    onAcquireCredential: () -> Unit,
    onOpenPro: () -> Unit,
    onRetry: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().background(UnraidTheme.colors.card, AppCardShape).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = stringResource(
                when (failure) {
                    UserManagementFailure.CREDENTIAL_REQUIRED -> Res.string.user_management_credential_body
                    UserManagementFailure.ENTITLEMENT_REQUIRED -> Res.string.user_management_requires_pro_body
                    UserManagementFailure.UNSUPPORTED -> Res.string.user_management_unsupported_body
                    UserManagementFailure.GENERAL -> Res.string.user_management_load_failed_body
                },
            ),
            color = UnraidTheme.colors.textSecondary,
            fontSize = 14.sp,
        )
        when (failure) {
            UserManagementFailure.CREDENTIAL_REQUIRED -> TextButton(onClick = onAcquireCredential) {
                Text(stringResource(Res.string.user_management_credential_action))
            }
            UserManagementFailure.ENTITLEMENT_REQUIRED -> TextButton(onClick = onOpenPro) {
                Text(stringResource(Res.string.user_management_view_pro))
            }
            UserManagementFailure.UNSUPPORTED -> Unit
            UserManagementFailure.GENERAL -> TextButton(onClick = onRetry) {
                Text(stringResource(Res.string.user_management_retry))
            }
        }
    }
}

@Composable
private fun UserRow(user: UserSummary, onOpenUser: (String) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(UnraidTheme.colors.card, AppCardShape)
            .clickable(enabled = user.detailAvailable) { onOpenUser(user.name) }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(user.name, color = UnraidTheme.colors.textPrimary, fontSize = 16.sp)
            if (user.description.isNotBlank()) {
                Text(user.description, color = UnraidTheme.colors.textSecondary, fontSize = 13.sp)
            }
        }
        if (user.readableShareCount != null || user.writableShareCount != null) {
            Text(
                "${user.writableShareCount ?: 0} / ${user.readableShareCount ?: 0}",
                color = UnraidTheme.colors.textSecondary,
                fontSize = 13.sp,
            )
        }
    }
}

@Composable
private fun UserPermissionRow(
    permission: UserSharePermission,
    enabled: Boolean,
    onChange: (ShareAccessLevel) -> Unit,
) {
    var menuOpen by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(UnraidTheme.colors.card, AppCardShape)
            .clickable(enabled = enabled) { menuOpen = true }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(permission.shareName, color = UnraidTheme.colors.textPrimary, fontSize = 15.sp, modifier = Modifier.weight(1f))
        Text(stringResource(permission.accessLevel.labelResource()), color = UnraidTheme.colors.textSecondary, fontSize = 14.sp)
        DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
            listOf(ShareAccessLevel.READ_WRITE, ShareAccessLevel.READ_ONLY, ShareAccessLevel.NO_ACCESS).forEach { level ->
                DropdownMenuItem(
                    text = { Text(stringResource(level.labelResource())) },
                    onClick = {
                        menuOpen = false
                        if (level != permission.accessLevel) onChange(level)
                    },
                )
            }
        }
    }
}

private fun ShareAccessLevel.labelResource() = when (this) {
    ShareAccessLevel.READ_WRITE -> Res.string.user_management_access_read_write
    ShareAccessLevel.READ_ONLY -> Res.string.user_management_access_read_only
    ShareAccessLevel.NO_ACCESS -> Res.string.user_management_access_none
    ShareAccessLevel.UNKNOWN -> Res.string.user_management_access_unknown
}

/** A rounded placeholder bar of a loading skeleton. */
@Composable
fun SkeletonLine(width: Dp, height: Dp) {
    androidx.compose.foundation.layout.Box(
        Modifier
            .width(width)
            .height(height)
            .background(UnraidTheme.colors.cardSubtle, RoundedCornerShape(height / 2)),
    )
}

/** Placeholder of one user row: an avatar circle and two text lines. */
@Composable
fun UserRowSkeletonContent() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        androidx.compose.foundation.layout.Box(
            Modifier.size(36.dp).background(UnraidTheme.colors.cardSubtle, RoundedCornerShape(18.dp)),
        )
        Column(verticalArrangement = Arrangement.spacedBy(7.dp)) {
            SkeletonLine(width = 120.dp, height = 12.dp)
            SkeletonLine(width = 80.dp, height = 9.dp)
        }
    }
}

@Composable
fun UserSectionLabel(text: String) {
    Text(
        text = text,
        color = UnraidTheme.colors.textSecondary,
        fontSize = 13.sp,
        modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp),
    )
}

@Composable
fun UserNoShareUsersCard() {
    Column(
        modifier = Modifier.fillMaxWidth().background(UnraidTheme.colors.card, AppCardShape).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(stringResource(Res.string.user_management_no_share_users), color = UnraidTheme.colors.textPrimary, fontSize = 15.sp)
        Text(stringResource(Res.string.user_management_no_share_users_body), color = UnraidTheme.colors.textSecondary, fontSize = 13.sp)
    }
}

/** Placeholder of the permissions list while a user's detail loads. */
@Composable
fun UserDetailPermissionSkeleton() {
    Column(
        modifier = Modifier.fillMaxWidth().background(UnraidTheme.colors.card, AppCardShape).padding(16.dp),
        content = ComposableSingletons.skeletonCardGroups,
    )
}
