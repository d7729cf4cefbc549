/*
 * Defines lazily built StringResource handles as extension properties on Res.string, plus a
 * collector that registers them by key in a map the caller passes in. Each property lists two
 * ResourceItems: one qualified with language zh and region CN that points into the values-zh-rCN
 * file, and one with no qualifiers that points into the values file. Each item names a file under
 * the MD prefix, a byte offset and a byte length. Reading a property, or calling the collector,
 * builds the StringResource; when text is requested, the library matches the qualifiers against
 * the environment and reads that byte range. No call order is required, and nothing here reads a
 * file.
 */
package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Every ResourceItem path below is built by a string template that starts with this prefix,
 * followed by a qualifier folder and the file name. Because it is a compile-time constant, each
 * template gives one fixed path, for example the prefix followed by values/strings.commonMain.cvr.
 * Editing it moves every lookup in both locales at once.
 */
private const val MD: String = "composeResources/melnoto.composeapp.generated.resources/"

/**
 * This declaration shows the pattern that every property here repeats. The StringResource id is
 * the key prefixed with "string:", and the second argument is the bare key. The zh-CN item reads
 * 62 bytes starting at offset 12298, so bytes 12298 to 12359 of the zh-rCN file. The unqualified
 * item reads 62 bytes from 12898 in the default file. lazy builds the object on the first read in
 * Kotlin's default synchronized mode, so all later reads return that same instance.
 */
internal val Res.string.appcenter_workspace_previous_title: StringResource by 
    lazy { StringResource("string:appcenter_workspace_previous_title", "appcenter_workspace_previous_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 12298, 62),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12898, 62)
    )) }

/**
 * Offsets do not follow declaration order. This zh-CN range starts at 12436, which is after
 * reinstall_selected's range (12361 + 74 = 12435). So the longer key comes first in the file even
 * though it is declared later here. The byte lengths differ per locale, 53 against 49, because
 * each item covers only its own file's text.
 */
internal val Res.string.appcenter_workspace_reinstall: StringResource by 
    lazy { StringResource("string:appcenter_workspace_reinstall", "appcenter_workspace_reinstall", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 12436, 53),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13028, 49)
    )) }

/**
 * The zh-CN range runs from 12361 to 12434. Byte 12435 lies outside every range in this stretch,
 * and then reinstall begins at 12436. The default file keeps the same one-byte spacing: 12961 + 66
 * = 13027, and the next item starts at 13028. If a length were raised past that spacing, the read
 * would run into the next entry's bytes.
 */
internal val Res.string.appcenter_workspace_reinstall_selected: StringResource by 
    lazy { StringResource("string:appcenter_workspace_reinstall_selected", "appcenter_workspace_reinstall_selected", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 12361, 74),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 12961, 66)
    )) }

/**
 * In the default file, 13078 + 69 = 13147, so this range ends at byte 13146. The range for
 * remove_confirm_multiple starts at 13148. The zh-CN item ends at 12554, just before 12556.
 */
internal val Res.string.appcenter_workspace_remove_confirm_action: StringResource by 
    lazy { StringResource("string:appcenter_workspace_remove_confirm_action", "appcenter_workspace_remove_confirm_action", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 12490, 65),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13078, 69)
    )) }

/**
 * These are the largest ranges in the appcenter group: 139 bytes for zh-CN and 163 for the
 * default. The lengths are stored constants, not measured at run time. The library reads exactly
 * 163 bytes from offset 13148 whatever the file now holds at that position.
 */
internal val Res.string.appcenter_workspace_remove_confirm_multiple: StringResource by 
    lazy { StringResource("string:appcenter_workspace_remove_confirm_multiple", "appcenter_workspace_remove_confirm_multiple", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 12556, 139),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13148, 163)
    )) }

/**
 * In zh-CN, 12696 + 137 = 12833, and remove_confirm_title begins at 12834. In the default file,
 * 13312 + 169 = 13481, and the next item starts at 13482. So this entry is placed right after
 * remove_confirm_multiple in both files.
 */
internal val Res.string.appcenter_workspace_remove_confirm_single: StringResource by 
    lazy { StringResource("string:appcenter_workspace_remove_confirm_single", "appcenter_workspace_remove_confirm_single", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 12696, 137),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13312, 169)
    )) }

/**
 * Both locales use 88 bytes. Equal lengths only mean the two reads are the same size; they say
 * nothing about whether the texts match. The zh-CN read covers 12834 to 12921.
 */
internal val Res.string.appcenter_workspace_remove_confirm_title: StringResource by 
    lazy { StringResource("string:appcenter_workspace_remove_confirm_title", "appcenter_workspace_remove_confirm_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 12834, 88),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13482, 88)
    )) }

/**
 * The zh-CN range is 12923 to 12979 (57 bytes). The default range is 13571 to 13631 (61 bytes).
 * Both sit directly after remove_confirm_title's ranges, which end at 12921 and 13569.
 */
internal val Res.string.appcenter_workspace_remove_record: StringResource by 
    lazy { StringResource("string:appcenter_workspace_remove_record", "appcenter_workspace_remove_record", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 12923, 57),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13571, 61)
    )) }

/**
 * The range lengths match at 71 bytes. The zh-CN range ends at 13051, and select_all starts at
 * 13053. That puts select_all in the file ahead of select, although select is declared first here.
 */
