/*
 * Maps string keys to localized StringResource objects for one batch of strings, and declares each
 * of those resources as a lazily created extension property on Res.string. A caller passes a
 * mutable map to the collector function. Each put there reads one property, which runs that
 * property's lazy initializer once and caches the object, so later reads return the same instance.
 * Every resource holds two ResourceItem entries, one for the zh-CN strings file and one for the
 * unqualified file, each giving a byte offset and a size. The resource library reads the range
 * whose qualifiers fit the current environment, and no other call order is required.
 */
package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.Qualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Path prefix for both strings files used by the named-argument resources. Each item appends
 * either values-zh-rCN/strings.commonMain.cvr or values/strings.commonMain.cvr to it. The fully
 * qualified resources near the end spell out the same full paths as literals instead of using this
 * prefix, so changing the prefix here does not reach them.
 */
private const val MD = "composeResources/melnoto.composeapp.generated.resources/"

/**
 * Adds one entry per resource to the given map, keyed by the same name that the resource's key
 * field holds, so a lookup by name returns the matching object. The opt-in annotation requires
 * callers to opt in to the library's internal API. MutableMap.put replaces any value already
 * stored under the same key and returns the old one. That result is ignored here, so if the map
 * already holds one of these names, the entry written here wins.
 */
@InternalResourceApi internal fun _collectCommonMainString20Resources(map: MutableMap<String, StringResource>) {
  // Reading Res.string.section_uptime_minutes runs its lazy initializer the first time, so this
  // put alone builds the object. If the collector runs a second time, it puts the same cached
  // instance again rather than a new one.
  map.put("section_uptime_minutes", Res.string.section_uptime_minutes)
  map.put("server_account_delete_button", Res.string.server_account_delete_button)
  map.put("server_account_delete_confirm_active_message", Res.string.server_account_delete_confirm_active_message)
  map.put("server_account_delete_confirm_button", Res.string.server_account_delete_confirm_button)
  map.put("server_account_delete_confirm_message", Res.string.server_account_delete_confirm_message)
  map.put("server_account_delete_confirm_title", Res.string.server_account_delete_confirm_title)
  map.put("server_activate_success", Res.string.server_activate_success)
  map.put("server_active_badge", Res.string.server_active_badge)
  map.put("server_address_hidden_value", Res.string.server_address_hidden_value)
  map.put("server_address_hide_action", Res.string.server_address_hide_action)
  map.put("server_address_show_action", Res.string.server_address_show_action)
  map.put("server_advanced_hide_button", Res.string.server_advanced_hide_button)
  map.put("server_advanced_show_button", Res.string.server_advanced_show_button)
  map.put("server_auth_mode_api_key", Res.string.server_auth_mode_api_key)
  map.put("server_auth_mode_label", Res.string.server_auth_mode_label)
  map.put("server_auth_mode_manual_key", Res.string.server_auth_mode_manual_key)
  map.put("server_cancel_edit_button", Res.string.server_cancel_edit_button)
  // Map keys are the plain names, without the string: prefix that each resource's id carries. For
  // example, the key server_connection_auto here corresponds to the id
  // string:server_connection_auto below.
  map.put("server_connection_auto", Res.string.server_connection_auto)
  map.put("server_connection_auto_short", Res.string.server_connection_auto_short)
  map.put("server_connection_local", Res.string.server_connection_local)
  map.put("server_connection_local_short", Res.string.server_connection_local_short)
  map.put("server_connection_mode_label", Res.string.server_connection_mode_label)
  map.put("server_connection_remote", Res.string.server_connection_remote)
  map.put("server_connection_remote_short", Res.string.server_connection_remote_short)
  map.put("server_connection_summary_label", Res.string.server_connection_summary_label)
  map.put("server_delete_button", Res.string.server_delete_button)
  map.put("server_delete_cancel_button", Res.string.server_delete_cancel_button)
  map.put("server_delete_confirm_active_message", Res.string.server_delete_confirm_active_message)
  map.put("server_delete_confirm_button", Res.string.server_delete_confirm_button)
  map.put("server_delete_confirm_message", Res.string.server_delete_confirm_message)
  map.put("server_delete_confirm_title", Res.string.server_delete_confirm_title)
  map.put("server_delete_success", Res.string.server_delete_success)
  map.put("server_delete_success_no_servers", Res.string.server_delete_success_no_servers)
  map.put("server_delete_success_switched", Res.string.server_delete_success_switched)
  map.put("server_edit_body", Res.string.server_edit_body)
  map.put("server_edit_button", Res.string.server_edit_button)
  map.put("server_edit_title", Res.string.server_edit_title)
  map.put("server_empty_body", Res.string.server_empty_body)
  map.put("server_empty_title", Res.string.server_empty_title)
  map.put("server_error_local_url_invalid", Res.string.server_error_local_url_invalid)
  map.put("server_error_local_url_required", Res.string.server_error_local_url_required)
  map.put("server_error_name_required", Res.string.server_error_name_required)
  map.put("server_error_remote_url_invalid", Res.string.server_error_remote_url_invalid)
  map.put("server_error_remote_url_required_for_mode", Res.string.server_error_remote_url_required_for_mode)
  map.put("server_form_body", Res.string.server_form_body)
  map.put("server_form_title", Res.string.server_form_title)
  map.put("server_list_count", Res.string.server_list_count)
  map.put("server_list_title", Res.string.server_list_title)
  map.put("server_local_url_label", Res.string.server_local_url_label)
  map.put("server_local_url_placeholder", Res.string.server_local_url_placeholder)
  map.put("server_multi_pro_action", Res.string.server_multi_pro_action)
  map.put("server_name_label", Res.string.server_name_label)
  map.put("server_name_placeholder", Res.string.server_name_placeholder)
  map.put("server_power_action_restart", Res.string.server_power_action_restart)
  map.put("server_power_action_sheet_title", Res.string.server_power_action_sheet_title)
  map.put("server_power_action_shutdown", Res.string.server_power_action_shutdown)
  map.put("server_power_credential_body", Res.string.server_power_credential_body)
  map.put("server_power_credential_confirm", Res.string.server_power_credential_confirm)
  map.put("server_power_credential_title", Res.string.server_power_credential_title)
  map.put("server_power_failed", Res.string.server_power_failed)
  map.put("server_power_requesting", Res.string.server_power_requesting)
  map.put("server_power_restart_confirm", Res.string.server_power_restart_confirm)
  map.put("server_power_restart_confirmation_body", Res.string.server_power_restart_confirmation_body)
  map.put("server_power_restart_confirmation_title", Res.string.server_power_restart_confirmation_title)
  map.put("server_power_restart_requested", Res.string.server_power_restart_requested)
  map.put("server_power_result_unconfirmed_body", Res.string.server_power_result_unconfirmed_body)
  map.put("server_power_result_unconfirmed_title", Res.string.server_power_result_unconfirmed_title)
  map.put("server_power_shutdown_confirm", Res.string.server_power_shutdown_confirm)
  map.put("server_power_shutdown_confirmation_body", Res.string.server_power_shutdown_confirmation_body)
  map.put("server_power_shutdown_confirmation_title", Res.string.server_power_shutdown_confirmation_title)
  map.put("server_power_shutdown_requested", Res.string.server_power_shutdown_requested)
  map.put("server_remote_url_label", Res.string.server_remote_url_label)
  map.put("server_remote_url_placeholder", Res.string.server_remote_url_placeholder)
  map.put("server_retained_pro_badge", Res.string.server_retained_pro_badge)
  map.put("server_save_button", Res.string.server_save_button)
  map.put("server_save_success", Res.string.server_save_success)
  map.put("server_select_action", Res.string.server_select_action)
  map.put("server_tls_policy_allow_self_signed", Res.string.server_tls_policy_allow_self_signed)
  map.put("server_tls_policy_allow_self_signed_short", Res.string.server_tls_policy_allow_self_signed_short)
  map.put("server_tls_policy_label", Res.string.server_tls_policy_label)
  map.put("server_tls_policy_pinned", Res.string.server_tls_policy_pinned)
  map.put("server_tls_policy_self_signed_hint", Res.string.server_tls_policy_self_signed_hint)
  map.put("server_tls_policy_strict", Res.string.server_tls_policy_strict)
  map.put("server_update_button", Res.string.server_update_button)
  map.put("server_update_success", Res.string.server_update_success)
  // The keys switch to the shares_ prefix here but still point into the same two files.
  // shares_active_server starts at 137415 and 142959, just after server_update_success ends at
  // 137414 and 142958.
  map.put("shares_active_server", Res.string.shares_active_server)
  map.put("shares_authorize_required", Res.string.shares_authorize_required)
  map.put("shares_cache_disabled", Res.string.shares_cache_disabled)
  map.put("shares_cache_enabled", Res.string.shares_cache_enabled)
  map.put("shares_capacity_label", Res.string.shares_capacity_label)
  map.put("shares_color_label", Res.string.shares_color_label)
  map.put("shares_comment_label", Res.string.shares_comment_label)
  map.put("shares_empty_body", Res.string.shares_empty_body)
  map.put("shares_empty_list", Res.string.shares_empty_list)
  map.put("shares_encryption_disabled", Res.string.shares_encryption_disabled)
  map.put("shares_encryption_enabled", Res.string.shares_encryption_enabled)
  map.put("shares_exclude_label", Res.string.shares_exclude_label)
  map.put("shares_free_label", Res.string.shares_free_label)
  map.put("shares_include_label", Res.string.shares_include_label)
  map.put("shares_loading", Res.string.shares_loading)
  // server_add_cancel_button sits among the shares entries because its property belongs to the
  // later, fully qualified group. That group's items start at 166610 and 173022, well past 138382
  // and 143898, where the earlier group's ranges end.
  map.put("server_add_cancel_button", Res.string.server_add_cancel_button)
  // From this entry on, each value comes from the fully qualified properties at the end. A lookup
  // through the map cannot tell the two declaration styles apart, because both produce the same
  // StringResource type.
  map.put("shares_capacity_value", Res.string.shares_capacity_value)
  map.put("shares_detail_comment_label", Res.string.shares_detail_comment_label)
  map.put("shares_detail_free_inline", Res.string.shares_detail_free_inline)
  map.put("shares_detail_total_capacity_inline", Res.string.shares_detail_total_capacity_inline)
  map.put("shares_edit_share", Res.string.shares_edit_share)
  map.put("shares_label_allocator", Res.string.shares_label_allocator)
  map.put("shares_label_cache", Res.string.shares_label_cache)
  map.put("shares_label_color", Res.string.shares_label_color)
  map.put("shares_label_cow", Res.string.shares_label_cow)
  map.put("shares_label_exclude", Res.string.shares_label_exclude)
  map.put("shares_label_floor", Res.string.shares_label_floor)
  map.put("shares_label_include", Res.string.shares_label_include)
  map.put("shares_label_name", Res.string.shares_label_name)
  map.put("shares_label_original_name", Res.string.shares_label_original_name)
  map.put("shares_label_path", Res.string.shares_label_path)
  map.put("shares_label_split_level", Res.string.shares_label_split_level)
  map.put("shares_label_used_capacity", Res.string.shares_label_used_capacity)
  // This is the last entry. A string added to this batch needs both a put here and a matching
  // property below; otherwise lookups by name miss it, while direct property access still works.
  map.put("shares_locked", Res.string.shares_locked)
}

