/*
 * Defines lazily built string resource handles. Each handle points into two packed string files:
 * one for the zh-CN locale and one unqualified default. Every property wraps a StringResource
 * whose two ResourceItems each carry a file path, a byte offset and a byte size, so the resource
 * library can choose the item that fits the current language and region and read only that span.
 * _collectCommonMainString15Resources copies every handle into a caller's map under its plain key,
 * and reading each property there forces its lazy build. Most items build their path from the
 * shared MD prefix, while the last three properties spell the whole path out.
 */
package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Path prefix that string templates join to "values-zh-rCN/strings.commonMain.cvr" or
 * "values/strings.commonMain.cvr" to form each item's full path. Changing it moves every item that
 * uses ${MD}. home_search, home_terminal and login_retry at the end repeat this prefix as literal
 * text, so they would not follow such a change.
 */
private const val MD: String = "composeResources/melnoto.composeapp.generated.resources/"

/**
 * by lazy builds the StringResource and its two items on the first read of the property and
 * returns that same instance afterwards; Kotlin's default lazy mode synchronizes that first build
 * across threads. The first constructor argument is "string:" plus the key, and the second is the
 * key that the collector map also uses. The zh-CN span starts at byte 97159 and runs 46 bytes, so
 * 97159 plus 46 is 97205; the next entry begins at 97206, one byte later.
 */
internal val Res.string.home_parity_check_idle: StringResource by lazy {
      StringResource("string:home_parity_check_idle", "home_parity_check_idle", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 97159, 46),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 100795, 54)
      ))
    }

/**
 * Same shape as above, with 57 bytes at 97206 in the zh-CN file and 61 at 100850 in the default
 * file. Default offsets follow their own sequence in the other file: 100795 plus 54 from the entry
 * above gives 100849, and this item starts one byte after that.
 */
internal val Res.string.home_parity_check_running: StringResource by lazy {
      StringResource("string:home_parity_check_running", "home_parity_check_running", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 97206, 57),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 100850, 61)
      ))
    }

/**
 * Each StringResource gets a set of two ResourceItems. One is qualified by LanguageQualifier("zh")
 * together with RegionQualifier("CN"), and the other has an empty qualifier set. The library picks
 * the item whose qualifiers match the environment, and the empty set serves as the fallback for
 * any other locale. The spans here are 47 bytes at 97264 and 51 bytes at 100912.
 */
internal val Res.string.home_plugins_api_module: StringResource by lazy {
      StringResource("string:home_plugins_api_module", "home_plugins_api_module", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 97264, 47),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 100912, 51)
      ))
    }

/**
 * The two locales have their own lengths because each item points at its own span in its own file:
 * 43 bytes in zh-CN against 47 in the default. If either string's stored size changes, every later
 * offset in that file shifts, so the file contents and these numbers must change together. In the
 * default file, 100912 plus 51 is 100963, and this entry starts at 100964.
 */
internal val Res.string.home_plugins_cli_module: StringResource by lazy {
      StringResource("string:home_plugins_cli_module", "home_plugins_cli_module", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 97312, 43),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 100964, 47)
      ))
    }

/**
 * At 86 bytes in zh-CN and 94 in the default file, this is the largest entry of the plugins group.
 * 97356 plus 86 is 97442, and home_plugins_failed begins at 97443.
 */
internal val Res.string.home_plugins_empty: StringResource by lazy {
      StringResource("string:home_plugins_empty", "home_plugins_empty", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 97356, 86),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 101012, 94)
      ))
    }

/**
 * 97443 plus 67 is 97510 in zh-CN, and 101107 plus 71 is 101178 in the default file.
 * home_plugins_loading therefore starts at 97511 and 101179.
 */
internal val Res.string.home_plugins_failed: StringResource by lazy {
      StringResource("string:home_plugins_failed", "home_plugins_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 97443, 67),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 101107, 71)
      ))
    }

/**
 * Both locales give this entry 64 bytes, so equal sizes do occur. 97511 plus 64 is 97575, and
 * home_plugins_title starts at 97576.
 */
internal val Res.string.home_plugins_loading: StringResource by lazy {
      StringResource("string:home_plugins_loading", "home_plugins_loading", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 97511, 64),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 101179, 64)
      ))
    }

/**
 * The shortest plugins entry: 34 bytes at 97576 and 38 at 101244. The zh-CN span ends at 97610,
 * and home_registration_basic follows at 97611.
 */
internal val Res.string.home_plugins_title: StringResource by lazy {
      StringResource("string:home_plugins_title", "home_plugins_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 97576, 34),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 101244, 38)
      ))
    }

/**
 * basic, lifetime, plus, pro, starter and unleashed each have the same byte size in both files
 * (51, 58, 50, 49, 57 and 63). home_registration_unknown is the only registration entry whose
 * sizes differ, with 41 against 45. In zh-CN, 97611 plus 51 is 97662, and lifetime follows at
 * 97663.
 */
internal val Res.string.home_registration_basic: StringResource by lazy {
      StringResource("string:home_registration_basic", "home_registration_basic", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 97611, 51),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 101283, 51)
      ))
    }

/**
 * 97663 plus 58 is 97721, so home_registration_plus starts at 97722. In the default file, 101335
 * plus 58 is 101393, and the next item begins at 101394.
 */
internal val Res.string.home_registration_lifetime: StringResource by lazy {
      StringResource("string:home_registration_lifetime", "home_registration_lifetime", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 97663, 58),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 101335, 58)
      ))
    }

/**
 * 50 bytes in each file. 97722 plus 50 is 97772, which puts home_registration_pro at 97773.
 */
internal val Res.string.home_registration_plus: StringResource by lazy {
      StringResource("string:home_registration_plus", "home_registration_plus", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 97722, 50),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 101394, 50)
      ))
    }

/**
 * 49 bytes in each file. 97773 plus 49 is 97822, and home_registration_starter follows at 97823.
 */
