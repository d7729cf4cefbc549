/*
 * Loading and error flags plus the log file list, which defaults to empty.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import com.talmeza.shared.domain.system.SystemLogFile

internal data class NativeSystemLogFilesState(
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val items: List<SystemLogFile> = emptyList(),
)
