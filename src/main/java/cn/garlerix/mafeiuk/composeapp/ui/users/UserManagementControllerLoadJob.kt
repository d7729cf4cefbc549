/*
 * Runs one load pass for the user management controller, tagged with a serial: it optionally loads
 * the runtime cache, then refreshes whichever destination is current.
 */
package cn.garlerix.mafeiuk.composeapp.ui.users

import kotlinx.coroutines.CoroutineScope

internal class UserManagementControllerLoadJob(
    private val includeCache: Boolean,
    private val controller: UserManagementController,
    private val serial: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (includeCache) {
            controller.loadRuntimeCache(serial)
        }
        // A newer load has started; drop this one.
        if (!controller.isCurrent(serial)) {
            return
        }
        // The destination is read only after the cache load, so a destination change made
        // meanwhile is the one refreshed.
        when (val current = controller.destination) {
            UserManagementDestination.Overview -> controller.refreshOverview(serial)
            is UserManagementDestination.Detail -> controller.refreshDetail(serial, current.userName)
        }
    }
}
