/*
 * Contract for posting form fields under a request context.
 */
package com.talmeza.shared.data.source.appcenter

import com.talmeza.shared.common.model.AppResult

interface CommunityApplicationsRemoteDataSource {
    /**
     * Fields as a list of pairs can carry repeated keys in their given order.
     */
    suspend fun post(
        context: CommunityApplicationsRequestContext,
        fields: List<Pair<String, String>>,
        requestTimeoutMillis: Long? = null,
    ): AppResult<CommunityApplicationsRemoteResponse>
}
