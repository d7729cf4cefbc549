/*
 * Adapts the controller's updateEditorContent to a (String) -> Unit callback, handing over each
 * content string it receives as the argument.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeConfigurationController

internal class DockerComposeConfigurationScreenUpdateEditorContent(
    private val controller: DockerComposeConfigurationController
) : (String) -> Unit {
    override fun invoke(content: String) =
        controller.updateEditorContent(content)
}
