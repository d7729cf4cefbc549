package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import coil3.compose.AsyncImage
import org.jetbrains.compose.resources.painterResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.ic_home_box

@Composable
private fun DockerComposeEntityIcon(
    iconUrl: String?,
    size: Int = 38,
) {
    val drawable = painterResource(Res.drawable.ic_home_box)
    // A null or blank URL shows only the placeholder and starts no image request.
    if (iconUrl.isNullOrBlank()) {
        Icon(
            drawable,
            contentDescription = null,
            modifier = Modifier.size(size.dp),
            tint = UnraidTheme.colors.textSecondary,
        )
        return
    }
    // Keyed on iconUrl so a changed URL resets loaded to false and the placeholder shows again
    // until the new image succeeds.
    var loaded by remember(iconUrl) { mutableStateOf(false) }
    Box(
        modifier = Modifier.size(size.dp),
        contentAlignment = Alignment.Center,
    ) {
        // 真实图标下载完成前用内置占位方框兜底，避免渲染透明空白。
        if (!loaded) {
            Icon(
                drawable,
                contentDescription = null,
                modifier = Modifier.size(size.dp),
                tint = UnraidTheme.colors.textSecondary,
            )
        }
        // Drawn after the placeholder, so it stacks on top in the Box; on error loaded stays false
        // and the placeholder remains visible.
        AsyncImage(
            model = iconUrl,
            contentDescription = null,
            modifier = Modifier.size(size.dp),
            contentScale = ContentScale.Fit,
            onSuccess = { loaded = true },
            onError = { loaded = false },
        )
    }
}
