/*
 * Lists the outcomes of creating, updating, deleting or activating a server, a validation failure,
 * or Idle for none; being sealed, a when over it can cover every case.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

sealed interface SaveServerResult {
    data class Created(val serverName: String) : SaveServerResult
    /**
     * Defaults assume servers remain and name no next active one.
     */
    data class Deleted(
        val serverName: String,
        val nextActiveServerName: String? = null,
        val hasRemainingServers: Boolean = true,
    ) : SaveServerResult
    data class Updated(val serverName: String) : SaveServerResult
    data class Activated(val serverName: String) : SaveServerResult
    data class ValidationError(val error: cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ValidationError) : SaveServerResult
    data object Idle : SaveServerResult
}
