/*
 * Describes localized strings to the Compose resources library. Each Res.string extension property
 * lazily builds one StringResource whose two ResourceItem entries point at a byte span, given as
 * offset and size, inside a packaged strings.commonMain.cvr file: one span in the zh-CN file and
 * one in the file with no qualifiers. When a string is requested, the library picks the item whose
 * language and region qualifiers match the environment, falls back on the qualifier-free item, and
 * reads only that span. _collectCommonMainString0Resources puts each property into a caller's map
 * under its key, which forces every lazy initializer to run. In the spans listed here, each entry
 * starts one byte after the previous span in the same file ends, so changing any text in a .cvr
 * file shifts the offsets of the entries after it.
 */
package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Base path shared by every ResourceItem below. Each item appends a qualifier folder and file
 * name, so this must end with a slash. For example, MD plus "values/strings.commonMain.cvr"
 * resolves to
 * "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr".
 * Changing this prefix without moving the packaged files breaks every string in this file at once.
 */
private const val MD: String = "composeResources/melnoto.composeapp.generated.resources/"

/**
 * Kotlin's lazy delegate builds this once, on first read, and caches it. Its default mode
 * synchronizes, so concurrent first reads still share one StringResource instance. That same
 * instance later goes into the map under app_bar_back.
 */
internal val Res.string.app_bar_back: StringResource by lazy {
      // The first argument is the id, formed as "string:" plus the key, and the second is the key
      // itself. Both items span bytes 10 through 37 (offset 10, size 28), so at this entry the two
      // locale files still line up exactly.
      StringResource("string:app_bar_back", "app_bar_back", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 10, 28),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 28),
      ))
}

/**
 * A val with a lazy delegate has no setter, so the instance cannot be swapped at run time. Reading
 * it from UI code or from the collect function returns the same cached object. Constructing it
 * only records paths and spans and reads no file contents.
 */
internal val Res.string.app_launch_address_fallback: StringResource by lazy {
      // Both items start at 39, one byte after the previous span ends (10+28=38). zh-CN then reads
      // 55 bytes and the default reads 63. That 8-byte size difference is why the default offsets
      // that follow run ahead of their zh-CN counterparts.
      StringResource("string:app_launch_address_fallback", "app_launch_address_fallback", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 39, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 39, 63),
      ))
}

internal val Res.string.app_launch_badge_expired: StringResource by lazy {
      // zh-CN covers 95 to 142 and the default covers 103 to 166. These follow from 39+55+1=95 and
      // 39+63+1=103, the same offset-plus-size-plus-one step that holds for every neighbouring
      // pair in this list.
      StringResource("string:app_launch_badge_expired", "app_launch_badge_expired", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 95, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 103, 64),
      ))
}

internal val Res.string.app_launch_badge_failed: StringResource by lazy {
      // The default offset 168 comes from the previous default span: 103+64+1. If an edit made the
      // previous default text one byte longer, this offset would have to become 169, and every
      // later default offset would have to move by one as well.
      StringResource("string:app_launch_badge_failed", "app_launch_badge_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 144, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 168, 55),
      ))
}

/**
 * The property is internal, so any code in the same module can read it but code outside the module
 * cannot.
 */
internal val Res.string.app_launch_badge_preparing: StringResource by lazy {
      // The zh-CN item requires both language zh and region CN to match. The empty qualifier set
      // on the default item matches any environment, which makes it the fallback for every other
      // locale.
      StringResource("string:app_launch_badge_preparing", "app_launch_badge_preparing", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 192, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 224, 46),
      ))
}

/**
 * Both items are 46 bytes, yet their offsets differ (239 versus 271) because the earlier entries
 * have already pushed the default file 32 bytes ahead.
 */
internal val Res.string.app_launch_badge_restoring: StringResource by lazy {
      StringResource("string:app_launch_badge_restoring", "app_launch_badge_restoring", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 239, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 271, 46),
      ))
}

internal val Res.string.app_launch_restoring_status: StringResource by lazy {
      // zh-CN reads 59 bytes from 286 and the default reads 63 bytes from 318. This widens the gap
      // between the files from 32 to 36 bytes at the next entry (346 versus 382).
      StringResource("string:app_launch_restoring_status", "app_launch_restoring_status", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 286, 59),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 318, 63),
      ))
}

internal val Res.string.app_launch_server_fallback: StringResource by lazy {
      // Here the default text is the shorter one, 50 bytes against 62. The drift between the files
      // therefore shrinks from 36 to 24 bytes at the next entry (409 versus 433).
      StringResource("string:app_launch_server_fallback", "app_launch_server_fallback", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 346, 62),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 382, 50),
      ))
}

internal val Res.string.app_launch_starting_status: StringResource by lazy {
      // The default span runs from 433 to 506 (74 bytes) and the zh-CN span from 409 to 474 (66
      // bytes). The library reads exactly those ranges, so a stale size would cut this entry short
      // or run into the next one.
      StringResource("string:app_launch_starting_status", "app_launch_starting_status", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 409, 66),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 433, 74),
      ))
}

internal val Res.string.app_launch_starting_support: StringResource by lazy {
      // An offset only has meaning together with its path: 476 points into
      // values-zh-rCN/strings.commonMain.cvr and 508 into values/strings.commonMain.cvr. Swapping
      // the paths between the two items would make each read the wrong bytes.
      StringResource("string:app_launch_starting_support", "app_launch_starting_support", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 476, 63),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 508, 59),
      ))
}

