/*
 * Lazily builds one StringResource per string key and copies all of them into a caller-supplied
 * map keyed by name. On first read, each Res.string extension property creates a StringResource
 * with two candidate items. One is qualified for language zh with region CN and points into
 * values-zh-rCN/strings.commonMain.cvr. The other has no qualifiers, points into
 * values/strings.commonMain.cvr and serves as the fallback when no qualified item matches. Each
 * item gives a byte offset and a byte length within its file, and the entries sit end to end in
 * ascending key order. _collectCommonMainString14Resources reads every property, which forces its
 * lazy initializer, and stores the result under its bare key.
 */
package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Directory prefix shared by every item path in the run below; as a private const it is visible
 * only in this file and inlined at compile time, and the home_notifications property spells out
 * the same full paths literally.
 */
private const val MD: String = "composeResources/melnoto.composeapp.generated.resources/"

/**
 * First key of the run: the zh-CN entry covers bytes 90664 to 90716 (offset 90664, length 53) and
 * the default entry covers 94232 to 94284; the lazy delegate, in its default synchronized mode,
 * builds the StringResource once and hands back that instance on every later read.
 */
val Res.string.home_dashboard_password_protected: StringResource by lazy {
      // Arguments are the id (the key with a string: prefix), the key itself and the candidate
      // items; constructing it only records paths and byte ranges, and no file bytes are read
      // here.
      StringResource("string:home_dashboard_password_protected", "home_dashboard_password_protected", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 90664, 53), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 94232, 53)))
}

/**
 * Starts one byte after the previous entry ends, 90664 + 53 + 1 = 90718 in zh-CN and 94232 + 53 +
 * 1 = 94286 in the default file, and every pair of neighbours in this run keeps that spacing.
 */
val Res.string.home_dashboard_paused_count: StringResource by lazy {
      StringResource("string:home_dashboard_paused_count", "home_dashboard_paused_count", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 90718, 59), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 94286, 51)))
}

/**
 * The zh-CN offset moved by 60 from the previous key and the default one by 52, each being the
 * previous length plus one; this entry is 61 bytes in zh-CN and 49 in the default file.
 */
val Res.string.home_dashboard_peer_count: StringResource by lazy {
      StringResource("string:home_dashboard_peer_count", "home_dashboard_peer_count", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 90778, 61), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 94338, 49)))
}

/**
 * Equal lengths of 48 bytes in both files, so the offsets of the next key both advance by the same
 * 49.
 */
val Res.string.home_dashboard_pending_label: StringResource by lazy {
      StringResource("string:home_dashboard_pending_label", "home_dashboard_pending_label", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 90840, 48), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 94388, 48)))
}

/**
 * 42 bytes in each file, occupying zh-CN bytes 90889 to 90930 and default bytes 94437 to 94478.
 */
val Res.string.home_dashboard_power_value: StringResource by lazy {
      StringResource("string:home_dashboard_power_value", "home_dashboard_power_value", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 90889, 42), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 94437, 42)))
}

/**
 * The zh-CN entry is 62 bytes and the default one 58, so protocol_label starts 63 and 59 bytes
 * further on.
 */
val Res.string.home_dashboard_protected_count: StringResource by lazy {
      StringResource("string:home_dashboard_protected_count", "home_dashboard_protected_count", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 90932, 62), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 94480, 58)))
}

/**
 * Here the default entry is the longer one, 49 bytes against 45, so neither file is consistently
 * longer per key.
 */
val Res.string.home_dashboard_protocol_label: StringResource by lazy {
      StringResource("string:home_dashboard_protocol_label", "home_dashboard_protocol_label", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 90995, 45), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 94539, 49)))
}

/**
 * Offset 91041 is 90995 + 45 + 1 in zh-CN, and 94589 is 94539 + 49 + 1 in the default file.
 */
val Res.string.home_dashboard_rate_value: StringResource by lazy {
      StringResource("string:home_dashboard_rate_value", "home_dashboard_rate_value", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 91041, 45), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 94589, 41)))
}

/**
 * Lengths are 49 and 53, so a read of the default item covers bytes 94631 to 94683.
 */
val Res.string.home_dashboard_resource_available: StringResource by lazy {
      StringResource("string:home_dashboard_resource_available", "home_dashboard_resource_available", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 91087, 49), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 94631, 53)))
}

/**
 * Same 44-byte length in both files; if either text changes length, every later offset in that
 * file shifts by the difference and has to change with it.
 */
val Res.string.home_dashboard_resource_used: StringResource by lazy {
      StringResource("string:home_dashboard_resource_used", "home_dashboard_resource_used", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 91137, 44), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 94685, 44)))
}

/**
 * At 35 bytes the default entry is 8 bytes shorter than the 43-byte zh-CN entry.
 */
val Res.string.home_dashboard_rpm_unit: StringResource by lazy {
      StringResource("string:home_dashboard_rpm_unit", "home_dashboard_rpm_unit", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 91182, 43), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 94730, 35)))
}

/**
 * Because of that 8-byte difference in rpm_unit, the default offset minus the zh-CN offset drops
 * from 3548 to 3540 (94766 - 91226).
 */
val Res.string.home_dashboard_rpm_value: StringResource by lazy {
      StringResource("string:home_dashboard_rpm_value", "home_dashboard_rpm_value", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 91226, 48), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 94766, 44)))
}

/**
 * 54 bytes in zh-CN and 50 in the default, starting at 91275 and 94811.
 */
