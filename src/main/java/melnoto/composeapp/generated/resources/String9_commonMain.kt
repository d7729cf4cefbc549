/*
 * Declares a batch of localized string handles for Compose Multiplatform resources. Each top-level
 * extension property on Res.string lazily builds one StringResource with two entries. One entry is
 * qualified for Chinese (zh) and region CN; the other has an empty qualifier set and points to the
 * fallback table. Each entry names a binary string table plus a byte offset and length within it,
 * so reading a string means choosing the best-matching entry and reading that slice. The collector
 * function at the end puts every handle into a caller-supplied map under its key, which forces
 * every lazy initializer to run.
 */
package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Directory prefix shared by every table path below; under it, values/ holds the fallback table
 * and values-zh-rCN/ holds the zh-CN table.
 */
private const val MD: String = "composeResources/melnoto.composeapp.generated.resources/"

/**
 * The lazy delegate runs its initializer once, on first read, and then returns the same
 * StringResource. An extension property has no backing field, so the delegate is a single
 * top-level instance and every receiver sees the same handle. The zh-CN slice spans bytes 60127 to
 * 60188 (60127 + 62 - 1); the fallback slice spans 63167 to 63228.
 */
public val Res.string.docker_detail_field_autostart_wait: StringResource by lazy {
      // Arguments are the id (the key with a string: prefix), then the key, then the set of
      // entries. The collector at the end uses the same key as its map key, so renaming a string
      // means changing the property name, both arguments and the matching put.
      StringResource("string:docker_detail_field_autostart_wait", "docker_detail_field_autostart_wait", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 60127, 62),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 63167, 62)
      ))
    }

/**
 * The zh-CN slice starts at 60190, one byte past the previous slice's last byte at 60188. The two
 * tables hold different lengths (51 versus 47 bytes), so offsets in one table cannot be computed
 * from offsets in the other.
 */
public val Res.string.docker_detail_field_command: StringResource by lazy {
      StringResource("string:docker_detail_field_command", "docker_detail_field_command", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 60190, 51),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 63230, 47)
      ))
    }

/**
 * Offsets step by size plus one: 60190 + 51 + 1 = 60242 in the zh-CN table and 63230 + 47 + 1 =
 * 63278 in the fallback table.
 */
public val Res.string.docker_detail_field_created: StringResource by lazy {
      StringResource("string:docker_detail_field_created", "docker_detail_field_created", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 60242, 51),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 63278, 47)
      ))
    }

/**
 * Here the fallback slice (46 bytes) is longer than the zh-CN slice (42 bytes), the reverse of the
 * two keys above, so neither table is uniformly shorter.
 */
public val Res.string.docker_detail_field_id: StringResource by lazy {
      StringResource("string:docker_detail_field_id", "docker_detail_field_id", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 60294, 42),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 63326, 46)
      ))
    }

/**
 * Both slices are 41 bytes. As a check, 60294 + 42 + 1 = 60337 and 63326 + 46 + 1 = 63373, so each
 * entry is packed right after its predecessor with one byte between.
 */
public val Res.string.docker_detail_field_image: StringResource by lazy {
      StringResource("string:docker_detail_field_image", "docker_detail_field_image", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 60337, 41),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 63373, 41)
      ))
    }

/**
 * The entry with the empty qualifier set is the one with no locale requirement. Here that is the
 * 48-byte slice at 63415, while the zh-CN slice at 60379 is 52 bytes.
 */
public val Res.string.docker_detail_field_log_size: StringResource by lazy {
      StringResource("string:docker_detail_field_log_size", "docker_detail_field_log_size", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 60379, 52),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 63415, 48)
      ))
    }

/**
 * The zh-CN slice starts at 60379 + 52 + 1 = 60432 and the fallback slice at 63415 + 48 + 1 =
 * 63464. Both are 56 bytes, ending at 60487 and 63519.
 */
public val Res.string.docker_detail_field_network_mode: StringResource by lazy {
      StringResource("string:docker_detail_field_network_mode", "docker_detail_field_network_mode", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 60432, 56),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 63464, 56)
      ))
    }

/**
 * The zh-CN slice runs from 60489 to 60543 and the fallback slice from 63521 to 63575; both are 55
 * bytes long.
 */
public val Res.string.docker_detail_field_rw_size: StringResource by lazy {
      StringResource("string:docker_detail_field_rw_size", "docker_detail_field_rw_size", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 60489, 55),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 63521, 55)
      ))
    }

/**
 * The fallback slice is 54 bytes against 50 for zh-CN, so the zh-CN table advances four bytes less
 * here (60545 to 60596) than the fallback table (63577 to 63632).
 */
public val Res.string.docker_detail_field_status: StringResource by lazy {
      StringResource("string:docker_detail_field_status", "docker_detail_field_status", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 60545, 50),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 63577, 54)
      ))
    }

/**
 * The zh-CN slice (58 bytes at 60596) is longer than the fallback slice (54 bytes at 63632); the
 * next keys start at 60655 and 63687.
 */
public val Res.string.docker_detail_lan_access_label: StringResource by lazy {
      StringResource("string:docker_detail_lan_access_label", "docker_detail_lan_access_label", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 60596, 58),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 63632, 54)
      ))
    }

/**
 * At 166 and 214 bytes, these are much longer than the field labels above. The next zh-CN offset
 * is therefore 60655 + 166 + 1 = 60822, and the next fallback offset is 63687 + 214 + 1 = 63902.
 */
public val Res.string.docker_detail_missing_body: StringResource by lazy {
      StringResource("string:docker_detail_missing_body", "docker_detail_missing_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 60655, 166),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 63687, 214)
      ))
    }

/**
 * The zh-CN slice is 59 bytes at 60822 and the fallback slice is 63 bytes at 63902; they end at
 * 60880 and 63964.
 */
public val Res.string.docker_detail_missing_title: StringResource by lazy {
      StringResource("string:docker_detail_missing_title", "docker_detail_missing_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 60822, 59),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 63902, 63)
      ))
    }

