package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterItemStatus
import com.talmeza.shared.domain.appcenter.ApplicationCenterItemType
import org.junit.Assert.assertEquals
import org.junit.Test

class ApplicationCenterInstalledInventoryTest {
    private fun item(id: String, repository: String, name: String, type: ApplicationCenterItemType) =
        ApplicationCenterItem(id, name, "author", "", repository, null, type)

    @Test
    fun installedStatusMatchesByIdOrRepositoryAndNameWithinFamily() {
        val inventory = ApplicationCenterInstalledInventory(
            listOf(item("", "Repo", "Nvidia Driver", ApplicationCenterItemType.PLUGIN)),
        )
        // PLUGIN and DRIVER share a family; names compare case-insensitively.
        val driver = inventory.withInstalledStatus(item("x", "repo", "nvidia driver", ApplicationCenterItemType.DRIVER))
        assertEquals(setOf(ApplicationCenterItemStatus.INSTALLED), driver.statuses)
        // A Docker app of the same repository and name is another family.
        val docker = inventory.withInstalledStatus(item("y", "repo", "nvidia driver", ApplicationCenterItemType.DOCKER))
        assertEquals(emptySet<ApplicationCenterItemStatus>(), docker.statuses)
    }
}