val Res.string.home_dashboard_share_count: StringResource by lazy {
      StringResource("string:home_dashboard_share_count", "home_dashboard_share_count", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 91275, 54), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 94811, 50)))
}

/**
 * 52 bytes in zh-CN and 48 in the default, so the next key begins at 91330 + 53 = 91383 and 94862
 * + 49 = 94911.
 */
val Res.string.home_dashboard_single_device: StringResource by lazy {
      StringResource("string:home_dashboard_single_device", "home_dashboard_single_device", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 91330, 52), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 94862, 48)))
}

/**
 * At 107 bytes in both files this entry is about twice the size of the labels around it, which
 * pushes state_credential_title to 91383 + 108 = 91491 and 94911 + 108 = 95019.
 */
val Res.string.home_dashboard_state_credential_message: StringResource by lazy {
      StringResource("string:home_dashboard_state_credential_message", "home_dashboard_state_credential_message", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 91383, 107), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 94911, 107)))
}

/**
 * 69 bytes in zh-CN against 81 in the default, a 12-byte difference that widens the gap between
 * the two files' offsets from 3528 to 3540.
 */
val Res.string.home_dashboard_state_credential_title: StringResource by lazy {
      StringResource("string:home_dashboard_state_credential_title", "home_dashboard_state_credential_title", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 91491, 69), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 95019, 81)))
}

/**
 * Both items are 94 bytes, ending at 91654 in zh-CN and 95194 in the default file.
 */
val Res.string.home_dashboard_state_empty_message: StringResource by lazy {
      StringResource("string:home_dashboard_state_empty_message", "home_dashboard_state_empty_message", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 91561, 94), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 95101, 94)))
}

/**
 * 56 bytes each, so state_failed_message starts 57 bytes on in both files.
 */
val Res.string.home_dashboard_state_empty_title: StringResource by lazy {
      StringResource("string:home_dashboard_state_empty_title", "home_dashboard_state_empty_title", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 91656, 56), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 95196, 56)))
}

/**
 * 99 bytes in zh-CN and 111 in the default, with the default range running from 95253 to 95363.
 */
val Res.string.home_dashboard_state_failed_message: StringResource by lazy {
      StringResource("string:home_dashboard_state_failed_message", "home_dashboard_state_failed_message", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 91713, 99), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 95253, 111)))
}

/**
 * Lengths are 57 and 61, and the zh-CN offset 91813 follows from 91713 + 99 + 1.
 */
val Res.string.home_dashboard_state_failed_title: StringResource by lazy {
      StringResource("string:home_dashboard_state_failed_title", "home_dashboard_state_failed_title", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 91813, 57), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 95365, 61)))
}

/**
 * 88 bytes in both files; the zh-CN item covers 91871 to 91958.
 */
val Res.string.home_dashboard_state_pro_message: StringResource by lazy {
      StringResource("string:home_dashboard_state_pro_message", "home_dashboard_state_pro_message", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 91871, 88), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 95427, 88)))
}

/**
 * Both entries are 54 bytes, so the next offsets advance by 55 in each file, to 92015 and 95571.
 */
val Res.string.home_dashboard_state_pro_title: StringResource by lazy {
      StringResource("string:home_dashboard_state_pro_title", "home_dashboard_state_pro_title", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 91960, 54), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 95516, 54)))
}

/**
 * The default entry, 120 bytes, is the longest of the state messages here and 16 bytes more than
 * its 104-byte zh-CN counterpart.
 */
val Res.string.home_dashboard_state_unsupported_message: StringResource by lazy {
      StringResource("string:home_dashboard_state_unsupported_message", "home_dashboard_state_unsupported_message", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 92015, 104), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 95571, 120)))
}

/**
 * Here zh-CN is longer, 78 bytes against 66; offsets 92120 and 95692 come from 92015 + 105 and
 * 95571 + 121.
 */
val Res.string.home_dashboard_state_unsupported_title: StringResource by lazy {
      StringResource("string:home_dashboard_state_unsupported_title", "home_dashboard_state_unsupported_title", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 92120, 78), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 95692, 66)))
}

/**
 * Lengths are 60 and 52, so the default item spans bytes 95759 to 95810.
 */
val Res.string.home_dashboard_stopped_count: StringResource by lazy {
      StringResource("string:home_dashboard_stopped_count", "home_dashboard_stopped_count", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 92199, 60), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 95759, 52)))
}

/**
 * First of five system_files keys (boot, container_logs, images, system_logs, writable), placed in
 * ascending key order like the rest; 52 bytes in zh-CN and 56 in the default.
 */
val Res.string.home_dashboard_system_files_boot: StringResource by lazy {
      StringResource("string:home_dashboard_system_files_boot", "home_dashboard_system_files_boot", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 92260, 52), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 95812, 56)))
}

/**
 * 66 bytes in zh-CN and 70 in the default, starting at 92313 = 92260 + 52 + 1.
 */
val Res.string.home_dashboard_system_files_container_logs: StringResource by lazy {
      StringResource("string:home_dashboard_system_files_container_logs", "home_dashboard_system_files_container_logs", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 92313, 66), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 95869, 70)))
}

/**
 * The default entry is 66 bytes against 58 in zh-CN and covers default bytes 95940 to 96005.
 */
val Res.string.home_dashboard_system_files_images: StringResource by lazy {
      StringResource("string:home_dashboard_system_files_images", "home_dashboard_system_files_images", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 92380, 58), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 95940, 66)))
}

