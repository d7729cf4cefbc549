/*
 * Builds lazily created StringResource handles for 102 string keys and registers each one, under
 * its key, in a map that the caller supplies. Each property pairs its key with two ResourceItems.
 * One is qualified by language zh and region CN, and the other has no qualifiers. Each item names
 * a .cvr file, plus an offset and a size that mark that key's slice of the file. The Compose
 * resources library picks the item that matches the current environment, falls back to the
 * unqualified one, and reads that slice. _collectCommonMainString4Resources reads every property,
 * so one call runs all 102 lazy initializers.
 */
package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Prefix shared by the .cvr paths in the string templates of the first 100 properties. The two
 * properties declared after the function write the same prefix out as literals, so changing MD
 * alone would leave those two reading from the old location.
 */
private const val MD = "composeResources/melnoto.composeapp.generated.resources/"
/**
 * With by lazy, the StringResource is built on first read and then cached, and Kotlin's default
 * lazy mode synchronizes that first build across threads. The first argument is the id (string:
 * plus the key), and the second is the key that the registration map uses. The library chooses
 * between the two items by their qualifiers, not by their position in the set. In the zh-CN file,
 * 25220 + 48 = 25268, and the next slice starts at 25269. In the default file, 26392 + 56 = 26448,
 * and the next slice starts at 26449.
 */
internal val Res.string.connections_address_form: StringResource by 
      lazy { StringResource("string:connections_address_form", "connections_address_form", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 25220, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26392, 56),
      )) }

/**
 * zh-CN gives 25269 + 51 = 25320. The following zh-CN slice at 25321 belongs to
 * connections_addresses_hint, which is declared further down, so the order of slices in the files
 * differs from the order of declarations here.
 */
internal val Res.string.connections_address_section: StringResource by 
      lazy { StringResource("string:connections_address_section", "connections_address_section", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 25269, 51),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26449, 63),
      )) }

/**
 * The default slice of 85 bytes is shorter than the zh-CN one of 89. 25492 + 89 = 25581 and 26732
 * + 85 = 26817, so connections_api_key follows at 25582 and at 26818.
 */
internal val Res.string.connections_addresses: StringResource by 
      lazy { StringResource("string:connections_addresses", "connections_addresses", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 25492, 89),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26732, 85),
      )) }

/**
 * Here the sizes differ by 48 bytes between locales, 170 for zh-CN against 218 for the default.
 * Each item reads only its own length, so the locales never have to match in size.
 */
internal val Res.string.connections_addresses_hint: StringResource by 
      lazy { StringResource("string:connections_addresses_hint", "connections_addresses_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 25321, 170),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26513, 218),
      )) }

/**
 * zh-CN covers 103 bytes from 25582, ending at 25685. The default covers 115 bytes from 26818, and
 * 26818 + 115 = 26933, just before connections_api_unavailable at 26934.
 */
internal val Res.string.connections_api_key: StringResource by 
      lazy { StringResource("string:connections_api_key", "connections_api_key", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 25582, 103),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26818, 115),
      )) }

/**
 * The zh-CN slice (191 bytes) is larger than the default one (167 bytes), unlike most keys here.
 * Its zh-CN slice ends at 25686 + 191 = 25877, one before connections_auth_required.
 */
internal val Res.string.connections_api_unavailable: StringResource by 
      lazy { StringResource("string:connections_api_unavailable", "connections_api_unavailable", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 25686, 191),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 26934, 167),
      )) }

/**
 * Its default slice, 233 bytes from 27102, is the longest default slice declared above the
 * function. In both files the next slice belongs to connections_auto_hint rather than
 * connections_auto.
 */
internal val Res.string.connections_auth_required: StringResource by 
      lazy { StringResource("string:connections_auth_required", "connections_auth_required", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 25878, 169),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 27102, 233),
      )) }

/**
 * Both locales use 88 bytes. The default runs 27450 + 88 = 27538, and connections_back follows at
 * 27539.
 */
internal val Res.string.connections_auto: StringResource by 
      lazy { StringResource("string:connections_auto", "connections_auto", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 26150, 88),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 27450, 88),
      )) }

/**
 * 26048 + 101 = 26149 in zh-CN and 27336 + 113 = 27449 in the default. The slice for
 * connections_auto, declared above this one, comes right after it in both files.
 */
internal val Res.string.connections_auto_hint: StringResource by 
      lazy { StringResource("string:connections_auto_hint", "connections_auto_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 26048, 101),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 27336, 113),
      )) }

/**
 * At 32 bytes in both files, this shares the smallest size in the file with connections_done. The
 * slices end at 26271 and 27571.
 */
internal val Res.string.connections_back: StringResource by 
      lazy { StringResource("string:connections_back", "connections_back", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 26239, 32),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 27539, 32),
      )) }

/**
 * Both locales have 171 bytes. zh-CN ends at 26272 + 171 = 26443, and connections_changed begins
 * at 26444.
 */
internal val Res.string.connections_certificate: StringResource by 
      lazy { StringResource("string:connections_certificate", "connections_certificate", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 26272, 171),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 27572, 171),
      )) }

