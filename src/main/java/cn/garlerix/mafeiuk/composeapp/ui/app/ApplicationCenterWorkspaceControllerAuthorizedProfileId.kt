package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.auth.model.AuthState

// Passes the profile id through only while the authorized session belongs to that profile.
internal class ApplicationCenterWorkspaceControllerAuthorizedProfileId : suspend (String?, AuthState) -> String? {
    /**
     * Null means no authorized session for this profile, including when another profile is signed
     * in.
     */
    override suspend operator fun invoke(
        profileId: String?,
        authState: AuthState,
    ): String? {
        // Both checks must pass, since an Authorized state for another profile also yields null.
        return if (authState is AuthState.Authorized && authState.serverProfile.id == profileId) profileId else null
    }
}