/**
 * The fallback slice is 49 bytes at 63966 and the zh-CN slice is 45 bytes at 60882; the sibling
 * key below keeps the same zh-CN length, 45.
 */
public val Res.string.docker_detail_mount_access_ro: StringResource by lazy {
      StringResource("string:docker_detail_mount_access_ro", "docker_detail_mount_access_ro", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 60882, 45),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 63966, 49)
      ))
    }

/**
 * The zh-CN size matches the key above (45), but the fallback size grows from 49 to 53. Equal
 * sizes in one table say nothing about the other table.
 */
public val Res.string.docker_detail_mount_access_rw: StringResource by lazy {
      StringResource("string:docker_detail_mount_access_rw", "docker_detail_mount_access_rw", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 60928, 45),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 64016, 53)
      ))
    }

/**
 * The zh-CN slice starts at 60928 + 45 + 1 = 60974 and the fallback slice at 64016 + 53 + 1 =
 * 64070, with lengths 58 and 54.
 */
public val Res.string.docker_detail_mounts_title: StringResource by lazy {
      StringResource("string:docker_detail_mounts_title", "docker_detail_mounts_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 60974, 58),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 64070, 54)
      ))
    }

/**
 * The slices are 43 bytes at 61033 (zh-CN) and 47 bytes at 64125 (fallback); each ends one byte
 * before the next key's offset.
 */
public val Res.string.docker_detail_network_title: StringResource by lazy {
      StringResource("string:docker_detail_network_title", "docker_detail_network_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 61033, 43),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 64125, 47)
      ))
    }

/**
 * The zh-CN slice is 77 bytes from 61077 to 61153, and the fallback slice is 73 bytes from 64173
 * to 64245.
 */
public val Res.string.docker_detail_no_lan_urls: StringResource by lazy {
      StringResource("string:docker_detail_no_lan_urls", "docker_detail_no_lan_urls", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 61077, 77),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 64173, 73)
      ))
    }

/**
 * The zh-CN slice is 63 bytes at 61155 and the fallback slice is 59 at 64247. The zh-CN text is
 * again the longer one, as in the key above.
 */
public val Res.string.docker_detail_no_mounts: StringResource by lazy {
      StringResource("string:docker_detail_no_mounts", "docker_detail_no_mounts", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 61155, 63),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 64247, 59)
      ))
    }

/**
 * Both tables give this key 82 bytes, so the gap between the two tables' offsets stays at 64307 -
 * 61219 = 3088 for the next key too.
 */
public val Res.string.docker_detail_no_ports: StringResource by lazy {
      StringResource("string:docker_detail_no_ports", "docker_detail_no_ports", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 61219, 82),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 64307, 82)
      ))
    }

/**
 * The gap between the tables narrows to 64390 - 61302 = 3088 here and then to 3084 for the next
 * key, because this slice is 51 bytes in zh-CN but 47 in the fallback.
 */
public val Res.string.docker_detail_port_internal: StringResource by lazy {
      StringResource("string:docker_detail_port_internal", "docker_detail_port_internal", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 61302, 51),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 64390, 47)
      ))
    }

/**
 * Both slices are 56 bytes, at 61354 and 64438; the next key therefore starts at 61411 and 64495.
 */
public val Res.string.docker_detail_port_line_private_only: StringResource by lazy {
      StringResource("string:docker_detail_port_line_private_only", "docker_detail_port_line_private_only", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 61354, 56),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 64438, 56)
      ))
    }

/**
 * Both slices are 67 bytes, so the next key sits at 61411 + 68 = 61479 and 64495 + 68 = 64563.
 */
public val Res.string.docker_detail_port_line_public_only: StringResource by lazy {
      StringResource("string:docker_detail_port_line_public_only", "docker_detail_port_line_public_only", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 61411, 67),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 64495, 67)
      ))
    }

/**
 * At 71 bytes in both tables, this is the largest of the port-line keys here. Its slices end at
 * 61549 and 64633.
 */
public val Res.string.docker_detail_port_line_with_ip: StringResource by lazy {
      StringResource("string:docker_detail_port_line_with_ip", "docker_detail_port_line_with_ip", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 61479, 71),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 64563, 71)
      ))
    }

/**
 * The zh-CN slice is 48 bytes at 61551 and the fallback slice is 48 bytes at 64635, the same
 * length in both tables.
 */
public val Res.string.docker_detail_port_published: StringResource by lazy {
      StringResource("string:docker_detail_port_published", "docker_detail_port_published", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 61551, 48),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 64635, 48)
      ))
    }

/**
 * The zh-CN slice is 57 bytes against 49 for the fallback. The next key therefore begins at 61658
 * in zh-CN and 64684 + 50 = 64734 in the fallback.
 */
public val Res.string.docker_detail_ports_title: StringResource by lazy {
      StringResource("string:docker_detail_ports_title", "docker_detail_ports_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 61600, 57),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 64684, 49)
      ))
    }

/**
 * The zh-CN slice is 37 bytes, from 61658 to 61694, and the fallback slice is 41 bytes, from 64734
 * to 64774.
 */
public val Res.string.docker_detail_unknown: StringResource by lazy {
      StringResource("string:docker_detail_unknown", "docker_detail_unknown", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 61658, 37),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 64734, 41)
      ))
    }

/**
 * The zh-CN slice is 41 bytes at 61696 and the fallback slice is 45 at 64776. Each table's running
 * offset is the sum of all earlier sizes plus one separator byte per entry.
 */
public val Res.string.docker_edit_check: StringResource by lazy {
      StringResource("string:docker_edit_check", "docker_edit_check", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 61696, 41),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 64776, 45)
      ))
    }

/**
 * Sizes here are 82 in zh-CN and 98 in the fallback, so the fallback table advances 16 bytes more
 * across this entry.
 */
