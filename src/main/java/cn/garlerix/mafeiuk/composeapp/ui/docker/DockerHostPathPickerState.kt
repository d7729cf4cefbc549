/*
 * State of the host-directory picker: the current path, its loaded listing, and loading and error
 * flags.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.filemanager.FileManagerDirectory
import com.talmeza.shared.domain.filemanager.FileManagerEntry
import com.talmeza.shared.domain.filemanager.FileManagerEntryKind
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import java.util.Locale

data class DockerHostPathPickerState(
    val path: String,
    val directory: FileManagerDirectory? = null,
    val loading: Boolean = false,
    val error: AppError? = null,
) {
    /**
     * Keeps only subfolders, sorted by name ignoring case. It stays empty until a listing loads.
     */
    val directories: List<FileManagerEntry>
        get() = (directory?.entries ?: emptyList())
            .filter { it.kind == FileManagerEntryKind.DIRECTORY }
            .sortedBy { it.name.lowercase(Locale.ROOT) }

    /**
     * Uses the listing's parent path, normalized. Without one, it derives the parent from path.
     */
    val parentPath: String?
        get() = directory?.parentPath?.let(FileManagerPaths::normalize)
            ?: FileManagerPaths.parent(path)
}