/**
 * zh-CN takes 87 bytes and the default takes 91. 27744 + 91 = 27835, one before
 * connections_choice_current in the default file.
 */
internal val Res.string.connections_changed: StringResource by 
      lazy { StringResource("string:connections_changed", "connections_changed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 26444, 87),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 27744, 91),
      )) }

/**
 * 26532 + 42 = 26574 and 27836 + 46 = 27882. connections_connect_account starts one past each of
 * these.
 */
internal val Res.string.connections_choice_current: StringResource by 
      lazy { StringResource("string:connections_choice_current", "connections_choice_current", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 26532, 42),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 27836, 46),
      )) }

/**
 * Default 27883 + 71 = 27954. zh-CN uses 55 bytes, the same size as connections_connect_address,
 * but from a different offset.
 */
internal val Res.string.connections_connect_account: StringResource by 
      lazy { StringResource("string:connections_connect_account", "connections_connect_account", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 26575, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 27883, 71),
      )) }

/**
 * zh-CN has 55 bytes from 26631 and the default has 67 bytes from 27955. Neither overlaps
 * connections_connect_hint, which starts at 26687 and 28023.
 */
internal val Res.string.connections_connect_address: StringResource by 
      lazy { StringResource("string:connections_connect_address", "connections_connect_address", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 26631, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 27955, 67),
      )) }

/**
 * In the default file, 28023 + 88 = 28111, and connections_connection_section begins at 28112.
 * zh-CN ends at 26763.
 */
internal val Res.string.connections_connect_hint: StringResource by 
      lazy { StringResource("string:connections_connect_hint", "connections_connect_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 26687, 76),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28023, 88),
      )) }

/**
 * This slice is 46 bytes in zh-CN and 54 in the default. The default ends at 28166, and
 * connections_continue_editing begins at 28167.
 */
internal val Res.string.connections_connection_section: StringResource by 
      lazy { StringResource("string:connections_connection_section", "connections_connection_section", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 26764, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28112, 54),
      )) }

/**
 * The zh-CN slice (52 bytes) is longer than the default (44). 28167 + 44 = 28211, which is
 * followed by connections_current_connected rather than connections_current.
 */
internal val Res.string.connections_continue_editing: StringResource by 
      lazy { StringResource("string:connections_continue_editing", "connections_continue_editing", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 26811, 52),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28167, 44),
      )) }

/**
 * In both files this slice sits after connections_current_connected, at 26918 and 28274. Both are
 * 55 bytes, and the default ends at 28329.
 */
internal val Res.string.connections_current: StringResource by 
      lazy { StringResource("string:connections_current", "connections_current", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 26918, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28274, 55),
      )) }

/**
 * 26864 + 53 = 26917, right before connections_current. The default 28212 + 61 = 28273 follows the
 * same pattern.
 */
internal val Res.string.connections_current_connected: StringResource by 
      lazy { StringResource("string:connections_current_connected", "connections_current_connected", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 26864, 53),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28212, 61),
      )) }

/**
 * The zh-CN slice (43 bytes) is longer than the default (39). In both files it comes after
 * connections_discard_title, starting at 27132 and 28516.
 */
internal val Res.string.connections_discard: StringResource by 
      lazy { StringResource("string:connections_discard", "connections_discard", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 27132, 43),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28516, 39),
      )) }

/**
 * The default runs 119 bytes from 28330 to 28449. zh-CN runs 87 bytes from 26974 to 27061, and
 * both are followed by connections_discard_title.
 */
internal val Res.string.connections_discard_message: StringResource by 
      lazy { StringResource("string:connections_discard_message", "connections_discard_message", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 26974, 87),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28330, 119),
      )) }

/**
 * 27062 + 69 = 27131 in zh-CN and 28450 + 65 = 28515 in the default. connections_discard follows
 * in each file.
 */
internal val Res.string.connections_discard_title: StringResource by 
      lazy { StringResource("string:connections_discard_title", "connections_discard_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 27062, 69),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28450, 65),
      )) }

/**
 * 32 bytes in each locale. The default spans 28556 + 32 = 28588, and connections_edit starts at
 * 28589.
 */
internal val Res.string.connections_done: StringResource by 
      lazy { StringResource("string:connections_done", "connections_done", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 27176, 32),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28556, 32),
      )) }

/**
 * zh-CN is 44 bytes and the default is 40. 28589 + 40 = 28629, one before connections_empty_hint.
 */
internal val Res.string.connections_edit: StringResource by 
      lazy { StringResource("string:connections_edit", "connections_edit", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 27209, 44),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28589, 40),
      )) }

/**
 * 126 bytes in zh-CN and 122 in the default. Its neighbour connections_empty has its slices far
 * away, at 164179 and 170571.
 */
internal val Res.string.connections_empty_hint: StringResource by 
      lazy { StringResource("string:connections_empty_hint", "connections_empty_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 27254, 126),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28630, 122),
      )) }

/**
 * Equal sizes of 55. 27381 + 55 = 27436 and 28753 + 55 = 28808.
 */
internal val Res.string.connections_empty_title: StringResource by 
      lazy { StringResource("string:connections_empty_title", "connections_empty_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 27381, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28753, 55),
      )) }