/**
 * This is the first resource. Its zh-CN text takes 46 bytes from offset 130962, ending before
 * 131008. Its unqualified text takes 38 bytes from 136470, ending before 136508. The two sizes
 * differ, so each item must keep its own size, and the library reads exactly offset up to offset
 * plus size.
 */
internal val Res.string.section_uptime_minutes: StringResource by lazy { 
      // Named arguments let id, items and key appear in any order. The id is the key with a
      // string: prefix, and the key must equal both the property name and the map key in the
      // collector. The zh-CN item carries a LanguageQualifier and a RegionQualifier together,
      // while the other item has an empty qualifier set and serves as the fallback when no
      // qualified item fits.
      org.jetbrains.compose.resources.StringResource(
      id = "string:section_uptime_minutes", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 130962, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 136470, 38)
      ), 
      key = "section_uptime_minutes"
    )
  }

/**
 * The zh-CN range is 131009 + 52 = 131061, leaving one byte after the previous resource's end at
 * 131008. The unqualified range is 136509 + 56 = 136565. Offsets count within each file
 * separately, so zh-CN numbers are never compared with the unqualified file's numbers.
 */
internal val Res.string.server_account_delete_button: StringResource by lazy { 
      // items is a Set, and with these two distinct qualifier sets, the listing order does not
      // decide which translation is read. Selection goes by qualifiers alone.
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_account_delete_button", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 131009, 52),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 136509, 56)
      ), 
      key = "server_account_delete_button"
    )
  }

