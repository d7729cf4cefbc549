/*
 * Pairs an image source string with a tag that may be null.
 */
package com.talmeza.shared.data.dockercompose

internal data class DockerImageReference(val source: String, val tag: String?)