internal val Res.string.appcenter_workspace_remove_selected: StringResource by 
    lazy { StringResource("string:appcenter_workspace_remove_selected", "appcenter_workspace_remove_selected", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 12981, 71),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13633, 71)
    )) }

/**
 * This range is placed after select_all and selected_count, not before them. In zh-CN,
 * selected_count ends at 13100 + 66 = 13166 and this range starts at 13167. In the default file,
 * 13760 + 62 = 13822 and this range starts at 13823. Do not infer an entry's offset from where it
 * sits in this list.
 */
internal val Res.string.appcenter_workspace_select: StringResource by 
    lazy { StringResource("string:appcenter_workspace_select", "appcenter_workspace_select", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 13167, 42),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13823, 42)
    )) }

/**
 * The zh-CN read is 46 bytes at 13053 and the default read is 54 bytes at 13705. Each comes right
 * after remove_selected's range in its own file.
 */
internal val Res.string.appcenter_workspace_select_all: StringResource by 
    lazy { StringResource("string:appcenter_workspace_select_all", "appcenter_workspace_select_all", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 13053, 46),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13705, 54)
    )) }

/**
 * In zh-CN, 13100 + 66 ends at 13165, and select follows at 13167. In the default file, the 62
 * bytes from 13760 end at 13821.
 */
internal val Res.string.appcenter_workspace_selected_count: StringResource by 
    lazy { StringResource("string:appcenter_workspace_selected_count", "appcenter_workspace_selected_count", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 13100, 66),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13760, 62)
    )) }

/**
 * Like select, this shorter key comes after its longer siblings. updates_section ends at 13329 +
 * 55 = 13384 in zh-CN, and this range starts at 13385. In the default file, 13981 + 55 = 14036,
 * and this range starts at 14037.
 */
internal val Res.string.appcenter_workspace_update: StringResource by 
    lazy { StringResource("string:appcenter_workspace_update", "appcenter_workspace_update", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 13385, 42),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14037, 42)
    )) }

/**
 * The zh-CN range of 54 bytes at 13210 follows select's 13167 + 42 = 13209. The default range at
 * 13866 follows 13823 + 42 = 13865.
 */
internal val Res.string.appcenter_workspace_update_all: StringResource by 
    lazy { StringResource("string:appcenter_workspace_update_all", "appcenter_workspace_update_all", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 13210, 54),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13866, 54)
    )) }

/**
 * The zh-CN item is 63 bytes against 59 for the default. The ranges are 13265 to 13327 and 13921
 * to 13979.
 */
internal val Res.string.appcenter_workspace_update_selected: StringResource by 
    lazy { StringResource("string:appcenter_workspace_update_selected", "appcenter_workspace_update_selected", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 13265, 63),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13921, 59)
    )) }

/**
 * Both locales use 55 bytes. This is the last appcenter range in each file before update: zh-CN
 * 13329 to 13383, default 13981 to 14035.
 */
internal val Res.string.appcenter_workspace_updates_section: StringResource by 
    lazy { StringResource("string:appcenter_workspace_updates_section", "appcenter_workspace_updates_section", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 13329, 55),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 13981, 55)
    )) }

/**
 * This range follows bottom_navigation_count. In zh-CN, 13428 + 64 = 13492, and this range starts
 * at 13493. In the default file, 14080 + 68 = 14148, and this range starts at 14149.
 */
internal val Res.string.application_settings_bottom_navigation: StringResource by 
    lazy { StringResource("string:application_settings_bottom_navigation", "application_settings_bottom_navigation", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 13493, 62),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14149, 70)
    )) }

/**
 * This is the first application_settings range in both files. It starts one byte after update
 * ends: 13385 + 42 = 13427, then 13428 in zh-CN; 14037 + 42 = 14079, then 14080 in the default
 * file.
 */
internal val Res.string.application_settings_bottom_navigation_count: StringResource by 
    lazy { StringResource("string:application_settings_bottom_navigation_count", "application_settings_bottom_navigation_count", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 13428, 64),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14080, 68)
    )) }

/**
 * The zh-CN range is 13556 to 13610 and the default range is 14220 to 14274, both 55 bytes long.
 */
internal val Res.string.application_settings_home_cards: StringResource by 
    lazy { StringResource("string:application_settings_home_cards", "application_settings_home_cards", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 13556, 55),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14220, 55)
    )) }

/**
 * The zh-CN read is 50 bytes and the default read is 62. The default range ends at 14276 + 62 - 1
 * = 14337, and array_active_server starts at 14339.
 */
internal val Res.string.application_settings_title: StringResource by 
    lazy { StringResource("string:application_settings_title", "application_settings_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 13612, 50),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14276, 62)
    )) }

/**
 * The array_ keys continue the same byte sequence without a break. In zh-CN, 13612 + 50 = 13662,
 * and this range starts at 13663. Which item is returned depends on the library's qualifier
 * matching against the current environment. The unqualified item is the one used when the zh and
 * CN qualifiers do not match.
 */
internal val Res.string.array_active_server: StringResource by 
    lazy { StringResource("string:array_active_server", "array_active_server", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 13663, 55),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14339, 59)
    )) }