/**
 * zh-CN has 55 bytes from 27437 and the default has 67 bytes from 28809. The default ends at
 * 28876.
 */
internal val Res.string.connections_enable_auto: StringResource by 
      lazy { StringResource("string:connections_enable_auto", "connections_enable_auto", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 27437, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28809, 67),
      )) }

/**
 * 142 against 150 bytes. In both files the next slice is connections_fixed_hint, at 27636 and
 * 29028, not connections_fixed.
 */
internal val Res.string.connections_first_address_hint: StringResource by 
      lazy { StringResource("string:connections_first_address_hint", "connections_first_address_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 27493, 142),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 28877, 150),
      )) }

/**
 * Stored after connections_fixed_option in both files, at 27780 and 29168. zh-CN 81 is longer than
 * default 77.
 */
internal val Res.string.connections_fixed: StringResource by 
      lazy { StringResource("string:connections_fixed", "connections_fixed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 27780, 81),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 29168, 77),
      )) }

/**
 * Both locales have 90 bytes. 27636 + 90 = 27726, and 29028 + 90 = 29118.
 */
internal val Res.string.connections_fixed_hint: StringResource by 
      lazy { StringResource("string:connections_fixed_hint", "connections_fixed_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 27636, 90),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 29028, 90),
      )) }

/**
 * 52 bytes in zh-CN and 48 in the default. The default 29119 + 48 = 29167 leads into
 * connections_fixed at 29168.
 */
internal val Res.string.connections_fixed_option: StringResource by 
      lazy { StringResource("string:connections_fixed_option", "connections_fixed_option", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 27727, 52),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 29119, 48),
      )) }

/**
 * Both have 137 bytes. The default spans 29246 through 29246 + 137 = 29383.
 */
internal val Res.string.connections_identity_mismatch: StringResource by 
      lazy { StringResource("string:connections_identity_mismatch", "connections_identity_mismatch", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 27862, 137),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 29246, 137),
      )) }

/**
 * zh-CN has 212 bytes from 28000 and the default has 228 bytes from 29384. The default ends at
 * 29612, one before connections_invalid.
 */
internal val Res.string.connections_identity_unknown: StringResource by 
      lazy { StringResource("string:connections_identity_unknown", "connections_identity_unknown", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 28000, 212),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 29384, 228),
      )) }

/**
 * zh-CN (155 bytes) is longer than the default (147). 28213 + 155 = 28368 and 29613 + 147 = 29760.
 */
internal val Res.string.connections_invalid: StringResource by 
      lazy { StringResource("string:connections_invalid", "connections_invalid", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 28213, 155),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 29613, 147),
      )) }

/**
 * The default is 40 bytes longer than zh-CN (174 against 134). 29761 + 174 = 29935.
 */
internal val Res.string.connections_join_auto_hint: StringResource by 
      lazy { StringResource("string:connections_join_auto_hint", "connections_join_auto_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 28369, 134),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 29761, 174),
      )) }

/**
 * 141 against 137 bytes. The default ends at 29936 + 137 = 30073, and connections_key_hint starts
 * at 30074.
 */
internal val Res.string.connections_keep_original: StringResource by 
      lazy { StringResource("string:connections_keep_original", "connections_keep_original", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 28504, 141),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 29936, 137),
      )) }

/**
 * 168 bytes in zh-CN and 212 in the default. 30074 + 212 = 30286, one short of
 * connections_key_placeholder.
 */
internal val Res.string.connections_key_hint: StringResource by 
      lazy { StringResource("string:connections_key_hint", "connections_key_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 28646, 168),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 30074, 212),
      )) }

/**
 * 55 bytes in each locale. 28815 + 55 = 28870 and 30287 + 55 = 30342.
 */
internal val Res.string.connections_key_placeholder: StringResource by 
      lazy { StringResource("string:connections_key_placeholder", "connections_key_placeholder", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 28815, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 30287, 55),
      )) }

/**
 * zh-CN at 89 bytes exceeds the default at 73. The default ends at 30416.
 */
internal val Res.string.connections_label: StringResource by 
      lazy { StringResource("string:connections_label", "connections_label", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 28871, 89),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 30343, 73),
      )) }

/**
 * 28961 + 164 = 29125 in zh-CN and 30417 + 168 = 30585 in the default. connections_last_connected
 * comes next in both.
 */
internal val Res.string.connections_last_address: StringResource by 
      lazy { StringResource("string:connections_last_address", "connections_last_address", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 28961, 164),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 30417, 168),
      )) }

/**
 * 50 against 46 bytes. In the default file, 30586 + 46 = 30632.
 */
internal val Res.string.connections_last_connected: StringResource by 
      lazy { StringResource("string:connections_last_connected", "connections_last_connected", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 29126, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 30586, 46),
      )) }

/**
 * Both locales use 51 bytes. The slices end at 29228 and 30684.
 */
internal val Res.string.connections_library_summary: StringResource by 
      lazy { StringResource("string:connections_library_summary", "connections_library_summary", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 29177, 51),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 30633, 51),
      )) }

