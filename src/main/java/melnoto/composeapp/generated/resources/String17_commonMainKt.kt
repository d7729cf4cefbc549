/*
 * Declares string-resource descriptors, one per key, each pointing at two byte ranges: one inside
 * the zh-CN strings file and one inside the default strings file, which has no qualifiers. Each
 * descriptor is built on its first read and reused after that. Building one only records the id,
 * key, paths, offsets and sizes; the text is read later by the Compose resource loader, which
 * picks the item whose qualifiers fit the current locale. The collector function near the end
 * reads every property into a map the caller supplies, keyed by plain resource name, so calling it
 * builds all of them at once.
 */
package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared directory prefix used in every item path that is written with ${MD}. The final two
 * properties in the file spell the same text out in full instead. Editing this constant moves
 * every other lookup but not those two, so the two copies must be changed together.
 */
private const val MD: String = "composeResources/melnoto.composeapp.generated.resources/"

/**
 * The StringResource arguments are the id ("string:" followed by the key), the key, and the set of
 * candidate items. The key must equal the property name and the map key used for it in the
 * collector. Each ResourceItem takes qualifiers, path, byte offset and byte length. For example,
 * the zh-CN range here starts at 109368 and is 116 bytes long, so it ends at 109484.
 */
internal val Res.string.plugin_settings_save_failed_body: StringResource by lazy { StringResource(
      "string:plugin_settings_save_failed_body", "plugin_settings_save_failed_body",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 109368, 116),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 113680, 128)
		)
	)
}

/**
 * by lazy uses Kotlin's default synchronized mode. If several threads read this property for the
 * first time at once, the object is still built only once, and every later read returns the cached
 * instance. The zh-CN range starts at 109485, exactly one byte past the end of the previous
 * entry's range (109368 + 116).
 */
internal val Res.string.plugin_settings_save_failed_title: StringResource by lazy { StringResource(
      "string:plugin_settings_save_failed_title", "plugin_settings_save_failed_title",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 109485, 65),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 113809, 73)
		)
	)
}

/**
 * The two byte lengths differ, 95 in zh-CN and 107 in the default file, because each item
 * addresses its own record. If a file is rebuilt, its offset and size pair must be updated
 * together, or the read lands on a neighbouring record.
 */
internal val Res.string.plugin_settings_save_scope_note: StringResource by lazy { StringResource(
      "string:plugin_settings_save_scope_note", "plugin_settings_save_scope_note",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 109551, 95),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 113883, 107)
		)
	)
}

/**
 * The layout check holds again: 109551 + 95 = 109646 for the previous zh-CN record, and this one
 * opens at 109647. In the default file, 113883 + 107 = 113990, and this one opens at 113991.
 */
internal val Res.string.plugin_settings_saved_body: StringResource by lazy { StringResource(
      "string:plugin_settings_saved_body", "plugin_settings_saved_body",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 109647, 86),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 113991, 94)
		)
	)
}

/**
 * Both items are 55 bytes long. Equal sizes do not make the ranges interchangeable, because each
 * offset means something only inside its own path.
 */
internal val Res.string.plugin_settings_saved_title: StringResource by lazy { StringResource(
      "string:plugin_settings_saved_title", "plugin_settings_saved_title",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 109734, 55),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 114086, 55)
		)
	)
}

/**
 * zh-CN opens at 109790, right after 109734 + 55 = 109789. The default opens at 114142, right
 * after 114086 + 55 = 114141. Both items are 44 bytes.
 */
internal val Res.string.plugin_settings_selected: StringResource by lazy { StringResource(
      "string:plugin_settings_selected", "plugin_settings_selected",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 109790, 44),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 114142, 44)
		)
	)
}

/**
 * This is one of the longer pairs: 152 bytes in zh-CN and 176 in the default file. A reader that
 * trusts the size takes the whole record in one read, so the size must not be trimmed to match the
 * other locale.
 */
internal val Res.string.plugin_settings_unsupported_body: StringResource by lazy { StringResource(
      "string:plugin_settings_unsupported_body", "plugin_settings_unsupported_body",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 109835, 152),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 114187, 176)
		)
	)
}

/**
 * The previous zh-CN range ends at 109835 + 152 = 109987, and this one begins at 109988. In the
 * default file, 114187 + 176 = 114363 leads to 114364.
 */
internal val Res.string.plugin_settings_unsupported_title: StringResource by lazy { StringResource(
      "string:plugin_settings_unsupported_title", "plugin_settings_unsupported_title",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 109988, 73),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 114364, 77)
		)
	)
}

/**
 * This key and the four below it share the plugin_settings_validation_ stem. Each is still a
 * separate descriptor with its own offsets, and none reads another's range.
 */
internal val Res.string.plugin_settings_validation_invalid: StringResource by lazy { StringResource(
      "string:plugin_settings_validation_invalid", "plugin_settings_validation_invalid",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 110062, 74),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 114442, 82)
		)
	)
}

/**
 * Here the zh-CN record (90 bytes) is longer than the default one (70 bytes). Size is not tied to
 * locale in either direction, so the two values cannot be derived from each other.
 */
internal val Res.string.plugin_settings_validation_maximum: StringResource by lazy { StringResource(
      "string:plugin_settings_validation_maximum", "plugin_settings_validation_maximum",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 110137, 90),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 114525, 70)
		)
	)
}

/**
 * zh-CN begins at 110228, which follows 110137 + 90 = 110227 from the key above. Its length of 90
 * matches that neighbour only by size; the two ranges do not overlap.
 */
internal val Res.string.plugin_settings_validation_minimum: StringResource by lazy { StringResource(
      "string:plugin_settings_validation_minimum", "plugin_settings_validation_minimum",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 110228, 90),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 114596, 74)
		)
	)
}

/**
 * zh-CN begins at 110319, which follows 110228 + 90 = 110318. The default begins at 114671, which
 * follows 114596 + 74 = 114670.
 */
internal val Res.string.plugin_settings_validation_number: StringResource by lazy { StringResource(
      "string:plugin_settings_validation_number", "plugin_settings_validation_number",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 110319, 73),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 114671, 69)
		)
	)
}

