/*
 * Describes 113 strings as lazily built StringResource values and provides a function that
 * registers all of them in a caller's map under their keys. Each value pairs a zh-CN item with an
 * unqualified default item, and each item names a file path, a byte offset and a byte length in a
 * compiled string table. A property builds its descriptor on first read and keeps it, and the
 * collector reads every property, so one call to it builds all 113. When the string is displayed,
 * the Compose resources runtime picks the item whose qualifiers match the current locale, falls
 * back to the empty-qualifier item otherwise, and reads only that byte range. No call order is
 * required: the properties work whether or not the collector has run.
 */
package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared prefix of both table paths. The first hundred descriptors build their paths as MD
 * followed by a folder and file name, e.g. MD + "values/strings.commonMain.cvr". As a private
 * const it is inlined and cannot be seen elsewhere, and the descriptors below the collector spell
 * out the same full path as literals, so a change of prefix has to be made in both places.
 */
private const val MD = "composeResources/melnoto.composeapp.generated.resources/"

/**
 * The lazy delegate builds this StringResource on first read, in its default synchronized mode,
 * and returns the same instance afterwards, whichever receiver it is read through. The id is
 * "string:" plus the key, and the set holds one item per variant. A locale with language zh and
 * region CN selects the first item, which reads 66 bytes from offset 144558 of the zh-CN table.
 * Any other locale falls back to the empty-qualifier item, which reads 62 bytes from offset 150182
 * of the default table.
 */
internal val Res.string.tailscale_expire_key_title: StringResource by lazy {
      StringResource("string:tailscale_expire_key_title", "tailscale_expire_key_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 144558, 66),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 150182, 62)
      ))
    }

/**
 * The zh-CN text is 32 bytes from 144682 and the default text is 36 bytes from 150294. Unlike most
 * neighbours, this range does not directly follow the one above, whose zh-CN range ends at 144558
 * + 66 = 144624.
 */
internal val Res.string.tailscale_filter: StringResource by lazy {
      StringResource("string:tailscale_filter", "tailscale_filter", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 144682, 32),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 150294, 36)
      ))
    }

/**
 * Within each table, an item usually starts one byte past the previous item's end, where the end
 * is offset plus size. In zh-CN, tailscale_filter ends at 144682 + 32 = 144714 and this item
 * starts at 144715. In the default table, 150294 + 36 = 150330, and this item starts at 150331.
 * This item reads 49 bytes from zh-CN and 45 bytes from the default table.
 */
internal val Res.string.tailscale_funnel_port: StringResource by lazy {
      StringResource("string:tailscale_funnel_port", "tailscale_funnel_port", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 144715, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 150331, 45)
      ))
    }

/**
 * Declared before tailscale_health_ok but stored after it. Its zh-CN range starts at 144801, one
 * past tailscale_health_ok's end of 144765 + 35 = 144800, so the order of declarations does not
 * follow the order in the table.
 */
internal val Res.string.tailscale_health: StringResource by lazy {
      StringResource("string:tailscale_health", "tailscale_health", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 144801, 40),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 150429, 32)
      ))
    }

/**
 * The two variants differ in length: 35 bytes in zh-CN against 51 in the default table, so each
 * item carries its own size. The default range, 150377 up to 150428, lies between those of
 * tailscale_funnel_port and tailscale_health.
 */
internal val Res.string.tailscale_health_ok: StringResource by lazy {
      StringResource("string:tailscale_health_ok", "tailscale_health_ok", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 144765, 35),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 150377, 51)
      ))
    }

/**
 * Both variants are 38 bytes, at 144842 in zh-CN and 150462 in the default table. Each start is
 * one past tailscale_health's ends of 144841 and 150461.
 */
internal val Res.string.tailscale_hostname: StringResource by lazy {
      StringResource("string:tailscale_hostname", "tailscale_hostname", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 144842, 38),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 150462, 38)
      ))
    }

/**
 * 39 bytes of zh-CN text from 144881 and 47 bytes of default text from 150501. A locale other than
 * zh with region CN reads the 47-byte slice, which starts one past tailscale_hostname's default
 * end of 150500.
 */
internal val Res.string.tailscale_hosts: StringResource by lazy {
      StringResource("string:tailscale_hosts", "tailscale_hosts", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 144881, 39),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 150501, 47)
      ))
    }

/**
 * Both tables hold 67 bytes for this key: zh-CN from 144921 and default from 150549. Each starts
 * one past tailscale_hosts' ends of 144920 and 150548.
 */
internal val Res.string.tailscale_include_interface: StringResource by lazy {
      StringResource("string:tailscale_include_interface", "tailscale_include_interface", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 144921, 67),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 150549, 67)
      ))
    }

/**
 * 47 bytes in both tables, from 144989 and 150617. The zh-CN start equals 144921 + 67 + 1,
 * directly after tailscale_include_interface.
 */
internal val Res.string.tailscale_installed_version: StringResource by lazy {
      StringResource("string:tailscale_installed_version", "tailscale_installed_version", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 144989, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 150617, 47)
      ))
    }

/**
 * 82 bytes of zh-CN from 145037 and 74 bytes of default from 150665. Each table places its entries
 * one byte apart, so a text of a different length would move every later offset in that table.
 * These numbers therefore have to stay in step with the table contents they point into.
 */
internal val Res.string.tailscale_invalid_port: StringResource by lazy {
      StringResource("string:tailscale_invalid_port", "tailscale_invalid_port", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 145037, 82),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 150665, 74)
      ))
    }

/**
 * 83 bytes in zh-CN from 145120 and 79 in the default table from 150740. Both begin one past
 * tailscale_invalid_port's ends of 145119 and 150739.
 */
internal val Res.string.tailscale_invalid_route: StringResource by lazy {
      StringResource("string:tailscale_invalid_route", "tailscale_invalid_route", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 145120, 83),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 150740, 79)
      ))
    }

/**
 * Stored after tailscale_ip_forward although declared before it. The zh-CN start is 145257 =
 * 145204 + 52 + 1 and the default start is 150877 = 150820 + 56 + 1; both slices are 36 bytes.
 */
internal val Res.string.tailscale_ip: StringResource by lazy {
      StringResource("string:tailscale_ip", "tailscale_ip", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 145257, 36),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 150877, 36)
      ))
    }

/**
 * 52 bytes from 145204 in zh-CN and 56 bytes from 150820 in the default table. These come directly
 * after tailscale_invalid_route's ends of 145203 and 150819.
 */
