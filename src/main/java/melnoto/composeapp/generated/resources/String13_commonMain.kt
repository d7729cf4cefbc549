/*
 * Registers one hundred string resources on the generated Res.string accessor. Each one links a
 * key to byte ranges in two compiled string files: one under a zh plus CN qualifier directory and
 * one with no qualifiers. Each extension property builds its StringResource lazily, so nothing is
 * created until the property is first read or until the collector at the end reads them all. Every
 * ResourceItem holds a path built from the shared MD prefix, an offset and a size; the library
 * reads that many bytes at that offset from whichever file it picks. The collector copies every
 * property into a map supplied by the caller, under the same key the property passes to
 * StringResource, so lookup by name and by property give the same object.
 */
package melnoto.composeapp.generated.resources

import kotlin.collections.MutableMap
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Prefix shared by every ResourceItem path below: each path is MD, then a values directory, then
 * the strings.commonMain.cvr file name. Editing it moves all two hundred item paths at once, so it
 * has to name the directory that actually holds the compiled files. Because it is private, only
 * this file's paths depend on it.
 */
private const val MD = "composeResources/melnoto.composeapp.generated.resources/"
/**
 * The first constructor argument is the id, made of the key with a "string:" prefix; the second is
 * the bare key, which the collector also uses as the map key. The zh-CN item spans offsets 84678
 * up to 84798 (84678 + 120), exclusive. The default item spans 88166 up to 88302 (88166 + 136).
 * The default carries an empty qualifier set, so it is the item with no locale requirement when
 * the zh plus CN pair does not match.
 */
internal val Res.string.home_case_model_error_credential: StringResource by lazy {
      StringResource("string:home_case_model_error_credential", "home_case_model_error_credential", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 84678, 120),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 88166, 136)
      ))
    }

/**
 * The zh-CN offset 84799 is one byte past the end of the previous entry (84678 + 120 = 84798). The
 * default offset 88303 is likewise one byte past 88166 + 136. That one-byte step separates every
 * adjacent pair of entries in this file, so offsets and sizes only stay valid if they are
 * regenerated together with the .cvr files.
 */
internal val Res.string.home_case_model_error_generic: StringResource by lazy {
      StringResource("string:home_case_model_error_generic", "home_case_model_error_generic", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 84799, 69),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 88303, 85)
      ))
    }

/**
 * The two sizes differ, 81 bytes for zh-CN against 73 for the default. Sizes are per-file byte
 * counts, so the two localisations of one key need not share a length. The offsets keep the
 * one-byte step: 84869 = 84799 + 69 + 1.
 */
internal val Res.string.home_case_model_error_not_png: StringResource by lazy {
      StringResource("string:home_case_model_error_not_png", "home_case_model_error_not_png", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 84869, 81),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 88389, 73)
      ))
    }

/**
 * Both items are 83 bytes long, which is a coincidence of content and not something the code
 * depends on. The offsets follow their neighbours: 84951 = 84869 + 81 + 1, and 88463 = 88389 + 73
 * + 1.
 */
internal val Res.string.home_case_model_error_too_large: StringResource by lazy {
      StringResource("string:home_case_model_error_too_large", "home_case_model_error_too_large", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 84951, 83),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 88463, 83)
      ))
    }

/**
 * The zh-CN record is 101 bytes from 84951 + 83 + 1 = 85035, and the default is 109 bytes from
 * 88463 + 83 + 1 = 88547. A wrong size here would make the library read into the next key's record
 * or stop short of this one.
 */
internal val Res.string.home_case_model_error_unconfirmed: StringResource by lazy {
      StringResource("string:home_case_model_error_unconfirmed", "home_case_model_error_unconfirmed", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 85035, 101),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 88547, 109)
      ))
    }

/**
 * Here the default record (70 bytes) is shorter than the zh-CN one (78 bytes), the reverse of the
 * previous key. The sizes are independent per file. The zh-CN range is 85137 up to 85215.
 */
internal val Res.string.home_case_model_no_results: StringResource by lazy {
      StringResource("string:home_case_model_no_results", "home_case_model_no_results", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 85137, 78),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 88657, 70)
      ))
    }

/**
 * Kotlin's lazy without arguments uses synchronized initialisation. So even if several threads
 * read this property at once, exactly one StringResource is built and every reader sees that one
 * instance. Both items are 62 bytes long.
 */
internal val Res.string.home_case_model_search: StringResource by lazy {
      StringResource("string:home_case_model_search", "home_case_model_search", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 85216, 62),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 88728, 62)
      ))
    }

/**
 * The set holds two items that differ in qualifiers, offset and size, so a single StringResource
 * carries both localisations. The zh-CN record is 47 bytes from 85279, and the default is 51 bytes
 * from 88791.
 */
internal val Res.string.home_case_model_set: StringResource by lazy {
      StringResource("string:home_case_model_set", "home_case_model_set", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 85279, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 88791, 51)
      ))
    }

/**
 * This is the last home_case_model key in byte order. Its zh-CN range ends at 85327 + 58 = 85385,
 * and the first home_dashboard record starts one byte later at 85386; the default side steps from
 * 88843 + 54 = 88897 to 88898.
 */
internal val Res.string.home_case_model_upload: StringResource by lazy {
      StringResource("string:home_case_model_upload", "home_case_model_upload", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 85327, 58),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 88843, 54)
      ))
    }

/**
 * The first home_dashboard key sits at zh-CN 85386 and default 88898, each 43 bytes long. The
 * property is internal, so the accessor can be used only inside this module.
 */
internal val Res.string.home_dashboard_active_label: StringResource by lazy {
      StringResource("string:home_dashboard_active_label", "home_dashboard_active_label", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 85386, 43),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 88898, 43)
      ))
    }

/**
 * The zh-CN record here is 47 bytes and the default is 43, the reverse of most keys nearby. The
 * offsets are 85386 + 43 + 1 = 85430 and 88898 + 43 + 1 = 88942.
 */
internal val Res.string.home_dashboard_add_card: StringResource by lazy {
      StringResource("string:home_dashboard_add_card", "home_dashboard_add_card", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 85430, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 88942, 43)
      ))
    }