/**
 * The zh-CN range ends at 110393 + 71 = 110464. The default range ends at 114741 + 75 = 114816.
 */
internal val Res.string.plugin_settings_validation_required: StringResource by lazy { StringResource(
      "string:plugin_settings_validation_required", "plugin_settings_validation_required",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 110393, 71),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 114741, 75)
		)
	)
}

/**
 * Both items are 43 bytes long, but they live at different offsets (110505 and 114861) in
 * different files.
 */
internal val Res.string.plugin_support_page: StringResource by lazy { StringResource(
      "string:plugin_support_page", "plugin_support_page",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 110505, 43),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 114861, 43)
		)
	)
}

/**
 * zh-CN begins at 110549, which is 110505 + 43 + 1. The default begins at 114905, which is 114861
 * + 43 + 1.
 */
internal val Res.string.plugin_task_background_hint: StringResource by lazy { StringResource(
      "string:plugin_task_background_hint", "plugin_task_background_hint",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 110549, 79),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 114905, 99)
		)
	)
}

/**
 * The lengths here are 125 bytes for zh-CN and 141 for the default. The ranges run to 110753 and
 * 115145 respectively.
 */
internal val Res.string.plugin_task_busy_body: StringResource by lazy { StringResource(
      "string:plugin_task_busy_body", "plugin_task_busy_body",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 110629, 125),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 115005, 141)
		)
	)
}

/**
 * zh-CN begins at 110755 (110629 + 125 + 1). The default begins at 115147 (115005 + 141 + 1). Both
 * items are 70 bytes.
 */
internal val Res.string.plugin_task_busy_title: StringResource by lazy { StringResource(
      "string:plugin_task_busy_title", "plugin_task_busy_title",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 110755, 70),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 115147, 70)
		)
	)
}

/**
 * Reading this key touches only the bytes from 110826 to 110952 in the zh-CN file, or from 115218
 * to 115356 in the default file. The exact pair depends on which item the loader picks.
 */
internal val Res.string.plugin_task_failed_hint: StringResource by lazy { StringResource(
      "string:plugin_task_failed_hint", "plugin_task_failed_hint",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 110826, 127),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 115218, 139)
		)
	)
}

/**
 * zh-CN begins at 110954, following 110826 + 127 = 110953. The default begins at 115358, following
 * 115218 + 139 = 115357.
 */
internal val Res.string.plugin_task_finished_hint: StringResource by lazy { StringResource(
      "string:plugin_task_finished_hint", "plugin_task_finished_hint",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 110954, 85),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 115358, 93)
		)
	)
}

/**
 * Both items are 54 bytes, starting at 111040 and 115452.
 */
internal val Res.string.plugin_task_installing: StringResource by lazy { StringResource(
      "string:plugin_task_installing", "plugin_task_installing",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 111040, 54),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 115452, 54)
		)
	)
}

/**
 * zh-CN begins at 111095 (111040 + 54 + 1). The default begins at 115507 (115452 + 54 + 1).
 */
internal val Res.string.plugin_task_preparing: StringResource by lazy { StringResource(
      "string:plugin_task_preparing", "plugin_task_preparing",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 111095, 61),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 115507, 57)
		)
	)
}

/**
 * zh-CN ends at 111157 + 52 = 111209. The next record in the zh-CN file is the start_failed_body
 * entry declared two properties below, not the one on the following lines.
 */
internal val Res.string.plugin_task_removing: StringResource by lazy { StringResource(
      "string:plugin_task_removing", "plugin_task_removing",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 111157, 52),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 115565, 56)
		)
	)
}

/**
 * This entry sits after its _body sibling in the data. plugin_task_start_failed_body occupies
 * 111210 to 111318, and this range opens at 111320. Declaration order here follows the key names,
 * so the offsets, not the order of the properties, decide where each record is read from.
 */
internal val Res.string.plugin_task_start_failed: StringResource by lazy { StringResource(
      "string:plugin_task_start_failed", "plugin_task_start_failed",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 111320, 64),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 115736, 76)
		)
	)
}

/**
 * Although declared second, this range comes first in both files. zh-CN starts at 111210, right
 * after 111157 + 52; the default starts at 115622, right after 115565 + 56. Keep each offset
 * attached to its key if the properties are reordered.
 */
internal val Res.string.plugin_task_start_failed_body: StringResource by lazy { StringResource(
      "string:plugin_task_start_failed_body", "plugin_task_start_failed_body",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 111210, 109),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 115622, 113)
		)
	)
}

/**
 * zh-CN begins at 111385, following the entry above that ends at 111320 + 64 = 111384. The default
 * begins at 115813, following 115736 + 76 = 115812.
 */
internal val Res.string.plugin_task_status_failed: StringResource by lazy { StringResource(
      "string:plugin_task_status_failed", "plugin_task_status_failed",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 111385, 49),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 115813, 41)
		)
	)
}

/**
 * This key and the four below it share the plugin_task_status_ stem. Any of these descriptors can
 * be looked up independently by key through the collector map.
 */
internal val Res.string.plugin_task_status_queued: StringResource by lazy { StringResource(
      "string:plugin_task_status_queued", "plugin_task_status_queued",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 111435, 49),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 115855, 41)
		)
	)
}

/**
 * zh-CN begins at 111485, which follows 111435 + 49 = 111484. The default begins at 115897, which
 * follows 115855 + 41 = 115896.
 */
internal val Res.string.plugin_task_status_running: StringResource by lazy { StringResource(
      "string:plugin_task_status_running", "plugin_task_status_running",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 111485, 50),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 115897, 46)
		)
	)
}

/**
 * Both items are 48 bytes. The default range runs from 115944 to 115991.
 */
internal val Res.string.plugin_task_status_succeeded: StringResource by lazy { StringResource(
      "string:plugin_task_status_succeeded", "plugin_task_status_succeeded",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 111536, 48),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 115944, 48)
		)
	)
}

/**
 * The default record (70 bytes) is noticeably longer than the zh-CN one (54 bytes). Each size must
 * stay paired with its own path.
 */
internal val Res.string.plugin_task_status_unknown: StringResource by lazy { StringResource(
      "string:plugin_task_status_unknown", "plugin_task_status_unknown",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 111585, 54),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 115993, 70)
		)
	)
}

