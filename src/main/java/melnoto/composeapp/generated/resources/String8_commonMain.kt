/*
 * Declares one lazily built StringResource handle per key for a run of docker_create_* and
 * docker_detail_* strings, plus a function that puts every handle into a map keyed by its bare
 * name. Each handle pairs the id "string:" plus key and the key itself with two ResourceItems. One
 * item is qualified zh with region CN and points into the values-zh-rCN cvr. The other has no
 * qualifiers and points into the values cvr. Each item gives a byte offset and a byte length into
 * its file, and Compose Resources reads only that slice for the item matching the current locale.
 * The file-level opt-in lets these declarations call constructors marked InternalResourceApi.
 */
@file:OptIn(InternalResourceApi::class)

package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Holds the package's resource directory; both cvr path literals below begin with exactly this
 * text, so moving the directory means changing those literals as well as this value.
 */
private const val MD: String = "composeResources/melnoto.composeapp.generated.resources/"

/**
 * Lazy delegation builds the StringResource on the first read and returns the same instance
 * afterwards. The zh-CN slice is offset 53433, length 45, so bytes 53433 to 53477; the default
 * slice is 56069 to 56121. A locale matching zh and CN selects the first item, and a locale with
 * no matching item falls back to the item with the empty qualifier set.
 */
public val Res.string.docker_create_mode_read_write: StringResource by
    lazy { StringResource("string:docker_create_mode_read_write",
    "docker_create_mode_read_write", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    53433L, 45L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 56069L, 53L))) }

/**
 * The zh-CN slice 53304 to 53367 is the lowest offset in this file, ahead of read_write_slave at
 * 53369 and read_write at 53433, so the cvr stores this text before the text of the shorter key it
 * extends. Default bytes run 55928 to 55999.
 */
public val Res.string.docker_create_mode_read_write_shared: StringResource by
    lazy { StringResource("string:docker_create_mode_read_write_shared",
    "docker_create_mode_read_write_shared", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    53304L, 64L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 55928L, 72L))) }

/**
 * Zh-CN bytes 53369 to 53431 end two bytes before read_write starts at 53433, and default bytes
 * 56001 to 56067 end two bytes before 56069. Slices are packed with a single byte between them, so
 * lengthening any text shifts the offset of every later entry in that cvr.
 */
public val Res.string.docker_create_mode_read_write_slave: StringResource by
    lazy { StringResource("string:docker_create_mode_read_write_slave",
    "docker_create_mode_read_write_slave", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    53369L, 63L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 56001L, 67L))) }

/**
 * Both slices are 34 bytes: zh-CN 53479 to 53512 and default 56123 to 56156. The zh-CN start is
 * 53477 + 2, right after read_write and its one separating byte.
 */
public val Res.string.docker_create_name: StringResource by
    lazy { StringResource("string:docker_create_name", "docker_create_name",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    53479L, 34L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 56123L, 34L))) }

/**
 * Zh-CN bytes 53727 to 53763 follow network_no_additional, which ends at 53725, so this key's text
 * sits after all three network_* keys that extend it. The default slice is 56383 to 56423, 41
 * bytes against 37 for zh-CN.
 */
public val Res.string.docker_create_network: StringResource by
    lazy { StringResource("string:docker_create_network", "docker_create_network",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    53727L, 37L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 56383L, 41L))) }

/**
 * Zh-CN offset 53514 is 53512 + 2, directly after docker_create_name; that slice is 53 bytes, and
 * the default is 57 bytes starting at 56158 and ending at 56214.
 */
public val Res.string.docker_create_network_details: StringResource by
    lazy { StringResource("string:docker_create_network_details",
    "docker_create_network_details", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    53514L, 53L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 56158L, 57L))) }

/**
 * Both locales use 50 bytes: zh-CN 53568 to 53617 and default 56216 to 56265. Each start sits two
 * past the previous entry's last byte, for example 53566 + 2 = 53568.
 */
public val Res.string.docker_create_network_mode: StringResource by
    lazy { StringResource("string:docker_create_network_mode", "docker_create_network_mode",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    53568L, 50L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 56216L, 50L))) }

/**
 * One of the longer texts here: 107 bytes for zh-CN from 53619 and 115 for default from 56267,
 * ending at 53725 and 56381. The network entry follows at 53727 and 56383.
 */
public val Res.string.docker_create_network_no_additional: StringResource by
    lazy { StringResource("string:docker_create_network_no_additional",
    "docker_create_network_no_additional", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    53619L, 107L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 56267L, 115L))) }

/**
 * Zh-CN offset 53765 is 53763 + 2, just past network; the slice is 83 bytes there, and 87 bytes in
 * the default file, from 56425 to 56511.
 */
public val Res.string.docker_create_no_container_networks: StringResource by
    lazy { StringResource("string:docker_create_no_container_networks",
    "docker_create_no_container_networks", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    53765L, 83L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 56425L, 87L))) }

/**
 * The default text is 12 bytes longer than zh-CN: 93 bytes from 56513 against 81 from 53849.
 * Lengths count bytes, not characters, so the two figures need not follow the visible length of
 * the text.
 */
public val Res.string.docker_create_no_progress: StringResource by
    lazy { StringResource("string:docker_create_no_progress", "docker_create_no_progress",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    53849L, 81L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 56513L, 93L))) }

/**
 * Zh-CN bytes 53931 to 54012 and default bytes 56607 to 56692. A wrong length would cut the slice
 * short or run it into the next entry, none, which starts at 54014 and 56694.
 */
public val Res.string.docker_create_no_templates: StringResource by
    lazy { StringResource("string:docker_create_no_templates", "docker_create_no_templates",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    53931L, 82L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 56607L, 86L))) }

/**
 * At 30 bytes, from 54014 to 54043, this is the shortest zh-CN slice in this file; the default is
 * 34 bytes, from 56694 to 56727.
 */
public val Res.string.docker_create_none: StringResource by
    lazy { StringResource("string:docker_create_none", "docker_create_none",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    54014L, 30L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 56694L, 34L))) }

/**
 * Same 48-byte length in both files: zh-CN 54045 to 54092, default 56729 to 56776.
 */
public val Res.string.docker_create_open_webui: StringResource by
    lazy { StringResource("string:docker_create_open_webui", "docker_create_open_webui",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    54045L, 48L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 56729L, 48L))) }

