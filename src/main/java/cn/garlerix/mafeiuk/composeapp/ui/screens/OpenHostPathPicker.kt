/*
 * Adapts a DockerCreateController to a no-argument function, and each call runs openHostPathPicker
 * and returns Unit.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerCreateController

private class OpenHostPathPicker(
    private val controller: DockerCreateController,
) : () -> Unit {
    override fun invoke() {
        controller.openHostPathPicker()
    }
}