/**
 * This is one of the longer entries: 180 bytes from 131062 in the zh-CN file (to 131242) and 192
 * bytes from 136566 in the unqualified file (to 136758). Each offset and size must match the
 * file's actual contents, since the library reads exactly that range and nothing checks it against
 * the text.
 */
internal val Res.string.server_account_delete_confirm_active_message: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_account_delete_confirm_active_message", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 131062, 180),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 136566, 192)
      ), 
      key = "server_account_delete_confirm_active_message"
    )
  }

/**
 * The zh-CN item is 60 bytes at 131243, ending at 131303, and the unqualified item is 64 bytes at
 * 136759, ending at 136823. Both start one byte past the end of the active-message entry above, at
 * 131242 and 136758.
 */
internal val Res.string.server_account_delete_confirm_button: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_account_delete_confirm_button", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 131243, 60),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 136759, 64)
      ), 
      key = "server_account_delete_confirm_button"
    )
  }

/**
 * The zh-CN item (117 bytes at 131304, to 131421) is larger than the unqualified one (101 bytes at
 * 136824, to 136925), the reverse of the neighbouring entries. A size in one file therefore cannot
 * be derived from the other.
 */
internal val Res.string.server_account_delete_confirm_message: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_account_delete_confirm_message", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 131304, 117),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 136824, 101)
      ), 
      key = "server_account_delete_confirm_message"
    )
  }

/**
 * The ranges run 131422 to 131481 and 136926 to 136989, with sizes 59 and 63. A wrong size would
 * cut the text short or run into the next entry, which starts at 131482 and 136990.
 */
internal val Res.string.server_account_delete_confirm_title: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_account_delete_confirm_title", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 131422, 59),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 136926, 63)
      ), 
      key = "server_account_delete_confirm_title"
    )
  }

/**
 * The zh-CN item is 79 bytes at 131482 and the unqualified item is 71 bytes at 136990. Their ends,
 * 131561 and 137061, sit one byte before server_active_badge's starts.
 */
internal val Res.string.server_activate_success: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_activate_success", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 131482, 79),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 136990, 71)
      ), 
      key = "server_activate_success"
    )
  }

/**
 * Both items are 35 bytes, at 131562 and 137062. Equal sizes here are a property of these two
 * texts, not a rule: the resource above differs by 8 bytes.
 */
internal val Res.string.server_active_badge: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_active_badge", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 131562, 35),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 137062, 35)
      ), 
      key = "server_active_badge"
    )
  }

/**
 * Each file holds 67 bytes, from 131598 and from 137098. The ends, 131665 and 137165, are one byte
 * short of the next property's offsets.
 */
internal val Res.string.server_address_hidden_value: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_address_hidden_value", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 131598, 67),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 137098, 67)
      ), 
      key = "server_address_hidden_value"
    )
  }

/**
 * This entry is 62 bytes in each file, at 131666 and 137166, the same size as the show counterpart
 * below. The two are separate ranges, so editing one text changes only the offsets of the entries
 * after it, not the other's size.
 */
internal val Res.string.server_address_hide_action: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_address_hide_action", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 131666, 62),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 137166, 62)
      ), 
      key = "server_address_hide_action"
    )
  }

/**
 * This entry is 62 bytes at 131729 (to 131791) and at 137229 (to 137291). Each item is read on its
 * own, so the hide and show texts never share bytes even though their sizes match.
 */
internal val Res.string.server_address_show_action: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_address_show_action", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 131729, 62),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 137229, 62)
      ), 
      key = "server_address_show_action"
    )
  }

/**
 * The zh-CN item is 67 bytes at 131792, and the unqualified item is 79 bytes at 137292. Since the
 * unqualified item ends at 137292 + 79 = 137371, the next unqualified entry starts at 137372.
 */
internal val Res.string.server_advanced_hide_button: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_advanced_hide_button", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 131792, 67),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 137292, 79)
      ), 
      key = "server_advanced_hide_button"
    )
  }

/**
 * The items are 63 bytes from 131860 and 67 bytes from 137372, ending at 131923 and 137439.
 */
internal val Res.string.server_advanced_show_button: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_advanced_show_button", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 131860, 63),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 137372, 67)
      ), 
      key = "server_advanced_show_button"
    )
  }

/**
 * The items are 48 bytes from 131924 and 56 from 137440. Renaming this property breaks the put
 * that references it, but the put's string, the id and the key are plain text and must be changed
 * by hand to match.
 */
internal val Res.string.server_auth_mode_api_key: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_auth_mode_api_key", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 131924, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 137440, 56)
      ), 
      key = "server_auth_mode_api_key"
    )
  }

/**
 * The items are 46 bytes at 131973 and 50 at 137497, ending at 132019 and 137547.
 */
internal val Res.string.server_auth_mode_label: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_auth_mode_label", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 131973, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 137497, 50)
      ), 
      key = "server_auth_mode_label"
    )
  }

/**
 * This entry is 55 bytes in both files, at 132020 and 137548. Nothing in this code links it to
 * server_auth_mode_api_key; they are separate resources with separate ranges.
 */
internal val Res.string.server_auth_mode_manual_key: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_auth_mode_manual_key", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 132020, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 137548, 55)
      ), 
      key = "server_auth_mode_manual_key"
    )
  }