public val Res.string.docker_edit_completed_body: StringResource by lazy {
      StringResource("string:docker_edit_completed_body", "docker_edit_completed_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 61738, 82),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 64822, 98)
      ))
    }

/**
 * The zh-CN slice runs 61821 to 61871 (51 bytes) and the fallback slice runs 64921 to 64979 (59
 * bytes).
 */
public val Res.string.docker_edit_completed_title: StringResource by lazy {
      StringResource("string:docker_edit_completed_title", "docker_edit_completed_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 61821, 51),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 64921, 59)
      ))
    }

/**
 * One of the longer entries: 113 bytes at 61873 and 141 at 64981. The next key therefore starts at
 * 61987 and 65123.
 */
public val Res.string.docker_edit_error_unavailable: StringResource by lazy {
      StringResource("string:docker_edit_error_unavailable", "docker_edit_error_unavailable", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 61873, 113),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 64981, 141)
      ))
    }

/**
 * The zh-CN slice is 103 bytes and the fallback slice is 119, ending at 62089 and 65241.
 */
public val Res.string.docker_edit_failed_body: StringResource by lazy {
      StringResource("string:docker_edit_failed_body", "docker_edit_failed_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 61987, 103),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 65123, 119)
      ))
    }

/**
 * The zh-CN slice is 48 bytes at 62091 and the fallback slice is 52 at 65243; the next key follows
 * at 62140 and 65296.
 */
public val Res.string.docker_edit_failed_title: StringResource by lazy {
      StringResource("string:docker_edit_failed_title", "docker_edit_failed_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 62091, 48),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 65243, 52)
      ))
    }

/**
 * In both tables the slice that follows this one belongs to the rebuilding title key (62140 + 59 +
 * 1 = 62200 and 65296 + 63 + 1 = 65360), not to the key declared next.
 */
public val Res.string.docker_edit_loading: StringResource by lazy {
      StringResource("string:docker_edit_loading", "docker_edit_loading", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 62140, 59),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 65296, 63)
      ))
    }

/**
 * Declared before the title variant, but its slices sit after it: 62200 + 60 + 1 = 62261 in zh-CN
 * and 65360 + 64 + 1 = 65425 in the fallback. Offsets must be taken from the tables, not inferred
 * from declaration order.
 */
public val Res.string.docker_edit_rebuilding: StringResource by lazy {
      StringResource("string:docker_edit_rebuilding", "docker_edit_rebuilding", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 62261, 66),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 65425, 78)
      ))
    }

/**
 * This slice precedes the one above in both tables. It is 60 bytes at 62200 in zh-CN and 64 bytes
 * at 65360 in the fallback, ending one byte before 62261 and 65425.
 */
public val Res.string.docker_edit_rebuilding_title: StringResource by lazy {
      StringResource("string:docker_edit_rebuilding_title", "docker_edit_rebuilding_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 62200, 60),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 65360, 64)
      ))
    }

/**
 * The zh-CN offset follows the rebuilding slice, 62261 + 66 + 1 = 62328, and the fallback offset
 * follows 65425 + 78 + 1 = 65504, so table order resumes here.
 */
public val Res.string.docker_edit_save_and_rebuild: StringResource by lazy {
      StringResource("string:docker_edit_save_and_rebuild", "docker_edit_save_and_rebuild", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 62328, 56),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 65504, 60)
      ))
    }

/**
 * The zh-CN slice is 41 bytes at 62385 and the fallback slice is 45 at 65565.
 */
public val Res.string.docker_edit_title: StringResource by lazy {
      StringResource("string:docker_edit_title", "docker_edit_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 62385, 41),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 65565, 45)
      ))
    }

/**
 * The zh-CN slice is 105 bytes, from 62427 to 62531, and the fallback slice is 113 bytes, from
 * 65611 to 65723.
 */
public val Res.string.docker_empty_body: StringResource by lazy {
      StringResource("string:docker_empty_body", "docker_empty_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 62427, 105),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 65611, 113)
      ))
    }

/**
 * This key is 62 bytes in both tables, at 62533 and 65725.
 */
public val Res.string.docker_loading: StringResource by lazy {
      StringResource("string:docker_loading", "docker_loading", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 62533, 62),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 65725, 62)
      ))
    }

/**
 * At 34 bytes in both tables, this is among the shortest entries; the next key begins at 62596 +
 * 35 = 62631 and 65788 + 35 = 65823.
 */
public val Res.string.docker_logs_action: StringResource by lazy {
      StringResource("string:docker_logs_action", "docker_logs_action", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 62596, 34),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 65788, 34)
      ))
    }

/**
 * The zh-CN slice is 89 bytes and the fallback slice is 93, ending at 62719 and 65915.
 */
public val Res.string.docker_logs_container_stopped: StringResource by lazy {
      StringResource("string:docker_logs_container_stopped", "docker_logs_container_stopped", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 62631, 89),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 65823, 93)
      ))
    }

/**
 * The zh-CN slice is 38 bytes at 62721 and the fallback slice is 34 at 65917; for this key the
 * zh-CN text is the longer one.
 */
public val Res.string.docker_logs_copied: StringResource by lazy {
      StringResource("string:docker_logs_copied", "docker_logs_copied", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 62721, 38),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 65917, 34)
      ))
    }

/**
 * The zh-CN slice is 56 bytes from 62760 and the fallback slice is 56 bytes from 65952.
 */
public val Res.string.docker_logs_copy_visible: StringResource by lazy {
      StringResource("string:docker_logs_copy_visible", "docker_logs_copy_visible", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 62760, 56),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 65952, 56)
      ))
    }

/**
 * The zh-CN slice is 90 bytes at 62817 and the fallback slice is 102 at 66009, so the fallback
 * table advances 12 bytes more across this key.
 */
public val Res.string.docker_logs_empty_body: StringResource by lazy {
      StringResource("string:docker_logs_empty_body", "docker_logs_empty_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 62817, 90),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 66009, 102)
      ))
    }

