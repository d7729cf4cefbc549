/*
 * Declares localized text handles as extension properties on Res.string. Each handle lazily builds
 * a StringResource from its name and two ResourceItems that point at a byte slice of a strings
 * .cvr file: one item is tagged with the zh language and CN region qualifiers, and the other has
 * no qualifiers and acts as the default. The Compose resources library picks the item whose
 * qualifiers match the current environment, then reads only that item's offset and size from its
 * file. The collector function near the end copies every handle into a caller-supplied map keyed
 * by name, which reads each property and so forces its lazy construction. Within each file, an
 * entry's offset plus its size plus one gives the offset of the next entry in file order, which
 * makes hand-edited offsets easy to check.
 */
package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared path prefix for the public properties. Appending values-zh-rCN/strings.commonMain.cvr or
 * values/strings.commonMain.cvr gives exactly the literal paths that the six internal properties
 * at the end write out in full.
 */
private const val MD = "composeResources/melnoto.composeapp.generated.resources/"

/**
 * Lazy delegation builds this StringResource on the first read and returns the same instance on
 * every later read. The default lazy mode synchronizes that first read, so concurrent readers
 * still share one instance. The zh-CN slice covers bytes 18219 to 18284 (66 bytes), and the
 * default slice covers bytes 18899 to 18960 (62 bytes).
 */
public val Res.string.array_state_new_disk_too_small: StringResource by lazy {
    // The first argument is the resource id, which is the name prefixed with string:. The second
    // is the bare name, which the collector also uses as its map key. The set holds one item per
    // variant, and the item with the empty qualifier set is the one used when the zh-CN item does
    // not match the environment.
    StringResource("string:array_state_new_disk_too_small", "array_state_new_disk_too_small",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 18219, 66),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 18899, 62),
    ))
}

/**
 * Offsets chain from the entry above. In zh-CN, 18219 + 66 + 1 = 18286, and in the default file,
 * 18899 + 62 + 1 = 18962. Both match the offsets below, and the same one-byte step links every
 * neighbour traced in this file.
 */
public val Res.string.array_state_no_data_disks: StringResource by lazy {
    // Both variants happen to be 53 bytes here. Sizes are tracked per file, though, so the two
    // offsets move independently: growing one locale's text shifts only the later offsets in that
    // locale's file.
    StringResource("string:array_state_no_data_disks", "array_state_no_data_disks",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 18286, 53),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 18962, 53),
    ))
}

/**
 * Each item reads a fixed slice. If the text of an earlier entry in one file changed length, every
 * later offset in that file would have to move by the same difference, or these reads would return
 * bytes belonging to a neighbour. Chain: 18286 + 53 + 1 = 18340 and 18962 + 53 + 1 = 19016.
 */
public val Res.string.array_state_parity_not_biggest: StringResource by lazy {
    StringResource("string:array_state_parity_not_biggest", "array_state_parity_not_biggest",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 18340, 66),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 19016, 62),
    ))
}

/**
 * Chain check: zh-CN 18340 + 66 + 1 = 18407 and default 19016 + 62 + 1 = 19079, matching both
 * offsets below.
 */
public val Res.string.array_state_recon_disk: StringResource by lazy {
    StringResource("string:array_state_recon_disk", "array_state_recon_disk",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 18407, 54),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 19079, 58),
    ))
}

/**
 * Chain: 18407 + 54 + 1 = 18462 in zh-CN and 19079 + 58 + 1 = 19138 in the default file. Both
 * slices are 39 bytes long.
 */
public val Res.string.array_state_started: StringResource by lazy {
    StringResource("string:array_state_started", "array_state_started",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 18462, 39),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 19138, 39),
    ))
}

/**
 * Follows the started entry in both files: 18462 + 39 + 1 = 18502 and 19138 + 39 + 1 = 19178.
 */
public val Res.string.array_state_stopped: StringResource by lazy {
    StringResource("string:array_state_stopped", "array_state_stopped",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 18502, 39),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 19178, 39),
    ))
}

/**
 * Chain: 18502 + 39 + 1 = 18542 and 19178 + 39 + 1 = 19218. The handle name is used exactly as
 * declared in the collector's key.
 */
public val Res.string.array_state_swap_dsbl: StringResource by lazy {
    StringResource("string:array_state_swap_dsbl", "array_state_swap_dsbl",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 18542, 49),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 19218, 49),
    ))
}

/**
 * Chain: 18542 + 49 + 1 = 18592 and 19218 + 49 + 1 = 19268. The default slice (68 bytes) is longer
 * than the zh-CN one (60 bytes).
 */
public val Res.string.array_state_too_many_missing: StringResource by lazy {
    StringResource("string:array_state_too_many_missing", "array_state_too_many_missing",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 18592, 60),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 19268, 68),
    ))
}

/**
 * Chain: 18592 + 60 + 1 = 18653 and 19268 + 68 + 1 = 19337. This slice is separate from
 * array_value_unknown, so changing one does not change the other.
 */
public val Res.string.array_state_unknown: StringResource by lazy {
    StringResource("string:array_state_unknown", "array_state_unknown",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 18653, 35),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 19337, 39),
    ))
}

/**
 * At 27 bytes in each file, this is one of the shortest slices here. Chain: 18653 + 35 + 1 = 18689
 * and 19337 + 39 + 1 = 19377.
 */
public val Res.string.array_title: StringResource by lazy {
    StringResource("string:array_title", "array_title",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 18689, 27),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 19377, 27),
    ))
}

/**
 * Chain: 18689 + 27 + 1 = 18717 and 19377 + 27 + 1 = 19405. The slice starts 64 bytes after
 * array_state_unknown's zh-CN slice, so the two names never share bytes.
 */
public val Res.string.array_value_unknown: StringResource by lazy {
    StringResource("string:array_value_unknown", "array_value_unknown",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 18717, 35),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 19405, 39),
    ))
}

