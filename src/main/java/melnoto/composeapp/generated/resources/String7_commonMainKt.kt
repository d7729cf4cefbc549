/*
 * Declares localized string resources and registers them by key. Each Res.string extension
 * property wraps a lazily built StringResource. Its two ResourceItem entries point into packed
 * strings files: a zh-CN one marked with LanguageQualifier and RegionQualifier, and a default one
 * with no qualifiers, each at its own offset and size. The private init functions build those
 * objects on first read. The collector near the end reads every property into a map the caller
 * supplies, which forces all of them to initialize. The opt-in on this line lets every declaration
 * in the file use InternalResourceApi members such as ResourceItem and the qualifiers without
 * marking each one.
 */
@file:OptIn(InternalResourceApi::class)

package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Path prefix shared by every item the init functions build. It ends in a slash, so
 * "${MD}values/strings.commonMain.cvr" expands to
 * composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr. As a
 * private const it is inlined where used and visible only in this file. The last three properties
 * do not use it and spell the same prefix out in full, so an edit here moves every item built
 * through the init functions but does not reach those three.
 */
private const val MD: String = "composeResources/melnoto.composeapp.generated.resources/"

/**
 * The first read of this property calls init_docker_compose_state_paused, and later reads return
 * that same object. The default lazy mode is synchronized, so concurrent first reads still build a
 * single StringResource. The Lazy holder is stored once at file level, so the Res.string receiver
 * plays no part in the value. The same wiring holds for every property down to
 * docker_create_mode_read_only_slave, each paired with the init function of the same suffix.
 */
internal val Res.string.docker_compose_state_paused: StringResource by
    lazy { init_docker_compose_state_paused() }

/**
 * The property name, the init function name, the key string, the id suffix and the collector's map
 * key all spell the same text. Renaming only the property breaks the reference in the collector at
 * compile time. Changing only a key string makes the descriptor's own key disagree with the map
 * key it is stored under.
 */
internal val Res.string.docker_compose_state_started: StringResource by
    lazy { init_docker_compose_state_started() }

/**
 * Its init function places the zh-CN entry at 47374 and the default one at 49722, directly after
 * the entries of docker_compose_state_started in each file. For this run of keys the declaration
 * order and the order in the files agree.
 */
internal val Res.string.docker_compose_state_stopped: StringResource by
    lazy { init_docker_compose_state_stopped() }

/**
 * The value is a descriptor, not text. Reading docker_compose_state_unknown allocates a
 * StringResource and two ResourceItem objects that only record a path, an offset and a size. The
 * text is read later, when the library resolves the resource for the current environment.
 */
internal val Res.string.docker_compose_state_unknown: StringResource by
    lazy { init_docker_compose_state_unknown() }

internal val Res.string.docker_compose_unknown: StringResource by
    lazy { init_docker_compose_unknown() }

/**
 * The four docker_compose_update_ keys (available, checking, current and unknown) have nothing
 * linking them here. Each is its own descriptor and its own map entry in the collector.
 */
internal val Res.string.docker_compose_update_available: StringResource by
    lazy { init_docker_compose_update_available() }

internal val Res.string.docker_compose_update_checking: StringResource by
    lazy { init_docker_compose_update_checking() }

internal val Res.string.docker_compose_update_current: StringResource by
    lazy { init_docker_compose_update_current() }

internal val Res.string.docker_compose_update_unknown: StringResource by
    lazy { init_docker_compose_update_unknown() }

internal val Res.string.docker_compose_web_ui_url: StringResource by
    lazy { init_docker_compose_web_ui_url() }

/**
 * Both yaml keys resolve through the same two files as the compose state keys. No property here
 * chooses a file itself; the library makes that choice by matching each item's qualifiers against
 * the environment.
 */
internal val Res.string.docker_compose_yaml_invalid: StringResource by
    lazy { init_docker_compose_yaml_invalid() }

internal val Res.string.docker_compose_yaml_valid: StringResource by
    lazy { init_docker_compose_yaml_valid() }

/**
 * Its default entry starts at 50270, one past 50204 + 65 = 50269 where docker_compose_yaml_valid's
 * default entry ends. Keys with different prefixes therefore still pack into one continuous run in
 * each file.
 */
internal val Res.string.docker_containers_title: StringResource by
    lazy { init_docker_containers_title() }

/**
 * docker_create_action is the first of the docker_create_ keys. From here to
 * docker_create_mode_read_only_slave, every property uses the same prefix and the same lazy
 * wiring.
 */
internal val Res.string.docker_create_action: StringResource by
    lazy { init_docker_create_action() }

/**
 * This property is declared before docker_create_add_configuration_title, yet in both files its
 * entry comes after that one. The title's zh-CN entry at 48023 with size 61 ends at 48084, and
 * this entry starts at 48085. The declarations here run in key order, which does not follow the
 * file layout, so an entry's offsets cannot be inferred from its position in this list.
 */
internal val Res.string.docker_create_add_configuration: StringResource by
    lazy { init_docker_create_add_configuration() }

/**
 * For this key the zh-CN size is 61 and the default size is 69, as sizes differ between locales
 * for many keys here. Each item carries its own size, so nothing assumes that the two files line
 * up entry for entry.
 */
internal val Res.string.docker_create_add_configuration_title: StringResource by
    lazy { init_docker_create_add_configuration_title() }

internal val Res.string.docker_create_advanced: StringResource by
    lazy { init_docker_create_advanced() }

internal val Res.string.docker_create_basic_information: StringResource by
    lazy { init_docker_create_basic_information() }

internal val Res.string.docker_create_change_template: StringResource by
    lazy { init_docker_create_change_template() }

internal val Res.string.docker_create_check: StringResource by
    lazy { init_docker_create_check() }

internal val Res.string.docker_create_clear: StringResource by
    lazy { init_docker_create_clear() }

internal val Res.string.docker_create_completed_body: StringResource by
    lazy { init_docker_create_completed_body() }

internal val Res.string.docker_create_completed_title: StringResource by
    lazy { init_docker_create_completed_title() }

internal val Res.string.docker_create_configuration_container_path: StringResource by
    lazy { init_docker_create_configuration_container_path() }

internal val Res.string.docker_create_configuration_container_port: StringResource by
    lazy { init_docker_create_configuration_container_port() }

internal val Res.string.docker_create_configuration_count: StringResource by
    lazy { init_docker_create_configuration_count() }

/**
 * docker_create_configuration_default and docker_create_configuration_default_name share a prefix,
 * and in both files the longer key is stored first. Declaring them in the opposite order here
 * changes nothing, since each descriptor carries absolute offsets.
 */
internal val Res.string.docker_create_configuration_default: StringResource by
    lazy { init_docker_create_configuration_default() }

internal val Res.string.docker_create_configuration_default_name: StringResource by
    lazy { init_docker_create_configuration_default_name() }

internal val Res.string.docker_create_configuration_description: StringResource by
    lazy { init_docker_create_configuration_description() }

internal val Res.string.docker_create_configuration_device_path: StringResource by
    lazy { init_docker_create_configuration_device_path() }

internal val Res.string.docker_create_configuration_display: StringResource by
    lazy { init_docker_create_configuration_display() }

internal val Res.string.docker_create_configuration_host_path: StringResource by
    lazy { init_docker_create_configuration_host_path() }

