package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import com.talmeza.shared.domain.filemanager.FileManagerEntry

class FileManagerPageStateThenByNameTieBreak<T>(
    private val previous: Comparator<FileManagerEntry>,
) : Comparator<FileManagerEntry> {
    override fun compare(a: FileManagerEntry, b: FileManagerEntry): Int {
        // Same tie-break as the other then-by closure: the previous order wins, and lowercased
        // names only settle ties.
        val prior = previous.compare(a, b)
        return if (prior != 0) prior else compareValues(a.name.lowercase(), b.name.lowercase())
    }
}
