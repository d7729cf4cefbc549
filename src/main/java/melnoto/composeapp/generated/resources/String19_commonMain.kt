/*
 * Defines lazily built StringResource handles as extensions on Res.string, plus a collector that
 * files each handle in a caller's map under its bare key. Each handle names two slices of a packed
 * strings file, each given as a byte offset and a byte length. One slice is in the values-zh-rCN
 * copy and is tagged with language zh and region CN. The other is in the unqualified values copy.
 * When a string is resolved, the resources library picks the slice whose qualifiers match the
 * current environment and falls back to the unqualified one. Reading a single property builds only
 * that handle, while running the collector builds every handle listed in it.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Puts each handle into map, keyed by the same name the handle carries as its key, so a lookup by
 * string name returns the matching StringResource. Reading Res.string.x as the put argument runs
 * that property's lazy initializer, so after one call every handle listed here exists. put
 * replaces any entry the map already holds for a key and drops the returned old value. A second
 * call puts the same cached instances again and leaves the map's contents unchanged.
 */
@InternalResourceApi
internal fun _collectCommonMainString19Resources(map: MutableMap<String, StringResource>) {
  // Each put pairs a literal name with the property of the same name. The literal must equal that
  // StringResource's key, or a lookup by name returns the handle of a different string.
  map.put("prehome_check_unraid_error", Res.string.prehome_check_unraid_error)
  map.put("prehome_check_waiting", Res.string.prehome_check_waiting)
  map.put("prehome_connect_address_retained", Res.string.prehome_connect_address_retained)
  map.put("prehome_connect_certificate_body", Res.string.prehome_connect_certificate_body)
  map.put("prehome_connect_certificate_title", Res.string.prehome_connect_certificate_title)
  map.put("prehome_connect_edit_address", Res.string.prehome_connect_edit_address)
  map.put("prehome_connect_failed_body", Res.string.prehome_connect_failed_body)
  map.put("prehome_connect_failed_title", Res.string.prehome_connect_failed_title)
  map.put("prehome_launch_add_server", Res.string.prehome_launch_add_server)
  map.put("prehome_launch_add_server_subtitle", Res.string.prehome_launch_add_server_subtitle)
  map.put("prehome_launch_change_server", Res.string.prehome_launch_change_server)
  map.put("prehome_launch_edit_address", Res.string.prehome_launch_edit_address)
  map.put("prehome_launch_expired_helper", Res.string.prehome_launch_expired_helper)
  map.put("prehome_launch_expired_title", Res.string.prehome_launch_expired_title)
  map.put("prehome_launch_failed_helper", Res.string.prehome_launch_failed_helper)
  map.put("prehome_launch_failed_title", Res.string.prehome_launch_failed_title)
  map.put("prehome_launch_no_server_helper", Res.string.prehome_launch_no_server_helper)
  map.put("prehome_launch_reauthorize", Res.string.prehome_launch_reauthorize)
  map.put("prehome_launch_retry", Res.string.prehome_launch_retry)
  map.put("prehome_launch_starting_card", Res.string.prehome_launch_starting_card)
  map.put("prehome_launch_starting_subtitle", Res.string.prehome_launch_starting_subtitle)
  map.put("pro_action_checking", Res.string.pro_action_checking)
  map.put("pro_action_preview", Res.string.pro_action_preview)
  map.put("pro_active_price_supporting", Res.string.pro_active_price_supporting)
  map.put("pro_brand_name", Res.string.pro_brand_name)
  map.put("pro_comparison_apps_plugins", Res.string.pro_comparison_apps_plugins)
  map.put("pro_comparison_apps_plugins_free", Res.string.pro_comparison_apps_plugins_free)
  map.put("pro_comparison_apps_plugins_pro", Res.string.pro_comparison_apps_plugins_pro)
  map.put("pro_comparison_capability", Res.string.pro_comparison_capability)
  map.put("pro_comparison_current", Res.string.pro_comparison_current)
  map.put("pro_comparison_docker", Res.string.pro_comparison_docker)
  map.put("pro_comparison_docker_free", Res.string.pro_comparison_docker_free)
  map.put("pro_comparison_docker_pro", Res.string.pro_comparison_docker_pro)
  map.put("pro_comparison_file_manager", Res.string.pro_comparison_file_manager)
  map.put("pro_comparison_file_manager_free", Res.string.pro_comparison_file_manager_free)
  map.put("pro_comparison_file_manager_pro", Res.string.pro_comparison_file_manager_pro)
  map.put("pro_comparison_free", Res.string.pro_comparison_free)
  map.put("pro_comparison_lifetime", Res.string.pro_comparison_lifetime)
  map.put("pro_comparison_pro", Res.string.pro_comparison_pro)
  map.put("pro_comparison_supporting", Res.string.pro_comparison_supporting)
  map.put("pro_comparison_system_data", Res.string.pro_comparison_system_data)
  map.put("pro_comparison_system_data_free", Res.string.pro_comparison_system_data_free)
  map.put("pro_comparison_system_data_pro", Res.string.pro_comparison_system_data_pro)
  map.put("pro_comparison_terminal", Res.string.pro_comparison_terminal)
  map.put("pro_comparison_terminal_free", Res.string.pro_comparison_terminal_free)
  map.put("pro_comparison_terminal_pro", Res.string.pro_comparison_terminal_pro)
  map.put("pro_comparison_title", Res.string.pro_comparison_title)
  map.put("pro_comparison_users", Res.string.pro_comparison_users)
  map.put("pro_comparison_users_free", Res.string.pro_comparison_users_free)
  map.put("pro_comparison_users_pro", Res.string.pro_comparison_users_pro)
  map.put("pro_comparison_vm", Res.string.pro_comparison_vm)
  map.put("pro_comparison_vm_free", Res.string.pro_comparison_vm_free)
  map.put("pro_comparison_vm_pro", Res.string.pro_comparison_vm_pro)
  map.put("pro_data_storage_supporting", Res.string.pro_data_storage_supporting)
  map.put("pro_data_storage_title", Res.string.pro_data_storage_title)
  map.put("pro_error_account_required", Res.string.pro_error_account_required)
  map.put("pro_error_network", Res.string.pro_error_network)
  map.put("pro_error_service_unavailable", Res.string.pro_error_service_unavailable)
  map.put("pro_error_store_configuration", Res.string.pro_error_store_configuration)
  map.put("pro_feature_label_web_gui_access", Res.string.pro_feature_label_web_gui_access)
  map.put("pro_hero_lifetime", Res.string.pro_hero_lifetime)
  map.put("pro_hero_preview_badge", Res.string.pro_hero_preview_badge)
  map.put("pro_hero_preview_supporting", Res.string.pro_hero_preview_supporting)
  map.put("pro_hero_supporting", Res.string.pro_hero_supporting)
  map.put("pro_legal_loading", Res.string.pro_legal_loading)
  map.put("pro_legal_separator", Res.string.pro_legal_separator)
  map.put("pro_legal_unavailable", Res.string.pro_legal_unavailable)
  map.put("pro_managed_invoices", Res.string.pro_managed_invoices)
  map.put("pro_order_and_refund", Res.string.pro_order_and_refund)
  map.put("pro_permanent_edition", Res.string.pro_permanent_edition)
  map.put("pro_preview_price_supporting", Res.string.pro_preview_price_supporting)
  map.put("pro_price_label", Res.string.pro_price_label)
  map.put("pro_price_loading", Res.string.pro_price_loading)
  map.put("pro_price_unavailable", Res.string.pro_price_unavailable)
  map.put("pro_privacy_policy", Res.string.pro_privacy_policy)
  map.put("pro_purchase_action", Res.string.pro_purchase_action)
  map.put("pro_purchase_terms", Res.string.pro_purchase_terms)
  map.put("pro_refund_policy", Res.string.pro_refund_policy)
  map.put("pro_restore_purchase", Res.string.pro_restore_purchase)
  map.put("pro_retry_verification", Res.string.pro_retry_verification)
  map.put("pro_source_feature_required", Res.string.pro_source_feature_required)
  map.put("pro_state_preview", Res.string.pro_state_preview)
  map.put("pro_store_price_note", Res.string.pro_store_price_note)
  map.put("pro_title", Res.string.pro_title)
  map.put("pro_wordmark", Res.string.pro_wordmark)
  map.put("raidmate_core_version", Res.string.raidmate_core_version)
  map.put("section_bytes_value", Res.string.section_bytes_value)
  map.put("section_bytes_zero", Res.string.section_bytes_zero)
  map.put("section_percent_value", Res.string.section_percent_value)
  map.put("section_retry_button", Res.string.section_retry_button)
  map.put("section_stale_data_notice", Res.string.section_stale_data_notice)
  map.put("section_temperature_celsius", Res.string.section_temperature_celsius)
  map.put("section_unit_byte", Res.string.section_unit_byte)
  map.put("section_unit_gigabyte", Res.string.section_unit_gigabyte)
  map.put("section_unit_kilobyte", Res.string.section_unit_kilobyte)
  map.put("section_unit_megabyte", Res.string.section_unit_megabyte)
  map.put("section_unit_petabyte", Res.string.section_unit_petabyte)
  map.put("section_unit_terabyte", Res.string.section_unit_terabyte)
  map.put("section_uptime_days_hours", Res.string.section_uptime_days_hours)
  map.put("section_uptime_hours_minutes", Res.string.section_uptime_hours_minutes)
  // save and search_title come after the section_ keys instead of in alphabetical place. Order has
  // no effect here, because every key is distinct and the map gets exactly one entry per key.
  map.put("save", Res.string.save)
  // After this last put, an empty map passed in holds 102 entries, one for each put from
  // prehome_check_unraid_error through search_title.
  map.put("search_title", Res.string.search_title)
}

