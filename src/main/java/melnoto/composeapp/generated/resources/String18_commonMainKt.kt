/*
 * Declares localized text entries as lazily built StringResource values, each pointing at two byte
 * ranges: one in the strings file for language zh with region CN and one in the default strings
 * file, both under the MD prefix. Each property builds its StringResource on first read and then
 * returns that cached instance. _collectCommonMainString18Resources puts every property into a
 * caller-supplied map under its bare key, which forces all of them to initialize. The resource
 * library then picks the item whose qualifiers fit the current locale and reads that item's offset
 * and size range from its file. Nothing here is mutated except the lazy caches and the map the
 * collector is handed.
 */
package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared path prefix for every item in this file; appending values/strings.commonMain.cvr gives
 * composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr. Changing
 * it moves every lookup at once.
 */
private const val MD: String = "composeResources/melnoto.composeapp.generated.resources/"

/**
 * The lazy delegate lives at file level, so the StringResource is built once, under Kotlin's
 * default synchronized lazy, and every reader shares it. The zh-CN text is bytes 116925 to 116925
 * + 87 - 1 = 117011 of its file, and the default text is bytes 121545 to 121619. The next range in
 * each file, scope_manage_sub at 117013 and 121621, starts one byte past these ends, at 116925 +
 * 87 + 1 and 121545 + 75 + 1.
 */
internal val Res.string.prehome_apikey_scope_helper: StringResource by lazy {
  // The id is the key with a string: prefix, and the collector below writes the same key as a
  // separate literal, so renaming one without the other splits them. The item with an empty
  // qualifier set is the fallback for any locale that does not match zh with region CN.
  StringResource("string:prehome_apikey_scope_helper", "prehome_apikey_scope_helper",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 116925, 87),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 121545, 75),
    )
  )
}

/**
 * Declared before manage_sub but stored after it: 117013 + 123 = 117136, and this entry starts at
 * 117137; by default 121621 + 119 = 121740, then 121741. Declaration order here says nothing about
 * file order.
 */
internal val Res.string.prehome_apikey_scope_manage: StringResource by lazy {
  StringResource("string:prehome_apikey_scope_manage", "prehome_apikey_scope_manage",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 117137, 59),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 121741, 55),
    )
  )
}

/**
 * Bytes 117013 to 117135 in zh-CN and 121621 to 121739 by default; the sizes, 123 and 119, differ,
 * so each item must carry its own size rather than share one.
 */
internal val Res.string.prehome_apikey_scope_manage_sub: StringResource by lazy {
  StringResource("string:prehome_apikey_scope_manage_sub", "prehome_apikey_scope_manage_sub",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 117013, 123),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 121621, 119),
    )
  )
}

/**
 * The default text (191 bytes at 121797) is longer than the zh-CN text (147 bytes at 117197);
 * reading 191 bytes from the zh-CN file would run past 117345, where status_sub begins, so a
 * reader must use the size of the item it picked.
 */
internal val Res.string.prehome_apikey_scope_notice: StringResource by lazy {
  StringResource("string:prehome_apikey_scope_notice", "prehome_apikey_scope_notice",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 117197, 147),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 121797, 191),
    )
  )
}

/**
 * zh-CN 117437 + 59 = 117496 and scope_title starts at 117497; default 122077 + 51 = 122128 and
 * scope_title starts at 122129. Both files keep the same one-byte spacing between neighbours.
 */
internal val Res.string.prehome_apikey_scope_status: StringResource by lazy {
  StringResource("string:prehome_apikey_scope_status", "prehome_apikey_scope_status",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 117437, 59),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 122077, 51),
    )
  )
}

/**
 * Like manage_sub, this _sub key is stored ahead of its shorter sibling: 117345 + 91 = 117436, and
 * status starts one byte later at 117437.
 */
internal val Res.string.prehome_apikey_scope_status_sub: StringResource by lazy {
  StringResource("string:prehome_apikey_scope_status_sub", "prehome_apikey_scope_status_sub",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 117345, 91),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 121989, 87),
    )
  )
}

/**
 * The default text (66 bytes) is longer than zh-CN (58 bytes); 117497 + 58 = 117555, and
 * validation_failed_body starts at 117556.
 */
internal val Res.string.prehome_apikey_scope_title: StringResource by lazy {
  StringResource("string:prehome_apikey_scope_title", "prehome_apikey_scope_title",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 117497, 58),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 122129, 66),
    )
  )
}

/**
 * Stored after its _body sibling in both files: 117556 + 117 = 117673 in zh-CN with this entry at
 * 117674, and 122196 + 113 = 122309 by default with this entry at 122310.
 */
internal val Res.string.prehome_apikey_validation_failed: StringResource by lazy {
  StringResource("string:prehome_apikey_validation_failed", "prehome_apikey_validation_failed",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 117674, 68),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 122310, 76),
    )
  )
}

/**
 * Bytes 117556 to 117672 in zh-CN and 122196 to 122308 by default. If the text changes in either
 * .cvr file, its size and every later offset in that file change too, and these numbers must
 * change with them or the read returns a slice of a neighbouring entry.
 */
internal val Res.string.prehome_apikey_validation_failed_body: StringResource by lazy {
  StringResource("string:prehome_apikey_validation_failed_body", "prehome_apikey_validation_failed_body",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 117556, 117),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 122196, 113),
    )
  )
}

/**
 * Both items are 114 bytes. The default offset 122387 equals the zh-CN offset of
 * check_certificate_system_required; that is no clash, because an offset only has meaning together
 * with the path of its own item.
 */
internal val Res.string.prehome_apikey_verify_subtitle: StringResource by lazy {
  StringResource("string:prehome_apikey_verify_subtitle", "prehome_apikey_verify_subtitle",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 117743, 114),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 122387, 114),
    )
  )
}

/**
 * zh-CN 117858 + 63 = 117921 and default 122502 + 67 = 122569; verifying_body follows each one
 * byte later, at 117922 and 122570.
 */
