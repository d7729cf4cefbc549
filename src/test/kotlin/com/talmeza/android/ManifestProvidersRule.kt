package com.talmeza.android

import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric

/**
 * Robolectric does not start the manifest's content providers as a device does at launch: this
 * starts the compose resources' context provider before the app's first screen reads a resource.
 */
class ManifestProvidersRule : ExternalResource() {
    override fun before() {
        Robolectric.setupContentProvider(
            AndroidContextProvider::class.java,
            "${BuildConfig.APPLICATION_ID}.resources.AndroidContextProvider",
        )
    }
}
