package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import com.talmeza.shared.domain.filemanager.FileManagerEntry

class FileManagerPageStateThenByNameComparator<T>(
    private val previous: Comparator<FileManagerEntry>,
) : Comparator<FileManagerEntry> {
    override fun compare(a: FileManagerEntry, b: FileManagerEntry): Int {
        // The previous comparator decides first; only on its tie does the lowercased name break
        // it.
        val prior = previous.compare(a, b)
        return if (prior != 0) prior else compareValues(a.name.lowercase(), b.name.lowercase())
    }
}
