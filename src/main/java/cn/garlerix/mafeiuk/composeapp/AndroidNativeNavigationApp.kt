package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import cn.garlerix.mafeiuk.composeapp.platform.createAndroidVmConsoleWebGuiResolver

// Entry composable that wires the app controller's runtime into the navigation host.
@Composable
fun MaFeiUkApp(
    controller: AndroidAppHostController,
    onOpenHomeDrawer: () -> Unit,
) {
    val context = LocalContext.current
    // This scope is cancelled when MaFeiUkApp leaves composition, so work launched through it
    // stops then.
    val coroutineScope = rememberCoroutineScope()
    // Keyed on the application context, so recompositions reuse one resolver; a changed credential
    // repository alone does not rebuild it.
    val vmConsoleResolver = remember(context.applicationContext) {
        createAndroidVmConsoleWebGuiResolver(
            context.applicationContext,
            controller.runtime.webGuiCredentialRepository,
        )
    }

    ProvideAndroidFontScale {
        // The runtime serves as state source, action source and screen controller at once.
        AndroidNativeNavigationApp(
            controller.runtime,
            controller.runtime,
            controller.runtime,
            vmConsoleResolver,
            coroutineScope,
            controller,
            onOpenHomeDrawer,
        )
    }
}
