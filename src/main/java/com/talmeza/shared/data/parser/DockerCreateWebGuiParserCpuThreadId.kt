package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.docker.DockerCpuThread

// Selects the id of a CPU thread.
internal object DockerCreateWebGuiParserCpuThreadId : (DockerCpuThread) -> String {
    /**
     * Maps a thread to its id so selected threads can be compared or joined by id.
     */
    override fun invoke(thread: DockerCpuThread): String = thread.id
}
