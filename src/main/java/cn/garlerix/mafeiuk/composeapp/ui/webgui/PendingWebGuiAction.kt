/*
 * Defines a sealed set of web GUI requests, each tied to a profile and carrying only the values
 * its variant needs. Because the interface is sealed, a `when` over it can cover every variant
 * without an else branch.
 */
package cn.garlerix.mafeiuk.composeapp.ui.webgui

sealed interface PendingWebGuiAction {
    /**
     * Every variant overrides this, so callers can read the profile without matching the variant
     * first.
     */
    val profileId: String

    /**
     * Path and flag are optional, so a request can be built from the profile alone.
     */
    data class OpenFileManager(
        override val profileId: String,
        val path: String? = null,
        val replaceCurrentPage: Boolean = false,
    ) : PendingWebGuiAction

    data class OpenVmConsole(
        override val profileId: String,
        val vmId: String,
    ) : PendingWebGuiAction

    /**
     * As a data class, two terminal requests are equal whenever their profile ids match.
     */
    data class OpenTerminal(
        override val profileId: String,
    ) : PendingWebGuiAction

    data class OpenUsers(
        override val profileId: String,
        val userName: String? = null,
        val replaceCurrentPage: Boolean = false,
    ) : PendingWebGuiAction

    data class OpenPlugins(
        override val profileId: String,
        val pluginFilename: String? = null,
    ) : PendingWebGuiAction

    data class ConnectAdvancedFeatures(
        override val profileId: String,
    ) : PendingWebGuiAction

    data class OpenDashboardCaseModelEditor(
        override val profileId: String,
    ) : PendingWebGuiAction

    data class OpenApplicationCenter(
        override val profileId: String,
        val destinationRoute: String? = null,
    ) : PendingWebGuiAction

    data class OpenDockerCompose(
        override val profileId: String,
    ) : PendingWebGuiAction

    data class OpenDockerCreate(
        override val profileId: String,
        val replaceCurrentPage: Boolean = false,
    ) : PendingWebGuiAction

    /**
     * Unlike OpenDockerCreate, a container id is required here.
     */
    data class OpenDockerEdit(
        override val profileId: String,
        val containerId: String,
        val replaceCurrentPage: Boolean = false,
    ) : PendingWebGuiAction

    data class RefreshDashboardCard(
        override val profileId: String,
        val cardId: String,
    ) : PendingWebGuiAction
}
