package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.appcenter.ApplicationCenterDiscover
import com.talmeza.shared.domain.appcenter.ApplicationCenterDiscoverSection
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterItemType
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceFilter

private fun ApplicationCenterWorkspaceFilter.toWireValue(): String? =
    when (this) {
        // ALL maps to null, meaning no filter value is sent.
        ApplicationCenterWorkspaceFilter.ALL -> null
        ApplicationCenterWorkspaceFilter.DOCKER -> "docker"
        ApplicationCenterWorkspaceFilter.PLUGIN -> "plugins"
    }

private fun ApplicationCenterDiscover.withInstalledStatuses(
    installedInventory: ApplicationCenterInstalledInventory,
): ApplicationCenterDiscover =
    copy(
        sections = sections.map { section ->
            section.copy(
                items = section.items.map(installedInventory::withInstalledStatus),
            )
        },
    )

private fun ApplicationCenterItem.matchesCatalogItem(catalogItem: ApplicationCenterItem): Boolean {
    // A blank id never counts as a match, so two items with empty ids fall through to the
    // repository and name check.
    if (id.isNotBlank() && id == catalogItem.id) {
        return true
    }

    if (!sharesApplicationCenterInstallFamily(catalogItem)) {
        return false
    }

    // Items without both a repository and a name cannot be matched except by id.
    val installedRepositoryAndName = repositoryAndNameKey() ?: return false
    return installedRepositoryAndName == catalogItem.repositoryAndNameKey()
}

private fun ApplicationCenterItem.sharesApplicationCenterInstallFamily(
    other: ApplicationCenterItem,
): Boolean {
    if (type == other.type) {
        return true
    }

    // PLUGIN and DRIVER are treated as one family, so a plugin can match a driver entry.
    val pluginFamily = setOf(ApplicationCenterItemType.PLUGIN, ApplicationCenterItemType.DRIVER)
    return type in pluginFamily && other.type in pluginFamily
}

private fun ApplicationCenterItem.repositoryAndNameKey(): String? {
    val normalizedRepository = repository.trim().lowercase()
    val normalizedName = name.trim().lowercase()
    if (normalizedRepository.isBlank() || normalizedName.isBlank()) {
        return null
    }
    // The NUL separator keeps keys distinct: repository "a b" with name "c" differs from
    // repository "a" with name "b c".
    return "$normalizedRepository\u0000$normalizedName"
}

private const val MAX_COMMUNITY_APPLICATIONS_TAB_ID_LENGTH = 64
private const val COMMUNITY_APPLICATIONS_BOOTSTRAP_TIMEOUT_MILLIS = 720_000L
private const val INSTALLED_INVENTORY_PAGE_SIZE = 48
private const val MAX_INSTALLED_INVENTORY_PAGES = 128
private val COMMUNITY_APPLICATIONS_FEED_CHECK_EXEMPT_ACTIONS =
    setOf("registerTab", "force_update", "force_update_skip")
