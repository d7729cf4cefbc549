/*
 * Maps file manager entries and toolbar actions to drawable resources, choosing a dark-theme
 * variant whenever the system reports dark mode. For entries that are not directories,
 * fileIconKind sorts the extension into an icon kind, case-insensitively, and that kind selects
 * one light/dark drawable pair. Extensions it does not know fall back to a generic icon.
 * Directories get a folder icon, or a shared-folder icon when their path sits directly below
 * /mnt/user/. Both composable functions read the theme during composition, so the returned
 * resource follows the current system theme.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import com.talmeza.shared.domain.filemanager.FileManagerEntry
import com.talmeza.shared.domain.filemanager.FileManagerEntryKind
import org.jetbrains.compose.resources.DrawableResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.*

@Composable
internal fun fileManagerEntryIcon(entry: FileManagerEntry): DrawableResource {
    // isSystemInDarkTheme reads the platform setting during composition, so this function can only
    // be called from composable code; the flag decides between each plain and _dark drawable
    // below.
    val useDarkIcons = isSystemInDarkTheme()
    // Every kind other than DIRECTORY takes this extension-based branch and returns early, so the
    // folder logic below runs only for directories.
    if (entry.kind != FileManagerEntryKind.DIRECTORY) {
        // Example: the extension "JPG" is lowercased to "jpg" and classified as IMAGE, which gives
        // ic_file_image, or ic_file_image_dark in dark mode.
        val kind = fileIconKind(entry.extension)
        // This when has no else branch, so it must stay exhaustive over FileIconKind; adding a
        // kind fails to compile until a drawable pair is added here.
        return when (kind) {
            FileIconKind.EXECUTABLE -> if (useDarkIcons) Res.drawable.ic_file_executable_dark else Res.drawable.ic_file_executable
            FileIconKind.IMAGE -> if (useDarkIcons) Res.drawable.ic_file_image_dark else Res.drawable.ic_file_image
            FileIconKind.AUDIO -> if (useDarkIcons) Res.drawable.ic_file_audio_dark else Res.drawable.ic_file_audio
            FileIconKind.VIDEO -> if (useDarkIcons) Res.drawable.ic_file_video_dark else Res.drawable.ic_file_video
            FileIconKind.DOCUMENT -> if (useDarkIcons) Res.drawable.ic_file_document_dark else Res.drawable.ic_file_document
            FileIconKind.PDF -> if (useDarkIcons) Res.drawable.ic_file_pdf_dark else Res.drawable.ic_file_pdf
            FileIconKind.ARCHIVE -> if (useDarkIcons) Res.drawable.ic_file_archive_dark else Res.drawable.ic_file_archive
            FileIconKind.CODE -> if (useDarkIcons) Res.drawable.ic_file_code_dark else Res.drawable.ic_file_code
            FileIconKind.DATABASE -> if (useDarkIcons) Res.drawable.ic_file_database_dark else Res.drawable.ic_file_database
            FileIconKind.TEXT -> if (useDarkIcons) Res.drawable.ic_file_text_dark else Res.drawable.ic_file_text
            FileIconKind.PRESENTATION -> if (useDarkIcons) Res.drawable.ic_file_presentation_dark else Res.drawable.ic_file_presentation
            FileIconKind.SPREADSHEET -> if (useDarkIcons) Res.drawable.ic_file_spreadsheet_dark else Res.drawable.ic_file_spreadsheet
            FileIconKind.CERTIFICATE -> if (useDarkIcons) Res.drawable.ic_file_certificate_dark else Res.drawable.ic_file_certificate
            FileIconKind.DISK -> if (useDarkIcons) Res.drawable.ic_file_disk_dark else Res.drawable.ic_file_disk
            FileIconKind.SUBTITLE -> if (useDarkIcons) Res.drawable.ic_file_subtitle_dark else Res.drawable.ic_file_subtitle
            FileIconKind.TORRENT -> if (useDarkIcons) Res.drawable.ic_file_torrent_dark else Res.drawable.ic_file_torrent
            FileIconKind.BACKUP -> if (useDarkIcons) Res.drawable.ic_file_backup_dark else Res.drawable.ic_file_backup
            // GENERIC is what fileIconKind returns for every unlisted extension, including an
            // empty one.
            FileIconKind.GENERIC -> if (useDarkIcons) Res.drawable.ic_file_generic_dark else Res.drawable.ic_file_generic
        }
    }
    // A share is a directory directly below /mnt/user/.
    val isShared = entry.path.startsWith("/mnt/user/") &&
            entry.path.removePrefix("/mnt/user/").count { it == '/' } == 0
    // Worked cases: "/mnt/user/media" leaves "media" with zero slashes, so it is shared.
    // "/mnt/user/media/tv" leaves one slash and gets a plain folder. A trailing slash, as in
    // "/mnt/user/media/", also counts and gives a plain folder. "/mnt/user/" itself leaves an
    // empty string and counts as shared. The shared branches come first, so they take precedence
    // over the plain dark icon.
    return when {
        isShared && useDarkIcons -> Res.drawable.ic_file_folder_shared_dark
        isShared -> Res.drawable.ic_file_folder_shared
        useDarkIcons -> Res.drawable.ic_file_folder_dark
        else -> Res.drawable.ic_file_folder
    }
}

/**
 * Each FileManagerActionIcon value maps to a light and a _dark drawable. The when has no else
 * branch, so a new action value needs its own pair here before this compiles.
 */
