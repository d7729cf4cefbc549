/*
 * Declares 100 string resources whose keys share the docker_compose_ prefix, plus one function
 * that registers all of them in a map supplied by the caller. Each extension property builds its
 * StringResource once, on first read, from three parts: an id made of "string:" and the key, the
 * key itself, and two ResourceItems. Each ResourceItem names a set of qualifiers, a .cvr file
 * path, and the byte offset and size of its text inside that file. One item carries the language
 * zh and the region CN; the other has no qualifiers and acts as the fallback when the current
 * locale does not match. The collector reads every property in turn, so calling it runs all 100
 * lazy initializers and fills the map from key to resource.
 */
package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * The opt-in covers the StringResource and ResourceItem constructors, which need
 * InternalResourceApi and ExperimentalResourceApi. The zh-CN text is 62 bytes starting at 40226,
 * so it ends before 40288. The default text is 62 bytes starting at 42282, so it ends before
 * 42344.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_configuration_saved: StringResource by lazy {
      // Kotlin's default lazy mode synchronizes the first read, so threads that race to read first
      // still get one shared instance. Every later read returns that same cached object.
      StringResource(
  	id = "string:docker_compose_configuration_saved", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 40226, 62),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 42282, 62),
    ),
  	key = "docker_compose_configuration_saved",
  )
}

