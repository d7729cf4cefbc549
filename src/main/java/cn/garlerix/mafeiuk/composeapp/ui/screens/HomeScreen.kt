package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.auth.resolveAuthErrorMessage
import cn.garlerix.mafeiuk.composeapp.ui.common.appOpaqueSurface
import cn.garlerix.mafeiuk.composeapp.ui.common.formatBytes
import cn.garlerix.mafeiuk.composeapp.ui.common.formatTemperatureCelsius
import cn.garlerix.mafeiuk.composeapp.ui.common.formatUptime
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ArrayUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DashboardUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.SharesUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.VmUiState
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardCardSize
import com.talmeza.shared.domain.dashboard.DashboardLayoutSettings
import com.talmeza.shared.domain.dashboard.DashboardSummary
import com.talmeza.shared.domain.dashboard.supportedSizes
import com.talmeza.shared.domain.navigation.BottomNavigationSettings
import com.talmeza.shared.domain.navigation.HomeShortcut
import com.talmeza.shared.domain.navigation.HomeShortcutSettings
import com.talmeza.shared.domain.navigation.isAvailableInCurrentBuild
import com.talmeza.shared.domain.server.ServerProfile
import kotlin.math.roundToInt
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.dashboard_value_unknown
import melnoto.composeapp.generated.resources.home_card_detail_details
import melnoto.composeapp.generated.resources.home_case_model_close
import melnoto.composeapp.generated.resources.home_case_model_edit
import melnoto.composeapp.generated.resources.home_case_model_editor_title
import melnoto.composeapp.generated.resources.home_case_model_upload
import melnoto.composeapp.generated.resources.home_dashboard_card_size_l
import melnoto.composeapp.generated.resources.home_dashboard_card_size_m
import melnoto.composeapp.generated.resources.home_dashboard_card_size_s
import melnoto.composeapp.generated.resources.home_dashboard_card_unavailable
import melnoto.composeapp.generated.resources.home_more_all_features
import melnoto.composeapp.generated.resources.home_more_bottom_navigation
import melnoto.composeapp.generated.resources.home_more_edit
import melnoto.composeapp.generated.resources.home_more_shortcuts
import melnoto.composeapp.generated.resources.home_shortcut_apps
import melnoto.composeapp.generated.resources.home_shortcut_array
import melnoto.composeapp.generated.resources.home_shortcut_available
import melnoto.composeapp.generated.resources.home_shortcut_cache
import melnoto.composeapp.generated.resources.home_shortcut_disks
import melnoto.composeapp.generated.resources.home_shortcut_docker
import melnoto.composeapp.generated.resources.home_shortcut_edit_hint
import melnoto.composeapp.generated.resources.home_shortcut_empty
import melnoto.composeapp.generated.resources.home_shortcut_favorites
import melnoto.composeapp.generated.resources.home_shortcut_file_manager
import melnoto.composeapp.generated.resources.home_shortcut_file_transfers
import melnoto.composeapp.generated.resources.home_shortcut_mainboard
import melnoto.composeapp.generated.resources.home_shortcut_more
import melnoto.composeapp.generated.resources.home_shortcut_network
import melnoto.composeapp.generated.resources.home_shortcut_notifications
import melnoto.composeapp.generated.resources.home_shortcut_plugins
import melnoto.composeapp.generated.resources.home_shortcut_restore_default
import melnoto.composeapp.generated.resources.home_shortcut_settings
import melnoto.composeapp.generated.resources.home_shortcut_shares
import melnoto.composeapp.generated.resources.home_shortcut_system_log
import melnoto.composeapp.generated.resources.home_shortcut_terminal
import melnoto.composeapp.generated.resources.home_shortcut_tools
import melnoto.composeapp.generated.resources.home_shortcut_users
import melnoto.composeapp.generated.resources.home_shortcut_vms
import melnoto.composeapp.generated.resources.ic_home_bell
import melnoto.composeapp.generated.resources.ic_home_chevron_right
import melnoto.composeapp.generated.resources.ic_home_cpu
import melnoto.composeapp.generated.resources.ic_home_database
import melnoto.composeapp.generated.resources.ic_home_layout
import melnoto.composeapp.generated.resources.ic_home_minus
import melnoto.composeapp.generated.resources.ic_home_network
import melnoto.composeapp.generated.resources.ic_home_server
import melnoto.composeapp.generated.resources.ic_home_shortcut_apps
import melnoto.composeapp.generated.resources.ic_home_shortcut_array
import melnoto.composeapp.generated.resources.ic_home_shortcut_docker
import melnoto.composeapp.generated.resources.ic_home_shortcut_file_manager
import melnoto.composeapp.generated.resources.ic_home_shortcut_file_transfers
import melnoto.composeapp.generated.resources.ic_home_shortcut_plugins
import melnoto.composeapp.generated.resources.ic_home_shortcut_shares
import melnoto.composeapp.generated.resources.ic_home_shortcut_system_logs
import melnoto.composeapp.generated.resources.ic_home_shortcut_users
import melnoto.composeapp.generated.resources.ic_home_shortcut_vms
import melnoto.composeapp.generated.resources.ic_home_terminal
import melnoto.composeapp.generated.resources.ic_home_plus

/**
 * Home dashboard: the shortcut grid, then every visible dashboard card in layout order with its
 * live data. Edit commands from the top bar switch the cards into edit mode, where each card can
 * be hidden, resized and moved, and hidden cards can be added back; Done saves the layout.
 */