/**
 * zh-CN ends at 111640 + 136 = 111776. The next zh-CN record, at 111777, belongs to
 * plugin_task_updating_all, which is declared after plugin_task_updating.
 */
internal val Res.string.plugin_task_unknown_hint: StringResource by lazy { StringResource(
      "string:plugin_task_unknown_hint", "plugin_task_unknown_hint",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 111640, 136),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 116064, 152)
		)
	)
}

/**
 * As with the start_failed pair, this range follows its longer-named sibling in the data.
 * updating_all spans 111777 + 56 = 111833, and this one starts at 111834. In the default file,
 * 116217 + 56 = 116273 leads to 116274.
 */
internal val Res.string.plugin_task_updating: StringResource by lazy { StringResource(
      "string:plugin_task_updating", "plugin_task_updating",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 111834, 52),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 116274, 48)
		)
	)
}

/**
 * This range comes first in both files even though the property is declared second. Its offsets,
 * 111777 and 116217, must not be swapped with plugin_task_updating's when editing.
 */
internal val Res.string.plugin_task_updating_all: StringResource by lazy { StringResource(
      "string:plugin_task_updating_all", "plugin_task_updating_all",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 111777, 56),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 116217, 56)
		)
	)
}

/**
 * zh-CN begins at 111887, following plugin_task_updating's 111834 + 52 = 111886. The default
 * begins at 116323, following 116274 + 48 = 116322.
 */
internal val Res.string.plugin_task_waiting_log: StringResource by lazy { StringResource(
      "string:plugin_task_waiting_log", "plugin_task_waiting_log",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 111887, 67),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 116323, 71)
		)
	)
}

/**
 * zh-CN begins at 111955 (111887 + 67 + 1). The default begins at 116395 (116323 + 71 + 1).
 */
internal val Res.string.plugin_update_action: StringResource by lazy { StringResource(
      "string:plugin_update_action", "plugin_update_action",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 111955, 44),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 116395, 48)
		)
	)
}

/**
 * Both items are 48 bytes, at 112000 and 116444.
 */
internal val Res.string.plugin_update_all_action: StringResource by lazy { StringResource(
      "string:plugin_update_all_action", "plugin_update_all_action",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 112000, 48),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 116444, 48)
		)
	)
}

/**
 * This is the largest pair in this group: 194 bytes for zh-CN and 186 for the default. Here zh-CN
 * is the longer one.
 */
internal val Res.string.plugin_update_all_confirm_body: StringResource by lazy { StringResource(
      "string:plugin_update_all_confirm_body", "plugin_update_all_confirm_body",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 112049, 194),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 116493, 186)
		)
	)
}

/**
 * zh-CN begins at 112244, which follows 112049 + 194 = 112243. The default begins at 116680, which
 * follows 116493 + 186 = 116679.
 */
internal val Res.string.plugin_update_all_confirm_title: StringResource by lazy { StringResource(
      "string:plugin_update_all_confirm_title", "plugin_update_all_confirm_title",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 112244, 71),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 116680, 67)
		)
	)
}

/**
 * Both items are 54 bytes, at 112316 and 116748.
 */
internal val Res.string.plugin_update_all_preparing_action: StringResource by lazy { StringResource(
      "string:plugin_update_all_preparing_action", "plugin_update_all_preparing_action",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 112316, 54),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 116748, 54)
		)
	)
}

/**
 * zh-CN spans 112371 to 112510 (140 bytes). The default spans 116803 to 116946 (144 bytes).
 */
internal val Res.string.plugin_update_all_preparing_body: StringResource by lazy { StringResource(
      "string:plugin_update_all_preparing_body", "plugin_update_all_preparing_body",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 112371, 140),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 116803, 144)
		)
	)
}

/**
 * zh-CN begins at 112512, which is 112371 + 140 + 1. The default begins at 116948, which is 116803
 * + 144 + 1.
 */
internal val Res.string.plugin_update_all_preparing_title: StringResource by lazy { StringResource(
      "string:plugin_update_all_preparing_title", "plugin_update_all_preparing_title",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 112512, 73),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 116948, 73)
		)
	)
}

/**
 * Both items are 164 bytes, starting at 112586 and 117022.
 */
internal val Res.string.plugin_update_all_unverified_warning: StringResource by lazy { StringResource(
      "string:plugin_update_all_unverified_warning", "plugin_update_all_unverified_warning",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 112586, 164),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 117022, 164)
		)
	)
}

/**
 * zh-CN begins at 112751, which follows 112586 + 164 = 112750. The default begins at 117187, which
 * follows 117022 + 164 = 117186.
 */
internal val Res.string.plugin_update_all_warnings_title: StringResource by lazy { StringResource(
      "string:plugin_update_all_warnings_title", "plugin_update_all_warnings_title",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 112751, 80),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 117187, 88)
		)
	)
}

/**
 * The default record (39 bytes) is shorter than the zh-CN one (43 bytes).
 */
internal val Res.string.plugin_update_available: StringResource by lazy { StringResource(
      "string:plugin_update_available", "plugin_update_available",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 112832, 43),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 117276, 39)
		)
	)
}

/**
 * zh-CN begins at 112876 (112832 + 43 + 1). The default begins at 117316 (117276 + 39 + 1).
 */
internal val Res.string.plugin_update_check_failed_body: StringResource by lazy { StringResource(
      "string:plugin_update_check_failed_body", "plugin_update_check_failed_body",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 112876, 131),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 117316, 135)
		)
	)
}

/**
 * zh-CN begins at 113008, following 112876 + 131 = 113007. The default begins at 117452, following
 * 117316 + 135 = 117451.
 */
internal val Res.string.plugin_update_check_failed_title: StringResource by lazy { StringResource(
      "string:plugin_update_check_failed_title", "plugin_update_check_failed_title",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 113008, 76),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 117452, 72)
		)
	)
}

/**
 * Both items are 42 bytes, at 113085 and 117525.
 */
internal val Res.string.plugin_update_checking: StringResource by lazy { StringResource(
      "string:plugin_update_checking", "plugin_update_checking",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 113085, 42),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 117525, 42)
		)
	)
}

