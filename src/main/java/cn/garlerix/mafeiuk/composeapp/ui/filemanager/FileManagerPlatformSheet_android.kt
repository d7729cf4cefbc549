/*
 * On Android the platform sheet draws nothing of its own and just composes the caller's fallback
 * content.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import androidx.compose.runtime.Composable

@Composable
fun FileManagerPlatformSheet(
    request: FileManagerPlatformSheetRequest,
    onResult: (FileManagerPlatformSheetResult) -> Unit,
    onDismissRequest: () -> Unit,
    fallbackContent: @Composable () -> Unit
) {
    fallbackContent()
}
