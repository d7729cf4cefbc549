/*
 * Builds lazily created StringResource handles for a set of UI text keys and registers them by key
 * in a map the caller passes in. Each handle pairs a key with two ResourceItem locations: one
 * tagged with the zh language and CN region qualifiers, and one with no qualifiers. Each location
 * names a strings.commonMain.cvr file under the MD prefix and a byte offset and length inside it.
 * Nothing is read from those files here; the handles only record where each localized text sits,
 * and the resource library picks and reads the matching item when the text is requested.
 * _collectCommonMainString5Resources reads every property, so calling it builds all the handles
 * and makes them findable by their key strings.
 */
package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared path prefix for every ResourceItem below. The string templates append the variant folder
 * and the file name, so "${MD}values/strings.commonMain.cvr" becomes
 * composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr, and the
 * zh-CN items resolve the same way under values-zh-rCN.
 */
private const val MD: String = "composeResources/melnoto.composeapp.generated.resources/"
/**
 * The lazy delegate builds the StringResource on first read and returns that same instance on
 * every later read. The default lazy mode synchronizes the first initialization, so concurrent
 * first reads still produce one object. The ResourceItem set holds the zh-CN variant and an
 * unqualified variant; the unqualified one serves any locale that does not match both the zh and
 * CN qualifiers.
 */
internal val Res.string.connections_verify_add: StringResource by lazy {
      // The first argument is the id, which is the key prefixed with "string:". The second is the
      // bare key, which the collector below also uses as its map key. Each ResourceItem gives
      // qualifiers, file path, byte offset and byte length. Here the zh-CN text spans 33675 to
      // 33724 (33675 + 50 = 33725, exclusive), and the next key's zh-CN item starts at 33726, one
      // byte later.
      StringResource("string:connections_verify_add", "connections_verify_add", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 33675, 50),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 35551, 50),
      ))
}

/**
 * Offsets run on from the previous key within each file. The unqualified item here starts at
 * 35602, one past the 35551 + 50 = 35601 end of connections_verify_add, and ends before 35602 + 51
 * = 35653, one byte short of dashboard_array_title at 35654.
 */
internal val Res.string.connections_verify_save: StringResource by lazy {
      StringResource("string:connections_verify_save", "connections_verify_save", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 33726, 51),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 35602, 51),
      ))
}

/**
 * Both variants are 37 bytes here, but equal lengths are not a rule. Offsets count only within
 * their own file, so 33778 in the zh-CN file and 35654 in the unqualified file address unrelated
 * positions even though the number ranges of the two files overlap across entries.
 */
internal val Res.string.dashboard_array_title: StringResource by lazy {
      StringResource("string:dashboard_array_title", "dashboard_array_title", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 33778, 37),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 35654, 37),
      ))
}

/**
 * Byte lengths differ per variant: 68 for zh-CN against 72 for the unqualified text, so one
 * variant's length says nothing about the other's. Each offset and length pair has to match the
 * bytes actually present in its own .cvr file, since that exact range is what gets read for this
 * key.
 */
internal val Res.string.dashboard_cpu_topology_value: StringResource by lazy {
      StringResource("string:dashboard_cpu_topology_value", "dashboard_cpu_topology_value", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 33816, 68),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 35692, 72),
      ))
}

/**
 * The zh-CN range ends at 33885 + 38 = 33923, one byte before dashboard_refresh at 33924. The
 * unqualified range 35765 + 38 = 35803 likewise stops one byte before 35804.
 */
internal val Res.string.dashboard_memory_title: StringResource by lazy {
      StringResource("string:dashboard_memory_title", "dashboard_memory_title", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 33885, 38),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 35765, 38),
      ))
}

/**
 * Here the zh-CN text takes 33 bytes and the unqualified text 37, so the two files drift apart. At
 * this key the unqualified offset sits 35804 - 33924 = 1880 bytes past the zh-CN one, while for
 * connections_verify_add the difference was 35551 - 33675 = 1876.
 */
internal val Res.string.dashboard_refresh: StringResource by lazy {
      StringResource("string:dashboard_refresh", "dashboard_refresh", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 33924, 33),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 35804, 37),
      ))
}

/**
 * The distance between files grows to 35842 - 33958 = 1884 after dashboard_refresh, because that
 * key's unqualified text is 4 bytes longer than its zh-CN text (37 versus 33).
 */
internal val Res.string.dashboard_title: StringResource by lazy {
      StringResource("string:dashboard_title", "dashboard_title", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 33958, 35),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 35842, 35),
      ))
}

/**
 * Both variants are 32 bytes long. Which one is read still depends on which item the current
 * locale selects from the set.
 */
internal val Res.string.dashboard_value_dash: StringResource by lazy {
      StringResource("string:dashboard_value_dash", "dashboard_value_dash", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 33994, 32),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 35878, 32),
      ))
}

/**
 * zh-CN is 39 bytes from 34027 and unqualified is 43 bytes from 35911. Each range's last byte is
 * offset + length - 1, so 34065 and 35953, and the next items start at 34067 and 35955.
 */
internal val Res.string.dashboard_value_unknown: StringResource by lazy {
      StringResource("string:dashboard_value_unknown", "dashboard_value_unknown", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 34027, 39),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 35911, 43),
      ))
}

