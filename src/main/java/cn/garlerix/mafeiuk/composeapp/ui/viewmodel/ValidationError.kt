/*
 * Lists server setup form validation failures as singleton objects, so a when expression can match
 * every case exhaustively.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

/**
 * Validation errors for server setup form
 */
sealed interface ValidationError {
    data object LocalUrlRequired : ValidationError
    data object NameRequired : ValidationError
    data object LocalUrlInvalid : ValidationError
    data object RemoteUrlInvalid : ValidationError
    data object RemoteUrlRequiredForMode : ValidationError
}