/**
 * Chain: 18717 + 35 + 1 = 18753 and 19405 + 39 + 1 = 19445. The zh-CN slice runs 122 bytes and
 * ends at 18874, right before the with-message entry rather than before auth_error_api.
 */
public val Res.string.auth_error_active_server_not_found: StringResource by lazy {
    StringResource("string:auth_error_active_server_not_found", "auth_error_active_server_not_found",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 18753, 122),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 19445, 126),
    ))
}

/**
 * Declaration order and file order differ here. This slice starts at 18976, which follows
 * auth_error_api_with_message (18876 + 99 + 1 = 18976). The default file has the same order: 19572
 * + 95 + 1 = 19668.
 */
public val Res.string.auth_error_api: StringResource by lazy {
    StringResource("string:auth_error_api", "auth_error_api",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 18976, 78),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 19668, 78),
    ))
}

/**
 * Although declared after auth_error_api, these bytes come first in both files (zh-CN 18876,
 * default 19572). To check offsets, walk entries by ascending offset rather than in declaration
 * order.
 */
public val Res.string.auth_error_api_with_message: StringResource by lazy {
    StringResource("string:auth_error_api_with_message", "auth_error_api_with_message",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 18876, 99),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 19572, 95),
    ))
}

/**
 * Chain from auth_error_api: 18976 + 78 + 1 = 19055 in zh-CN and 19668 + 78 + 1 = 19747 in the
 * default file.
 */
public val Res.string.auth_error_archive_notification_failed: StringResource by lazy {
    StringResource("string:auth_error_archive_notification_failed", "auth_error_archive_notification_failed",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 19055, 74),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 19747, 94),
    ))
}

/**
 * Chain: 19055 + 74 + 1 = 19130 and 19747 + 94 + 1 = 19842.
 */
public val Res.string.auth_error_certificate_untrusted: StringResource by lazy {
    StringResource("string:auth_error_certificate_untrusted", "auth_error_certificate_untrusted",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 19130, 96),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 19842, 104),
    ))
}

/**
 * Chain: 19130 + 96 + 1 = 19227 and 19842 + 104 + 1 = 19947.
 */
public val Res.string.auth_error_control_docker_failed: StringResource by lazy {
    StringResource("string:auth_error_control_docker_failed", "auth_error_control_docker_failed",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 19227, 88),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 19947, 92),
    ))
}

/**
 * Chain: 19227 + 88 + 1 = 19316 and 19947 + 92 + 1 = 20040.
 */
public val Res.string.auth_error_control_vm_failed: StringResource by lazy {
    StringResource("string:auth_error_control_vm_failed", "auth_error_control_vm_failed",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 19316, 76),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 20040, 88),
    ))
}

/**
 * Chain: 19316 + 76 + 1 = 19393 and 20040 + 88 + 1 = 20129. The default slice is 20 bytes longer
 * than the zh-CN one.
 */
public val Res.string.auth_error_csrf_required: StringResource by lazy {
    StringResource("string:auth_error_csrf_required", "auth_error_csrf_required",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 19393, 84),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 20129, 104),
    ))
}

/**
 * Chain: 19393 + 84 + 1 = 19478 and 20129 + 104 + 1 = 20234.
 */
public val Res.string.auth_error_invalid_callback: StringResource by lazy {
    StringResource("string:auth_error_invalid_callback", "auth_error_invalid_callback",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 19478, 95),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 20234, 123),
    ))
}

/**
 * Chain: 19478 + 95 + 1 = 19574 and 20234 + 123 + 1 = 20358.
 */
public val Res.string.auth_error_invalid_transition: StringResource by lazy {
    StringResource("string:auth_error_invalid_transition", "auth_error_invalid_transition",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 19574, 93),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 20358, 117),
    ))
}

/**
 * Chain: 19574 + 93 + 1 = 19668 and 20358 + 117 + 1 = 20476. Both variants are 72 bytes.
 */
public val Res.string.auth_error_load_array_failed: StringResource by lazy {
    StringResource("string:auth_error_load_array_failed", "auth_error_load_array_failed",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 19668, 72),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 20476, 72),
    ))
}

/**
 * Chain: 19668 + 72 + 1 = 19741 and 20476 + 72 + 1 = 20549.
 */
public val Res.string.auth_error_load_dashboard_failed: StringResource by lazy {
    StringResource("string:auth_error_load_dashboard_failed", "auth_error_load_dashboard_failed",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 19741, 80),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 20549, 80),
    ))
}

/**
 * Chain: 19741 + 80 + 1 = 19822 and 20549 + 80 + 1 = 20630. Here the zh-CN slice (77 bytes) is
 * longer than the default one (73 bytes).
 */
public val Res.string.auth_error_load_docker_failed: StringResource by lazy {
    StringResource("string:auth_error_load_docker_failed", "auth_error_load_docker_failed",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 19822, 77),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 20630, 73),
    ))
}

/**
 * Chain: 19822 + 77 + 1 = 19900 and 20630 + 73 + 1 = 20704.
 */
public val Res.string.auth_error_load_notifications_failed: StringResource by lazy {
    StringResource("string:auth_error_load_notifications_failed", "auth_error_load_notifications_failed",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 19900, 72),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 20704, 84),
    ))
}

public val Res.string.auth_error_load_vm_failed: StringResource by lazy {
    StringResource("string:auth_error_load_vm_failed", "auth_error_load_vm_failed",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 19973, 73),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 20789, 65),
    ))
}

/**
 * Chain through the vm entry: 19900 + 72 + 1 = 19973, then 19973 + 73 + 1 = 20047 in zh-CN; 20704
 * + 84 + 1 = 20789, then 20789 + 65 + 1 = 20855 in the default file.
 */
