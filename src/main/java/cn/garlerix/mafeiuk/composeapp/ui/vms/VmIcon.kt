/*
 * Draws a VM icon loaded from a URL, with a tinted bundled monitor drawable shown until the remote
 * image loads successfully. A remembered flag decides whether the fallback is drawn, and the
 * AsyncImage callbacks set it.
 */
package cn.garlerix.mafeiuk.composeapp.ui.vms

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import org.jetbrains.compose.resources.painterResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.ic_home_monitor

@Composable
internal fun VmIcon(
    iconUrl: String?,
    fallbackTint: Color,
    modifier: Modifier = Modifier,
) {
    // Keyed on iconUrl, so a new URL starts again with the fallback visible instead of keeping the
    // old image's loaded flag.
    var imageLoaded by remember(iconUrl) { mutableStateOf(false) }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The tinted fallback icon stays visible until the remote icon has loaded.
        if (!imageLoaded) {
            Image(
                painter = painterResource(Res.drawable.ic_home_monitor),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(fallbackTint),
            )
        }
        // A null or blank URL skips the remote load, so only the fallback is drawn and imageLoaded
        // stays false.
        if (!iconUrl.isNullOrBlank()) {
            // Both images fill the Box and overlap. A failed load sets the flag back to false, so
            // the fallback shows again.
            AsyncImage(
                model = iconUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
                onSuccess = { imageLoaded = true },
                onError = { imageLoaded = false },
            )
        }
    }
}
