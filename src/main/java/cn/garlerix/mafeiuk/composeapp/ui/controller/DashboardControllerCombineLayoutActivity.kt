package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.domain.dashboard.DashboardLayoutSettings

// Combines the layout, screen activity and Web GUI credential state into one value.
internal class DashboardControllerCombineLayoutActivity :
    suspend (DashboardLayoutSettings, Boolean, WebGuiCredentialUiState) -> DashboardLayoutActivity {

    /**
     * Used as a combine transform so any change in layout, screen activity or credentials produces
     * a fresh value.
     */
    override suspend fun invoke(
        layout: DashboardLayoutSettings,
        isScreenActive: Boolean,
        webGuiState: WebGuiCredentialUiState,
    ): DashboardLayoutActivity =
        DashboardLayoutActivity(
            layout = layout,
            isScreenActive = isScreenActive,
            webGuiCredentialState = webGuiState,
        )
}
