/*
 * Holds one optional excludedObserver value, null by default, compared by value.
 */
package cn.garlerix.mafeiuk.composeapp.ui.app

internal data class DockerDataChange(
    val excludedObserver: Any? = null,
)