/**
 * The 41-byte reads are identical in size across locales. The zh-CN range is 13719 to 13759, and
 * idle_summary begins at 13761.
 */
internal val Res.string.array_activity_idle_badge: StringResource by 
    lazy { StringResource("string:array_activity_idle_badge", "array_activity_idle_badge", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 13719, 41),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14399, 41)
    )) }

/**
 * In zh-CN, 91 bytes from 13761 end at 13851. In the default file, 87 bytes from 14441 end at
 * 14527, one byte before never_run at 14529.
 */
internal val Res.string.array_activity_idle_summary: StringResource by 
    lazy { StringResource("string:array_activity_idle_summary", "array_activity_idle_summary", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 13761, 91),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14441, 87)
    )) }

internal val Res.string.array_activity_status_never_run: StringResource by 
    lazy { StringResource("string:array_activity_status_never_run", "array_activity_status_never_run", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 13853, 55),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14529, 55)
    )) }

internal val Res.string.array_activity_title: StringResource by 
    lazy { StringResource("string:array_activity_title", "array_activity_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 13909, 44),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14585, 48)
    )) }

/**
 * Both files give this entry 116 bytes, the largest range in the early array_ group. zh-CN covers
 * 13954 to 14069 and the default covers 14634 to 14749.
 */
internal val Res.string.array_authorize_required: StringResource by 
    lazy { StringResource("string:array_authorize_required", "array_authorize_required", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 13954, 116),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14634, 116)
    )) }

/**
 * The zh-CN range is longer, 56 bytes against 48. The default range, 14751 to 14798, is followed
 * by devices_title at 14800.
 */
internal val Res.string.array_devices_supporting: StringResource by 
    lazy { StringResource("string:array_devices_supporting", "array_devices_supporting", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 14071, 56),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14751, 48)
    )) }

internal val Res.string.array_devices_title: StringResource by 
    lazy { StringResource("string:array_devices_title", "array_devices_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 14128, 43),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14800, 47)
    )) }

/**
 * This starts the disk detail entries. In zh-CN, devices_title ends at 14128 + 43 - 1 = 14170, and
 * this 42-byte range starts at 14172.
 */
internal val Res.string.array_disk_detail_capacity: StringResource by 
    lazy { StringResource("string:array_disk_detail_capacity", "array_disk_detail_capacity", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 14172, 42),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14848, 46)
    )) }

internal val Res.string.array_disk_detail_device: StringResource by 
    lazy { StringResource("string:array_disk_detail_device", "array_disk_detail_device", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 14215, 40),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14895, 40)
    )) }

/**
 * The zh-CN text takes 48 bytes and the default 40. The zh-CN range ends at 14303, and filesystem
 * follows at 14305.
 */
internal val Res.string.array_disk_detail_errors: StringResource by 
    lazy { StringResource("string:array_disk_detail_errors", "array_disk_detail_errors", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 14256, 48),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14936, 40)
    )) }

internal val Res.string.array_disk_detail_filesystem: StringResource by 
    lazy { StringResource("string:array_disk_detail_filesystem", "array_disk_detail_filesystem", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 14305, 52),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 14977, 52)
    )) }

internal val Res.string.array_disk_detail_firmware: StringResource by 
    lazy { StringResource("string:array_disk_detail_firmware", "array_disk_detail_firmware", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 14358, 42),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15030, 46)
    )) }

internal val Res.string.array_disk_detail_interface: StringResource by 
    lazy { StringResource("string:array_disk_detail_interface", "array_disk_detail_interface", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 14401, 43),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15077, 47)
    )) }

internal val Res.string.array_disk_detail_model: StringResource by 
    lazy { StringResource("string:array_disk_detail_model", "array_disk_detail_model", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 14445, 39),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15125, 39)
    )) }

/**
 * The zh-CN range is 14485 to 14531 (47 bytes). The default range is 15165 to 15203 (39 bytes).
 * The locales differ by 8 bytes for the same key.
 */
internal val Res.string.array_disk_detail_reads: StringResource by 
    lazy { StringResource("string:array_disk_detail_reads", "array_disk_detail_reads", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 14485, 47),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15165, 39)
    )) }

/**
 * The default read is the longer one here, 52 bytes at 15205 against 44 at 14533. It ends at
 * 15256, and smart starts at 15258.
 */
internal val Res.string.array_disk_detail_serial: StringResource by 
    lazy { StringResource("string:array_disk_detail_serial", "array_disk_detail_serial", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 14533, 44),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15205, 52)
    )) }

internal val Res.string.array_disk_detail_smart: StringResource by 
    lazy { StringResource("string:array_disk_detail_smart", "array_disk_detail_smart", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 14578, 47),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15258, 47)
    )) }

internal val Res.string.array_disk_detail_spinning: StringResource by 
    lazy { StringResource("string:array_disk_detail_spinning", "array_disk_detail_spinning", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 14626, 50),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15306, 46)
    )) }

internal val Res.string.array_disk_detail_temperature: StringResource by 
    lazy { StringResource("string:array_disk_detail_temperature", "array_disk_detail_temperature", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 14677, 45),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15353, 53)
    )) }

internal val Res.string.array_disk_detail_type: StringResource by 
    lazy { StringResource("string:array_disk_detail_type", "array_disk_detail_type", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 14723, 38),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15407, 38)
    )) }

