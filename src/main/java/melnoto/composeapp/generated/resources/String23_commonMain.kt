/*
 * Declares where the Compose resources library finds the text of a block of UI string keys. Each
 * property lazily builds a StringResource with two ResourceItems: one qualified for zh-CN and one
 * with no qualifiers, each naming a strings.commonMain.cvr file plus a byte offset and size inside
 * it. Nothing is read from disk here; later the library picks the item whose qualifiers best fit
 * the current locale, falls back to the unqualified one, and reads that byte range.
 * _collectCommonMainString23Resources adds every property to a caller-supplied map under its key,
 * which reads, and so builds, all 106 of them: the 100 declared above it and six declared after
 * it.
 */
package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Common prefix of both resource paths below; each property appends values-zh-rCN/ or values/ and
 * strings.commonMain.cvr to it. The six properties after the collector write the same full path
 * out as literals, so changing this constant does not reach them.
 */
private const val MD = "composeResources/melnoto.composeapp.generated.resources/"

/**
 * Offset plus size gives the first byte past an entry, and the next entry in the file starts one
 * byte after that. Here the default text runs from 156269 for 36 bytes, so 156269 + 36 = 156305,
 * and tailscale_tags starts at 156306; for zh-CN, 150297 + 36 = 150333, and tags starts at 150334.
 * The lazy delegate builds the StringResource on first read and returns that same object
 * afterwards.
 */
internal val Res.string.tailscale_tab_status: StringResource by lazy {
      // StringResource takes an id (the key prefixed with string:), the key itself and the
      // candidate items. The library chooses among the items by matching their qualifiers against
      // the current environment, and uses the empty-qualifier item as the fallback.
      StringResource("string:tailscale_tab_status", "tailscale_tab_status", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 150297, 36),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 156269, 36)
      ))
}

/**
 * 30 bytes in both files: default 156306 + 30 = 156336, and tailscale_taildrop begins at 156337.
 */
internal val Res.string.tailscale_tags: StringResource by lazy {
      // Under a zh-CN locale the first item matches both its language and region qualifiers. A
      // locale with another language or another region falls through to the unqualified values/
      // item.
      StringResource("string:tailscale_tags", "tailscale_tags", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 150334, 30),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 156306, 30)
      ))
}

/**
 * Sizes differ by language (46 for zh-CN, 50 for default), so neither offset can be derived from
 * the other. The zh-CN entry ends at 150411, and the next zh-CN entry in the file is
 * tailnet_lock_body at 150412, not tailnet.
 */
internal val Res.string.tailscale_taildrop: StringResource by lazy {
      StringResource("string:tailscale_taildrop", "tailscale_taildrop", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 150365, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 156337, 50)
      ))
}

/**
 * In both files this entry comes after the two tailnet_lock entries: lock_title ends at 150596 and
 * this one starts at 150597; by default it is 156576, then 156577. The declaration order here does
 * not follow the byte order in the file.
 */
internal val Res.string.tailscale_tailnet: StringResource by lazy {
      StringResource("string:tailscale_tailnet", "tailscale_tailnet", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 150597, 37),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 156577, 37)
      ))
}

/**
 * One of the longer entries: 131 bytes for zh-CN at 150412 and 135 bytes for the default at
 * 156388. 156388 + 135 = 156523, and lock_title starts one byte later at 156524.
 */
internal val Res.string.tailscale_tailnet_lock_body: StringResource by lazy {
      StringResource("string:tailscale_tailnet_lock_body", "tailscale_tailnet_lock_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 150412, 131),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 156388, 135)
      ))
}

/**
 * The same 52-byte size in both files. zh-CN 150544 + 52 = 150596 and default 156524 + 52 =
 * 156576, and tailnet follows one byte later in each.
 */
internal val Res.string.tailscale_tailnet_lock_title: StringResource by lazy {
      StringResource("string:tailscale_tailnet_lock_title", "tailscale_tailnet_lock_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 150544, 52),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 156524, 52)
      ))
}

/**
 * zh-CN 150635 is one byte past tailnet's end at 150634, and default 156615 is one byte past
 * 156614.
 */
internal val Res.string.tailscale_title: StringResource by lazy {
      StringResource("string:tailscale_title", "tailscale_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 150635, 35),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 156615, 35)
      ))
}

/**
 * The zh-CN text is 37 bytes and the default is 49. So the default item ends at 156700 and
 * tailscale_tx starts at 156701, while the zh-CN item ends at 150708 and tx starts at 150709.
 */
internal val Res.string.tailscale_tpm: StringResource by lazy {
      StringResource("string:tailscale_tpm", "tailscale_tpm", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 150671, 37),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 156651, 49)
      ))
}

/**
 * 28 bytes each. After it, both files store tailscale_unknown_status (at 150738 and 156730) before
 * tailscale_unknown, the reverse of the declaration order.
 */
internal val Res.string.tailscale_tx: StringResource by lazy {
      StringResource("string:tailscale_tx", "tailscale_tx", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 150709, 28),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 156701, 28)
      ))
}

/**
 * Placed in the file after unknown_status: zh-CN 150738 + 48 = 150786, then this entry at 150787;
 * default 156730 + 52 = 156782, then this entry at 156783.
 */
internal val Res.string.tailscale_unknown: StringResource by lazy {
      StringResource("string:tailscale_unknown", "tailscale_unknown", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 150787, 37),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 156783, 41)
      ))
}

/**
 * zh-CN is 48 bytes and default is 52. The default item ends at 156782, and tailscale_unknown
 * takes the range from 156783.
 */
internal val Res.string.tailscale_unknown_status: StringResource by lazy {
      StringResource("string:tailscale_unknown_status", "tailscale_unknown_status", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 150738, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 156730, 52)
      ))
}

