package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.core.app.NotificationCompat
import cn.garlerix.mafeiuk.composeapp.R
import com.talmeza.shared.domain.filetransfer.FileTransferDirection
import com.talmeza.shared.domain.filetransfer.FileTransferState

/**
 * Opens the app's launcher activity with the extra that shows the transfers page.
 */
internal fun openTransfersPendingIntent(context: Context): PendingIntent {
    val intent = (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent())
        .setPackage(context.packageName)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .putExtra(AndroidFileTransferService.EXTRA_OPEN_TRANSFERS, true)
    return PendingIntent.getActivity(
        context,
        0,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
    )
}

/**
 * Ongoing notification of the foreground service: one task shows its direction, name and
 * percentage; several show their count and the combined percentage.
 */
internal fun buildProgressNotification(
    context: Context,
    snapshot: FileTransferNotificationSnapshot,
): Notification {
    val tasks = snapshot.foregroundTasks
    val running = tasks.filter { it.state == FileTransferState.RUNNING }
    val totalBytes = running.sumOf { it.totalBytes.coerceAtLeast(0L) }
    val transferredBytes = running.sumOf { it.transferredBytes.coerceAtLeast(0L) }
    val percent = if (totalBytes > 0L) {
        ((transferredBytes.coerceAtMost(totalBytes) * 100L) / totalBytes).toInt()
    } else {
        null
    }
    val single = tasks.singleOrNull()
    val title = when {
        tasks.isEmpty() -> context.getString(R.string.file_transfer_notification_restoring)
        single != null && single.direction == FileTransferDirection.DOWNLOAD ->
            context.getString(R.string.file_transfer_notification_download)
        single != null -> context.getString(R.string.file_transfer_notification_upload)
        else -> context.resources.getQuantityString(
            R.plurals.file_transfer_notification_active_count,
            tasks.size,
            tasks.size,
        )
    }
    val text = when {
        tasks.isEmpty() -> null
        running.isEmpty() -> context.getString(R.string.file_transfer_notification_waiting)
        percent == null -> context.getString(R.string.file_transfer_notification_preparing)
        single != null -> single.displayName
        else -> running.joinToString(", ") { it.displayName }
    }
    val icon = if (tasks.all { it.direction == FileTransferDirection.UPLOAD } && tasks.isNotEmpty()) {
        android.R.drawable.stat_sys_upload
    } else {
        android.R.drawable.stat_sys_download
    }
    return NotificationCompat.Builder(context, AndroidFileTransferNotificationCoordinator.PROGRESS_CHANNEL_ID)
        .setSmallIcon(icon)
        .setColor(Color.rgb(255, 106, 31))
        .setContentTitle(title)
        .setContentText(text)
        .setSubText(percent?.let { context.getString(R.string.file_transfer_notification_progress, it) })
        .setProgress(100, percent ?: 0, percent == null && tasks.isNotEmpty())
        .setContentIntent(openTransfersPendingIntent(context))
        .setGroup(AndroidFileTransferNotificationCoordinator.NOTIFICATION_GROUP)
        .setOngoing(true)
        .setOnlyAlertOnce(true)
        .setSilent(true)
        .build()
}