/**
 * zh-CN reads 30 bytes from 40400 and stops before 40430. The default reads 30 bytes from 42460
 * and stops before 42490. The two sizes match here, but the offsets still differ because each
 * locale has its own file.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_cpu: StringResource by lazy {
      // The id is the key with "string:" in front; keep the two in step if the key is ever
      // renamed.
      StringResource(
  	id = "string:docker_compose_cpu", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 40400, 30),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 42460, 30),
    ),
  	key = "docker_compose_cpu",
  )
}

/**
 * Here the sizes differ by locale: zh-CN is 52 bytes at 40431 and the default is 56 bytes at
 * 42491. A size therefore belongs to one ResourceItem and cannot be copied to its partner. The
 * zh-CN range starts one byte after the range above ends at 40430.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_create_action: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_create_action", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 40431, 52),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 42491, 56),
    ),
  	key = "docker_compose_create_action",
  )
}

/**
 * zh-CN takes 49 bytes from 40484, ending before 40533. The default takes 57 bytes from 42548,
 * ending before 42605. Each start is one byte past the end of the action text above.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_create_description: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_create_description", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 40484, 49),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 42548, 57),
    ),
  	key = "docker_compose_create_description",
  )
}

/**
 * zh-CN is 64 bytes at 40604 and the default is 72 bytes at 42680. These ranges come after those
 * of the _path property declared next (40534 and 42606), so offsets do not follow declaration
 * order.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_create_existing_directory: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_create_existing_directory", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 40604, 64),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 42680, 72),
    ),
  	key = "docker_compose_create_existing_directory",
  )
}

/**
 * zh-CN is 69 bytes at 40534, ending before 40603; the text declared above starts one byte later,
 * at 40604. The default is 73 bytes at 42606, ending before 42679, one byte short of 42680.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_create_existing_directory_path: StringResource by lazy {
      // The items set holds one qualified and one unqualified entry, so every locale other than
      // zh-CN falls through to the values/ file.
      StringResource(
  	id = "string:docker_compose_create_existing_directory_path", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 40534, 69),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 42606, 73),
    ),
  	key = "docker_compose_create_existing_directory_path",
  )
}

/**
 * zh-CN is 59 bytes from 40742, ending before 40801. The default is 63 bytes from 42822, ending
 * before 42885. Both start one byte after the _path variant declared next.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_create_existing_yaml: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_create_existing_yaml", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 40742, 59),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 42822, 63),
    ),
  	key = "docker_compose_create_existing_yaml",
  )
}

/**
 * zh-CN is 72 bytes at 40669, which ends before 40741, just under 40742 where the text above
 * begins. The default is 68 bytes at 42753, which ends before 42821, just under 42822.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_create_existing_yaml_path: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_create_existing_yaml_path", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 40669, 72),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 42753, 68),
    ),
  	key = "docker_compose_create_existing_yaml_path",
  )
}

/**
 * This is one of the longer texts: zh-CN is 124 bytes at 40802 and the default is 156 bytes at
 * 42886. The default therefore ends before 43042, and the next property starts at 43043.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_create_failed: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_create_failed", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 40802, 124),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 42886, 156),
    ),
  	key = "docker_compose_create_failed",
  )
}

/**
 * zh-CN reads 108 bytes from 40927 and stops before 41035. The default reads 104 bytes from 43043
 * and stops before 43147. Here the zh-CN entry is the longer of the two.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_create_invalid_source: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_create_invalid_source", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 40927, 108),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 43043, 104),
    ),
  	key = "docker_compose_create_invalid_source",
  )
}

/**
 * Both locales hold 50 bytes: zh-CN at 41036, ending before 41086, and the default at 43148,
 * ending before 43198.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_create_name: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_create_name", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 41036, 50),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 43148, 50),
    ),
  	key = "docker_compose_create_name",
  )
}

/**
 * zh-CN is 57 bytes at 41087 and the default is 57 bytes at 43199. Each range ends one byte short
 * of the next property's start (41145 and 43257).
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_create_new_default: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_create_new_default", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 41087, 57),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 43199, 57),
    ),
  	key = "docker_compose_create_new_default",
  )
}

/**
 * zh-CN is 45 bytes at 41145 and the default is 41 bytes at 43257, so the default range ends
 * before 43298.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_create_project: StringResource by lazy {
      // The constructor only stores the id, items and key it is given; it does not read the file.
      // A wrong offset or size therefore shows up only when the text is loaded.
      StringResource(
  	id = "string:docker_compose_create_project", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 41145, 45),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 43257, 41),
    ),
  	key = "docker_compose_create_project",
  )
}

/**
 * Both locales use 44 bytes: zh-CN from 41191, ending before 41235, and the default from 43299,
 * ending before 43343.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_create_source: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_create_source", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 41191, 44),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 43299, 44),
    ),
  	key = "docker_compose_create_source",
  )
}

/**
 * Both items are 64 bytes long: zh-CN at 41236 and the default at 43344. They end before 41300 and
 * 43408.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_credential_action: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_credential_action", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 41236, 64),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 43344, 64),
    ),
  	key = "docker_compose_credential_action",
  )
}

/**
 * zh-CN is 138 bytes at 41301, ending before 41439. The default is 118 bytes at 43409, ending
 * before 43527. The credential title declared next sits right after both ranges.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_credential_body: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_credential_body", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 41301, 138),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 43409, 118),
    ),
  	key = "docker_compose_credential_body",
  )
}

/**
 * zh-CN is 63 bytes from 41440 and the default is 71 bytes from 43528. The default ends before
 * 43599, one byte short of the next start at 43600.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_credential_title: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_credential_title", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 41440, 63),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 43528, 71),
    ),
  	key = "docker_compose_credential_title",
  )
}

/**
 * Both locales store 80 bytes: zh-CN from 41504, ending before 41584, and the default from 43600,
 * ending before 43680.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_default_compose_files: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_default_compose_files", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 41504, 80),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 43600, 80),
    ),
  	key = "docker_compose_default_compose_files",
  )
}

/**
 * Both are 58 bytes: zh-CN at 41585 and the default at 43681. They end before 41643 and 43739.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_default_profile: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_default_profile", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 41585, 58),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 43681, 58),
    ),
  	key = "docker_compose_default_profile",
  )
}

/**
 * zh-CN is 106 bytes at 41644 and the default is 114 bytes at 43740. The default ends before
 * 43854, one byte short of 43855.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_detail_loading_body: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_detail_loading_body", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 41644, 106),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 43740, 114),
    ),
  	key = "docker_compose_detail_loading_body",
  )
}

/**
 * zh-CN is 134 bytes from 41751, ending before 41885. The default is 166 bytes from 43855, ending
 * before 44021.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_detail_unavailable_body: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_detail_unavailable_body", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 41751, 134),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 43855, 166),
    ),
  	key = "docker_compose_detail_unavailable_body",
  )
}

/**
 * zh-CN is 71 bytes at 41886 and the default is 75 bytes at 44022. Their ends, 41957 and 44097,
 * sit one byte short of the disk_io starts.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_detail_unavailable_title: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_detail_unavailable_title", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 41886, 71),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 44022, 75),
    ),
  	key = "docker_compose_detail_unavailable_title",
  )
}

/**
 * Both are 38 bytes: zh-CN at 41958 and the default at 44098. The ranges end before 41996 and
 * 44136.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_disk_io: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_disk_io", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 41958, 38),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 44098, 38),
    ),
  	key = "docker_compose_disk_io",
  )
}

/**
 * Both are 49 bytes: zh-CN from 41997, ending before 42046, and the default from 44137, ending
 * before 44186.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_editor_env: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_editor_env", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 41997, 49),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 44137, 49),
    ),
  	key = "docker_compose_editor_env",
  )
}

/**
 * zh-CN is 54 bytes at 42047 and the default is 50 bytes at 44187, so the default ends before
 * 44237.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_editor_file: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_editor_file", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 42047, 54),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 44187, 50),
    ),
  	key = "docker_compose_editor_file",
  )
}

/**
 * This entry has the same sizes as the editor_file entry above (54 for zh-CN, 50 for the default)
 * but sits further along: at 42102 and 44238.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_editor_override: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_editor_override", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 42102, 54),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 44238, 50),
    ),
  	key = "docker_compose_editor_override",
  )
}

/**
 * zh-CN is 66 bytes at 42157, ending before 42223. The default is 70 bytes at 44289, ending before
 * 44359.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_editor_primary_file: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_editor_primary_file", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 42157, 66),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 44289, 70),
    ),
  	key = "docker_compose_editor_primary_file",
  )
}

/**
 * zh-CN is 46 bytes from 42224 and the default is 50 bytes from 44360. The default ends before
 * 44410, just short of 44411.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_editor_settings: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_editor_settings", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 42224, 46),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 44360, 50),
    ),
  	key = "docker_compose_editor_settings",
  )
}

/**
 * Both are 46 bytes: zh-CN at 42271, ending before 42317, and the default at 44411, ending before
 * 44457.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_editor_yaml: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_editor_yaml", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 42271, 46),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 44411, 46),
    ),
  	key = "docker_compose_editor_yaml",
  )
}

/**
 * zh-CN is 121 bytes at 42318, ending before 42439. The default is 113 bytes at 44458, ending
 * before 44571.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_empty_body: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_empty_body", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 42318, 121),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 44458, 113),
    ),
  	key = "docker_compose_empty_body",
  )
}

/**
 * Both are 62 bytes: zh-CN at 42440 and the default at 44572. They end before 42502 and 44634.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_empty_title: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_empty_title", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 42440, 62),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 44572, 62),
    ),
  	key = "docker_compose_empty_title",
  )
}

/**
 * zh-CN is 63 bytes at 42503 and the default is 59 bytes at 44635. The default ends before 44694,
 * just before the error body at 44695.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_env_path: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_env_path", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 42503, 63),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 44635, 59),
    ),
  	key = "docker_compose_env_path",
  )
}

/**
 * zh-CN is 117 bytes at 42567, ending before 42684. The default is 141 bytes at 44695, ending
 * before 44836.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_error_body: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_error_body", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 42567, 117),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 44695, 141),
    ),
  	key = "docker_compose_error_body",
  )
}

/**
 * zh-CN is 70 bytes from 42685 and the default is 82 bytes from 44837. These end before 42755 and
 * 44919.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_error_title: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_error_title", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 42685, 70),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 44837, 82),
    ),
  	key = "docker_compose_error_title",
  )
}

/**
 * zh-CN is 54 bytes at 42756, ending before 42810. The default is 58 bytes at 44920, ending before
 * 44978. The _single health text comes next in both files, not the plain one.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_expand_services: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_expand_services", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 42756, 54),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 44920, 58),
    ),
  	key = "docker_compose_expand_services",
  )
}

/**
 * zh-CN is 61 bytes at 42864 and the default is 61 bytes at 44979 plus 57, that is 45036. Both
 * ranges sit directly after the _single variant declared next, whose ends are 42863 and 45035.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_health_healthy: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_health_healthy", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 42864, 61),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 45036, 61),
    ),
  	key = "docker_compose_health_healthy",
  )
}

/**
 * zh-CN is 52 bytes at 42811, ending before 42863. The default is 56 bytes at 44979, ending before
 * 45035. These offsets are lower than those of the property declared above, so the file order
 * differs from the declaration order.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_health_healthy_single: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_health_healthy_single", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 42811, 52),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 44979, 56),
    ),
  	key = "docker_compose_health_healthy_single",
  )
}

/**
 * zh-CN is 62 bytes at 42984, ending before 43046. The default is 58 bytes at 45156, ending before
 * 45214. Both start one byte after the _single starting text.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_health_starting: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_health_starting", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 42984, 62),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 45156, 58),
    ),
  	key = "docker_compose_health_starting",
  )
}

/**
 * zh-CN is 57 bytes at 42926 and the default is 57 bytes at 45098. They end before 42983 and
 * 45155, just short of the starts of the plain starting text.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_health_starting_single: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_health_starting_single", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 42926, 57),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 45098, 57),
    ),
  	key = "docker_compose_health_starting_single",
  )
}

/**
 * Both are 59 bytes: zh-CN at 43102, ending before 43161, and the default at 45274, ending before
 * 45333.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_health_unhealthy: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_health_unhealthy", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 43102, 59),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 45274, 59),
    ),
  	key = "docker_compose_health_unhealthy",
  )
}

/**
 * zh-CN is 54 bytes at 43047 and the default is 58 bytes at 45215. They end before 43101 and
 * 45273, one byte short of the unhealthy entry above.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_health_unhealthy_single: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_health_unhealthy_single", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 43047, 54),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 45215, 58),
    ),
  	key = "docker_compose_health_unhealthy_single",
  )
}

/**
 * zh-CN is 47 bytes at 43162 and the default is 43 bytes at 45334. The default ends before 45377,
 * one byte short of io_value.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_icon_url: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_icon_url", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 43162, 47),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 45334, 43),
    ),
  	key = "docker_compose_icon_url",
  )
}

/**
 * Both are 47 bytes: zh-CN at 43210, ending before 43257, and the default at 45378, ending before
 * 45425.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_io_value: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_io_value", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 43210, 47),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 45378, 47),
    ),
  	key = "docker_compose_io_value",
  )
}

/**
 * zh-CN is 118 bytes from 43258, ending before 43376. The default is 130 bytes from 45426, ending
 * before 45556.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_legacy_body: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_legacy_body", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 43258, 118),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 45426, 130),
    ),
  	key = "docker_compose_legacy_body",
  )
}

/**
 * zh-CN is 79 bytes at 43377 and the default is 83 bytes at 45557. These end before 43456 and
 * 45640.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_legacy_title: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_legacy_title", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 43377, 79),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 45557, 83),
    ),
  	key = "docker_compose_legacy_title",
  )
}

/**
 * zh-CN is 70 bytes at 43457 and the default is 66 bytes at 45641. Here the zh-CN entry is the
 * longer one.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_loading: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_loading", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 43457, 70),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 45641, 66),
    ),
  	key = "docker_compose_loading",
  )
}

/**
 * Both are 37 bytes: zh-CN from 43528, ending before 43565, and the default from 45708, ending
 * before 45745.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_memory: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_memory", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 43528, 37),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 45708, 37),
    ),
  	key = "docker_compose_memory",
  )
}

/**
 * zh-CN is 159 bytes at 43566, ending before 43725. The default is 143 bytes at 45746, ending
 * before 45889. No other zh-CN text in this set is longer except the 200-byte metadata warning.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_missing_body: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_missing_body", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 43566, 159),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 45746, 143),
    ),
  	key = "docker_compose_missing_body",
  )
}

/**
 * zh-CN is 76 bytes at 43726 and the default is 88 bytes at 45890. These end before 43802 and
 * 45978.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_missing_title: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_missing_title", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 43726, 76),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 45890, 88),
    ),
  	key = "docker_compose_missing_title",
  )
}

/**
 * Both are 37 bytes: zh-CN at 43803 and the default at 45979. They end before 43840 and 46016.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_mounts: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_mounts", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 43803, 37),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 45979, 37),
    ),
  	key = "docker_compose_mounts",
  )
}

/**
 * zh-CN is 41 bytes at 43841 and the default is 45 bytes at 46017. These end before 43882 and
 * 46062.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_network_io: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_network_io", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 43841, 41),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 46017, 45),
    ),
  	key = "docker_compose_network_io",
  )
}

/**
 * zh-CN is 39 bytes from 43883, ending before 43922. The default is 43 bytes from 46063, ending
 * before 46106.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_networks: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_networks", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 43883, 39),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 46063, 43),
    ),
  	key = "docker_compose_networks",
  )
}

/**
 * zh-CN is 60 bytes at 43923 and the default is 76 bytes at 46107. The default ends before 46183,
 * one byte short of no_networks.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_no_mounts: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_no_mounts", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 43923, 60),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 46107, 76),
    ),
  	key = "docker_compose_no_mounts",
  )
}

/**
 * zh-CN is 62 bytes at 43984, ending before 44046. The default is 78 bytes at 46184, ending before
 * 46262.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_no_networks: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_no_networks", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 43984, 62),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 46184, 78),
    ),
  	key = "docker_compose_no_networks",
  )
}

/**
 * zh-CN is 55 bytes at 44047 and the default is 59 bytes at 46263. These end before 44102 and
 * 46322.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_no_ports: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_no_ports", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 44047, 55),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 46263, 59),
    ),
  	key = "docker_compose_no_ports",
  )
}

/**
 * zh-CN is 57 bytes from 44103 and the default is 49 bytes from 46323. These end before 44160 and
 * 46372.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_no_profile: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_no_profile", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 44103, 57),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 46323, 49),
    ),
  	key = "docker_compose_no_profile",
  )
}

/**
 * Both are 101 bytes: zh-CN at 44161, ending before 44262, and the default at 46373, ending before
 * 46474.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_no_server_body: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_no_server_body", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 44161, 101),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 46373, 101),
    ),
  	key = "docker_compose_no_server_body",
  )
}

/**
 * Both are 62 bytes: zh-CN at 44263 and the default at 46475. They end before 44325 and 46537.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_no_server_title: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_no_server_title", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 44263, 62),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 46475, 62),
    ),
  	key = "docker_compose_no_server_title",
  )
}

/**
 * zh-CN is 74 bytes at 44326 and the default is 90 bytes at 46538. These end before 44400 and
 * 46628.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_no_services: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_no_services", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 44326, 74),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 46538, 90),
    ),
  	key = "docker_compose_no_services",
  )
}

/**
 * zh-CN is 52 bytes at 44401 and the default is 44 bytes at 46629. These end before 44453 and
 * 46673.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_open_apps: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_open_apps", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 44401, 52),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 46629, 44),
    ),
  	key = "docker_compose_open_apps",
  )
}

/**
 * zh-CN is 49 bytes from 44454, ending before 44503. The default is 53 bytes from 46674, ending
 * before 46727.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_override_automatic: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_override_automatic", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 44454, 49),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 46674, 53),
    ),
  	key = "docker_compose_override_automatic",
  )
}

/**
 * zh-CN is 66 bytes at 44504 and the default is 70 bytes at 46728. These end before 44570 and
 * 46798.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_override_management: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_override_management", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 44504, 66),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 46728, 70),
    ),
  	key = "docker_compose_override_management",
  )
}

/**
 * Both are 46 bytes: zh-CN at 44571, ending before 44617, and the default at 46799, ending before
 * 46845.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_override_manual: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_override_manual", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 44571, 46),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 46799, 46),
    ),
  	key = "docker_compose_override_manual",
  )
}

/**
 * zh-CN is 123 bytes at 44618, ending before 44741. The default is 135 bytes at 46846, ending
 * before 46981.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_partial_data: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_partial_data", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 44618, 123),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 46846, 135),
    ),
  	key = "docker_compose_partial_data",
  )
}

/**
 * zh-CN is 54 bytes at 44742 and the default is 50 bytes at 46982. These end before 44796 and
 * 47032.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_partial_row: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_partial_row", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 44742, 54),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 46982, 50),
    ),
  	key = "docker_compose_partial_row",
  )
}

/**
 * Both are 36 bytes: zh-CN from 44797 and the default from 47033. They end before 44833 and 47069.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_ports: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_ports", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 44797, 36),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 47033, 36),
    ),
  	key = "docker_compose_ports",
  )
}

/**
 * Both are 64 bytes: zh-CN at 44834, ending before 44898, and the default at 47070, ending before
 * 47134. The _all_detail text follows in both files.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_profiles_affected: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_profiles_affected", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 44834, 64),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 47070, 64),
    ),
  	key = "docker_compose_profiles_affected",
  )
}

/**
 * zh-CN is 55 bytes at 44994 and the default is 51 bytes at 47242. Both start one byte after the
 * _detail variant declared next, which ends before 44993 and 47241.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_profiles_all: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_profiles_all", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 44994, 55),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 47242, 51),
    ),
  	key = "docker_compose_profiles_all",
  )
}

/**
 * zh-CN is 94 bytes at 44899 and the default is 106 bytes at 47135. This detail text sits before
 * its plain partner in both files, although it is declared after it.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_profiles_all_detail: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_profiles_all_detail", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 44899, 94),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 47135, 106),
    ),
  	key = "docker_compose_profiles_all_detail",
  )
}

/**
 * zh-CN is 55 bytes at 45161 and the default is 63 bytes at 47409. Both sit just after the
 * default_detail entry declared next.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_profiles_default: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_profiles_default", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 45161, 55),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 47409, 63),
    ),
  	key = "docker_compose_profiles_default",
  )
}

/**
 * zh-CN is 110 bytes at 45050, ending before 45160. The default is 114 bytes at 47294, ending
 * before 47408. Both start one byte after the profiles_all ranges end.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_profiles_default_detail: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_profiles_default_detail", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 45050, 110),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 47294, 114),
    ),
  	key = "docker_compose_profiles_default_detail",
  )
}

/**
 * This is the longest entry here: 200 bytes for zh-CN at 45217, ending before 45417, and 216 bytes
 * for the default at 47473, ending before 47689.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_profiles_metadata_warning: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_profiles_metadata_warning", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 45217, 200),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 47473, 216),
    ),
  	key = "docker_compose_profiles_metadata_warning",
  )
}

/**
 * zh-CN is 70 bytes at 45536 and the default is 78 bytes at 47836. These start one byte after the
 * _detail ranges declared next end, at 45535 and 47835.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_profiles_remove_orphans: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_profiles_remove_orphans", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 45536, 70),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 47836, 78),
    ),
  	key = "docker_compose_profiles_remove_orphans",
  )
}

/**
 * zh-CN is 117 bytes at 45418 and the default is 145 bytes at 47690. Both start one byte after the
 * metadata warning ends.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_profiles_remove_orphans_detail: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_profiles_remove_orphans_detail", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 45418, 117),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 47690, 145),
    ),
  	key = "docker_compose_profiles_remove_orphans_detail",
  )
}

/**
 * zh-CN is 111 bytes from 45607, ending before 45718. The default is 131 bytes from 47915, ending
 * before 48046.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_profiles_scope_error: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_profiles_scope_error", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 45607, 111),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 47915, 131),
    ),
  	key = "docker_compose_profiles_scope_error",
  )
}

/**
 * zh-CN is 81 bytes at 45719 and the default is 89 bytes at 48047. These end before 45800 and
 * 48136.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_profiles_scope_loading: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_profiles_scope_loading", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 45719, 81),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 48047, 89),
    ),
  	key = "docker_compose_profiles_scope_loading",
  )
}

/**
 * zh-CN is 68 bytes at 45801 and the default is 64 bytes at 48137. These end before 45869 and
 * 48201.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_profiles_selected: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_profiles_selected", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 45801, 68),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 48137, 64),
    ),
  	key = "docker_compose_profiles_selected",
  )
}

/**
 * zh-CN is 61 bytes at 45870, ending before 45931. The default is 65 bytes at 48202, ending before
 * 48267.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_profiles_title: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_profiles_title", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 45870, 61),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 48202, 65),
    ),
  	key = "docker_compose_profiles_title",
  )
}

/**
 * Both are 51 bytes: zh-CN at 45932 and the default at 48268. They end before 45983 and 48319.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_project_logs: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_project_logs", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 45932, 51),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 48268, 51),
    ),
  	key = "docker_compose_project_logs",
  )
}

/**
 * zh-CN is 102 bytes at 45984 and the default is 106 bytes at 48320. These end before 46086 and
 * 48426.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_project_operational_summary: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_project_operational_summary", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 45984, 102),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 48320, 106),
    ),
  	key = "docker_compose_project_operational_summary",
  )
}

/**
 * zh-CN is 40 bytes from 46087 and the default is 44 bytes from 48427. These end before 46127 and
 * 48471.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_read_only: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_read_only", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 46087, 40),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 48427, 44),
    ),
  	key = "docker_compose_read_only",
  )
}

/**
 * zh-CN is 106 bytes at 46128, ending before 46234. The default is 98 bytes at 48472, ending
 * before 48570.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_refresh_failed_body: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_refresh_failed_body", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 46128, 106),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 48472, 98),
    ),
  	key = "docker_compose_refresh_failed_body",
  )
}

/**
 * zh-CN is 59 bytes at 46235 and the default is 63 bytes at 48571. These end before 46294 and
 * 48634.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_refresh_failed_title: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_refresh_failed_title", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 46235, 59),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 48571, 63),
    ),
  	key = "docker_compose_refresh_failed_title",
  )
}

/**
 * Both are 37 bytes: zh-CN at 46295, ending before 46332, and the default at 48635, ending before
 * 48672.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_remove: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_remove", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 46295, 37),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 48635, 37),
    ),
  	key = "docker_compose_remove",
  )
}

/**
 * Both are 36 bytes: zh-CN at 46333 and the default at 48673. They end before 46369 and 48709.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_retry: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_retry", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 46333, 36),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 48673, 36),
    ),
  	key = "docker_compose_retry",
  )
}

/**
 * zh-CN is 53 bytes at 46370 and the default is 45 bytes at 48710. These end before 46423 and
 * 48755.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_service_health: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_service_health", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 46370, 53),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 48710, 45),
    ),
  	key = "docker_compose_service_health",
  )
}

/**
 * zh-CN is 52 bytes at 46424 and the default is 56 bytes at 48756. These end before 46476 and
 * 48812.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_service_pause: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_service_pause", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 46424, 52),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 48756, 56),
    ),
  	key = "docker_compose_service_pause",
  )
}

/**
 * zh-CN is 54 bytes from 46477, ending before 46531. The default is 58 bytes from 48813, ending
 * before 48871.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_service_restart: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_service_restart", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 46477, 54),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 48813, 58),
    ),
  	key = "docker_compose_service_restart",
  )
}

/**
 * zh-CN is 52 bytes at 46532 and the default is 56 bytes at 48872. The sizes match those of
 * service_pause, but the offsets do not.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_service_start: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_service_start", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 46532, 52),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 48872, 56),
    ),
  	key = "docker_compose_service_start",
  )
}

/**
 * Both are 44 bytes: zh-CN at 46585, ending before 46629, and the default at 48929, ending before
 * 48973.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_service_state: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_service_state", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 46585, 44),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 48929, 44),
    ),
  	key = "docker_compose_service_state",
  )
}

/**
 * Both are 51 bytes: zh-CN at 46630 and the default at 48974. They end before 46681 and 49025.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_service_stop: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_service_stop", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 46630, 51),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 48974, 51),
    ),
  	key = "docker_compose_service_stop",
  )
}

/**
 * Both are 54 bytes: zh-CN at 46682, ending before 46736, and the default at 49026, ending before
 * 49080.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_service_summary: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_service_summary", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 46682, 54),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 49026, 54),
    ),
  	key = "docker_compose_service_summary",
  )
}

/**
 * zh-CN is 54 bytes at 46737 and the default is 58 bytes at 49081. These end before 46791 and
 * 49139.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_service_unpause: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_service_unpause", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 46737, 54),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 49081, 58),
    ),
  	key = "docker_compose_service_unpause",
  )
}

/**
 * Both are 45 bytes: zh-CN from 46792 and the default from 49140. They end before 46837 and 49185.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_service_update: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_service_update", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 46792, 45),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 49140, 45),
    ),
  	key = "docker_compose_service_update",
  )
}

/**
 * zh-CN is 39 bytes at 46838 and the default is 43 bytes at 49186. These end before 46877 and
 * 49229.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_services: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_services", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 46838, 39),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 49186, 43),
    ),
  	key = "docker_compose_services",
  )
}

/**
 * zh-CN is 154 bytes at 46878, ending before 47032. The default is 174 bytes at 49230, ending
 * before 49404.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_stale_file_body: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_stale_file_body", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 46878, 154),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 49230, 174),
    ),
  	key = "docker_compose_stale_file_body",
  )
}

/**
 * zh-CN is 64 bytes at 47033 and the default is 56 bytes at 49405. These end before 47097 and
 * 49461.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_stale_file_reload: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_stale_file_reload", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 47033, 64),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 49405, 56),
    ),
  	key = "docker_compose_stale_file_reload",
  )
}

/**
 * zh-CN is 79 bytes at 47098 and the default is 71 bytes at 49462. These end before 47177 and
 * 49533.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_stale_file_title: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_stale_file_title", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 47098, 79),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 49462, 71),
    ),
  	key = "docker_compose_stale_file_title",
  )
}

/**
 * Both are 45 bytes: zh-CN at 47178, ending before 47223, and the default at 49534, ending before
 * 49579.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_state_busy: StringResource by lazy {
      StringResource(
  	id = "string:docker_compose_state_busy", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 47178, 45),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 49534, 45),
    ),
  	key = "docker_compose_state_busy",
  )
}

/**
 * zh-CN is 52 bytes at 47224, ending before 47276. The default is 48 bytes at 49580, ending before
 * 49628. These are the highest offsets in this set.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
internal val Res.string.docker_compose_state_partial: StringResource by lazy {
      // As with every property above, the resource stays unbuilt until it is read, either directly
      // or through the collector below.
      StringResource(
  	id = "string:docker_compose_state_partial", 
    items = setOf(
    	ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 47224, 52),
		ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 49580, 48),
    ),
  	key = "docker_compose_state_partial",
  )
}

@InternalResourceApi
internal fun _collectCommonMainString6Resources(map: MutableMap<String, StringResource>) {
  // This first read builds the configuration_saved resource if nothing has read it yet. The string
  // passed as the map key is the same text as the key stored in that resource.
  map.put("docker_compose_configuration_saved", Res.string.docker_compose_configuration_saved)
  // If the map already holds "docker_compose_cpu", this put overwrites it with this file's
  // resource.
  map.put("docker_compose_cpu", Res.string.docker_compose_cpu)
  // A map key that does not match the resource's own key would still be stored; put does not
  // compare them.
  map.put("docker_compose_create_action", Res.string.docker_compose_create_action)
  map.put("docker_compose_create_description", Res.string.docker_compose_create_description)
  // The directory entry is put before its _path sibling, following declaration order, even though
  // the file offsets run the other way.
  map.put("docker_compose_create_existing_directory", Res.string.docker_compose_create_existing_directory)
  // The order of the puts does not affect the lookup, since a map is keyed by the string, not by
  // position.
  map.put("docker_compose_create_existing_directory_path", Res.string.docker_compose_create_existing_directory_path)
  map.put("docker_compose_create_existing_yaml", Res.string.docker_compose_create_existing_yaml)
  // Inserting the _path resource after the plain yaml entry reads the property's lazy value, just
  // like the other entries.
  map.put("docker_compose_create_existing_yaml_path", Res.string.docker_compose_create_existing_yaml_path)
  map.put("docker_compose_create_failed", Res.string.docker_compose_create_failed)
  map.put("docker_compose_create_invalid_source", Res.string.docker_compose_create_invalid_source)
  map.put("docker_compose_create_name", Res.string.docker_compose_create_name)
  map.put("docker_compose_create_new_default", Res.string.docker_compose_create_new_default)
  map.put("docker_compose_create_project", Res.string.docker_compose_create_project)
  map.put("docker_compose_create_source", Res.string.docker_compose_create_source)
  map.put("docker_compose_credential_action", Res.string.docker_compose_credential_action)
  // Reading this property allocates the credential_body StringResource and its two ResourceItems
  // the first time it is read.
  map.put("docker_compose_credential_body", Res.string.docker_compose_credential_body)
  map.put("docker_compose_credential_title", Res.string.docker_compose_credential_title)
  map.put("docker_compose_default_compose_files", Res.string.docker_compose_default_compose_files)
  map.put("docker_compose_default_profile", Res.string.docker_compose_default_profile)
  // As with each entry, a later call to this collector reuses the cached resources and only
  // rewrites the map entries.
  map.put("docker_compose_detail_loading_body", Res.string.docker_compose_detail_loading_body)
  map.put("docker_compose_detail_unavailable_body", Res.string.docker_compose_detail_unavailable_body)
  map.put("docker_compose_detail_unavailable_title", Res.string.docker_compose_detail_unavailable_title)
  map.put("docker_compose_disk_io", Res.string.docker_compose_disk_io)
  // Each map value here is the same object that a direct read of the property returns, since the
  // lazy delegate caches it.
  map.put("docker_compose_editor_env", Res.string.docker_compose_editor_env)
  map.put("docker_compose_editor_file", Res.string.docker_compose_editor_file)
  map.put("docker_compose_editor_override", Res.string.docker_compose_editor_override)
  map.put("docker_compose_editor_primary_file", Res.string.docker_compose_editor_primary_file)
  map.put("docker_compose_editor_settings", Res.string.docker_compose_editor_settings)
  map.put("docker_compose_editor_yaml", Res.string.docker_compose_editor_yaml)
  map.put("docker_compose_empty_body", Res.string.docker_compose_empty_body)
  map.put("docker_compose_empty_title", Res.string.docker_compose_empty_title)
  map.put("docker_compose_env_path", Res.string.docker_compose_env_path)
  map.put("docker_compose_error_body", Res.string.docker_compose_error_body)
  map.put("docker_compose_error_title", Res.string.docker_compose_error_title)
  map.put("docker_compose_expand_services", Res.string.docker_compose_expand_services)
  // The plain healthy entry goes in before its _single variant, so the put order does not follow
  // the file offsets.
  map.put("docker_compose_health_healthy", Res.string.docker_compose_health_healthy)
  // This key is distinct from the one above because of its _single suffix, so the two never
  // overwrite each other.
  map.put("docker_compose_health_healthy_single", Res.string.docker_compose_health_healthy_single)
  map.put("docker_compose_health_starting", Res.string.docker_compose_health_starting)
  map.put("docker_compose_health_starting_single", Res.string.docker_compose_health_starting_single)
  map.put("docker_compose_health_unhealthy", Res.string.docker_compose_health_unhealthy)
  map.put("docker_compose_health_unhealthy_single", Res.string.docker_compose_health_unhealthy_single)
  // The icon URL resource is registered like any other string; the map holds the resource, not its
  // text.
  map.put("docker_compose_icon_url", Res.string.docker_compose_icon_url)
  map.put("docker_compose_io_value", Res.string.docker_compose_io_value)
  map.put("docker_compose_legacy_body", Res.string.docker_compose_legacy_body)
  map.put("docker_compose_legacy_title", Res.string.docker_compose_legacy_title)
  map.put("docker_compose_loading", Res.string.docker_compose_loading)
  map.put("docker_compose_memory", Res.string.docker_compose_memory)
  // Only the resource is put here; the 159-byte or 143-byte text behind it is not read by this
  // function.
  map.put("docker_compose_missing_body", Res.string.docker_compose_missing_body)
  map.put("docker_compose_missing_title", Res.string.docker_compose_missing_title)
  map.put("docker_compose_mounts", Res.string.docker_compose_mounts)
  map.put("docker_compose_network_io", Res.string.docker_compose_network_io)
  map.put("docker_compose_networks", Res.string.docker_compose_networks)
  map.put("docker_compose_no_mounts", Res.string.docker_compose_no_mounts)
  map.put("docker_compose_no_networks", Res.string.docker_compose_no_networks)
  map.put("docker_compose_no_ports", Res.string.docker_compose_no_ports)
  map.put("docker_compose_no_profile", Res.string.docker_compose_no_profile)
  map.put("docker_compose_no_server_body", Res.string.docker_compose_no_server_body)
  // The map keys in this block are all different, so no put in this function replaces another put
  // from this function.
  map.put("docker_compose_no_server_title", Res.string.docker_compose_no_server_title)
  map.put("docker_compose_no_services", Res.string.docker_compose_no_services)
  map.put("docker_compose_open_apps", Res.string.docker_compose_open_apps)
  map.put("docker_compose_override_automatic", Res.string.docker_compose_override_automatic)
  map.put("docker_compose_override_management", Res.string.docker_compose_override_management)
  map.put("docker_compose_override_manual", Res.string.docker_compose_override_manual)
  map.put("docker_compose_partial_data", Res.string.docker_compose_partial_data)
  map.put("docker_compose_partial_row", Res.string.docker_compose_partial_row)
  map.put("docker_compose_ports", Res.string.docker_compose_ports)
  map.put("docker_compose_profiles_affected", Res.string.docker_compose_profiles_affected)
  // This entry and the _detail entry on the next line are separate keys even though their texts
  // are stored in reverse order in the files.
  map.put("docker_compose_profiles_all", Res.string.docker_compose_profiles_all)
  map.put("docker_compose_profiles_all_detail", Res.string.docker_compose_profiles_all_detail)
  map.put("docker_compose_profiles_default", Res.string.docker_compose_profiles_default)
  map.put("docker_compose_profiles_default_detail", Res.string.docker_compose_profiles_default_detail)
  // The largest text in this set is registered here; registering it costs no more than any other
  // entry, since only the resource object is stored.
  map.put("docker_compose_profiles_metadata_warning", Res.string.docker_compose_profiles_metadata_warning)
  map.put("docker_compose_profiles_remove_orphans", Res.string.docker_compose_profiles_remove_orphans)
  // The _detail resource is registered after its plain partner, matching declaration order rather
  // than byte order.
  map.put("docker_compose_profiles_remove_orphans_detail", Res.string.docker_compose_profiles_remove_orphans_detail)
  map.put("docker_compose_profiles_scope_error", Res.string.docker_compose_profiles_scope_error)
  map.put("docker_compose_profiles_scope_loading", Res.string.docker_compose_profiles_scope_loading)
  map.put("docker_compose_profiles_selected", Res.string.docker_compose_profiles_selected)
  map.put("docker_compose_profiles_title", Res.string.docker_compose_profiles_title)
  map.put("docker_compose_project_logs", Res.string.docker_compose_project_logs)
  map.put("docker_compose_project_operational_summary", Res.string.docker_compose_project_operational_summary)
  // The read_only key is stored unchanged; no prefix or suffix is added on the way into the map.
  map.put("docker_compose_read_only", Res.string.docker_compose_read_only)
  map.put("docker_compose_refresh_failed_body", Res.string.docker_compose_refresh_failed_body)
  map.put("docker_compose_refresh_failed_title", Res.string.docker_compose_refresh_failed_title)
  map.put("docker_compose_remove", Res.string.docker_compose_remove)
  // If the caller's map is read-only at runtime, put throws here, or on whichever put runs first.
  map.put("docker_compose_retry", Res.string.docker_compose_retry)
  map.put("docker_compose_service_health", Res.string.docker_compose_service_health)
  map.put("docker_compose_service_pause", Res.string.docker_compose_service_pause)
  map.put("docker_compose_service_restart", Res.string.docker_compose_service_restart)
  map.put("docker_compose_service_start", Res.string.docker_compose_service_start)
  map.put("docker_compose_service_state", Res.string.docker_compose_service_state)
  map.put("docker_compose_service_stop", Res.string.docker_compose_service_stop)
  // Reading this property still runs its initializer, even if no screen has shown the summary yet.
  map.put("docker_compose_service_summary", Res.string.docker_compose_service_summary)
  map.put("docker_compose_service_unpause", Res.string.docker_compose_service_unpause)
  map.put("docker_compose_service_update", Res.string.docker_compose_service_update)
  // The plural key "docker_compose_services" is separate from the "docker_compose_service_..."
  // keys around it.
  map.put("docker_compose_services", Res.string.docker_compose_services)
  map.put("docker_compose_stale_file_body", Res.string.docker_compose_stale_file_body)
  map.put("docker_compose_stale_file_reload", Res.string.docker_compose_stale_file_reload)
  // A caller that needs this title after a failure partway through the collector cannot rely on it
  // being in the map.
  map.put("docker_compose_stale_file_title", Res.string.docker_compose_stale_file_title)
  map.put("docker_compose_state_busy", Res.string.docker_compose_state_busy)
  // This last put completes the 100 entries. A caller that merges several collectors into one map
  // gets the value from the last put for any duplicate key.
  map.put("docker_compose_state_partial", Res.string.docker_compose_state_partial)
}