/**
 * The zh-CN slice is 55 bytes at 62908 and the fallback slice is 51 at 66112. The title is shorter
 * than the body above in both tables.
 */
public val Res.string.docker_logs_empty_title: StringResource by lazy {
      StringResource("string:docker_logs_empty_title", "docker_logs_empty_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 62908, 55),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 66112, 51)
      ))
    }

/**
 * The zh-CN slice is 47 bytes at 62964 and the fallback slice is 51 at 66164; the next key starts
 * at 63012 and 66216.
 */
public val Res.string.docker_logs_jump_latest: StringResource by lazy {
      StringResource("string:docker_logs_jump_latest", "docker_logs_jump_latest", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 62964, 47),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 66164, 51)
      ))
    }

/**
 * This key is 62 bytes in both tables, at 63012 and 66216, ending at 63073 and 66277.
 */
public val Res.string.docker_logs_latest_reached: StringResource by lazy {
      StringResource("string:docker_logs_latest_reached", "docker_logs_latest_reached", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 63012, 62),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 66216, 62)
      ))
    }

/**
 * This key is also 62 bytes in both tables; the next offsets are 63075 + 63 = 63138 and 66279 + 63
 * = 66342.
 */
public val Res.string.docker_logs_live_connected: StringResource by lazy {
      StringResource("string:docker_logs_live_connected", "docker_logs_live_connected", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 63075, 62),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 66279, 62)
      ))
    }

/**
 * Offsets count only within their own table. This zh-CN slice at 63138 overlaps numerically with
 * the fallback range of the first key (63167 onward), but the two are in different files, so no
 * bytes are shared.
 */
public val Res.string.docker_logs_live_follow: StringResource by lazy {
      StringResource("string:docker_logs_live_follow", "docker_logs_live_follow", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 63138, 47),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 66342, 47)
      ))
    }

/**
 * The zh-CN slice is 59 bytes from 63186 and the fallback slice is 55 bytes from 66390.
 */
public val Res.string.docker_logs_live_paused: StringResource by lazy {
      StringResource("string:docker_logs_live_paused", "docker_logs_live_paused", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 63186, 59),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 66390, 55)
      ))
    }

/**
 * The zh-CN slice is 55 bytes at 63246 and the fallback slice is 47 at 66446; they end at 63300
 * and 66492.
 */
public val Res.string.docker_logs_loading: StringResource by lazy {
      StringResource("string:docker_logs_loading", "docker_logs_loading", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 63246, 55),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 66446, 47)
      ))
    }

/**
 * The zh-CN slice is 51 bytes at 63302 and the fallback slice is 47 at 66494. The same sizes
 * appear for the field command and created keys, so equal sizes do not mark related keys.
 */
public val Res.string.docker_logs_match_count: StringResource by lazy {
      StringResource("string:docker_logs_match_count", "docker_logs_match_count", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 63302, 51),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 66494, 47)
      ))
    }

/**
 * The zh-CN slice is 42 bytes at 63354 and the fallback slice is 38 at 66542; the next key starts
 * at 63397 and 66581.
 */
public val Res.string.docker_logs_next_match: StringResource by lazy {
      StringResource("string:docker_logs_next_match", "docker_logs_next_match", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 63354, 42),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 66542, 38)
      ))
    }

/**
 * The zh-CN slice is 58 bytes and the fallback slice is 54, spanning 63397 to 63454 and 66581 to
 * 66634.
 */
public val Res.string.docker_logs_no_matches: StringResource by lazy {
      StringResource("string:docker_logs_no_matches", "docker_logs_no_matches", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 63397, 58),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 66581, 54)
      ))
    }

/**
 * This key is 46 bytes in both tables, at 63456 and 66636.
 */
public val Res.string.docker_logs_previous_match: StringResource by lazy {
      StringResource("string:docker_logs_previous_match", "docker_logs_previous_match", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 63456, 46),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 66636, 46)
      ))
    }

/**
 * At 33 bytes in both tables, this is the shortest entry in the file. It is followed by 63503 + 34
 * = 63537 in zh-CN and 66683 + 34 = 66717 in the fallback.
 */
public val Res.string.docker_logs_retry: StringResource by lazy {
      StringResource("string:docker_logs_retry", "docker_logs_retry", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 63503, 33),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 66683, 33)
      ))
    }

/**
 * This key is 54 bytes in both tables, starting at 63537 and 66717.
 */
public val Res.string.docker_logs_search_placeholder: StringResource by lazy {
      StringResource("string:docker_logs_search_placeholder", "docker_logs_search_placeholder", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 63537, 54),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 66717, 54)
      ))
    }

/**
 * The three tail keys are each 48 bytes in both tables. The step between them is therefore a
 * constant 49: 63592, 63641, 63690 in zh-CN and 66772, 66821, 66870 in the fallback.
 */
public val Res.string.docker_logs_tail_100: StringResource by lazy {
      StringResource("string:docker_logs_tail_100", "docker_logs_tail_100", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 63592, 48),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 66772, 48)
      ))
    }

/**
 * Second of the three tail keys, at 63592 + 49 = 63641 in zh-CN and 66772 + 49 = 66821 in the
 * fallback.
 */
public val Res.string.docker_logs_tail_200: StringResource by lazy {
      StringResource("string:docker_logs_tail_200", "docker_logs_tail_200", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 63641, 48),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 66821, 48)
      ))
    }

/**
 * Third tail key; its slices end at 63690 + 47 = 63737 and 66870 + 47 = 66917.
 */
public val Res.string.docker_logs_tail_500: StringResource by lazy {
      StringResource("string:docker_logs_tail_500", "docker_logs_tail_500", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 63690, 48),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 66870, 48)
      ))
    }

/**
 * The zh-CN slice is 41 bytes at 63739 and the fallback slice is 37 at 66919.
 */
