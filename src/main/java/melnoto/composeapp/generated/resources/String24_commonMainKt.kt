/*
 * Declares lazily built StringResource handles as extension properties on Res.string. Each handle
 * points at byte ranges inside two packed string files: one tagged with language zh and region CN,
 * and one with no qualifiers. The first read of a property builds its StringResource, and later
 * reads return that same instance. _collectCommonMainString24Resources reads all 102 properties
 * and files each one in a map supplied by the caller, so calling it builds every handle at once.
 * The last two properties are internal, write their paths out in full instead of using MD, and are
 * registered at the end of that function.
 */
package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * MD is the prefix shared by both packed file paths. All 100 public properties build their paths
 * by appending values/ or values-zh-rCN/ and then strings.commonMain.cvr. The two internal
 * properties at the end spell out the same prefix literally, so changing MD does not move them.
 */
private const val MD: String = "composeResources/melnoto.composeapp.generated.resources/"

/**
 * The first StringResource argument is the key with "string:" in front; the second is the bare key
 * used for lookup. Each ResourceItem gives a qualifier set, a file, a byte offset and a byte
 * length. The library picks the item that matches the current language and region. The empty-set
 * item carries no conditions and serves as the fallback. Here the Chinese entry covers bytes
 * 156184 to 156250 and the default covers 162360 to 162434. The next entries start at 156252 and
 * 162436, so consecutive entries sit one byte apart.
 */
public val Res.string.user_management_root_supporting: StringResource by 
    lazy { StringResource("string:user_management_root_supporting", "user_management_root_supporting", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 156184, 67),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 162360, 75),
    )) }

/**
 * Covers Chinese bytes 156252 to 156309 (58 long) and default bytes 162436 to 162501 (66 long);
 * the two lengths differ, so each item keeps its own size.
 */
public val Res.string.user_management_section_management: StringResource by 
    lazy { StringResource("string:user_management_section_management", "user_management_section_management", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 156252, 58),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 162436, 66),
    )) }

/**
 * Both entries are 54 bytes long: Chinese 156311 to 156364 and default 162503 to 162556.
 */
public val Res.string.user_management_section_shares: StringResource by 
    lazy { StringResource("string:user_management_section_shares", "user_management_section_shares", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 156311, 54),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 162503, 54),
    )) }

/**
 * Chinese range 156366 to 156417 and default range 162558 to 162609, each 52 bytes.
 */
public val Res.string.user_management_security_private: StringResource by 
    lazy { StringResource("string:user_management_security_private", "user_management_security_private", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 156366, 52),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 162558, 52),
    )) }

/**
 * Starts two bytes after the previous property ends (156417 then 156419), which again leaves a
 * one-byte separation; each entry is 47 bytes.
 */
public val Res.string.user_management_security_public: StringResource by 
    lazy { StringResource("string:user_management_security_public", "user_management_security_public", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 156419, 47),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 162611, 47),
    )) }

/**
 * Chinese 156467 to 156513 and default 162659 to 162705, both 47 bytes, the same size as the entry
 * above.
 */
public val Res.string.user_management_security_secure: StringResource by 
    lazy { StringResource("string:user_management_security_secure", "user_management_security_secure", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 156467, 47),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 162659, 47),
    )) }

/**
 * The lengths are 48 bytes for Chinese (156515 to 156562) and 52 for default (162707 to 162758).
 */
public val Res.string.user_management_security_unknown: StringResource by 
    lazy { StringResource("string:user_management_security_unknown", "user_management_security_unknown", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 156515, 48),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 162707, 52),
    )) }

/**
 * This entry sits after share_counts_unknown in both files, even though it is declared first here.
 * Chinese covers 156633 to 156704 and default covers 162833 to 162900. Offsets, not declaration
 * order, decide where the text is read from.
 */
public val Res.string.user_management_share_counts: StringResource by 
    lazy { StringResource("string:user_management_share_counts", "user_management_share_counts", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 156633, 72),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 162833, 68),
    )) }

/**
 * Declared second but stored first. Chinese 156564 + 68 ends at 156631, just before 156633 where
 * share_counts begins. Default 162760 + 72 ends at 162831, just before 162833.
 */
public val Res.string.user_management_share_counts_unknown: StringResource by 
    lazy { StringResource("string:user_management_share_counts_unknown", "user_management_share_counts_unknown", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 156564, 68),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 162760, 72),
    )) }

/**
 * Both entries are 56 bytes: Chinese 156706 to 156761 and default 162902 to 162957.
 */
public val Res.string.user_management_share_supporting: StringResource by 
    lazy { StringResource("string:user_management_share_supporting", "user_management_share_supporting", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 156706, 56),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 162902, 56),
    )) }

/**
 * Chinese is 97 bytes (156763 to 156859) and default is 109 (162959 to 163067); the default entry
 * is 12 bytes longer.
 */
public val Res.string.user_management_smb_disabled_body: StringResource by 
    lazy { StringResource("string:user_management_smb_disabled_body", "user_management_smb_disabled_body", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 156763, 97),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 162959, 109),
    )) }

/**
 * Chinese 156861 to 156922 and default 163069 to 163130, 62 bytes each.
 */
public val Res.string.user_management_smb_disabled_title: StringResource by 
    lazy { StringResource("string:user_management_smb_disabled_title", "user_management_smb_disabled_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 156861, 62),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 163069, 62),
    )) }

