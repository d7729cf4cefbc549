package cn.garlerix.mafeiuk.composeapp.ui.appcenter

internal enum class ApplicationCenterRootTab {
    DISCOVER,
    CATEGORIES,
    SEARCH,
    MY,
}
