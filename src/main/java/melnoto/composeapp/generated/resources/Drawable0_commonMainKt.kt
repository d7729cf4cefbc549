/*
 * Registers one hundred PNG drawables with the Compose Multiplatform resource library and exposes
 * each one as a lazily built DrawableResource. Every extension property on Res.drawable pairs an
 * id of the form drawable:<name> with exactly one ResourceItem. That item has an empty qualifier
 * set and a path made of MD plus drawable/<name>.png. The collector function puts each of those
 * same properties into a map supplied by the caller, keyed by the bare name, so looking a drawable
 * up by name and reading its property give the same cached instance. Reading a property runs its
 * lazy initializer once, whether the read comes from the collector or from other code; no other
 * state lives in this file.
 */
package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Root prefix for every asset path below. It ends in a slash, so "${MD}drawable/<name>.png" joins
 * into one path with no extra separator. For example, the path for apikey_webgui_path becomes
 * composeResources/melnoto.composeapp.generated.resources/drawable/apikey_webgui_path.png. Every
 * ResourceItem in the file interpolates this one constant, so changing it moves all one hundred
 * paths together; no path can be moved on its own.
 */
private const val MD: String = "composeResources/melnoto.composeapp.generated.resources/"

/**
 * Fills map with all one hundred drawables, keyed by the resource name without its drawable:
 * prefix. Because of the opt-in marker, any caller must opt in to InternalResourceApi before it
 * can call this. The map belongs to the caller and is only written, never read or cleared. put
 * overwrites an existing key, so calling this twice, or letting another collector write the same
 * key, replaces the earlier value instead of adding a second one.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Each right-hand side is a property read, not a reference. Evaluating
  // Res.drawable.apikey_webgui_path runs its lazy initializer if nothing has read it yet, so one
  // call to this function builds all one hundred DrawableResource objects before it returns. Keys
  // are string literals, separate from the property names, and no code checks that the two agree.
  // A mistyped key would still compile and would file the right drawable under the wrong name.
  map.put("apikey_webgui_path", Res.drawable.apikey_webgui_path)
  // Entries follow plain string order of their keys. Digits sort before letters, and a shorter key
  // sorts before a longer key that extends it. For example, every case_model_builtin_ key comes
  // before case_model_fallback, because b sorts before f. The order only matters if the caller's
  // map keeps insertion order, as a LinkedHashMap does; for a hashed map it has no effect on
  // lookups.
  map.put("case_model_builtin_1u_disks", Res.drawable.case_model_builtin_1u_disks)
  map.put("case_model_builtin_1u_vents", Res.drawable.case_model_builtin_1u_vents)
  map.put("case_model_builtin_2u_disks", Res.drawable.case_model_builtin_2u_disks)
  map.put("case_model_builtin_2u_poweredge", Res.drawable.case_model_builtin_2u_poweredge)
  map.put("case_model_builtin_2u_vents", Res.drawable.case_model_builtin_2u_vents)
  map.put("case_model_builtin_3u_avs_10_4", Res.drawable.case_model_builtin_3u_avs_10_4)
  map.put("case_model_builtin_3u_disks", Res.drawable.case_model_builtin_3u_disks)
  map.put("case_model_builtin_3u_fans", Res.drawable.case_model_builtin_3u_fans)
  map.put("case_model_builtin_3u_vents", Res.drawable.case_model_builtin_3u_vents)
  map.put("case_model_builtin_45drives_hl15", Res.drawable.case_model_builtin_45drives_hl15)
  map.put("case_model_builtin_4u_disks", Res.drawable.case_model_builtin_4u_disks)
  map.put("case_model_builtin_4u_fans", Res.drawable.case_model_builtin_4u_fans)
  map.put("case_model_builtin_4u_storinator", Res.drawable.case_model_builtin_4u_storinator)
  map.put("case_model_builtin_a79", Res.drawable.case_model_builtin_a79)
  map.put("case_model_builtin_cm_690_ii_advanced", Res.drawable.case_model_builtin_cm_690_ii_advanced)
  map.put("case_model_builtin_cm_qube_500", Res.drawable.case_model_builtin_cm_qube_500)
  map.put("case_model_builtin_core_v21", Res.drawable.case_model_builtin_core_v21)
  map.put("case_model_builtin_core_wp200", Res.drawable.case_model_builtin_core_wp200)
  map.put("case_model_builtin_cs381", Res.drawable.case_model_builtin_cs381)
  map.put("case_model_builtin_css_cs380", Res.drawable.case_model_builtin_css_cs380)
  map.put("case_model_builtin_dark_base_700", Res.drawable.case_model_builtin_dark_base_700)
  map.put("case_model_builtin_dark_base_900", Res.drawable.case_model_builtin_dark_base_900)
  map.put("case_model_builtin_define_r5", Res.drawable.case_model_builtin_define_r5)
  map.put("case_model_builtin_ds380", Res.drawable.case_model_builtin_ds380)
  map.put("case_model_builtin_elite_110", Res.drawable.case_model_builtin_elite_110)
  map.put("case_model_builtin_enthoo_719", Res.drawable.case_model_builtin_enthoo_719)
  map.put("case_model_builtin_full_tower", Res.drawable.case_model_builtin_full_tower)
  map.put("case_model_builtin_h500", Res.drawable.case_model_builtin_h500)
  map.put("case_model_builtin_htpc", Res.drawable.case_model_builtin_htpc)
  map.put("case_model_builtin_ipc_4u_4424", Res.drawable.case_model_builtin_ipc_4u_4424)
  map.put("case_model_builtin_lancool_k12", Res.drawable.case_model_builtin_lancool_k12)
  map.put("case_model_builtin_laptop", Res.drawable.case_model_builtin_laptop)
  map.put("case_model_builtin_lincstation_n1", Res.drawable.case_model_builtin_lincstation_n1)
  map.put("case_model_builtin_mercury_s8", Res.drawable.case_model_builtin_mercury_s8)
  map.put("case_model_builtin_microserver_gen7", Res.drawable.case_model_builtin_microserver_gen7)
  map.put("case_model_builtin_mid_tower", Res.drawable.case_model_builtin_mid_tower)
  map.put("case_model_builtin_mini_tower", Res.drawable.case_model_builtin_mini_tower)
  map.put("case_model_builtin_nimbustor_4", Res.drawable.case_model_builtin_nimbustor_4)
  map.put("case_model_builtin_nineteen_hundred", Res.drawable.case_model_builtin_nineteen_hundred)
  map.put("case_model_builtin_node_202", Res.drawable.case_model_builtin_node_202)
  map.put("case_model_builtin_node_804", Res.drawable.case_model_builtin_node_804)
  map.put("case_model_builtin_norco_4116", Res.drawable.case_model_builtin_norco_4116)
  map.put("case_model_builtin_norco_4220", Res.drawable.case_model_builtin_norco_4220)
  map.put("case_model_builtin_norco_4224", Res.drawable.case_model_builtin_norco_4224)
  map.put("case_model_builtin_nova_x2m", Res.drawable.case_model_builtin_nova_x2m)
  map.put("case_model_builtin_nsc_800", Res.drawable.case_model_builtin_nsc_800)
  map.put("case_model_builtin_obsidian_550d", Res.drawable.case_model_builtin_obsidian_550d)
  map.put("case_model_builtin_omen_x", Res.drawable.case_model_builtin_omen_x)
  map.put("case_model_builtin_p101s_silent", Res.drawable.case_model_builtin_p101s_silent)
  map.put("case_model_builtin_p400", Res.drawable.case_model_builtin_p400)
  map.put("case_model_builtin_pc_343b", Res.drawable.case_model_builtin_pc_343b)
  map.put("case_model_builtin_pc_343b_cages", Res.drawable.case_model_builtin_pc_343b_cages)
  map.put("case_model_builtin_pc_d600", Res.drawable.case_model_builtin_pc_d600)
  map.put("case_model_builtin_pc_d600_cages", Res.drawable.case_model_builtin_pc_d600_cages)
  map.put("case_model_builtin_pc_q25", Res.drawable.case_model_builtin_pc_q25)
  map.put("case_model_builtin_poweredge_t630", Res.drawable.case_model_builtin_poweredge_t630)
  map.put("case_model_builtin_primergy_tx200_s7", Res.drawable.case_model_builtin_primergy_tx200_s7)
  map.put("case_model_builtin_proliant_gen10", Res.drawable.case_model_builtin_proliant_gen10)
  map.put("case_model_builtin_proliant_gen8", Res.drawable.case_model_builtin_proliant_gen8)
  map.put("case_model_builtin_router", Res.drawable.case_model_builtin_router)
  map.put("case_model_builtin_rsv_l4411", Res.drawable.case_model_builtin_rsv_l4411)
  map.put("case_model_builtin_rsv_l4500", Res.drawable.case_model_builtin_rsv_l4500)
  map.put("case_model_builtin_sff", Res.drawable.case_model_builtin_sff)
  map.put("case_model_builtin_sm_sc846", Res.drawable.case_model_builtin_sm_sc846)
  map.put("case_model_builtin_storinator_ws", Res.drawable.case_model_builtin_storinator_ws)
  map.put("case_model_builtin_stormtrooper", Res.drawable.case_model_builtin_stormtrooper)
  map.put("case_model_builtin_supermicro_385", Res.drawable.case_model_builtin_supermicro_385)
  map.put("case_model_builtin_supermicro_386", Res.drawable.case_model_builtin_supermicro_386)
  map.put("case_model_builtin_the_tower_900", Res.drawable.case_model_builtin_the_tower_900)
  map.put("case_model_builtin_thinkserver_td_340", Res.drawable.case_model_builtin_thinkserver_td_340)
  map.put("case_model_builtin_twelve_hundred_v3", Res.drawable.case_model_builtin_twelve_hundred_v3)
  map.put("case_model_builtin_v350", Res.drawable.case_model_builtin_v350)
  map.put("case_model_builtin_vivopc", Res.drawable.case_model_builtin_vivopc)
  map.put("case_model_builtin_vm", Res.drawable.case_model_builtin_vm)
  map.put("case_model_builtin_x3650_m3", Res.drawable.case_model_builtin_x3650_m3)
  map.put("case_model_builtin_zalman_ms800", Res.drawable.case_model_builtin_zalman_ms800)
  // case_model_fallback is registered exactly like the case_model_builtin_ entries. Nothing in
  // this function marks it as a default or returns it for names that are not in the map. Looking
  // up an absent key in the filled map returns whatever that map returns for a miss, which is null
  // for the standard Kotlin maps.
  map.put("case_model_fallback", Res.drawable.case_model_fallback)
  // Light and dark icons are separate resources with separate keys, such as ic_apikey_back and
  // ic_apikey_back_dark. They are not two theme-qualified items of one resource. Both carry empty
  // qualifier sets, so the library never chooses between them; the code asking for an icon has to
  // pick the key itself.
  map.put("ic_apikey_back", Res.drawable.ic_apikey_back)
  map.put("ic_apikey_back_dark", Res.drawable.ic_apikey_back_dark)
  map.put("ic_apikey_check", Res.drawable.ic_apikey_check)
  map.put("ic_apikey_check_dark", Res.drawable.ic_apikey_check_dark)
  map.put("ic_apikey_copy", Res.drawable.ic_apikey_copy)
  map.put("ic_apikey_copy_dark", Res.drawable.ic_apikey_copy_dark)
  // ic_apikey_terminal has no _dark partner. Neither do apikey_webgui_path, the four ic_appcenter_
  // icons or the three ic_array_ icons. Code that builds a key by appending _dark to one of these
  // names gets a missing entry, not a fallback to the light icon.
  map.put("ic_apikey_terminal", Res.drawable.ic_apikey_terminal)
  map.put("ic_apikey_warning", Res.drawable.ic_apikey_warning)
  map.put("ic_apikey_warning_dark", Res.drawable.ic_apikey_warning_dark)
  map.put("ic_apikey_webgui", Res.drawable.ic_apikey_webgui)
  map.put("ic_apikey_webgui_dark", Res.drawable.ic_apikey_webgui_dark)
  map.put("ic_appcenter_categories", Res.drawable.ic_appcenter_categories)
  map.put("ic_appcenter_discover", Res.drawable.ic_appcenter_discover)
  map.put("ic_appcenter_my", Res.drawable.ic_appcenter_my)
  map.put("ic_appcenter_search", Res.drawable.ic_appcenter_search)
  // The three ic_array_ entries and the ic_appcenter_ entries before them exist in a single
  // version only. Whatever surrounds the lookup, their keys always map to the one drawable each.
  map.put("ic_array_drive", Res.drawable.ic_array_drive)
  map.put("ic_array_start", Res.drawable.ic_array_start)
  map.put("ic_array_stop", Res.drawable.ic_array_stop)
  map.put("ic_auth_back_chevron", Res.drawable.ic_auth_back_chevron)
  map.put("ic_auth_back_chevron_dark", Res.drawable.ic_auth_back_chevron_dark)
  map.put("ic_auth_chevron_right", Res.drawable.ic_auth_chevron_right)
  // Adding a drawable takes two matching edits: a property below and a put here. A put cannot
  // compile unless its property exists. A property with no put still works when read directly but
  // is missing from every name-based lookup that relies on this map.
  map.put("ic_auth_chevron_right_dark", Res.drawable.ic_auth_chevron_right_dark)
}

/**
 * by lazy defers building the DrawableResource until the first read, then returns that same object
 * on every later read. The default lazy mode is synchronized, so threads that race on the first
 * read still end up sharing one instance. An extension property cannot have a backing field inside
 * Res.drawable, so the cached value lives in this file's own delegate for the property.
 */
