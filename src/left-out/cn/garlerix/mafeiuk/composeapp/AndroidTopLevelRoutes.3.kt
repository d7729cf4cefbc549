/*
 * Renders the Android top-level navigation pages and picks which screen section fills each page.
 * AndroidTopLevelRouteContent builds the page list from the sanitized bottom-navigation settings.
 * It hands that list to AndroidPersistentTopLevelPages, which composes a page the first time it is
 * selected and keeps it composed afterwards. Each page is wrapped in a SaveableStateProvider keyed
 * by its route, so saved UI state survives page switches. Every section gets the compact width
 * class and the shared content padding, and all navigation and confirmation callbacks lead back to
 * the same NavHostController and confirmation handlers.
 */
package cn.garlerix.mafeiuk.composeapp

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.controller.VmConsoleWebGuiResolver
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.navigation.toAppSection
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardEditChromeState
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardEditCommand
import kotlinx.coroutines.CoroutineScope

/**
 * Maps each bottom-navigation destination to its screen composable and routes that screen's
 * callbacks into navigation, web-console launching or action confirmation.
 */
@Composable
internal fun AndroidTopLevelRouteContent(
  appState: CommonAppState,
  section: AppSection,
  navigationContentPadding: PaddingValues,
  saveableStateHolder: SaveableStateHolder,
  actionSource: CommonAppActionSource,
  navController: NavHostController,
  shellRoute: String,
  shortcutLabels: Map<String, String>,
  coroutineScope: CoroutineScope,
  homeEditCommand: HomeDashboardEditCommand?,
  vmConsoleResolver: VmConsoleWebGuiResolver,
  onHomeEditChromeStateChanged: ((HomeDashboardEditChromeState) -> Unit)?,
  onRequestActionConfirmation: (ControllerActionSpec) -> Unit,
  openActionConfirmation: (String, ControllerActionConfirmationOptions?) -> Unit,
) {
  // Only the destinations that survive sanitizing become pages, so a section left out here is
  // never composed, even when it is the selected one.
  val sections = appState.bottomNavigationSettings.sanitized().destinations.map { it.toAppSection() }
  AndroidPersistentTopLevelPages(
    sections = sections,
    selectedSection = section,
  ) { pageSection ->
    saveableStateHolder.SaveableStateProvider(pageSection.route) {
      AndroidScaffoldBody(modifier = Modifier.fillMaxSize()) {
        // Branches on pageSection, the page being drawn, not on the selected section, because
        // non-selected pages are also composed by AndroidPersistentTopLevelPages.
        when (pageSection) {
          // Overview is the only section given an activity flag; it compares the selected section
          // because this page stays composed while another one is shown.
          AppSection.OVERVIEW -> HomeDashboardSection(
            appState = appState,
            isActive = section == AppSection.OVERVIEW,
            actionSource = actionSource,
            onNavigate = navController::navigate,
            shortcutLabels = shortcutLabels,
            windowKind = WindowWidthSizeClass.Compact,
            contentPadding = navigationContentPadding,
            editCommand = homeEditCommand,
            onEditChromeStateChanged = onHomeEditChromeStateChanged,
            onRequestActionConfirmation = {
              onRequestActionConfirmation(it)
            },
          )

          AppSection.DIAGNOSTICS -> DiagnosticsSection(
            appState = appState,
            actionSource = actionSource,
            nodeRoute = shellRoute,
            shortcutLabels = shortcutLabels,
            windowKind = WindowWidthSizeClass.Compact,
            contentPadding = navigationContentPadding,
            onRequestActionConfirmation = {
              onRequestActionConfirmation(it)
            },
          )

          // Controller opens node details by building a route from the id, so node id 7 navigates
          // to "node/7". Its action callback drops the second argument and passes no confirmation
          // options.
          AppSection.CONTROLLER -> ControllerSection(
            appState = appState,
            actionSource = actionSource,
            openNodeDetail = { nodeId ->
              navController.navigate("node/$nodeId") {
                // Keeps repeated taps on the same node from stacking a second copy of that
                // destination when it is already on top of the back stack.
                launchSingleTop = true
              }
            },
            openNodeAction = { route, _ ->
              openActionConfirmation(route, null)
              Unit
            },
            nodeRoute = shellRoute,
            shortcutLabels = shortcutLabels,
            windowKind = WindowWidthSizeClass.Compact,
            contentPadding = navigationContentPadding,
            vmConsoleResolver = vmConsoleResolver,
            onRequestActionConfirmation = onRequestActionConfirmation,
          )

          // Groups and Users launch the web console for appState.effectiveSelectedNodeId, not for
          // the shellRoute given to the other sections, and pass the shared coroutine scope and
          // resolver along.
          AppSection.GROUPS -> GroupsSection(
            appState = appState,
            actionSource = actionSource,
            nodeRoute = shellRoute,
            shortcutLabels = shortcutLabels,
            windowKind = WindowWidthSizeClass.Compact,
            contentPadding = navigationContentPadding,
            onNavigate = navController::navigate,
            onRequestActionConfirmation = {
              onRequestActionConfirmation(it)
            },
            onLaunchWebConsole = { target ->
              openAndroidWebConsole(
                navController = navController,
                coroutineScope = coroutineScope,
                appState = appState,
                actionSource = actionSource,
                nodeId = appState.effectiveSelectedNodeId,
                target = target,
                resolver = vmConsoleResolver,
              )
            },
          )

          // Uses the same web-console launch path as Groups, with identical arguments.
          AppSection.USERS -> UsersSection(
            appState = appState,
            actionSource = actionSource,
            nodeRoute = shellRoute,
            shortcutLabels = shortcutLabels,
            windowKind = WindowWidthSizeClass.Compact,
            contentPadding = navigationContentPadding,
            onNavigate = navController::navigate,
            onRequestActionConfirmation = {
              onRequestActionConfirmation(it)
            },
            onLaunchWebConsole = { target ->
              openAndroidWebConsole(
                navController = navController,
                coroutineScope = coroutineScope,
                appState = appState,
                actionSource = actionSource,
                nodeId = appState.effectiveSelectedNodeId,
                target = target,
                resolver = vmConsoleResolver,
              )
            },
          )

          AppSection.BACKUPS -> BackupsSection(
            appState = appState,
            actionSource = actionSource,
            nodeRoute = shellRoute,
            shortcutLabels = shortcutLabels,
            windowKind = WindowWidthSizeClass.Compact,
            contentPadding = navigationContentPadding,
            onRequestActionConfirmation = {
              onRequestActionConfirmation(it)
            },
          )

          AppSection.LOGS -> LogsSection(
            appState = appState,
            actionSource = actionSource,
            nodeRoute = shellRoute,
            shortcutLabels = shortcutLabels,
            windowKind = WindowWidthSizeClass.Compact,
            contentPadding = navigationContentPadding,
            onRequestActionConfirmation = {
              onRequestActionConfirmation(it)
            },
          )

          AppSection.CONFIG -> ConfigSection(
            appState = appState,
            actionSource = actionSource,
            nodeRoute = shellRoute,
            shortcutLabels = shortcutLabels,
            windowKind = WindowWidthSizeClass.Compact,
            contentPadding = navigationContentPadding,
            onRequestActionConfirmation = {
              onRequestActionConfirmation(it)
            },
          )

          // Settings and Manage both render MoreSection, so the two destinations show the same
          // content.
          AppSection.SETTINGS,
          AppSection.MANAGE,
          -> {
            // Reads the platform flags from the composition local at this point, so MoreSection
            // gets the values of the nearest provider above this composable.
            val meta = LocalPlatformMeta.current
            MoreSection(
              appState = appState,
              isRealizeide = meta.isRealizeideMode,
              screenshotMode = meta.screenshotMode,
              simulatedStartupAnimation = meta.simulatedStartupAnimation,
              simulatedUpdateFlow = meta.simulatedUpdateFlow,
              shortcutLabels = shortcutLabels,
              contentPadding = navigationContentPadding,
              onNavigate = navController::navigate,
              openNodeAction = openActionConfirmation,
            )
          }
        }
      }
    }
  }
}

