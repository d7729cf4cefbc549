/*
 * A parameterless callback object, and calling its invoke has no effect.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

internal object SwitchAccountsScreenSelectActiveAccountNoOp : () -> Unit {
    override fun invoke() {
    }
}
