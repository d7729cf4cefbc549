/*
 * Lists the two kinds of Docker item that can be added: a container or a compose project.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

enum class DockerAddTarget { Container, ComposeProject }