/**
 * Here the Chinese entry is the longer one, 91 bytes against 79: 156924 to 157014 and 163132 to
 * 163210.
 */
public val Res.string.user_management_summary: StringResource by 
    lazy { StringResource("string:user_management_summary", "user_management_summary", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 156924, 91),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 163132, 79),
    )) }

/**
 * Chinese 157016 to 157052 and default 163212 to 163248; each is 37 bytes.
 */
public val Res.string.user_management_title: StringResource by 
    lazy { StringResource("string:user_management_title", "user_management_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 157016, 37),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 163212, 37),
    )) }

/**
 * Chinese 49 bytes (157054 to 157102) and default 45 bytes (163250 to 163294).
 */
public val Res.string.user_management_total: StringResource by 
    lazy { StringResource("string:user_management_total", "user_management_total", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 157054, 49),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 163250, 45),
    )) }

/**
 * Both entries are 73 bytes: 157104 to 157176 in the Chinese file and 163296 to 163368 in the
 * default file.
 */
public val Res.string.user_management_unprotected_count: StringResource by 
    lazy { StringResource("string:user_management_unprotected_count", "user_management_unprotected_count", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 157104, 73),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 163296, 73),
    )) }

/**
 * Chinese 157178 to 157252 (75) and default 163370 to 163448 (79).
 */
public val Res.string.user_management_unprotected_unknown: StringResource by 
    lazy { StringResource("string:user_management_unprotected_unknown", "user_management_unprotected_unknown", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 157178, 75),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 163370, 79),
    )) }

/**
 * A 100-byte Chinese entry (157254 to 157353) and a 124-byte default entry (163450 to 163573).
 */
public val Res.string.user_management_unsupported_body: StringResource by 
    lazy { StringResource("string:user_management_unsupported_body", "user_management_unsupported_body", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 157254, 100),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 163450, 124),
    )) }

/**
 * Chinese 157355 to 157427 (73) and default 163575 to 163655 (81).
 */
public val Res.string.user_management_unsupported_title: StringResource by 
    lazy { StringResource("string:user_management_unsupported_title", "user_management_unsupported_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 157355, 73),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 163575, 81),
    )) }

/**
 * Chinese 157429 to 157476 (48) and default 163657 to 163700 (44).
 */
public val Res.string.user_management_view_pro: StringResource by 
    lazy { StringResource("string:user_management_view_pro", "user_management_view_pro", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 157429, 48),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 163657, 44),
    )) }

/**
 * Both entries are 39 bytes: 157478 to 157516 and 163702 to 163740.
 */
public val Res.string.vm_action_cancel_button: StringResource by 
    lazy { StringResource("string:vm_action_cancel_button", "vm_action_cancel_button", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 157478, 39),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 163702, 39),
    )) }

/**
 * Chinese 40 bytes ending at 157557 and default 44 bytes ending at 163785.
 */
public val Res.string.vm_action_confirm_button: StringResource by 
    lazy { StringResource("string:vm_action_confirm_button", "vm_action_confirm_button", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 157518, 40),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 163742, 44),
    )) }

/**
 * One of the larger ranges in this set: Chinese 168 bytes (157559 to 157726) and default 196 bytes
 * (163787 to 163982).
 */
public val Res.string.vm_action_confirm_force_stop: StringResource by 
    lazy { StringResource("string:vm_action_confirm_force_stop", "vm_action_confirm_force_stop", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 157559, 168),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 163787, 196),
    )) }

/**
 * Both entries are 119 bytes: Chinese 157728 to 157846 and default 163984 to 164102.
 */
public val Res.string.vm_action_confirm_reset: StringResource by 
    lazy { StringResource("string:vm_action_confirm_reset", "vm_action_confirm_reset", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 157728, 119),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 163984, 119),
    )) }

/**
 * Chinese 157848 to 157906 (59) and default 164104 to 164158 (55).
 */
public val Res.string.vm_action_confirm_title: StringResource by 
    lazy { StringResource("string:vm_action_confirm_title", "vm_action_confirm_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 157848, 59),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 164104, 55),
    )) }

/**
 * Each entry is 44 bytes: 157908 to 157951 and 164160 to 164203.
 */
public val Res.string.vm_action_force_stop: StringResource by 
    lazy { StringResource("string:vm_action_force_stop", "vm_action_force_stop", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 157908, 44),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 164160, 44),
    )) }

/**
 * Each entry is 45 bytes: Chinese 157953 to 157997 and default 164205 to 164249.
 */
public val Res.string.vm_action_in_progress: StringResource by 
    lazy { StringResource("string:vm_action_in_progress", "vm_action_in_progress", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 157953, 45),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 164205, 45),
    )) }

/**
 * A short 31-byte entry in both files: 157999 to 158029 and 164251 to 164281.
 */
public val Res.string.vm_action_pause: StringResource by 
    lazy { StringResource("string:vm_action_pause", "vm_action_pause", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 157999, 31),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 164251, 31),
    )) }

/**
 * Chinese 158031 to 158062 and default 164283 to 164314, 32 bytes each.
 */
public val Res.string.vm_action_reboot: StringResource by 
    lazy { StringResource("string:vm_action_reboot", "vm_action_reboot", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 158031, 32),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 164283, 32),
    )) }