internal val Res.string.array_disk_detail_vendor: StringResource by 
    lazy { StringResource("string:array_disk_detail_vendor", "array_disk_detail_vendor", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 14762, 40),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15446, 40)
    )) }

/**
 * This is the last detail_ range. In zh-CN, 14803 + 48 = 14851, and details_title starts at 14852.
 * In the default file, 15487 + 40 = 15527, and details_title starts at 15528.
 */
internal val Res.string.array_disk_detail_writes: StringResource by 
    lazy { StringResource("string:array_disk_detail_writes", "array_disk_detail_writes", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 14803, 48),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15487, 40)
    )) }

internal val Res.string.array_disk_details_title: StringResource by 
    lazy { StringResource("string:array_disk_details_title", "array_disk_details_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 14852, 48),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15528, 48)
    )) }

/**
 * The default text is longer, 126 bytes against 106. The default range runs from 15577 to 15702,
 * and serial_hide begins at 15704.
 */
internal val Res.string.array_disk_details_unsupported: StringResource by 
    lazy { StringResource("string:array_disk_details_unsupported", "array_disk_details_unsupported", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 14901, 106),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15577, 126)
    )) }

/**
 * Both reads are 38 bytes. The zh-CN range starts at 15008 because details_unsupported ends at
 * 14901 + 106 - 1 = 15006.
 */
internal val Res.string.array_disk_serial_hide: StringResource by 
    lazy { StringResource("string:array_disk_serial_hide", "array_disk_serial_hide", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 15008, 38),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15704, 38)
    )) }

internal val Res.string.array_disk_serial_reveal: StringResource by 
    lazy { StringResource("string:array_disk_serial_reveal", "array_disk_serial_reveal", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 15047, 40),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15743, 40)
    )) }

/**
 * This range comes after both _missing and _new, even though it is declared first. In zh-CN,
 * disabled_new ends at 15155 + 66 = 15221, and this range starts at 15222. In the default file,
 * 15851 + 54 = 15905, and this range starts at 15906.
 */
internal val Res.string.array_disk_status_disabled: StringResource by 
    lazy { StringResource("string:array_disk_status_disabled", "array_disk_status_disabled", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 15222, 46),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15906, 46)
    )) }

/**
 * This is the first disk_status range in both files. In zh-CN, serial_reveal ends at 15047 + 40 -
 * 1 = 15086, and this range starts at 15088.
 */
internal val Res.string.array_disk_status_disabled_missing: StringResource by 
    lazy { StringResource("string:array_disk_status_disabled_missing", "array_disk_status_disabled_missing", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 15088, 66),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15784, 66)
    )) }

/**
 * The zh-CN read is 66 bytes and the default read is 54. The default range, 15851 to 15904, lies
 * between disabled_missing (ending at 15849) and disabled (starting at 15906).
 */
internal val Res.string.array_disk_status_disabled_new: StringResource by 
    lazy { StringResource("string:array_disk_status_disabled_new", "array_disk_status_disabled_new", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 15155, 66),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15851, 54)
    )) }

internal val Res.string.array_disk_status_invalid: StringResource by 
    lazy { StringResource("string:array_disk_status_invalid", "array_disk_status_invalid", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 15269, 41),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15953, 45)
    )) }

internal val Res.string.array_disk_status_missing: StringResource by 
    lazy { StringResource("string:array_disk_status_missing", "array_disk_status_missing", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 15311, 41),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 15999, 45)
    )) }

internal val Res.string.array_disk_status_new: StringResource by 
    lazy { StringResource("string:array_disk_status_new", "array_disk_status_new", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 15353, 41),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16045, 41)
    )) }

internal val Res.string.array_disk_status_not_present: StringResource by 
    lazy { StringResource("string:array_disk_status_not_present", "array_disk_status_not_present", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 15395, 49),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16087, 53)
    )) }

/**
 * These are the smallest zh-CN reads in this stretch at 36 bytes, 15445 to 15480. The default read
 * is 40 bytes, 16141 to 16180.
 */
internal val Res.string.array_disk_status_ok: StringResource by 
    lazy { StringResource("string:array_disk_status_ok", "array_disk_status_ok", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 15445, 36),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16141, 40)
    )) }

internal val Res.string.array_disk_status_wrong: StringResource by 
    lazy { StringResource("string:array_disk_status_wrong", "array_disk_status_wrong", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 15482, 47),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16182, 47)
    )) }

/**
 * The disk_type entries follow status_wrong. In zh-CN, 15482 + 47 = 15529, and this 40-byte range
 * starts at 15530. The default range starts at 16230 because 16182 + 47 = 16229.
 */
internal val Res.string.array_disk_type_boot: StringResource by 
    lazy { StringResource("string:array_disk_type_boot", "array_disk_type_boot", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 15530, 40),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16230, 36)
    )) }

internal val Res.string.array_disk_type_cache: StringResource by 
    lazy { StringResource("string:array_disk_type_cache", "array_disk_type_cache", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 15571, 37),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16267, 37)
    )) }

internal val Res.string.array_disk_type_data: StringResource by 
    lazy { StringResource("string:array_disk_type_data", "array_disk_type_data", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 15609, 40),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16305, 36)
    )) }

