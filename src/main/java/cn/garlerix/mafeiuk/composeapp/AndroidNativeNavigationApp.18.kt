package cn.garlerix.mafeiuk.composeapp

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppStateSource
import cn.garlerix.mafeiuk.composeapp.ui.controller.VmConsoleWebGuiResolver
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppRoute
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.terminal.TerminalWorkspaceHost
import cn.garlerix.mafeiuk.composeapp.ui.terminal.TerminalWorkspaceHostMode
import cn.garlerix.mafeiuk.composeapp.ui.terminal.TerminalWorkspaceRenderState
import cn.garlerix.mafeiuk.composeapp.ui.web.PlatformWebBehavior
import cn.garlerix.mafeiuk.composeapp.ui.web.PlatformWebPage
import com.talmeza.shared.domain.vm.VmDomainSummary
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.vm_console_fallback_title
import melnoto.composeapp.generated.resources.vm_console_loading
import melnoto.composeapp.generated.resources.vm_console_unavailable

/**
 * Builds the Docker detail page from the "containerId" argument. The same argument feeds both the
 * route and the container lookup, so the two always refer to the same id.
 */
@Composable
private fun dockerDetailRoute(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionConfirmationRequestDelegate: MutableState<ActionConfirmationRequest?>,
    actionConfirmationHandlerDelegate: MutableState<((ActionConfirmationReceipt) -> Unit)?>,
    animatedContentScope: AnimatedContentScope,
    entry: NavBackStackEntry,
) = AndroidRoutePageHost(
    route = AppRoute.DockerDetail(containerId = entry.requireStringArg("containerId")),
    section = AppSection.Docker,
    appState = appState,
    actionSource = actionSource,
    navController = navController,
    vmConsoleResolver = vmConsoleResolver,
    coroutineScope = coroutineScope,
    container = appState.findDockerContainer(entry.requireStringArg("containerId")),
    onActionConfirmationRequest = remember {
        // Held with remember and no keys, so the handler is built once for this back-stack entry
        // and kept across recompositions. It captures the two delegates passed the first time.
        dockerDetailConfirmation(
            actionConfirmationRequestDelegate = actionConfirmationRequestDelegate,
            actionConfirmationHandlerDelegate = actionConfirmationHandlerDelegate,
        )
    },
)

/**
 * Same shape as the detail route, but for the container's web UI, with its own confirmation
 * handler.
 */
@Composable
private fun dockerWebUiRoute(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionConfirmationRequestDelegate: MutableState<ActionConfirmationRequest?>,
    actionConfirmationHandlerDelegate: MutableState<((ActionConfirmationReceipt) -> Unit)?>,
    animatedContentScope: AnimatedContentScope,
    entry: NavBackStackEntry,
) = AndroidRoutePageHost(
    route = AppRoute.DockerWebUi(containerId = entry.requireStringArg("containerId")),
    section = AppSection.Docker,
    appState = appState,
    actionSource = actionSource,
    navController = navController,
    vmConsoleResolver = vmConsoleResolver,
    coroutineScope = coroutineScope,
    container = appState.findDockerContainer(entry.requireStringArg("containerId")),
    onActionConfirmationRequest = remember {
        // Built once, like the detail handler, so recomposition does not swap the callback.
        dockerWebUiConfirmation(
            actionConfirmationRequestDelegate = actionConfirmationRequestDelegate,
            actionConfirmationHandlerDelegate = actionConfirmationHandlerDelegate,
        )
    },
)

/**
 * Builds the VM detail page from the "vmId" argument. The route and the lookup read the same
 * argument.
 */
@Composable
private fun vmDetailRoute(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionConfirmationRequestDelegate: MutableState<ActionConfirmationRequest?>,
    actionConfirmationHandlerDelegate: MutableState<((ActionConfirmationReceipt) -> Unit)?>,
    animatedContentScope: AnimatedContentScope,
    entry: NavBackStackEntry,
) = AndroidRoutePageHost(
    route = AppRoute.VmDetail(vmId = entry.requireStringArg("vmId")),
    section = AppSection.Vms,
    appState = appState,
    actionSource = actionSource,
    navController = navController,
    vmConsoleResolver = vmConsoleResolver,
    coroutineScope = coroutineScope,
    vm = appState.findVm(entry.requireStringArg("vmId")),
    onActionConfirmationRequest = remember {
        // Built once per entry and reused across recompositions.
        vmDetailConfirmation(
            actionConfirmationRequestDelegate = actionConfirmationRequestDelegate,
            actionConfirmationHandlerDelegate = actionConfirmationHandlerDelegate,
        )
    },
)

