/*
 * Three labels for the kind of a CPU thread: primary, hyper-thread or unknown.
 */
package com.talmeza.shared.domain.docker

enum class DockerCpuThreadKind {
    PRIMARY,
    HYPER_THREAD,
    UNKNOWN
}