/**
 * The zh-CN item (53 bytes) is longer than the default (45 bytes), so from here the two files
 * advance by different amounts. The default ends at 156870, and version_support follows at 156871.
 */
internal val Res.string.tailscale_unsaved: StringResource by lazy {
      StringResource("string:tailscale_unsaved", "tailscale_unsaved", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 150825, 53),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 156825, 45)
      ))
}

/**
 * The file stores version_support before version: zh-CN 150879 + 53 = 150932, then 150933 here;
 * default 156871 + 57 = 156928, then 156929.
 */
internal val Res.string.tailscale_version: StringResource by lazy {
      StringResource("string:tailscale_version", "tailscale_version", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 150933, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 156929, 49)
      ))
}

/**
 * Declared after tailscale_version but stored before it in both files, at 150879 and 156871.
 */
internal val Res.string.tailscale_version_support: StringResource by lazy {
      StringResource("string:tailscale_version_support", "tailscale_version_support", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 150879, 53),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 156871, 57)
      ))
}

/**
 * Last of the tailscale_ entries in this block: default 156979 + 52 = 157031, and terminal_cancel
 * begins at 157032. The separate key tailscale_wireguard_port_range is declared near the end with
 * offsets in a different region of the files.
 */
internal val Res.string.tailscale_wireguard_port: StringResource by lazy {
      StringResource("string:tailscale_wireguard_port", "tailscale_wireguard_port", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 150983, 56),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 156979, 52)
      ))
}

/**
 * 31 bytes in both files. The zh-CN entry ends at 151071 and terminal_close_all_body starts at
 * 151072, so the terminal_close group is stored in a different order from its declarations.
 */
internal val Res.string.terminal_cancel: StringResource by lazy {
      StringResource("string:terminal_cancel", "terminal_cancel", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 151040, 31),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 157032, 31)
      ))
}

/**
 * Stored after close_session in both files: zh-CN 151509 + 46 = 151555, then 151556; default
 * 157537 + 50 = 157587, then 157588.
 */
internal val Res.string.terminal_close: StringResource by lazy {
      StringResource("string:terminal_close", "terminal_close", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 151556, 30),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 157588, 30)
      ))
}

/**
 * zh-CN is 50 bytes at 151277 and default is 54 bytes at 157297. It sits right after
 * close_all_title, whose default range ends at 157296.
 */
internal val Res.string.terminal_close_all: StringResource by lazy {
      StringResource("string:terminal_close_all", "terminal_close_all", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 151277, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 157297, 54)
      ))
}

/**
 * The longest default entry in this file at 171 bytes, tied with user_management_credential_body;
 * zh-CN is 143 bytes. 157064 + 171 = 157235, and close_all_title starts at 157236.
 */
internal val Res.string.terminal_close_all_body: StringResource by lazy {
      StringResource("string:terminal_close_all_body", "terminal_close_all_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 151072, 143),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 157064, 171)
      ))
}

/**
 * 60 bytes in both files: default 157236 + 60 = 157296, and close_all is at 157297.
 */
internal val Res.string.terminal_close_all_title: StringResource by lazy {
      StringResource("string:terminal_close_all_title", "terminal_close_all_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 151216, 60),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 157236, 60)
      ))
}

/**
 * zh-CN is 46 bytes, placed after close_session_title (which ends at 151508); default is 50 bytes,
 * placed after it as well (ends at 157536).
 */
internal val Res.string.terminal_close_session: StringResource by lazy {
      StringResource("string:terminal_close_session", "terminal_close_session", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 151509, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 157537, 50)
      ))
}

/**
 * Stored right after close_all: zh-CN 151277 + 50 = 151327, then 151328; default 157297 + 54 =
 * 157351, then 157352.
 */
internal val Res.string.terminal_close_session_body: StringResource by lazy {
      StringResource("string:terminal_close_session_body", "terminal_close_session_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 151328, 115),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 157352, 131)
      ))
}

/**
 * Here zh-CN (64 bytes) is longer than default (52). 151444 + 64 = 151508, and close_session
 * starts at 151509.
 */
internal val Res.string.terminal_close_session_title: StringResource by lazy {
      StringResource("string:terminal_close_session_title", "terminal_close_session_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 151444, 64),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 157484, 52)
      ))
}

/**
 * Follows confirm_close_all in the file: zh-CN 151587 + 50 = 151637, then 151638; default 157619 +
 * 46 = 157665, then 157666.
 */
internal val Res.string.terminal_confirm_close: StringResource by lazy {
      StringResource("string:terminal_confirm_close", "terminal_confirm_close", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 151638, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 157666, 50)
      ))
}

/**
 * Sits right after terminal_close, whose zh-CN range ends at 151586 and whose default range ends
 * at 157618.
 */
internal val Res.string.terminal_confirm_close_all: StringResource by lazy {
      StringResource("string:terminal_confirm_close_all", "terminal_confirm_close_all", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 151587, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 157619, 46)
      ))
}

/**
 * zh-CN is 55 bytes and default is 63. The default ends at 157780, and connection_failed takes
 * 157781 onward.
 */
internal val Res.string.terminal_connecting: StringResource by lazy {
      StringResource("string:terminal_connecting", "terminal_connecting", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 151689, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 157717, 63)
      ))
}

/**
 * The default text is 78 bytes against 58 for zh-CN. 157781 + 78 = 157859, and disconnected starts
 * at 157860.
 */
internal val Res.string.terminal_connection_failed: StringResource by lazy {
      StringResource("string:terminal_connection_failed", "terminal_connection_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 151745, 58),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 157781, 78)
      ))
}

/**
 * 57 bytes in both. zh-CN ends at 151861 and default at 157917, and enter_fullscreen follows one
 * byte later in each.
 */
