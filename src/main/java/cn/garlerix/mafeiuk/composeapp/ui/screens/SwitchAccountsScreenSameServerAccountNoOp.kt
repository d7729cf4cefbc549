/*
 * A parameterless callback object whose invoke does nothing when called.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

internal object SwitchAccountsScreenSameServerAccountNoOp : () -> Unit {
    override fun invoke() {
    }
}