internal val Res.string.docker_create_configuration_host_port: StringResource by
    lazy { init_docker_create_configuration_host_port() }

internal val Res.string.docker_create_configuration_key: StringResource by
    lazy { init_docker_create_configuration_key() }

internal val Res.string.docker_create_configuration_masked: StringResource by
    lazy { init_docker_create_configuration_masked() }

internal val Res.string.docker_create_configuration_mode: StringResource by
    lazy { init_docker_create_configuration_mode() }

internal val Res.string.docker_create_configuration_name: StringResource by
    lazy { init_docker_create_configuration_name() }

internal val Res.string.docker_create_configuration_protocol: StringResource by
    lazy { init_docker_create_configuration_protocol() }

internal val Res.string.docker_create_configuration_required: StringResource by
    lazy { init_docker_create_configuration_required() }

internal val Res.string.docker_create_configuration_target: StringResource by
    lazy { init_docker_create_configuration_target() }

internal val Res.string.docker_create_configuration_type_device: StringResource by
    lazy { init_docker_create_configuration_type_device() }

internal val Res.string.docker_create_configuration_type_label: StringResource by
    lazy { init_docker_create_configuration_type_label() }

internal val Res.string.docker_create_configuration_type_path: StringResource by
    lazy { init_docker_create_configuration_type_path() }

internal val Res.string.docker_create_configuration_type_port: StringResource by
    lazy { init_docker_create_configuration_type_port() }

internal val Res.string.docker_create_configuration_type_variable: StringResource by
    lazy { init_docker_create_configuration_type_variable() }

internal val Res.string.docker_create_configuration_value: StringResource by
    lazy { init_docker_create_configuration_value() }

/**
 * docker_create_configurations comes after docker_create_configuration_value because the
 * underscore sorts before the letter s. The files keep the same order here: 49879 and 52323 sit
 * one past the value entry's ends, 49825 + 53 = 49878 and 52265 + 57 = 52322.
 */
internal val Res.string.docker_create_configurations: StringResource by
    lazy { init_docker_create_configurations() }

internal val Res.string.docker_create_connecting: StringResource by
    lazy { init_docker_create_connecting() }

internal val Res.string.docker_create_console_shell: StringResource by
    lazy { init_docker_create_console_shell() }

internal val Res.string.docker_create_container_network: StringResource by
    lazy { init_docker_create_container_network() }

internal val Res.string.docker_create_cpu_group: StringResource by
    lazy { init_docker_create_cpu_group() }

internal val Res.string.docker_create_cpu_ht: StringResource by
    lazy { init_docker_create_cpu_ht() }

internal val Res.string.docker_create_cpu_pinning: StringResource by
    lazy { init_docker_create_cpu_pinning() }

internal val Res.string.docker_create_cpu_primary: StringResource by
    lazy { init_docker_create_cpu_primary() }

internal val Res.string.docker_create_cpu_selected: StringResource by
    lazy { init_docker_create_cpu_selected() }

internal val Res.string.docker_create_cpu_threads: StringResource by
    lazy { init_docker_create_cpu_threads() }

internal val Res.string.docker_create_create_and_start: StringResource by
    lazy { init_docker_create_create_and_start() }

internal val Res.string.docker_create_creating_title: StringResource by
    lazy { init_docker_create_creating_title() }

internal val Res.string.docker_create_default_templates: StringResource by
    lazy { init_docker_create_default_templates() }

internal val Res.string.docker_create_delete_configuration: StringResource by
    lazy { init_docker_create_delete_configuration() }

internal val Res.string.docker_create_disabled: StringResource by
    lazy { init_docker_create_disabled() }

/**
 * docker_create_display_advanced is declared before docker_create_display_advanced_hide, but their
 * entries sit the other way round in both files. init_docker_create_display_advanced_hide holds
 * the lower offsets, 50665 and 53177.
 */
internal val Res.string.docker_create_display_advanced: StringResource by
    lazy { init_docker_create_display_advanced() }

internal val Res.string.docker_create_display_advanced_hide: StringResource by
    lazy { init_docker_create_display_advanced_hide() }

internal val Res.string.docker_create_display_always: StringResource by
    lazy { init_docker_create_display_always() }

internal val Res.string.docker_create_display_always_hide: StringResource by
    lazy { init_docker_create_display_always_hide() }

internal val Res.string.docker_create_display_hidden: StringResource by
    lazy { init_docker_create_display_hidden() }

internal val Res.string.docker_create_done: StringResource by
    lazy { init_docker_create_done() }

internal val Res.string.docker_create_enabled: StringResource by
    lazy { init_docker_create_enabled() }

/**
 * The four error keys (duplicate, generic, session and verify) follow one another in both files in
 * this same order. Their init functions show steadily rising zh-CN offsets, from 51049 up to the
 * verify entry's end at 51408.
 */
internal val Res.string.docker_create_error_duplicate: StringResource by
    lazy { init_docker_create_error_duplicate() }

internal val Res.string.docker_create_error_generic: StringResource by
    lazy { init_docker_create_error_generic() }

internal val Res.string.docker_create_error_session: StringResource by
    lazy { init_docker_create_error_session() }

internal val Res.string.docker_create_error_verify: StringResource by
    lazy { init_docker_create_error_verify() }

internal val Res.string.docker_create_extra_networks: StringResource by
    lazy { init_docker_create_extra_networks() }

internal val Res.string.docker_create_extra_parameters: StringResource by
    lazy { init_docker_create_extra_parameters() }

internal val Res.string.docker_create_failed_body: StringResource by
    lazy { init_docker_create_failed_body() }

internal val Res.string.docker_create_failed_title: StringResource by
    lazy { init_docker_create_failed_title() }

internal val Res.string.docker_create_fixed_ip: StringResource by
    lazy { init_docker_create_fixed_ip() }

internal val Res.string.docker_create_fixed_mac: StringResource by
    lazy { init_docker_create_fixed_mac() }

/**
 * From docker_create_host_path_browse to docker_create_host_path_select, every host_path property
 * declared here maps to consecutive entries in both files: zh-CN 51786 to 52641, and default 54374
 * to 55249.
 */
internal val Res.string.docker_create_host_path_browse: StringResource by
    lazy { init_docker_create_host_path_browse() }

internal val Res.string.docker_create_host_path_current_location: StringResource by
    lazy { init_docker_create_host_path_current_location() }

internal val Res.string.docker_create_host_path_empty: StringResource by
    lazy { init_docker_create_host_path_empty() }

internal val Res.string.docker_create_host_path_error: StringResource by
    lazy { init_docker_create_host_path_error() }

internal val Res.string.docker_create_host_path_folders: StringResource by
    lazy { init_docker_create_host_path_folders() }

internal val Res.string.docker_create_host_path_loading: StringResource by
    lazy { init_docker_create_host_path_loading() }

internal val Res.string.docker_create_host_path_parent: StringResource by
    lazy { init_docker_create_host_path_parent() }

internal val Res.string.docker_create_host_path_picker_title: StringResource by
    lazy { init_docker_create_host_path_picker_title() }

internal val Res.string.docker_create_host_path_quick_boot: StringResource by
    lazy { init_docker_create_host_path_quick_boot() }

internal val Res.string.docker_create_host_path_quick_mounts: StringResource by
    lazy { init_docker_create_host_path_quick_mounts() }

