package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.auth.model.AuthState

/**
 * Yields the profile id only while that same profile is the one currently authorized; any other
 * auth state gives null.
 */
internal class DockerComposeTaskControllerAuthorizedProfileId :
    suspend (String?, AuthState) -> String? {
    // Keeps the profile id only while that profile is the authorized one.
    override suspend fun invoke(profileId: String?, state: AuthState): String? =
        (state as? AuthState.Authorized)
            ?.serverProfile
            ?.takeIf { it.id == profileId }
            ?.id
}