public val Res.string.docker_logs_title: StringResource by lazy {
      StringResource("string:docker_logs_title", "docker_logs_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 63739, 41),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 66919, 37)
      ))
    }

/**
 * The zh-CN slice is 108 bytes from 63781 and the fallback slice is 120 bytes from 66957; the next
 * key starts at 63890 and 67078.
 */
public val Res.string.docker_logs_unsupported_body: StringResource by lazy {
      StringResource("string:docker_logs_unsupported_body", "docker_logs_unsupported_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 63781, 108),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 66957, 120)
      ))
    }

/**
 * The zh-CN slice is 93 bytes at 63890 and the fallback slice is 85 at 67078. The title is longer
 * in zh-CN even though the body above is longer in the fallback.
 */
public val Res.string.docker_logs_unsupported_title: StringResource by lazy {
      StringResource("string:docker_logs_unsupported_title", "docker_logs_unsupported_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 63890, 93),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 67078, 85)
      ))
    }

/**
 * This key is 57 bytes in both tables, at 63984 and 67164.
 */
public val Res.string.docker_logs_update_failed: StringResource by lazy {
      StringResource("string:docker_logs_update_failed", "docker_logs_update_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 63984, 57),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 67164, 57)
      ))
    }

/**
 * This key is 51 bytes in both tables, from 64042 and 67222.
 */
public val Res.string.docker_mounts_count_compact: StringResource by lazy {
      StringResource("string:docker_mounts_count_compact", "docker_mounts_count_compact", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 64042, 51),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 67222, 51)
      ))
    }

/**
 * The zh-CN slice is 58 bytes at 64094 and the fallback slice is 54 at 67274; the next key follows
 * at 64153 and 67329.
 */
public val Res.string.docker_native_app_alist_player: StringResource by lazy {
      StringResource("string:docker_native_app_alist_player", "docker_native_app_alist_player", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 64094, 58),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 67274, 54)
      ))
    }

/**
 * This key is 62 bytes in both tables, ending at 64214 and 67390.
 */
public val Res.string.docker_native_app_choose_other: StringResource by lazy {
      StringResource("string:docker_native_app_choose_other", "docker_native_app_choose_other", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 64153, 62),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 67329, 62)
      ))
    }

/**
 * This key is 46 bytes in both tables, at 64216 and 67392, so the gap between the tables holds at
 * 67392 - 64216 = 3176.
 */
public val Res.string.docker_native_app_finvideo: StringResource by lazy {
      StringResource("string:docker_native_app_finvideo", "docker_native_app_finvideo", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 64216, 46),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 67392, 46)
      ))
    }

/**
 * This key is 52 bytes in both tables, at 64263 and 67439, and the gap between the tables is still
 * 3176.
 */
public val Res.string.docker_native_app_fishplayer: StringResource by lazy {
      StringResource("string:docker_native_app_fishplayer", "docker_native_app_fishplayer", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 64263, 52),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 67439, 52)
      ))
    }

/**
 * This key is 40 bytes in both tables, at 64316 and 67492.
 */
public val Res.string.docker_native_app_flymby: StringResource by lazy {
      StringResource("string:docker_native_app_flymby", "docker_native_app_flymby", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 64316, 40),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 67492, 40)
      ))
    }

/**
 * This key is 48 bytes in both tables, at 64357 and 67533.
 */
public val Res.string.docker_native_app_hos_player: StringResource by lazy {
      StringResource("string:docker_native_app_hos_player", "docker_native_app_hos_player", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 64357, 48),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 67533, 48)
      ))
    }

/**
 * The zh-CN slice is 115 bytes at 64406 and the fallback slice is 123 at 67582; the next key
 * starts at 64522 and 67706.
 */
public val Res.string.docker_native_app_launch_failed: StringResource by lazy {
      StringResource("string:docker_native_app_launch_failed", "docker_native_app_launch_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 64406, 115),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 67582, 123)
      ))
    }

/**
 * This key is 39 bytes in both tables, at 64522 and 67706.
 */
public val Res.string.docker_native_app_mafei: StringResource by lazy {
      StringResource("string:docker_native_app_mafei", "docker_native_app_mafei", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 64522, 39),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 67706, 39)
      ))
    }

/**
 * This key is 47 bytes in both tables, at 64562 and 67746.
 */
public val Res.string.docker_native_app_mt_photos: StringResource by lazy {
      StringResource("string:docker_native_app_mt_photos", "docker_native_app_mt_photos", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 64562, 47),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 67746, 47)
      ))
    }

/**
 * This key is 83 bytes in both tables. The slice after it in each table belongs to the
 * open_hos_player key (64610 + 84 = 64694 and 67794 + 84 = 67878), not to the plain open key
 * declared next.
 */
public val Res.string.docker_native_app_not_installed: StringResource by lazy {
      StringResource("string:docker_native_app_not_installed", "docker_native_app_not_installed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 64610, 83),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 67794, 83)
      ))
    }

/**
 * In both tables this slice comes after every open_ variant: open_only ends at 64878 + 55 - 1 =
 * 64932, so this slice starts at 64934, and likewise 68054 + 56 = 68110 in the fallback.
 */
public val Res.string.docker_native_app_open: StringResource by lazy {
      StringResource("string:docker_native_app_open", "docker_native_app_open", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 64934, 46),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 68110, 42)
      ))
    }

/**
 * The first of the open_ group in table order. It is 65 bytes at 64694 in zh-CN and 61 at 67878 in
 * the fallback.
 */
public val Res.string.docker_native_app_open_hos_player: StringResource by lazy {
      StringResource("string:docker_native_app_open_hos_player", "docker_native_app_open_hos_player", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 64694, 65),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 67878, 61)
      ))
    }

/**
 * This key is 52 bytes in both tables, at 64694 + 66 = 64760 and 67878 + 62 = 67940.
 */
public val Res.string.docker_native_app_open_mafei: StringResource by lazy {
      StringResource("string:docker_native_app_open_mafei", "docker_native_app_open_mafei", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 64760, 52),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 67940, 52)
      ))
    }