internal val Res.string.docker_create_host_path_quick_user_shares: StringResource by
    lazy { init_docker_create_host_path_quick_user_shares() }

internal val Res.string.docker_create_host_path_select: StringResource by
    lazy { init_docker_create_host_path_select() }

internal val Res.string.docker_create_icon_url: StringResource by
    lazy { init_docker_create_icon_url() }

internal val Res.string.docker_create_image: StringResource by
    lazy { init_docker_create_image() }

internal val Res.string.docker_create_load_failed: StringResource by
    lazy { init_docker_create_load_failed() }

internal val Res.string.docker_create_loading_environment: StringResource by
    lazy { init_docker_create_loading_environment() }

internal val Res.string.docker_create_loading_template: StringResource by
    lazy { init_docker_create_loading_template() }

/**
 * This property is declared before docker_create_memory_limit_hint, but
 * init_docker_create_memory_limit_hint holds the lower offsets in both files, for example 52949
 * against 53081 in zh-CN.
 */
internal val Res.string.docker_create_memory_limit: StringResource by
    lazy { init_docker_create_memory_limit() }

internal val Res.string.docker_create_memory_limit_hint: StringResource by
    lazy { init_docker_create_memory_limit_hint() }

/**
 * In this list, plain docker_create_mode_read_only comes first of the three mode keys. Both files
 * store the _shared and _slave variants before it, so its init function carries the highest
 * offsets of the three.
 */
internal val Res.string.docker_create_mode_read_only: StringResource by
    lazy { init_docker_create_mode_read_only() }

internal val Res.string.docker_create_mode_read_only_shared: StringResource by
    lazy { init_docker_create_mode_read_only_shared() }

/**
 * docker_create_mode_read_only_slave is the last property built through an init function. The
 * three further host_path properties after the collector build their descriptors inline instead.
 */
internal val Res.string.docker_create_mode_read_only_slave: StringResource by
    lazy { init_docker_create_mode_read_only_slave() }

/**
 * Builds a descriptor with two items. The first carries the zh and CN qualifiers and points at the
 * zh-rCN file, starting at 47277 with size 47. Since 47277 + 47 = 47324, and the next key's entry
 * begins at 47325, the next entry starts one past that sum, and this step holds for every pair of
 * neighbouring entries shown in these files. The second item has an empty qualifier set; the
 * library uses it as the fallback when the zh-CN item does not match. It starts at 49629 with size
 * 43.
 */
private fun init_docker_compose_state_paused(): StringResource =
    StringResource(
  id = "string:docker_compose_state_paused",
  key = "docker_compose_state_paused",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 47277, 47),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 49629, 43)
  )
)

/**
 * The id is the key behind a "string:" prefix, and the key matches the property and collector
 * names. Keeping these texts identical means the map key, the property name and the descriptor's
 * own key all name the same entry. The offsets continue from the previous key: 47325 in zh-CN
 * right after 47277 + 47, and 49673 in the default file right after 49629 + 43 = 49672.
 */
private fun init_docker_compose_state_started(): StringResource =
    StringResource(
  id = "string:docker_compose_state_started",
  key = "docker_compose_state_started",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 47325, 48),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 49673, 48)
  )
)

private fun init_docker_compose_state_stopped(): StringResource =
    StringResource(
  id = "string:docker_compose_state_stopped",
  key = "docker_compose_state_stopped",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 47374, 48),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 49722, 48)
  )
)

/**
 * Here the locales differ in length: 44 for zh-CN against 48 for the default, so each item must
 * carry its own size. The zh-CN entry ends at 47423 + 44 = 47467 and the default one at 49771 + 48
 * = 49819. docker_compose_unknown follows one later in each file.
 */
private fun init_docker_compose_state_unknown(): StringResource =
    StringResource(
  id = "string:docker_compose_state_unknown",
  key = "docker_compose_state_unknown",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 47423, 44),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 49771, 48)
  )
)

private fun init_docker_compose_unknown(): StringResource =
    StringResource(
  id = "string:docker_compose_unknown",
  key = "docker_compose_unknown",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 47468, 34),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 49820, 34)
  )
)

/**
 * The two locales differ here by 51 for zh-CN against 63 for the default. The default entry spans
 * 49855 to 49917, and docker_compose_update_checking starts its default entry at 49919.
 */
private fun init_docker_compose_update_available(): StringResource =
    StringResource(
  id = "string:docker_compose_update_available",
  key = "docker_compose_update_available",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 47503, 51),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 49855, 63)
  )
)

private fun init_docker_compose_update_checking(): StringResource =
    StringResource(
  id = "string:docker_compose_update_checking",
  key = "docker_compose_update_checking",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 47555, 50),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 49919, 50)
  )
)

private fun init_docker_compose_update_current(): StringResource =
    StringResource(
  id = "string:docker_compose_update_current",
  key = "docker_compose_update_current",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 47606, 53),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 49970, 53)
  )
)

private fun init_docker_compose_update_unknown(): StringResource =
    StringResource(
  id = "string:docker_compose_update_unknown",
  key = "docker_compose_update_unknown",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 47660, 53),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 50024, 53)
  )
)

private fun init_docker_compose_web_ui_url(): StringResource =
    StringResource(
  id = "string:docker_compose_web_ui_url",
  key = "docker_compose_web_ui_url",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 47714, 53),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 50078, 49)
  )
)

/**
 * zh-CN sits at 47768 with size 83, and the default at 50128 with size 75. Here the zh-CN entry is
 * the longer one, so neither file is larger for every key. In the default file this entry ends at
 * 50128 + 75 = 50203, just before docker_compose_yaml_valid at 50204.
 */
private fun init_docker_compose_yaml_invalid(): StringResource =
    StringResource(
  id = "string:docker_compose_yaml_invalid",
  key = "docker_compose_yaml_invalid",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 47768, 83),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 50128, 75)
  )
)

private fun init_docker_compose_yaml_valid(): StringResource =
    StringResource(
  id = "string:docker_compose_yaml_valid",
  key = "docker_compose_yaml_valid",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 47852, 69),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 50204, 65)
  )
)

private fun init_docker_containers_title(): StringResource =
    StringResource(
  id = "string:docker_containers_title",
  key = "docker_containers_title",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 47922, 55),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 50270, 55)
  )
)

/**
 * In both files, the entry after docker_create_action is docker_create_add_configuration_title,
 * not docker_create_add_configuration. In zh-CN, 47978 + 44 = 48022 leads to 48023; in the default
 * file, 50326 + 48 = 50374 leads to 50375. Those are the offsets used by
 * init_docker_create_add_configuration_title.
 */
private fun init_docker_create_action(): StringResource =
    StringResource(
  id = "string:docker_create_action",
  key = "docker_create_action",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 47978, 44),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 50326, 48)
  )
)

/**
 * Its offsets, 48085 in zh-CN and 50445 in the default file, sit after those of
 * docker_create_add_configuration_title (48023 + 61 = 48084 and 50375 + 69 = 50444), even though
 * this function is defined first. A change in the length of any entry in a strings file moves the
 * offsets of every entry placed after it in that file. The numbers here are therefore valid only
 * for the exact files they describe.
 */
private fun init_docker_create_add_configuration(): StringResource =
    StringResource(
  id = "string:docker_create_add_configuration",
  key = "docker_create_add_configuration",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 48085, 95),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 50445, 91)
  )
)