internal val Res.string.prehome_apikey_verify_title: StringResource by lazy {
  StringResource("string:prehome_apikey_verify_title", "prehome_apikey_verify_title",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 117858, 63),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 122502, 67),
    )
  )
}

/**
 * Stored after verifying_body: 117922 + 101 = 118023, then 118024 here; 122570 + 101 = 122671,
 * then 122672.
 */
internal val Res.string.prehome_apikey_verifying: StringResource by lazy {
  StringResource("string:prehome_apikey_verifying", "prehome_apikey_verifying",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 118024, 60),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 122672, 56),
    )
  )
}

/**
 * Both texts take exactly 101 bytes, yet the offsets differ (117922 and 122570), because each file
 * has its own run of earlier entries.
 */
internal val Res.string.prehome_apikey_verifying_body: StringResource by lazy {
  StringResource("string:prehome_apikey_verifying_body", "prehome_apikey_verifying_body",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 117922, 101),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 122570, 101),
    )
  )
}

/**
 * zh-CN is 64 bytes at 118085 and default 56 bytes at 122729; webgui_preview_description starts
 * one byte past each end, at 118150 and 122786.
 */
internal val Res.string.prehome_apikey_webgui_method: StringResource by lazy {
  StringResource("string:prehome_apikey_webgui_method", "prehome_apikey_webgui_method",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 118085, 64),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 122729, 56),
    )
  )
}

/**
 * zh-CN 118150 + 105 = 118255 with auth_advanced_sheet_title at 118256; default 122786 + 117 =
 * 122903 with it at 122904.
 */
internal val Res.string.prehome_apikey_webgui_preview_description: StringResource by lazy {
  StringResource("string:prehome_apikey_webgui_preview_description", "prehome_apikey_webgui_preview_description",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 118150, 105),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 122786, 117),
    )
  )
}

/**
 * zh-CN 118256 + 65 = 118321 and default 122904 + 73 = 122977; auth_advanced_title follows at
 * 118322 and 122978.
 */
internal val Res.string.prehome_auth_advanced_sheet_title: StringResource by lazy {
  StringResource("string:prehome_auth_advanced_sheet_title", "prehome_auth_advanced_sheet_title",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 118256, 65),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 122904, 73),
    )
  )
}

/**
 * A 59-byte zh-CN entry against a 67-byte default one; only the range of the matched item is read,
 * so the two lengths never need to agree.
 */
internal val Res.string.prehome_auth_advanced_title: StringResource by lazy {
  StringResource("string:prehome_auth_advanced_title", "prehome_auth_advanced_title",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 118322, 59),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 122978, 67),
    )
  )
}

/**
 * zh-CN bytes 118382 to 118468 (87 bytes) and default bytes 123046 to 123128 (83 bytes).
 */
internal val Res.string.prehome_auth_confirm_helper: StringResource by lazy {
  StringResource("string:prehome_auth_confirm_helper", "prehome_auth_confirm_helper",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 118382, 87),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 123046, 83),
    )
  )
}

/**
 * The default text (85 bytes) exceeds zh-CN (69 bytes); 118470 + 69 = 118539, and auth_enter_home
 * starts at 118540.
 */
internal val Res.string.prehome_auth_confirm_note: StringResource by lazy {
  StringResource("string:prehome_auth_confirm_note", "prehome_auth_confirm_note",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 118470, 69),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 123130, 85),
    )
  )
}

/**
 * zh-CN 118540 + 47 = 118587 and default 123216 + 43 = 123259; auth_failed_card_body starts at
 * 118588 and 123260.
 */
internal val Res.string.prehome_auth_enter_home: StringResource by lazy {
  StringResource("string:prehome_auth_enter_home", "prehome_auth_enter_home",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 118540, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 123216, 43),
    )
  )
}

/**
 * The default text is 20 bytes longer than zh-CN (125 against 105); the ranges are 118588 to
 * 118692 and 123260 to 123384.
 */
internal val Res.string.prehome_auth_failed_card_body: StringResource by lazy {
  StringResource("string:prehome_auth_failed_card_body", "prehome_auth_failed_card_body",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 118588, 105),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 123260, 125),
    )
  )
}

/**
 * zh-CN 118694 + 54 = 118748 and default 123386 + 66 = 123452, each one short of
 * auth_failed_helper at 118749 and 123453.
 */
internal val Res.string.prehome_auth_failed_card_title: StringResource by lazy {
  StringResource("string:prehome_auth_failed_card_title", "prehome_auth_failed_card_title",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 118694, 54),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 123386, 66),
    )
  )
}

/**
 * zh-CN is 70 bytes at 118749 and default 94 bytes at 123453, so the default range is the wider
 * one here.
 */
internal val Res.string.prehome_auth_failed_helper: StringResource by lazy {
  StringResource("string:prehome_auth_failed_helper", "prehome_auth_failed_helper",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 118749, 70),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 123453, 94),
    )
  )
}

/**
 * Equal 76-byte sizes in both files, at 118820 and 123548; auth_failed_title follows at 118897 and
 * 123625.
 */
internal val Res.string.prehome_auth_failed_note: StringResource by lazy {
  StringResource("string:prehome_auth_failed_note", "prehome_auth_failed_note",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 118820, 76),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 123548, 76),
    )
  )
}

/**
 * zh-CN 118897 + 49 = 118946 and default 123625 + 61 = 123686; auth_login_button follows at 118947
 * and 123687.
 */
internal val Res.string.prehome_auth_failed_title: StringResource by lazy {
  StringResource("string:prehome_auth_failed_title", "prehome_auth_failed_title",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 118897, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 123625, 61),
    )
  )
}

/**
 * zh-CN is 49 bytes at 118947 and default 45 bytes at 123687.
 */
internal val Res.string.prehome_auth_login_button: StringResource by lazy {
  StringResource("string:prehome_auth_login_button", "prehome_auth_login_button",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 118947, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 123687, 45),
    )
  )
}