internal val Res.string.app_launch_starting_title: StringResource by lazy {
      // Both spans are 61 bytes. zh-CN ends at 600 and the default at 628, and the next entries
      // start at 602 and 630.
      StringResource("string:app_launch_starting_title", "app_launch_starting_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 540, 61),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 568, 61),
      ))
}

/**
 * This is an extension property on Res.string, so callers write Res.string.app_media_player_audio.
 * An extension property cannot hold a backing field, so the lazy delegate object is kept as a
 * hidden top-level value.
 */
internal val Res.string.app_media_player_audio: StringResource by lazy {
      // Both items are 38 bytes: 602 to 639 in zh-CN and 630 to 667 in the default file. The
      // default file's 28-byte lead carries over unchanged to the next entry (641 versus 669).
      StringResource("string:app_media_player_audio", "app_media_player_audio", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 602, 38),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 630, 38),
      ))
}

internal val Res.string.app_media_player_close: StringResource by lazy {
      // zh-CN is 4 bytes longer here (50 against 46), so the default file's lead drops from 28 to
      // 24 bytes at the next entry, 692 versus 716.
      StringResource("string:app_media_player_close", "app_media_player_close", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 641, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 669, 46),
      ))
}

internal val Res.string.app_media_player_now_playing: StringResource by lazy {
      StringResource("string:app_media_player_now_playing", "app_media_player_now_playing", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 692, 52),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 716, 52),
      ))
}

internal val Res.string.app_media_player_pause: StringResource by lazy {
      // With equal sizes of 38 bytes, the 24-byte lead stays the same: this entry sits at 745 and
      // 769, and the next one at 784 and 808.
      StringResource("string:app_media_player_pause", "app_media_player_pause", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 745, 38),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 769, 38),
      ))
}

internal val Res.string.app_media_player_play: StringResource by lazy {
      StringResource("string:app_media_player_play", "app_media_player_play", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 784, 37),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 808, 37),
      ))
}

internal val Res.string.app_media_player_unknown_artist: StringResource by lazy {
      // Each item holds 59 bytes: zh-CN from 822 to 880 and the default from 846 to 904.
      StringResource("string:app_media_player_unknown_artist", "app_media_player_unknown_artist", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 822, 59),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 846, 59),
      ))
}

/**
 * As with every property here, the name after Res.string must equal the key passed to
 * StringResource and to map.put. Renaming it in only one of those places would make the map key
 * and the resource key disagree.
 */
internal val Res.string.app_name: StringResource by lazy {
      // Both items read 28 bytes, at 882 in zh-CN and at 906 in the default file.
      StringResource("string:app_name", "app_name", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 882, 28),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 906, 28),
      ))
}

internal val Res.string.app_update_action_check: StringResource by lazy {
      // The sizes are 47 and 55 bytes, which puts the two files 32 bytes apart after this entry
      // (959 versus 991).
      StringResource("string:app_update_action_check", "app_update_action_check", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 911, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 935, 55),
      ))
}

internal val Res.string.app_update_action_download: StringResource by lazy {
      StringResource("string:app_update_action_download", "app_update_action_download", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 959, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 991, 54),
      ))
}

internal val Res.string.app_update_action_install: StringResource by lazy {
      // The spans end at 1058 in zh-CN and 1098 in the default file, and the next spans open at
      // 1060 and 1100.
      StringResource("string:app_update_action_install", "app_update_action_install", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1010, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1046, 53),
      ))
}

internal val Res.string.app_update_action_later: StringResource by lazy {
      // Both items hold 39 bytes. The default offset 1100 equals the zh-CN offset of the next
      // entry only because the sizes happen to add up that way; offsets can be compared only
      // within one file.
      StringResource("string:app_update_action_later", "app_update_action_later", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1060, 39),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1100, 39),
      ))
}

internal val Res.string.app_update_action_processing: StringResource by lazy {
      // zh-CN covers 1100 to 1151 and the default covers 1140 to 1195.
      StringResource("string:app_update_action_processing", "app_update_action_processing", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1100, 52),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1140, 56),
      ))
}

internal val Res.string.app_update_action_recheck: StringResource by lazy {
      StringResource("string:app_update_action_recheck", "app_update_action_recheck", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1153, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1197, 49),
      ))
}

internal val Res.string.app_update_action_retry: StringResource by lazy {
      // Both items hold 39 bytes, and the default item starts 44 bytes later than the zh-CN one
      // (1247 versus 1203).
      StringResource("string:app_update_action_retry", "app_update_action_retry", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1203, 39),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1247, 39),
      ))
}

internal val Res.string.app_update_action_settings: StringResource by lazy {
      // The default text is 8 bytes longer (58 versus 50), which pushes the next default offset to
      // 1346 against 1294 in zh-CN.
      StringResource("string:app_update_action_settings", "app_update_action_settings", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1243, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1287, 58),
      ))
}

internal val Res.string.app_update_available: StringResource by lazy {
      // These spans are larger: 88 bytes from 1294 in zh-CN and 92 bytes from 1346 in the default
      // file.
      StringResource("string:app_update_available", "app_update_available", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1294, 88),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1346, 92),
      ))
}

internal val Res.string.app_update_check_hint: StringResource by lazy {
      // zh-CN covers 1383 to 1475 (93 bytes) and the default covers 1439 to 1535 (97 bytes).
      StringResource("string:app_update_check_hint", "app_update_check_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1383, 93),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1439, 97),
      ))
}