/**
 * The zh-CN slice is 64 bytes at 64813 and the fallback slice is 60 at 67993, ending at 64876 and
 * 68052.
 */
public val Res.string.docker_native_app_open_mt_photos: StringResource by lazy {
      StringResource("string:docker_native_app_open_mt_photos", "docker_native_app_open_mt_photos", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 64813, 64),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 67993, 60)
      ))
    }

/**
 * This key is 55 bytes in both tables, at 64878 and 68054. In both tables the slice that follows
 * is the plain open key, not the picker title.
 */
public val Res.string.docker_native_app_open_only: StringResource by lazy {
      StringResource("string:docker_native_app_open_only", "docker_native_app_open_only", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 64878, 55),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 68054, 55)
      ))
    }

/**
 * Table order rejoins declaration order here: 64934 + 46 + 1 = 64981 and 68110 + 42 + 1 = 68153.
 * The zh-CN slice is 62 bytes against 50 for the fallback.
 */
public val Res.string.docker_native_app_picker_title: StringResource by lazy {
      StringResource("string:docker_native_app_picker_title", "docker_native_app_picker_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 64981, 62),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 68153, 50)
      ))
    }

/**
 * The zh-CN slice is 77 bytes at 65044 and the fallback slice is 81 at 68204.
 */
public val Res.string.docker_native_app_set_default: StringResource by lazy {
      StringResource("string:docker_native_app_set_default", "docker_native_app_set_default", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 65044, 77),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 68204, 81)
      ))
    }

/**
 * The zh-CN slice is 62 bytes at 65122 and the fallback slice is 78 at 68286; the next key in both
 * tables is the no-server key at 65185 and 68365.
 */
public val Res.string.docker_native_app_update_available: StringResource by lazy {
      StringResource("string:docker_native_app_update_available", "docker_native_app_update_available", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 65122, 62),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 68286, 78)
      ))
    }

/**
 * This key is 88 bytes in both tables. The slice after it is the compact web-UI key (65185 + 89 =
 * 65274 and 68365 + 89 = 68454), not the key declared next.
 */
public val Res.string.docker_no_server: StringResource by lazy {
      StringResource("string:docker_no_server", "docker_no_server", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 65185, 88),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 68365, 88)
      ))
    }

/**
 * Declared before its compact variant but stored after it: 65274 + 42 + 1 = 65317 in zh-CN and
 * 68454 + 42 + 1 = 68497 in the fallback.
 */
public val Res.string.docker_open_web_ui: StringResource by lazy {
      StringResource("string:docker_open_web_ui", "docker_open_web_ui", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 65317, 42),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 68497, 42)
      ))
    }

/**
 * Same 42-byte length as the key above in both tables, and it precedes that key in each table.
 */
public val Res.string.docker_open_web_ui_compact: StringResource by lazy {
      StringResource("string:docker_open_web_ui_compact", "docker_open_web_ui_compact", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 65274, 42),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 68454, 42)
      ))
    }

/**
 * The zh-CN slice is 122 bytes against 86 in the fallback, the largest difference in that
 * direction in this file. The next offsets are 65483 and 68627.
 */
public val Res.string.docker_overview_attention_none: StringResource by lazy {
      StringResource("string:docker_overview_attention_none", "docker_overview_attention_none", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 65360, 122),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 68540, 86)
      ))
    }

/**
 * Last of the stopped keys in table order: 65593 + 121 + 1 = 65715 in zh-CN and 68721 + 109 + 1 =
 * 68831 in the fallback.
 */
public val Res.string.docker_overview_attention_stopped: StringResource by lazy {
      StringResource("string:docker_overview_attention_stopped", "docker_overview_attention_stopped", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 65715, 121),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 68831, 109)
      ))
    }

/**
 * In both tables this follows the attention-none slice directly (65360 + 123 = 65483 and 68540 +
 * 87 = 68627) and comes before the other stopped keys.
 */
public val Res.string.docker_overview_attention_stopped_and_updates: StringResource by lazy {
      StringResource("string:docker_overview_attention_stopped_and_updates", "docker_overview_attention_stopped_and_updates", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 65483, 109),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 68627, 93)
      ))
    }

/**
 * Sits between the stopped-and-updates and stopped slices in both tables. Its sizes, 121 and 109,
 * equal those of the plain stopped key.
 */
public val Res.string.docker_overview_attention_stopped_one: StringResource by lazy {
      StringResource("string:docker_overview_attention_stopped_one", "docker_overview_attention_stopped_one", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 65593, 121),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 68721, 109)
      ))
    }

/**
 * Stored after the _one variant in both tables: 65837 + 77 + 1 = 65915 in zh-CN and 68941 + 81 + 1
 * = 69023 in the fallback.
 */
public val Res.string.docker_overview_attention_updates: StringResource by lazy {
      StringResource("string:docker_overview_attention_updates", "docker_overview_attention_updates", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 65915, 77),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 69023, 85)
      ))
    }

/**
 * Stored right after the plain stopped slice (65715 + 122 = 65837 and 68831 + 110 = 68941) and
 * before the plain updates slice.
 */
public val Res.string.docker_overview_attention_updates_one: StringResource by lazy {
      StringResource("string:docker_overview_attention_updates_one", "docker_overview_attention_updates_one", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 65837, 77),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 68941, 81)
      ))
    }

/**
 * Declaration and table order agree again from here: 65915 + 78 = 65993 in zh-CN and 69023 + 86 =
 * 69109 in the fallback, with sizes 37 and 41.
 */
public val Res.string.docker_overview_title: StringResource by lazy {
      StringResource("string:docker_overview_title", "docker_overview_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 65993, 37),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 69109, 41)
      ))
    }

/**
 * This key is 50 bytes in both tables, at 66031 and 69151.
 */