/**
 * Both records are 64 bytes, at 85478 and 88986. These are exactly the previous key's offsets plus
 * 47 + 1 and 43 + 1.
 */
internal val Res.string.home_dashboard_anomaly_count: StringResource by lazy {
      StringResource("string:home_dashboard_anomaly_count", "home_dashboard_anomaly_count", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 85478, 64),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 88986, 64)
      ))
    }

/**
 * The zh-CN record is 45 bytes at 85543 and the default is 49 at 89051. The zh-CN offset checks
 * out as 85478 + 64 + 1.
 */
internal val Res.string.home_dashboard_capacity_label: StringResource by lazy {
      StringResource("string:home_dashboard_capacity_label", "home_dashboard_capacity_label", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 85543, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 89051, 49)
      ))
    }

/**
 * This key opens the home_dashboard_card run. Both records are 52 bytes, at 85589 (85543 + 45 + 1)
 * and 89101 (89051 + 49 + 1).
 */
internal val Res.string.home_dashboard_card_boot: StringResource by lazy {
      StringResource("string:home_dashboard_card_boot", "home_dashboard_card_boot", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 85589, 52),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 89101, 52)
      ))
    }

/**
 * Both records are 40 bytes. The zh-CN record covers 85642 up to 85682, and the default covers
 * 89154 up to 89194.
 */
internal val Res.string.home_dashboard_card_btop: StringResource by lazy {
      StringResource("string:home_dashboard_card_btop", "home_dashboard_card_btop", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 85642, 40),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 89154, 40)
      ))
    }

/**
 * The zh-CN record is 45 bytes at 85683 and the default is 49 at 89195. Each starts one byte after
 * the 40-byte records of the previous key.
 */
internal val Res.string.home_dashboard_card_cache: StringResource by lazy {
      StringResource("string:home_dashboard_card_cache", "home_dashboard_card_cache", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 85683, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 89195, 49)
      ))
    }

/**
 * Both records are 43 bytes. The offsets are 85729 = 85683 + 45 + 1 and 89245 = 89195 + 49 + 1.
 */
internal val Res.string.home_dashboard_card_cpu: StringResource by lazy {
      StringResource("string:home_dashboard_card_cpu", "home_dashboard_card_cpu", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 85729, 43),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 89245, 43)
      ))
    }

/**
 * Both records are 55 bytes, at 85773 and 89289. As with every property here, the StringResource
 * is built on first read and then cached by the lazy delegate for the life of the process.
 */
internal val Res.string.home_dashboard_card_disk_health: StringResource by lazy {
      StringResource("string:home_dashboard_card_disk_health", "home_dashboard_card_disk_health", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 85773, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 89289, 55)
      ))
    }

/**
 * The zh-CN record is 53 bytes and the default is 49. The zh-CN range 85829 up to 85882 ends one
 * byte before the next key's record at 85883.
 */
internal val Res.string.home_dashboard_card_disk_view: StringResource by lazy {
      StringResource("string:home_dashboard_card_disk_view", "home_dashboard_card_disk_view", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 85829, 53),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 89345, 49)
      ))
    }

/**
 * Both records are 40 bytes, at 85883 and 89395. After this key the byte order in the files leaves
 * the declaration order: the gpu_stats record comes before the gpu record.
 */
internal val Res.string.home_dashboard_card_fans: StringResource by lazy {
      StringResource("string:home_dashboard_card_fans", "home_dashboard_card_fans", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 85883, 40),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 89395, 40)
      ))
    }

/**
 * The declarations put this key before gpu_stats, but its records lie after them. Its zh-CN record
 * is at 85978, which is 85924 + 53 + 1, and its default record is at 89494, which is 89436 + 57 +
 * 1. Both are 35 bytes. Offsets therefore cannot be worked out from the order of declarations.
 */
internal val Res.string.home_dashboard_card_gpu: StringResource by lazy {
      StringResource("string:home_dashboard_card_gpu", "home_dashboard_card_gpu", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 85978, 35),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 89494, 35)
      ))
    }

/**
 * Its records come directly after the fans key in both files: 85883 + 40 + 1 = 85924 and 89395 +
 * 40 + 1 = 89436. That places them ahead of the shorter gpu key declared above. The sizes are 53
 * and 57 bytes.
 */
internal val Res.string.home_dashboard_card_gpu_stats: StringResource by lazy {
      StringResource("string:home_dashboard_card_gpu_stats", "home_dashboard_card_gpu_stats", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 85924, 53),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 89436, 57)
      ))
    }

/**
 * Sequential order resumes after the gpu records: 85978 + 35 + 1 = 86014 and 89494 + 35 + 1 =
 * 89530. The sizes are 53 and 57 bytes.
 */
internal val Res.string.home_dashboard_card_llm_stats: StringResource by lazy {
      StringResource("string:home_dashboard_card_llm_stats", "home_dashboard_card_llm_stats", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 86014, 53),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 89530, 57)
      ))
    }

/**
 * The zh-CN record is 58 bytes at 86068 and the default is 54 at 89588, each one byte past the
 * previous key's end.
 */
internal val Res.string.home_dashboard_card_log_viewer: StringResource by lazy {
      StringResource("string:home_dashboard_card_log_viewer", "home_dashboard_card_log_viewer", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 86068, 58),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 89588, 54)
      ))
    }

/**
 * The zh-CN record is 45 bytes at 86127 (86068 + 58 + 1) and the default is 49 at 89643 (89588 +
 * 54 + 1).
 */
internal val Res.string.home_dashboard_card_mainboard: StringResource by lazy {
      StringResource("string:home_dashboard_card_mainboard", "home_dashboard_card_mainboard", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 86127, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 89643, 49)
      ))
    }

/**
 * The zh-CN record is 57 bytes at 86173 and the default is 61 at 89693. The next records in the
 * files belong to network_dashboard, not network.
 */
internal val Res.string.home_dashboard_card_media_streams: StringResource by lazy {
      StringResource("string:home_dashboard_card_media_streams", "home_dashboard_card_media_streams", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 86173, 57),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 89693, 61)
      ))
    }

/**
 * This is declared before network_dashboard but stored after it: 86293 = 86231 + 61 + 1 and 89825
 * = 89755 + 69 + 1. The sizes are 43 and 47 bytes.
 */
