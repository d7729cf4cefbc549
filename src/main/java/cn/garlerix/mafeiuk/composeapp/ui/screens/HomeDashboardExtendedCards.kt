/*
 * Renders the bodies of the extended home dashboard cards and decides which sizes each card may
 * take. The *CardBody composables read a DashboardSummary, array or docker state, or dashboard
 * trend points, and choose a layout from the DashboardCardSize. They pass their rows to shared
 * helpers such as ExtendedMetricList, ExtendedPrimaryMetric and CustomTileCardBody. Cards that
 * mirror a web GUI custom tile find it through customTileFor, a keyword search over tile titles
 * and lines. They fall back to CustomTileCardBody when no structured rows are usable.
 * dashboardCardHasExtendedData decides whether a card has data to show,
 * dashboardCardAvailableSizes intersects content-based sizes with the card's supported sizes, and
 * effectiveDashboardCardSize maps a requested size onto that set.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.runtime.Composable
import cn.garlerix.mafeiuk.composeapp.ui.common.formatBytes
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ArrayUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUiState
import com.talmeza.shared.domain.array.ArrayDiskType
import com.talmeza.shared.domain.dashboard.DashboardCardSize
import com.talmeza.shared.domain.dashboard.DashboardSummary
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.home_dashboard_system_files_boot
import melnoto.composeapp.generated.resources.home_dashboard_system_files_container_logs
import melnoto.composeapp.generated.resources.home_dashboard_system_files_images
import melnoto.composeapp.generated.resources.home_dashboard_system_files_system_logs
import melnoto.composeapp.generated.resources.home_dashboard_system_files_writable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import melnoto.composeapp.generated.resources.dashboard_value_unknown
import melnoto.composeapp.generated.resources.home_card_detail_devices
import melnoto.composeapp.generated.resources.home_dashboard_fan_count
import melnoto.composeapp.generated.resources.home_dashboard_fan_name
import melnoto.composeapp.generated.resources.home_dashboard_rpm_unit
import androidx.compose.ui.text.font.FontWeight
import melnoto.composeapp.generated.resources.home_dashboard_rpm_value
import com.talmeza.shared.domain.dashboard.DashboardCard
import melnoto.composeapp.generated.resources.home_dashboard_active_label
import melnoto.composeapp.generated.resources.home_dashboard_connected
import androidx.compose.foundation.layout.Spacer
import melnoto.composeapp.generated.resources.home_dashboard_healthy
import melnoto.composeapp.generated.resources.home_dashboard_password_missing
import melnoto.composeapp.generated.resources.home_dashboard_password_protected
import melnoto.composeapp.generated.resources.home_dashboard_total_label
import melnoto.composeapp.generated.resources.home_dashboard_unprotected_count
import melnoto.composeapp.generated.resources.home_dashboard_user_count
import melnoto.composeapp.generated.resources.home_dashboard_disconnected
import melnoto.composeapp.generated.resources.home_dashboard_offline_count
import melnoto.composeapp.generated.resources.home_dashboard_peer_count
import melnoto.composeapp.generated.resources.home_dashboard_tunnel_count
import melnoto.composeapp.generated.resources.home_dashboard_online_count
import cn.garlerix.mafeiuk.composeapp.ui.common.formatTemperatureCelsius
import kotlin.math.roundToInt
import androidx.compose.material3.MaterialTheme
import com.talmeza.shared.domain.array.ArrayDiskStatus
import melnoto.composeapp.generated.resources.home_dashboard_file_count
import melnoto.composeapp.generated.resources.home_dashboard_log_total_size
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DashboardUiState
import melnoto.composeapp.generated.resources.home_dashboard_network_down_label
import melnoto.composeapp.generated.resources.home_dashboard_network_transmit
import melnoto.composeapp.generated.resources.home_dashboard_network_up_label
import melnoto.composeapp.generated.resources.dashboard_memory_title
import melnoto.composeapp.generated.resources.home_dashboard_card_cpu
import melnoto.composeapp.generated.resources.home_dashboard_card_network
import com.talmeza.shared.domain.dashboard.DashboardCustomTileSummary
import melnoto.composeapp.generated.resources.home_dashboard_card_unavailable
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.SharesUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.VmUiState
import com.talmeza.shared.domain.dashboard.supportedSizes
import com.talmeza.shared.domain.dashboard.DashboardTemperatureSensorSummary

// Builds the system files card body by collecting the boot disk, image, writable, container log
// and system log sizes into a metric list.
@Composable
fun SystemFilesCardBody(
    summary: DashboardSummary,
    arrayUiState: ArrayUiState,
    dockerUiState: DockerUiState,
    size: DashboardCardSize
) {
    // A missing array summary gives an empty disk list, so no boot row is added and the card
    // starts with the container groups.
    val disks = arrayUiState.summary?.disks.orEmpty()
    // Only the first disk typed BOOT or FLASH is used. systemFileMetricCount applies the same
    // test, so the size decision and the rows shown here stay in step.
    val bootDisk = disks.firstOrNull { it.type == ArrayDiskType.BOOT || it.type == ArrayDiskType.FLASH }
    val containers = dockerUiState.summary?.containers.orEmpty()

    val metrics = buildList {
        if (bootDisk != null) {
            // A null or blank disk name falls back to the localized boot label.
            val label = bootDisk.name?.takeIf { it.isNotBlank() } ?: stringResource(Res.string.home_dashboard_system_files_boot)
            val used = bootDisk.usedBytes
            val total = bootDisk.totalBytes
            // Joins only the known parts with " / ", so a disk with a total but no used value
            // shows just the formatted total, and a disk with neither shows an empty value.
            val value = listOfNotNull(used?.let { formatBytes(it) }, total?.let { formatBytes(it) }).joinToString(" / ")
            // progressOf returns null when used or total is missing or total is not positive, and
            // the row then has no bar. For example, used 1000 of total 4000 gives a bar at 0.25.
            add(ExtendedMetric(label, value, used.progressOf(total)))
        }

        // Null container sizes count as zero. A group whose sum is zero is left out entirely, so a
        // docker summary without size data adds no image, writable or log rows.
        val imageBytes = containers.sumOf { it.sizeRootFsBytes ?: 0L }
        if (imageBytes > 0) {
            add(ExtendedMetric(stringResource(Res.string.home_dashboard_system_files_images), formatBytes(imageBytes)))
        }

        val writableBytes = containers.sumOf { it.sizeRwBytes ?: 0L }
        if (writableBytes > 0) {
            add(ExtendedMetric(stringResource(Res.string.home_dashboard_system_files_writable), formatBytes(writableBytes)))
        }

        val logBytes = containers.sumOf { it.sizeLogBytes ?: 0L }
        if (logBytes > 0) {
            add(ExtendedMetric(stringResource(Res.string.home_dashboard_system_files_container_logs), formatBytes(logBytes)))
        }

        // System log files come from the dashboard summary rather than docker state, so this row
        // can appear even when there are no containers.
        val systemLogBytes = summary.systemLogFiles.sumOf { it.sizeBytes }
        if (systemLogBytes > 0) {
            add(ExtendedMetric(stringResource(Res.string.home_dashboard_system_files_system_logs), formatBytes(systemLogBytes)))
        }
    }

    // Rows keep the order they were added above: boot disk, images, writable layers, container
    // logs, system logs. ExtendedMetricList then cuts them to three on M and six otherwise.
    ExtendedMetricList(metrics, size)
}

/**
 * Values that isTailscaleOnlineValue treats as online. The input is trimmed and lowercased before
 * lookup, so entries must be stored in lowercase to match.
 */