/**
 * zh-CN has 110 bytes and the default has 106. In both files connections_manage_accounts comes
 * next, at 29340 and 30792, ahead of connections_manage.
 */
internal val Res.string.connections_local_hint: StringResource by 
      lazy { StringResource("string:connections_local_hint", "connections_local_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 29229, 110),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 30685, 106),
      )) }

/**
 * Placed after connections_manage_accounts in both files. zh-CN is 29392 + 50 = 29442, and the
 * default is 30848 + 62 = 30910.
 */
internal val Res.string.connections_manage: StringResource by 
      lazy { StringResource("string:connections_manage", "connections_manage", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 29392, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 30848, 62),
      )) }

/**
 * 51 and 55 bytes. 29340 + 51 = 29391, right before connections_manage in zh-CN.
 */
internal val Res.string.connections_manage_accounts: StringResource by 
      lazy { StringResource("string:connections_manage_accounts", "connections_manage_accounts", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 29340, 51),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 30792, 55),
      )) }

/**
 * The default is 57 bytes from 30911, ending at 30968. zh-CN is 45 bytes from 29443.
 */
internal val Res.string.connections_mode_auto: StringResource by 
      lazy { StringResource("string:connections_mode_auto", "connections_mode_auto", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 29443, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 30911, 57),
      )) }

/**
 * 46 bytes in zh-CN and 50 in the default. 30969 + 50 = 31019.
 */
internal val Res.string.connections_mode_fixed: StringResource by 
      lazy { StringResource("string:connections_mode_fixed", "connections_mode_fixed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 29489, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 30969, 50),
      )) }

/**
 * The same zh-CN size (46) as connections_mode_fixed, at 29536. The default is 58 bytes from
 * 31020, ending at 31078.
 */
internal val Res.string.connections_mode_title: StringResource by 
      lazy { StringResource("string:connections_mode_title", "connections_mode_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 29536, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 31020, 58),
      )) }

/**
 * zh-CN 50 is longer than default 46. 29583 + 50 = 29633 and 31079 + 46 = 31125.
 */
internal val Res.string.connections_my_servers: StringResource by 
      lazy { StringResource("string:connections_my_servers", "connections_my_servers", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 29583, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 31079, 46),
      )) }

/**
 * 154 bytes in zh-CN and 190 in the default. 31126 + 190 = 31316, one before
 * connections_not_connected.
 */
internal val Res.string.connections_network_failed: StringResource by 
      lazy { StringResource("string:connections_network_failed", "connections_network_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 29634, 154),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 31126, 190),
      )) }

/**
 * 29789 + 49 = 29838 and 31317 + 57 = 31374. connections_note_label follows in both files.
 */
internal val Res.string.connections_not_connected: StringResource by 
      lazy { StringResource("string:connections_not_connected", "connections_not_connected", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 29789, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 31317, 57),
      )) }

/**
 * Both 54 bytes. The default runs to 31375 + 54 = 31429.
 */
internal val Res.string.connections_note_label: StringResource by 
      lazy { StringResource("string:connections_note_label", "connections_note_label", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 29839, 54),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 31375, 54),
      )) }

/**
 * zh-CN 76 against default 72. 29894 + 76 = 29970.
 */
internal val Res.string.connections_note_placeholder: StringResource by 
      lazy { StringResource("string:connections_note_placeholder", "connections_note_placeholder", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 29894, 76),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 31430, 72),
      )) }

/**
 * zh-CN is 42 bytes and the default is 34. 31503 + 34 = 31537, one before
 * connections_priority_saved.
 */
internal val Res.string.connections_prefer: StringResource by 
      lazy { StringResource("string:connections_prefer", "connections_prefer", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 29971, 42),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 31503, 34),
      )) }

/**
 * 66 and 70 bytes. 30014 + 66 = 30080 and 31538 + 70 = 31608.
 */
internal val Res.string.connections_priority_saved: StringResource by 
      lazy { StringResource("string:connections_priority_saved", "connections_priority_saved", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 30014, 66),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 31538, 70),
      )) }

/**
 * Both locales have 48 bytes, at 30081 and 31609.
 */
internal val Res.string.connections_public_first: StringResource by 
      lazy { StringResource("string:connections_public_first", "connections_public_first", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 30081, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 31609, 48),
      )) }

/**
 * The default (103) is longer than zh-CN (95). 30130 + 95 = 30225 and 31658 + 103 = 31761.
 */
internal val Res.string.connections_public_hint: StringResource by 
      lazy { StringResource("string:connections_public_hint", "connections_public_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 30130, 95),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 31658, 103),
      )) }

/**
 * zh-CN 45 against default 41. 31762 + 41 = 31803.
 */
internal val Res.string.connections_reconnect: StringResource by 
      lazy { StringResource("string:connections_reconnect", "connections_reconnect", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 30226, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 31762, 41),
      )) }

/**
 * 137 bytes in zh-CN and 157 in the default. 30272 + 137 = 30409, and connections_recovery_title
 * begins at 30410.
 */
internal val Res.string.connections_recovery_hint: StringResource by 
      lazy { StringResource("string:connections_recovery_hint", "connections_recovery_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 30272, 137),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 31804, 157),
      )) }

