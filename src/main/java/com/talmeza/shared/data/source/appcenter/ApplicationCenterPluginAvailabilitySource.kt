/*
 * Suspending check for whether community applications are installed, returned as AppResult.
 */
package com.talmeza.shared.data.source.appcenter

import com.talmeza.shared.common.model.AppResult

interface ApplicationCenterPluginAvailabilitySource {
    suspend fun isCommunityApplicationsInstalled(): AppResult<Boolean>
}