/**
 * Kotlin's lazy builds this handle on the first read and returns that same instance on every later
 * read. In its default synchronized mode, concurrent first reads still produce one instance. The
 * zh-CN slice covers bytes 124820 to 124889 of its file, and the default slice covers 130048 to
 * 130117, 70 bytes each.
 */
internal val Res.string.prehome_check_unraid_error: StringResource by lazy {
      // The first argument is the id, which carries a string: prefix. The second is the bare key,
      // which the collector also uses as the map key. The set holds the zh-CN item and the
      // unqualified fallback, and the library chooses between them by their qualifiers.
      StringResource("string:prehome_check_unraid_error", "prehome_check_unraid_error",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 124820, 70),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 130048, 70),
      ))
    }

/**
 * zh-CN bytes 124944 to 124988 (45), default 130168 to 130208 (41). Sizes count stored bytes in
 * each file separately, so the two locales need not have equal lengths.
 */
internal val Res.string.prehome_check_waiting: StringResource by lazy {
      StringResource("string:prehome_check_waiting", "prehome_check_waiting",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 124944, 45),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 130168, 41),
      ))
    }

/**
 * zh-CN 124990 to 125077 (88 bytes), default 130210 to 130317 (108). The default offset 130210 is
 * the same number as pro_title's zh-CN offset. This causes no clash, because each offset is read
 * only within its own path.
 */
internal val Res.string.prehome_connect_address_retained: StringResource by lazy {
      StringResource("string:prehome_connect_address_retained", "prehome_connect_address_retained",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 124990, 88),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 130210, 108),
      ))
    }

/**
 * zh-CN 125079 to 125186 (108), default 130319 to 130438 (120). In each file it begins two bytes
 * after the previous entry ends (125077 then 125079, 130317 then 130319).
 */
internal val Res.string.prehome_connect_certificate_body: StringResource by lazy {
      StringResource("string:prehome_connect_certificate_body", "prehome_connect_certificate_body",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 125079, 108),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 130319, 120),
      ))
    }

/**
 * zh-CN 125188 to 125264 (77), default 130440 to 130524 (85). If the packed files change, these
 * offsets and sizes must change with them, or the read lands on a neighbouring entry's bytes.
 */
internal val Res.string.prehome_connect_certificate_title: StringResource by lazy {
      StringResource("string:prehome_connect_certificate_title", "prehome_connect_certificate_title",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 125188, 77),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 130440, 85),
      ))
    }

