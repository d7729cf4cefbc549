package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import com.talmeza.shared.domain.filemanager.FileManagerEntry
import com.talmeza.shared.domain.filemanager.FileManagerEntryKind

class FileManagerPageStateDirectoriesFirstComparator<T> : Comparator<FileManagerEntry> {
    override fun compare(a: FileManagerEntry, b: FileManagerEntry): Int {
        // Directories map to false and false sorts before true, so directories come first; ties
        // are left for a following comparator.
        return compareValues(a.kind != FileManagerEntryKind.DIRECTORY, b.kind != FileManagerEntryKind.DIRECTORY)
    }
}
