/*
 * Holds the update settings constants and pure helpers that validate remote update metadata,
 * compare version codes and keep a downloaded file inside its expected directory. Validation
 * checks the fields in a fixed order and returns INVALID for the first malformed one. It returns
 * PACKAGE_MISMATCH only when the metadata is otherwise well formed.
 */
package cn.garlerix.mafeiuk.composeapp.ui.update

import java.io.File
import java.net.URI

internal const val UPDATE_METADATA_SCHEMA_VERSION = 1

internal const val MAX_METADATA_BYTES = 256 * 1024

internal const val UPDATE_DIRECTORY = "app-updates"

internal const val UPDATE_PREFERENCES = "raidmate_app_update"

internal const val KEY_DOWNLOAD_ID = "download_id"

internal const val KEY_DOWNLOAD_PATH = "download_path"

internal const val KEY_UPDATE_METADATA = "update_metadata"

internal const val UPDATE_LOG_TAG = "RaidMateUpdate"

internal fun validateAndroidAppUpdateMetadata(
    metadata: AndroidAppUpdateMetadata,
    currentPackageName: String,
): AndroidAppUpdateMetadataValidation =
    when {
        metadata.schemaVersion != UPDATE_METADATA_SCHEMA_VERSION -> AndroidAppUpdateMetadataValidation.INVALID
        metadata.versionName.isBlank() -> AndroidAppUpdateMetadataValidation.INVALID
        metadata.versionCode <= 0L -> AndroidAppUpdateMetadataValidation.INVALID
        metadata.packageName.isBlank() -> AndroidAppUpdateMetadataValidation.INVALID
        !isValidHttpsUrl(metadata.downloadUrl) -> AndroidAppUpdateMetadataValidation.INVALID
        // Requires exactly 64 hex characters in either case, the length of a SHA-256 digest
        // written in hex.
        !metadata.sha256.matches(Regex("[0-9a-fA-F]{64}")) -> AndroidAppUpdateMetadataValidation.INVALID
        metadata.sizeBytes <= 0L -> AndroidAppUpdateMetadataValidation.INVALID
        metadata.packageName != currentPackageName -> AndroidAppUpdateMetadataValidation.PACKAGE_MISMATCH
        else -> AndroidAppUpdateMetadataValidation.VALID
    }

internal fun isNewerAndroidAppUpdate(
    currentVersionCode: Long,
    metadata: AndroidAppUpdateMetadata,
): Boolean = metadata.versionCode > currentVersionCode

private fun isValidHttpsUrl(value: String): Boolean {
    val uri = runCatching { URI(value) }.getOrNull() ?: return false
    return uri.scheme == "https" && !uri.host.isNullOrBlank()
}

/**
 * Returns the downloaded file only when it is a regular file located directly in the
 * requested destination's directory; any failure yields null.
 */
internal fun resolveAndroidAppUpdateDownloadFile(
    requestedDestination: File,
    localUri: String?,
): File? =
    runCatching {
        // A destination with no parent directory gives null instead of an exception.
        val expectedDirectory = requestedDestination.parentFile?.canonicalFile ?: return@runCatching null
        val resolved =
            if (localUri.isNullOrBlank()) {
                requestedDestination.canonicalFile
            } else {
                val uri = URI(localUri)
                if (uri.scheme != "file") return@runCatching null
                File(uri).canonicalFile
            }
        // Both sides are canonical paths, so a symlink or a .. segment that leads out of the
        // directory fails. A file in a subdirectory also fails, because only the direct parent is
        // accepted.
        resolved.takeIf { it.parentFile == expectedDirectory && it.isFile }
    }.getOrNull()