/**
 * 31 bytes in both files: 158064 to 158094 and 164316 to 164346.
 */
public val Res.string.vm_action_reset: StringResource by 
    lazy { StringResource("string:vm_action_reset", "vm_action_reset", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 158064, 31),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 164316, 31),
    )) }

/**
 * 32 bytes each: Chinese 158096 to 158127 and default 164348 to 164379.
 */
public val Res.string.vm_action_resume: StringResource by 
    lazy { StringResource("string:vm_action_resume", "vm_action_resume", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 158096, 32),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 164348, 32),
    )) }

/**
 * 31 bytes each: 158129 to 158159 and 164381 to 164411.
 */
public val Res.string.vm_action_start: StringResource by 
    lazy { StringResource("string:vm_action_start", "vm_action_start", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 158129, 31),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 164381, 31),
    )) }

/**
 * At 30 bytes per entry, this is the shortest pair so far: 158161 to 158190 and 164413 to 164442.
 */
public val Res.string.vm_action_stop: StringResource by 
    lazy { StringResource("string:vm_action_stop", "vm_action_stop", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 158161, 30),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 164413, 30),
    )) }

/**
 * Chinese 158192 to 158260 (69) and default 164444 to 164500 (57).
 */
public val Res.string.vm_action_success: StringResource by 
    lazy { StringResource("string:vm_action_success", "vm_action_success", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 158192, 69),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 164444, 57),
    )) }

/**
 * Chinese 48 bytes ending at 158309 and default 40 bytes ending at 164541.
 */
public val Res.string.vm_active_server: StringResource by 
    lazy { StringResource("string:vm_active_server", "vm_active_server", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 158262, 48),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 164502, 40),
    )) }

/**
 * Both entries are 109 bytes: 158311 to 158419 and 164543 to 164651.
 */
public val Res.string.vm_authorize_required: StringResource by 
    lazy { StringResource("string:vm_authorize_required", "vm_authorize_required", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 158311, 109),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 164543, 109),
    )) }

/**
 * Chinese 158421 to 158475 (55) and default 164653 to 164703 (51).
 */
public val Res.string.vm_console_action_title: StringResource by 
    lazy { StringResource("string:vm_console_action_title", "vm_console_action_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 158421, 55),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 164653, 51),
    )) }

/**
 * Chinese 126 bytes (158477 to 158602) and default 150 bytes (164705 to 164854).
 */
public val Res.string.vm_console_connection_unavailable_body: StringResource by 
    lazy { StringResource("string:vm_console_connection_unavailable_body", "vm_console_connection_unavailable_body", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 158477, 126),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 164705, 150),
    )) }

/**
 * Chinese 158604 to 158660 (57) and default 164856 to 164904 (49).
 */
public val Res.string.vm_console_fallback_title: StringResource by 
    lazy { StringResource("string:vm_console_fallback_title", "vm_console_fallback_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 158604, 57),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 164856, 49),
    )) }

/**
 * Both entries are 73 bytes: 158662 to 158734 and 164906 to 164978.
 */
public val Res.string.vm_console_get_web_credentials_action: StringResource by 
    lazy { StringResource("string:vm_console_get_web_credentials_action", "vm_console_get_web_credentials_action", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 158662, 73),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 164906, 73),
    )) }

/**
 * Chinese 70 bytes ending at 158805 and default 62 bytes ending at 165041.
 */
public val Res.string.vm_console_loading: StringResource by 
    lazy { StringResource("string:vm_console_loading", "vm_console_loading", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 158736, 70),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 164980, 62),
    )) }

/**
 * Chinese 158807 to 158855 (49) and default 165043 to 165087 (45).
 */
public val Res.string.vm_console_menu_reconnect: StringResource by 
    lazy { StringResource("string:vm_console_menu_reconnect", "vm_console_menu_reconnect", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 158807, 49),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 165043, 45),
    )) }

/**
 * Both entries are 64 bytes: Chinese 158857 to 158920 and default 165089 to 165152.
 */
public val Res.string.vm_console_open_failed_title: StringResource by 
    lazy { StringResource("string:vm_console_open_failed_title", "vm_console_open_failed_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 158857, 64),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 165089, 64),
    )) }

/**
 * Chinese 146 bytes (158922 to 159067) and default 170 bytes (165154 to 165323).
 */
public val Res.string.vm_console_request_failed_body: StringResource by 
    lazy { StringResource("string:vm_console_request_failed_body", "vm_console_request_failed_body", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 158922, 146),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 165154, 170),
    )) }

/**
 * 114 bytes in both files: 159069 to 159182 and 165325 to 165438.
 */
public val Res.string.vm_console_unavailable: StringResource by 
    lazy { StringResource("string:vm_console_unavailable", "vm_console_unavailable", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 159069, 114),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 165325, 114),
    )) }

/**
 * Chinese 159184 to 159301 (118) and default 165440 to 165585 (146).
 */
public val Res.string.vm_console_unsupported_vm_body: StringResource by 
    lazy { StringResource("string:vm_console_unsupported_vm_body", "vm_console_unsupported_vm_body", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 159184, 118),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 165440, 146),
    )) }

/**
 * Both entries are 188 bytes: Chinese 159303 to 159490 and default 165587 to 165774.
 */