internal val Res.string.array_disk_type_flash: StringResource by 
    lazy { StringResource("string:array_disk_type_flash", "array_disk_type_flash", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 15650, 37),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16342, 37)
    )) }

internal val Res.string.array_disk_type_parity: StringResource by 
    lazy { StringResource("string:array_disk_type_parity", "array_disk_type_parity", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 15688, 42),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16380, 38)
    )) }

/**
 * The default text is longer, 124 bytes against 112. The zh-CN range runs from 15731 to 15842, and
 * loading begins at 15844.
 */
internal val Res.string.array_empty_body: StringResource by 
    lazy { StringResource("string:array_empty_body", "array_empty_body", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 15731, 112),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16419, 124)
    )) }

/**
 * The zh-CN range is 15844 to 15920 and the default range is 16544 to 16616. Both follow
 * empty_body's range in their own file.
 */
internal val Res.string.array_loading: StringResource by 
    lazy { StringResource("string:array_loading", "array_loading", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 15844, 77),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16544, 73)
    )) }

internal val Res.string.array_metric_free: StringResource by 
    lazy { StringResource("string:array_metric_free", "array_metric_free", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 15922, 45),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16618, 41)
    )) }

/**
 * The zh-CN read is 87 bytes and the default 83. The default range ends at 16660 + 83 - 1 = 16742,
 * and operation_state_summary starts at 16744.
 */
internal val Res.string.array_no_server: StringResource by 
    lazy { StringResource("string:array_no_server", "array_no_server", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 15968, 87),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16660, 83)
    )) }

/**
 * Both reads are 65 bytes: zh-CN 16056 to 16120 and default 16744 to 16808.
 */
internal val Res.string.array_operation_state_summary: StringResource by 
    lazy { StringResource("string:array_operation_state_summary", "array_operation_state_summary", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 16056, 65),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16744, 65)
    )) }

internal val Res.string.array_operation_unavailable: StringResource by 
    lazy { StringResource("string:array_operation_unavailable", "array_operation_unavailable", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 16122, 59),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16810, 51)
    )) }

internal val Res.string.array_operations_title: StringResource by 
    lazy { StringResource("string:array_operations_title", "array_operations_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 16182, 46),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16862, 50)
    )) }

/**
 * These are the overview labels. The zh-CN range starts at 16229 because operations_title ends at
 * 16182 + 46 - 1 = 16227.
 */
internal val Res.string.array_overview_cache_label: StringResource by 
    lazy { StringResource("string:array_overview_cache_label", "array_overview_cache_label", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 16229, 42),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16913, 42)
    )) }

internal val Res.string.array_overview_data_label: StringResource by 
    lazy { StringResource("string:array_overview_data_label", "array_overview_data_label", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 16272, 45),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16956, 41)
    )) }

internal val Res.string.array_overview_parity_label: StringResource by 
    lazy { StringResource("string:array_overview_parity_label", "array_overview_parity_label", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 16318, 47),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 16998, 43)
    )) }

/**
 * This is the first parity action range. In zh-CN, overview_parity_label ends at 16318 + 47 =
 * 16365, and this range starts at 16366.
 */
internal val Res.string.array_parity_action_cancel: StringResource by 
    lazy { StringResource("string:array_parity_action_cancel", "array_parity_action_cancel", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 16366, 42),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17042, 42)
    )) }

/**
 * This range comes after paused in both files. In zh-CN, 16409 + 46 = 16455, and this range starts
 * at 16456. In the default file, 17085 + 42 = 17127, and this range starts at 17128.
 */
internal val Res.string.array_parity_action_pause: StringResource by 
    lazy { StringResource("string:array_parity_action_pause", "array_parity_action_pause", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 16456, 41),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17128, 41)
    )) }

/**
 * The longer key is placed first again. This zh-CN range of 46 bytes, 16409 to 16454, comes before
 * pause at 16456.
 */
internal val Res.string.array_parity_action_paused: StringResource by 
    lazy { StringResource("string:array_parity_action_paused", "array_parity_action_paused", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 16409, 46),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17085, 42)
    )) }

internal val Res.string.array_parity_action_resume: StringResource by 
    lazy { StringResource("string:array_parity_action_resume", "array_parity_action_resume", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 16498, 42),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17170, 42)
    )) }

/**
 * Both reads are 47 bytes. The zh-CN range ends at 16587, and start_correcting begins at 16589.
 */
internal val Res.string.array_parity_action_running: StringResource by 
    lazy { StringResource("string:array_parity_action_running", "array_parity_action_running", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 16541, 47),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17213, 47)
    )) }

/**
 * This range follows start_correcting in both files. In zh-CN, 16589 + 64 = 16653, and this range
 * starts at 16654. In the default file, 17261 + 68 = 17329, and this range starts at 17330.
 */
internal val Res.string.array_parity_action_start: StringResource by 
    lazy { StringResource("string:array_parity_action_start", "array_parity_action_start", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 16654, 41),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17330, 41)
    )) }

/**
 * The zh-CN range is 16589 to 16652 and the default range is 17261 to 17328. Both come before the
 * plain start entry, even though it is declared first here.
 */
