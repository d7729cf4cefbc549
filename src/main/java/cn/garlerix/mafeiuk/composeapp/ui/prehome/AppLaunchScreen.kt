/*
 * Renders the launch screen shown before the home screen for one launch state: a centered brand
 * icon, a title and subtitle, an optional pulsing mark, and action buttons pinned to the bottom.
 * AppLaunchDesignScreen first asks appLaunchData for the text and loading flag that match the
 * state and draws them. It then passes the same state and callbacks to LaunchActions, which
 * decides which buttons appear and what the main button calls. Apart from the wave animation,
 * nothing here holds state: all content comes from state and serverName, and every tap goes back
 * to the caller.
 */
package cn.garlerix.mafeiuk.composeapp.ui.prehome

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.appPageBackground
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.app_launch_restoring_status
import melnoto.composeapp.generated.resources.app_launch_starting_support
import melnoto.composeapp.generated.resources.app_launch_starting_title
import melnoto.composeapp.generated.resources.connections_my_servers
import melnoto.composeapp.generated.resources.ic_launch_app_mark
import melnoto.composeapp.generated.resources.ic_launch_brand_icon
import melnoto.composeapp.generated.resources.prehome_launch_add_server
import melnoto.composeapp.generated.resources.prehome_launch_change_server
import melnoto.composeapp.generated.resources.prehome_launch_edit_address
import melnoto.composeapp.generated.resources.prehome_launch_expired_helper
import melnoto.composeapp.generated.resources.prehome_launch_expired_title
import melnoto.composeapp.generated.resources.prehome_launch_failed_helper
import melnoto.composeapp.generated.resources.prehome_launch_failed_title
import melnoto.composeapp.generated.resources.prehome_launch_no_server_helper
import melnoto.composeapp.generated.resources.prehome_launch_reauthorize
import melnoto.composeapp.generated.resources.prehome_launch_retry
import melnoto.composeapp.generated.resources.server_empty_title

/**
 * Does not change state itself; each button only calls a callback, so the caller decides which
 * state comes next. contentPadding keeps the centered content and the bottom buttons clear of the
 * insets the caller passes.
 */