/**
 * This entry is 41 bytes at 132076 and 137604. Its zh-CN range ends at 132117, and the next bytes
 * in that file belong to server_connection_auto_short at 132118, not to server_connection_auto,
 * which is declared next.
 */
internal val Res.string.server_cancel_edit_button: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_cancel_edit_button", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 132076, 41),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 137604, 41)
      ), 
      key = "server_cancel_edit_button"
    )
  }

/**
 * This resource is declared before its _short variant but stored after it. The zh-CN item (54
 * bytes at 132163) follows the short entry's end at 132162, and the unqualified item (62 bytes at
 * 137691) follows 137690. Declaration order here therefore says nothing about position in the
 * files.
 */
internal val Res.string.server_connection_auto: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_connection_auto", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 132163, 54),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 137691, 62)
      ), 
      key = "server_connection_auto"
    )
  }

/**
 * This entry is 44 bytes in each file, at 132118 and 137646, ending at 132162 and 137690, directly
 * before server_connection_auto's ranges.
 */
internal val Res.string.server_connection_auto_short: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_connection_auto_short", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 132118, 44),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 137646, 44)
      ), 
      key = "server_connection_auto_short"
    )
  }

/**
 * This entry is 47 bytes at 132264 and 137800. Like the auto pair, it sits after its _short entry
 * in both files: 132218 + 45 = 132263, one byte before 132264.
 */
internal val Res.string.server_connection_local: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_connection_local", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 132264, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 137800, 47)
      ), 
      key = "server_connection_local"
    )
  }

/**
 * This entry is 45 bytes at 132218 (to 132263) and 137754 (to 137799). It lies between
 * server_connection_auto and server_connection_local in both files.
 */
internal val Res.string.server_connection_local_short: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_connection_local_short", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 132218, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 137754, 45)
      ), 
      key = "server_connection_local_short"
    )
  }

/**
 * The items are 60 bytes at 132312 and 64 at 137848, ending at 132372 and 137912, just before
 * server_connection_remote_short.
 */
internal val Res.string.server_connection_mode_label: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_connection_mode_label", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 132312, 60),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 137848, 64)
      ), 
      key = "server_connection_mode_label"
    )
  }

/**
 * The zh-CN item is 44 bytes at 132420 and the unqualified item is 48 at 137960. This entry also
 * follows its _short entry: 132373 + 46 = 132419, one byte before 132420.
 */
internal val Res.string.server_connection_remote: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_connection_remote", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 132420, 44),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 137960, 48)
      ), 
      key = "server_connection_remote"
    )
  }

/**
 * This entry is 46 bytes in both files, at 132373 and 137913, ending at 132419 and 137959.
 */
internal val Res.string.server_connection_remote_short: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_connection_remote_short", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 132373, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 137913, 46)
      ), 
      key = "server_connection_remote_short"
    )
  }

/**
 * This is the last connection entry: 55 bytes at 132465 and 138009, with ranges ending at 132520
 * and 138064.
 */
internal val Res.string.server_connection_summary_label: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_connection_summary_label", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 132465, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 138009, 55)
      ), 
      key = "server_connection_summary_label"
    )
  }

/**
 * This entry is 36 bytes in each file, at 132521 and 138065, ending at 132557 and 138101.
 */
internal val Res.string.server_delete_button: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_delete_button", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 132521, 36),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 138065, 36)
      ), 
      key = "server_delete_button"
    )
  }

/**
 * This entry is 43 bytes in each file, at 132558 and 138102, ending at 132601 and 138145.
 */
internal val Res.string.server_delete_cancel_button: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_delete_cancel_button", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 132558, 43),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 138102, 43)
      ), 
      key = "server_delete_cancel_button"
    )
  }

/**
 * This entry has the largest unqualified size in this batch: 248 bytes at 138146 (to 138394). Its
 * zh-CN item is 220 bytes at 132602 (to 132822), also the largest zh-CN size here.
 */
internal val Res.string.server_delete_confirm_active_message: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_delete_confirm_active_message", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 132602, 220),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 138146, 248)
      ), 
      key = "server_delete_confirm_active_message"
    )
  }

/**
 * This entry is 44 bytes in each file, at 132823 and 138395, ending at 132867 and 138439.
 */
internal val Res.string.server_delete_confirm_button: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_delete_confirm_button", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 132823, 44),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 138395, 44)
      ), 
      key = "server_delete_confirm_button"
    )
  }

/**
 * The zh-CN item is 85 bytes at 132868, and the unqualified item is 77 bytes at 138440.
 */
internal val Res.string.server_delete_confirm_message: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_delete_confirm_message", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 132868, 85),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 138440, 77)
      ), 
      key = "server_delete_confirm_message"
    )
  }

/**
 * This entry is 55 bytes in each file, at 132954 and 138518. The ranges end at 133009 and 138573,
 * and the bytes that follow hold server_delete_success_no_servers, not server_delete_success.
 */
internal val Res.string.server_delete_confirm_title: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_delete_confirm_title", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 132954, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 138518, 55)
      ), 
      key = "server_delete_confirm_title"
    )
  }

/**
 * This resource is stored after both suffixed variants. The zh-CN item (69 bytes at 133254) begins
 * after server_delete_success_switched ends at 133253, and the unqualified item (49 bytes at
 * 138750) begins after 138749.
 */
internal val Res.string.server_delete_success: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_delete_success", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 133254, 69),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 138750, 49)
      ), 
      key = "server_delete_success"
    )
  }

/**
 * The zh-CN item is 128 bytes at 133010 and the unqualified item is 92 bytes at 138574. In both
 * files, this is the first of the three delete-success entries.
 */
internal val Res.string.server_delete_success_no_servers: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_delete_success_no_servers", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 133010, 128),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 138574, 92)
      ), 
      key = "server_delete_success_no_servers"
    )
  }

/**
 * The zh-CN item is 114 bytes at 133139 and the unqualified item is 82 bytes at 138667. The ends,
 * 133253 and 138749, lead straight into server_delete_success.
 */
internal val Res.string.server_delete_success_switched: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_delete_success_switched", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 133139, 114),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 138667, 82)
      ), 
      key = "server_delete_success_switched"
    )
  }