/**
 * zh-CN 118997 + 84 = 119081 and default 123733 + 104 = 123837; manual_key_title follows at 119082
 * and 123838, so this body precedes its title in both files.
 */
internal val Res.string.prehome_auth_manual_key_body: StringResource by lazy {
  StringResource("string:prehome_auth_manual_key_body", "prehome_auth_manual_key_body",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 118997, 84),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 123733, 104),
    )
  )
}

/**
 * zh-CN bytes 119082 to 119146 and default bytes 123838 to 123906.
 */
internal val Res.string.prehome_auth_manual_key_title: StringResource by lazy {
  StringResource("string:prehome_auth_manual_key_title", "prehome_auth_manual_key_title",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 119082, 65),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 123838, 69),
    )
  )
}

/**
 * 59 bytes at 119148 in zh-CN and 63 bytes at 123908 by default.
 */
internal val Res.string.prehome_auth_opening_button: StringResource by lazy {
  StringResource("string:prehome_auth_opening_button", "prehome_auth_opening_button",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 119148, 59),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 123908, 63),
    )
  )
}

/**
 * zh-CN 119208 + 81 = 119289 and default 123972 + 93 = 124065; permission_containers_vms follows
 * at 119290 and 124066.
 */
internal val Res.string.prehome_auth_opening_note: StringResource by lazy {
  StringResource("string:prehome_auth_opening_note", "prehome_auth_opening_note",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 119208, 81),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 123972, 93),
    )
  )
}

/**
 * For a zh locale with region CN, bytes 119290 to 119375 (86) are read; any locale that fails
 * those qualifiers falls back to bytes 124066 to 124167 (102).
 */
internal val Res.string.prehome_auth_permission_containers_vms: StringResource by lazy {
  StringResource("string:prehome_auth_permission_containers_vms", "prehome_auth_permission_containers_vms",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 119290, 86),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 124066, 102),
    )
  )
}

/**
 * zh-CN 119377 + 61 = 119438 and default 124169 + 73 = 124242; processing_button follows one byte
 * past each.
 */
internal val Res.string.prehome_auth_permission_title: StringResource by lazy {
  StringResource("string:prehome_auth_permission_title", "prehome_auth_permission_title",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 119377, 61),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 124169, 73),
    )
  )
}

/**
 * zh-CN is 50 bytes at 119439 and default 54 at 124243; processing_helper follows at 119490 and
 * 124298.
 */
internal val Res.string.prehome_auth_processing_button: StringResource by lazy {
  StringResource("string:prehome_auth_processing_button", "prehome_auth_processing_button",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 119439, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 124243, 54),
    )
  )
}

/**
 * Ranges 119490 to 119575 (86 bytes) in zh-CN and 124298 to 124391 (94 bytes) by default.
 */
internal val Res.string.prehome_auth_processing_helper: StringResource by lazy {
  StringResource("string:prehome_auth_processing_helper", "prehome_auth_processing_helper",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 119490, 86),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 124298, 94),
    )
  )
}

/**
 * The same 60-byte size in both files, at 119577 and 124393.
 */
internal val Res.string.prehome_auth_processing_note: StringResource by lazy {
  StringResource("string:prehome_auth_processing_note", "prehome_auth_processing_note",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 119577, 60),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 124393, 60),
    )
  )
}

/**
 * zh-CN 119638 + 61 = 119699 and default 124454 + 69 = 124523; server_passed begins at 119700 and
 * 124524.
 */
internal val Res.string.prehome_auth_processing_title: StringResource by lazy {
  StringResource("string:prehome_auth_processing_title", "prehome_auth_processing_title",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 119638, 61),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 124454, 69),
    )
  )
}

/**
 * zh-CN is 58 bytes at 119700 and default 66 bytes at 124524.
 */
internal val Res.string.prehome_auth_server_passed: StringResource by lazy {
  StringResource("string:prehome_auth_server_passed", "prehome_auth_server_passed",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 119700, 58),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 124524, 66),
    )
  )
}

/**
 * Both 61 bytes, at 119759 and 124591; success_body follows at 119821 and 124653.
 */
internal val Res.string.prehome_auth_server_reachable: StringResource by lazy {
  StringResource("string:prehome_auth_server_reachable", "prehome_auth_server_reachable",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 119759, 61),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 124591, 61),
    )
  )
}

/**
 * zh-CN 119821 + 57 = 119878 and default 124653 + 61 = 124714.
 */
internal val Res.string.prehome_auth_success_body: StringResource by lazy {
  StringResource("string:prehome_auth_success_body", "prehome_auth_success_body",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 119821, 57),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 124653, 61),
    )
  )
}

/**
 * Both 67 bytes; zh-CN 119879 to 119945 and default 124715 to 124781.
 */
internal val Res.string.prehome_auth_success_helper: StringResource by lazy {
  StringResource("string:prehome_auth_success_helper", "prehome_auth_success_helper",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 119879, 67),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 124715, 67),
    )
  )
}

/**
 * Here the zh-CN text (69 bytes) is longer than the default one (61 bytes).
 */
internal val Res.string.prehome_auth_success_note: StringResource by lazy {
  StringResource("string:prehome_auth_success_note", "prehome_auth_success_note",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 119947, 69),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 124783, 61),
    )
  )
}

/**
 * zh-CN 120017 + 55 = 120072 with authweb_close_body at 120073; default 124845 + 71 = 124916 with
 * it at 124917.
 */
internal val Res.string.prehome_auth_success_page_title: StringResource by lazy {
  StringResource("string:prehome_auth_success_page_title", "prehome_auth_success_page_title",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 120017, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 124845, 71),
    )
  )
}

/**
 * One of the larger entries here: 146 bytes in zh-CN at 120073 and 170 bytes by default at 124917.
 */
internal val Res.string.prehome_authweb_close_body: StringResource by lazy {
  StringResource("string:prehome_authweb_close_body", "prehome_authweb_close_body",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 120073, 146),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 124917, 170),
    )
  )
}

