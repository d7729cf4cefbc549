/*
 * Flags for which app features are active, all false by default. None leaves every flag false; All
 * turns on six of them and leaves dockerCompose, plugins and applicationCenter false.
 */
package cn.garlerix.mafeiuk.composeapp.ui.app

data class FeatureRuntimeScope(
    val dashboard: Boolean = false,
    val array: Boolean = false,
    val shares: Boolean = false,
    val docker: Boolean = false,
    val dockerCompose: Boolean = false,
    val notifications: Boolean = false,
    val vms: Boolean = false,
    val plugins: Boolean = false,
    val applicationCenter: Boolean = false,
) {
    companion object {
        val None = FeatureRuntimeScope()
        val All = FeatureRuntimeScope(
            dashboard = true,
            array = true,
            shares = true,
            docker = true,
            notifications = true,
            vms = true,
        )
    }
}