/**
 * Zh-CN 54094 to 54131 (38 bytes), default 56778 to 56819 (42 bytes). The next entry,
 * port_mapping_unavailable, starts two bytes later in each file, at 54133 and 56821.
 */
public val Res.string.docker_create_overview: StringResource by
    lazy { StringResource("string:docker_create_overview", "docker_create_overview",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    54094L, 38L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 56778L, 42L))) }

/**
 * The largest slices in this file: 158 bytes in zh-CN, from 54133 to 54290, and 178 bytes in
 * default, from 56821 to 56998. Only the slice of the chosen item is read when the text is
 * requested, not the whole cvr.
 */
public val Res.string.docker_create_port_mapping_unavailable: StringResource by
    lazy { StringResource("string:docker_create_port_mapping_unavailable",
    "docker_create_port_mapping_unavailable", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    54133L, 158L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 56821L, 178L))) }

/**
 * Both lengths are 56: zh-CN 54292 to 54347 and default 57000 to 57055. The default offset 57000
 * is 56998 + 2, right after port_mapping_unavailable.
 */
public val Res.string.docker_create_post_arguments: StringResource by
    lazy { StringResource("string:docker_create_post_arguments",
    "docker_create_post_arguments", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    54292L, 56L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 57000L, 56L))) }

/**
 * 48 bytes in each file: zh-CN 54349 to 54396 and default 57057 to 57104.
 */
public val Res.string.docker_create_privileged: StringResource by
    lazy { StringResource("string:docker_create_privileged", "docker_create_privileged",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    54349L, 48L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 57057L, 48L))) }

/**
 * Here the zh-CN slice is the longer one, 58 bytes from 54398 against 50 from 57106, so no fixed
 * relation between the two lengths can be assumed when checking offsets.
 */
public val Res.string.docker_create_registry_url: StringResource by
    lazy { StringResource("string:docker_create_registry_url",
    "docker_create_registry_url", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    54398L, 58L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 57106L, 50L))) }

/**
 * Zh-CN 54457 to 54491 (35 bytes), default 57157 to 57195 (39 bytes).
 */
public val Res.string.docker_create_retry: StringResource by
    lazy { StringResource("string:docker_create_retry", "docker_create_retry",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    54457L, 35L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 57157L, 39L))) }

/**
 * Identical 49-byte lengths: zh-CN 54493 to 54541, default 57197 to 57245.
 */
public val Res.string.docker_create_return_edit: StringResource by
    lazy { StringResource("string:docker_create_return_edit", "docker_create_return_edit",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    54493L, 49L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 57197L, 49L))) }

/**
 * Zh-CN is 65 bytes from 54543, ending at 54607; default is 73 bytes from 57247, ending at 57319.
 */
public val Res.string.docker_create_running: StringResource by
    lazy { StringResource("string:docker_create_running", "docker_create_running",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    54543L, 65L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 57247L, 73L))) }

/**
 * Zh-CN 54609 to 54662 and default 57321 to 57382. The next bytes in each file belong to
 * save_template, at 54664 and 57384, not to save.
 */
public val Res.string.docker_create_runtime_settings: StringResource by
    lazy { StringResource("string:docker_create_runtime_settings",
    "docker_create_runtime_settings", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    54609L, 54L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 57321L, 62L))) }

/**
 * Although this property is declared before save_template, its zh-CN slice 54748 to 54781 starts
 * at 54746 + 2, after save_template's text, and its default slice 57480 to 57513 likewise follows
 * 57478. The cvr places the shorter key after the key that extends it.
 */
public val Res.string.docker_create_save: StringResource by
    lazy { StringResource("string:docker_create_save", "docker_create_save",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    54748L, 34L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 57480L, 34L))) }

/**
 * Zh-CN 54664 to 54746 (83 bytes), default 57384 to 57478 (95 bytes). The save entry follows
 * directly in both files.
 */
public val Res.string.docker_create_save_template: StringResource by
    lazy { StringResource("string:docker_create_save_template", "docker_create_save_template",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    54664L, 83L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 57384L, 95L))) }

/**
 * Zh-CN 54783 to 54822 (40 bytes) begins at 54781 + 2, just past save; default is 57515 to 57562
 * (48 bytes).
 */
public val Res.string.docker_create_select_all: StringResource by
    lazy { StringResource("string:docker_create_select_all", "docker_create_select_all",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    54783L, 40L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 57515L, 48L))) }

/**
 * Zh-CN 54824 to 54876, 53 bytes; default 57564 to 57624, 61 bytes.
 */
public val Res.string.docker_create_select_template: StringResource by
    lazy { StringResource("string:docker_create_select_template",
    "docker_create_select_template", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    54824L, 53L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 57564L, 61L))) }

/**
 * Zh-CN is longer here: 48 bytes from 54878 to 54925, against 44 default bytes from 57626 to
 * 57669.
 */
public val Res.string.docker_create_subnet: StringResource by
    lazy { StringResource("string:docker_create_subnet", "docker_create_subnet",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    54878L, 48L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 57626L, 44L))) }

/**
 * 75 bytes in both files: zh-CN 54927 to 55001 and default 57671 to 57745. The next slice in each,
 * tailscale_accept_routes at 55003 and 57747, begins the tailscale_* group.
 */
public val Res.string.docker_create_syncing_container: StringResource by
    lazy { StringResource("string:docker_create_syncing_container",
    "docker_create_syncing_container", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    54927L, 75L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 57671L, 75L))) }

/**
 * The slices lie far from this key's alphabetical neighbours. Zh-CN 56810 to 56852 starts at 56808
 * + 2, after tailscale_userspace, and default 59618 to 59660 starts at 59616 + 2, so this text
 * follows every tailscale_* key that extends it. Both lengths are 43.
 */
public val Res.string.docker_create_tailscale: StringResource by
    lazy { StringResource("string:docker_create_tailscale", "docker_create_tailscale",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    56810L, 43L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 59618L, 43L))) }

/**
 * Zh-CN 55003 to 55063 (61 bytes), default 57747 to 57811 (65 bytes). No other tailscale_* entry
 * in either file starts at a lower offset.
 */