@Composable
fun AppLaunchDesignScreen(
    state: AppLaunchDesignState,
    serverName: String?,
    onAddServer: () -> Unit,
    onChangeServer: () -> Unit,
    onRetry: () -> Unit,
    onAuthorize: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues()
) {
    val colors = UnraidTheme.colors
    // Computed on every composition because it reads string resources, which can only be resolved
    // inside a composable.
    val content = appLaunchData(state = state, serverName = serverName)
    Box(
        modifier = modifier
            .fillMaxSize()
            .appPageBackground()
    ) {
        // Only this inner box applies the full contentPadding. The actions receive the bottom
        // inset separately through bottomPadding, so it is not applied twice to them.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
            contentAlignment = Alignment.Center
        ) {
            // The -24 dp offset moves the centered group slightly above the true middle without
            // changing its measured size.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = (-24).dp)
                    .padding(horizontal = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // The shadow and the clip share one shape so the shadow follows the rounded
                // corners. The shadow comes before the clip so the clip does not cut it off.
                val iconShape = RoundedCornerShape(22.dp)
                Image(
                    painter = painterResource(Res.drawable.ic_launch_brand_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(92.dp)
                        .shadow(
                            elevation = 14.dp,
                            shape = iconShape,
                            ambientColor = colors.cardShadow.copy(alpha = 0.16f),
                            spotColor = colors.cardShadow.copy(alpha = 0.16f)
                        )
                        .clip(iconShape),
                    contentScale = ContentScale.Crop
                )
                Spacer(Modifier.height(36.dp))
                Text(
                    text = content.title,
                    color = colors.textPrimary,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 36.sp
                )
                Spacer(Modifier.height(8.dp))
                // In the loading states the subtitle is a server name or a status line, kept to
                // one line so the wave below stays in place. Other states allow two lines of
                // helper text. In both cases longer text ends with an ellipsis.
                Text(
                    text = content.subtitle,
                    color = colors.textSecondary,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp,
                    maxLines = if (content.showLoadingWave) 1 else 2,
                    overflow = TextOverflow.Ellipsis
                )
                // Only Starting and Restoring set showLoadingWave to true.
                if (content.showLoadingWave) {
                    Spacer(Modifier.height(26.dp))
                    LaunchLoadingWave()
                }
            }
        }
        LaunchActions(
            state = state,
            onAddServer = onAddServer,
            onChangeServer = onChangeServer,
            onRetry = onRetry,
            onAuthorize = onAuthorize,
            bottomPadding = contentPadding.calculateBottomPadding(),
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}

/**
 * Both animations run on one infinite transition. Alpha swings between 0.58 and 1 over 720 ms each
 * way, and scaleY between 0.92 and 1.08 over 880 ms each way. A full round trip takes 1440 ms and
 * 1760 ms, so the two values return to their start together only every 15840 ms, and the pulse
 * does not repeat in lockstep.
 */
@Composable
private fun LaunchLoadingWave() {
    val transition = rememberInfiniteTransition(label = "launch-wave")
    val alpha by transition.animateFloat(
        initialValue = 0.58f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(720), RepeatMode.Reverse),
        label = "launch-wave-alpha"
    )
    val scaleY by transition.animateFloat(
        initialValue = 0.92f,
        targetValue = 1.08f,
        animationSpec = infiniteRepeatable(tween(880), RepeatMode.Reverse),
        label = "launch-wave-scale"
    )
    Image(
        painter = painterResource(Res.drawable.ic_launch_app_mark),
        contentDescription = null,
        modifier = Modifier
            .width(48.dp)
            .height(28.dp)
            .graphicsLayer {
                // "this." is required because the local delegates alpha and scaleY shadow the
                // layer properties of the same names. The values are read inside the layer block,
                // so each frame updates the layer without recomposing the Image.
                this.alpha = alpha
                this.scaleY = scaleY
            },
        contentScale = ContentScale.Fit
    )
}

/**
 * Chooses up to two buttons for the state. Starting and Restoring fall into the else branch: they
 * get only a "my servers" secondary button and no primary button. The primary action is picked per
 * state, while the secondary button always calls onChangeServer.
 */
@Composable
private fun LaunchActions(
    state: AppLaunchDesignState,
    onAddServer: () -> Unit,
    onChangeServer: () -> Unit,
    onRetry: () -> Unit,
    onAuthorize: () -> Unit,
    bottomPadding: Dp,
    modifier: Modifier = Modifier
) {
    // secondary label, primary label, primary action
    val (secondary, primary, primaryAction) = when (state) {
        // NoServer shows only the primary button, which calls onAddServer.
        AppLaunchDesignState.NoServer -> Triple<String?, String?, (() -> Unit)?>(
            null,
            stringResource(Res.string.prehome_launch_add_server),
            onAddServer
        )
        // Expired offers changing the server as the secondary button and reauthorizing, through
        // onAuthorize, as the primary one.
        AppLaunchDesignState.Expired -> Triple<String?, String?, (() -> Unit)?>(
            stringResource(Res.string.prehome_launch_change_server),
            stringResource(Res.string.prehome_launch_reauthorize),
            onAuthorize
        )
        // Failed labels its secondary button "edit address", but that button still calls
        // onChangeServer. The primary button calls onRetry.
        AppLaunchDesignState.Failed -> Triple<String?, String?, (() -> Unit)?>(
            stringResource(Res.string.prehome_launch_edit_address),
            stringResource(Res.string.prehome_launch_retry),
            onRetry
        )
        else -> Triple<String?, String?, (() -> Unit)?>(
            stringResource(Res.string.connections_my_servers),
            null,
            null
        )
    }
    // The bottom padding adds 20 dp to the caller's inset, so a 34 dp inset leaves the last button
    // 54 dp above the edge. The secondary button is placed above the primary one, 10 dp apart.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, bottom = bottomPadding + 20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The secondary button always leads to changing the server
        secondary?.let { label ->
            AppPrimaryButton(
                onChangeServer,
                Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                colors = ButtonDefaults.buttonColors(
                    UnraidTheme.colors.panel,
                    UnraidTheme.colors.textPrimary
                )
            ) {
                Text(label)
            }
        }
        // The primary button is 56 dp tall against 48 dp for the secondary one. When primary is
        // null, in the loading states, no primary button is drawn.
        primary?.let { label ->
            AppPrimaryButton(
                primaryAction ?: {},
                Modifier
                    .fillMaxWidth()
                    .height(56.dp)
            ) {
                Text(label)
            }
        }
    }
}

/**
 * Maps a launch state to its title, its subtitle and whether to show the wave. A null or blank
 * server name counts as missing, so "   " falls back to the state's helper text. NoServer never
 * shows the server name.
 */
@Composable
private fun appLaunchData(state: AppLaunchDesignState, serverName: String?): AppLaunchData {
    // Resolved up front for every state, even those that use a different title, because Starting
    // and Restoring share it.
    val title = stringResource(Res.string.app_launch_starting_title)
    val serverIdentity = serverName?.takeIf { it.isNotBlank() }
    // This when has no else branch, so it must name every state. Adding a state fails to compile
    // here until it is handled, while the else in LaunchActions would accept the new state without
    // any change.
    return when (state) {
        AppLaunchDesignState.Starting -> AppLaunchData(
            title = title,
            subtitle = serverIdentity ?: stringResource(Res.string.app_launch_starting_support),
            showLoadingWave = true
        )
        AppLaunchDesignState.Restoring -> AppLaunchData(
            title = title,
            subtitle = serverIdentity ?: stringResource(Res.string.app_launch_restoring_status),
            showLoadingWave = true
        )
        AppLaunchDesignState.NoServer -> AppLaunchData(
            title = stringResource(Res.string.server_empty_title),
            subtitle = stringResource(Res.string.prehome_launch_no_server_helper),
            showLoadingWave = false
        )
        AppLaunchDesignState.Expired -> AppLaunchData(
            title = stringResource(Res.string.prehome_launch_expired_title),
            subtitle = serverIdentity ?: stringResource(Res.string.prehome_launch_expired_helper),
            showLoadingWave = false
        )
        AppLaunchDesignState.Failed -> AppLaunchData(
            title = stringResource(Res.string.prehome_launch_failed_title),
            subtitle = serverIdentity ?: stringResource(Res.string.prehome_launch_failed_helper),
            showLoadingWave = false
        )
    }
}
