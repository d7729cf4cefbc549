/*
 * Adapts draft ports to Kotlin's lazy Grouping, so operations such as eachCount read straight from
 * the source.
 */
package com.talmeza.shared.domain.docker.usecase

import com.talmeza.shared.domain.docker.usecase.ValidateDockerCreateDraftUseCase.DockerDraftPort
import kotlin.collections.Grouping

// Groups ports by their host port and protocol.
internal class ValidateDockerCreateDraftUseCaseHostPortGrouping(
    private val source: Iterable<DockerDraftPort>,
) : Grouping<DockerDraftPort, Pair<Int?, String>> {
    override fun sourceIterator(): Iterator<DockerDraftPort> = source.iterator()
    /**
     * Ports with a null host port share one key for each protocol, and protocol case matters, so
     * "tcp" and "TCP" stay apart.
     */
    override fun keyOf(element: DockerDraftPort): Pair<Int?, String> = element.hostPort to element.protocol
}