/**
 * The title entry is the longer of the pair in the default file, 69 against 61 in zh-CN. It ends
 * at 50375 + 69 = 50444, and docker_create_add_configuration follows immediately at 50445, the
 * reverse of the declaration order.
 */
private fun init_docker_create_add_configuration_title(): StringResource =
    StringResource(
  id = "string:docker_create_add_configuration_title",
  key = "docker_create_add_configuration_title",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 48023, 61),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 50375, 69)
  )
)

private fun init_docker_create_advanced(): StringResource =
    StringResource(
  id = "string:docker_create_advanced",
  key = "docker_create_advanced",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 48181, 46),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 50537, 54)
  )
)

private fun init_docker_create_basic_information(): StringResource =
    StringResource(
  id = "string:docker_create_basic_information",
  key = "docker_create_basic_information",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 48228, 55),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 50592, 63)
  )
)

private fun init_docker_create_change_template(): StringResource =
    StringResource(
  id = "string:docker_create_change_template",
  key = "docker_create_change_template",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 48284, 45),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 50656, 45)
  )
)

private fun init_docker_create_check(): StringResource =
    StringResource(
  id = "string:docker_create_check",
  key = "docker_create_check",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 48330, 43),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 50702, 55)
  )
)

private fun init_docker_create_clear(): StringResource =
    StringResource(
  id = "string:docker_create_clear",
  key = "docker_create_clear",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 48374, 35),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 50758, 35)
  )
)

private fun init_docker_create_completed_body(): StringResource =
    StringResource(
  id = "string:docker_create_completed_body",
  key = "docker_create_completed_body",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 48410, 84),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 50794, 88)
  )
)

private fun init_docker_create_completed_title(): StringResource =
    StringResource(
  id = "string:docker_create_completed_title",
  key = "docker_create_completed_title",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 48495, 53),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 50883, 61)
  )
)

private fun init_docker_create_configuration_container_path(): StringResource =
    StringResource(
  id = "string:docker_create_configuration_container_path",
  key = "docker_create_configuration_container_path",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 48549, 66),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 50945, 70)
  )
)

private fun init_docker_create_configuration_container_port(): StringResource =
    StringResource(
  id = "string:docker_create_configuration_container_port",
  key = "docker_create_configuration_container_port",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 48616, 66),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 51016, 70)
  )
)

private fun init_docker_create_configuration_count(): StringResource =
    StringResource(
  id = "string:docker_create_configuration_count",
  key = "docker_create_configuration_count",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 48683, 53),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 51087, 57)
  )
)

/**
 * The entry ends at 48798 + 55 = 48853 in zh-CN and at 51214 + 63 = 51277 in the default file.
 * docker_create_configuration_description follows at 48854 and 51278.
 */
private fun init_docker_create_configuration_default(): StringResource =
    StringResource(
  id = "string:docker_create_configuration_default",
  key = "docker_create_configuration_default",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 48798, 55),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 51214, 63)
  )
)

/**
 * Its zh-CN entry at 48737 directly follows docker_create_configuration_count, which ends at 48683
 * + 53 = 48736. In the files, this key therefore sits between count and default, rather than after
 * default as in this list.
 */
private fun init_docker_create_configuration_default_name(): StringResource =
    StringResource(
  id = "string:docker_create_configuration_default_name",
  key = "docker_create_configuration_default_name",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 48737, 60),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 51145, 68)
  )
)

private fun init_docker_create_configuration_description(): StringResource =
    StringResource(
  id = "string:docker_create_configuration_description",
  key = "docker_create_configuration_description",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 48854, 55),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 51278, 63)
  )
)

private fun init_docker_create_configuration_device_path(): StringResource =
    StringResource(
  id = "string:docker_create_configuration_device_path",
  key = "docker_create_configuration_device_path",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 48910, 63),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 51342, 63)
  )
)

private fun init_docker_create_configuration_display(): StringResource =
    StringResource(
  id = "string:docker_create_configuration_display",
  key = "docker_create_configuration_display",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 48974, 59),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 51406, 55)
  )
)

private fun init_docker_create_configuration_host_path(): StringResource =
    StringResource(
  id = "string:docker_create_configuration_host_path",
  key = "docker_create_configuration_host_path",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 49034, 61),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 51462, 57)
  )
)

/**
 * docker_create_configuration_host_path and _host_port have identical sizes, 61 in zh-CN and 57 in
 * the default file, yet distinct offsets. Sizes alone never identify an entry.
 */
private fun init_docker_create_configuration_host_port(): StringResource =
    StringResource(
  id = "string:docker_create_configuration_host_port",
  key = "docker_create_configuration_host_port",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 49096, 61),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 51520, 57)
  )
)

/**
 * The size is 43 in both files. With docker_create_configuration_masked next at 49202 and 51622,
 * the key entry spans 49158 to 49200 and 51578 to 51620.
 */
private fun init_docker_create_configuration_key(): StringResource =
    StringResource(
  id = "string:docker_create_configuration_key",
  key = "docker_create_configuration_key",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 49158, 43),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 51578, 43)
  )
)

private fun init_docker_create_configuration_masked(): StringResource =
    StringResource(
  id = "string:docker_create_configuration_masked",
  key = "docker_create_configuration_masked",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 49202, 58),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 51622, 58)
  )
)

private fun init_docker_create_configuration_mode(): StringResource =
    StringResource(
  id = "string:docker_create_configuration_mode",
  key = "docker_create_configuration_mode",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 49261, 56),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 51681, 56)
  )
)

private fun init_docker_create_configuration_name(): StringResource =
    StringResource(
  id = "string:docker_create_configuration_name",
  key = "docker_create_configuration_name",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 49318, 56),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 51738, 56)
  )
)

private fun init_docker_create_configuration_protocol(): StringResource =
    StringResource(
  id = "string:docker_create_configuration_protocol",
  key = "docker_create_configuration_protocol",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 49375, 60),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 51795, 64)
  )
)

private fun init_docker_create_configuration_required(): StringResource =
    StringResource(
  id = "string:docker_create_configuration_required",
  key = "docker_create_configuration_required",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 49436, 52),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 51860, 56)
  )
)

private fun init_docker_create_configuration_target(): StringResource =
    StringResource(
  id = "string:docker_create_configuration_target",
  key = "docker_create_configuration_target",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 49489, 58),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 51917, 66)
  )
)

private fun init_docker_create_configuration_type_device(): StringResource =
    StringResource(
  id = "string:docker_create_configuration_type_device",
  key = "docker_create_configuration_type_device",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 49548, 55),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 51984, 55)
  )
)

private fun init_docker_create_configuration_type_label(): StringResource =
    StringResource(
  id = "string:docker_create_configuration_type_label",
  key = "docker_create_configuration_type_label",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 49604, 54),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 52040, 54)
  )
)

private fun init_docker_create_configuration_type_path(): StringResource =
    StringResource(
  id = "string:docker_create_configuration_type_path",
  key = "docker_create_configuration_type_path",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 49659, 53),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 52095, 53)
  )
)

private fun init_docker_create_configuration_type_port(): StringResource =
    StringResource(
  id = "string:docker_create_configuration_type_port",
  key = "docker_create_configuration_type_port",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 49713, 53),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 52149, 53)
  )
)

/**
 * Of the five configuration_type keys, only _variable has different sizes per file, 57 and 61.
 * Device, label, path and port use the same size in both files.
 */
