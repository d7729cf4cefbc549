package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import com.talmeza.shared.common.model.AppError

/**
 * Each failure has its own fixed code, 42211 to 42214, so callers can tell the cases apart.
 */
internal fun applicationCenterPluginTaskFailedError(): AppError =
    AppError.ApiError(code = 42213, message = "Plugin task failed")

/**
 * Used when a plugin task's final status could not be confirmed, which differs from a known
 * failure.
 */
internal fun applicationCenterPluginTaskUnknownError(): AppError =
    AppError.ApiError(code = 42214, message = "Plugin task status could not be confirmed")

internal fun applicationCenterDockerCreateFailedError(): AppError =
    AppError.ApiError(code = 42211, message = "Docker Create did not complete")

internal fun applicationCenterDockerUpdateFailedError(): AppError =
    AppError.ApiError(code = 42212, message = "Docker update could not be confirmed")