/**
 * The items are 100 bytes at 133324 and 104 at 138800. File order matches declaration order again
 * after the delete-success group.
 */
internal val Res.string.server_edit_body: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_edit_body", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 133324, 100),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 138800, 104)
      ), 
      key = "server_edit_body"
    )
  }

/**
 * This entry is 34 bytes in each file, at 133425 and 138905. 34 is the smallest size in this
 * batch, shared only with server_save_button's zh-CN item.
 */
internal val Res.string.server_edit_button: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_edit_button", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 133425, 34),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 138905, 34)
      ), 
      key = "server_edit_button"
    )
  }

/**
 * The zh-CN item is 45 bytes at 133460 and the unqualified item is 41 bytes at 138940, ending at
 * 133505 and 138981.
 */
internal val Res.string.server_edit_title: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_edit_title", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 133460, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 138940, 41)
      ), 
      key = "server_edit_title"
    )
  }

/**
 * The items are 153 bytes at 133506 and 165 at 138982, ending at 133659 and 139147.
 */
internal val Res.string.server_empty_body: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_empty_body", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 133506, 153),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 138982, 165)
      ), 
      key = "server_empty_body"
    )
  }

/**
 * The items are 50 bytes at 133660 and 46 at 139148, ending at 133710 and 139194.
 */
internal val Res.string.server_empty_title: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_empty_title", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 133660, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 139148, 46)
      ), 
      key = "server_empty_title"
    )
  }

/**
 * The items are 114 bytes at 133711 and 106 at 139195. This is the first of five error entries,
 * which together span 133711 to 134210 in the zh-CN file.
 */
internal val Res.string.server_error_local_url_invalid: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_error_local_url_invalid", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 133711, 114),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 139195, 106)
      ), 
      key = "server_error_local_url_invalid"
    )
  }

/**
 * This entry is 75 bytes in each file, at 133826 and 139302, ending at 133901 and 139377.
 */
internal val Res.string.server_error_local_url_required: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_error_local_url_required", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 133826, 75),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 139302, 75)
      ), 
      key = "server_error_local_url_required"
    )
  }

/**
 * The items are 70 bytes at 133902 and 62 at 139378.
 */
internal val Res.string.server_error_name_required: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_error_name_required", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 133902, 70),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 139378, 62)
      ), 
      key = "server_error_name_required"
    )
  }

/**
 * The items are 111 bytes at 133973 and 107 at 139441, ending at 134084 and 139548.
 */
internal val Res.string.server_error_remote_url_invalid: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_error_remote_url_invalid", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 133973, 111),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 139441, 107)
      ), 
      key = "server_error_remote_url_invalid"
    )
  }

/**
 * The items are 125 bytes at 134085 and 121 at 139549, ending at 134210 and 139670, which closes
 * the error group.
 */
internal val Res.string.server_error_remote_url_required_for_mode: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_error_remote_url_required_for_mode", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 134085, 125),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 139549, 121)
      ), 
      key = "server_error_remote_url_required_for_mode"
    )
  }

/**
 * The zh-CN item is 168 bytes at 134211, and the unqualified item is 184 bytes at 139671.
 */
internal val Res.string.server_form_body: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_form_body", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 134211, 168),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 139671, 184)
      ), 
      key = "server_form_body"
    )
  }

/**
 * The items are 45 bytes at 134380 and 41 at 139856, ending at 134425 and 139897.
 */
internal val Res.string.server_form_title: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_form_title", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 134380, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 139856, 41)
      ), 
      key = "server_form_title"
    )
  }

/**
 * The items are 49 bytes at 134426 and 41 at 139898. No formatting arguments are recorded here;
 * the resource holds only the byte ranges.
 */
internal val Res.string.server_list_count: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_list_count", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 134426, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 139898, 41)
      ), 
      key = "server_list_count"
    )
  }

/**
 * The items are 53 bytes at 134476 and 45 at 139940, ending at 134529 and 139985.
 */
internal val Res.string.server_list_title: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_list_title", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 134476, 53),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 139940, 45)
      ), 
      key = "server_list_title"
    )
  }

/**
 * This entry is 50 bytes in each file, at 134530 and 139986.
 */
internal val Res.string.server_local_url_label: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_local_url_label", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 134530, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 139986, 50)
      ), 
      key = "server_local_url_label"
    )
  }

/**
 * This entry is 64 bytes in each file, at 134581 and 140037, ending at 134645 and 140101.
 */
internal val Res.string.server_local_url_placeholder: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_local_url_placeholder", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 134581, 64),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 140037, 64)
      ), 
      key = "server_local_url_placeholder"
    )
  }

/**
 * The items are 47 bytes at 134646 and 43 at 140102.
 */
internal val Res.string.server_multi_pro_action: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_multi_pro_action", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 134646, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 140102, 43)
      ), 
      key = "server_multi_pro_action"
    )
  }

/**
 * The items are 61 bytes at 134694 and 57 at 140146, ending at 134755 and 140203.
 */
internal val Res.string.server_name_label: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_name_label", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 134694, 61),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 140146, 57)
      ), 
      key = "server_name_label"
    )
  }

/**
 * This entry is 39 bytes in each file, at 134756 and 140204.
 */
internal val Res.string.server_name_placeholder: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_name_placeholder", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 134756, 39),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 140204, 39)
      ), 
      key = "server_name_placeholder"
    )
  }

/**
 * This entry is 55 bytes in each file, at 134796 and 140244. It is the first of the power entries,
 * which span 134796 to 136556 in the zh-CN file.
 */
internal val Res.string.server_power_action_restart: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_power_action_restart", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 134796, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 140244, 55)
      ), 
      key = "server_power_action_restart"
    )
  }

/**
 * This entry is 59 bytes in each file, at 134852 and 140300.
 */
internal val Res.string.server_power_action_sheet_title: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_power_action_sheet_title", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 134852, 59),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 140300, 59)
      ), 
      key = "server_power_action_sheet_title"
    )
  }

/**
 * The items are 56 bytes at 134912 and 60 at 140360, ending at 134968 and 140420.
 */
