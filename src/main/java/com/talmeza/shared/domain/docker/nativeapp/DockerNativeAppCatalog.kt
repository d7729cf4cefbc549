/*
 * Holds a fixed list of native app definitions. Each definition pairs a catalog id with a set of
 * container image repository strings, a launch capability and a launch strategy. The object only
 * stores this data, so any lookup against the repository sets happens in its callers. One
 * repository string can appear in several definitions, so a single container image may correspond
 * to more than one app. List order is the only ordering the catalog provides.
 */
package com.talmeza.shared.domain.docker.nativeapp

/**
 * As a Kotlin object, the list is built once on first access and the same instance is shared by
 * all readers. listOf returns a read-only List, so callers cannot add or remove entries through
 * this property.
 */
object DockerNativeAppCatalog {
    /**
     * Seven definitions. All use OPEN_APP_ONLY. Only mafei uses OPEN_LINK, and the other six use
     * DIRECT_ABILITY. Registry-prefixed and unprefixed forms of a repository are listed
     * separately, for example lscr.io/linuxserver/plex and linuxserver/plex, so an exact string
     * comparison needs each variant present. For example, lscr.io/linuxserver/jellyfin appears in
     * five sets, so a container with that image lines up with mafei, hos-player, fishplayer,
     * flymby and finvideo.
     */
    val entries: List<DockerNativeAppDefinition> = listOf(
        DockerNativeAppDefinition(
            catalogId = "mt-photos",
            imageRepositories = setOf(
                "registry.cn-hangzhou.aliyuncs.com/mtphotos/mt-photos",
                "mtphotos/mt-photos",
            ),
            capability = NativeAppLaunchCapability.OPEN_APP_ONLY,
            launchStrategy = NativeAppLaunchStrategy.DIRECT_ABILITY,
        ),
        DockerNativeAppDefinition(
            catalogId = "mafei",
            imageRepositories = setOf(
                "lscr.io/linuxserver/jellyfin",
                "linuxserver/jellyfin",
                "jellyfin/jellyfin",
            ),
            capability = NativeAppLaunchCapability.OPEN_APP_ONLY,
            launchStrategy = NativeAppLaunchStrategy.OPEN_LINK,
        ),
        DockerNativeAppDefinition(
            catalogId = "hos-player",
            imageRepositories = setOf(
                "lscr.io/linuxserver/jellyfin",
                "linuxserver/jellyfin",
                "jellyfin/jellyfin",
                "emby/embyserver",
                "lscr.io/linuxserver/emby",
                "linuxserver/emby",
                "plexinc/pms-docker",
                "lscr.io/linuxserver/plex",
                "linuxserver/plex",
            ),
            capability = NativeAppLaunchCapability.OPEN_APP_ONLY,
            launchStrategy = NativeAppLaunchStrategy.DIRECT_ABILITY,
        ),
        DockerNativeAppDefinition(
            catalogId = "alist-player",
            imageRepositories = setOf(
                "xhofe/alist",
                "openlistteam/openlist",
                "ghcr.io/openlistteam/openlist-git",
            ),
            capability = NativeAppLaunchCapability.OPEN_APP_ONLY,
            launchStrategy = NativeAppLaunchStrategy.DIRECT_ABILITY,
        ),
        DockerNativeAppDefinition(
            catalogId = "fishplayer",
            imageRepositories = setOf(
                "lscr.io/linuxserver/jellyfin",
                "linuxserver/jellyfin",
                "jellyfin/jellyfin",
                "emby/embyserver",
                "lscr.io/linuxserver/emby",
                "linuxserver/emby",
                "xhofe/alist",
                "openlistteam/openlist",
                "ghcr.io/openlistteam/openlist-git",
            ),
            capability = NativeAppLaunchCapability.OPEN_APP_ONLY,
            launchStrategy = NativeAppLaunchStrategy.DIRECT_ABILITY,
        ),
        DockerNativeAppDefinition(
            catalogId = "flymby",
            imageRepositories = setOf(
                "lscr.io/linuxserver/jellyfin",
                "linuxserver/jellyfin",
                "jellyfin/jellyfin",
                "emby/embyserver",
                "lscr.io/linuxserver/emby",
                "linuxserver/emby",
                "deluan/navidrome",
                "ghcr.io/advplyr/audiobookshelf",
                "binhex/arch-subsonic",
                "lscr.io/linuxserver/subsonic",
                "linuxserver/subsonic",
            ),
            capability = NativeAppLaunchCapability.OPEN_APP_ONLY,
            launchStrategy = NativeAppLaunchStrategy.DIRECT_ABILITY,
        ),
        DockerNativeAppDefinition(
            catalogId = "finvideo",
            imageRepositories = setOf(
                "lscr.io/linuxserver/jellyfin",
                "linuxserver/jellyfin",
                "jellyfin/jellyfin",
                "emby/embyserver",
                "lscr.io/linuxserver/emby",
                "linuxserver/emby",
                "plexinc/pms-docker",
                "lscr.io/linuxserver/plex",
                "linuxserver/plex",
            ),
            capability = NativeAppLaunchCapability.OPEN_APP_ONLY,
            launchStrategy = NativeAppLaunchStrategy.DIRECT_ABILITY,
        ),
    )
}