internal val Res.drawable.apikey_webgui_path: DrawableResource by lazy { 
      // The id follows the pattern drawable:<name>. The collector's key for this entry is that id
      // with the drawable: prefix removed, so apikey_webgui_path maps to
      // drawable:apikey_webgui_path. The set passed alongside it holds the resource's variants,
      // and here it holds exactly one.
      DrawableResource("drawable:apikey_webgui_path", setOf(
          ResourceItem(setOf(), "${MD}drawable/apikey_webgui_path.png", -1, -1),
      ))
    }

/**
 * Reading this property builds only this one resource. The other ninety-nine stay unbuilt until
 * they are read themselves or the collector reads them all.
 */
internal val Res.drawable.case_model_builtin_1u_disks: DrawableResource by lazy { 
      // In ResourceItem, the empty set is the qualifier list, and the two -1 values are the byte
      // offset and size. With both at -1 the library reads the whole file instead of a slice. For
      // this entry it reads all of case_model_builtin_1u_disks.png under MD.
      DrawableResource("drawable:case_model_builtin_1u_disks", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_1u_disks.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_1u_vents: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_1u_vents", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_1u_vents.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_2u_disks: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_2u_disks", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_2u_disks.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_2u_poweredge: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_2u_poweredge", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_2u_poweredge.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_2u_vents: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_2u_vents", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_2u_vents.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_3u_avs_10_4: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_3u_avs_10_4", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_3u_avs_10_4.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_3u_disks: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_3u_disks", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_3u_disks.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_3u_fans: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_3u_fans", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_3u_fans.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_3u_vents: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_3u_vents", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_3u_vents.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_45drives_hl15: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_45drives_hl15", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_45drives_hl15.png", -1, -1),
      ))
    }

