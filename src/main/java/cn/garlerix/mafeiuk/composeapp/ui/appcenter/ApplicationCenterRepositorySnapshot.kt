package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import com.talmeza.shared.domain.appcenter.ApplicationCenterRepositoryPage

/**
 * Pairs a repository page with the query string it belongs to.
 */
internal data class ApplicationCenterRepositorySnapshot(
    val query: String,
    val page: ApplicationCenterRepositoryPage,
)