internal val Res.string.home_dashboard_card_network: StringResource by lazy {
      StringResource("string:home_dashboard_card_network", "home_dashboard_card_network", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 86293, 43),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 89825, 47)
      ))
    }

/**
 * Its records follow media_streams directly: 86173 + 57 + 1 = 86231 and 89693 + 61 + 1 = 89755.
 * The sizes are 61 and 69 bytes. The network key declared above sits after these bytes.
 */
internal val Res.string.home_dashboard_card_network_dashboard: StringResource by lazy {
      StringResource("string:home_dashboard_card_network_dashboard", "home_dashboard_card_network_dashboard", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 86231, 61),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 89755, 69)
      ))
    }

/**
 * Offsets continue from the network records: 86293 + 43 + 1 = 86337 and 89825 + 47 + 1 = 89873.
 * The zh-CN record is 46 bytes and the default is 54.
 */
internal val Res.string.home_dashboard_card_parity: StringResource by lazy {
      StringResource("string:home_dashboard_card_parity", "home_dashboard_card_parity", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 86337, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 89873, 54)
      ))
    }

/**
 * This is the first of three size keys with identical lengths: 38 bytes in zh-CN and 42 in the
 * default. The zh-CN record is at 86384.
 */
internal val Res.string.home_dashboard_card_size_l: StringResource by lazy {
      StringResource("string:home_dashboard_card_size_l", "home_dashboard_card_size_l", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 86384, 38),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 89928, 42)
      ))
    }

/**
 * It has the same 38 and 42 byte lengths as size_l. The offsets are 86384 + 38 + 1 = 86423 and
 * 89928 + 42 + 1 = 89971.
 */
internal val Res.string.home_dashboard_card_size_m: StringResource by lazy {
      StringResource("string:home_dashboard_card_size_m", "home_dashboard_card_size_m", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 86423, 38),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 89971, 42)
      ))
    }

/**
 * Again 38 and 42 bytes. The default range, 90014 up to 90056, is where the default offsets in
 * this file first pass 90000.
 */
internal val Res.string.home_dashboard_card_size_s: StringResource by lazy {
      StringResource("string:home_dashboard_card_size_s", "home_dashboard_card_size_s", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 86462, 38),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 90014, 42)
      ))
    }

/**
 * The zh-CN record is 63 bytes at 86501 and the default is 67 at 90057. The next records belong to
 * system_files and system_resources, and system comes last.
 */
internal val Res.string.home_dashboard_card_supla_power: StringResource by lazy {
      StringResource("string:home_dashboard_card_supla_power", "home_dashboard_card_supla_power", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 86501, 63),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 90057, 67)
      ))
    }

/**
 * This is declared before its two longer siblings but stored after both: 86691 = 86630 + 60 + 1
 * and 90247 = 90190 + 56 + 1. The sizes are 50 and 58 bytes.
 */
internal val Res.string.home_dashboard_card_system: StringResource by lazy {
      StringResource("string:home_dashboard_card_system", "home_dashboard_card_system", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 86691, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 90247, 58)
      ))
    }

/**
 * Its records follow supla_power directly: 86501 + 63 + 1 = 86565 and 90057 + 67 + 1 = 90125. Both
 * are 64 bytes.
 */
internal val Res.string.home_dashboard_card_system_files: StringResource by lazy {
      StringResource("string:home_dashboard_card_system_files", "home_dashboard_card_system_files", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 86565, 64),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 90125, 64)
      ))
    }

/**
 * The zh-CN record is 60 bytes at 86630 and the default is 56 at 90190. Each lies one byte past
 * system_files and directly before the system key declared above.
 */
internal val Res.string.home_dashboard_card_system_resources: StringResource by lazy {
      StringResource("string:home_dashboard_card_system_resources", "home_dashboard_card_system_resources", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 86630, 60),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 90190, 56)
      ))
    }

/**
 * Sequential order resumes after system: 86691 + 50 + 1 = 86742 and 90247 + 58 + 1 = 90306. Both
 * records are 49 bytes.
 */
internal val Res.string.home_dashboard_card_tailscale: StringResource by lazy {
      StringResource("string:home_dashboard_card_tailscale", "home_dashboard_card_tailscale", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 86742, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 90306, 49)
      ))
    }

/**
 * The zh-CN record is 58 bytes at 86792 and the default is 62 at 90356.
 */
internal val Res.string.home_dashboard_card_unassigned: StringResource by lazy {
      StringResource("string:home_dashboard_card_unassigned", "home_dashboard_card_unassigned", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 86792, 58),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 90356, 62)
      ))
    }

/**
 * The zh-CN record is 79 bytes at 86851 and the default is 71 at 90419. The next bytes hold
 * ups_nut, and ups comes after it.
 */
internal val Res.string.home_dashboard_card_unavailable: StringResource by lazy {
      StringResource("string:home_dashboard_card_unavailable", "home_dashboard_card_unavailable", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 86851, 79),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 90419, 71)
      ))
    }

/**
 * This is declared before ups_nut but stored after it: 86979 = 86931 + 47 + 1 and 90539 = 90491 +
 * 47 + 1. Both records are 35 bytes.
 */
internal val Res.string.home_dashboard_card_ups: StringResource by lazy {
      StringResource("string:home_dashboard_card_ups", "home_dashboard_card_ups", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 86979, 35),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 90539, 35)
      ))
    }

/**
 * Its records follow the unavailable key directly: 86851 + 79 + 1 = 86931 and 90419 + 71 + 1 =
 * 90491. Both are 47 bytes.
 */
internal val Res.string.home_dashboard_card_ups_nut: StringResource by lazy {
      StringResource("string:home_dashboard_card_ups_nut", "home_dashboard_card_ups_nut", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 86931, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 90491, 47)
      ))
    }

/**
 * Order resumes after ups: 86979 + 35 + 1 = 87015 and 90539 + 35 + 1 = 90575. Both records are 56
 * bytes.
 */
internal val Res.string.home_dashboard_card_user_scripts: StringResource by lazy {
      StringResource("string:home_dashboard_card_user_scripts", "home_dashboard_card_user_scripts", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 87015, 56),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 90575, 56)
      ))
    }