/**
 * zh-CN (63 bytes) is longer than the default (51 bytes). They start at 113128 and 117568.
 */
internal val Res.string.plugin_update_confirm_title: StringResource by lazy { StringResource(
      "string:plugin_update_confirm_title", "plugin_update_confirm_title",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 113128, 63),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 117568, 51)
		)
	)
}

/**
 * zh-CN begins at 113192, which follows 113128 + 63 = 113191. The default begins at 117620, which
 * follows 117568 + 51 = 117619.
 */
internal val Res.string.plugin_update_failed: StringResource by lazy { StringResource(
      "string:plugin_update_failed", "plugin_update_failed",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 113192, 36),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 117620, 36)
		)
	)
}

/**
 * zh-CN begins at 113229 (113192 + 36 + 1). The default begins at 117657 (117620 + 36 + 1).
 */
internal val Res.string.plugin_update_incompatible: StringResource by lazy { StringResource(
      "string:plugin_update_incompatible", "plugin_update_incompatible",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 113229, 46),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 117657, 50)
		)
	)
}

/**
 * Both items are 36 bytes, at 113276 and 117708.
 */
internal val Res.string.plugin_update_latest: StringResource by lazy { StringResource(
      "string:plugin_update_latest", "plugin_update_latest",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 113276, 36),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 117708, 36)
		)
	)
}

/**
 * zh-CN begins at 113313, following 113276 + 36 = 113312. The default begins at 117745, following
 * 117708 + 36 = 117744.
 */
internal val Res.string.plugin_update_not_checked: StringResource by lazy { StringResource(
      "string:plugin_update_not_checked", "plugin_update_not_checked",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 113313, 45),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 117745, 49)
		)
	)
}

/**
 * zh-CN begins at 113359 (113313 + 45 + 1). The default begins at 117795 (117745 + 49 + 1).
 */
internal val Res.string.plugin_update_recheck: StringResource by lazy { StringResource(
      "string:plugin_update_recheck", "plugin_update_recheck",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 113359, 41),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 117795, 41)
		)
	)
}

/**
 * zh-CN ends at 113401 + 37 = 113438. The next record, at 113439, belongs to
 * plugin_update_summary_body_no_latest, not to plugin_update_summary_body declared right after.
 */
internal val Res.string.plugin_update_section: StringResource by lazy { StringResource(
      "string:plugin_update_section", "plugin_update_section",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 113401, 37),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 117837, 41)
		)
	)
}

/**
 * In the data, this range follows the no_latest variant declared below it. zh-CN gives 113439 + 88
 * = 113527, so this one starts at 113528. The default gives 117879 + 88 = 117967, so this one
 * starts at 117968.
 */
internal val Res.string.plugin_update_summary_body: StringResource by lazy { StringResource(
      "string:plugin_update_summary_body", "plugin_update_summary_body",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 113528, 78),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 117968, 74)
		)
	)
}

/**
 * This range comes first in both files despite being declared later. Its offsets, 113439 and
 * 117879, sit directly after plugin_update_section's ranges (113401 + 37 + 1 and 117837 + 41 + 1).
 */
internal val Res.string.plugin_update_summary_body_no_latest: StringResource by lazy { StringResource(
      "string:plugin_update_summary_body_no_latest", "plugin_update_summary_body_no_latest",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 113439, 88),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 117879, 88)
		)
	)
}

/**
 * zh-CN begins at 113607, which follows plugin_update_summary_body's 113528 + 78 = 113606. The
 * default begins at 118043, which follows 117968 + 74 = 118042.
 */
internal val Res.string.plugin_update_summary_title: StringResource by lazy { StringResource(
      "string:plugin_update_summary_title", "plugin_update_summary_title",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 113607, 67),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 118043, 71)
		)
	)
}

/**
 * Both items are 49 bytes, at 113675 and 118115.
 */
internal val Res.string.plugin_update_unavailable: StringResource by lazy { StringResource(
      "string:plugin_update_unavailable", "plugin_update_unavailable",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 113675, 49),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 118115, 49)
		)
	)
}

/**
 * This key and the seven below it share the plugin_url_error_ stem. zh-CN begins at 113725, which
 * is 113675 + 49 + 1.
 */
internal val Res.string.plugin_url_error_absolute: StringResource by lazy { StringResource(
      "string:plugin_url_error_absolute", "plugin_url_error_absolute",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 113725, 93),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 118165, 81)
		)
	)
}

/**
 * zh-CN spans 113819 to 113901. The default spans 118247 to 118337.
 */
internal val Res.string.plugin_url_error_characters: StringResource by lazy { StringResource(
      "string:plugin_url_error_characters", "plugin_url_error_characters",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 113819, 83),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 118247, 91)
		)
	)
}

/**
 * zh-CN begins at 113903, following 113819 + 83 = 113902. The default begins at 118339, following
 * 118247 + 91 = 118338.
 */
internal val Res.string.plugin_url_error_credentials: StringResource by lazy { StringResource(
      "string:plugin_url_error_credentials", "plugin_url_error_credentials",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 113903, 92),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 118339, 88)
		)
	)
}

/**
 * zh-CN begins at 113996 (113903 + 92 + 1). The default begins at 118428 (118339 + 88 + 1).
 */
internal val Res.string.plugin_url_error_empty: StringResource by lazy { StringResource(
      "string:plugin_url_error_empty", "plugin_url_error_empty",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 113996, 62),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 118428, 58)
		)
	)
}

/**
 * zh-CN begins at 114059, following 113996 + 62 = 114058. The default begins at 118487, following
 * 118428 + 58 = 118486.
 */
internal val Res.string.plugin_url_error_fragment: StringResource by lazy { StringResource(
      "string:plugin_url_error_fragment", "plugin_url_error_fragment",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 114059, 73),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 118487, 77)
		)
	)
}

/**
 * zh-CN begins at 114133 (114059 + 73 + 1). The default begins at 118565 (118487 + 77 + 1).
 */
internal val Res.string.plugin_url_error_host: StringResource by lazy { StringResource(
      "string:plugin_url_error_host", "plugin_url_error_host",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 114133, 81),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 118565, 77)
		)
	)
}