public val Res.string.auth_error_network_unavailable: StringResource by lazy {
    StringResource("string:auth_error_network_unavailable", "auth_error_network_unavailable",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 20047, 98),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 20855, 118),
    ))
}

/**
 * Chain: 20047 + 98 + 1 = 20146 and 20855 + 118 + 1 = 20974.
 */
public val Res.string.auth_error_parse: StringResource by lazy {
    StringResource("string:auth_error_parse", "auth_error_parse",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 20146, 72),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 20974, 84),
    ))
}

/**
 * Chain: 20146 + 72 + 1 = 20219 and 20974 + 84 + 1 = 21059.
 */
public val Res.string.auth_error_prepare_authorization_failed: StringResource by lazy {
    StringResource("string:auth_error_prepare_authorization_failed", "auth_error_prepare_authorization_failed",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 20219, 83),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 21059, 107),
    ))
}

/**
 * Chain: 20219 + 83 + 1 = 20303 and 21059 + 107 + 1 = 21167.
 */
public val Res.string.auth_error_session_expired: StringResource by lazy {
    StringResource("string:auth_error_session_expired", "auth_error_session_expired",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 20303, 102),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 21167, 110),
    ))
}

/**
 * Chain: 20303 + 102 + 1 = 20406 and 21167 + 110 + 1 = 21278.
 */
public val Res.string.auth_error_timeout: StringResource by lazy {
    StringResource("string:auth_error_timeout", "auth_error_timeout",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 20406, 82),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 21278, 106),
    ))
}

/**
 * Chain: 20406 + 82 + 1 = 20489 and 21278 + 106 + 1 = 21385.
 */
public val Res.string.auth_error_unauthorized: StringResource by lazy {
    StringResource("string:auth_error_unauthorized", "auth_error_unauthorized",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 20489, 87),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 21385, 115),
    ))
}

/**
 * Chain: 20489 + 87 + 1 = 20577 and 21385 + 115 + 1 = 21501.
 */
public val Res.string.auth_error_unsupported_version: StringResource by lazy {
    StringResource("string:auth_error_unsupported_version", "auth_error_unsupported_version",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 20577, 110),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 21501, 126),
    ))
}

/**
 * Chain: 20577 + 110 + 1 = 20688 and 21501 + 126 + 1 = 21628. The auth_error run ends here: the
 * zh-CN slice stops at byte 20781 and the default one at 21737.
 */
public val Res.string.auth_error_validate_session_failed: StringResource by lazy {
    StringResource("string:auth_error_validate_session_failed", "auth_error_validate_session_failed",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 20688, 94),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 21628, 110),
    ))
}

/**
 * Chain: 20688 + 94 + 1 = 20783 and 21628 + 110 + 1 = 21739. This handle has its own slice,
 * separate from auth_reauthorize_button.
 */
public val Res.string.auth_inline_reauthorize_button: StringResource by lazy {
    StringResource("string:auth_inline_reauthorize_button", "auth_inline_reauthorize_button",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 20783, 62),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 21739, 58),
    ))
}

public val Res.string.auth_manual_key_label: StringResource by lazy {
    StringResource("string:auth_manual_key_label", "auth_manual_key_label",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 20846, 41),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 21798, 41),
    ))
}

/**
 * Chain through the key label: 20783 + 62 + 1 = 20846, then 20846 + 41 + 1 = 20888 in zh-CN; 21739
 * + 58 + 1 = 21798, then 21798 + 41 + 1 = 21840 in the default file.
 */
public val Res.string.auth_manual_key_submit_button: StringResource by lazy {
    StringResource("string:auth_manual_key_submit_button", "auth_manual_key_submit_button",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 20888, 65),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 21840, 65),
    ))
}

public val Res.string.auth_page_title: StringResource by lazy {
    StringResource("string:auth_page_title", "auth_page_title",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 20954, 39),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 21906, 51),
    ))
}

/**
 * Chain through the page title: 20888 + 65 + 1 = 20954, then 20954 + 39 + 1 = 20994; default 21840
 * + 65 + 1 = 21906, then 21906 + 51 + 1 = 21958.
 */
public val Res.string.auth_permission_shares: StringResource by lazy {
    StringResource("string:auth_permission_shares", "auth_permission_shares",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 20994, 70),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 21958, 70),
    ))
}

public val Res.string.auth_permission_status: StringResource by lazy {
    StringResource("string:auth_permission_status", "auth_permission_status",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 21065, 58),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 22029, 54),
    ))
}

/**
 * Chain through status: 20994 + 70 + 1 = 21065, then 21065 + 58 + 1 = 21124; default 21958 + 70 +
 * 1 = 22029, then 22029 + 54 + 1 = 22084.
 */
public val Res.string.auth_progress_step_callback: StringResource by lazy {
    StringResource("string:auth_progress_step_callback", "auth_progress_step_callback",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 21124, 59),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 22084, 71),
    ))
}

public val Res.string.auth_progress_step_save: StringResource by lazy {
    StringResource("string:auth_progress_step_save", "auth_progress_step_save",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 21184, 47),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 22156, 55),
    ))
}

/**
 * Chain through the save step: 21124 + 59 + 1 = 21184, then 21184 + 47 + 1 = 21232; default 22084
 * + 71 + 1 = 22156, then 22156 + 55 + 1 = 22212.
 */
public val Res.string.auth_progress_step_sync: StringResource by lazy {
    StringResource("string:auth_progress_step_sync", "auth_progress_step_sync",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 21232, 59),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 22212, 55),
    ))
}

public val Res.string.auth_reauthorize_button: StringResource by lazy {
    StringResource("string:auth_reauthorize_button", "auth_reauthorize_button",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 21292, 47),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 22268, 47),
    ))
}

