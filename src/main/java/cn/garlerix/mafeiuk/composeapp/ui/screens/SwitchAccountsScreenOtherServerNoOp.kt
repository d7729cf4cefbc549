/*
 * A parameterless callback object, and calling its invoke has no effect.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

internal object SwitchAccountsScreenOtherServerNoOp : () -> Unit {
    override fun invoke() {
    }
}