public val Res.string.docker_create_tailscale_accept_routes: StringResource by
    lazy { StringResource("string:docker_create_tailscale_accept_routes",
    "docker_create_tailscale_accept_routes", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    55003L, 61L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 57747L, 65L))) }

/**
 * 73 bytes in each file: zh-CN 55065 to 55137 and default 57813 to 57885.
 */
public val Res.string.docker_create_tailscale_daemon_parameters: StringResource by
    lazy { StringResource("string:docker_create_tailscale_daemon_parameters",
    "docker_create_tailscale_daemon_parameters", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    55065L, 73L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 57813L, 73L))) }

/**
 * Zh-CN 55139 to 55216 (78 bytes), default 57887 to 57968 (82 bytes). The next slice is
 * exit_node_ip, at 55218 and 57970.
 */
public val Res.string.docker_create_tailscale_enable: StringResource by
    lazy { StringResource("string:docker_create_tailscale_enable", "docker_create_tailscale_enable",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    55139L, 78L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 57887L, 82L))) }

/**
 * Stored after exit_node_ip: zh-CN 55303 to 55359 starts at 55301 + 2, and default 58047 to 58099
 * starts at 58045 + 2. Zh-CN is 57 bytes, default 53.
 */
public val Res.string.docker_create_tailscale_exit_node: StringResource by
    lazy { StringResource("string:docker_create_tailscale_exit_node",
    "docker_create_tailscale_exit_node", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    55303L, 57L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 58047L, 53L))) }

/**
 * Zh-CN is longer here, 84 bytes from 55218 to 55301, against the default 76 bytes from 57970 to
 * 58045. The text for exit_node comes immediately after in both files.
 */
public val Res.string.docker_create_tailscale_exit_node_ip: StringResource by
    lazy { StringResource("string:docker_create_tailscale_exit_node_ip",
    "docker_create_tailscale_exit_node_ip", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    55218L, 84L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 57970L, 76L))) }

/**
 * Zh-CN 55361 to 55424 (64 bytes), default 58101 to 58172 (72 bytes).
 */
public val Res.string.docker_create_tailscale_extra_parameters: StringResource by
    lazy { StringResource("string:docker_create_tailscale_extra_parameters",
    "docker_create_tailscale_extra_parameters", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    55361L, 64L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 58101L, 72L))) }

/**
 * 51 bytes in both files: zh-CN 55426 to 55476, default 58174 to 58224.
 */
public val Res.string.docker_create_tailscale_funnel_mode: StringResource by
    lazy { StringResource("string:docker_create_tailscale_funnel_mode",
    "docker_create_tailscale_funnel_mode", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    55426L, 51L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 58174L, 51L))) }

/**
 * 52 bytes in both files: zh-CN 55478 to 55529, default 58226 to 58277.
 */
public val Res.string.docker_create_tailscale_hostname: StringResource by
    lazy { StringResource("string:docker_create_tailscale_hostname",
    "docker_create_tailscale_hostname", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    55478L, 52L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 58226L, 52L))) }

/**
 * Zh-CN 55531 to 55593 is 63 bytes, four more than the default 59 bytes at 58279 to 58337.
 */
public val Res.string.docker_create_tailscale_lan: StringResource by
    lazy { StringResource("string:docker_create_tailscale_lan", "docker_create_tailscale_lan",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    55531L, 63L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 58279L, 59L))) }

/**
 * Zh-CN is 107 bytes, from 55595 to 55701; default is 127 bytes, from 58339 to 58465. The next
 * slice belongs to routes_hint, not routes.
 */
public val Res.string.docker_create_tailscale_network_unavailable: StringResource by
    lazy { StringResource("string:docker_create_tailscale_network_unavailable",
    "docker_create_tailscale_network_unavailable", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    55595L, 107L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 58339L, 127L))) }

/**
 * Follows routes_hint in both files: the zh-CN offset 55819 is 55817 + 2, length 54, and the
 * default offset 58579 is 58577 + 2, length 62.
 */
public val Res.string.docker_create_tailscale_routes: StringResource by
    lazy { StringResource("string:docker_create_tailscale_routes", "docker_create_tailscale_routes",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    55819L, 54L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 58579L, 62L))) }

/**
 * Zh-CN 55703 to 55817 (115 bytes) is slightly longer than default 58467 to 58577 (111 bytes).
 */
public val Res.string.docker_create_tailscale_routes_hint: StringResource by
    lazy { StringResource("string:docker_create_tailscale_routes_hint",
    "docker_create_tailscale_routes_hint", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    55703L, 115L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 58467L, 111L))) }

/**
 * Placed after the whole serve_* run: zh-CN 56428 to 56480 starts at 56426 + 2, after
 * serve_target, and default 59200 to 59252 starts at 59198 + 2. Both are 53 bytes.
 */
public val Res.string.docker_create_tailscale_serve: StringResource by
    lazy { StringResource("string:docker_create_tailscale_serve",
    "docker_create_tailscale_serve", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    56428L, 53L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 59200L, 53L))) }

/**
 * 72 bytes each: zh-CN 55874 to 55945 and default 58642 to 58713. This is the lowest serve_*
 * offset in both files.
 */
public val Res.string.docker_create_tailscale_serve_local_path: StringResource by
    lazy { StringResource("string:docker_create_tailscale_serve_local_path",
    "docker_create_tailscale_serve_local_path", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    55874L, 72L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 58642L, 72L))) }

/**
 * 50 bytes each: zh-CN 55947 to 55996, default 58715 to 58764.
 */
public val Res.string.docker_create_tailscale_serve_mode: StringResource by
    lazy { StringResource("string:docker_create_tailscale_serve_mode",
    "docker_create_tailscale_serve_mode", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    55947L, 50L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 58715L, 50L))) }

/**
 * Zh-CN 55998 to 56046 (49 bytes), default 58766 to 58810 (45 bytes).
 */
public val Res.string.docker_create_tailscale_serve_off: StringResource by
    lazy { StringResource("string:docker_create_tailscale_serve_off",
    "docker_create_tailscale_serve_off", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    55998L, 49L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 58766L, 45L))) }

/**
 * 58 bytes each: zh-CN 56048 to 56105, default 58812 to 58869.
 */
public val Res.string.docker_create_tailscale_serve_path: StringResource by
    lazy { StringResource("string:docker_create_tailscale_serve_path",
    "docker_create_tailscale_serve_path", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    56048L, 58L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 58812L, 58L))) }