public val Res.string.auth_resume_button: StringResource by lazy {
    StringResource("string:auth_resume_button", "auth_resume_button",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 21340, 42),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 22316, 58),
    ))
}

/**
 * One of the longer entries, at 160 bytes in zh-CN and 208 in the default file. Chain from the
 * resume button: 21292 + 47 + 1 = 21340, then 21340 + 42 + 1 = 21383; default 22268 + 47 + 1 =
 * 22316, then 22316 + 58 + 1 = 22375.
 */
public val Res.string.auth_resume_hint: StringResource by lazy {
    StringResource("string:auth_resume_hint", "auth_resume_hint",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 21383, 160),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 22375, 208),
    ))
}

/**
 * Chain past the long hint: 21383 + 160 + 1 = 21544 and 22375 + 208 + 1 = 22584.
 */
public val Res.string.auth_success_title: StringResource by lazy {
    StringResource("string:auth_success_title", "auth_success_title",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 21544, 50),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 22584, 50),
    ))
}

public val Res.string.auth_web_back: StringResource by lazy {
    StringResource("string:auth_web_back", "auth_web_back",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 21595, 29),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 22635, 29),
    ))
}

/**
 * Chain through back: 21544 + 50 + 1 = 21595, then 21595 + 29 + 1 = 21625; default 22584 + 50 + 1
 * = 22635, then 22635 + 29 + 1 = 22665.
 */
public val Res.string.auth_web_close: StringResource by lazy {
    StringResource("string:auth_web_close", "auth_web_close",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 21625, 30),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 22665, 30),
    ))
}

public val Res.string.auth_web_reload: StringResource by lazy {
    StringResource("string:auth_web_reload", "auth_web_reload",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 21656, 31),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 22696, 31),
    ))
}

/**
 * Chain through reload: 21625 + 30 + 1 = 21656, then 21656 + 31 + 1 = 21688; default 22665 + 30 +
 * 1 = 22696, then 22696 + 31 + 1 = 22728.
 */
public val Res.string.bottom_navigation_add: StringResource by lazy {
    StringResource("string:bottom_navigation_add", "bottom_navigation_add",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 21688, 61),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 22728, 61),
    ))
}

public val Res.string.bottom_navigation_count: StringResource by lazy {
    StringResource("string:bottom_navigation_count", "bottom_navigation_count",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 21750, 47),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 22790, 47),
    ))
}

/**
 * Chain through count: 21688 + 61 + 1 = 21750, then 21750 + 47 + 1 = 21798; default 22728 + 61 + 1
 * = 22790, then 22790 + 47 + 1 = 22838.
 */
public val Res.string.bottom_navigation_current_section: StringResource by lazy {
    StringResource("string:bottom_navigation_current_section", "bottom_navigation_current_section",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 21798, 57),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 22838, 65),
    ))
}

public val Res.string.bottom_navigation_docker_label: StringResource by lazy {
    StringResource("string:bottom_navigation_docker_label", "bottom_navigation_docker_label",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 21856, 46),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 22904, 46),
    ))
}

/**
 * Chain through the docker label: 21798 + 57 + 1 = 21856, then 21856 + 46 + 1 = 21903; default
 * 22838 + 65 + 1 = 22904, then 22904 + 46 + 1 = 22951.
 */
public val Res.string.bottom_navigation_edit_title: StringResource by lazy {
    StringResource("string:bottom_navigation_edit_title", "bottom_navigation_edit_title",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 21903, 60),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 22951, 68),
    ))
}

public val Res.string.bottom_navigation_fixed: StringResource by lazy {
    StringResource("string:bottom_navigation_fixed", "bottom_navigation_fixed",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 21964, 39),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 23020, 39),
    ))
}

/**
 * Chain through fixed: 21903 + 60 + 1 = 21964, then 21964 + 39 + 1 = 22004; default 22951 + 68 + 1
 * = 23020, then 23020 + 39 + 1 = 23060.
 */
public val Res.string.bottom_navigation_other_section: StringResource by lazy {
    StringResource("string:bottom_navigation_other_section", "bottom_navigation_other_section",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 22004, 55),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 23060, 59),
    ))
}

public val Res.string.bottom_navigation_remove: StringResource by lazy {
    StringResource("string:bottom_navigation_remove", "bottom_navigation_remove",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 22060, 64),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 23120, 68),
    ))
}

/**
 * Chain through remove: 22004 + 55 + 1 = 22060, then 22060 + 64 + 1 = 22125; default 23060 + 59 +
 * 1 = 23120, then 23120 + 68 + 1 = 23189.
 */
public val Res.string.bottom_navigation_reorder: StringResource by lazy {
    StringResource("string:bottom_navigation_reorder", "bottom_navigation_reorder",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 22125, 65),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 23189, 61),
    ))
}

public val Res.string.bottom_navigation_reset: StringResource by lazy {
    StringResource("string:bottom_navigation_reset", "bottom_navigation_reset",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 22191, 55),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 23251, 67),
    ))
}

/**
 * Chain through reset: 22125 + 65 + 1 = 22191, then 22191 + 55 + 1 = 22247; default 23189 + 61 + 1
 * = 23251, then 23251 + 67 + 1 = 23319.
 */
public val Res.string.capability_support_body: StringResource by lazy {
    StringResource("string:capability_support_body", "capability_support_body",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 22247, 107),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 23319, 119),
    ))
}

public val Res.string.capability_support_hint: StringResource by lazy {
    StringResource("string:capability_support_hint", "capability_support_hint",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 22355, 183),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 23439, 211),
    ))
}

/**
 * Chain through body and hint: 22247 + 107 + 1 = 22355, then 22355 + 183 + 1 = 22539; default
 * 23319 + 119 + 1 = 23439, then 23439 + 211 + 1 = 23651. The hint is the longest default slice in
 * this run.
 */