internal val Res.string.home_registration_pro: StringResource by lazy {
      StringResource("string:home_registration_pro", "home_registration_pro", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 97773, 49),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 101445, 49)
      ))
    }

/**
 * 97823 plus 57 is 97880, and home_registration_unknown starts at 97881.
 */
internal val Res.string.home_registration_starter: StringResource by lazy {
      StringResource("string:home_registration_starter", "home_registration_starter", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 97823, 57),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 101495, 57)
      ))
    }

/**
 * Sizes differ here, 41 against 45. 97881 plus 41 is 97922 in zh-CN, and 101553 plus 45 is 101598
 * in the default file, so unleashed begins at 97923 and 101599.
 */
internal val Res.string.home_registration_unknown: StringResource by lazy {
      StringResource("string:home_registration_unknown", "home_registration_unknown", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 97881, 41),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 101553, 45)
      ))
    }

/**
 * 97923 plus 63 is 97986, and the first shortcut entry, home_shortcut_apps, starts at 97987.
 */
internal val Res.string.home_registration_unleashed: StringResource by lazy {
      StringResource("string:home_registration_unleashed", "home_registration_unleashed", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 97923, 63),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 101599, 63)
      ))
    }

/**
 * The shortcut entries start here and run from 97987 to 99038 in the zh-CN file. This one is 34
 * bytes in each file, so home_shortcut_array follows at 98022.
 */
internal val Res.string.home_shortcut_apps: StringResource by lazy {
      StringResource("string:home_shortcut_apps", "home_shortcut_apps", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 97987, 34),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 101663, 34)
      ))
    }

/**
 * 35 bytes in each file. 98022 plus 35 is 98057, and home_shortcut_available starts at 98058.
 */
internal val Res.string.home_shortcut_array: StringResource by lazy {
      StringResource("string:home_shortcut_array", "home_shortcut_array", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 98022, 35),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 101698, 35)
      ))
    }

/**
 * 51 bytes in zh-CN against 55 in the default. 98058 plus 51 is 98109, and 101734 plus 55 is
 * 101789, so home_shortcut_cache sits at 98110 and 101790.
 */
internal val Res.string.home_shortcut_available: StringResource by lazy {
      StringResource("string:home_shortcut_available", "home_shortcut_available", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 98058, 51),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 101734, 55)
      ))
    }

/**
 * 39 bytes in zh-CN and 43 in the default. 98110 plus 39 is 98149, and home_shortcut_disks follows
 * at 98150.
 */
internal val Res.string.home_shortcut_cache: StringResource by lazy {
      StringResource("string:home_shortcut_cache", "home_shortcut_cache", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 98110, 39),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 101790, 43)
      ))
    }

/**
 * 98150 plus 35 is 98185, and home_shortcut_docker starts at 98186.
 */
internal val Res.string.home_shortcut_disks: StringResource by lazy {
      StringResource("string:home_shortcut_disks", "home_shortcut_disks", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 98150, 35),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 101834, 35)
      ))
    }

/**
 * 36 bytes in each file. 98186 plus 36 is 98222, which puts home_shortcut_edit_hint at 98223.
 */
internal val Res.string.home_shortcut_docker: StringResource by lazy {
      StringResource("string:home_shortcut_docker", "home_shortcut_docker", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 98186, 36),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 101870, 36)
      ))
    }

/**
 * The largest gap between locales in this group: 55 bytes in zh-CN against 71 in the default.
 * 101907 plus 71 is 101978, so the default span of home_shortcut_edit_title starts at 101979.
 */
internal val Res.string.home_shortcut_edit_hint: StringResource by lazy {
      StringResource("string:home_shortcut_edit_hint", "home_shortcut_edit_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 98223, 55),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 101907, 71)
      ))
    }

/**
 * The zh-CN span is the longer one here, 56 against 52, so neither locale is always the larger.
 * 98279 plus 56 is 98335, and 101979 plus 52 is 102031, so home_shortcut_empty starts at 98336 and
 * 102032.
 */
internal val Res.string.home_shortcut_edit_title: StringResource by lazy {
      StringResource("string:home_shortcut_edit_title", "home_shortcut_edit_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 98279, 56),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 101979, 52)
      ))
    }

/**
 * 35 bytes in each file. 98336 plus 35 is 98371, and home_shortcut_favorites follows at 98372.
 */
internal val Res.string.home_shortcut_empty: StringResource by lazy {
      StringResource("string:home_shortcut_empty", "home_shortcut_empty", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 98336, 35),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 102032, 35)
      ))
    }

/**
 * 98372 plus 39 is 98411, and home_shortcut_file_manager begins at 98412.
 */
internal val Res.string.home_shortcut_favorites: StringResource by lazy {
      StringResource("string:home_shortcut_favorites", "home_shortcut_favorites", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 98372, 39),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 102068, 43)
      ))
    }

/**
 * 50 bytes in both locales. 98412 plus 50 is 98462, so home_shortcut_file_transfers starts at
 * 98463.
 */
internal val Res.string.home_shortcut_file_manager: StringResource by lazy {
      StringResource("string:home_shortcut_file_manager", "home_shortcut_file_manager", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 98412, 50),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 102112, 50)
      ))
    }

/**
 * 52 bytes in zh-CN against 48 in the default. 98463 plus 52 is 98515, and 102163 plus 48 is
 * 102211, so home_shortcut_mainboard follows at 98516 and 102212.
 */
internal val Res.string.home_shortcut_file_transfers: StringResource by lazy {
      StringResource("string:home_shortcut_file_transfers", "home_shortcut_file_transfers", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 98463, 52),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 102163, 48)
      ))
    }

/**
 * 98516 plus 39 is 98555, and home_shortcut_more starts at 98556.
 */
internal val Res.string.home_shortcut_mainboard: StringResource by lazy {
      StringResource("string:home_shortcut_mainboard", "home_shortcut_mainboard", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 98516, 39),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 102212, 43)
      ))
    }

