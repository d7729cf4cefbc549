package cn.garlerix.mafeiuk.composeapp.ui.controller

internal data class AuthorizationAutomationState(
    val savedSetting: Boolean = true,
    val currentOverride: Boolean? = null,
) {
    // The override only applies while an authorization is open.
    fun effectiveSetting(authorizationOpen: Boolean): Boolean {
        // A false override still wins over a true saved setting while an authorization is open.
        if (authorizationOpen) {
            currentOverride?.let { return it }
        }
        return savedSetting
    }
}