internal val Res.string.docker_action_cancel_button: StringResource by lazy {
      StringResource("string:docker_action_cancel_button", "docker_action_cancel_button", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 34067, 43),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 35955, 43),
      ))
}

/**
 * zh-CN is 44 bytes against 48 unqualified. The unqualified item at 35999 begins right after
 * docker_action_cancel_button's range ends at 35955 + 43 = 35998.
 */
internal val Res.string.docker_action_confirm_button: StringResource by lazy {
      StringResource("string:docker_action_confirm_button", "docker_action_confirm_button", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 34111, 44),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 35999, 48),
      ))
}

/**
 * Here the zh-CN text is the longer one, 75 bytes against 71, so the distance between files
 * shrinks by 4 at the next key. It is 36048 - 34156 = 1892 here and 36120 - 34232 = 1888 for
 * docker_action_confirm_restart.
 */
internal val Res.string.docker_action_confirm_pause: StringResource by lazy {
      StringResource("string:docker_action_confirm_pause", "docker_action_confirm_pause", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 34156, 75),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 36048, 71),
      ))
}

/**
 * The zh-CN range ends at 34232 + 77 = 34309, and docker_action_confirm_start follows at 34310.
 * The unqualified range ends at 36120 + 73 = 36193, followed by 36194.
 */
internal val Res.string.docker_action_confirm_restart: StringResource by lazy {
      StringResource("string:docker_action_confirm_restart", "docker_action_confirm_restart", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 34232, 77),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 36120, 73),
      ))
}

internal val Res.string.docker_action_confirm_start: StringResource by lazy {
      StringResource("string:docker_action_confirm_start", "docker_action_confirm_start", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 34310, 75),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 36194, 71),
      ))
}

internal val Res.string.docker_action_confirm_stop: StringResource by lazy {
      StringResource("string:docker_action_confirm_stop", "docker_action_confirm_stop", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 34386, 74),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 36266, 66),
      ))
}

internal val Res.string.docker_action_confirm_title: StringResource by lazy {
      StringResource("string:docker_action_confirm_title", "docker_action_confirm_title", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 34461, 63),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 36333, 63),
      ))
}

/**
 * The zh-CN variant is 12 bytes longer (85 versus 73), the largest such difference among the
 * docker_action_confirm_* keys. The next zh-CN item starts at 34525 + 85 + 1 = 34611.
 */
internal val Res.string.docker_action_confirm_unpause: StringResource by lazy {
      StringResource("string:docker_action_confirm_unpause", "docker_action_confirm_unpause", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 34525, 85),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 36397, 73),
      ))
}

/**
 * Both variants are exactly 100 bytes, starting at 34611 and 36471. The zh-CN range ends at 34611
 * + 100 = 34711, which leaves the one-byte step to docker_action_edit at 34712.
 */
internal val Res.string.docker_action_confirm_update: StringResource by lazy {
      StringResource("string:docker_action_confirm_update", "docker_action_confirm_update", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 34611, 100),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 36471, 100),
      ))
}

internal val Res.string.docker_action_edit: StringResource by lazy {
      StringResource("string:docker_action_edit", "docker_action_edit", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 34712, 42),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 36572, 46),
      ))
}

internal val Res.string.docker_action_in_progress: StringResource by lazy {
      StringResource("string:docker_action_in_progress", "docker_action_in_progress", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 34755, 49),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 36619, 49),
      ))
}

internal val Res.string.docker_action_pause: StringResource by lazy {
      StringResource("string:docker_action_pause", "docker_action_pause", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 34805, 35),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 36669, 35),
      ))
}

internal val Res.string.docker_action_remove: StringResource by lazy {
      StringResource("string:docker_action_remove", "docker_action_remove", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 34841, 44),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 36705, 52),
      ))
}

internal val Res.string.docker_action_restart: StringResource by lazy {
      StringResource("string:docker_action_restart", "docker_action_restart", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 34886, 37),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 36758, 41),
      ))
}

internal val Res.string.docker_action_start: StringResource by lazy {
      StringResource("string:docker_action_start", "docker_action_start", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 34924, 35),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 36800, 35),
      ))
}

internal val Res.string.docker_action_stop: StringResource by lazy {
      StringResource("string:docker_action_stop", "docker_action_stop", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 34960, 34),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 36836, 34),
      ))
}

/**
 * Lengths of 73 and 61 differ by 12 bytes. The choice between the two items is made by the
 * resource library from their qualifier sets, not by anything in this file.
 */
internal val Res.string.docker_action_success: StringResource by lazy {
      StringResource("string:docker_action_success", "docker_action_success", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 34995, 73),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 36871, 61),
      ))
}

internal val Res.string.docker_action_unpause: StringResource by lazy {
      StringResource("string:docker_action_unpause", "docker_action_unpause", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 35069, 45),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 36933, 37),
      ))
}

/**
 * Offsets do not follow declaration order. This key is declared before
 * docker_action_update_in_progress and docker_action_update_progress_message, yet its items sit
 * after both: 35274 follows 35172 + 101 = 35273 in zh-CN, and 37142 follows 37028 + 113 = 37141 in
 * the unqualified file. Neighbouring declarations therefore cannot be used to work out an offset.
 */
