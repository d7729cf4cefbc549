/*
 * Models the app's navigation destinations as a closed set of route objects, each exposing the
 * string the navigation graph matches on. Screens without arguments are data objects whose route
 * is either a fixed literal or taken from an AppSection entry. Screens that need an identifier are
 * data classes that pass their arguments to AppSection builder functions. Because the set is
 * sealed, a when over AppRoute can be checked for exhaustiveness.
 */
package cn.garlerix.mafeiuk.composeapp.ui.navigation

import cn.garlerix.mafeiuk.composeapp.ui.controller.VmConsoleWebGuiFailureReason
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction
import com.talmeza.shared.domain.entitlement.ProFeature

sealed interface AppRoute {
    /**
     * Every implementation sets this in its body, so the value is fixed when the instance is
     * created.
     */
    val route: String

    data object Servers : AppRoute {
        override val route: String = AppSection.Servers.route
    }

    data object ArrayOverview : AppRoute {
        override val route: String = "array/overview"
    }

    data object DockerOverview : AppRoute {
        override val route: String = "docker/overview"
    }

    data object DockerCreate : AppRoute {
        override val route: String = "docker/create"
    }

    /**
     * The route is built from containerId at construction. Since route is declared in the body
     * rather than the constructor, data-class equality and copy consider only containerId.
     */
    data class DockerDetail(val containerId: String) : AppRoute {
        override val route: String = AppSection.dockerDetailRoute(containerId)
    }

    data class DockerEdit(val containerId: String) : AppRoute {
        override val route: String = AppSection.dockerEditRoute(containerId)
    }

    data class DockerWebUi(val containerId: String) : AppRoute {
        override val route: String = AppSection.dockerWebUiRoute(containerId)
    }

    data object DockerComposeCreate : AppRoute {
        override val route: String = "docker/compose/create"
    }

    data class DockerComposeProject(val projectId: String) : AppRoute {
        override val route: String = AppSection.dockerComposeProjectRoute(projectId)
    }

    data class DockerComposeConfiguration(val projectId: String) : AppRoute {
        override val route: String = AppSection.dockerComposeConfigurationRoute(projectId)
    }

    data class DockerComposeService(
        val projectId: String,
        val serviceName: String,
    ) : AppRoute {
        override val route: String =
            AppSection.dockerComposeServiceRoute(projectId, serviceName)
    }

    data object Shares : AppRoute {
        override val route: String = AppSection.Shares.route
    }

    /**
     * This is a hard-coded literal, unlike Servers or Shares, so it does not follow changes to
     * AppSection.
     */
    data object Users : AppRoute {
        override val route: String = "users"
    }

    data class UserDetail(val userName: String) : AppRoute {
        override val route: String = AppSection.userDetailRoute(userName)
    }

    data class VmDetail(val vmId: String) : AppRoute {
        override val route: String = AppSection.vmDetailRoute(vmId)
    }

    data object VmsOverview : AppRoute {
        override val route: String = "vms/overview"
    }

    /**
     * With the default, VmConsole(vmId) passes a null reason to vmConsoleRoute. Two consoles for
     * the same VM compare unequal when their reasons differ.
     */
    data class VmConsole(
        val vmId: String,
        val failureReason: VmConsoleWebGuiFailureReason? = null,
    ) : AppRoute {
        override val route: String =
            AppSection.vmConsoleRoute(vmId, failureReason)
    }

    data object Notifications : AppRoute {
        override val route: String = AppSection.Notifications.route
    }

    /**
     * Both arguments default to null, so Pro() passes two nulls to proRoute. Equality covers both
     * fields.
     */
    data class Pro(
        val source: ProFeature? = null,
        val pendingWebGuiAction: PendingWebGuiAction? = null,
    ) : AppRoute {
        override val route: String = AppSection.proRoute(source, pendingWebGuiAction)
    }

    data object SwitchAccount : AppRoute {
        override val route: String = AppSection.SwitchAccount.route
    }
}
