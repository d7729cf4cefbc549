/*
 * Packs the saved automation setting and the optional current override into one state. Which of
 * the two wins is decided later by effectiveSetting.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

internal class AuthControllerCombineAutomationState :
    suspend (Boolean, Boolean?) -> AuthorizationAutomationState {
    override suspend fun invoke(
        savedSetting: Boolean,
        currentOverride: Boolean?,
    ): AuthorizationAutomationState = AuthorizationAutomationState(savedSetting, currentOverride)
}
