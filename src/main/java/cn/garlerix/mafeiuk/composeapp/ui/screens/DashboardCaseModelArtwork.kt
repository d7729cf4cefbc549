/*
 * Resolves a case model identifier to one of the built-in drawable resources in the generated Res
 * class, so the dashboard can show artwork for that case. The only function first normalizes the
 * input string and then looks it up in a fixed table of literal keys. Any identifier not in the
 * table gives null, and the caller decides what to show instead.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import org.jetbrains.compose.resources.DrawableResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.case_model_builtin_2u_disks
import melnoto.composeapp.generated.resources.case_model_builtin_2u_poweredge
import melnoto.composeapp.generated.resources.case_model_builtin_2u_vents
import melnoto.composeapp.generated.resources.case_model_builtin_3u_avs_10_4
import melnoto.composeapp.generated.resources.case_model_builtin_3u_disks
import melnoto.composeapp.generated.resources.case_model_builtin_3u_fans
import melnoto.composeapp.generated.resources.case_model_builtin_3u_vents
import melnoto.composeapp.generated.resources.case_model_builtin_45drives_hl15
import melnoto.composeapp.generated.resources.case_model_builtin_4u_disks
import melnoto.composeapp.generated.resources.case_model_builtin_4u_fans
import melnoto.composeapp.generated.resources.case_model_builtin_4u_storinator
import melnoto.composeapp.generated.resources.case_model_builtin_1u_disks
import melnoto.composeapp.generated.resources.case_model_builtin_1u_vents
import melnoto.composeapp.generated.resources.case_model_builtin_a79
import melnoto.composeapp.generated.resources.case_model_builtin_cm_690_ii_advanced
import melnoto.composeapp.generated.resources.case_model_builtin_cm_qube_500
import melnoto.composeapp.generated.resources.case_model_builtin_core_v21
import melnoto.composeapp.generated.resources.case_model_builtin_core_wp200
import melnoto.composeapp.generated.resources.case_model_builtin_cs381
import melnoto.composeapp.generated.resources.case_model_builtin_css_cs380
import melnoto.composeapp.generated.resources.case_model_builtin_dark_base_700
import melnoto.composeapp.generated.resources.case_model_builtin_dark_base_900
import melnoto.composeapp.generated.resources.case_model_builtin_define_r5
import melnoto.composeapp.generated.resources.case_model_builtin_ds380
import melnoto.composeapp.generated.resources.case_model_builtin_elite_110
import melnoto.composeapp.generated.resources.case_model_builtin_enthoo_719
import melnoto.composeapp.generated.resources.case_model_builtin_full_tower
import melnoto.composeapp.generated.resources.case_model_builtin_h500
import melnoto.composeapp.generated.resources.case_model_builtin_htpc
import melnoto.composeapp.generated.resources.case_model_builtin_ipc_4u_4424
import melnoto.composeapp.generated.resources.case_model_builtin_laptop
import melnoto.composeapp.generated.resources.case_model_builtin_lancool_k12
import melnoto.composeapp.generated.resources.case_model_builtin_lincstation_n1
import melnoto.composeapp.generated.resources.case_model_builtin_mercury_s8
import melnoto.composeapp.generated.resources.case_model_builtin_microserver_gen7
import melnoto.composeapp.generated.resources.case_model_builtin_mid_tower
import melnoto.composeapp.generated.resources.case_model_builtin_mini_tower
import melnoto.composeapp.generated.resources.case_model_builtin_nimbustor_4
import melnoto.composeapp.generated.resources.case_model_builtin_nineteen_hundred
import melnoto.composeapp.generated.resources.case_model_builtin_norco_4116
import melnoto.composeapp.generated.resources.case_model_builtin_norco_4220
import melnoto.composeapp.generated.resources.case_model_builtin_norco_4224
import melnoto.composeapp.generated.resources.case_model_builtin_node_202
import melnoto.composeapp.generated.resources.case_model_builtin_node_804
import melnoto.composeapp.generated.resources.case_model_builtin_nova_x2m
import melnoto.composeapp.generated.resources.case_model_builtin_nsc_800
import melnoto.composeapp.generated.resources.case_model_builtin_obsidian_550d
import melnoto.composeapp.generated.resources.case_model_builtin_omen_x
import melnoto.composeapp.generated.resources.case_model_builtin_p101s_silent
import melnoto.composeapp.generated.resources.case_model_builtin_p400
import melnoto.composeapp.generated.resources.case_model_builtin_pc_343b
import melnoto.composeapp.generated.resources.case_model_builtin_pc_343b_cages
import melnoto.composeapp.generated.resources.case_model_builtin_pc_d600
import melnoto.composeapp.generated.resources.case_model_builtin_pc_d600_cages
import melnoto.composeapp.generated.resources.case_model_builtin_pc_q25
import melnoto.composeapp.generated.resources.case_model_builtin_poweredge_t630
import melnoto.composeapp.generated.resources.case_model_builtin_primergy_tx200_s7
import melnoto.composeapp.generated.resources.case_model_builtin_proliant_gen10
import melnoto.composeapp.generated.resources.case_model_builtin_proliant_gen8
import melnoto.composeapp.generated.resources.case_model_builtin_router
import melnoto.composeapp.generated.resources.case_model_builtin_rsv_l4411
import melnoto.composeapp.generated.resources.case_model_builtin_rsv_l4500
import melnoto.composeapp.generated.resources.case_model_builtin_sff
import melnoto.composeapp.generated.resources.case_model_builtin_sm_sc846
import melnoto.composeapp.generated.resources.case_model_builtin_storinator_ws
import melnoto.composeapp.generated.resources.case_model_builtin_stormtrooper
import melnoto.composeapp.generated.resources.case_model_builtin_supermicro_385
import melnoto.composeapp.generated.resources.case_model_builtin_supermicro_386
import melnoto.composeapp.generated.resources.case_model_builtin_the_tower_900
import melnoto.composeapp.generated.resources.case_model_builtin_thinkserver_td_340
import melnoto.composeapp.generated.resources.case_model_builtin_twelve_hundred_v3
import melnoto.composeapp.generated.resources.case_model_builtin_v350
import melnoto.composeapp.generated.resources.case_model_builtin_vivopc
import melnoto.composeapp.generated.resources.case_model_builtin_vm
import melnoto.composeapp.generated.resources.case_model_builtin_x3650_m3
import melnoto.composeapp.generated.resources.case_model_builtin_zalman_ms800

/**
 * The input is trimmed and lowercased before matching, so "  Define-R5 " becomes "define-r5" and
 * maps to case_model_builtin_define_r5. A null model makes the when subject null, which matches no
 * string branch, so the result is null. An empty or blank string becomes "", which also falls to
 * else and gives null. Spelling variants are not matched: "define_r5" and "define r5" both give
 * null. Kotlin's lowercase() does not depend on the locale. Any new key must already be trimmed
 * and lowercase, because a key with uppercase letters could never equal the normalized input.
 */
