package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.ProLegalDocument
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.pro_comparison_apps_plugins
import melnoto.composeapp.generated.resources.pro_comparison_apps_plugins_free
import melnoto.composeapp.generated.resources.pro_comparison_apps_plugins_pro
import melnoto.composeapp.generated.resources.pro_comparison_docker
import melnoto.composeapp.generated.resources.pro_comparison_docker_free
import melnoto.composeapp.generated.resources.pro_comparison_docker_pro
import melnoto.composeapp.generated.resources.pro_comparison_file_manager
import melnoto.composeapp.generated.resources.pro_comparison_file_manager_free
import melnoto.composeapp.generated.resources.pro_comparison_file_manager_pro
import melnoto.composeapp.generated.resources.pro_comparison_system_data
import melnoto.composeapp.generated.resources.pro_comparison_system_data_free
import melnoto.composeapp.generated.resources.pro_comparison_system_data_pro
import melnoto.composeapp.generated.resources.pro_comparison_terminal
import melnoto.composeapp.generated.resources.pro_comparison_terminal_free
import melnoto.composeapp.generated.resources.pro_comparison_terminal_pro
import melnoto.composeapp.generated.resources.pro_comparison_users
import melnoto.composeapp.generated.resources.pro_comparison_users_free
import melnoto.composeapp.generated.resources.pro_comparison_users_pro
import melnoto.composeapp.generated.resources.pro_comparison_vm
import melnoto.composeapp.generated.resources.pro_comparison_vm_free
import melnoto.composeapp.generated.resources.pro_comparison_vm_pro
import melnoto.composeapp.generated.resources.pro_legal_separator
import melnoto.composeapp.generated.resources.pro_privacy_policy
import melnoto.composeapp.generated.resources.pro_purchase_terms
import melnoto.composeapp.generated.resources.pro_refund_policy

/**
 * Renders three links in a fixed order (purchase terms, privacy policy, refund policy), each
 * reporting its own ProLegalDocument value to the single callback.
 */
@Composable
private fun ProLegalLinks(onOpenLegalDocument: (ProLegalDocument) -> Unit) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ProLegalLink(
            text = stringResource(Res.string.pro_purchase_terms),
            onClick = { onOpenLegalDocument(ProLegalDocument.PURCHASE_TERMS) },
        )
        // Separators sit only between links, so three links get two separators and none at either
        // end.
        ProLegalSeparator()
        ProLegalLink(
            text = stringResource(Res.string.pro_privacy_policy),
            onClick = { onOpenLegalDocument(ProLegalDocument.PRIVACY_POLICY) },
        )
        ProLegalSeparator()
        ProLegalLink(
            text = stringResource(Res.string.pro_refund_policy),
            onClick = { onOpenLegalDocument(ProLegalDocument.REFUND_POLICY) },
        )
    }
}

@Composable
private fun ProLegalLink(
    text: String,
    onClick: () -> Unit,
) {
    // Modifier order matters here. Clip comes before clickable so the press ripple keeps the
    // rounded 4.dp corners. Padding comes after clickable, so the 7.dp above and below counts as
    // tappable area around the 15.sp line.
    Text(
        text = text,
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = onClick, role = Role.Button)
            .padding(vertical = 7.dp),
        color = UnraidTheme.colors.textSecondary,
        fontSize = 9.5.sp,
        lineHeight = 15.sp,
        maxLines = 1,
    )
}

@Composable
private fun ProLegalSeparator() {
    // Uses the same 9.5.sp size and 15.sp line height as the links so the separator lines up with
    // them in the centred row. It has no click handler.
    Text(
        text = stringResource(Res.string.pro_legal_separator),
        color = UnraidTheme.colors.textTertiary,
        fontSize = 9.5.sp,
        lineHeight = 15.sp,
    )
}

/**
 * This is composable because stringResource needs a composition. Each entry pairs a label with its
 * free and pro text, and the list keeps the order written here.
 */
