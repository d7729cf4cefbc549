/*
 * Builds an Android VmConsoleWebGuiResolver from a Context and a credential repository, adding a
 * ServerBaseUrlResolver that reads AndroidSettingsStorage and uses the HTTP client from
 * createAndroidUnraidHttpClient.
 */
package cn.garlerix.mafeiuk.composeapp.platform

import android.content.Context

import cn.garlerix.mafeiuk.composeapp.ui.controller.VmConsoleWebGuiResolver

import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver

fun createAndroidVmConsoleWebGuiResolver(
    context: Context,
    webGuiCredentialRepository: WebGuiCredentialRepository,
): VmConsoleWebGuiResolver {
    // AndroidSettingsStorage only ever gets the application-wide context, whatever kind of Context
    // the caller passed in.
    val appContext = context.applicationContext
    val settingsStorage = AndroidSettingsStorage(appContext)
    // One client is shared by the base URL resolver and the WebGUI resolver.
    val unraidHttpClient = createAndroidUnraidHttpClient()
    return VmConsoleWebGuiResolver(
        serverBaseUrlResolver = ServerBaseUrlResolver(
            settingsStorage = settingsStorage,
            unraidHttpClient = unraidHttpClient,
        ),
        webGuiCredentialRepository = webGuiCredentialRepository,
        unraidHttpClient = unraidHttpClient,
    )
}