internal val Res.string.array_parity_action_start_correcting: StringResource by 
    lazy { StringResource("string:array_parity_action_start_correcting", "array_parity_action_start_correcting", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 16589, 64),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17261, 68)
    )) }

internal val Res.string.array_parity_confirm_button: StringResource by 
    lazy { StringResource("string:array_parity_confirm_button", "array_parity_confirm_button", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 16696, 43),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17372, 47)
    )) }

/**
 * The zh-CN read is 107 bytes, 16740 to 16846. The default read is 103 bytes, 17420 to 17522.
 */
internal val Res.string.array_parity_confirm_cancel: StringResource by 
    lazy { StringResource("string:array_parity_confirm_cancel", "array_parity_confirm_cancel", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 16740, 107),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17420, 103)
    )) }

/**
 * This is the largest range declared here: 167 bytes in zh-CN and 179 in the default file. The
 * default range ends at 17524 + 179 - 1 = 17702, and confirm_generic starts at 17704.
 */
internal val Res.string.array_parity_confirm_correcting: StringResource by 
    lazy { StringResource("string:array_parity_confirm_correcting", "array_parity_confirm_correcting", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 16848, 167),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17524, 179)
    )) }

/**
 * The zh-CN text is longer, 92 bytes against 76. The zh-CN range ends at 17107, and confirm_title
 * follows at 17109.
 */
internal val Res.string.array_parity_confirm_generic: StringResource by 
    lazy { StringResource("string:array_parity_confirm_generic", "array_parity_confirm_generic", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 17016, 92),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17704, 76)
    )) }

internal val Res.string.array_parity_confirm_title: StringResource by 
    lazy { StringResource("string:array_parity_confirm_title", "array_parity_confirm_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 17109, 62),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17781, 66)
    )) }

internal val Res.string.array_parity_errors_label: StringResource by 
    lazy { StringResource("string:array_parity_errors_label", "array_parity_errors_label", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 17172, 41),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17848, 41)
    )) }

/**
 * The default read is 78 bytes from 17890 and ends at 17967. The zh-CN read is 66 bytes from 17214
 * and ends at 17279.
 */
internal val Res.string.array_parity_history_empty: StringResource by 
    lazy { StringResource("string:array_parity_history_empty", "array_parity_history_empty", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 17214, 66),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17890, 78)
    )) }

internal val Res.string.array_parity_history_errors: StringResource by 
    lazy { StringResource("string:array_parity_history_errors", "array_parity_history_errors", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 17281, 55),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 17969, 51)
    )) }

internal val Res.string.array_parity_history_title: StringResource by 
    lazy { StringResource("string:array_parity_history_title", "array_parity_history_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 17337, 54),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18021, 54)
    )) }

/**
 * The zh-CN range of 104 bytes runs from 17392 to 17495. The default range of 116 bytes runs from
 * 18076 to 18191.
 */
internal val Res.string.array_parity_history_unsupported: StringResource by 
    lazy { StringResource("string:array_parity_history_unsupported", "array_parity_history_unsupported", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 17392, 104),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18076, 116)
    )) }

internal val Res.string.array_parity_progress_label: StringResource by 
    lazy { StringResource("string:array_parity_progress_label", "array_parity_progress_label", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 17497, 43),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18193, 47)
    )) }

internal val Res.string.array_parity_speed_label: StringResource by 
    lazy { StringResource("string:array_parity_speed_label", "array_parity_speed_label", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 17541, 40),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18241, 40)
    )) }

/**
 * These are the first success_ ranges. In zh-CN, speed_label ends at 17541 + 40 = 17581, and this
 * range starts at 17582.
 */
internal val Res.string.array_parity_success_cancel: StringResource by 
    lazy { StringResource("string:array_parity_success_cancel", "array_parity_success_cancel", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 17582, 71),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18282, 67)
    )) }

internal val Res.string.array_parity_success_pause: StringResource by 
    lazy { StringResource("string:array_parity_success_pause", "array_parity_success_pause", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 17654, 70),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18350, 62)
    )) }

internal val Res.string.array_parity_success_resume: StringResource by 
    lazy { StringResource("string:array_parity_success_resume", "array_parity_success_resume", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 17725, 71),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18413, 63)
    )) }

/**
 * This range follows start_correcting. In zh-CN, 17797 + 97 = 17894, and this range starts at
 * 17895. In the default file, 18477 + 97 = 18574, and this range starts at 18575.
 */
internal val Res.string.array_parity_success_start: StringResource by 
    lazy { StringResource("string:array_parity_success_start", "array_parity_success_start", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 17895, 70),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18575, 62)
    )) }

/**
 * Both locales use 97 bytes. The zh-CN range, 17797 to 17893, lies between success_resume (ending
 * at 17795) and success_start (starting at 17895).
 */
internal val Res.string.array_parity_success_start_correcting: StringResource by 
    lazy { StringResource("string:array_parity_success_start_correcting", "array_parity_success_start_correcting", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 17797, 97),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18477, 97)
    )) }

internal val Res.string.array_parity_title: StringResource by 
    lazy { StringResource("string:array_parity_title", "array_parity_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 17966, 42),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18638, 42)
    )) }

/**
 * Both reads are 60 bytes. The zh-CN range starts at 18009 because parity_title ends at 17966 + 42
 * - 1 = 18007.
 */