/**
 * 63 bytes in both files, so the default-minus-zh-CN offset gap stays at 3568 into writable.
 */
val Res.string.home_dashboard_system_files_system_logs: StringResource by lazy {
      StringResource("string:home_dashboard_system_files_system_logs", "home_dashboard_system_files_system_logs", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 92439, 63), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 96007, 63)))
}

/**
 * 56 and 64 bytes; the 8-byte difference raises that gap to 3576 at system_title.
 */
val Res.string.home_dashboard_system_files_writable: StringResource by lazy {
      StringResource("string:home_dashboard_system_files_writable", "home_dashboard_system_files_writable", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 92503, 56), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 96071, 64)))
}

/**
 * 51 bytes in zh-CN and 59 in the default, ending at 92610 and 96194.
 */
val Res.string.home_dashboard_system_title: StringResource by lazy {
      StringResource("string:home_dashboard_system_title", "home_dashboard_system_title", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 92560, 51), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 96136, 59)))
}

/**
 * 48 bytes each, so the next key begins at 92661 and 96245.
 */
val Res.string.home_dashboard_temperature_short: StringResource by lazy {
      StringResource("string:home_dashboard_temperature_short", "home_dashboard_temperature_short", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 92612, 48), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 96196, 48)))
}

/**
 * 58 bytes in both files, covering zh-CN bytes 92661 to 92718.
 */
val Res.string.home_dashboard_temperature_summary: StringResource by lazy {
      StringResource("string:home_dashboard_temperature_summary", "home_dashboard_temperature_summary", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 92661, 58), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 96245, 58)))
}

/**
 * 49 against 57 bytes, so total_label starts at 92720 + 50 = 92770 and at 96304 + 58 = 96362.
 */
val Res.string.home_dashboard_total_capacity: StringResource by lazy {
      StringResource("string:home_dashboard_total_capacity", "home_dashboard_total_capacity", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 92720, 49), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 96304, 57)))
}

/**
 * A short 42-byte entry in both files, spanning zh-CN bytes 92770 to 92811.
 */
val Res.string.home_dashboard_total_label: StringResource by lazy {
      StringResource("string:home_dashboard_total_label", "home_dashboard_total_label", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 92770, 42), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 96362, 42)))
}

/**
 * 55 and 51 bytes, at offsets 92813 and 96405.
 */
val Res.string.home_dashboard_tunnel_count: StringResource by lazy {
      StringResource("string:home_dashboard_tunnel_count", "home_dashboard_tunnel_count", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 92813, 55), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 96405, 51)))
}

/**
 * 76 bytes in zh-CN, 8 more than the 68 in the default, and longer than its protected_count
 * counterpart at 62 and 58.
 */
val Res.string.home_dashboard_unprotected_count: StringResource by lazy {
      StringResource("string:home_dashboard_unprotected_count", "home_dashboard_unprotected_count", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 92869, 76), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 96457, 68)))
}

/**
 * 59 and 67 bytes; the zh-CN offset 92946 is 92869 + 76 + 1.
 */
val Res.string.home_dashboard_update_count: StringResource by lazy {
      StringResource("string:home_dashboard_update_count", "home_dashboard_update_count", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 92946, 59), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 96526, 67)))
}

/**
 * 47 bytes in zh-CN and 43 in the default, starting at 93006 and 96594.
 */
val Res.string.home_dashboard_ups_load: StringResource by lazy {
      StringResource("string:home_dashboard_ups_load", "home_dashboard_ups_load", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 93006, 47), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 96594, 43)))
}

/**
 * 41 bytes each, with the zh-CN item spanning 93054 to 93094.
 */
val Res.string.home_dashboard_ups_online: StringResource by lazy {
      StringResource("string:home_dashboard_ups_online", "home_dashboard_ups_online", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 93054, 41), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 96638, 41)))
}

/**
 * Both offsets follow from the 41-byte ups_online entries plus one, 93054 + 42 = 93096 and 96638 +
 * 42 = 96680; lengths here are 51 and 47.
 */
val Res.string.home_dashboard_uptime_value: StringResource by lazy {
      StringResource("string:home_dashboard_uptime_value", "home_dashboard_uptime_value", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 93096, 51), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 96680, 47)))
}

/**
 * 53 and 49 bytes, at 93148 and 96728.
 */
val Res.string.home_dashboard_user_count: StringResource by lazy {
      StringResource("string:home_dashboard_user_count", "home_dashboard_user_count", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 93148, 53), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 96728, 49)))
}

/**
 * Last home_dashboard key, 55 bytes in each file, ending at 93256 and 96832.
 */
val Res.string.home_dashboard_voltage_pair: StringResource by lazy {
      StringResource("string:home_dashboard_voltage_pair", "home_dashboard_voltage_pair", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 93202, 55), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 96778, 55)))
}

/**
 * Sits between the dashboard and drawer keys in both files, at 93258 and 96834, and is 52 bytes
 * each.
 */
val Res.string.home_device_system_value: StringResource by lazy {
      StringResource("string:home_device_system_value", "home_device_system_value", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 93258, 52), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 96834, 52)))
}

/**
 * The longest entries in this run, 229 bytes in zh-CN and 233 in the default, so
 * about_dialog_title starts 230 and 234 bytes later.
 */
val Res.string.home_drawer_about_dialog_body: StringResource by lazy {
      StringResource("string:home_drawer_about_dialog_body", "home_drawer_about_dialog_body", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 93311, 229), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 96887, 233)))
}