/**
 * The default 31962 + 70 = 32031 is followed by connections_remove_confirm at 32033, not
 * connections_remove.
 */
internal val Res.string.connections_recovery_title: StringResource by 
      lazy { StringResource("string:connections_recovery_title", "connections_recovery_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 30410, 62),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 31962, 70),
      )) }

/**
 * Stored after connections_removed in both files, at 30853 and 32417. 42 and 46 bytes.
 */
internal val Res.string.connections_remove: StringResource by 
      lazy { StringResource("string:connections_remove", "connections_remove", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 30853, 42),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 32417, 46),
      )) }

/**
 * Both locales have 202 bytes. 30473 + 202 = 30675 and 32033 + 202 = 32235.
 */
internal val Res.string.connections_remove_confirm: StringResource by 
      lazy { StringResource("string:connections_remove_confirm", "connections_remove_confirm", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 30473, 202),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 32033, 202),
      )) }

/**
 * 80 bytes in each file. 30676 + 80 = 30756, one before connections_removed.
 */
internal val Res.string.connections_remove_guard: StringResource by 
      lazy { StringResource("string:connections_remove_guard", "connections_remove_guard", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 30676, 80),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 32236, 80),
      )) }

/**
 * 95 against 99 bytes. The default ends at 32317 + 99 = 32416, and connections_remove starts at
 * 32417.
 */
internal val Res.string.connections_removed: StringResource by 
      lazy { StringResource("string:connections_removed", "connections_removed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 30757, 95),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 32317, 99),
      )) }

/**
 * zh-CN is 41 bytes and the default is 49. 30896 + 41 = 30937.
 */
internal val Res.string.connections_retry: StringResource by 
      lazy { StringResource("string:connections_retry", "connections_retry", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 30896, 41),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 32464, 49),
      )) }

/**
 * 30938 + 99 = 31037 in zh-CN and 32514 + 111 = 32625 in the default.
 */
internal val Res.string.connections_save_before_actions: StringResource by 
      lazy { StringResource("string:connections_save_before_actions", "connections_save_before_actions", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 30938, 99),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 32514, 111),
      )) }

/**
 * 97 and 101 bytes. The default ends at 32727, one before connections_save_unverified.
 */
internal val Res.string.connections_save_hint: StringResource by 
      lazy { StringResource("string:connections_save_hint", "connections_save_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 31038, 97),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 32626, 101),
      )) }

/**
 * Both 51 bytes. In both files the next slice is connections_saved_actions, at 31188 and 32780.
 */
internal val Res.string.connections_save_unverified: StringResource by 
      lazy { StringResource("string:connections_save_unverified", "connections_save_unverified", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 31136, 51),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 32728, 51),
      )) }

/**
 * In both files it sits after connections_saved_actions. 31242 + 93 = 31335 and 32834 + 105 =
 * 32939.
 */
internal val Res.string.connections_saved: StringResource by 
      lazy { StringResource("string:connections_saved", "connections_saved", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 31242, 93),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 32834, 105),
      )) }

/**
 * Both locales have 53 bytes. 31188 + 53 = 31241, one before connections_saved.
 */
internal val Res.string.connections_saved_actions: StringResource by 
      lazy { StringResource("string:connections_saved_actions", "connections_saved_actions", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 31188, 53),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 32780, 53),
      )) }

/**
 * zh-CN 55 against default 51, stored after connections_server_name_hint. The default is 33009 +
 * 51 = 33060.
 */
internal val Res.string.connections_server_name: StringResource by 
      lazy { StringResource("string:connections_server_name", "connections_server_name", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 31409, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 33009, 51),
      )) }

/**
 * 31336 + 72 = 31408 and 32940 + 68 = 33008. connections_server_name begins one past each.
 */
internal val Res.string.connections_server_name_hint: StringResource by 
      lazy { StringResource("string:connections_server_name_hint", "connections_server_name_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 31336, 72),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 32940, 68),
      )) }

/**
 * zh-CN 86 exceeds default 78. The default ends at 33061 + 78 = 33139.
 */
internal val Res.string.connections_server_summary: StringResource by 
      lazy { StringResource("string:connections_server_summary", "connections_server_summary", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 31465, 86),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 33061, 78),
      )) }

/**
 * 50 against 62 bytes. 33140 + 62 = 33202.
 */
internal val Res.string.connections_settings_title: StringResource by 
      lazy { StringResource("string:connections_settings_title", "connections_settings_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 31552, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 33140, 62),
      )) }

/**
 * Both 99 bytes, at 31603 and 33203.
 */
internal val Res.string.connections_shared_hint: StringResource by 
      lazy { StringResource("string:connections_shared_hint", "connections_shared_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 31603, 99),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 33203, 99),
      )) }

/**
 * 47 bytes in each locale. 31703 + 47 = 31750 and 33303 + 47 = 33350.
 */
internal val Res.string.connections_speed_first: StringResource by 
      lazy { StringResource("string:connections_speed_first", "connections_speed_first", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 31703, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 33303, 47),
      )) }

/**
 * The default is 28 bytes longer than zh-CN (114 against 86). 33351 + 114 = 33465.
 */
