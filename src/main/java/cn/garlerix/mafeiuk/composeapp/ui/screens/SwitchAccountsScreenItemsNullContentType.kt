/*
 * A content type function that gives null for every item.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

object SwitchAccountsScreenItemsNullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