/**
 * Both records are 41 bytes, at 87072 and 90632.
 */
internal val Res.string.home_dashboard_card_users: StringResource by lazy {
      StringResource("string:home_dashboard_card_users", "home_dashboard_card_users", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 87072, 41),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 90632, 41)
      ))
    }

/**
 * The zh-CN record is 60 bytes at 87114 and the default is 56 at 90674.
 */
internal val Res.string.home_dashboard_card_vm_resources: StringResource by lazy {
      StringResource("string:home_dashboard_card_vm_resources", "home_dashboard_card_vm_resources", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 87114, 60),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 90674, 56)
      ))
    }

/**
 * Both records are 49 bytes. This is the last home_dashboard_card key, and the zh-CN range ends at
 * 87175 + 49 = 87224.
 */
internal val Res.string.home_dashboard_card_wireguard: StringResource by lazy {
      StringResource("string:home_dashboard_card_wireguard", "home_dashboard_card_wireguard", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 87175, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 90731, 49)
      ))
    }

/**
 * Both records are 44 bytes, at 87225 and 90781. These offsets continue straight on from the card
 * keys with the usual one-byte step.
 */
internal val Res.string.home_dashboard_connected: StringResource by lazy {
      StringResource("string:home_dashboard_connected", "home_dashboard_connected", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 87225, 44),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 90781, 44)
      ))
    }

/**
 * The zh-CN record is 72 bytes at 87270 and the default is 68 at 90826.
 */
internal val Res.string.home_dashboard_cpu_core_distribution: StringResource by lazy {
      StringResource("string:home_dashboard_cpu_core_distribution", "home_dashboard_cpu_core_distribution", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 87270, 72),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 90826, 68)
      ))
    }

/**
 * Both records are 60 bytes, at 87343 (87270 + 72 + 1) and 90895 (90826 + 68 + 1).
 */
internal val Res.string.home_dashboard_cpu_recent_window: StringResource by lazy {
      StringResource("string:home_dashboard_cpu_recent_window", "home_dashboard_cpu_recent_window", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 87343, 60),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 90895, 60)
      ))
    }

/**
 * Both records are 55 bytes, at 87404 and 90956.
 */
internal val Res.string.home_dashboard_cpu_thread_count: StringResource by lazy {
      StringResource("string:home_dashboard_cpu_thread_count", "home_dashboard_cpu_thread_count", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 87404, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 90956, 55)
      ))
    }

/**
 * The zh-CN record is 52 bytes at 87460 and the default is 56 at 91012. The default offsets pass
 * 91000 here.
 */
internal val Res.string.home_dashboard_current_power: StringResource by lazy {
      StringResource("string:home_dashboard_current_power", "home_dashboard_current_power", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 87460, 52),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 91012, 56)
      ))
    }

/**
 * The zh-CN record is 55 bytes at 87513 and the default is 51 at 91069.
 */
internal val Res.string.home_dashboard_device_count: StringResource by lazy {
      StringResource("string:home_dashboard_device_count", "home_dashboard_device_count", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 87513, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 91069, 51)
      ))
    }

/**
 * The zh-CN record is 47 bytes at 87569 and the default is 51 at 91121.
 */
internal val Res.string.home_dashboard_disconnected: StringResource by lazy {
      StringResource("string:home_dashboard_disconnected", "home_dashboard_disconnected", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 87569, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 91121, 51)
      ))
    }

/**
 * The zh-CN record is 94 bytes at 87617 and the default is 78 at 91173. This is one of the larger
 * zh-CN records in this file.
 */
internal val Res.string.home_dashboard_disk_counts: StringResource by lazy {
      StringResource("string:home_dashboard_disk_counts", "home_dashboard_disk_counts", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 87617, 94),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 91173, 78)
      ))
    }

/**
 * Both records are 57 bytes. The offsets are 87617 + 94 + 1 = 87712 and 91173 + 78 + 1 = 91252.
 */
internal val Res.string.home_dashboard_docker_storage: StringResource by lazy {
      StringResource("string:home_dashboard_docker_storage", "home_dashboard_docker_storage", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 87712, 57),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 91252, 57)
      ))
    }

/**
 * Both records are 40 bytes, at 87770 and 91310.
 */
internal val Res.string.home_dashboard_edit_done: StringResource by lazy {
      StringResource("string:home_dashboard_edit_done", "home_dashboard_edit_done", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 87770, 40),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 91310, 40)
      ))
    }

/**
 * The zh-CN record is 52 bytes at 87811 and the default is 44 at 91351.
 */
internal val Res.string.home_dashboard_fan_count: StringResource by lazy {
      StringResource("string:home_dashboard_fan_count", "home_dashboard_fan_count", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 87811, 52),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 91351, 44)
      ))
    }

/**
 * The zh-CN record is 47 bytes at 87864 and the default is 43 at 91396.
 */
internal val Res.string.home_dashboard_fan_name: StringResource by lazy {
      StringResource("string:home_dashboard_fan_name", "home_dashboard_fan_name", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 87864, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 91396, 43)
      ))
    }

/**
 * The zh-CN record is 53 bytes at 87912 and the default is 49 at 91440.
 */
internal val Res.string.home_dashboard_file_count: StringResource by lazy {
      StringResource("string:home_dashboard_file_count", "home_dashboard_file_count", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 87912, 53),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 91440, 49)
      ))
    }

/**
 * Both records are 46 bytes. This key begins the home_dashboard_gpu run, at 87966 and 91490.
 */
internal val Res.string.home_dashboard_gpu_decoder: StringResource by lazy {
      StringResource("string:home_dashboard_gpu_decoder", "home_dashboard_gpu_decoder", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 87966, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 91490, 46)
      ))
    }

/**
 * Both records are 41 bytes, at 88013 and 91537.
 */
internal val Res.string.home_dashboard_gpu_driver: StringResource by lazy {
      StringResource("string:home_dashboard_gpu_driver", "home_dashboard_gpu_driver", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 88013, 41),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 91537, 41)
      ))
    }

/**
 * Both records are 46 bytes, at 88055 (88013 + 41 + 1) and 91579 (91537 + 41 + 1).
 */