public val Res.string.capability_support_open_guide: StringResource by lazy {
    StringResource("string:capability_support_open_guide", "capability_support_open_guide",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 22539, 61),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 23651, 61),
    ))
}

public val Res.string.capability_support_open_webgui: StringResource by lazy {
    StringResource("string:capability_support_open_webgui", "capability_support_open_webgui",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 22601, 70),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 23713, 62),
    ))
}

/**
 * Chain through the webgui entry: 22539 + 61 + 1 = 22601, then 22601 + 70 + 1 = 22672; default
 * 23651 + 61 + 1 = 23713, then 23713 + 62 + 1 = 23776.
 */
public val Res.string.capability_support_reason: StringResource by lazy {
    StringResource("string:capability_support_reason", "capability_support_reason",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 22672, 65),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 23776, 61),
    ))
}

public val Res.string.capability_support_title: StringResource by lazy {
    StringResource("string:capability_support_title", "capability_support_title",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 22738, 84),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 23838, 76),
    ))
}

/**
 * Chain through the title: 22672 + 65 + 1 = 22738, then 22738 + 84 + 1 = 22823; default 23776 + 61
 * + 1 = 23838, then 23838 + 76 + 1 = 23915. Here the zh-CN slice (36 bytes) is longer than the
 * default one (28 bytes).
 */
public val Res.string.common_action_ok: StringResource by lazy {
    StringResource("string:common_action_ok", "common_action_ok",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 22823, 36),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 23915, 28),
    ))
}

public val Res.string.common_cancel: StringResource by lazy {
    StringResource("string:common_cancel", "common_cancel",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 22860, 29),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 23944, 29),
    ))
}

/**
 * Chain through cancel: 22823 + 36 + 1 = 22860, then 22860 + 29 + 1 = 22890; default 23915 + 28 +
 * 1 = 23944, then 23944 + 29 + 1 = 23974. At 21 bytes, this is among the shortest slices.
 */
public val Res.string.common_no: StringResource by lazy {
    StringResource("string:common_no", "common_no",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 22890, 21),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 23974, 21),
    ))
}

public val Res.string.common_operation_failed_title: StringResource by lazy {
    StringResource("string:common_operation_failed_title", "common_operation_failed_title",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 22912, 53),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 23996, 57),
    ))
}

/**
 * Chain through the failed title: 22890 + 21 + 1 = 22912, then 22912 + 53 + 1 = 22966; default
 * 23974 + 21 + 1 = 23996, then 23996 + 57 + 1 = 24054.
 */
public val Res.string.common_operation_success_title: StringResource by lazy {
    StringResource("string:common_operation_success_title", "common_operation_success_title",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 22966, 54),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 24054, 62),
    ))
}

public val Res.string.common_yes: StringResource by lazy {
    StringResource("string:common_yes", "common_yes",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 23021, 22),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 24117, 22),
    ))
}

/**
 * Chain through yes: 22966 + 54 + 1 = 23021, then 23021 + 22 + 1 = 23044; default 24054 + 62 + 1 =
 * 24117, then 24117 + 22 + 1 = 24140.
 */
public val Res.string.connect_server_address_placeholder: StringResource by lazy {
    StringResource("string:connect_server_address_placeholder", "connect_server_address_placeholder",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 23044, 82),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 24140, 78),
    ))
}

public val Res.string.connect_server_advanced_body: StringResource by lazy {
    StringResource("string:connect_server_advanced_body", "connect_server_advanced_body",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 23127, 152),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 24219, 180),
    ))
}

/**
 * Chain through the advanced body: 23044 + 82 + 1 = 23127, then 23127 + 152 + 1 = 23280; default
 * 24140 + 78 + 1 = 24219, then 24219 + 180 + 1 = 24400.
 */
public val Res.string.connect_server_advanced_title: StringResource by lazy {
    StringResource("string:connect_server_advanced_title", "connect_server_advanced_title",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 23280, 53),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 24400, 61),
    ))
}

public val Res.string.connect_server_api_key_help: StringResource by lazy {
    StringResource("string:connect_server_api_key_help", "connect_server_api_key_help",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 23334, 63),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 24462, 67),
    ))
}

public val Res.string.connect_server_api_key_placeholder: StringResource by lazy {
    StringResource("string:connect_server_api_key_placeholder", "connect_server_api_key_placeholder",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 23398, 86),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 24530, 94),
    ))
}

/**
 * Chain through help and placeholder: 23280 + 53 + 1 = 23334, then 23334 + 63 + 1 = 23398, then
 * 23398 + 86 + 1 = 23485. Default: 24400 + 61 + 1 = 24462, then 24462 + 67 + 1 = 24530, then 24530
 * + 94 + 1 = 24625.
 */
public val Res.string.connect_server_api_key_verify_continue: StringResource by lazy {
    StringResource("string:connect_server_api_key_verify_continue", "connect_server_api_key_verify_continue",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 23485, 66),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 24625, 74),
    ))
}

public val Res.string.connect_server_connecting_button: StringResource by lazy {
    StringResource("string:connect_server_connecting_button", "connect_server_connecting_button",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 23552, 56),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 24700, 56),
    ))
}

public val Res.string.connect_server_connecting_hint: StringResource by lazy {
    StringResource("string:connect_server_connecting_hint", "connect_server_connecting_hint",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 23609, 78),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 24757, 70),
    ))
}

/**
 * Chain through the connecting entries: 23485 + 66 + 1 = 23552, then 23552 + 56 + 1 = 23609, then
 * 23609 + 78 + 1 = 23688. Default: 24625 + 74 + 1 = 24700, then 24700 + 56 + 1 = 24757, then 24757
 * + 70 + 1 = 24828.
 */
public val Res.string.connect_server_continue_button: StringResource by lazy {
    StringResource("string:connect_server_continue_button", "connect_server_continue_button",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 23688, 46),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 24828, 50),
    ))
}