internal val Res.string.terminal_disconnected: StringResource by lazy {
      StringResource("string:terminal_disconnected", "terminal_disconnected", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 151804, 57),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 157860, 57)
      ))
}

/**
 * zh-CN is 49 bytes at 151862 and default is 57 bytes at 157918. The matching exit entry comes
 * next in both files.
 */
internal val Res.string.terminal_enter_fullscreen: StringResource by lazy {
      StringResource("string:terminal_enter_fullscreen", "terminal_enter_fullscreen", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 151862, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 157918, 57)
      ))
}

/**
 * zh-CN 151912 + 48 = 151960 and default 157976 + 56 = 158032; terminal_key_control starts one
 * byte after each.
 */
internal val Res.string.terminal_exit_fullscreen: StringResource by lazy {
      StringResource("string:terminal_exit_fullscreen", "terminal_exit_fullscreen", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 151912, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 157976, 56)
      ))
}

/**
 * From here through terminal_key_up, every entry has its zh-CN offset plus 6072 as its default
 * offset, because all earlier pairs in this run share the same size. For example, 151961 + 6072 =
 * 158033.
 */
internal val Res.string.terminal_key_control: StringResource by lazy {
      StringResource("string:terminal_key_control", "terminal_key_control", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 151961, 36),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 158033, 36)
      ))
}

/**
 * This 31-byte entry ends at 152029 and 158101. key_down follows at 152030 and 158102, again 6072
 * apart.
 */
internal val Res.string.terminal_key_delete: StringResource by lazy {
      StringResource("string:terminal_key_delete", "terminal_key_delete", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 151998, 31),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 158070, 31)
      ))
}

/**
 * 41 bytes each: 152030 + 41 = 152071, and key_end starts at 152072.
 */
internal val Res.string.terminal_key_down: StringResource by lazy {
      StringResource("string:terminal_key_down", "terminal_key_down", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 152030, 41),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 158102, 41)
      ))
}

/**
 * 28 bytes, the smallest size in this file, shared with tailscale_tx and terminal_key_tab. 158144
 * + 28 = 158172, and key_enter is at 158173.
 */
internal val Res.string.terminal_key_end: StringResource by lazy {
      StringResource("string:terminal_key_end", "terminal_key_end", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 152072, 28),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 158144, 28)
      ))
}

/**
 * 34 bytes each. zh-CN ends at 152135, and key_escape starts at 152136.
 */
internal val Res.string.terminal_key_enter: StringResource by lazy {
      StringResource("string:terminal_key_enter", "terminal_key_enter", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 152101, 34),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 158173, 34)
      ))
}

/**
 * 31 bytes each: 158208 + 31 = 158239, and key_home is at 158240.
 */
internal val Res.string.terminal_key_escape: StringResource by lazy {
      StringResource("string:terminal_key_escape", "terminal_key_escape", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 152136, 31),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 158208, 31)
      ))
}

/**
 * 33 bytes each: 152168 + 33 = 152201, and key_left is at 152202.
 */
internal val Res.string.terminal_key_home: StringResource by lazy {
      StringResource("string:terminal_key_home", "terminal_key_home", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 152168, 33),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 158240, 33)
      ))
}

/**
 * 41 bytes each, like key_down: 158274 + 41 = 158315, and key_minus is at 158316.
 */
internal val Res.string.terminal_key_left: StringResource by lazy {
      StringResource("string:terminal_key_left", "terminal_key_left", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 152202, 41),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 158274, 41)
      ))
}

/**
 * 30 bytes each: 152244 + 30 = 152274, and key_page_down is at 152275.
 */
internal val Res.string.terminal_key_minus: StringResource by lazy {
      StringResource("string:terminal_key_minus", "terminal_key_minus", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 152244, 30),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 158316, 30)
      ))
}

/**
 * 38 bytes. It is stored before key_page_up, which starts at 152314 and 158386.
 */
internal val Res.string.terminal_key_page_down: StringResource by lazy {
      StringResource("string:terminal_key_page_down", "terminal_key_page_down", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 152275, 38),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 158347, 38)
      ))
}

/**
 * 36 bytes: 158386 + 36 = 158422, and key_right is at 158423.
 */
internal val Res.string.terminal_key_page_up: StringResource by lazy {
      StringResource("string:terminal_key_page_up", "terminal_key_page_up", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 152314, 36),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 158386, 36)
      ))
}

/**
 * 42 bytes each: 152351 + 42 = 152393, and key_slash is at 152394.
 */
internal val Res.string.terminal_key_right: StringResource by lazy {
      StringResource("string:terminal_key_right", "terminal_key_right", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 152351, 42),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 158423, 42)
      ))
}

/**
 * 30 bytes each: 158466 + 30 = 158496, and key_tab is at 158497.
 */
internal val Res.string.terminal_key_slash: StringResource by lazy {
      StringResource("string:terminal_key_slash", "terminal_key_slash", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 152394, 30),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 158466, 30)
      ))
}

/**
 * 28 bytes: 152425 + 28 = 152453, and key_up is at 152454.
 */
internal val Res.string.terminal_key_tab: StringResource by lazy {
      StringResource("string:terminal_key_tab", "terminal_key_tab", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 152425, 28),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 158497, 28)
      ))
}

/**
 * The run of equal sizes ends here: zh-CN is 39 bytes and default is 35. The gap between the two
 * offsets therefore shrinks from 6072 to 6068 for keyboard_toggle (152494 and 158562).
 */
internal val Res.string.terminal_key_up: StringResource by lazy {
      StringResource("string:terminal_key_up", "terminal_key_up", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 152454, 39),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 158526, 35)
      ))
}

/**
 * zh-CN is 60 bytes and default is 52, so the gap shrinks again, to 6060, for terminal_minimize at
 * 152555 and 158615.
 */
