package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder

import androidx.core.app.NotificationManagerCompat

/**
 * A foreground service with no binding that keeps a data-sync progress notification up while
 * transfers run, fed by snapshots from AndroidFileTransferNotificationCoordinator. On creation it
 * attaches itself to the coordinator and enters the foreground with the current snapshot. Later
 * start commands repost the same notification ID, and destroy detaches the service from the
 * coordinator.
 */
class AndroidFileTransferService : Service() {
    override fun onCreate() {
        super.onCreate()
        AndroidFileTransferNotificationCoordinator.attach(this)
        startForegroundNotification(AndroidFileTransferNotificationCoordinator.currentSnapshot())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        updateForegroundNotification(AndroidFileTransferNotificationCoordinator.currentSnapshot())
        // After the system restarts a sticky service, onCreate rebuilds the notification from the
        // coordinator's snapshot.
        return START_STICKY
    }

    override fun onDestroy() {
        AndroidFileTransferNotificationCoordinator.detach(this)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Reuses FOREGROUND_NOTIFICATION_ID, so the foreground notification is replaced rather than a
     * second one being added.
     */
    internal fun updateForegroundNotification(snapshot: FileTransferNotificationSnapshot) {
        NotificationManagerCompat.from(this).notify(
            FOREGROUND_NOTIFICATION_ID,
            buildProgressNotification(this, snapshot),
        )
    }

    private fun startForegroundNotification(snapshot: FileTransferNotificationSnapshot) {
        // Channels are set up before the first notification is built and posted.
        AndroidFileTransferNotificationCoordinator.ensureChannels(this)
        val notification = buildProgressNotification(this, snapshot)
        startForeground(FOREGROUND_NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
    }

    companion object {
        const val FOREGROUND_NOTIFICATION_ID = 2101
        const val EXTRA_OPEN_TRANSFERS: String = "raidmate.open-file-transfers"
    }
}
