/*
 * Declares one hundred localized string resources, each a lazily built extension property on
 * Res.string, and registers them all by key in a map the caller passes in. Every resource carries
 * two ResourceItem entries: one tagged with the zh language and CN region qualifiers, and one with
 * no qualifiers, which Compose resources falls back to when no qualified item fits the
 * environment. Each item names a .cvr file under the MD prefix, plus a byte offset and a byte
 * length into that file, so reading a string means slicing those bytes. In each file, every entry
 * except plugin_settings starts one byte past the end of the entry before it. Offsets and lengths
 * must therefore change together with the packaged files.
 */
package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.Qualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Path prefix shared by all 200 items. String interpolation joins it with a locale folder, so
 * "${MD}values/strings.commonMain.cvr" becomes
 * composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr. Changing
 * it retargets every item path at once, and each new path must still exist among the packaged
 * resources.
 */
private const val MD: String = "composeResources/melnoto.composeapp.generated.resources/"

/**
 * The lazy delegate builds this object on first read and returns the cached instance after that.
 * The zh-CN slice is 57 bytes from 102754, ending before 102811. The default slice is 61 bytes
 * from 106586, ending before 106647. These are the lowest offsets in this group for each file.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_loading: StringResource by lazy {
      // The first argument is the id, "string:" followed by the key. The second is the key itself,
      // which must match the string registered for it in the collect function at the end.
      StringResource("string:notifications_loading", "notifications_loading", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 102754, 57),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 106586, 61),
      ))
}

/**
 * Offsets chain from the entry above. In zh-CN, 102754 + 57 = 102811, plus one byte gives 102812.
 * In the default file, 106586 + 61 = 106647, plus one gives 106648.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_no_server: StringResource by lazy {
      StringResource("string:notifications_no_server", "notifications_no_server", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 102812, 87),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 106648, 95),
      ))
}

/**
 * The same rule gives zh-CN 102812 + 87 + 1 = 102900 and default 106648 + 95 + 1 = 106744. The two
 * files have separate offset spaces, so a number in one says nothing about the other.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_refreshing: StringResource by lazy {
      StringResource("string:notifications_refreshing", "notifications_refreshing", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 102900, 60),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 106744, 68),
      ))
}

/**
 * Lengths are per locale: 40 bytes in zh-CN and 48 in the default file. Growing one translation
 * shifts every later offset in that file only.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_select_all: StringResource by lazy {
      StringResource("string:notifications_select_all", "notifications_select_all", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 102961, 40),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 106813, 48),
      ))
}

/**
 * zh-CN 102961 + 40 + 1 = 103002 and default 106813 + 48 + 1 = 106862, so the one-byte gap holds
 * whatever the lengths are.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_select_item: StringResource by lazy {
      StringResource("string:notifications_select_item", "notifications_select_item", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 103002, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 106862, 61),
      ))
}

/**
 * Here the zh-CN slice (60 bytes) is longer than the default (56), so neither locale's length can
 * be derived from the other.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_selected_count: StringResource by lazy {
      StringResource("string:notifications_selected_count", "notifications_selected_count", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 103052, 60),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 106924, 56),
      ))
}

/**
 * Both slices are 45 bytes. zh-CN starts at 103052 + 60 + 1 = 103113 and the default at 106924 +
 * 56 + 1 = 106981.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_tab_archive: StringResource by lazy {
      StringResource("string:notifications_tab_archive", "notifications_tab_archive", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 103113, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 106981, 45),
      ))
}

/**
 * Resolution picks the item whose language and region qualifiers fit the environment. A zh CN
 * environment reads bytes 103159 through 103198, and the unqualified item at 107027 through 107066
 * serves when no qualifier set fits.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_tab_unread: StringResource by lazy {
      StringResource("string:notifications_tab_unread", "notifications_tab_unread", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 103159, 40),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 107027, 40),
      ))
}

/**
 * The zh-CN slice is 35 bytes and the default 47. The zh-CN offset 103200 follows from 103159 + 40
 * + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_title: StringResource by lazy {
      StringResource("string:notifications_title", "notifications_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 103200, 35),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 107068, 47),
      ))
}

/**
 * The chain continues: zh-CN 103200 + 35 + 1 = 103236 and default 107068 + 47 + 1 = 107116.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.notifications_unselect_item: StringResource by lazy {
      StringResource("string:notifications_unselect_item", "notifications_unselect_item", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 103236, 59),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 107116, 63),
      ))
}

/**
 * zh-CN 103236 + 59 + 1 = 103296 and default 107116 + 63 + 1 = 107180. The 78 and 90 byte lengths
 * bound exactly what is copied out of each file.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.ohos_auth_callback_unavailable: StringResource by lazy {
      StringResource("string:ohos_auth_callback_unavailable", "ohos_auth_callback_unavailable", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 103296, 78),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 107180, 90),
      ))
}

/**
 * This is the first plugin_ key. Code order stays alphabetical by key after the notifications_ and
 * ohos_ keys, and the byte chain carries straight on: 103296 + 78 + 1 = 103375 and 107180 + 90 + 1
 * = 107271.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_add_action: StringResource by lazy {
      StringResource("string:plugin_add_action", "plugin_add_action", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 103375, 41),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 107271, 45),
      ))
}

/**
 * Both files hold 198 bytes for this key, from 103417 and 107317, so the next entries start 199
 * bytes later, at 103616 and 107516.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_api_authorization_required_body: StringResource by lazy {
      StringResource("string:plugin_api_authorization_required_body", "plugin_api_authorization_required_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 103417, 198),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 107317, 198),
      ))
}

/**
 * zh-CN holds 83 bytes at 103616 and the default 87 bytes at 107516. The title and body keys are
 * separate resources, each with its own pair of slices.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_api_authorization_required_title: StringResource by lazy {
      StringResource("string:plugin_api_authorization_required_title", "plugin_api_authorization_required_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 103616, 83),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 107516, 87),
      ))
}

/**
 * zh-CN 103700 (135 bytes) and default 107604 (159 bytes), which follow from 103616 + 83 + 1 and
 * 107516 + 87 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_api_partial_body: StringResource by lazy {
      StringResource("string:plugin_api_partial_body", "plugin_api_partial_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 103700, 135),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 107604, 159),
      ))
}

/**
 * This entry ends before 103836 + 80 = 103916 in zh-CN and before 107764 + 92 = 107856 in the
 * default file. One byte is then skipped, so the next entries start at 103917 and 107857.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_api_partial_title: StringResource by lazy {
      StringResource("string:plugin_api_partial_title", "plugin_api_partial_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 103836, 80),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 107764, 92),
      ))
}

/**
 * The same 53-byte length in both locales, at 103917 and 107857.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_api_reauthorize_action: StringResource by lazy {
      StringResource("string:plugin_api_reauthorize_action", "plugin_api_reauthorize_action", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 103917, 53),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 107857, 53),
      ))
}

/**
 * zh-CN 103971 (159 bytes) and default 107911 (175 bytes). Each starts one byte past the 53-byte
 * slices of the entry above.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_api_unsupported_body: StringResource by lazy {
      StringResource("string:plugin_api_unsupported_body", "plugin_api_unsupported_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 103971, 159),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 107911, 175),
      ))
}

/**
 * zh-CN 103971 + 159 + 1 = 104131 and default 107911 + 175 + 1 = 108087. The slices are 80 and 88
 * bytes.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_api_unsupported_title: StringResource by lazy {
      StringResource("string:plugin_api_unsupported_title", "plugin_api_unsupported_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 104131, 80),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 108087, 88),
      ))
}

/**
 * 104212 and 108176, each one byte past the 80 and 88 byte slices above. The slices are 48 and 56
 * bytes.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_available_version: StringResource by lazy {
      StringResource("string:plugin_available_version", "plugin_available_version", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 104212, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 108176, 56),
      ))
}

/**
 * The six plugin_batch_target_ keys that follow sit back to back in both files: zh-CN from 104261
 * up to 104537, default from 108233 up to 108517. Each step is the previous length plus one.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_batch_target_failed: StringResource by lazy {
      StringResource("string:plugin_batch_target_failed", "plugin_batch_target_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 104261, 42),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 108233, 42),
      ))
}

/**
 * 42 bytes at 104304 in zh-CN and 42 at 108276 in the default file, each following the 42-byte
 * slice above plus one byte.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_batch_target_latest: StringResource by lazy {
      StringResource("string:plugin_batch_target_latest", "plugin_batch_target_latest", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 104304, 42),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 108276, 42),
      ))
}

/**
 * 49 bytes in each file, at 104347 and 108319.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_batch_target_processed: StringResource by lazy {
      StringResource("string:plugin_batch_target_processed", "plugin_batch_target_processed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 104347, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 108319, 49),
      ))
}

/**
 * zh-CN 47 bytes at 104397, default 51 bytes at 108369.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_batch_target_unknown: StringResource by lazy {
      StringResource("string:plugin_batch_target_unknown", "plugin_batch_target_unknown", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 104397, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 108369, 51),
      ))
}

/**
 * 48 bytes in both files, at 104445 and 108421.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_batch_target_updating: StringResource by lazy {
      StringResource("string:plugin_batch_target_updating", "plugin_batch_target_updating", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 104445, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 108421, 48),
      ))
}

/**
 * Last of the batch keys: zh-CN 104494 + 43 = 104537 and default 108470 + 47 = 108517, so the next
 * entries start at 104538 and 108518.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_batch_target_waiting: StringResource by lazy {
      StringResource("string:plugin_batch_target_waiting", "plugin_batch_target_waiting", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 104494, 43),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 108470, 47),
      ))
}

/**
 * The slices are 126 bytes in zh-CN and 146 in the default file. The 20-byte difference moves only
 * the default file's chain.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_ca_missing_body: StringResource by lazy {
      StringResource("string:plugin_ca_missing_body", "plugin_ca_missing_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 104538, 126),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 108518, 146),
      ))
}

/**
 * 54 bytes in both files. zh-CN 104665 = 104538 + 126 + 1 and default 108665 = 108518 + 146 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_ca_name: StringResource by lazy {
      StringResource("string:plugin_ca_name", "plugin_ca_name", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 104665, 54),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 108665, 54),
      ))
}

/**
 * zh-CN 104720 (41 bytes) and default 108720 (49 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_ca_section: StringResource by lazy {
      StringResource("string:plugin_ca_section", "plugin_ca_section", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 104720, 41),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 108720, 49),
      ))
}

/**
 * 29 bytes in each file, at 104762 and 108770, among the shortest slices here.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_cancel: StringResource by lazy {
      StringResource("string:plugin_cancel", "plugin_cancel", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 104762, 29),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 108770, 29),
      ))
}

/**
 * 104792 = 104762 + 29 + 1 and 108800 = 108770 + 29 + 1. The slices are 50 and 58 bytes.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_check_update_action: StringResource by lazy {
      StringResource("string:plugin_check_update_action", "plugin_check_update_action", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 104792, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 108800, 58),
      ))
}

/**
 * The zh-CN slice of 40 bytes at 104843 is longer than the default's 36 bytes at 108859.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_clear_url: StringResource by lazy {
      StringResource("string:plugin_clear_url", "plugin_clear_url", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 104843, 40),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 108859, 36),
      ))
}

/**
 * zh-CN 104884 with 54 bytes and default 108896 with 62 bytes.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_compatibility_title: StringResource by lazy {
      StringResource("string:plugin_compatibility_title", "plugin_compatibility_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 104884, 54),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 108896, 62),
      ))
}

/**
 * 104939 and 108959, following 104884 + 54 + 1 and 108896 + 62 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_current_version: StringResource by lazy {
      StringResource("string:plugin_current_version", "plugin_current_version", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 104939, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 108959, 50),
      ))
}

/**
 * zh-CN 104986 (114 bytes) and default 109010 (134 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_detail_missing_body: StringResource by lazy {
      StringResource("string:plugin_detail_missing_body", "plugin_detail_missing_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 104986, 114),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 109010, 134),
      ))
}

/**
 * The zh-CN slice of 63 bytes at 105101 is longer than the default's 59 bytes at 109145.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_detail_missing_title: StringResource by lazy {
      StringResource("string:plugin_detail_missing_title", "plugin_detail_missing_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 105101, 63),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 109145, 59),
      ))
}

/**
 * The three plugin_detail_section_ keys sit back to back: zh-CN 105165, 105210, 105256 and default
 * 109205, 109250, 109300.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_detail_section_plugin: StringResource by lazy {
      StringResource("string:plugin_detail_section_plugin", "plugin_detail_section_plugin", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 105165, 44),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 109205, 44),
      ))
}

/**
 * 45 and 49 bytes. The zh-CN start 105210 is 105165 + 44 + 1 and the default start 109250 is
 * 109205 + 44 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_detail_section_related: StringResource by lazy {
      StringResource("string:plugin_detail_section_related", "plugin_detail_section_related", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 105210, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 109250, 49),
      ))
}

/**
 * 105256 and 109300, with the same 45 and 49 byte lengths as the key above.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_detail_section_version: StringResource by lazy {
      StringResource("string:plugin_detail_section_version", "plugin_detail_section_version", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 105256, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 109300, 49),
      ))
}

/**
 * The key reads details, so it sorts after every plugin_detail_ key: after the shared prefix
 * plugin_detail, "_" comes before "s". The byte chain keeps that order, with 69 bytes at 105302
 * and 89 at 109350.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_details_failed: StringResource by lazy {
      StringResource("string:plugin_details_failed", "plugin_details_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 105302, 69),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 109350, 89),
      ))
}

/**
 * 34 bytes in both files, at 105372 and 109440.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_dismiss: StringResource by lazy {
      StringResource("string:plugin_dismiss", "plugin_dismiss", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 105372, 34),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 109440, 34),
      ))
}

/**
 * These are the shortest slices in this group, 27 bytes each, at 105407 and 109475.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_done: StringResource by lazy {
      StringResource("string:plugin_done", "plugin_done", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 105407, 27),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 109475, 27),
      ))
}

/**
 * 105435 = 105407 + 27 + 1 and 109503 = 109475 + 27 + 1. The slices are 101 and 109 bytes.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_empty_body: StringResource by lazy {
      StringResource("string:plugin_empty_body", "plugin_empty_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 105435, 101),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 109503, 109),
      ))
}

/**
 * 54 bytes each, at 105537 and 109613.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_empty_title: StringResource by lazy {
      StringResource("string:plugin_empty_title", "plugin_empty_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 105537, 54),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 109613, 54),
      ))
}

/**
 * Five plugin_force_install_ keys follow in code order: body, confirm_action, confirm_body,
 * confirm_title, then title. The zh-CN chain runs in the same order: 105592, 105682, 105742,
 * 105908, 105979.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_force_install_body: StringResource by lazy {
      StringResource("string:plugin_force_install_body", "plugin_force_install_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 105592, 89),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 109668, 113),
      ))
}

/**
 * zh-CN 59 bytes at 105682, default 63 bytes at 109782.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_force_install_confirm_action: StringResource by lazy {
      StringResource("string:plugin_force_install_confirm_action", "plugin_force_install_confirm_action", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 105682, 59),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 109782, 63),
      ))
}

/**
 * The longest default slice in this group, 213 bytes from 109846 through 110058. zh-CN holds 165
 * bytes from 105742.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_force_install_confirm_body: StringResource by lazy {
      StringResource("string:plugin_force_install_confirm_body", "plugin_force_install_confirm_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 105742, 165),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 109846, 213),
      ))
}

/**
 * 105908 = 105742 + 165 + 1 and 110060 = 109846 + 213 + 1. The slices are 70 and 74 bytes.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_force_install_confirm_title: StringResource by lazy {
      StringResource("string:plugin_force_install_confirm_title", "plugin_force_install_confirm_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 105908, 70),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 110060, 74),
      ))
}

/**
 * zh-CN 50 bytes at 105979, default 58 bytes at 110135.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_force_install_title: StringResource by lazy {
      StringResource("string:plugin_force_install_title", "plugin_force_install_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 105979, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 110135, 58),
      ))
}

/**
 * 32 bytes in both files, at 106030 and 110194.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_hide_task: StringResource by lazy {
      StringResource("string:plugin_hide_task", "plugin_hide_task", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 106030, 32),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 110194, 32),
      ))
}

/**
 * 106063 and 110227, one byte past 106030 + 32 and 110194 + 32.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_install_action: StringResource by lazy {
      StringResource("string:plugin_install_action", "plugin_install_action", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 106063, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 110227, 49),
      ))
}

/**
 * 55 and 63 bytes, at 106109 and 110277.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_install_advanced_section: StringResource by lazy {
      StringResource("string:plugin_install_advanced_section", "plugin_install_advanced_section", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 106109, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 110277, 63),
      ))
}

/**
 * The zh-CN slice of 63 bytes at 106165 is longer than the default's 55 at 110341.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_install_from_url: StringResource by lazy {
      StringResource("string:plugin_install_from_url", "plugin_install_from_url", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 106165, 63),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 110341, 55),
      ))
}

/**
 * 106229 = 106165 + 63 + 1 and 110397 = 110341 + 55 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_install_short_action: StringResource by lazy {
      StringResource("string:plugin_install_short_action", "plugin_install_short_action", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 106229, 43),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 110397, 47),
      ))
}

/**
 * 51 and 55 bytes, at 106273 and 110445.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_install_source_label: StringResource by lazy {
      StringResource("string:plugin_install_source_label", "plugin_install_source_label", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 106273, 51),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 110445, 55),
      ))
}

/**
 * 93 and 97 bytes, at 106325 and 110501.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_install_source_warning: StringResource by lazy {
      StringResource("string:plugin_install_source_warning", "plugin_install_source_warning", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 106325, 93),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 110501, 97),
      ))
}

/**
 * 44 and 48 bytes, at 106419 and 110599, right after the 93 and 97 byte slices above.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_install_title: StringResource by lazy {
      StringResource("string:plugin_install_title", "plugin_install_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 106419, 44),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 110599, 48),
      ))
}

/**
 * 111 and 115 bytes, at 106464 and 110648.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_install_url_help: StringResource by lazy {
      StringResource("string:plugin_install_url_help", "plugin_install_url_help", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 106464, 111),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 110648, 115),
      ))
}

/**
 * The same 48 bytes in both files, at 106576 and 110764.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_install_url_label: StringResource by lazy {
      StringResource("string:plugin_install_url_label", "plugin_install_url_label", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 106576, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 110764, 48),
      ))
}

/**
 * 78 bytes in both files, at 106625 and 110813.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_install_url_placeholder: StringResource by lazy {
      StringResource("string:plugin_install_url_placeholder", "plugin_install_url_placeholder", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 106625, 78),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 110813, 78),
      ))
}

/**
 * 62 bytes each, at 106704 and 110892, one byte past the 78-byte slices.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_installed_count: StringResource by lazy {
      StringResource("string:plugin_installed_count", "plugin_installed_count", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 106704, 62),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 110892, 62),
      ))
}

/**
 * 52 and 56 bytes, at 106767 and 110955.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_installed_section: StringResource by lazy {
      StringResource("string:plugin_installed_section", "plugin_installed_section", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 106767, 52),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 110955, 56),
      ))
}

/**
 * 59 bytes each, at 106820 and 111012.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_installed_version_inline: StringResource by lazy {
      StringResource("string:plugin_installed_version_inline", "plugin_installed_version_inline", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 106820, 59),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 111012, 59),
      ))
}

/**
 * 79 and 87 bytes, at 106880 and 111072. The plugin_settings_load_failed_ keys further down have
 * their own slices, so editing one pair leaves the other alone.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_load_failed_body: StringResource by lazy {
      StringResource("string:plugin_load_failed_body", "plugin_load_failed_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 106880, 79),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 111072, 87),
      ))
}

/**
 * 106960 = 106880 + 79 + 1 and 111160 = 111072 + 87 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_load_failed_title: StringResource by lazy {
      StringResource("string:plugin_load_failed_title", "plugin_load_failed_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 106960, 56),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 111160, 64),
      ))
}

/**
 * 62 and 66 bytes, at 107017 and 111225.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_loading_details: StringResource by lazy {
      StringResource("string:plugin_loading_details", "plugin_loading_details", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 107017, 62),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 111225, 66),
      ))
}

/**
 * The zh-CN slice of 81 bytes at 107080 is longer than the default's 69 at 111292.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_minimum_unraid: StringResource by lazy {
      StringResource("string:plugin_minimum_unraid", "plugin_minimum_unraid", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 107080, 81),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 111292, 69),
      ))
}

/**
 * 34 bytes each, at 107162 and 111362.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_native_page: StringResource by lazy {
      StringResource("string:plugin_native_page", "plugin_native_page", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 107162, 34),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 111362, 34),
      ))
}

/**
 * 55 and 59 bytes, at 107197 and 111397.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_no_available_version: StringResource by lazy {
      StringResource("string:plugin_no_available_version", "plugin_no_available_version", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 107197, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 111397, 59),
      ))
}

/**
 * 71 bytes each, at 107253 and 111457.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_no_related_links: StringResource by lazy {
      StringResource("string:plugin_no_related_links", "plugin_no_related_links", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 107253, 71),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 111457, 71),
      ))
}

/**
 * 40 bytes each, at 107325 and 111529.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_open_page: StringResource by lazy {
      StringResource("string:plugin_open_page", "plugin_open_page", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 107325, 40),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 111529, 40),
      ))
}

/**
 * Four plugin_operation_ keys follow in code order install, remove, update_all, update. update_all
 * sorts before update_title because "a" comes before "t". The zh-CN chain keeps the same order:
 * 107366, 107429, 107491, 107557.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_operation_install_title: StringResource by lazy {
      StringResource("string:plugin_operation_install_title", "plugin_operation_install_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 107366, 62),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 111570, 62),
      ))
}

/**
 * 61 and 65 bytes, at 107429 and 111633.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_operation_remove_title: StringResource by lazy {
      StringResource("string:plugin_operation_remove_title", "plugin_operation_remove_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 107429, 61),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 111633, 65),
      ))
}

/**
 * 65 bytes each, at 107491 and 111699.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_operation_update_all_title: StringResource by lazy {
      StringResource("string:plugin_operation_update_all_title", "plugin_operation_update_all_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 107491, 65),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 111699, 65),
      ))
}

/**
 * The zh-CN slice of 61 bytes at 107557 is longer than the default's 57 at 111765.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_operation_update_title: StringResource by lazy {
      StringResource("string:plugin_operation_update_title", "plugin_operation_update_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 107557, 61),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 111765, 57),
      ))
}

/**
 * 115 and 147 bytes, at 107619 and 111823.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_partial_failure_body: StringResource by lazy {
      StringResource("string:plugin_partial_failure_body", "plugin_partial_failure_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 107619, 115),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 111823, 147),
      ))
}

/**
 * 76 and 88 bytes, at 107735 and 111971.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_partial_failure_title: StringResource by lazy {
      StringResource("string:plugin_partial_failure_title", "plugin_partial_failure_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 107735, 76),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 111971, 88),
      ))
}

/**
 * 45 and 49 bytes, at 107812 and 112060.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_refresh_action: StringResource by lazy {
      StringResource("string:plugin_refresh_action", "plugin_refresh_action", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 107812, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 112060, 49),
      ))
}

/**
 * 50 and 54 bytes, at 107858 and 112110.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_release_notes_title: StringResource by lazy {
      StringResource("string:plugin_release_notes_title", "plugin_release_notes_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 107858, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 112110, 54),
      ))
}

/**
 * 44 and 52 bytes, at 107909 and 112165.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_remove_action: StringResource by lazy {
      StringResource("string:plugin_remove_action", "plugin_remove_action", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 107909, 44),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 112165, 52),
      ))
}

/**
 * 44 and 48 bytes, at 107954 and 112218.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_remove_confirm_action: StringResource by lazy {
      StringResource("string:plugin_remove_confirm_action", "plugin_remove_confirm_action", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 107954, 44),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 112218, 48),
      ))
}

/**
 * 126 bytes in each file, at 107999 and 112267.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_remove_confirm_body: StringResource by lazy {
      StringResource("string:plugin_remove_confirm_body", "plugin_remove_confirm_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 107999, 126),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 112267, 126),
      ))
}

/**
 * The zh-CN slice of 71 bytes at 108126 is longer than the default's 67 at 112394.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_remove_confirm_title: StringResource by lazy {
      StringResource("string:plugin_remove_confirm_title", "plugin_remove_confirm_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 108126, 71),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 112394, 67),
      ))
}

/**
 * 28 bytes each, at 108198 and 112462, ending before 108226 and 112490. The chain then continues
 * with plugin_settings_checking, not with plugin_settings, the next key in code.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_retry: StringResource by lazy {
      StringResource("string:plugin_retry", "plugin_retry", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 108198, 28),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 112462, 28),
      ))
}

/**
 * This is the only resource here whose offsets break the chain. It sorts between plugin_retry and
 * plugin_settings_checking in code, yet its slices sit at 110465 and 114817, past the last chained
 * ends of 109367 and 113679. Changing its length therefore shifts none of its code neighbours.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_settings: StringResource by lazy {
      StringResource("string:plugin_settings", "plugin_settings", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 110465, 39),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 114817, 43),
      ))
}

/**
 * This entry picks the chain up from plugin_retry: 108198 + 28 + 1 = 108227 and 112462 + 28 + 1 =
 * 112491.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_settings_checking: StringResource by lazy {
      StringResource("string:plugin_settings_checking", "plugin_settings_checking", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 108227, 64),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 112491, 64),
      ))
}

/**
 * 54 and 58 bytes, at 108292 and 112556.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_settings_discard_action: StringResource by lazy {
      StringResource("string:plugin_settings_discard_action", "plugin_settings_discard_action", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 108292, 54),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 112556, 58),
      ))
}

/**
 * 88 and 92 bytes, at 108347 and 112615.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_settings_discard_body: StringResource by lazy {
      StringResource("string:plugin_settings_discard_body", "plugin_settings_discard_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 108347, 88),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 112615, 92),
      ))
}

/**
 * 57 and 61 bytes, at 108436 and 112708.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_settings_discard_title: StringResource by lazy {
      StringResource("string:plugin_settings_discard_title", "plugin_settings_discard_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 108436, 57),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 112708, 61),
      ))
}

/**
 * 52 bytes each, at 108494 and 112770.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_settings_keep_editing: StringResource by lazy {
      StringResource("string:plugin_settings_keep_editing", "plugin_settings_keep_editing", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 108494, 52),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 112770, 52),
      ))
}

/**
 * 176 and 180 bytes, at 108547 and 112823. These bytes are separate from plugin_load_failed_body
 * despite the similar key.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_settings_load_failed_body: StringResource by lazy {
      StringResource("string:plugin_settings_load_failed_body", "plugin_settings_load_failed_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 108547, 176),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 112823, 180),
      ))
}

/**
 * 81 bytes each, at 108724 and 113004.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_settings_load_failed_title: StringResource by lazy {
      StringResource("string:plugin_settings_load_failed_title", "plugin_settings_load_failed_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 108724, 81),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 113004, 81),
      ))
}

/**
 * The zh-CN slice of 55 bytes at 108806 is longer than the default's 51 at 113086. The _minimum
 * key below has the same pair of lengths.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_settings_maximum: StringResource by lazy {
      StringResource("string:plugin_settings_maximum", "plugin_settings_maximum", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 108806, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 113086, 51),
      ))
}

/**
 * 108862 = 108806 + 55 + 1 and 113138 = 113086 + 51 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_settings_minimum: StringResource by lazy {
      StringResource("string:plugin_settings_minimum", "plugin_settings_minimum", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 108862, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 113138, 51),
      ))
}

/**
 * 111 and 143 bytes, at 108918 and 113190.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_settings_permission_body: StringResource by lazy {
      StringResource("string:plugin_settings_permission_body", "plugin_settings_permission_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 108918, 111),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 113190, 143),
      ))
}

/**
 * 64 and 68 bytes, at 109030 and 113334.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_settings_permission_title: StringResource by lazy {
      StringResource("string:plugin_settings_permission_title", "plugin_settings_permission_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 109030, 64),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 113334, 68),
      ))
}

/**
 * The zh-CN slice of 69 bytes at 109095 is longer than the default's 65 at 113403.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_settings_range: StringResource by lazy {
      StringResource("string:plugin_settings_range", "plugin_settings_range", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 109095, 69),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 113403, 65),
      ))
}

/**
 * 100 and 108 bytes, at 109165 and 113469.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_settings_restart_body: StringResource by lazy {
      StringResource("string:plugin_settings_restart_body", "plugin_settings_restart_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 109165, 100),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 113469, 108),
      ))
}

/**
 * 57 bytes each, at 109266 and 113578.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_settings_restart_title: StringResource by lazy {
      StringResource("string:plugin_settings_restart_title", "plugin_settings_restart_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 109266, 57),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 113578, 57),
      ))
}

/**
 * This is the last chained entry. zh-CN 109324 + 43 = 109367 and default 113636 + 43 = 113679 are
 * the highest ends of the chain, and both lie below the plugin_settings offsets.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plugin_settings_save_action: StringResource by lazy {
      StringResource("string:plugin_settings_save_action", "plugin_settings_save_action", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 109324, 43),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 113636, 43),
      ))
}

/**
 * This function carries the InternalResourceApi marker itself rather than OptIn, so each caller
 * must opt in too. It makes 100 puts into map, one per property above, each keyed by the same
 * string the StringResource holds as its key. Reading each property here runs its lazy
 * initializer, so after one call all 100 objects exist. MutableMap.put replaces any value already
 * stored under the same key.
 */