public val Res.string.connect_server_help_ip: StringResource by lazy {
    StringResource("string:connect_server_help_ip", "connect_server_help_ip",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 23735, 110),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 24879, 114),
    ))
}

public val Res.string.connect_server_help_lan: StringResource by lazy {
    StringResource("string:connect_server_help_lan", "connect_server_help_lan",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 23846, 111),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 24994, 107),
    ))
}

/**
 * Chain through ip and lan: 23688 + 46 + 1 = 23735, then 23735 + 110 + 1 = 23846, then 23846 + 111
 * + 1 = 23958. Default: 24828 + 50 + 1 = 24879, then 24879 + 114 + 1 = 24994, then 24994 + 107 + 1
 * = 25102.
 */
public val Res.string.connect_server_help_link: StringResource by lazy {
    StringResource("string:connect_server_help_link", "connect_server_help_link",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 23958, 68),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 25102, 76),
    ))
}

public val Res.string.connect_server_help_remote: StringResource by lazy {
    StringResource("string:connect_server_help_remote", "connect_server_help_remote",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 24027, 118),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 25179, 110),
    ))
}

public val Res.string.connect_server_invalid_hint: StringResource by lazy {
    StringResource("string:connect_server_invalid_hint", "connect_server_invalid_hint",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 24146, 79),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 25290, 75),
    ))
}

/**
 * Chain through remote and invalid: 23958 + 68 + 1 = 24027, then 24027 + 118 + 1 = 24146, then
 * 24146 + 79 + 1 = 24226. Default: 25102 + 76 + 1 = 25179, then 25179 + 110 + 1 = 25290, then
 * 25290 + 75 + 1 = 25366.
 */
public val Res.string.connect_server_progress_body: StringResource by lazy {
    StringResource("string:connect_server_progress_body", "connect_server_progress_body",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 24226, 84),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 25366, 108),
    ))
}

public val Res.string.connect_server_progress_title: StringResource by lazy {
    StringResource("string:connect_server_progress_title", "connect_server_progress_title",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 24311, 65),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 25475, 57),
    ))
}

/**
 * File order differs from declaration order here. The https slice comes first, since
 * progress_title ends at 24311 + 65 + 1 = 24377 and https then gives 24377 + 43 + 1 = 24421, the
 * start of this slice. The default file matches: 25475 + 57 + 1 = 25533, then 25533 + 43 + 1 =
 * 25577.
 */
public val Res.string.connect_server_scheme_http: StringResource by lazy {
    StringResource("string:connect_server_scheme_http", "connect_server_scheme_http",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 24421, 42),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 25577, 42),
    ))
}

/**
 * Declared after the http handle, but these bytes come first in both files (zh-CN 24377, default
 * 25533). Offsets in this pair only line up when walked in file order.
 */
public val Res.string.connect_server_scheme_https: StringResource by lazy {
    StringResource("string:connect_server_scheme_https", "connect_server_scheme_https",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 24377, 43),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 25533, 43),
    ))
}

/**
 * Chain from the http slice, which ends the scheme pair: 24421 + 42 + 1 = 24464 and 25577 + 42 + 1
 * = 25620.
 */
public val Res.string.connect_server_subtitle: StringResource by lazy {
    StringResource("string:connect_server_subtitle", "connect_server_subtitle",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 24464, 71),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 25620, 79),
    ))
}

public val Res.string.connect_server_title: StringResource by lazy {
    StringResource("string:connect_server_title", "connect_server_title",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 24536, 60),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 25700, 56),
    ))
}

/**
 * Chain through the title: 24464 + 71 + 1 = 24536, then 24536 + 60 + 1 = 24597; default 25620 + 79
 * + 1 = 25700, then 25700 + 56 + 1 = 25757.
 */
public val Res.string.connections_account_count: StringResource by lazy {
    StringResource("string:connections_account_count", "connections_account_count",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 24597, 45),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 25757, 41),
    ))
}

/**
 * Chain: 24597 + 45 + 1 = 24643 and 25757 + 41 + 1 = 25799. The next bytes in both files belong to
 * accounts_hint, not to connections_accounts.
 */
public val Res.string.connections_account_mismatch: StringResource by lazy {
    StringResource("string:connections_account_mismatch", "connections_account_mismatch",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 24643, 160),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 25799, 164),
    ))
}

/**
 * Stored after both of its suffixed siblings in each file. In zh-CN, 24643 + 160 + 1 = 24804
 * (hint), 24804 + 93 + 1 = 24898 (shared) and 24898 + 99 + 1 = 24998 (here). In the default file,
 * 25799 + 164 + 1 = 25964, then 25964 + 77 + 1 = 26042, then 26042 + 115 + 1 = 26158.
 */
public val Res.string.connections_accounts: StringResource by lazy {
    StringResource("string:connections_accounts", "connections_accounts",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 24998, 56),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 26158, 60),
    ))
}

public val Res.string.connections_accounts_hint: StringResource by lazy {
    StringResource("string:connections_accounts_hint", "connections_accounts_hint",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 24804, 93),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 25964, 77),
    ))
}

public val Res.string.connections_accounts_shared: StringResource by lazy {
    StringResource("string:connections_accounts_shared", "connections_accounts_shared",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 24898, 99),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 26042, 115),
    ))
}

/**
 * Chain from connections_accounts, the last of that group in file order: 24998 + 56 + 1 = 25055
 * and 26158 + 60 + 1 = 26219.
 */
public val Res.string.connections_add_address: StringResource by lazy {
    StringResource("string:connections_add_address", "connections_add_address",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 25055, 47),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 26219, 47),
    ))
}

public val Res.string.connections_add_remote: StringResource by lazy {
    StringResource("string:connections_add_remote", "connections_add_remote",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 25103, 54),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 26267, 54),
    ))
}