/**
 * The same 63-byte size in both files, at 120220 and 125088; the close body above precedes this
 * title in both.
 */
internal val Res.string.prehome_authweb_close_title: StringResource by lazy {
  StringResource("string:prehome_authweb_close_title", "prehome_authweb_close_title",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 120220, 63),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 125088, 63),
    )
  )
}

/**
 * zh-CN is 48 bytes at 120284 against 64 bytes by default at 125152.
 */
internal val Res.string.prehome_authweb_continue: StringResource by lazy {
  StringResource("string:prehome_authweb_continue", "prehome_authweb_continue",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 120284, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 125152, 64),
    )
  )
}

/**
 * zh-CN (119 bytes) is longer than the default (103); 120333 + 119 = 120452, and failed_title
 * starts at 120453.
 */
internal val Res.string.prehome_authweb_failed_body: StringResource by lazy {
  StringResource("string:prehome_authweb_failed_body", "prehome_authweb_failed_body",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 120333, 119),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 125217, 103),
    )
  )
}

/**
 * zh-CN bytes 120453 to 120516 and default bytes 125321 to 125400.
 */
internal val Res.string.prehome_authweb_failed_title: StringResource by lazy {
  StringResource("string:prehome_authweb_failed_title", "prehome_authweb_failed_title",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 120453, 64),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 125321, 80),
    )
  )
}

/**
 * zh-CN 120518 + 59 = 120577 and default 125402 + 67 = 125469; returning_body follows at 120578
 * and 125470.
 */
internal val Res.string.prehome_authweb_loading: StringResource by lazy {
  StringResource("string:prehome_authweb_loading", "prehome_authweb_loading",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 120518, 59),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 125402, 67),
    )
  )
}

/**
 * 94 bytes in zh-CN and 102 bytes by default; returning_title follows at 120673 and 125573.
 */
internal val Res.string.prehome_authweb_returning_body: StringResource by lazy {
  StringResource("string:prehome_authweb_returning_body", "prehome_authweb_returning_body",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 120578, 94),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 125470, 102),
    )
  )
}

/**
 * zh-CN 120673 + 55 = 120728 and default 125573 + 71 = 125644.
 */
internal val Res.string.prehome_authweb_returning_title: StringResource by lazy {
  StringResource("string:prehome_authweb_returning_title", "prehome_authweb_returning_title",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 120673, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 125573, 71),
    )
  )
}

/**
 * zh-CN is 58 bytes at 120729 and default 66 at 125645; certificate_trust follows at 120788 and
 * 125712.
 */
internal val Res.string.prehome_authweb_secure: StringResource by lazy {
  StringResource("string:prehome_authweb_secure", "prehome_authweb_secure",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 120729, 58),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 125645, 66),
    )
  )
}

/**
 * zh-CN bytes 120788 to 120840 and default 125712 to 125768; check_api_unavailable_helper follows
 * at 120842 and 125770.
 */
internal val Res.string.prehome_certificate_trust: StringResource by lazy {
  StringResource("string:prehome_certificate_trust", "prehome_certificate_trust",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 120788, 53),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 125712, 57),
    )
  )
}

/**
 * The zh-CN text (164 bytes) is longer than the default (152 bytes).
 */
internal val Res.string.prehome_check_api_unavailable_helper: StringResource by lazy {
  StringResource("string:prehome_check_api_unavailable_helper", "prehome_check_api_unavailable_helper",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 120842, 164),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 125770, 152),
    )
  )
}

/**
 * The largest entry in this file: 262 bytes in zh-CN (121007 to 121268) and 266 bytes by default
 * (125923 to 126188).
 */
internal val Res.string.prehome_check_api_unavailable_note: StringResource by lazy {
  StringResource("string:prehome_check_api_unavailable_note", "prehome_check_api_unavailable_note",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 121007, 262),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 125923, 266),
    )
  )
}

/**
 * zh-CN 121270 + 68 = 121338 and default 126190 + 72 = 126262; api_unavailable_step follows one
 * byte past each.
 */
internal val Res.string.prehome_check_api_unavailable_status: StringResource by lazy {
  StringResource("string:prehome_check_api_unavailable_status", "prehome_check_api_unavailable_status",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 121270, 68),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 126190, 72),
    )
  )
}

/**
 * zh-CN is 86 bytes at 121339 and default 110 at 126263.
 */
internal val Res.string.prehome_check_api_unavailable_step: StringResource by lazy {
  StringResource("string:prehome_check_api_unavailable_step", "prehome_check_api_unavailable_step",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 121339, 86),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 126263, 110),
    )
  )
}

/**
 * zh-CN 121426 + 87 = 121513 and default 126374 + 103 = 126477; check_cancel follows at 121514 and
 * 126478.
 */
internal val Res.string.prehome_check_api_unavailable_title: StringResource by lazy {
  StringResource("string:prehome_check_api_unavailable_title", "prehome_check_api_unavailable_title",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 121426, 87),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 126374, 103),
    )
  )
}

/**
 * Both 44 bytes. The next entries in each file are capability_done at 121559 and 126523, not
 * check_capability.
 */
internal val Res.string.prehome_check_cancel: StringResource by lazy {
  StringResource("string:prehome_check_cancel", "prehome_check_cancel",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 121514, 44),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 126478, 44),
    )
  )
}

/**
 * Stored after all its suffixed siblings: capability_warning ends at 121966 + 72 = 122038 and this
 * starts at 122039; by default 126994 + 92 = 127086, then 127087.
 */
internal val Res.string.prehome_check_capability: StringResource by lazy {
  StringResource("string:prehome_check_capability", "prehome_check_capability",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 122039, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 127087, 60),
    )
  )
}

/**
 * zh-CN 121559 + 73 = 121632 and default 126523 + 93 = 126616; capability_missing_helper follows
 * at 121633 and 126617.
 */
internal val Res.string.prehome_check_capability_done: StringResource by lazy {
  StringResource("string:prehome_check_capability_done", "prehome_check_capability_done",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 121559, 73),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 126523, 93),
    )
  )
}

