package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import com.talmeza.shared.common.model.AppError

fun AppError.requiresApplicationCenterCredential(): Boolean {
    // HTTP 401 and 403 API errors count as credential problems too.
    return this == AppError.Unauthorized ||
        this == AppError.SessionExpired ||
        this == AppError.CsrfRequired ||
        this is AppError.ApiError && code in setOf(401, 403)
}

fun AppError.isApplicationCenterPluginRequired(): Boolean {
    // Only this exact API code means the plugin is missing.
    return this is AppError.ApiError && code == 42201
}
