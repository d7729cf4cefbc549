/*
 * Turns a per-profile key function into a lookup by list index that returns a non-null key.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import com.talmeza.shared.domain.server.ServerProfile

class SwitchAccountsScreenItemsKeyAtIndex(
    private val key: (ServerProfile) -> Any,
    private val items: List<ServerProfile>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