public val Res.string.vm_console_web_credentials_required_body: StringResource by 
    lazy { StringResource("string:vm_console_web_credentials_required_body", "vm_console_web_credentials_required_body", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 159303, 188),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 165587, 188),
    )) }

/**
 * Chinese 159492 to 159568 (77) and default 165776 to 165856 (81).
 */
public val Res.string.vm_console_web_credentials_required_title: StringResource by 
    lazy { StringResource("string:vm_console_web_credentials_required_title", "vm_console_web_credentials_required_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 159492, 77),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 165776, 81),
    )) }

/**
 * Chinese 39 bytes ending at 159608 and default 43 bytes ending at 165900.
 */
public val Res.string.vm_detail_actions_title: StringResource by 
    lazy { StringResource("string:vm_detail_actions_title", "vm_detail_actions_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 159570, 39),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 165858, 43),
    )) }

/**
 * Chinese 159610 to 159661 (52) and default 165902 to 165949 (48).
 */
public val Res.string.vm_detail_fallback_title: StringResource by 
    lazy { StringResource("string:vm_detail_fallback_title", "vm_detail_fallback_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 159610, 52),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 165902, 48),
    )) }

/**
 * The default entry is only 28 bytes (165951 to 165978), against 36 for Chinese (159663 to
 * 159698).
 */
public val Res.string.vm_detail_id: StringResource by 
    lazy { StringResource("string:vm_detail_id", "vm_detail_id", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 159663, 36),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 165951, 28),
    )) }

/**
 * The largest default range so far: 210 bytes from 165980 to 166189. The Chinese entry is 166
 * bytes, from 159700 to 159865.
 */
public val Res.string.vm_detail_missing_body: StringResource by 
    lazy { StringResource("string:vm_detail_missing_body", "vm_detail_missing_body", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 159700, 166),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 165980, 210),
    )) }

/**
 * Chinese 159867 to 159925 (59) and default 166191 to 166237 (47).
 */
public val Res.string.vm_detail_missing_title: StringResource by 
    lazy { StringResource("string:vm_detail_missing_title", "vm_detail_missing_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 159867, 59),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 166191, 47),
    )) }

/**
 * Chinese 69 bytes ending at 159995 and default 73 bytes ending at 166311.
 */
public val Res.string.vm_detail_other_vms_title: StringResource by 
    lazy { StringResource("string:vm_detail_other_vms_title", "vm_detail_other_vms_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 159927, 69),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 166239, 73),
    )) }

/**
 * Chinese 159997 to 160032 (36) and default 166313 to 166344 (32).
 */
public val Res.string.vm_detail_server: StringResource by 
    lazy { StringResource("string:vm_detail_server", "vm_detail_server", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 159997, 36),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 166313, 32),
    )) }

/**
 * Chinese 160034 to 160126 (93) and default 166346 to 166446 (101).
 */
public val Res.string.vm_empty_body: StringResource by 
    lazy { StringResource("string:vm_empty_body", "vm_empty_body", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 160034, 93),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 166346, 101),
    )) }

/**
 * Both entries are 88 bytes: 160128 to 160215 and 166448 to 166535.
 */
public val Res.string.vm_empty_filter_body: StringResource by 
    lazy { StringResource("string:vm_empty_filter_body", "vm_empty_filter_body", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 160128, 88),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 166448, 88),
    )) }

/**
 * Chinese 81 bytes (160217 to 160297) and default 89 bytes (166537 to 166625).
 */
public val Res.string.vm_empty_list: StringResource by 
    lazy { StringResource("string:vm_empty_list", "vm_empty_list", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 160217, 81),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 166537, 89),
    )) }

/**
 * 40 bytes in both files: Chinese 160299 to 160338 and default 166627 to 166666.
 */
public val Res.string.vm_item_id_short: StringResource by 
    lazy { StringResource("string:vm_item_id_short", "vm_item_id_short", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 160299, 40),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 166627, 40),
    )) }

/**
 * 44 bytes each: 160340 to 160383 and 166668 to 166711.
 */
public val Res.string.vm_item_more_actions: StringResource by 
    lazy { StringResource("string:vm_item_more_actions", "vm_item_more_actions", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 160340, 44),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 166668, 44),
    )) }

/**
 * Chinese 160385 to 160422 (38) and default 166713 to 166754 (42).
 */
public val Res.string.vm_item_unknown_id: StringResource by 
    lazy { StringResource("string:vm_item_unknown_id", "vm_item_unknown_id", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 160385, 38),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 166713, 42),
    )) }

/**
 * Chinese 160424 to 160475 (52) and default 166756 to 166799 (44).
 */
public val Res.string.vm_item_unknown_name: StringResource by 
    lazy { StringResource("string:vm_item_unknown_name", "vm_item_unknown_name", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 160424, 52),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 166756, 44),
    )) }

/**
 * 44 bytes in both files: 160477 to 160520 and 166801 to 166844.
 */
public val Res.string.vm_list_open_details: StringResource by 
    lazy { StringResource("string:vm_list_open_details", "vm_list_open_details", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 160477, 44),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 166801, 44),
    )) }

/**
 * Chinese 49 bytes ending at 160570 and default 53 bytes ending at 166898.
 */
public val Res.string.vm_list_title: StringResource by 
    lazy { StringResource("string:vm_list_title", "vm_list_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 160522, 49),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 166846, 53),
    )) }