/**
 * 34 bytes in each file. 98556 plus 34 is 98590, and home_shortcut_network begins at 98591.
 */
internal val Res.string.home_shortcut_more: StringResource by lazy {
      StringResource("string:home_shortcut_more", "home_shortcut_more", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 98556, 34),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 102256, 34)
      ))
    }

/**
 * 98591 plus 37 is 98628, so home_shortcut_notifications starts at 98629.
 */
internal val Res.string.home_shortcut_network: StringResource by lazy {
      StringResource("string:home_shortcut_network", "home_shortcut_network", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 98591, 37),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 102291, 41)
      ))
    }

/**
 * 43 bytes in both files. 98629 plus 43 is 98672, and home_shortcut_plugins follows at 98673.
 */
internal val Res.string.home_shortcut_notifications: StringResource by lazy {
      StringResource("string:home_shortcut_notifications", "home_shortcut_notifications", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 98629, 43),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 102333, 43)
      ))
    }

/**
 * 98673 plus 37 is 98710, and home_shortcut_restore_default starts at 98711.
 */
internal val Res.string.home_shortcut_plugins: StringResource by lazy {
      StringResource("string:home_shortcut_plugins", "home_shortcut_plugins", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 98673, 37),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 102377, 41)
      ))
    }

/**
 * 53 bytes in zh-CN and 61 in the default. 98711 plus 53 is 98764, and 102419 plus 61 is 102480,
 * so home_shortcut_settings sits at 98765 and 102481.
 */
internal val Res.string.home_shortcut_restore_default: StringResource by lazy {
      StringResource("string:home_shortcut_restore_default", "home_shortcut_restore_default", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 98711, 53),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 102419, 61)
      ))
    }

/**
 * 98765 plus 38 is 98803, so home_shortcut_shares starts at 98804.
 */
internal val Res.string.home_shortcut_settings: StringResource by lazy {
      StringResource("string:home_shortcut_settings", "home_shortcut_settings", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 98765, 38),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 102481, 42)
      ))
    }

/**
 * 36 bytes in each file. 98804 plus 36 is 98840, and home_shortcut_system_log follows at 98841.
 */
internal val Res.string.home_shortcut_shares: StringResource by lazy {
      StringResource("string:home_shortcut_shares", "home_shortcut_shares", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 98804, 36),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 102524, 36)
      ))
    }

/**
 * 48 bytes in both files. 98841 plus 48 is 98889, and home_shortcut_terminal starts at 98890.
 */
internal val Res.string.home_shortcut_system_log: StringResource by lazy {
      StringResource("string:home_shortcut_system_log", "home_shortcut_system_log", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 98841, 48),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 102561, 48)
      ))
    }

/**
 * 98890 plus 38 is 98928, so home_shortcut_tools begins at 98929.
 */
internal val Res.string.home_shortcut_terminal: StringResource by lazy {
      StringResource("string:home_shortcut_terminal", "home_shortcut_terminal", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 98890, 38),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 102610, 42)
      ))
    }

/**
 * 98929 plus 35 is 98964, and home_shortcut_users starts at 98965.
 */
internal val Res.string.home_shortcut_tools: StringResource by lazy {
      StringResource("string:home_shortcut_tools", "home_shortcut_tools", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 98929, 35),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 102653, 35)
      ))
    }

/**
 * 98965 plus 35 is 99000, so home_shortcut_vms follows at 99001.
 */
internal val Res.string.home_shortcut_users: StringResource by lazy {
      StringResource("string:home_shortcut_users", "home_shortcut_users", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 98965, 35),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 102689, 35)
      ))
    }

/**
 * The last shortcut entry, with 37 bytes in zh-CN against 49 in the default. 99001 plus 37 is
 * 99038, and 102725 plus 49 is 102774, so home_system_log_content_empty starts at 99039 and
 * 102775.
 */
internal val Res.string.home_shortcut_vms: StringResource by lazy {
      StringResource("string:home_shortcut_vms", "home_shortcut_vms", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 99001, 37),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 102725, 49)
      ))
    }

/**
 * The system log entries start here and run in zh-CN from 99039 to 100349. This one has 69 bytes
 * in both files, and 99039 plus 69 is 99108.
 */
internal val Res.string.home_system_log_content_empty: StringResource by lazy {
      StringResource("string:home_system_log_content_empty", "home_system_log_content_empty", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 99039, 69),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 102775, 69)
      ))
    }

/**
 * 82 bytes in zh-CN against 90 in the default. 99109 plus 82 is 99191, and 102845 plus 90 is
 * 102935, so home_system_log_content_loading starts at 99192 and 102936.
 */
internal val Res.string.home_system_log_content_failed: StringResource by lazy {
      StringResource("string:home_system_log_content_failed", "home_system_log_content_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 99109, 82),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 102845, 90)
      ))
    }

/**
 * 71 bytes in zh-CN and 67 in the default. 99192 plus 71 is 99263, and home_system_log_file_label
 * follows at 99264.
 */
internal val Res.string.home_system_log_content_loading: StringResource by lazy {
      StringResource("string:home_system_log_content_loading", "home_system_log_content_loading", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 99192, 71),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 102936, 67)
      ))
    }

/**
 * 99264 plus 50 is 99314, so home_system_log_file_unselected starts at 99315.
 */
internal val Res.string.home_system_log_file_label: StringResource by lazy {
      StringResource("string:home_system_log_file_label", "home_system_log_file_label", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 99264, 50),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 103004, 46)
      ))
    }

/**
 * 99315 plus 67 is 99382, and home_system_log_filter_all begins at 99383.
 */
internal val Res.string.home_system_log_file_unselected: StringResource by lazy {
      StringResource("string:home_system_log_file_unselected", "home_system_log_file_unselected", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 99315, 67),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 103051, 63)
      ))
    }