internal val Res.string.docker_action_update: StringResource by lazy {
      StringResource("string:docker_action_update", "docker_action_update", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 35274, 36),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 37142, 36),
      ))
}

/**
 * The zh-CN offset 35115 directly follows docker_action_unpause, whose range ends at 35069 + 45 =
 * 35114. So the file places this key right after docker_action_unpause rather than after
 * docker_action_update.
 */
internal val Res.string.docker_action_update_in_progress: StringResource by lazy {
      StringResource("string:docker_action_update_in_progress", "docker_action_update_in_progress", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 35115, 56),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 36971, 56),
      ))
}

/**
 * The 101-byte and 113-byte texts end at bytes 35272 and 37140, one byte before
 * docker_action_update's items at 35274 and 37142.
 */
internal val Res.string.docker_action_update_progress_message: StringResource by lazy {
      StringResource("string:docker_action_update_progress_message", "docker_action_update_progress_message", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 35172, 101),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 37028, 113),
      ))
}

/**
 * The sequence resumes after docker_action_update: 35274 + 36 = 35310, then 35311 here, and 37142
 * + 36 = 37178, then 37179 in the unqualified file.
 */
internal val Res.string.docker_action_view_details: StringResource by lazy {
      StringResource("string:docker_action_view_details", "docker_action_view_details", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 35311, 50),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 37179, 50),
      ))
}

internal val Res.string.docker_active_server: StringResource by lazy {
      StringResource("string:docker_active_server", "docker_active_server", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 35362, 48),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 37230, 56),
      ))
}

/**
 * This is one of the longer entries, 121 bytes in zh-CN and 117 unqualified. The length is a byte
 * count within the file, not a character count, so it does not tell how many characters the
 * displayed text has.
 */
internal val Res.string.docker_authorize_required: StringResource by lazy {
      StringResource("string:docker_authorize_required", "docker_authorize_required", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 35411, 121),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 37287, 117),
      ))
}

/**
 * zh-CN is 52 bytes against 44 unqualified. The next key, docker_autostart_compact_on, starts at
 * 35533 + 52 + 1 = 35586 and 37405 + 44 + 1 = 37450.
 */
internal val Res.string.docker_autostart_compact_off: StringResource by lazy {
      StringResource("string:docker_autostart_compact_off", "docker_autostart_compact_off", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 35533, 52),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 37405, 44),
      ))
}

internal val Res.string.docker_autostart_compact_on: StringResource by lazy {
      StringResource("string:docker_autostart_compact_on", "docker_autostart_compact_on", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 35586, 47),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 37450, 47),
      ))
}

internal val Res.string.docker_batch_cancel_selection: StringResource by lazy {
      StringResource("string:docker_batch_cancel_selection", "docker_batch_cancel_selection", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 35634, 45),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 37498, 45),
      ))
}

/**
 * zh-CN is 102 bytes and unqualified 110, an 8-byte difference in the opposite direction from
 * docker_autostart_compact_off, where the zh-CN text was the longer one.
 */
internal val Res.string.docker_batch_confirm_all_count: StringResource by lazy {
      StringResource("string:docker_batch_confirm_all_count", "docker_batch_confirm_all_count", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 35680, 102),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 37544, 110),
      ))
}

internal val Res.string.docker_batch_confirm_button: StringResource by lazy {
      StringResource("string:docker_batch_confirm_button", "docker_batch_confirm_button", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 35783, 43),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 37655, 43),
      ))
}

/**
 * zh-CN is 103 bytes against 91 unqualified, so the zh-CN text is 12 bytes longer. The ranges are
 * 35827 to 35929 and 37699 to 37789, and the next items start at 35931 and 37791.
 */
internal val Res.string.docker_batch_confirm_selected_count: StringResource by lazy {
      StringResource("string:docker_batch_confirm_selected_count", "docker_batch_confirm_selected_count", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 35827, 103),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 37699, 91),
      ))
}

internal val Res.string.docker_batch_confirm_selected_names: StringResource by lazy {
      StringResource("string:docker_batch_confirm_selected_names", "docker_batch_confirm_selected_names", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 35931, 91),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 37791, 87),
      ))
}

/**
 * zh-CN is 50 bytes and unqualified 58. The zh-CN offset 36023 follows
 * docker_batch_confirm_selected_names at 35931 + 91 + 1.
 */
internal val Res.string.docker_batch_confirm_title: StringResource by lazy {
      StringResource("string:docker_batch_confirm_title", "docker_batch_confirm_title", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 36023, 50),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 37879, 58),
      ))
}

internal val Res.string.docker_batch_deselect_container: StringResource by lazy {
      StringResource("string:docker_batch_deselect_container", "docker_batch_deselect_container", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 36074, 71),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 37938, 83),
      ))
}

internal val Res.string.docker_batch_dismiss_result: StringResource by lazy {
      StringResource("string:docker_batch_dismiss_result", "docker_batch_dismiss_result", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 36146, 59),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 38022, 67),
      ))
}

internal val Res.string.docker_batch_name_separator: StringResource by lazy {
      StringResource("string:docker_batch_name_separator", "docker_batch_name_separator", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 36206, 39),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 38090, 39),
      ))
}