/**
 * 58 bytes each: zh-CN 56107 to 56164 and default 58871 to 58928. Next comes serve_protocol_port,
 * at 56166 and 58930.
 */
public val Res.string.docker_create_tailscale_serve_port: StringResource by
    lazy { StringResource("string:docker_create_tailscale_serve_port",
    "docker_create_tailscale_serve_port", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    56107L, 58L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 58871L, 58L))) }

/**
 * Placed after serve_protocol_port, as with the other keys that prefix a longer key: zh-CN starts
 * at 56234 = 56232 + 2 for 62 bytes, and default starts at 59002 = 59000 + 2 for 66 bytes.
 */
public val Res.string.docker_create_tailscale_serve_protocol: StringResource by
    lazy { StringResource("string:docker_create_tailscale_serve_protocol",
    "docker_create_tailscale_serve_protocol", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    56234L, 62L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 59002L, 66L))) }

/**
 * Zh-CN 56166 to 56232 (67 bytes), default 58930 to 59000 (71 bytes).
 */
public val Res.string.docker_create_tailscale_serve_protocol_port: StringResource by
    lazy { StringResource("string:docker_create_tailscale_serve_protocol_port",
    "docker_create_tailscale_serve_protocol_port", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    56166L, 67L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 58930L, 71L))) }

/**
 * 69 bytes each: zh-CN 56297 to 56365, default 59069 to 59137.
 */
public val Res.string.docker_create_tailscale_serve_section: StringResource by
    lazy { StringResource("string:docker_create_tailscale_serve_section",
    "docker_create_tailscale_serve_section", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    56297L, 69L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 59069L, 69L))) }

/**
 * 60 bytes each: zh-CN 56367 to 56426 and default 59139 to 59198. The end of each slice plus two
 * gives the offset of serve.
 */
public val Res.string.docker_create_tailscale_serve_target: StringResource by
    lazy { StringResource("string:docker_create_tailscale_serve_target",
    "docker_create_tailscale_serve_target", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    56367L, 60L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 59139L, 60L))) }

/**
 * Zh-CN 56482 to 56550 (69 bytes) starts at 56480 + 2, after serve; default is 59254 to 59330 (77
 * bytes).
 */
public val Res.string.docker_create_tailscale_show_advanced: StringResource by
    lazy { StringResource("string:docker_create_tailscale_show_advanced",
    "docker_create_tailscale_show_advanced", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    56482L, 69L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 59254L, 77L))) }

/**
 * 55 bytes each: zh-CN 56552 to 56606, default 59332 to 59386.
 */
public val Res.string.docker_create_tailscale_ssh: StringResource by
    lazy { StringResource("string:docker_create_tailscale_ssh", "docker_create_tailscale_ssh",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    56552L, 55L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 59332L, 55L))) }

/**
 * Zh-CN 56608 to 56670 (63 bytes), default 59388 to 59454 (67 bytes).
 */
public val Res.string.docker_create_tailscale_state_directory: StringResource by
    lazy { StringResource("string:docker_create_tailscale_state_directory",
    "docker_create_tailscale_state_directory", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    56608L, 63L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 59388L, 67L))) }

/**
 * Zh-CN 56672 to 56746 (75 bytes), default 59456 to 59546 (91 bytes), so the two lengths differ by
 * 16 bytes.
 */
public val Res.string.docker_create_tailscale_troubleshooting: StringResource by
    lazy { StringResource("string:docker_create_tailscale_troubleshooting",
    "docker_create_tailscale_troubleshooting", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    56672L, 75L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 59456L, 91L))) }

/**
 * Zh-CN 56748 to 56808 and default 59548 to 59616. The plain tailscale key follows in each file,
 * at 56810 and 59618.
 */
public val Res.string.docker_create_tailscale_userspace: StringResource by
    lazy { StringResource("string:docker_create_tailscale_userspace",
    "docker_create_tailscale_userspace", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    56748L, 61L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 59548L, 69L))) }

/**
 * Stored after the template_* keys: zh-CN 57040 to 57077 begins at 57038 + 2, past template_url,
 * and default 59868 to 59909 begins at 59866 + 2. The lengths are 38 and 42.
 */
public val Res.string.docker_create_template: StringResource by
    lazy { StringResource("string:docker_create_template", "docker_create_template",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    57040L, 38L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 59868L, 42L))) }

/**
 * Zh-CN 56936 to 56987 (52 bytes) begins after template_blank_body ends at 56934; default 59760 to
 * 59815 (56 bytes) follows 59758 the same way.
 */
public val Res.string.docker_create_template_blank: StringResource by
    lazy { StringResource("string:docker_create_template_blank",
    "docker_create_template_blank", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    56936L, 52L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 59760L, 56L))) }

/**
 * Zh-CN 56854 to 56934 is 81 bytes and begins at 56852 + 2, after tailscale; default 59662 to
 * 59758 is 97 bytes.
 */
public val Res.string.docker_create_template_blank_body: StringResource by
    lazy { StringResource("string:docker_create_template_blank_body",
    "docker_create_template_blank_body", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    56854L, 81L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 59662L, 97L))) }

/**
 * 50 bytes each: zh-CN 56989 to 57038, default 59817 to 59866.
 */
public val Res.string.docker_create_template_url: StringResource by
    lazy { StringResource("string:docker_create_template_url", "docker_create_template_url",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    56989L, 50L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 59817L, 50L))) }

/**
 * Zh-CN 57079 to 57121 (43 bytes), default 59911 to 59957 (47 bytes).
 */
public val Res.string.docker_create_title: StringResource by
    lazy { StringResource("string:docker_create_title", "docker_create_title",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    57079L, 43L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 59911L, 47L))) }

/**
 * Zh-CN 57123 to 57167 (45 bytes), default 59959 to 60007 (49 bytes).
 */
public val Res.string.docker_create_unavailable: StringResource by
    lazy { StringResource("string:docker_create_unavailable", "docker_create_unavailable",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    57123L, 45L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 59959L, 49L))) }

/**
 * Zh-CN 57169 to 57220 (52 bytes), default 60009 to 60064 (56 bytes). The validation_* run begins
 * right after, at 57222 and 60066.
 */