private val TAILSCALE_ONLINE_VALUES = setOf(
    "1",
    "true",
    "yes",
    "online",
    "connected",
    "是",
    "在线",
    "已连接"
)

/**
 * Matches a leading number with an optional dot or comma decimal, plus an optional unit of
 * letters, % or / after at most one whitespace character. For "42.5 W total" it matches "42.5 W";
 * for "Total 42" it matches nothing.
 */
private val LEADING_METRIC_REGEX = Regex("^[0-9]+(?:[.,][0-9]+)?(?:\\s?[A-Za-z%/]+)?")
/**
 * Captures the first pair of integers separated by a slash, with optional spaces. For example,
 * "3/5 online" gives groups 3 and 5.
 */
private val TAILSCALE_RATIO_REGEX = Regex("(\\d+)\\s*/\\s*(\\d+)")
/**
 * Splits on runs of whitespace; leading whitespace can still yield a blank first piece, which
 * callers filter out.
 */
private val WHITESPACE_SPLIT_REGEX = Regex("\\s+")

// Body of the fans card, which picks one of three layouts from the fan speeds and
// the card size.
@Composable
internal fun FansCardBody(
    summary: DashboardSummary,
    size: DashboardCardSize,
) {
    val snapshot = summary.webGuiSnapshot
    val speeds = snapshot.fanSpeedsRpm
    // The reported fan count can be larger than the number of speed readings, so the larger of the
    // two is displayed.
    val count = maxOf(snapshot.fanCount, speeds.size)
    val min = speeds.minOrNull()
    // Divisor for bar heights and progress. It is held at a minimum of 1 so an empty or all-zero
    // list cannot divide by zero. Speeds 600 and 1200 give max 1200 and ratios 0.5 and 1.0.
    val max = (speeds.maxOrNull() ?: 1).coerceAtLeast(1)

    // With no speed readings, only the fan count and an unknown-value label are shown, and the
    // function returns before any bar layout.
    if (speeds.isEmpty()) {
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween) {
            HomePrimaryMetric(count.toString(), compact = size == DashboardCardSize.S)
            Text(
                text = stringResource(Res.string.home_dashboard_fan_count, count),
                color = UnraidTheme.colors.textSecondary,
                fontSize = 10.sp,
                lineHeight = 13.sp,
            )
            Text(
                text = stringResource(Res.string.dashboard_value_unknown),
                color = UnraidTheme.colors.textTertiary,
                fontSize = 9.sp,
                lineHeight = 12.sp,
            )
        }
        return
    }

    // The small layout headlines the slowest fan's speed and draws up to four mini bars below the
    // count line.
    if (size == DashboardCardSize.S) {
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween) {
            Row(verticalAlignment = Alignment.Bottom) {
                HomePrimaryMetric(min?.toString() ?: count.toString(), compact = true)
                Text(
                    text = min?.let { stringResource(Res.string.home_dashboard_rpm_unit) } ?: stringResource(Res.string.home_card_detail_devices),
                    color = UnraidTheme.colors.textTertiary,
                    fontSize = 9.sp,
                    lineHeight = 12.sp,
                    modifier = Modifier.padding(start = 5.dp, bottom = 3.dp),
                )
            }
            Text(
                text = stringResource(Res.string.home_dashboard_fan_count, count),
                color = UnraidTheme.colors.textSecondary,
                fontSize = 10.sp,
                lineHeight = 13.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Row(
                modifier = Modifier.fillMaxWidth().height(28.dp),
                horizontalArrangement = Arrangement.spacedBy(9.dp),
                verticalAlignment = Alignment.Bottom,
            ) {
                // Each bar height is speed over max, clamped to 0.18..1 so slow fans still show a
                // visible bar. For example, 300 of 1200 draws at 0.25, while 100 of 1200 is raised
                // to 0.18.
                speeds.take(4).forEach { value ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight((value.toFloat() / max).coerceIn(0.18f, 1f))
                            .clip(RoundedCornerShape(3.dp))
                            .background(UnraidTheme.colors.statusNeutral.copy(alpha = 0.78f)),
                    )
                }
            }
        }
        return
    }

    // The medium and large layout shows a status line and up to four named fan rows with progress
    // bars.
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween) {
        HomeStatusLine(stringResource(Res.string.home_dashboard_fan_count, count), true)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(18.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The first four speeds are split into columns of two, so the fan number is
            // columnIndex * 2 + rowIndex + 1. Column 0 holds fans 1 and 2, and column 1 holds fans
            // 3 and 4.
            speeds.take(4).chunked(2).forEachIndexed { columnIndex, columnSpeeds ->
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    columnSpeeds.forEachIndexed { rowIndex, value ->
                        HomeFanMetric(
                            name = stringResource(Res.string.home_dashboard_fan_name, columnIndex * 2 + rowIndex + 1),
                            rpm = value,
                            progress = value.toFloat() / max,
                        )
                    }
                }
            }
        }
    }
}

// Shows a fan's name and speed label above a progress bar.
@Composable
private fun HomeFanMetric(
    name: String,
    rpm: Int,
    progress: Float,
) {
    // The name takes the remaining width through weight(1f), so the RPM text stays at the end of
    // the row whatever the name's length.
    Column(
        verticalArrangement = Arrangement.spacedBy(3.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = name,
                modifier = Modifier.weight(1f),
                color = UnraidTheme.colors.textTertiary,
                fontSize = 9.sp,
                lineHeight = 12.sp,
            )
            Text(
                text = stringResource(Res.string.home_dashboard_rpm_value, rpm),
                color = UnraidTheme.colors.textSecondary,
                fontSize = 10.sp,
                lineHeight = 13.sp,
                fontWeight = FontWeight.Medium,
            )
        }
        // The caller's ratio is clamped into 0..1 before drawing.
        HomeProgressBar(
            progress = progress.coerceIn(0f, 1f),
            color = UnraidTheme.colors.statusNeutral,
        )
    }
}

/**
 * Shows the VM resources custom tile as label/value rows. Rows with a blank label or value are
 * dropped. When none are left, CustomTileCardBody renders the tile instead, or its unavailable
 * text when no tile matched.
 */