private fun init_docker_create_configuration_type_variable(): StringResource =
    StringResource(
  id = "string:docker_create_configuration_type_variable",
  key = "docker_create_configuration_type_variable",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 49767, 57),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 52203, 61)
  )
)

private fun init_docker_create_configuration_value(): StringResource =
    StringResource(
  id = "string:docker_create_configuration_value",
  key = "docker_create_configuration_value",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 49825, 53),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 52265, 57)
  )
)

private fun init_docker_create_configurations(): StringResource =
    StringResource(
  id = "string:docker_create_configurations",
  key = "docker_create_configurations",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 49879, 52),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 52323, 68)
  )
)

/**
 * The default entry (80) is 16 longer than the zh-CN one (64). zh-CN spans 49932 to 49995 and the
 * default 52392 to 52471. docker_create_console_shell starts at 49997 and 52473 respectively.
 */
private fun init_docker_create_connecting(): StringResource =
    StringResource(
  id = "string:docker_create_connecting",
  key = "docker_create_connecting",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 49932, 64),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 52392, 80)
  )
)

private fun init_docker_create_console_shell(): StringResource =
    StringResource(
  id = "string:docker_create_console_shell",
  key = "docker_create_console_shell",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 49997, 55),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 52473, 55)
  )
)

private fun init_docker_create_container_network(): StringResource =
    StringResource(
  id = "string:docker_create_container_network",
  key = "docker_create_container_network",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 50053, 55),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 52529, 63)
  )
)

private fun init_docker_create_cpu_group(): StringResource =
    StringResource(
  id = "string:docker_create_cpu_group",
  key = "docker_create_cpu_group",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 50109, 51),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 52593, 51)
  )
)

/**
 * With size 32 in both files, docker_create_cpu_ht has the smallest entries in this list. 50161 +
 * 32 = 50193 and 52645 + 32 = 52677, and docker_create_cpu_pinning follows one later in each file.
 */
private fun init_docker_create_cpu_ht(): StringResource =
    StringResource(
  id = "string:docker_create_cpu_ht",
  key = "docker_create_cpu_ht",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 50161, 32),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 52645, 32)
  )
)

private fun init_docker_create_cpu_pinning(): StringResource =
    StringResource(
  id = "string:docker_create_cpu_pinning",
  key = "docker_create_cpu_pinning",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 50194, 49),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 52678, 49)
  )
)

private fun init_docker_create_cpu_primary(): StringResource =
    StringResource(
  id = "string:docker_create_cpu_primary",
  key = "docker_create_cpu_primary",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 50244, 37),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 52728, 37)
  )
)

private fun init_docker_create_cpu_selected(): StringResource =
    StringResource(
  id = "string:docker_create_cpu_selected",
  key = "docker_create_cpu_selected",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 50282, 58),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 52766, 54)
  )
)

/**
 * The cpu keys (group, ht, pinning, primary, selected and threads) are consecutive in both files.
 * Threads ends at 50341 + 57 = 50398 and 52821 + 61 = 52882, and docker_create_create_and_start
 * takes over at 50399 and 52883.
 */
private fun init_docker_create_cpu_threads(): StringResource =
    StringResource(
  id = "string:docker_create_cpu_threads",
  key = "docker_create_cpu_threads",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 50341, 57),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 52821, 61)
  )
)

private fun init_docker_create_create_and_start(): StringResource =
    StringResource(
  id = "string:docker_create_create_and_start",
  key = "docker_create_create_and_start",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 50399, 58),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 52883, 62)
  )
)

private fun init_docker_create_creating_title(): StringResource =
    StringResource(
  id = "string:docker_create_creating_title",
  key = "docker_create_creating_title",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 50458, 52),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 52946, 60)
  )
)

private fun init_docker_create_default_templates(): StringResource =
    StringResource(
  id = "string:docker_create_default_templates",
  key = "docker_create_default_templates",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 50511, 55),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 53007, 63)
  )
)

private fun init_docker_create_delete_configuration(): StringResource =
    StringResource(
  id = "string:docker_create_delete_configuration",
  key = "docker_create_delete_configuration",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 50567, 58),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 53071, 70)
  )
)

/**
 * In the files, the entry after docker_create_disabled is docker_create_display_advanced_hide, not
 * docker_create_display_advanced. In zh-CN, 50626 + 38 = 50664 leads to 50665; in the default
 * file, 53142 + 34 = 53176 leads to 53177.
 */
private fun init_docker_create_disabled(): StringResource =
    StringResource(
  id = "string:docker_create_disabled",
  key = "docker_create_disabled",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 50626, 38),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 53142, 34)
  )
)

/**
 * Starts at 50745 and 53253, each one past the end of docker_create_display_advanced_hide (50665 +
 * 79 = 50744 and 53177 + 75 = 53252). It is followed in turn by docker_create_display_always_hide
 * at 50800 and 53304.
 */
private fun init_docker_create_display_advanced(): StringResource =
    StringResource(
  id = "string:docker_create_display_advanced",
  key = "docker_create_display_advanced",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 50745, 54),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 53253, 50)
  )
)

/**
 * The _hide variant is the longer entry of its pair in both files: 79 against 54 in zh-CN, and 75
 * against 50 in the default. The two keys get separate descriptors and separate map entries, so
 * either can change without touching the other.
 */
private fun init_docker_create_display_advanced_hide(): StringResource =
    StringResource(
  id = "string:docker_create_display_advanced_hide",
  key = "docker_create_display_advanced_hide",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 50665, 79),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 53177, 75)
  )
)

/**
 * In zh-CN this entry (size 52) is longer than its default counterpart (size 44). It begins at
 * 50878, right after docker_create_display_always_hide ends at 50800 + 77 = 50877.
 */
private fun init_docker_create_display_always(): StringResource =
    StringResource(
  id = "string:docker_create_display_always",
  key = "docker_create_display_always",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 50878, 52),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 53374, 44)
  )
)

/**
 * As with the advanced pair, the _hide key precedes its sibling in both files. In the default file
 * this entry ends at 53304 + 69 = 53373, and docker_create_display_always begins at 53374.
 */
private fun init_docker_create_display_always_hide(): StringResource =
    StringResource(
  id = "string:docker_create_display_always_hide",
  key = "docker_create_display_always_hide",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 50800, 77),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 53304, 69)
  )
)

private fun init_docker_create_display_hidden(): StringResource =
    StringResource(
  id = "string:docker_create_display_hidden",
  key = "docker_create_display_hidden",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 50931, 44),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 53419, 44)
  )
)

private fun init_docker_create_done(): StringResource =
    StringResource(
  id = "string:docker_create_done",
  key = "docker_create_done",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 50976, 34),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 53464, 34)
  )
)

private fun init_docker_create_enabled(): StringResource =
    StringResource(
  id = "string:docker_create_enabled",
  key = "docker_create_enabled",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 51011, 37),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 53499, 33)
  )
)

/**
 * The default entry of docker_create_error_duplicate (93) is 24 longer than the zh-CN one (69).
 * zh-CN 51049 + 69 = 51118 and default 53533 + 93 = 53626 each sit one short of
 * docker_create_error_generic's offsets.
 */
private fun init_docker_create_error_duplicate(): StringResource =
    StringResource(
  id = "string:docker_create_error_duplicate",
  key = "docker_create_error_duplicate",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 51049, 69),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 53533, 93)
  )
)