internal val Res.string.tailscale_ip_forward: StringResource by lazy {
      StringResource("string:tailscale_ip_forward", "tailscale_ip_forward", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 145204, 52),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 150820, 56)
      ))
    }

/**
 * Starts one past tailscale_ip in both tables, at 145293 + 1 and 150913 + 1. The lengths are 56
 * bytes in zh-CN and 52 bytes in the default table.
 */
internal val Res.string.tailscale_key_expiration: StringResource by lazy {
      StringResource("string:tailscale_key_expiration", "tailscale_key_expiration", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 145294, 56),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 150914, 52)
      ))
    }

/**
 * 80 bytes of zh-CN text from 145351 and 84 bytes of default text from 150967. The zh-CN end is
 * 145431, and tailscale_lock_disabled_body begins one byte later.
 */
internal val Res.string.tailscale_load_error: StringResource by lazy {
      StringResource("string:tailscale_load_error", "tailscale_load_error", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 145351, 80),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 150967, 84)
      ))
    }

/**
 * Stored after its _body entry in both tables. The zh-CN start 145589 follows 145432 + 156 =
 * 145588, and the default start 151205 follows 151052 + 152 = 151204. The lengths are 63 and 67.
 */
internal val Res.string.tailscale_lock_disabled: StringResource by lazy {
      StringResource("string:tailscale_lock_disabled", "tailscale_lock_disabled", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 145589, 63),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 151205, 67)
      ))
    }

/**
 * At 156 bytes, its zh-CN item is the longest zh-CN slice among the descriptors declared above the
 * collector. The default item is 152 bytes from 151052, ending at 151204.
 */
internal val Res.string.tailscale_lock_disabled_body: StringResource by lazy {
      StringResource("string:tailscale_lock_disabled_body", "tailscale_lock_disabled_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 145432, 156),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 151052, 152)
      ))
    }

/**
 * 53 bytes from 145732 in zh-CN and 57 from 151432 in the default table. Each starts one past
 * tailscale_lock_signed_body's ends of 145731 and 151431.
 */
internal val Res.string.tailscale_lock_signed: StringResource by lazy {
      StringResource("string:tailscale_lock_signed", "tailscale_lock_signed", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 145732, 53),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 151432, 57)
      ))
    }

/**
 * The default text is more than twice as long as the zh-CN one: 158 bytes from 151273 against 78
 * from 145653. Size belongs to each item, not to the key.
 */
internal val Res.string.tailscale_lock_signed_body: StringResource by lazy {
      StringResource("string:tailscale_lock_signed_body", "tailscale_lock_signed_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 145653, 78),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 151273, 158)
      ))
    }

/**
 * 62 bytes in both tables, ending at 145936 and 151636. The zh-CN start 145874 follows
 * tailscale_lock_signing_body's end of 145786 + 87 = 145873.
 */
internal val Res.string.tailscale_lock_signing: StringResource by lazy {
      StringResource("string:tailscale_lock_signing", "tailscale_lock_signing", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 145874, 62),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 151574, 62)
      ))
    }

/**
 * 87 bytes of zh-CN text from 145786 and 83 bytes of default text from 151490. The default slice
 * comes right after tailscale_lock_signed's end of 151432 + 57 = 151489.
 */
internal val Res.string.tailscale_lock_signing_body: StringResource by lazy {
      StringResource("string:tailscale_lock_signing_body", "tailscale_lock_signing_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 145786, 87),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 151490, 83)
      ))
    }

/**
 * 95 bytes of zh-CN from 145937 and 111 bytes of default from 151637. Both ranges begin one byte
 * after tailscale_lock_signing's ends of 145936 and 151636.
 */
internal val Res.string.tailscale_lock_unknown_body: StringResource by lazy {
      StringResource("string:tailscale_lock_unknown_body", "tailscale_lock_unknown_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 145937, 95),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 151637, 111)
      ))
    }

/**
 * 59 bytes from 146118 in zh-CN and 63 from 151914 in the default table. These follow
 * tailscale_lock_unsigned_body's ends of 146117 and 151913.
 */
internal val Res.string.tailscale_lock_unsigned: StringResource by lazy {
      StringResource("string:tailscale_lock_unsigned", "tailscale_lock_unsigned", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 146118, 59),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 151914, 63)
      ))
    }

/**
 * Its 164-byte default item, from 151749, is the longest slice in either table among the
 * descriptors declared above the collector. The zh-CN item is 84 bytes from 146033.
 */
internal val Res.string.tailscale_lock_unsigned_body: StringResource by lazy {
      StringResource("string:tailscale_lock_unsigned_body", "tailscale_lock_unsigned_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 146033, 84),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 151749, 164)
      ))
    }

/**
 * 39 bytes in both tables, from 146178 and 151978. Each start is one past
 * tailscale_lock_unsigned's end, 146177 and 151977.
 */
internal val Res.string.tailscale_logged_in: StringResource by lazy {
      StringResource("string:tailscale_logged_in", "tailscale_logged_in", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 146178, 39),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 151978, 39)
      ))
    }

/**
 * Stored after tailscale_login_name rather than before the other login entries: the zh-CN start
 * 146608 = 146567 + 40 + 1. The zh-CN slice is 47 bytes, and the default slice is 51 bytes from
 * 152408.
 */
internal val Res.string.tailscale_login: StringResource by lazy {
      StringResource("string:tailscale_login", "tailscale_login", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 146608, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 152408, 51)
      ))
    }

/**
 * 38 bytes of zh-CN text from 146218 and 42 bytes of default text from 152018. These sit right
 * after tailscale_logged_in's ends of 146217 and 152017.
 */
internal val Res.string.tailscale_login_action: StringResource by lazy {
      StringResource("string:tailscale_login_action", "tailscale_login_action", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 146218, 38),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 152018, 42)
      ))
    }

/**
 * 132 bytes in zh-CN from 146257 and 140 in the default table from 152061. The default range ends
 * at 152201, one short of tailscale_login_in_app's start of 152202.
 */
internal val Res.string.tailscale_login_body: StringResource by lazy {
      StringResource("string:tailscale_login_body", "tailscale_login_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 146257, 132),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 152061, 140)
      ))
    }

/**
 * 82 bytes of zh-CN from 146390 and 74 bytes of default from 152202. Here the zh-CN variant is the
 * longer one, the reverse of tailscale_login_body.
 */
internal val Res.string.tailscale_login_in_app: StringResource by lazy {
      StringResource("string:tailscale_login_in_app", "tailscale_login_in_app", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 146390, 82),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 152202, 74)
      ))
    }