/**
 * The name appears three times in each block: in the property, in the id and in the file name. A
 * fourth copy is the collector key. No value is derived from another, so renaming a PNG means
 * editing the path, the id, the property and the put together. If any one of them is missed, the
 * name stops matching, or a load looks for a file that does not exist.
 */
internal val Res.drawable.case_model_builtin_4u_disks: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_4u_disks", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_4u_disks.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_4u_fans: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_4u_fans", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_4u_fans.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_4u_storinator: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_4u_storinator", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_4u_storinator.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_a79: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_a79", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_a79.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_cm_690_ii_advanced: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_cm_690_ii_advanced", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_cm_690_ii_advanced.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_cm_qube_500: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_cm_qube_500", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_cm_qube_500.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_core_v21: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_core_v21", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_core_v21.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_core_wp200: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_core_wp200", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_core_wp200.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_cs381: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_cs381", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_cs381.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_css_cs380: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_css_cs380", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_css_cs380.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_dark_base_700: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_dark_base_700", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_dark_base_700.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_dark_base_900: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_dark_base_900", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_dark_base_900.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_define_r5: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_define_r5", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_define_r5.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_ds380: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_ds380", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_ds380.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_elite_110: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_elite_110", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_elite_110.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_enthoo_719: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_enthoo_719", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_enthoo_719.png", -1, -1),
      ))
    }

