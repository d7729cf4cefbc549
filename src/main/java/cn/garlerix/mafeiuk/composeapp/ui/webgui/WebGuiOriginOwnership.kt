/*
 * Maps each origin root to the profile holding it, so one profile owns a root at a time; every
 * method first reduces the origin with webGuiOriginRoot and locks this instance.
 */
package cn.garlerix.mafeiuk.composeapp.ui.webgui

// Tracks which profile owns each origin root.
class WebGuiOriginOwnership {
    private val owners = mutableMapOf<String, String>()

    @Synchronized
    fun claim(profileId: String, origin: String): Boolean {
        val root = webGuiOriginRoot(origin) ?: return false
        val owner = owners[root]
        // Claiming a root that the same profile already holds again succeeds.
        if (owner != null && owner != profileId) return false
        owners[root] = profileId
        return true
    }

    // An origin without a root counts as owned by another profile.
    @Synchronized
    fun ownedByAnotherProfile(profileId: String, origin: String): Boolean {
        val root = webGuiOriginRoot(origin) ?: return true
        return owners[root]?.let { it != profileId } == true
    }

    @Synchronized
    fun release(profileId: String, origin: String): Boolean {
        val root = webGuiOriginRoot(origin) ?: return false
        // A release by another profile, or of an unowned root, leaves the map unchanged.
        if (owners[root] != profileId) return false
        owners.remove(root)
        return true
    }
}