/**
 * The zh-CN record (76 bytes) is longer than the default one (68 bytes).
 */
internal val Res.string.plugin_url_error_plg: StringResource by lazy { StringResource(
      "string:plugin_url_error_plg", "plugin_url_error_plg",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 114215, 76),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 118643, 68)
		)
	)
}

/**
 * zh-CN begins at 114292, following 114215 + 76 = 114291. The default begins at 118712, following
 * 118643 + 68 = 118711.
 */
internal val Res.string.plugin_url_error_scheme: StringResource by lazy { StringResource(
      "string:plugin_url_error_scheme", "plugin_url_error_scheme",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 114292, 79),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 118712, 83)
		)
	)
}

/**
 * zh-CN begins at 114372, following 114292 + 79 = 114371. The default begins at 118796, following
 * 118712 + 83 = 118795.
 */
internal val Res.string.plugin_version_unknown: StringResource by lazy { StringResource(
      "string:plugin_version_unknown", "plugin_version_unknown",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 114372, 46),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 118796, 58)
		)
	)
}

/**
 * zh-CN is 39 bytes and the default is 35 bytes, at 114419 and 118855.
 */
internal val Res.string.plugin_view_log: StringResource by lazy { StringResource(
      "string:plugin_view_log", "plugin_view_log",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 114419, 39),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 118855, 35)
		)
	)
}

/**
 * Both items are 58 bytes, at 114459 and 118891.
 */
internal val Res.string.plugin_web_loading: StringResource by lazy { StringResource(
      "string:plugin_web_loading", "plugin_web_loading",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 114459, 58),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 118891, 58)
		)
	)
}

/**
 * This pair has the shortest ranges in the file: 31 bytes for zh-CN and 27 for the default.
 */
internal val Res.string.plugin_web_page: StringResource by lazy { StringResource(
      "string:plugin_web_page", "plugin_web_page",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 114518, 31),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 118950, 27)
		)
	)
}

/**
 * zh-CN begins at 114550, which follows 114518 + 31 = 114549. The default begins at 118978, which
 * follows 118950 + 27 = 118977.
 */
internal val Res.string.plugin_web_unavailable: StringResource by lazy { StringResource(
      "string:plugin_web_unavailable", "plugin_web_unavailable",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 114550, 74),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 118978, 86)
		)
	)
}

/**
 * The sizes diverge sharply here: 91 bytes for zh-CN against 135 for the default. This shows again
 * that neither value can be derived from the other.
 */
internal val Res.string.plugin_webgui_checking_body: StringResource by lazy { StringResource(
      "string:plugin_webgui_checking_body", "plugin_webgui_checking_body",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 114625, 91),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 119065, 135)
		)
	)
}

/**
 * zh-CN begins at 114717 (114625 + 91 + 1). The default begins at 119201 (119065 + 135 + 1).
 */
internal val Res.string.plugin_webgui_checking_title: StringResource by lazy { StringResource(
      "string:plugin_webgui_checking_title", "plugin_webgui_checking_title",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 114717, 68),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 119201, 68)
		)
	)
}

/**
 * zh-CN begins at 114786, following 114717 + 68 = 114785. The default begins at 119270, following
 * 119201 + 68 = 119269.
 */
internal val Res.string.plugin_webgui_connect_action: StringResource by lazy { StringResource(
      "string:plugin_webgui_connect_action", "plugin_webgui_connect_action",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 114786, 44),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 119270, 48)
		)
	)
}

/**
 * zh-CN is 48 bytes and the default is 44 bytes; the earlier plugin_webgui_connect_action pair was
 * the other way round.
 */
internal val Res.string.plugin_webgui_pro_action: StringResource by lazy { StringResource(
      "string:plugin_webgui_pro_action", "plugin_webgui_pro_action",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 114831, 48),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 119319, 44)
		)
	)
}

/**
 * zh-CN begins at 114880, which follows 114831 + 48 = 114879. The default begins at 119364, which
 * follows 119319 + 44 = 119363.
 */
internal val Res.string.plugin_webgui_pro_body: StringResource by lazy { StringResource(
      "string:plugin_webgui_pro_body", "plugin_webgui_pro_body",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 114880, 150),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 119364, 158)
		)
	)
}

/**
 * zh-CN begins at 115031 (114880 + 150 + 1). The default begins at 119523 (119364 + 158 + 1).
 */
internal val Res.string.plugin_webgui_pro_title: StringResource by lazy { StringResource(
      "string:plugin_webgui_pro_title", "plugin_webgui_pro_title",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 115031, 63),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 119523, 75)
		)
	)
}

/**
 * zh-CN spans 115095 to 115253. The default spans 119599 to 119781.
 */
internal val Res.string.plugin_webgui_required_body: StringResource by lazy { StringResource(
      "string:plugin_webgui_required_body", "plugin_webgui_required_body",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 115095, 159),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 119599, 183)
		)
	)
}

/**
 * Both items are 80 bytes, at 115255 and 119783.
 */
internal val Res.string.plugin_webgui_required_title: StringResource by lazy { StringResource(
      "string:plugin_webgui_required_title", "plugin_webgui_required_title",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 115255, 80),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 119783, 80)
		)
	)
}

/**
 * zh-CN begins at 115336 (115255 + 80 + 1). The default begins at 119864 (119783 + 80 + 1).
 */
internal val Res.string.plugin_webgui_unavailable_body: StringResource by lazy { StringResource(
      "string:plugin_webgui_unavailable_body", "plugin_webgui_unavailable_body",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 115336, 130),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 119864, 158)
		)
	)
}

/**
 * zh-CN begins at 115467, following 115336 + 130 = 115466. The default begins at 120023, following
 * 119864 + 158 = 120022.
 */
internal val Res.string.plugin_webgui_unavailable_title: StringResource by lazy { StringResource(
      "string:plugin_webgui_unavailable_title", "plugin_webgui_unavailable_title",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 115467, 79),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 120023, 87)
		)
	)
}