public val Res.string.docker_ports_count_compact: StringResource by lazy {
      StringResource("string:docker_ports_count_compact", "docker_ports_count_compact", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 66031, 50),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 69151, 50)
      ))
    }

/**
 * The zh-CN slice is 65 bytes at 66082 and the fallback slice is 69 at 69202.
 */
public val Res.string.docker_refreshing: StringResource by lazy {
      StringResource("string:docker_refreshing", "docker_refreshing", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 66082, 65),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 69202, 69)
      ))
    }

/**
 * This key is 37 bytes in both tables, at 66148 and 69272.
 */
public val Res.string.docker_remove_confirm: StringResource by lazy {
      StringResource("string:docker_remove_confirm", "docker_remove_confirm", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 66148, 37),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 69272, 37)
      ))
    }

/**
 * The zh-CN slice is 65 bytes at 66186 and the fallback slice is 81 at 69310, ending at 66250 and
 * 69390.
 */
public val Res.string.docker_remove_message: StringResource by lazy {
      StringResource("string:docker_remove_message", "docker_remove_message", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 66186, 65),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 69310, 81)
      ))
    }

/**
 * The zh-CN slice is 112 bytes at 66252 and the fallback slice is 116 at 69392; the next key
 * starts at 66365 and 69509.
 */
public val Res.string.docker_remove_preserves_data: StringResource by lazy {
      StringResource("string:docker_remove_preserves_data", "docker_remove_preserves_data", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 66252, 112),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 69392, 116)
      ))
    }

/**
 * This key is 58 bytes in both tables, ending at 66422 and 69566.
 */
public val Res.string.docker_remove_progress: StringResource by lazy {
      StringResource("string:docker_remove_progress", "docker_remove_progress", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 66365, 58),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 69509, 58)
      ))
    }

/**
 * Unlike every key above, this one does not start right after the previous slice. The zh-CN offset
 * 66513 lies 89 bytes past 66424, and the fallback offset 69661 lies 93 bytes past 69568. Those
 * ranges belong to no property declared here, so the offsets must be taken as given.
 */
public val Res.string.docker_remove_success: StringResource by lazy {
      StringResource("string:docker_remove_success", "docker_remove_success", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 66513, 61),
      ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 69661, 61)
      ))
    }

/**
 * Puts each of the 100 properties above into the caller's map under the same key passed to its
 * StringResource. Reading every Res.string property runs its lazy initializer, so after one call
 * all handles in this file exist. MutableMap.put replaces any earlier value under a key, so a
 * duplicate key from another source is resolved by whichever put runs last. The
 * InternalResourceApi marker requires callers to opt in, and internal visibility limits callers to
 * this module.
 */