internal val Res.string.terminal_keyboard_toggle: StringResource by lazy {
      StringResource("string:terminal_keyboard_toggle", "terminal_keyboard_toggle", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 152494, 60),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 158562, 52)
      ))
}

/**
 * zh-CN is 45 bytes and default is 49. 152555 + 45 = 152600, with new_session at 152601; 158615 +
 * 49 = 158664, with new_session at 158665.
 */
internal val Res.string.terminal_minimize: StringResource by lazy {
      StringResource("string:terminal_minimize", "terminal_minimize", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 152555, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 158615, 49)
      ))
}

/**
 * 44 bytes each: 152601 + 44 = 152645, and terminal_restore is at 152646.
 */
internal val Res.string.terminal_new_session: StringResource by lazy {
      StringResource("string:terminal_new_session", "terminal_new_session", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 152601, 44),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 158665, 44)
      ))
}

/**
 * The default is 48 bytes versus 40 for zh-CN: 158710 + 48 = 158758, and terminal_retry is at
 * 158759.
 */
internal val Res.string.terminal_restore: StringResource by lazy {
      StringResource("string:terminal_restore", "terminal_restore", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 152646, 40),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 158710, 48)
      ))
}

/**
 * zh-CN is 38 bytes and default is 34. This key and its byte ranges are separate from
 * user_management_retry further down.
 */
internal val Res.string.terminal_retry: StringResource by lazy {
      StringResource("string:terminal_retry", "terminal_retry", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 152687, 38),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 158759, 34)
      ))
}

/**
 * 50 bytes each: 158794 + 50 = 158844, and session_name starts at 158845.
 */
internal val Res.string.terminal_session_count: StringResource by lazy {
      StringResource("string:terminal_session_count", "terminal_session_count", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 152726, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 158794, 50)
      ))
}

/**
 * zh-CN is 45 bytes and default is 49: 152777 + 45 = 152822, and sessions_limit is at 152823.
 */
internal val Res.string.terminal_session_name: StringResource by lazy {
      StringResource("string:terminal_session_name", "terminal_session_name", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 152777, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 158845, 49)
      ))
}

/**
 * zh-CN is 75 bytes and default is 83: 158895 + 83 = 158978, and sessions_title is at 158979.
 */
internal val Res.string.terminal_sessions_limit: StringResource by lazy {
      StringResource("string:terminal_sessions_limit", "terminal_sessions_limit", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 152823, 75),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 158895, 83)
      ))
}

/**
 * zh-CN is 47 bytes and default is 55: 152899 + 47 = 152946, and status_connecting is at 152947.
 */
internal val Res.string.terminal_sessions_title: StringResource by lazy {
      StringResource("string:terminal_sessions_title", "terminal_sessions_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 152899, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 158979, 55)
      ))
}

/**
 * A separate key and range from terminal_connecting above: 46 and 50 bytes here, against 55 and 63
 * there.
 */
internal val Res.string.terminal_status_connecting: StringResource by lazy {
      StringResource("string:terminal_status_connecting", "terminal_status_connecting", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 152947, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 159035, 50)
      ))
}

/**
 * zh-CN is 30 bytes and default is 34: 159086 + 34 = 159120, and top_action is at 159121.
 */
internal val Res.string.terminal_title: StringResource by lazy {
      StringResource("string:terminal_title", "terminal_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 152994, 30),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 159086, 34)
      ))
}

/**
 * Last terminal_ entry in this block: zh-CN 153025 + 43 = 153068, with user_management_access_none
 * at 153069.
 */
internal val Res.string.terminal_top_action: StringResource by lazy {
      StringResource("string:terminal_top_action", "terminal_top_action", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 153025, 43),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 159121, 47)
      ))
}

/**
 * zh-CN is 51 bytes and default is 47. Default 159169 + 47 = 159216, and access_read_only is at
 * 159217.
 */
internal val Res.string.user_management_access_none: StringResource by lazy {
      StringResource("string:user_management_access_none", "user_management_access_none", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 153069, 51),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 159169, 47)
      ))
}

/**
 * zh-CN 153121 + 48 = 153169, with read_write at 153170; default 159217 + 52 = 159269, with
 * read_write at 159270.
 */
internal val Res.string.user_management_access_read_only: StringResource by lazy {
      StringResource("string:user_management_access_read_only", "user_management_access_read_only", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 153121, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 159217, 52)
      ))
}

/**
 * zh-CN is 49 bytes and default is 57. The default ends at 159327, and access_unknown begins at
 * 159328.
 */
internal val Res.string.user_management_access_read_write: StringResource by lazy {
      StringResource("string:user_management_access_read_write", "user_management_access_read_write", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 153170, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 159270, 57)
      ))
}

/**
 * 46 and 50 bytes: 153220 + 46 = 153266, and context is at 153267.
 */
internal val Res.string.user_management_access_unknown: StringResource by lazy {
      StringResource("string:user_management_access_unknown", "user_management_access_unknown", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 153220, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 159328, 50)
      ))
}

/**
 * 59 bytes each: 159379 + 59 = 159438, and credential_action is at 159439.
 */
internal val Res.string.user_management_context: StringResource by lazy {
      StringResource("string:user_management_context", "user_management_context", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 153267, 59),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 159379, 59)
      ))
}

/**
 * zh-CN is 65 bytes and default is 69: 153327 + 65 = 153392, and credential_back is at 153393.
 */
internal val Res.string.user_management_credential_action: StringResource by lazy {
      StringResource("string:user_management_credential_action", "user_management_credential_action", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 153327, 65),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 159439, 69)
      ))
}

/**
 * 47 bytes each: 159509 + 47 = 159556, and credential_body is at 159557.
 */