internal val Res.string.app_update_checking: StringResource by lazy {
      // The zh-CN file continues right after this entry at 1533 (1477+55+1), with the dialog
      // title, which is also the next declaration.
      StringResource("string:app_update_checking", "app_update_checking", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1477, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1537, 59),
      ))
}

internal val Res.string.app_update_dialog_title: StringResource by lazy {
      // From here, byte order and declaration order differ. The next zh-CN span, at 1585
      // (1533+51+1), belongs to app_update_downloading_unknown rather than app_update_downloading,
      // and the default file does the same at 1649 (1597+51+1).
      StringResource("string:app_update_dialog_title", "app_update_dialog_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1533, 51),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1597, 51),
      ))
}

internal val Res.string.app_update_downloading: StringResource by lazy {
      // This entry sits after the _unknown entry in both files: zh-CN 1652 = 1585+66+1 and default
      // 1716 = 1649+66+1. Its own spans are 66 bytes in zh-CN and 62 in the default file.
      StringResource("string:app_update_downloading", "app_update_downloading", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1652, 66),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1716, 62),
      ))
}

internal val Res.string.app_update_downloading_unknown: StringResource by lazy {
      // Declared after app_update_downloading but stored before it: zh-CN covers 1585 to 1650 and
      // the default covers 1649 to 1714. When recomputing offsets, follow byte order, not the
      // order of declarations.
      StringResource("string:app_update_downloading_unknown", "app_update_downloading_unknown", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1585, 66),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1649, 66),
      ))
}

internal val Res.string.app_update_error_checksum: StringResource by lazy {
      // This is one of the larger entries: 101 bytes from 1719 in zh-CN and 113 bytes from 1779 in
      // the default file. 1719 comes right after app_update_downloading (1652+66+1), not after the
      // _unknown entry.
      StringResource("string:app_update_error_checksum", "app_update_error_checksum", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1719, 101),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1779, 113),
      ))
}

internal val Res.string.app_update_error_download: StringResource by lazy {
      // zh-CN covers 1821 to 1885 and the default covers 1893 to 1961.
      StringResource("string:app_update_error_download", "app_update_error_download", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1821, 65),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1893, 69),
      ))
}

internal val Res.string.app_update_error_install: StringResource by lazy {
      // The zh-CN item is 76 bytes and the default item 80, which adds 4 more bytes to the default
      // file's lead.
      StringResource("string:app_update_error_install", "app_update_error_install", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1887, 76),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1963, 80),
      ))
}

internal val Res.string.app_update_error_invalid_metadata: StringResource by lazy {
      StringResource("string:app_update_error_invalid_metadata", "app_update_error_invalid_metadata", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 1964, 81),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2044, 89),
      ))
}

internal val Res.string.app_update_error_network: StringResource by lazy {
      // The default item is 24 bytes larger than the zh-CN one (128 versus 104), the widest size
      // difference in the list up to this point. The next default entry starts at 2263, 112 bytes
      // past its zh-CN counterpart at 2151.
      StringResource("string:app_update_error_network", "app_update_error_network", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2046, 104),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2134, 128),
      ))
}

internal val Res.string.app_update_error_package_mismatch: StringResource by lazy {
      // Both items are 121 bytes: 2151 to 2271 in zh-CN and 2263 to 2383 in the default file.
      StringResource("string:app_update_error_package_mismatch", "app_update_error_package_mismatch", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2151, 121),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2263, 121),
      ))
}

internal val Res.string.app_update_error_signature: StringResource by lazy {
      // The default item holds 118 bytes against 90 in zh-CN, a 28-byte difference.
      StringResource("string:app_update_error_signature", "app_update_error_signature", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2273, 90),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2385, 118),
      ))
}

internal val Res.string.app_update_error_storage: StringResource by lazy {
      StringResource("string:app_update_error_storage", "app_update_error_storage", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2364, 96),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2504, 108),
      ))
}

internal val Res.string.app_update_install_permission_required: StringResource by lazy {
      // Here the zh-CN item is the larger one, 130 bytes against 122.
      StringResource("string:app_update_install_permission_required", "app_update_install_permission_required", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2461, 130),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2613, 122),
      ))
}

internal val Res.string.app_update_ready_to_install: StringResource by lazy {
      // The spans are 131 bytes from 2592 and 135 bytes from 2736, the largest in the app_update
      // group in both files.
      StringResource("string:app_update_ready_to_install", "app_update_ready_to_install", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2592, 131),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2736, 135),
      ))
}

internal val Res.string.app_update_up_to_date: StringResource by lazy {
      StringResource("string:app_update_up_to_date", "app_update_up_to_date", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2724, 69),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2872, 65),
      ))
}

internal val Res.string.app_update_verifying: StringResource by lazy {
      // zh-CN covers 2794 to 2897 and the default covers 2938 to 3049.
      StringResource("string:app_update_verifying", "app_update_verifying", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2794, 104),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2938, 112),
      ))
}

internal val Res.string.app_version_name: StringResource by lazy {
      // Both items are 32 bytes, at 2899 and 3051. The appcenter entries that follow continue the
      // same two runs of offsets without a jump.
      StringResource("string:app_version_name", "app_version_name", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2899, 32),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3051, 32),
      ))
}