/**
 * 103 bytes in zh-CN and 123 by default.
 */
internal val Res.string.prehome_check_capability_missing_helper: StringResource by lazy {
  StringResource("string:prehome_check_capability_missing_helper", "prehome_check_capability_missing_helper",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 121633, 103),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 126617, 123),
    )
  )
}

/**
 * zh-CN 121737 to 121885 (149 bytes) and default 126741 to 126909 (169 bytes).
 */
internal val Res.string.prehome_check_capability_missing_note: StringResource by lazy {
  StringResource("string:prehome_check_capability_missing_note", "prehome_check_capability_missing_note",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 121737, 149),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 126741, 169),
    )
  )
}

/**
 * zh-CN is 78 bytes at 121887 and default 82 at 126911.
 */
internal val Res.string.prehome_check_capability_missing_title: StringResource by lazy {
  StringResource("string:prehome_check_capability_missing_title", "prehome_check_capability_missing_title",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 121887, 78),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 126911, 82),
    )
  )
}

/**
 * The last capability entry before the bare check_capability key: 121966 to 122037 in zh-CN and
 * 126994 to 127085 by default.
 */
internal val Res.string.prehome_check_capability_warning: StringResource by lazy {
  StringResource("string:prehome_check_capability_warning", "prehome_check_capability_warning",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 121966, 72),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 126994, 92),
    )
  )
}

/**
 * Stored after its suffixed siblings, as with check_capability: 122873 + 65 = 122938 puts this at
 * 122939; by default 128001 + 77 = 128078, then 128079.
 */
internal val Res.string.prehome_check_certificate: StringResource by lazy {
  StringResource("string:prehome_check_certificate", "prehome_check_certificate",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 122939, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 128079, 57),
    )
  )
}

/**
 * zh-CN 106 bytes at 122088, right after check_capability (122039 + 48 = 122087); default 90 bytes
 * at 127148.
 */
internal val Res.string.prehome_check_certificate_body: StringResource by lazy {
  StringResource("string:prehome_check_certificate_body", "prehome_check_certificate_body",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 122088, 106),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 127148, 90),
    )
  )
}

/**
 * zh-CN is 84 bytes at 122195 and default 100 at 127239.
 */
internal val Res.string.prehome_check_certificate_helper: StringResource by lazy {
  StringResource("string:prehome_check_certificate_helper", "prehome_check_certificate_helper",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 122195, 84),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 127239, 100),
    )
  )
}

/**
 * The same sizes as certificate_body (106 and 90) but different ranges, starting at 122280 and
 * 127340.
 */
internal val Res.string.prehome_check_certificate_note: StringResource by lazy {
  StringResource("string:prehome_check_certificate_note", "prehome_check_certificate_note",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 122280, 106),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 127340, 90),
    )
  )
}

/**
 * zh-CN 122387 + 73 = 122460 and default 127431 + 77 = 127508; certificate_title follows at 122461
 * and 127509.
 */
internal val Res.string.prehome_check_certificate_system_required: StringResource by lazy {
  StringResource("string:prehome_check_certificate_system_required", "prehome_check_certificate_system_required",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 122387, 73),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 127431, 77),
    )
  )
}

/**
 * zh-CN is 63 bytes and default 83, a 20-byte difference.
 */
internal val Res.string.prehome_check_certificate_title: StringResource by lazy {
  StringResource("string:prehome_check_certificate_title", "prehome_check_certificate_title",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 122461, 63),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 127509, 83),
    )
  )
}

/**
 * zh-CN 122525 to 122644 (120 bytes) and default 127593 to 127732 (140 bytes).
 */
internal val Res.string.prehome_check_certificate_unsupported_helper: StringResource by lazy {
  StringResource("string:prehome_check_certificate_unsupported_helper", "prehome_check_certificate_unsupported_helper",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 122525, 120),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 127593, 140),
    )
  )
}

/**
 * The default text is 170 bytes and the zh-CN one 150; certificate_untrusted follows at 122797 and
 * 127905.
 */
internal val Res.string.prehome_check_certificate_unsupported_note: StringResource by lazy {
  StringResource("string:prehome_check_certificate_unsupported_note", "prehome_check_certificate_unsupported_note",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 122646, 150),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 127734, 170),
    )
  )
}

/**
 * zh-CN 122797 + 75 = 122872 and default 127905 + 95 = 128000.
 */
internal val Res.string.prehome_check_certificate_untrusted: StringResource by lazy {
  StringResource("string:prehome_check_certificate_untrusted", "prehome_check_certificate_untrusted",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 122797, 75),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 127905, 95),
    )
  )
}

/**
 * The last suffixed certificate entry; check_certificate starts one byte past 122938 and 128078.
 */
internal val Res.string.prehome_check_certificate_warning: StringResource by lazy {
  StringResource("string:prehome_check_certificate_warning", "prehome_check_certificate_warning",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 122873, 65),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 128001, 77),
    )
  )
}

/**
 * zh-CN 122989 comes right after check_certificate (122939 + 49 = 122988); default 128137 comes
 * after 128079 + 57 = 128136.
 */
internal val Res.string.prehome_check_checking_helper: StringResource by lazy {
  StringResource("string:prehome_check_checking_helper", "prehome_check_checking_helper",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 122989, 89),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 128137, 105),
    )
  )
}

/**
 * zh-CN is 99 bytes and default 103.
 */
internal val Res.string.prehome_check_checking_note: StringResource by lazy {
  StringResource("string:prehome_check_checking_note", "prehome_check_checking_note",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 123079, 99),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 128243, 103),
    )
  )
}

/**
 * The zh-CN text (64 bytes) is longer than the default (56 bytes).
 */
internal val Res.string.prehome_check_checking_title: StringResource by lazy {
  StringResource("string:prehome_check_checking_title", "prehome_check_checking_title",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 123179, 64),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 128347, 56),
    )
  )
}