internal val Res.string.server_power_action_shutdown: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_power_action_shutdown", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 134912, 56),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 140360, 60)
      ), 
      key = "server_power_action_shutdown"
    )
  }

/**
 * The items are 168 bytes at 134969 and 180 at 140421, ending at 135137 and 140601.
 */
internal val Res.string.server_power_credential_body: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_power_credential_body", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 134969, 168),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 140421, 180)
      ), 
      key = "server_power_credential_body"
    )
  }

/**
 * The items are 63 bytes at 135138 and 59 at 140602.
 */
internal val Res.string.server_power_credential_confirm: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_power_credential_confirm", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 135138, 63),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 140602, 59)
      ), 
      key = "server_power_credential_confirm"
    )
  }

/**
 * The items are 61 bytes at 135202 and 73 at 140662.
 */
internal val Res.string.server_power_credential_title: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_power_credential_title", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 135202, 61),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 140662, 73)
      ), 
      key = "server_power_credential_title"
    )
  }

/**
 * The items are 131 bytes at 135264 and 127 at 140736, ending at 135395 and 140863.
 */
internal val Res.string.server_power_failed: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_power_failed", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 135264, 131),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 140736, 127)
      ), 
      key = "server_power_failed"
    )
  }

/**
 * The items are 67 bytes at 135396 and 63 at 140864. The ends, 135463 and 140927, come right
 * before the restart confirmation body, not before server_power_restart_confirm.
 */
internal val Res.string.server_power_requesting: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_power_requesting", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 135396, 67),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 140864, 63)
      ), 
      key = "server_power_requesting"
    )
  }

/**
 * This resource is stored after both restart confirmation entries. The zh-CN item (44 bytes at
 * 135663) follows the title's end at 135662, and the unqualified item (48 bytes at 141139) follows
 * 141138.
 */
internal val Res.string.server_power_restart_confirm: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_power_restart_confirm", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 135663, 44),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 141139, 48)
      ), 
      key = "server_power_restart_confirm"
    )
  }

/**
 * The zh-CN item is 126 bytes at 135464 and the unqualified item is 142 bytes at 140928. 135464 +
 * 126 = 135590, one byte before the title at 135591.
 */
internal val Res.string.server_power_restart_confirmation_body: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_power_restart_confirmation_body", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 135464, 126),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 140928, 142)
      ), 
      key = "server_power_restart_confirmation_body"
    )
  }

/**
 * The items are 71 bytes at 135591 and 67 at 141071, ending at 135662 and 141138.
 */
internal val Res.string.server_power_restart_confirmation_title: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_power_restart_confirmation_title", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 135591, 71),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 141071, 67)
      ), 
      key = "server_power_restart_confirmation_title"
    )
  }

/**
 * The items are 146 bytes at 135708 and 142 at 141188, ending at 135854 and 141330.
 */
internal val Res.string.server_power_restart_requested: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_power_restart_requested", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 135708, 146),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 141188, 142)
      ), 
      key = "server_power_restart_requested"
    )
  }

/**
 * The items are 204 bytes at 135855 and 208 at 141331.
 */
internal val Res.string.server_power_result_unconfirmed_body: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_power_result_unconfirmed_body", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 135855, 204),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 141331, 208)
      ), 
      key = "server_power_result_unconfirmed_body"
    )
  }

/**
 * This entry is 73 bytes in each file, at 136060 and 141540, ending at 136133 and 141613.
 */
internal val Res.string.server_power_result_unconfirmed_title: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_power_result_unconfirmed_title", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 136060, 73),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 141540, 73)
      ), 
      key = "server_power_result_unconfirmed_title"
    )
  }

/**
 * This entry is placed like the restart confirm. The items are 45 bytes at 136363 and 49 at
 * 141863, each stored after the shutdown confirmation title's range.
 */
internal val Res.string.server_power_shutdown_confirm: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_power_shutdown_confirm", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 136363, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 141863, 49)
      ), 
      key = "server_power_shutdown_confirm"
    )
  }

/**
 * The items are 155 bytes at 136134 and 175 at 141614, ending at 136289 and 141789.
 */
internal val Res.string.server_power_shutdown_confirmation_body: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_power_shutdown_confirmation_body", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 136134, 155),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 141614, 175)
      ), 
      key = "server_power_shutdown_confirmation_body"
    )
  }

/**
 * This entry is 72 bytes in each file, at 136290 and 141790, ending at 136362 and 141862.
 */
internal val Res.string.server_power_shutdown_confirmation_title: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_power_shutdown_confirmation_title", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 136290, 72),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 141790, 72)
      ), 
      key = "server_power_shutdown_confirmation_title"
    )
  }

/**
 * This entry is 147 bytes in each file, at 136409 and 141913, ending at 136556 and 142060. It is
 * the last of the power group.
 */
internal val Res.string.server_power_shutdown_requested: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_power_shutdown_requested", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 136409, 147),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 141913, 147)
      ), 
      key = "server_power_shutdown_requested"
    )
  }

/**
 * The items are 47 bytes at 136557 and 51 at 142061.
 */
internal val Res.string.server_remote_url_label: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_remote_url_label", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 136557, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 142061, 51)
      ), 
      key = "server_remote_url_label"
    )
  }

/**
 * This entry is 73 bytes in each file, at 136605 and 142113.
 */
internal val Res.string.server_remote_url_placeholder: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_remote_url_placeholder", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 136605, 73),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 142113, 73)
      ), 
      key = "server_remote_url_placeholder"
    )
  }

/**
 * This entry is 37 bytes in each file, at 136679 and 142187.
 */
internal val Res.string.server_retained_pro_badge: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_retained_pro_badge", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 136679, 37),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 142187, 37)
      ), 
      key = "server_retained_pro_badge"
    )
  }

/**
 * The zh-CN item is 34 bytes at 136717, and the unqualified item is 38 bytes at 142225.
 */
internal val Res.string.server_save_button: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_save_button", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 136717, 34),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 142225, 38)
      ), 
      key = "server_save_button"
    )
  }

/**
 * The items are 67 bytes at 136752 and 43 at 142264, ending at 136819 and 142307.
 */