/**
 * The zh-CN range ends at 36246 + 111 = 36357, with the next item at 36358. The unqualified range
 * ends at 38130 + 107 = 38237, with the next item at 38238.
 */
internal val Res.string.docker_batch_progress_count: StringResource by lazy {
      StringResource("string:docker_batch_progress_count", "docker_batch_progress_count", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 36246, 111),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 38130, 107),
      ))
}

internal val Res.string.docker_batch_progress_title: StringResource by lazy {
      StringResource("string:docker_batch_progress_title", "docker_batch_progress_title", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 36358, 59),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 38238, 63),
      ))
}

internal val Res.string.docker_batch_result_noop: StringResource by lazy {
      StringResource("string:docker_batch_result_noop", "docker_batch_result_noop", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 36418, 80),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 38302, 84),
      ))
}

internal val Res.string.docker_batch_result_remaining: StringResource by lazy {
      StringResource("string:docker_batch_result_remaining", "docker_batch_result_remaining", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 36499, 53),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 38387, 57),
      ))
}

/**
 * At 180 bytes in both variants, this is the longest entry in the file. It spans 36553 to 36732 in
 * zh-CN and 38445 to 38624 in the unqualified file.
 */
internal val Res.string.docker_batch_result_server_error: StringResource by lazy {
      StringResource("string:docker_batch_result_server_error", "docker_batch_result_server_error", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 36553, 180),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 38445, 180),
      ))
}

/**
 * zh-CN is 57 bytes against 65 unqualified. The unqualified item begins at 38626, one past the
 * last byte of docker_batch_result_server_error.
 */
internal val Res.string.docker_batch_result_title: StringResource by lazy {
      StringResource("string:docker_batch_result_title", "docker_batch_result_title", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 36734, 57),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 38626, 65),
      ))
}

internal val Res.string.docker_batch_result_unknown: StringResource by lazy {
      StringResource("string:docker_batch_result_unknown", "docker_batch_result_unknown", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 36792, 51),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 38692, 59),
      ))
}

internal val Res.string.docker_batch_result_updated: StringResource by lazy {
      StringResource("string:docker_batch_result_updated", "docker_batch_result_updated", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 36844, 47),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 38752, 47),
      ))
}

internal val Res.string.docker_batch_retry_remaining: StringResource by lazy {
      StringResource("string:docker_batch_retry_remaining", "docker_batch_retry_remaining", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 36892, 72),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 38800, 68),
      ))
}

/**
 * zh-CN is 39 bytes and unqualified 47. The 8-byte difference pushes the next unqualified offset
 * to 38869 + 47 + 1 = 38917.
 */
internal val Res.string.docker_batch_select_all: StringResource by lazy {
      StringResource("string:docker_batch_select_all", "docker_batch_select_all", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 36965, 39),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 38869, 47),
      ))
}

internal val Res.string.docker_batch_select_container: StringResource by lazy {
      StringResource("string:docker_batch_select_container", "docker_batch_select_container", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 37005, 61),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 38917, 69),
      ))
}

internal val Res.string.docker_batch_select_updates: StringResource by lazy {
      StringResource("string:docker_batch_select_updates", "docker_batch_select_updates", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 37067, 51),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 38987, 55),
      ))
}

internal val Res.string.docker_batch_selection_count: StringResource by lazy {
      StringResource("string:docker_batch_selection_count", "docker_batch_selection_count", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 37119, 68),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 39043, 64),
      ))
}

/**
 * The zh-CN variant, at 63 bytes, is longer than the unqualified 55. docker_batch_update_selected
 * follows at 37188 + 63 + 1 = 37252.
 */
internal val Res.string.docker_batch_update_all: StringResource by lazy {
      StringResource("string:docker_batch_update_all", "docker_batch_update_all", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 37188, 63),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 39108, 55),
      ))
}

internal val Res.string.docker_batch_update_selected: StringResource by lazy {
      StringResource("string:docker_batch_update_selected", "docker_batch_update_selected", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 37252, 68),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 39164, 68),
      ))
}

/**
 * The zh-CN offset 37321 follows docker_batch_update_selected at 37252 + 68 = 37320, plus the
 * one-byte step. So the docker_batch and docker_compose keys are stored back to back.
 */
internal val Res.string.docker_compose_action_cancel: StringResource by lazy {
      StringResource("string:docker_compose_action_cancel", "docker_compose_action_cancel", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 37321, 44),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 39233, 44),
      ))
}

internal val Res.string.docker_compose_action_check_updates: StringResource by lazy {
      StringResource("string:docker_compose_action_check_updates", "docker_compose_action_check_updates", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 37366, 59),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 39278, 67),
      ))
}

/**
 * This key is again stored out of declaration order. docker_compose_action_confirm sits after
 * docker_compose_action_confirm_message and docker_compose_action_confirm_title in both files, at
 * 37592 = 37532 + 59 + 1 and 39496 = 39432 + 63 + 1.
 */
internal val Res.string.docker_compose_action_confirm: StringResource by lazy {
      StringResource("string:docker_compose_action_confirm", "docker_compose_action_confirm", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 37592, 45),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 39496, 49),
      ))
}