/**
 * zh-CN 123244 + 51 = 123295 and default 128404 + 71 = 128475; check_current follows at 123296 and
 * 128476.
 */
internal val Res.string.prehome_check_continue_auth: StringResource by lazy {
  StringResource("string:prehome_check_continue_auth", "prehome_check_continue_auth",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 123244, 51),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 128404, 71),
    )
  )
}

/**
 * zh-CN 45 bytes and default 41, one of the smallest entries here.
 */
internal val Res.string.prehome_check_current: StringResource by lazy {
  StringResource("string:prehome_check_current", "prehome_check_current",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 123296, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 128476, 41),
    )
  )
}

/**
 * zh-CN bytes 123342 to 123392 and default 128518 to 128576.
 */
internal val Res.string.prehome_check_failed_status: StringResource by lazy {
  StringResource("string:prehome_check_failed_status", "prehome_check_failed_status",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 123342, 51),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 128518, 59),
    )
  )
}

/**
 * zh-CN is 71 bytes at 123394 and default 63 at 128578; network_done follows in both files, not
 * check_network.
 */
internal val Res.string.prehome_check_need_settings: StringResource by lazy {
  StringResource("string:prehome_check_need_settings", "prehome_check_need_settings",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 123394, 71),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 128578, 63),
    )
  )
}

/**
 * Stored after its suffixed siblings: network_failed_title ends at 123835 + 70 = 123905 and this
 * starts at 123906; by default 129039 + 74 = 129113, then 129114. Both items are 53 bytes.
 */
internal val Res.string.prehome_check_network: StringResource by lazy {
  StringResource("string:prehome_check_network", "prehome_check_network",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 123906, 53),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 129114, 53),
    )
  )
}

/**
 * zh-CN 123466 + 74 = 123540 and default 128642 + 78 = 128720; network_error follows one byte past
 * each.
 */
internal val Res.string.prehome_check_network_done: StringResource by lazy {
  StringResource("string:prehome_check_network_done", "prehome_check_network_done",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 123466, 74),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 128642, 78),
    )
  )
}

/**
 * zh-CN is 63 bytes and default 67.
 */
internal val Res.string.prehome_check_network_error: StringResource by lazy {
  StringResource("string:prehome_check_network_error", "prehome_check_network_error",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 123541, 63),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 128721, 67),
    )
  )
}

/**
 * Ranges 123605 to 123687 in zh-CN and 128789 to 128883 by default.
 */
internal val Res.string.prehome_check_network_failed_helper: StringResource by lazy {
  StringResource("string:prehome_check_network_failed_helper", "prehome_check_network_failed_helper",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 123605, 83),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 128789, 95),
    )
  )
}

/**
 * zh-CN is 145 bytes and default 153.
 */
internal val Res.string.prehome_check_network_failed_note: StringResource by lazy {
  StringResource("string:prehome_check_network_failed_note", "prehome_check_network_failed_note",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 123689, 145),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 128885, 153),
    )
  )
}

/**
 * The last suffixed network entry; check_network follows at 123906 and 129114.
 */
internal val Res.string.prehome_check_network_failed_title: StringResource by lazy {
  StringResource("string:prehome_check_network_failed_title", "prehome_check_network_failed_title",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 123835, 70),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 129039, 74),
    )
  )
}

/**
 * zh-CN 123960 right after check_network (123906 + 53 = 123959); default 129168 after 129114 + 53
 * = 129167.
 */
internal val Res.string.prehome_check_not_started: StringResource by lazy {
  StringResource("string:prehome_check_not_started", "prehome_check_not_started",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 123960, 53),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 129168, 49),
    )
  )
}

/**
 * zh-CN is 99 bytes and default 111.
 */
internal val Res.string.prehome_check_not_unraid_helper: StringResource by lazy {
  StringResource("string:prehome_check_not_unraid_helper", "prehome_check_not_unraid_helper",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 124014, 99),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 129218, 111),
    )
  )
}

/**
 * Here zh-CN (169 bytes) is longer than default (161 bytes); not_unraid_title follows at 124284
 * and 129492.
 */
internal val Res.string.prehome_check_not_unraid_note: StringResource by lazy {
  StringResource("string:prehome_check_not_unraid_note", "prehome_check_not_unraid_note",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 124114, 169),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 129330, 161),
    )
  )
}

/**
 * Both 66 bytes, at 124284 and 129492.
 */
internal val Res.string.prehome_check_not_unraid_title: StringResource by lazy {
  StringResource("string:prehome_check_not_unraid_title", "prehome_check_not_unraid_title",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 124284, 66),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 129492, 66),
    )
  )
}

/**
 * zh-CN 124351 + 75 = 124426 and default 129559 + 87 = 129646.
 */
internal val Res.string.prehome_check_passed_helper: StringResource by lazy {
  StringResource("string:prehome_check_passed_helper", "prehome_check_passed_helper",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 124351, 75),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 129559, 87),
    )
  )
}

/**
 * zh-CN is 50 bytes and default 58.
 */
internal val Res.string.prehome_check_passed_title: StringResource by lazy {
  StringResource("string:prehome_check_passed_title", "prehome_check_passed_title",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 124427, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 129647, 58),
    )
  )
}

/**
 * zh-CN 45 bytes and default 41; ranges 124478 to 124522 and 129706 to 129746.
 */
internal val Res.string.prehome_check_pending: StringResource by lazy {
  StringResource("string:prehome_check_pending", "prehome_check_pending",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 124478, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 129706, 41),
    )
  )
}

/**
 * Both 45 bytes, at 124524 and 129748.
 */
internal val Res.string.prehome_check_recheck: StringResource by lazy {
  StringResource("string:prehome_check_recheck", "prehome_check_recheck",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 124524, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 129748, 45),
    )
  )
}

/**
 * zh-CN is 52 bytes and default 48; target_server follows at 124623 and 129843.
 */
internal val Res.string.prehome_check_success_status: StringResource by lazy {
  StringResource("string:prehome_check_success_status", "prehome_check_success_status",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 124570, 52),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 129794, 48),
    )
  )
}

