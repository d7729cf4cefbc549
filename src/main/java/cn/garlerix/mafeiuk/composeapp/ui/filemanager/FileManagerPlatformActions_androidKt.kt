package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import android.content.Context
import android.content.Intent
import android.net.Uri

import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferLocalFile

fun sharePreviewFile(context: Context?, mimeType: String, file: FileTransferLocalFile): Boolean {
    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        type = mimeType
        // file.token is parsed as a content URI; without the read-grant flag below, the receiving
        // app cannot open the stream.
        putExtra(Intent.EXTRA_STREAM, Uri.parse(file.token))
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    // NEW_TASK lets the chooser start from a non-activity context; the result of launchFileIntent
    // is returned as is.
    val chooser = Intent.createChooser(shareIntent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // A null context throws here rather than returning false.
    return context!!.launchFileIntent(chooser)
}