internal val Res.string.appcenter_action_failed: StringResource by lazy {
      // zh-CN covers 2932 to 3002 and the default covers 3084 to 3174.
      StringResource("string:appcenter_action_failed", "appcenter_action_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 2932, 71),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3084, 91),
      ))
}

internal val Res.string.appcenter_all_apps: StringResource by lazy {
      // Stored after its _description sibling, although declared before it: zh-CN 3099 = 3004+94+1
      // and default 3287 = 3176+110+1.
      StringResource("string:appcenter_all_apps", "appcenter_all_apps", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3099, 42),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3287, 38),
      ))
}

internal val Res.string.appcenter_all_apps_description: StringResource by lazy {
      // This entry takes the bytes right after appcenter_action_failed in both files: 3004 =
      // 2932+71+1 and 3176 = 3084+91+1.
      StringResource("string:appcenter_all_apps_description", "appcenter_all_apps_description", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3004, 94),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3176, 110),
      ))
}

internal val Res.string.appcenter_browse_categories: StringResource by lazy {
      StringResource("string:appcenter_browse_categories", "appcenter_browse_categories", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3142, 51),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3326, 59),
      ))
}

internal val Res.string.appcenter_catalog_count: StringResource by lazy {
      // The zh-CN item is 8 bytes larger than the default (51 against 43), so the default file's
      // lead shrinks from 192 to 184 bytes at the next entry (3430 versus 3246).
      StringResource("string:appcenter_catalog_count", "appcenter_catalog_count", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3194, 51),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3386, 43),
      ))
}

internal val Res.string.appcenter_count_value: StringResource by lazy {
      // Both items are 37 bytes, starting at 3246 in zh-CN and 3430 in the default file.
      StringResource("string:appcenter_count_value", "appcenter_count_value", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3246, 37),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3430, 37),
      ))
}

internal val Res.string.appcenter_credential_required_action: StringResource by lazy {
      StringResource("string:appcenter_credential_required_action", "appcenter_credential_required_action", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3284, 68),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3468, 68),
      ))
}

internal val Res.string.appcenter_credential_required_body: StringResource by lazy {
      // This is the largest zh-CN span in the list, 142 bytes from 3353 to 3494. The default item
      // holds 130 bytes from 3537.
      StringResource("string:appcenter_credential_required_body", "appcenter_credential_required_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3353, 142),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3537, 130),
      ))
}

internal val Res.string.appcenter_credential_required_title: StringResource by lazy {
      // zh-CN covers 3496 to 3570 and the default covers 3668 to 3754.
      StringResource("string:appcenter_credential_required_title", "appcenter_credential_required_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3496, 75),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3668, 87),
      ))
}

internal val Res.string.appcenter_detail_author: StringResource by lazy {
      StringResource("string:appcenter_detail_author", "appcenter_detail_author", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3572, 39),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3756, 39),
      ))
}

internal val Res.string.appcenter_detail_clear_favourite: StringResource by lazy {
      // The zh-CN item is 64 bytes and the default item 76.
      StringResource("string:appcenter_detail_clear_favourite", "appcenter_detail_clear_favourite", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3612, 64),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3796, 76),
      ))
}

internal val Res.string.appcenter_detail_description: StringResource by lazy {
      // Both items are 44 bytes, at 3677 in zh-CN and 3873 in the default file.
      StringResource("string:appcenter_detail_description", "appcenter_detail_description", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3677, 44),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3873, 44),
      ))
}

internal val Res.string.appcenter_detail_information: StringResource by lazy {
      StringResource("string:appcenter_detail_information", "appcenter_detail_information", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3722, 44),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3918, 52),
      ))
}

internal val Res.string.appcenter_detail_no_description: StringResource by lazy {
      // The zh-CN item holds 83 bytes from 3767 and the default item 103 bytes from 3971.
      StringResource("string:appcenter_detail_no_description", "appcenter_detail_no_description", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3767, 83),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3971, 103),
      ))
}

internal val Res.string.appcenter_detail_open_link: StringResource by lazy {
      // The zh-CN item is larger here, 62 bytes against 54, and the spans end at 3912 and 4128.
      StringResource("string:appcenter_detail_open_link", "appcenter_detail_open_link", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3851, 62),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4075, 54),
      ))
}

internal val Res.string.appcenter_detail_open_management: StringResource by lazy {
      StringResource("string:appcenter_detail_open_management", "appcenter_detail_open_management", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3914, 56),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4130, 60),
      ))
}

internal val Res.string.appcenter_detail_pin: StringResource by lazy {
      // These are small entries, 36 and 32 bytes, at 3971 and 4191. The zh-CN offset 3971 equals
      // the default offset of appcenter_detail_no_description, which again shows that offsets
      // compare only within one file.
      StringResource("string:appcenter_detail_pin", "appcenter_detail_pin", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 3971, 36),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4191, 32),
      ))
}

internal val Res.string.appcenter_detail_repository: StringResource by lazy {
      // zh-CN covers 4008 to 4050 and the default covers 4224 to 4274.
      StringResource("string:appcenter_detail_repository", "appcenter_detail_repository", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4008, 43),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4224, 51),
      ))
}

internal val Res.string.appcenter_detail_set_favourite: StringResource by lazy {
      StringResource("string:appcenter_detail_set_favourite", "appcenter_detail_set_favourite", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4052, 62),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4276, 74),
      ))
}