internal val Res.string.home_dashboard_gpu_encoder: StringResource by lazy {
      StringResource("string:home_dashboard_gpu_encoder", "home_dashboard_gpu_encoder", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 88055, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 91579, 46)
      ))
    }

/**
 * The zh-CN record is 46 bytes at 88102 and the default is 42 at 91626.
 */
internal val Res.string.home_dashboard_gpu_fan: StringResource by lazy {
      StringResource("string:home_dashboard_gpu_fan", "home_dashboard_gpu_fan", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 88102, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 91626, 42)
      ))
    }

/**
 * Both records are 49 bytes, at 88149 and 91669. The next bytes in both files belong to
 * gpu_pcie_value, and gpu_pcie comes after it.
 */
internal val Res.string.home_dashboard_gpu_memory: StringResource by lazy {
      StringResource("string:home_dashboard_gpu_memory", "home_dashboard_gpu_memory", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 88149, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 91669, 49)
      ))
    }

/**
 * This is declared before gpu_pcie_value but stored after it: 88321 = 88199 + 121 + 1 and 91801 =
 * 91719 + 81 + 1. The sizes are 47 and 43 bytes.
 */
internal val Res.string.home_dashboard_gpu_pcie: StringResource by lazy {
      StringResource("string:home_dashboard_gpu_pcie", "home_dashboard_gpu_pcie", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 88321, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 91801, 43)
      ))
    }

/**
 * Its records follow gpu_memory directly: 88149 + 49 + 1 = 88199 and 91669 + 49 + 1 = 91719. The
 * zh-CN record is 121 bytes and the default is 81, a wider gap between locales than most keys.
 */
internal val Res.string.home_dashboard_gpu_pcie_value: StringResource by lazy {
      StringResource("string:home_dashboard_gpu_pcie_value", "home_dashboard_gpu_pcie_value", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 88199, 121),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 91719, 81)
      ))
    }

/**
 * Order resumes after gpu_pcie: 88321 + 47 + 1 = 88369 and 91801 + 43 + 1 = 91845. Both records
 * are 48 bytes.
 */
internal val Res.string.home_dashboard_gpu_processes: StringResource by lazy {
      StringResource("string:home_dashboard_gpu_processes", "home_dashboard_gpu_processes", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 88369, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 91845, 48)
      ))
    }

/**
 * This starts a run of longer records. The zh-CN record is 110 bytes at 88418 and the default is
 * 118 at 91894.
 */
internal val Res.string.home_dashboard_gpu_state_empty_message: StringResource by lazy {
      StringResource("string:home_dashboard_gpu_state_empty_message", "home_dashboard_gpu_state_empty_message", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 88418, 110),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 91894, 118)
      ))
    }

/**
 * The zh-CN record is 68 bytes at 88529 (88418 + 110 + 1) and the default is 64 at 92013 (91894 +
 * 118 + 1).
 */
internal val Res.string.home_dashboard_gpu_state_empty_title: StringResource by lazy {
      StringResource("string:home_dashboard_gpu_state_empty_title", "home_dashboard_gpu_state_empty_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 88529, 68),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 92013, 64)
      ))
    }

/**
 * The zh-CN record is 123 bytes at 88598 and the default is 127 at 92078. Each offset is the
 * previous title's offset plus its size plus one.
 */
internal val Res.string.home_dashboard_gpu_state_plugin_missing_message: StringResource by lazy {
      StringResource("string:home_dashboard_gpu_state_plugin_missing_message", "home_dashboard_gpu_state_plugin_missing_message", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 88598, 123),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 92078, 127)
      ))
    }

/**
 * The zh-CN record is 85 bytes at 88722 and the default is 93 at 92206.
 */
internal val Res.string.home_dashboard_gpu_state_plugin_missing_title: StringResource by lazy {
      StringResource("string:home_dashboard_gpu_state_plugin_missing_title", "home_dashboard_gpu_state_plugin_missing_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 88722, 85),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 92206, 93)
      ))
    }

/**
 * Both records are 142 bytes, the largest in this file, at 88808 and 92300. The zh-CN range ends
 * at 88950.
 */
internal val Res.string.home_dashboard_gpu_state_plugin_not_configured_message: StringResource by lazy {
      StringResource("string:home_dashboard_gpu_state_plugin_not_configured_message", "home_dashboard_gpu_state_plugin_not_configured_message", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 88808, 142),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 92300, 142)
      ))
    }

/**
 * The zh-CN record is 92 bytes at 88951 and the default is 100 at 92443. Each starts one byte
 * after the 142-byte records.
 */
internal val Res.string.home_dashboard_gpu_state_plugin_not_configured_title: StringResource by lazy {
      StringResource("string:home_dashboard_gpu_state_plugin_not_configured_title", "home_dashboard_gpu_state_plugin_not_configured_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 88951, 92),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 92443, 100)
      ))
    }

/**
 * Both records are 58 bytes, at 89044 and 92544.
 */
internal val Res.string.home_dashboard_gpu_utilization: StringResource by lazy {
      StringResource("string:home_dashboard_gpu_utilization", "home_dashboard_gpu_utilization", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 89044, 58),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 92544, 58)
      ))
    }

/**
 * The zh-CN record is 85 bytes at 89103 and the default is 97 at 92603. This is the last gpu key
 * in byte order.
 */
internal val Res.string.home_dashboard_gpu_vendor_utility_missing: StringResource by lazy {
      StringResource("string:home_dashboard_gpu_vendor_utility_missing", "home_dashboard_gpu_vendor_utility_missing", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 89103, 85),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 92603, 97)
      ))
    }

/**
 * The zh-CN record is 38 bytes at 89189 and the default is 42 at 92701.
 */
internal val Res.string.home_dashboard_healthy: StringResource by lazy {
      StringResource("string:home_dashboard_healthy", "home_dashboard_healthy", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 89189, 38),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 92701, 42)
      ))
    }

/**
 * The zh-CN record is 58 bytes at 89228 and the default is 70 at 92744.
 */
internal val Res.string.home_dashboard_hottest_temperature: StringResource by lazy {
      StringResource("string:home_dashboard_hottest_temperature", "home_dashboard_hottest_temperature", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 89228, 58),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 92744, 70)
      ))
    }