/**
 * The keys switch here from the plugin_ stem to prehome_apikey_. The offsets still continue on
 * from the previous key: 115467 + 79 + 1 = 115547 and 120023 + 87 + 1 = 120111.
 */
internal val Res.string.prehome_apikey_address_copied: StringResource by lazy { StringResource(
      "string:prehome_apikey_address_copied", "prehome_apikey_address_copied",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 115547, 57),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 120111, 57)
		)
	)
}

/**
 * Both items are 48 bytes, at 115605 and 120169.
 */
internal val Res.string.prehome_apikey_back_help: StringResource by lazy { StringResource(
      "string:prehome_apikey_back_help", "prehome_apikey_back_help",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 115605, 48),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 120169, 48)
		)
	)
}

/**
 * zh-CN begins at 115654, following 115605 + 48 = 115653. The default begins at 120218, following
 * 120169 + 48 = 120217.
 */
internal val Res.string.prehome_apikey_cli_alternative: StringResource by lazy { StringResource(
      "string:prehome_apikey_cli_alternative", "prehome_apikey_cli_alternative",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 115654, 66),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 120218, 78)
		)
	)
}

/**
 * zh-CN is 69 bytes and the default is 81 bytes.
 */
internal val Res.string.prehome_apikey_cli_helper: StringResource by lazy { StringResource(
      "string:prehome_apikey_cli_helper", "prehome_apikey_cli_helper",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 115721, 69),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 120297, 81)
		)
	)
}

/**
 * zh-CN begins at 115791 (115721 + 69 + 1). The default begins at 120379 (120297 + 81 + 1).
 */
internal val Res.string.prehome_apikey_cli_notice: StringResource by lazy { StringResource(
      "string:prehome_apikey_cli_notice", "prehome_apikey_cli_notice",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 115791, 121),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 120379, 133)
		)
	)
}

/**
 * zh-CN begins at 115913, following 115791 + 121 = 115912. The default begins at 120513, following
 * 120379 + 133 = 120512.
 */
internal val Res.string.prehome_apikey_cli_title: StringResource by lazy { StringResource(
      "string:prehome_apikey_cli_title", "prehome_apikey_cli_title",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 115913, 52),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 120513, 72)
		)
	)
}

/**
 * zh-CN begins at 115966 (115913 + 52 + 1). The default begins at 120586 (120513 + 72 + 1).
 */
internal val Res.string.prehome_apikey_command_copied: StringResource by lazy { StringResource(
      "string:prehome_apikey_command_copied", "prehome_apikey_command_copied",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 115966, 57),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 120586, 57)
		)
	)
}

/**
 * Both items are 51 bytes, at 116024 and 120644.
 */
internal val Res.string.prehome_apikey_copy_address: StringResource by lazy { StringResource(
      "string:prehome_apikey_copy_address", "prehome_apikey_copy_address",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 116024, 51),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 120644, 51)
		)
	)
}

/**
 * zh-CN begins at 116076, following 116024 + 51 = 116075. The default begins at 120696, following
 * 120644 + 51 = 120695.
 */
internal val Res.string.prehome_apikey_copy_command: StringResource by lazy { StringResource(
      "string:prehome_apikey_copy_command", "prehome_apikey_copy_command",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 116076, 59),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 120696, 67)
		)
	)
}

/**
 * Both items are 87 bytes, at 116136 and 120764.
 */
internal val Res.string.prehome_apikey_guide_helper: StringResource by lazy { StringResource(
      "string:prehome_apikey_guide_helper", "prehome_apikey_guide_helper",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 116136, 87),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 120764, 87)
		)
	)
}

/**
 * zh-CN begins at 116224 (116136 + 87 + 1). The default begins at 120852 (120764 + 87 + 1).
 */
internal val Res.string.prehome_apikey_guide_title: StringResource by lazy { StringResource(
      "string:prehome_apikey_guide_title", "prehome_apikey_guide_title",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 116224, 54),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 120852, 54)
		)
	)
}

/**
 * zh-CN begins at 116279, following 116224 + 54 = 116278. The default begins at 120907, following
 * 120852 + 54 = 120906.
 */
internal val Res.string.prehome_apikey_next: StringResource by lazy { StringResource(
      "string:prehome_apikey_next", "prehome_apikey_next",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 116279, 39),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 120907, 35)
		)
	)
}

/**
 * This property is written in a more compact layout. It builds the same kind of object through the
 * same lazy delegate, so it behaves like every other descriptor.
 */
internal val Res.string.prehome_apikey_open_management_access: StringResource by lazy {
      // zh-CN begins at 116319, following 116279 + 39 = 116318. The default begins at 120943,
      // following 120907 + 35 = 120942.
      StringResource("string:prehome_apikey_open_management_access", "prehome_apikey_open_management_access", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 116319, 113),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 120943, 105)
      ))
}

/**
 * zh-CN begins at 116433 (116319 + 113 + 1). The default begins at 121049 (120943 + 105 + 1).
 */
internal val Res.string.prehome_apikey_open_settings_menu: StringResource by lazy { StringResource(
      "string:prehome_apikey_open_settings_menu", "prehome_apikey_open_settings_menu",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 116433, 85),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 121049, 85)
		)
	)
}

/**
 * zh-CN begins at 116519, following 116433 + 85 = 116518. The default begins at 121135, following
 * 121049 + 85 = 121134.
 */
internal val Res.string.prehome_apikey_open_settings_title: StringResource by lazy { StringResource(
      "string:prehome_apikey_open_settings_title", "prehome_apikey_open_settings_title",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 116519, 66),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 121135, 66)
		)
	)
}

/**
 * zh-CN begins at 116586 (116519 + 66 + 1). The default begins at 121202 (121135 + 66 + 1).
 */
internal val Res.string.prehome_apikey_open_webgui: StringResource by lazy { StringResource(
      "string:prehome_apikey_open_webgui", "prehome_apikey_open_webgui",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 116586, 62),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 121202, 58)
		)
	)
}

/**
 * zh-CN begins at 116649, following 116586 + 62 = 116648. The default begins at 121261, following
 * 121202 + 58 = 121260.
 */
internal val Res.string.prehome_apikey_paste_helper: StringResource by lazy { StringResource(
      "string:prehome_apikey_paste_helper", "prehome_apikey_paste_helper",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 116649, 79),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 121261, 79)
		)
	)
}