internal val Res.string.appcenter_detail_support: StringResource by lazy {
      // The items are 40 bytes in zh-CN and 44 in the default file, from 4115 and 4351.
      StringResource("string:appcenter_detail_support", "appcenter_detail_support", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4115, 40),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4351, 44),
      ))
}

internal val Res.string.appcenter_detail_title: StringResource by lazy {
      // zh-CN covers 4156 to 4201 and the default covers 4396 to 4453.
      StringResource("string:appcenter_detail_title", "appcenter_detail_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4156, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4396, 58),
      ))
}

internal val Res.string.appcenter_detail_type: StringResource by lazy {
      StringResource("string:appcenter_detail_type", "appcenter_detail_type", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4203, 37),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4455, 37),
      ))
}

internal val Res.string.appcenter_detail_unavailable_action: StringResource by lazy {
      // Both items are 59 bytes: 4241 to 4299 in zh-CN and 4493 to 4551 in the default file.
      StringResource("string:appcenter_detail_unavailable_action", "appcenter_detail_unavailable_action", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4241, 59),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4493, 59),
      ))
}

internal val Res.string.appcenter_detail_unpin: StringResource by lazy {
      // The zh-CN item is 46 bytes and the default 38, and the next entries open at 4348 and 4592.
      StringResource("string:appcenter_detail_unpin", "appcenter_detail_unpin", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4301, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4553, 38),
      ))
}

internal val Res.string.appcenter_directory: StringResource by lazy {
      // The zh-CN item is 35 bytes from 4348 and the default item 39 bytes from 4592.
      StringResource("string:appcenter_directory", "appcenter_directory", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4348, 35),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4592, 39),
      ))
}

internal val Res.string.appcenter_discover_monthly: StringResource by lazy {
      StringResource("string:appcenter_discover_monthly", "appcenter_discover_monthly", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4384, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4632, 54),
      ))
}

internal val Res.string.appcenter_discover_new_installs: StringResource by lazy {
      // The items are 63 and 67 bytes, starting at 4435 and 4687.
      StringResource("string:appcenter_discover_new_installs", "appcenter_discover_new_installs", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4435, 63),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4687, 67),
      ))
}

internal val Res.string.appcenter_discover_plugins: StringResource by lazy {
      StringResource("string:appcenter_discover_plugins", "appcenter_discover_plugins", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4499, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4755, 54),
      ))
}

internal val Res.string.appcenter_discover_random: StringResource by lazy {
      // Both items are 49 bytes: 4550 to 4598 in zh-CN and 4810 to 4858 in the default file.
      StringResource("string:appcenter_discover_random", "appcenter_discover_random", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4550, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4810, 49),
      ))
}

internal val Res.string.appcenter_discover_recent: StringResource by lazy {
      StringResource("string:appcenter_discover_recent", "appcenter_discover_recent", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4600, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4860, 53),
      ))
}

internal val Res.string.appcenter_discover_trending: StringResource by lazy {
      // The zh-CN item is 51 bytes and the default 47, ending at 4700 and 4960.
      StringResource("string:appcenter_discover_trending", "appcenter_discover_trending", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4650, 51),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4914, 47),
      ))
}

internal val Res.string.appcenter_empty_catalog_body: StringResource by lazy {
      // zh-CN covers 4702 to 4789 and the default covers 4962 to 5053.
      StringResource("string:appcenter_empty_catalog_body", "appcenter_empty_catalog_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4702, 88),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 4962, 92),
      ))
}

internal val Res.string.appcenter_empty_catalog_title: StringResource by lazy {
      // The items are 73 bytes in zh-CN and 81 in the default file.
      StringResource("string:appcenter_empty_catalog_title", "appcenter_empty_catalog_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4791, 73),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5055, 81),
      ))
}

internal val Res.string.appcenter_empty_categories_title: StringResource by lazy {
      StringResource("string:appcenter_empty_categories_title", "appcenter_empty_categories_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4865, 72),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5137, 72),
      ))
}

internal val Res.string.appcenter_empty_repositories_title: StringResource by lazy {
      // zh-CN covers 4938 to 5011 and the default covers 5210 to 5287.
      StringResource("string:appcenter_empty_repositories_title", "appcenter_empty_repositories_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 4938, 74),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5210, 78),
      ))
}

internal val Res.string.appcenter_empty_search_body: StringResource by lazy {
      // The zh-CN item is 4 bytes larger here, 95 against 91.
      StringResource("string:appcenter_empty_search_body", "appcenter_empty_search_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5013, 95),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5289, 91),
      ))
}

internal val Res.string.appcenter_empty_search_title: StringResource by lazy {
      StringResource("string:appcenter_empty_search_title", "appcenter_empty_search_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5109, 64),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5381, 68),
      ))
}

internal val Res.string.appcenter_error_body: StringResource by lazy {
      // Both items are 84 bytes, at 5174 and 5450. The default file's lead of 276 bytes carries
      // unchanged into the next entry (5535 versus 5259).
      StringResource("string:appcenter_error_body", "appcenter_error_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5174, 84),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5450, 84),
      ))
}

internal val Res.string.appcenter_error_title: StringResource by lazy {
      StringResource("string:appcenter_error_title", "appcenter_error_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5259, 61),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5535, 65),
      ))
}

internal val Res.string.appcenter_execution_action_install: StringResource by lazy {
      // The items are 50 and 54 bytes, from 5321 and 5601.
      StringResource("string:appcenter_execution_action_install", "appcenter_execution_action_install", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5321, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5601, 54),
      ))
}