/**
 * 93 bytes from 146473 in zh-CN and 85 bytes from 152277 in the default table. Both start one byte
 * past tailscale_login_in_app's ends of 146472 and 152276.
 */
internal val Res.string.tailscale_login_intro: StringResource by lazy {
      StringResource("string:tailscale_login_intro", "tailscale_login_intro", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 146473, 93),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 152277, 85)
      ))
    }

/**
 * 40 bytes of zh-CN from 146567 and 44 bytes of default from 152363, ending at 146607 and 152407.
 * In both tables tailscale_login follows one byte later.
 */
internal val Res.string.tailscale_login_name: StringResource by lazy {
      StringResource("string:tailscale_login_name", "tailscale_login_name", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 146567, 40),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 152363, 44)
      ))
    }

/**
 * Equal 38-byte slices, zh-CN from 146656 and default from 152460. Each follows tailscale_login's
 * ends of 146655 and 152459.
 */
internal val Res.string.tailscale_magicdns: StringResource by lazy {
      StringResource("string:tailscale_magicdns", "tailscale_magicdns", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 146656, 38),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 152460, 38)
      ))
    }

/**
 * Follows its _detail entry in storage: the zh-CN start is 146752 = 146695 + 56 + 1 and the
 * default start is 152572 = 152499 + 72 + 1. The lengths are 37 and 45.
 */
internal val Res.string.tailscale_maintenance: StringResource by lazy {
      StringResource("string:tailscale_maintenance", "tailscale_maintenance", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 146752, 37),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 152572, 45)
      ))
    }

/**
 * 56 bytes of zh-CN from 146695 and 72 bytes of default from 152499. These come directly after
 * tailscale_magicdns's ends of 146694 and 152498.
 */
internal val Res.string.tailscale_maintenance_detail: StringResource by lazy {
      StringResource("string:tailscale_maintenance_detail", "tailscale_maintenance_detail", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 146695, 56),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 152499, 72)
      ))
    }

/**
 * 76 bytes of zh-CN from 146790 and 68 bytes of default from 152618. It picks up after
 * tailscale_maintenance, which ends at 146789 and 152617.
 */
internal val Res.string.tailscale_mullvad_filter: StringResource by lazy {
      StringResource("string:tailscale_mullvad_filter", "tailscale_mullvad_filter", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 146790, 76),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 152618, 68)
      ))
    }

/**
 * 45 bytes from 146867 in zh-CN and 57 bytes from 152687 in the default table. Each follows
 * tailscale_mullvad_filter's ends of 146866 and 152686.
 */
internal val Res.string.tailscale_needs_login: StringResource by lazy {
      StringResource("string:tailscale_needs_login", "tailscale_needs_login", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 146867, 45),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 152687, 57)
      ))
    }

/**
 * 44-byte slices in both tables, at 146913 and 152745, ending at 146957 and 152789.
 */
internal val Res.string.tailscale_netmap: StringResource by lazy {
      StringResource("string:tailscale_netmap", "tailscale_netmap", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 146913, 44),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 152745, 44)
      ))
    }

/**
 * 49 bytes of zh-CN text from 146958 and 61 bytes of default text from 152790. The default slice
 * is 12 bytes longer and ends at 152851.
 */
internal val Res.string.tailscale_network_section: StringResource by lazy {
      StringResource("string:tailscale_network_section", "tailscale_network_section", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 146958, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 152790, 61)
      ))
    }

/**
 * 64 bytes in both tables, from 147008 and 152852. Each starts one past
 * tailscale_network_section's ends of 147007 and 152851.
 */
internal val Res.string.tailscale_no_logs_no_support: StringResource by lazy {
      StringResource("string:tailscale_no_logs_no_support", "tailscale_no_logs_no_support", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 147008, 64),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 152852, 64)
      ))
    }

/**
 * 50-byte slices at 147073 in zh-CN and 152917 in the default table, ending at 147123 and 152967.
 */
internal val Res.string.tailscale_no_peers: StringResource by lazy {
      StringResource("string:tailscale_no_peers", "tailscale_no_peers", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 147073, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 152917, 50)
      ))
    }

/**
 * 56-byte slices at 147124 and 152968. The zh-CN start is 147073 + 50 + 1, right after
 * tailscale_no_peers.
 */
internal val Res.string.tailscale_no_pending: StringResource by lazy {
      StringResource("string:tailscale_no_pending", "tailscale_no_pending", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 147124, 56),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 152968, 56)
      ))
    }

/**
 * 55 bytes in each table, from 147181 and 153025, which are one past tailscale_no_pending's ends
 * of 147180 and 153024.
 */
internal val Res.string.tailscale_no_routes: StringResource by lazy {
      StringResource("string:tailscale_no_routes", "tailscale_no_routes", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 147181, 55),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 153025, 55)
      ))
    }

/**
 * 63 bytes in each table, from 147237 and 153081. The default end is 153144, just before
 * tailscale_no_tags at 153145.
 */
internal val Res.string.tailscale_no_search_results: StringResource by lazy {
      StringResource("string:tailscale_no_search_results", "tailscale_no_search_results", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 147237, 63),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 153081, 63)
      ))
    }

/**
 * 37-byte slices at 147301 and 153145, ending at 147338 and 153182.
 */
internal val Res.string.tailscale_no_tags: StringResource by lazy {
      StringResource("string:tailscale_no_tags", "tailscale_no_tags", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 147301, 37),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 153145, 37)
      ))
    }

/**
 * 47 bytes of zh-CN from 147339 and 51 bytes of default from 153183. These follow
 * tailscale_no_tags' ends in both tables.
 */
internal val Res.string.tailscale_node_identity: StringResource by lazy {
      StringResource("string:tailscale_node_identity", "tailscale_node_identity", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 147339, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 153183, 51)
      ))
    }

/**
 * Here the zh-CN variant is the longer one: 42 bytes from 147387 against 38 default bytes from
 * 153235.
 */
internal val Res.string.tailscale_node_key: StringResource by lazy {
      StringResource("string:tailscale_node_key", "tailscale_node_key", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 147387, 42),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 153235, 38)
      ))
    }

/**
 * 43 bytes of zh-CN from 147430 and 51 bytes of default from 153274. These are one past
 * tailscale_node_key's ends of 147429 and 153273.
 */