/**
 * 42 bytes in zh-CN and 38 in the default. 99383 plus 42 is 99425, and
 * home_system_log_filter_array starts at 99426.
 */
internal val Res.string.home_system_log_filter_all: StringResource by lazy {
      StringResource("string:home_system_log_filter_all", "home_system_log_filter_all", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 99383, 42),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 103115, 38)
      ))
    }

/**
 * 99426 plus 44 is 99470, so home_system_log_filter_empty follows at 99471.
 */
internal val Res.string.home_system_log_filter_array: StringResource by lazy {
      StringResource("string:home_system_log_filter_array", "home_system_log_filter_array", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 99426, 44),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 103154, 44)
      ))
    }

/**
 * 84 bytes in zh-CN against 88 in the default. 103199 plus 88 is 103287, so the default span of
 * home_system_log_filter_error starts at 103288.
 */
internal val Res.string.home_system_log_filter_empty: StringResource by lazy {
      StringResource("string:home_system_log_filter_empty", "home_system_log_filter_empty", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 99471, 84),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 103199, 88)
      ))
    }

/**
 * error, login, system and text each have equal sizes in both files (44, 44, 45 and 43). The zh-CN
 * chain runs 99556 plus 44 to 99600, then login at 99601.
 */
internal val Res.string.home_system_log_filter_error: StringResource by lazy {
      StringResource("string:home_system_log_filter_error", "home_system_log_filter_error", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 99556, 44),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 103288, 44)
      ))
    }

/**
 * 99601 plus 44 is 99645, and home_system_log_filter_system starts at 99646.
 */
internal val Res.string.home_system_log_filter_login: StringResource by lazy {
      StringResource("string:home_system_log_filter_login", "home_system_log_filter_login", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 99601, 44),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 103333, 44)
      ))
    }

/**
 * 99646 plus 45 is 99691, so home_system_log_filter_text follows at 99692.
 */
internal val Res.string.home_system_log_filter_system: StringResource by lazy {
      StringResource("string:home_system_log_filter_system", "home_system_log_filter_system", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 99646, 45),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 103378, 45)
      ))
    }

/**
 * 99692 plus 43 is 99735, and home_system_log_filter_warning starts at 99736.
 */
internal val Res.string.home_system_log_filter_text: StringResource by lazy {
      StringResource("string:home_system_log_filter_text", "home_system_log_filter_text", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 99692, 43),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 103424, 43)
      ))
    }

/**
 * 46 bytes in zh-CN against 50 in the default. 99736 plus 46 is 99782, so
 * home_system_log_line_limit_label begins at 99783.
 */
internal val Res.string.home_system_log_filter_warning: StringResource by lazy {
      StringResource("string:home_system_log_filter_warning", "home_system_log_filter_warning", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 99736, 46),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 103468, 50)
      ))
    }

/**
 * 56 bytes in zh-CN and 48 in the default. 99783 plus 56 is 99839, and 103519 plus 48 is 103567,
 * so the next item sits at 99840 and 103568.
 */
internal val Res.string.home_system_log_line_limit_label: StringResource by lazy {
      StringResource("string:home_system_log_line_limit_label", "home_system_log_line_limit_label", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 99783, 56),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 103519, 48)
      ))
    }

/**
 * 60 bytes in zh-CN against 56 in the default. 99840 plus 60 is 99900, and home_system_log_lines
 * starts at 99901.
 */
internal val Res.string.home_system_log_line_limit_value: StringResource by lazy {
      StringResource("string:home_system_log_line_limit_value", "home_system_log_line_limit_value", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 99840, 60),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 103568, 56)
      ))
    }

/**
 * 45 bytes in each file. 99901 plus 45 is 99946, so home_system_log_loaded_summary follows at
 * 99947.
 */
internal val Res.string.home_system_log_lines: StringResource by lazy {
      StringResource("string:home_system_log_lines", "home_system_log_lines", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 99901, 45),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 103625, 45)
      ))
    }

/**
 * 82 bytes in zh-CN and 74 in the default. 99947 plus 82 is 100029, and 103671 plus 74 is 103745,
 * so home_system_log_size starts at 100030 and 103746.
 */
internal val Res.string.home_system_log_loaded_summary: StringResource by lazy {
      StringResource("string:home_system_log_loaded_summary", "home_system_log_loaded_summary", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 99947, 82),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 103671, 74)
      ))
    }

/**
 * 36 bytes in both files. 100030 plus 36 is 100066, and home_system_logs_empty begins at 100067.
 */
internal val Res.string.home_system_log_size: StringResource by lazy {
      StringResource("string:home_system_log_size", "home_system_log_size", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 100030, 36),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 103746, 36)
      ))
    }

/**
 * The largest home entry in zh-CN, at 102 bytes against 98 in the default. 100067 plus 102 is
 * 100169, and home_system_logs_failed starts at 100170.
 */
internal val Res.string.home_system_logs_empty: StringResource by lazy {
      StringResource("string:home_system_logs_empty", "home_system_logs_empty", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 100067, 102),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 103783, 98)
      ))
    }

/**
 * 67 bytes in each file. 100170 plus 67 is 100237, so home_system_logs_loading follows at 100238.
 */
internal val Res.string.home_system_logs_failed: StringResource by lazy {
      StringResource("string:home_system_logs_failed", "home_system_logs_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 100170, 67),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 103882, 67)
      ))
    }

/**
 * 64 bytes in zh-CN against 56 in the default. 100238 plus 64 is 100302, and
 * home_system_logs_title starts at 100303.
 */
internal val Res.string.home_system_logs_loading: StringResource by lazy {
      StringResource("string:home_system_logs_loading", "home_system_logs_loading", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 100238, 64),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 103950, 56)
      ))
    }

/**
 * 100303 plus 46 is 100349, and nav_array follows at 100350. In the default file, 104007 plus 46
 * is 104053, and nav_array begins at 104054.
 */