private fun init_docker_create_error_generic(): StringResource =
    StringResource(
  id = "string:docker_create_error_generic",
  key = "docker_create_error_generic",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 51119, 63),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 53627, 83)
  )
)

/**
 * error_session has sizes 119 and 131, and error_verify next has 106 and 134, among the largest
 * items in this list. Whatever its length, an item is only an offset and a size, so length changes
 * neither how it is built nor how it is looked up.
 */
private fun init_docker_create_error_session(): StringResource =
    StringResource(
  id = "string:docker_create_error_session",
  key = "docker_create_error_session",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 51183, 119),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 53711, 131)
  )
)

/**
 * docker_create_error_verify holds the largest default-file size here, 134, spanning 53843 to
 * 53976. docker_create_extra_networks picks up at 53978. In zh-CN the entry spans 51303 to 51408
 * with size 106.
 */
private fun init_docker_create_error_verify(): StringResource =
    StringResource(
  id = "string:docker_create_error_verify",
  key = "docker_create_error_verify",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 51303, 106),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 53843, 134)
  )
)

private fun init_docker_create_extra_networks(): StringResource =
    StringResource(
  id = "string:docker_create_extra_networks",
  key = "docker_create_extra_networks",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 51410, 52),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 53978, 56)
  )
)

private fun init_docker_create_extra_parameters(): StringResource =
    StringResource(
  id = "string:docker_create_extra_parameters",
  key = "docker_create_extra_parameters",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 51463, 54),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 54035, 62)
  )
)

/**
 * zh-CN sits at 51518 with size 105, and the default at 54098 with size 109.
 * docker_create_failed_title comes next at 51624 and 54208, just as completed_body precedes
 * completed_title earlier.
 */
private fun init_docker_create_failed_body(): StringResource =
    StringResource(
  id = "string:docker_create_failed_body",
  key = "docker_create_failed_body",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 51518, 105),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 54098, 109)
  )
)

private fun init_docker_create_failed_title(): StringResource =
    StringResource(
  id = "string:docker_create_failed_title",
  key = "docker_create_failed_title",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 51624, 50),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 54208, 54)
  )
)

private fun init_docker_create_fixed_ip(): StringResource =
    StringResource(
  id = "string:docker_create_fixed_ip",
  key = "docker_create_fixed_ip",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 51675, 54),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 54263, 54)
  )
)

private fun init_docker_create_fixed_mac(): StringResource =
    StringResource(
  id = "string:docker_create_fixed_mac",
  key = "docker_create_fixed_mac",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 51730, 55),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 54318, 55)
  )
)

/**
 * docker_create_host_path_browse opens the run of host_path keys in both files, at 51786 and
 * 54374. It continues from docker_create_fixed_mac, which ends at 51730 + 55 = 51785 and 54318 +
 * 55 = 54373. The three extra host_path keys declared after the collector lie in a different range
 * of the same files.
 */
private fun init_docker_create_host_path_browse(): StringResource =
    StringResource(
  id = "string:docker_create_host_path_browse",
  key = "docker_create_host_path_browse",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 51786, 70),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 54374, 66)
  )
)

private fun init_docker_create_host_path_current_location(): StringResource =
    StringResource(
  id = "string:docker_create_host_path_current_location",
  key = "docker_create_host_path_current_location",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 51857, 64),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 54441, 72)
  )
)

private fun init_docker_create_host_path_empty(): StringResource =
    StringResource(
  id = "string:docker_create_host_path_empty",
  key = "docker_create_host_path_empty",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 51922, 81),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 54514, 77)
  )
)

/**
 * The default entry at 54592 has size 129, against zh-CN 52004 with size 105. It ends at 54720 and
 * 52108, and docker_create_host_path_folders follows at 54722 and 52110.
 */
private fun init_docker_create_host_path_error(): StringResource =
    StringResource(
  id = "string:docker_create_host_path_error",
  key = "docker_create_host_path_error",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 52004, 105),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 54592, 129)
  )
)

private fun init_docker_create_host_path_folders(): StringResource =
    StringResource(
  id = "string:docker_create_host_path_folders",
  key = "docker_create_host_path_folders",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 52110, 51),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 54722, 51)
  )
)

private fun init_docker_create_host_path_loading(): StringResource =
    StringResource(
  id = "string:docker_create_host_path_loading",
  key = "docker_create_host_path_loading",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 52162, 71),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 54774, 63)
  )
)

private fun init_docker_create_host_path_parent(): StringResource =
    StringResource(
  id = "string:docker_create_host_path_parent",
  key = "docker_create_host_path_parent",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 52234, 50),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 54838, 58)
  )
)

private fun init_docker_create_host_path_picker_title(): StringResource =
    StringResource(
  id = "string:docker_create_host_path_picker_title",
  key = "docker_create_host_path_picker_title",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 52285, 68),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 54897, 68)
  )
)

private fun init_docker_create_host_path_quick_boot(): StringResource =
    StringResource(
  id = "string:docker_create_host_path_quick_boot",
  key = "docker_create_host_path_quick_boot",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 52354, 66),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 54966, 70)
  )
)

private fun init_docker_create_host_path_quick_mounts(): StringResource =
    StringResource(
  id = "string:docker_create_host_path_quick_mounts",
  key = "docker_create_host_path_quick_mounts",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 52421, 72),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 55037, 68)
  )
)

/**
 * zh-CN 52494 + 85 = 52579 and default 55106 + 81 = 55187, with docker_create_host_path_select
 * following at 52580 and 55188. The zh-CN entry is the longer one here, as for every quick_ key
 * shown except quick_boot (66 against 70).
 */
private fun init_docker_create_host_path_quick_user_shares(): StringResource =
    StringResource(
  id = "string:docker_create_host_path_quick_user_shares",
  key = "docker_create_host_path_quick_user_shares",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 52494, 85),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 55106, 81)
  )
)

private fun init_docker_create_host_path_select(): StringResource =
    StringResource(
  id = "string:docker_create_host_path_select",
  key = "docker_create_host_path_select",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 52580, 62),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 55188, 62)
  )
)

/**
 * zh-CN has size 46 against 42 for the default. The entry begins right after
 * docker_create_host_path_select ends (52580 + 62 = 52642 and 55188 + 62 = 55250), at 52643 and
 * 55251.
 */
private fun init_docker_create_icon_url(): StringResource =
    StringResource(
  id = "string:docker_create_icon_url",
  key = "docker_create_icon_url",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 52643, 46),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 55251, 42)
  )
)

private fun init_docker_create_image(): StringResource =
    StringResource(
  id = "string:docker_create_image",
  key = "docker_create_image",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 52690, 43),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 55294, 43)
  )
)

/**
 * zh-CN sits at 52734 with size 69, and the default at 55338 with size 81. It follows
 * docker_create_image, which ends at 52690 + 43 = 52733 and 55294 + 43 = 55337.
 */
private fun init_docker_create_load_failed(): StringResource =
    StringResource(
  id = "string:docker_create_load_failed",
  key = "docker_create_load_failed",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 52734, 69),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 55338, 81)
  )
)

private fun init_docker_create_loading_environment(): StringResource =
    StringResource(
  id = "string:docker_create_loading_environment",
  key = "docker_create_loading_environment",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 52804, 77),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 55420, 81)
  )
)

