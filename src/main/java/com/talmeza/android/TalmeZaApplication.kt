/*
 * Application subclass that builds one app host controller when the process starts, in onCreate,
 * and exposes it read-only to the rest of the app.
 */
package com.talmeza.android

import android.app.Application
import cn.garlerix.mafeiuk.composeapp.AndroidAppHostController
import cn.garlerix.mafeiuk.composeapp.createAndroidAppHostController
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.ProLegalUrls

class TalmeZaApplication : Application() {
    /**
     * Assigned only in onCreate; reading it before that runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appHostController: AndroidAppHostController
        private set

    override fun onCreate() {
        super.onCreate()
        appHostController = createAndroidAppHostController(
            this,
            true,
            ProLegalUrls("", "", ""),
            "1.0.0",
            "https://download.example/app/android/debug/latest/update.json"
        )
    }
}