internal val Res.string.home_system_logs_title: StringResource by lazy {
      StringResource("string:home_system_logs_title", "home_system_logs_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 100303, 46),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 104007, 46)
      ))
    }

/**
 * The nav entries are small, between 19 and 33 bytes. This one is 25 bytes in both files, and
 * 100350 plus 25 is 100375, so nav_docker starts at 100376.
 */
internal val Res.string.nav_array: StringResource by lazy {
      StringResource("string:nav_array", "nav_array", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 100350, 25),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 104054, 25)
      ))
    }

/**
 * 100376 plus 26 is 100402, and nav_home begins at 100403.
 */
internal val Res.string.nav_docker: StringResource by lazy {
      StringResource("string:nav_docker", "nav_docker", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 100376, 26),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 104080, 26)
      ))
    }

/**
 * The shortest zh-CN entry in the nav group, at 24 bytes. 100403 plus 24 is 100427, and
 * nav_notifications starts at 100428.
 */
internal val Res.string.nav_home: StringResource by lazy {
      StringResource("string:nav_home", "nav_home", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 100403, 24),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 104107, 24)
      ))
    }

/**
 * 33 bytes in each file. 100428 plus 33 is 100461, so nav_servers follows at 100462.
 */
internal val Res.string.nav_notifications: StringResource by lazy {
      StringResource("string:nav_notifications", "nav_notifications", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 100428, 33),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 104132, 33)
      ))
    }

/**
 * 100462 plus 31 is 100493, and nav_shares starts at 100494.
 */
internal val Res.string.nav_servers: StringResource by lazy {
      StringResource("string:nav_servers", "nav_servers", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 100462, 31),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 104166, 31)
      ))
    }

/**
 * 100494 plus 26 is 100520, and nav_vms begins at 100521.
 */
internal val Res.string.nav_shares: StringResource by lazy {
      StringResource("string:nav_shares", "nav_shares", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 100494, 26),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 104198, 26)
      ))
    }

/**
 * The smallest default span in this set, 19 bytes against 27 in zh-CN. 100521 plus 27 is 100548,
 * and 104225 plus 19 is 104244. The item that follows in both files is
 * notifications_action_archive_all, at 100549 and 104245, which is declared two properties further
 * down rather than next.
 */
internal val Res.string.nav_vms: StringResource by lazy {
      StringResource("string:nav_vms", "nav_vms", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 100521, 27),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 104225, 19)
      ))
    }

/**
 * Offsets in this group do not follow declaration order. archive_all (100549 plus 56 is 100605)
 * and archive_selected (100606 plus 61 is 100667) come first in the zh-CN file, and this entry
 * comes after them at 100668. The default file keeps the same order: 104302 plus 69 is 104371, and
 * this entry sits at 104372.
 */
internal val Res.string.notifications_action_archive: StringResource by lazy {
      StringResource("string:notifications_action_archive", "notifications_action_archive", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 100668, 44),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 104372, 48)
      ))
    }

/**
 * Declared after notifications_action_archive, but stored first in both files, at 100549 and
 * 104245.
 */
internal val Res.string.notifications_action_archive_all: StringResource by lazy {
      StringResource("string:notifications_action_archive_all", "notifications_action_archive_all", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 100549, 56),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 104245, 56)
      ))
    }

/**
 * 61 bytes in zh-CN against 69 in the default. Its zh-CN span ends at 100667, right before the
 * plain archive entry.
 */
internal val Res.string.notifications_action_archive_selected: StringResource by lazy {
      StringResource("string:notifications_action_archive_selected", "notifications_action_archive_selected", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 100606, 61),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 104302, 69)
      ))
    }

/**
 * The same reordering as the archive group. 100668 plus 44 is 100712, so delete_all starts at
 * 100713. delete_all plus 55 gives 100768, delete_selected runs from 100769 for 60 bytes to
 * 100829, and this entry sits at 100830.
 */
internal val Res.string.notifications_action_delete: StringResource by lazy {
      StringResource("string:notifications_action_delete", "notifications_action_delete", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 100830, 43),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 104542, 43)
      ))
    }

/**
 * Stored before notifications_action_delete. 100713 plus 55 is 100768, and delete_selected starts
 * at 100769.
 */
internal val Res.string.notifications_action_delete_all: StringResource by lazy {
      StringResource("string:notifications_action_delete_all", "notifications_action_delete_all", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 100713, 55),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 104421, 55)
      ))
    }

internal val Res.string.notifications_action_delete_selected: StringResource by lazy {
      StringResource("string:notifications_action_delete_selected", "notifications_action_delete_selected", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 100769, 60),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 104477, 64)
      ))
    }

/**
 * 56 bytes in both files. 100830 plus 43 from the delete entry is 100873, so this starts at
 * 100874, and 100874 plus 56 is 100930, which puts restore_all at 100931.
 */
internal val Res.string.notifications_action_in_progress: StringResource by lazy {
      StringResource("string:notifications_action_in_progress", "notifications_action_in_progress", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 100874, 56),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 104586, 56)
      ))
    }

/**
 * Stored after restore_all and restore_selected. 100931 plus 56 is 100987, and 100988 plus 61 is
 * 101049, so this entry begins at 101050. In the default file, 104700 plus 69 is 104769, and this
 * entry sits at 104770.
 */
internal val Res.string.notifications_action_restore: StringResource by lazy {
      StringResource("string:notifications_action_restore", "notifications_action_restore", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 101050, 52),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 104770, 56)
      ))
    }

internal val Res.string.notifications_action_restore_all: StringResource by lazy {
      StringResource("string:notifications_action_restore_all", "notifications_action_restore_all", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 100931, 56),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 104643, 56)
      ))
    }

internal val Res.string.notifications_action_restore_selected: StringResource by lazy {
      StringResource("string:notifications_action_restore_selected", "notifications_action_restore_selected", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 100988, 61),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 104700, 69)
      ))
    }