internal val Res.string.user_management_credential_back: StringResource by lazy {
      StringResource("string:user_management_credential_back", "user_management_credential_back", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 153393, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 159509, 47)
      ))
}

/**
 * 171 default bytes, equal to terminal_close_all_body: 159557 + 171 = 159728, and credential_scope
 * starts at 159729. zh-CN is 139 bytes at 153441.
 */
internal val Res.string.user_management_credential_body: StringResource by lazy {
      StringResource("string:user_management_credential_body", "user_management_credential_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 153441, 139),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 159557, 171)
      ))
}

/**
 * Here zh-CN (120 bytes) is longer than default (116): 153581 + 120 = 153701, and credential_title
 * is at 153702.
 */
internal val Res.string.user_management_credential_scope: StringResource by lazy {
      StringResource("string:user_management_credential_scope", "user_management_credential_scope", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 153581, 120),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 159729, 116)
      ))
}

/**
 * 68 bytes each: 159846 + 68 = 159914, and detail_failed_body is at 159915.
 */
internal val Res.string.user_management_credential_title: StringResource by lazy {
      StringResource("string:user_management_credential_title", "user_management_credential_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 153702, 68),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 159846, 68)
      ))
}

/**
 * 118 and 122 bytes: 153771 + 118 = 153889, and detail_failed_title starts at 153890.
 */
internal val Res.string.user_management_detail_failed_body: StringResource by lazy {
      StringResource("string:user_management_detail_failed_body", "user_management_detail_failed_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 153771, 118),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 159915, 122)
      ))
}

/**
 * zh-CN is 75 bytes and default is 87: 160038 + 87 = 160125, and detail_footer is at 160126.
 */
internal val Res.string.user_management_detail_failed_title: StringResource by lazy {
      StringResource("string:user_management_detail_failed_title", "user_management_detail_failed_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 153890, 75),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 160038, 87)
      ))
}

/**
 * zh-CN (89 bytes) is longer than default (85): 153966 + 89 = 154055, and detail_loading is at
 * 154056.
 */
internal val Res.string.user_management_detail_footer: StringResource by lazy {
      StringResource("string:user_management_detail_footer", "user_management_detail_footer", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 153966, 89),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 160126, 85)
      ))
}

/**
 * 82 and 86 bytes: 160212 + 86 = 160298, and section_permissions is at 160299.
 */
internal val Res.string.user_management_detail_loading: StringResource by lazy {
      StringResource("string:user_management_detail_loading", "user_management_detail_loading", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 154056, 82),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 160212, 86)
      ))
}

/**
 * 66 and 74 bytes: 154139 + 66 = 154205, and section_user is at 154206.
 */
internal val Res.string.user_management_detail_section_permissions: StringResource by lazy {
      StringResource("string:user_management_detail_section_permissions", "user_management_detail_section_permissions", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 154139, 66),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 160299, 74)
      ))
}

/**
 * 59 and 67 bytes: 160374 + 67 = 160441, and detail_type is at 160442.
 */
internal val Res.string.user_management_detail_section_user: StringResource by lazy {
      StringResource("string:user_management_detail_section_user", "user_management_detail_section_user", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 154206, 59),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 160374, 67)
      ))
}

/**
 * 51 bytes each: 154266 + 51 = 154317, and enriching is at 154318.
 */
internal val Res.string.user_management_detail_type: StringResource by lazy {
      StringResource("string:user_management_detail_type", "user_management_detail_type", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 154266, 51),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 160442, 51)
      ))
}

/**
 * 85 and 93 bytes: 160494 + 93 = 160587, and load_failed_body is at 160588.
 */
internal val Res.string.user_management_enriching: StringResource by lazy {
      StringResource("string:user_management_enriching", "user_management_enriching", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 154318, 85),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 160494, 93)
      ))
}

/**
 * The default is 100 bytes against 76 for zh-CN: 160588 + 100 = 160688, and load_failed_title is
 * at 160689.
 */
internal val Res.string.user_management_load_failed_body: StringResource by lazy {
      StringResource("string:user_management_load_failed_body", "user_management_load_failed_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 154404, 76),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 160588, 100)
      ))
}

/**
 * 65 and 69 bytes: 154481 + 65 = 154546, and metric_denied is at 154547.
 */
internal val Res.string.user_management_load_failed_title: StringResource by lazy {
      StringResource("string:user_management_load_failed_title", "user_management_load_failed_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 154481, 65),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 160689, 69)
      ))
}

/**
 * 45 bytes each: 160759 + 45 = 160804, and metric_read is at 160805.
 */
internal val Res.string.user_management_metric_denied: StringResource by lazy {
      StringResource("string:user_management_metric_denied", "user_management_metric_denied", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 154547, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 160759, 45)
      ))
}

/**
 * 43 bytes each: 154593 + 43 = 154636, and metric_write is at 154637.
 */
internal val Res.string.user_management_metric_read: StringResource by lazy {
      StringResource("string:user_management_metric_read", "user_management_metric_read", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 154593, 43),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 160805, 43)
      ))
}

/**
 * 44 bytes each. After it, the file stores no_share_users_body (154682 and 160894) before
 * no_share_users.
 */
internal val Res.string.user_management_metric_write: StringResource by lazy {
      StringResource("string:user_management_metric_write", "user_management_metric_write", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 154637, 44),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 160849, 44)
      ))
}

/**
 * Follows its _body entry in the file: zh-CN 154682 + 95 = 154777, then 154778 here; default
 * 160894 + 103 = 160997, then 160998.
 */
internal val Res.string.user_management_no_share_users: StringResource by lazy {
      StringResource("string:user_management_no_share_users", "user_management_no_share_users", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 154778, 62),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 160998, 58)
      ))
}