@Composable
private fun proComparisonItems(): List<ProComparisonItem> = listOf(
    ProComparisonItem(
        label = stringResource(Res.string.pro_comparison_system_data),
        free = stringResource(Res.string.pro_comparison_system_data_free),
        pro = stringResource(Res.string.pro_comparison_system_data_pro),
    ),
    ProComparisonItem(
        label = stringResource(Res.string.pro_comparison_docker),
        free = stringResource(Res.string.pro_comparison_docker_free),
        pro = stringResource(Res.string.pro_comparison_docker_pro),
    ),
    ProComparisonItem(
        label = stringResource(Res.string.pro_comparison_vm),
        free = stringResource(Res.string.pro_comparison_vm_free),
        pro = stringResource(Res.string.pro_comparison_vm_pro),
    ),
    ProComparisonItem(
        label = stringResource(Res.string.pro_comparison_file_manager),
        free = stringResource(Res.string.pro_comparison_file_manager_free),
        pro = stringResource(Res.string.pro_comparison_file_manager_pro),
    ),
    ProComparisonItem(
        label = stringResource(Res.string.pro_comparison_terminal),
        free = stringResource(Res.string.pro_comparison_terminal_free),
        pro = stringResource(Res.string.pro_comparison_terminal_pro),
    ),
    ProComparisonItem(
        label = stringResource(Res.string.pro_comparison_apps_plugins),
        free = stringResource(Res.string.pro_comparison_apps_plugins_free),
        pro = stringResource(Res.string.pro_comparison_apps_plugins_pro),
    ),
    ProComparisonItem(
        label = stringResource(Res.string.pro_comparison_users),
        free = stringResource(Res.string.pro_comparison_users_free),
        pro = stringResource(Res.string.pro_comparison_users_pro),
    ),
)

private data class ProPlanMeta(
    val label: String,
    val fullLabel: String,
    val price: String,
)

private data class ProComparisonItem(
    val label: String,
    val free: String,
    val pro: String,
)

private data class ProIntroPalette(
    val introBase: Color,
    val introDeep: Color,
    val lightBase: Color,
    val lightDeep: Color,
    val panel: Color,
    val panelRaised: Color,
    val border: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textTertiary: Color,
)

private data class ProFeaturePalette(
    val icon: Color,
    val iconBorder: Color,
    val iconText: Color,
    val background: Color,
)

private data class ProPurchasePalette(
    val titleGradient: Brush,
    val panel: Color,
    val border: Color,
    val titleText: Color,
    val badgeBackground: Color,
    val badgeBorder: Color,
    val badgeText: Color,
    val primaryButtonText: Color,
    val secondaryButtonBackground: Color,
    val secondaryButtonBorder: Color,
    val secondaryButtonText: Color,
    val popupBackground: Color,
    val popupShadow: Color,
    val popupText: Color,
)

private data class ProRewardPalette(
    val panel: Color,
    val border: Color,
    val text: Color,
)

/**
 * The palette is cached across recompositions and rebuilt only when isDark or one of the listed
 * theme colours changes. Every entry here is a fixed hex literal, so the two branches differ only
 * by isDark.
 */
@Composable
private fun rememberProIntroPalette(isDark: Boolean): ProIntroPalette =
    remember(
        isDark,
        UnraidTheme.colors.textPrimary,
        UnraidTheme.colors.textSecondary,
        UnraidTheme.colors.textTertiary,
    ) {
        if (isDark) {
            ProIntroPalette(
                introBase = Color(0xFF111111),
                introDeep = Color(0xFF07080A),
                lightBase = Color(0xFFF2F3F8),
                lightDeep = Color(0xFFD9DDEC),
                panel = Color(0xFF191919),
                panelRaised = Color(0xFF202020),
                border = Color(0x33FFFFFF),
                textPrimary = Color(0xFFFFFFFF),
                textSecondary = Color(0xFFCECECE),
                textTertiary = Color(0xFF969696),
            )
        } else {
            ProIntroPalette(
                introBase = Color(0xFFFFFDFA),
                introDeep = Color(0xFFF6EBDD),
                lightBase = Color(0xFFFFFFFF),
                lightDeep = Color(0xFFFFF1DF),
                panel = Color(0xFFFFFFFF),
                panelRaised = Color(0xFFFFFFFF),
                border = Color(0x1F000000),
                textPrimary = Color(0xFF111111),
                textSecondary = Color(0xFF555555),
                textTertiary = Color(0xFF8F8F8F),
            )
        }
    }

