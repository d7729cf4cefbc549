/*
 * Keeps ready-made composable content blocks for the Docker compose detail screen as shared
 * values, so each lambda is created once, when its enclosing object is first used, and then reused
 * by every caller. The lazy-list item blocks show either the unavailable status with a title and
 * body, or ComposeDetailLoading. The row blocks draw the more icon.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.docker_compose_detail_unavailable_body
import melnoto.composeapp.generated.resources.docker_compose_detail_unavailable_title
import melnoto.composeapp.generated.resources.docker_web_ui_more
import melnoto.composeapp.generated.resources.ic_docker_more

object ComposableSingletons{

  object DockerComposeDetailScreenKt{
    /**
     * Item content for the unavailable state, which resolves both of its strings through
     * stringResource each time it composes, not when the value is defined.
     */
    internal val `lambda$-1457255214`: @Composable LazyItemScope.() -> Unit =
        {
          ComposeDetailStatus(
              title = stringResource(Res.string.docker_compose_detail_unavailable_title),
              body = stringResource(Res.string.docker_compose_detail_unavailable_body),
          )
        }

    /**
     * Item content that shows only ComposeDetailLoading and needs no arguments.
     */
    internal val `lambda$1311771145`: @Composable LazyItemScope.() -> Unit = {
      ComposeDetailLoading()
    }

    /**
     * Item content matching the unavailable block above, held as its own separate value.
     */
    internal val `lambda$-1340313911`: @Composable LazyItemScope.() -> Unit =
        {
          ComposeDetailStatus(
              title = stringResource(Res.string.docker_compose_detail_unavailable_title),
              body = stringResource(Res.string.docker_compose_detail_unavailable_body),
          )
        }

    internal val `lambda$-47062926`: @Composable LazyItemScope.() -> Unit = {
      ComposeDetailLoading()
    }

    /**
     * Row content that draws the more icon with a content description for accessibility, tinted
     * from UnraidTheme.colors as read during composition.
     */
    internal val `lambda$928865659`: @Composable RowScope.() -> Unit =
        {
          Icon(
            painter =
              painterResource(
                resource = Res.drawable.ic_docker_more,
              ),
            contentDescription = stringResource(Res.string.docker_web_ui_more),
            tint = UnraidTheme.colors.textSecondary,
          )
        }

    /**
     * Row content identical to the icon block above, held as its own separate value.
     */
    internal val `lambda$1086055823`: @Composable RowScope.() -> Unit =
        {
          Icon(
            painter =
              painterResource(
                resource = Res.drawable.ic_docker_more,
              ),
            contentDescription = stringResource(Res.string.docker_web_ui_more),
            tint = UnraidTheme.colors.textSecondary,
          )
        }
  }
}
