package cn.garlerix.mafeiuk.composeapp.ui.web

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.app_bar_back
import melnoto.composeapp.generated.resources.section_retry_button

/**
 * Holds composable lambdas created once, so each recomposition reuses the same instance instead of
 * allocating new label content.
 */
internal object ComposableSingletons {
    // Label of the back text button on the web page.
    val backLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.app_bar_back))
    }

    // Label of the retry primary button on the web page.
    val retryLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(Res.string.section_retry_button),
            color = Color.White,
            fontWeight = FontWeight.Bold,
        )
    }
}
