package com.talmeza.shared.data.repository

import com.talmeza.shared.data.dockercompose.DockerComposeTaskParser
import com.talmeza.shared.data.dockercompose.DockerComposeTaskPayload
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskResult

// Bound reference to DockerComposeTaskParser.parseResult.
internal class DockerComposeRepositoryImplTaskResultParser(
    private val receiver: Any,
) : (String) -> DockerComposeTaskPayload<DockerComposeTaskResult?> {
    /**
     * The receiver is typed Any, so a wrong receiver fails only at this cast, on the first
     * invocation.
     */
    override fun invoke(raw: String): DockerComposeTaskPayload<DockerComposeTaskResult?> {
        return (receiver as DockerComposeTaskParser).parseResult(raw)
    }
}
