/*
 * Adapts a DockerCreateController to a no-argument function, and each call runs
 * selectCurrentHostPath and returns Unit.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerCreateController

private class SelectCurrentHostPath(
    private val controller: DockerCreateController,
) : () -> Unit {
    override fun invoke() {
        controller.selectCurrentHostPath()
    }
}
