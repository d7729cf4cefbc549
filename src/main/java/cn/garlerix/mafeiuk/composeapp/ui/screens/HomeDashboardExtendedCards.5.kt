package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.dashboard.DashboardCardSize
import com.talmeza.shared.domain.dashboard.DashboardSummary
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.home_dashboard_healthy
import melnoto.composeapp.generated.resources.home_dashboard_password_missing
import melnoto.composeapp.generated.resources.home_dashboard_password_protected
import melnoto.composeapp.generated.resources.home_dashboard_total_label
import melnoto.composeapp.generated.resources.home_dashboard_unprotected_count
import melnoto.composeapp.generated.resources.home_dashboard_user_count

/**
 * Shows user counts, password status and a short user list, sized to the card.
 */
@Composable
fun UsersCardBody(summary: DashboardSummary, size: DashboardCardSize, reserveEditControls: Boolean) {
    val users = summary.webGuiSnapshot.users
    val protectedCount = users.count { it.passwordProtected }
    // A count of matches never exceeds the list size, so this stays at zero or above. For example,
    // 5 users with 3 protected gives 2 unprotected.
    val unprotectedCount = (users.size - protectedCount).coerceAtLeast(0)
    // When edit controls are reserved, the 34.dp end padding keeps the content from running under
    // them.
    Column(Modifier.fillMaxSize().padding(end = if (reserveEditControls) 34.dp else 0.dp), verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.Start) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Bottom) {
            HomePrimaryMetric(users.size.toString())
            Text(stringResource(Res.string.home_dashboard_user_count, users.size), color = UnraidTheme.colors.textTertiary, fontSize = 10.sp, lineHeight = 13.sp, modifier = Modifier.padding(start = 6.dp, bottom = 3.dp))
            Spacer(Modifier.weight(1f))
            // With no users, the unprotected count is zero, so an empty list still shows the
            // healthy status.
            HomeStatusLine(if (unprotectedCount == 0) stringResource(Res.string.home_dashboard_healthy) else stringResource(Res.string.home_dashboard_unprotected_count, unprotectedCount), unprotectedCount == 0)
        }
        // Only the M size shows the protected, missing and total breakdown.
        if (size == com.talmeza.shared.domain.dashboard.DashboardCardSize.M) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                HomeMiniStat(protectedCount.toString(), stringResource(Res.string.home_dashboard_password_protected))
                HomeMiniStat(unprotectedCount.toString(), stringResource(Res.string.home_dashboard_password_missing), danger = unprotectedCount > 0)
                HomeMiniStat(users.size.toString(), stringResource(Res.string.home_dashboard_total_label))
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
            // The M card gives room to the mini-stat row and lists at most 2 users, while other
            // sizes list up to 7. Shorter lists are shown in full.
            users.take(if (size == com.talmeza.shared.domain.dashboard.DashboardCardSize.M) 2 else 7).forEach { user ->
                HomeServiceTableRow(user.name, if (user.passwordProtected) stringResource(Res.string.home_dashboard_password_protected) else stringResource(Res.string.home_dashboard_password_missing), user.description, healthy = user.passwordProtected)
            }
        }
    }
}