internal val Res.string.appcenter_execution_action_reinstall: StringResource by lazy {
      // The zh-CN item is 60 bytes and the default 56.
      StringResource("string:appcenter_execution_action_reinstall", "appcenter_execution_action_reinstall", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5372, 60),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5656, 56),
      ))
}

internal val Res.string.appcenter_execution_action_update: StringResource by lazy {
      StringResource("string:appcenter_execution_action_update", "appcenter_execution_action_update", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5433, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5713, 49),
      ))
}

internal val Res.string.appcenter_execution_complete_title: StringResource by lazy {
      // zh-CN covers 5483 to 5540 and the default covers 5763 to 5828.
      StringResource("string:appcenter_execution_complete_title", "appcenter_execution_complete_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5483, 58),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5763, 66),
      ))
}

internal val Res.string.appcenter_execution_done: StringResource by lazy {
      // Both items are 40 bytes, at 5542 and 5830.
      StringResource("string:appcenter_execution_done", "appcenter_execution_done", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5542, 40),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5830, 40),
      ))
}

internal val Res.string.appcenter_execution_load_failed: StringResource by lazy {
      // Both files hold 119 bytes here: 5583 to 5701 in zh-CN and 5871 to 5989 in the default
      // file.
      StringResource("string:appcenter_execution_load_failed", "appcenter_execution_load_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5583, 119),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5871, 119),
      ))
}

internal val Res.string.appcenter_execution_loading_targets: StringResource by lazy {
      StringResource("string:appcenter_execution_loading_targets", "appcenter_execution_loading_targets", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5703, 83),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 5991, 83),
      ))
}

internal val Res.string.appcenter_execution_no_updates: StringResource by lazy {
      // The items are 78 bytes in zh-CN and 82 in the default file.
      StringResource("string:appcenter_execution_no_updates", "appcenter_execution_no_updates", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5787, 78),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6075, 82),
      ))
}

internal val Res.string.appcenter_execution_processing: StringResource by lazy {
      StringResource("string:appcenter_execution_processing", "appcenter_execution_processing", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5866, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6158, 54),
      ))
}

internal val Res.string.appcenter_execution_retry_failed: StringResource by lazy {
      // The zh-CN item is 60 bytes from 5917 and the default item 56 bytes from 6213.
      StringResource("string:appcenter_execution_retry_failed", "appcenter_execution_retry_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5917, 60),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6213, 56),
      ))
}

internal val Res.string.appcenter_execution_running_title: StringResource by lazy {
      // The items are 65 bytes in zh-CN and 73 in the default file.
      StringResource("string:appcenter_execution_running_title", "appcenter_execution_running_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 5978, 65),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6270, 73),
      ))
}

internal val Res.string.appcenter_execution_status_failed: StringResource by lazy {
      StringResource("string:appcenter_execution_status_failed", "appcenter_execution_status_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 6044, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6344, 49),
      ))
}

internal val Res.string.appcenter_execution_status_pending: StringResource by lazy {
      // The zh-CN item is 58 bytes and the default 54.
      StringResource("string:appcenter_execution_status_pending", "appcenter_execution_status_pending", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 6094, 58),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6394, 54),
      ))
}

internal val Res.string.appcenter_execution_status_running: StringResource by lazy {
      StringResource("string:appcenter_execution_status_running", "appcenter_execution_status_running", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 6153, 58),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6449, 58),
      ))
}

internal val Res.string.appcenter_execution_status_skipped: StringResource by lazy {
      // Both items are 54 bytes: 6212 to 6265 in zh-CN and 6508 to 6561 in the default file.
      StringResource("string:appcenter_execution_status_skipped", "appcenter_execution_status_skipped", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 6212, 54),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6508, 54),
      ))
}

internal val Res.string.appcenter_execution_status_succeeded: StringResource by lazy {
      // These are the last spans of this run: zh-CN ends at 6322 and the default at 6618.
      StringResource("string:appcenter_execution_status_succeeded", "appcenter_execution_status_succeeded", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 6267, 56),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 6563, 56),
      ))
}

