/*
 * Reports a session as connected when auth state is Authorized or at least one server profile
 * exists, for example Unauthenticated with one profile.
 */
package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.domain.server.ServerProfile

internal class CommonAppSessionCombineIsConnected :
    suspend (AuthState, List<ServerProfile>) -> Boolean {
    override suspend fun invoke(state: AuthState, profiles: List<ServerProfile>): Boolean {
        return state is AuthState.Authorized || profiles.isNotEmpty()
    }
}