/**
 * Both 55 bytes, at 124623 and 129843.
 */
internal val Res.string.prehome_check_target_server: StringResource by lazy {
  StringResource("string:prehome_check_target_server", "prehome_check_target_server",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 124623, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 129843, 55),
    )
  )
}

/**
 * Both 62 bytes; unraid_done starts one byte past each end, after 124679 + 62 = 124741 and 129899
 * + 62 = 129961.
 */
internal val Res.string.prehome_check_unknown_type: StringResource by lazy {
  StringResource("string:prehome_check_unknown_type", "prehome_check_unknown_type",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 124679, 62),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 129899, 62),
    )
  )
}

/**
 * Its ranges 124891 to 124942 and 130119 to 130166 lie past unraid_done's ends (124819 and 130047)
 * but do not start one byte after them, as most neighbours here do.
 */
internal val Res.string.prehome_check_unraid: StringResource by lazy {
  StringResource("string:prehome_check_unraid", "prehome_check_unraid",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 124891, 52),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 130119, 48),
    )
  )
}

/**
 * zh-CN 124742 + 77 = 124819 and default 129962 + 85 = 130047.
 */
internal val Res.string.prehome_check_unraid_done: StringResource by lazy {
  StringResource("string:prehome_check_unraid_done", "prehome_check_unraid_done",
    setOf(
      ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")),
        "${MD}values-zh-rCN/strings.commonMain.cvr", 124742, 77),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 129962, 85),
    )
  )
}

/**
 * Callers must opt in to InternalResourceApi to use this. It adds one entry per property under its
 * bare key, not the string: id. Reading each property here runs its lazy initializer, so after the
 * call every StringResource in this file exists. put replaces any existing value under the same
 * key, so a second call leaves the map the same.
 */
