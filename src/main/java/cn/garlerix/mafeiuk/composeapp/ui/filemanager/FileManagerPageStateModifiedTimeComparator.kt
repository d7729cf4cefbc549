package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import com.talmeza.shared.domain.filemanager.FileManagerEntry

class FileManagerPageStateModifiedTimeComparator<T> : Comparator<FileManagerEntry> {
    override fun compare(a: FileManagerEntry, b: FileManagerEntry): Int {
        // A null modification time counts as 0, so entries with an unknown time sort as the
        // oldest.
        return compareValues(a.modifiedAtEpochSeconds ?: 0L, b.modifiedAtEpochSeconds ?: 0L)
    }
}