/**
 * 58 bytes each; zh-CN 93541 = 93311 + 229 + 1 and default 97121 = 96887 + 233 + 1.
 */
val Res.string.home_drawer_about_dialog_title: StringResource by lazy {
      StringResource("string:home_drawer_about_dialog_title", "home_drawer_about_dialog_title", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 93541, 58), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 97121, 58)))
}

/**
 * 52 bytes in both files, at 93600 and 97180.
 */
val Res.string.home_drawer_action_about: StringResource by lazy {
      StringResource("string:home_drawer_action_about", "home_drawer_action_about", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 93600, 52), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 97180, 52)))
}

/**
 * 63 bytes in zh-CN and 75 in the default, the widest difference among the drawer action labels.
 */
val Res.string.home_drawer_action_application_settings: StringResource by lazy {
      StringResource("string:home_drawer_action_application_settings", "home_drawer_action_application_settings", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 93653, 63), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 97233, 75)))
}

/**
 * 51 and 47 bytes, so the default range is 97309 to 97355.
 */
val Res.string.home_drawer_action_feedback: StringResource by lazy {
      StringResource("string:home_drawer_action_feedback", "home_drawer_action_feedback", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 93717, 51), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 97309, 47)))
}

/**
 * 61 and 69 bytes, starting at 93769 and 97357.
 */
val Res.string.home_drawer_action_logout: StringResource by lazy {
      StringResource("string:home_drawer_action_logout", "home_drawer_action_logout", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 93769, 61), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 97357, 69)))
}

/**
 * 56 bytes each, so server_power sits 57 bytes further on in both files.
 */
val Res.string.home_drawer_action_server_connection: StringResource by lazy {
      StringResource("string:home_drawer_action_server_connection", "home_drawer_action_server_connection", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 93831, 56), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 97427, 56)))
}

/**
 * 59 bytes each, covering zh-CN bytes 93888 to 93946.
 */
val Res.string.home_drawer_action_server_power: StringResource by lazy {
      StringResource("string:home_drawer_action_server_power", "home_drawer_action_server_power", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 93888, 59), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 97484, 59)))
}

/**
 * 41 bytes each at 93948 and 97544, with the next entry 42 bytes on.
 */
val Res.string.home_drawer_header_switch: StringResource by lazy {
      StringResource("string:home_drawer_header_switch", "home_drawer_header_switch", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 93948, 41), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 97544, 41)))
}

/**
 * 175 bytes in zh-CN and 187 in the default, so logout_confirm_button lands at 93990 + 176 = 94166
 * and 97586 + 188 = 97774.
 */
val Res.string.home_drawer_logout_confirm_body: StringResource by lazy {
      StringResource("string:home_drawer_logout_confirm_body", "home_drawer_logout_confirm_body", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 93990, 175), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 97586, 187)))
}

/**
 * 49 and 53 bytes, with the default item covering 97774 to 97826.
 */
val Res.string.home_drawer_logout_confirm_button: StringResource by lazy {
      StringResource("string:home_drawer_logout_confirm_button", "home_drawer_logout_confirm_button", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 94166, 49), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 97774, 53)))
}

/**
 * 72 and 76 bytes, at 94216 and 97828.
 */
val Res.string.home_drawer_logout_confirm_title: StringResource by lazy {
      StringResource("string:home_drawer_logout_confirm_title", "home_drawer_logout_confirm_title", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 94216, 72), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 97828, 76)))
}

/**
 * First of six membership supporting keys, each its own StringResource; 74 bytes in zh-CN and 78
 * in the default.
 */
val Res.string.home_drawer_membership_checking_supporting: StringResource by lazy {
      StringResource("string:home_drawer_membership_checking_supporting", "home_drawer_membership_checking_supporting", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 94289, 74), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 97905, 78)))
}

/**
 * 90 bytes in zh-CN and 86 in the default, starting at 94364 = 94289 + 75.
 */
val Res.string.home_drawer_membership_free_supporting: StringResource by lazy {
      StringResource("string:home_drawer_membership_free_supporting", "home_drawer_membership_free_supporting", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 94364, 90), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 97984, 86)))
}

/**
 * 97 and 105 bytes, so pro_ready starts at 94455 + 98 = 94553 and 98071 + 106 = 98177.
 */
val Res.string.home_drawer_membership_pro_connect_supporting: StringResource by lazy {
      StringResource("string:home_drawer_membership_pro_connect_supporting", "home_drawer_membership_pro_connect_supporting", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 94455, 97), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 98071, 105)))
}

/**
 * 99 bytes in both files, covering zh-CN bytes 94553 to 94651.
 */
val Res.string.home_drawer_membership_pro_ready_supporting: StringResource by lazy {
      StringResource("string:home_drawer_membership_pro_ready_supporting", "home_drawer_membership_pro_ready_supporting", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 94553, 99), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 98177, 99)))
}

/**
 * 107 bytes each, the longest of the six membership texts in both files.
 */
val Res.string.home_drawer_membership_pro_reconnect_supporting: StringResource by lazy {
      StringResource("string:home_drawer_membership_pro_reconnect_supporting", "home_drawer_membership_pro_reconnect_supporting", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 94653, 107), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 98277, 107)))
}

/**
 * 105 and 101 bytes; the zh-CN offset 94761 is 94653 + 108.
 */