internal val Res.string.tailscale_not_logged_in: StringResource by lazy {
      StringResource("string:tailscale_not_logged_in", "tailscale_not_logged_in", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 147430, 43),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 153274, 51)
      ))
    }

/**
 * 37-byte slices in both tables, from 147474 and 153326, ending at 147511 and 153363.
 */
internal val Res.string.tailscale_not_set: StringResource by lazy {
      StringResource("string:tailscale_not_set", "tailscale_not_set", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 147474, 37),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 153326, 37)
      ))
    }

/**
 * 33 bytes of zh-CN from 147512 and 37 bytes of default from 153364. The zh-CN start is 147474 +
 * 37 + 1.
 */
internal val Res.string.tailscale_offline: StringResource by lazy {
      StringResource("string:tailscale_offline", "tailscale_offline", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 147512, 33),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 153364, 37)
      ))
    }

/**
 * 32-byte slices at 147546 and 153402. Each starts one past tailscale_offline's ends of 147545 and
 * 153401.
 */
internal val Res.string.tailscale_online: StringResource by lazy {
      StringResource("string:tailscale_online", "tailscale_online", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 147546, 32),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 153402, 32)
      ))
    }

/**
 * Stored after its _short sibling: the zh-CN start is 147642 = 147579 + 62 + 1 and the default
 * start is 153494 = 153435 + 58 + 1. The lengths are 68 and 56.
 */
internal val Res.string.tailscale_open_admin: StringResource by lazy {
      StringResource("string:tailscale_open_admin", "tailscale_open_admin", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 147642, 68),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 153494, 56)
      ))
    }

/**
 * 62 bytes of zh-CN from 147579 and 58 bytes of default from 153435. These come directly after
 * tailscale_online's ends of 147578 and 153434.
 */
internal val Res.string.tailscale_open_admin_short: StringResource by lazy {
      StringResource("string:tailscale_open_admin_short", "tailscale_open_admin_short", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 147579, 62),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 153435, 58)
      ))
    }

/**
 * 46 bytes of zh-CN from 147711 and 54 bytes of default from 153551. Both follow
 * tailscale_open_admin's ends of 147710 and 153550.
 */
internal val Res.string.tailscale_peer_address: StringResource by lazy {
      StringResource("string:tailscale_peer_address", "tailscale_peer_address", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 147711, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 153551, 54)
      ))
    }

/**
 * 49 bytes in both tables, from 147758 and 153606, ending at 147807 and 153655.
 */
internal val Res.string.tailscale_peer_connection: StringResource by lazy {
      StringResource("string:tailscale_peer_connection", "tailscale_peer_connection", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 147758, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 153606, 49)
      ))
    }

/**
 * 51-byte slices at 147808 and 153656. Each is one past tailscale_peer_connection's end.
 */
internal val Res.string.tailscale_pending_nodes: StringResource by lazy {
      StringResource("string:tailscale_pending_nodes", "tailscale_pending_nodes", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 147808, 51),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 153656, 51)
      ))
    }

/**
 * 30 bytes in both tables, at 147860 and 153708. Among all descriptors here, only tailscale_rx's
 * 28-byte zh-CN slice is shorter.
 */
internal val Res.string.tailscale_ping: StringResource by lazy {
      StringResource("string:tailscale_ping", "tailscale_ping", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 147860, 30),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 153708, 30)
      ))
    }

/**
 * 61-byte slices at 147891 and 153739, which follow tailscale_ping's ends of 147890 and 153738.
 */
internal val Res.string.tailscale_plugin_name: StringResource by lazy {
      StringResource("string:tailscale_plugin_name", "tailscale_plugin_name", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 147891, 61),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 153739, 61)
      ))
    }

/**
 * 47 bytes of zh-CN from 147953 and 51 bytes of default from 153801, ending at 148000 and 153852.
 */
internal val Res.string.tailscale_plugin_status: StringResource by lazy {
      StringResource("string:tailscale_plugin_status", "tailscale_plugin_status", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 147953, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 153801, 51)
      ))
    }

/**
 * 53 bytes of zh-CN from 148001 and 57 bytes of default from 153853. The zh-CN start is 147953 +
 * 47 + 1.
 */
internal val Res.string.tailscale_plugin_versions: StringResource by lazy {
      StringResource("string:tailscale_plugin_versions", "tailscale_plugin_versions", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 148001, 53),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 153853, 57)
      ))
    }

/**
 * 46-byte slices at 148055 and 153911, ending at 148101 and 153957.
 */
internal val Res.string.tailscale_port_placeholder: StringResource by lazy {
      StringResource("string:tailscale_port_placeholder", "tailscale_port_placeholder", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 148055, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 153911, 46)
      ))
    }

/**
 * 36 bytes of zh-CN from 148102 and 44 bytes of default from 153958. These are one past
 * tailscale_port_placeholder's ends.
 */
internal val Res.string.tailscale_public_key: StringResource by lazy {
      StringResource("string:tailscale_public_key", "tailscale_public_key", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 148102, 36),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 153958, 44)
      ))
    }

/**
 * 48 bytes of zh-CN from 148139 and 52 bytes of default from 154003. Both come directly after
 * tailscale_public_key's ends of 148138 and 154002.
 */
internal val Res.string.tailscale_reauthenticate: StringResource by lazy {
      StringResource("string:tailscale_reauthenticate", "tailscale_reauthenticate", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 148139, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 154003, 52)
      ))
    }

/**
 * 33 bytes of zh-CN from 148188 and 37 bytes of default from 154056, ending at 148221 and 154093.
 */
internal val Res.string.tailscale_refresh: StringResource by lazy {
      StringResource("string:tailscale_refresh", "tailscale_refresh", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 148188, 33),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 154056, 37)
      ))
    }

/**
 * 44-byte slices at 148222 and 154094, each one past tailscale_refresh's end.
 */
internal val Res.string.tailscale_relay_port: StringResource by lazy {
      StringResource("string:tailscale_relay_port", "tailscale_relay_port", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 148222, 44),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 154094, 44)
      ))
    }

/**
 * Also 44-byte slices, at 148267 and 154139. These sit immediately after tailscale_relay_port's
 * ends of 148266 and 154138.
 */
internal val Res.string.tailscale_remove_route_short: StringResource by lazy {
      StringResource("string:tailscale_remove_route_short", "tailscale_remove_route_short", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 148267, 44),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 154139, 44)
      ))
    }

/**
 * 47 bytes of zh-CN from 148312 and 51 bytes of default from 154184, ending at 148359 and 154235.
 */