/**
 * zh-CN 125266 to 125317 and default 130526 to 130577, 52 bytes in both files, so this entry has
 * the same stored length in the two locales.
 */
internal val Res.string.prehome_connect_edit_address: StringResource by lazy {
      StringResource("string:prehome_connect_edit_address", "prehome_connect_edit_address",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 125266, 52),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 130526, 52),
      ))
    }

/**
 * zh-CN 125319 to 125405 (87), default 130579 to 130677 (99). The default slice is 12 bytes
 * longer, as in most prehome_connect entries.
 */
internal val Res.string.prehome_connect_failed_body: StringResource by lazy {
      StringResource("string:prehome_connect_failed_body", "prehome_connect_failed_body",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 125319, 87),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 130579, 99),
      ))
    }

/**
 * zh-CN 125407 to 125478 (72), default 130679 to 130758 (80). The zh-CN slice ends at 125478, and
 * prehome_launch_add_server_subtitle starts at 125480.
 */
internal val Res.string.prehome_connect_failed_title: StringResource by lazy {
      StringResource("string:prehome_connect_failed_title", "prehome_connect_failed_title",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 125407, 72),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 130679, 80),
      ))
    }

/**
 * zh-CN 125567 to 125619 (53), default 130847 to 130895 (49). In both files this entry lies after
 * prehome_launch_add_server_subtitle, so offsets do not follow the order in which the properties
 * are declared.
 */
internal val Res.string.prehome_launch_add_server: StringResource by lazy {
      StringResource("string:prehome_launch_add_server", "prehome_launch_add_server",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 125567, 53),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 130847, 49),
      ))
    }

/**
 * zh-CN 125480 to 125565 (86), default 130760 to 130845 (86). These slices come before
 * prehome_launch_add_server's in each file; for example, 125565 is two bytes short of 125567.
 */
internal val Res.string.prehome_launch_add_server_subtitle: StringResource by lazy {
      StringResource("string:prehome_launch_add_server_subtitle", "prehome_launch_add_server_subtitle",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 125480, 86),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 130760, 86),
      ))
    }

/**
 * zh-CN 125621 to 125676 (56), default 130897 to 130952 (56). The zh-CN item carries both a
 * LanguageQualifier and a RegionQualifier, so the environment must match zh and CN for that slice
 * to be picked; otherwise the unqualified item serves.
 */
internal val Res.string.prehome_launch_change_server: StringResource by lazy {
      StringResource("string:prehome_launch_change_server", "prehome_launch_change_server",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 125621, 56),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 130897, 56),
      ))
    }

/**
 * zh-CN 125678 to 125728 (51), default 130954 to 131004 (51). This is a separate handle from
 * prehome_connect_edit_address, with its own slices one byte shorter than that entry's 52.
 */
internal val Res.string.prehome_launch_edit_address: StringResource by lazy {
      StringResource("string:prehome_launch_edit_address", "prehome_launch_edit_address",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 125678, 51),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 130954, 51),
      ))
    }

/**
 * zh-CN 125730 to 125830 (101), default 131006 to 131110 (105). At over 100 bytes in both files,
 * it is among the larger prehome entries.
 */
internal val Res.string.prehome_launch_expired_helper: StringResource by lazy {
      StringResource("string:prehome_launch_expired_helper", "prehome_launch_expired_helper",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 125730, 101),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 131006, 105),
      ))
    }

/**
 * zh-CN 125832 to 125891 (60), default 131112 to 131179 (68). Reading this property before the
 * collector runs builds only this handle, and the collector later receives the cached instance.
 */
internal val Res.string.prehome_launch_expired_title: StringResource by lazy {
      StringResource("string:prehome_launch_expired_title", "prehome_launch_expired_title",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 125832, 60),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 131112, 68),
      ))
    }

/**
 * zh-CN 125893 to 125984 (92), default 131181 to 131276 (96). The two paths share the
 * composeResources/melnoto.composeapp.generated.resources prefix and differ only in the values
 * versus values-zh-rCN directory.
 */
internal val Res.string.prehome_launch_failed_helper: StringResource by lazy {
      StringResource("string:prehome_launch_failed_helper", "prehome_launch_failed_helper",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 125893, 92),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 131181, 96),
      ))
    }

/**
 * zh-CN 125986 to 126036 (51), default 131278 to 131332 (55). Its key is distinct from
 * prehome_connect_failed_title, whose slices start at 125407 and 130679.
 */
internal val Res.string.prehome_launch_failed_title: StringResource by lazy {
      StringResource("string:prehome_launch_failed_title", "prehome_launch_failed_title",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 125986, 51),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 131278, 55),
      ))
    }

/**
 * zh-CN 126038 to 126144 (107), default 131334 to 131424 (91). Here the zh-CN slice is 16 bytes
 * longer than the default, the reverse of most prehome_connect entries.
 */
internal val Res.string.prehome_launch_no_server_helper: StringResource by lazy {
      StringResource("string:prehome_launch_no_server_helper", "prehome_launch_no_server_helper",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 126038, 107),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 131334, 91),
      ))
    }

/**
 * zh-CN 126146 to 126195 (50), default 131426 to 131479 (54). The property is a val with no
 * setter, so pointing it at a different slice means changing these numbers.
 */
internal val Res.string.prehome_launch_reauthorize: StringResource by lazy {
      StringResource("string:prehome_launch_reauthorize", "prehome_launch_reauthorize",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 126146, 50),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 131426, 54),
      ))
    }

/**
 * zh-CN 126197 to 126232 and default 131481 to 131516, 36 bytes each. It is a different handle
 * from section_retry_button, which reads from 130404 and 135944.
 */
internal val Res.string.prehome_launch_retry: StringResource by lazy {
      StringResource("string:prehome_launch_retry", "prehome_launch_retry",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 126197, 36),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 131481, 36),
      ))
    }

/**
 * zh-CN 126234 to 126285 (52), default 131518 to 131565 (48), so the zh-CN slice is four bytes
 * longer.
 */
internal val Res.string.prehome_launch_starting_card: StringResource by lazy {
      StringResource("string:prehome_launch_starting_card", "prehome_launch_starting_card",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 126234, 52),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 131518, 48),
      ))
    }

