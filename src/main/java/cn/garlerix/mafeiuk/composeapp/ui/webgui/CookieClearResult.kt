/*
 * Outcomes of clearing an origin's authentication cookies; only Cleared and NoCookies let the
 * bridge release the origin.
 */
package cn.garlerix.mafeiuk.composeapp.ui.webgui

import com.talmeza.shared.common.model.AppError

sealed interface CookieClearResult {
    data object Cleared : CookieClearResult
    data object NoCookies : CookieClearResult
    data object CookieIsolationUnsupported : CookieClearResult
    data class Failed(val error: AppError? = null) : CookieClearResult
}
