package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.bottom_navigation_remove
import melnoto.composeapp.generated.resources.ic_home_minus

@Composable
private fun BottomNavigationRemoveButton(
    label: String,
    onClick: () -> Unit,
) {
    val colors = UnraidTheme.colors
    // The label goes into the text so each button says which item it removes.
    val removeDescription = stringResource(Res.string.bottom_navigation_remove, label)

    // The outer 44dp circle is the tap target; clipping before clickable keeps the ripple round,
    // and screen readers announce this description.
    Box(
        modifier =
            Modifier
                .size(44.dp)
                .clip(CircleShape)
                .clickable(
                    role = Role.Button,
                    onClick = onClick,
                ).semantics { contentDescription = removeDescription },
        contentAlignment = Alignment.Center,
    ) {
        // Only this 22dp ring is drawn, so the button looks small but stays easy to tap.
        Box(
            modifier =
                Modifier
                    .size(22.dp)
                    .clip(CircleShape)
                    .border(1.5.dp, colors.brandPrimary, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // No description here, since the parent already names the action and it would be read
            // twice.
            Icon(
                painter = painterResource(Res.drawable.ic_home_minus),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = colors.brandPrimary,
            )
        }
    }
}