internal val Res.string.server_save_success: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_save_success", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 136752, 67),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 142264, 43)
      ), 
      key = "server_save_success"
    )
  }

/**
 * This entry is 52 bytes in each file, at 136820 and 142308. The next bytes in both files belong
 * to the _short TLS entry rather than the full one declared next.
 */
internal val Res.string.server_select_action: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_select_action", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 136820, 52),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 142308, 52)
      ), 
      key = "server_select_action"
    )
  }

/**
 * The items are 63 bytes at 136935 and 67 at 142427. They come after the _short entry's ends at
 * 136934 and 142426.
 */
internal val Res.string.server_tls_policy_allow_self_signed: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_tls_policy_allow_self_signed", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 136935, 63),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 142427, 67)
      ), 
      key = "server_tls_policy_allow_self_signed"
    )
  }

/**
 * The items are 61 bytes at 136873 and 65 at 142361, ending at 136934 and 142426.
 */
internal val Res.string.server_tls_policy_allow_self_signed_short: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_tls_policy_allow_self_signed_short", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 136873, 61),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 142361, 65)
      ), 
      key = "server_tls_policy_allow_self_signed_short"
    )
  }

/**
 * The items are 47 bytes at 136999 and 55 at 142495.
 */
internal val Res.string.server_tls_policy_label: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_tls_policy_label", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 136999, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 142495, 55)
      ), 
      key = "server_tls_policy_label"
    )
  }

/**
 * This entry is 48 bytes in each file, at 137047 and 142551: 137047 + 48 = 137095.
 */
internal val Res.string.server_tls_policy_pinned: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_tls_policy_pinned", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 137047, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 142551, 48)
      ), 
      key = "server_tls_policy_pinned"
    )
  }

/**
 * The zh-CN item is 158 bytes at 137096, and the unqualified item is 218 bytes at 142600. The
 * 60-byte difference between them is the widest in this batch.
 */
internal val Res.string.server_tls_policy_self_signed_hint: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_tls_policy_self_signed_hint", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 137096, 158),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 142600, 218)
      ), 
      key = "server_tls_policy_self_signed_hint"
    )
  }

/**
 * This entry is 40 bytes in each file, at 137255 and 142819.
 */
internal val Res.string.server_tls_policy_strict: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_tls_policy_strict", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 137255, 40),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 142819, 40)
      ), 
      key = "server_tls_policy_strict"
    )
  }

/**
 * This entry is 48 bytes in each file, at 137296 and 142860.
 */
internal val Res.string.server_update_button: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_update_button", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 137296, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 142860, 48)
      ), 
      key = "server_update_button"
    )
  }

/**
 * The items are 69 bytes at 137345 and 49 at 142909. They end at 137414 and 142958, where the
 * shares entries begin.
 */
internal val Res.string.server_update_success: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:server_update_success", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 137345, 69),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 142909, 49)
      ), 
      key = "server_update_success"
    )
  }

/**
 * This entry is 60 bytes in each file, at 137415 and 142959.
 */
internal val Res.string.shares_active_server: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:shares_active_server", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 137415, 60),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 142959, 60)
      ), 
      key = "shares_active_server"
    )
  }

/**
 * The items are 129 bytes at 137476 and 117 at 143020, ending at 137605 and 143137.
 */
internal val Res.string.shares_authorize_required: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:shares_authorize_required", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 137476, 129),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 143020, 117)
      ), 
      key = "shares_authorize_required"
    )
  }

/**
 * This entry is 41 bytes in each file, at 137606 and 143138.
 */
internal val Res.string.shares_cache_disabled: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:shares_cache_disabled", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 137606, 41),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 143138, 41)
      ), 
      key = "shares_cache_disabled"
    )
  }

/**
 * This entry is 36 bytes in each file, at 137648 and 143180.
 */
internal val Res.string.shares_cache_enabled: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:shares_cache_enabled", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 137648, 36),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 143180, 36)
      ), 
      key = "shares_cache_enabled"
    )
  }

/**
 * The items are 61 bytes at 137685 and 53 at 143217.
 */
internal val Res.string.shares_capacity_label: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:shares_capacity_label", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 137685, 61),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 143217, 53)
      ), 
      key = "shares_capacity_label"
    )
  }

/**
 * The items are 46 bytes at 137747 and 42 at 143271.
 */
internal val Res.string.shares_color_label: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:shares_color_label", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 137747, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 143271, 42)
      ), 
      key = "shares_color_label"
    )
  }

/**
 * This entry is 48 bytes in each file, at 137794 and 143314.
 */
internal val Res.string.shares_comment_label: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:shares_comment_label", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 137794, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 143314, 48)
      ), 
      key = "shares_comment_label"
    )
  }

/**
 * The items are 113 bytes at 137843 and 109 at 143363, ending at 137956 and 143472.
 */
internal val Res.string.shares_empty_body: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:shares_empty_body", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 137843, 113),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 143363, 109)
      ), 
      key = "shares_empty_body"
    )
  }

/**
 * The items are 93 bytes at 137957 and 89 at 143473.
 */
internal val Res.string.shares_empty_list: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:shares_empty_list", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 137957, 93),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 143473, 89)
      ), 
      key = "shares_empty_list"
    )
  }

/**
 * The items are 54 bytes at 138051 and 62 at 143563.
 */
internal val Res.string.shares_encryption_disabled: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:shares_encryption_disabled", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 138051, 54),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 143563, 62)
      ), 
      key = "shares_encryption_disabled"
    )
  }

/**
 * The items are 53 bytes at 138106 and 57 at 143626, ending at 138159 and 143683.
 */
internal val Res.string.shares_encryption_enabled: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:shares_encryption_enabled", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 138106, 53),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 143626, 57)
      ), 
      key = "shares_encryption_enabled"
    )
  }

/**
 * This entry is 56 bytes in each file, at 138160 and 143684.
 */
internal val Res.string.shares_exclude_label: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:shares_exclude_label", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 138160, 56),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 143684, 56)
      ), 
      key = "shares_exclude_label"
    )
  }

