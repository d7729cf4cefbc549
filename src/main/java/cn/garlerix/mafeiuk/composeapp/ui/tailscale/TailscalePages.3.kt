package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.auth.resolveAuthErrorMessage
import cn.garlerix.mafeiuk.composeapp.ui.common.AppCard
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.common.model.AppError
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.appcenter_credential_required_action
import melnoto.composeapp.generated.resources.tailscale_action_retry
import melnoto.composeapp.generated.resources.tailscale_load_error
import androidx.compose.material3.Text

// Tailscale page cards: the error card with its retry or credential button,
// the empty-state card, and the loading placeholder card.
@Composable
fun TailscalePageError(error: AppError, onRetry: () -> Unit, onCredential: () -> Unit) {
    AppCard {
        Text(stringResource(Res.string.tailscale_load_error), fontWeight = FontWeight.SemiBold)
        Text(resolveAuthErrorMessage(error), color = UnraidTheme.colors.textSecondary)
        // The handler and the label test the same condition, so the button text always matches its
        // action: AppError.SessionExpired goes to onCredential, and every other error goes to
        // onRetry.
        AppTextButton(onClick = if (error == AppError.SessionExpired) onCredential else onRetry) {
            Text(
                stringResource(
                    if (error == AppError.SessionExpired) Res.string.appcenter_credential_required_action
                    else Res.string.tailscale_action_retry
                )
            )
        }
    }
}

@Composable
fun TailscaleEmptyGroup(resource: StringResource) {
    AppCard {
        Text(stringResource(resource), color = UnraidTheme.colors.textSecondary)
    }
}

@Composable
fun TailscaleLoadingGroup() {
    val placeholderColor = UnraidTheme.colors.cardSubtle
    AppCard(contentPadding = 16.dp) {
        // Draws three 18dp placeholder bars. The first is 62% of the card width and the other two
        // are 84%, so the first bar is visibly shorter.
        repeat(3) { index ->
            Box(
                Modifier
                    .fillMaxWidth(if (index == 0) 0.62f else 0.84f)
                    .height(18.dp)
                    .background(placeholderColor)
            )
        }
    }
}