internal val Res.string.array_refreshing: StringResource by 
    lazy { StringResource("string:array_refreshing", "array_refreshing", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 18009, 60),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18681, 60)
    )) }

internal val Res.string.array_state_disable_disk: StringResource by 
    lazy { StringResource("string:array_state_disable_disk", "array_state_disable_disk", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 18070, 52),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18742, 52)
    )) }

/**
 * The default read is 61 bytes and zh-CN 53. The default range ends at 18795 + 61 - 1 = 18855, and
 * new_array starts at 18857.
 */
internal val Res.string.array_state_invalid_expansion: StringResource by 
    lazy { StringResource("string:array_state_invalid_expansion", "array_state_invalid_expansion", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 18123, 53),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18795, 61)
    )) }

/**
 * This is the last range declared here. zh-CN covers 18177 to 18217 and the default covers 18857
 * to 18897.
 */
internal val Res.string.array_state_new_array: StringResource by 
    lazy { StringResource("string:array_state_new_array", "array_state_new_array", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 18177, 41),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 18857, 41)
    )) }

/**
 * Fills the caller's map so that a key name leads to its StringResource. Reading each Res.string
 * property as an argument runs its lazy initializer, so after the call every registered resource
 * has been built. The map keeps its existing entries. MutableMap.put replaces the value for a key
 * that is already present and returns the old value, which is discarded here. Callers have to opt
 * in to the InternalResourceApi marker.
 */