@Composable
fun VmResourcesCardBody(summary: DashboardSummary, size: DashboardCardSize) {
    val tile = summary.customTileFor(DashboardCard.VM_RESOURCES)
    val rows = tile?.rows.orEmpty().filter { it.label.isNotBlank() && it.value.isNotBlank() }
    if (rows.isEmpty()) {
        CustomTileCardBody(tile = tile, size = size)
        return
    }

    // The first remaining row gets the active label. Rows are compared with ===, so only that
    // exact row object is marked, even if another row has equal content.
    val primary = rows.first()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        // Medium cards show a connected status line and at most three rows. Other sizes show the
        // tile title and up to eight rows.
        if (size == DashboardCardSize.M) {
            HomeStatusLine(stringResource(Res.string.home_dashboard_connected), ok = true)
        } else {
            Text(
                text = tile?.title.orEmpty(),
                color = UnraidTheme.colors.textTertiary,
                fontSize = 10.sp,
                lineHeight = 13.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        rows.take(if (size == DashboardCardSize.M) 3 else 8).forEach { row ->
            HomeServiceTableRow(
                label = row.label,
                status = if (row === primary) {
                    stringResource(Res.string.home_dashboard_active_label)
                } else {
                    ""
                },
                value = row.value,
                ok = true,
                dotColor = UnraidTheme.colors.statusNormal,
            )
        }
    }
}

/**
 * Lists users with their password state and flags the card when any user lacks a password. When
 * reserveEditControls is true, 34 dp are kept free at the end of the column.
 */
@Composable
fun UsersCardBody(summary: DashboardSummary, size: DashboardCardSize, reserveEditControls: Boolean) {
    val users = summary.webGuiSnapshot.users
    val protectedCount = users.count { it.passwordProtected }
    // The status line reads healthy only when every user is password protected. For example, 5
    // users with 3 protected show an unprotected count of 2 and a failing status.
    val unprotectedCount = (users.size - protectedCount).coerceAtLeast(0)
    Column(Modifier.fillMaxSize().padding(end = if (reserveEditControls) 34.dp else 0.dp), verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.Start) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Bottom) {
            HomePrimaryMetric(users.size.toString())
            Text(stringResource(Res.string.home_dashboard_user_count, users.size), color = UnraidTheme.colors.textTertiary, fontSize = 10.sp, lineHeight = 13.sp, modifier = Modifier.padding(start = 6.dp, bottom = 3.dp))
            Spacer(Modifier.weight(1f))
            HomeStatusLine(if (unprotectedCount == 0) stringResource(Res.string.home_dashboard_healthy) else stringResource(Res.string.home_dashboard_unprotected_count, unprotectedCount), unprotectedCount == 0)
        }
        // Only M shows the three mini stats and caps the list at two users; other sizes list up to
        // seven users.
        if (size == com.talmeza.shared.domain.dashboard.DashboardCardSize.M) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                HomeMiniStat(protectedCount.toString(), stringResource(Res.string.home_dashboard_password_protected))
                HomeMiniStat(unprotectedCount.toString(), stringResource(Res.string.home_dashboard_password_missing), danger = unprotectedCount > 0)
                HomeMiniStat(users.size.toString(), stringResource(Res.string.home_dashboard_total_label))
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
            users.take(if (size == com.talmeza.shared.domain.dashboard.DashboardCardSize.M) 2 else 7).forEach { user ->
                HomeServiceTableRow(user.name, if (user.passwordProtected) stringResource(Res.string.home_dashboard_password_protected) else stringResource(Res.string.home_dashboard_password_missing), user.description, ok = user.passwordProtected)
            }
        }
    }
}

/**
 * Renders the WireGuard card body, showing the active/total tunnel counts and either
 * a compact tunnel count line or rows for the first tunnels.
 */
@Composable
internal fun WireGuardCardBody(summary: DashboardSummary, size: DashboardCardSize) {
    val tunnels = summary.webGuiSnapshot.wireGuardTunnels
    val activeCount = tunnels.count { it.active }
    // Inactive tunnels count as down. For example, 3 tunnels with 2 active show "2 / 3" and an
    // offline count of 1.
    val down = (tunnels.size - activeCount).coerceAtLeast(0)
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Bottom) {
            HomePrimaryMetric("$activeCount / ${tunnels.size}", compact = size == DashboardCardSize.S)
            Spacer(Modifier.weight(1f))
            HomeStatusLine(
                text = if (down == 0) stringResource(Res.string.home_dashboard_connected) else stringResource(Res.string.home_dashboard_offline_count, down),
                ok = down == 0,
            )
        }
        if (size == DashboardCardSize.S) {
            Text(text = stringResource(Res.string.home_dashboard_tunnel_count, tunnels.size), fontSize = 10.sp, lineHeight = 13.sp, color = UnraidTheme.colors.textTertiary)
        } else {
            // Larger sizes list at most the first three tunnels, each with its peer count.
            tunnels.take(3).forEach { tunnel ->
                HomeServiceTableRow(
                    label = tunnel.name,
                    status = if (tunnel.active) stringResource(Res.string.home_dashboard_connected) else stringResource(Res.string.home_dashboard_disconnected),
                    value = stringResource(Res.string.home_dashboard_peer_count, tunnel.peerCount),
                    ok = tunnel.active,
                )
            }
        }
    }
}

