/*
 * Probes a list of server base URLs for reachability and picks one to use. Each candidate gets its
 * own coroutine in the caller's scope. Each coroutine reports a single (index, reachable) pair
 * through a channel. The loop consumes those reports as they arrive and decides when to return. On
 * exit, remaining probes are cancelled and the channel is closed.
 */
package com.talmeza.shared.network.client

import com.talmeza.shared.domain.server.ConnectionPreference
import com.talmeza.shared.domain.server.ServerConnectionCheckResult
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.isPublicConnectionAddress
import com.talmeza.shared.domain.server.tlsPolicyForAddress
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal class ServerBaseUrlResolverFirstReachableProbe(
    private val candidates: List<String>,
    private val resolver: ServerBaseUrlResolver,
    private val profile: ServerProfile,
) : suspend (CoroutineScope) -> String? {
    // Probes all candidates in parallel; a reachable public address wins at once, otherwise the
    // first reachable private one is returned once no public candidate is still pending.
    override suspend fun invoke(scope: CoroutineScope): String? {
        // Capacity equals the candidate count, and each job sends once, so trySend never finds the
        // buffer full.
        val results = Channel<Pair<Int, Boolean>>(candidates.size)
        // Indices of public candidates without a result yet. A private winner is held back while
        // any of these remain.
        val pendingPublic = candidates.indices
            .filter { candidates[it].isPublicConnectionAddress() }
            .toMutableSet()
        var fastestPrivate: String? = null
        val jobs = candidates.mapIndexed { index, url ->
            scope.launch {
                // A probe running past 2500 ms counts as unreachable.
                val reachable = withTimeoutOrNull(2500L) {
                    try {
                        resolver.connectionProbe.check(url, profile.tlsPolicyForAddress(url)) ==
                            ServerConnectionCheckResult.Passed
                    } catch (e: CancellationException) {
                        throw e
                    } catch (_: Exception) {
                        false
                    }
                } ?: false
                results.trySend(index to reachable)
            }
        }
        try {
            // One report per job. With no candidates, the loop is skipped and null is returned.
            repeat(candidates.size) {
                val (index, reachable) = results.receive()
                val url = candidates[index]
                pendingPublic.remove(index)
                if (reachable) {
                    if (profile.connectionPreference == ConnectionPreference.SPEED_FIRST) return url
                    if (url.isPublicConnectionAddress()) return url
                    if (fastestPrivate == null) {
                        fastestPrivate = url
                    }
                }
                // For example, with [private A, public B], if A passes first it is held. If B then
                // fails, pendingPublic empties and A is returned.
                if (pendingPublic.isEmpty()) fastestPrivate?.let { return it }
            }
            return null
        } finally {
            // Runs on early returns too, stopping probes that are still in flight.
            jobs.forEach { it.cancel() }
            results.close()
        }
    }
}
