/*
 * Holds what a text editor shows for one file entry while loading, saving or failing.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.filemanager.FileManagerEntry
import com.talmeza.shared.domain.filemanager.FileManagerTextFile

/**
 * Defaults mean a load is in progress and no file is present yet.
 */
data class FileManagerTextEditorState(
    val entry: FileManagerEntry,
    val file: FileManagerTextFile? = null,
    val loading: Boolean = true,
    val saving: Boolean = false,
    val error: AppError? = null
)