internal val Res.string.tailscale_reset_filters: StringResource by lazy {
      StringResource("string:tailscale_reset_filters", "tailscale_reset_filters", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 148312, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 154184, 51)
      ))
    }

/**
 * 39-byte slices at 148360 and 154236. The next items in both tables belong to
 * tailscale_restart_body, not to tailscale_restart.
 */
internal val Res.string.tailscale_reset_section: StringResource by lazy {
      StringResource("string:tailscale_reset_section", "tailscale_reset_section", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 148360, 39),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 154236, 39)
      ))
    }

/**
 * Stored last of the restart entries: the zh-CN start 148675 follows tailscale_restart_title's end
 * of 148615 + 59 = 148674. The zh-CN slice is 33 bytes, and the default slice is 37 bytes from
 * 154575.
 */
internal val Res.string.tailscale_restart: StringResource by lazy {
      StringResource("string:tailscale_restart", "tailscale_restart", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 148675, 33),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 154575, 37)
      ))
    }

/**
 * 94 bytes of zh-CN from 148400 and 110 bytes of default from 154276. These come first among the
 * restart entries in both tables, directly after tailscale_reset_section.
 */
internal val Res.string.tailscale_restart_body: StringResource by lazy {
      StringResource("string:tailscale_restart_body", "tailscale_restart_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 148400, 94),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 154276, 110)
      ))
    }

/**
 * 119 bytes of zh-CN from 148495 and 131 bytes of default from 154387. The zh-CN range ends at
 * 148614, one short of tailscale_restart_title.
 */
internal val Res.string.tailscale_restart_submitted: StringResource by lazy {
      StringResource("string:tailscale_restart_submitted", "tailscale_restart_submitted", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 148495, 119),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 154387, 131)
      ))
    }

/**
 * 59 bytes of zh-CN from 148615 and 55 bytes of default from 154519. The default start is 154387 +
 * 131 + 1.
 */
internal val Res.string.tailscale_restart_title: StringResource by lazy {
      StringResource("string:tailscale_restart_title", "tailscale_restart_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 148615, 59),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 154519, 55)
      ))
    }

/**
 * 44-byte slices at 148709 and 154613. These come right after tailscale_restart's ends of 148708
 * and 154612.
 */
internal val Res.string.tailscale_route_approved: StringResource by lazy {
      StringResource("string:tailscale_route_approved", "tailscale_route_approved", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 148709, 44),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 154613, 44)
      ))
    }

/**
 * 49 bytes of zh-CN from 148754 and 45 bytes of default from 154658, ending at 148803 and 154703.
 */
internal val Res.string.tailscale_route_count: StringResource by lazy {
      StringResource("string:tailscale_route_count", "tailscale_route_count", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 148754, 49),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 154658, 45)
      ))
    }

/**
 * 43 bytes of zh-CN from 148804 and 55 bytes of default from 154704. In both tables,
 * tailscale_routes_description follows.
 */
internal val Res.string.tailscale_route_pending: StringResource by lazy {
      StringResource("string:tailscale_route_pending", "tailscale_route_pending", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 148804, 43),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 154704, 55)
      ))
    }

/**
 * Stored after the three routes_ entries: the zh-CN start is 149050 = 148987 + 62 + 1 and the
 * default start is 154982 = 154915 + 66 + 1. The lengths are 44 and 48.
 */
internal val Res.string.tailscale_routes: StringResource by lazy {
      StringResource("string:tailscale_routes", "tailscale_routes", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 149050, 44),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 154982, 48)
      ))
    }

/**
 * 80 bytes of zh-CN from 148848 and 92 bytes of default from 154760. These are one past
 * tailscale_route_pending's ends.
 */
internal val Res.string.tailscale_routes_description: StringResource by lazy {
      StringResource("string:tailscale_routes_description", "tailscale_routes_description", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 148848, 80),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 154760, 92)
      ))
    }

/**
 * 57 bytes of zh-CN from 148929 and 61 bytes of default from 154853, ending at 148986 and 154914.
 */
internal val Res.string.tailscale_routes_exit_section: StringResource by lazy {
      StringResource("string:tailscale_routes_exit_section", "tailscale_routes_exit_section", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 148929, 57),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 154853, 61)
      ))
    }

/**
 * 62 bytes of zh-CN from 148987 and 66 bytes of default from 154915, ending at 149049 and 154981.
 */
internal val Res.string.tailscale_routes_pending_count: StringResource by lazy {
      StringResource("string:tailscale_routes_pending_count", "tailscale_routes_pending_count", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 148987, 62),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 154915, 66)
      ))
    }

/**
 * 65 bytes of zh-CN from 149095 and 57 bytes of default from 155031. Both come right after
 * tailscale_routes' ends of 149094 and 155030.
 */
internal val Res.string.tailscale_runtime_section: StringResource by lazy {
      StringResource("string:tailscale_runtime_section", "tailscale_runtime_section", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 149095, 65),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 155031, 57)
      ))
    }

/**
 * Its zh-CN item, 28 bytes from 149161, is the shortest slice among these descriptors. The default
 * item is 32 bytes from 155089.
 */
internal val Res.string.tailscale_rx: StringResource by lazy {
      StringResource("string:tailscale_rx", "tailscale_rx", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 149161, 28),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 155089, 32)
      ))
    }

/**
 * Stored after tailscale_saved: the zh-CN start is 149281 = 149237 + 43 + 1. Both slices are 30
 * bytes, the default one from 155213.
 */
internal val Res.string.tailscale_save: StringResource by lazy {
      StringResource("string:tailscale_save", "tailscale_save", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 149281, 30),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 155213, 30)
      ))
    }

/**
 * 46-byte slices at 149190 and 155122. These sit right after tailscale_rx's ends of 149189 and
 * 155121.
 */
internal val Res.string.tailscale_save_changes: StringResource by lazy {
      StringResource("string:tailscale_save_changes", "tailscale_save_changes", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 149190, 46),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 155122, 46)
      ))
    }

/**
 * 43-byte slices at 149237 and 155169, ending at 149280 and 155212.
 */
internal val Res.string.tailscale_saved: StringResource by lazy {
      StringResource("string:tailscale_saved", "tailscale_saved", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 149237, 43),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 155169, 43)
      ))
    }

/**
 * 54-byte slices at 149312 and 155244. They follow tailscale_save's ends of 149311 and 155243.
 */
internal val Res.string.tailscale_search_peers: StringResource by lazy {
      StringResource("string:tailscale_search_peers", "tailscale_search_peers", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 149312, 54),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 155244, 54)
      ))
    }