@InternalResourceApi
internal fun _collectCommonMainString16Resources(map: MutableMap<String, StringResource>) {
  // If nothing has read notifications_loading yet, this first put runs its lazy block. Every later
  // read returns the instance stored here.
  map.put("notifications_loading", Res.string.notifications_loading)
  map.put("notifications_no_server", Res.string.notifications_no_server)
  map.put("notifications_refreshing", Res.string.notifications_refreshing)
  map.put("notifications_select_all", Res.string.notifications_select_all)
  map.put("notifications_select_item", Res.string.notifications_select_item)
  map.put("notifications_selected_count", Res.string.notifications_selected_count)
  map.put("notifications_tab_archive", Res.string.notifications_tab_archive)
  map.put("notifications_tab_unread", Res.string.notifications_tab_unread)
  map.put("notifications_title", Res.string.notifications_title)
  map.put("notifications_unselect_item", Res.string.notifications_unselect_item)
  // The key is stored exactly as written, so a lookup needs this exact string, case included, to
  // find the resource.
  map.put("ohos_auth_callback_unavailable", Res.string.ohos_auth_callback_unavailable)
  // The puts follow the alphabetical code order of the properties. Lookups do not depend on that
  // order, but a map that keeps insertion order iterates in it.
  map.put("plugin_add_action", Res.string.plugin_add_action)
  map.put("plugin_api_authorization_required_body", Res.string.plugin_api_authorization_required_body)
  map.put("plugin_api_authorization_required_title", Res.string.plugin_api_authorization_required_title)
  map.put("plugin_api_partial_body", Res.string.plugin_api_partial_body)
  map.put("plugin_api_partial_title", Res.string.plugin_api_partial_title)
  map.put("plugin_api_reauthorize_action", Res.string.plugin_api_reauthorize_action)
  map.put("plugin_api_unsupported_body", Res.string.plugin_api_unsupported_body)
  map.put("plugin_api_unsupported_title", Res.string.plugin_api_unsupported_title)
  map.put("plugin_available_version", Res.string.plugin_available_version)
  map.put("plugin_batch_target_failed", Res.string.plugin_batch_target_failed)
  map.put("plugin_batch_target_latest", Res.string.plugin_batch_target_latest)
  map.put("plugin_batch_target_processed", Res.string.plugin_batch_target_processed)
  map.put("plugin_batch_target_unknown", Res.string.plugin_batch_target_unknown)
  map.put("plugin_batch_target_updating", Res.string.plugin_batch_target_updating)
  map.put("plugin_batch_target_waiting", Res.string.plugin_batch_target_waiting)
  map.put("plugin_ca_missing_body", Res.string.plugin_ca_missing_body)
  map.put("plugin_ca_name", Res.string.plugin_ca_name)
  map.put("plugin_ca_section", Res.string.plugin_ca_section)
  map.put("plugin_cancel", Res.string.plugin_cancel)
  map.put("plugin_check_update_action", Res.string.plugin_check_update_action)
  map.put("plugin_clear_url", Res.string.plugin_clear_url)
  map.put("plugin_compatibility_title", Res.string.plugin_compatibility_title)
  map.put("plugin_current_version", Res.string.plugin_current_version)
  map.put("plugin_detail_missing_body", Res.string.plugin_detail_missing_body)
  map.put("plugin_detail_missing_title", Res.string.plugin_detail_missing_title)
  map.put("plugin_detail_section_plugin", Res.string.plugin_detail_section_plugin)
  map.put("plugin_detail_section_related", Res.string.plugin_detail_section_related)
  map.put("plugin_detail_section_version", Res.string.plugin_detail_section_version)
  map.put("plugin_details_failed", Res.string.plugin_details_failed)
  map.put("plugin_dismiss", Res.string.plugin_dismiss)
  map.put("plugin_done", Res.string.plugin_done)
  map.put("plugin_empty_body", Res.string.plugin_empty_body)
  map.put("plugin_empty_title", Res.string.plugin_empty_title)
  map.put("plugin_force_install_body", Res.string.plugin_force_install_body)
  // The map key and the resource key both read plugin_force_install_confirm_action, so the
  // registered name and the key used during resolution agree.
  map.put("plugin_force_install_confirm_action", Res.string.plugin_force_install_confirm_action)
  map.put("plugin_force_install_confirm_body", Res.string.plugin_force_install_confirm_body)
  map.put("plugin_force_install_confirm_title", Res.string.plugin_force_install_confirm_title)
  map.put("plugin_force_install_title", Res.string.plugin_force_install_title)
  map.put("plugin_hide_task", Res.string.plugin_hide_task)
  map.put("plugin_install_action", Res.string.plugin_install_action)
  map.put("plugin_install_advanced_section", Res.string.plugin_install_advanced_section)
  map.put("plugin_install_from_url", Res.string.plugin_install_from_url)
  map.put("plugin_install_short_action", Res.string.plugin_install_short_action)
  map.put("plugin_install_source_label", Res.string.plugin_install_source_label)
  map.put("plugin_install_source_warning", Res.string.plugin_install_source_warning)
  map.put("plugin_install_title", Res.string.plugin_install_title)
  map.put("plugin_install_url_help", Res.string.plugin_install_url_help)
  map.put("plugin_install_url_label", Res.string.plugin_install_url_label)
  map.put("plugin_install_url_placeholder", Res.string.plugin_install_url_placeholder)
  map.put("plugin_installed_count", Res.string.plugin_installed_count)
  map.put("plugin_installed_section", Res.string.plugin_installed_section)
  map.put("plugin_installed_version_inline", Res.string.plugin_installed_version_inline)
  map.put("plugin_load_failed_body", Res.string.plugin_load_failed_body)
  map.put("plugin_load_failed_title", Res.string.plugin_load_failed_title)
  map.put("plugin_loading_details", Res.string.plugin_loading_details)
  map.put("plugin_minimum_unraid", Res.string.plugin_minimum_unraid)
  map.put("plugin_native_page", Res.string.plugin_native_page)
  map.put("plugin_no_available_version", Res.string.plugin_no_available_version)
  map.put("plugin_no_related_links", Res.string.plugin_no_related_links)
  map.put("plugin_open_page", Res.string.plugin_open_page)
  map.put("plugin_operation_install_title", Res.string.plugin_operation_install_title)
  map.put("plugin_operation_remove_title", Res.string.plugin_operation_remove_title)
  map.put("plugin_operation_update_all_title", Res.string.plugin_operation_update_all_title)
  map.put("plugin_operation_update_title", Res.string.plugin_operation_update_title)
  map.put("plugin_partial_failure_body", Res.string.plugin_partial_failure_body)
  map.put("plugin_partial_failure_title", Res.string.plugin_partial_failure_title)
  map.put("plugin_refresh_action", Res.string.plugin_refresh_action)
  map.put("plugin_release_notes_title", Res.string.plugin_release_notes_title)
  map.put("plugin_remove_action", Res.string.plugin_remove_action)
  map.put("plugin_remove_confirm_action", Res.string.plugin_remove_confirm_action)
  map.put("plugin_remove_confirm_body", Res.string.plugin_remove_confirm_body)
  map.put("plugin_remove_confirm_title", Res.string.plugin_remove_confirm_title)
  map.put("plugin_retry", Res.string.plugin_retry)
  // plugin_settings registers between plugin_retry and plugin_settings_checking like any other
  // key. Its separate byte offsets play no part in the map.
  map.put("plugin_settings", Res.string.plugin_settings)
  map.put("plugin_settings_checking", Res.string.plugin_settings_checking)
  map.put("plugin_settings_discard_action", Res.string.plugin_settings_discard_action)
  map.put("plugin_settings_discard_body", Res.string.plugin_settings_discard_body)
  map.put("plugin_settings_discard_title", Res.string.plugin_settings_discard_title)
  map.put("plugin_settings_keep_editing", Res.string.plugin_settings_keep_editing)
  // This key and plugin_load_failed_body are distinct strings, so both entries coexist in the map
  // and neither overwrites the other.
  map.put("plugin_settings_load_failed_body", Res.string.plugin_settings_load_failed_body)
  map.put("plugin_settings_load_failed_title", Res.string.plugin_settings_load_failed_title)
  map.put("plugin_settings_maximum", Res.string.plugin_settings_maximum)
  map.put("plugin_settings_minimum", Res.string.plugin_settings_minimum)
  map.put("plugin_settings_permission_body", Res.string.plugin_settings_permission_body)
  map.put("plugin_settings_permission_title", Res.string.plugin_settings_permission_title)
  map.put("plugin_settings_range", Res.string.plugin_settings_range)
  map.put("plugin_settings_restart_body", Res.string.plugin_settings_restart_body)
  map.put("plugin_settings_restart_title", Res.string.plugin_settings_restart_title)
  // This is the last of the 100 puts. The map then holds one StringResource per property above,
  // each still carrying both items, since the locale is chosen only when a string is resolved.
  map.put("plugin_settings_save_action", Res.string.plugin_settings_save_action)
}
