/*
 * Names the credential action in progress, or IDLE when none.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

enum class WebGuiCredentialOperation {
    IDLE,
    ACQUIRING,
    DELETING,
}
