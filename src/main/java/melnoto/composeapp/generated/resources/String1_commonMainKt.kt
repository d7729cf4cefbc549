/*
 * Declares lazily built StringResource handles for the appcenter_* UI strings and registers them
 * in a map by key. Each property pairs its key with two ResourceItems that point into .cvr files
 * by byte offset and length: one item is qualified for language zh with region CN, and the other
 * has no qualifiers and serves as the fallback. When a string is resolved, Compose Resources picks
 * the item that matches the current environment and reads only that slice of the file. MD supplies
 * the shared path prefix. _collectCommonMainString1Resources reads every handle into a map
 * supplied by the caller, which builds each lazy value.
 */
package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared prefix for every path built with ${MD} below. A locale folder and the file name are
 * appended to it, so the default text resolves to
 * composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr. MD is
 * private, so only this file sees it. The property at the end writes out the same prefix text in
 * full, so a change here does not reach that property.
 */
private const val MD: String = "composeResources/melnoto.composeapp.generated.resources/"

/**
 * The StringResource is built on the first read through lazy, and later reads return the same
 * instance. In a zh-CN environment the library reads 89 bytes from offset 6324, ending before
 * 6413. Other languages read the default slice, which runs from 6620 up to 6701.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_execution_status_waiting_docker: StringResource by lazy {
      // The id is the key with a string: prefix. The key is the same text that the collector at
      // the bottom uses as its map key. The first item matches only when the language is zh and
      // the region is CN. The item with the empty qualifier set is the fallback for any other
      // language.
      StringResource(
  	  id =
      "string:appcenter_execution_status_waiting_docker", 
	  key = "appcenter_execution_status_waiting_docker", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 6324, 89),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 6620, 81), 
      ),
      )
}
/**
 * The zh-CN text takes 63 bytes at 6414, which is one byte past the end of the previous key's
 * slice at 6413. The default file holds 67 bytes at 6702.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_execution_summary: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_execution_summary", 
	  key = "appcenter_execution_summary", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 6414, 63),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 6702, 67), 
      ),
      )
}
/**
 * The zh-CN slice covers 6478 up to 6565 (6478 + 87). The default slice covers 6770 up to 6837
 * (6770 + 67). The two files store different lengths for the same key.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_execution_unsupported_blacklisted: StringResource by lazy {
      // items is a Set, and the library matches by qualifiers. The order in which the two items
      // are listed therefore does not decide which one is read.
      StringResource(
  	  id =
      "string:appcenter_execution_unsupported_blacklisted", 
	  key = "appcenter_execution_unsupported_blacklisted", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 6478, 87),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 6770, 67), 
      ),
      )
}
/**
 * Reads 70 bytes at 6566 for zh-CN and 66 bytes at 6838 otherwise. The default offset 6838 equals
 * 6770 + 67 + 1, so this slice comes right after the previous key's slice in the default file.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_execution_unsupported_deprecated: StringResource by lazy {
      // Both paths are built from MD by string templates when this initializer runs. Because of
      // lazy, that happens once per property.
      StringResource(
  	  id =
      "string:appcenter_execution_unsupported_deprecated", 
	  key = "appcenter_execution_unsupported_deprecated", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 6566, 70),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 6838, 66), 
      ),
      )
}
/**
 * zh-CN uses offset 6637 and length 88, ending before 6725. The default uses offset 6905 and
 * length 68, ending before 6973. These numbers are fixed here and must match the files they point
 * into. Changing the stored text of any key shifts the offsets of every later entry in that file.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_execution_unsupported_incompatible: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_execution_unsupported_incompatible", 
	  key = "appcenter_execution_unsupported_incompatible", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 6637, 88),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 6905, 68), 
      ),
      )
}
/**
 * The slices are 65 bytes at 6726 in values-zh-rCN and 73 bytes at 6974 in values. A lookup under
 * a non-Chinese locale excludes the first item and reads the second.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_execution_unsupported_installed: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_execution_unsupported_installed", 
	  key = "appcenter_execution_unsupported_installed", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 6726, 65),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 6974, 73), 
      ),
      )
}
/**
 * Here the default entry is longer: 92 bytes at 7048, against 76 bytes at 6792 for zh-CN. Neither
 * number is computed at run time; both are literals in this initializer.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_execution_unsupported_language: StringResource by lazy {
      // The key text, not the Kotlin property name, is what the collector map is indexed by.
      // Renaming the property while keeping key leaves map lookups unchanged.
      StringResource(
  	  id =
      "string:appcenter_execution_unsupported_language", 
	  key = "appcenter_execution_unsupported_language", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 6792, 76),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 7048, 92), 
      ),
      )
}
/**
 * zh-CN uses bytes 6869 up to 6954 and the default uses bytes 7141 up to 7230. Like its
 * neighbours, this property opts in to the experimental and internal resource APIs because it
 * calls the StringResource and ResourceItem constructors directly.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_execution_unsupported_reference: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_execution_unsupported_reference", 
	  key = "appcenter_execution_unsupported_reference", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 6869, 85),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 7141, 89), 
      ),
      )
}
/**
 * For zh-CN the library reads 83 bytes at 6955; otherwise it reads 87 bytes at 7231. No file is
 * read until a caller resolves the string, because only the handle is built here.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_execution_unsupported_unknown: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_execution_unsupported_unknown", 
	  key = "appcenter_execution_unsupported_unknown", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 6955, 83),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 7231, 87), 
      ),
      )
}
/**
 * A short entry: 38 bytes at 7039 for zh-CN and 42 bytes at 7319 for the default, ending before
 * 7077 and 7361.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_item_install: StringResource by lazy {
      // Kotlin's lazy uses synchronized initialization by default. Two threads that read this
      // property at the same time still share one StringResource.
      StringResource(
  	  id =
      "string:appcenter_item_install", 
	  key = "appcenter_item_install", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 7039, 38),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 7319, 42), 
      ),
      )
}
/**
 * Both locales store 35 bytes here, at 7078 in the zh-CN file and at 7362 in the default file.
 * Only the literals tie the two lengths together; nothing in the code requires them to be equal.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_item_open: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_item_open", 
	  key = "appcenter_item_open", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 7078, 35),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 7362, 35), 
      ),
      )
}
/**
 * Also 35 bytes per locale, at 7114 and 7398. Each slice begins one byte past the matching slice
 * of the key declared just above it (7078 + 35 + 1 and 7362 + 35 + 1).
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_item_view: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_item_view", 
	  key = "appcenter_item_view", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 7114, 35),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 7398, 35), 
      ),
      )
}
/**
 * zh-CN reads 49 bytes at 7150 and the default reads 53 bytes at 7434. In file order, the next
 * zh-CN slice starts at 7200. It belongs to the description key further down, not to the property
 * declared next.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_loading: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_loading", 
	  key = "appcenter_loading", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 7150, 49),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 7434, 53), 
      ),
      )
}
/**
 * The file order differs from the declaration order here. This zh-CN slice at 7279 (50 bytes)
 * follows the description slice that starts at 7200. The default slice at 7579 (54 bytes) follows
 * 7488 + 90. Only the offsets decide what is read, not the position of the property in this file.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_my_action_center: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_my_action_center", 
	  key = "appcenter_my_action_center", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 7279, 50),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 7579, 54), 
      ),
      )
}
/**
 * zh-CN uses 78 bytes at 7200 and the default uses 90 bytes at 7488. Both slices sit before those
 * of the key declared above. Reordering these properties has no effect on the files.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_my_action_center_description: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_my_action_center_description", 
	  key = "appcenter_my_action_center_description", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 7200, 78),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 7488, 90), 
      ),
      )
}
/**
 * Reads 43 bytes at 7330 for zh-CN, one byte past 7279 + 50, and 51 bytes at 7634 for the default.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_my_browse: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_my_browse", 
	  key = "appcenter_my_browse", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 7330, 43),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 7634, 51), 
      ),
      )
}
/**
 * zh-CN spans 7374 up to 7445 and the default spans 7686 up to 7753. Supporting another locale for
 * this key means adding another ResourceItem with its own qualifiers, path, offset and length.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_my_categories_description: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_my_categories_description", 
	  key = "appcenter_my_categories_description", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 7374, 71),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 7686, 67), 
      ),
      )
}
/**
 * zh-CN uses 57 bytes at 7506 and the default uses 69 bytes at 7818. The _empty sibling below sits
 * just before this entry in both files (7446 + 59 + 1 = 7506 and 7754 + 63 + 1 = 7818).
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_my_favourite_repository: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_my_favourite_repository", 
	  key = "appcenter_my_favourite_repository", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 7506, 57),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 7818, 69), 
      ),
      )
}
/**
 * zh-CN uses 59 bytes at 7446, one byte past 7374 + 71. The default uses 63 bytes at 7754, one
 * byte past 7686 + 67.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_my_favourite_repository_empty: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_my_favourite_repository_empty", 
	  key = "appcenter_my_favourite_repository_empty", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 7446, 59),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 7754, 63), 
      ),
      )
}
/**
 * zh-CN takes 37 bytes at 7564, ending before 7601. The default takes 41 bytes at 7888, ending
 * before 7929.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_my_frequent: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_my_frequent", 
	  key = "appcenter_my_frequent", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 7564, 37),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 7888, 41), 
      ),
      )
}
/**
 * 42 bytes in each file, at 7681 for zh-CN and 8021 for the default. The installed description
 * slices (7602 and 7930) come before this one in each file.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_my_installed: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_my_installed", 
	  key = "appcenter_my_installed", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 7681, 42),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 8021, 42), 
      ),
      )
}
/**
 * zh-CN uses 78 bytes from 7602 and the default uses 90 bytes from 7930, ending before 7680 and
 * 8020.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_my_installed_description: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_my_installed_description", 
	  key = "appcenter_my_installed_description", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 7602, 78),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 7930, 90), 
      ),
      )
}
/**
 * Here the default entry is the shorter one: 34 bytes at 8064, against 42 bytes at 7724 for zh-CN.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_my_later: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_my_later", 
	  key = "appcenter_my_later", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 7724, 42),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 8064, 34), 
      ),
      )
}
/**
 * 43 bytes in each file, at 7835 and 8179. Both follow the pinned description slices (7767 + 67 +
 * 1 = 7835 and 8099 + 79 + 1 = 8179).
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_my_pinned: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_my_pinned", 
	  key = "appcenter_my_pinned", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 7835, 43),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 8179, 43), 
      ),
      )
}
/**
 * zh-CN uses 67 bytes at 7767 and the default uses 79 bytes at 8099, ending before 7834 and 8178.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_my_pinned_description: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_my_pinned_description", 
	  key = "appcenter_my_pinned_description", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 7767, 67),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 8099, 79), 
      ),
      )
}
/**
 * 49 bytes in each file, at 7965 and 8313. Each slice starts just after the previous description
 * slice (7879 + 85 + 1 and 8223 + 89 + 1).
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_my_previous: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_my_previous", 
	  key = "appcenter_my_previous", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 7965, 49),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 8313, 49), 
      ),
      )
}
/**
 * zh-CN uses 85 bytes at 7879 and the default uses 89 bytes at 8223. A locale other than Chinese
 * gets the 89-byte default slice through the item with no qualifiers.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_my_previous_description: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_my_previous_description", 
	  key = "appcenter_my_previous_description", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 7879, 85),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 8223, 89), 
      ),
      )
}
/**
 * zh-CN spans 8015 up to 8092 (77 bytes) and the default spans 8363 up to 8436 (73 bytes).
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_my_repositories_description: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_my_repositories_description", 
	  key = "appcenter_my_repositories_description", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 8015, 77),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 8363, 73), 
      ),
      )
}
/**
 * zh-CN uses 64 bytes at 8093 and the default uses 72 bytes at 8437. Callers pass only this
 * handle; the library looks up the path, offset and length.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_plugin_required_action: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_plugin_required_action", 
	  key = "appcenter_plugin_required_action", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 8093, 64),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 8437, 72), 
      ),
      )
}
/**
 * One of the longer entries: 114 bytes at 8158 for zh-CN and 142 bytes at 8510 for the default,
 * ending before 8272 and 8652.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_plugin_required_body: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_plugin_required_body", 
	  key = "appcenter_plugin_required_body", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 8158, 114),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 8510, 142), 
      ),
      )
}
/**
 * zh-CN uses 79 bytes at 8273 and the default uses 87 bytes at 8653. The default slice starts one
 * byte past the body key's 8510 + 142.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_plugin_required_title: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_plugin_required_title", 
	  key = "appcenter_plugin_required_title", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 8273, 79),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 8653, 87), 
      ),
      )
}
/**
 * zh-CN uses 33 bytes at 8353 and the default uses 37 bytes at 8741, ending before 8386 and 8778.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_refresh: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_refresh", 
	  key = "appcenter_refresh", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 8353, 33),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 8741, 37), 
      ),
      )
}
/**
 * zh-CN uses 38 bytes at 8387 and the default uses 46 bytes at 8779, ending before 8425 and 8825.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_repositories: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_repositories", 
	  key = "appcenter_repositories", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 8387, 38),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 8779, 46), 
      ),
      )
}
/**
 * zh-CN uses 72 bytes at 8426 and the default uses 76 bytes at 8826, ending before 8498 and 8902.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_repository_description: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_repository_description", 
	  key = "appcenter_repository_description", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 8426, 72),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 8826, 76), 
      ),
      )
}
/**
 * Both slices are 50 bytes long, at 8499 for zh-CN and at 8903 for the default.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_repository_favourite: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_repository_favourite", 
	  key = "appcenter_repository_favourite", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 8499, 50),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 8903, 50), 
      ),
      )
}
/**
 * zh-CN uses 80 bytes at 8550 and the default uses 100 bytes at 8954, ending before 8630 and 9054.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_repository_single_hint: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_repository_single_hint", 
	  key = "appcenter_repository_single_hint", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 8550, 80),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 8954, 100), 
      ),
      )
}
/**
 * 31 bytes in each file, at 8631 and 9055. Each slice begins one byte past the end of the hint
 * key's slice declared above.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_retry: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_retry", 
	  key = "appcenter_retry", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 8631, 31),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 9055, 31), 
      ),
      )
}
/**
 * 45 bytes in each file, at 8663 for zh-CN and 9087 for the default.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_search_hint: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_search_hint", 
	  key = "appcenter_search_hint", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 8663, 45),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 9087, 45), 
      ),
      )
}
/**
 * zh-CN uses 56 bytes at 8709 and the default uses 68 bytes at 9133, ending before 8765 and 9201.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_search_repository_hint: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_search_repository_hint", 
	  key = "appcenter_search_repository_hint", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 8709, 56),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 9133, 68), 
      ),
      )
}
/**
 * The default is shorter here: 48 bytes at 9202, against 52 bytes at 8766 for zh-CN.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_search_results: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_search_results", 
	  key = "appcenter_search_results", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 8766, 52),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 9202, 48), 
      ),
      )
}
/**
 * 52 bytes in both files, at 8819 for zh-CN and 9251 for the default.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_search_suggestions: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_search_suggestions", 
	  key = "appcenter_search_suggestions", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 8819, 52),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 9251, 52), 
      ),
      )
}
/**
 * zh-CN uses 40 bytes at 8872 and the default uses 44 bytes at 9304, ending before 8912 and 9348.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_sort_ascending: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_sort_ascending", 
	  key = "appcenter_sort_ascending", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 8872, 40),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 9304, 44), 
      ),
      )
}
/**
 * zh-CN uses 41 bytes at 8913 and the default uses 49 bytes at 9349, ending before 8954 and 9398.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_sort_descending: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_sort_descending", 
	  key = "appcenter_sort_descending", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 8913, 41),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 9349, 49), 
      ),
      )
}
/**
 * zh-CN uses 52 bytes at 8955 and the default uses 44 bytes at 9399. The name_ascending slices
 * come next in the files, at 9008 and 9444, ahead of the plain sort_name slices.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_sort_downloads: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_sort_downloads", 
	  key = "appcenter_sort_downloads", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 8955, 52),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 9399, 44), 
      ),
      )
}
/**
 * 35 bytes in each file, at 9117 and 9561. These slices sit after both the ascending and
 * descending name slices (9062 + 54 + 1 = 9117 and 9502 + 58 + 1 = 9561).
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_sort_name: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_sort_name", 
	  key = "appcenter_sort_name", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 9117, 35),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 9561, 35), 
      ),
      )
}
/**
 * zh-CN uses 53 bytes at 9008 and the default uses 57 bytes at 9444, ending before 9061 and 9501.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_sort_name_ascending: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_sort_name_ascending", 
	  key = "appcenter_sort_name_ascending", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 9008, 53),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 9444, 57), 
      ),
      )
}
/**
 * zh-CN uses 54 bytes at 9062 and the default uses 58 bytes at 9502, ending before 9116 and 9560.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_sort_name_descending: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_sort_name_descending", 
	  key = "appcenter_sort_name_descending", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 9062, 54),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 9502, 58), 
      ),
      )
}
/**
 * zh-CN uses 45 bytes at 9153 and the default uses 37 bytes at 9597, ending before 9198 and 9634.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_sort_random: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_sort_random", 
	  key = "appcenter_sort_random", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 9153, 45),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 9597, 37), 
      ),
      )
}
/**
 * zh-CN uses 48 bytes at 9199 and the default uses 44 bytes at 9635, ending before 9247 and 9679.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_sort_spotlight: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_sort_spotlight", 
	  key = "appcenter_sort_spotlight", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 9199, 48),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 9635, 44), 
      ),
      )
}
/**
 * 36 bytes in each file, at 9248 for zh-CN and 9680 for the default.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_sort_title: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_sort_title", 
	  key = "appcenter_sort_title", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 9248, 36),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 9680, 36), 
      ),
      )
}
/**
 * zh-CN uses 53 bytes at 9285 and the default uses 61 bytes at 9717, ending before 9338 and 9778.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_sort_top_performing: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_sort_top_performing", 
	  key = "appcenter_sort_top_performing", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 9285, 53),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 9717, 61), 
      ),
      )
}
/**
 * zh-CN uses 47 bytes at 9339 and the default uses 43 bytes at 9779, ending before 9386 and 9822.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_sort_trending: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_sort_trending", 
	  key = "appcenter_sort_trending", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 9339, 47),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 9779, 43), 
      ),
      )
}
/**
 * zh-CN uses 59 bytes at 9387 and the default uses 51 bytes at 9823. 9387 + 59 + 1 gives 9447,
 * where the next key's zh-CN slice starts.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_sort_updated_date: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_sort_updated_date", 
	  key = "appcenter_sort_updated_date", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 9387, 59),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 9823, 51), 
      ),
      )
}
/**
 * zh-CN uses 41 bytes at 9447 and the default uses 37 bytes at 9875, ending before 9488 and 9912.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_status_beta: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_status_beta", 
	  key = "appcenter_status_beta", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 9447, 41),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 9875, 37), 
      ),
      )
}
/**
 * 48 bytes in both files, at 9489 for zh-CN and 9913 for the default.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_status_blacklisted: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_status_blacklisted", 
	  key = "appcenter_status_blacklisted", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 9489, 48),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 9913, 48), 
      ),
      )
}
/**
 * zh-CN uses 47 bytes at 9538 and the default uses 51 bytes at 9962, ending before 9585 and 10013.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_status_deprecated: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_status_deprecated", 
	  key = "appcenter_status_deprecated", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 9538, 47),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 9962, 51), 
      ),
      )
}
/**
 * zh-CN uses 49 bytes at 9586 and the default uses 53 bytes at 10014. From this key on, the
 * default offsets are above 10000 while the zh-CN offsets stay lower, because each file is indexed
 * on its own.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_status_incompatible: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_status_incompatible", 
	  key = "appcenter_status_incompatible", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 9586, 49),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 10014, 53), 
      ),
      )
}
/**
 * 46 bytes in each file, at 9636 for zh-CN and 10068 for the default.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_status_installed: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_status_installed", 
	  key = "appcenter_status_installed", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 9636, 46),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 10068, 46), 
      ),
      )
}
/**
 * zh-CN uses 41 bytes at 9683 and the default uses 45 bytes at 10115, ending before 9724 and
 * 10160.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_status_official: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_status_official", 
	  key = "appcenter_status_official", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 9683, 41),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 10115, 45), 
      ),
      )
}
/**
 * zh-CN uses 43 bytes at 9725 and the default uses 39 bytes at 10161, ending before 9768 and
 * 10200.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_status_pinned: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_status_pinned", 
	  key = "appcenter_status_pinned", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 9725, 43),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 10161, 39), 
      ),
      )
}
/**
 * 44 bytes in both files, at 9769 for zh-CN and 10201 for the default.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_status_stopped: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_status_stopped", 
	  key = "appcenter_status_stopped", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 9769, 44),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 10201, 44), 
      ),
      )
}
/**
 * zh-CN uses 40 bytes at 9814 and the default uses 44 bytes at 10246, ending before 9854 and
 * 10290.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_status_trusted: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_status_trusted", 
	  key = "appcenter_status_trusted", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 9814, 40),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 10246, 44), 
      ),
      )
}
/**
 * zh-CN uses 43 bytes at 9855 and the default uses 55 bytes at 10291, ending before 9898 and
 * 10346.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_status_update: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_status_update", 
	  key = "appcenter_status_update", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 9855, 43),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 10291, 55), 
      ),
      )
}
/**
 * zh-CN uses 40 bytes at 9899 and the default uses 48 bytes at 10347, ending before 9939 and
 * 10395.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_tab_categories: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_tab_categories", 
	  key = "appcenter_tab_categories", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 9899, 40),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 10347, 48), 
      ),
      )
}
/**
 * zh-CN uses 38 bytes at 9940 and the default uses 42 bytes at 10396, ending before 9978 and
 * 10438.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_tab_discover: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_tab_discover", 
	  key = "appcenter_tab_discover", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 9940, 38),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 10396, 42), 
      ),
      )
}
/**
 * zh-CN uses 32 bytes at 9979 and the default uses 36 bytes at 10439, ending before 10011 and
 * 10475.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_tab_my: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_tab_my", 
	  key = "appcenter_tab_my", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 9979, 32),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 10439, 36), 
      ),
      )
}
/**
 * 36 bytes in each file, at 10012 for zh-CN and 10476 for the default.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_tab_search: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_tab_search", 
	  key = "appcenter_tab_search", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 10012, 36),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 10476, 36), 
      ),
      )
}
/**
 * zh-CN uses 39 bytes at 10049 and the default uses 47 bytes at 10513, ending before 10088 and
 * 10560.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_title: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_title", 
	  key = "appcenter_title", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 10049, 39),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 10513, 47), 
      ),
      )
}
/**
 * zh-CN uses 49 bytes at 10089 and the default uses 53 bytes at 10561, ending before 10138 and
 * 10614.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_type_docker: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_type_docker", 
	  key = "appcenter_type_docker", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 10089, 49),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 10561, 53), 
      ),
      )
}
/**
 * 37 bytes in each file, at 10139 for zh-CN and 10615 for the default.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_type_driver: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_type_driver", 
	  key = "appcenter_type_driver", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 10139, 37),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 10615, 37), 
      ),
      )
}
/**
 * zh-CN uses 43 bytes at 10177 and the default uses 51 bytes at 10653, ending before 10220 and
 * 10704.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_type_language: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_type_language", 
	  key = "appcenter_type_language", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 10177, 43),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 10653, 51), 
      ),
      )
}
/**
 * 37 bytes per file, at 10221 and 10705. Each begins one byte past the language key's slice above
 * (10177 + 43 + 1 and 10653 + 51 + 1).
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_type_plugin: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_type_plugin", 
	  key = "appcenter_type_plugin", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 10221, 37),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 10705, 37), 
      ),
      )
}
/**
 * 46 bytes per file, at 10259 for zh-CN and 10743 for the default.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_type_unknown: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_type_unknown", 
	  key = "appcenter_type_unknown", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 10259, 46),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 10743, 46), 
      ),
      )
}
/**
 * zh-CN uses 42 bytes at 10306 and the default uses 38 bytes at 10790, ending before 10348 and
 * 10828.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_view_all: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_view_all", 
	  key = "appcenter_view_all", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 10306, 42),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 10790, 38), 
      ),
      )
}
/**
 * zh-CN uses 63 bytes at 10349 and the default uses 67 bytes at 10829, ending before 10412 and
 * 10896.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_action_center_title: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_action_center_title", 
	  key = "appcenter_workspace_action_center_title", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 10349, 63),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 10829, 67), 
      ),
      )
}
/**
 * zh-CN uses 61 bytes at 10413 and the default uses 65 bytes at 10897, ending before 10474 and
 * 10962.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_attention_section: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_attention_section", 
	  key = "appcenter_workspace_attention_section", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 10413, 61),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 10897, 65), 
      ),
      )
}
/**
 * 55 bytes in each file, at 10475 for zh-CN and 10963 for the default.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_browse_apps: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_browse_apps", 
	  key = "appcenter_workspace_browse_apps", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 10475, 55),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 10963, 55), 
      ),
      )
}
/**
 * 52 bytes in each file, at 10531 for zh-CN and 11019 for the default.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_cancel_selection: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_cancel_selection", 
	  key = "appcenter_workspace_cancel_selection", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 10531, 52),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 11019, 52), 
      ),
      )
}
/**
 * zh-CN uses 61 bytes at 10584 and the default uses 69 bytes at 11072, ending before 10645 and
 * 11141.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_choose_repository: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_choose_repository", 
	  key = "appcenter_workspace_choose_repository", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 10584, 61),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 11072, 69), 
      ),
      )
}
/**
 * zh-CN uses 67 bytes at 10646 and the default uses 79 bytes at 11142, ending before 10713 and
 * 11221.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_clear_favourite: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_clear_favourite", 
	  key = "appcenter_workspace_clear_favourite", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 10646, 67),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 11142, 79), 
      ),
      )
}
/**
 * 59 bytes in each file, at 10714 for zh-CN and 11222 for the default.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_clear_selection: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_clear_selection", 
	  key = "appcenter_workspace_clear_selection", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 10714, 59),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 11222, 59), 
      ),
      )
}
/**
 * A long entry: 109 bytes at 10774 for zh-CN and 121 bytes at 11282 for the default, ending before
 * 10883 and 11403.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_empty_action_body: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_empty_action_body", 
	  key = "appcenter_workspace_empty_action_body", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 10774, 109),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 11282, 121), 
      ),
      )
}
/**
 * zh-CN uses 70 bytes at 10884 and the default uses 74 bytes at 11404, ending before 10954 and
 * 11478.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_empty_action_title: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_empty_action_title", 
	  key = "appcenter_workspace_empty_action_title", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 10884, 70),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 11404, 74), 
      ),
      )
}
/**
 * zh-CN uses 112 bytes at 10955 and the default uses 120 bytes at 11479, ending before 11067 and
 * 11599.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_empty_favourite_body: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_empty_favourite_body", 
	  key = "appcenter_workspace_empty_favourite_body", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 10955, 112),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 11479, 120), 
      ),
      )
}
/**
 * zh-CN uses 77 bytes at 11068 and the default uses 81 bytes at 11600, ending before 11145 and
 * 11681.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_empty_favourite_title: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_empty_favourite_title", 
	  key = "appcenter_workspace_empty_favourite_title", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 11068, 77),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 11600, 81), 
      ),
      )
}
/**
 * zh-CN uses 124 bytes at 11146 and the default uses 136 bytes at 11682, ending before 11270 and
 * 11818.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_empty_installed_body: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_empty_installed_body", 
	  key = "appcenter_workspace_empty_installed_body", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 11146, 124),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 11682, 136), 
      ),
      )
}
/**
 * zh-CN uses 81 bytes at 11271 and the default uses 85 bytes at 11819, ending before 11352 and
 * 11904.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_empty_installed_title: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_empty_installed_title", 
	  key = "appcenter_workspace_empty_installed_title", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 11271, 81),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 11819, 85), 
      ),
      )
}
/**
 * 125 bytes in each file, at 11353 for zh-CN and 11905 for the default.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_empty_pinned_body: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_empty_pinned_body", 
	  key = "appcenter_workspace_empty_pinned_body", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 11353, 125),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 11905, 125), 
      ),
      )
}
/**
 * zh-CN uses 74 bytes at 11479 and the default uses 78 bytes at 12031. The zh-CN offset 11479
 * equals the default offset of the favourite body key. The two slices are in different files, so
 * they do not overlap.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_empty_pinned_title: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_empty_pinned_title", 
	  key = "appcenter_workspace_empty_pinned_title", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 11479, 74),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 12031, 78), 
      ),
      )
}
/**
 * 119 bytes in each file, at 11554 for zh-CN and 12110 for the default.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_empty_previous_body: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_empty_previous_body", 
	  key = "appcenter_workspace_empty_previous_body", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 11554, 119),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 12110, 119), 
      ),
      )
}
/**
 * zh-CN uses 84 bytes at 11674 and the default uses 92 bytes at 12230, ending before 11758 and
 * 12322.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_empty_previous_title: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_empty_previous_title", 
	  key = "appcenter_workspace_empty_previous_title", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 11674, 84),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 12230, 92), 
      ),
      )
}
/**
 * zh-CN uses 59 bytes at 11759 and the default uses 71 bytes at 12323, ending before 11818 and
 * 12394.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_favourite_title: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_favourite_title", 
	  key = "appcenter_workspace_favourite_title", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 11759, 59),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 12323, 71), 
      ),
      )
}
/**
 * zh-CN uses 46 bytes at 11819 and the default uses 42 bytes at 12395. 11819 is also the default
 * offset of the installed-title key, but that offset is in the other file.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_filter_all: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_filter_all", 
	  key = "appcenter_workspace_filter_all", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 11819, 46),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 12395, 42), 
      ),
      )
}
/**
 * 49 bytes in each file, at 11866 for zh-CN and 12438 for the default.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_filter_docker: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_filter_docker", 
	  key = "appcenter_workspace_filter_docker", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 11866, 49),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 12438, 49), 
      ),
      )
}
/**
 * zh-CN uses 50 bytes at 11916 and the default uses 54 bytes at 12488, ending before 11966 and
 * 12542.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_filter_plugins: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_filter_plugins", 
	  key = "appcenter_workspace_filter_plugins", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 11916, 50),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 12488, 54), 
      ),
      )
}
/**
 * 55 bytes in each file, at 11967 for zh-CN and 12543 for the default.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_installed_title: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_installed_title", 
	  key = "appcenter_workspace_installed_title", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 11967, 55),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 12543, 55), 
      ),
      )
}
/**
 * 56 bytes in each file, at 12023 for zh-CN and 12599 for the default.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_more_actions: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_more_actions", 
	  key = "appcenter_workspace_more_actions", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 12023, 56),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 12599, 56), 
      ),
      )
}
/**
 * zh-CN uses 103 bytes at 12080 and the default uses 127 bytes at 12656, ending before 12183 and
 * 12783.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_mutation_failed: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_mutation_failed", 
	  key = "appcenter_workspace_mutation_failed", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 12080, 103),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 12656, 127), 
      ),
      )
}
/**
 * 56 bytes in each file, at 12184 for zh-CN and 12784 for the default.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_open_details: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_open_details", 
	  key = "appcenter_workspace_open_details", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 12184, 56),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 12784, 56), 
      ),
      )
}
/**
 * 56 bytes in each file, at 12241 and 12841. This default slice ends before 12897, the highest end
 * among the properties whose paths are built from MD.
 */
@OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, InternalResourceApi::class)
public val Res.string.appcenter_workspace_pinned_title: StringResource by lazy {
      StringResource(
  	  id =
      "string:appcenter_workspace_pinned_title", 
	  key = "appcenter_workspace_pinned_title", 
      items = setOf(
         ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),
             "${MD}values-zh-rCN/strings.commonMain.cvr", 12241, 56),
         ResourceItem(setOf(),
             "${MD}values/strings.commonMain.cvr", 12841, 56), 
      ),
      )
}

/**
 * Adds 101 entries to the caller's map, each from a key string to its handle. The map is changed
 * in place. An entry already present under one of these keys is replaced by put, and other keys
 * are left untouched. Reading each property here runs its lazy initializer if it has not run yet,
 * so one call builds every handle. The function is marked with the internal resource API
 * annotation, so callers must opt in to it.
 */
@InternalResourceApi internal fun _collectCommonMainString1Resources(map: MutableMap<String, StringResource>) {
  // Each map key is written as the same text as the property name it points to. A lookup by key
  // string therefore returns the handle that a direct property read would give.
  map.put("appcenter_execution_status_waiting_docker", Res.string.appcenter_execution_status_waiting_docker)
  map.put("appcenter_execution_summary", Res.string.appcenter_execution_summary)
  map.put("appcenter_execution_unsupported_blacklisted", Res.string.appcenter_execution_unsupported_blacklisted)
  map.put("appcenter_execution_unsupported_deprecated", Res.string.appcenter_execution_unsupported_deprecated)
  map.put("appcenter_execution_unsupported_incompatible", Res.string.appcenter_execution_unsupported_incompatible)
  map.put("appcenter_execution_unsupported_installed", Res.string.appcenter_execution_unsupported_installed)
  map.put("appcenter_execution_unsupported_language", Res.string.appcenter_execution_unsupported_language)
  map.put("appcenter_execution_unsupported_reference", Res.string.appcenter_execution_unsupported_reference)
  map.put("appcenter_execution_unsupported_unknown", Res.string.appcenter_execution_unsupported_unknown)
  map.put("appcenter_item_install", Res.string.appcenter_item_install)
  map.put("appcenter_item_open", Res.string.appcenter_item_open)
  map.put("appcenter_item_view", Res.string.appcenter_item_view)
  map.put("appcenter_loading", Res.string.appcenter_loading)
  map.put("appcenter_my_action_center", Res.string.appcenter_my_action_center)
  map.put("appcenter_my_action_center_description", Res.string.appcenter_my_action_center_description)
  map.put("appcenter_my_browse", Res.string.appcenter_my_browse)
  map.put("appcenter_my_categories_description", Res.string.appcenter_my_categories_description)
  map.put("appcenter_my_favourite_repository", Res.string.appcenter_my_favourite_repository)
  map.put("appcenter_my_favourite_repository_empty", Res.string.appcenter_my_favourite_repository_empty)
  map.put("appcenter_my_frequent", Res.string.appcenter_my_frequent)
  map.put("appcenter_my_installed", Res.string.appcenter_my_installed)
  map.put("appcenter_my_installed_description", Res.string.appcenter_my_installed_description)
  map.put("appcenter_my_later", Res.string.appcenter_my_later)
  map.put("appcenter_my_pinned", Res.string.appcenter_my_pinned)
  map.put("appcenter_my_pinned_description", Res.string.appcenter_my_pinned_description)
  map.put("appcenter_my_previous", Res.string.appcenter_my_previous)
  map.put("appcenter_my_previous_description", Res.string.appcenter_my_previous_description)
  map.put("appcenter_my_repositories_description", Res.string.appcenter_my_repositories_description)
  map.put("appcenter_plugin_required_action", Res.string.appcenter_plugin_required_action)
  map.put("appcenter_plugin_required_body", Res.string.appcenter_plugin_required_body)
  map.put("appcenter_plugin_required_title", Res.string.appcenter_plugin_required_title)
  map.put("appcenter_refresh", Res.string.appcenter_refresh)
  map.put("appcenter_repositories", Res.string.appcenter_repositories)
  map.put("appcenter_repository_description", Res.string.appcenter_repository_description)
  map.put("appcenter_repository_favourite", Res.string.appcenter_repository_favourite)
  map.put("appcenter_repository_single_hint", Res.string.appcenter_repository_single_hint)
  map.put("appcenter_retry", Res.string.appcenter_retry)
  map.put("appcenter_search_hint", Res.string.appcenter_search_hint)
  map.put("appcenter_search_repository_hint", Res.string.appcenter_search_repository_hint)
  map.put("appcenter_search_results", Res.string.appcenter_search_results)
  map.put("appcenter_search_suggestions", Res.string.appcenter_search_suggestions)
  map.put("appcenter_sort_ascending", Res.string.appcenter_sort_ascending)
  map.put("appcenter_sort_descending", Res.string.appcenter_sort_descending)
  map.put("appcenter_sort_downloads", Res.string.appcenter_sort_downloads)
  map.put("appcenter_sort_name", Res.string.appcenter_sort_name)
  map.put("appcenter_sort_name_ascending", Res.string.appcenter_sort_name_ascending)
  map.put("appcenter_sort_name_descending", Res.string.appcenter_sort_name_descending)
  map.put("appcenter_sort_random", Res.string.appcenter_sort_random)
  map.put("appcenter_sort_spotlight", Res.string.appcenter_sort_spotlight)
  map.put("appcenter_sort_title", Res.string.appcenter_sort_title)
  map.put("appcenter_sort_top_performing", Res.string.appcenter_sort_top_performing)
  map.put("appcenter_sort_trending", Res.string.appcenter_sort_trending)
  map.put("appcenter_sort_updated_date", Res.string.appcenter_sort_updated_date)
  map.put("appcenter_status_beta", Res.string.appcenter_status_beta)
  map.put("appcenter_status_blacklisted", Res.string.appcenter_status_blacklisted)
  map.put("appcenter_status_deprecated", Res.string.appcenter_status_deprecated)
  map.put("appcenter_status_incompatible", Res.string.appcenter_status_incompatible)
  map.put("appcenter_status_installed", Res.string.appcenter_status_installed)
  map.put("appcenter_status_official", Res.string.appcenter_status_official)
  map.put("appcenter_status_pinned", Res.string.appcenter_status_pinned)
  map.put("appcenter_status_stopped", Res.string.appcenter_status_stopped)
  map.put("appcenter_status_trusted", Res.string.appcenter_status_trusted)
  map.put("appcenter_status_update", Res.string.appcenter_status_update)
  map.put("appcenter_tab_categories", Res.string.appcenter_tab_categories)
  map.put("appcenter_tab_discover", Res.string.appcenter_tab_discover)
  map.put("appcenter_tab_my", Res.string.appcenter_tab_my)
  map.put("appcenter_tab_search", Res.string.appcenter_tab_search)
  map.put("appcenter_title", Res.string.appcenter_title)
  map.put("appcenter_type_docker", Res.string.appcenter_type_docker)
  map.put("appcenter_type_driver", Res.string.appcenter_type_driver)
  map.put("appcenter_type_language", Res.string.appcenter_type_language)
  map.put("appcenter_type_plugin", Res.string.appcenter_type_plugin)
  map.put("appcenter_type_unknown", Res.string.appcenter_type_unknown)
  map.put("appcenter_view_all", Res.string.appcenter_view_all)
  map.put("appcenter_workspace_action_center_title", Res.string.appcenter_workspace_action_center_title)
  map.put("appcenter_workspace_attention_section", Res.string.appcenter_workspace_attention_section)
  map.put("appcenter_workspace_browse_apps", Res.string.appcenter_workspace_browse_apps)
  map.put("appcenter_workspace_cancel_selection", Res.string.appcenter_workspace_cancel_selection)
  map.put("appcenter_workspace_choose_repository", Res.string.appcenter_workspace_choose_repository)
  map.put("appcenter_workspace_clear_favourite", Res.string.appcenter_workspace_clear_favourite)
  map.put("appcenter_workspace_clear_selection", Res.string.appcenter_workspace_clear_selection)
  map.put("appcenter_workspace_empty_action_body", Res.string.appcenter_workspace_empty_action_body)
  map.put("appcenter_workspace_empty_action_title", Res.string.appcenter_workspace_empty_action_title)
  map.put("appcenter_workspace_empty_favourite_body", Res.string.appcenter_workspace_empty_favourite_body)
  map.put("appcenter_workspace_empty_favourite_title", Res.string.appcenter_workspace_empty_favourite_title)
  map.put("appcenter_workspace_empty_installed_body", Res.string.appcenter_workspace_empty_installed_body)
  map.put("appcenter_workspace_empty_installed_title", Res.string.appcenter_workspace_empty_installed_title)
  map.put("appcenter_workspace_empty_pinned_body", Res.string.appcenter_workspace_empty_pinned_body)
  map.put("appcenter_workspace_empty_pinned_title", Res.string.appcenter_workspace_empty_pinned_title)
  map.put("appcenter_workspace_empty_previous_body", Res.string.appcenter_workspace_empty_previous_body)
  map.put("appcenter_workspace_empty_previous_title", Res.string.appcenter_workspace_empty_previous_title)
  map.put("appcenter_workspace_favourite_title", Res.string.appcenter_workspace_favourite_title)
  map.put("appcenter_workspace_filter_all", Res.string.appcenter_workspace_filter_all)
  map.put("appcenter_workspace_filter_docker", Res.string.appcenter_workspace_filter_docker)
  map.put("appcenter_workspace_filter_plugins", Res.string.appcenter_workspace_filter_plugins)
  map.put("appcenter_workspace_installed_title", Res.string.appcenter_workspace_installed_title)
  map.put("appcenter_workspace_more_actions", Res.string.appcenter_workspace_more_actions)
  map.put("appcenter_workspace_mutation_failed", Res.string.appcenter_workspace_mutation_failed)
  map.put("appcenter_workspace_open_details", Res.string.appcenter_workspace_open_details)
  map.put("appcenter_workspace_pinned_title", Res.string.appcenter_workspace_pinned_title)
  // Registers the property declared below the function. Kotlin resolves top-level declarations
  // regardless of their order, and this read runs that property's lazy body on first use.
  map.put("appcenter_workspace_exit_selection", Res.string.appcenter_workspace_exit_selection)
}

internal val Res.string.appcenter_workspace_exit_selection: org.jetbrains.compose.resources.StringResource by lazy {
      // Passes id, key and items by position in the same order as the named arguments above. The
      // zh-CN slice starts at 163858 and runs 58 bytes, ending before 163916. The default slice
      // starts at 170258 and also runs 58 bytes, ending before 170316.
      org.jetbrains.compose.resources.StringResource("string:appcenter_workspace_exit_selection", "appcenter_workspace_exit_selection", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 163858, 58),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 170258, 58),
      ))
}