/**
 * The opt-in annotation means callers must opt in to InternalResourceApi. The function returns
 * nothing and only adds to the map it is given. Entries the caller already stored under other keys
 * stay in place.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Each key equals the second StringResource argument of the property stored under it.
  // MutableMap.put replaces any value already under that key, so a caller's earlier entry with the
  // same key is overwritten.
  map.put("app_bar_back", Res.string.app_bar_back)
  map.put("app_launch_address_fallback", Res.string.app_launch_address_fallback)
  map.put("app_launch_badge_expired", Res.string.app_launch_badge_expired)
  map.put("app_launch_badge_failed", Res.string.app_launch_badge_failed)
  map.put("app_launch_badge_preparing", Res.string.app_launch_badge_preparing)
  map.put("app_launch_badge_restoring", Res.string.app_launch_badge_restoring)
  map.put("app_launch_restoring_status", Res.string.app_launch_restoring_status)
  map.put("app_launch_server_fallback", Res.string.app_launch_server_fallback)
  map.put("app_launch_starting_status", Res.string.app_launch_starting_status)
  map.put("app_launch_starting_support", Res.string.app_launch_starting_support)
  map.put("app_launch_starting_title", Res.string.app_launch_starting_title)
  map.put("app_media_player_audio", Res.string.app_media_player_audio)
  map.put("app_media_player_close", Res.string.app_media_player_close)
  map.put("app_media_player_now_playing", Res.string.app_media_player_now_playing)
  map.put("app_media_player_pause", Res.string.app_media_player_pause)
  map.put("app_media_player_play", Res.string.app_media_player_play)
  map.put("app_media_player_unknown_artist", Res.string.app_media_player_unknown_artist)
  // Reading each Res.string property here runs its lazy initializer if nothing has read it yet, so
  // one call to this function constructs all the StringResource objects it lists.
  map.put("app_name", Res.string.app_name)
  map.put("app_update_action_check", Res.string.app_update_action_check)
  map.put("app_update_action_download", Res.string.app_update_action_download)
  map.put("app_update_action_install", Res.string.app_update_action_install)
  map.put("app_update_action_later", Res.string.app_update_action_later)
  map.put("app_update_action_processing", Res.string.app_update_action_processing)
  map.put("app_update_action_recheck", Res.string.app_update_action_recheck)
  map.put("app_update_action_retry", Res.string.app_update_action_retry)
  map.put("app_update_action_settings", Res.string.app_update_action_settings)
  map.put("app_update_available", Res.string.app_update_available)
  map.put("app_update_check_hint", Res.string.app_update_check_hint)
  map.put("app_update_checking", Res.string.app_update_checking)
  map.put("app_update_dialog_title", Res.string.app_update_dialog_title)
  map.put("app_update_downloading", Res.string.app_update_downloading)
  // The puts follow declaration order, not the byte order in the .cvr files; this key's spans come
  // before those of app_update_downloading.
  map.put("app_update_downloading_unknown", Res.string.app_update_downloading_unknown)
  map.put("app_update_error_checksum", Res.string.app_update_error_checksum)
  map.put("app_update_error_download", Res.string.app_update_error_download)
  map.put("app_update_error_install", Res.string.app_update_error_install)
  map.put("app_update_error_invalid_metadata", Res.string.app_update_error_invalid_metadata)
  map.put("app_update_error_network", Res.string.app_update_error_network)
  map.put("app_update_error_package_mismatch", Res.string.app_update_error_package_mismatch)
  map.put("app_update_error_signature", Res.string.app_update_error_signature)
  map.put("app_update_error_storage", Res.string.app_update_error_storage)
  map.put("app_update_install_permission_required", Res.string.app_update_install_permission_required)
  map.put("app_update_ready_to_install", Res.string.app_update_ready_to_install)
  map.put("app_update_up_to_date", Res.string.app_update_up_to_date)
  map.put("app_update_verifying", Res.string.app_update_verifying)
  map.put("app_version_name", Res.string.app_version_name)
  map.put("appcenter_action_failed", Res.string.appcenter_action_failed)
  map.put("appcenter_all_apps", Res.string.appcenter_all_apps)
  // This key is put after appcenter_all_apps even though its bytes come first in both files. The
  // map depends on neither order.
  map.put("appcenter_all_apps_description", Res.string.appcenter_all_apps_description)
  map.put("appcenter_browse_categories", Res.string.appcenter_browse_categories)
  map.put("appcenter_catalog_count", Res.string.appcenter_catalog_count)
  map.put("appcenter_count_value", Res.string.appcenter_count_value)
  map.put("appcenter_credential_required_action", Res.string.appcenter_credential_required_action)
  map.put("appcenter_credential_required_body", Res.string.appcenter_credential_required_body)
  map.put("appcenter_credential_required_title", Res.string.appcenter_credential_required_title)
  map.put("appcenter_detail_author", Res.string.appcenter_detail_author)
  map.put("appcenter_detail_clear_favourite", Res.string.appcenter_detail_clear_favourite)
  map.put("appcenter_detail_description", Res.string.appcenter_detail_description)
  map.put("appcenter_detail_information", Res.string.appcenter_detail_information)
  map.put("appcenter_detail_no_description", Res.string.appcenter_detail_no_description)
  map.put("appcenter_detail_open_link", Res.string.appcenter_detail_open_link)
  map.put("appcenter_detail_open_management", Res.string.appcenter_detail_open_management)
  map.put("appcenter_detail_pin", Res.string.appcenter_detail_pin)
  map.put("appcenter_detail_repository", Res.string.appcenter_detail_repository)
  map.put("appcenter_detail_set_favourite", Res.string.appcenter_detail_set_favourite)
  map.put("appcenter_detail_support", Res.string.appcenter_detail_support)
  map.put("appcenter_detail_title", Res.string.appcenter_detail_title)
  map.put("appcenter_detail_type", Res.string.appcenter_detail_type)
  map.put("appcenter_detail_unavailable_action", Res.string.appcenter_detail_unavailable_action)
  map.put("appcenter_detail_unpin", Res.string.appcenter_detail_unpin)
  map.put("appcenter_directory", Res.string.appcenter_directory)
  map.put("appcenter_discover_monthly", Res.string.appcenter_discover_monthly)
  map.put("appcenter_discover_new_installs", Res.string.appcenter_discover_new_installs)
  map.put("appcenter_discover_plugins", Res.string.appcenter_discover_plugins)
  map.put("appcenter_discover_random", Res.string.appcenter_discover_random)
  map.put("appcenter_discover_recent", Res.string.appcenter_discover_recent)
  map.put("appcenter_discover_trending", Res.string.appcenter_discover_trending)
  map.put("appcenter_empty_catalog_body", Res.string.appcenter_empty_catalog_body)
  map.put("appcenter_empty_catalog_title", Res.string.appcenter_empty_catalog_title)
  map.put("appcenter_empty_categories_title", Res.string.appcenter_empty_categories_title)
  // Adding a string means adding three things together: a property, its spans in both files, and a
  // put here. Without the put, the string has no key in the map.
  map.put("appcenter_empty_repositories_title", Res.string.appcenter_empty_repositories_title)
  map.put("appcenter_empty_search_body", Res.string.appcenter_empty_search_body)
  map.put("appcenter_empty_search_title", Res.string.appcenter_empty_search_title)
  map.put("appcenter_error_body", Res.string.appcenter_error_body)
  map.put("appcenter_error_title", Res.string.appcenter_error_title)
  map.put("appcenter_execution_action_install", Res.string.appcenter_execution_action_install)
  map.put("appcenter_execution_action_reinstall", Res.string.appcenter_execution_action_reinstall)
  map.put("appcenter_execution_action_update", Res.string.appcenter_execution_action_update)
  map.put("appcenter_execution_complete_title", Res.string.appcenter_execution_complete_title)
  map.put("appcenter_execution_done", Res.string.appcenter_execution_done)
  map.put("appcenter_execution_load_failed", Res.string.appcenter_execution_load_failed)
  map.put("appcenter_execution_loading_targets", Res.string.appcenter_execution_loading_targets)
  map.put("appcenter_execution_no_updates", Res.string.appcenter_execution_no_updates)
  map.put("appcenter_execution_processing", Res.string.appcenter_execution_processing)
  map.put("appcenter_execution_retry_failed", Res.string.appcenter_execution_retry_failed)
  map.put("appcenter_execution_running_title", Res.string.appcenter_execution_running_title)
  map.put("appcenter_execution_status_failed", Res.string.appcenter_execution_status_failed)
  map.put("appcenter_execution_status_pending", Res.string.appcenter_execution_status_pending)
  map.put("appcenter_execution_status_running", Res.string.appcenter_execution_status_running)
  map.put("appcenter_execution_status_skipped", Res.string.appcenter_execution_status_skipped)
  map.put("appcenter_execution_status_succeeded", Res.string.appcenter_execution_status_succeeded)
  // The six properties read from here on are declared below the function. Top-level properties are
  // read when the function runs, not at the point where it appears in the file, so these
  // references resolve.
  map.put("action_cancel", Res.string.action_cancel)
  map.put("action_close_terminal", Res.string.action_close_terminal)
  map.put("action_new_terminal_session", Res.string.action_new_terminal_session)
  map.put("action_open_settings", Res.string.action_open_settings)
  map.put("appcenter_category_resources", Res.string.appcenter_category_resources)
  // This is the last put. After it, the map holds one entry for each of the 106 properties
  // declared in this file, plus whatever the caller had stored under other keys.
  map.put("appcenter_execution_retry_failures", Res.string.appcenter_execution_retry_failures)
}

/**
 * These six have the same shape as the properties above but use fully qualified type names and
 * spelled-out paths instead of MD. The paths equal MD plus the folder and file name, yet changing
 * MD would not move these six.
 */
