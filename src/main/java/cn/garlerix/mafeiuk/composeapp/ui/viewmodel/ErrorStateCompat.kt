/*
 * Returns true only for Unauthorized or SessionExpired; any other AppError gives false.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

import com.talmeza.shared.common.model.AppError

fun AppError.requiresAuthorization(): Boolean {
    return this == AppError.Unauthorized || this == AppError.SessionExpired
}
