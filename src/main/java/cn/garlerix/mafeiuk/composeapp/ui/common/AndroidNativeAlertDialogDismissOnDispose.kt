package cn.garlerix.mafeiuk.composeapp.ui.common

import android.app.AlertDialog
import androidx.compose.runtime.DisposableEffectResult

class AndroidNativeAlertDialogDismissOnDispose(
    private val dialog: AlertDialog
) : DisposableEffectResult {
    override fun dispose() {
        // Clearing the listener first keeps dismiss() from firing the dismiss callback when the
        // effect leaves composition.
        dialog.setOnDismissListener(null)
        dialog.dismiss()
    }
}
