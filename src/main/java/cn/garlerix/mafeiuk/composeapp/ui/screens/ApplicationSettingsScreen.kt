/*
 * Renders an application settings page as a scrollable column holding one card with two tappable
 * rows, one for home cards and one for bottom navigation, separated by an inset divider.
 * ApplicationSettingsScreen supplies icons, localized titles and callbacks, while
 * ApplicationSettingsRow lays each row out as icon, title, optional trailing text and chevron. The
 * screen keeps no state beyond its scroll position, so the caller owns the item count and both
 * click handlers.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppCard
import cn.garlerix.mafeiuk.composeapp.ui.common.appPageBackground
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.application_settings_bottom_navigation
import melnoto.composeapp.generated.resources.application_settings_bottom_navigation_count
import melnoto.composeapp.generated.resources.application_settings_home_cards
import melnoto.composeapp.generated.resources.ic_drawer_chevron_right
import melnoto.composeapp.generated.resources.ic_home_layout
import melnoto.composeapp.generated.resources.ic_nav_home

/**
 * The caller's topNavigationPadding is added to a base top padding of 12dp, so passing 56dp yields
 * 68dp of top padding and the default 0dp yields 12dp.
 */
@Composable
fun ApplicationSettingsScreen(
    bottomNavigationItemCount: Int,
    onEditHomeCards: () -> Unit,
    onEditBottomNavigation: () -> Unit,
    topNavigationPadding: Dp = 0.dp,
) {
    // Because verticalScroll comes before padding, the padding sits inside the scrolled content
    // and moves with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .appPageBackground()
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, top = topNavigationPadding + 12.dp, end = 16.dp, bottom = 28.dp),
    ) {
        // Zero padding and spacing let each row span the card edge to edge, so its click ripple
        // covers the full width; the rows supply their own spacing.
        AppCard(contentPadding = PaddingValues(0.dp), verticalSpacing = 0.dp) {
            ApplicationSettingsRow(
                icon = Res.drawable.ic_home_layout,
                title = stringResource(Res.string.application_settings_home_cards),
                onClick = onEditHomeCards,
            )
            // The divider is inset 49dp at the start, so it does not run under the icon, and 14dp
            // at the end, matching the row's horizontal padding. The border colour is drawn at 72%
            // alpha.
            HorizontalDivider(
                modifier = Modifier.padding(start = 49.dp, end = 14.dp),
                color = UnraidTheme.colors.cardBorder.copy(alpha = 0.72f),
            )
            // The count is passed as a format argument to the localized string, so a count of 4
            // fills that string's placeholder with 4.
            ApplicationSettingsRow(
                icon = Res.drawable.ic_nav_home,
                title = stringResource(Res.string.application_settings_bottom_navigation),
                onClick = onEditBottomNavigation,
                trailing = stringResource(
                    Res.string.application_settings_bottom_navigation_count,
                    bottomNavigationItemCount,
                ),
            )
        }
    }
}

@Composable
private fun ApplicationSettingsRow(
    icon: DrawableResource,
    title: String,
    onClick: () -> Unit,
    trailing: String? = null,
) {
    val colors = UnraidTheme.colors
    // Clickable is applied before padding, so the whole padded area, at least 56dp tall, responds
    // to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative and has no content description; the title text labels the row.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(21.dp),
            colorFilter = ColorFilter.tint(colors.textSecondary),
        )
        // weight(1f) gives the title all leftover width, pushing the trailing text and chevron to
        // the end; a long title is cut to one line with an ellipsis.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = colors.textPrimary,
            fontSize = 15.sp,
            lineHeight = 21.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // A null or blank trailing value, as on the home cards row, omits the text entirely, so no
        // extra 12dp gap appears before the chevron.
        if (!trailing.isNullOrBlank()) {
            Text(
                text = trailing,
                color = colors.textSecondary,
                fontSize = 12.sp,
                lineHeight = 18.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The chevron is drawn on every row, whether or not trailing text is shown.
        Image(
            painter = painterResource(Res.drawable.ic_drawer_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(17.dp),
            colorFilter = ColorFilter.tint(colors.textTertiary),
        )
    }
}