@InternalResourceApi
internal fun _collectCommonMainString2Resources(map: MutableMap<String, StringResource>) {
  // Each literal key here is the same text as the second argument of the matching StringResource.
  // If one is changed without the other, a map lookup by name and the resource's own key would no
  // longer agree.
  map.put("appcenter_workspace_previous_title", Res.string.appcenter_workspace_previous_title)
  map.put("appcenter_workspace_reinstall", Res.string.appcenter_workspace_reinstall)
  map.put("appcenter_workspace_reinstall_selected", Res.string.appcenter_workspace_reinstall_selected)
  map.put("appcenter_workspace_remove_confirm_action", Res.string.appcenter_workspace_remove_confirm_action)
  // This call is wrapped over two lines only because of its length. It behaves like the
  // single-line put calls around it.
  map.put("appcenter_workspace_remove_confirm_multiple",
      Res.string.appcenter_workspace_remove_confirm_multiple)
  map.put("appcenter_workspace_remove_confirm_single",
      Res.string.appcenter_workspace_remove_confirm_single)
  map.put("appcenter_workspace_remove_confirm_title", Res.string.appcenter_workspace_remove_confirm_title)
  map.put("appcenter_workspace_remove_record", Res.string.appcenter_workspace_remove_record)
  map.put("appcenter_workspace_remove_selected", Res.string.appcenter_workspace_remove_selected)
  map.put("appcenter_workspace_select", Res.string.appcenter_workspace_select)
  map.put("appcenter_workspace_select_all", Res.string.appcenter_workspace_select_all)
  map.put("appcenter_workspace_selected_count", Res.string.appcenter_workspace_selected_count)
  map.put("appcenter_workspace_update", Res.string.appcenter_workspace_update)
  map.put("appcenter_workspace_update_all", Res.string.appcenter_workspace_update_all)
  map.put("appcenter_workspace_update_selected", Res.string.appcenter_workspace_update_selected)
  map.put("appcenter_workspace_updates_section", Res.string.appcenter_workspace_updates_section)
  map.put("application_settings_bottom_navigation", Res.string.application_settings_bottom_navigation)
  map.put("application_settings_bottom_navigation_count",
      Res.string.application_settings_bottom_navigation_count)
  map.put("application_settings_home_cards", Res.string.application_settings_home_cards)
  map.put("application_settings_title", Res.string.application_settings_title)
  // The array_ registrations continue in the same map with no separate step. Insertion order only
  // affects iteration when the caller's map preserves it.
  map.put("array_active_server", Res.string.array_active_server)
  map.put("array_activity_idle_badge", Res.string.array_activity_idle_badge)
  map.put("array_activity_idle_summary", Res.string.array_activity_idle_summary)
  map.put("array_activity_status_never_run", Res.string.array_activity_status_never_run)
  map.put("array_activity_title", Res.string.array_activity_title)
  map.put("array_authorize_required", Res.string.array_authorize_required)
  map.put("array_devices_supporting", Res.string.array_devices_supporting)
  map.put("array_devices_title", Res.string.array_devices_title)
  map.put("array_disk_detail_capacity", Res.string.array_disk_detail_capacity)
  map.put("array_disk_detail_device", Res.string.array_disk_detail_device)
  map.put("array_disk_detail_errors", Res.string.array_disk_detail_errors)
  map.put("array_disk_detail_filesystem", Res.string.array_disk_detail_filesystem)
  map.put("array_disk_detail_firmware", Res.string.array_disk_detail_firmware)
  map.put("array_disk_detail_interface", Res.string.array_disk_detail_interface)
  map.put("array_disk_detail_model", Res.string.array_disk_detail_model)
  map.put("array_disk_detail_reads", Res.string.array_disk_detail_reads)
  map.put("array_disk_detail_serial", Res.string.array_disk_detail_serial)
  map.put("array_disk_detail_smart", Res.string.array_disk_detail_smart)
  map.put("array_disk_detail_spinning", Res.string.array_disk_detail_spinning)
  map.put("array_disk_detail_temperature", Res.string.array_disk_detail_temperature)
  map.put("array_disk_detail_type", Res.string.array_disk_detail_type)
  map.put("array_disk_detail_vendor", Res.string.array_disk_detail_vendor)
  map.put("array_disk_detail_writes", Res.string.array_disk_detail_writes)
  map.put("array_disk_details_title", Res.string.array_disk_details_title)
  map.put("array_disk_details_unsupported", Res.string.array_disk_details_unsupported)
  map.put("array_disk_serial_hide", Res.string.array_disk_serial_hide)
  map.put("array_disk_serial_reveal", Res.string.array_disk_serial_reveal)
  // These entries are registered in declaration order, not file order. For example, the key for
  // the 15222 range goes in before the ranges at 15088 and 15155.
  map.put("array_disk_status_disabled", Res.string.array_disk_status_disabled)
  map.put("array_disk_status_disabled_missing", Res.string.array_disk_status_disabled_missing)
  map.put("array_disk_status_disabled_new", Res.string.array_disk_status_disabled_new)
  map.put("array_disk_status_invalid", Res.string.array_disk_status_invalid)
  map.put("array_disk_status_missing", Res.string.array_disk_status_missing)
  map.put("array_disk_status_new", Res.string.array_disk_status_new)
  map.put("array_disk_status_not_present", Res.string.array_disk_status_not_present)
  map.put("array_disk_status_ok", Res.string.array_disk_status_ok)
  map.put("array_disk_status_wrong", Res.string.array_disk_status_wrong)
  map.put("array_disk_type_boot", Res.string.array_disk_type_boot)
  map.put("array_disk_type_cache", Res.string.array_disk_type_cache)
  map.put("array_disk_type_data", Res.string.array_disk_type_data)
  map.put("array_disk_type_flash", Res.string.array_disk_type_flash)
  map.put("array_disk_type_parity", Res.string.array_disk_type_parity)
  map.put("array_empty_body", Res.string.array_empty_body)
  map.put("array_loading", Res.string.array_loading)
  map.put("array_metric_free", Res.string.array_metric_free)
  map.put("array_no_server", Res.string.array_no_server)
  map.put("array_operation_state_summary", Res.string.array_operation_state_summary)
  map.put("array_operation_unavailable", Res.string.array_operation_unavailable)
  map.put("array_operations_title", Res.string.array_operations_title)
  map.put("array_overview_cache_label", Res.string.array_overview_cache_label)
  map.put("array_overview_data_label", Res.string.array_overview_data_label)
  map.put("array_overview_parity_label", Res.string.array_overview_parity_label)
  map.put("array_parity_action_cancel", Res.string.array_parity_action_cancel)
  map.put("array_parity_action_pause", Res.string.array_parity_action_pause)
  map.put("array_parity_action_paused", Res.string.array_parity_action_paused)
  map.put("array_parity_action_resume", Res.string.array_parity_action_resume)
  map.put("array_parity_action_running", Res.string.array_parity_action_running)
  map.put("array_parity_action_start", Res.string.array_parity_action_start)
  map.put("array_parity_action_start_correcting", Res.string.array_parity_action_start_correcting)
  map.put("array_parity_confirm_button", Res.string.array_parity_confirm_button)
  map.put("array_parity_confirm_cancel", Res.string.array_parity_confirm_cancel)
  map.put("array_parity_confirm_correcting", Res.string.array_parity_confirm_correcting)
  map.put("array_parity_confirm_generic", Res.string.array_parity_confirm_generic)
  map.put("array_parity_confirm_title", Res.string.array_parity_confirm_title)
  map.put("array_parity_errors_label", Res.string.array_parity_errors_label)
  map.put("array_parity_history_empty", Res.string.array_parity_history_empty)
  map.put("array_parity_history_errors", Res.string.array_parity_history_errors)
  map.put("array_parity_history_title", Res.string.array_parity_history_title)
  map.put("array_parity_history_unsupported", Res.string.array_parity_history_unsupported)
  map.put("array_parity_progress_label", Res.string.array_parity_progress_label)
  map.put("array_parity_speed_label", Res.string.array_parity_speed_label)
  map.put("array_parity_success_cancel", Res.string.array_parity_success_cancel)
  map.put("array_parity_success_pause", Res.string.array_parity_success_pause)
  map.put("array_parity_success_resume", Res.string.array_parity_success_resume)
  map.put("array_parity_success_start", Res.string.array_parity_success_start)
  map.put("array_parity_success_start_correcting", Res.string.array_parity_success_start_correcting)
  map.put("array_parity_title", Res.string.array_parity_title)
  map.put("array_refreshing", Res.string.array_refreshing)
  map.put("array_state_disable_disk", Res.string.array_state_disable_disk)
  map.put("array_state_invalid_expansion", Res.string.array_state_invalid_expansion)
  // This is the last put. Once it returns, the map also holds array_state_new_array, whose zh-CN
  // range ends at byte 18217.
  map.put("array_state_new_array", Res.string.array_state_new_array)
}
