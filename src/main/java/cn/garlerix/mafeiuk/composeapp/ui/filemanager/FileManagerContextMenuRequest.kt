/*
 * Describes a context-menu request for a file manager entry: the entry it acts on, the bounds to
 * anchor the menu against, and the preview layout to use.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuAnchorBounds
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuPreviewLayout

import com.talmeza.shared.domain.filemanager.FileManagerEntry

internal data class FileManagerContextMenuRequest(
    val entry: FileManagerEntry,
    val anchorBounds: AppActionMenuAnchorBounds,
    val layout: AppActionMenuPreviewLayout,
)