/**
 * zh-CN 126287 to 126350 (64), default 131567 to 131638 (72). This is the last prehome entry, and
 * the pro_ entries continue at 126352 and 131640.
 */
internal val Res.string.prehome_launch_starting_subtitle: StringResource by lazy {
      StringResource("string:prehome_launch_starting_subtitle", "prehome_launch_starting_subtitle",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 126287, 64),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 131567, 72),
      ))
    }

/**
 * zh-CN 126352 to 126394 (43), default 131640 to 131678 (39). Being an extension on Res.string, it
 * is read as Res.string.pro_action_checking, and internal keeps it within this module.
 */
internal val Res.string.pro_action_checking: StringResource by lazy {
      StringResource("string:pro_action_checking", "pro_action_checking",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 126352, 43),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 131640, 39),
      ))
    }

/**
 * zh-CN 126396 to 126441 (46), default 131680 to 131721 (42). It sits directly after
 * pro_action_checking in both files, two bytes past that entry's end.
 */
internal val Res.string.pro_action_preview: StringResource by lazy {
      StringResource("string:pro_action_preview", "pro_action_preview",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 126396, 46),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 131680, 42),
      ))
    }

/**
 * zh-CN 126443 to 126505 (63), default 131723 to 131793 (71), so the default slice is eight bytes
 * longer.
 */
internal val Res.string.pro_active_price_supporting: StringResource by lazy {
      StringResource("string:pro_active_price_supporting", "pro_active_price_supporting",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 126443, 63),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 131723, 71),
      ))
    }

/**
 * zh-CN 126507 to 126540 and default 131795 to 131828, 34 bytes in both, one of the short entries
 * in this block.
 */
internal val Res.string.pro_brand_name: StringResource by lazy {
      StringResource("string:pro_brand_name", "pro_brand_name",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 126507, 34),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 131795, 34),
      ))
    }

/**
 * zh-CN 126707 to 126761 (55), default 131995 to 132053 (59). Its _free and _pro siblings sit
 * before it in both files (126542 and 126619 in zh-CN), so the base key's slice follows theirs.
 */
internal val Res.string.pro_comparison_apps_plugins: StringResource by lazy {
      StringResource("string:pro_comparison_apps_plugins", "pro_comparison_apps_plugins",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 126707, 55),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 131995, 59),
      ))
    }

/**
 * zh-CN 126542 to 126617 (76), default 131830 to 131909 (80). It starts two bytes past
 * pro_brand_name's end in each file (126540, 131828).
 */
internal val Res.string.pro_comparison_apps_plugins_free: StringResource by lazy {
      StringResource("string:pro_comparison_apps_plugins_free", "pro_comparison_apps_plugins_free",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 126542, 76),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 131830, 80),
      ))
    }

/**
 * zh-CN 126619 to 126705 (87), default 131911 to 131993 (83). Together with the _free entry, it
 * fills the span up to 126705, just before the base key at 126707.
 */
internal val Res.string.pro_comparison_apps_plugins_pro: StringResource by lazy {
      StringResource("string:pro_comparison_apps_plugins_pro", "pro_comparison_apps_plugins_pro",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 126619, 87),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 131911, 83),
      ))
    }

/**
 * zh-CN 126763 to 126803 (41), default 132055 to 132103 (49), the default slice being eight bytes
 * longer.
 */
internal val Res.string.pro_comparison_capability: StringResource by lazy {
      StringResource("string:pro_comparison_capability", "pro_comparison_capability",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 126763, 41),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 132055, 49),
      ))
    }

/**
 * zh-CN 126805 to 126850 (46), default 132105 to 132146 (42). After this entry the docker group
 * starts with its _free slice at 126852.
 */
internal val Res.string.pro_comparison_current: StringResource by lazy {
      StringResource("string:pro_comparison_current", "pro_comparison_current",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 126805, 46),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 132105, 42),
      ))
    }

/**
 * zh-CN 127005 to 127041 (37), default 132309 to 132345 (37). As with apps_plugins, the base key
 * comes after its _free and _pro slices in both files.
 */
internal val Res.string.pro_comparison_docker: StringResource by lazy {
      StringResource("string:pro_comparison_docker", "pro_comparison_docker",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 127005, 37),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 132309, 37),
      ))
    }

/**
 * zh-CN 126852 to 126929 (78), default 132148 to 132225 (78), so the two locales have the same
 * stored length.
 */
internal val Res.string.pro_comparison_docker_free: StringResource by lazy {
      StringResource("string:pro_comparison_docker_free", "pro_comparison_docker_free",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 126852, 78),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 132148, 78),
      ))
    }

/**
 * zh-CN 126931 to 127003 (73), default 132227 to 132307 (81). It ends two bytes before the base
 * docker entry at 127005 and 132309.
 */
internal val Res.string.pro_comparison_docker_pro: StringResource by lazy {
      StringResource("string:pro_comparison_docker_pro", "pro_comparison_docker_pro",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 126931, 73),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 132227, 81),
      ))
    }

/**
 * zh-CN 127192 to 127242 (51), default 132492 to 132542 (51). It follows its _free and _pro slices
 * in both files, the same layout as the docker and apps_plugins groups.
 */
internal val Res.string.pro_comparison_file_manager: StringResource by lazy {
      StringResource("string:pro_comparison_file_manager", "pro_comparison_file_manager",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 127192, 51),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 132492, 51),
      ))
    }

/**
 * zh-CN 127043 to 127098 (56), default 132347 to 132406 (60). It starts two bytes after
 * pro_comparison_docker ends.
 */
internal val Res.string.pro_comparison_file_manager_free: StringResource by lazy {
      StringResource("string:pro_comparison_file_manager_free", "pro_comparison_file_manager_free",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 127043, 56),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 132347, 60),
      ))
    }

/**
 * zh-CN 127100 to 127190 (91), default 132408 to 132490 (83). Here the zh-CN slice is eight bytes
 * longer than the default.
 */
internal val Res.string.pro_comparison_file_manager_pro: StringResource by lazy {
      StringResource("string:pro_comparison_file_manager_pro", "pro_comparison_file_manager_pro",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 127100, 91),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 132408, 83),
      ))
    }