/**
 * The lazy block only builds descriptors and opens no file. The PNG bytes are read later, when the
 * library loads this ResourceItem's path. A missing or misnamed PNG therefore fails at that load,
 * not when the property is first read and not during the collector call.
 */
internal val Res.drawable.case_model_builtin_full_tower: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_full_tower", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_full_tower.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_h500: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_h500", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_h500.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_htpc: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_htpc", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_htpc.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_ipc_4u_4424: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_ipc_4u_4424", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_ipc_4u_4424.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_lancool_k12: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_lancool_k12", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_lancool_k12.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_laptop: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_laptop", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_laptop.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_lincstation_n1: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_lincstation_n1", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_lincstation_n1.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_mercury_s8: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_mercury_s8", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_mercury_s8.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_microserver_gen7: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_microserver_gen7", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_microserver_gen7.png", -1, -1),
      ))
    }

/**
 * The empty qualifier set means nothing competes with this item, so it stands for the drawable
 * under every locale, density and theme. Changing it for one configuration means adding another
 * ResourceItem to this set, not editing this one.
 */
internal val Res.drawable.case_model_builtin_mid_tower: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_mid_tower", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_mid_tower.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_mini_tower: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_mini_tower", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_mini_tower.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_nimbustor_4: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_nimbustor_4", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_nimbustor_4.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_nineteen_hundred: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_nineteen_hundred", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_nineteen_hundred.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_node_202: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_node_202", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_node_202.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_node_804: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_node_804", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_node_804.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_norco_4116: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_norco_4116", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_norco_4116.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_norco_4220: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_norco_4220", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_norco_4220.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_norco_4224: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_norco_4224", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_norco_4224.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_nova_x2m: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_nova_x2m", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_nova_x2m.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_nsc_800: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_nsc_800", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_nsc_800.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_obsidian_550d: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_obsidian_550d", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_obsidian_550d.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_omen_x: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_omen_x", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_omen_x.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_p101s_silent: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_p101s_silent", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_p101s_silent.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_p400: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_p400", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_p400.png", -1, -1),
      ))
    }