@InternalResourceApi
internal fun _collectCommonMainString9Resources(map: MutableMap<String, StringResource>) {
  // If nothing has read this property yet, reading it here runs its initializer; later reads
  // anywhere get the cached instance.
  map.put("docker_detail_field_autostart_wait", Res.string.docker_detail_field_autostart_wait)
  map.put("docker_detail_field_command", Res.string.docker_detail_field_command)
  map.put("docker_detail_field_created", Res.string.docker_detail_field_created)
  map.put("docker_detail_field_id", Res.string.docker_detail_field_id)
  map.put("docker_detail_field_image", Res.string.docker_detail_field_image)
  map.put("docker_detail_field_log_size", Res.string.docker_detail_field_log_size)
  map.put("docker_detail_field_network_mode", Res.string.docker_detail_field_network_mode)
  map.put("docker_detail_field_rw_size", Res.string.docker_detail_field_rw_size)
  map.put("docker_detail_field_status", Res.string.docker_detail_field_status)
  map.put("docker_detail_lan_access_label", Res.string.docker_detail_lan_access_label)
  map.put("docker_detail_missing_body", Res.string.docker_detail_missing_body)
  map.put("docker_detail_missing_title", Res.string.docker_detail_missing_title)
  map.put("docker_detail_mount_access_ro", Res.string.docker_detail_mount_access_ro)
  map.put("docker_detail_mount_access_rw", Res.string.docker_detail_mount_access_rw)
  map.put("docker_detail_mounts_title", Res.string.docker_detail_mounts_title)
  map.put("docker_detail_network_title", Res.string.docker_detail_network_title)
  map.put("docker_detail_no_lan_urls", Res.string.docker_detail_no_lan_urls)
  map.put("docker_detail_no_mounts", Res.string.docker_detail_no_mounts)
  map.put("docker_detail_no_ports", Res.string.docker_detail_no_ports)
  map.put("docker_detail_port_internal", Res.string.docker_detail_port_internal)
  map.put("docker_detail_port_line_private_only", Res.string.docker_detail_port_line_private_only)
  map.put("docker_detail_port_line_public_only", Res.string.docker_detail_port_line_public_only)
  map.put("docker_detail_port_line_with_ip", Res.string.docker_detail_port_line_with_ip)
  map.put("docker_detail_port_published", Res.string.docker_detail_port_published)
  map.put("docker_detail_ports_title", Res.string.docker_detail_ports_title)
  map.put("docker_detail_unknown", Res.string.docker_detail_unknown)
  map.put("docker_edit_check", Res.string.docker_edit_check)
  map.put("docker_edit_completed_body", Res.string.docker_edit_completed_body)
  map.put("docker_edit_completed_title", Res.string.docker_edit_completed_title)
  map.put("docker_edit_error_unavailable", Res.string.docker_edit_error_unavailable)
  map.put("docker_edit_failed_body", Res.string.docker_edit_failed_body)
  map.put("docker_edit_failed_title", Res.string.docker_edit_failed_title)
  map.put("docker_edit_loading", Res.string.docker_edit_loading)
  // Puts follow declaration order, so rebuilding comes before rebuilding_title here even though
  // its table slices come after (62261 versus 62200). Map order never depends on offsets.
  map.put("docker_edit_rebuilding", Res.string.docker_edit_rebuilding)
  map.put("docker_edit_rebuilding_title", Res.string.docker_edit_rebuilding_title)
  map.put("docker_edit_save_and_rebuild", Res.string.docker_edit_save_and_rebuild)
  map.put("docker_edit_title", Res.string.docker_edit_title)
  map.put("docker_empty_body", Res.string.docker_empty_body)
  map.put("docker_loading", Res.string.docker_loading)
  map.put("docker_logs_action", Res.string.docker_logs_action)
  map.put("docker_logs_container_stopped", Res.string.docker_logs_container_stopped)
  map.put("docker_logs_copied", Res.string.docker_logs_copied)
  map.put("docker_logs_copy_visible", Res.string.docker_logs_copy_visible)
  map.put("docker_logs_empty_body", Res.string.docker_logs_empty_body)
  map.put("docker_logs_empty_title", Res.string.docker_logs_empty_title)
  map.put("docker_logs_jump_latest", Res.string.docker_logs_jump_latest)
  map.put("docker_logs_latest_reached", Res.string.docker_logs_latest_reached)
  map.put("docker_logs_live_connected", Res.string.docker_logs_live_connected)
  map.put("docker_logs_live_follow", Res.string.docker_logs_live_follow)
  map.put("docker_logs_live_paused", Res.string.docker_logs_live_paused)
  map.put("docker_logs_loading", Res.string.docker_logs_loading)
  map.put("docker_logs_match_count", Res.string.docker_logs_match_count)
  map.put("docker_logs_next_match", Res.string.docker_logs_next_match)
  map.put("docker_logs_no_matches", Res.string.docker_logs_no_matches)
  map.put("docker_logs_previous_match", Res.string.docker_logs_previous_match)
  map.put("docker_logs_retry", Res.string.docker_logs_retry)
  map.put("docker_logs_search_placeholder", Res.string.docker_logs_search_placeholder)
  map.put("docker_logs_tail_100", Res.string.docker_logs_tail_100)
  map.put("docker_logs_tail_200", Res.string.docker_logs_tail_200)
  map.put("docker_logs_tail_500", Res.string.docker_logs_tail_500)
  map.put("docker_logs_title", Res.string.docker_logs_title)
  map.put("docker_logs_unsupported_body", Res.string.docker_logs_unsupported_body)
  map.put("docker_logs_unsupported_title", Res.string.docker_logs_unsupported_title)
  map.put("docker_logs_update_failed", Res.string.docker_logs_update_failed)
  map.put("docker_mounts_count_compact", Res.string.docker_mounts_count_compact)
  map.put("docker_native_app_alist_player", Res.string.docker_native_app_alist_player)
  map.put("docker_native_app_choose_other", Res.string.docker_native_app_choose_other)
  map.put("docker_native_app_finvideo", Res.string.docker_native_app_finvideo)
  map.put("docker_native_app_fishplayer", Res.string.docker_native_app_fishplayer)
  map.put("docker_native_app_flymby", Res.string.docker_native_app_flymby)
  map.put("docker_native_app_hos_player", Res.string.docker_native_app_hos_player)
  map.put("docker_native_app_launch_failed", Res.string.docker_native_app_launch_failed)
  map.put("docker_native_app_mafei", Res.string.docker_native_app_mafei)
  map.put("docker_native_app_mt_photos", Res.string.docker_native_app_mt_photos)
  map.put("docker_native_app_not_installed", Res.string.docker_native_app_not_installed)
  // The plain open key is put before its open_ variants, mirroring declaration order, while in
  // both tables its slice sits after all of them.
  map.put("docker_native_app_open", Res.string.docker_native_app_open)
  map.put("docker_native_app_open_hos_player", Res.string.docker_native_app_open_hos_player)
  map.put("docker_native_app_open_mafei", Res.string.docker_native_app_open_mafei)
  map.put("docker_native_app_open_mt_photos", Res.string.docker_native_app_open_mt_photos)
  map.put("docker_native_app_open_only", Res.string.docker_native_app_open_only)
  map.put("docker_native_app_picker_title", Res.string.docker_native_app_picker_title)
  map.put("docker_native_app_set_default", Res.string.docker_native_app_set_default)
  map.put("docker_native_app_update_available", Res.string.docker_native_app_update_available)
  map.put("docker_no_server", Res.string.docker_no_server)
  map.put("docker_open_web_ui", Res.string.docker_open_web_ui)
  // Put after the full web-UI key even though its slice precedes that key's in both tables (65274
  // versus 65317).
  map.put("docker_open_web_ui_compact", Res.string.docker_open_web_ui_compact)
  map.put("docker_overview_attention_none", Res.string.docker_overview_attention_none)
  map.put("docker_overview_attention_stopped", Res.string.docker_overview_attention_stopped)
  // Put in declaration order; in table order this key comes right after the attention-none entry.
  map.put("docker_overview_attention_stopped_and_updates", Res.string.docker_overview_attention_stopped_and_updates)
  map.put("docker_overview_attention_stopped_one", Res.string.docker_overview_attention_stopped_one)
  map.put("docker_overview_attention_updates", Res.string.docker_overview_attention_updates)
  map.put("docker_overview_attention_updates_one", Res.string.docker_overview_attention_updates_one)
  map.put("docker_overview_title", Res.string.docker_overview_title)
  map.put("docker_ports_count_compact", Res.string.docker_ports_count_compact)
  map.put("docker_refreshing", Res.string.docker_refreshing)
  map.put("docker_remove_confirm", Res.string.docker_remove_confirm)
  map.put("docker_remove_message", Res.string.docker_remove_message)
  map.put("docker_remove_preserves_data", Res.string.docker_remove_preserves_data)
  map.put("docker_remove_progress", Res.string.docker_remove_progress)
  // Last of the 100 puts, one per property above. A property added without a matching put here
  // stays out of the map, even though direct reads of it still work.
  map.put("docker_remove_success", Res.string.docker_remove_success)
}
