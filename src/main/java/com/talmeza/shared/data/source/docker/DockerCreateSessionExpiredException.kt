/*
 * Signals that the WebGUI answered with its login page, not data.
 */
package com.talmeza.shared.data.source.docker

class DockerCreateSessionExpiredException : IllegalStateException()