/**
 * This one uses the compact layout as well. Only the formatting differs from the blocks around it.
 */
internal val Res.string.prehome_apikey_paste_placeholder: StringResource by lazy {
      // zh-CN begins at 116729 (116649 + 79 + 1). The default begins at 121341 (121261 + 79 + 1).
      StringResource("string:prehome_apikey_paste_placeholder", "prehome_apikey_paste_placeholder", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 116729, 84),
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 121341, 92)
      ))
}

/**
 * zh-CN begins at 116814, following 116729 + 84 = 116813. The default begins at 121434, following
 * 121341 + 92 = 121433.
 */
internal val Res.string.prehome_apikey_paste_title: StringResource by lazy { StringResource(
      "string:prehome_apikey_paste_title", "prehome_apikey_paste_title",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 116814, 54),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 121434, 54)
		)
	)
}

/**
 * zh-CN spans 116869 to 116923 and the default spans 121489 to 121543. In both files, this is the
 * highest range among the properties that use MD.
 */
internal val Res.string.prehome_apikey_retry_validation: StringResource by lazy { StringResource(
      "string:prehome_apikey_retry_validation", "prehome_apikey_retry_validation",
		setOf(
			ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 116869, 55),
			ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 121489, 55)
		)
	)
}

/**
 * Callers must opt in to InternalResourceApi to call this function. It writes into the map it
 * receives and returns nothing. Because each value expression reads a lazy property, one call
 * builds every descriptor listed, including ones never shown in the UI.
 */
