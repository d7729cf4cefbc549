/*
 * Holds, as observable Compose state, at most one alert, menu, action sheet and dialog request for
 * a host to draw. Showing enforces priority: alerts and dialogs drop any menu and sheet, sheets
 * are refused under an alert and drop any menu, and menus are refused under an alert or sheet.
 * Removal goes through owner checks by reference.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class AndroidLiquidOverlayHostState {
    var alertEntry by mutableStateOf<AndroidLiquidAlertEntry?>(null)
        private set

    var menuEntry by mutableStateOf<AndroidLiquidMenuEntry?>(null)
        private set

    var actionSheetEntry by mutableStateOf<AndroidLiquidActionSheetEntry?>(null)
        private set

    var dialogEntry by mutableStateOf<AndroidLiquidDialogEntry?>(null)
        private set

    /**
     * True when any of the four slots is set, including an alert and a dialog at the same time.
     */
    val hasOverlay: Boolean
        get() = alertEntry != null || menuEntry != null || actionSheetEntry != null || dialogEntry != null

    fun showAlert(entry: AndroidLiquidAlertEntry) {
        menuEntry = null
        actionSheetEntry = null
        alertEntry = entry
    }

    /**
     * Reference equality means only the owner of the current alert removes it; a call from any
     * other owner is ignored.
     */
    fun clearAlert(owner: Any) {
        if (alertEntry?.owner === owner) {
            alertEntry = null
        }
    }

    fun dismissAlert(entry: AndroidLiquidAlertEntry) {
        clearAlert(entry.owner)
        entry.onDismiss()
    }

    /**
     * Does nothing while confirmation is disabled; otherwise the alert stays shown after onConfirm
     * unless dismissOnConfirm is set.
     */
    fun confirmAlert(entry: AndroidLiquidAlertEntry) {
        if (!entry.confirmEnabled) {
            return
        }
        if (entry.dismissOnConfirm) {
            clearAlert(entry.owner)
        }
        entry.onConfirm()
    }

    fun showMenu(entry: AndroidLiquidMenuEntry) {
        if (alertEntry != null || actionSheetEntry != null) {
            return
        }
        menuEntry = entry
    }

    fun clearMenu(owner: Any) {
        if (menuEntry?.owner === owner) {
            menuEntry = null
        }
    }

    fun dismissMenu(entry: AndroidLiquidMenuEntry) {
        clearMenu(entry.owner)
        entry.onDismiss()
    }

    /**
     * Disabled actions are ignored; for an enabled one the menu is cleared and onDismiss runs
     * before the action's own onClick.
     */
    fun selectMenuAction(entry: AndroidLiquidMenuEntry, action: AppActionMenuEntry.Action) {
        if (!action.enabled) {
            return
        }
        clearMenu(entry.owner)
        entry.onDismiss()
        action.onClick()
    }

    fun showActionSheet(entry: AndroidLiquidActionSheetEntry) {
        if (alertEntry != null) {
            return
        }
        menuEntry = null
        actionSheetEntry = entry
    }

    fun clearActionSheet(owner: Any) {
        if (actionSheetEntry?.owner === owner) {
            actionSheetEntry = null
        }
    }

    fun dismissActionSheet(entry: AndroidLiquidActionSheetEntry) {
        clearActionSheet(entry.owner)
        entry.onDismiss()
    }

    fun selectActionSheetItem(entry: AndroidLiquidActionSheetEntry, item: AppActionSheetItem) {
        clearActionSheet(entry.owner)
        entry.onDismiss()
        item.onClick()
    }

    /**
     * Unlike showMenu and showActionSheet this is never refused, and it leaves any alert in place,
     * so both can be shown together.
     */
    fun showDialog(entry: AndroidLiquidDialogEntry) {
        menuEntry = null
        actionSheetEntry = null
        dialogEntry = entry
    }

    fun clearDialog(owner: Any) {
        if (dialogEntry?.owner === owner) {
            dialogEntry = null
        }
    }

    fun dismissDialog(entry: AndroidLiquidDialogEntry) {
        clearDialog(entry.owner)
        entry.onDismissRequest.value()
    }
}