/**
 * setOf builds a read-only set, and each set in this file has exactly one element, so a resource's
 * variant list cannot grow at runtime. Any new variant has to be written into the block itself.
 */
internal val Res.drawable.case_model_builtin_pc_343b: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_pc_343b", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_pc_343b.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_pc_343b_cages: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_pc_343b_cages", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_pc_343b_cages.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_pc_d600: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_pc_d600", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_pc_d600.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_pc_d600_cages: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_pc_d600_cages", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_pc_d600_cages.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_pc_q25: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_pc_q25", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_pc_q25.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_poweredge_t630: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_poweredge_t630", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_poweredge_t630.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_primergy_tx200_s7: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_primergy_tx200_s7", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_primergy_tx200_s7.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_proliant_gen10: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_proliant_gen10", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_proliant_gen10.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_proliant_gen8: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_proliant_gen8", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_proliant_gen8.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_router: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_router", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_router.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_rsv_l4411: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_rsv_l4411", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_rsv_l4411.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_rsv_l4500: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_rsv_l4500", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_rsv_l4500.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_sff: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_sff", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_sff.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_sm_sc846: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_sm_sc846", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_sm_sc846.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_storinator_ws: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_storinator_ws", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_storinator_ws.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_stormtrooper: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_stormtrooper", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_stormtrooper.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_supermicro_385: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_supermicro_385", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_supermicro_385.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_supermicro_386: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_supermicro_386", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_supermicro_386.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_the_tower_900: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_the_tower_900", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_the_tower_900.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_thinkserver_td_340: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_thinkserver_td_340", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_thinkserver_td_340.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_twelve_hundred_v3: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_twelve_hundred_v3", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_twelve_hundred_v3.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_v350: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_v350", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_v350.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_vivopc: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_vivopc", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_vivopc.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_vm: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_vm", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_vm.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_x3650_m3: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_x3650_m3", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_x3650_m3.png", -1, -1),
      ))
    }

