package cn.garlerix.mafeiuk.composeapp.ui.screens

/**
 * Stateless no-op callback; invoking it does nothing.
 */
internal object SwitchAccountsScreenSwitchAccountsScreenClosure1x1x7x6x1 : () -> Unit {
    override fun invoke() {
    }
}