internal fun dashboardCaseModelDrawable(model: String?): DrawableResource? =
    when (model?.trim()?.lowercase()) {
        "sm-sc846" -> Res.drawable.case_model_builtin_sm_sc846
        "nsc-800" -> Res.drawable.case_model_builtin_nsc_800
        "4u-fans" -> Res.drawable.case_model_builtin_4u_fans
        "pc-343b-cages" -> Res.drawable.case_model_builtin_pc_343b_cages
        "full-tower" -> Res.drawable.case_model_builtin_full_tower
        "4u-disks" -> Res.drawable.case_model_builtin_4u_disks
        "x3650-m3" -> Res.drawable.case_model_builtin_x3650_m3
        "microserver-gen7" -> Res.drawable.case_model_builtin_microserver_gen7
        "zalman-ms800" -> Res.drawable.case_model_builtin_zalman_ms800
        "2u-poweredge" -> Res.drawable.case_model_builtin_2u_poweredge
        "define-r5" -> Res.drawable.case_model_builtin_define_r5
        "norco-4116" -> Res.drawable.case_model_builtin_norco_4116
        "norco-4220" -> Res.drawable.case_model_builtin_norco_4220
        "norco-4224" -> Res.drawable.case_model_builtin_norco_4224
        "mid-tower" -> Res.drawable.case_model_builtin_mid_tower
        "laptop" -> Res.drawable.case_model_builtin_laptop
        "obsidian-550d" -> Res.drawable.case_model_builtin_obsidian_550d
        "omen-x" -> Res.drawable.case_model_builtin_omen_x
        "pc-q25" -> Res.drawable.case_model_builtin_pc_q25
        "router" -> Res.drawable.case_model_builtin_router
        "2u-disks" -> Res.drawable.case_model_builtin_2u_disks
        "2u-vents" -> Res.drawable.case_model_builtin_2u_vents
        "p101s-silent" -> Res.drawable.case_model_builtin_p101s_silent
        "nineteen-hundred" -> Res.drawable.case_model_builtin_nineteen_hundred
        "vivopc" -> Res.drawable.case_model_builtin_vivopc
        "elite-110" -> Res.drawable.case_model_builtin_elite_110
        "pc-343b" -> Res.drawable.case_model_builtin_pc_343b
        "pc-d600" -> Res.drawable.case_model_builtin_pc_d600
        "stormtrooper" -> Res.drawable.case_model_builtin_stormtrooper
        "core-v21" -> Res.drawable.case_model_builtin_core_v21
        "3u-avs-10-4" -> Res.drawable.case_model_builtin_3u_avs_10_4
        "pc-d600-cages" -> Res.drawable.case_model_builtin_pc_d600_cages
        "primergy-tx200-s7" -> Res.drawable.case_model_builtin_primergy_tx200_s7
        "lancool-k12" -> Res.drawable.case_model_builtin_lancool_k12
        "lincstation-n1" -> Res.drawable.case_model_builtin_lincstation_n1
        "vm" -> Res.drawable.case_model_builtin_vm
        "a79" -> Res.drawable.case_model_builtin_a79
        "sff" -> Res.drawable.case_model_builtin_sff
        "h500" -> Res.drawable.case_model_builtin_h500
        "htpc" -> Res.drawable.case_model_builtin_htpc
        "p400" -> Res.drawable.case_model_builtin_p400
        "v350" -> Res.drawable.case_model_builtin_v350
        "cs381" -> Res.drawable.case_model_builtin_cs381
        "ds380" -> Res.drawable.case_model_builtin_ds380
        "mercury-s8" -> Res.drawable.case_model_builtin_mercury_s8
        "nimbustor-4" -> Res.drawable.case_model_builtin_nimbustor_4
        "ipc-4u-4424" -> Res.drawable.case_model_builtin_ipc_4u_4424
        "proliant-gen8" -> Res.drawable.case_model_builtin_proliant_gen8
        "css-cs380" -> Res.drawable.case_model_builtin_css_cs380
        "dark-base-700" -> Res.drawable.case_model_builtin_dark_base_700
        "dark-base-900" -> Res.drawable.case_model_builtin_dark_base_900
        "3u-disks" -> Res.drawable.case_model_builtin_3u_disks
        "3u-vents" -> Res.drawable.case_model_builtin_3u_vents
        "core-wp200" -> Res.drawable.case_model_builtin_core_wp200
        "node-202" -> Res.drawable.case_model_builtin_node_202
        "node-804" -> Res.drawable.case_model_builtin_node_804
        "storinator-ws" -> Res.drawable.case_model_builtin_storinator_ws
        "thinkserver-td-340" -> Res.drawable.case_model_builtin_thinkserver_td_340
        "45drives-hl15" -> Res.drawable.case_model_builtin_45drives_hl15
        "3u-fans" -> Res.drawable.case_model_builtin_3u_fans
        "supermicro-385" -> Res.drawable.case_model_builtin_supermicro_385
        "supermicro-386" -> Res.drawable.case_model_builtin_supermicro_386
        "cm-qube-500" -> Res.drawable.case_model_builtin_cm_qube_500
        "twelve-hundred-v3" -> Res.drawable.case_model_builtin_twelve_hundred_v3
        "poweredge-t630" -> Res.drawable.case_model_builtin_poweredge_t630
        "nova-x2m" -> Res.drawable.case_model_builtin_nova_x2m
        "4u-storinator" -> Res.drawable.case_model_builtin_4u_storinator
        "1u-disks" -> Res.drawable.case_model_builtin_1u_disks
        "1u-vents" -> Res.drawable.case_model_builtin_1u_vents
        "rsv-l4411" -> Res.drawable.case_model_builtin_rsv_l4411
        "rsv-l4500" -> Res.drawable.case_model_builtin_rsv_l4500
        "the-tower-900" -> Res.drawable.case_model_builtin_the_tower_900
        "enthoo-719" -> Res.drawable.case_model_builtin_enthoo_719
        "proliant-gen10" -> Res.drawable.case_model_builtin_proliant_gen10
        "mini-tower" -> Res.drawable.case_model_builtin_mini_tower
        "cm-690-ii-advanced" -> Res.drawable.case_model_builtin_cm_690_ii_advanced
        else -> null
    }