/**
 * Also 54-byte slices, at 149367 and 155299, each one past tailscale_search_peers' end.
 */
internal val Res.string.tailscale_security_section: StringResource by lazy {
      StringResource("string:tailscale_security_section", "tailscale_security_section", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 149367, 54),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 155299, 54)
      ))
    }

/**
 * 57 bytes of zh-CN from 149422 and 53 bytes of default from 155354, ending at 149479 and 155407.
 */
internal val Res.string.tailscale_server_identity: StringResource by lazy {
      StringResource("string:tailscale_server_identity", "tailscale_server_identity", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 149422, 57),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 155354, 53)
      ))
    }

/**
 * 53 bytes of zh-CN from 149480 and 57 bytes of default from 155408. This is the reverse of
 * tailscale_server_identity's pair of lengths.
 */
internal val Res.string.tailscale_service_section: StringResource by lazy {
      StringResource("string:tailscale_service_section", "tailscale_service_section", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 149480, 53),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 155408, 57)
      ))
    }

/**
 * 42 bytes of zh-CN from 149534 and 46 bytes of default from 155466, ending at 149576 and 155512.
 */
internal val Res.string.tailscale_settings: StringResource by lazy {
      StringResource("string:tailscale_settings", "tailscale_settings", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 149534, 42),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 155466, 46)
      ))
    }

/**
 * 71 bytes of zh-CN from 149577 and 67 bytes of default from 155513. These are one past
 * tailscale_settings' ends.
 */
internal val Res.string.tailscale_shared_filter: StringResource by lazy {
      StringResource("string:tailscale_shared_filter", "tailscale_shared_filter", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 149577, 71),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 155513, 67)
      ))
    }

/**
 * 139 bytes of zh-CN from 149649 and 155 bytes of default from 155581. The zh-CN range ends at
 * 149788, one byte before tailscale_sign_confirm.
 */
internal val Res.string.tailscale_sign_body: StringResource by lazy {
      StringResource("string:tailscale_sign_body", "tailscale_sign_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 149649, 139),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 155581, 155)
      ))
    }

/**
 * 62 bytes of zh-CN from 149789 and 54 bytes of default from 155737. The default start is 155581 +
 * 155 + 1.
 */
internal val Res.string.tailscale_sign_confirm: StringResource by lazy {
      StringResource("string:tailscale_sign_confirm", "tailscale_sign_confirm", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 149789, 62),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 155737, 54)
      ))
    }

/**
 * 52 bytes of zh-CN from 149852 and 56 bytes of default from 155792, ending at 149904 and 155848.
 */
internal val Res.string.tailscale_sign_nodes: StringResource by lazy {
      StringResource("string:tailscale_sign_nodes", "tailscale_sign_nodes", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 149852, 52),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 155792, 56)
      ))
    }

/**
 * 60 bytes of zh-CN from 149905 and 68 bytes of default from 155849. In both tables,
 * tailscale_ssh_description comes next, not tailscale_ssh.
 */
internal val Res.string.tailscale_signed_success: StringResource by lazy {
      StringResource("string:tailscale_signed_success", "tailscale_signed_success", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 149905, 60),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 155849, 68)
      ))
    }

/**
 * 41-byte slices at 150052 and 156012. They follow the _description entry: 149966 + 85 + 1 =
 * 150052.
 */
internal val Res.string.tailscale_ssh: StringResource by lazy {
      StringResource("string:tailscale_ssh", "tailscale_ssh", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 150052, 41),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 156012, 41)
      ))
    }

/**
 * 85 bytes of zh-CN from 149966 and 93 bytes of default from 155918. These start one past
 * tailscale_signed_success's ends of 149965 and 155917.
 */
internal val Res.string.tailscale_ssh_description: StringResource by lazy {
      StringResource("string:tailscale_ssh_description", "tailscale_ssh_description", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 149966, 85),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 155918, 93)
      ))
    }

/**
 * 52-byte slices at 150094 and 156054. These are one past tailscale_ssh's ends of 150093 and
 * 156053.
 */
internal val Res.string.tailscale_system_section: StringResource by lazy {
      StringResource("string:tailscale_system_section", "tailscale_system_section", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 150094, 52),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 156054, 52)
      ))
    }

/**
 * 40 bytes of zh-CN from 150147 and 48 bytes of default from 156107, ending at 150187 and 156155.
 */
internal val Res.string.tailscale_tab_connection: StringResource by lazy {
      StringResource("string:tailscale_tab_connection", "tailscale_tab_connection", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 150147, 40),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 156107, 48)
      ))
    }

/**
 * 34-byte slices at 150188 and 156156, directly after tailscale_tab_connection.
 */
internal val Res.string.tailscale_tab_info: StringResource by lazy {
      StringResource("string:tailscale_tab_info", "tailscale_tab_info", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 150188, 34),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 156156, 34)
      ))
    }

/**
 * 34-byte slices again, at 150223 and 156191, one past tailscale_tab_info's ends of 150222 and
 * 156190.
 */
internal val Res.string.tailscale_tab_lock: StringResource by lazy {
      StringResource("string:tailscale_tab_lock", "tailscale_tab_lock", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 150223, 34),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 156191, 34)
      ))
    }

/**
 * Last descriptor before the collector. Its ranges end at 150258 + 38 = 150296 in zh-CN and 156226
 * + 42 = 156268 in the default table, the highest ends among the descriptors above.
 */
internal val Res.string.tailscale_tab_settings: StringResource by lazy {
      StringResource("string:tailscale_tab_settings", "tailscale_tab_settings", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 150258, 38),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 156226, 42)
      ))
    }