/**
 * The "_many" variant comes first in storage. 101050 plus 52 is 101102, so the variant starts at
 * 101103, and 101103 plus 85 is 101188, which places this entry at 101189.
 */
internal val Res.string.notifications_action_success_archive: StringResource by lazy {
      StringResource("string:notifications_action_success_archive", "notifications_action_success_archive", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 101189, 68),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 104917, 64)
      ))
    }

/**
 * Declared after success_archive but stored before it, at 101103 in zh-CN and 104827 in the
 * default file.
 */
internal val Res.string.notifications_action_success_archive_many: StringResource by lazy {
      StringResource("string:notifications_action_success_archive_many", "notifications_action_success_archive_many", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 101103, 85),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 104827, 89)
      ))
    }

/**
 * 75 bytes in zh-CN against 63 in the default. 101189 plus 68 is 101257, so delete_many starts at
 * 101258, and 101258 plus 84 is 101342, which puts this entry at 101343.
 */
internal val Res.string.notifications_action_success_delete: StringResource by lazy {
      StringResource("string:notifications_action_success_delete", "notifications_action_success_delete", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 101343, 75),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 105067, 63)
      ))
    }

internal val Res.string.notifications_action_success_delete_many: StringResource by lazy {
      StringResource("string:notifications_action_success_delete_many", "notifications_action_success_delete_many", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 101258, 84),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 104982, 84)
      ))
    }

/**
 * 92 bytes in zh-CN and 76 in the default. 101343 plus 75 is 101418, so restore_many starts at
 * 101419, and 101419 plus 101 is 101520, which places this entry at 101521.
 */
internal val Res.string.notifications_action_success_restore: StringResource by lazy {
      StringResource("string:notifications_action_success_restore", "notifications_action_success_restore", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 101521, 92),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 105233, 76)
      ))
    }

/**
 * Equal sizes in both locales, 101 bytes at 101419 and at 105131, the largest equal pair in this
 * set.
 */
internal val Res.string.notifications_action_success_restore_many: StringResource by lazy {
      StringResource("string:notifications_action_success_restore_many", "notifications_action_success_restore_many", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 101419, 101),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 105131, 101)
      ))
    }

/**
 * 101521 plus 92 is 101613, so this entry begins at 101614. At 116 bytes in zh-CN and 128 in the
 * default, it is among the longest strings here.
 */
internal val Res.string.notifications_authorize_required: StringResource by lazy {
      StringResource("string:notifications_authorize_required", "notifications_authorize_required", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 101614, 116),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 105310, 128)
      ))
    }

/**
 * 101614 plus 116 is 101730, so this entry starts at 101731. Its 45 bytes end at 101775, and the
 * next item begins at 101777.
 */
internal val Res.string.notifications_clear_selection: StringResource by lazy {
      StringResource("string:notifications_clear_selection", "notifications_clear_selection", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 101731, 45),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 105439, 45)
      ))
    }

/**
 * The largest default entry in this set, at 144 bytes, against 120 in zh-CN. 105485 plus 144 is
 * 105629, and confirm_selected follows at 105630.
 */
internal val Res.string.notifications_delete_confirm_all: StringResource by lazy {
      StringResource("string:notifications_delete_confirm_all", "notifications_delete_confirm_all", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 101777, 120),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 105485, 144)
      ))
    }

/**
 * 101777 plus 120 is 101897, so this entry starts at 101898. It takes 117 bytes in zh-CN and 141
 * in the default.
 */
internal val Res.string.notifications_delete_confirm_selected: StringResource by lazy {
      StringResource("string:notifications_delete_confirm_selected", "notifications_delete_confirm_selected", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 101898, 117),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 105630, 141)
      ))
    }

/**
 * 101898 plus 117 is 102015, so this entry begins at 102016, with 99 bytes in zh-CN against 111 in
 * the default.
 */
internal val Res.string.notifications_delete_confirm_single: StringResource by lazy {
      StringResource("string:notifications_delete_confirm_single", "notifications_delete_confirm_single", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 102016, 99),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 105772, 111)
      ))
    }

/**
 * 102016 plus 99 is 102115, so this entry starts at 102116. 105772 plus 111 is 105883 in the
 * default file, and this entry sits at 105884.
 */
internal val Res.string.notifications_delete_confirm_title: StringResource by lazy {
      StringResource("string:notifications_delete_confirm_title", "notifications_delete_confirm_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 102116, 70),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 105884, 86)
      ))
    }

/**
 * 102116 plus 70 is 102186, so this entry begins at 102187, with 100 bytes in zh-CN and 120 in the
 * default.
 */
internal val Res.string.notifications_empty_body: StringResource by lazy {
      StringResource("string:notifications_empty_body", "notifications_empty_body", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 102187, 100),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 105971, 120)
      ))
    }

/**
 * 102187 plus 100 is 102287, so this entry starts at 102288. 80 plus 102288 is 102368, and
 * notifications_filter_all_types follows at 102369.
 */
internal val Res.string.notifications_empty_list: StringResource by lazy {
      StringResource("string:notifications_empty_list", "notifications_empty_list", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 102288, 80),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 106092, 92)
      ))
    }

/**
 * 54 bytes in zh-CN against 50 in the default. 102369 plus 54 is 102423, and the importance
 * entries start at 102424.
 */
internal val Res.string.notifications_filter_all_types: StringResource by lazy {
      StringResource("string:notifications_filter_all_types", "notifications_filter_all_types", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 102369, 54),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 106185, 50)
      ))
    }

/**
 * alert and normal have equal sizes in both files, 46 and 47, while warning has 48 against 52.
 * 102424 plus 46 is 102470, and normal starts at 102471.
 */
internal val Res.string.notifications_importance_alert: StringResource by lazy {
      StringResource("string:notifications_importance_alert", "notifications_importance_alert", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 102424, 46),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 106236, 46)
      ))
    }

