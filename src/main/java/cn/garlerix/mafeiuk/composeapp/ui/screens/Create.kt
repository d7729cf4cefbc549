/*
 * Adapts a DockerCreateController to a no-argument function, and each call simply runs create on
 * it.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerCreateController

private class Create(
    private val controller: DockerCreateController,
) : () -> Unit {
    override fun invoke() {
        controller.create()
    }
}
