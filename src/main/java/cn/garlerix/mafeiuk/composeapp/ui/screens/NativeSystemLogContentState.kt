/*
 * Loading and error flags plus optional log content; the defaults are false, false and null.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import com.talmeza.shared.domain.system.SystemLogContent

internal data class NativeSystemLogContentState(
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val content: SystemLogContent? = null,
)
