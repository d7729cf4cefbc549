package cn.garlerix.mafeiuk.composeapp.ui.screens

/**
 * Maximum number of bytes read from a picked file: 2 MiB plus one byte.
 */
internal const val DASHBOARD_CASE_MODEL_PICK_READ_LIMIT: Int = (2 * 1024 * 1024) + 1

/**
 * Starts a platform file pick for custom case model artwork.
 */
internal fun interface DashboardCaseModelPicker {
    fun launch()
}
