/*
 * Signals that a requested container cannot be matched for editing.
 */
package com.talmeza.shared.data.source.docker

class DockerContainerNotEditableException : IllegalStateException()
