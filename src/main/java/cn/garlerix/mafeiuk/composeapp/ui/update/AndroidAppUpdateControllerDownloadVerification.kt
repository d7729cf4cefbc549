/*
 * Runs as a suspend function that returns null on success or the first failing AppUpdateError,
 * checking in order so a missing file is never hashed.
 */
package cn.garlerix.mafeiuk.composeapp.ui.update

import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Checks the downloaded file's presence and checksum, then the archive itself.
 */
internal class AndroidAppUpdateControllerDownloadVerification(
    private val destination: File,
    private val controller: AndroidAppUpdateController,
    private val metadata: AndroidAppUpdateMetadata,
) : suspend (CoroutineScope) -> AppUpdateError? {
    override suspend fun invoke(scope: CoroutineScope): AppUpdateError? =
        when {
            !destination.isFile -> AppUpdateError.DOWNLOAD_FAILED
            // Only the expected hash is lowercased, so a match needs controller.sha256 to give
            // lowercase hex; mixed-case metadata hashes still match.
            controller.sha256(destination) != metadata.sha256.lowercase() -> AppUpdateError.CHECKSUM_MISMATCH
            else -> controller.verifyArchive(metadata, destination)
        }
}
