/*
 * Defines string resources for the Compose resources library. Each Res.string extension property
 * lazily builds one StringResource: its id is "string:" followed by its key, and it holds two
 * ResourceItems. Each item records a path, a byte offset and a byte size in either the zh-CN
 * strings file or the unqualified default strings file. Nothing is read from those files here, and
 * the library uses the qualifier sets to pick which range to load for the current environment. The
 * collector function reads every property and stores it in a caller-supplied map under its plain
 * key, so lookups by name get the same cached instances as direct property access. The properties
 * do not depend on each other, so no declaration or call order is needed among them.
 */
package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.StringResource

/**
 * Common directory prefix for both strings files, private to this file. Appending values-zh-rCN/
 * or values/ plus the file name gives the full path passed to each ResourceItem. The last five
 * properties spell those full paths out literally, so changing this constant alone leaves them
 * pointing where they did.
 */
private const val MD: String = "composeResources/melnoto.composeapp.generated.resources/"

@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_batch_summary: StringResource by lazy {
      // The named arguments set id to "string:" plus the key, and key to the text the collector
      // uses as the map key. The zh-CN item covers bytes 78746..78900 (offset 78746 plus 155
      // bytes). The default item covers 82158..82297. The next entry in each file starts one byte
      // later, at 78902 and 82298.
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_batch_summary", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 78746, 155),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 82158, 139)
    ),
    key = "file_transfer_batch_summary"
)
}
/**
 * Both locales use a 36-byte entry: zh-CN 78902..78937 and default 82298..82333. It sits directly
 * after batch_summary, leaving the one-byte gap found between neighbouring entries throughout this
 * file.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_cancel: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_cancel", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 78902, 36),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 82298, 36)
    ),
    key = "file_transfer_cancel"
)
}
/**
 * zh-CN 78939..78989 (51 bytes) and default 82335..82389 (55 bytes). The two sizes differ, which
 * shows that each locale's size is stored on its own rather than shared.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_clear_history: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_clear_history", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 78939, 51),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 82335, 55)
    ),
    key = "file_transfer_clear_history"
)
}
/**
 * One of the larger entries, at zh-CN 78991 + 135 and default 82391 + 127. Each ends at 79125 or
 * 82517, one byte before keep_both begins in the same file.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_conflict_body: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_conflict_body", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 78991, 135),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 82391, 127)
    ),
    key = "file_transfer_conflict_body"
)
}
/**
 * zh-CN 79127..79182 (56 bytes) and default 82519..82570 (52 bytes). The conflict_* resources
 * occupy a contiguous run in both files, in the same order as they are declared here.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_conflict_keep_both: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_conflict_keep_both", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 79127, 56),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 82519, 52)
    ),
    key = "file_transfer_conflict_keep_both"
)
}
/**
 * zh-CN 79184 with 64 bytes, ending at 79247. Default 82572 with 68 bytes, ending at 82639. The
 * next reads start at 79249 and 82641.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_conflict_overwrite: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_conflict_overwrite", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 79184, 64),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 82572, 68)
    ),
    key = "file_transfer_conflict_overwrite"
)
}
/**
 * zh-CN 79249..79331 (83 bytes) and default 82641..82707 (67 bytes). The zh-CN entry is 16 bytes
 * longer than the default here.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_conflict_progress: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_conflict_progress", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 79249, 83),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 82641, 67)
    ),
    key = "file_transfer_conflict_progress"
)
}
/**
 * Equal 55-byte entries: zh-CN 79333..79387 and default 82709..82763.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_conflict_skip: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_conflict_skip", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 79333, 55),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 82709, 55)
    ),
    key = "file_transfer_conflict_skip"
)
}
/**
 * zh-CN 79389 + 56 ends at 79444 and default 82765 + 64 ends at 82828. This closes the conflict
 * group in both files.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_conflict_title: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_conflict_title", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 79389, 56),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 82765, 64)
    ),
    key = "file_transfer_conflict_title"
)
}
/**
 * zh-CN 79446..79483 (38 bytes) and default 82830..82871 (42 bytes). Offsets are absolute within
 * each file, not relative to the previous entry.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_download: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_download", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 79446, 38),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 82830, 42)
    ),
    key = "file_transfer_download"
)
}
/**
 * zh-CN 79485 + 74 and default 82873 + 62. These start the empty_* group, which continues in
 * declaration order in both files.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_empty_active: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_empty_active", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 79485, 74),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 82873, 62)
    ),
    key = "file_transfer_empty_active"
)
}
/**
 * zh-CN 79560..79671 (112 bytes) and default 82936..83039 (104 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_empty_body: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_empty_body", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 79560, 112),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 82936, 104)
    ),
    key = "file_transfer_empty_body"
)
}
/**
 * Equal 60-byte entries: zh-CN 79673..79732 and default 83041..83100.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_empty_download: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_empty_download", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 79673, 60),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 83041, 60)
    ),
    key = "file_transfer_empty_download"
)
}
/**
 * zh-CN 79734 + 59 ends at 79792 and default 83102 + 63 ends at 83164. The next entries start at
 * 79794 and 83166.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_empty_history: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_empty_history", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 79734, 59),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 83102, 63)
    ),
    key = "file_transfer_empty_history"
)
}
/**
 * zh-CN 79794..79850 (57 bytes) and default 83166..83214 (49 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_empty_title: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_empty_title", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 79794, 57),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 83166, 49)
    ),
    key = "file_transfer_empty_title"
)
}
/**
 * zh-CN 79852 + 58 and default 83216 + 54. These are the last of the empty_* group, ending at
 * 79909 and 83269.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_empty_upload: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_empty_upload", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 79852, 58),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 83216, 54)
    ),
    key = "file_transfer_empty_upload"
)
}
/**
 * zh-CN 79911..80034 (124 bytes) and default 83271..83402 (132 bytes). This starts the failure_*
 * run, whose offsets keep rising in declaration order.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_failure_credential: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_failure_credential", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 79911, 124),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 83271, 132)
    ),
    key = "file_transfer_failure_credential"
)
}
/**
 * zh-CN 80036 + 85 ends at 80120 and default 83404 + 105 ends at 83508. The default entry is 20
 * bytes longer.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_failure_destination: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_failure_destination", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 80036, 85),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 83404, 105)
    ),
    key = "file_transfer_failure_destination"
)
}
/**
 * zh-CN 80122..80226 (105 bytes) and default 83510..83646 (137 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_failure_network: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_failure_network", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 80122, 105),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 83510, 137)
    ),
    key = "file_transfer_failure_network"
)
}
/**
 * zh-CN 80228 + 124 and default 83648 + 136. Each range stops one byte before failure_source, at
 * 80351 and 83783.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_failure_remote_changed: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_failure_remote_changed", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 80228, 124),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 83648, 136)
    ),
    key = "file_transfer_failure_remote_changed"
)
}
/**
 * zh-CN 80353..80448 (96 bytes) and default 83785..83884 (100 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_failure_source: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_failure_source", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 80353, 96),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 83785, 100)
    ),
    key = "file_transfer_failure_source"
)
}
/**
 * zh-CN 80450 + 73 ends at 80522 and default 83886 + 85 ends at 83970.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_failure_storage: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_failure_storage", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 80450, 73),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 83886, 85)
    ),
    key = "file_transfer_failure_storage"
)
}
/**
 * zh-CN 80524..80588 (65 bytes) and default 83972..84056 (85 bytes). The default offset 83972 also
 * appears as a zh-CN offset further down, which is harmless because it refers to a different file.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_failure_unknown: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_failure_unknown", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 80524, 65),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 83972, 85)
    ),
    key = "file_transfer_failure_unknown"
)
}
/**
 * zh-CN 80590 + 101 and default 84058 + 109. These are the last failure_* entries, ending at 80690
 * and 84166.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_failure_unsupported: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_failure_unsupported", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 80590, 101),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 84058, 109)
    ),
    key = "file_transfer_failure_unsupported"
)
}
/**
 * zh-CN 80692..80738 (47 bytes) and default 84168..84210 (43 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_filter_active: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_filter_active", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 80692, 47),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 84168, 43)
    ),
    key = "file_transfer_filter_active"
)
}
/**
 * zh-CN 80740 + 40 and default 84212 + 36, ending at 80779 and 84247.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_filter_all: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_filter_all", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 80740, 40),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 84212, 36)
    ),
    key = "file_transfer_filter_all"
)
}
/**
 * zh-CN 80781..80824 (44 bytes) and default 84249..84296 (48 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_filter_history: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_filter_history", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 80781, 44),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 84249, 48)
    ),
    key = "file_transfer_filter_history"
)
}
/**
 * zh-CN 80826 + 61 ends at 80886, and the next entry in that file is pause_all at 80888, not
 * pause. The default range 84298..84350 is likewise followed by pause_all at 84352.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_loading: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_loading", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 80826, 61),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 84298, 53)
    ),
    key = "file_transfer_loading"
)
}
/**
 * Although it is declared before pause_all, this entry lies after it in both files. zh-CN
 * 80936..80970 follows pause_all's 80888..80934, and default 84396..84430 follows 84352..84394.
 * The offset, not declaration order, decides what is read.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_pause: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_pause", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 80936, 35),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 84396, 35)
    ),
    key = "file_transfer_pause"
)
}
/**
 * zh-CN 80888 + 47 and default 84352 + 43. This range sits between loading and pause in both
 * files.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_pause_all: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_pause_all", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 80888, 47),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 84352, 43)
    ),
    key = "file_transfer_pause_all"
)
}
/**
 * The last of the three progress entries in file layout: zh-CN 81108..81165 comes after
 * progress_speed and progress_unknown. Default 84564..84621 has the same ordering. Both sizes are
 * 58.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_progress: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_progress", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 81108, 58),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 84564, 58)
    ),
    key = "file_transfer_progress"
)
}
/**
 * Stored first among the progress entries: zh-CN 80972..81051 (80 bytes) directly after pause, and
 * default 84432..84507 (76 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_progress_speed: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_progress_speed", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 80972, 80),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 84432, 76)
    ),
    key = "file_transfer_progress_speed"
)
}
/**
 * Equal 54-byte entries: zh-CN 81053..81106 and default 84509..84562. Each is placed between
 * progress_speed and progress.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_progress_unknown: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_progress_unknown", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 81053, 54),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 84509, 54)
    ),
    key = "file_transfer_progress_unknown"
)
}
/**
 * zh-CN 81167..81210 (44 bytes) and default 84623..84670 (48 bytes). Declaration order and file
 * order line up again from here.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_remove: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_remove", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 81167, 44),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 84623, 48)
    ),
    key = "file_transfer_remove"
)
}
/**
 * Equal 36-byte entries: zh-CN 81212..81247 and default 84672..84707.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_resume: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_resume", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 81212, 36),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 84672, 36)
    ),
    key = "file_transfer_resume"
)
}
/**
 * Equal 35-byte entries: zh-CN 81249..81283 and default 84709..84743.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_retry: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_retry", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 81249, 35),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 84709, 35)
    ),
    key = "file_transfer_retry"
)
}
/**
 * zh-CN 81285 + 42 ends at 81326 and default 84745 + 46 ends at 84790.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_size_unknown: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_size_unknown", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 81285, 42),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 84745, 46)
    ),
    key = "file_transfer_size_unknown"
)
}
/**
 * Equal 49-byte entries: zh-CN 81328..81376 and default 84792..84840. This starts the state_*
 * group.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_state_cancelled: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_state_cancelled", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 81328, 49),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 84792, 49)
    ),
    key = "file_transfer_state_cancelled"
)
}
/**
 * zh-CN 81378..81426 and default 84842..84890, again 49 bytes in both.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_state_completed: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_state_completed", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 81378, 49),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 84842, 49)
    ),
    key = "file_transfer_state_completed"
)
}
/**
 * Equal 42-byte entries: zh-CN 81428..81469 and default 84892..84933.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_state_failed: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_state_failed", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 81428, 42),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 84892, 42)
    ),
    key = "file_transfer_state_failed"
)
}
/**
 * zh-CN 81471..81516 (46 bytes) and default 84935..84976 (42 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_state_paused: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_state_paused", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 81471, 46),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 84935, 42)
    ),
    key = "file_transfer_state_paused"
)
}
/**
 * zh-CN 81518 + 47 ends at 81564 and default 84978 + 51 ends at 85028.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_state_running: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_state_running", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 81518, 47),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 84978, 51)
    ),
    key = "file_transfer_state_running"
)
}
/**
 * Equal 47-byte entries: zh-CN 81566..81612 and default 85030..85076. This is the last of the
 * state_* group.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_state_waiting: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_state_waiting", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 81566, 47),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 85030, 47)
    ),
    key = "file_transfer_state_waiting"
)
}
/**
 * zh-CN 81614..81698 (85 bytes) and default 85078..85150 (73 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_summary: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_summary", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 81614, 85),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 85078, 73)
    ),
    key = "file_transfer_summary"
)
}
/**
 * zh-CN 81700 + 42 and default 85152 + 46, ending at 81741 and 85197.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_tab_download: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_tab_download", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 81700, 42),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 85152, 46)
    ),
    key = "file_transfer_tab_download"
)
}
/**
 * Equal 40-byte entries: zh-CN 81743..81782 and default 85199..85238.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_tab_upload: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_tab_upload", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 81743, 40),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 85199, 40)
    ),
    key = "file_transfer_tab_upload"
)
}
/**
 * zh-CN 81784..81826 (43 bytes) and default 85240..85278 (39 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_title: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_title", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 81784, 43),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 85240, 39)
    ),
    key = "file_transfer_title"
)
}
/**
 * Equal 36-byte entries: zh-CN 81828..81863 and default 85280..85315. After this, both files
 * continue directly with the home_array_action entries.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_upload: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:file_transfer_upload", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 81828, 36),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 85280, 36)
    ),
    key = "file_transfer_upload"
)
}
/**
 * Equal 47-byte entries: zh-CN 81865..81911 and default 85317..85363. The key prefix changes, but
 * the offsets continue the same run without a jump.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_array_action_cancel_button: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_array_action_cancel_button", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 81865, 47),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 85317, 47)
    ),
    key = "home_array_action_cancel_button"
)
}
/**
 * zh-CN 81913..81960 (48 bytes) and default 85365..85416 (52 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_array_action_confirm_button: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_array_action_confirm_button", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 81913, 48),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 85365, 52)
    ),
    key = "home_array_action_confirm_button"
)
}
/**
 * zh-CN 81962 + 71 ends at 82032 and default 85418 + 67 ends at 85484.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_array_action_confirm_start: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_array_action_confirm_start", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 81962, 71),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 85418, 67)
    ),
    key = "home_array_action_confirm_start"
)
}
/**
 * zh-CN 82034..82103 (70 bytes) and default 85486..85551 (66 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_array_action_confirm_stop: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_array_action_confirm_stop", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 82034, 70),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 85486, 66)
    ),
    key = "home_array_action_confirm_stop"
)
}
/**
 * zh-CN 82105..82230 (126 bytes) and default 85553..85694 (142 bytes). The zh-CN offset 82105 is
 * below the default file's starting offsets in this file only by coincidence, because the two
 * numbers index separate files.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_array_action_confirm_supporting_start: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_array_action_confirm_supporting_start", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 82105, 126),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 85553, 142)
    ),
    key = "home_array_action_confirm_supporting_start"
)
}
/**
 * The largest pair among the named-argument resources: 149 bytes in both locales. zh-CN covers
 * 82232..82380 and default covers 85696..85844.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_array_action_confirm_supporting_stop: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_array_action_confirm_supporting_stop", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 82232, 149),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 85696, 149)
    ),
    key = "home_array_action_confirm_supporting_stop"
)
}
/**
 * zh-CN 82382 + 63 and default 85846 + 67, ending at 82444 and 85912.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_array_action_confirm_title: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_array_action_confirm_title", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 82382, 63),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 85846, 67)
    ),
    key = "home_array_action_confirm_title"
)
}
/**
 * zh-CN 82446..82497 (52 bytes) and default 85914..85969 (56 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_array_action_processing: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_array_action_processing", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 82446, 52),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 85914, 56)
    ),
    key = "home_array_action_processing"
)
}
/**
 * Equal 47-byte entries: zh-CN 82499..82545 and default 85971..86017.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_array_action_start: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_array_action_start", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 82499, 47),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 85971, 47)
    ),
    key = "home_array_action_start"
)
}
/**
 * Equal 46-byte entries: zh-CN 82547..82592 and default 86019..86064. This closes the
 * home_array_action group.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_array_action_stop: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_array_action_stop", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 82547, 46),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 86019, 46)
    ),
    key = "home_array_action_stop"
)
}
/**
 * zh-CN 82594..82633 (40 bytes) and default 86066..86109 (44 bytes). This starts the
 * home_card_detail group.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_address: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_address", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 82594, 40),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 86066, 44)
    ),
    key = "home_card_detail_address"
)
}
/**
 * zh-CN 82635 + 42 ends at 82676 and default 86111 + 46 ends at 86156.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_available: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_available", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 82635, 42),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 86111, 46)
    ),
    key = "home_card_detail_available"
)
}
/**
 * zh-CN 82678..82717 (40 bytes) and default 86158..86201 (44 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_battery: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_battery", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 82678, 40),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 86158, 44)
    ),
    key = "home_card_detail_battery"
)
}
/**
 * zh-CN 82719..82771 (53 bytes) and default 86203..86251 (49 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_capacity: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_capacity", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 82719, 53),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 86203, 49)
    ),
    key = "home_card_detail_capacity"
)
}
/**
 * zh-CN 82773 + 46 and default 86253 + 38, ending at 82818 and 86290.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_class: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_class", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 82773, 46),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 86253, 38)
    ),
    key = "home_card_detail_class"
)
}
/**
 * zh-CN 82820..82914 (95 bytes) and default 86292..86390 (99 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_core_metrics_empty: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_core_metrics_empty", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 82820, 95),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 86292, 99)
    ),
    key = "home_card_detail_core_metrics_empty"
)
}
/**
 * Equal 125-byte entries: zh-CN 82916..83040 and default 86392..86516.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_core_metrics_unsupported: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_core_metrics_unsupported", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 82916, 125),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 86392, 125)
    ),
    key = "home_card_detail_core_metrics_unsupported"
)
}
/**
 * Equal 46-byte entries: zh-CN 83042..83087 and default 86518..86563.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_core_name: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_core_name", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 83042, 46),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 86518, 46)
    ),
    key = "home_card_detail_core_name"
)
}
/**
 * zh-CN 83089..83147 (59 bytes) and default 86565..86619 (55 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_core_usage: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_core_usage", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 83089, 59),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 86565, 55)
    ),
    key = "home_card_detail_core_usage"
)
}
/**
 * zh-CN 83149 + 48 ends at 83196, and the next entry in that file is device_info at 83198, not
 * device. The default range 86621..86664 is followed by device_info at 86666 in the same way.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_details: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_details", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 83149, 48),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 86621, 44)
    ),
    key = "home_card_detail_details"
)
}
/**
 * Declared before device_info and devices, but stored after both. zh-CN 83300..83338 follows
 * devices' 83251..83298, and default 86772..86810 follows 86727..86770. It is 39 bytes in each
 * locale.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_device: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_device", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 83300, 39),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 86772, 39)
    ),
    key = "home_card_detail_device"
)
}
/**
 * The first of the three device entries in file layout: zh-CN 83198..83249 (52 bytes) and default
 * 86666..86725 (60 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_device_info: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_device_info", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 83198, 52),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 86666, 60)
    ),
    key = "home_card_detail_device_info"
)
}
/**
 * zh-CN 83251 + 48 and default 86727 + 44. This range sits between device_info and device in both
 * files.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_devices: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_devices", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 83251, 48),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 86727, 44)
    ),
    key = "home_card_detail_devices"
)
}
/**
 * zh-CN 83340..83386 (47 bytes) and default 86812..86850 (39 bytes). The next entry in both files
 * is interface_type, not interface.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_health: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_health", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 83340, 47),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 86812, 39)
    ),
    key = "home_card_detail_health"
)
}
/**
 * Stored after interface_type despite being declared first: zh-CN 83436..83485 (50 bytes) and
 * default 86904..86949 (46 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_interface: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_interface", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 83436, 50),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 86904, 46)
    ),
    key = "home_card_detail_interface"
)
}
/**
 * zh-CN 83388 + 47 ends at 83434, one byte before interface at 83436. Default 86852 + 51 ends at
 * 86902, just before 86904.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_interface_type: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_interface_type", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 83388, 47),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 86852, 51)
    ),
    key = "home_card_detail_interface_type"
)
}
/**
 * Equal 37-byte entries: zh-CN 83487..83523 and default 86951..86987. Declaration order and file
 * order agree again from here.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_load: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_load", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 83487, 37),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 86951, 37)
    ),
    key = "home_card_detail_load"
)
}
/**
 * zh-CN 83525..83573 (49 bytes) and default 86989..87041 (53 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_manufacturer: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_manufacturer", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 83525, 49),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 86989, 53)
    ),
    key = "home_card_detail_manufacturer"
)
}
/**
 * Equal 38-byte entries: zh-CN 83575..83612 and default 87043..87080.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_model: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_model", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 83575, 38),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 87043, 38)
    ),
    key = "home_card_detail_model"
)
}
/**
 * zh-CN 83614 + 41 and default 87082 + 45, ending at 83654 and 87126.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_overview: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_overview", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 83614, 41),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 87082, 45)
    ),
    key = "home_card_detail_overview"
)
}
/**
 * zh-CN 83656..83696 (41 bytes) and default 87128..87172 (45 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_platform: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_platform", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 83656, 41),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 87128, 45)
    ),
    key = "home_card_detail_platform"
)
}
/**
 * Equal 38-byte entries: zh-CN 83698..83735 and default 87174..87211.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_power: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_power", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 83698, 38),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 87174, 38)
    ),
    key = "home_card_detail_power"
)
}
/**
 * zh-CN 83737..83783 (47 bytes) and default 87213..87263 (51 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_product_id: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_product_id", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 83737, 47),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 87213, 51)
    ),
    key = "home_card_detail_product_id"
)
}
/**
 * zh-CN 83785 + 54 ends at 83838 and default 87265 + 58 ends at 87322.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_receive_speed: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_receive_speed", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 83785, 54),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 87265, 58)
    ),
    key = "home_card_detail_receive_speed"
)
}
/**
 * zh-CN 83840..83887 (48 bytes) and default 87324..87367 (44 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_runtime: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_runtime", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 83840, 48),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 87324, 44)
    ),
    key = "home_card_detail_runtime"
)
}
/**
 * zh-CN 83889..83931 (43 bytes) and default 87369..87407 (39 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_serial: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_serial", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 83889, 43),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 87369, 39)
    ),
    key = "home_card_detail_serial"
)
}
/**
 * Equal 38-byte entries: zh-CN 83933..83970 and default 87409..87446.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_smart: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_smart", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 83933, 38),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 87409, 38)
    ),
    key = "home_card_detail_smart"
)
}
/**
 * Equal 39-byte entries: zh-CN 83972..84010 and default 87448..87486.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_status: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_status", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 83972, 39),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 87448, 39)
    ),
    key = "home_card_detail_status"
)
}
/**
 * zh-CN 84012..84055 (44 bytes) and default 87488..87539 (52 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_temperature: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_temperature", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 84012, 44),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 87488, 52)
    ),
    key = "home_card_detail_temperature"
)
}
/**
 * zh-CN 84057 + 53 and default 87541 + 45, ending at 84109 and 87585.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_topology: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_topology", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 84057, 53),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 87541, 45)
    ),
    key = "home_card_detail_topology"
)
}
/**
 * Equal 38-byte entries: zh-CN 84111..84148 and default 87587..87624.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_total: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_total", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 84111, 38),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 87587, 38)
    ),
    key = "home_card_detail_total"
)
}
/**
 * zh-CN 84150..84204 (55 bytes) and default 87626..87684 (59 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_transmit_speed: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_transmit_speed", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 84150, 55),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 87626, 59)
    ),
    key = "home_card_detail_transmit_speed"
)
}
/**
 * zh-CN 84206..84247 (42 bytes) and default 87686..87723 (38 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_usage: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_usage", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 84206, 42),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 87686, 38)
    ),
    key = "home_card_detail_usage"
)
}
/**
 * Equal 37-byte entries: zh-CN 84249..84285 and default 87725..87761.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_used: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_used", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 84249, 37),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 87725, 37)
    ),
    key = "home_card_detail_used"
)
}
/**
 * Equal 39-byte entries: zh-CN 84287..84325 and default 87763..87801.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_vendor: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_vendor", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 84287, 39),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 87763, 39)
    ),
    key = "home_card_detail_vendor"
)
}
/**
 * zh-CN 84327 + 40 and default 87803 + 44. These are the last home_card_detail entries, ending at
 * 84366 and 87846.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_card_detail_version: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_card_detail_version", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 84327, 40),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 87803, 44)
    ),
    key = "home_card_detail_version"
)
}
/**
 * Equal 37-byte entries: zh-CN 84368..84404 and default 87848..87884. This starts the
 * home_case_model group.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_case_model_close: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_case_model_close", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 84368, 37),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 87848, 37)
    ),
    key = "home_case_model_close"
)
}
/**
 * zh-CN 84406 + 47 ends at 84452. The next entry in that file is custom_unavailable at 84454, not
 * custom. The default range 87886..87936 is followed by custom_unavailable at 87938.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_case_model_current: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_case_model_current", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 84406, 47),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 87886, 51)
    ),
    key = "home_case_model_current"
)
}
/**
 * Stored after custom_unavailable although declared before it: zh-CN 84529..84578 (50 bytes) and
 * default 88013..88058 (46 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_case_model_custom: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_case_model_custom", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 84529, 50),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 88013, 46)
    ),
    key = "home_case_model_custom"
)
}
/**
 * Equal 74-byte entries placed between current and custom in both files: zh-CN 84454..84527 and
 * default 87938..88011.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_case_model_custom_unavailable: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_case_model_custom_unavailable", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 84454, 74),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 87938, 74)
    ),
    key = "home_case_model_custom_unavailable"
)
}
/**
 * Stored after editor_title although declared before it: zh-CN 84629..84676 (48 bytes) and default
 * 88113..88164 (52 bytes). These are the highest named-argument offsets in each file here.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_case_model_edit: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_case_model_edit", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 84629, 48),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 88113, 52)
    ),
    key = "home_case_model_edit"
)
}
/**
 * zh-CN 84580 + 48 ends at 84627, one byte before edit at 84629. Default 88060 + 52 ends at 88111,
 * just before 88113.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.home_case_model_editor_title: StringResource by lazy {
      org.jetbrains.compose.resources.StringResource(
  id = "string:home_case_model_editor_title", 
    items = setOf(
        org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 84580, 48),
        org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 88060, 52)
    ),
    key = "home_case_model_editor_title"
)
}

@InternalResourceApi
internal fun _collectCommonMainString12Resources(map: MutableMap<String, StringResource>) {
  // The map key matches the property's key field. For example, "file_transfer_batch_summary"
  // stores the resource whose id is string:file_transfer_batch_summary.
  map.put("file_transfer_batch_summary", Res.string.file_transfer_batch_summary)
  map.put("file_transfer_cancel", Res.string.file_transfer_cancel)
  map.put("file_transfer_clear_history", Res.string.file_transfer_clear_history)
  map.put("file_transfer_conflict_body", Res.string.file_transfer_conflict_body)
  map.put("file_transfer_conflict_keep_both", Res.string.file_transfer_conflict_keep_both)
  map.put("file_transfer_conflict_overwrite", Res.string.file_transfer_conflict_overwrite)
  map.put("file_transfer_conflict_progress", Res.string.file_transfer_conflict_progress)
  map.put("file_transfer_conflict_skip", Res.string.file_transfer_conflict_skip)
  map.put("file_transfer_conflict_title", Res.string.file_transfer_conflict_title)
  map.put("file_transfer_download", Res.string.file_transfer_download)
  map.put("file_transfer_empty_active", Res.string.file_transfer_empty_active)
  map.put("file_transfer_empty_body", Res.string.file_transfer_empty_body)
  map.put("file_transfer_empty_download", Res.string.file_transfer_empty_download)
  map.put("file_transfer_empty_history", Res.string.file_transfer_empty_history)
  map.put("file_transfer_empty_title", Res.string.file_transfer_empty_title)
  map.put("file_transfer_empty_upload", Res.string.file_transfer_empty_upload)
  map.put("file_transfer_failure_credential", Res.string.file_transfer_failure_credential)
  map.put("file_transfer_failure_destination", Res.string.file_transfer_failure_destination)
  map.put("file_transfer_failure_network", Res.string.file_transfer_failure_network)
  // Split over two lines only for width; it is one put like the others.
  map.put("file_transfer_failure_remote_changed",
      Res.string.file_transfer_failure_remote_changed)
  map.put("file_transfer_failure_source", Res.string.file_transfer_failure_source)
  map.put("file_transfer_failure_storage", Res.string.file_transfer_failure_storage)
  map.put("file_transfer_failure_unknown", Res.string.file_transfer_failure_unknown)
  map.put("file_transfer_failure_unsupported", Res.string.file_transfer_failure_unsupported)
  map.put("file_transfer_filter_active", Res.string.file_transfer_filter_active)
  map.put("file_transfer_filter_all", Res.string.file_transfer_filter_all)
  map.put("file_transfer_filter_history", Res.string.file_transfer_filter_history)
  map.put("file_transfer_loading", Res.string.file_transfer_loading)
  // Puts follow key order, pause before pause_all, while both files store pause_all first (zh-CN
  // 80888, then 80936). Map insertion order has no link to file layout.
  map.put("file_transfer_pause", Res.string.file_transfer_pause)
  map.put("file_transfer_pause_all", Res.string.file_transfer_pause_all)
  // progress goes in before progress_speed and progress_unknown, even though its byte range comes
  // last of the three in both files.
  map.put("file_transfer_progress", Res.string.file_transfer_progress)
  map.put("file_transfer_progress_speed", Res.string.file_transfer_progress_speed)
  map.put("file_transfer_progress_unknown", Res.string.file_transfer_progress_unknown)
  map.put("file_transfer_remove", Res.string.file_transfer_remove)
  map.put("file_transfer_resume", Res.string.file_transfer_resume)
  map.put("file_transfer_retry", Res.string.file_transfer_retry)
  map.put("file_transfer_size_unknown", Res.string.file_transfer_size_unknown)
  map.put("file_transfer_state_cancelled", Res.string.file_transfer_state_cancelled)
  map.put("file_transfer_state_completed", Res.string.file_transfer_state_completed)
  map.put("file_transfer_state_failed", Res.string.file_transfer_state_failed)
  map.put("file_transfer_state_paused", Res.string.file_transfer_state_paused)
  map.put("file_transfer_state_running", Res.string.file_transfer_state_running)
  map.put("file_transfer_state_waiting", Res.string.file_transfer_state_waiting)
  map.put("file_transfer_summary", Res.string.file_transfer_summary)
  map.put("file_transfer_tab_download", Res.string.file_transfer_tab_download)
  map.put("file_transfer_tab_upload", Res.string.file_transfer_tab_upload)
  map.put("file_transfer_title", Res.string.file_transfer_title)
  map.put("file_transfer_upload", Res.string.file_transfer_upload)
  // The home_* keys start here. They use the same map as the file_transfer_* keys, and their
  // distinct prefixes keep them from colliding.
  map.put("home_array_action_cancel_button", Res.string.home_array_action_cancel_button)
  map.put("home_array_action_confirm_button", Res.string.home_array_action_confirm_button)
  map.put("home_array_action_confirm_start", Res.string.home_array_action_confirm_start)
  map.put("home_array_action_confirm_stop", Res.string.home_array_action_confirm_stop)
  map.put("home_array_action_confirm_supporting_start",
      Res.string.home_array_action_confirm_supporting_start)
  map.put("home_array_action_confirm_supporting_stop",
      Res.string.home_array_action_confirm_supporting_stop)
  map.put("home_array_action_confirm_title", Res.string.home_array_action_confirm_title)
  map.put("home_array_action_processing", Res.string.home_array_action_processing)
  map.put("home_array_action_start", Res.string.home_array_action_start)
  map.put("home_array_action_stop", Res.string.home_array_action_stop)
  map.put("home_card_detail_address", Res.string.home_card_detail_address)
  map.put("home_card_detail_available", Res.string.home_card_detail_available)
  map.put("home_card_detail_battery", Res.string.home_card_detail_battery)
  map.put("home_card_detail_capacity", Res.string.home_card_detail_capacity)
  map.put("home_card_detail_class", Res.string.home_card_detail_class)
  map.put("home_card_detail_core_metrics_empty",
      Res.string.home_card_detail_core_metrics_empty)
  map.put("home_card_detail_core_metrics_unsupported",
      Res.string.home_card_detail_core_metrics_unsupported)
  map.put("home_card_detail_core_name", Res.string.home_card_detail_core_name)
  map.put("home_card_detail_core_usage", Res.string.home_card_detail_core_usage)
  map.put("home_card_detail_details", Res.string.home_card_detail_details)
  // device, device_info and devices go in by key. Their file ranges run in the order device_info,
  // devices, device, and reading the properties here does not depend on either order.
  map.put("home_card_detail_device", Res.string.home_card_detail_device)
  map.put("home_card_detail_device_info", Res.string.home_card_detail_device_info)
  map.put("home_card_detail_devices", Res.string.home_card_detail_devices)
  map.put("home_card_detail_health", Res.string.home_card_detail_health)
  // interface is put before interface_type. The stored entries run the other way, at zh-CN 83388
  // and then 83436.
  map.put("home_card_detail_interface", Res.string.home_card_detail_interface)
  map.put("home_card_detail_interface_type", Res.string.home_card_detail_interface_type)
  map.put("home_card_detail_load", Res.string.home_card_detail_load)
  map.put("home_card_detail_manufacturer", Res.string.home_card_detail_manufacturer)
  map.put("home_card_detail_model", Res.string.home_card_detail_model)
  map.put("home_card_detail_overview", Res.string.home_card_detail_overview)
  map.put("home_card_detail_platform", Res.string.home_card_detail_platform)
  map.put("home_card_detail_power", Res.string.home_card_detail_power)
  map.put("home_card_detail_product_id", Res.string.home_card_detail_product_id)
  map.put("home_card_detail_receive_speed", Res.string.home_card_detail_receive_speed)
  map.put("home_card_detail_runtime", Res.string.home_card_detail_runtime)
  map.put("home_card_detail_serial", Res.string.home_card_detail_serial)
  map.put("home_card_detail_smart", Res.string.home_card_detail_smart)
  map.put("home_card_detail_status", Res.string.home_card_detail_status)
  map.put("home_card_detail_temperature", Res.string.home_card_detail_temperature)
  map.put("home_card_detail_topology", Res.string.home_card_detail_topology)
  map.put("home_card_detail_total", Res.string.home_card_detail_total)
  map.put("home_card_detail_transmit_speed", Res.string.home_card_detail_transmit_speed)
  map.put("home_card_detail_usage", Res.string.home_card_detail_usage)
  map.put("home_card_detail_used", Res.string.home_card_detail_used)
  map.put("home_card_detail_vendor", Res.string.home_card_detail_vendor)
  map.put("home_card_detail_version", Res.string.home_card_detail_version)
  map.put("home_case_model_close", Res.string.home_case_model_close)
  map.put("home_case_model_current", Res.string.home_case_model_current)
  // custom goes in before custom_unavailable. In both files custom_unavailable's range (zh-CN
  // 84454) comes first.
  map.put("home_case_model_custom", Res.string.home_case_model_custom)
  map.put("home_case_model_custom_unavailable", Res.string.home_case_model_custom_unavailable)
  map.put("home_case_model_edit", Res.string.home_case_model_edit)
  map.put("home_case_model_editor_title", Res.string.home_case_model_editor_title)
  // These five properties are declared after this function. Top-level declaration order does not
  // matter in Kotlin, and each lazy value is still built on its first read here, the same as the
  // entries above.
  map.put("file_transfer_empty", Res.string.file_transfer_empty)
  map.put("file_transfer_help_notice", Res.string.file_transfer_help_notice)
  map.put("file_transfer_help_steps", Res.string.file_transfer_help_steps)
  map.put("file_transfer_help_tips", Res.string.file_transfer_help_tips)
  map.put("file_transfer_help_title", Res.string.file_transfer_help_title)
}

/**
 * Passes the constructor arguments positionally in the order id, key, items, the same three values
 * the named calls above supply. Paths are written out in full instead of using the prefix
 * constant. zh-CN covers 165711..165769 and default 172111..172169, 59 bytes each. The trailing
 * commas are valid Kotlin and add no element.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_empty: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:file_transfer_empty", "file_transfer_empty", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 165711, 59),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 172111, 59),
      ))
}

/**
 * Equal 113-byte entries: zh-CN 165771..165883 and default 172171..172283. Each starts one byte
 * after file_transfer_empty ends, matching the spacing seen elsewhere.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_help_notice: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:file_transfer_help_notice", "file_transfer_help_notice", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 165771, 113),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 172171, 113),
      ))
}

/**
 * The largest pair in this file: zh-CN 165885 + 184 ends at 166068 and default 172285 + 172 ends
 * at 172456. The next entries start at 166070 and 172458.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_help_steps: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:file_transfer_help_steps", "file_transfer_help_steps", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 165885, 184),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 172285, 172),
      ))
}

/**
 * Equal 127-byte entries: zh-CN 166070..166196 and default 172458..172584.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_help_tips: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:file_transfer_help_tips", "file_transfer_help_tips", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 166070, 127),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 172458, 127),
      ))
}

/**
 * zh-CN 166198..166253 (56 bytes) and default 172586..172645 (60 bytes). Like the other positional
 * entries, it is reached through the last put in the collector as well as by direct property
 * access.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.file_transfer_help_title: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:file_transfer_help_title", "file_transfer_help_title", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 166198, 56),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 172586, 60),
      ))
}
