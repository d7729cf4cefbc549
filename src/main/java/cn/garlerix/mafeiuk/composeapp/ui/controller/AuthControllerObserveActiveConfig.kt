/*
 * Each call does one profile lookup and one observer call, then returns the result together with
 * the request value.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.domain.server.ServerProfile

// Resolves the active profile's observed auth configuration, tagged with the request counter.
internal class AuthControllerObserveActiveConfig(
    private val configurationObserver: ServerAuthConfigurationObserver,
) : suspend (List<ServerProfile>, String?, Long) -> Pair<ObservedServerAuthConfig?, Long> {
    override suspend fun invoke(
        profiles: List<ServerProfile>,
        activeId: String?,
        request: Long,
    ): Pair<ObservedServerAuthConfig?, Long> {
        // The first matching profile wins. A null activeId or an unmatched id leaves null, and
        // that null is still passed to the observer.
        val activeProfile = profiles.find { it.id == activeId }
        val config = configurationObserver.observe(activeProfile)
        // The request counter passes through unchanged beside the config.
        return Pair(config, request)
    }
}