@InternalResourceApi
internal fun _collectCommonMainString17Resources(map: MutableMap<String, StringResource>) {
  // map.put replaces any value already stored under the same key and discards the old one. The map
  // key must equal the key argument of the descriptor, or a lookup by name returns a descriptor
  // whose id names a different resource.
  map.put("plugin_settings_save_failed_body", Res.string.plugin_settings_save_failed_body)
  map.put("plugin_settings_save_failed_title", Res.string.plugin_settings_save_failed_title)
  map.put("plugin_settings_save_scope_note", Res.string.plugin_settings_save_scope_note)
  map.put("plugin_settings_saved_body", Res.string.plugin_settings_saved_body)
  map.put("plugin_settings_saved_title", Res.string.plugin_settings_saved_title)
  map.put("plugin_settings_selected", Res.string.plugin_settings_selected)
  map.put("plugin_settings_unsupported_body", Res.string.plugin_settings_unsupported_body)
  map.put("plugin_settings_unsupported_title", Res.string.plugin_settings_unsupported_title)
  map.put("plugin_settings_validation_invalid", Res.string.plugin_settings_validation_invalid)
  map.put("plugin_settings_validation_maximum", Res.string.plugin_settings_validation_maximum)
  map.put("plugin_settings_validation_minimum", Res.string.plugin_settings_validation_minimum)
  map.put("plugin_settings_validation_number", Res.string.plugin_settings_validation_number)
  map.put("plugin_settings_validation_required", Res.string.plugin_settings_validation_required)
  map.put("plugin_support_page", Res.string.plugin_support_page)
  map.put("plugin_task_background_hint", Res.string.plugin_task_background_hint)
  map.put("plugin_task_busy_body", Res.string.plugin_task_busy_body)
  map.put("plugin_task_busy_title", Res.string.plugin_task_busy_title)
  map.put("plugin_task_failed_hint", Res.string.plugin_task_failed_hint)
  map.put("plugin_task_finished_hint", Res.string.plugin_task_finished_hint)
  map.put("plugin_task_installing", Res.string.plugin_task_installing)
  map.put("plugin_task_preparing", Res.string.plugin_task_preparing)
  map.put("plugin_task_removing", Res.string.plugin_task_removing)
  map.put("plugin_task_start_failed", Res.string.plugin_task_start_failed)
  map.put("plugin_task_start_failed_body", Res.string.plugin_task_start_failed_body)
  map.put("plugin_task_status_failed", Res.string.plugin_task_status_failed)
  map.put("plugin_task_status_queued", Res.string.plugin_task_status_queued)
  map.put("plugin_task_status_running", Res.string.plugin_task_status_running)
  map.put("plugin_task_status_succeeded", Res.string.plugin_task_status_succeeded)
  map.put("plugin_task_status_unknown", Res.string.plugin_task_status_unknown)
  map.put("plugin_task_unknown_hint", Res.string.plugin_task_unknown_hint)
  map.put("plugin_task_updating", Res.string.plugin_task_updating)
  map.put("plugin_task_updating_all", Res.string.plugin_task_updating_all)
  map.put("plugin_task_waiting_log", Res.string.plugin_task_waiting_log)
  map.put("plugin_update_action", Res.string.plugin_update_action)
  map.put("plugin_update_all_action", Res.string.plugin_update_all_action)
  map.put("plugin_update_all_confirm_body", Res.string.plugin_update_all_confirm_body)
  map.put("plugin_update_all_confirm_title", Res.string.plugin_update_all_confirm_title)
  // Entries are added in order of key name. Since put only inserts or replaces by key, the order
  // affects only iteration order for map types that keep insertion order.
  map.put("plugin_update_all_preparing_action", Res.string.plugin_update_all_preparing_action)
  map.put("plugin_update_all_preparing_body", Res.string.plugin_update_all_preparing_body)
  map.put("plugin_update_all_preparing_title", Res.string.plugin_update_all_preparing_title)
  map.put("plugin_update_all_unverified_warning", Res.string.plugin_update_all_unverified_warning)
  map.put("plugin_update_all_warnings_title", Res.string.plugin_update_all_warnings_title)
  map.put("plugin_update_available", Res.string.plugin_update_available)
  map.put("plugin_update_check_failed_body", Res.string.plugin_update_check_failed_body)
  map.put("plugin_update_check_failed_title", Res.string.plugin_update_check_failed_title)
  map.put("plugin_update_checking", Res.string.plugin_update_checking)
  map.put("plugin_update_confirm_title", Res.string.plugin_update_confirm_title)
  map.put("plugin_update_failed", Res.string.plugin_update_failed)
  map.put("plugin_update_incompatible", Res.string.plugin_update_incompatible)
  map.put("plugin_update_latest", Res.string.plugin_update_latest)
  map.put("plugin_update_not_checked", Res.string.plugin_update_not_checked)
  map.put("plugin_update_recheck", Res.string.plugin_update_recheck)
  map.put("plugin_update_section", Res.string.plugin_update_section)
  map.put("plugin_update_summary_body", Res.string.plugin_update_summary_body)
  map.put("plugin_update_summary_body_no_latest", Res.string.plugin_update_summary_body_no_latest)
  map.put("plugin_update_summary_title", Res.string.plugin_update_summary_title)
  map.put("plugin_update_unavailable", Res.string.plugin_update_unavailable)
  map.put("plugin_url_error_absolute", Res.string.plugin_url_error_absolute)
  map.put("plugin_url_error_characters", Res.string.plugin_url_error_characters)
  map.put("plugin_url_error_credentials", Res.string.plugin_url_error_credentials)
  map.put("plugin_url_error_empty", Res.string.plugin_url_error_empty)
  map.put("plugin_url_error_fragment", Res.string.plugin_url_error_fragment)
  map.put("plugin_url_error_host", Res.string.plugin_url_error_host)
  map.put("plugin_url_error_plg", Res.string.plugin_url_error_plg)
  map.put("plugin_url_error_scheme", Res.string.plugin_url_error_scheme)
  map.put("plugin_version_unknown", Res.string.plugin_version_unknown)
  map.put("plugin_view_log", Res.string.plugin_view_log)
  map.put("plugin_web_loading", Res.string.plugin_web_loading)
  map.put("plugin_web_page", Res.string.plugin_web_page)
  map.put("plugin_web_unavailable", Res.string.plugin_web_unavailable)
  map.put("plugin_webgui_checking_body", Res.string.plugin_webgui_checking_body)
  map.put("plugin_webgui_checking_title", Res.string.plugin_webgui_checking_title)
  map.put("plugin_webgui_connect_action", Res.string.plugin_webgui_connect_action)
  map.put("plugin_webgui_pro_action", Res.string.plugin_webgui_pro_action)
  map.put("plugin_webgui_pro_body", Res.string.plugin_webgui_pro_body)
  map.put("plugin_webgui_pro_title", Res.string.plugin_webgui_pro_title)
  map.put("plugin_webgui_required_body", Res.string.plugin_webgui_required_body)
  map.put("plugin_webgui_required_title", Res.string.plugin_webgui_required_title)
  map.put("plugin_webgui_unavailable_body", Res.string.plugin_webgui_unavailable_body)
  map.put("plugin_webgui_unavailable_title", Res.string.plugin_webgui_unavailable_title)
  // From here the entries switch to the prehome_apikey_ keys. They use the same key-to-property
  // pairing rule as the plugin_ entries above.
  map.put("prehome_apikey_address_copied", Res.string.prehome_apikey_address_copied)
  map.put("prehome_apikey_back_help", Res.string.prehome_apikey_back_help)
  map.put("prehome_apikey_cli_alternative", Res.string.prehome_apikey_cli_alternative)
  map.put("prehome_apikey_cli_helper", Res.string.prehome_apikey_cli_helper)
  map.put("prehome_apikey_cli_notice", Res.string.prehome_apikey_cli_notice)
  map.put("prehome_apikey_cli_title", Res.string.prehome_apikey_cli_title)
  map.put("prehome_apikey_command_copied", Res.string.prehome_apikey_command_copied)
  map.put("prehome_apikey_copy_address", Res.string.prehome_apikey_copy_address)
  map.put("prehome_apikey_copy_command", Res.string.prehome_apikey_copy_command)
  map.put("prehome_apikey_guide_helper", Res.string.prehome_apikey_guide_helper)
  map.put("prehome_apikey_guide_title", Res.string.prehome_apikey_guide_title)
  map.put("prehome_apikey_next", Res.string.prehome_apikey_next)
  map.put("prehome_apikey_open_management_access", Res.string.prehome_apikey_open_management_access)
  map.put("prehome_apikey_open_settings_menu", Res.string.prehome_apikey_open_settings_menu)
  map.put("prehome_apikey_open_settings_title", Res.string.prehome_apikey_open_settings_title)
  map.put("prehome_apikey_open_webgui", Res.string.prehome_apikey_open_webgui)
  map.put("prehome_apikey_paste_helper", Res.string.prehome_apikey_paste_helper)
  map.put("prehome_apikey_paste_placeholder", Res.string.prehome_apikey_paste_placeholder)
  map.put("prehome_apikey_paste_title", Res.string.prehome_apikey_paste_title)
  map.put("prehome_apikey_retry_validation", Res.string.prehome_apikey_retry_validation)
  // This entry and the next one are appended after the alphabetical run. They read properties
  // declared below the function; top-level declarations are visible anywhere in the package, so
  // the forward reference compiles and builds the descriptor on first read.
  map.put("plugin_task_waiting_output", Res.string.plugin_task_waiting_output)
  // This is the last write. If the map already holds plugin_update_plugin_now, put replaces that
  // value with this descriptor.
  map.put("plugin_update_plugin_now", Res.string.plugin_update_plugin_now)
}

/**
 * This property uses fully qualified type names and literal paths. The path text equals MD
 * followed by the file name, so it resolves to the same two files as the entries above. Its zh-CN
 * range starts at 166408 and its default range at 172820.
 */
internal val Res.string.plugin_task_waiting_output: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:plugin_task_waiting_output", "plugin_task_waiting_output", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 166408, 70),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 172820, 70),
      ))
}

/**
 * The one-byte spacing seen above holds here too. The property above spans 166408 + 70 = 166478 in
 * zh-CN, and this one starts at 166479; in the default file, 172820 + 70 = 172890 leads to 172891.
 * The trailing comma in the item set is allowed by Kotlin and changes nothing.
 */
internal val Res.string.plugin_update_plugin_now: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:plugin_update_plugin_now", "plugin_update_plugin_now", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 166479, 64),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 172891, 64),
      ))
}