/**
 * zh-CN 127244 to 127278 and default 132544 to 132578, 35 bytes each. This key is separate from
 * every *_free key, each of which has its own slices.
 */
internal val Res.string.pro_comparison_free: StringResource by lazy {
      StringResource("string:pro_comparison_free", "pro_comparison_free",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 127244, 35),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 132544, 35),
      ))
    }

/**
 * zh-CN 127280 to 127322 (43), default 132580 to 132622 (43), equal lengths in both files.
 */
internal val Res.string.pro_comparison_lifetime: StringResource by lazy {
      StringResource("string:pro_comparison_lifetime", "pro_comparison_lifetime",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 127280, 43),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 132580, 43),
      ))
    }

/**
 * zh-CN 127324 to 127353 (30), default 132624 to 132653 (30). This handle's key is
 * pro_comparison_pro; the suffixed keys such as pro_comparison_vm_pro are separate entries.
 */
internal val Res.string.pro_comparison_pro: StringResource by lazy {
      StringResource("string:pro_comparison_pro", "pro_comparison_pro",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 127324, 30),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 132624, 30),
      ))
    }

/**
 * zh-CN 127355 to 127495 (141), default 132655 to 132819 (165). At 165 bytes, its default slice is
 * the longest of any handle here.
 */
internal val Res.string.pro_comparison_supporting: StringResource by lazy {
      StringResource("string:pro_comparison_supporting", "pro_comparison_supporting",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 127355, 141),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 132655, 165),
      ))
    }

/**
 * zh-CN 127644 to 127693 (50), default 132964 to 133013 (50). It comes after its _free and _pro
 * slices, ending just before terminal_free at 127695.
 */
internal val Res.string.pro_comparison_system_data: StringResource by lazy {
      StringResource("string:pro_comparison_system_data", "pro_comparison_system_data",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 127644, 50),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 132964, 50),
      ))
    }

/**
 * zh-CN 127497 to 127567 (71), default 132821 to 132895 (75). It begins two bytes after
 * pro_comparison_supporting ends at 127495.
 */
internal val Res.string.pro_comparison_system_data_free: StringResource by lazy {
      StringResource("string:pro_comparison_system_data_free", "pro_comparison_system_data_free",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 127497, 71),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 132821, 75),
      ))
    }

/**
 * zh-CN 127569 to 127642 (74), default 132897 to 132962 (66), so the zh-CN slice is eight bytes
 * longer.
 */
internal val Res.string.pro_comparison_system_data_pro: StringResource by lazy {
      StringResource("string:pro_comparison_system_data_pro", "pro_comparison_system_data_pro",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 127569, 74),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 132897, 66),
      ))
    }

/**
 * zh-CN 127824 to 127862 (39), default 133152 to 133194 (43). It is placed after terminal_free and
 * terminal_pro in both files.
 */
internal val Res.string.pro_comparison_terminal: StringResource by lazy {
      StringResource("string:pro_comparison_terminal", "pro_comparison_terminal",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 127824, 39),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 133152, 43),
      ))
    }

/**
 * zh-CN 127695 to 127746 (52), default 133015 to 133070 (56), the default slice being four bytes
 * longer.
 */
internal val Res.string.pro_comparison_terminal_free: StringResource by lazy {
      StringResource("string:pro_comparison_terminal_free", "pro_comparison_terminal_free",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 127695, 52),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 133015, 56),
      ))
    }

/**
 * zh-CN 127748 to 127822 (75), default 133072 to 133150 (79). It ends two bytes before the base
 * terminal entry in each file.
 */
internal val Res.string.pro_comparison_terminal_pro: StringResource by lazy {
      StringResource("string:pro_comparison_terminal_pro", "pro_comparison_terminal_pro",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 127748, 75),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 133072, 79),
      ))
    }

/**
 * zh-CN 127864 to 127907 (44), default 133196 to 133239 (44). The users group follows, starting
 * with its _free slice at 127909.
 */
internal val Res.string.pro_comparison_title: StringResource by lazy {
      StringResource("string:pro_comparison_title", "pro_comparison_title",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 127864, 44),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 133196, 44),
      ))
    }

/**
 * zh-CN 128028 to 128071 (44), default 133360 to 133407 (48). It sits after users_free and
 * users_pro, matching the layout of the other comparison groups.
 */
internal val Res.string.pro_comparison_users: StringResource by lazy {
      StringResource("string:pro_comparison_users", "pro_comparison_users",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 128028, 44),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 133360, 48),
      ))
    }

/**
 * zh-CN 127909 to 127957 (49), default 133241 to 133293 (53), which is four bytes more in the
 * default file.
 */
internal val Res.string.pro_comparison_users_free: StringResource by lazy {
      StringResource("string:pro_comparison_users_free", "pro_comparison_users_free",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 127909, 49),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 133241, 53),
      ))
    }

/**
 * zh-CN 127959 to 128026 (68), default 133295 to 133358 (64). Here the zh-CN slice is the longer
 * by four bytes.
 */
internal val Res.string.pro_comparison_users_pro: StringResource by lazy {
      StringResource("string:pro_comparison_users_pro", "pro_comparison_users_pro",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 127959, 68),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 133295, 64),
      ))
    }

/**
 * zh-CN 128194 to 128230 (37), default 133534 to 133578 (45). It comes after vm_free and vm_pro in
 * both files, and pro_data_storage_supporting follows at 128232.
 */
internal val Res.string.pro_comparison_vm: StringResource by lazy {
      StringResource("string:pro_comparison_vm", "pro_comparison_vm",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 128194, 37),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 133534, 45),
      ))
    }

/**
 * zh-CN 128073 to 128130 (58), default 133409 to 133474 (66). It starts two bytes past
 * pro_comparison_users ends at 128071.
 */
internal val Res.string.pro_comparison_vm_free: StringResource by lazy {
      StringResource("string:pro_comparison_vm_free", "pro_comparison_vm_free",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 128073, 58),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 133409, 66),
      ))
    }

