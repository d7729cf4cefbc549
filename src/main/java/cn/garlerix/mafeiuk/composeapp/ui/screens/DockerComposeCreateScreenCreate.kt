/*
 * Wraps the create controller's create call as a no-argument function object, usable wherever a ()
 * -> Unit callback is expected.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeCreateController

internal class DockerComposeCreateScreenCreate(
    private val controller: DockerComposeCreateController
) : () -> Unit {
    override fun invoke() = controller.create()
}