internal val Res.string.connections_speed_hint: StringResource by 
      lazy { StringResource("string:connections_speed_hint", "connections_speed_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 31751, 86),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 33351, 114),
      )) }

/**
 * zh-CN 46 against default 42. 31838 + 46 = 31884.
 */
internal val Res.string.connections_status_current: StringResource by 
      lazy { StringResource("string:connections_status_current", "connections_status_current", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 31838, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 33466, 42),
      )) }

/**
 * 43 and 47 bytes. The default ends at 33509 + 47 = 33556.
 */
internal val Res.string.connections_status_priority: StringResource by 
      lazy { StringResource("string:connections_status_priority", "connections_status_priority", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 31885, 43),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 33509, 47),
      )) }

/**
 * 49 against 53 bytes. 31929 + 49 = 31978, right before connections_status_verified.
 */
internal val Res.string.connections_status_unverified: StringResource by 
      lazy { StringResource("string:connections_status_unverified", "connections_status_unverified", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 31929, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 33557, 53),
      )) }

/**
 * Both 47 bytes. In both files connections_strategy_hint comes next, at 32027 and 33659.
 */
internal val Res.string.connections_status_verified: StringResource by 
      lazy { StringResource("string:connections_status_verified", "connections_status_verified", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 31979, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 33611, 47),
      )) }

/**
 * Placed after connections_strategy_saved in both files. 32192 + 44 = 32235 and 33848 + 56 =
 * 33903.
 */
internal val Res.string.connections_strategy: StringResource by 
      lazy { StringResource("string:connections_strategy", "connections_strategy", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 32192, 44),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 33848, 56),
      )) }

/**
 * 97 bytes in zh-CN and 113 in the default. 33659 + 113 = 33772, one before
 * connections_strategy_saved.
 */
internal val Res.string.connections_strategy_hint: StringResource by 
      lazy { StringResource("string:connections_strategy_hint", "connections_strategy_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 32027, 97),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 33659, 113),
      )) }

/**
 * 66 against 74 bytes. 32125 + 66 = 32191, and connections_strategy follows at 32192.
 */
internal val Res.string.connections_strategy_saved: StringResource by 
      lazy { StringResource("string:connections_strategy_saved", "connections_strategy_saved", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 32125, 66),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 33773, 74),
      )) }

/**
 * 131 and 171 bytes. The default spans 33905 to 33905 + 171 = 34076.
 */
internal val Res.string.connections_switch_hint: StringResource by 
      lazy { StringResource("string:connections_switch_hint", "connections_switch_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 32237, 131),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 33905, 171),
      )) }

/**
 * zh-CN 48 against default 44. 34077 + 44 = 34121.
 */
internal val Res.string.connections_test_use: StringResource by 
      lazy { StringResource("string:connections_test_use", "connections_test_use", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 32369, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 34077, 44),
      )) }

/**
 * Both 67 bytes. In both files the next slice is connections_trust_confirm, at 32486 and 34190.
 */
internal val Res.string.connections_testing: StringResource by 
      lazy { StringResource("string:connections_testing", "connections_testing", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 32418, 67),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 34122, 67),
      )) }

/**
 * Stored after connections_trust_label, at 32744 and 34500. 141 and 157 bytes.
 */
internal val Res.string.connections_trust: StringResource by 
      lazy { StringResource("string:connections_trust", "connections_trust", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 32744, 141),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 34500, 157),
      )) }

/**
 * 185 against 213 bytes. 32486 + 185 = 32671 and 34190 + 213 = 34403.
 */
internal val Res.string.connections_trust_confirm: StringResource by 
      lazy { StringResource("string:connections_trust_confirm", "connections_trust_confirm", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 32486, 185),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 34190, 213),
      )) }

/**
 * zh-CN is 71 bytes and the default is 95. 34404 + 95 = 34499, one before connections_trust.
 */
internal val Res.string.connections_trust_label: StringResource by 
      lazy { StringResource("string:connections_trust_label", "connections_trust_label", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 32672, 71),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 34404, 95),
      )) }

/**
 * In both files this follows connections_unverified_hint. 32974 + 78 = 33052 and 34774 + 94 =
 * 34868.
 */
internal val Res.string.connections_unverified: StringResource by 
      lazy { StringResource("string:connections_unverified", "connections_unverified", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 32974, 78),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 34774, 94),
      )) }

/**
 * 87 and 115 bytes. 32886 + 87 = 32973.
 */
internal val Res.string.connections_unverified_hint: StringResource by 
      lazy { StringResource("string:connections_unverified_hint", "connections_unverified_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 32886, 87),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 34658, 115),
      )) }

/**
 * Both 128 bytes. 33053 + 128 = 33181 and 34869 + 128 = 34997.
 */
internal val Res.string.connections_url_hint: StringResource by 
      lazy { StringResource("string:connections_url_hint", "connections_url_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 33053, 128),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 34869, 128),
      )) }

/**
 * 49 bytes in each locale, at 33182 and 34998.
 */
internal val Res.string.connections_url_label: StringResource by 
      lazy { StringResource("string:connections_url_label", "connections_url_label", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 33182, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 34998, 49),
      )) }

