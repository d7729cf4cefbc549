/*
 * Tracks open modals by id and keeps each modal's owner and navigation route in step. Registering
 * an entry navigates to its route. Whichever side leaves first makes the other close: the owner
 * detaching pops the route, and the route detaching notifies the owner and drops the entry. The
 * closeRequested flag limits the registry to one pop per entry.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection

internal object AndroidComposeModalRegistry {
    private val entries: MutableMap<Long, AndroidComposeModalEntry> = linkedMapOf()
    private var nextId: Long = 0L
    private var navController: NavHostController? = null

    fun allocateId(): Long {
        // Ids start at 1 and only increase.
        nextId += 1L
        return nextId
    }

    fun bindNavController(controller: NavHostController) {
        navController = controller
    }

    fun unbindNavController(controller: NavHostController) {
        if (navController === controller) {
            navController = null
        }
    }

    fun register(entry: AndroidComposeModalEntry) {
        entries[entry.id] = entry
        navController?.navigate(AppSection.platformModalRoute(entry.id))
    }

    fun find(id: Long): AndroidComposeModalEntry? = entries[id]

    fun attachRoute(id: Long) {
        val entry = entries[id] ?: return
        entry.routeAttached = true
        // The owner left before the route appeared, so the route is closed as soon as it attaches.
        if (!entry.ownerAttached && !entry.closeRequested) {
            entry.closeRequested = true
            navController?.popBackStack()
        }
    }

    fun detachOwner(id: Long) {
        val entry = entries[id] ?: return
        entry.ownerAttached = false
        if (entry.routeAttached && !entry.closeRequested) {
            entry.closeRequested = true
            navController?.popBackStack()
        }
    }

    fun detachRoute(id: Long) {
        val entry = entries[id] ?: return
        entry.routeAttached = false
        entry.notifyRouteDismissed()
        entries.remove(id)
    }
}