/**
 * The zh-CN record is 62 bytes at 89287 and the default is 58 at 92815.
 */
internal val Res.string.home_dashboard_log_file_system: StringResource by lazy {
      StringResource("string:home_dashboard_log_file_system", "home_dashboard_log_file_system", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 89287, 62),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 92815, 58)
      ))
    }

/**
 * Both records are 53 bytes, at 89350 and 92874.
 */
internal val Res.string.home_dashboard_log_total_size: StringResource by lazy {
      StringResource("string:home_dashboard_log_total_size", "home_dashboard_log_total_size", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 89350, 53),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 92874, 53)
      ))
    }

/**
 * The zh-CN record is 55 bytes at 89404 and the default is 59 at 92928.
 */
internal val Res.string.home_dashboard_memory_available: StringResource by lazy {
      StringResource("string:home_dashboard_memory_available", "home_dashboard_memory_available", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 89404, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 92928, 59)
      ))
    }

/**
 * Both records are 57 bytes. The offsets are 89460 = 89404 + 55 + 1 and 92988 = 92928 + 59 + 1.
 */
internal val Res.string.home_dashboard_memory_slots_label: StringResource by lazy {
      StringResource("string:home_dashboard_memory_slots_label", "home_dashboard_memory_slots_label", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 89460, 57),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 92988, 57)
      ))
    }

/**
 * The zh-CN record is 46 bytes at 89518 and the default is 42 at 93046.
 */
internal val Res.string.home_dashboard_minutes: StringResource by lazy {
      StringResource("string:home_dashboard_minutes", "home_dashboard_minutes", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 89518, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 93046, 42)
      ))
    }

/**
 * The zh-CN record is 54 bytes at 89565 and the default is 58 at 93089.
 */
internal val Res.string.home_dashboard_needs_attention: StringResource by lazy {
      StringResource("string:home_dashboard_needs_attention", "home_dashboard_needs_attention", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 89565, 54),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 93089, 58)
      ))
    }

/**
 * Both records are 49 bytes. This key begins the home_dashboard_network run, at 89620 and 93148.
 */
internal val Res.string.home_dashboard_network_down_label: StringResource by lazy {
      StringResource("string:home_dashboard_network_down_label", "home_dashboard_network_down_label", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 89620, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 93148, 49)
      ))
    }

/**
 * The zh-CN record is 46 bytes at 89670 and the default is 50 at 93198.
 */
internal val Res.string.home_dashboard_network_dropped: StringResource by lazy {
      StringResource("string:home_dashboard_network_dropped", "home_dashboard_network_dropped", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 89670, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 93198, 50)
      ))
    }

/**
 * The zh-CN record is 58 bytes at 89717 and the default is 54 at 93249.
 */
internal val Res.string.home_dashboard_network_error_short: StringResource by lazy {
      StringResource("string:home_dashboard_network_error_short", "home_dashboard_network_error_short", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 89717, 58),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 93249, 54)
      ))
    }

/**
 * Both records are 45 bytes, at 89776 and 93304.
 */
internal val Res.string.home_dashboard_network_errors: StringResource by lazy {
      StringResource("string:home_dashboard_network_errors", "home_dashboard_network_errors", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 89776, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 93304, 45)
      ))
    }

/**
 * The zh-CN record is 60 bytes at 89822 and the default is 68 at 93350.
 */
internal val Res.string.home_dashboard_network_no_errors: StringResource by lazy {
      StringResource("string:home_dashboard_network_no_errors", "home_dashboard_network_no_errors", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 89822, 60),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 93350, 68)
      ))
    }

/**
 * The zh-CN record is 76 bytes at 89883 and the default is 84 at 93419.
 */
internal val Res.string.home_dashboard_network_problem_count: StringResource by lazy {
      StringResource("string:home_dashboard_network_problem_count", "home_dashboard_network_problem_count", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 89883, 76),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 93419, 84)
      ))
    }

/**
 * The zh-CN record is 52 bytes at 89960 and the default is 56 at 93504.
 */
internal val Res.string.home_dashboard_network_total: StringResource by lazy {
      StringResource("string:home_dashboard_network_total", "home_dashboard_network_total", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 89960, 52),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 93504, 56)
      ))
    }

/**
 * The zh-CN record is 55 bytes at 90013 and the default is 51 at 93561. The zh-CN offsets pass
 * 90000 here. Those numbers fall in the same range as the default offsets near the top of this
 * file, which causes no clash because the two item lists point into separate files.
 */
internal val Res.string.home_dashboard_network_transmit: StringResource by lazy {
      StringResource("string:home_dashboard_network_transmit", "home_dashboard_network_transmit", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 90013, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 93561, 51)
      ))
    }

/**
 * The zh-CN record is 70 bytes at 90069 and the default is 86 at 93613.
 */
internal val Res.string.home_dashboard_network_unavailable: StringResource by lazy {
      StringResource("string:home_dashboard_network_unavailable", "home_dashboard_network_unavailable", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 90069, 70),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 93613, 86)
      ))
    }

/**
 * The zh-CN record is 47 bytes at 90140 and the default is 43 at 93700.
 */
internal val Res.string.home_dashboard_network_up_label: StringResource by lazy {
      StringResource("string:home_dashboard_network_up_label", "home_dashboard_network_up_label", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 90140, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 93700, 43)
      ))
    }

/**
 * The zh-CN record is 54 bytes at 90188 and the default is 58 at 93744.
 */
internal val Res.string.home_dashboard_network_utilization: StringResource by lazy {
      StringResource("string:home_dashboard_network_utilization", "home_dashboard_network_utilization", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 90188, 54),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 93744, 58)
      ))
    }

/**
 * The zh-CN record is 86 bytes at 90243 and the default is 98 at 93803. This is the last network
 * key.
 */
internal val Res.string.home_dashboard_network_waiting_metrics: StringResource by lazy {
      StringResource("string:home_dashboard_network_waiting_metrics", "home_dashboard_network_waiting_metrics", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 90243, 86),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 93803, 98)
      ))
    }

/**
 * The zh-CN record is 47 bytes at 90330 and the default is 51 at 93902.
 */