/**
 * The dark branch reads orange and the light branch reads accent and accentStrong. All three are
 * keys, so a theme change in either branch rebuilds the palette.
 */
@Composable
private fun rememberProFeaturePalette(isDark: Boolean): ProFeaturePalette =
    remember(
        isDark,
        UnraidTheme.colors.accent,
        UnraidTheme.colors.accentStrong,
        UnraidTheme.colors.orange,
    ) {
        if (isDark) {
            ProFeaturePalette(
                icon = UnraidTheme.colors.orange,
                iconBorder = Color(0xFF303030),
                iconText = Color(0xFFF5F5F5),
                background = Color(0xFF111111),
            )
        } else {
            ProFeaturePalette(
                icon = UnraidTheme.colors.accent,
                iconBorder = Color(0xFFFBC99F),
                iconText = UnraidTheme.colors.accentStrong,
                background = Color(0xFFFFFFFF),
            )
        }
    }

/**
 * Only the title gradient and badge text read theme colours; every other entry is a fixed literal
 * per mode.
 */
@Composable
private fun rememberProPurchasePalette(isDark: Boolean): ProPurchasePalette =
    remember(
        isDark,
        UnraidTheme.colors.accentStrong,
        UnraidTheme.colors.orange,
        UnraidTheme.colors.border,
        UnraidTheme.colors.textPrimary,
        UnraidTheme.colors.textSecondary,
        UnraidTheme.colors.textTertiary,
    ) {
        if (isDark) {
            ProPurchasePalette(
                titleGradient = Brush.linearGradient(listOf(Color(0xFFF4F4F4), UnraidTheme.colors.orange)),
                panel = Color(0xFF202020),
                border = Color(0x12FFFFFF),
                titleText = Color.White,
                badgeBackground = Color(0x1AFF8C2A),
                badgeBorder = Color(0x4DFF8C2A),
                badgeText = UnraidTheme.colors.orange,
                primaryButtonText = Color.White,
                secondaryButtonBackground = Color.Transparent,
                secondaryButtonBorder = Color(0x12FFFFFF),
                secondaryButtonText = Color(0xFFD8D8D8),
                popupBackground = Color(0xFF181818),
                popupShadow = Color(0x59000000),
                popupText = Color(0xFFF5F5F5),
            )
        } else {
            ProPurchasePalette(
                titleGradient = Brush.linearGradient(listOf(Color(0xFF151515), UnraidTheme.colors.accentStrong)),
                panel = Color(0xFFFFFFFF),
                border = Color(0x14000000),
                titleText = Color(0xCC000000),
                badgeBackground = Color(0xFFFFF1E3),
                badgeBorder = Color(0x80FF6B00),
                badgeText = Color(0xFFFF6B00),
                primaryButtonText = Color(0xFF111111),
                secondaryButtonBackground = Color(0xFFFFFFFF),
                secondaryButtonBorder = Color(0x14000000),
                secondaryButtonText = Color(0xFF555555),
                popupBackground = Color(0xFFFFFFFF),
                popupShadow = Color(0x24000000),
                popupText = Color(0xFF171717),
            )
        }
    }

/**
 * Only the dark branch reads the theme orange, so that colour is the sole key besides isDark.
 */
@Composable
private fun rememberProRewardPalette(isDark: Boolean): ProRewardPalette =
    remember(
        isDark,
        UnraidTheme.colors.orange,
    ) {
        if (isDark) {
            ProRewardPalette(
                panel = Color(0x1AFF8C2A),
                border = Color(0x4DFF8C2A),
                text = UnraidTheme.colors.orange,
            )
        } else {
            ProRewardPalette(
                panel = Color(0xFFFFF8EF),
                border = Color(0x80FF8C2A),
                text = Color(0xFF8A4300),
            )
        }
    }