val Res.string.home_drawer_membership_unknown_supporting: StringResource by lazy {
      StringResource("string:home_drawer_membership_unknown_supporting", "home_drawer_membership_unknown_supporting", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 94761, 105), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 98385, 101)))
}

/**
 * 52 and 48 bytes, at 94867 and 98487.
 */
val Res.string.home_drawer_open: StringResource by lazy {
      StringResource("string:home_drawer_open", "home_drawer_open", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 94867, 52), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 98487, 48)))
}

/**
 * 45 bytes each, ending at 94964 and 98580.
 */
val Res.string.home_drawer_pro_title: StringResource by lazy {
      StringResource("string:home_drawer_pro_title", "home_drawer_pro_title", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 94920, 45), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 98536, 45)))
}

/**
 * First of six registration keys, all with equal zh-CN and default lengths; this one is 46 bytes.
 */
val Res.string.home_drawer_registration_basic: StringResource by lazy {
      StringResource("string:home_drawer_registration_basic", "home_drawer_registration_basic", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 94966, 46), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 98582, 46)))
}

/**
 * 53 bytes each, and both offsets sit 47 bytes past those of the basic entry.
 */
val Res.string.home_drawer_registration_lifetime: StringResource by lazy {
      StringResource("string:home_drawer_registration_lifetime", "home_drawer_registration_lifetime", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 95013, 53), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 98629, 53)))
}

/**
 * 45 bytes each, at 95067 and 98683.
 */
val Res.string.home_drawer_registration_plus: StringResource by lazy {
      StringResource("string:home_drawer_registration_plus", "home_drawer_registration_plus", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 95067, 45), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 98683, 45)))
}

/**
 * 40 bytes each, the shortest registration entry, spanning zh-CN bytes 95113 to 95152.
 */
val Res.string.home_drawer_registration_pro: StringResource by lazy {
      StringResource("string:home_drawer_registration_pro", "home_drawer_registration_pro", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 95113, 40), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 98729, 40)))
}

/**
 * 52 bytes each, starting 41 bytes past the pro offsets in both files.
 */
val Res.string.home_drawer_registration_starter: StringResource by lazy {
      StringResource("string:home_drawer_registration_starter", "home_drawer_registration_starter", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 95154, 52), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 98770, 52)))
}

/**
 * 54 bytes each; since all six registration entries match in length, the default-minus-zh-CN
 * offset gap holds at 3616 across them.
 */
val Res.string.home_drawer_registration_unleashed: StringResource by lazy {
      StringResource("string:home_drawer_registration_unleashed", "home_drawer_registration_unleashed", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 95207, 54), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 98823, 54)))
}

/**
 * 55 and 63 bytes; the 8-byte difference moves that gap from 3616 to 3624 at section_settings.
 */
val Res.string.home_drawer_section_account: StringResource by lazy {
      StringResource("string:home_drawer_section_account", "home_drawer_section_account", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 95262, 55), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 98878, 63)))
}

/**
 * 44 and 48 bytes, at 95318 and 98942.
 */
val Res.string.home_drawer_section_settings: StringResource by lazy {
      StringResource("string:home_drawer_section_settings", "home_drawer_section_settings", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 95318, 44), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 98942, 48)))
}

/**
 * 43 and 47 bytes, so the default range is 98991 to 99037.
 */
val Res.string.home_drawer_section_support: StringResource by lazy {
      StringResource("string:home_drawer_section_support", "home_drawer_section_support", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 95363, 43), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 98991, 47)))
}

/**
 * 54 bytes each, starting at 95407 = 95363 + 44.
 */
val Res.string.home_drawer_server_version: StringResource by lazy {
      StringResource("string:home_drawer_server_version", "home_drawer_server_version", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 95407, 54), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 99039, 54)))
}

/**
 * 48 bytes each, at 95462 and 99094.
 */
val Res.string.home_drawer_status_connected: StringResource by lazy {
      StringResource("string:home_drawer_status_connected", "home_drawer_status_connected", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 95462, 48), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 99094, 48)))
}

/**
 * 51 and 55 bytes, so version_label follows 52 and 56 bytes later.
 */
val Res.string.home_drawer_status_disconnected: StringResource by lazy {
      StringResource("string:home_drawer_status_disconnected", "home_drawer_status_disconnected", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 95511, 51), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 99143, 55)))
}

/**
 * Last drawer key, 49 and 53 bytes, ending at 95611 and 99251.
 */
val Res.string.home_drawer_version_label: StringResource by lazy {
      StringResource("string:home_drawer_version_label", "home_drawer_version_label", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 95563, 49), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 99199, 53)))
}

/**
 * First global_search key, 69 bytes in each file, at 95613 and 99253.
 */
val Res.string.home_global_search_credentials_action: StringResource by lazy {
      StringResource("string:home_global_search_credentials_action", "home_global_search_credentials_action", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 95613, 69), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 99253, 69)))
}

/**
 * 111 bytes in zh-CN and 107 in the default; its registration below wraps onto two lines without
 * changing what is stored.
 */
val Res.string.home_global_search_credentials_required: StringResource by lazy {
      StringResource("string:home_global_search_credentials_required", "home_global_search_credentials_required", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 95683, 111), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 99323, 107)))
}

/**
 * 80 bytes each; the zh-CN offset 95795 is 95683 + 111 + 1.
 */
val Res.string.home_global_search_empty: StringResource by lazy {
      StringResource("string:home_global_search_empty", "home_global_search_empty", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 95795, 80), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 99431, 80)))
}