/**
 * Stored before no_share_users although declared after it; 95 and 103 bytes.
 */
internal val Res.string.user_management_no_share_users_body: StringResource by lazy {
      StringResource("string:user_management_no_share_users_body", "user_management_no_share_users_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 154682, 95),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 160894, 103)
      ))
}

/**
 * 94 bytes each. It starts at 154841, right after no_share_users ends at 154840; the default
 * starts at 161057, after 161056.
 */
internal val Res.string.user_management_no_shares_body: StringResource by lazy {
      StringResource("string:user_management_no_shares_body", "user_management_no_shares_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 154841, 94),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 161057, 94)
      ))
}

/**
 * zh-CN is 63 bytes and default is 59: 161152 + 59 = 161211, and password_protected is at 161212.
 */
internal val Res.string.user_management_no_shares_title: StringResource by lazy {
      StringResource("string:user_management_no_shares_title", "user_management_no_shares_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 154936, 63),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 161152, 59)
      ))
}

/**
 * 62 and 58 bytes: 155000 + 62 = 155062, and password_unknown is at 155063.
 */
internal val Res.string.user_management_password_protected: StringResource by lazy {
      StringResource("string:user_management_password_protected", "user_management_password_protected", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 155000, 62),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 161212, 58)
      ))
}

/**
 * 64 bytes each: 161271 + 64 = 161335, and password_unprotected is at 161336.
 */
internal val Res.string.user_management_password_unknown: StringResource by lazy {
      StringResource("string:user_management_password_unknown", "user_management_password_unknown", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 155063, 64),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 161271, 64)
      ))
}

/**
 * 64 and 60 bytes: 155128 + 64 = 155192, and permission_confirm_action is at 155193.
 */
internal val Res.string.user_management_password_unprotected: StringResource by lazy {
      StringResource("string:user_management_password_unprotected", "user_management_password_unprotected", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 155128, 64),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 161336, 60)
      ))
}

/**
 * 65 bytes each: 161397 + 65 = 161462, and confirm_body is at 161463.
 */
internal val Res.string.user_management_permission_confirm_action: StringResource by lazy {
      StringResource("string:user_management_permission_confirm_action", "user_management_permission_confirm_action", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 155193, 65),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 161397, 65)
      ))
}

/**
 * zh-CN is 107 bytes versus 87 for default: 155259 + 107 = 155366, and confirm_title is at 155367.
 */
internal val Res.string.user_management_permission_confirm_body: StringResource by lazy {
      StringResource("string:user_management_permission_confirm_body", "user_management_permission_confirm_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 155259, 107),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 161463, 87)
      ))
}

/**
 * 76 bytes each: 161551 + 76 = 161627, and permission_current is at 161628.
 */
internal val Res.string.user_management_permission_confirm_title: StringResource by lazy {
      StringResource("string:user_management_permission_confirm_title", "user_management_permission_confirm_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 155367, 76),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 161551, 76)
      ))
}

/**
 * 50 and 54 bytes: 155444 + 50 = 155494, and sheet_title is at 155495.
 */
internal val Res.string.user_management_permission_current: StringResource by lazy {
      StringResource("string:user_management_permission_current", "user_management_permission_current", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 155444, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 161628, 54)
      ))
}

/**
 * 74 and 66 bytes: 161683 + 66 = 161749, and update_failed is at 161750.
 */
internal val Res.string.user_management_permission_sheet_title: StringResource by lazy {
      StringResource("string:user_management_permission_sheet_title", "user_management_permission_sheet_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 155495, 74),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 161683, 66)
      ))
}

/**
 * 96 and 92 bytes: 155570 + 96 = 155666, and update_success is at 155667.
 */
internal val Res.string.user_management_permission_update_failed: StringResource by lazy {
      StringResource("string:user_management_permission_update_failed", "user_management_permission_update_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 155570, 96),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 161750, 92)
      ))
}

/**
 * zh-CN is 105 bytes versus 81 for default: 161843 + 81 = 161924, and pro_badge is at 161925.
 */
internal val Res.string.user_management_permission_update_success: StringResource by lazy {
      StringResource("string:user_management_permission_update_success", "user_management_permission_update_success", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 155667, 105),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 161843, 81)
      ))
}

/**
 * 37 bytes each: 155773 + 37 = 155810, and refresh_action is at 155811.
 */
internal val Res.string.user_management_pro_badge: StringResource by lazy {
      StringResource("string:user_management_pro_badge", "user_management_pro_badge", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 155773, 37),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 161925, 37)
      ))
}

/**
 * 54 and 58 bytes: 161963 + 58 = 162021, and refresh_failed is at 162022.
 */
internal val Res.string.user_management_refresh_action: StringResource by lazy {
      StringResource("string:user_management_refresh_action", "user_management_refresh_action", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 155811, 54),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 161963, 58)
      ))
}

/**
 * 86 and 98 bytes: 155866 + 86 = 155952, and requires_pro_body is at 155953.
 */
internal val Res.string.user_management_refresh_failed: StringResource by lazy {
      StringResource("string:user_management_refresh_failed", "user_management_refresh_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 155866, 86),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 162022, 98)
      ))
}

/**
 * 117 bytes each: 162121 + 117 = 162238, and requires_pro_title is at 162239.
 */
internal val Res.string.user_management_requires_pro_body: StringResource by lazy {
      StringResource("string:user_management_requires_pro_body", "user_management_requires_pro_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 155953, 117),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 162121, 117)
      ))
}

/**
 * 74 and 82 bytes: 156071 + 74 = 156145, and user_management_retry is at 156146.
 */
internal val Res.string.user_management_requires_pro_title: StringResource by lazy {
      StringResource("string:user_management_requires_pro_title", "user_management_requires_pro_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 156071, 74),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 162239, 82)
      ))
}

