package cn.garlerix.mafeiuk.composeapp.ui.update

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Checks the update manifest, downloads the package with DownloadManager into the app's external
 * files ("app-updates"), checks its size, SHA-256 digest, package and signer, and hands it to the
 * system installer through the app's FileProvider. A download in progress is remembered in
 * preferences, so it is picked up again after a restart.
 */
internal class AndroidAppUpdateController(
    context: Context,
    private val defaultManifestUrl: String,
    private val scope: CoroutineScope,
    internal val metadataLoader: (suspend () -> AndroidAppUpdateMetadata?)? = null,
) {
    private val appContext = context.applicationContext
    private val preferences = appContext.getSharedPreferences(UPDATE_PREFERENCES, Context.MODE_PRIVATE)
    private val json = Json { ignoreUnknownKeys = true }
    private val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)

    private val mutableState = MutableStateFlow(
        AppUpdateUiState(
            currentVersionName = packageInfo.versionName.orEmpty(),
            currentVersionCode = packageInfo.longVersionCode,
        ),
    )
    val state: StateFlow<AppUpdateUiState> = mutableState.asStateFlow()

    private val mutableStartupPromptPending = MutableStateFlow(false)
    val startupPromptPending: StateFlow<Boolean> = mutableStartupPromptPending.asStateFlow()

    private var availableMetadata: AndroidAppUpdateMetadata? = null
    private var downloadedFile: File? = null
    private var job: Job? = null
    private var startupCheckStarted = false

    init {
        restoreStoredDownload()
    }

    /**
     * The first resume runs the startup check; a resume after the install-permission settings
     * page moves on to installing once the permission is granted.
     */
    fun onHostResumed() {
        if (!startupCheckStarted) {
            startupCheckStarted = true
            if (job?.isActive != true) {
                job = scope.launch { checkForUpdate(startup = true) }
            }
            return
        }
        if (mutableState.value.phase == AppUpdatePhase.INSTALL_PERMISSION_REQUIRED &&
            appContext.packageManager.canRequestPackageInstalls()
        ) {
            mutableState.update {
                it.copy(phase = AppUpdatePhase.READY_TO_INSTALL, error = null, primaryAction = AppUpdateAction.INSTALL)
            }
        }
    }

    fun dismissStartupPrompt() {
        mutableStartupPromptPending.value = false
    }

    fun perform(action: AppUpdateAction) {
        when (action) {
            AppUpdateAction.CHECK -> {
                if (job?.isActive == true) return
                job = scope.launch { checkForUpdate(startup = false) }
            }
            AppUpdateAction.DOWNLOAD -> {
                if (job?.isActive == true) return
                val metadata = availableMetadata ?: return
                job = scope.launch { download(metadata) }
            }
            AppUpdateAction.INSTALL -> install()
            AppUpdateAction.OPEN_INSTALL_SETTINGS -> openInstallSettings()
        }
    }

    fun close() {
        job?.cancel()
    }

    private suspend fun checkForUpdate(startup: Boolean) {
        mutableState.update { it.copy(phase = AppUpdatePhase.CHECKING, error = null, primaryAction = null) }
        val metadata = runCatching {
            withContext(Dispatchers.IO, AndroidAppUpdateControllerMetadataLoad(this))
        }.getOrElse { error ->
            Log.w(UPDATE_LOG_TAG, "Update check failed", error)
            fail(
                if (error is SerializationException || error is IllegalArgumentException) {
                    AppUpdateError.INVALID_METADATA
                } else {
                    AppUpdateError.NETWORK
                },
                AppUpdateAction.CHECK,
            )
            return
        }
        when (validateAndroidAppUpdateMetadata(metadata, appContext.packageName)) {
            AndroidAppUpdateMetadataValidation.INVALID -> return fail(AppUpdateError.INVALID_METADATA, AppUpdateAction.CHECK)
            AndroidAppUpdateMetadataValidation.PACKAGE_MISMATCH -> return fail(AppUpdateError.PACKAGE_MISMATCH, AppUpdateAction.CHECK)
            AndroidAppUpdateMetadataValidation.VALID -> Unit
        }
        if (!isNewerAndroidAppUpdate(mutableState.value.currentVersionCode, metadata)) {
            availableMetadata = null
            mutableState.update {
                it.copy(
                    phase = AppUpdatePhase.UP_TO_DATE,
                    availableVersionName = null,
                    availableVersionCode = null,
                    downloadSizeBytes = null,
                    downloadProgressPercent = null,
                    error = null,
                    primaryAction = AppUpdateAction.CHECK,
                )
            }
            return
        }
        // A package already downloaded for this same version is offered for installing at once.
        val ready = metadata == availableMetadata && downloadedFile?.isFile == true
        availableMetadata = metadata
        mutableState.update {
            it.copy(
                phase = if (ready) AppUpdatePhase.READY_TO_INSTALL else AppUpdatePhase.AVAILABLE,
                availableVersionName = metadata.versionName,
                availableVersionCode = metadata.versionCode,
                downloadSizeBytes = metadata.sizeBytes,
                downloadProgressPercent = null,
                error = null,
                primaryAction = if (ready) AppUpdateAction.INSTALL else AppUpdateAction.DOWNLOAD,
            )
        }
        if (startup) {
            mutableStartupPromptPending.value = true
        }
    }

    /**
     * Reads the manifest at the URL the Application passed; more than MAX_METADATA_BYTES is
     * refused.
     */
    internal fun fetchMetadata(): AndroidAppUpdateMetadata {
        val connection = URL(defaultManifestUrl).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 15_000
            connection.readTimeout = 15_000
            connection.setRequestProperty("Accept", "application/json")
            if (connection.responseCode !in 200..299) {
                throw IOException("Update manifest request failed with HTTP ${connection.responseCode}")
            }
            val output = ByteArrayOutputStream()
            connection.inputStream.use { input ->
                val buffer = ByteArray(8 * 1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    if (output.size() > MAX_METADATA_BYTES) {
                        throw IllegalArgumentException("Update manifest is larger than $MAX_METADATA_BYTES bytes")
                    }
                }
            }
            return json.decodeFromString(AndroidAppUpdateMetadata.serializer(), output.toString(Charsets.UTF_8.name()))
        } finally {
            connection.disconnect()
        }
    }

    private suspend fun download(metadata: AndroidAppUpdateMetadata) {
        val directory = appContext.getExternalFilesDir(UPDATE_DIRECTORY)
            ?: return fail(AppUpdateError.STORAGE_UNAVAILABLE, AppUpdateAction.DOWNLOAD)
        val destination = File(directory, "${metadata.packageName}-${metadata.versionCode}.apk")
        val downloadManager = appContext.getSystemService(DownloadManager::class.java)
            ?: return fail(AppUpdateError.STORAGE_UNAVAILABLE, AppUpdateAction.DOWNLOAD)
        clearStoredDownload()
        if (destination.exists()) destination.delete()
        val downloadId = runCatching {
            downloadManager.enqueue(
                DownloadManager.Request(Uri.parse(metadata.downloadUrl))
                    .setTitle(metadata.versionName)
                    .setMimeType(APK_MIME_TYPE)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    .setDestinationUri(Uri.fromFile(destination)),
            )
        }.getOrElse { error ->
            Log.w(UPDATE_LOG_TAG, "Update download could not start", error)
            return fail(AppUpdateError.DOWNLOAD_FAILED, AppUpdateAction.DOWNLOAD)
        }
        preferences.edit()
            .putLong(KEY_DOWNLOAD_ID, downloadId)
            .putString(KEY_DOWNLOAD_PATH, destination.path)
            .putString(KEY_UPDATE_METADATA, json.encodeToString(AndroidAppUpdateMetadata.serializer(), metadata))
            .apply()
        monitorDownload(downloadManager, downloadId, destination, metadata)
    }

    private suspend fun monitorDownload(
        downloadManager: DownloadManager,
        downloadId: Long,
        destination: File,
        metadata: AndroidAppUpdateMetadata,
    ) {
        mutableState.update {
            it.copy(
                phase = AppUpdatePhase.DOWNLOADING,
                availableVersionName = metadata.versionName,
                availableVersionCode = metadata.versionCode,
                downloadSizeBytes = metadata.sizeBytes,
                downloadProgressPercent = null,
                error = null,
                primaryAction = null,
            )
        }
        while (true) {
            val snapshot = withContext(Dispatchers.IO) { querySnapshot(downloadManager, downloadId) }
                ?: return failDownload()
            when (snapshot.status) {
                DownloadManager.STATUS_SUCCESSFUL -> {
                    val file = resolveAndroidAppUpdateDownloadFile(destination, snapshot.localUri)
                        ?: return failDownload()
                    verify(file, metadata)
                    return
                }
                DownloadManager.STATUS_FAILED -> {
                    Log.w(UPDATE_LOG_TAG, "Update download failed, reason ${snapshot.reason}")
                    downloadManager.remove(downloadId)
                    return failDownload()
                }
                else -> {
                    val total = snapshot.totalBytes.takeIf { it > 0L } ?: metadata.sizeBytes
                    val percent = if (total > 0L) {
                        (snapshot.downloadedBytes * 100L / total).toInt().coerceIn(0, 100)
                    } else {
                        null
                    }
                    mutableState.update { it.copy(downloadProgressPercent = percent) }
                }
            }
            delay(DOWNLOAD_POLL_MILLIS)
        }
    }

    private fun querySnapshot(downloadManager: DownloadManager, downloadId: Long): DownloadSnapshot? =
        downloadManager.query(DownloadManager.Query().setFilterById(downloadId))?.use { cursor ->
            if (!cursor.moveToFirst()) return@use null
            DownloadSnapshot(
                status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)),
                reason = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON)),
                localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)),
                downloadedBytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)),
                totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)),
            )
        }

    private suspend fun verify(file: File, metadata: AndroidAppUpdateMetadata) {
        mutableState.update {
            it.copy(phase = AppUpdatePhase.VERIFYING, downloadProgressPercent = 100, primaryAction = null)
        }
        val error = runCatching {
            withContext(Dispatchers.IO, AndroidAppUpdateControllerDownloadVerification(file, this, metadata))
        }.getOrElse { AppUpdateError.DOWNLOAD_FAILED }
        if (error != null) {
            file.delete()
            clearStoredDownload()
            downloadedFile = null
            fail(error, AppUpdateAction.DOWNLOAD)
            return
        }
        downloadedFile = file
        mutableState.update {
            it.copy(phase = AppUpdatePhase.READY_TO_INSTALL, error = null, primaryAction = AppUpdateAction.INSTALL)
        }
    }

    internal fun sha256(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(64 * 1024)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { byte -> "%02x".format(byte) }
    }

    /**
     * The archive must have the announced package and version, and be signed by the same signers
     * as the installed app.
     */
    internal fun verifyArchive(metadata: AndroidAppUpdateMetadata, file: File): AppUpdateError? {
        val packageManager = appContext.packageManager
        val archive = packageManager.getPackageArchiveInfo(file.path, PackageManager.GET_SIGNING_CERTIFICATES)
            ?: return AppUpdateError.DOWNLOAD_FAILED
        if (archive.packageName != metadata.packageName || archive.longVersionCode != metadata.versionCode) {
            return AppUpdateError.PACKAGE_MISMATCH
        }
        val installed = packageManager.getPackageInfo(appContext.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
        val archiveSigners = archive.signingInfo?.apkContentsSigners?.map { it.toCharsString() }?.toSet()
        val installedSigners = installed.signingInfo?.apkContentsSigners?.map { it.toCharsString() }?.toSet()
        if (archiveSigners.isNullOrEmpty() || archiveSigners != installedSigners) {
            return AppUpdateError.SIGNATURE_MISMATCH
        }
        return null
    }

    private fun install() {
        val file = downloadedFile?.takeIf { it.isFile }
            ?: return fail(AppUpdateError.DOWNLOAD_FAILED, AppUpdateAction.DOWNLOAD)
        if (!appContext.packageManager.canRequestPackageInstalls()) {
            mutableState.update {
                it.copy(
                    phase = AppUpdatePhase.INSTALL_PERMISSION_REQUIRED,
                    error = null,
                    primaryAction = AppUpdateAction.OPEN_INSTALL_SETTINGS,
                )
            }
            return
        }
        runCatching {
            val uri = FileProvider.getUriForFile(appContext, "${appContext.packageName}.fileprovider", file)
            appContext.startActivity(
                Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, APK_MIME_TYPE)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        }.onFailure { error ->
            Log.w(UPDATE_LOG_TAG, "Installer could not be opened", error)
            fail(AppUpdateError.INSTALL_FAILED, AppUpdateAction.INSTALL)
        }.onSuccess {
            mutableStartupPromptPending.value = false
        }
    }

    private fun openInstallSettings() {
        runCatching {
            appContext.startActivity(
                Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${appContext.packageName}"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
        }.onFailure { error ->
            Log.w(UPDATE_LOG_TAG, "Install settings could not be opened", error)
            fail(AppUpdateError.INSTALL_FAILED, AppUpdateAction.OPEN_INSTALL_SETTINGS)
        }
    }

    /**
     * A download left by an earlier process is followed again when it belongs to a newer version
     * than the running one; anything else is forgotten.
     */
    private fun restoreStoredDownload() {
        val downloadId = preferences.getLong(KEY_DOWNLOAD_ID, -1L)
        val path = preferences.getString(KEY_DOWNLOAD_PATH, null)
        val metadata = preferences.getString(KEY_UPDATE_METADATA, null)?.let { stored ->
            runCatching { json.decodeFromString(AndroidAppUpdateMetadata.serializer(), stored) }.getOrNull()
        }
        val downloadManager = appContext.getSystemService(DownloadManager::class.java)
        if (downloadId < 0L || path == null || metadata == null || downloadManager == null ||
            validateAndroidAppUpdateMetadata(metadata, appContext.packageName) != AndroidAppUpdateMetadataValidation.VALID ||
            !isNewerAndroidAppUpdate(mutableState.value.currentVersionCode, metadata)
        ) {
            clearStoredDownload()
            return
        }
        availableMetadata = metadata
        job = scope.launch { monitorDownload(downloadManager, downloadId, File(path), metadata) }
    }

    private fun clearStoredDownload() {
        preferences.edit()
            .remove(KEY_DOWNLOAD_ID)
            .remove(KEY_DOWNLOAD_PATH)
            .remove(KEY_UPDATE_METADATA)
            .apply()
    }

    private fun failDownload() {
        clearStoredDownload()
        fail(AppUpdateError.DOWNLOAD_FAILED, AppUpdateAction.DOWNLOAD)
    }

    private fun fail(error: AppUpdateError, retryAction: AppUpdateAction) {
        mutableState.update {
            it.copy(
                phase = AppUpdatePhase.ERROR,
                downloadProgressPercent = null,
                error = error,
                primaryAction = retryAction,
            )
        }
    }

    private companion object {
        const val APK_MIME_TYPE = "application/vnd.android.package-archive"
        const val DOWNLOAD_POLL_MILLIS = 500L
    }
}