internal val Res.string.notifications_importance_normal: StringResource by lazy {
      StringResource("string:notifications_importance_normal", "notifications_importance_normal", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 102471, 47),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 106283, 47)
      ))
    }

/**
 * 102471 plus 47 is 102518, so this entry starts at 102519. 102519 plus 48 is 102567, and
 * notifications_item_no_description follows at 102568.
 */
internal val Res.string.notifications_importance_warning: StringResource by lazy {
      StringResource("string:notifications_importance_warning", "notifications_importance_warning", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 102519, 48),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 106331, 52)
      ))
    }

/**
 * 73 bytes in zh-CN and 81 in the default. 102568 plus 73 is 102641, and 106384 plus 81 is 106465,
 * so the next item sits at 102642 and 106466.
 */
internal val Res.string.notifications_item_no_description: StringResource by lazy {
      StringResource("string:notifications_item_no_description", "notifications_item_no_description", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 102568, 73),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 106384, 81)
      ))
    }

/**
 * 55 bytes in each file. 102642 plus 55 is 102697, and notifications_item_untitled starts at
 * 102698.
 */
internal val Res.string.notifications_item_unknown_time: StringResource by lazy {
      StringResource("string:notifications_item_unknown_time", "notifications_item_unknown_time", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 102642, 55),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 106466, 55)
      ))
    }

/**
 * The last entry of this contiguous block. 102698 plus 55 is 102753 in zh-CN, and 106522 plus 63
 * is 106585 in the default file. Only the three properties after the collector function lie beyond
 * this, at much higher offsets.
 */
internal val Res.string.notifications_item_untitled: StringResource by lazy {
      StringResource("string:notifications_item_untitled", "notifications_item_untitled", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 102698, 55),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 106522, 63)
      ))
    }

/**
 * Fills the caller's map with 103 entries, one per StringResource declared in this file, keyed by
 * the plain resource name. Reading each property inside put triggers its lazy build, so one call
 * constructs every handle here. MutableMap.put replaces any value already stored under the same
 * key. The InternalResourceApi marker makes callers opt in to that annotation before calling this
 * function.
 */