/**
 * Chinese 160572 to 160621 (50) and default 166900 to 166937 (38).
 */
public val Res.string.vm_loading: StringResource by 
    lazy { StringResource("string:vm_loading", "vm_loading", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 160572, 50),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 166900, 38),
    )) }

/**
 * 32 bytes each: Chinese 160623 to 160654 and default 166939 to 166970.
 */
public val Res.string.vm_metric_paused: StringResource by 
    lazy { StringResource("string:vm_metric_paused", "vm_metric_paused", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 160623, 32),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 166939, 32),
    )) }

/**
 * 33 bytes each: 160656 to 160688 and 166972 to 167004.
 */
public val Res.string.vm_metric_running: StringResource by 
    lazy { StringResource("string:vm_metric_running", "vm_metric_running", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 160656, 33),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 166972, 33),
    )) }

/**
 * Chinese 160690 to 160722 (33) and default 167006 to 167042 (37).
 */
public val Res.string.vm_metric_stopped: StringResource by 
    lazy { StringResource("string:vm_metric_stopped", "vm_metric_stopped", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 160690, 33),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 167006, 37),
    )) }

/**
 * 31 bytes each: Chinese 160724 to 160754 and default 167044 to 167074.
 */
public val Res.string.vm_metric_total: StringResource by 
    lazy { StringResource("string:vm_metric_total", "vm_metric_total", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 160724, 31),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 167044, 31),
    )) }

/**
 * Chinese 160756 to 160835 (80) and default 167076 to 167143 (68).
 */
public val Res.string.vm_no_server: StringResource by 
    lazy { StringResource("string:vm_no_server", "vm_no_server", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 160756, 80),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 167076, 68),
    )) }

/**
 * Chinese 53 bytes ending at 160889 and default 45 bytes ending at 167189.
 */
public val Res.string.vm_refreshing: StringResource by 
    lazy { StringResource("string:vm_refreshing", "vm_refreshing", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 160837, 53),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 167145, 45),
    )) }

/**
 * 36 bytes in both files: 160891 to 160926 and 167191 to 167226.
 */
public val Res.string.vm_state_crashed: StringResource by 
    lazy { StringResource("string:vm_state_crashed", "vm_state_crashed", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 160891, 36),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 167191, 36),
    )) }

/**
 * 29 bytes each, one of the smallest pairs here: 160928 to 160956 and 167228 to 167256.
 */
public val Res.string.vm_state_idle: StringResource by 
    lazy { StringResource("string:vm_state_idle", "vm_state_idle", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 160928, 29),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 167228, 29),
    )) }

/**
 * 36 bytes each: Chinese 160958 to 160993 and default 167258 to 167293.
 */
public val Res.string.vm_state_nostate: StringResource by 
    lazy { StringResource("string:vm_state_nostate", "vm_state_nostate", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 160958, 36),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 167258, 36),
    )) }

/**
 * Chinese 160995 to 161029 (35) and default 167295 to 167325 (31).
 */
public val Res.string.vm_state_paused: StringResource by 
    lazy { StringResource("string:vm_state_paused", "vm_state_paused", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 160995, 35),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 167295, 31),
    )) }

/**
 * 40 bytes each: 161031 to 161070 and 167327 to 167366.
 */
public val Res.string.vm_state_pmsuspended: StringResource by 
    lazy { StringResource("string:vm_state_pmsuspended", "vm_state_pmsuspended", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 161031, 40),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 167327, 40),
    )) }

/**
 * 36 bytes each: Chinese 161072 to 161107 and default 167368 to 167403.
 */
public val Res.string.vm_state_running: StringResource by 
    lazy { StringResource("string:vm_state_running", "vm_state_running", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 161072, 36),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 167368, 36),
    )) }

/**
 * Chinese 161109 to 161145 (37) and default 167405 to 167449 (45).
 */
public val Res.string.vm_state_shutdown: StringResource by 
    lazy { StringResource("string:vm_state_shutdown", "vm_state_shutdown", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 161109, 37),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 167405, 45),
    )) }

/**
 * 36 bytes each: 161147 to 161182 and 167451 to 167486.
 */
public val Res.string.vm_state_shutoff: StringResource by 
    lazy { StringResource("string:vm_state_shutoff", "vm_state_shutoff", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 161147, 36),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 167451, 36),
    )) }

/**
 * Chinese 161184 to 161215 (32) and default 167488 to 167523 (36).
 */
public val Res.string.vm_state_unknown: StringResource by 
    lazy { StringResource("string:vm_state_unknown", "vm_state_unknown", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 161184, 32),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 167488, 36),
    )) }

/**
 * The smallest default entry among the public properties: 20 bytes, 167525 to 167544. The Chinese
 * entry is 28 bytes, 161217 to 161244.
 */
public val Res.string.vm_title: StringResource by 
    lazy { StringResource("string:vm_title", "vm_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 161217, 28),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 167525, 20),
    )) }

/**
 * 53 bytes in both files: Chinese 161246 to 161298 and default 167546 to 167598.
 */
public val Res.string.web_gui_credential_api_key_action: StringResource by 
    lazy { StringResource("string:web_gui_credential_api_key_action", "web_gui_credential_api_key_action", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 161246, 53),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 167546, 53),
    )) }

/**
 * Chinese 161300 to 161406 (107) and default 167600 to 167722 (123).
 */