@Composable
internal fun fileManagerActionIcon(icon: FileManagerActionIcon): DrawableResource {
    val useDarkIcons = isSystemInDarkTheme()
    return when (icon) {
        FileManagerActionIcon.SEARCH -> if (useDarkIcons) Res.drawable.ic_file_action_search_dark else Res.drawable.ic_file_action_search
        FileManagerActionIcon.SORT -> if (useDarkIcons) Res.drawable.ic_file_action_sort_dark else Res.drawable.ic_file_action_sort
        FileManagerActionIcon.GRID -> if (useDarkIcons) Res.drawable.ic_file_action_grid_dark else Res.drawable.ic_file_action_grid
        FileManagerActionIcon.LIST -> if (useDarkIcons) Res.drawable.ic_file_action_list_dark else Res.drawable.ic_file_action_list
        FileManagerActionIcon.INFO -> if (useDarkIcons) Res.drawable.ic_file_action_info_dark else Res.drawable.ic_file_action_info
        FileManagerActionIcon.RETRY -> if (useDarkIcons) Res.drawable.ic_file_action_retry_dark else Res.drawable.ic_file_action_retry
        FileManagerActionIcon.FOLDER_PLUS -> if (useDarkIcons) Res.drawable.ic_file_action_folder_plus_dark else Res.drawable.ic_file_action_folder_plus
        FileManagerActionIcon.CHECK -> if (useDarkIcons) Res.drawable.ic_file_action_check_dark else Res.drawable.ic_file_action_check
        FileManagerActionIcon.COPY -> if (useDarkIcons) Res.drawable.ic_file_action_copy_dark else Res.drawable.ic_file_action_copy
        FileManagerActionIcon.MOVE -> if (useDarkIcons) Res.drawable.ic_file_action_move_dark else Res.drawable.ic_file_action_move
        FileManagerActionIcon.TRASH -> if (useDarkIcons) Res.drawable.ic_file_action_trash_dark else Res.drawable.ic_file_action_trash
        FileManagerActionIcon.EDIT -> if (useDarkIcons) Res.drawable.ic_file_action_edit_dark else Res.drawable.ic_file_action_edit
        FileManagerActionIcon.LOCK -> if (useDarkIcons) Res.drawable.ic_file_action_lock_dark else Res.drawable.ic_file_action_lock
        FileManagerActionIcon.CLOSE -> if (useDarkIcons) Res.drawable.ic_file_action_close_dark else Res.drawable.ic_file_action_close
        FileManagerActionIcon.UPLOAD -> if (useDarkIcons) Res.drawable.ic_file_action_upload_dark else Res.drawable.ic_file_action_upload
        FileManagerActionIcon.DOWNLOAD -> if (useDarkIcons) Res.drawable.ic_file_action_download_dark else Res.drawable.ic_file_action_download
    }
}

/**
 * Extensions are matched against fixed sets of bare names such as "zip", and the first matching
 * branch wins. An extension passed with a leading dot, or any name not listed, yields GENERIC.
 * Several kinds, such as DOCUMENT, VIDEO and IMAGE, are reached from more than one branch, so a
 * new extension can go in any branch for its kind.
 */
private fun fileIconKind(extension: String): FileIconKind {
    // Lowercasing makes "ZIP", "Zip" and "zip" all match the same lowercase set.
    return when (extension.lowercase()) {
        "7z", "bz2", "gz", "rar", "tar", "tgz", "xz", "zip" -> FileIconKind.ARCHIVE
        "bmp", "gif", "jpeg", "jpg", "png", "svg", "webp" -> FileIconKind.IMAGE
        "aac", "flac", "m4a", "mp3", "ogg", "opus", "wav", "wma", "ac3" -> FileIconKind.AUDIO
        "avi", "mkv", "mov", "mp4", "mpeg", "mpg", "wmv" -> FileIconKind.VIDEO
        "doc", "docx", "rtf", "odt" -> FileIconKind.DOCUMENT
        "pdf" -> FileIconKind.PDF
        "c", "h", "cpp", "css", "go", "html", "java", "js", "jsx", "kt", "php", "py", "rs", "sh", "ts", "tsx" -> FileIconKind.CODE
        "db", "sql", "sqlite", "sqlite3" -> FileIconKind.DATABASE
        "cfg", "conf", "ini", "json", "log", "md", "toml", "txt", "xml", "yaml", "yml" -> FileIconKind.TEXT
        "ppt", "pptx", "odp" -> FileIconKind.PRESENTATION
        "xls", "xlsx", "csv", "ods", "numbers" -> FileIconKind.SPREADSHEET
        "cer", "crt", "key", "p12", "pem", "pfx" -> FileIconKind.CERTIFICATE
        "img", "iso", "qcow", "qcow2", "vhd", "vhdx", "vmdk" -> FileIconKind.DISK
        "ass", "srt", "ssa", "sub", "vtt" -> FileIconKind.SUBTITLE
        "torrent" -> FileIconKind.TORRENT
        "bak", "backup", "swp" -> FileIconKind.BACKUP
        "appimage", "bin", "exe", "msi", "run" -> FileIconKind.EXECUTABLE
        "pages" -> FileIconKind.DOCUMENT
        "m2ts", "m4v", "webm" -> FileIconKind.VIDEO
        "avif", "heic", "tif", "tiff" -> FileIconKind.IMAGE
        else -> FileIconKind.GENERIC
    }
}