public val Res.string.docker_create_user_templates: StringResource by
    lazy { StringResource("string:docker_create_user_templates",
    "docker_create_user_templates", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    57169L, 52L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 60009L, 56L))) }

/**
 * 80 bytes each: zh-CN 57222 to 57301, default 60066 to 60145.
 */
public val Res.string.docker_create_validation_blocked: StringResource by
    lazy { StringResource("string:docker_create_validation_blocked",
    "docker_create_validation_blocked", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    57222L, 80L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 60066L, 80L))) }

/**
 * Zh-CN 57303 to 57385 (83 bytes), default 60147 to 60237 (91 bytes).
 */
public val Res.string.docker_create_validation_container_port_invalid: StringResource by
    lazy { StringResource("string:docker_create_validation_container_port_invalid",
    "docker_create_validation_container_port_invalid", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    57303L, 83L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 60147L, 91L))) }

/**
 * 91 bytes each: zh-CN 57387 to 57477, default 60239 to 60329.
 */
public val Res.string.docker_create_validation_device_invalid: StringResource by
    lazy { StringResource("string:docker_create_validation_device_invalid",
    "docker_create_validation_device_invalid", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    57387L, 91L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 60239L, 91L))) }

/**
 * Zh-CN 57479 to 57566 (88 bytes), default 60331 to 60430 (100 bytes).
 */
public val Res.string.docker_create_validation_display_invalid: StringResource by
    lazy { StringResource("string:docker_create_validation_display_invalid",
    "docker_create_validation_display_invalid", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    57479L, 88L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 60331L, 100L))) }

/**
 * Zh-CN 57568 to 57636 (69 bytes), default 60432 to 60504 (73 bytes).
 */
public val Res.string.docker_create_validation_image_ok: StringResource by
    lazy { StringResource("string:docker_create_validation_image_ok",
    "docker_create_validation_image_ok", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    57568L, 69L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 60432L, 73L))) }

/**
 * Zh-CN 57638 to 57712 (75 bytes), default 60506 to 60588 (83 bytes).
 */
public val Res.string.docker_create_validation_image_required: StringResource by
    lazy { StringResource("string:docker_create_validation_image_required",
    "docker_create_validation_image_required", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    57638L, 75L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 60506L, 83L))) }

/**
 * Zh-CN is larger here: 115 bytes, 57714 to 57828, against 107 default bytes, 60590 to 60696.
 */
public val Res.string.docker_create_validation_memory_invalid: StringResource by
    lazy { StringResource("string:docker_create_validation_memory_invalid",
    "docker_create_validation_memory_invalid", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    57714L, 115L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 60590L, 107L))) }

/**
 * Zh-CN 57830 to 57901 (72 bytes), default 60698 to 60797 (100 bytes), a 28-byte difference
 * between the two lengths.
 */
public val Res.string.docker_create_validation_name_exists: StringResource by
    lazy { StringResource("string:docker_create_validation_name_exists",
    "docker_create_validation_name_exists", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    57830L, 72L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 60698L, 100L))) }

/**
 * Zh-CN 57903 to 58023 is 121 bytes, the longest zh-CN text among the validation_* keys; default
 * is 60799 to 60903, 105 bytes.
 */
public val Res.string.docker_create_validation_name_invalid: StringResource by
    lazy { StringResource("string:docker_create_validation_name_invalid",
    "docker_create_validation_name_invalid", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    57903L, 121L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 60799L, 105L))) }

/**
 * Zh-CN 58025 to 58088 (64 bytes), default 60905 to 60980 (76 bytes).
 */
public val Res.string.docker_create_validation_name_ok: StringResource by
    lazy { StringResource("string:docker_create_validation_name_ok",
    "docker_create_validation_name_ok", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    58025L, 64L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 60905L, 76L))) }

/**
 * Zh-CN 58090 to 58163 (74 bytes), default 60982 to 61059 (78 bytes).
 */
public val Res.string.docker_create_validation_name_required: StringResource by
    lazy { StringResource("string:docker_create_validation_name_required",
    "docker_create_validation_name_required", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    58090L, 74L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 60982L, 78L))) }

/**
 * Zh-CN 58165 to 58240 (76 bytes), default 61061 to 61148 (88 bytes).
 */
public val Res.string.docker_create_validation_network_invalid: StringResource by
    lazy { StringResource("string:docker_create_validation_network_invalid",
    "docker_create_validation_network_invalid", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    58165L, 76L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 61061L, 88L))) }

/**
 * Zh-CN 58242 to 58314 (73 bytes), default 61150 to 61230 (81 bytes). The path_mode_invalid entry
 * follows two bytes later in each file.
 */
public val Res.string.docker_create_validation_path_invalid: StringResource by
    lazy { StringResource("string:docker_create_validation_path_invalid",
    "docker_create_validation_path_invalid", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    58242L, 73L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 61150L, 81L))) }

/**
 * Zh-CN 58316 to 58401 (86 bytes), default 61232 to 61321 (90 bytes).
 */
public val Res.string.docker_create_validation_path_mode_invalid: StringResource by
    lazy { StringResource("string:docker_create_validation_path_mode_invalid",
    "docker_create_validation_path_mode_invalid", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    58316L, 86L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 61232L, 90L))) }

/**
 * Zh-CN 58403 to 58467 (65 bytes), default 61323 to 61395 (73 bytes).
 */
public val Res.string.docker_create_validation_paths_ok: StringResource by
    lazy { StringResource("string:docker_create_validation_paths_ok",
    "docker_create_validation_paths_ok", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    58403L, 65L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 61323L, 73L))) }

/**
 * 87 bytes in both files: zh-CN 58469 to 58555, default 61397 to 61483.
 */
public val Res.string.docker_create_validation_port_duplicate: StringResource by
    lazy { StringResource("string:docker_create_validation_port_duplicate",
    "docker_create_validation_port_duplicate", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    58469L, 87L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 61397L, 87L))) }

/**
 * Zh-CN 58557 to 58632 (76 bytes), default 61485 to 61564 (80 bytes).
 */
public val Res.string.docker_create_validation_port_in_use: StringResource by
    lazy { StringResource("string:docker_create_validation_port_in_use",
    "docker_create_validation_port_in_use", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    58557L, 76L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 61485L, 80L))) }