/**
 * This item is stored immediately after docker_compose_action_check_updates, at 37366 + 59 + 1 =
 * 37426 and 39278 + 67 + 1 = 39346. The zh-CN text is 105 bytes and the unqualified text 85, a
 * 20-byte difference.
 */
internal val Res.string.docker_compose_action_confirm_message: StringResource by lazy {
      StringResource("string:docker_compose_action_confirm_message", "docker_compose_action_confirm_message", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 37426, 105),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 39346, 85),
      ))
}

internal val Res.string.docker_compose_action_confirm_title: StringResource by lazy {
      StringResource("string:docker_compose_action_confirm_title", "docker_compose_action_confirm_title", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 37532, 59),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 39432, 63),
      ))
}

internal val Res.string.docker_compose_action_dismiss: StringResource by lazy {
      StringResource("string:docker_compose_action_dismiss", "docker_compose_action_dismiss", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 37638, 49),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 39546, 49),
      ))
}

internal val Res.string.docker_compose_action_down: StringResource by lazy {
      StringResource("string:docker_compose_action_down", "docker_compose_action_down", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 37688, 54),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 39596, 54),
      ))
}

/**
 * The range spans 37743 to 37867 in zh-CN (125 bytes) and 39651 to 39779 in the unqualified file
 * (129 bytes). The following items start at 37869 and 39781.
 */
internal val Res.string.docker_compose_action_failed_body: StringResource by lazy {
      StringResource("string:docker_compose_action_failed_body", "docker_compose_action_failed_body", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 37743, 125),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 39651, 129),
      ))
}

internal val Res.string.docker_compose_action_failed_title: StringResource by lazy {
      StringResource("string:docker_compose_action_failed_title", "docker_compose_action_failed_title", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 37869, 58),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 39781, 62),
      ))
}

internal val Res.string.docker_compose_action_project_logs: StringResource by lazy {
      StringResource("string:docker_compose_action_project_logs", "docker_compose_action_project_logs", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 37928, 58),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 39844, 58),
      ))
}

internal val Res.string.docker_compose_action_pull: StringResource by lazy {
      StringResource("string:docker_compose_action_pull", "docker_compose_action_pull", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 37987, 50),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 39903, 50),
      ))
}

/**
 * zh-CN is 54 bytes but unqualified only 50, so here the zh-CN text is the longer one. The next
 * items start at 38038 + 54 + 1 = 38093 and 39954 + 50 + 1 = 40005.
 */
internal val Res.string.docker_compose_action_recreate: StringResource by lazy {
      StringResource("string:docker_compose_action_recreate", "docker_compose_action_recreate", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 38038, 54),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 39954, 50),
      ))
}

internal val Res.string.docker_compose_action_service_console: StringResource by lazy {
      StringResource("string:docker_compose_action_service_console", "docker_compose_action_service_console", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 38093, 65),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 40005, 65),
      ))
}

internal val Res.string.docker_compose_action_service_logs: StringResource by lazy {
      StringResource("string:docker_compose_action_service_logs", "docker_compose_action_service_logs", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 38159, 58),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 40071, 58),
      ))
}

internal val Res.string.docker_compose_action_start: StringResource by lazy {
      StringResource("string:docker_compose_action_start", "docker_compose_action_start", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 38218, 51),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 40130, 55),
      ))
}

internal val Res.string.docker_compose_action_stop: StringResource by lazy {
      StringResource("string:docker_compose_action_stop", "docker_compose_action_stop", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 38270, 50),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 40186, 50),
      ))
}

/**
 * In both files, the next stored item after this one is docker_compose_additional_files_empty, at
 * 38321 + 56 + 1 = 38378 and 40237 + 60 + 1 = 40298. It is not docker_compose_additional_file, as
 * declaration order would suggest.
 */
internal val Res.string.docker_compose_action_update: StringResource by lazy {
      StringResource("string:docker_compose_action_update", "docker_compose_action_update", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 38321, 56),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 40237, 60),
      ))
}

/**
 * This item is stored last of the three docker_compose_additional_* keys.
 * docker_compose_additional_files_empty ends at 38378 + 81 = 38459,
 * docker_compose_additional_files runs from 38460 to 38514, and this item begins at 38516.
 */
internal val Res.string.docker_compose_additional_file: StringResource by lazy {
      StringResource("string:docker_compose_additional_file", "docker_compose_additional_file", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 38516, 66),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 40444, 70),
      ))
}

internal val Res.string.docker_compose_additional_files: StringResource by lazy {
      StringResource("string:docker_compose_additional_files", "docker_compose_additional_files", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 38460, 55),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 40380, 63),
      ))
}

/**
 * Both variants are 81 bytes long. Its offsets, 38378 and 40298, are the lowest in the
 * docker_compose_additional_* group despite this key being declared last of the three.
 */
internal val Res.string.docker_compose_additional_files_empty: StringResource by lazy {
      StringResource("string:docker_compose_additional_files_empty", "docker_compose_additional_files_empty", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 38378, 81),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 40298, 81),
      ))
}

internal val Res.string.docker_compose_array_stopped_body: StringResource by lazy {
      StringResource("string:docker_compose_array_stopped_body", "docker_compose_array_stopped_body", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 38583, 101),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 40515, 105),
      ))
}

