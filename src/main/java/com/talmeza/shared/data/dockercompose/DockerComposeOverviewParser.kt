/*
 * Turns a JSON body into a domain overview tied to one profile.
 */
package com.talmeza.shared.data.dockercompose

import com.talmeza.shared.domain.dockercompose.DockerComposeOverview
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * By default, unknown JSON keys are skipped rather than failing.
 */
class DockerComposeOverviewParser(
    private val json: Json = Json { ignoreUnknownKeys = true },
) {
    fun parse(
        profileId: String,
        body: String,
    ): DockerComposeOverview? =
        runCatching {
            json.decodeFromString<DockerComposeOverviewDto>(body).toDomain(profileId)
        }.getOrNull()
}
