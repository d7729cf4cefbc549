/*
 * Registers the one bundled font under the name noto_sans_mono and defines it lazily. Its single
 * unqualified item points at a whole .ttf file and passes -1 for both offset and size, where
 * string items give a byte range.
 */
package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

private const val MD: String = "composeResources/melnoto.composeapp.generated.resources/"

@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  map.put("noto_sans_mono",  Res.font.noto_sans_mono)
}

@OptIn(InternalResourceApi::class)
internal val Res.font.noto_sans_mono: FontResource by lazy {
      FontResource("font:noto_sans_mono", setOf(
        ResourceItem(setOf(), "${MD}font/noto_sans_mono.ttf", -1, -1),
      ))
    }