@Composable
internal fun HomeScreen(
    activeServer: ServerProfile?,
    authState: AuthState,
    dashboardUiState: DashboardUiState,
    arrayUiState: ArrayUiState,
    dockerUiState: DockerUiState,
    vmUiState: VmUiState,
    sharesUiState: SharesUiState,
    homeShortcutSettings: HomeShortcutSettings,
    onRefresh: () -> Unit,
    onOpenServers: () -> Unit,
    onOpenArray: () -> Unit,
    onOpenShares: () -> Unit,
    onOpenDocker: () -> Unit,
    onOpenVms: () -> Unit,
    onOpenDashboardCard: (DashboardCard) -> Unit,
    onSetDashboardLayout: (DashboardLayoutSettings) -> Unit,
    onOpenShortcut: (HomeShortcut) -> Unit,
    onOpenDashboardCaseModelEditor: () -> Unit,
    onDismissDashboardCaseModelEditor: () -> Unit,
    onSelectDashboardCaseModel: (String) -> Unit,
    onUploadDashboardCaseModel: (ByteArray, Long) -> Unit,
    onClearDashboardCaseModelEditorError: () -> Unit,
    dashboardEditCommand: HomeDashboardEditCommand = HomeDashboardEditCommand(),
    onDashboardEditChromeStateChanged: (HomeDashboardEditChromeState) -> Unit = {},
    topNavigationPadding: Dp = 0.dp,
    bottomNavigationPadding: Dp = 0.dp,
) {
    val layoutSettings = dashboardUiState.layoutSettings
    val editState = rememberHomeDashboardEditState(layoutSettings)
    // Saved so edit mode survives the trip to the add-card page and back.
    var isEditing by rememberSaveable { mutableStateOf(false) }
    var handledEditCommandId by rememberSaveable { mutableStateOf(0L) }
    var showAddCardPage by remember { mutableStateOf(false) }
    val settings = if (isEditing) editState.draft else layoutSettings.sanitized()
    val summary = dashboardUiState.summary

    // Cards with extended data are only offered when the server has that data.
    val availableCards = DashboardLayoutSettings.CATALOG_CARD_ORDER.filter { card ->
        summary == null || !isExtendedDashboardCard(card) ||
            dashboardCardHasExtendedData(card, summary, arrayUiState, dockerUiState)
    }
    val availableSizes = availableCards.associateWith { card ->
        summary?.let { dashboardCardAvailableSizes(card, it, dashboardUiState, arrayUiState, dockerUiState, vmUiState, sharesUiState) }
            ?: card.supportedSizes()
    }
    val visibleCards = settings.orderedCards.filter { it in settings.visibleCards && it in availableCards }
    val hiddenCards = availableCards.filter { it !in settings.visibleCards }

    LaunchedEffect(dashboardEditCommand.id) {
        // A command is handled once, even when the screen comes back into composition.
        if (dashboardEditCommand.id == handledEditCommandId) return@LaunchedEffect
        handledEditCommandId = dashboardEditCommand.id
        when (dashboardEditCommand.action) {
            HomeDashboardEditAction.NONE -> Unit
            HomeDashboardEditAction.START -> {
                editState.replace(layoutSettings)
                isEditing = true
            }
            HomeDashboardEditAction.ADD_CARD -> showAddCardPage = true
            HomeDashboardEditAction.SELECT_CARD -> dashboardEditCommand.card?.let { editState.add(it) }
            HomeDashboardEditAction.DONE -> {
                onSetDashboardLayout(editState.committedSettings())
                isEditing = false
                showAddCardPage = false
            }
            HomeDashboardEditAction.CANCEL -> {
                editState.replace(layoutSettings)
                isEditing = false
                showAddCardPage = false
            }
        }
    }
    LaunchedEffect(isEditing, hiddenCards, settings.visibleCards, availableSizes) {
        onDashboardEditChromeStateChanged(
            HomeDashboardEditChromeState(
                isEditing = isEditing,
                hasHiddenCards = hiddenCards.isNotEmpty(),
                hiddenCards = hiddenCards,
                enabledCards = settings.visibleCards,
                availableSizes = availableSizes,
            ),
        )
    }

    Box {
        AppScreenLayout(
            topNavigationPadding = topNavigationPadding,
            bottomNavigationPadding = bottomNavigationPadding,
            isLoading = dashboardUiState.isLoading,
            refreshEnabled = activeServer != null && !isEditing && authState != AuthState.Expired,
            onRefresh = onRefresh,
        ) {
            if (!isEditing) {
                item(key = "home-shortcuts") {
                    HomeShortcutGrid(
                        shortcuts = homeShortcutSettings.sanitized().slots.filterNotNull() + HomeShortcut.MORE,
                        onOpenShortcut = onOpenShortcut,
                    )
                }
            }
            if (summary == null) {
                item(key = "home-status") {
                    Text(
                        text = dashboardUiState.error?.let { resolveAuthErrorMessage(it) }
                            ?: stringResource(Res.string.home_dashboard_card_unavailable),
                        color = UnraidTheme.colors.textSecondary,
                        modifier = Modifier.clickable(enabled = activeServer == null, onClick = onOpenServers),
                    )
                }
            } else {
                items(visibleCards, key = { it.name }) { card ->
                    val cardSummary = dashboardUiState.cardSummaries[card] ?: summary
                    val sizes = availableSizes[card].orEmpty()
                    val size = effectiveDashboardCardSize(settings.sizeFor(card), sizes)
                    HomeDashboardCard(
                        card = card,
                        size = size,
                        isEditing = isEditing,
                        availableSizes = sizes,
                        onClick = {
                            when (card.homeDashboardDestination()) {
                                HomeDashboardCardDestination.Array -> onOpenArray()
                                HomeDashboardCardDestination.Shares -> onOpenShares()
                                HomeDashboardCardDestination.Docker -> onOpenDocker()
                                HomeDashboardCardDestination.Vms -> onOpenVms()
                                HomeDashboardCardDestination.Detail -> onOpenDashboardCard(card)
                                null -> if (card == DashboardCard.SYSTEM) onOpenDashboardCaseModelEditor()
                            }
                        },
                        onHide = { editState.hide(card) },
                        onResize = { newSize -> editState.resize(card, newSize) },
                        onMove = { delta -> editState.move(card, delta, visibleCards.toSet()) },
                    ) {
                        HomeDashboardCardBody(
                            card = card,
                            summary = cardSummary,
                            size = size,
                            isEditing = isEditing,
                            dashboardUiState = dashboardUiState,
                            arrayUiState = arrayUiState,
                            dockerUiState = dockerUiState,
                            vmUiState = vmUiState,
                            sharesUiState = sharesUiState,
                        )
                    }
                }
            }
        }
        if (showAddCardPage) {
            HomeDashboardAddCardPage(
                cards = availableCards.filter { it != DashboardCard.SYSTEM },
                enabledCards = settings.visibleCards,
                availableSizes = availableSizes,
                onAdd = { card ->
                    editState.add(card)
                    showAddCardPage = false
                },
                onDismiss = { showAddCardPage = false },
            )
        }
        val caseModelEditor = dashboardUiState.caseModelEditor
        if (caseModelEditor.visible) {
            val picker = rememberDashboardCaseModelPicker { file ->
                if (file != null) onUploadDashboardCaseModel(file.bytes, file.sizeBytes)
            }
            HomeCaseModelEditorPanel(
                title = stringResource(Res.string.home_case_model_editor_title),
                message = caseModelEditor.error?.let { resolveAuthErrorMessage(it) },
                options = caseModelEditor.options.map { it.model },
                currentModel = caseModelEditor.currentModel,
                enabled = !caseModelEditor.isSaving && !caseModelEditor.isLoading,
                onSelect = onSelectDashboardCaseModel,
                onUpload = {
                    onClearDashboardCaseModelEditorError()
                    picker.launch()
                },
                onDismiss = onDismissDashboardCaseModelEditor,
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}

// Case image editor: the built-in models as selectable images, the current one marked, an upload
// of a custom PNG and a close action.
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun HomeCaseModelEditorPanel(
    title: String,
    message: String?,
    options: List<String>,
    currentModel: String?,
    enabled: Boolean,
    onSelect: (String) -> Unit,
    onUpload: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = UnraidTheme.colors
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(12.dp)
            .appOpaqueSurface(RoundedCornerShape(22.dp), colors.pageBackground)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(title, color = colors.textPrimary, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        message?.let { Text(it, color = colors.statusWarning, style = MaterialTheme.typography.bodySmall) }
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            options.forEach { model ->
                val selected = model == currentModel
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(if (selected) colors.brandPrimarySoft else colors.card)
                        .clickable(enabled = enabled) { onSelect(model) }
                        .padding(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    dashboardCaseModelDrawable(model)?.let {
                        Image(painter = painterResource(it), contentDescription = model, modifier = Modifier.size(56.dp))
                    }
                    Text(model, color = colors.textSecondary, fontSize = 10.sp, maxLines = 1)
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(enabled = enabled, onClick = onUpload) { Text(stringResource(Res.string.home_case_model_upload)) }
            TextButton(onClick = onDismiss) { Text(stringResource(Res.string.home_case_model_close)) }
        }
    }
}

// The extended cards are the ones whose data comes from plugins and the web GUI snapshot.
private fun isExtendedDashboardCard(card: DashboardCard): Boolean = when (card) {
    DashboardCard.SYSTEM_FILES, DashboardCard.FANS, DashboardCard.VM_RESOURCES, DashboardCard.USERS,
    DashboardCard.WIREGUARD, DashboardCard.TAILSCALE, DashboardCard.GPU_STATS, DashboardCard.MEDIA_STREAMS,
    DashboardCard.USER_SCRIPTS, DashboardCard.LLM_STATS, DashboardCard.SUPLA_POWER, DashboardCard.LOG_VIEWER,
    DashboardCard.DISK_VIEW, DashboardCard.NETWORK_DASHBOARD, DashboardCard.BTOP -> true
    else -> false
}

// Card frame: icon and label header, the body, and in edit mode the hide, size and move controls.
@Composable
private fun HomeDashboardCard(
    card: DashboardCard,
    size: DashboardCardSize,
    isEditing: Boolean,
    availableSizes: Set<DashboardCardSize>,
    onClick: () -> Unit,
    onHide: () -> Unit,
    onResize: (DashboardCardSize) -> Unit,
    onMove: (Int) -> Unit,
    body: @Composable () -> Unit,
) {
    val colors = UnraidTheme.colors
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .appOpaqueSurface(RoundedCornerShape(18.dp), colors.card)
            .clickable(enabled = !isEditing, onClick = onClick)
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(painterResource(dashboardCardIcon(card)), contentDescription = null, tint = colors.textSecondary, modifier = Modifier.size(16.dp))
            Spacer(Modifier.width(6.dp))
            Text(
                dashboardCardLabel(card),
                modifier = Modifier.weight(1f),
                color = colors.textSecondary,
                style = MaterialTheme.typography.labelLarge,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            if (isEditing && card != DashboardCard.SYSTEM) {
                Icon(
                    painterResource(Res.drawable.ic_home_minus),
                    contentDescription = null,
                    tint = colors.statusCritical,
                    modifier = Modifier.size(20.dp).clickable(onClick = onHide),
                )
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth().height(
                when (size) {
                    DashboardCardSize.S -> 96.dp
                    DashboardCardSize.M -> 136.dp
                    DashboardCardSize.L -> 260.dp
                },
            ),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) { body() }
        if (isEditing && card != DashboardCard.SYSTEM) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                DashboardCardSize.entries.filter { it in availableSizes }.forEach { option ->
                    FilterChip(
                        selected = option == size,
                        onClick = { onResize(option) },
                        label = {
                            Text(
                                when (option) {
                                    DashboardCardSize.S -> stringResource(Res.string.home_dashboard_card_size_s)
                                    DashboardCardSize.M -> stringResource(Res.string.home_dashboard_card_size_m)
                                    DashboardCardSize.L -> stringResource(Res.string.home_dashboard_card_size_l)
                                },
                            )
                        },
                    )
                }
                Spacer(Modifier.weight(1f))
                TextButton(onClick = { onMove(-1) }) { Text("↑") }
                TextButton(onClick = { onMove(1) }) { Text("↓") }
            }
        }
    }
}

// Picks the body for a card: the extended cards use their own bodies, the others show their main
// figures from the dashboard summary and the array, Docker, VM and shares states.
@Composable
private fun HomeDashboardCardBody(
    card: DashboardCard,
    summary: DashboardSummary,
    size: DashboardCardSize,
    isEditing: Boolean,
    dashboardUiState: DashboardUiState,
    arrayUiState: ArrayUiState,
    dockerUiState: DockerUiState,
    vmUiState: VmUiState,
    sharesUiState: SharesUiState,
) {
    val unknown = stringResource(Res.string.dashboard_value_unknown)
    when (card) {
        DashboardCard.SYSTEM_FILES -> SystemFilesCardBody(summary, arrayUiState, dockerUiState, size)
        DashboardCard.FANS -> FansCardBody(summary, size)
        DashboardCard.VM_RESOURCES -> VmResourcesCardBody(summary, size)
        DashboardCard.USERS -> UsersCardBody(summary, size, reserveEditControls = isEditing)
        DashboardCard.WIREGUARD -> WireGuardCardBody(summary, size)
        DashboardCard.TAILSCALE -> TailscaleCardBody(summary, size)
        DashboardCard.GPU_STATS -> GpuStatsCardBody(summary, size)
        DashboardCard.MEDIA_STREAMS -> MediaStreamsCardBody(summary, size)
        DashboardCard.USER_SCRIPTS -> UserScriptsCardBody(summary, size)
        DashboardCard.LLM_STATS -> LlmStatsCardBody(summary, size)
        DashboardCard.SUPLA_POWER -> SuplaPowerCardBody(summary, size)
        DashboardCard.LOG_VIEWER -> LogViewerCardBody(summary, size)
        DashboardCard.DISK_VIEW -> DiskViewCardBody(arrayUiState, size)
        DashboardCard.NETWORK_DASHBOARD -> NetworkDashboardCardBody(summary, dashboardUiState, size)
        DashboardCard.BTOP -> BtopCardBody(summary, dashboardUiState, size)
        DashboardCard.SYSTEM -> {
            Row(verticalAlignment = Alignment.CenterVertically) {
                dashboardCaseModelDrawable(summary.caseModelName)?.let {
                    Image(painterResource(it), contentDescription = summary.caseModelName, modifier = Modifier.size(56.dp))
                    Spacer(Modifier.width(10.dp))
                }
                Column {
                    HomePrimaryMetric(summary.hostname ?: summary.serverName, compact = true)
                    HomeDetailRow(summary.platform ?: unknown, summary.unraidVersion ?: unknown, true)
                    HomeDetailRow(summary.cpuModel ?: unknown, formatUptime(summary.uptimeIsoString, unknown), true)
                }
            }
        }
        DashboardCard.MAINBOARD -> {
            HomePrimaryMetric(summary.baseboardModel ?: summary.systemModel ?: unknown, compact = true)
            HomeDetailRow(summary.baseboardManufacturer ?: summary.systemManufacturer ?: unknown, summary.baseboardVersion ?: summary.systemVersion ?: "", true)
        }
        DashboardCard.CPU -> {
            HomePrimaryMetric(summary.cpuUsagePercent?.let { "${it.roundToInt()}%" } ?: unknown, compact = size == DashboardCardSize.S)
            summary.cpuTemperatureCelsius?.let { HomeDetailRow(summary.cpuModel.orEmpty(), formatTemperatureCelsius(it), it < 80) }
            HomeSparkline(dashboardUiState.cpuTrendPoints, Modifier.fillMaxWidth().height(32.dp))
        }
        DashboardCard.MEMORY -> {
            HomePrimaryMetric(summary.memoryUsagePercent?.let { "${it.roundToInt()}%" } ?: unknown, compact = size == DashboardCardSize.S)
            HomeDetailRow(
                summary.memoryUsedBytes?.let { formatBytes(it) } ?: unknown,
                summary.memoryTotalBytes?.let { formatBytes(it) } ?: unknown,
                true,
            )
            HomeSparkline(dashboardUiState.memoryTrendPoints, Modifier.fillMaxWidth().height(32.dp))
        }
        DashboardCard.ARRAY -> {
            HomePrimaryMetric(summary.arrayState.name, compact = true)
            HomeDetailRow(summary.arrayUsed, summary.arrayTotal, true)
            arrayUiState.summary?.disks?.take(if (size == DashboardCardSize.L) 8 else 2)?.forEach { disk ->
                HomeDetailRow(disk.name, disk.temperatureCelsius?.let { formatTemperatureCelsius(it) }.orEmpty(), true)
            }
        }
        DashboardCard.PARITY -> {
            val parity = arrayUiState.summary?.parityCheck
            HomePrimaryMetric(parity?.progress?.let { "$it%" } ?: parity?.status ?: unknown, compact = true)
            parity?.progress?.let { HomeProgressBar(it / 100f) }
            parity?.speed?.let { HomeDetailRow(it, parity.errorCount?.toString().orEmpty(), (parity.errorCount ?: 0) == 0) }
        }
        DashboardCard.DOCKER -> {
            HomePrimaryMetric("${summary.runningContainerCount} / ${summary.totalContainerCount}", compact = size == DashboardCardSize.S)
            dockerUiState.summary?.containers?.take(if (size == DashboardCardSize.L) 8 else 2)?.forEach { container ->
                HomeDetailRow(container.name, container.state.name, true)
            }
        }
        DashboardCard.VMS -> {
            val domains = vmUiState.summary?.domains.orEmpty()
            HomePrimaryMetric(domains.size.toString(), compact = size == DashboardCardSize.S)
            domains.take(if (size == DashboardCardSize.L) 8 else 2).forEach { domain ->
                HomeDetailRow(domain.name, domain.state.name, true)
            }
        }
        DashboardCard.SHARES -> {
            val shares = sharesUiState.summary?.shares.orEmpty()
            HomePrimaryMetric(shares.size.toString())
            shares.take(if (size == DashboardCardSize.L) 8 else 3).forEach { share ->
                HomeDetailRow(share.name, share.usedBytes?.let { formatBytes(it) }.orEmpty(), true)
            }
        }
        DashboardCard.NETWORK -> {
            HomePrimaryMetric(summary.primaryNetworkIpAddress ?: unknown, compact = true)
            summary.networkMetrics.take(if (size == DashboardCardSize.L) 6 else 2).forEach { metric ->
                HomeDetailRow(metric.name, formatNetworkRate(metric.receiveBytesPerSecond), metric.operationalState.equals("up", ignoreCase = true))
            }
        }
        DashboardCard.UPS -> {
            summary.upsDevices.take(if (size == DashboardCardSize.L) 4 else 1).forEach { ups ->
                HomeDetailRow(ups.name.ifBlank { ups.model }, "${ups.batteryChargePercent}% · ${ups.loadPercent}%", ups.status.equals("online", ignoreCase = true))
            }
            if (summary.upsDevices.isEmpty()) Text(stringResource(Res.string.home_dashboard_card_unavailable), color = UnraidTheme.colors.textTertiary)
        }
        DashboardCard.GPU -> {
            summary.gpuDevices.take(if (size == DashboardCardSize.L) 4 else 1).forEach { gpu ->
                HomeDetailRow(gpu.name, gpu.vendor.orEmpty(), !gpu.isBlacklisted)
            }
            if (summary.gpuDevices.isEmpty()) Text(stringResource(Res.string.home_dashboard_card_unavailable), color = UnraidTheme.colors.textTertiary)
        }
        DashboardCard.CACHE, DashboardCard.BOOT, DashboardCard.DISK_HEALTH -> {
            val disks = arrayUiState.summary?.disks.orEmpty().filter { disk ->
                when (card) {
                    DashboardCard.CACHE -> disk.type == com.talmeza.shared.domain.array.ArrayDiskType.CACHE
                    DashboardCard.BOOT -> disk.type == com.talmeza.shared.domain.array.ArrayDiskType.BOOT || disk.type == com.talmeza.shared.domain.array.ArrayDiskType.FLASH
                    else -> true
                }
            }
            HomePrimaryMetric(disks.size.toString(), compact = true)
            disks.take(if (size == DashboardCardSize.L) 8 else 2).forEach { disk ->
                HomeDetailRow(disk.name, disk.usedBytes.progressOf(disk.totalBytes)?.let { "${(it * 100).roundToInt()}%" }.orEmpty(), disk.status == com.talmeza.shared.domain.array.ArrayDiskStatus.DISK_OK)
            }
        }
        DashboardCard.UNASSIGNED -> {
            HomePrimaryMetric(summary.assignableDisks.size.toString(), compact = true)
            summary.assignableDisks.take(if (size == DashboardCardSize.L) 8 else 2).forEach { disk ->
                HomeDetailRow(disk.name.ifBlank { disk.device }, formatBytes(disk.sizeBytes), true)
            }
        }
    }
}

// Grid of the configured home shortcuts.
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun HomeShortcutGrid(shortcuts: List<HomeShortcut>, onOpenShortcut: (HomeShortcut) -> Unit) {
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        maxItemsInEachRow = 5,
    ) {
        shortcuts.forEach { shortcut ->
            HomeShortcutButton(shortcut = shortcut, onClick = { onOpenShortcut(shortcut) })
        }
    }
}

@Composable
private fun HomeShortcutButton(shortcut: HomeShortcut, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val colors = UnraidTheme.colors
    Column(
        modifier = modifier.width(60.dp).clip(RoundedCornerShape(12.dp)).clickable(onClick = onClick).padding(vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Box(
            modifier = Modifier.size(44.dp).clip(CircleShape).background(colors.card),
            contentAlignment = Alignment.Center,
        ) {
            Icon(painterResource(homeShortcutIcon(shortcut)), contentDescription = null, tint = colors.brandPrimary, modifier = Modifier.size(22.dp))
        }
        Text(homeShortcutLabel(shortcut), color = colors.textSecondary, fontSize = 10.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

@Composable
fun homeShortcutLabel(shortcut: HomeShortcut): String = when (shortcut) {
    HomeShortcut.FILE_MANAGER -> stringResource(Res.string.home_shortcut_file_manager)
    HomeShortcut.FILE_TRANSFERS -> stringResource(Res.string.home_shortcut_file_transfers)
    HomeShortcut.FAVORITES -> stringResource(Res.string.home_shortcut_favorites)
    HomeShortcut.SHARES -> stringResource(Res.string.home_shortcut_shares)
    HomeShortcut.USERS -> stringResource(Res.string.home_shortcut_users)
    HomeShortcut.DOCKER -> stringResource(Res.string.home_shortcut_docker)
    HomeShortcut.VMS -> stringResource(Res.string.home_shortcut_vms)
    HomeShortcut.APPS -> stringResource(Res.string.home_shortcut_apps)
    HomeShortcut.PLUGINS -> stringResource(Res.string.home_shortcut_plugins)
    HomeShortcut.TOOLS -> stringResource(Res.string.home_shortcut_tools)
    HomeShortcut.TERMINAL -> stringResource(Res.string.home_shortcut_terminal)
    HomeShortcut.MAINBOARD -> stringResource(Res.string.home_shortcut_mainboard)
    HomeShortcut.ARRAY -> stringResource(Res.string.home_shortcut_array)
    HomeShortcut.NETWORK -> stringResource(Res.string.home_shortcut_network)
    HomeShortcut.SYSTEM_LOG -> stringResource(Res.string.home_shortcut_system_log)
    HomeShortcut.SETTINGS -> stringResource(Res.string.home_shortcut_settings)
    HomeShortcut.DISKS -> stringResource(Res.string.home_shortcut_disks)
    HomeShortcut.CACHE -> stringResource(Res.string.home_shortcut_cache)
    HomeShortcut.NOTIFICATIONS -> stringResource(Res.string.home_shortcut_notifications)
    HomeShortcut.MORE -> stringResource(Res.string.home_shortcut_more)
}

internal fun homeShortcutIcon(shortcut: HomeShortcut): DrawableResource = when (shortcut) {
    HomeShortcut.FILE_MANAGER, HomeShortcut.FAVORITES -> Res.drawable.ic_home_shortcut_file_manager
    HomeShortcut.FILE_TRANSFERS -> Res.drawable.ic_home_shortcut_file_transfers
    HomeShortcut.SHARES -> Res.drawable.ic_home_shortcut_shares
    HomeShortcut.USERS -> Res.drawable.ic_home_shortcut_users
    HomeShortcut.DOCKER -> Res.drawable.ic_home_shortcut_docker
    HomeShortcut.VMS -> Res.drawable.ic_home_shortcut_vms
    HomeShortcut.APPS -> Res.drawable.ic_home_shortcut_apps
    HomeShortcut.PLUGINS -> Res.drawable.ic_home_shortcut_plugins
    HomeShortcut.TOOLS, HomeShortcut.SETTINGS -> Res.drawable.ic_home_layout
    HomeShortcut.TERMINAL -> Res.drawable.ic_home_terminal
    HomeShortcut.MAINBOARD -> Res.drawable.ic_home_server
    HomeShortcut.ARRAY -> Res.drawable.ic_home_shortcut_array
    HomeShortcut.NETWORK -> Res.drawable.ic_home_network
    HomeShortcut.SYSTEM_LOG -> Res.drawable.ic_home_shortcut_system_logs
    HomeShortcut.DISKS, HomeShortcut.CACHE -> Res.drawable.ic_home_database
    HomeShortcut.NOTIFICATIONS -> Res.drawable.ic_home_bell
    HomeShortcut.MORE -> Res.drawable.ic_home_chevron_right
}

/**
 * The "more" page: every shortcut available in this build, with entries to edit the home
 * shortcuts and the bottom navigation.
 */
@Composable
fun HomeMoreScreen(
    homeShortcutSettings: HomeShortcutSettings,
    bottomNavigationSettings: BottomNavigationSettings,
    onEditShortcuts: () -> Unit,
    onEditBottomNavigation: () -> Unit,
    onOpenShortcut: (HomeShortcut) -> Unit,
    topContentPadding: Dp = 0.dp,
) {
    val colors = UnraidTheme.colors
    val placed = homeShortcutSettings.sanitized().slots.filterNotNull()
    val allShortcuts = HomeShortcut.entries.filter { it != HomeShortcut.MORE && it.isAvailableInCurrentBuild() }
    AppScreenLayout(topNavigationPadding = topContentPadding) {
        item(key = "more-shortcuts-header") {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(Res.string.home_more_shortcuts), modifier = Modifier.weight(1f), color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
                TextButton(onClick = onEditShortcuts) { Text(stringResource(Res.string.home_more_edit)) }
            }
        }
        item(key = "more-shortcuts") { HomeShortcutGrid(placed, onOpenShortcut) }
        item(key = "more-all-header") {
            Text(stringResource(Res.string.home_more_all_features), color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
        }
        item(key = "more-all") { HomeShortcutGrid(allShortcuts, onOpenShortcut) }
        item(key = "more-bottom-navigation") {
            Row(
                modifier = Modifier.fillMaxWidth().appOpaqueSurface(RoundedCornerShape(14.dp), colors.card).clickable(onClick = onEditBottomNavigation).padding(14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(stringResource(Res.string.home_more_bottom_navigation), color = colors.textPrimary)
                    Text(
                        bottomNavigationSettings.destinations.map { bottomNavigationDestinationLabel(it) }.joinToString(" · "),
                        color = colors.textSecondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Icon(painterResource(Res.drawable.ic_home_chevron_right), contentDescription = null, tint = colors.textTertiary)
            }
        }
    }
}

@Composable
fun rememberHomeShortcutEditState(settings: HomeShortcutSettings): HomeShortcutEditState =
    remember(settings) { HomeShortcutEditState(settings) }

/**
 * Shortcut editor: the placed shortcuts can be removed or moved, the others added to a free slot,
 * and the default set restored. The caller saves editState.committedSettings().
 */
@Composable
fun HomeShortcutEditScreen(editState: HomeShortcutEditState, topContentPadding: Dp = 0.dp) {
    val colors = UnraidTheme.colors
    val slots = editState.draft.slots
    val placed = slots.filterNotNull()
    val available = HomeShortcut.entries.filter { it.isAvailableInCurrentBuild() && it !in placed }
    AppScreenLayout(topNavigationPadding = topContentPadding) {
        item(key = "edit-hint") {
            Text(stringResource(Res.string.home_shortcut_edit_hint), color = colors.textSecondary, style = MaterialTheme.typography.bodySmall)
        }
        items(slots.indices.toList(), key = { "slot-$it" }) { index ->
            val shortcut = slots[index]
            Row(
                modifier = Modifier.fillMaxWidth().appOpaqueSurface(RoundedCornerShape(12.dp), colors.card).padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (shortcut == null) {
                    Text(stringResource(Res.string.home_shortcut_empty), modifier = Modifier.weight(1f), color = colors.textTertiary)
                } else {
                    Icon(painterResource(homeShortcutIcon(shortcut)), contentDescription = null, tint = colors.brandPrimary, modifier = Modifier.size(20.dp))
                    Spacer(Modifier.width(10.dp))
                    Text(homeShortcutLabel(shortcut), modifier = Modifier.weight(1f), color = colors.textPrimary)
                    TextButton(onClick = { editState.move(shortcut, -1) }) { Text("↑") }
                    TextButton(onClick = { editState.move(shortcut, 1) }) { Text("↓") }
                    Icon(
                        painterResource(Res.drawable.ic_home_minus),
                        contentDescription = null,
                        tint = colors.statusCritical,
                        modifier = Modifier.size(20.dp).clickable { editState.remove(shortcut) },
                    )
                }
            }
        }
        item(key = "available-header") {
            Text(stringResource(Res.string.home_shortcut_available), color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
        }
        items(available, key = { it.name }) { shortcut ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable(enabled = slots.any { it == null }) { editState.add(shortcut) }.padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(painterResource(homeShortcutIcon(shortcut)), contentDescription = null, tint = colors.textSecondary, modifier = Modifier.size(20.dp))
                Spacer(Modifier.width(10.dp))
                Text(homeShortcutLabel(shortcut), modifier = Modifier.weight(1f), color = colors.textPrimary)
                Icon(painterResource(Res.drawable.ic_home_plus), contentDescription = null, tint = colors.brandPrimary, modifier = Modifier.size(20.dp))
            }
        }
        item(key = "restore-default") {
            TextButton(onClick = { editState.reset() }) { Text(stringResource(Res.string.home_shortcut_restore_default)) }
        }
    }
}

/**
 * Detail page of one dashboard card: the card's body at full size, or a loading / unavailable
 * state as resolveHomeCardDetailPresentation decides.
 */
@Composable
fun HomeCardDetailScreen(
    card: DashboardCard?,
    dashboardUiState: DashboardUiState,
    arrayUiState: ArrayUiState,
    dockerUiState: DockerUiState,
    onRefresh: () -> Unit,
    topInset: Dp = 0.dp,
) {
    val colors = UnraidTheme.colors
    AppScreenLayout(
        topNavigationPadding = topInset,
        isLoading = dashboardUiState.isLoading,
        refreshEnabled = card != null && !dashboardUiState.isLoading,
        onRefresh = onRefresh,
    ) {
        item(key = "card-detail") {
            if (card == null) {
                Text(stringResource(Res.string.home_dashboard_card_unavailable), color = colors.textSecondary)
                return@item
            }
            val presentation = resolveHomeCardDetailPresentation(card, dashboardUiState, arrayUiState, dockerUiState)
            val summary = dashboardUiState.cardSummaries[card] ?: dashboardUiState.summary
            Column(
                modifier = Modifier.fillMaxWidth().appOpaqueSurface(RoundedCornerShape(18.dp), colors.card).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(dashboardCardLabel(card), color = colors.textPrimary, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                Text(stringResource(Res.string.home_card_detail_details), color = colors.textSecondary, style = MaterialTheme.typography.labelMedium)
                when {
                    presentation == DetailContentPresentation.Loading -> Text(stringResource(Res.string.dashboard_value_unknown), color = colors.textTertiary)
                    presentation == DetailContentPresentation.Unavailable || summary == null ->
                        Text(stringResource(Res.string.home_dashboard_card_unavailable), color = colors.textTertiary)
                    else -> HomeDashboardCardBody(
                        card = card,
                        summary = summary,
                        size = DashboardCardSize.L,
                        isEditing = false,
                        dashboardUiState = dashboardUiState,
                        arrayUiState = arrayUiState,
                        dockerUiState = dockerUiState,
                        vmUiState = VmUiState(),
                        sharesUiState = SharesUiState(),
                    )
                }
            }
        }
    }
}

/**
 * Cards whose data a card's detail page shows, so their live updates run while it is open.
 */
fun DashboardCard.detailActivityCards(): Set<DashboardCard> = when (this) {
    DashboardCard.SYSTEM_FILES -> setOf(this, DashboardCard.ARRAY, DashboardCard.DOCKER)
    DashboardCard.DISK_VIEW, DashboardCard.DISK_HEALTH, DashboardCard.CACHE -> setOf(this, DashboardCard.ARRAY)
    else -> setOf(this)
}

/**
 * Matches resolveHomeCardDetailPresentation: these detail pages read the array state.
 */
fun DashboardCard?.requiresArrayDetailRefresh(): Boolean = when (this) {
    DashboardCard.DISK_VIEW, DashboardCard.DISK_HEALTH, DashboardCard.CACHE, DashboardCard.SYSTEM_FILES -> true
    else -> false
}

/**
 * Only the system files detail reads the Docker state (container image and log sizes).
 */
fun DashboardCard?.requiresDockerDetailRefresh(): Boolean = this == DashboardCard.SYSTEM_FILES
// Large headline figure of a dashboard card; compact cards use a smaller size.
@Composable
internal fun HomePrimaryMetric(value: String, compact: Boolean = false) {
    Text(
        text = value,
        color = UnraidTheme.colors.textPrimary,
        fontSize = if (compact) 20.sp else 26.sp,
        lineHeight = if (compact) 24.sp else 30.sp,
        fontWeight = FontWeight.Bold,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

// Status dot followed by a short status text, green when ok and amber otherwise.
@Composable
internal fun HomeStatusLine(text: String, ok: Boolean) {
    val color = if (ok) UnraidTheme.colors.statusNormal else UnraidTheme.colors.statusWarning
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(6.dp).clip(CircleShape).background(color))
        Spacer(Modifier.width(5.dp))
        Text(text = text, color = color, fontSize = 10.sp, lineHeight = 13.sp, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

// Small value over label pair; danger paints the value in the critical colour.
@Composable
internal fun HomeMiniStat(value: String, label: String, danger: Boolean = false) {
    Column(verticalArrangement = Arrangement.spacedBy(1.dp)) {
        Text(
            text = value,
            color = if (danger) UnraidTheme.colors.statusCritical else UnraidTheme.colors.textPrimary,
            fontSize = 15.sp,
            lineHeight = 19.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
        )
        Text(text = label, color = UnraidTheme.colors.textTertiary, fontSize = 9.sp, lineHeight = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

// One table line: dot, label, status and value.
@Composable
internal fun HomeServiceTableRow(
    label: String,
    status: String,
    value: String?,
    ok: Boolean,
    dotColor: Color? = null,
) {
    val colors = UnraidTheme.colors
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(6.dp).clip(CircleShape).background(dotColor ?: if (ok) colors.statusNormal else colors.statusWarning))
        Spacer(Modifier.width(6.dp))
        Text(text = label, modifier = Modifier.weight(1f), color = colors.textPrimary, fontSize = 11.sp, lineHeight = 14.sp, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
        if (status.isNotEmpty()) {
            Text(text = status, color = colors.textSecondary, fontSize = 10.sp, lineHeight = 13.sp, maxLines = 1, modifier = Modifier.padding(start = 6.dp))
        }
        if (!value.isNullOrEmpty()) {
            Text(text = value, color = colors.textTertiary, fontSize = 10.sp, lineHeight = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(start = 6.dp))
        }
    }
}

// Label on the left, value on the right; an unhealthy row shows its value in the warning colour.
@Composable
internal fun HomeDetailRow(label: String, value: String, healthy: Boolean) {
    val colors = UnraidTheme.colors
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(text = label, modifier = Modifier.weight(1f), color = colors.textSecondary, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(text = value, color = if (healthy) colors.textPrimary else colors.statusWarning, style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.SemiBold, maxLines = 1)
    }
}

// Thin rounded progress bar; progress is clamped to 0..1.
@Composable
internal fun HomeProgressBar(progress: Float, color: Color = UnraidTheme.colors.brandPrimary) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(4.dp)
            .clip(RoundedCornerShape(999.dp))
            .background(UnraidTheme.colors.cardBorder),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(progress.coerceIn(0f, 1f))
                .fillMaxHeight()
                .clip(RoundedCornerShape(999.dp))
                .background(color),
        )
    }
}

// Line chart of the trend points scaled between their minimum and maximum; fewer than two points draw nothing.
@Composable
internal fun HomeSparkline(points: List<Float>, modifier: Modifier = Modifier, color: Color = UnraidTheme.colors.brandPrimary) {
    Canvas(modifier = modifier) {
        if (points.size < 2) return@Canvas
        val min = points.min()
        val range = (points.max() - min).takeIf { it > 0f } ?: 1f
        val stepX = size.width / (points.size - 1)
        val path = Path()
        points.forEachIndexed { index, value ->
            val x = index * stepX
            val y = size.height - ((value - min) / range) * size.height
            if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        drawPath(path, color = color, style = Stroke(width = 1.5.dp.toPx()))
    }
}

// Bytes per second as a rate text, for example "1.2 MB/s".
@Composable
internal fun formatNetworkRate(bytesPerSecond: Double): String =
    "${formatBytes(bytesPerSecond.toLong().coerceAtLeast(0L))}/s"
