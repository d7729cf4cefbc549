package cn.garlerix.mafeiuk.composeapp.ui.users

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.entitlement.AccessDecision
import com.talmeza.shared.domain.users.ShareAccessLevel
import com.talmeza.shared.domain.users.ShareSecurityMode
import com.talmeza.shared.domain.users.UserDetail
import com.talmeza.shared.domain.users.UserSharePermission
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric, so the coroutine library's Android probe does not break later Robolectric tests.
@RunWith(RobolectricTestRunner::class)
class UserManagementControllerTest {
    @Test
    fun aRefreshDuringAPermissionUpdateLeavesLaterUpdatesPossible() = runBlocking {
        val detail = UserDetail(
            profileId = "p1",
            userName = "alice",
            description = "",
            smbEnabled = true,
            permissions = listOf(UserSharePermission("media", ShareSecurityMode.PRIVATE, ShareAccessLevel.READ_ONLY)),
        )
        val update = CompletableDeferred<AppResult<UserDetail>>()
        val controller = UserManagementController(
            profileId = "p1",
            serverName = "Tower",
            destination = UserManagementDestination.Detail("alice"),
            accessDecision = AccessDecision.Allowed,
            coroutineScope = this,
            getCachedDirectory = { null },
            getCachedEnhancements = { null },
            getCachedDetail = { _, _ -> null },
            loadDirectory = { AppResult.Loading },
            loadEnhancements = { AppResult.Loading },
            loadDetail = { _, _ -> AppResult.Success(detail) },
            updatePermission = { _, _ -> update.await() },
            loadAvatar = { _, _ -> AppResult.Success(null) },
        )
        controller.state.first { it.detail != null }
        controller.updateSharePermission("media", ShareAccessLevel.READ_WRITE)
        controller.refresh()
        update.complete(AppResult.Success(detail))
        delay(200)
        assertFalse(controller.state.value.permissionUpdateInProgress)
        controller.close()
    }
}
