package com.talmeza.shared.data.parser

/**
 * Pairs an optional boolean mutation result with its reported error messages.
 */
data class DockerBooleanMutationPayload(
    val value: Boolean?,
    val errors: List<String>,
)
