package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.auth.model.AuthState

internal class PluginTaskControllerAuthorizedProfileId :
    suspend (String?, AuthState) -> String? {
    // Keeps the profile id only while that profile is the authorized one.
    override suspend fun invoke(
        profileId: String?,
        state: AuthState
    ): String? {
        // Compares ids after reading the authorized profile, so a missing profile or a
        // non-authorized state both give null.
        return (state as? AuthState.Authorized)?.serverProfile?.id?.takeIf { authorizedProfileId ->
            authorizedProfileId == profileId
        }
    }
}
