/*
 * UI-facing description of one terminal session: target server, lifecycle status, optional error
 * and grid size, defaulting to 80 columns by 24 rows.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

import com.talmeza.shared.common.model.AppError

data class TerminalSessionState(
    val id: String,
    val ordinal: Int,
    val serverId: String,
    val readOnly: Boolean = false,
    val serverName: String = "",
    val title: String = "",
    val status: TerminalSessionStatus = TerminalSessionStatus.Preparing,
    val error: AppError? = null,
    val columns: Int = 80,
    val rows: Int = 24,
)