/**
 * After docker_create_loading_template, the files continue with docker_create_memory_limit_hint,
 * not docker_create_memory_limit. In zh-CN, 52882 + 66 = 52948 leads to 52949; in the default
 * file, 55502 + 66 = 55568 leads to 55569.
 */
private fun init_docker_create_loading_template(): StringResource =
    StringResource(
  id = "string:docker_create_loading_template",
  key = "docker_create_loading_template",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 52882, 66),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 55502, 66)
  )
)

/**
 * Starts at 53081 and 55693, right after the hint entry ends (52949 + 131 = 53080 and 55569 + 123
 * = 55692). docker_create_mode_read_only_shared follows at 53132 and 55744.
 */
private fun init_docker_create_memory_limit(): StringResource =
    StringResource(
  id = "string:docker_create_memory_limit",
  key = "docker_create_memory_limit",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 53081, 50),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 55693, 50)
  )
)

/**
 * At 131, this is the largest zh-CN item in this file; the default size is 123. Despite the shared
 * prefix, it is an independent StringResource with no link in code to docker_create_memory_limit,
 * only a neighbouring slot in each file.
 */
private fun init_docker_create_memory_limit_hint(): StringResource =
    StringResource(
  id = "string:docker_create_memory_limit_hint",
  key = "docker_create_memory_limit_hint",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 52949, 131),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 55569, 123)
  )
)

/**
 * In both files this key comes after its _shared and _slave variants. Slave ends at 53196 + 62 =
 * 53258 and 55812 + 66 = 55878, and this entry starts at 53259 and 55879. It reaches 53302 in
 * zh-CN and 55926 in the default file, the highest positions used by any init function in this
 * list.
 */
private fun init_docker_create_mode_read_only(): StringResource =
    StringResource(
  id = "string:docker_create_mode_read_only",
  key = "docker_create_mode_read_only",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 53259, 44),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 55879, 48)
  )
)

/**
 * Sizes are 63 and 67. In zh-CN, 53132 + 63 = 53195 puts docker_create_mode_read_only_slave at
 * 53196; in the default file, 55744 + 67 = 55811 puts it at 55812.
 */
private fun init_docker_create_mode_read_only_shared(): StringResource =
    StringResource(
  id = "string:docker_create_mode_read_only_shared",
  key = "docker_create_mode_read_only_shared",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 53132, 63),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 55744, 67)
  )
)

/**
 * This is the last init function. Like every one above it, it is private and reached only through
 * its lazy property, so the collector never calls it directly and it runs at most once.
 */
private fun init_docker_create_mode_read_only_slave(): StringResource =
    StringResource(
  id = "string:docker_create_mode_read_only_slave",
  key = "docker_create_mode_read_only_slave",
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 53196, 62),
    ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 55812, 66)
  )
)

/**
 * Copies each string resource of this file into the caller's map under its key. Every put reads a
 * lazy property, so one call builds every descriptor here that is not built yet. Later calls reuse
 * the same objects, so calling twice leaves the same contents. MutableMap.put replaces any value
 * already stored for a key, so earlier entries under these keys are overwritten, and the returned
 * previous values are ignored. The InternalResourceApi marker passes the opt-in requirement on to
 * callers.
 */
