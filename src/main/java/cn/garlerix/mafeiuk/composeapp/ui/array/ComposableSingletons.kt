/*
 * Holds a shared composable lambda for the body of the refresh text button: an 18 dp icon, a 6 dp
 * gap, then a localized label. Because it lives in an object, every caller reuses the same lambda
 * instance.
 */
package cn.garlerix.mafeiuk.composeapp.ui.array

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.dashboard_refresh
import melnoto.composeapp.generated.resources.ic_home_refresh

object ComposableSingletons {
    // Icon and label shown inside the refresh text button.
    internal val refreshButtonContent: @Composable RowScope.() -> Unit = @Composable {
        // The icon has no content description, so only the Text beside it gives the button a
        // label.
        Icon(
            modifier = Modifier.size(18.dp),
            painter = painterResource(Res.drawable.ic_home_refresh),
            contentDescription = null,
        )
        Spacer(Modifier.width(6.dp))
        // maxLines = 1 keeps the label on one line inside the row.
        Text(text = stringResource(Res.string.dashboard_refresh), maxLines = 1)
    }
}