/**
 * 105 and 117 bytes, with the default range running from 99512 to 99628.
 */
val Res.string.home_global_search_failed: StringResource by lazy {
      StringResource("string:home_global_search_failed", "home_global_search_failed", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 95876, 105), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 99512, 117)))
}

/**
 * 78 bytes each, so no_results starts 79 bytes on in both files, at 96061 and 99709.
 */
val Res.string.home_global_search_loading: StringResource by lazy {
      StringResource("string:home_global_search_loading", "home_global_search_loading", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 95982, 78), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 99630, 78)))
}

/**
 * 61 and 65 bytes, starting at 96061 and 99709.
 */
val Res.string.home_global_search_no_results: StringResource by lazy {
      StringResource("string:home_global_search_no_results", "home_global_search_no_results", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 96061, 61), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 99709, 65)))
}

/**
 * 46 bytes each, covering zh-CN bytes 96123 to 96168.
 */
val Res.string.home_global_search_page_result: StringResource by lazy {
      StringResource("string:home_global_search_page_result", "home_global_search_page_result", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 96123, 46), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 99775, 46)))
}

/**
 * 82 bytes each, at 96170 and 99822.
 */
val Res.string.home_global_search_placeholder: StringResource by lazy {
      StringResource("string:home_global_search_placeholder", "home_global_search_placeholder", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 96170, 82), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 99822, 82)))
}

/**
 * 50 and 54 bytes, so retry begins at 96253 + 51 = 96304 and 99905 + 55 = 99960.
 */
val Res.string.home_global_search_results: StringResource by lazy {
      StringResource("string:home_global_search_results", "home_global_search_results", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 96253, 50), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 99905, 54)))
}

/**
 * 40 bytes in both files, spanning zh-CN bytes 96304 to 96343.
 */
val Res.string.home_global_search_retry: StringResource by lazy {
      StringResource("string:home_global_search_retry", "home_global_search_retry", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 96304, 40), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 99960, 40)))
}

/**
 * 68 bytes each, at 96345 and 100001; the default offset is the first one in this run above
 * 100000.
 */
val Res.string.home_global_search_scope: StringResource by lazy {
      StringResource("string:home_global_search_scope", "home_global_search_scope", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 96345, 68), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 100001, 68)))
}

/**
 * 61 bytes each, and the zh-CN range is 96414 to 96474.
 */
val Res.string.home_global_search_setting_result: StringResource by lazy {
      StringResource("string:home_global_search_setting_result", "home_global_search_setting_result", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 96414, 61), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 100070, 61)))
}

/**
 * 40 bytes each, at 96476 and 100132.
 */
val Res.string.home_global_search_title: StringResource by lazy {
      StringResource("string:home_global_search_title", "home_global_search_title", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 96476, 40), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 100132, 40)))
}

/**
 * 74 bytes in zh-CN and 66 in the default, so web_unavailable starts 75 and 67 bytes later.
 */
val Res.string.home_global_search_web_loading: StringResource by lazy {
      StringResource("string:home_global_search_web_loading", "home_global_search_web_loading", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 96517, 74), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 100173, 66)))
}

/**
 * Last global_search key, 86 and 98 bytes, ending at 96677 and 100337.
 */
val Res.string.home_global_search_web_unavailable: StringResource by lazy {
      StringResource("string:home_global_search_web_unavailable", "home_global_search_web_unavailable", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 96592, 86), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 100240, 98)))
}

/**
 * 46 bytes each, at 96679 and 100339.
 */
val Res.string.home_more_all_features: StringResource by lazy {
      StringResource("string:home_more_all_features", "home_more_all_features", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 96679, 46), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 100339, 46)))
}

/**
 * 51 and 59 bytes, starting at 96726 = 96679 + 47.
 */
val Res.string.home_more_bottom_navigation: StringResource by lazy {
      StringResource("string:home_more_bottom_navigation", "home_more_bottom_navigation", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 96726, 51), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 100386, 59)))
}

/**
 * 30 bytes each, the shortest entries in this run in both files.
 */
val Res.string.home_more_edit: StringResource by lazy {
      StringResource("string:home_more_edit", "home_more_edit", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 96778, 30), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 100446, 30)))
}

/**
 * 51 and 47 bytes, at 96809 and 100477.
 */
val Res.string.home_more_shortcuts: StringResource by lazy {
      StringResource("string:home_more_shortcuts", "home_more_shortcuts", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 96809, 51), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 100477, 47)))
}

/**
 * 31 bytes each, spanning zh-CN bytes 96861 to 96891.
 */
val Res.string.home_more_title: StringResource by lazy {
      StringResource("string:home_more_title", "home_more_title", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 96861, 31), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 100525, 31)))
}

/**
 * 56 and 48 bytes, so the next key starts at 96950 and 100606.
 */
val Res.string.home_open_servers_button: StringResource by lazy {
      StringResource("string:home_open_servers_button", "home_open_servers_button", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 96893, 56), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 100557, 48)))
}

/**
 * 144 bytes in zh-CN against 128 in the default, so overview_no_server follows 145 and 129 bytes
 * later.
 */
val Res.string.home_overview_empty_body: StringResource by lazy {
      StringResource("string:home_overview_empty_body", "home_overview_empty_body", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 96950, 144), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 100606, 128)))
}

/**
 * Last entry of the consecutive run, ending at 97095 + 63 - 1 = 97157 in zh-CN and 100735 + 59 - 1
 * = 100793 in the default file.
 */
