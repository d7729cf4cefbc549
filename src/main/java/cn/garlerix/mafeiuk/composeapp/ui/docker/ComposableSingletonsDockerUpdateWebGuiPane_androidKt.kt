/*
 * Supplies one fixed row content for a close button, built once and shared by every caller: the
 * localized close label at 15 sp and medium weight.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.docker_update_native_close

internal object ComposableSingletonsDockerUpdateWebGuiPane_androidKt {
    /**
     * Size and weight are passed to Text directly, so they override the button's default text
     * style.
     */
    val closeButtonContent: @Composable() (RowScope.() -> Unit) = {
        Text(
            text = stringResource(Res.string.docker_update_native_close),
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