/**
 * Both 75 bytes. The default ends at 35048 + 75 = 35123.
 */
internal val Res.string.connections_url_placeholder: StringResource by 
      lazy { StringResource("string:connections_url_placeholder", "connections_url_placeholder", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 33232, 75),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 35048, 75),
      )) }

/**
 * Both 57 bytes. 33308 + 57 = 33365 and 35124 + 57 = 35181.
 */
internal val Res.string.connections_use_fixed: StringResource by 
      lazy { StringResource("string:connections_use_fixed", "connections_use_fixed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 33308, 57),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 35124, 57),
      )) }

/**
 * 124 against 128 bytes. In both files connections_verified_saved comes next, at 33491 and 35311.
 */
internal val Res.string.connections_used: StringResource by 
      lazy { StringResource("string:connections_used", "connections_used", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 33366, 124),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 35182, 128),
      )) }

/**
 * Stored last in this run of slices. zh-CN ends at 33606 + 68 = 33674 and the default at 35458 +
 * 92 = 35550.
 */
internal val Res.string.connections_verified: StringResource by 
      lazy { StringResource("string:connections_verified", "connections_verified", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 33606, 68),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 35458, 92),
      )) }

/**
 * 33491 + 114 = 33605 and 35311 + 146 = 35457. connections_verified begins one past each.
 */
internal val Res.string.connections_verified_saved: StringResource by 
      lazy { StringResource("string:connections_verified_saved", "connections_verified_saved", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 33491, 114),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 35311, 146),
      )) }