internal val Res.drawable.case_model_builtin_zalman_ms800: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_builtin_zalman_ms800", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_builtin_zalman_ms800.png", -1, -1),
      ))
    }

/**
 * The fallback resource is built like every other property in this file, and only its name and
 * file name differ. Whatever special meaning the name suggests comes from how callers use the key,
 * since nothing here gives it one.
 */
internal val Res.drawable.case_model_fallback: DrawableResource by lazy { 
      DrawableResource("drawable:case_model_fallback", setOf(
          ResourceItem(setOf(), "${MD}drawable/case_model_fallback.png", -1, -1),
      ))
    }

/**
 * ic_apikey_back is the light half of a pair. Its partner, two blocks down, names a different file
 * rather than reusing this PNG.
 */
internal val Res.drawable.ic_apikey_back: DrawableResource by lazy { 
      DrawableResource("drawable:ic_apikey_back", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_apikey_back.png", -1, -1),
      ))
    }

/**
 * The _dark property points at its own file, ic_apikey_back_dark.png, and does not recolor the
 * light image. Each of the two PNGs must be present separately, and either one can change without
 * affecting the other.
 */
internal val Res.drawable.ic_apikey_back_dark: DrawableResource by lazy { 
      DrawableResource("drawable:ic_apikey_back_dark", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_apikey_back_dark.png", -1, -1),
      ))
    }

internal val Res.drawable.ic_apikey_check: DrawableResource by lazy { 
      DrawableResource("drawable:ic_apikey_check", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_apikey_check.png", -1, -1),
      ))
    }

internal val Res.drawable.ic_apikey_check_dark: DrawableResource by lazy { 
      DrawableResource("drawable:ic_apikey_check_dark", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_apikey_check_dark.png", -1, -1),
      ))
    }

internal val Res.drawable.ic_apikey_copy: DrawableResource by lazy { 
      DrawableResource("drawable:ic_apikey_copy", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_apikey_copy.png", -1, -1),
      ))
    }

internal val Res.drawable.ic_apikey_copy_dark: DrawableResource by lazy { 
      DrawableResource("drawable:ic_apikey_copy_dark", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_apikey_copy_dark.png", -1, -1),
      ))
    }

/**
 * No ic_apikey_terminal_dark property exists. Reading this property always yields this single
 * file, whatever the surrounding theme.
 */