/**
 * Zh-CN is four bytes longer: 73 bytes from 58634 to 58706, against 69 from 61566 to 61634.
 */
public val Res.string.docker_create_validation_port_invalid: StringResource by
    lazy { StringResource("string:docker_create_validation_port_invalid",
    "docker_create_validation_port_invalid", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    58634L, 73L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 61566L, 69L))) }

/**
 * Zh-CN 58708 to 58793 (86 bytes), default 61636 to 61729 (94 bytes).
 */
public val Res.string.docker_create_validation_port_mode_invalid: StringResource by
    lazy { StringResource("string:docker_create_validation_port_mode_invalid",
    "docker_create_validation_port_mode_invalid", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    58708L, 86L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 61636L, 94L))) }

/**
 * Zh-CN 58795 to 58851 (57 bytes), default 61731 to 61799 (69 bytes).
 */
public val Res.string.docker_create_validation_ports_ok: StringResource by
    lazy { StringResource("string:docker_create_validation_ports_ok",
    "docker_create_validation_ports_ok", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    58795L, 57L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 61731L, 69L))) }

/**
 * Zh-CN 58853 to 58914 (62 bytes), default 61801 to 61870 (70 bytes).
 */
public val Res.string.docker_create_validation_ready: StringResource by
    lazy { StringResource("string:docker_create_validation_ready",
    "docker_create_validation_ready", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    58853L, 62L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 61801L, 70L))) }

/**
 * Zh-CN 58916 to 58992 (77 bytes), default 61872 to 61976 (105 bytes), a 28-byte difference.
 */
public val Res.string.docker_create_validation_required_missing: StringResource by
    lazy { StringResource("string:docker_create_validation_required_missing",
    "docker_create_validation_required_missing", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    58916L, 77L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 61872L, 105L))) }

/**
 * 112 bytes in both files: zh-CN 58994 to 59105, default 61978 to 62089.
 */
public val Res.string.docker_create_validation_tailscale_exit_conflict: StringResource by
    lazy { StringResource("string:docker_create_validation_tailscale_exit_conflict",
    "docker_create_validation_tailscale_exit_conflict", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    58994L, 112L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 61978L, 112L))) }

/**
 * 107 bytes in both files: zh-CN 59107 to 59213, default 62091 to 62197.
 */
public val Res.string.docker_create_validation_tailscale_exit_invalid: StringResource by
    lazy { StringResource("string:docker_create_validation_tailscale_exit_invalid",
    "docker_create_validation_tailscale_exit_invalid", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    59107L, 107L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 62091L, 107L))) }

/**
 * Zh-CN 59215 to 59305 (91 bytes), default 62199 to 62293 (95 bytes).
 */
public val Res.string.docker_create_validation_tailscale_hostname: StringResource by
    lazy { StringResource("string:docker_create_validation_tailscale_hostname",
    "docker_create_validation_tailscale_hostname", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    59215L, 91L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 62199L, 95L))) }

/**
 * Zh-CN 59307 to 59412 (106 bytes), default 62295 to 62408 (114 bytes).
 */
public val Res.string.docker_create_validation_tailscale_network: StringResource by
    lazy { StringResource("string:docker_create_validation_tailscale_network",
    "docker_create_validation_tailscale_network", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    59307L, 106L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 62295L, 114L))) }

/**
 * 83 bytes in both files: zh-CN 59414 to 59496, default 62410 to 62492.
 */
public val Res.string.docker_create_validation_tailscale_port: StringResource by
    lazy { StringResource("string:docker_create_validation_tailscale_port",
    "docker_create_validation_tailscale_port", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    59414L, 83L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 62410L, 83L))) }

/**
 * Zh-CN 59498 to 59593 (96 bytes), default 62494 to 62597 (104 bytes).
 */
public val Res.string.docker_create_validation_tailscale_route: StringResource by
    lazy { StringResource("string:docker_create_validation_tailscale_route",
    "docker_create_validation_tailscale_route", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    59498L, 96L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 62494L, 104L))) }

/**
 * Zh-CN 59595 to 59670 (76 bytes), default 62599 to 62682 (84 bytes).
 */
public val Res.string.docker_create_validation_tailscale_serve: StringResource by
    lazy { StringResource("string:docker_create_validation_tailscale_serve",
    "docker_create_validation_tailscale_serve", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    59595L, 76L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 62599L, 84L))) }

/**
 * Zh-CN 59672 to 59755 (84 bytes), default 62684 to 62779 (96 bytes).
 */
public val Res.string.docker_create_validation_target_required: StringResource by
    lazy { StringResource("string:docker_create_validation_target_required",
    "docker_create_validation_target_required", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    59672L, 84L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 62684L, 96L))) }

/**
 * Its offsets are higher than those of every other validation_* key: zh-CN 59757 to 59810 (54
 * bytes), default 62781 to 62846 (66 bytes).
 */
public val Res.string.docker_create_validation_title: StringResource by
    lazy { StringResource("string:docker_create_validation_title",
    "docker_create_validation_title", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    59757L, 54L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 62781L, 66L))) }

/**
 * Zh-CN 59812 to 59870 (59 bytes), default 62848 to 62914 (67 bytes).
 */
public val Res.string.docker_create_verifying: StringResource by
    lazy { StringResource("string:docker_create_verifying", "docker_create_verifying",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    59812L, 59L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 62848L, 67L))) }

/**
 * Zh-CN is longer: 47 bytes from 59872 to 59918, against the default 43 bytes from 62916 to 62958.
 */
public val Res.string.docker_create_view_logs: StringResource by
    lazy { StringResource("string:docker_create_view_logs", "docker_create_view_logs",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    59872L, 47L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 62916L, 43L))) }

/**
 * 43 bytes each: zh-CN 59920 to 59962 and default 60960... correction, default 62960 to 63002. The
 * docker_detail_* entries follow at 59964 and 63004.
 */
public val Res.string.docker_create_webui_url: StringResource by
    lazy { StringResource("string:docker_create_webui_url", "docker_create_webui_url",
    setOf(ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    59920L, 43L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 62960L, 43L))) }

/**
 * First of the docker_detail_* keys in byte order: zh-CN 59964 to 60006 (43 bytes), default 63004
 * to 63050 (47 bytes).
 */