val Res.string.home_overview_no_server: StringResource by lazy {
      StringResource("string:home_overview_no_server", "home_overview_no_server", setOf(ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"${MD}values-zh-rCN/strings.commonMain.cvr", 97095, 63), ResourceItem(setOf(),"${MD}values/strings.commonMain.cvr", 100735, 59)))
}

/**
 * Stores every string property of this file under its bare key, without the string: prefix, so
 * callers must opt in to InternalResourceApi. Reading each property runs its lazy initializer if
 * nothing has read it before. put replaces any value the map already holds under one of these
 * keys. The map is changed in place and nothing is returned. A second call leaves the same
 * contents, because each read returns the cached instance.
 */
@InternalResourceApi
internal fun _collectCommonMainString14Resources(map: MutableMap<String, StringResource>) {
  // Each map key here matches the key argument inside the corresponding StringResource, so a
  // lookup by name finds the resource whose items carry that key.
  map.put("home_dashboard_password_protected", Res.string.home_dashboard_password_protected)
  map.put("home_dashboard_paused_count", Res.string.home_dashboard_paused_count)
  map.put("home_dashboard_peer_count", Res.string.home_dashboard_peer_count)
  map.put("home_dashboard_pending_label", Res.string.home_dashboard_pending_label)
  map.put("home_dashboard_power_value", Res.string.home_dashboard_power_value)
  map.put("home_dashboard_protected_count", Res.string.home_dashboard_protected_count)
  map.put("home_dashboard_protocol_label", Res.string.home_dashboard_protocol_label)
  map.put("home_dashboard_rate_value", Res.string.home_dashboard_rate_value)
  map.put("home_dashboard_resource_available", Res.string.home_dashboard_resource_available)
  map.put("home_dashboard_resource_used", Res.string.home_dashboard_resource_used)
  map.put("home_dashboard_rpm_unit", Res.string.home_dashboard_rpm_unit)
  map.put("home_dashboard_rpm_value", Res.string.home_dashboard_rpm_value)
  map.put("home_dashboard_share_count", Res.string.home_dashboard_share_count)
  map.put("home_dashboard_single_device", Res.string.home_dashboard_single_device)
  map.put("home_dashboard_state_credential_message", Res.string.home_dashboard_state_credential_message)
  map.put("home_dashboard_state_credential_title", Res.string.home_dashboard_state_credential_title)
  map.put("home_dashboard_state_empty_message", Res.string.home_dashboard_state_empty_message)
  map.put("home_dashboard_state_empty_title", Res.string.home_dashboard_state_empty_title)
  map.put("home_dashboard_state_failed_message", Res.string.home_dashboard_state_failed_message)
  map.put("home_dashboard_state_failed_title", Res.string.home_dashboard_state_failed_title)
  map.put("home_dashboard_state_pro_message", Res.string.home_dashboard_state_pro_message)
  map.put("home_dashboard_state_pro_title", Res.string.home_dashboard_state_pro_title)
  map.put("home_dashboard_state_unsupported_message", Res.string.home_dashboard_state_unsupported_message)
  map.put("home_dashboard_state_unsupported_title", Res.string.home_dashboard_state_unsupported_title)
  map.put("home_dashboard_stopped_count", Res.string.home_dashboard_stopped_count)
  map.put("home_dashboard_system_files_boot", Res.string.home_dashboard_system_files_boot)
  map.put("home_dashboard_system_files_container_logs", Res.string.home_dashboard_system_files_container_logs)
  map.put("home_dashboard_system_files_images", Res.string.home_dashboard_system_files_images)
  map.put("home_dashboard_system_files_system_logs", Res.string.home_dashboard_system_files_system_logs)
  map.put("home_dashboard_system_files_writable", Res.string.home_dashboard_system_files_writable)
  map.put("home_dashboard_system_title", Res.string.home_dashboard_system_title)
  map.put("home_dashboard_temperature_short", Res.string.home_dashboard_temperature_short)
  map.put("home_dashboard_temperature_summary", Res.string.home_dashboard_temperature_summary)
  map.put("home_dashboard_total_capacity", Res.string.home_dashboard_total_capacity)
  map.put("home_dashboard_total_label", Res.string.home_dashboard_total_label)
  map.put("home_dashboard_tunnel_count", Res.string.home_dashboard_tunnel_count)
  map.put("home_dashboard_unprotected_count", Res.string.home_dashboard_unprotected_count)
  map.put("home_dashboard_update_count", Res.string.home_dashboard_update_count)
  map.put("home_dashboard_ups_load", Res.string.home_dashboard_ups_load)
  map.put("home_dashboard_ups_online", Res.string.home_dashboard_ups_online)
  map.put("home_dashboard_uptime_value", Res.string.home_dashboard_uptime_value)
  map.put("home_dashboard_user_count", Res.string.home_dashboard_user_count)
  map.put("home_dashboard_voltage_pair", Res.string.home_dashboard_voltage_pair)
  map.put("home_device_system_value", Res.string.home_device_system_value)
  map.put("home_drawer_about_dialog_body", Res.string.home_drawer_about_dialog_body)
  map.put("home_drawer_about_dialog_title", Res.string.home_drawer_about_dialog_title)
  map.put("home_drawer_action_about", Res.string.home_drawer_action_about)
  map.put("home_drawer_action_application_settings", Res.string.home_drawer_action_application_settings)
  map.put("home_drawer_action_feedback", Res.string.home_drawer_action_feedback)
  map.put("home_drawer_action_logout", Res.string.home_drawer_action_logout)
  map.put("home_drawer_action_server_connection", Res.string.home_drawer_action_server_connection)
  map.put("home_drawer_action_server_power", Res.string.home_drawer_action_server_power)
  map.put("home_drawer_header_switch", Res.string.home_drawer_header_switch)
  map.put("home_drawer_logout_confirm_body", Res.string.home_drawer_logout_confirm_body)
  map.put("home_drawer_logout_confirm_button", Res.string.home_drawer_logout_confirm_button)
  map.put("home_drawer_logout_confirm_title", Res.string.home_drawer_logout_confirm_title)
  map.put("home_drawer_membership_checking_supporting", Res.string.home_drawer_membership_checking_supporting)
  map.put("home_drawer_membership_free_supporting", Res.string.home_drawer_membership_free_supporting)
  map.put("home_drawer_membership_pro_connect_supporting", Res.string.home_drawer_membership_pro_connect_supporting)
  map.put("home_drawer_membership_pro_ready_supporting", Res.string.home_drawer_membership_pro_ready_supporting)
  map.put("home_drawer_membership_pro_reconnect_supporting", Res.string.home_drawer_membership_pro_reconnect_supporting)
  map.put("home_drawer_membership_unknown_supporting", Res.string.home_drawer_membership_unknown_supporting)
  map.put("home_drawer_open", Res.string.home_drawer_open)
  map.put("home_drawer_pro_title", Res.string.home_drawer_pro_title)
  map.put("home_drawer_registration_basic", Res.string.home_drawer_registration_basic)
  map.put("home_drawer_registration_lifetime", Res.string.home_drawer_registration_lifetime)
  map.put("home_drawer_registration_plus", Res.string.home_drawer_registration_plus)
  map.put("home_drawer_registration_pro", Res.string.home_drawer_registration_pro)
  map.put("home_drawer_registration_starter", Res.string.home_drawer_registration_starter)
  map.put("home_drawer_registration_unleashed", Res.string.home_drawer_registration_unleashed)
  map.put("home_drawer_section_account", Res.string.home_drawer_section_account)
  map.put("home_drawer_section_settings", Res.string.home_drawer_section_settings)
  map.put("home_drawer_section_support", Res.string.home_drawer_section_support)
  map.put("home_drawer_server_version", Res.string.home_drawer_server_version)
  map.put("home_drawer_status_connected", Res.string.home_drawer_status_connected)
  map.put("home_drawer_status_disconnected", Res.string.home_drawer_status_disconnected)
  map.put("home_drawer_version_label", Res.string.home_drawer_version_label)
  map.put("home_global_search_credentials_action", Res.string.home_global_search_credentials_action)
  // The call is only split over two lines; it stores the pair exactly like the others.
  map.put("home_global_search_credentials_required",
      Res.string.home_global_search_credentials_required)
  map.put("home_global_search_empty", Res.string.home_global_search_empty)
  map.put("home_global_search_failed", Res.string.home_global_search_failed)
  map.put("home_global_search_loading", Res.string.home_global_search_loading)
  map.put("home_global_search_no_results", Res.string.home_global_search_no_results)
  map.put("home_global_search_page_result", Res.string.home_global_search_page_result)
  map.put("home_global_search_placeholder", Res.string.home_global_search_placeholder)
  map.put("home_global_search_results", Res.string.home_global_search_results)
  map.put("home_global_search_retry", Res.string.home_global_search_retry)
  map.put("home_global_search_scope", Res.string.home_global_search_scope)
  map.put("home_global_search_setting_result", Res.string.home_global_search_setting_result)
  map.put("home_global_search_title", Res.string.home_global_search_title)
  map.put("home_global_search_web_loading", Res.string.home_global_search_web_loading)
  map.put("home_global_search_web_unavailable", Res.string.home_global_search_web_unavailable)
  map.put("home_more_all_features", Res.string.home_more_all_features)
  map.put("home_more_bottom_navigation", Res.string.home_more_bottom_navigation)
  map.put("home_more_edit", Res.string.home_more_edit)
  map.put("home_more_shortcuts", Res.string.home_more_shortcuts)
  map.put("home_more_title", Res.string.home_more_title)
  map.put("home_open_servers_button", Res.string.home_open_servers_button)
  map.put("home_overview_empty_body", Res.string.home_overview_empty_body)
  map.put("home_overview_no_server", Res.string.home_overview_no_server)
  // home_notifications is stored last even though its property is declared after this function;
  // top-level properties resolve regardless of declaration order, and its lazy body runs on this
  // first read.
  map.put("home_notifications", Res.string.home_notifications)
}

/**
 * Internal, unlike the public properties above, so it is visible only within its module. It names
 * each library type in full and repeats the literal path rather than using MD, which yields the
 * same path strings. Its ranges, zh-CN at 166255 for 42 bytes and default at 172647 for 54 bytes,
 * lie well past the run above, which ends at 97157 and 100793. They therefore point at a separate
 * region of the same two files.
 */
internal val Res.string.home_notifications: org.jetbrains.compose.resources.StringResource by lazy {
      // The trailing comma after the last ResourceItem is allowed in a Kotlin argument list and
      // adds no element to the set.
      org.jetbrains.compose.resources.StringResource("string:home_notifications", "home_notifications", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 166255, 42),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 172647, 54),
      ))
}