public val Res.string.web_gui_credential_api_key_body: StringResource by 
    lazy { StringResource("string:web_gui_credential_api_key_body", "web_gui_credential_api_key_body", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 161300, 107),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 167600, 123),
    )) }

/**
 * Chinese 64 bytes ending at 161471 and default 84 bytes ending at 167807.
 */
public val Res.string.web_gui_credential_api_key_title: StringResource by 
    lazy { StringResource("string:web_gui_credential_api_key_title", "web_gui_credential_api_key_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 161408, 64),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 167724, 84),
    )) }

/**
 * 48 bytes each: 161473 to 161520 and 167809 to 167856.
 */
public val Res.string.web_gui_credential_delete_action: StringResource by 
    lazy { StringResource("string:web_gui_credential_delete_action", "web_gui_credential_delete_action", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 161473, 48),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 167809, 48),
    )) }

/**
 * 57 bytes each: Chinese 161522 to 161578 and default 167858 to 167914.
 */
public val Res.string.web_gui_credential_expired_action: StringResource by 
    lazy { StringResource("string:web_gui_credential_expired_action", "web_gui_credential_expired_action", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 161522, 57),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 167858, 57),
    )) }

/**
 * 127 bytes in both files: 161580 to 161706 and 167916 to 168042.
 */
public val Res.string.web_gui_credential_expired_body: StringResource by 
    lazy { StringResource("string:web_gui_credential_expired_body", "web_gui_credential_expired_body", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 161580, 127),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 167916, 127),
    )) }

/**
 * Chinese 161708 to 161775 (68) and default 168044 to 168119 (76).
 */
public val Res.string.web_gui_credential_expired_title: StringResource by 
    lazy { StringResource("string:web_gui_credential_expired_title", "web_gui_credential_expired_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 161708, 68),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 168044, 76),
    )) }

/**
 * Chinese 161777 to 161841 (65) and default 168121 to 168189 (69).
 */
public val Res.string.web_gui_credential_missing_action: StringResource by 
    lazy { StringResource("string:web_gui_credential_missing_action", "web_gui_credential_missing_action", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 161777, 65),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 168121, 69),
    )) }

/**
 * The largest Chinese range in this set: 227 bytes, 161843 to 162069. The default entry is 195
 * bytes, 168191 to 168385.
 */
public val Res.string.web_gui_credential_missing_body: StringResource by 
    lazy { StringResource("string:web_gui_credential_missing_body", "web_gui_credential_missing_body", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 161843, 227),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 168191, 195),
    )) }

/**
 * 72 bytes each: Chinese 162071 to 162142 and default 168387 to 168458.
 */
public val Res.string.web_gui_credential_missing_title: StringResource by 
    lazy { StringResource("string:web_gui_credential_missing_title", "web_gui_credential_missing_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 162071, 72),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 168387, 72),
    )) }

/**
 * Chinese 162144 to 162256 (113) and default 168460 to 168596 (137).
 */
public val Res.string.web_gui_credential_ready_body: StringResource by 
    lazy { StringResource("string:web_gui_credential_ready_body", "web_gui_credential_ready_body", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 162144, 113),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 168460, 137),
    )) }

/**
 * 74 bytes in both files: 162258 to 162331 and 168598 to 168671.
 */
public val Res.string.web_gui_credential_ready_title: StringResource by 
    lazy { StringResource("string:web_gui_credential_ready_title", "web_gui_credential_ready_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 162258, 74),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 168598, 74),
    )) }

/**
 * Chinese 57 bytes ending at 162389 and default 53 bytes ending at 168725.
 */
public val Res.string.web_gui_credential_refresh_action: StringResource by 
    lazy { StringResource("string:web_gui_credential_refresh_action", "web_gui_credential_refresh_action", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 162333, 57),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 168673, 53),
    )) }

/**
 * Chinese 162391 to 162466 (76) and default 168727 to 168806 (80).
 */
public val Res.string.web_gui_credential_section_title: StringResource by 
    lazy { StringResource("string:web_gui_credential_section_title", "web_gui_credential_section_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 162391, 76),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 168727, 80),
    )) }

/**
 * Chinese 162468 to 162590 (123) and default 168808 to 168926 (119).
 */
public val Res.string.web_gui_prompt_body: StringResource by 
    lazy { StringResource("string:web_gui_prompt_body", "web_gui_prompt_body", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 162468, 123),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 168808, 119),
    )) }

/**
 * Chinese 162592 to 162645 (54) and default 168928 to 168973 (46).
 */
public val Res.string.web_gui_prompt_confirm: StringResource by 
    lazy { StringResource("string:web_gui_prompt_confirm", "web_gui_prompt_confirm", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 162592, 54),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 168928, 46),
    )) }

/**
 * Chinese 51 bytes ending at 162697 and default 67 bytes ending at 169041.
 */
public val Res.string.web_gui_prompt_never_remind: StringResource by 
    lazy { StringResource("string:web_gui_prompt_never_remind", "web_gui_prompt_never_remind", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 162647, 51),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 168975, 67),
    )) }

/**
 * Chinese 162699 to 162752 (54) and default 169043 to 169092 (50).
 */
public val Res.string.web_gui_prompt_temporary_close: StringResource by 
    lazy { StringResource("string:web_gui_prompt_temporary_close", "web_gui_prompt_temporary_close", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 162699, 54),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 169043, 50),
    )) }