internal val Res.string.home_dashboard_no_anomalies: StringResource by lazy {
      StringResource("string:home_dashboard_no_anomalies", "home_dashboard_no_anomalies", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 90330, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 93902, 51)
      ))
    }

/**
 * The zh-CN record is 52 bytes at 90378 and the default is 56 at 93954.
 */
internal val Res.string.home_dashboard_nominal_power: StringResource by lazy {
      StringResource("string:home_dashboard_nominal_power", "home_dashboard_nominal_power", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 90378, 52),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 93954, 56)
      ))
    }

/**
 * The zh-CN record is 56 bytes at 90431 and the default is 52 at 94011.
 */
internal val Res.string.home_dashboard_offline_count: StringResource by lazy {
      StringResource("string:home_dashboard_offline_count", "home_dashboard_offline_count", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 90431, 56),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 94011, 52)
      ))
    }

/**
 * The zh-CN record is 55 bytes at 90488 and the default is 51 at 94064.
 */
internal val Res.string.home_dashboard_online_count: StringResource by lazy {
      StringResource("string:home_dashboard_online_count", "home_dashboard_online_count", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 90488, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 94064, 51)
      ))
    }

/**
 * Both records are 59 bytes, at 90544 and 94116.
 */
internal val Res.string.home_dashboard_parity_count: StringResource by lazy {
      StringResource("string:home_dashboard_parity_count", "home_dashboard_parity_count", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 90544, 59),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 94116, 59)
      ))
    }

/**
 * This is the last key here in both declaration and byte order. Its ranges end at 90604 + 59 =
 * 90663 in the zh-CN file and 94176 + 55 = 94231 in the default file. So this file's zh-CN records
 * span 84678 up to 90663 and its default records span 88166 up to 94231.
 */
internal val Res.string.home_dashboard_password_missing: StringResource by lazy {
      StringResource("string:home_dashboard_password_missing", "home_dashboard_password_missing", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 90604, 59),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 94176, 55)
      ))
    }

/**
 * Callers outside the library have to opt in to InternalResourceApi to call this. Reading each
 * property triggers its lazy initializer, so after one call all one hundred StringResource objects
 * exist. put replaces any value already stored under a key and the previous value is discarded. A
 * second call with the same map stores the same cached instances again. Keys that do not belong to
 * this file are left untouched.
 */