internal val Res.string.action_cancel: org.jetbrains.compose.resources.StringResource by lazy {
      // These offsets continue a separate run much further into each file: zh-CN 163517 to 163553
      // and default 169921 to 169957, 37 bytes each.
      org.jetbrains.compose.resources.StringResource("string:action_cancel", "action_cancel", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 163517, 37),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 169921, 37),
      ))
}

internal val Res.string.action_close_terminal: org.jetbrains.compose.resources.StringResource by lazy {
      // zh-CN 163555 = 163517+37+1 and default 169959 = 169921+37+1, which keeps the one-byte step
      // between neighbours within this run.
      org.jetbrains.compose.resources.StringResource("string:action_close_terminal", "action_close_terminal", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 163555, 53),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 169959, 57),
      ))
}

internal val Res.string.action_new_terminal_session: org.jetbrains.compose.resources.StringResource by lazy {
      // Both files hold 59 bytes here, from 163609 and 170017.
      org.jetbrains.compose.resources.StringResource("string:action_new_terminal_session", "action_new_terminal_session", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 163609, 59),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 170017, 59),
      ))
}

internal val Res.string.action_open_settings: org.jetbrains.compose.resources.StringResource by lazy {
      // The items are 52 and 56 bytes, and the next spans start at 163722 and 170134.
      org.jetbrains.compose.resources.StringResource("string:action_open_settings", "action_open_settings", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 163669, 52),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 170077, 56),
      ))
}

internal val Res.string.appcenter_category_resources: org.jetbrains.compose.resources.StringResource by lazy {
      // The zh-CN item is 64 bytes and the default 56, ending at 163785 and 170189.
      org.jetbrains.compose.resources.StringResource("string:appcenter_category_resources", "appcenter_category_resources", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 163722, 64),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 170134, 56),
      ))
}

internal val Res.string.appcenter_execution_retry_failures: org.jetbrains.compose.resources.StringResource by lazy {
      // These are the final spans: zh-CN 163787 to 163856 and default 170191 to 170256.
      org.jetbrains.compose.resources.StringResource("string:appcenter_execution_retry_failures", "appcenter_execution_retry_failures", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 163787, 70),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 170191, 66),
      ))
}