/**
 * Chain through add_remote: 25055 + 47 + 1 = 25103, then 25103 + 54 + 1 = 25158; default 26219 +
 * 47 + 1 = 26267, then 26267 + 54 + 1 = 26322. These slices end at bytes 25218 and 26390, the
 * highest ends among the MD-based properties.
 */
public val Res.string.connections_address_count: StringResource by lazy {
    StringResource("string:connections_address_count", "connections_address_count",
    setOf(
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 25158, 61),
    ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 26322, 69),
    ))
}

/**
 * Puts this file's 106 handles into the caller's map, keyed by the bare name without the string:
 * prefix. It neither clears nor reads the map first, so other entries survive and any existing
 * entry under the same name is replaced. Because each property is lazy, a second call stores the
 * same instances again and leaves the map as it was. The opt-in annotation restricts callers to
 * code that opts into the library's internal resource API.
 */
@InternalResourceApi
internal fun _collectCommonMainString3Resources(map: MutableMap<String, StringResource>) {
  // Reading each property here runs its lazy initializer. After this call, every handle has been
  // built, even ones no caller has read yet.
  map.put("array_state_new_disk_too_small", Res.string.array_state_new_disk_too_small)
  map.put("array_state_no_data_disks", Res.string.array_state_no_data_disks)
  map.put("array_state_parity_not_biggest", Res.string.array_state_parity_not_biggest)
  map.put("array_state_recon_disk", Res.string.array_state_recon_disk)
  map.put("array_state_started", Res.string.array_state_started)
  map.put("array_state_stopped", Res.string.array_state_stopped)
  map.put("array_state_swap_dsbl", Res.string.array_state_swap_dsbl)
  map.put("array_state_too_many_missing", Res.string.array_state_too_many_missing)
  map.put("array_state_unknown", Res.string.array_state_unknown)
  map.put("array_title", Res.string.array_title)
  map.put("array_value_unknown", Res.string.array_value_unknown)
  map.put("auth_error_active_server_not_found", Res.string.auth_error_active_server_not_found)
  map.put("auth_error_api", Res.string.auth_error_api)
  map.put("auth_error_api_with_message", Res.string.auth_error_api_with_message)
  map.put("auth_error_archive_notification_failed", Res.string.auth_error_archive_notification_failed)
  map.put("auth_error_certificate_untrusted", Res.string.auth_error_certificate_untrusted)
  map.put("auth_error_control_docker_failed", Res.string.auth_error_control_docker_failed)
  map.put("auth_error_control_vm_failed", Res.string.auth_error_control_vm_failed)
  map.put("auth_error_csrf_required", Res.string.auth_error_csrf_required)
  map.put("auth_error_invalid_callback", Res.string.auth_error_invalid_callback)
  map.put("auth_error_invalid_transition", Res.string.auth_error_invalid_transition)
  map.put("auth_error_load_array_failed", Res.string.auth_error_load_array_failed)
  map.put("auth_error_load_dashboard_failed", Res.string.auth_error_load_dashboard_failed)
  map.put("auth_error_load_docker_failed", Res.string.auth_error_load_docker_failed)
  map.put("auth_error_load_notifications_failed", Res.string.auth_error_load_notifications_failed)
  map.put("auth_error_load_vm_failed", Res.string.auth_error_load_vm_failed)
  map.put("auth_error_network_unavailable", Res.string.auth_error_network_unavailable)
  map.put("auth_error_parse", Res.string.auth_error_parse)
  // Split across two lines only because of length; it stores the same name and handle pair as
  // every other put.
  map.put("auth_error_prepare_authorization_failed",
      Res.string.auth_error_prepare_authorization_failed)
  map.put("auth_error_session_expired", Res.string.auth_error_session_expired)
  map.put("auth_error_timeout", Res.string.auth_error_timeout)
  map.put("auth_error_unauthorized", Res.string.auth_error_unauthorized)
  map.put("auth_error_unsupported_version", Res.string.auth_error_unsupported_version)
  map.put("auth_error_validate_session_failed", Res.string.auth_error_validate_session_failed)
  map.put("auth_inline_reauthorize_button", Res.string.auth_inline_reauthorize_button)
  map.put("auth_manual_key_label", Res.string.auth_manual_key_label)
  map.put("auth_manual_key_submit_button", Res.string.auth_manual_key_submit_button)
  map.put("auth_page_title", Res.string.auth_page_title)
  map.put("auth_permission_shares", Res.string.auth_permission_shares)
  map.put("auth_permission_status", Res.string.auth_permission_status)
  map.put("auth_progress_step_callback", Res.string.auth_progress_step_callback)
  map.put("auth_progress_step_save", Res.string.auth_progress_step_save)
  map.put("auth_progress_step_sync", Res.string.auth_progress_step_sync)
  map.put("auth_reauthorize_button", Res.string.auth_reauthorize_button)
  map.put("auth_resume_button", Res.string.auth_resume_button)
  map.put("auth_resume_hint", Res.string.auth_resume_hint)
  map.put("auth_success_title", Res.string.auth_success_title)
  map.put("auth_web_back", Res.string.auth_web_back)
  map.put("auth_web_close", Res.string.auth_web_close)
  map.put("auth_web_reload", Res.string.auth_web_reload)
  map.put("bottom_navigation_add", Res.string.bottom_navigation_add)
  map.put("bottom_navigation_count", Res.string.bottom_navigation_count)
  map.put("bottom_navigation_current_section", Res.string.bottom_navigation_current_section)
  map.put("bottom_navigation_docker_label", Res.string.bottom_navigation_docker_label)
  map.put("bottom_navigation_edit_title", Res.string.bottom_navigation_edit_title)
  map.put("bottom_navigation_fixed", Res.string.bottom_navigation_fixed)
  map.put("bottom_navigation_other_section", Res.string.bottom_navigation_other_section)
  map.put("bottom_navigation_remove", Res.string.bottom_navigation_remove)
  map.put("bottom_navigation_reorder", Res.string.bottom_navigation_reorder)
  map.put("bottom_navigation_reset", Res.string.bottom_navigation_reset)
  map.put("capability_support_body", Res.string.capability_support_body)
  map.put("capability_support_hint", Res.string.capability_support_hint)
  map.put("capability_support_open_guide", Res.string.capability_support_open_guide)
  map.put("capability_support_open_webgui", Res.string.capability_support_open_webgui)
  map.put("capability_support_reason", Res.string.capability_support_reason)
  map.put("capability_support_title", Res.string.capability_support_title)
  map.put("common_action_ok", Res.string.common_action_ok)
  map.put("common_cancel", Res.string.common_cancel)
  map.put("common_no", Res.string.common_no)
  map.put("common_operation_failed_title", Res.string.common_operation_failed_title)
  map.put("common_operation_success_title", Res.string.common_operation_success_title)
  map.put("common_yes", Res.string.common_yes)
  map.put("connect_server_address_placeholder", Res.string.connect_server_address_placeholder)
  map.put("connect_server_advanced_body", Res.string.connect_server_advanced_body)
  map.put("connect_server_advanced_title", Res.string.connect_server_advanced_title)
  map.put("connect_server_api_key_help", Res.string.connect_server_api_key_help)
  map.put("connect_server_api_key_placeholder", Res.string.connect_server_api_key_placeholder)
  map.put("connect_server_api_key_verify_continue",
      Res.string.connect_server_api_key_verify_continue)
  map.put("connect_server_connecting_button", Res.string.connect_server_connecting_button)
  map.put("connect_server_connecting_hint", Res.string.connect_server_connecting_hint)
  map.put("connect_server_continue_button", Res.string.connect_server_continue_button)
  map.put("connect_server_help_ip", Res.string.connect_server_help_ip)
  map.put("connect_server_help_lan", Res.string.connect_server_help_lan)
  map.put("connect_server_help_link", Res.string.connect_server_help_link)
  map.put("connect_server_help_remote", Res.string.connect_server_help_remote)
  map.put("connect_server_invalid_hint", Res.string.connect_server_invalid_hint)
  map.put("connect_server_progress_body", Res.string.connect_server_progress_body)
  map.put("connect_server_progress_title", Res.string.connect_server_progress_title)
  map.put("connect_server_scheme_http", Res.string.connect_server_scheme_http)
  map.put("connect_server_scheme_https", Res.string.connect_server_scheme_https)
  map.put("connect_server_subtitle", Res.string.connect_server_subtitle)
  map.put("connect_server_title", Res.string.connect_server_title)
  map.put("connections_account_count", Res.string.connections_account_count)
  map.put("connections_account_mismatch", Res.string.connections_account_mismatch)
  map.put("connections_accounts", Res.string.connections_accounts)
  map.put("connections_accounts_hint", Res.string.connections_accounts_hint)
  map.put("connections_accounts_shared", Res.string.connections_accounts_shared)
  map.put("connections_add_address", Res.string.connections_add_address)
  map.put("connections_add_remote", Res.string.connections_add_remote)
  map.put("connections_address_count", Res.string.connections_address_count)
  // The six internal common_* handles declared after this function are registered last, after the
  // connections block. If the caller's map keeps insertion order, they come last when it is
  // iterated.
  map.put("common_action_save", Res.string.common_action_save)
  map.put("common_app_loading", Res.string.common_app_loading)
  map.put("common_back", Res.string.common_back)
  map.put("common_close", Res.string.common_close)
  map.put("common_profile_drawer", Res.string.common_profile_drawer)
  map.put("common_retry", Res.string.common_retry)
}

