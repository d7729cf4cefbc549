/*
 * Holds the loading state of statistics for one file manager entry; stats and error stay null
 * until loading ends.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.filemanager.FileManagerDirectoryStats
import com.talmeza.shared.domain.filemanager.FileManagerEntry

data class FileManagerDirectoryStatsState(
    val entry: FileManagerEntry,
    val stats: FileManagerDirectoryStats? = null,
    val loading: Boolean = true,
    val error: AppError? = null,
)