/**
 * The last public property. Its ranges end at 162805 for Chinese (162754 + 52 − 1) and at 169157
 * for default (169094 + 64 − 1). These are the highest bytes any public property here reads.
 */
public val Res.string.web_gui_prompt_title: StringResource by 
    lazy { StringResource("string:web_gui_prompt_title", "web_gui_prompt_title", setOf(
        ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN"),), "${MD}values-zh-rCN/strings.commonMain.cvr", 162754, 52),
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 169094, 64),
    )) }

@InternalResourceApi
internal fun _collectCommonMainString24Resources(map: MutableMap<String, StringResource>) {
  // The alphabetical run starts here. The string key on the left must match the property's own key
  // text; a mismatch would store a handle under a name that differs from its resource key.
  map.put("user_management_root_supporting", Res.string.user_management_root_supporting)
  map.put("user_management_section_management", Res.string.user_management_section_management)
  map.put("user_management_section_shares", Res.string.user_management_section_shares)
  map.put("user_management_security_private", Res.string.user_management_security_private)
  map.put("user_management_security_public", Res.string.user_management_security_public)
  map.put("user_management_security_secure", Res.string.user_management_security_secure)
  map.put("user_management_security_unknown", Res.string.user_management_security_unknown)
  map.put("user_management_share_counts", Res.string.user_management_share_counts)
  map.put("user_management_share_counts_unknown", Res.string.user_management_share_counts_unknown)
  map.put("user_management_share_supporting", Res.string.user_management_share_supporting)
  map.put("user_management_smb_disabled_body", Res.string.user_management_smb_disabled_body)
  map.put("user_management_smb_disabled_title", Res.string.user_management_smb_disabled_title)
  map.put("user_management_summary", Res.string.user_management_summary)
  map.put("user_management_title", Res.string.user_management_title)
  map.put("user_management_total", Res.string.user_management_total)
  map.put("user_management_unprotected_count", Res.string.user_management_unprotected_count)
  map.put("user_management_unprotected_unknown", Res.string.user_management_unprotected_unknown)
  map.put("user_management_unsupported_body", Res.string.user_management_unsupported_body)
  map.put("user_management_unsupported_title", Res.string.user_management_unsupported_title)
  map.put("user_management_view_pro", Res.string.user_management_view_pro)
  map.put("vm_action_cancel_button", Res.string.vm_action_cancel_button)
  map.put("vm_action_confirm_button", Res.string.vm_action_confirm_button)
  map.put("vm_action_confirm_force_stop", Res.string.vm_action_confirm_force_stop)
  map.put("vm_action_confirm_reset", Res.string.vm_action_confirm_reset)
  map.put("vm_action_confirm_title", Res.string.vm_action_confirm_title)
  map.put("vm_action_force_stop", Res.string.vm_action_force_stop)
  map.put("vm_action_in_progress", Res.string.vm_action_in_progress)
  map.put("vm_action_pause", Res.string.vm_action_pause)
  map.put("vm_action_reboot", Res.string.vm_action_reboot)
  map.put("vm_action_reset", Res.string.vm_action_reset)
  map.put("vm_action_resume", Res.string.vm_action_resume)
  map.put("vm_action_start", Res.string.vm_action_start)
  map.put("vm_action_stop", Res.string.vm_action_stop)
  map.put("vm_action_success", Res.string.vm_action_success)
  map.put("vm_active_server", Res.string.vm_active_server)
  map.put("vm_authorize_required", Res.string.vm_authorize_required)
  map.put("vm_console_action_title", Res.string.vm_console_action_title)
  map.put("vm_console_connection_unavailable_body", Res.string.vm_console_connection_unavailable_body)
  map.put("vm_console_fallback_title", Res.string.vm_console_fallback_title)
  map.put("vm_console_get_web_credentials_action", Res.string.vm_console_get_web_credentials_action)
  map.put("vm_console_loading", Res.string.vm_console_loading)
  map.put("vm_console_menu_reconnect", Res.string.vm_console_menu_reconnect)
  map.put("vm_console_open_failed_title", Res.string.vm_console_open_failed_title)
  map.put("vm_console_request_failed_body", Res.string.vm_console_request_failed_body)
  // An example of one lookup: after this call, map["vm_console_unavailable"] holds the handle that
  // reads bytes 159069 to 159182 of the Chinese file or 165325 to 165438 of the default file.
  map.put("vm_console_unavailable", Res.string.vm_console_unavailable)
  map.put("vm_console_unsupported_vm_body", Res.string.vm_console_unsupported_vm_body)
  map.put("vm_console_web_credentials_required_body", Res.string.vm_console_web_credentials_required_body)
  map.put("vm_console_web_credentials_required_title", Res.string.vm_console_web_credentials_required_title)
  map.put("vm_detail_actions_title", Res.string.vm_detail_actions_title)
  map.put("vm_detail_fallback_title", Res.string.vm_detail_fallback_title)
  map.put("vm_detail_id", Res.string.vm_detail_id)
  map.put("vm_detail_missing_body", Res.string.vm_detail_missing_body)
  map.put("vm_detail_missing_title", Res.string.vm_detail_missing_title)
  map.put("vm_detail_other_vms_title", Res.string.vm_detail_other_vms_title)
  map.put("vm_detail_server", Res.string.vm_detail_server)
  map.put("vm_empty_body", Res.string.vm_empty_body)
  map.put("vm_empty_filter_body", Res.string.vm_empty_filter_body)
  map.put("vm_empty_list", Res.string.vm_empty_list)
  map.put("vm_item_id_short", Res.string.vm_item_id_short)
  map.put("vm_item_more_actions", Res.string.vm_item_more_actions)
  map.put("vm_item_unknown_id", Res.string.vm_item_unknown_id)
  map.put("vm_item_unknown_name", Res.string.vm_item_unknown_name)
  map.put("vm_list_open_details", Res.string.vm_list_open_details)
  map.put("vm_list_title", Res.string.vm_list_title)
  map.put("vm_loading", Res.string.vm_loading)
  map.put("vm_metric_paused", Res.string.vm_metric_paused)
  map.put("vm_metric_running", Res.string.vm_metric_running)
  map.put("vm_metric_stopped", Res.string.vm_metric_stopped)
  map.put("vm_metric_total", Res.string.vm_metric_total)
  map.put("vm_no_server", Res.string.vm_no_server)
  map.put("vm_refreshing", Res.string.vm_refreshing)
  map.put("vm_state_crashed", Res.string.vm_state_crashed)
  map.put("vm_state_idle", Res.string.vm_state_idle)
  map.put("vm_state_nostate", Res.string.vm_state_nostate)
  map.put("vm_state_paused", Res.string.vm_state_paused)
  map.put("vm_state_pmsuspended", Res.string.vm_state_pmsuspended)
  map.put("vm_state_running", Res.string.vm_state_running)
  map.put("vm_state_shutdown", Res.string.vm_state_shutdown)
  map.put("vm_state_shutoff", Res.string.vm_state_shutoff)
  map.put("vm_state_unknown", Res.string.vm_state_unknown)
  map.put("vm_title", Res.string.vm_title)
  map.put("web_gui_credential_api_key_action", Res.string.web_gui_credential_api_key_action)
  map.put("web_gui_credential_api_key_body", Res.string.web_gui_credential_api_key_body)
  map.put("web_gui_credential_api_key_title", Res.string.web_gui_credential_api_key_title)
  map.put("web_gui_credential_delete_action", Res.string.web_gui_credential_delete_action)
  map.put("web_gui_credential_expired_action", Res.string.web_gui_credential_expired_action)
  map.put("web_gui_credential_expired_body", Res.string.web_gui_credential_expired_body)
  map.put("web_gui_credential_expired_title", Res.string.web_gui_credential_expired_title)
  map.put("web_gui_credential_missing_action", Res.string.web_gui_credential_missing_action)
  map.put("web_gui_credential_missing_body", Res.string.web_gui_credential_missing_body)
  map.put("web_gui_credential_missing_title", Res.string.web_gui_credential_missing_title)
  map.put("web_gui_credential_ready_body", Res.string.web_gui_credential_ready_body)
  map.put("web_gui_credential_ready_title", Res.string.web_gui_credential_ready_title)
  map.put("web_gui_credential_refresh_action", Res.string.web_gui_credential_refresh_action)
  map.put("web_gui_credential_section_title", Res.string.web_gui_credential_section_title)
  map.put("web_gui_prompt_body", Res.string.web_gui_prompt_body)
  map.put("web_gui_prompt_confirm", Res.string.web_gui_prompt_confirm)
  map.put("web_gui_prompt_never_remind", Res.string.web_gui_prompt_never_remind)
  map.put("web_gui_prompt_temporary_close", Res.string.web_gui_prompt_temporary_close)
  map.put("web_gui_prompt_title", Res.string.web_gui_prompt_title)
  // These last two entries break the alphabetical order and point at properties declared further
  // down. That still works because each property is a lazy delegate, so its initializer runs at
  // this read no matter where it is declared.
  map.put("vm_console_close_action", Res.string.vm_console_close_action)
  map.put("web_gui_prompt_authorize", Res.string.web_gui_prompt_authorize)
}

/**
 * Internal, unlike the public properties above, so it is visible only inside its own module.
 * Chinese covers bytes 169775 to 169833 and default covers 176239 to 176297. Both start past the
 * highest ranges read by the public properties (162805 and 169157).
 */
internal val Res.string.vm_console_close_action: org.jetbrains.compose.resources.StringResource by lazy {
      // The paths are written out in full and equal MD plus the folder and file name. If the
      // packed files move, these literals must be edited along with MD.
      org.jetbrains.compose.resources.StringResource("string:vm_console_close_action", "vm_console_close_action", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 169775, 59),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 176239, 59),
      ))
}

/**
 * Internal as well. Chinese covers 169835 to 169882 (48 bytes) and default covers 176299 to 176350
 * (52 bytes). Each starts one byte after the matching range of vm_console_close_action ends
 * (169833 and 176297).
 */
internal val Res.string.web_gui_prompt_authorize: org.jetbrains.compose.resources.StringResource by lazy {
      // Uses the same two literal file paths as the property above. It does not use MD, so a
      // change to the prefix has to be made here too.
      org.jetbrains.compose.resources.StringResource("string:web_gui_prompt_authorize", "web_gui_prompt_authorize", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 169835, 48),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 176299, 52),
      ))
}
