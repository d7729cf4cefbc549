/*
 * Holds shared composable lambdas for the route scaffold: an empty backdrop row body and the
 * content of the drawer server button.
 */
package cn.garlerix.mafeiuk.composeapp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.kyant.backdrop.Backdrop
import org.jetbrains.compose.resources.painterResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.ic_drawer_server

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsAndroidRouteScaffold {
    @JvmField
    val emptyBackdropRowContent: @Composable RowScope.(Backdrop) -> Unit = {
    }

    @JvmField
    val drawerServerButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.ic_drawer_server),
            contentDescription = null,
            modifier = Modifier.size(19.dp),
            tint = Color.White,
        )
    }
}
