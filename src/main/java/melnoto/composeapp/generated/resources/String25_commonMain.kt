/*
 * Defines ten string resources and a collector that puts them into a caller-supplied map keyed by
 * name. Each property lazily builds a StringResource from an id with a string: prefix, the same
 * name as key, and two ResourceItems. One item is qualified with language zh and region CN, and
 * the other has no qualifiers. Each item names its locale's .cvr file plus a byte offset and
 * length inside it.
 */
package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * This matches the prefix hard-coded in Res.readBytes and Res.getUri, and each item path below is
 * this prefix plus a file under it.
 */
private const val MD: String = "composeResources/melnoto.composeapp.generated.resources/"

/**
 * Each key is the resource key without the string: prefix. Reading each property forces its lazy
 * initializer, so one call builds all ten resources.
 */
@InternalResourceApi
internal fun _collectCommonMainString25Resources(map: MutableMap<String, StringResource>) {
  map.put("web_gui_switch_reminder",  Res.string.web_gui_switch_reminder)
  map.put("web_gui_switch_reminder_action",  Res.string.web_gui_switch_reminder_action)
  map.put("webgui_connection_checking",  Res.string.webgui_connection_checking)
  map.put("webgui_connection_error",  Res.string.webgui_connection_error)
  map.put("webgui_connection_extracting",  Res.string.webgui_connection_extracting)
  map.put("webgui_connection_invalid",  Res.string.webgui_connection_invalid)
  map.put("webgui_connection_retry",  Res.string.webgui_connection_retry)
  map.put("webgui_connection_return",  Res.string.webgui_connection_return)
  map.put("webgui_connection_title",  Res.string.webgui_connection_title)
  map.put("webgui_connection_verifying",  Res.string.webgui_connection_verifying)
}

/**
 * The default item reads 123 bytes from offset 169206, spanning 169206 through 169328, and the
 * zh-CN item spans 162858 through 162984. The item with an empty qualifier set is the variant not
 * tied to any language or region.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.web_gui_switch_reminder: StringResource by lazy {
      StringResource(
      "string:web_gui_switch_reminder", "web_gui_switch_reminder",
            setOf(
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 162858, 127),

      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 169206, 123)
            )
      )
    }

/**
 * The default item's exclusive end is 169159 + 46 = 169205, and web_gui_switch_reminder starts at
 * 169206, one byte later. The zh-CN items show the same gap: 162807 + 50 = 162857 against 162858.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.web_gui_switch_reminder_action: StringResource by lazy {
      StringResource(
      "string:web_gui_switch_reminder_action", "web_gui_switch_reminder_action",
            setOf(
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 162807, 50),

      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 169159, 46)
            )
      )
    }

/**
 * The two lengths differ, 66 bytes for zh-CN and 82 for the default, because each item measures
 * its entry in its own file.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.webgui_connection_checking: StringResource by lazy {
      StringResource(
      "string:webgui_connection_checking", "webgui_connection_checking",
            setOf(
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 162986, 66),

      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 169330, 82)
            )
      )
    }

/**
 * The default starts at 169413, one byte past the checking entry's exclusive end of 169330 + 82 =
 * 169412.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.webgui_connection_error: StringResource by lazy {
      StringResource(
      "string:webgui_connection_error", "webgui_connection_error",
            setOf(
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 163053, 95),

      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 169413, 99)
            )
      )
    }

/**
 * The zh-CN entry starts at 163149, and 163053 + 95 = 163148 leaves the same one-byte gap before
 * it.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.webgui_connection_extracting: StringResource by lazy {
      StringResource(
      "string:webgui_connection_extracting", "webgui_connection_extracting",
            setOf(
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 163149, 68),

      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 169513, 76)
            )
      )
    }

/**
 * The default entry covers bytes 169590 through 169698, 109 in all.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.webgui_connection_invalid: StringResource by lazy {
      StringResource(
      "string:webgui_connection_invalid", "webgui_connection_invalid",
            setOf(
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 163218, 101),

      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 169590, 109)
            )
      )
    }

/**
 * The zh-CN entry spans 163320 through 163358, and 163218 + 101 = 163319 puts it one byte after
 * the invalid entry.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.webgui_connection_retry: StringResource by lazy {
      StringResource(
      "string:webgui_connection_retry", "webgui_connection_retry",
            setOf(
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 163320, 39),

      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 169700, 43)
            )
      )
    }

/**
 * Both items are 40 bytes long, though their offsets differ.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.webgui_connection_return: StringResource by lazy {
      StringResource(
      "string:webgui_connection_return", "webgui_connection_return",
            setOf(
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 163360, 40),

      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 169744, 40)
            )
      )
    }

/**
 * The default covers bytes 169785 through 169851, and 169744 + 40 = 169784 leaves the single byte
 * before it.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.webgui_connection_title: StringResource by lazy {
      StringResource(
      "string:webgui_connection_title", "webgui_connection_title",
            setOf(
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 163401, 55),

      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 169785, 67)
            )
      )
    }

/**
 * Its default has the highest offset here and ends at 169853 + 67 - 1 = 169919.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.webgui_connection_verifying: StringResource by lazy {
      StringResource(
      "string:webgui_connection_verifying", "webgui_connection_verifying",
            setOf(
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 163457, 59),

      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 169853, 67)
            )
      )
    }
