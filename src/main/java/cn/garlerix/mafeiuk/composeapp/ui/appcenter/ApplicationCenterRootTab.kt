package cn.garlerix.mafeiuk.composeapp.ui.appcenter

/**
 * The four root tabs of the application center.
 */
enum class ApplicationCenterRootTab {
    DISCOVER,
    CATEGORIES,
    SEARCH,
    MY,
}
