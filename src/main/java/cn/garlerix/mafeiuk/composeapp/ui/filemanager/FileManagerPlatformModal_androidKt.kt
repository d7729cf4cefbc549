/*
 * On Android the platform modal always renders fallbackContent; request and both callbacks go
 * unused.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import androidx.compose.runtime.Composable

@Composable
fun FileManagerPlatformModal(
    request: FileManagerPlatformModalRequest,
    onResult: (FileManagerPlatformModalResult) -> Unit,
    onDismissRequest: () -> Unit,
    fallbackContent: @Composable () -> Unit
) {
    fallbackContent()
}
