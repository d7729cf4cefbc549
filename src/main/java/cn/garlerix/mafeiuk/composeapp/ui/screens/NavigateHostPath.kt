/*
 * Adapts a DockerCreateController to a function of String, and each call hands the string
 * unchanged to navigateHostPath.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerCreateController

private class NavigateHostPath(
    private val controller: DockerCreateController,
) : (String) -> Unit {
    override fun invoke(value: String) {
        controller.navigateHostPath(value)
    }
}