/**
 * The "failure" argument is optional and is read without requiring it. Its raw value, possibly
 * null, goes through parseVmConsoleFailureReason before it reaches the route.
 */
@Composable
private fun vmConsoleRoute(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionConfirmationRequestDelegate: MutableState<ActionConfirmationRequest?>,
    actionConfirmationHandlerDelegate: MutableState<((ActionConfirmationReceipt) -> Unit)?>,
    animatedContentScope: AnimatedContentScope,
    entry: NavBackStackEntry,
) = AndroidRoutePageHost(
    route = AppRoute.VmConsole(
        vmId = entry.requireStringArg("vmId"),
        failureReason = AppSection.parseVmConsoleFailureReason(
            entry.arguments?.getString("failure"),
        ),
    ),
    section = AppSection.Vms,
    appState = appState,
    actionSource = actionSource,
    navController = navController,
    vmConsoleResolver = vmConsoleResolver,
    coroutineScope = coroutineScope,
    vm = appState.findVm(entry.requireStringArg("vmId")),
    onActionConfirmationRequest = remember {
        // Built once per entry and reused across recompositions.
        vmConsoleConfirmation(
            actionConfirmationRequestDelegate = actionConfirmationRequestDelegate,
            actionConfirmationHandlerDelegate = actionConfirmationHandlerDelegate,
        )
    },
)

/**
 * Shows the VM console. The title falls back to vmId when no vm is passed. A blank name such as "
 * " falls back to the generic console title.
 */
@Composable
private fun vmConsolePage(
    vm: VmDomainSummary?,
    vmId: String,
    url: String,
    appState: CommonAppState,
    navController: NavHostController,
    paddingValues: PaddingValues,
) = PlatformWebPage(
    title = vm?.id ?: vmId,
    subtitle = vm?.name?.takeIf { it.isNotBlank() } ?: stringResource(Res.string.vm_console_fallback_title),
    url = url,
    activeServer = appState.activeServer,
    blockedMessage = stringResource(Res.string.vm_console_unavailable),
    loadingMessage = stringResource(Res.string.vm_console_loading),
    behavior = PlatformWebBehavior.NoVncConsole,
    true,
    onBack = { navController.popBackStack() },
    onResetUnlock = { navController.popBackStack() },
)

/**
 * Hosts the terminal workspace on its own screen. Back and exit both pop a single entry.
 */
@Composable
private fun terminalWorkspaceRoute(
    stateSource: CommonAppStateSource,
    actionSource: CommonAppActionSource,
    appState: CommonAppState,
    terminalRenderState: TerminalWorkspaceRenderState,
    navController: NavHostController,
    @Suppress("UNUSED_PARAMETER")
    entry: NavBackStackEntry,
) {
    // Collected as Compose state, so the host recomposes on each new workspace state value.
    val terminalWorkspaceStateDelegate = stateSource.terminalWorkspaceState.collectAsState()
    // Tell the action source when this workspace screen leaves the composition.
    DisposableEffect(Unit) {
        onDispose { actionSource.onTerminalWorkspaceDisposed() }
    }
    // The delegate itself is wrapped rather than a snapshot of its value, so the host reads the
    // latest state.
    TerminalWorkspaceHost(
        state = terminalWorkspaceStateOf(
            terminalWorkspaceStateDelegate = terminalWorkspaceStateDelegate,
        ),
        events = actionSource.terminalWorkspaceEvents,
        activeServerId = appState.activeServer?.id,
        actionSource = actionSource,
        renderState = terminalRenderState,
        hostMode = TerminalWorkspaceHostMode.WorkspaceOnly,
        false,
        false,
        onBack = { navController.popBackStack() },
        onExitWorkspace = { navController.popBackStack() },
        modifier = Modifier.fillMaxSize(),
    )
}
