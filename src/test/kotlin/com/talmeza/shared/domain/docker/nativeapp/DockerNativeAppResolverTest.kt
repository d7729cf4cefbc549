package com.talmeza.shared.domain.docker.nativeapp

import org.junit.Assert.assertEquals
import org.junit.Test

class DockerNativeAppResolverTest {
    @Test
    fun imageRepositoryDropsDigestAndTagButKeepsRegistryPort() {
        assertEquals("registry:5000/app", normalizeDockerImageRepository(" Registry:5000/App:1.2@sha256:x "))
        assertEquals("registry:5000/app", normalizeDockerImageRepository("registry:5000/app"))
        assertEquals("jellyfin/jellyfin", normalizeDockerImageRepository("jellyfin/jellyfin:latest"))
        assertEquals("lscr.io/linuxserver/plex", normalizeDockerImageRepository("lscr.io/linuxserver/plex"))
    }
}
