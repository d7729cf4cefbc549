package cn.garlerix.mafeiuk.composeapp

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterWorkspaceLiquidOverlays
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterWorkspacePresentationState
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterWorkspaceUiState
import com.kyant.backdrop.Backdrop
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace

// Application center route content: lays out the workspace overlays at the top and bottom
// of the box, inside the navigation padding.
@Composable
private fun BoxScope.androidNativeNavigationApp12Content(
    workspace: ApplicationCenterWorkspace,
    presentationState: ApplicationCenterWorkspacePresentationState,
    applicationCenterRuntime: CommonFeaturePageRuntime,
    workspaceState: State<ApplicationCenterWorkspaceUiState>,
    backdrop: Backdrop,
    navigationPadding: PaddingValues
) {
            // Reading the value here makes this content recompose whenever the workspace UI state
            // changes.
            val workspaceUiState = workspaceState.value
            // Each bound reference is remembered, keyed on the runtime, so recompositions reuse
            // the same callback instance; a different runtime instance produces new references
            // bound to it.
            val openCategoryPicker = remember(applicationCenterRuntime) { applicationCenterRuntime::openCategoryPicker }
            val dismissCategoryPicker = remember(applicationCenterRuntime) { applicationCenterRuntime::dismissCategoryPicker }
            val selectCategory = remember(applicationCenterRuntime) { applicationCenterRuntime::selectCategory }
            val clearSearch = remember(applicationCenterRuntime) { applicationCenterRuntime::clearSearch }
            val onSearchQueryChanged = remember(applicationCenterRuntime) { applicationCenterRuntime::onSearchQueryChanged }
            // The top overlay sits 12dp below the navigation's top inset and the bottom one 16dp
            // above its bottom inset; for example, a 24dp top inset gives 36dp of top padding.
            ApplicationCenterWorkspaceLiquidOverlays(
                workspaceUiState,
                workspace,
                presentationState,
                openCategoryPicker,
                dismissCategoryPicker,
                selectCategory,
                clearSearch,
                onSearchQueryChanged,
                Modifier
                    .align(Alignment.TopCenter)
                    .padding(horizontal = 20.dp)
                    .padding(top = navigationPadding.calculateTopPadding() + 12.dp),
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 16.dp)
                    .padding(bottom = navigationPadding.calculateBottomPadding() + 16.dp)
            )
}