/**
 * Last of the 100 properties built with MD. Its zh-CN range ends at 156183 and its default range
 * at 162359; the six properties after the collector use offsets from 169363 and 175827 upward
 * instead.
 */
internal val Res.string.user_management_retry: StringResource by lazy {
      StringResource("string:user_management_retry", "user_management_retry", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 156146, 37),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 162322, 37)
      ))
}

/**
 * Fills the caller's map with key-to-StringResource pairs. Each put reads a lazy property, so one
 * call builds all 106 StringResource objects; a later call builds none again, because each lazy
 * keeps its first value. put replaces any value already stored under the same key, and its return
 * value is not used. InternalResourceApi is an opt-in marker, so callers must opt in to use this
 * function.
 */
@InternalResourceApi
internal fun _collectCommonMainString23Resources(map: MutableMap<String, StringResource>) {
  // The key string matches both the property name and the key argument inside that property, so
  // looking up "tailscale_tab_status" in the map yields the same object as
  // Res.string.tailscale_tab_status.
  map.put("tailscale_tab_status", Res.string.tailscale_tab_status)
  map.put("tailscale_tags", Res.string.tailscale_tags)
  map.put("tailscale_taildrop", Res.string.tailscale_taildrop)
  map.put("tailscale_tailnet", Res.string.tailscale_tailnet)
  map.put("tailscale_tailnet_lock_body", Res.string.tailscale_tailnet_lock_body)
  map.put("tailscale_tailnet_lock_title", Res.string.tailscale_tailnet_lock_title)
  map.put("tailscale_title", Res.string.tailscale_title)
  map.put("tailscale_tpm", Res.string.tailscale_tpm)
  map.put("tailscale_tx", Res.string.tailscale_tx)
  map.put("tailscale_unknown", Res.string.tailscale_unknown)
  map.put("tailscale_unknown_status", Res.string.tailscale_unknown_status)
  map.put("tailscale_unsaved", Res.string.tailscale_unsaved)
  map.put("tailscale_version", Res.string.tailscale_version)
  map.put("tailscale_version_support", Res.string.tailscale_version_support)
  map.put("tailscale_wireguard_port", Res.string.tailscale_wireguard_port)
  map.put("terminal_cancel", Res.string.terminal_cancel)
  map.put("terminal_close", Res.string.terminal_close)
  map.put("terminal_close_all", Res.string.terminal_close_all)
  map.put("terminal_close_all_body", Res.string.terminal_close_all_body)
  map.put("terminal_close_all_title", Res.string.terminal_close_all_title)
  map.put("terminal_close_session", Res.string.terminal_close_session)
  map.put("terminal_close_session_body", Res.string.terminal_close_session_body)
  map.put("terminal_close_session_title", Res.string.terminal_close_session_title)
  map.put("terminal_confirm_close", Res.string.terminal_confirm_close)
  map.put("terminal_confirm_close_all", Res.string.terminal_confirm_close_all)
  map.put("terminal_connecting", Res.string.terminal_connecting)
  map.put("terminal_connection_failed", Res.string.terminal_connection_failed)
  map.put("terminal_disconnected", Res.string.terminal_disconnected)
  map.put("terminal_enter_fullscreen", Res.string.terminal_enter_fullscreen)
  map.put("terminal_exit_fullscreen", Res.string.terminal_exit_fullscreen)
  map.put("terminal_key_control", Res.string.terminal_key_control)
  map.put("terminal_key_delete", Res.string.terminal_key_delete)
  map.put("terminal_key_down", Res.string.terminal_key_down)
  map.put("terminal_key_end", Res.string.terminal_key_end)
  map.put("terminal_key_enter", Res.string.terminal_key_enter)
  map.put("terminal_key_escape", Res.string.terminal_key_escape)
  map.put("terminal_key_home", Res.string.terminal_key_home)
  map.put("terminal_key_left", Res.string.terminal_key_left)
  map.put("terminal_key_minus", Res.string.terminal_key_minus)
  map.put("terminal_key_page_down", Res.string.terminal_key_page_down)
  map.put("terminal_key_page_up", Res.string.terminal_key_page_up)
  map.put("terminal_key_right", Res.string.terminal_key_right)
  map.put("terminal_key_slash", Res.string.terminal_key_slash)
  map.put("terminal_key_tab", Res.string.terminal_key_tab)
  map.put("terminal_key_up", Res.string.terminal_key_up)
  map.put("terminal_keyboard_toggle", Res.string.terminal_keyboard_toggle)
  map.put("terminal_minimize", Res.string.terminal_minimize)
  map.put("terminal_new_session", Res.string.terminal_new_session)
  map.put("terminal_restore", Res.string.terminal_restore)
  map.put("terminal_retry", Res.string.terminal_retry)
  map.put("terminal_session_count", Res.string.terminal_session_count)
  map.put("terminal_session_name", Res.string.terminal_session_name)
  map.put("terminal_sessions_limit", Res.string.terminal_sessions_limit)
  map.put("terminal_sessions_title", Res.string.terminal_sessions_title)
  map.put("terminal_status_connecting", Res.string.terminal_status_connecting)
  map.put("terminal_title", Res.string.terminal_title)
  map.put("terminal_top_action", Res.string.terminal_top_action)
  map.put("user_management_access_none", Res.string.user_management_access_none)
  map.put("user_management_access_read_only", Res.string.user_management_access_read_only)
  map.put("user_management_access_read_write", Res.string.user_management_access_read_write)
  map.put("user_management_access_unknown", Res.string.user_management_access_unknown)
  map.put("user_management_context", Res.string.user_management_context)
  map.put("user_management_credential_action", Res.string.user_management_credential_action)
  map.put("user_management_credential_back", Res.string.user_management_credential_back)
  map.put("user_management_credential_body", Res.string.user_management_credential_body)
  map.put("user_management_credential_scope", Res.string.user_management_credential_scope)
  map.put("user_management_credential_title", Res.string.user_management_credential_title)
  map.put("user_management_detail_failed_body", Res.string.user_management_detail_failed_body)
  map.put("user_management_detail_failed_title", Res.string.user_management_detail_failed_title)
  map.put("user_management_detail_footer", Res.string.user_management_detail_footer)
  map.put("user_management_detail_loading", Res.string.user_management_detail_loading)
  map.put("user_management_detail_section_permissions", Res.string.user_management_detail_section_permissions)
  map.put("user_management_detail_section_user", Res.string.user_management_detail_section_user)
  map.put("user_management_detail_type", Res.string.user_management_detail_type)
  map.put("user_management_enriching", Res.string.user_management_enriching)
  map.put("user_management_load_failed_body", Res.string.user_management_load_failed_body)
  map.put("user_management_load_failed_title", Res.string.user_management_load_failed_title)
  map.put("user_management_metric_denied", Res.string.user_management_metric_denied)
  map.put("user_management_metric_read", Res.string.user_management_metric_read)
  map.put("user_management_metric_write", Res.string.user_management_metric_write)
  map.put("user_management_no_share_users", Res.string.user_management_no_share_users)
  map.put("user_management_no_share_users_body", Res.string.user_management_no_share_users_body)
  map.put("user_management_no_shares_body", Res.string.user_management_no_shares_body)
  map.put("user_management_no_shares_title", Res.string.user_management_no_shares_title)
  map.put("user_management_password_protected", Res.string.user_management_password_protected)
  map.put("user_management_password_unknown", Res.string.user_management_password_unknown)
  map.put("user_management_password_unprotected", Res.string.user_management_password_unprotected)
  map.put("user_management_permission_confirm_action", Res.string.user_management_permission_confirm_action)
  map.put("user_management_permission_confirm_body", Res.string.user_management_permission_confirm_body)
  map.put("user_management_permission_confirm_title", Res.string.user_management_permission_confirm_title)
  map.put("user_management_permission_current", Res.string.user_management_permission_current)
  map.put("user_management_permission_sheet_title", Res.string.user_management_permission_sheet_title)
  map.put("user_management_permission_update_failed", Res.string.user_management_permission_update_failed)
  map.put("user_management_permission_update_success", Res.string.user_management_permission_update_success)
  map.put("user_management_pro_badge", Res.string.user_management_pro_badge)
  map.put("user_management_refresh_action", Res.string.user_management_refresh_action)
  map.put("user_management_refresh_failed", Res.string.user_management_refresh_failed)
  map.put("user_management_requires_pro_body", Res.string.user_management_requires_pro_body)
  map.put("user_management_requires_pro_title", Res.string.user_management_requires_pro_title)
  map.put("user_management_retry", Res.string.user_management_retry)
  // These six puts read properties declared below this function. Top-level properties can be
  // referenced before the point where they are written, and each lazy is still built on its first
  // read here.
  map.put("tailscale_use_tailscale_relay", Res.string.tailscale_use_tailscale_relay)
  map.put("tailscale_use_webui", Res.string.tailscale_use_webui)
  map.put("tailscale_vpn_interface", Res.string.tailscale_vpn_interface)
  map.put("tailscale_wireguard_port_range", Res.string.tailscale_wireguard_port_range)
  map.put("terminal_reconnect", Res.string.terminal_reconnect)
  // Last of the 106 puts. Any keys the caller had already placed in the map stay there unless one
  // of these keys replaced them.
  map.put("terminal_supporting", Res.string.terminal_supporting)
}

