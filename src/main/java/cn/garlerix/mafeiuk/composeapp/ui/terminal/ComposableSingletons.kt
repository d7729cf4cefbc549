/*
 * Holds the content of three terminal buttons as composable lambdas kept in an object, so every
 * caller gets the same lambda instance rather than a new one each time. Each lambda runs in a
 * RowScope, so its children sit side by side inside the hosting button. Labels come from string
 * resources and colors from the theme.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.ic_home_plus
import melnoto.composeapp.generated.resources.terminal_close
import melnoto.composeapp.generated.resources.terminal_new_session
import melnoto.composeapp.generated.resources.terminal_retry

internal object ComposableSingletons {
    /**
     * Retry label, drawn in the brand's primary color.
     */
    val retryButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.terminal_retry),
            color = UnraidTheme.colors.brandPrimary,
            fontWeight = FontWeight.SemiBold
        )
    }

    /**
     * Close label, drawn in the critical status color.
     */
    val closeButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.terminal_close),
            color = UnraidTheme.colors.statusCritical,
            fontWeight = FontWeight.SemiBold
        )
    }

    /**
     * An icon sized 16 dp comes first, then the label padded 6 dp from it. The icon has no content
     * description of its own; the text beside it carries the label.
     */
    val newSessionButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.ic_home_plus),
            contentDescription = null,
            modifier =
                Modifier.size(16.dp)
        )
        Text(
            text = stringResource(Res.string.terminal_new_session),
            modifier = Modifier.padding(start = 6.dp),
            fontWeight = FontWeight.SemiBold
        )
    }
}
