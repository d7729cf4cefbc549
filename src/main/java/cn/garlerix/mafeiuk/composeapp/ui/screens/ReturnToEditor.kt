/*
 * Adapts a DockerCreateController to a no-argument function, and each call simply runs
 * returnToEditor.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerCreateController

private class ReturnToEditor(
    private val controller: DockerCreateController,
) : () -> Unit {
    override fun invoke() {
        controller.returnToEditor()
    }
}