@InternalResourceApi
internal fun _collectCommonMainString4Resources(map: MutableMap<String, StringResource>) {
  // Each line pairs a literal key with the property whose second constructor argument uses the
  // same text. A typo in either place would register a resource under a key that does not match
  // its own.
  map.put("connections_address_form", Res.string.connections_address_form)
  map.put("connections_address_section", Res.string.connections_address_section)
  map.put("connections_addresses", Res.string.connections_addresses)
  map.put("connections_addresses_hint", Res.string.connections_addresses_hint)
  map.put("connections_api_key", Res.string.connections_api_key)
  map.put("connections_api_unavailable", Res.string.connections_api_unavailable)
  map.put("connections_auth_required", Res.string.connections_auth_required)
  map.put("connections_auto", Res.string.connections_auto)
  map.put("connections_auto_hint", Res.string.connections_auto_hint)
  map.put("connections_back", Res.string.connections_back)
  map.put("connections_certificate", Res.string.connections_certificate)
  map.put("connections_changed", Res.string.connections_changed)
  map.put("connections_choice_current", Res.string.connections_choice_current)
  map.put("connections_connect_account", Res.string.connections_connect_account)
  map.put("connections_connect_address", Res.string.connections_connect_address)
  map.put("connections_connect_hint", Res.string.connections_connect_hint)
  map.put("connections_connection_section", Res.string.connections_connection_section)
  map.put("connections_continue_editing", Res.string.connections_continue_editing)
  map.put("connections_current", Res.string.connections_current)
  map.put("connections_current_connected", Res.string.connections_current_connected)
  map.put("connections_discard", Res.string.connections_discard)
  map.put("connections_discard_message", Res.string.connections_discard_message)
  map.put("connections_discard_title", Res.string.connections_discard_title)
  map.put("connections_done", Res.string.connections_done)
  map.put("connections_edit", Res.string.connections_edit)
  map.put("connections_empty_hint", Res.string.connections_empty_hint)
  map.put("connections_empty_title", Res.string.connections_empty_title)
  map.put("connections_enable_auto", Res.string.connections_enable_auto)
  map.put("connections_first_address_hint", Res.string.connections_first_address_hint)
  map.put("connections_fixed", Res.string.connections_fixed)
  map.put("connections_fixed_hint", Res.string.connections_fixed_hint)
  map.put("connections_fixed_option", Res.string.connections_fixed_option)
  map.put("connections_identity_mismatch", Res.string.connections_identity_mismatch)
  map.put("connections_identity_unknown", Res.string.connections_identity_unknown)
  map.put("connections_invalid", Res.string.connections_invalid)
  map.put("connections_join_auto_hint", Res.string.connections_join_auto_hint)
  map.put("connections_keep_original", Res.string.connections_keep_original)
  map.put("connections_key_hint", Res.string.connections_key_hint)
  map.put("connections_key_placeholder", Res.string.connections_key_placeholder)
  map.put("connections_label", Res.string.connections_label)
  map.put("connections_last_address", Res.string.connections_last_address)
  map.put("connections_last_connected", Res.string.connections_last_connected)
  map.put("connections_library_summary", Res.string.connections_library_summary)
  map.put("connections_local_hint", Res.string.connections_local_hint)
  map.put("connections_manage", Res.string.connections_manage)
  map.put("connections_manage_accounts", Res.string.connections_manage_accounts)
  map.put("connections_mode_auto", Res.string.connections_mode_auto)
  // The order of the puts does not affect lookups by key. It only matters when several entries
  // share a key, in which case the last put wins.
  map.put("connections_mode_fixed", Res.string.connections_mode_fixed)
  map.put("connections_mode_title", Res.string.connections_mode_title)
  map.put("connections_my_servers", Res.string.connections_my_servers)
  map.put("connections_network_failed", Res.string.connections_network_failed)
  map.put("connections_not_connected", Res.string.connections_not_connected)
  map.put("connections_note_label", Res.string.connections_note_label)
  map.put("connections_note_placeholder", Res.string.connections_note_placeholder)
  map.put("connections_prefer", Res.string.connections_prefer)
  map.put("connections_priority_saved", Res.string.connections_priority_saved)
  map.put("connections_public_first", Res.string.connections_public_first)
  map.put("connections_public_hint", Res.string.connections_public_hint)
  map.put("connections_reconnect", Res.string.connections_reconnect)
  map.put("connections_recovery_hint", Res.string.connections_recovery_hint)
  map.put("connections_recovery_title", Res.string.connections_recovery_title)
  map.put("connections_remove", Res.string.connections_remove)
  map.put("connections_remove_confirm", Res.string.connections_remove_confirm)
  map.put("connections_remove_guard", Res.string.connections_remove_guard)
  map.put("connections_removed", Res.string.connections_removed)
  map.put("connections_retry", Res.string.connections_retry)
  map.put("connections_save_before_actions", Res.string.connections_save_before_actions)
  map.put("connections_save_hint", Res.string.connections_save_hint)
  map.put("connections_save_unverified", Res.string.connections_save_unverified)
  map.put("connections_saved", Res.string.connections_saved)
  map.put("connections_saved_actions", Res.string.connections_saved_actions)
  map.put("connections_server_name", Res.string.connections_server_name)
  map.put("connections_server_name_hint", Res.string.connections_server_name_hint)
  map.put("connections_server_summary", Res.string.connections_server_summary)
  map.put("connections_settings_title", Res.string.connections_settings_title)
  map.put("connections_shared_hint", Res.string.connections_shared_hint)
  map.put("connections_speed_first", Res.string.connections_speed_first)
  map.put("connections_speed_hint", Res.string.connections_speed_hint)
  map.put("connections_status_current", Res.string.connections_status_current)
  map.put("connections_status_priority", Res.string.connections_status_priority)
  map.put("connections_status_unverified", Res.string.connections_status_unverified)
  map.put("connections_status_verified", Res.string.connections_status_verified)
  map.put("connections_strategy", Res.string.connections_strategy)
  map.put("connections_strategy_hint", Res.string.connections_strategy_hint)
  map.put("connections_strategy_saved", Res.string.connections_strategy_saved)
  map.put("connections_switch_hint", Res.string.connections_switch_hint)
  map.put("connections_test_use", Res.string.connections_test_use)
  map.put("connections_testing", Res.string.connections_testing)
  map.put("connections_trust", Res.string.connections_trust)
  map.put("connections_trust_confirm", Res.string.connections_trust_confirm)
  map.put("connections_trust_label", Res.string.connections_trust_label)
  map.put("connections_unverified", Res.string.connections_unverified)
  map.put("connections_unverified_hint", Res.string.connections_unverified_hint)
  map.put("connections_url_hint", Res.string.connections_url_hint)
  map.put("connections_url_label", Res.string.connections_url_label)
  map.put("connections_url_placeholder", Res.string.connections_url_placeholder)
  map.put("connections_use_fixed", Res.string.connections_use_fixed)
  map.put("connections_used", Res.string.connections_used)
  map.put("connections_verified", Res.string.connections_verified)
  map.put("connections_verified_saved", Res.string.connections_verified_saved)
  // Registered after the alphabetical run, although its key would sort between connections_edit
  // and connections_empty_hint. Its property is declared below this function, which Kotlin allows
  // for top-level properties.
  map.put("connections_empty", Res.string.connections_empty)
  // This is the second of the two registrations whose properties follow the function. It brings
  // the total to 102.
  map.put("connections_save_address", Res.string.connections_save_address)
}

/**
 * The types here are written fully qualified rather than through the imports, and the path is a
 * literal instead of using MD. Its zh-CN slice, 164179 + 73 = 164252, lies far beyond the 25220 to
 * 33674 span used by the other 100 zh-CN entries.
 */
internal val Res.string.connections_empty: org.jetbrains.compose.resources.StringResource by lazy {
      // Same id and key scheme as the other properties. The default slice runs 170571 + 61 =
      // 170632, and connections_save_address begins at 170633.
      org.jetbrains.compose.resources.StringResource("string:connections_empty", "connections_empty", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 164179, 73),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 170571, 61),
      ))
}

/**
 * Adjoins connections_empty in both files: 164253 follows 164252, and 170633 follows 170632. Each
 * locale uses 56 bytes.
 */
internal val Res.string.connections_save_address: org.jetbrains.compose.resources.StringResource by lazy {
      // 164253 + 56 = 164308 and 170633 + 56 = 170688. The library reads only these lengths from
      // each file.
      org.jetbrains.compose.resources.StringResource("string:connections_save_address", "connections_save_address", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 164253, 56),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 170633, 56),
      ))
}