@InternalResourceApi
internal fun _collectCommonMainString7Resources(map: MutableMap<String, StringResource>) {
  // The map key and the property are written separately on each line. A typo in the string would
  // store the right descriptor under a key that nothing here uses, and the compiler would not
  // catch it.
  map.put("docker_compose_state_paused", Res.string.docker_compose_state_paused)
  map.put("docker_compose_state_started", Res.string.docker_compose_state_started)
  map.put("docker_compose_state_stopped", Res.string.docker_compose_state_stopped)
  map.put("docker_compose_state_unknown", Res.string.docker_compose_state_unknown)
  map.put("docker_compose_unknown", Res.string.docker_compose_unknown)
  map.put("docker_compose_update_available", Res.string.docker_compose_update_available)
  map.put("docker_compose_update_checking", Res.string.docker_compose_update_checking)
  map.put("docker_compose_update_current", Res.string.docker_compose_update_current)
  map.put("docker_compose_update_unknown", Res.string.docker_compose_update_unknown)
  map.put("docker_compose_web_ui_url", Res.string.docker_compose_web_ui_url)
  map.put("docker_compose_yaml_invalid", Res.string.docker_compose_yaml_invalid)
  map.put("docker_compose_yaml_valid", Res.string.docker_compose_yaml_valid)
  map.put("docker_containers_title", Res.string.docker_containers_title)
  // The puts follow key order up to docker_create_mode_read_only_slave. In a hash map the order
  // has no effect, while an insertion-ordered map such as LinkedHashMap would iterate in exactly
  // this sequence.
  map.put("docker_create_action", Res.string.docker_create_action)
  map.put("docker_create_add_configuration", Res.string.docker_create_add_configuration)
  map.put("docker_create_add_configuration_title", Res.string.docker_create_add_configuration_title)
  map.put("docker_create_advanced", Res.string.docker_create_advanced)
  map.put("docker_create_basic_information", Res.string.docker_create_basic_information)
  map.put("docker_create_change_template", Res.string.docker_create_change_template)
  map.put("docker_create_check", Res.string.docker_create_check)
  map.put("docker_create_clear", Res.string.docker_create_clear)
  map.put("docker_create_completed_body", Res.string.docker_create_completed_body)
  map.put("docker_create_completed_title", Res.string.docker_create_completed_title)
  map.put("docker_create_configuration_container_path", Res.string.docker_create_configuration_container_path)
  map.put("docker_create_configuration_container_port", Res.string.docker_create_configuration_container_port)
  map.put("docker_create_configuration_count", Res.string.docker_create_configuration_count)
  map.put("docker_create_configuration_default", Res.string.docker_create_configuration_default)
  map.put("docker_create_configuration_default_name", Res.string.docker_create_configuration_default_name)
  map.put("docker_create_configuration_description", Res.string.docker_create_configuration_description)
  map.put("docker_create_configuration_device_path", Res.string.docker_create_configuration_device_path)
  map.put("docker_create_configuration_display", Res.string.docker_create_configuration_display)
  map.put("docker_create_configuration_host_path", Res.string.docker_create_configuration_host_path)
  map.put("docker_create_configuration_host_port", Res.string.docker_create_configuration_host_port)
  map.put("docker_create_configuration_key", Res.string.docker_create_configuration_key)
  map.put("docker_create_configuration_masked", Res.string.docker_create_configuration_masked)
  map.put("docker_create_configuration_mode", Res.string.docker_create_configuration_mode)
  map.put("docker_create_configuration_name", Res.string.docker_create_configuration_name)
  map.put("docker_create_configuration_protocol", Res.string.docker_create_configuration_protocol)
  map.put("docker_create_configuration_required", Res.string.docker_create_configuration_required)
  map.put("docker_create_configuration_target", Res.string.docker_create_configuration_target)
  map.put("docker_create_configuration_type_device", Res.string.docker_create_configuration_type_device)
  map.put("docker_create_configuration_type_label", Res.string.docker_create_configuration_type_label)
  map.put("docker_create_configuration_type_path", Res.string.docker_create_configuration_type_path)
  map.put("docker_create_configuration_type_port", Res.string.docker_create_configuration_type_port)
  map.put("docker_create_configuration_type_variable", Res.string.docker_create_configuration_type_variable)
  map.put("docker_create_configuration_value", Res.string.docker_create_configuration_value)
  map.put("docker_create_configurations", Res.string.docker_create_configurations)
  map.put("docker_create_connecting", Res.string.docker_create_connecting)
  map.put("docker_create_console_shell", Res.string.docker_create_console_shell)
  map.put("docker_create_container_network", Res.string.docker_create_container_network)
  map.put("docker_create_cpu_group", Res.string.docker_create_cpu_group)
  map.put("docker_create_cpu_ht", Res.string.docker_create_cpu_ht)
  map.put("docker_create_cpu_pinning", Res.string.docker_create_cpu_pinning)
  map.put("docker_create_cpu_primary", Res.string.docker_create_cpu_primary)
  map.put("docker_create_cpu_selected", Res.string.docker_create_cpu_selected)
  map.put("docker_create_cpu_threads", Res.string.docker_create_cpu_threads)
  map.put("docker_create_create_and_start", Res.string.docker_create_create_and_start)
  map.put("docker_create_creating_title", Res.string.docker_create_creating_title)
  map.put("docker_create_default_templates", Res.string.docker_create_default_templates)
  map.put("docker_create_delete_configuration", Res.string.docker_create_delete_configuration)
  map.put("docker_create_disabled", Res.string.docker_create_disabled)
  map.put("docker_create_display_advanced", Res.string.docker_create_display_advanced)
  map.put("docker_create_display_advanced_hide", Res.string.docker_create_display_advanced_hide)
  map.put("docker_create_display_always", Res.string.docker_create_display_always)
  map.put("docker_create_display_always_hide", Res.string.docker_create_display_always_hide)
  map.put("docker_create_display_hidden", Res.string.docker_create_display_hidden)
  map.put("docker_create_done", Res.string.docker_create_done)
  map.put("docker_create_enabled", Res.string.docker_create_enabled)
  map.put("docker_create_error_duplicate", Res.string.docker_create_error_duplicate)
  map.put("docker_create_error_generic", Res.string.docker_create_error_generic)
  map.put("docker_create_error_session", Res.string.docker_create_error_session)
  map.put("docker_create_error_verify", Res.string.docker_create_error_verify)
  map.put("docker_create_extra_networks", Res.string.docker_create_extra_networks)
  map.put("docker_create_extra_parameters", Res.string.docker_create_extra_parameters)
  map.put("docker_create_failed_body", Res.string.docker_create_failed_body)
  map.put("docker_create_failed_title", Res.string.docker_create_failed_title)
  map.put("docker_create_fixed_ip", Res.string.docker_create_fixed_ip)
  map.put("docker_create_fixed_mac", Res.string.docker_create_fixed_mac)
  map.put("docker_create_host_path_browse", Res.string.docker_create_host_path_browse)
  map.put("docker_create_host_path_current_location", Res.string.docker_create_host_path_current_location)
  map.put("docker_create_host_path_empty", Res.string.docker_create_host_path_empty)
  map.put("docker_create_host_path_error", Res.string.docker_create_host_path_error)
  map.put("docker_create_host_path_folders", Res.string.docker_create_host_path_folders)
  map.put("docker_create_host_path_loading", Res.string.docker_create_host_path_loading)
  map.put("docker_create_host_path_parent", Res.string.docker_create_host_path_parent)
  map.put("docker_create_host_path_picker_title", Res.string.docker_create_host_path_picker_title)
  map.put("docker_create_host_path_quick_boot", Res.string.docker_create_host_path_quick_boot)
  map.put("docker_create_host_path_quick_mounts", Res.string.docker_create_host_path_quick_mounts)
  map.put("docker_create_host_path_quick_user_shares", Res.string.docker_create_host_path_quick_user_shares)
  map.put("docker_create_host_path_select", Res.string.docker_create_host_path_select)
  map.put("docker_create_icon_url", Res.string.docker_create_icon_url)
  map.put("docker_create_image", Res.string.docker_create_image)
  map.put("docker_create_load_failed", Res.string.docker_create_load_failed)
  map.put("docker_create_loading_environment", Res.string.docker_create_loading_environment)
  map.put("docker_create_loading_template", Res.string.docker_create_loading_template)
  map.put("docker_create_memory_limit", Res.string.docker_create_memory_limit)
  map.put("docker_create_memory_limit_hint", Res.string.docker_create_memory_limit_hint)
  map.put("docker_create_mode_read_only", Res.string.docker_create_mode_read_only)
  map.put("docker_create_mode_read_only_shared", Res.string.docker_create_mode_read_only_shared)
  map.put("docker_create_mode_read_only_slave", Res.string.docker_create_mode_read_only_slave)
  // These three keys are put after docker_create_mode_read_only_slave rather than in key order.
  // Their properties are declared below this function, which Kotlin allows for top-level
  // declarations. Reading them here initializes them on first access, like the others.
  map.put("docker_create_host_path_common_locations_title", Res.string.docker_create_host_path_common_locations_title)
  map.put("docker_create_host_path_subdirectories_title", Res.string.docker_create_host_path_subdirectories_title)
  // docker_create_host_path_use_current is the last put. The collector lists keys by hand rather
  // than discovering the properties, so any key added to the file needs its own line here.
  map.put("docker_create_host_path_use_current", Res.string.docker_create_host_path_use_current)
}

/**
 * Built in one expression rather than through an init function. It passes arguments by position in
 * the order id, key, items, and uses fully qualified names that resolve to the same classes the
 * imports name. The lazy wrapper and the result match the earlier properties: one StringResource
 * with a zh-CN item and a fallback item.
 */
internal val Res.string.docker_create_host_path_common_locations_title: org.jetbrains.compose.resources.StringResource by lazy {
      // The path literals repeat the contents of MD in full, so a change to MD does not reach
      // these three items. The offsets lie far beyond the earlier ones, at 164310 in zh-CN and
      // 170690 in the default file, in the same two files. The trailing comma after the second
      // item is accepted by Kotlin and adds no element.
      org.jetbrains.compose.resources.StringResource("string:docker_create_host_path_common_locations_title", "docker_create_host_path_common_locations_title", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 164310, 78),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 170690, 86),
      ))
}

/**
 * zh-CN 164389 follows the previous property's entry, which ends at 164310 + 78 = 164388, and
 * default 170777 follows 170690 + 86 = 170776. The same one-past-the-sum step as the entries above
 * holds in this range too.
 */
internal val Res.string.docker_create_host_path_subdirectories_title: org.jetbrains.compose.resources.StringResource by lazy {
      // The size is 76 in both files. The entry ends at 164389 + 76 = 164465 and 170777 + 76 =
      // 170853, just before docker_create_host_path_use_current.
      org.jetbrains.compose.resources.StringResource("string:docker_create_host_path_subdirectories_title", "docker_create_host_path_subdirectories_title", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 164389, 76),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 170777, 76),
      ))
}

/**
 * This is the last of the three trailing properties and the last key the collector puts. Its
 * entries start at 164466 and 170854 and run for 75 and 71, ending at 164540 and 170924.
 */
internal val Res.string.docker_create_host_path_use_current: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:docker_create_host_path_use_current", "docker_create_host_path_use_current", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 164466, 75),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 170854, 71),
      ))
}
