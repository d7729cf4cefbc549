/*
 * Tail sizes offered for log loading, each with its line count.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

enum class DockerLogsTail(val lineCount: Int) { Lines100(100), Lines200(200), Lines500(500) }