internal val Res.string.docker_compose_array_stopped_title: StringResource by lazy {
      StringResource("string:docker_compose_array_stopped_title", "docker_compose_array_stopped_title", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 38685, 66),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 40621, 66),
      ))
}

internal val Res.string.docker_compose_check_all_updates: StringResource by lazy {
      StringResource("string:docker_compose_check_all_updates", "docker_compose_check_all_updates", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 38752, 64),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 40688, 64),
      ))
}

internal val Res.string.docker_compose_collapse_services: StringResource by lazy {
      StringResource("string:docker_compose_collapse_services", "docker_compose_collapse_services", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 38817, 56),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 40753, 64),
      ))
}

internal val Res.string.docker_compose_command_output_close: StringResource by lazy {
      StringResource("string:docker_compose_command_output_close", "docker_compose_command_output_close", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 38874, 51),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 40818, 51),
      ))
}

/**
 * zh-CN is 111 bytes and unqualified 123. The next items start at 38926 + 111 + 1 = 39038 and
 * 40870 + 123 + 1 = 40994.
 */
internal val Res.string.docker_compose_command_output_empty: StringResource by lazy {
      StringResource("string:docker_compose_command_output_empty", "docker_compose_command_output_empty", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 38926, 111),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 40870, 123),
      ))
}

/**
 * zh-CN is 95 bytes and unqualified 111, 16 apart. The ranges end at bytes 39132 and 41104.
 */
internal val Res.string.docker_compose_command_output_error: StringResource by lazy {
      StringResource("string:docker_compose_command_output_error", "docker_compose_command_output_error", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 39038, 95),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 40994, 111),
      ))
}

internal val Res.string.docker_compose_command_output_loading: StringResource by lazy {
      StringResource("string:docker_compose_command_output_loading", "docker_compose_command_output_loading", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 39134, 89),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 41106, 93),
      ))
}

/**
 * This range ends at 39224 + 67 = 39291 (exclusive). The item starting at 39292 is
 * docker_compose_configuration_delete_body, not docker_compose_configuration; the same holds in
 * the unqualified file at 41200 + 71 = 41271 and 41272.
 */
internal val Res.string.docker_compose_command_output_title: StringResource by lazy {
      StringResource("string:docker_compose_command_output_title", "docker_compose_command_output_title", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 39224, 67),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 41200, 71),
      ))
}

/**
 * The base docker_compose_configuration key is stored after all its docker_compose_configuration_*
 * variants in this file, at 40347 = 40289 + 57 + 1 and 42403 = 42345 + 57 + 1.
 */
internal val Res.string.docker_compose_configuration: StringResource by lazy {
      StringResource("string:docker_compose_configuration", "docker_compose_configuration", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 40347, 52),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 42403, 56),
      ))
}

internal val Res.string.docker_compose_configuration_delete: StringResource by lazy {
      StringResource("string:docker_compose_configuration_delete", "docker_compose_configuration_delete", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 39642, 59),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 41638, 63),
      ))
}

/**
 * At 136 and 148 bytes, this is among the longest entries. The zh-CN text spans 39292 to 39427 and
 * the unqualified text 41272 to 41419.
 */
internal val Res.string.docker_compose_configuration_delete_body: StringResource by lazy {
      StringResource("string:docker_compose_configuration_delete_body", "docker_compose_configuration_delete_body", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 39292, 136),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 41272, 148),
      ))
}

internal val Res.string.docker_compose_configuration_delete_failed: StringResource by lazy {
      StringResource("string:docker_compose_configuration_delete_failed", "docker_compose_configuration_delete_failed", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 39429, 134),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 41421, 138),
      ))
}

internal val Res.string.docker_compose_configuration_delete_title: StringResource by lazy {
      StringResource("string:docker_compose_configuration_delete_title", "docker_compose_configuration_delete_title", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 39564, 77),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 41560, 77),
      ))
}

internal val Res.string.docker_compose_configuration_discard: StringResource by lazy {
      StringResource("string:docker_compose_configuration_discard", "docker_compose_configuration_discard", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 39891, 60),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 41891, 64),
      ))
}

internal val Res.string.docker_compose_configuration_discard_body: StringResource by lazy {
      StringResource("string:docker_compose_configuration_discard_body", "docker_compose_configuration_discard_body", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 39702, 101),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 41702, 105),
      ))
}

internal val Res.string.docker_compose_configuration_discard_title: StringResource by lazy {
      StringResource("string:docker_compose_configuration_discard_title", "docker_compose_configuration_discard_title", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 39804, 86),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 41808, 82),
      ))
}

internal val Res.string.docker_compose_configuration_editor: StringResource by lazy {
      StringResource("string:docker_compose_configuration_editor", "docker_compose_configuration_editor", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 39952, 55),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 41956, 51),
      ))
}

/**
 * zh-CN is 84 bytes and unqualified 104, a 20-byte difference. The ranges end at bytes 40091 and
 * 42111, and docker_compose_configuration_save_failed follows at 40093 and 42113.
 */
internal val Res.string.docker_compose_configuration_load_failed: StringResource by lazy {
      StringResource("string:docker_compose_configuration_load_failed", "docker_compose_configuration_load_failed", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 40008, 84),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 42008, 104),
      ))
}