/**
 * Same structure as the properties above, but with fully qualified library names and a literal
 * path equal to MD plus the suffix; Kotlin accepts the trailing commas. zh-CN 169363 + 77 =
 * 169440, with use_webui at 169441; default 175827 + 73 = 175900, with use_webui at 175901.
 */
internal val Res.string.tailscale_use_tailscale_relay: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:tailscale_use_tailscale_relay", "tailscale_use_tailscale_relay", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 169363, 77),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 175827, 73),
      ))
}

/**
 * 59 and 55 bytes: 169441 + 59 = 169500, and vpn_interface is at 169501.
 */
internal val Res.string.tailscale_use_webui: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:tailscale_use_webui", "tailscale_use_webui", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 169441, 59),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 175901, 55),
      ))
}

/**
 * 55 and 59 bytes: 175957 + 59 = 176016, and wireguard_port_range is at 176017.
 */
internal val Res.string.tailscale_vpn_interface: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:tailscale_vpn_interface", "tailscale_vpn_interface", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 169501, 55),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 175957, 59),
      ))
}

/**
 * 122 and 126 bytes: 169557 + 122 = 169679, and terminal_reconnect is at 169680. It is a separate
 * key from tailscale_wireguard_port above and has its own ranges.
 */
internal val Res.string.tailscale_wireguard_port_range: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:tailscale_wireguard_port_range", "tailscale_wireguard_port_range", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 169557, 122),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 176017, 126),
      ))
}

/**
 * 50 and 46 bytes: 176144 + 46 = 176190, and terminal_supporting is at 176191.
 */
internal val Res.string.terminal_reconnect: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:terminal_reconnect", "terminal_reconnect", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 169680, 50),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 176144, 46),
      ))
}

/**
 * The last entry: zh-CN runs 43 bytes from 169731 to 169774, and the default runs 47 bytes from
 * 176191 to 176238.
 */
internal val Res.string.terminal_supporting: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:terminal_supporting", "terminal_supporting", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 169731, 43),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 176191, 47),
      ))
}