/**
 * zh-CN 128132 to 128192 (61), default 133476 to 133532 (57). It ends just before the base vm
 * entry at 128194.
 */
internal val Res.string.pro_comparison_vm_pro: StringResource by lazy {
      StringResource("string:pro_comparison_vm_pro", "pro_comparison_vm_pro",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 128132, 61),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 133476, 57),
      ))
    }

/**
 * zh-CN 128232 to 128366 (135), default 133580 to 133742 (163), the second-longest default slice
 * after pro_comparison_supporting's 165.
 */
internal val Res.string.pro_data_storage_supporting: StringResource by lazy {
      StringResource("string:pro_data_storage_supporting", "pro_data_storage_supporting",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 128232, 135),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 133580, 163),
      ))
    }

/**
 * zh-CN 128368 to 128445 (78), default 133744 to 133821 (78), equal lengths in both locales.
 */
internal val Res.string.pro_data_storage_title: StringResource by lazy {
      StringResource("string:pro_data_storage_title", "pro_data_storage_title",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 128368, 78),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 133744, 78),
      ))
    }

/**
 * zh-CN 128447 to 128528 (82), default 133823 to 133924 (102). The default slice is 20 bytes
 * longer, a wider gap than in most entries here.
 */
internal val Res.string.pro_error_account_required: StringResource by lazy {
      StringResource("string:pro_error_account_required", "pro_error_account_required",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 128447, 82),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 133823, 102),
      ))
    }

/**
 * zh-CN 128530 to 128626 (97), default 133926 to 134050 (125), a difference of 28 bytes between
 * the two files.
 */
internal val Res.string.pro_error_network: StringResource by lazy {
      StringResource("string:pro_error_network", "pro_error_network",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 128530, 97),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 133926, 125),
      ))
    }

/**
 * zh-CN 128628 to 128728 (101), default 134052 to 134176 (125). It has the same default length as
 * pro_error_network but a different slice.
 */
internal val Res.string.pro_error_service_unavailable: StringResource by lazy {
      StringResource("string:pro_error_service_unavailable", "pro_error_service_unavailable",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 128628, 101),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 134052, 125),
      ))
    }

/**
 * zh-CN 128730 to 128826 (97), default 134178 to 134278 (101). This is the last of the four
 * pro_error_ handles, each of which resolves independently.
 */
internal val Res.string.pro_error_store_configuration: StringResource by lazy {
      StringResource("string:pro_error_store_configuration", "pro_error_store_configuration",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 128730, 97),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 134178, 101),
      ))
    }

/**
 * zh-CN 128828 to 128895 (68), default 134280 to 134343 (64). It is the only pro_feature_label_
 * key in this block.
 */
internal val Res.string.pro_feature_label_web_gui_access: StringResource by lazy {
      StringResource("string:pro_feature_label_web_gui_access", "pro_feature_label_web_gui_access",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 128828, 68),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 134280, 64),
      ))
    }

/**
 * zh-CN 128897 to 128961 (65), default 134345 to 134413 (69). It is a separate key from
 * pro_comparison_lifetime, which reads 127280 and 132580.
 */
internal val Res.string.pro_hero_lifetime: StringResource by lazy {
      StringResource("string:pro_hero_lifetime", "pro_hero_lifetime",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 128897, 65),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 134345, 69),
      ))
    }

/**
 * zh-CN 128963 to 129004 (42), default 134415 to 134460 (46), four bytes longer in the default
 * file.
 */
internal val Res.string.pro_hero_preview_badge: StringResource by lazy {
      StringResource("string:pro_hero_preview_badge", "pro_hero_preview_badge",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 128963, 42),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 134415, 46),
      ))
    }

/**
 * zh-CN 129006 to 129080 (75), default 134462 to 134528 (67), so the zh-CN slice is eight bytes
 * longer.
 */
internal val Res.string.pro_hero_preview_supporting: StringResource by lazy {
      StringResource("string:pro_hero_preview_supporting", "pro_hero_preview_supporting",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 129006, 75),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 134462, 67),
      ))
    }

/**
 * zh-CN 129082 to 129176 (95), default 134530 to 134616 (87). It is distinct from
 * pro_hero_preview_supporting, with slices that follow right after it.
 */
internal val Res.string.pro_hero_supporting: StringResource by lazy {
      StringResource("string:pro_hero_supporting", "pro_hero_supporting",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 129082, 95),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 134530, 87),
      ))
    }

/**
 * zh-CN 129178 to 129226 and default 134618 to 134666, 49 bytes each, equal across locales.
 */
internal val Res.string.pro_legal_loading: StringResource by lazy {
      StringResource("string:pro_legal_loading", "pro_legal_loading",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 129178, 49),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 134618, 49),
      ))
    }

/**
 * zh-CN 129228 to 129258 and default 134668 to 134698, 31 bytes each. It is among the shortest
 * slices in this block.
 */
internal val Res.string.pro_legal_separator: StringResource by lazy {
      StringResource("string:pro_legal_separator", "pro_legal_separator",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 129228, 31),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 134668, 31),
      ))
    }

/**
 * zh-CN 129260 to 129336 (77), default 134700 to 134800 (101). The default slice is 24 bytes
 * longer.
 */
internal val Res.string.pro_legal_unavailable: StringResource by lazy {
      StringResource("string:pro_legal_unavailable", "pro_legal_unavailable",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 129260, 77),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 134700, 101),
      ))
    }

/**
 * zh-CN 129338 to 129381 (44), default 134802 to 134853 (52). In both files it follows
 * pro_legal_unavailable, two bytes past that entry's end.
 */
internal val Res.string.pro_managed_invoices: StringResource by lazy {
      StringResource("string:pro_managed_invoices", "pro_managed_invoices",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 129338, 44),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 134802, 52),
      ))
    }

/**
 * zh-CN 129383 to 129430 (48), default 134855 to 134906 (52), so the default slice is four bytes
 * longer.
 */
internal val Res.string.pro_order_and_refund: StringResource by lazy {
      StringResource("string:pro_order_and_refund", "pro_order_and_refund",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 129383, 48),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 134855, 52),
      ))
    }

