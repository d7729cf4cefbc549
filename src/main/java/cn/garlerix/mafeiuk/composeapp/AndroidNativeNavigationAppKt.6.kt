package cn.garlerix.mafeiuk.composeapp

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction

// Asks once for the notification permission while file transfers are unfinished;
// the attempt is remembered in shared preferences so it is not repeated.
@Composable
private fun AndroidFileTransferNotificationPermissionEffect(
    hasUnfinishedTransfers: Boolean,
) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
    val context = LocalContext.current
    val preferences = remember(context.applicationContext) {
        context.applicationContext
            .getSharedPreferences("file-transfer-notification-permission", Context.MODE_PRIVATE)
    }
    var requestAttempted by rememberSaveable {
        mutableStateOf(preferences.getBoolean("requested", false))
    }
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { }
    LaunchedEffect(
        hasUnfinishedTransfers,
        requestAttempted,
    ) {
        if (!hasUnfinishedTransfers) {
            return@LaunchedEffect
        }
        if (!requestAttempted &&
            context.checkSelfPermission(
                Manifest.permission.POST_NOTIFICATIONS,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestAttempted = true
            preferences.edit().putBoolean("requested", true).apply()
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}

internal fun resumeAndroidFileManager(
    navHostController: NavHostController,
    action: PendingWebGuiAction.OpenFileManager,
) {
    navHostController.openAndroidFileManagerRoute(
        action.path,
        action.replaceCurrentPage,
    )
}

private fun normalizeAndroidServerAddress(value: String): String {
    val trimmed = value.trim()
    if (trimmed.isBlank()) {
        return ""
    }
    return if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
        trimmed.trimEnd()
    } else {
        "http://" + trimmed.trimEnd()
    }
}