internal val Res.drawable.ic_apikey_terminal: DrawableResource by lazy { 
      DrawableResource("drawable:ic_apikey_terminal", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_apikey_terminal.png", -1, -1),
      ))
    }

internal val Res.drawable.ic_apikey_warning: DrawableResource by lazy { 
      DrawableResource("drawable:ic_apikey_warning", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_apikey_warning.png", -1, -1),
      ))
    }

internal val Res.drawable.ic_apikey_warning_dark: DrawableResource by lazy { 
      DrawableResource("drawable:ic_apikey_warning_dark", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_apikey_warning_dark.png", -1, -1),
      ))
    }

internal val Res.drawable.ic_apikey_webgui: DrawableResource by lazy { 
      DrawableResource("drawable:ic_apikey_webgui", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_apikey_webgui.png", -1, -1),
      ))
    }

internal val Res.drawable.ic_apikey_webgui_dark: DrawableResource by lazy { 
      DrawableResource("drawable:ic_apikey_webgui_dark", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_apikey_webgui_dark.png", -1, -1),
      ))
    }

/**
 * The four ic_appcenter_ properties share the same single-item shape as the rest. The collector
 * registers them consecutively, between the ic_apikey_ and ic_array_ keys, in key order.
 */
internal val Res.drawable.ic_appcenter_categories: DrawableResource by lazy { 
      DrawableResource("drawable:ic_appcenter_categories", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_appcenter_categories.png", -1, -1),
      ))
    }

internal val Res.drawable.ic_appcenter_discover: DrawableResource by lazy { 
      DrawableResource("drawable:ic_appcenter_discover", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_appcenter_discover.png", -1, -1),
      ))
    }

internal val Res.drawable.ic_appcenter_my: DrawableResource by lazy { 
      DrawableResource("drawable:ic_appcenter_my", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_appcenter_my.png", -1, -1),
      ))
    }

internal val Res.drawable.ic_appcenter_search: DrawableResource by lazy { 
      DrawableResource("drawable:ic_appcenter_search", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_appcenter_search.png", -1, -1),
      ))
    }

/**
 * ic_array_drive, ic_array_start and ic_array_stop are independent resources. Reading one of them
 * never forces the others to be built.
 */
internal val Res.drawable.ic_array_drive: DrawableResource by lazy { 
      DrawableResource("drawable:ic_array_drive", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_array_drive.png", -1, -1),
      ))
    }

internal val Res.drawable.ic_array_start: DrawableResource by lazy { 
      DrawableResource("drawable:ic_array_start", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_array_start.png", -1, -1),
      ))
    }

internal val Res.drawable.ic_array_stop: DrawableResource by lazy { 
      DrawableResource("drawable:ic_array_stop", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_array_stop.png", -1, -1),
      ))
    }

/**
 * The ic_auth_ icons come in light and dark pairs, like the ic_apikey_ icons. Again there are two
 * resources with two keys and no theme qualifier.
 */
internal val Res.drawable.ic_auth_back_chevron: DrawableResource by lazy { 
      DrawableResource("drawable:ic_auth_back_chevron", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_auth_back_chevron.png", -1, -1),
      ))
    }

internal val Res.drawable.ic_auth_back_chevron_dark: DrawableResource by lazy { 
      DrawableResource("drawable:ic_auth_back_chevron_dark", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_auth_back_chevron_dark.png", -1, -1),
      ))
    }

internal val Res.drawable.ic_auth_chevron_right: DrawableResource by lazy { 
      DrawableResource("drawable:ic_auth_chevron_right", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_auth_chevron_right.png", -1, -1),
      ))
    }

/**
 * This is the last property, and its collector entry is the last put above. A new drawable placed
 * after it still needs its own put in the collector, or it is left out of the name-keyed map.
 */
internal val Res.drawable.ic_auth_chevron_right_dark: DrawableResource by lazy { 
      DrawableResource("drawable:ic_auth_chevron_right_dark", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_auth_chevron_right_dark.png", -1, -1),
      ))
    }
