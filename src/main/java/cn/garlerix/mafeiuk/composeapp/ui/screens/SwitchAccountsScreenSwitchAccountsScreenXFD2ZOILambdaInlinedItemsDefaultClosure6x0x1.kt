package cn.garlerix.mafeiuk.composeapp.ui.screens

/**
 * Default per-item function that ignores its input and always yields null.
 */
object SwitchAccountsScreenSwitchAccountsScreenXFD2ZOILambdaInlinedItemsDefaultClosure6x0x1 : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