// Tailscale card: picks the service and the custom tile rows, then lays out the
// status line, device counts and detail rows. Without usable rows it falls back to
// the service summary or the plain custom tile body.
@Composable
fun TailscaleCardBody(summary: DashboardSummary, size: DashboardCardSize) {
    val tile = summary.customTileFor(DashboardCard.TAILSCALE)
    // The service is found by a case-insensitive name match. It is used both as the fallback
    // display and as one of the online signals below.
    val tailscale = summary.services.firstOrNull { it.name.contains("tailscale", ignoreCase = true) }
    val rows = tile?.rows.orEmpty().filter { it.label.isNotBlank() && it.value.isNotBlank() }
    // With no usable tile rows, the service alone drives the card, showing 1 or 0 as the headline
    // and its version or name as detail. With neither rows nor a service, CustomTileCardBody shows
    // the tile or the unavailable text.
    if (rows.isEmpty()) {
        if (tailscale != null) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                HomeStatusLine(if (tailscale.online) stringResource(Res.string.home_dashboard_connected) else stringResource(Res.string.home_dashboard_disconnected), tailscale.online)
                HomePrimaryMetric(if (tailscale.online) "1" else "0", compact = size == DashboardCardSize.S)
                val detail = tailscale.version.orEmpty().ifBlank { tailscale.name }
                Text(
                    detail,
                    color = UnraidTheme.colors.textTertiary,
                    fontSize = 10.sp,
                    lineHeight = 13.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        } else CustomTileCardBody(tile, size)
        return
    }
    // Each role takes the first row whose label matches, so one row can fill several roles. For
    // example, a label containing "device" matches both deviceRow and hostRow, and a label exactly
    // "online" matches both statusRow and deviceRow.
    val statusRow = rows.firstOrNull { it.label.isTailscaleStatusLabel() }
    val deviceRow = rows.firstOrNull { it.label.isTailscaleDeviceCountLabel() }
    val hostRow = rows.firstOrNull { it.label.containsAnyToken("device", "host", "machine", "节点", "设备", "主机") }
    val subnetRow = rows.firstOrNull { it.label.containsAnyToken("subnet", "route", "子网", "路由") }
    val exitRow = rows.firstOrNull { it.label.containsAnyToken("exit", "出口") }
    val recentRow = rows.firstOrNull { it.label.containsAnyToken("last", "handshake", "seen", "最近", "握手") }
    // Counts come from a slash pair in the device row value. For example, "4 / 6" gives (4, 6); a
    // value without a pair leaves this null and hides the ratio.
    val deviceCounts = deviceRow?.value?.let { it.extractRatio() }
    // The card reads connected if the status value is in TAILSCALE_ONLINE_VALUES, the service
    // reports online, or at least one device is counted online.
    val online = statusRow?.value.isTailscaleOnlineValue() || tailscale?.online == true || (deviceCounts?.let { it.first > 0 } == true)
    // Rows for the host, subnet, exit and recent roles come first, followed by every row that
    // fills no role. distinct() drops a row that filled two of those roles.
    val compactRows = (listOfNotNull(hostRow, subnetRow, exitRow, recentRow) + rows.filter { it !== statusRow && it !== deviceRow && it !== hostRow && it !== subnetRow && it !== exitRow && it !== recentRow }).distinct()
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            HomeStatusLine(if (online) stringResource(Res.string.home_dashboard_connected) else stringResource(Res.string.home_dashboard_disconnected), online)
            Spacer(Modifier.weight(1f))
            deviceCounts?.let { (onlineCount, total) -> Text("$onlineCount / $total", color = UnraidTheme.colors.statusNormal, fontSize = 10.sp, lineHeight = 13.sp, fontWeight = FontWeight.SemiBold) }
        }
        if (size == DashboardCardSize.S) {
            // Small cards headline the device ratio, or else the host value, or else the first
            // compact row's value. When all of these are missing, the headline and its label are
            // skipped.
            val primary = deviceCounts?.let { "${it.first} / ${it.second}" } ?: hostRow?.value ?: compactRows.firstOrNull()?.value
            if (primary != null) {
                HomePrimaryMetric(primary, compact = true)
                val label = if (deviceCounts != null) stringResource(Res.string.home_dashboard_online_count, deviceCounts.first) else hostRow?.label ?: compactRows.firstOrNull()?.label.orEmpty()
                Text(label, color = UnraidTheme.colors.textTertiary, fontSize = 10.sp, lineHeight = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            // Subnet and recent-activity values are joined with a middle dot. The line is empty
            // when both are absent.
            Text(listOfNotNull(subnetRow?.value, recentRow?.value).joinToString(" · "), color = UnraidTheme.colors.textTertiary, fontSize = 9.sp, lineHeight = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        } else {
            // Larger cards show the host value in large type, then up to three compact rows. Those
            // rows start with the host row, so its value can appear twice.
            hostRow?.let { host -> Text(host.value, color = UnraidTheme.colors.textPrimary, fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis) }
            compactRows.take(3).forEach { row -> TailscaleInfoRow(row.label, row.value) }
        }
    }
}

@Composable
private fun TailscaleInfoRow(label: String, value: String) {
    // The label takes about a third of the width and the value the rest, and each is cut to one
    // line with an ellipsis.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(0.34f),
            color = UnraidTheme.colors.textTertiary,
            fontSize = 10.sp,
            lineHeight = 13.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Text(
            text = value,
            modifier = Modifier.weight(0.66f),
            color = UnraidTheme.colors.textPrimary,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
fun GpuStatsCardBody(summary: DashboardSummary, size: DashboardCardSize) {
    // A sensor counts as a GPU sensor when its type or name mentions "GPU".
    val sensors = summary.temperatureSensors.filter {
        it.type.contains("GPU", ignoreCase = true) || it.name.contains("GPU", ignoreCase = true)
    }
    // The tile is used only as the fallback when no GPU temperature sensor exists.
    val tile = summary.customTileFor(DashboardCard.GPU_STATS)
    if (sensors.isEmpty()) {
        CustomTileCardBody(tile, size)
        return
    }
    // The hottest sensor supplies the headline temperature and its name. Past the empty check,
    // maxByOrNull finds a sensor.
    val hottest = sensors.maxByOrNull { it.valueCelsius }
    ExtendedPrimaryMetric(
        value = hottest?.valueCelsius?.roundToInt()?.let { formatTemperatureCelsius(it) }.orEmpty(),
        supporting = hottest?.name.orEmpty(),
        compact = size == DashboardCardSize.S,
    )
    Spacer(Modifier.height(4.dp))
    // The number of sensor rows grows with the card size: two on S, three on M, and eight on any
    // other size.
    val maxPerSensor = when (size) {
        DashboardCardSize.S -> 2
        DashboardCardSize.M -> 3
        else -> 8
    }
    // A sensor row is marked unhealthy only when its status equals CRITICAL, ignoring case.
    sensors.take(maxPerSensor).forEach { sensor ->
        HomeDetailRow(
            sensor.name,
            formatTemperatureCelsius(sensor.valueCelsius.roundToInt()),
            !sensor.status.equals("CRITICAL", ignoreCase = true),
        )
    }
}

/**
 * The card has no structured source and is drawn from the matching custom tile alone.
 */
@Composable
fun MediaStreamsCardBody(summary: DashboardSummary, size: DashboardCardSize) {
    CustomTileCardBody(summary.customTileFor(DashboardCard.MEDIA_STREAMS), size)
}

/**
 * Like the media streams card, it is drawn from the matching custom tile alone.
 */
@Composable
fun UserScriptsCardBody(summary: DashboardSummary, size: DashboardCardSize) {
    CustomTileCardBody(summary.customTileFor(DashboardCard.USER_SCRIPTS), size)
}

@Composable
fun LogViewerCardBody(
    summary: DashboardSummary,
    size: DashboardCardSize,
) {
    // Largest files come first, so the limited rows show the biggest logs. The total is summed
    // over every file, not just the rows shown.
    val logs = summary.systemLogFiles.sortedByDescending { it.sizeBytes }
    val totalBytes = logs.sumOf { it.sizeBytes }
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        ExtendedPrimaryMetric(
            value = logs.size.toString(),
            supporting = stringResource(Res.string.home_dashboard_file_count, logs.size),
        )
        Text(
            text = stringResource(Res.string.home_dashboard_log_total_size, formatBytes(totalBytes)),
            color = UnraidTheme.colors.textTertiary,
            style = MaterialTheme.typography.bodySmall,
        )
    }
    Spacer(Modifier.height(4.dp))
    // M lists two files and other sizes seven. Every row is drawn as healthy.
    logs.take(if (size == DashboardCardSize.M) 2 else 7).forEach { file ->
        HomeDetailRow(
            label = file.name,
            value = formatBytes(file.sizeBytes),
            healthy = true,
        )
    }
}

@Composable
fun DiskViewCardBody(
    arrayUiState: ArrayUiState,
    size: DashboardCardSize,
) {
    val disks = arrayUiState.summary?.disks.orEmpty()
    // Only DISK_OK counts as healthy; every other status counts as an issue. For example, 5 disks
    // with 4 OK show "4 / 5", a bar at 0.8 and the warning color.
    val healthyCount = disks.count { it.status == ArrayDiskStatus.DISK_OK }
    val issueCount = disks.size - healthyCount
    ExtendedPrimaryMetric(
        value = "$healthyCount / ${disks.size}",
        supporting = stringResource(Res.string.home_dashboard_healthy),
    )
    Spacer(Modifier.height(5.dp))
    // The empty-list branch avoids dividing by zero and draws an empty bar.
    HomeProgressBar(
        progress = if (disks.isEmpty()) 0f else healthyCount.toFloat() / disks.size,
        color = if (issueCount == 0) UnraidTheme.colors.statusNormal else UnraidTheme.colors.statusWarning,
    )
    Spacer(Modifier.height(5.dp))
    // Hottest disks come first. Disks without a temperature sort last through Int.MIN_VALUE and
    // show an empty value.
    disks
        .sortedByDescending { it.temperatureCelsius ?: Int.MIN_VALUE }
        .take(if (size == DashboardCardSize.M) 2 else 7)
        .forEach { disk ->
            HomeDetailRow(
                label = disk.name,
                value = disk.temperatureCelsius?.let { formatTemperatureCelsius(it) }.orEmpty(),
                healthy = disk.status == ArrayDiskStatus.DISK_OK,
            )
        }
}

// Network section of the dashboard card body: totals the receive and transmit rates
// and lays out the summary, trend sparkline and detail rows for each card size.
@Composable
fun NetworkDashboardCardBody(
    summary: DashboardSummary,
    dashboardUiState: DashboardUiState,
    size: DashboardCardSize
) {
    val metrics = summary.networkMetrics
    // Rates are summed over all interfaces, so the headline is the host-wide receive rate rather
    // than that of the primary interface named below it.
    val totalRx = metrics.sumOf { it.receiveBytesPerSecond }
    val totalTx = metrics.sumOf { it.transmitBytesPerSecond }
    // S shows receive only with a short sparkline, M adds the transmit rate beside a taller
    // sparkline, and L shows both rates, a large sparkline and interface rows.
    when (size) {
        DashboardCardSize.S -> {
            ExtendedPrimaryMetric(
                value = formatNetworkRate(totalRx),
                supporting = summary.primaryNetworkInterfaceName.orEmpty(),
                compact = true,
            )
            HomeSparkline(
                points = dashboardUiState.networkReceiveTrendPoints,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(30.dp),
            )
        }

        DashboardCardSize.M -> {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Column(modifier = Modifier.weight(0.9f)) {
                    ExtendedPrimaryMetric(
                        value = formatNetworkRate(totalRx),
                        supporting = summary.primaryNetworkInterfaceName.orEmpty(),
                    )
                    Text(
                        text = stringResource(
                            Res.string.home_dashboard_network_transmit,
                            formatNetworkRate(totalTx),
                        ),
                        color = UnraidTheme.colors.textTertiary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                HomeSparkline(
                    points = dashboardUiState.networkReceiveTrendPoints,
                    modifier = Modifier
                        .weight(1.1f)
                        .fillMaxHeight(),
                )
            }
        }

        DashboardCardSize.L -> {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    HomeMiniStat(
                        value = formatNetworkRate(totalRx),
                        label = stringResource(Res.string.home_dashboard_network_down_label),
                    )
                }
                Column(modifier = Modifier.weight(1f)) {
                    HomeMiniStat(
                        value = formatNetworkRate(totalTx),
                        label = stringResource(Res.string.home_dashboard_network_up_label),
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            HomeSparkline(
                points = dashboardUiState.networkReceiveTrendPoints,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(76.dp),
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Large cards list up to four interfaces with their receive rates. An interface is
            // healthy when its operational state is "up", ignoring case.
            metrics.take(4).forEach { iface ->
                HomeDetailRow(
                    label = iface.name,
                    value = formatNetworkRate(iface.receiveBytesPerSecond),
                    healthy = iface.operationalState.equals("up", ignoreCase = true),
                )
            }
        }
    }
}

// Draws the BTOP-style card body: a stack of labelled metric rows, each with a trend
// sparkline, and an extra system line on the large card size.
@Composable
internal fun BtopCardBody(summary: DashboardSummary, dashboardUiState: DashboardUiState, size: DashboardCardSize) {
    // Only receive rates are summed, matching the receive trend points this row is drawn with.
    val networkRate = summary.networkMetrics.sumOf { it.receiveBytesPerSecond }
    // Each Triple holds a label, a formatted value and trend points. A null percentage shows an
    // empty value, and 37.6 rounds to "38%".
    val metrics = listOf(
        Triple(
            stringResource(Res.string.home_dashboard_card_cpu),
            summary.cpuUsagePercent?.let { "${it.roundToInt()}%" }.orEmpty(),
            dashboardUiState.cpuTrendPoints,
        ),
        Triple(
            stringResource(Res.string.dashboard_memory_title),
            summary.memoryUsagePercent?.let { "${it.roundToInt()}%" }.orEmpty(),
            dashboardUiState.memoryTrendPoints,
        ),
        Triple(
            stringResource(Res.string.home_dashboard_card_network),
            formatNetworkRate(networkRate),
            dashboardUiState.networkReceiveTrendPoints,
        ),
    )

    metrics.forEach { (label, value, points) ->
        Row(
            modifier = Modifier.fillMaxWidth().height(if (size == DashboardCardSize.L) 58.dp else 30.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(0.55f)) {
                Text(label, color = UnraidTheme.colors.textTertiary, fontSize = 9.sp)
                Text(value, color = UnraidTheme.colors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            }
            HomeSparkline(
                points = points,
                modifier = Modifier.weight(1.45f).fillMaxHeight().padding(vertical = 5.dp),
            )
        }
    }
    if (size == DashboardCardSize.L) {
        // The CPU model and platform are joined with a middle dot, and null parts are dropped.
        Text(
            listOfNotNull(summary.cpuModel, summary.platform).joinToString(" · "),
            color = UnraidTheme.colors.textTertiary,
            style = MaterialTheme.typography.bodySmall,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * The card has no layout of its own and delegates to the generic custom tile body.
 */
@Composable
internal fun LlmStatsCardBody(
    summary: DashboardSummary,
    size: DashboardCardSize,
) = CustomTileCardBody(tile = summary.customTileFor(DashboardCard.LLM_STATS), size = size)

@Composable
internal fun SuplaPowerCardBody(
    summary: DashboardSummary,
    size: DashboardCardSize,
) = CustomTileCardBody(tile = summary.customTileFor(DashboardCard.SUPLA_POWER), size = size)

/** Size-aware renderer for a custom tile card: the first line becomes the hero
 *  value with its unit, the following lines are listed below it. Shared by the
 *  LLM stats and Supla power cards. */
@Composable
private fun CustomTileCardBody(
    tile: DashboardCustomTileSummary?,
    size: DashboardCardSize,
) {
    val lines = tile?.lines ?: emptyList()
    if (lines.isEmpty()) {
        Text(
            text = stringResource(Res.string.home_dashboard_card_unavailable),
            color = UnraidTheme.colors.textTertiary,
            style = MaterialTheme.typography.bodyMedium,
        )
        return
    }
    val primary = lines.first()
    // The first line becomes the hero value and the rest of it becomes the supporting text. A
    // leading number with a unit wins; otherwise the last word is used when there are several
    // words, or else the whole line.
    val leading = primary.leadingMetric()
    val words = primary.split(WHITESPACE_SPLIT_REGEX).filter { it.isNotBlank() }
    // For example, "42.5 W total" gives hero "42.5 W" with supporting "total". "Tokens per sec 31"
    // gives hero "31" with supporting "Tokens per sec", and a single word is the hero with no
    // supporting text.
    val heroValue =
        when {
            leading.isNotBlank() -> leading
            words.size > 1 -> words.last()
            else -> primary
        }
    val heroSupporting =
        when {
            leading.isNotBlank() -> primary.removePrefix(leading).trim()
            words.size > 1 -> words.dropLast(1).joinToString(" ")
            else -> ""
        }
    if (size == DashboardCardSize.S) {
        // Small size: only the hero value and its unit label on one short line.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = if (heroSupporting.isBlank()) Arrangement.Center else Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            HomePrimaryMetric(value = heroValue, compact = true)
            if (heroSupporting.isNotBlank()) {
                Text(
                    text = heroSupporting,
                    color = UnraidTheme.colors.textSecondary,
                    style = MaterialTheme.typography.bodySmall,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            }
        }
        return
    }
    // M/L: hero metric, then up to two (M) or seven (L) detail rows.
    ExtendedPrimaryMetric(value = heroValue, supporting = heroSupporting)
    Spacer(Modifier.height(5.dp))
    val maxRows = if (size == DashboardCardSize.M) 2 else 7
    // The first line is already shown as the hero, so detail rows start from the second line.
    lines.drop(1).take(maxRows).forEach { line -> ExtendedTextRow(line) }
}

// Primary metric with an optional single-line supporting text below it.
@Composable
private fun ExtendedPrimaryMetric(value: String, supporting: String = "", compact: Boolean = false) {
    HomePrimaryMetric(value, compact)
    if (supporting.isNotBlank()) Text(supporting, style = MaterialTheme.typography.bodySmall, color = UnraidTheme.colors.textSecondary, overflow = TextOverflow.Ellipsis, maxLines = 1)
}

// Labelled metric rows with optional progress bars; medium cards show three rows, other sizes six.
@Composable
private fun ExtendedMetricList(entries: List<ExtendedMetric>, size: DashboardCardSize) {
    // Entries beyond the limit are dropped silently, so the order in which callers build the list
    // decides what stays visible.
    entries.take(if (size == DashboardCardSize.M) 3 else 6).forEach { entry ->
        Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                Text(entry.label, modifier = Modifier.weight(1f), color = UnraidTheme.colors.textSecondary, overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.bodySmall)
                Text(entry.value, color = UnraidTheme.colors.textPrimary, fontWeight = FontWeight.SemiBold, maxLines = 1, style = MaterialTheme.typography.bodySmall)
            }
            // A progress bar is drawn only for entries that carry a progress value.
            entry.progress?.let { HomeProgressBar(it) }
        }
    }
}

// Sizes a card may take given how much content it has, limited to the sizes the card supports.
fun dashboardCardAvailableSizes(
    card: DashboardCard,
    summary: DashboardSummary,
    dashboardUiState: DashboardUiState,
    arrayUiState: ArrayUiState,
    dockerUiState: DockerUiState,
    vmUiState: VmUiState,
    sharesUiState: SharesUiState,
): Set<DashboardCardSize> {
    // The content checks below can only narrow this set; sizes the card does not support are never
    // returned.
    val supported = card.supportedSizes()
    val availableByContent = when (card) {
        DashboardCard.CPU -> {
            val hasDetailedCpu = summary.cpuCoreUsagePercent.orEmpty().isNotEmpty() ||
                dashboardUiState.cpuTrendPoints.size >= 4
            // Per-core usage or at least four trend points counts as detailed CPU data, which
            // allows every size; otherwise only S and M are allowed.
            if (hasDetailedCpu) DashboardCardSize.entries.toSet() else sizes(DashboardCardSize.S, DashboardCardSize.M)
        }
        DashboardCard.MEMORY -> {
            if (dashboardUiState.memoryTrendPoints.size >= 4) DashboardCardSize.entries.toSet() else sizes(DashboardCardSize.S, DashboardCardSize.M)
        }
        DashboardCard.ARRAY -> {
            val diskCount = arrayUiState.summary?.disks.orEmpty().size
            // At least three disks unlock L; the array card is never offered S.
            if (diskCount >= 3) sizes(DashboardCardSize.M, DashboardCardSize.L) else sizes(DashboardCardSize.M)
        }
        DashboardCard.PARITY -> {
            if (arrayUiState.summary?.parityCheck?.running == true) DashboardCardSize.entries.toSet() else sizes(DashboardCardSize.S, DashboardCardSize.M)
        }
        DashboardCard.CACHE -> {
            val cacheDiskCount = arrayUiState.summary?.disks.orEmpty().count { it.type == ArrayDiskType.CACHE }
            if (cacheDiskCount >= 2) DashboardCardSize.entries.toSet() else sizes(DashboardCardSize.S, DashboardCardSize.M)
        }
        DashboardCard.UNASSIGNED -> {
            if (summary.assignableDisks.size >= 4) sizes(DashboardCardSize.M, DashboardCardSize.L) else sizes(DashboardCardSize.M)
        }
        DashboardCard.DOCKER -> {
            val containerCount = dockerUiState.summary?.containers.orEmpty().size
            if (containerCount >= 3) DashboardCardSize.entries.toSet() else sizes(DashboardCardSize.S, DashboardCardSize.M)
        }
        DashboardCard.VMS -> {
            val domainCount = vmUiState.summary?.domains.orEmpty().size
            if (domainCount >= 3) DashboardCardSize.entries.toSet() else sizes(DashboardCardSize.S, DashboardCardSize.M)
        }
        DashboardCard.SHARES -> {
            val shareCount = sharesUiState.summary?.shares.orEmpty().size
            if (shareCount >= 4) sizes(DashboardCardSize.M, DashboardCardSize.L) else sizes(DashboardCardSize.M)
        }
        DashboardCard.NETWORK_DASHBOARD -> {
            if (dashboardUiState.networkReceiveTrendPoints.size >= 4) DashboardCardSize.entries.toSet() else sizes(DashboardCardSize.S, DashboardCardSize.M)
        }
        DashboardCard.GPU -> {
            val metricCount = summary.webGuiSnapshot.gpuMetrics.maxOfOrNull { metric ->
                listOf(
                    metric.utilizationPercent,
                    metric.memoryUsagePercent,
                    metric.temperatureCelsius,
                    metric.powerWatts,
                    metric.fanPercent ?: metric.fanSpeedRpm,
                    metric.encoderPercent,
                    metric.decoderPercent,
                    metric.processCount,
                ).count { it != null }
            } ?: 0
            // GPU gets every size when the richest metric entry has at least three non-null
            // fields, or the GPU stats tile has three usable rows. Fan percent and fan RPM count
            // once, through the ?: choice.
            if (maxOf(
                    metricCount,
                    summary.customTileFor(DashboardCard.GPU_STATS)?.rows.orEmpty().count { row -> row.label.isNotBlank() && row.value.isNotBlank() },
                ) >= 3
            ) {
                DashboardCardSize.entries.toSet()
            } else {
                sizes(DashboardCardSize.S, DashboardCardSize.M)
            }
        }
        DashboardCard.GPU_STATS -> {
            // Tile lines and GPU temperature sensors are added together. For example, two lines
            // and two sensors make 4, which allows every size.
            val contentCount = lineCount(summary.customTileFor(card)) + summary.gpuTemperatureSensors().size
            if (contentCount >= 4) DashboardCardSize.entries.toSet() else sizes(DashboardCardSize.S, DashboardCardSize.M)
        }
        DashboardCard.BTOP -> {
            if (dashboardUiState.cpuTrendPoints.size >= 4) sizes(DashboardCardSize.M, DashboardCardSize.L) else sizes(DashboardCardSize.M)
        }
        DashboardCard.TAILSCALE -> {
            // Status rows are not counted as details, since the card shows them as its status
            // line.
            val detailCount = summary.customTileFor(card)?.rows.orEmpty().count { row ->
                row.label.isNotBlank() && row.value.isNotBlank() && !row.label.isTailscaleStatusLabel()
            }
            when {
                detailCount >= 2 -> sizes(DashboardCardSize.S, DashboardCardSize.M)
                summary.services.any { service -> service.name.contains("tailscale", ignoreCase = true) } -> sizes(DashboardCardSize.S)
                else -> sizes(DashboardCardSize.S)
            }
        }
        DashboardCard.FANS -> {
            if (summary.webGuiSnapshot.fanSpeedsRpm.size >= 3) sizes(DashboardCardSize.S, DashboardCardSize.M) else sizes(DashboardCardSize.S)
        }
        DashboardCard.USERS -> {
            if (summary.webGuiSnapshot.users.size >= 4) sizes(DashboardCardSize.M, DashboardCardSize.L) else sizes(DashboardCardSize.M)
        }
        DashboardCard.WIREGUARD -> {
            if (summary.webGuiSnapshot.wireGuardTunnels.size >= 2) sizes(DashboardCardSize.S, DashboardCardSize.M) else sizes(DashboardCardSize.S)
        }
        // LLM and Supla tiles never get L.
        DashboardCard.LLM_STATS, DashboardCard.SUPLA_POWER -> customTileSizes(
            tile = summary.customTileFor(card),
            allowSmall = true,
            allowLarge = false,
        )
        // These tiles never get S and get L only with at least four lines, as decided in
        // customTileSizes.
        DashboardCard.USER_SCRIPTS, DashboardCard.MEDIA_STREAMS -> customTileSizes(
            tile = summary.customTileFor(card),
            allowSmall = false,
            allowLarge = true,
        )
        DashboardCard.VM_RESOURCES -> customTileSizes(
            tile = summary.customTileFor(card),
            allowSmall = false,
            allowLarge = true,
        )
        DashboardCard.LOG_VIEWER -> {
            if (summary.systemLogFiles.size >= 5) sizes(DashboardCardSize.M, DashboardCardSize.L) else sizes(DashboardCardSize.M)
        }
        DashboardCard.SYSTEM_FILES -> {
            // At least four of the five system file groups are needed for L.
            if (systemFileMetricCount(summary, arrayUiState, dockerUiState) >= 4) sizes(DashboardCardSize.M, DashboardCardSize.L) else sizes(DashboardCardSize.M)
        }
        DashboardCard.DISK_VIEW -> {
            if (arrayUiState.summary?.disks.orEmpty().size >= 5) sizes(DashboardCardSize.M, DashboardCardSize.L) else sizes(DashboardCardSize.M)
        }
        else -> DashboardCardSize.entries.toSet()
    }
    // If the content sizes share nothing with the supported sizes, the first supported size in
    // iteration order is kept. For example, supported {M, L} with content {S} gives {M}.
    return supported.intersect(availableByContent).ifEmpty { supported.take(1).toSet() }
}

@Composable
private fun ExtendedTextRow(line: String) {
    // One line with an ellipsis, so a long tile line cannot push later rows out of the card.
    Text(
        text = line,
        modifier = Modifier.fillMaxWidth(),
        color = UnraidTheme.colors.textSecondary,
        style = MaterialTheme.typography.bodySmall,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * Decides whether a card has enough data to be shown. Any card not listed here returns false.
 */
internal fun dashboardCardHasExtendedData(
    card: DashboardCard,
    summary: DashboardSummary,
    arrayUiState: ArrayUiState,
    dockerUiState: DockerUiState
): Boolean =
    when (card) {
        // At least two of the five size groups must be present.
        DashboardCard.SYSTEM_FILES -> systemFileMetricCount(summary, arrayUiState, dockerUiState) >= 2
        // This checks the reported fan count only, not the speed list, so FansCardBody may still
        // reach its no-readings layout.
        DashboardCard.FANS -> summary.webGuiSnapshot.fanCount > 0
        DashboardCard.VM_RESOURCES -> summary.customTileFor(card) != null
        DashboardCard.USERS -> summary.webGuiSnapshot.users.isNotEmpty()
        DashboardCard.WIREGUARD -> summary.webGuiSnapshot.wireGuardTunnels.isNotEmpty()
        DashboardCard.TAILSCALE -> summary.customTileFor(card) != null || summary.services.any { it.name.contains("tailscale", ignoreCase = true) }
        // A matching tile is enough on its own. Without one, the card needs GPU sensors and an
        // installed plugin whose name contains any of "gpu", "nvidia" or "radeon".
        DashboardCard.GPU_STATS ->
            summary.customTileFor(card) != null ||
                (summary.gpuTemperatureSensors().isNotEmpty() && summary.hasAnyInstalledPlugin("gpu", "nvidia", "radeon"))
        DashboardCard.MEDIA_STREAMS,
        DashboardCard.USER_SCRIPTS,
        DashboardCard.LLM_STATS,
        DashboardCard.SUPLA_POWER -> summary.customTileFor(card) != null
        DashboardCard.LOG_VIEWER -> summary.systemLogFiles.isNotEmpty()
        // The card needs disks and either a matching tile or a plugin whose name contains both
        // "disk" and "location".
        DashboardCard.DISK_VIEW ->
            (arrayUiState.summary?.disks.orEmpty().isNotEmpty()) &&
                (summary.customTileFor(card) != null || summary.hasInstalledPlugin("disk", "location"))
        DashboardCard.NETWORK_DASHBOARD ->
            summary.networkMetrics.isNotEmpty() &&
                (summary.customTileFor(card) != null || summary.hasInstalledPlugin("system", "stats"))
        // The card needs a plugin named with "btop" and both CPU and memory percentages, since
        // BtopCardBody shows both.
        DashboardCard.BTOP ->
            summary.hasInstalledPlugin("btop") &&
                summary.cpuUsagePercent != null &&
                summary.memoryUsagePercent != null
        else -> false
    }

// Falls back to the largest available size not above the requested one, else the smallest available.
internal fun effectiveDashboardCardSize(
    requested: DashboardCardSize,
    available: Set<DashboardCardSize>
): DashboardCardSize =
    when {
        requested in available -> requested
        // The any check means maxByOrNull finds a size here. For example, requesting M with {S, L}
        // gives S, requesting S with {M, L} gives M, and an empty set returns the request
        // unchanged.
        available.any { it.ordinal <= requested.ordinal } ->
            available.filter { it.ordinal <= requested.ordinal }.maxByOrNull { it.ordinal }!!
        else -> available.minByOrNull { it.ordinal } ?: requested
    }

/**
 * Returns the first web GUI custom tile whose title and lines, lowercased, contain any keyword for
 * the card. Cards without keywords match nothing, and tile order decides which tile wins when
 * several match.
 */
internal fun DashboardSummary.customTileFor(card: DashboardCard): DashboardCustomTileSummary? {
    val keywords =
        when (card) {
            DashboardCard.VM_RESOURCES -> listOf("virtual machines usage", "vm usage", "虚拟机资源", "虚拟机使用")
            DashboardCard.TAILSCALE -> listOf("tailscale")
            DashboardCard.GPU_STATS -> listOf("gpu statistics", "gpu stats", "gpu 统计")
            DashboardCard.MEDIA_STREAMS -> listOf("media streams", "media stream", "媒体串流", "plex streams", "jellyfin streams")
            DashboardCard.USER_SCRIPTS -> listOf("user scripts", "用户脚本")
            DashboardCard.DISK_VIEW -> listOf("disk view", "disk location", "磁盘视图")
            DashboardCard.NETWORK_DASHBOARD -> listOf("network dashboard", "network stats", "网络面板")
            DashboardCard.BTOP -> listOf("btop")
            DashboardCard.LLM_STATS -> listOf("llm stats", "llm statistics")
            DashboardCard.SUPLA_POWER -> listOf("supla", "supla power", "supla 电力")
            else -> emptyList()
        }
    return webGuiSnapshot.customTiles.firstOrNull { tile ->
        val searchable = (tile.title + " " + tile.lines.joinToString(" ")).lowercase()
        keywords.any { keyword -> searchable.contains(keyword) }
    }
}

/**
 * Applies the same GPU test as GpuStatsCardBody, so availability and rendering agree on which
 * sensors count.
 */
internal fun DashboardSummary.gpuTemperatureSensors(): List<DashboardTemperatureSensorSummary> =
    temperatureSensors.filter { sensor ->
        sensor.type.contains("GPU", ignoreCase = true) || sensor.name.contains("GPU", ignoreCase = true)
    }

/**
 * Every token must appear in the same lowercased plugin name. For example, "Disk Location" matches
 * ("disk", "location"), while "Disk Tools" does not.
 */
private fun DashboardSummary.hasInstalledPlugin(vararg tokens: String): Boolean =
    installedPlugins.any { plugin ->
        val normalized = plugin.name.lowercase()
        tokens.all { token -> normalized.contains(token) }
    }

/**
 * Any one token is enough, unlike hasInstalledPlugin.
 */
private fun DashboardSummary.hasAnyInstalledPlugin(vararg tokens: String): Boolean =
    installedPlugins.any { plugin ->
        val normalized = plugin.name.lowercase()
        tokens.any { token -> normalized.contains(token) }
    }

/**
 * Counts how many of the five groups SystemFilesCardBody can show (boot disk, images, writable
 * layers, container logs, system logs), giving 0 to 5.
 */
private fun systemFileMetricCount(
    summary: DashboardSummary,
    arrayUiState: ArrayUiState,
    dockerUiState: DockerUiState
): Int {
    var count = 0
    if (arrayUiState.summary?.disks.orEmpty().any { it.type == ArrayDiskType.BOOT || it.type == ArrayDiskType.FLASH }) count++
    if (dockerUiState.summary?.containers.orEmpty().any { (it.sizeRootFsBytes ?: 0L) > 0L }) count++
    if (dockerUiState.summary?.containers.orEmpty().any { (it.sizeRwBytes ?: 0L) > 0L }) count++
    if (dockerUiState.summary?.containers.orEmpty().any { (it.sizeLogBytes ?: 0L) > 0L }) count++
    if (summary.systemLogFiles.any { it.sizeBytes > 0L }) count++
    return count
}

// Custom tiles always offer M; S only when allowed, L only when allowed and the tile has enough lines.
private fun customTileSizes(
    tile: DashboardCustomTileSummary?,
    allowSmall: Boolean,
    allowLarge: Boolean,
): Set<DashboardCardSize> {
    // Four or more lines unlock L when it is allowed. For example, five lines with allowSmall
    // false and allowLarge true give {M, L}.
    val lines = lineCount(tile)
    return buildSet {
        if (allowSmall) {
            add(DashboardCardSize.S)
        }
        add(DashboardCardSize.M)
        if (allowLarge && lines >= 4) {
            add(DashboardCardSize.L)
        }
    }
}

/**
 * Matches the whole trimmed, lowercased label against the listed values, not a substring, unlike
 * the device and role label tests.
 */
private fun String.isTailscaleStatusLabel(): Boolean {
    return when (trim().lowercase()) {
        "online", "status", "state", "\u5728\u7ebf", "\u72b6\u6001" -> true
        else -> false
    }
}

/**
 * A null value is not online.
 */
private fun String?.isTailscaleOnlineValue(): Boolean {
    return (this?.trim()?.lowercase() ?: "") in TAILSCALE_ONLINE_VALUES
}

/**
 * This is a substring match on the trimmed, lowercased label, so "Online devices" and "Machines"
 * both qualify.
 */
private fun String.isTailscaleDeviceCountLabel(): Boolean {
    return containsAnyToken(
        "device",
        "machine",
        "online",
        "\u8bbe\u5907",
        "\u8282\u70b9",
        "\u5728\u7ebf",
    )
}

/**
 * Both the receiver and the tokens are lowercased before the substring test; the receiver is also
 * trimmed.
 */
private fun String.containsAnyToken(vararg tokens: String): Boolean {
    val lowercase = trim().lowercase()
    return tokens.any { lowercase.contains(it.lowercase()) }
}

/**
 * Returns null when no slash pair is found or a captured number does not fit in an Int.
 */
private fun String.extractRatio(): Pair<Int, Int>? {
    val match = TAILSCALE_RATIO_REGEX.find(this) ?: return null
    val first = match.groupValues.getOrNull(1)?.toIntOrNull() ?: return null
    val second = match.groupValues.getOrNull(2)?.toIntOrNull() ?: return null
    return first to second
}

/**
 * A null tile counts as zero lines.
 */
private fun lineCount(tile: DashboardCustomTileSummary?): Int = tile?.lines?.size ?: 0

private fun sizes(vararg values: DashboardCardSize): Set<DashboardCardSize> = values.toSet()

/**
 * Returns null when used or total is missing or total is not positive. Otherwise it returns used
 * over total, clamped to 0..1, so 3 of 2 gives 1.0 and 1 of 4 gives 0.25.
 */
fun Long?.progressOf(total: Long?): Float? {
    val usedValue = this
    if (usedValue == null || total == null || total <= 0L) return null
    return (usedValue.toDouble() / total.toDouble()).toFloat().coerceIn(0f, 1f)
}

private fun String.leadingMetric(): String {
    // The match runs on the trimmed text and yields an empty string when the line does not start
    // with a number.
    return LEADING_METRIC_REGEX.find(trim())?.value.orEmpty()
}