/**
 * The one-byte step does not hold everywhere. docker_compose_configuration_save_failed ends at
 * 40093 + 132 = 40225, yet this item starts at 40289; in the unqualified file, 42113 + 168 = 42281
 * against 42345. Each offset has to be read from its own ResourceItem rather than computed from a
 * neighbour.
 */
internal val Res.string.docker_compose_configuration_save: StringResource by lazy {
      StringResource("string:docker_compose_configuration_save", "docker_compose_configuration_save", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 40289, 57),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 42345, 57),
      ))
}

/**
 * zh-CN is 132 bytes and unqualified 168, a 36-byte difference, the widest between the two
 * variants of any key in this file.
 */
internal val Res.string.docker_compose_configuration_save_failed: StringResource by lazy {
      StringResource("string:docker_compose_configuration_save_failed", "docker_compose_configuration_save_failed", setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 40093, 132),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 42113, 168),
      ))
}

/**
 * InternalResourceApi is an opt-in marker, so code calling this function compiles only if it opts
 * in to that annotation.
 */
@InternalResourceApi
internal fun _collectCommonMainString5Resources(map: MutableMap<String, StringResource>) {
  // Each put reads a property, which runs its lazy initializer if it has not run yet, so one call
  // builds every StringResource declared above. The keys repeat the property names and match each
  // StringResource's second argument. put replaces any value already stored under the same key and
  // its returned previous value is dropped, so whichever writer stores a key last wins. The map is
  // changed in place and nothing is returned.
  map.put("connections_verify_add", Res.string.connections_verify_add)
  map.put("connections_verify_save", Res.string.connections_verify_save)
  map.put("dashboard_array_title", Res.string.dashboard_array_title)
  map.put("dashboard_cpu_topology_value", Res.string.dashboard_cpu_topology_value)
  map.put("dashboard_memory_title", Res.string.dashboard_memory_title)
  map.put("dashboard_refresh", Res.string.dashboard_refresh)
  map.put("dashboard_title", Res.string.dashboard_title)
  map.put("dashboard_value_dash", Res.string.dashboard_value_dash)
  map.put("dashboard_value_unknown", Res.string.dashboard_value_unknown)
  map.put("docker_action_cancel_button", Res.string.docker_action_cancel_button)
  map.put("docker_action_confirm_button", Res.string.docker_action_confirm_button)
  map.put("docker_action_confirm_pause", Res.string.docker_action_confirm_pause)
  map.put("docker_action_confirm_restart", Res.string.docker_action_confirm_restart)
  map.put("docker_action_confirm_start", Res.string.docker_action_confirm_start)
  map.put("docker_action_confirm_stop", Res.string.docker_action_confirm_stop)
  map.put("docker_action_confirm_title", Res.string.docker_action_confirm_title)
  map.put("docker_action_confirm_unpause", Res.string.docker_action_confirm_unpause)
  map.put("docker_action_confirm_update", Res.string.docker_action_confirm_update)
  map.put("docker_action_edit", Res.string.docker_action_edit)
  map.put("docker_action_in_progress", Res.string.docker_action_in_progress)
  map.put("docker_action_pause", Res.string.docker_action_pause)
  map.put("docker_action_remove", Res.string.docker_action_remove)
  map.put("docker_action_restart", Res.string.docker_action_restart)
  map.put("docker_action_start", Res.string.docker_action_start)
  map.put("docker_action_stop", Res.string.docker_action_stop)
  map.put("docker_action_success", Res.string.docker_action_success)
  map.put("docker_action_unpause", Res.string.docker_action_unpause)
  // The puts follow declaration order, not the order of offsets in the .cvr files. Insertion order
  // has no effect on lookups by key.
  map.put("docker_action_update", Res.string.docker_action_update)
  map.put("docker_action_update_in_progress", Res.string.docker_action_update_in_progress)
  map.put("docker_action_update_progress_message", Res.string.docker_action_update_progress_message)
  map.put("docker_action_view_details", Res.string.docker_action_view_details)
  map.put("docker_active_server", Res.string.docker_active_server)
  map.put("docker_authorize_required", Res.string.docker_authorize_required)
  map.put("docker_autostart_compact_off", Res.string.docker_autostart_compact_off)
  map.put("docker_autostart_compact_on", Res.string.docker_autostart_compact_on)
  map.put("docker_batch_cancel_selection", Res.string.docker_batch_cancel_selection)
  map.put("docker_batch_confirm_all_count", Res.string.docker_batch_confirm_all_count)
  map.put("docker_batch_confirm_button", Res.string.docker_batch_confirm_button)
  map.put("docker_batch_confirm_selected_count", Res.string.docker_batch_confirm_selected_count)
  map.put("docker_batch_confirm_selected_names", Res.string.docker_batch_confirm_selected_names)
  map.put("docker_batch_confirm_title", Res.string.docker_batch_confirm_title)
  map.put("docker_batch_deselect_container", Res.string.docker_batch_deselect_container)
  map.put("docker_batch_dismiss_result", Res.string.docker_batch_dismiss_result)
  map.put("docker_batch_name_separator", Res.string.docker_batch_name_separator)
  map.put("docker_batch_progress_count", Res.string.docker_batch_progress_count)
  map.put("docker_batch_progress_title", Res.string.docker_batch_progress_title)
  map.put("docker_batch_result_noop", Res.string.docker_batch_result_noop)
  map.put("docker_batch_result_remaining", Res.string.docker_batch_result_remaining)
  map.put("docker_batch_result_server_error", Res.string.docker_batch_result_server_error)
  map.put("docker_batch_result_title", Res.string.docker_batch_result_title)
  map.put("docker_batch_result_unknown", Res.string.docker_batch_result_unknown)
  map.put("docker_batch_result_updated", Res.string.docker_batch_result_updated)
  map.put("docker_batch_retry_remaining", Res.string.docker_batch_retry_remaining)
  map.put("docker_batch_select_all", Res.string.docker_batch_select_all)
  map.put("docker_batch_select_container", Res.string.docker_batch_select_container)
  map.put("docker_batch_select_updates", Res.string.docker_batch_select_updates)
  map.put("docker_batch_selection_count", Res.string.docker_batch_selection_count)
  map.put("docker_batch_update_all", Res.string.docker_batch_update_all)
  map.put("docker_batch_update_selected", Res.string.docker_batch_update_selected)
  map.put("docker_compose_action_cancel", Res.string.docker_compose_action_cancel)
  map.put("docker_compose_action_check_updates", Res.string.docker_compose_action_check_updates)
  map.put("docker_compose_action_confirm", Res.string.docker_compose_action_confirm)
  map.put("docker_compose_action_confirm_message", Res.string.docker_compose_action_confirm_message)
  map.put("docker_compose_action_confirm_title", Res.string.docker_compose_action_confirm_title)
  map.put("docker_compose_action_dismiss", Res.string.docker_compose_action_dismiss)
  map.put("docker_compose_action_down", Res.string.docker_compose_action_down)
  map.put("docker_compose_action_failed_body", Res.string.docker_compose_action_failed_body)
  map.put("docker_compose_action_failed_title", Res.string.docker_compose_action_failed_title)
  map.put("docker_compose_action_project_logs", Res.string.docker_compose_action_project_logs)
  map.put("docker_compose_action_pull", Res.string.docker_compose_action_pull)
  map.put("docker_compose_action_recreate", Res.string.docker_compose_action_recreate)
  map.put("docker_compose_action_service_console", Res.string.docker_compose_action_service_console)
  map.put("docker_compose_action_service_logs", Res.string.docker_compose_action_service_logs)
  map.put("docker_compose_action_start", Res.string.docker_compose_action_start)
  map.put("docker_compose_action_stop", Res.string.docker_compose_action_stop)
  map.put("docker_compose_action_update", Res.string.docker_compose_action_update)
  map.put("docker_compose_additional_file", Res.string.docker_compose_additional_file)
  map.put("docker_compose_additional_files", Res.string.docker_compose_additional_files)
  map.put("docker_compose_additional_files_empty", Res.string.docker_compose_additional_files_empty)
  map.put("docker_compose_array_stopped_body", Res.string.docker_compose_array_stopped_body)
  map.put("docker_compose_array_stopped_title", Res.string.docker_compose_array_stopped_title)
  map.put("docker_compose_check_all_updates", Res.string.docker_compose_check_all_updates)
  map.put("docker_compose_collapse_services", Res.string.docker_compose_collapse_services)
  map.put("docker_compose_command_output_close", Res.string.docker_compose_command_output_close)
  map.put("docker_compose_command_output_empty", Res.string.docker_compose_command_output_empty)
  map.put("docker_compose_command_output_error", Res.string.docker_compose_command_output_error)
  map.put("docker_compose_command_output_loading", Res.string.docker_compose_command_output_loading)
  map.put("docker_compose_command_output_title", Res.string.docker_compose_command_output_title)
  // docker_compose_configuration is registered before its variants here, even though its items are
  // stored after them in both files; the keyed map does not depend on that order.
  map.put("docker_compose_configuration", Res.string.docker_compose_configuration)
  map.put("docker_compose_configuration_delete", Res.string.docker_compose_configuration_delete)
  map.put("docker_compose_configuration_delete_body", Res.string.docker_compose_configuration_delete_body)
  map.put("docker_compose_configuration_delete_failed", Res.string.docker_compose_configuration_delete_failed)
  map.put("docker_compose_configuration_delete_title", Res.string.docker_compose_configuration_delete_title)
  map.put("docker_compose_configuration_discard", Res.string.docker_compose_configuration_discard)
  map.put("docker_compose_configuration_discard_body", Res.string.docker_compose_configuration_discard_body)
  map.put("docker_compose_configuration_discard_title", Res.string.docker_compose_configuration_discard_title)
  map.put("docker_compose_configuration_editor", Res.string.docker_compose_configuration_editor)
  map.put("docker_compose_configuration_load_failed", Res.string.docker_compose_configuration_load_failed)
  map.put("docker_compose_configuration_save", Res.string.docker_compose_configuration_save)
  // This is the last registration. A new key needs both a property above and a matching put in
  // this function, since nothing else in this file adds entries to the map.
  map.put("docker_compose_configuration_save_failed", Res.string.docker_compose_configuration_save_failed)
}
