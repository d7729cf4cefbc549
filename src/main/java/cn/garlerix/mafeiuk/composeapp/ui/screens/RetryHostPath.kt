/*
 * Adapts a DockerCreateController to a no-argument function, and each call simply runs
 * retryHostPath.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerCreateController

private class RetryHostPath(
    private val controller: DockerCreateController,
) : () -> Unit {
    override fun invoke() {
        controller.retryHostPath()
    }
}