/**
 * Visible only inside the module, unlike the public handles. This property writes out full class
 * names and literal paths instead of the imports and MD, but the paths resolve to the same two
 * files. Its empty setOf() has the same meaning as emptySet() above: the default variant. These
 * slices start a separate run far past the earlier entries: zh-CN at 163917 and default at 170317,
 * 42 bytes each.
 */
internal val Res.string.common_action_save: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:common_action_save", "common_action_save", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 163917, 42),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 170317, 42),
      ))
}

/**
 * Chain inside the internal run: 163917 + 42 + 1 = 163960 in zh-CN and 170317 + 42 + 1 = 170360 in
 * the default file.
 */
internal val Res.string.common_app_loading: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:common_app_loading", "common_app_loading", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 163960, 54),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 170360, 50),
      ))
}

/**
 * Chain: 163960 + 54 + 1 = 164015 and 170360 + 50 + 1 = 170411. Both slices are 35 bytes.
 */
internal val Res.string.common_back: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:common_back", "common_back", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 164015, 35),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 170411, 35),
      ))
}

/**
 * Chain: 164015 + 35 + 1 = 164051 and 170411 + 35 + 1 = 170447.
 */
internal val Res.string.common_close: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:common_close", "common_close", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 164051, 36),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 170447, 36),
      ))
}

/**
 * Chain: 164051 + 36 + 1 = 164088 and 170447 + 36 + 1 = 170484. The zh-CN slice (53 bytes) is
 * longer than the default one (49 bytes).
 */
internal val Res.string.common_profile_drawer: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:common_profile_drawer", "common_profile_drawer", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 164088, 53),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 170484, 49),
      ))
}

/**
 * Closes the internal run: 164088 + 53 + 1 = 164142 and 170484 + 49 + 1 = 170534. With 36 bytes
 * each, the slices end at bytes 164177 and 170569.
 */
internal val Res.string.common_retry: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:common_retry", "common_retry", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 164142, 36),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 170534, 36),
      ))
}
