/*
 * Remembers the last derived auth config, so that repeated observations of one server reuse it.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.domain.server.ServerProfile

internal class ServerAuthConfigurationObserver {
    private var previous: ObservedServerAuthConfig? = null
    fun observe(profile: ServerProfile?): ObservedServerAuthConfig? {
        val cached = previous
        previous = when {
            profile == null -> null
            // Reused only for the same id while it has addresses; an empty address list rebuilds
            // the config on every call.
            profile.addresses.isNotEmpty() && cached?.serverId == profile.id -> cached
            else -> profile.toAuthObservedConfig()
        }
        return previous
    }
}
