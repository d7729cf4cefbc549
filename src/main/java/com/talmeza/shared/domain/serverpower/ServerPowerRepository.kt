/*
 * Declares one suspending call that requests a power action for a profile id and reports the
 * outcome as an AppResult<Unit>.
 */
package com.talmeza.shared.domain.serverpower

import com.talmeza.shared.common.model.AppResult

interface ServerPowerRepository {
    suspend fun requestAction(
        profileId: String,
        action: ServerPowerAction,
    ): AppResult<Unit>
}