public val Res.string.docker_detail_actions_title: StringResource by
    lazy { StringResource("string:docker_detail_actions_title",
    "docker_detail_actions_title", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    59964L, 43L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 63004L, 47L))) }

/**
 * Zh-CN 60008 to 60061 is 54 bytes, four more than the default 50 bytes at 63052 to 63101.
 */
public val Res.string.docker_detail_autostart_wait_value: StringResource by
    lazy { StringResource("string:docker_detail_autostart_wait_value",
    "docker_detail_autostart_wait_value", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    60008L, 54L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 63052L, 50L))) }

/**
 * Highest offsets in this file for each locale: zh-CN 60063 to 60125 and default 63103 to 63165,
 * both 63 bytes. Adding 63 to each offset gives the first byte past these entries, 60126 and
 * 63166.
 */
public val Res.string.docker_detail_field_autostart_order: StringResource by
    lazy { StringResource("string:docker_detail_field_autostart_order",
    "docker_detail_field_autostart_order", setOf(ResourceItem(setOf(LanguageQualifier("zh"),
    RegionQualifier("CN")),
    "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr",
    60063L, 63L), ResourceItem(emptySet(),
    "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 63103L, 63L))) }

// Registers every string resource of this file under its key.
@InternalResourceApi
internal fun _collectCommonMainString8Resources(map: MutableMap<String, StringResource>) {
  // Map keys are bare names, while each StringResource's id adds the string: prefix, so lookups on
  // this map take docker_create_mode_read_write, not string:docker_create_mode_read_write.
  map.put("docker_create_mode_read_write", Res.string.docker_create_mode_read_write)
  // Reading the property here runs its lazy initializer if it has not run yet, so one call of this
  // function builds every handle it lists; later calls store the same cached instances again.
  map.put("docker_create_mode_read_write_shared", Res.string.docker_create_mode_read_write_shared)
  // MutableMap.put replaces any value already held under the same key, and the old value it
  // returns is discarded, so if the map already has this key, the handle from this call is the one
  // kept.
  map.put("docker_create_mode_read_write_slave", Res.string.docker_create_mode_read_write_slave)
  // The key string must match the property's key exactly for a lookup by name to find this handle;
  // the typed property Res.string.docker_create_name works whether or not the map is filled.
  map.put("docker_create_name", Res.string.docker_create_name)
  map.put("docker_create_network", Res.string.docker_create_network)
  map.put("docker_create_network_details", Res.string.docker_create_network_details)
  map.put("docker_create_network_mode", Res.string.docker_create_network_mode)
  map.put("docker_create_network_no_additional", Res.string.docker_create_network_no_additional)
  map.put("docker_create_no_container_networks", Res.string.docker_create_no_container_networks)
  map.put("docker_create_no_progress", Res.string.docker_create_no_progress)
  map.put("docker_create_no_templates", Res.string.docker_create_no_templates)
  map.put("docker_create_none", Res.string.docker_create_none)
  map.put("docker_create_open_webui", Res.string.docker_create_open_webui)
  map.put("docker_create_overview", Res.string.docker_create_overview)
  // Put order follows the property declarations, not the byte order in the cvr files. The
  // resulting map does not depend on that order, because no key repeats within this function.
  map.put("docker_create_port_mapping_unavailable", Res.string.docker_create_port_mapping_unavailable)
  map.put("docker_create_post_arguments", Res.string.docker_create_post_arguments)
  map.put("docker_create_privileged", Res.string.docker_create_privileged)
  map.put("docker_create_registry_url", Res.string.docker_create_registry_url)
  map.put("docker_create_retry", Res.string.docker_create_retry)
  map.put("docker_create_return_edit", Res.string.docker_create_return_edit)
  map.put("docker_create_running", Res.string.docker_create_running)
  map.put("docker_create_runtime_settings", Res.string.docker_create_runtime_settings)
  // save is put before save_template even though its bytes come later in both cvr files; the map
  // records keys and handles only and never looks at offsets.
  map.put("docker_create_save", Res.string.docker_create_save)
  map.put("docker_create_save_template", Res.string.docker_create_save_template)
  map.put("docker_create_select_all", Res.string.docker_create_select_all)
  map.put("docker_create_select_template", Res.string.docker_create_select_template)
  map.put("docker_create_subnet", Res.string.docker_create_subnet)
  map.put("docker_create_syncing_container", Res.string.docker_create_syncing_container)
  // As with save, the plain tailscale key is registered ahead of its tailscale_* extensions even
  // though its slices, 56810 and 59618, lie after all of theirs.
  map.put("docker_create_tailscale", Res.string.docker_create_tailscale)
  map.put("docker_create_tailscale_accept_routes", Res.string.docker_create_tailscale_accept_routes)
  map.put("docker_create_tailscale_daemon_parameters", Res.string.docker_create_tailscale_daemon_parameters)
  map.put("docker_create_tailscale_enable", Res.string.docker_create_tailscale_enable)
  map.put("docker_create_tailscale_exit_node", Res.string.docker_create_tailscale_exit_node)
  map.put("docker_create_tailscale_exit_node_ip", Res.string.docker_create_tailscale_exit_node_ip)
  map.put("docker_create_tailscale_extra_parameters", Res.string.docker_create_tailscale_extra_parameters)
  map.put("docker_create_tailscale_funnel_mode", Res.string.docker_create_tailscale_funnel_mode)
  map.put("docker_create_tailscale_hostname", Res.string.docker_create_tailscale_hostname)
  map.put("docker_create_tailscale_lan", Res.string.docker_create_tailscale_lan)
  map.put("docker_create_tailscale_network_unavailable", Res.string.docker_create_tailscale_network_unavailable)
  map.put("docker_create_tailscale_routes", Res.string.docker_create_tailscale_routes)
  map.put("docker_create_tailscale_routes_hint", Res.string.docker_create_tailscale_routes_hint)
  // serve sits here between routes_hint and serve_local_path, while its bytes, 56428 and 59200,
  // come after serve_target's; any change to key order here leaves the offsets untouched.
  map.put("docker_create_tailscale_serve", Res.string.docker_create_tailscale_serve)
  map.put("docker_create_tailscale_serve_local_path", Res.string.docker_create_tailscale_serve_local_path)
  map.put("docker_create_tailscale_serve_mode", Res.string.docker_create_tailscale_serve_mode)
  map.put("docker_create_tailscale_serve_off", Res.string.docker_create_tailscale_serve_off)
  map.put("docker_create_tailscale_serve_path", Res.string.docker_create_tailscale_serve_path)
  map.put("docker_create_tailscale_serve_port", Res.string.docker_create_tailscale_serve_port)
  map.put("docker_create_tailscale_serve_protocol", Res.string.docker_create_tailscale_serve_protocol)
  map.put("docker_create_tailscale_serve_protocol_port", Res.string.docker_create_tailscale_serve_protocol_port)
  map.put("docker_create_tailscale_serve_section", Res.string.docker_create_tailscale_serve_section)
  map.put("docker_create_tailscale_serve_target", Res.string.docker_create_tailscale_serve_target)
  map.put("docker_create_tailscale_show_advanced", Res.string.docker_create_tailscale_show_advanced)
  map.put("docker_create_tailscale_ssh", Res.string.docker_create_tailscale_ssh)
  map.put("docker_create_tailscale_state_directory", Res.string.docker_create_tailscale_state_directory)
  map.put("docker_create_tailscale_troubleshooting", Res.string.docker_create_tailscale_troubleshooting)
  map.put("docker_create_tailscale_userspace", Res.string.docker_create_tailscale_userspace)
  // The template handle is put ahead of template_blank, template_blank_body and template_url, yet
  // its offsets, 57040 and 59868, are the highest of the four.
  map.put("docker_create_template", Res.string.docker_create_template)
  map.put("docker_create_template_blank", Res.string.docker_create_template_blank)
  map.put("docker_create_template_blank_body", Res.string.docker_create_template_blank_body)
  map.put("docker_create_template_url", Res.string.docker_create_template_url)
  map.put("docker_create_title", Res.string.docker_create_title)
  map.put("docker_create_unavailable", Res.string.docker_create_unavailable)
  map.put("docker_create_user_templates", Res.string.docker_create_user_templates)
  // From here the validation_* handles go in under their bare keys; each value is the same
  // instance the matching property returns, so code that fetches by key and code that uses the
  // property share one object.
  map.put("docker_create_validation_blocked", Res.string.docker_create_validation_blocked)
  map.put("docker_create_validation_container_port_invalid", Res.string.docker_create_validation_container_port_invalid)
  map.put("docker_create_validation_device_invalid", Res.string.docker_create_validation_device_invalid)
  map.put("docker_create_validation_display_invalid", Res.string.docker_create_validation_display_invalid)
  map.put("docker_create_validation_image_ok", Res.string.docker_create_validation_image_ok)
  map.put("docker_create_validation_image_required", Res.string.docker_create_validation_image_required)
  map.put("docker_create_validation_memory_invalid", Res.string.docker_create_validation_memory_invalid)
  map.put("docker_create_validation_name_exists", Res.string.docker_create_validation_name_exists)
  map.put("docker_create_validation_name_invalid", Res.string.docker_create_validation_name_invalid)
  map.put("docker_create_validation_name_ok", Res.string.docker_create_validation_name_ok)
  map.put("docker_create_validation_name_required", Res.string.docker_create_validation_name_required)
  map.put("docker_create_validation_network_invalid", Res.string.docker_create_validation_network_invalid)
  map.put("docker_create_validation_path_invalid", Res.string.docker_create_validation_path_invalid)
  map.put("docker_create_validation_path_mode_invalid", Res.string.docker_create_validation_path_mode_invalid)
  map.put("docker_create_validation_paths_ok", Res.string.docker_create_validation_paths_ok)
  map.put("docker_create_validation_port_duplicate", Res.string.docker_create_validation_port_duplicate)
  map.put("docker_create_validation_port_in_use", Res.string.docker_create_validation_port_in_use)
  map.put("docker_create_validation_port_invalid", Res.string.docker_create_validation_port_invalid)
  map.put("docker_create_validation_port_mode_invalid", Res.string.docker_create_validation_port_mode_invalid)
  map.put("docker_create_validation_ports_ok", Res.string.docker_create_validation_ports_ok)
  // Keys ending in _ok and _ready sit among the error keys in plain key order; the map imposes no
  // grouping, so callers pick them by exact name.
  map.put("docker_create_validation_ready", Res.string.docker_create_validation_ready)
  map.put("docker_create_validation_required_missing", Res.string.docker_create_validation_required_missing)
  map.put("docker_create_validation_tailscale_exit_conflict", Res.string.docker_create_validation_tailscale_exit_conflict)
  map.put("docker_create_validation_tailscale_exit_invalid", Res.string.docker_create_validation_tailscale_exit_invalid)
  map.put("docker_create_validation_tailscale_hostname", Res.string.docker_create_validation_tailscale_hostname)
  map.put("docker_create_validation_tailscale_network", Res.string.docker_create_validation_tailscale_network)
  map.put("docker_create_validation_tailscale_port", Res.string.docker_create_validation_tailscale_port)
  map.put("docker_create_validation_tailscale_route", Res.string.docker_create_validation_tailscale_route)
  map.put("docker_create_validation_tailscale_serve", Res.string.docker_create_validation_tailscale_serve)
  map.put("docker_create_validation_target_required", Res.string.docker_create_validation_target_required)
  // The validation_title handle, whose bytes lie after every other validation_* slice, is put last
  // of its group only because its key sorts last.
  map.put("docker_create_validation_title", Res.string.docker_create_validation_title)
  map.put("docker_create_verifying", Res.string.docker_create_verifying)
  map.put("docker_create_view_logs", Res.string.docker_create_view_logs)
  map.put("docker_create_webui_url", Res.string.docker_create_webui_url)
  // The docker_detail_* keys that follow share this map with the docker_create_* keys; the map
  // holds no namespace, so the full key is the only thing that tells them apart.
  map.put("docker_detail_actions_title", Res.string.docker_detail_actions_title)
  map.put("docker_detail_autostart_wait_value", Res.string.docker_detail_autostart_wait_value)
  // This final put also forces the highest-offset handle to be built; on return, the caller's map
  // holds every key listed in this function alongside whatever entries it held before.
  map.put("docker_detail_field_autostart_order", Res.string.docker_detail_field_autostart_order)
}