/**
 * zh-CN 129432 to 129472 and default 134908 to 134948, 41 bytes in both.
 */
internal val Res.string.pro_permanent_edition: StringResource by lazy {
      StringResource("string:pro_permanent_edition", "pro_permanent_edition",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 129432, 41),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 134908, 41),
      ))
    }

/**
 * zh-CN 129474 to 129541 and default 134950 to 135017, 68 bytes in both. It is separate from
 * pro_active_price_supporting at 126443.
 */
internal val Res.string.pro_preview_price_supporting: StringResource by lazy {
      StringResource("string:pro_preview_price_supporting", "pro_preview_price_supporting",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 129474, 68),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 134950, 68),
      ))
    }

/**
 * zh-CN 129543 to 129577 (35), default 135019 to 135065 (47), twelve bytes more in the default
 * file.
 */
internal val Res.string.pro_price_label: StringResource by lazy {
      StringResource("string:pro_price_label", "pro_price_label",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 129543, 35),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 135019, 47),
      ))
    }

/**
 * zh-CN 129579 to 129627 (49), default 135067 to 135111 (45). Unlike most neighbours, the zh-CN
 * slice is the longer one here.
 */
internal val Res.string.pro_price_loading: StringResource by lazy {
      StringResource("string:pro_price_loading", "pro_price_loading",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 129579, 49),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 135067, 45),
      ))
    }

/**
 * zh-CN 129629 to 129689 (61), default 135113 to 135165 (53), an eight-byte excess on the zh-CN
 * side.
 */
internal val Res.string.pro_price_unavailable: StringResource by lazy {
      StringResource("string:pro_price_unavailable", "pro_price_unavailable",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 129629, 61),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 135113, 53),
      ))
    }

/**
 * zh-CN 129691 to 129732 (42), default 135167 to 135212 (46). It ends two bytes before
 * pro_purchase_action in each file.
 */
internal val Res.string.pro_privacy_policy: StringResource by lazy {
      StringResource("string:pro_privacy_policy", "pro_privacy_policy",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 129691, 42),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 135167, 46),
      ))
    }

/**
 * zh-CN 129734 to 129776 and default 135214 to 135256, 43 bytes each. It is a different key from
 * pro_purchase_terms, which follows it.
 */
internal val Res.string.pro_purchase_action: StringResource by lazy {
      StringResource("string:pro_purchase_action", "pro_purchase_action",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 129734, 43),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 135214, 43),
      ))
    }

/**
 * zh-CN 129778 to 129819 (42), default 135258 to 135303 (46), four bytes longer in the default
 * file.
 */
internal val Res.string.pro_purchase_terms: StringResource by lazy {
      StringResource("string:pro_purchase_terms", "pro_purchase_terms",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 129778, 42),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 135258, 46),
      ))
    }

/**
 * zh-CN 129821 to 129861 (41), default 135305 to 135357 (53). It is separate from
 * pro_order_and_refund, which reads at 129383 and 134855.
 */
internal val Res.string.pro_refund_policy: StringResource by lazy {
      StringResource("string:pro_refund_policy", "pro_refund_policy",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 129821, 41),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 135305, 53),
      ))
    }

/**
 * zh-CN 129863 to 129906 (44), default 135359 to 135410 (52), so the default slice is eight bytes
 * longer.
 */
internal val Res.string.pro_restore_purchase: StringResource by lazy {
      StringResource("string:pro_restore_purchase", "pro_restore_purchase",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 129863, 44),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 135359, 52),
      ))
    }

/**
 * zh-CN 129908 to 129953 and default 135412 to 135457, 46 bytes each, equal across the two files.
 */
internal val Res.string.pro_retry_verification: StringResource by lazy {
      StringResource("string:pro_retry_verification", "pro_retry_verification",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 129908, 46),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 135412, 46),
      ))
    }

/**
 * zh-CN 129955 to 130093 (139), default 135459 to 135613 (155). These are among the longest slices
 * in the pro_ group.
 */
internal val Res.string.pro_source_feature_required: StringResource by lazy {
      StringResource("string:pro_source_feature_required", "pro_source_feature_required",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 129955, 139),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 135459, 155),
      ))
    }

/**
 * zh-CN 130095 to 130135 and default 135615 to 135655, 41 bytes each. It is a distinct handle from
 * pro_action_preview at 126396.
 */
internal val Res.string.pro_state_preview: StringResource by lazy {
      StringResource("string:pro_state_preview", "pro_state_preview",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 130095, 41),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 135615, 41),
      ))
    }

/**
 * zh-CN 130137 to 130208 (72), default 135657 to 135748 (92). The default slice is 20 bytes
 * longer.
 */
internal val Res.string.pro_store_price_note: StringResource by lazy {
      StringResource("string:pro_store_price_note", "pro_store_price_note",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 130137, 72),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 135657, 92),
      ))
    }

/**
 * zh-CN 130210 to 130230 and default 135750 to 135770, 21 bytes each, the smallest size in this
 * block. Its zh-CN offset 130210 lies in the values-zh-rCN file only.
 */
internal val Res.string.pro_title: StringResource by lazy {
      StringResource("string:pro_title", "pro_title",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 130210, 21),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 135750, 21),
      ))
    }

/**
 * zh-CN 130232 to 130255 and default 135772 to 135795, 24 bytes each. It is separate from
 * pro_brand_name and pro_title, each of which has its own slices.
 */
internal val Res.string.pro_wordmark: StringResource by lazy {
      StringResource("string:pro_wordmark", "pro_wordmark",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 130232, 24),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 135772, 24),
      ))
    }

/**
 * zh-CN 130257 to 130293 and default 135797 to 135833, 37 bytes each. This handle resolves like
 * any other string, by qualifier match on the same two files.
 */
internal val Res.string.raidmate_core_version: StringResource by lazy {
      StringResource("string:raidmate_core_version", "raidmate_core_version",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 130257, 37),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 135797, 37),
      ))
    }

/**
 * zh-CN 130295 to 130333 and default 135835 to 135873, 39 bytes each. It is the first of the
 * section_ entries, which continue in declared order in both files.
 */
