/*
 * Holds five ready-made composable content blocks for the pre-home and authorization screens: the
 * API key scope explanation, a permission checklist card, an advanced-options row, a three-step
 * progress list and a success message. Each block reads its text with stringResource and styles it
 * with preHomeText, whose arguments are font size, line gap, weight and a color from getColors().
 * Drawables go through DesignIcon, which is given both a light and a dark variant. The blocks
 * share no mutable state. Each one must run inside composition, because stringResource is itself
 * composable.
 */
package cn.garlerix.mafeiuk.composeapp.ui.prehome

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.auth_permission_shares
import melnoto.composeapp.generated.resources.auth_permission_status
import melnoto.composeapp.generated.resources.auth_progress_step_callback
import melnoto.composeapp.generated.resources.auth_progress_step_save
import melnoto.composeapp.generated.resources.auth_progress_step_sync
import melnoto.composeapp.generated.resources.auth_success_title
import melnoto.composeapp.generated.resources.ic_auth_chevron_right
import melnoto.composeapp.generated.resources.ic_auth_chevron_right_dark
import melnoto.composeapp.generated.resources.ic_auth_success_large
import melnoto.composeapp.generated.resources.ic_auth_success_large_dark
import melnoto.composeapp.generated.resources.ic_check_done
import melnoto.composeapp.generated.resources.ic_check_done_dark
import melnoto.composeapp.generated.resources.prehome_apikey_scope_helper
import melnoto.composeapp.generated.resources.prehome_apikey_scope_manage
import melnoto.composeapp.generated.resources.prehome_apikey_scope_manage_sub
import melnoto.composeapp.generated.resources.prehome_apikey_scope_notice
import melnoto.composeapp.generated.resources.prehome_apikey_scope_status
import melnoto.composeapp.generated.resources.prehome_apikey_scope_status_sub
import melnoto.composeapp.generated.resources.prehome_auth_advanced_title
import melnoto.composeapp.generated.resources.prehome_auth_permission_containers_vms
import melnoto.composeapp.generated.resources.prehome_auth_permission_title
import melnoto.composeapp.generated.resources.prehome_auth_success_body

/**
 * As a Kotlin object, its vals are initialized once on first access, so each lambda is built a
 * single time and the same instance is reused.
 */
internal object ComposableSingletonsPreHomeDesignScreensKt {
  /**
   * Has no layout container of its own, so its helper text, two permission rows and notice are
   * laid out by whatever parent invokes it.
   */
  internal val apiKeyScopeContent: Function2<Composer, Int, Unit> = composableLambdaInstance(
       1475045624,
       false,
       @Composable {
           Text(
               text = stringResource(Res.string.prehome_apikey_scope_helper),
               style = preHomeText(fontSize = 14, lineGap = 20, weight = FontWeight.Normal, color = getColors().textSecondary)
           )
           // Each row pairs a short title with a longer detail line: first for status, then for
           // management.
           ApiKeyPermissionRow(
               title = stringResource(Res.string.prehome_apikey_scope_status),
               detail = stringResource(Res.string.prehome_apikey_scope_status_sub)
           )
           ApiKeyPermissionRow(
               title = stringResource(Res.string.prehome_apikey_scope_manage), detail = stringResource(Res.string.prehome_apikey_scope_manage_sub)
           )
           val notice = stringResource(Res.string.prehome_apikey_scope_notice)
           // Modifier order matters here: fillMaxWidth, then clip to 12dp rounded corners, then
           // background, so the brandSoft tint is cut to the rounded shape. If background came
           // before clip, the tint would keep square corners.
           val modifier = Modifier
               .fillMaxWidth()
               .clip(RoundedCornerShape(12.dp))
               .background(getColors().brandSoft)
           // Padding is added after the background, so the tint fills the 12dp inset around the
           // notice rather than stopping at the text. The positional style arguments mean font
           // size 13 and line gap 19.
           Text(
               text = notice,
               modifier = modifier.padding(12.dp),
               style = preHomeText(13, 19, FontWeight.Normal, getColors().textSecondary)
           )
       }
  ) as Function2<Composer, Int, Unit>