/**
 * Keeps every top-level page that has been visited composed and places only the selected one. A
 * page is added on first selection and is dropped only when it leaves the sections list.
 */
@Composable
fun AndroidPersistentTopLevelPages(
  sections: List<AppSection>,
  selectedSection: AppSection,
  content: @Composable (AppSection) -> Unit,
) {
  // Keyed on sections, so a new list starts the set over. The set starts with the selected section
  // and the first section, keeping only those present in the list. For example, sections
  // [OVERVIEW, LOGS] with CONFIG selected starts as {OVERVIEW}. With an empty list it starts
  // empty.
  val loadedSections = rememberSaveable(sections) {
    mutableStateOf(
      setOf(
        selectedSection,
        sections.firstOrNull() ?: AppSection.OVERVIEW,
      ).filterTo(mutableSetOf()) { it in sections },
    )
  }

  // Runs after each composition in which the selection or the list has changed. It drops loaded
  // pages that are no longer in sections, then adds the selected one. The selected section is
  // added even when it is not in the list, but the loop below iterates sections only, so such an
  // entry is never drawn.
  LaunchedEffect(selectedSection, sections) {
    loadedSections.value = loadedSections.value
      .filterTo(mutableSetOf()) { it in sections }
      .apply { add(selectedSection) }
  }

  // All loaded pages are stacked in one full-size Box, in the order of sections.
  Box(modifier = Modifier.fillMaxSize()) {
    // Pages that have never been selected are skipped, which keeps their content from composing
    // until first use.
    sections.forEach { entrySection ->
      if (entrySection !in loadedSections.value) return@forEach
      val selected = entrySection == selectedSection
      // Each page is still measured with the incoming constraints and reports its full size, so
      // switching pages only changes placement and does not rebuild the page.
      Box(
        modifier = Modifier.fillMaxSize().layout { measurable, constraints ->
          val placeable = measurable.measure(constraints)
          layout(placeable.width, placeable.height) {
            if (selected) placeable.place(0, 0)
          }
        },
      ) {
        // Every loaded page runs the real content lambda and stays composed; only the selected
        // page is placed, so the others are neither drawn nor reachable by touch.
        content(entrySection)
      }
    }
  }
}