@InternalResourceApi
internal fun _collectCommonMainString13Resources(map: MutableMap<String, StringResource>) {
  // Each map key is written out again as a literal and must equal the key the property passes to
  // StringResource. If the two differ, a lookup by name finds a resource whose own key is
  // something else.
  map.put("home_case_model_error_credential", Res.string.home_case_model_error_credential)
  map.put("home_case_model_error_generic", Res.string.home_case_model_error_generic)
  map.put("home_case_model_error_not_png", Res.string.home_case_model_error_not_png)
  map.put("home_case_model_error_too_large", Res.string.home_case_model_error_too_large)
  map.put("home_case_model_error_unconfirmed", Res.string.home_case_model_error_unconfirmed)
  map.put("home_case_model_no_results", Res.string.home_case_model_no_results)
  map.put("home_case_model_search", Res.string.home_case_model_search)
  map.put("home_case_model_set", Res.string.home_case_model_set)
  map.put("home_case_model_upload", Res.string.home_case_model_upload)
  map.put("home_dashboard_active_label", Res.string.home_dashboard_active_label)
  map.put("home_dashboard_add_card", Res.string.home_dashboard_add_card)
  map.put("home_dashboard_anomaly_count", Res.string.home_dashboard_anomaly_count)
  map.put("home_dashboard_capacity_label", Res.string.home_dashboard_capacity_label)
  map.put("home_dashboard_card_boot", Res.string.home_dashboard_card_boot)
  map.put("home_dashboard_card_btop", Res.string.home_dashboard_card_btop)
  map.put("home_dashboard_card_cache", Res.string.home_dashboard_card_cache)
  map.put("home_dashboard_card_cpu", Res.string.home_dashboard_card_cpu)
  map.put("home_dashboard_card_disk_health", Res.string.home_dashboard_card_disk_health)
  map.put("home_dashboard_card_disk_view", Res.string.home_dashboard_card_disk_view)
  map.put("home_dashboard_card_fans", Res.string.home_dashboard_card_fans)
  // Insertion order here follows the declarations, with gpu before gpu_stats, even though
  // gpu_stats comes first in the files. Nothing here ties put order to byte offsets.
  map.put("home_dashboard_card_gpu", Res.string.home_dashboard_card_gpu)
  map.put("home_dashboard_card_gpu_stats", Res.string.home_dashboard_card_gpu_stats)
  map.put("home_dashboard_card_llm_stats", Res.string.home_dashboard_card_llm_stats)
  map.put("home_dashboard_card_log_viewer", Res.string.home_dashboard_card_log_viewer)
  map.put("home_dashboard_card_mainboard", Res.string.home_dashboard_card_mainboard)
  map.put("home_dashboard_card_media_streams", Res.string.home_dashboard_card_media_streams)
  map.put("home_dashboard_card_network", Res.string.home_dashboard_card_network)
  map.put("home_dashboard_card_network_dashboard", Res.string.home_dashboard_card_network_dashboard)
  map.put("home_dashboard_card_parity", Res.string.home_dashboard_card_parity)
  map.put("home_dashboard_card_size_l", Res.string.home_dashboard_card_size_l)
  map.put("home_dashboard_card_size_m", Res.string.home_dashboard_card_size_m)
  map.put("home_dashboard_card_size_s", Res.string.home_dashboard_card_size_s)
  map.put("home_dashboard_card_supla_power", Res.string.home_dashboard_card_supla_power)
  map.put("home_dashboard_card_system", Res.string.home_dashboard_card_system)
  map.put("home_dashboard_card_system_files", Res.string.home_dashboard_card_system_files)
  map.put("home_dashboard_card_system_resources", Res.string.home_dashboard_card_system_resources)
  map.put("home_dashboard_card_tailscale", Res.string.home_dashboard_card_tailscale)
  map.put("home_dashboard_card_unassigned", Res.string.home_dashboard_card_unassigned)
  map.put("home_dashboard_card_unavailable", Res.string.home_dashboard_card_unavailable)
  map.put("home_dashboard_card_ups", Res.string.home_dashboard_card_ups)
  map.put("home_dashboard_card_ups_nut", Res.string.home_dashboard_card_ups_nut)
  map.put("home_dashboard_card_user_scripts", Res.string.home_dashboard_card_user_scripts)
  map.put("home_dashboard_card_users", Res.string.home_dashboard_card_users)
  map.put("home_dashboard_card_vm_resources", Res.string.home_dashboard_card_vm_resources)
  map.put("home_dashboard_card_wireguard", Res.string.home_dashboard_card_wireguard)
  map.put("home_dashboard_connected", Res.string.home_dashboard_connected)
  map.put("home_dashboard_cpu_core_distribution", Res.string.home_dashboard_cpu_core_distribution)
  map.put("home_dashboard_cpu_recent_window", Res.string.home_dashboard_cpu_recent_window)
  map.put("home_dashboard_cpu_thread_count", Res.string.home_dashboard_cpu_thread_count)
  map.put("home_dashboard_current_power", Res.string.home_dashboard_current_power)
  map.put("home_dashboard_device_count", Res.string.home_dashboard_device_count)
  map.put("home_dashboard_disconnected", Res.string.home_dashboard_disconnected)
  map.put("home_dashboard_disk_counts", Res.string.home_dashboard_disk_counts)
  map.put("home_dashboard_docker_storage", Res.string.home_dashboard_docker_storage)
  map.put("home_dashboard_edit_done", Res.string.home_dashboard_edit_done)
  map.put("home_dashboard_fan_count", Res.string.home_dashboard_fan_count)
  map.put("home_dashboard_fan_name", Res.string.home_dashboard_fan_name)
  map.put("home_dashboard_file_count", Res.string.home_dashboard_file_count)
  map.put("home_dashboard_gpu_decoder", Res.string.home_dashboard_gpu_decoder)
  map.put("home_dashboard_gpu_driver", Res.string.home_dashboard_gpu_driver)
  map.put("home_dashboard_gpu_encoder", Res.string.home_dashboard_gpu_encoder)
  map.put("home_dashboard_gpu_fan", Res.string.home_dashboard_gpu_fan)
  map.put("home_dashboard_gpu_memory", Res.string.home_dashboard_gpu_memory)
  map.put("home_dashboard_gpu_pcie", Res.string.home_dashboard_gpu_pcie)
  // gpu_pcie_value is added after gpu_pcie here, although its bytes come first. Map order has no
  // link to the offsets.
  map.put("home_dashboard_gpu_pcie_value", Res.string.home_dashboard_gpu_pcie_value)
  map.put("home_dashboard_gpu_processes", Res.string.home_dashboard_gpu_processes)
  map.put("home_dashboard_gpu_state_empty_message", Res.string.home_dashboard_gpu_state_empty_message)
  map.put("home_dashboard_gpu_state_empty_title", Res.string.home_dashboard_gpu_state_empty_title)
  map.put("home_dashboard_gpu_state_plugin_missing_message", Res.string.home_dashboard_gpu_state_plugin_missing_message)
  map.put("home_dashboard_gpu_state_plugin_missing_title", Res.string.home_dashboard_gpu_state_plugin_missing_title)
  map.put("home_dashboard_gpu_state_plugin_not_configured_message", Res.string.home_dashboard_gpu_state_plugin_not_configured_message)
  map.put("home_dashboard_gpu_state_plugin_not_configured_title", Res.string.home_dashboard_gpu_state_plugin_not_configured_title)
  map.put("home_dashboard_gpu_utilization", Res.string.home_dashboard_gpu_utilization)
  map.put("home_dashboard_gpu_vendor_utility_missing", Res.string.home_dashboard_gpu_vendor_utility_missing)
  map.put("home_dashboard_healthy", Res.string.home_dashboard_healthy)
  map.put("home_dashboard_hottest_temperature", Res.string.home_dashboard_hottest_temperature)
  map.put("home_dashboard_log_file_system", Res.string.home_dashboard_log_file_system)
  map.put("home_dashboard_log_total_size", Res.string.home_dashboard_log_total_size)
  map.put("home_dashboard_memory_available", Res.string.home_dashboard_memory_available)
  map.put("home_dashboard_memory_slots_label", Res.string.home_dashboard_memory_slots_label)
  map.put("home_dashboard_minutes", Res.string.home_dashboard_minutes)
  map.put("home_dashboard_needs_attention", Res.string.home_dashboard_needs_attention)
  map.put("home_dashboard_network_down_label", Res.string.home_dashboard_network_down_label)
  map.put("home_dashboard_network_dropped", Res.string.home_dashboard_network_dropped)
  map.put("home_dashboard_network_error_short", Res.string.home_dashboard_network_error_short)
  map.put("home_dashboard_network_errors", Res.string.home_dashboard_network_errors)
  map.put("home_dashboard_network_no_errors", Res.string.home_dashboard_network_no_errors)
  map.put("home_dashboard_network_problem_count", Res.string.home_dashboard_network_problem_count)
  map.put("home_dashboard_network_total", Res.string.home_dashboard_network_total)
  map.put("home_dashboard_network_transmit", Res.string.home_dashboard_network_transmit)
  map.put("home_dashboard_network_unavailable", Res.string.home_dashboard_network_unavailable)
  map.put("home_dashboard_network_up_label", Res.string.home_dashboard_network_up_label)
  map.put("home_dashboard_network_utilization", Res.string.home_dashboard_network_utilization)
  map.put("home_dashboard_network_waiting_metrics", Res.string.home_dashboard_network_waiting_metrics)
  map.put("home_dashboard_no_anomalies", Res.string.home_dashboard_no_anomalies)
  map.put("home_dashboard_nominal_power", Res.string.home_dashboard_nominal_power)
  map.put("home_dashboard_offline_count", Res.string.home_dashboard_offline_count)
  map.put("home_dashboard_online_count", Res.string.home_dashboard_online_count)
  map.put("home_dashboard_parity_count", Res.string.home_dashboard_parity_count)
  // After this last put the map holds all one hundred entries from this file, each already
  // initialised.
  map.put("home_dashboard_password_missing", Res.string.home_dashboard_password_missing)
}
