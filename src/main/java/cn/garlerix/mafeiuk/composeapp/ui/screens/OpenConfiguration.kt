/*
 * Adapts a DockerCreateController to a function of String, and each call hands the string
 * unchanged to openConfiguration.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerCreateController

private class OpenConfiguration(
    private val controller: DockerCreateController,
) : (String) -> Unit {
    override fun invoke(value: String) {
        controller.openConfiguration(value)
    }
}
