package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import com.talmeza.shared.domain.filemanager.FileManagerEntry

class FileManagerPageStateSizeComparator<T> : Comparator<FileManagerEntry> {
    /**
     * A null size counts as 0, so entries with an unknown size sort together with empty files.
     */
    override fun compare(a: FileManagerEntry, b: FileManagerEntry): Int = compareValues(a.sizeBytes ?: 0L, b.sizeBytes ?: 0L)
}
