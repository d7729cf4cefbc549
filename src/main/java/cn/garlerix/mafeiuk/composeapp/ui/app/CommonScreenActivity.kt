/*
 * Turns the app's foreground status, the current section and the visible dashboard cards into
 * on/off switches for each background data source on a ScreenActivityController. On Home, the
 * composable applies this mapping twice: first without the secondary cards, then, after a short
 * delay, with all of them. Each call sets all seven switches it touches, so the latest call fully
 * decides the state.
 */
package cn.garlerix.mafeiuk.composeapp.ui.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection

import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardLayoutSettings

import kotlinx.coroutines.delay

/**
 * These are the cards whose visibility on Home keeps the array source active.
 */
private val ARRAY_DASHBOARD_CARDS = setOf(
    DashboardCard.ARRAY,
    DashboardCard.PARITY,
    DashboardCard.CACHE,
    DashboardCard.BOOT,
    DashboardCard.DISK_HEALTH,
    DashboardCard.DISK_VIEW,
    DashboardCard.SYSTEM_FILES,
    DashboardCard.MEMORY,
)

/**
 * These cards keep the Docker source active on Home. SYSTEM_FILES and MEMORY are in both sets, so
 * either one turns on both sources.
 */
private val DOCKER_DASHBOARD_CARDS = setOf(
    DashboardCard.DOCKER,
    DashboardCard.SYSTEM_FILES,
    DashboardCard.MEMORY,
)

/**
 * This is the union of both sets plus SHARES and VMS, with the shared cards counted once. Data for
 * these cards is deferred.
 */
private val HOME_SECONDARY_DATA_CARDS = ARRAY_DASHBOARD_CARDS + DOCKER_DASHBOARD_CARDS + setOf(
    DashboardCard.SHARES,
    DashboardCard.VMS,
)

private const val HOME_SECONDARY_DATA_SOURCE_DELAY_MILLIS = 180L

/**
 * 中文说明：控制具备页面生命周期的后台数据源，只有匹配页面在前台时才会激活。
 * 此处通过延迟把仅用于首页展示的次级数据让到关键页面渲染之后。
 */
@Composable
internal fun BindCommonScreenActivity(
    isAppInForeground: Boolean,
    currentSection: AppSection?,
    controller: ScreenActivityController,
    visibleDashboardCards: Set<DashboardCard> = DashboardLayoutSettings.DEFAULT_VISIBLE_CARDS,
) {
    // Any key change restarts the effect and cancels a pending delay, so a stale second pass never
    // runs after the inputs have moved on.
    LaunchedEffect(isAppInForeground, currentSection, controller, visibleDashboardCards) {
        val showsHomeInForeground = isAppInForeground && currentSection == AppSection.Home
        val hasSecondaryHomeData =
            showsHomeInForeground && visibleDashboardCards.any { it in HOME_SECONDARY_DATA_CARDS }
        if (hasSecondaryHomeData) {
            // Example: Home is in the foreground with the cards {ARRAY, SHARES}. This pass sees no
            // cards, so only the dashboard source turns on. 180 ms later, the final pass also
            // enables the array and shares sources.
            updateCommonScreenActivity(
                isAppInForeground = true,
                currentSection = currentSection,
                controller = controller,
                visibleDashboardCards = visibleDashboardCards - HOME_SECONDARY_DATA_CARDS,
            )
            delay(HOME_SECONDARY_DATA_SOURCE_DELAY_MILLIS)
        }
        // Outside Home or in the background, this is the only pass, and it always sets the final
        // state.
        updateCommonScreenActivity(
            isAppInForeground = isAppInForeground,
            currentSection = currentSection,
            controller = controller,
            visibleDashboardCards = visibleDashboardCards,
        )
    }
}

internal fun updateCommonScreenActivity(
    isAppInForeground: Boolean,
    currentSection: AppSection?,
    controller: ScreenActivityController,
    visibleDashboardCards: Set<DashboardCard> = DashboardLayoutSettings.DEFAULT_VISIBLE_CARDS,
) {
    controller.setDashboardActive(isAppInForeground && currentSection == AppSection.Home)
    controller.setArrayActive(
        isAppInForeground && (
            currentSection == AppSection.Array ||
                currentSection == AppSection.Home && visibleDashboardCards.any { it in ARRAY_DASHBOARD_CARDS }
            ),
    )
    controller.setSharesActive(
        isAppInForeground && (
            currentSection == AppSection.Shares ||
                currentSection == AppSection.Home && DashboardCard.SHARES in visibleDashboardCards
            ),
    )
    controller.setDockerActive(
        isAppInForeground && (
            currentSection == AppSection.Docker ||
                currentSection == AppSection.Home && visibleDashboardCards.any { it in DOCKER_DASHBOARD_CARDS }
            ),
    )
    controller.setDockerStatsActive(isAppInForeground && currentSection == AppSection.Docker)
    controller.setNotificationsActive(isAppInForeground && currentSection == AppSection.Notifications)
    controller.setVmsActive(
        isAppInForeground && (
            currentSection == AppSection.Vms ||
                currentSection == AppSection.Home && DashboardCard.VMS in visibleDashboardCards
            ),
    )
}