@InternalResourceApi
internal fun _collectCommonMainString18Resources(map: MutableMap<String, StringResource>) {
  // The key literal must equal the key argument of the matching property; looking up
  // prehome_apikey_scope_helper yields the resource whose id is
  // string:prehome_apikey_scope_helper.
  map.put("prehome_apikey_scope_helper", Res.string.prehome_apikey_scope_helper)
  map.put("prehome_apikey_scope_manage", Res.string.prehome_apikey_scope_manage)
  map.put("prehome_apikey_scope_manage_sub", Res.string.prehome_apikey_scope_manage_sub)
  map.put("prehome_apikey_scope_notice", Res.string.prehome_apikey_scope_notice)
  map.put("prehome_apikey_scope_status", Res.string.prehome_apikey_scope_status)
  map.put("prehome_apikey_scope_status_sub", Res.string.prehome_apikey_scope_status_sub)
  map.put("prehome_apikey_scope_title", Res.string.prehome_apikey_scope_title)
  map.put("prehome_apikey_validation_failed", Res.string.prehome_apikey_validation_failed)
  // A map lookup by this key returns the resource whose zh-CN range starts at 117556.
  map.put("prehome_apikey_validation_failed_body",
      Res.string.prehome_apikey_validation_failed_body)
  map.put("prehome_apikey_verify_subtitle", Res.string.prehome_apikey_verify_subtitle)
  map.put("prehome_apikey_verify_title", Res.string.prehome_apikey_verify_title)
  map.put("prehome_apikey_verifying", Res.string.prehome_apikey_verifying)
  map.put("prehome_apikey_verifying_body", Res.string.prehome_apikey_verifying_body)
  map.put("prehome_apikey_webgui_method", Res.string.prehome_apikey_webgui_method)
  map.put("prehome_apikey_webgui_preview_description",
      Res.string.prehome_apikey_webgui_preview_description)
  map.put("prehome_auth_advanced_sheet_title", Res.string.prehome_auth_advanced_sheet_title)
  map.put("prehome_auth_advanced_title", Res.string.prehome_auth_advanced_title)
  map.put("prehome_auth_confirm_helper", Res.string.prehome_auth_confirm_helper)
  map.put("prehome_auth_confirm_note", Res.string.prehome_auth_confirm_note)
  map.put("prehome_auth_enter_home", Res.string.prehome_auth_enter_home)
  map.put("prehome_auth_failed_card_body", Res.string.prehome_auth_failed_card_body)
  map.put("prehome_auth_failed_card_title", Res.string.prehome_auth_failed_card_title)
  map.put("prehome_auth_failed_helper", Res.string.prehome_auth_failed_helper)
  map.put("prehome_auth_failed_note", Res.string.prehome_auth_failed_note)
  map.put("prehome_auth_failed_title", Res.string.prehome_auth_failed_title)
  map.put("prehome_auth_login_button", Res.string.prehome_auth_login_button)
  map.put("prehome_auth_manual_key_body", Res.string.prehome_auth_manual_key_body)
  map.put("prehome_auth_manual_key_title", Res.string.prehome_auth_manual_key_title)
  map.put("prehome_auth_opening_button", Res.string.prehome_auth_opening_button)
  map.put("prehome_auth_opening_note", Res.string.prehome_auth_opening_note)
  map.put("prehome_auth_permission_containers_vms",
      Res.string.prehome_auth_permission_containers_vms)
  map.put("prehome_auth_permission_title", Res.string.prehome_auth_permission_title)
  map.put("prehome_auth_processing_button", Res.string.prehome_auth_processing_button)
  map.put("prehome_auth_processing_helper", Res.string.prehome_auth_processing_helper)
  map.put("prehome_auth_processing_note", Res.string.prehome_auth_processing_note)
  map.put("prehome_auth_processing_title", Res.string.prehome_auth_processing_title)
  map.put("prehome_auth_server_passed", Res.string.prehome_auth_server_passed)
  map.put("prehome_auth_server_reachable", Res.string.prehome_auth_server_reachable)
  map.put("prehome_auth_success_body", Res.string.prehome_auth_success_body)
  map.put("prehome_auth_success_helper", Res.string.prehome_auth_success_helper)
  map.put("prehome_auth_success_note", Res.string.prehome_auth_success_note)
  map.put("prehome_auth_success_page_title", Res.string.prehome_auth_success_page_title)
  map.put("prehome_authweb_close_body", Res.string.prehome_authweb_close_body)
  map.put("prehome_authweb_close_title", Res.string.prehome_authweb_close_title)
  map.put("prehome_authweb_continue", Res.string.prehome_authweb_continue)
  map.put("prehome_authweb_failed_body", Res.string.prehome_authweb_failed_body)
  map.put("prehome_authweb_failed_title", Res.string.prehome_authweb_failed_title)
  map.put("prehome_authweb_loading", Res.string.prehome_authweb_loading)
  map.put("prehome_authweb_returning_body", Res.string.prehome_authweb_returning_body)
  map.put("prehome_authweb_returning_title", Res.string.prehome_authweb_returning_title)
  map.put("prehome_authweb_secure", Res.string.prehome_authweb_secure)
  // This key is registered among the check entries even though its name lacks the check_ prefix;
  // insertion order has no effect on any byte range.
  map.put("prehome_certificate_trust", Res.string.prehome_certificate_trust)
  map.put("prehome_check_api_unavailable_helper",
      Res.string.prehome_check_api_unavailable_helper)
  map.put("prehome_check_api_unavailable_note", Res.string.prehome_check_api_unavailable_note)
  map.put("prehome_check_api_unavailable_status",
      Res.string.prehome_check_api_unavailable_status)
  map.put("prehome_check_api_unavailable_step", Res.string.prehome_check_api_unavailable_step)
  map.put("prehome_check_api_unavailable_title",
      Res.string.prehome_check_api_unavailable_title)
  map.put("prehome_check_cancel", Res.string.prehome_check_cancel)
  // Registered before capability_done even though its text is stored after that sibling in both
  // files; map order and file order are independent.
  map.put("prehome_check_capability", Res.string.prehome_check_capability)
  map.put("prehome_check_capability_done", Res.string.prehome_check_capability_done)
  map.put("prehome_check_capability_missing_helper",
      Res.string.prehome_check_capability_missing_helper)
  map.put("prehome_check_capability_missing_note",
      Res.string.prehome_check_capability_missing_note)
  map.put("prehome_check_capability_missing_title",
      Res.string.prehome_check_capability_missing_title)
  map.put("prehome_check_capability_warning", Res.string.prehome_check_capability_warning)
  // check_certificate goes in here, ahead of its _body sibling, while its bytes sit after
  // certificate_warning in both files.
  map.put("prehome_check_certificate", Res.string.prehome_check_certificate)
  map.put("prehome_check_certificate_body", Res.string.prehome_check_certificate_body)
  map.put("prehome_check_certificate_helper", Res.string.prehome_check_certificate_helper)
  map.put("prehome_check_certificate_note", Res.string.prehome_check_certificate_note)
  map.put("prehome_check_certificate_system_required",
      Res.string.prehome_check_certificate_system_required)
  map.put("prehome_check_certificate_title", Res.string.prehome_check_certificate_title)
  map.put("prehome_check_certificate_unsupported_helper",
      Res.string.prehome_check_certificate_unsupported_helper)
  map.put("prehome_check_certificate_unsupported_note",
      Res.string.prehome_check_certificate_unsupported_note)
  map.put("prehome_check_certificate_untrusted",
      Res.string.prehome_check_certificate_untrusted)
  map.put("prehome_check_certificate_warning", Res.string.prehome_check_certificate_warning)
  map.put("prehome_check_checking_helper", Res.string.prehome_check_checking_helper)
  map.put("prehome_check_checking_note", Res.string.prehome_check_checking_note)
  map.put("prehome_check_checking_title", Res.string.prehome_check_checking_title)
  map.put("prehome_check_continue_auth", Res.string.prehome_check_continue_auth)
  map.put("prehome_check_current", Res.string.prehome_check_current)
  map.put("prehome_check_failed_status", Res.string.prehome_check_failed_status)
  map.put("prehome_check_need_settings", Res.string.prehome_check_need_settings)
  // Looking up prehome_check_network returns the resource whose default range starts at 129114.
  map.put("prehome_check_network", Res.string.prehome_check_network)
  map.put("prehome_check_network_done", Res.string.prehome_check_network_done)
  map.put("prehome_check_network_error", Res.string.prehome_check_network_error)
  map.put("prehome_check_network_failed_helper",
      Res.string.prehome_check_network_failed_helper)
  map.put("prehome_check_network_failed_note", Res.string.prehome_check_network_failed_note)
  map.put("prehome_check_network_failed_title", Res.string.prehome_check_network_failed_title)
  map.put("prehome_check_not_started", Res.string.prehome_check_not_started)
  map.put("prehome_check_not_unraid_helper", Res.string.prehome_check_not_unraid_helper)
  map.put("prehome_check_not_unraid_note", Res.string.prehome_check_not_unraid_note)
  map.put("prehome_check_not_unraid_title", Res.string.prehome_check_not_unraid_title)
  map.put("prehome_check_passed_helper", Res.string.prehome_check_passed_helper)
  map.put("prehome_check_passed_title", Res.string.prehome_check_passed_title)
  map.put("prehome_check_pending", Res.string.prehome_check_pending)
  map.put("prehome_check_recheck", Res.string.prehome_check_recheck)
  map.put("prehome_check_success_status", Res.string.prehome_check_success_status)
  map.put("prehome_check_target_server", Res.string.prehome_check_target_server)
  map.put("prehome_check_unknown_type", Res.string.prehome_check_unknown_type)
  // Registered before unraid_done, while its stored range lies after that sibling's range in both
  // files.
  map.put("prehome_check_unraid", Res.string.prehome_check_unraid)
  // The last put; the function returns nothing, and the filled map stays with the caller.
  map.put("prehome_check_unraid_done", Res.string.prehome_check_unraid_done)
}