@InternalResourceApi
public fun _collectCommonMainString15Resources(map: MutableMap<String, StringResource>) {
  // Each key string matches the second StringResource argument of its property. A lookup of
  // "home_parity_check_idle" in the filled map returns the same instance that
  // Res.string.home_parity_check_idle returns.
  map.put("home_parity_check_idle", Res.string.home_parity_check_idle)
  map.put("home_parity_check_running", Res.string.home_parity_check_running)
  map.put("home_plugins_api_module", Res.string.home_plugins_api_module)
  map.put("home_plugins_cli_module", Res.string.home_plugins_cli_module)
  map.put("home_plugins_empty", Res.string.home_plugins_empty)
  map.put("home_plugins_failed", Res.string.home_plugins_failed)
  map.put("home_plugins_loading", Res.string.home_plugins_loading)
  map.put("home_plugins_title", Res.string.home_plugins_title)
  map.put("home_registration_basic", Res.string.home_registration_basic)
  map.put("home_registration_lifetime", Res.string.home_registration_lifetime)
  map.put("home_registration_plus", Res.string.home_registration_plus)
  map.put("home_registration_pro", Res.string.home_registration_pro)
  map.put("home_registration_starter", Res.string.home_registration_starter)
  map.put("home_registration_unknown", Res.string.home_registration_unknown)
  map.put("home_registration_unleashed", Res.string.home_registration_unleashed)
  map.put("home_shortcut_apps", Res.string.home_shortcut_apps)
  map.put("home_shortcut_array", Res.string.home_shortcut_array)
  map.put("home_shortcut_available", Res.string.home_shortcut_available)
  map.put("home_shortcut_cache", Res.string.home_shortcut_cache)
  map.put("home_shortcut_disks", Res.string.home_shortcut_disks)
  map.put("home_shortcut_docker", Res.string.home_shortcut_docker)
  map.put("home_shortcut_edit_hint", Res.string.home_shortcut_edit_hint)
  map.put("home_shortcut_edit_title", Res.string.home_shortcut_edit_title)
  map.put("home_shortcut_empty", Res.string.home_shortcut_empty)
  map.put("home_shortcut_favorites", Res.string.home_shortcut_favorites)
  map.put("home_shortcut_file_manager", Res.string.home_shortcut_file_manager)
  map.put("home_shortcut_file_transfers", Res.string.home_shortcut_file_transfers)
  map.put("home_shortcut_mainboard", Res.string.home_shortcut_mainboard)
  map.put("home_shortcut_more", Res.string.home_shortcut_more)
  map.put("home_shortcut_network", Res.string.home_shortcut_network)
  map.put("home_shortcut_notifications", Res.string.home_shortcut_notifications)
  map.put("home_shortcut_plugins", Res.string.home_shortcut_plugins)
  map.put("home_shortcut_restore_default", Res.string.home_shortcut_restore_default)
  map.put("home_shortcut_settings", Res.string.home_shortcut_settings)
  map.put("home_shortcut_shares", Res.string.home_shortcut_shares)
  map.put("home_shortcut_system_log", Res.string.home_shortcut_system_log)
  map.put("home_shortcut_terminal", Res.string.home_shortcut_terminal)
  map.put("home_shortcut_tools", Res.string.home_shortcut_tools)
  map.put("home_shortcut_users", Res.string.home_shortcut_users)
  map.put("home_shortcut_vms", Res.string.home_shortcut_vms)
  map.put("home_system_log_content_empty", Res.string.home_system_log_content_empty)
  map.put("home_system_log_content_failed", Res.string.home_system_log_content_failed)
  map.put("home_system_log_content_loading", Res.string.home_system_log_content_loading)
  map.put("home_system_log_file_label", Res.string.home_system_log_file_label)
  map.put("home_system_log_file_unselected", Res.string.home_system_log_file_unselected)
  map.put("home_system_log_filter_all", Res.string.home_system_log_filter_all)
  map.put("home_system_log_filter_array", Res.string.home_system_log_filter_array)
  map.put("home_system_log_filter_empty", Res.string.home_system_log_filter_empty)
  map.put("home_system_log_filter_error", Res.string.home_system_log_filter_error)
  map.put("home_system_log_filter_login", Res.string.home_system_log_filter_login)
  map.put("home_system_log_filter_system", Res.string.home_system_log_filter_system)
  map.put("home_system_log_filter_text", Res.string.home_system_log_filter_text)
  map.put("home_system_log_filter_warning", Res.string.home_system_log_filter_warning)
  map.put("home_system_log_line_limit_label", Res.string.home_system_log_line_limit_label)
  map.put("home_system_log_line_limit_value", Res.string.home_system_log_line_limit_value)
  map.put("home_system_log_lines", Res.string.home_system_log_lines)
  map.put("home_system_log_loaded_summary", Res.string.home_system_log_loaded_summary)
  map.put("home_system_log_size", Res.string.home_system_log_size)
  map.put("home_system_logs_empty", Res.string.home_system_logs_empty)
  map.put("home_system_logs_failed", Res.string.home_system_logs_failed)
  map.put("home_system_logs_loading", Res.string.home_system_logs_loading)
  map.put("home_system_logs_title", Res.string.home_system_logs_title)
  map.put("nav_array", Res.string.nav_array)
  map.put("nav_docker", Res.string.nav_docker)
  map.put("nav_home", Res.string.nav_home)
  map.put("nav_notifications", Res.string.nav_notifications)
  map.put("nav_servers", Res.string.nav_servers)
  map.put("nav_shares", Res.string.nav_shares)
  map.put("nav_vms", Res.string.nav_vms)
  // This block is inserted in declaration order, so archive comes before archive_all even though
  // their offsets run the other way round. Insertion order has no effect on which bytes each item
  // reads.
  map.put("notifications_action_archive", Res.string.notifications_action_archive)
  map.put("notifications_action_archive_all", Res.string.notifications_action_archive_all)
  map.put("notifications_action_archive_selected", Res.string.notifications_action_archive_selected)
  map.put("notifications_action_delete", Res.string.notifications_action_delete)
  map.put("notifications_action_delete_all", Res.string.notifications_action_delete_all)
  map.put("notifications_action_delete_selected", Res.string.notifications_action_delete_selected)
  map.put("notifications_action_in_progress", Res.string.notifications_action_in_progress)
  map.put("notifications_action_restore", Res.string.notifications_action_restore)
  map.put("notifications_action_restore_all", Res.string.notifications_action_restore_all)
  map.put("notifications_action_restore_selected", Res.string.notifications_action_restore_selected)
  map.put("notifications_action_success_archive", Res.string.notifications_action_success_archive)
  map.put("notifications_action_success_archive_many", Res.string.notifications_action_success_archive_many)
  map.put("notifications_action_success_delete", Res.string.notifications_action_success_delete)
  map.put("notifications_action_success_delete_many", Res.string.notifications_action_success_delete_many)
  map.put("notifications_action_success_restore", Res.string.notifications_action_success_restore)
  map.put("notifications_action_success_restore_many", Res.string.notifications_action_success_restore_many)
  map.put("notifications_authorize_required", Res.string.notifications_authorize_required)
  map.put("notifications_clear_selection", Res.string.notifications_clear_selection)
  map.put("notifications_delete_confirm_all", Res.string.notifications_delete_confirm_all)
  map.put("notifications_delete_confirm_selected", Res.string.notifications_delete_confirm_selected)
  map.put("notifications_delete_confirm_single", Res.string.notifications_delete_confirm_single)
  map.put("notifications_delete_confirm_title", Res.string.notifications_delete_confirm_title)
  map.put("notifications_empty_body", Res.string.notifications_empty_body)
  map.put("notifications_empty_list", Res.string.notifications_empty_list)
  map.put("notifications_filter_all_types", Res.string.notifications_filter_all_types)
  map.put("notifications_importance_alert", Res.string.notifications_importance_alert)
  map.put("notifications_importance_normal", Res.string.notifications_importance_normal)
  map.put("notifications_importance_warning", Res.string.notifications_importance_warning)
  map.put("notifications_item_no_description", Res.string.notifications_item_no_description)
  map.put("notifications_item_unknown_time", Res.string.notifications_item_unknown_time)
  map.put("notifications_item_untitled", Res.string.notifications_item_untitled)
  // These three properties are declared after this function, which Kotlin allows for top-level
  // properties. They are put last, so any value the map already holds under these keys is
  // replaced.
  map.put("home_search", Res.string.home_search)
  map.put("home_terminal", Res.string.home_terminal)
  map.put("login_retry", Res.string.login_retry)
}

/**
 * Written with fully qualified names and a literal path instead of the imports and MD, and with a
 * trailing comma inside setOf, which Kotlin accepts. Its offsets sit far beyond the block above:
 * 166298 for 35 bytes in zh-CN and 172702 for 35 in the default file.
 */
internal val Res.string.home_search: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:home_search", "home_search", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 166298, 35),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 172702, 35),
      ))
}

/**
 * 166298 plus 35 is 166333, so this entry starts at 166334. 172702 plus 35 is 172737, so its
 * default span starts at 172738 and runs 41 bytes.
 */
internal val Res.string.home_terminal: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:home_terminal", "home_terminal", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 166334, 37),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 172738, 41),
      ))
}

/**
 * 166334 plus 37 is 166371, so this entry begins at 166372. 172738 plus 41 is 172779, so its
 * default span starts at 172780. The zh-CN span ends at 166407, and the default span ends at
 * 172819.
 */
internal val Res.string.login_retry: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:login_retry", "login_retry", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 166372, 35),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 172780, 39),
      ))
}