@InternalResourceApi
internal fun _collectCommonMainString22Resources(map: MutableMap<String, StringResource>) {
  // The map key repeats the key string given to the StringResource, so a lookup by name and the
  // property reach the same descriptor.
  map.put("tailscale_expire_key_title", Res.string.tailscale_expire_key_title)
  map.put("tailscale_filter", Res.string.tailscale_filter)
  map.put("tailscale_funnel_port", Res.string.tailscale_funnel_port)
  map.put("tailscale_health", Res.string.tailscale_health)
  map.put("tailscale_health_ok", Res.string.tailscale_health_ok)
  map.put("tailscale_hostname", Res.string.tailscale_hostname)
  map.put("tailscale_hosts", Res.string.tailscale_hosts)
  map.put("tailscale_include_interface", Res.string.tailscale_include_interface)
  map.put("tailscale_installed_version", Res.string.tailscale_installed_version)
  map.put("tailscale_invalid_port", Res.string.tailscale_invalid_port)
  map.put("tailscale_invalid_route", Res.string.tailscale_invalid_route)
  map.put("tailscale_ip", Res.string.tailscale_ip)
  map.put("tailscale_ip_forward", Res.string.tailscale_ip_forward)
  map.put("tailscale_key_expiration", Res.string.tailscale_key_expiration)
  map.put("tailscale_load_error", Res.string.tailscale_load_error)
  map.put("tailscale_lock_disabled", Res.string.tailscale_lock_disabled)
  map.put("tailscale_lock_disabled_body", Res.string.tailscale_lock_disabled_body)
  map.put("tailscale_lock_signed", Res.string.tailscale_lock_signed)
  map.put("tailscale_lock_signed_body", Res.string.tailscale_lock_signed_body)
  map.put("tailscale_lock_signing", Res.string.tailscale_lock_signing)
  map.put("tailscale_lock_signing_body", Res.string.tailscale_lock_signing_body)
  map.put("tailscale_lock_unknown_body", Res.string.tailscale_lock_unknown_body)
  map.put("tailscale_lock_unsigned", Res.string.tailscale_lock_unsigned)
  map.put("tailscale_lock_unsigned_body", Res.string.tailscale_lock_unsigned_body)
  map.put("tailscale_logged_in", Res.string.tailscale_logged_in)
  map.put("tailscale_login", Res.string.tailscale_login)
  map.put("tailscale_login_action", Res.string.tailscale_login_action)
  map.put("tailscale_login_body", Res.string.tailscale_login_body)
  map.put("tailscale_login_in_app", Res.string.tailscale_login_in_app)
  map.put("tailscale_login_intro", Res.string.tailscale_login_intro)
  map.put("tailscale_login_name", Res.string.tailscale_login_name)
  map.put("tailscale_magicdns", Res.string.tailscale_magicdns)
  map.put("tailscale_maintenance", Res.string.tailscale_maintenance)
  map.put("tailscale_maintenance_detail", Res.string.tailscale_maintenance_detail)
  map.put("tailscale_mullvad_filter", Res.string.tailscale_mullvad_filter)
  map.put("tailscale_needs_login", Res.string.tailscale_needs_login)
  map.put("tailscale_netmap", Res.string.tailscale_netmap)
  map.put("tailscale_network_section", Res.string.tailscale_network_section)
  map.put("tailscale_no_logs_no_support", Res.string.tailscale_no_logs_no_support)
  map.put("tailscale_no_peers", Res.string.tailscale_no_peers)
  map.put("tailscale_no_pending", Res.string.tailscale_no_pending)
  map.put("tailscale_no_routes", Res.string.tailscale_no_routes)
  map.put("tailscale_no_search_results", Res.string.tailscale_no_search_results)
  map.put("tailscale_no_tags", Res.string.tailscale_no_tags)
  map.put("tailscale_node_identity", Res.string.tailscale_node_identity)
  map.put("tailscale_node_key", Res.string.tailscale_node_key)
  map.put("tailscale_not_logged_in", Res.string.tailscale_not_logged_in)
  map.put("tailscale_not_set", Res.string.tailscale_not_set)
  map.put("tailscale_offline", Res.string.tailscale_offline)
  map.put("tailscale_online", Res.string.tailscale_online)
  map.put("tailscale_open_admin", Res.string.tailscale_open_admin)
  map.put("tailscale_open_admin_short", Res.string.tailscale_open_admin_short)
  map.put("tailscale_peer_address", Res.string.tailscale_peer_address)
  map.put("tailscale_peer_connection", Res.string.tailscale_peer_connection)
  map.put("tailscale_pending_nodes", Res.string.tailscale_pending_nodes)
  map.put("tailscale_ping", Res.string.tailscale_ping)
  map.put("tailscale_plugin_name", Res.string.tailscale_plugin_name)
  map.put("tailscale_plugin_status", Res.string.tailscale_plugin_status)
  map.put("tailscale_plugin_versions", Res.string.tailscale_plugin_versions)
  map.put("tailscale_port_placeholder", Res.string.tailscale_port_placeholder)
  map.put("tailscale_public_key", Res.string.tailscale_public_key)
  map.put("tailscale_reauthenticate", Res.string.tailscale_reauthenticate)
  map.put("tailscale_refresh", Res.string.tailscale_refresh)
  map.put("tailscale_relay_port", Res.string.tailscale_relay_port)
  map.put("tailscale_remove_route_short", Res.string.tailscale_remove_route_short)
  map.put("tailscale_reset_filters", Res.string.tailscale_reset_filters)
  map.put("tailscale_reset_section", Res.string.tailscale_reset_section)
  map.put("tailscale_restart", Res.string.tailscale_restart)
  map.put("tailscale_restart_body", Res.string.tailscale_restart_body)
  map.put("tailscale_restart_submitted", Res.string.tailscale_restart_submitted)
  map.put("tailscale_restart_title", Res.string.tailscale_restart_title)
  map.put("tailscale_route_approved", Res.string.tailscale_route_approved)
  map.put("tailscale_route_count", Res.string.tailscale_route_count)
  map.put("tailscale_route_pending", Res.string.tailscale_route_pending)
  map.put("tailscale_routes", Res.string.tailscale_routes)
  map.put("tailscale_routes_description", Res.string.tailscale_routes_description)
  map.put("tailscale_routes_exit_section", Res.string.tailscale_routes_exit_section)
  map.put("tailscale_routes_pending_count", Res.string.tailscale_routes_pending_count)
  map.put("tailscale_runtime_section", Res.string.tailscale_runtime_section)
  map.put("tailscale_rx", Res.string.tailscale_rx)
  map.put("tailscale_save", Res.string.tailscale_save)
  map.put("tailscale_save_changes", Res.string.tailscale_save_changes)
  map.put("tailscale_saved", Res.string.tailscale_saved)
  map.put("tailscale_search_peers", Res.string.tailscale_search_peers)
  map.put("tailscale_security_section", Res.string.tailscale_security_section)
  map.put("tailscale_server_identity", Res.string.tailscale_server_identity)
  map.put("tailscale_service_section", Res.string.tailscale_service_section)
  map.put("tailscale_settings", Res.string.tailscale_settings)
  map.put("tailscale_shared_filter", Res.string.tailscale_shared_filter)
  map.put("tailscale_sign_body", Res.string.tailscale_sign_body)
  map.put("tailscale_sign_confirm", Res.string.tailscale_sign_confirm)
  map.put("tailscale_sign_nodes", Res.string.tailscale_sign_nodes)
  map.put("tailscale_signed_success", Res.string.tailscale_signed_success)
  map.put("tailscale_ssh", Res.string.tailscale_ssh)
  map.put("tailscale_ssh_description", Res.string.tailscale_ssh_description)
  map.put("tailscale_system_section", Res.string.tailscale_system_section)
  map.put("tailscale_tab_connection", Res.string.tailscale_tab_connection)
  map.put("tailscale_tab_info", Res.string.tailscale_tab_info)
  map.put("tailscale_tab_lock", Res.string.tailscale_tab_lock)
  // Last of the puts for descriptors declared above the function; these follow the declaration
  // order.
  map.put("tailscale_tab_settings", Res.string.tailscale_tab_settings)
  // The remaining 13 puts name properties declared below the function. Each value is built lazily
  // on first read, so its position in the file does not change what the put stores.
  map.put("tailscale_funnel", Res.string.tailscale_funnel)
  map.put("tailscale_funnel_description", Res.string.tailscale_funnel_description)
  map.put("tailscale_funnel_none", Res.string.tailscale_funnel_none)
  map.put("tailscale_lan_forward", Res.string.tailscale_lan_forward)
  map.put("tailscale_lan_interface", Res.string.tailscale_lan_interface)
  map.put("tailscale_manual_relay_configured", Res.string.tailscale_manual_relay_configured)
  map.put("tailscale_peer_dns", Res.string.tailscale_peer_dns)
  map.put("tailscale_relay", Res.string.tailscale_relay)
  map.put("tailscale_relay_description", Res.string.tailscale_relay_description)
  map.put("tailscale_remove", Res.string.tailscale_remove)
  map.put("tailscale_remove_route", Res.string.tailscale_remove_route)
  map.put("tailscale_save_settings", Res.string.tailscale_save_settings)
  // Final put. Afterwards the map holds all 113 keys from here alongside whatever it held before.
  map.put("tailscale_sign_selected", Res.string.tailscale_sign_selected)
}