internal val Res.string.section_bytes_value: StringResource by lazy {
      StringResource("string:section_bytes_value", "section_bytes_value",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 130295, 39),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 135835, 39),
      ))
    }

/**
 * zh-CN 130335 to 130364 and default 135875 to 135904, 30 bytes each. It is a separate handle from
 * section_bytes_value, which ends two bytes earlier in each file.
 */
internal val Res.string.section_bytes_zero: StringResource by lazy {
      StringResource("string:section_bytes_zero", "section_bytes_zero",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 130335, 30),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 135875, 30),
      ))
    }

/**
 * zh-CN 130366 to 130402 and default 135906 to 135942, 37 bytes each, equal in both locales.
 */
internal val Res.string.section_percent_value: StringResource by lazy {
      StringResource("string:section_percent_value", "section_percent_value",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 130366, 37),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 135906, 37),
      ))
    }

/**
 * zh-CN 130404 to 130447 (44), default 135944 to 135983 (40). It is a different key from
 * prehome_launch_retry and pro_retry_verification.
 */
internal val Res.string.section_retry_button: StringResource by lazy {
      StringResource("string:section_retry_button", "section_retry_button",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 130404, 44),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 135944, 40),
      ))
    }

/**
 * zh-CN 130449 to 130589 (141), default 135985 to 136109 (125). Like pro_comparison_supporting, it
 * has a 141-byte zh-CN slice, but it reads from a different offset.
 */
internal val Res.string.section_stale_data_notice: StringResource by lazy {
      StringResource("string:section_stale_data_notice", "section_stale_data_notice",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 130449, 141),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 135985, 125),
      ))
    }

/**
 * zh-CN 130591 to 130637 and default 136111 to 136157, 47 bytes each.
 */
internal val Res.string.section_temperature_celsius: StringResource by lazy {
      StringResource("string:section_temperature_celsius", "section_temperature_celsius",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 130591, 47),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 136111, 47),
      ))
    }

/**
 * zh-CN 130639 to 130667 and default 136159 to 136187, 29 bytes each. It is the first of six
 * section_unit_ handles, each of which is resolved separately.
 */
internal val Res.string.section_unit_byte: StringResource by lazy {
      StringResource("string:section_unit_byte", "section_unit_byte",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 130639, 29),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 136159, 29),
      ))
    }

/**
 * zh-CN 130669 to 130701 and default 136189 to 136221, 33 bytes each. This size is shared by all
 * five multi-byte unit entries.
 */
internal val Res.string.section_unit_gigabyte: StringResource by lazy {
      StringResource("string:section_unit_gigabyte", "section_unit_gigabyte",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 130669, 33),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 136189, 33),
      ))
    }

/**
 * zh-CN 130703 to 130735 and default 136223 to 136255, 33 bytes each. Each unit slice starts 34
 * bytes after the previous one, for example 130669 + 34 = 130703.
 */
internal val Res.string.section_unit_kilobyte: StringResource by lazy {
      StringResource("string:section_unit_kilobyte", "section_unit_kilobyte",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 130703, 33),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 136223, 33),
      ))
    }

/**
 * zh-CN 130737 to 130769 and default 136257 to 136289, 33 bytes each, continuing the 34-byte
 * stride.
 */
internal val Res.string.section_unit_megabyte: StringResource by lazy {
      StringResource("string:section_unit_megabyte", "section_unit_megabyte",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 130737, 33),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 136257, 33),
      ))
    }

/**
 * zh-CN 130771 to 130803 and default 136291 to 136323, 33 bytes each. It lies between the megabyte
 * and terabyte slices in both files.
 */
internal val Res.string.section_unit_petabyte: StringResource by lazy {
      StringResource("string:section_unit_petabyte", "section_unit_petabyte",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 130771, 33),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 136291, 33),
      ))
    }

/**
 * zh-CN 130805 to 130837 and default 136325 to 136357, 33 bytes each. This is the last of the unit
 * slices, with section_uptime_days_hours starting at 130839.
 */
internal val Res.string.section_unit_terabyte: StringResource by lazy {
      StringResource("string:section_unit_terabyte", "section_unit_terabyte",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 130805, 33),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 136325, 33),
      ))
    }

/**
 * zh-CN 130839 to 130895 (57), default 136359 to 136411 (53), four bytes longer on the zh-CN side.
 */
internal val Res.string.section_uptime_days_hours: StringResource by lazy {
      StringResource("string:section_uptime_days_hours", "section_uptime_days_hours",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 130839, 57),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 136359, 53),
      ))
    }

/**
 * zh-CN 130897 to 130960 (64), default 136413 to 136468 (56), so the zh-CN slice is eight bytes
 * longer. Its zh-CN offset 130897 is the same number as prehome_launch_change_server's default
 * offset, but it is in a different file.
 */
internal val Res.string.section_uptime_hours_minutes: StringResource by lazy {
      StringResource("string:section_uptime_hours_minutes", "section_uptime_hours_minutes",
      setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 130897, 64),
        ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 136413, 56),
      ))
    }

/**
 * Spelled with fully qualified library names instead of the imports, but it builds the same kind
 * of lazy handle. zh-CN covers 166544 to 166571 and the default covers 172956 to 172983, 28 bytes
 * each. Both offsets are higher than those of every other entry here.
 */
internal val Res.string.save: org.jetbrains.compose.resources.StringResource by lazy {
      // The id string:save and key save follow the same id-and-key pairing as the handles above.
      // The set again holds the zh-CN item and the unqualified fallback.
      org.jetbrains.compose.resources.StringResource("string:save", "save", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 166544, 28),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 172956, 28),
      ))
}

/**
 * zh-CN 166573 to 166608 and default 172985 to 173020, 36 bytes each. Each begins just past save's
 * last byte (166571 and 172983), so the two slices lie together at the high end of both files.
 */
internal val Res.string.search_title: org.jetbrains.compose.resources.StringResource by lazy {
      // As with save, the fully qualified names resolve to the same StringResource, ResourceItem
      // and qualifier classes imported at the top, so lookup and fallback behave the same way.
      org.jetbrains.compose.resources.StringResource("string:search_title", "search_title", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 166573, 36),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 172985, 36),
      ))
}
