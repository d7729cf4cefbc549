package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import com.talmeza.shared.domain.filemanager.FileManagerEntry

class FileManagerPageStateNameComparator<T> : Comparator<FileManagerEntry> {
    /**
     * Compares lowercased names, so "B" and "b" tie and "a" sorts before "B"; the order is
     * case-insensitive.
     */
    override fun compare(a: FileManagerEntry, b: FileManagerEntry): Int = compareValues(a.name.lowercase(), b.name.lowercase())
}