/**
 * The items are 45 bytes at 138217 and 41 at 143741.
 */
internal val Res.string.shares_free_label: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:shares_free_label", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 138217, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 143741, 41)
      ), 
      key = "shares_free_label"
    )
  }

/**
 * This entry is 56 bytes in each file, at 138263 and 143783, ending at 138319 and 143839.
 */
internal val Res.string.shares_include_label: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:shares_include_label", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 138263, 56),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 143783, 56)
      ), 
      key = "shares_include_label"
    )
  }

/**
 * This is the last named-argument resource: 62 bytes at 138320 (to 138382) and 58 at 143840 (to
 * 143898).
 */
internal val Res.string.shares_loading: StringResource by lazy { 
      org.jetbrains.compose.resources.StringResource(
      id = "string:shares_loading", 
      items = setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 138320, 62),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 143840, 58)
      ), 
      key = "shares_loading"
    )
  }

/**
 * This is the first of the fully qualified resources: 48 bytes at 166610 and 173022. These offsets
 * lie far beyond 138382 and 143898, where the earlier ranges end, so this group reads a separate,
 * later stretch of each file.
 */
internal val Res.string.server_add_cancel_button: org.jetbrains.compose.resources.StringResource by lazy {
      // Positional arguments follow the constructor order id, key, items, unlike the named form
      // above, which lists items before key. Swapping key and items here would not compile, since
      // one is a String and the other a Set. Each path literal equals MD followed by the folder
      // and file name.
      org.jetbrains.compose.resources.StringResource("string:server_add_cancel_button", "server_add_cancel_button", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 166610, 48),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 173022, 48),
      ))
}

/**
 * This entry is 53 bytes in each file, at 166659 and 173071: 166610 + 48 = 166658 leaves one byte
 * before 166659.
 */
internal val Res.string.shares_capacity_value: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:shares_capacity_value", "shares_capacity_value", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 166659, 53),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 173071, 53),
      ))
}

/**
 * This entry is 63 bytes in each file, at 166713 and 173125.
 */
internal val Res.string.shares_detail_comment_label: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:shares_detail_comment_label", "shares_detail_comment_label", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 166713, 63),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 173125, 63),
      ))
}

/**
 * The items are 57 bytes at 166777 and 53 at 173189, ending at 166834 and 173242.
 */
internal val Res.string.shares_detail_free_inline: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:shares_detail_free_inline", "shares_detail_free_inline", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 166777, 57),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 173189, 53),
      ))
}

/**
 * This entry is 67 bytes in each file, at 166835 and 173243.
 */
internal val Res.string.shares_detail_total_capacity_inline: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:shares_detail_total_capacity_inline", "shares_detail_total_capacity_inline", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 166835, 67),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 173243, 67),
      ))
}

/**
 * This entry is 49 bytes in each file, at 166903 and 173311.
 */
internal val Res.string.shares_edit_share: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:shares_edit_share", "shares_edit_share", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 166903, 49),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 173311, 49),
      ))
}

/**
 * The zh-CN item is 54 bytes at 166953, and the unqualified item is 62 bytes at 173361.
 */
internal val Res.string.shares_label_allocator: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:shares_label_allocator", "shares_label_allocator", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 166953, 54),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 173361, 62),
      ))
}

/**
 * This entry is 42 bytes in each file, at 167008 and 173424.
 */
internal val Res.string.shares_label_cache: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:shares_label_cache", "shares_label_cache", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 167008, 42),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 173424, 42),
      ))
}

/**
 * This entry is 42 bytes in each file, at 167051 and 173467. It has the same size as
 * shares_label_cache but its own range.
 */
internal val Res.string.shares_label_color: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:shares_label_color", "shares_label_color", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 167051, 42),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 173467, 42),
      ))
}

/**
 * The items are 48 bytes at 167094 and 52 at 173510.
 */
internal val Res.string.shares_label_cow: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:shares_label_cow", "shares_label_cow", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 167094, 48),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 173510, 52),
      ))
}

/**
 * This entry is 56 bytes in each file, at 167143 and 173563.
 */
internal val Res.string.shares_label_exclude: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:shares_label_exclude", "shares_label_exclude", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 167143, 56),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 173563, 56),
      ))
}

/**
 * This entry is 58 bytes in each file, at 167200 and 173620.
 */
internal val Res.string.shares_label_floor: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:shares_label_floor", "shares_label_floor", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 167200, 58),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 173620, 58),
      ))
}

/**
 * This entry is 56 bytes in each file, at 167259 and 173679.
 */
internal val Res.string.shares_label_include: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:shares_label_include", "shares_label_include", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 167259, 56),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 173679, 56),
      ))
}

/**
 * This entry is 41 bytes in each file, at 167316 and 173736.
 */
internal val Res.string.shares_label_name: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:shares_label_name", "shares_label_name", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 167316, 41),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 173736, 41),
      ))
}

/**
 * The items are 54 bytes at 167358 and 62 at 173778.
 */
internal val Res.string.shares_label_original_name: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:shares_label_original_name", "shares_label_original_name", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 167358, 54),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 173778, 62),
      ))
}

/**
 * This entry is 41 bytes in each file, at 167413 and 173841.
 */
internal val Res.string.shares_label_path: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:shares_label_path", "shares_label_path", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 167413, 41),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 173841, 41),
      ))
}

/**
 * This entry is 56 bytes in each file, at 167455 and 173883.
 */
internal val Res.string.shares_label_split_level: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:shares_label_split_level", "shares_label_split_level", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 167455, 56),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 173883, 56),
      ))
}

/**
 * This entry is 50 bytes in each file, at 167512 and 173940, ending at 167562 and 173990.
 */
internal val Res.string.shares_label_used_capacity: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:shares_label_used_capacity", "shares_label_used_capacity", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 167512, 50),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 173940, 50),
      ))
}

/**
 * This is the last resource: 41 zh-CN bytes at 167563 (to 167604) and 37 unqualified bytes at
 * 173991 (to 174028).
 */
internal val Res.string.shares_locked: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:shares_locked", "shares_locked", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 167563, 41),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 173991, 37),
      ))
}
