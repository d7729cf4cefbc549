/*
 * Turns file transfer snapshots into Android notifications and a foreground service lifecycle.
 * Each update compares task states with the previous snapshot under a lock. It then posts work to
 * the main thread, which creates the channels, posts one result notification per newly completed
 * or failed task, and starts or stops AndroidFileTransferService depending on whether foreground
 * tasks remain. The running service registers through attach and detach, and while attached it
 * receives each later snapshot. currentSnapshot returns the latest recorded snapshot.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import cn.garlerix.mafeiuk.composeapp.R
import com.talmeza.shared.domain.filetransfer.FileTransferState

internal object AndroidFileTransferNotificationCoordinator {
    internal const val PROGRESS_CHANNEL_ID = "file-transfer-progress"
    private const val RESULT_CHANNEL_ID = "file-transfer-result"
    internal const val NOTIFICATION_GROUP = "raidmate-file-transfers"
    private const val RESULT_NOTIFICATION_BASE = 3_000

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Guards latestSnapshot, initialized and previousStates, which update writes and
     * currentSnapshot reads, possibly from different threads.
     */
    private val stateLock = Any()
    private var latestSnapshot = FileTransferNotificationSnapshot(emptyList())
    private var initialized = false
    private var previousStates: Map<String, FileTransferState> = emptyMap()
    /**
     * Set once a start has been requested, so repeated updates with foreground tasks issue only
     * one start; it is cleared on stop or detach.
     */
    private var serviceRequested = false
    private var attachedService: AndroidFileTransferService? = null

    fun update(context: Context, snapshot: FileTransferNotificationSnapshot) {
        val appContext = context.applicationContext
        val completionTasks = synchronized(stateLock) {
            // Only tasks that just moved into a terminal state get a result notification.
            val tasks = if (!initialized) {
                // The first update only records a baseline, so tasks already finished at that
                // point get no result notification.
                initialized = true
                emptyList()
            } else {
                snapshot.tasks.filter { task ->
                    val previous = previousStates[task.taskId]
                    // A task with no previous entry is skipped, even if it is first seen already
                    // completed.
                    previous != null &&
                        previous != task.state &&
                        task.state in setOf(FileTransferState.COMPLETED, FileTransferState.FAILED)
                }
            }
            latestSnapshot = snapshot
            // Replaced whole, so tasks missing from this snapshot are forgotten, and a task that
            // reappears later counts as new.
            previousStates = snapshot.tasks.associate { task -> task.taskId to task.state }
            tasks
        }

        // Runs on the main thread, which is also the only place serviceRequested is read or
        // changed within update.
        mainHandler.post {
            ensureChannels(appContext)
            completionTasks.forEach { task ->
                postResultNotification(appContext, task)
            }

            val needsService = snapshot.foregroundTasks.isNotEmpty()
            if (needsService) {
                if (!serviceRequested) {
                    serviceRequested = true
                    ContextCompat.startForegroundService(
                        appContext,
                        Intent(appContext, AndroidFileTransferService::class.java),
                    )
                }
                // Skipped until the service calls attach; until then currentSnapshot still returns
                // this snapshot.
                attachedService?.updateForegroundNotification(snapshot)
            } else if (serviceRequested) {
                serviceRequested = false
                appContext.stopService(Intent(appContext, AndroidFileTransferService::class.java))
            }
        }
    }

    fun currentSnapshot(): FileTransferNotificationSnapshot {
        return synchronized(stateLock) { latestSnapshot }
    }

    fun attach(service: AndroidFileTransferService) {
        attachedService = service
    }

    fun detach(service: AndroidFileTransferService) {
        if (attachedService === service) {
            attachedService = null
        }
        // Cleared even when a different instance is attached, so the next update with foreground
        // tasks requests a fresh start.
        serviceRequested = false
    }

    fun ensureChannels(context: Context) {
        // Runs on every update; creating a channel that already exists keeps its importance and
        // updates its name and description.
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        val progressChannel = NotificationChannel(
            PROGRESS_CHANNEL_ID,
            context.getString(R.string.file_transfer_notification_progress_channel),
            NotificationManager.IMPORTANCE_LOW,
        ).apply {
            description = context.getString(R.string.file_transfer_notification_progress_channel_description)
            setShowBadge(false)
        }
        val resultChannel = NotificationChannel(
            RESULT_CHANNEL_ID,
            context.getString(R.string.file_transfer_notification_result_channel),
            NotificationManager.IMPORTANCE_DEFAULT,
        ).apply {
            description = context.getString(R.string.file_transfer_notification_result_channel_description)
        }
        manager.createNotificationChannels(listOf(progressChannel, resultChannel))
    }

    private fun postResultNotification(
        context: Context,
        task: FileTransferNotificationTask,
    ) {
        val titleRes = if (task.state == FileTransferState.COMPLETED) {
            R.string.file_transfer_notification_completed
        } else {
            R.string.file_transfer_notification_failed
        }
        val notification = NotificationCompat.Builder(context, RESULT_CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setColor(Color.rgb(255, 106, 31))
            .setContentTitle(context.getString(titleRes))
            .setContentText(task.displayName)
            .setContentIntent(openTransfersPendingIntent(context))
            .setGroup(NOTIFICATION_GROUP)
            .setAutoCancel(true)
            .build()
        // Ids fall in 3000..7095; for example, a hash of 0x12345 masks to 0x345 = 837, giving id
        // 3837. Any exception from notify is dropped, so the loop in update goes on to the next
        // task.
        runCatching {
            // Per-task notification id derived from the task id hash.
            NotificationManagerCompat.from(context).notify(
                RESULT_NOTIFICATION_BASE + (task.taskId.hashCode() and 0x0FFF),
                notification,
            )
        }
    }
}
