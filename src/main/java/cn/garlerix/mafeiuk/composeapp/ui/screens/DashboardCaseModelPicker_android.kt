/*
 * Opens the system document picker for PNG files and reports the chosen file to the caller, or
 * null if the user cancels. Reading happens on the IO dispatcher, and the result is delivered back
 * in the composition's coroutine scope. Reads stop at 2_097_153 bytes.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
internal fun rememberDashboardCaseModelPicker(onResult: (DashboardCaseModelPickedFile?) -> Unit): DashboardCaseModelPicker {
    val context = LocalContext.current.applicationContext
    // The launcher's callback is registered only once, so this makes it call the newest onResult
    // lambda rather than the one from the first composition.
    val latestOnResult by rememberUpdatedState(onResult)
    val scope = rememberCoroutineScope()
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri == null) {
            latestOnResult(null)
        } else {
            scope.launch {
                val file = withContext(Dispatchers.IO) { context.contentResolver.readDashboardCaseModelFile(uri) }
                latestOnResult(file)
            }
        }
    }
    // Keyed on the launcher so that recompositions get back the same picker object.
    return remember(launcher) {
        DashboardCaseModelPicker { launcher.launch(arrayOf("image/png")) }
    }
}

/**
 * Returns null only when no input stream can be opened. If the provider reports a size over the
 * cap, it returns empty bytes with that size, so the caller can reject the file without reading
 * it.
 */
private fun ContentResolver.readDashboardCaseModelFile(uri: Uri): DashboardCaseModelPickedFile? {
    val declaredSize = query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
    }
    // 2 MiB plus one byte, so an oversized file can still be detected after reading.
    if (declaredSize != null && declaredSize > 2_097_153L) {
        return DashboardCaseModelPickedFile(ByteArray(0), declaredSize)
    }
    val bytes = openInputStream(uri)?.use { input ->
        val output = ByteArrayOutputStream()
        val buffer = ByteArray(32_768)
        while (output.size() < 2_097_153) {
            // For example, with 2_080_000 bytes already buffered, this reads at most min(32768,
            // 17153) = 17153 bytes, so the output never passes the cap.
            val read = input.read(buffer, 0, minOf(buffer.size, 2_097_153 - output.size()))
            if (read <= 0) break
            output.write(buffer, 0, read)
        }
        output.toByteArray()
    } ?: return null
    // When the provider gives no size, the count actually read is used instead, so an oversized
    // file reports as 2_097_153.
    return DashboardCaseModelPickedFile(bytes, declaredSize ?: bytes.size.toLong())
}
