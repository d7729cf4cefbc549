/*
 * Turns a per-profile content type function into a lookup by list index, and an out-of-range index
 * throws before that function runs.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import com.talmeza.shared.domain.server.ServerProfile

class SwitchAccountsScreenItemsContentTypeAtIndex(
    private val contentType: (ServerProfile) -> Any?,
    private val items: List<ServerProfile>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