  internal val authPermissionCard: Function2<Composer, Int, Unit> = composableLambdaInstance(
       227952990,
       false,
       @Composable {
           // The 14dp spacing applies between the title and each checklist row. It is not added
           // above the first child or below the last.
           Column(
               modifier = Modifier.padding(16.dp),
               verticalArrangement = Arrangement.spacedBy(14.dp),
               horizontalAlignment = Alignment.Start
           ) {
               Text(
                   text = stringResource(Res.string.prehome_auth_permission_title),
                   style = preHomeText(fontSize = 17, lineGap = 22, weight = FontWeight.Bold, color = getColors().textPrimary)
               )
               // The array is rebuilt on each recomposition from the current string resources. The
               // loop below therefore always shows these three labels, in this order.
               val labels = arrayOf(
                   stringResource(Res.string.auth_permission_status),
                   stringResource(Res.string.prehome_auth_permission_containers_vms),
                   stringResource(Res.string.auth_permission_shares)
               )
               var i = 0
               val length = labels.size
               // With three labels, i takes the values 0, 1 and 2, giving one icon-and-text row
               // per label. It is incremented right after the label is read, so the row body uses
               // the captured text, not the index.
               while (i < length) {
                   val text = labels[i]
                   i++
                   Row(
                       modifier = Modifier,
                       horizontalArrangement = Arrangement.spacedBy(10.dp),
                       verticalAlignment = Alignment.CenterVertically
                   ) {
                       DesignIcon(
                           lightResource = Res.drawable.ic_check_done,
                           darkResource = Res.drawable.ic_check_done_dark,
                           size = 20.dp
                       )
                       // weight(1f) gives the label all the width left after the 20dp icon and the
                       // 10dp gap. A long label wraps to at most two lines and is then cut with an
                       // ellipsis.
                       Text(
                           text = text,
                           modifier = Modifier.weight(1f),
                           style = preHomeText(fontSize = 15, lineGap = 20, weight = FontWeight.Normal, color = getColors().textPrimary),
                           overflow = TextOverflow.Ellipsis,
                           maxLines = 2
                       )
                   }
               }
           }
       }
  ) as Function2<Composer, Int, Unit>

  internal val advancedAuthRow: Function2<Composer, Int, Unit> = composableLambdaInstance(
       1666404783,
       false,
       @Composable {
           Row(
               modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
               verticalAlignment = Alignment.CenterVertically,
               horizontalArrangement = Arrangement.Start
           ) {
               val title = stringResource(Res.string.prehome_auth_advanced_title)
               // The weighted title takes the free space and pushes the chevron to the row's right
               // edge. The title stays on one line and ends in an ellipsis when too long.
               Text(
                   text = title,
                   modifier = Modifier.weight(1f),
                   style = preHomeText(fontSize = 15, lineGap = 20, weight = FontWeight.SemiBold, color = getColors().textPrimary),
                   overflow = TextOverflow.Ellipsis,
                   maxLines = 1
               )
               DesignIcon(
                   lightResource = Res.drawable.ic_auth_chevron_right,
                   darkResource = Res.drawable.ic_auth_chevron_right_dark,
                   size = 18.dp
               )
           }
       }
  ) as Function2<Composer, Int, Unit>

  internal val authProgressSteps: Function2<Composer, Int, Unit> = composableLambdaInstance(
       466481256,
       false,
       @Composable {
           Column(
               modifier = Modifier.padding(20.dp),
               verticalArrangement = Arrangement.spacedBy(18.dp),
               horizontalAlignment = Alignment.Start
           ) {
               // The flags differ per step. The first step is passed done = true. The second is
               // not done but active = true. The third has neither flag set.
               AuthProcessRow(
                   label = stringResource(Res.string.auth_progress_step_callback),
                   done = true
               )
               AuthProcessRow(
                   label = stringResource(Res.string.auth_progress_step_save),
                   done = false,
                   active = true
               )
               AuthProcessRow(
                   label = stringResource(Res.string.auth_progress_step_sync),
                   done = false
               )
           }
       }
  ) as Function2<Composer, Int, Unit>

  internal val authSuccessContent: Function2<Composer, Int, Unit> = composableLambdaInstance(
       700637180,
       false,
       @Composable {
           // The column has no size modifier, so it wraps its content. Horizontal centering is
           // relative to its widest child. Arrangement.Center only has an effect when the incoming
           // constraints make the column taller than its content.
           Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
               DesignIcon(
                   lightResource = Res.drawable.ic_auth_success_large,
                   darkResource = Res.drawable.ic_auth_success_large_dark,
                   size = 68.dp
               )
               // Only the icon and the title are separated by an explicit 20dp gap. The title and
               // the body text sit directly one under the other.
               Spacer(modifier = Modifier.height(20.dp))
               Text(
                   text = stringResource(Res.string.auth_success_title),
                   style = preHomeText(fontSize = 22, lineGap = 28, weight = FontWeight.ExtraBold, color = getColors().textPrimary)
               )
               // The body uses the secondary text color and a smaller 15/22 size. This sets it
               // apart from the 22/28 extra-bold title above.
               Text(
                   text = stringResource(Res.string.prehome_auth_success_body),
                   style = preHomeText(fontSize = 15, lineGap = 22, weight = FontWeight.Normal, color = getColors().textSecondary)
               )
           }
       }
  ) as Function2<Composer, Int, Unit>
}