/**
 * Written with fully qualified names and a literal path instead of MD, but it builds the same kind
 * of value: 40-byte items at 168512 in zh-CN and 174932 in the default table. These offsets lie
 * beyond every range above, whose highest ends are 150296 and 156268. The trailing comma inside
 * setOf is valid Kotlin.
 */
internal val Res.string.tailscale_funnel: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:tailscale_funnel", "tailscale_funnel", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 168512, 40),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 174932, 40),
      ))
}

/**
 * 136 bytes of zh-CN from 168553 and 156 bytes of default from 174973. Each starts one past
 * tailscale_funnel's ends of 168552 and 174972.
 */
internal val Res.string.tailscale_funnel_description: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:tailscale_funnel_description", "tailscale_funnel_description", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 168553, 136),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 174973, 156),
      ))
}

/**
 * 61 bytes of zh-CN from 168690 and 49 bytes of default from 175130. Here the zh-CN variant is the
 * longer one, and the ranges end at 168751 and 175179.
 */
internal val Res.string.tailscale_funnel_none: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:tailscale_funnel_none", "tailscale_funnel_none", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 168690, 61),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 175130, 49),
      ))
}

/**
 * 57-byte slices at 168752 and 175180. They continue the chain one byte after
 * tailscale_funnel_none's ends.
 */
internal val Res.string.tailscale_lan_forward: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:tailscale_lan_forward", "tailscale_lan_forward", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 168752, 57),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 175180, 57),
      ))
}

/**
 * 59-byte slices at 168810 and 175238. These follow tailscale_lan_forward's ends of 168809 and
 * 175237.
 */
internal val Res.string.tailscale_lan_interface: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:tailscale_lan_interface", "tailscale_lan_interface", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 168810, 59),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 175238, 59),
      ))
}

/**
 * 77 bytes of zh-CN from 168870 and 81 bytes of default from 175298, ending at 168947 and 175379.
 */
internal val Res.string.tailscale_manual_relay_configured: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:tailscale_manual_relay_configured", "tailscale_manual_relay_configured", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 168870, 77),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 175298, 81),
      ))
}

/**
 * 58 bytes of zh-CN from 168948 and 50 bytes of default from 175380. These are one past
 * tailscale_manual_relay_configured's ends.
 */
internal val Res.string.tailscale_peer_dns: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:tailscale_peer_dns", "tailscale_peer_dns", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 168948, 58),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 175380, 50),
      ))
}

/**
 * 39-byte slices at 169007 and 175431, ending at 169046 and 175470.
 */
internal val Res.string.tailscale_relay: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:tailscale_relay", "tailscale_relay", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 169007, 39),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 175431, 39),
      ))
}

/**
 * 107 bytes of zh-CN from 169047 and 139 bytes of default from 175471. The gap of 32 bytes is the
 * widest between the two variants of any descriptor declared below the collector.
 */
internal val Res.string.tailscale_relay_description: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:tailscale_relay_description", "tailscale_relay_description", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 169047, 107),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 175471, 139),
      ))
}

/**
 * 40-byte slices at 169155 and 175611. These are one past tailscale_relay_description's ends of
 * 169154 and 175610.
 */
internal val Res.string.tailscale_remove: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:tailscale_remove", "tailscale_remove", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 169155, 40),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 175611, 40),
      ))
}

/**
 * 54-byte slices at 169196 and 175652. These sit right after tailscale_remove's ends of 169195 and
 * 175651.
 */
internal val Res.string.tailscale_remove_route: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:tailscale_remove_route", "tailscale_remove_route", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 169196, 54),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 175652, 54),
      ))
}

/**
 * 55 bytes of zh-CN from 169251 and 59 bytes of default from 175707, ending at 169306 and 175766.
 */
internal val Res.string.tailscale_save_settings: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:tailscale_save_settings", "tailscale_save_settings", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 169251, 55),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 175707, 59),
      ))
}

/**
 * Final descriptor. Its ranges end at 169307 + 55 = 169362 and 175767 + 59 = 175826, and each
 * starts one byte after tailscale_save_settings' ends of 169306 and 175766.
 */
internal val Res.string.tailscale_sign_selected: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:tailscale_sign_selected", "tailscale_sign_selected", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 169307, 55),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 175767, 59),
      ))
}
