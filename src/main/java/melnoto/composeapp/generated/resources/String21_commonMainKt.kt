/*
 * Declares one hundred public and twelve internal extension properties on Res.string, each
 * returning a StringResource that is built on first read and then reused. Every StringResource
 * holds two ResourceItem values. One is tagged with the zh language and CN region qualifiers and
 * points into the values-zh-rCN strings file. The other has an empty qualifier set and points into
 * the values strings file. Each item gives a byte offset and a byte length inside its file. The
 * public properties read through named private Lazy fields, while the internal ones use inline
 * lazy delegates with the full path written out. _collectCommonMainString21Resources puts all 112
 * handles into a caller-supplied map by key, and reading each property there runs its initializer.
 */
@file:OptIn(InternalResourceApi::class)

package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.StringResource

/**
 * Common directory prefix for both resource paths of the hundred public entries. The twelve
 * internal entries at the end write this prefix out as a literal instead of using MD, so editing
 * MD moves only the public entries and leaves those twelve pointing at the old location.
 */
private const val MD: String = "composeResources/melnoto.composeapp.generated.resources/"

/**
 * Private holder for the first public handle. lazy { } builds the StringResource only on first
 * read and, in Kotlin's default synchronized mode, runs the block at most once even when several
 * threads race. Worked ranges: zh-CN 138_383 + 45 = 138_428 and default 143_899 + 41 = 143_940.
 * The next entry starts at 138_429 and 143_941, so consecutive ranges leave one byte between them.
 */
private val shares_meta_allocator_delegate: Lazy<StringResource> = lazy {
        // The first argument is the key with a string: prefix, and the second is the bare key,
        // which the registration function below also uses as its map key. Renaming a string means
        // changing both arguments, the property name, the delegate name and the map literal
        // together.
        StringResource(
            "string:shares_meta_allocator", "shares_meta_allocator",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 138_383, 45),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 143_899, 41),
            )
        )
    }

/**
 * Extension property on Res.string that delegates to the Lazy above, so every read after the first
 * returns the same StringResource instance. Callers only ever see this property, never the private
 * delegate.
 */
public val Res.string.shares_meta_allocator: StringResource by shares_meta_allocator_delegate

/**
 * zh-CN 138_429 + 39 = 138_468 against default 143_941 + 27 = 143_968. Each ResourceItem carries
 * its own size, so lengths differ freely per locale, and neither range can be derived from the
 * other.
 */
private val shares_meta_cow_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_meta_cow", "shares_meta_cow",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 138_429, 39),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 143_941, 27),
            )
        )
    }

public val Res.string.shares_meta_cow: StringResource by shares_meta_cow_delegate

/**
 * Both locales hold 41 bytes here: 138_469 + 41 = 138_510 and 143_969 + 41 = 144_010, each one
 * short of where split_level begins.
 */
private val shares_meta_floor_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_meta_floor", "shares_meta_floor",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 138_469, 41),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 143_969, 41),
            )
        )
    }

public val Res.string.shares_meta_floor: StringResource by shares_meta_floor_delegate

/**
 * zh-CN 138_511 + 47 = 138_558 and default 144_011 + 47 = 144_058, and the afp metric follows at
 * 138_559 and 144_059. Changing the length of any earlier string in a .cvr file moves every later
 * range, so these offsets only stay valid together with the exact files they describe.
 */
private val shares_meta_split_level_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_meta_split_level", "shares_meta_split_level",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 138_511, 47),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 144_011, 47),
            )
        )
    }

public val Res.string.shares_meta_split_level: StringResource by shares_meta_split_level_delegate

/**
 * Equal 37-byte ranges in both files, from 138_559 up to 138_596 and from 144_059 up to 144_096.
 * The nfs and smb metric entries below also take 37 bytes in both files.
 */
private val shares_metric_afp_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_metric_afp", "shares_metric_afp",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 138_559, 37),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 144_059, 37),
            )
        )
    }

public val Res.string.shares_metric_afp: StringResource by shares_metric_afp_delegate

/**
 * zh-CN 138_597 + 44 = 138_641 and default 144_097 + 36 = 144_133. The 8-byte difference shows
 * that a reader cannot assume both locales share a size for one key.
 */
private val shares_metric_cached_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_metric_cached", "shares_metric_cached",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 138_597, 44),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 144_097, 36),
            )
        )
    }

public val Res.string.shares_metric_cached: StringResource by shares_metric_cached_delegate

/**
 * zh-CN 138_642 + 43 = 138_685 and default 144_134 + 43 = 144_177, with the nfs metric starting
 * one byte after each end at 138_686 and 144_178.
 */
private val shares_metric_encrypted_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_metric_encrypted", "shares_metric_encrypted",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 138_642, 43),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 144_134, 43),
            )
        )
    }

public val Res.string.shares_metric_encrypted: StringResource by shares_metric_encrypted_delegate

/**
 * Both ranges are 37 bytes: 138_686 through 138_722 in the zh-CN file and 144_178 through 144_214
 * in the default file, the last byte in each being offset plus 36.
 */
private val shares_metric_nfs_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_metric_nfs", "shares_metric_nfs",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 138_686, 37),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 144_178, 37),
            )
        )
    }

public val Res.string.shares_metric_nfs: StringResource by shares_metric_nfs_delegate

/**
 * zh-CN 138_724 + 37 = 138_761 and default 144_216 + 37 = 144_253. The two paths name separate
 * files, so an offset in one file never has to be consistent with offsets in the other.
 */
private val shares_metric_smb_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_metric_smb", "shares_metric_smb",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 138_724, 37),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 144_216, 37),
            )
        )
    }

public val Res.string.shares_metric_smb: StringResource by shares_metric_smb_delegate

/**
 * 35-byte ranges at 138_762 and 144_254. The two ResourceItem values differ in both qualifier set
 * and path, so setOf keeps both and neither replaces the other.
 */
private val shares_metric_total_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_metric_total", "shares_metric_total",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 138_762, 35),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 144_254, 35),
            )
        )
    }

public val Res.string.shares_metric_total: StringResource by shares_metric_total_delegate

/**
 * zh-CN 138_798 + 55 = 138_853 and default 144_290 + 47 = 144_337. At lookup the item tagged zh
 * and CN serves that locale, and the unqualified item is the fallback for other locales.
 */
private val shares_mover_active_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_mover_active", "shares_mover_active",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 138_798, 55),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 144_290, 47),
            )
        )
    }

public val Res.string.shares_mover_active: StringResource by shares_mover_active_delegate

/**
 * zh-CN 138_854 + 49 = 138_903 and default 144_338 + 41 = 144_379, the same 8-byte gap between
 * locales as the active mover entry above.
 */
private val shares_mover_idle_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_mover_idle", "shares_mover_idle",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 138_854, 49),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 144_338, 41),
            )
        )
    }

public val Res.string.shares_mover_idle: StringResource by shares_mover_idle_delegate

/**
 * One of the longer entries: 100 bytes at 138_904 in zh-CN, ending before 139_004, and 84 bytes at
 * 144_380 in the default file, ending before 144_464.
 */
private val shares_no_server_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_no_server", "shares_no_server",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 138_904, 100),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 144_380, 84),
            )
        )
    }

public val Res.string.shares_no_server: StringResource by shares_no_server_delegate

/**
 * 62 bytes in both files, at 139_005 and 144_465. Adding the size gives 139_067 and 144_527, and
 * the refreshing entry starts one byte later at 139_068 and 144_528.
 */
private val shares_original_name_label_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_original_name_label", "shares_original_name_label",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 139_005, 62),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 144_465, 62),
            )
        )
    }

public val Res.string.shares_original_name_label: StringResource by shares_original_name_label_delegate

/**
 * 65 bytes at 139_068 and 144_528. The Lazy object exists as soon as this file's top-level state
 * is initialized, but the StringResource inside is not built until the property is first read.
 */
private val shares_refreshing_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_refreshing", "shares_refreshing",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 139_068, 65),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 144_528, 65),
            )
        )
    }

public val Res.string.shares_refreshing: StringResource by shares_refreshing_delegate

/**
 * zh-CN 139_134 + 42 = 139_176 against default 144_594 + 38 = 144_632. The nfs and smb service
 * entries below repeat this 42-against-38 split.
 */
private val shares_service_afp_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_service_afp", "shares_service_afp",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 139_134, 42),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 144_594, 38),
            )
        )
    }

public val Res.string.shares_service_afp: StringResource by shares_service_afp_delegate

/**
 * 56 bytes in each file, from 139_177 and from 144_633. The service_floor entry further down also
 * takes 56 bytes in zh-CN but only 52 in the default file.
 */
private val shares_service_cache_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_service_cache", "shares_service_cache",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 139_177, 56),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 144_633, 56),
            )
        )
    }

public val Res.string.shares_service_cache: StringResource by shares_service_cache_delegate

/**
 * 43 bytes at 139_234 and 144_690, ending before 139_277 and 144_733. The enabled entry follows
 * one byte later with 42 bytes.
 */
private val shares_service_disabled_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_service_disabled", "shares_service_disabled",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 139_234, 43),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 144_690, 43),
            )
        )
    }

public val Res.string.shares_service_disabled: StringResource by shares_service_disabled_delegate

/**
 * zh-CN 139_278 + 42 = 139_320 and default 144_734 + 42 = 144_776, one byte short of the
 * service_floor offsets 139_321 and 144_777.
 */
private val shares_service_enabled_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_service_enabled", "shares_service_enabled",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 139_278, 42),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 144_734, 42),
            )
        )
    }

public val Res.string.shares_service_enabled: StringResource by shares_service_enabled_delegate

/**
 * zh-CN 139_321 + 56 = 139_377 and default 144_777 + 52 = 144_829. The two files advance by
 * different amounts per key, so each item needs its own absolute offset; one shared position could
 * not locate both strings.
 */
private val shares_service_floor_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_service_floor", "shares_service_floor",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 139_321, 56),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 144_777, 52),
            )
        )
    }

public val Res.string.shares_service_floor: StringResource by shares_service_floor_delegate

/**
 * 64 bytes at 139_378 and 144_830. The schedule entry right after takes 65 bytes and starts at
 * 139_443 and 144_895.
 */
private val shares_service_mover_logging_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_service_mover_logging", "shares_service_mover_logging",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 139_378, 64),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 144_830, 64),
            )
        )
    }

public val Res.string.shares_service_mover_logging: StringResource by shares_service_mover_logging_delegate

/**
 * zh-CN 139_443 + 65 = 139_508 and default 144_895 + 65 = 144_960. Nothing in this block opens
 * either file; the byte range is only read when a caller asks the resources library for the text.
 */
private val shares_service_mover_schedule_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_service_mover_schedule", "shares_service_mover_schedule",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 139_443, 65),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 144_895, 65),
            )
        )
    }

public val Res.string.shares_service_mover_schedule: StringResource by shares_service_mover_schedule_delegate

/**
 * zh-CN 139_509 + 42 = 139_551 and default 144_961 + 38 = 144_999, so the smb service entry starts
 * at 139_552 and at exactly 145_000.
 */
private val shares_service_nfs_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_service_nfs", "shares_service_nfs",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 139_509, 42),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 144_961, 38),
            )
        )
    }

public val Res.string.shares_service_nfs: StringResource by shares_service_nfs_delegate

/**
 * 42 bytes at 139_552 and 38 at 145_000, ending at 139_594 and 145_038, one below the services
 * title offsets.
 */
private val shares_service_smb_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_service_smb", "shares_service_smb",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 139_552, 42),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 145_000, 38),
            )
        )
    }

public val Res.string.shares_service_smb: StringResource by shares_service_smb_delegate

/**
 * Here the default string is the longer one: 49 bytes at 145_039, against 45 bytes at 139_595 in
 * zh-CN.
 */
private val shares_services_title_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_services_title", "shares_services_title",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 139_595, 45),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 145_039, 49),
            )
        )
    }

public val Res.string.shares_services_title: StringResource by shares_services_title_delegate

/**
 * zh-CN 139_641 + 40 = 139_681 and default 145_089 + 28 = 145_117. The 28-byte default range is
 * among the shortest in this file, second only to the 27 bytes of shares_meta_cow.
 */
private val shares_title_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_title", "shares_title",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 139_641, 40),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 145_089, 28),
            )
        )
    }

public val Res.string.shares_title: StringResource by shares_title_delegate

/**
 * zh-CN takes 30 bytes at 139_682 and the default file 34 at 145_118. This is the last shares key,
 * and the switch_account keys continue contiguously at 139_713 and 145_153.
 */
private val shares_unknown_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:shares_unknown", "shares_unknown",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 139_682, 30),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 145_118, 34),
            )
        )
    }

public val Res.string.shares_unknown: StringResource by shares_unknown_delegate

/**
 * The default text is 147 bytes at 145_153, ending before 145_300, and the zh-CN text is 127 bytes
 * at 139_713, ending before 139_840. Large bodies need no special handling, only a larger size.
 */
private val switch_account_add_body_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:switch_account_add_body", "switch_account_add_body",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 139_713, 127),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 145_153, 147),
            )
        )
    }

public val Res.string.switch_account_add_body: StringResource by switch_account_add_body_delegate

/**
 * 49 bytes in both files, at 139_841 and 145_301. Each starts one byte past the add-body ends of
 * 139_840 and 145_300.
 */
private val switch_account_add_button_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:switch_account_add_button", "switch_account_add_button",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 139_841, 49),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 145_301, 49),
            )
        )
    }

public val Res.string.switch_account_add_button: StringResource by switch_account_add_button_delegate

/**
 * zh-CN 139_891 + 54 = 139_945 and default 145_351 + 62 = 145_413. add_title then starts at
 * 139_946 and 145_414.
 */
private val switch_account_add_confirm_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:switch_account_add_confirm", "switch_account_add_confirm",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 139_891, 54),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 145_351, 62),
            )
        )
    }

public val Res.string.switch_account_add_confirm: StringResource by switch_account_add_confirm_delegate

/**
 * 48 bytes at 139_946 and 145_414. The property name, the key and the id suffix all read
 * switch_account_add_title; keep them identical when renaming, so the map key still names the same
 * string as the handle it maps to.
 */
private val switch_account_add_title_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:switch_account_add_title", "switch_account_add_title",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 139_946, 48),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 145_414, 48),
            )
        )
    }

public val Res.string.switch_account_add_title: StringResource by switch_account_add_title_delegate

/**
 * zh-CN 139_995 + 52 = 140_047 and default 145_463 + 44 = 145_507. The zh-CN offsets pass 140_000
 * within this range.
 */
private val switch_account_current_badge_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:switch_account_current_badge", "switch_account_current_badge",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 139_995, 52),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 145_463, 44),
            )
        )
    }

public val Res.string.switch_account_current_badge: StringResource by switch_account_current_badge_delegate

/**
 * 66 bytes in both files, at 140_048 and 145_508. The zh-CN start is one past 140_047, where the
 * current badge range ends.
 */
private val switch_account_label_field_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:switch_account_label_field", "switch_account_label_field",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 140_048, 66),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 145_508, 66),
            )
        )
    }

public val Res.string.switch_account_label_field: StringResource by switch_account_label_field_delegate

/**
 * 44 bytes each at 140_115 and 145_575, ending before 140_159 and 145_619.
 */
private val switch_account_manage_button_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:switch_account_manage_button", "switch_account_manage_button",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 140_115, 44),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 145_575, 44),
            )
        )
    }

public val Res.string.switch_account_manage_button: StringResource by switch_account_manage_button_delegate

/**
 * zh-CN 140_160 + 59 = 140_219 and default 145_620 + 63 = 145_683, so for this key the default
 * range is four bytes longer than the zh-CN one.
 */
private val switch_account_more_actions_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:switch_account_more_actions", "switch_account_more_actions",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 140_160, 59),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 145_620, 63),
            )
        )
    }

public val Res.string.switch_account_more_actions: StringResource by switch_account_more_actions_delegate

/**
 * 56 bytes at 140_220 and 145_684. Both end one byte before rename_confirm at 140_277 and 145_741.
 */
private val switch_account_rename_action_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:switch_account_rename_action", "switch_account_rename_action",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 140_220, 56),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 145_684, 56),
            )
        )
    }

public val Res.string.switch_account_rename_action: StringResource by switch_account_rename_action_delegate

/**
 * 45 bytes each: 140_277 + 45 = 140_322 and 145_741 + 45 = 145_786.
 */
private val switch_account_rename_confirm_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:switch_account_rename_confirm", "switch_account_rename_confirm",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 140_277, 45),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 145_741, 45),
            )
        )
    }

public val Res.string.switch_account_rename_confirm: StringResource by switch_account_rename_confirm_delegate

/**
 * 55 bytes each at 140_323 and 145_787. The internal switch_account_rename_dialog_title near the
 * end is a separate key with its own ranges at 167_859 and 174_287, so changing one does not
 * affect the other.
 */
private val switch_account_rename_title_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:switch_account_rename_title", "switch_account_rename_title",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 140_323, 55),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 145_787, 55),
            )
        )
    }

public val Res.string.switch_account_rename_title: StringResource by switch_account_rename_title_delegate

/**
 * zh-CN 140_379 + 66 = 140_445 and default 145_843 + 62 = 145_905. saved_supporting follows one
 * byte later in each file.
 */
private val switch_account_saved_count_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:switch_account_saved_count", "switch_account_saved_count",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 140_379, 66),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 145_843, 62),
            )
        )
    }

public val Res.string.switch_account_saved_count: StringResource by switch_account_saved_count_delegate

/**
 * 87 bytes in both files, at 140_446 and 145_906, giving end positions 140_533 and 145_993.
 */
private val switch_account_saved_supporting_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:switch_account_saved_supporting", "switch_account_saved_supporting",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 140_446, 87),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 145_906, 87),
            )
        )
    }

public val Res.string.switch_account_saved_supporting: StringResource by switch_account_saved_supporting_delegate

/**
 * zh-CN 54 bytes at 140_534 and default 58 bytes at 145_994. The internal
 * switch_account_current_section near the end is a different key, with ranges at 167_605 and
 * 174_029.
 */
private val switch_account_section_current_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:switch_account_section_current", "switch_account_section_current",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 140_534, 54),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 145_994, 58),
            )
        )
    }

public val Res.string.switch_account_section_current: StringResource by switch_account_section_current_delegate

/**
 * 57 bytes each at 140_589 and 146_053, ending before 140_646 and 146_110.
 */
private val switch_account_section_others_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:switch_account_section_others", "switch_account_section_others",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 140_589, 57),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 146_053, 57),
            )
        )
    }

public val Res.string.switch_account_section_others: StringResource by switch_account_section_others_delegate

/**
 * 82 bytes in each file, at 140_647 and 146_111. The internal switch_account_same_server_section
 * at the end is a separate entry of 70 and 66 bytes.
 */
private val switch_account_section_same_server_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:switch_account_section_same_server", "switch_account_section_same_server",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 140_647, 82),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 146_111, 82),
            )
        )
    }

public val Res.string.switch_account_section_same_server: StringResource by switch_account_section_same_server_delegate

/**
 * zh-CN 140_730 + 54 = 140_784 and default 146_194 + 50 = 146_244. switch_account_title follows
 * one byte after each end.
 */
private val switch_account_switching_badge_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:switch_account_switching_badge", "switch_account_switching_badge",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 140_730, 54),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 146_194, 50),
            )
        )
    }

public val Res.string.switch_account_switching_badge: StringResource by switch_account_switching_badge_delegate

/**
 * zh-CN 44 bytes at 140_785 and default 48 bytes at 146_245. This is the last switch_account key,
 * and the tailscale keys continue at 140_830 and 146_294.
 */
private val switch_account_title_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:switch_account_title", "switch_account_title",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 140_785, 44),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 146_245, 48),
            )
        )
    }

public val Res.string.switch_account_title: StringResource by switch_account_title_delegate

/**
 * 44 bytes in each file, at 140_830 and 146_294. This is the first tailscale key, and from here
 * the zh-CN offsets climb past 141_000 and the default ones past 146_000.
 */
private val tailscale_accept_dns_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_accept_dns", "tailscale_accept_dns",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 140_830, 44),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 146_294, 44),
            )
        )
    }

public val Res.string.tailscale_accept_dns: StringResource by tailscale_accept_dns_delegate

/**
 * zh-CN 140_875 + 47 = 140_922 and default 146_339 + 51 = 146_390.
 */
private val tailscale_accept_routes_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_accept_routes", "tailscale_accept_routes",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 140_875, 47),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 146_339, 51),
            )
        )
    }

public val Res.string.tailscale_accept_routes: StringResource by tailscale_accept_routes_delegate

/**
 * 44 bytes each at 140_923 and 146_391. These end at 140_967 and 146_435, one byte before the
 * action error ranges.
 */
private val tailscale_action_dismiss_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_action_dismiss", "tailscale_action_dismiss",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 140_923, 44),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 146_391, 44),
            )
        )
    }

public val Res.string.tailscale_action_dismiss: StringResource by tailscale_action_dismiss_delegate

/**
 * A wide split between locales: 70 bytes at 140_968 in zh-CN and 90 bytes at 146_436 in the
 * default file, ending at 141_038 and 146_526.
 */
private val tailscale_action_error_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_action_error", "tailscale_action_error",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 140_968, 70),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 146_436, 90),
            )
        )
    }

public val Res.string.tailscale_action_error: StringResource by tailscale_action_error_delegate

/**
 * 38 bytes each at 141_039 and 146_527. The next bytes in both files, 141_078 and 146_566, belong
 * to the add-route placeholder declared two entries below, not to add_route, so declaration order
 * here does not follow file order.
 */
private val tailscale_action_retry_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_action_retry", "tailscale_action_retry",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 141_039, 38),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 146_527, 38),
            )
        )
    }

public val Res.string.tailscale_action_retry: StringResource by tailscale_action_retry_delegate

/**
 * zh-CN 141_138 + 43 = 141_181 and default 146_626 + 39 = 146_665. These ranges begin right after
 * the placeholder's, and in each file advanced_network, not advanced, comes next.
 */
private val tailscale_add_route_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_add_route", "tailscale_add_route",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 141_138, 43),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 146_626, 39),
            )
        )
    }

public val Res.string.tailscale_add_route: StringResource by tailscale_add_route_delegate

/**
 * 59 bytes at 141_078 and 146_566. The ranges end at 141_137 and 146_625, which puts the
 * placeholder directly in front of add_route in both files even though it is declared after it.
 */
private val tailscale_add_route_placeholder_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_add_route_placeholder", "tailscale_add_route_placeholder",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 141_078, 59),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 146_566, 59),
            )
        )
    }

public val Res.string.tailscale_add_route_placeholder: StringResource by tailscale_add_route_placeholder_delegate

/**
 * zh-CN 141_233 + 42 = 141_275 and default 146_725 + 38 = 146_763. This range sits after
 * advanced_network's, which ends at 141_232 and 146_724.
 */
private val tailscale_advanced_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_advanced", "tailscale_advanced",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 141_233, 42),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 146_725, 38),
            )
        )
    }

public val Res.string.tailscale_advanced: StringResource by tailscale_advanced_delegate

/**
 * zh-CN 50 bytes at 141_182 and default 58 bytes at 146_666. As with the route pair above, the key
 * with the longer name takes the earlier bytes of both files.
 */
private val tailscale_advanced_network_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_advanced_network", "tailscale_advanced_network",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 141_182, 50),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 146_666, 58),
            )
        )
    }

public val Res.string.tailscale_advanced_network: StringResource by tailscale_advanced_network_delegate

/**
 * 60 bytes each at 141_276 and 146_764, one past the ends of the advanced ranges.
 */
private val tailscale_advertise_exit_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_advertise_exit", "tailscale_advertise_exit",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 141_276, 60),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 146_764, 60),
            )
        )
    }

public val Res.string.tailscale_advertise_exit: StringResource by tailscale_advertise_exit_delegate

/**
 * zh-CN 141_337 + 50 = 141_387 and default 146_825 + 46 = 146_871.
 */
private val tailscale_allow_funnel_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_allow_funnel", "tailscale_allow_funnel",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 141_337, 50),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 146_825, 46),
            )
        )
    }

public val Res.string.tailscale_allow_funnel: StringResource by tailscale_allow_funnel_delegate

/**
 * 38 bytes each at 141_388 and 146_872. The bytes after it, 141_427 and 146_911, belong to
 * auto_update_runtime rather than auto_update.
 */
private val tailscale_apply_filter_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_apply_filter", "tailscale_apply_filter",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 141_388, 38),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 146_872, 38),
            )
        )
    }

public val Res.string.tailscale_apply_filter: StringResource by tailscale_apply_filter_delegate

/**
 * zh-CN 45 bytes at 141_497 and default 53 bytes at 146_977. In both files it follows the runtime
 * variant, which ends at 141_427 + 69 = 141_496 and 146_911 + 65 = 146_976.
 */
private val tailscale_auto_update_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_auto_update", "tailscale_auto_update",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 141_497, 45),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 146_977, 53),
            )
        )
    }

public val Res.string.tailscale_auto_update: StringResource by tailscale_auto_update_delegate

/**
 * zh-CN 141_427 + 69 = 141_496 and default 146_911 + 65 = 146_976. Here the zh-CN range is the
 * longer one, by four bytes.
 */
private val tailscale_auto_update_runtime_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_auto_update_runtime", "tailscale_auto_update_runtime",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 141_427, 69),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 146_911, 65),
            )
        )
    }

public val Res.string.tailscale_auto_update_runtime: StringResource by tailscale_auto_update_runtime_delegate

/**
 * zh-CN 35 bytes at 141_543 and default 39 at 147_031. The default offsets pass 147_000 at this
 * key.
 */
private val tailscale_automatic_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_automatic", "tailscale_automatic",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 141_543, 35),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 147_031, 39),
            )
        )
    }

public val Res.string.tailscale_automatic: StringResource by tailscale_automatic_delegate

/**
 * 31 bytes in both files, at 141_579 and 147_071. The next bytes, 141_611 and 147_103, hold the
 * network-change body, which is declared two entries further down.
 */
private val tailscale_close_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_close", "tailscale_close",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 141_579, 31),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 147_071, 31),
            )
        )
    }

public val Res.string.tailscale_close: StringResource by tailscale_close_delegate

/**
 * 56 bytes each at 141_860 and 147_352. The title ranges just before it end at 141_777 + 82 =
 * 141_859 and 147_273 + 78 = 147_351, so in both files this key comes after its body and title.
 */
private val tailscale_confirm_network_change_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_confirm_network_change", "tailscale_confirm_network_change",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 141_860, 56),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 147_352, 56),
            )
        )
    }

public val Res.string.tailscale_confirm_network_change: StringResource by tailscale_confirm_network_change_delegate

/**
 * zh-CN 141_611 + 165 = 141_776 and default 147_103 + 169 = 147_272. Despite its place in this
 * file, it is the first of the three network-change strings in both backing files.
 */
private val tailscale_confirm_network_change_body_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_confirm_network_change_body", "tailscale_confirm_network_change_body",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 141_611, 165),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 147_103, 169),
            )
        )
    }

public val Res.string.tailscale_confirm_network_change_body: StringResource by tailscale_confirm_network_change_body_delegate

/**
 * zh-CN 82 bytes at 141_777 and default 78 at 147_273, so the zh-CN range is four bytes longer. It
 * starts one byte past the body range in each file.
 */
private val tailscale_confirm_network_change_title_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_confirm_network_change_title", "tailscale_confirm_network_change_title",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 141_777, 82),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 147_273, 78),
            )
        )
    }

public val Res.string.tailscale_confirm_network_change_title: StringResource by tailscale_confirm_network_change_title_delegate

/**
 * 76 bytes each at 142_127 and 147_619, after the reauthenticate body, which ends at 141_917 + 209
 * = 142_126 and 147_409 + 209 = 147_618.
 */
private val tailscale_confirm_reauthenticate_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_confirm_reauthenticate", "tailscale_confirm_reauthenticate",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 142_127, 76),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 147_619, 76),
            )
        )
    }

public val Res.string.tailscale_confirm_reauthenticate: StringResource by tailscale_confirm_reauthenticate_delegate

/**
 * 209 bytes in both files, at 141_917 and 147_409, the longest pair of equal sizes in this file.
 * It begins one byte after the range of the bare network-change confirm key.
 */
private val tailscale_confirm_reauthenticate_body_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_confirm_reauthenticate_body", "tailscale_confirm_reauthenticate_body",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 141_917, 209),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 147_409, 209),
            )
        )
    }

public val Res.string.tailscale_confirm_reauthenticate_body: StringResource by tailscale_confirm_reauthenticate_body_delegate

/**
 * 54 bytes each at 142_453 and 147_969. The connected_via range starts right after, at 142_508 and
 * 148_024.
 */
private val tailscale_confirm_remove_route_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_confirm_remove_route", "tailscale_confirm_remove_route",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 142_453, 54),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 147_969, 54),
            )
        )
    }

public val Res.string.tailscale_confirm_remove_route: StringResource by tailscale_confirm_remove_route_delegate

/**
 * zh-CN 142_204 + 171 = 142_375 and default 147_696 + 195 = 147_891, so the default range is 24
 * bytes longer.
 */
private val tailscale_confirm_remove_route_body_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_confirm_remove_route_body", "tailscale_confirm_remove_route_body",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 142_204, 171),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 147_696, 195),
            )
        )
    }

public val Res.string.tailscale_confirm_remove_route_body: StringResource by tailscale_confirm_remove_route_body_delegate

/**
 * 76 bytes each at 142_376 and 147_892. In both files it sits between the body and the bare
 * remove_route key.
 */
private val tailscale_confirm_remove_route_title_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_confirm_remove_route_title", "tailscale_confirm_remove_route_title",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 142_376, 76),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 147_892, 76),
            )
        )
    }

public val Res.string.tailscale_confirm_remove_route_title: StringResource by tailscale_confirm_remove_route_title_delegate

/**
 * 39 bytes at 142_572 and 148_092. connected_via, declared after it, comes before it in both files
 * and ends at 142_571 and 148_091.
 */
private val tailscale_connected_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_connected", "tailscale_connected",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 142_572, 39),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 148_092, 39),
            )
        )
    }

public val Res.string.tailscale_connected: StringResource by tailscale_connected_delegate

/**
 * zh-CN 63 bytes at 142_508 and default 67 at 148_024. The default offsets cross 148_000 with this
 * key.
 */
private val tailscale_connected_via_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_connected_via", "tailscale_connected_via",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 142_508, 63),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 148_024, 67),
            )
        )
    }

public val Res.string.tailscale_connected_via: StringResource by tailscale_connected_via_delegate

/**
 * zh-CN 142_665 + 36 = 142_701 and default 148_193 + 44 = 148_237. connection_details comes before
 * it in both files.
 */
private val tailscale_connection_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_connection", "tailscale_connection",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 142_665, 36),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 148_193, 44),
            )
        )
    }

public val Res.string.tailscale_connection: StringResource by tailscale_connection_delegate

/**
 * zh-CN 52 bytes at 142_612 and default 60 at 148_132, starting one past the connected ranges,
 * which end at 142_611 and 148_131.
 */
private val tailscale_connection_details_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_connection_details", "tailscale_connection_details",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 142_612, 52),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 148_132, 60),
            )
        )
    }

public val Res.string.tailscale_connection_details: StringResource by tailscale_connection_details_delegate

/**
 * zh-CN 142_702 + 44 = 142_746 and default 148_238 + 40 = 148_278. The online device count follows
 * it, ahead of the plain device count.
 */
private val tailscale_copy_value_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_copy_value", "tailscale_copy_value",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 142_702, 44),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 148_238, 40),
            )
        )
    }

public val Res.string.tailscale_copy_value: StringResource by tailscale_copy_value_delegate

/**
 * zh-CN 50 bytes at 142_829 and default 46 at 148_353, just after the online variant ends at
 * 142_828 and 148_352.
 */
private val tailscale_device_count_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_device_count", "tailscale_device_count",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 142_829, 50),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 148_353, 46),
            )
        )
    }

public val Res.string.tailscale_device_count: StringResource by tailscale_device_count_delegate

/**
 * zh-CN 142_747 + 81 = 142_828 and default 148_279 + 73 = 148_352, so the zh-CN range is eight
 * bytes longer.
 */
private val tailscale_device_count_online_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_device_count_online", "tailscale_device_count_online",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 142_747, 81),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 148_279, 73),
            )
        )
    }

public val Res.string.tailscale_device_count_online: StringResource by tailscale_device_count_online_delegate

/**
 * zh-CN 47 bytes at 142_880 and default 51 at 148_400. diagnostics follows at 142_928 and 148_452.
 */
private val tailscale_devices_title_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_devices_title", "tailscale_devices_title",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 142_880, 47),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 148_400, 51),
            )
        )
    }

public val Res.string.tailscale_devices_title: StringResource by tailscale_devices_title_delegate

/**
 * 45 bytes in both files. After it come the disabled body at 142_974 and 148_498, and only then
 * the bare disabled key.
 */
private val tailscale_diagnostics_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_diagnostics", "tailscale_diagnostics",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 142_928, 45),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 148_452, 45),
            )
        )
    }

public val Res.string.tailscale_diagnostics: StringResource by tailscale_diagnostics_delegate

/**
 * 38 bytes each at 143_074 and 148_598. The zh-CN offsets cross 143_000 in the body range just
 * before, which ends at 143_073.
 */
private val tailscale_disabled_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_disabled", "tailscale_disabled",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 143_074, 38),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 148_598, 38),
            )
        )
    }

public val Res.string.tailscale_disabled: StringResource by tailscale_disabled_delegate

/**
 * 99 bytes in both files: 142_974 + 99 = 143_073 and 148_498 + 99 = 148_597.
 */
private val tailscale_disabled_body_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_disabled_body", "tailscale_disabled_body",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 142_974, 99),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 148_498, 99),
            )
        )
    }

public val Res.string.tailscale_disabled_body: StringResource by tailscale_disabled_body_delegate

/**
 * zh-CN 143_297 + 41 = 143_338 and default 148_837 + 45 = 148_882. In both files the bare key
 * follows its action, body and title.
 */
private val tailscale_discard_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_discard", "tailscale_discard",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 143_297, 41),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 148_837, 45),
            )
        )
    }

public val Res.string.tailscale_discard: StringResource by tailscale_discard_delegate

/**
 * zh-CN 40 bytes at 143_113 and default 44 at 148_637, the first of the four discard strings in
 * each file.
 */
private val tailscale_discard_action_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_discard_action", "tailscale_discard_action",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 143_113, 40),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 148_637, 44),
            )
        )
    }

public val Res.string.tailscale_discard_action: StringResource by tailscale_discard_action_delegate

/**
 * zh-CN 143_154 + 90 = 143_244 and default 148_682 + 98 = 148_780, an 8-byte difference.
 */
private val tailscale_discard_body_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_discard_body", "tailscale_discard_body",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 143_154, 90),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 148_682, 98),
            )
        )
    }

public val Res.string.tailscale_discard_body: StringResource by tailscale_discard_body_delegate

/**
 * zh-CN 51 bytes at 143_245 and default 55 at 148_781. The ranges end at 143_296 and 148_836, one
 * byte before the bare discard key.
 */
private val tailscale_discard_title_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_discard_title", "tailscale_discard_title",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 143_245, 51),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 148_781, 55),
            )
        )
    }

public val Res.string.tailscale_discard_title: StringResource by tailscale_discard_title_delegate

/**
 * zh-CN 142 bytes at 143_339 and default 150 at 148_883, ending at 143_481 and 149_033. The
 * default offsets cross 149_000 here.
 */
private val tailscale_disconnect_guard_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_disconnect_guard", "tailscale_disconnect_guard",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 143_339, 142),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 148_883, 150),
            )
        )
    }

public val Res.string.tailscale_disconnect_guard: StringResource by tailscale_disconnect_guard_delegate

/**
 * 73 bytes each at 143_482 and 149_034, ending one byte before the dns_name ranges at 143_556 and
 * 149_108.
 */
private val tailscale_dns_description_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_dns_description", "tailscale_dns_description",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 143_482, 73),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 149_034, 73),
            )
        )
    }

public val Res.string.tailscale_dns_description: StringResource by tailscale_dns_description_delegate

/**
 * zh-CN 143_556 + 42 = 143_598 and default 149_108 + 38 = 149_146.
 */
private val tailscale_dns_name_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_dns_name", "tailscale_dns_name",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 143_556, 42),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 149_108, 38),
            )
        )
    }

public val Res.string.tailscale_dns_name: StringResource by tailscale_dns_name_delegate

/**
 * 30 bytes in each file, at 143_599 and 149_147. Thirty is the smallest zh-CN size in this file,
 * shared with shares_unknown.
 */
private val tailscale_done_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_done", "tailscale_done",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 143_599, 30),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 149_147, 30),
            )
        )
    }

public val Res.string.tailscale_done: StringResource by tailscale_done_delegate

/**
 * zh-CN 75 bytes at 143_630 and default 79 at 149_178. The internal tailscale_empty_status at the
 * end is a separate key of 94 bytes in each file.
 */
private val tailscale_empty_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_empty", "tailscale_empty",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 143_630, 75),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 149_178, 79),
            )
        )
    }

public val Res.string.tailscale_empty: StringResource by tailscale_empty_delegate

/**
 * 48 bytes each at 143_744 and 149_296. In both files it follows enabled, whose ranges end at
 * 143_743 and 149_295.
 */
private val tailscale_enable_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_enable", "tailscale_enable",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 143_744, 48),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 149_296, 48),
            )
        )
    }

public val Res.string.tailscale_enable: StringResource by tailscale_enable_delegate

/**
 * 37 bytes each: 143_706 + 37 = 143_743 and 149_258 + 37 = 149_295.
 */
private val tailscale_enabled_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_enabled", "tailscale_enabled",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 143_706, 37),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 149_258, 37),
            )
        )
    }

public val Res.string.tailscale_enabled: StringResource by tailscale_enabled_delegate

/**
 * zh-CN 39 bytes at 144_198 and default 31 at 149_802. In both files it comes after its body,
 * submitted and title strings. Numbers near 144_198 also appear among the default file's offsets;
 * this causes no clash because the two ResourceItem paths name different files.
 */
private val tailscale_erase_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_erase", "tailscale_erase",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 144_198, 39),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 149_802, 31),
            )
        )
    }

public val Res.string.tailscale_erase: StringResource by tailscale_erase_delegate

/**
 * zh-CN 143_793 + 192 = 143_985 and default 149_345 + 228 = 149_573. The 228-byte default range is
 * the largest single range in this file.
 */
private val tailscale_erase_body_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_erase_body", "tailscale_erase_body",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 143_793, 192),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 149_345, 228),
            )
        )
    }

public val Res.string.tailscale_erase_body: StringResource by tailscale_erase_body_delegate

/**
 * zh-CN 145 bytes at 143_986 and default 165 at 149_574, ending at 144_131 and 149_739.
 */
private val tailscale_erase_submitted_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_erase_submitted", "tailscale_erase_submitted",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 143_986, 145),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 149_574, 165),
            )
        )
    }

public val Res.string.tailscale_erase_submitted: StringResource by tailscale_erase_submitted_delegate

/**
 * zh-CN 144_132 + 65 = 144_197 and default 149_740 + 61 = 149_801, each one byte short of the bare
 * erase key.
 */
private val tailscale_erase_title_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_erase_title", "tailscale_erase_title",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 144_132, 65),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 149_740, 61),
            )
        )
    }

public val Res.string.tailscale_erase_title: StringResource by tailscale_erase_title_delegate

/**
 * zh-CN 43 bytes at 144_356 and default 39 at 149_952. In both files it follows the local-access
 * and none variants.
 */
private val tailscale_exit_node_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_exit_node", "tailscale_exit_node",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 144_356, 43),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 149_952, 39),
            )
        )
    }

public val Res.string.tailscale_exit_node: StringResource by tailscale_exit_node_delegate

/**
 * zh-CN 144_238 + 72 = 144_310 and default 149_834 + 76 = 149_910.
 */
private val tailscale_exit_node_local_access_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_exit_node_local_access", "tailscale_exit_node_local_access",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 144_238, 72),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 149_834, 76),
            )
        )
    }

public val Res.string.tailscale_exit_node_local_access: StringResource by tailscale_exit_node_local_access_delegate

/**
 * zh-CN 44 bytes at 144_311 and default 40 at 149_911, ending at 144_355 and 149_951.
 */
private val tailscale_exit_node_none_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_exit_node_none", "tailscale_exit_node_none",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 144_311, 44),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 149_911, 40),
            )
        )
    }

public val Res.string.tailscale_exit_node_none: StringResource by tailscale_exit_node_none_delegate

/**
 * zh-CN 144_625 + 56 = 144_681 and default 150_245 + 48 = 150_293, the highest end positions among
 * the hundred public entries.
 */
private val tailscale_expire_key_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_expire_key", "tailscale_expire_key",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 144_625, 56),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 150_245, 48),
            )
        )
    }

public val Res.string.tailscale_expire_key: StringResource by tailscale_expire_key_delegate

/**
 * zh-CN 144_400 + 157 = 144_557 and default 149_992 + 189 = 150_181. This is the last public
 * handle, and the last public key the collector below registers before the twelve internal ones.
 */
private val tailscale_expire_key_body_delegate: Lazy<StringResource> = lazy {
        StringResource(
            "string:tailscale_expire_key_body", "tailscale_expire_key_body",
            setOf(
                org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 144_400, 157),
                org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 149_992, 189),
            )
        )
    }

public val Res.string.tailscale_expire_key_body: StringResource by tailscale_expire_key_body_delegate

@InternalResourceApi
internal fun _collectCommonMainString21Resources(map: MutableMap<String, StringResource>) {
  // The map is keyed by these string literals, not by the key stored inside each StringResource,
  // so each literal must be kept equal to the second constructor argument by hand for lookups by
  // name to reach the matching handle.
  map.put("shares_meta_allocator", Res.string.shares_meta_allocator)
  map.put("shares_meta_cow", Res.string.shares_meta_cow)
  map.put("shares_meta_floor", Res.string.shares_meta_floor)
  map.put("shares_meta_split_level", Res.string.shares_meta_split_level)
  map.put("shares_metric_afp", Res.string.shares_metric_afp)
  map.put("shares_metric_cached", Res.string.shares_metric_cached)
  map.put("shares_metric_encrypted", Res.string.shares_metric_encrypted)
  map.put("shares_metric_nfs", Res.string.shares_metric_nfs)
  map.put("shares_metric_smb", Res.string.shares_metric_smb)
  map.put("shares_metric_total", Res.string.shares_metric_total)
  map.put("shares_mover_active", Res.string.shares_mover_active)
  map.put("shares_mover_idle", Res.string.shares_mover_idle)
  map.put("shares_no_server", Res.string.shares_no_server)
  map.put("shares_original_name_label", Res.string.shares_original_name_label)
  map.put("shares_refreshing", Res.string.shares_refreshing)
  map.put("shares_service_afp", Res.string.shares_service_afp)
  map.put("shares_service_cache", Res.string.shares_service_cache)
  map.put("shares_service_disabled", Res.string.shares_service_disabled)
  map.put("shares_service_enabled", Res.string.shares_service_enabled)
  map.put("shares_service_floor", Res.string.shares_service_floor)
  map.put("shares_service_mover_logging", Res.string.shares_service_mover_logging)
  map.put("shares_service_mover_schedule", Res.string.shares_service_mover_schedule)
  map.put("shares_service_nfs", Res.string.shares_service_nfs)
  map.put("shares_service_smb", Res.string.shares_service_smb)
  map.put("shares_services_title", Res.string.shares_services_title)
  map.put("shares_title", Res.string.shares_title)
  map.put("shares_unknown", Res.string.shares_unknown)
  // The switch_account keys are put in the order they are declared above. If the caller's map
  // keeps insertion order, as a LinkedHashMap does, its entries follow this file's order.
  map.put("switch_account_add_body", Res.string.switch_account_add_body)
  map.put("switch_account_add_button", Res.string.switch_account_add_button)
  map.put("switch_account_add_confirm", Res.string.switch_account_add_confirm)
  map.put("switch_account_add_title", Res.string.switch_account_add_title)
  map.put("switch_account_current_badge", Res.string.switch_account_current_badge)
  map.put("switch_account_label_field", Res.string.switch_account_label_field)
  map.put("switch_account_manage_button", Res.string.switch_account_manage_button)
  map.put("switch_account_more_actions", Res.string.switch_account_more_actions)
  map.put("switch_account_rename_action", Res.string.switch_account_rename_action)
  map.put("switch_account_rename_confirm", Res.string.switch_account_rename_confirm)
  map.put("switch_account_rename_title", Res.string.switch_account_rename_title)
  map.put("switch_account_saved_count", Res.string.switch_account_saved_count)
  map.put("switch_account_saved_supporting", Res.string.switch_account_saved_supporting)
  map.put("switch_account_section_current", Res.string.switch_account_section_current)
  map.put("switch_account_section_others", Res.string.switch_account_section_others)
  map.put("switch_account_section_same_server", Res.string.switch_account_section_same_server)
  map.put("switch_account_switching_badge", Res.string.switch_account_switching_badge)
  map.put("switch_account_title", Res.string.switch_account_title)
  map.put("tailscale_accept_dns", Res.string.tailscale_accept_dns)
  map.put("tailscale_accept_routes", Res.string.tailscale_accept_routes)
  map.put("tailscale_action_dismiss", Res.string.tailscale_action_dismiss)
  map.put("tailscale_action_error", Res.string.tailscale_action_error)
  map.put("tailscale_action_retry", Res.string.tailscale_action_retry)
  map.put("tailscale_add_route", Res.string.tailscale_add_route)
  map.put("tailscale_add_route_placeholder", Res.string.tailscale_add_route_placeholder)
  map.put("tailscale_advanced", Res.string.tailscale_advanced)
  map.put("tailscale_advanced_network", Res.string.tailscale_advanced_network)
  map.put("tailscale_advertise_exit", Res.string.tailscale_advertise_exit)
  map.put("tailscale_allow_funnel", Res.string.tailscale_allow_funnel)
  map.put("tailscale_apply_filter", Res.string.tailscale_apply_filter)
  map.put("tailscale_auto_update", Res.string.tailscale_auto_update)
  map.put("tailscale_auto_update_runtime", Res.string.tailscale_auto_update_runtime)
  map.put("tailscale_automatic", Res.string.tailscale_automatic)
  map.put("tailscale_close", Res.string.tailscale_close)
  map.put("tailscale_confirm_network_change", Res.string.tailscale_confirm_network_change)
  map.put("tailscale_confirm_network_change_body", Res.string.tailscale_confirm_network_change_body)
  map.put("tailscale_confirm_network_change_title", Res.string.tailscale_confirm_network_change_title)
  map.put("tailscale_confirm_reauthenticate", Res.string.tailscale_confirm_reauthenticate)
  map.put("tailscale_confirm_reauthenticate_body", Res.string.tailscale_confirm_reauthenticate_body)
  map.put("tailscale_confirm_remove_route", Res.string.tailscale_confirm_remove_route)
  map.put("tailscale_confirm_remove_route_body", Res.string.tailscale_confirm_remove_route_body)
  map.put("tailscale_confirm_remove_route_title", Res.string.tailscale_confirm_remove_route_title)
  map.put("tailscale_connected", Res.string.tailscale_connected)
  map.put("tailscale_connected_via", Res.string.tailscale_connected_via)
  map.put("tailscale_connection", Res.string.tailscale_connection)
  map.put("tailscale_connection_details", Res.string.tailscale_connection_details)
  map.put("tailscale_copy_value", Res.string.tailscale_copy_value)
  map.put("tailscale_device_count", Res.string.tailscale_device_count)
  map.put("tailscale_device_count_online", Res.string.tailscale_device_count_online)
  map.put("tailscale_devices_title", Res.string.tailscale_devices_title)
  map.put("tailscale_diagnostics", Res.string.tailscale_diagnostics)
  map.put("tailscale_disabled", Res.string.tailscale_disabled)
  map.put("tailscale_disabled_body", Res.string.tailscale_disabled_body)
  map.put("tailscale_discard", Res.string.tailscale_discard)
  map.put("tailscale_discard_action", Res.string.tailscale_discard_action)
  map.put("tailscale_discard_body", Res.string.tailscale_discard_body)
  map.put("tailscale_discard_title", Res.string.tailscale_discard_title)
  map.put("tailscale_disconnect_guard", Res.string.tailscale_disconnect_guard)
  map.put("tailscale_dns_description", Res.string.tailscale_dns_description)
  map.put("tailscale_dns_name", Res.string.tailscale_dns_name)
  map.put("tailscale_done", Res.string.tailscale_done)
  map.put("tailscale_empty", Res.string.tailscale_empty)
  map.put("tailscale_enable", Res.string.tailscale_enable)
  map.put("tailscale_enabled", Res.string.tailscale_enabled)
  map.put("tailscale_erase", Res.string.tailscale_erase)
  map.put("tailscale_erase_body", Res.string.tailscale_erase_body)
  map.put("tailscale_erase_submitted", Res.string.tailscale_erase_submitted)
  map.put("tailscale_erase_title", Res.string.tailscale_erase_title)
  map.put("tailscale_exit_node", Res.string.tailscale_exit_node)
  map.put("tailscale_exit_node_local_access", Res.string.tailscale_exit_node_local_access)
  map.put("tailscale_exit_node_none", Res.string.tailscale_exit_node_none)
  map.put("tailscale_expire_key", Res.string.tailscale_expire_key)
  map.put("tailscale_expire_key_body", Res.string.tailscale_expire_key_body)
  // From here the entries refer to internal properties declared after this function. Top-level
  // declarations in Kotlin can be referenced before their position in the file, so these reads
  // compile and resolve like the ones above.
  map.put("switch_account_current_section", Res.string.switch_account_current_section)
  map.put("switch_account_dialog_confirm", Res.string.switch_account_dialog_confirm)
  map.put("switch_account_dialog_title", Res.string.switch_account_dialog_title)
  map.put("switch_account_other_servers_section", Res.string.switch_account_other_servers_section)
  map.put("switch_account_rename_dialog_title", Res.string.switch_account_rename_dialog_title)
  map.put("switch_account_rename_label", Res.string.switch_account_rename_label)
  map.put("switch_account_same_server_section", Res.string.switch_account_same_server_section)
  map.put("tailscale_add_allowed_route", Res.string.tailscale_add_allowed_route)
  map.put("tailscale_advertise_relay", Res.string.tailscale_advertise_relay)
  map.put("tailscale_advertise_relay_description", Res.string.tailscale_advertise_relay_description)
  map.put("tailscale_allow_lan", Res.string.tailscale_allow_lan)
  map.put("tailscale_empty_status", Res.string.tailscale_empty_status)
}

/**
 * Internal rather than public, with an anonymous lazy delegate and the resource path written in
 * full instead of through MD. A read still builds the StringResource once and reuses it. zh-CN
 * 167_605 + 62 = 167_667 and default 174_029 + 66 = 174_095.
 */
internal val Res.string.switch_account_current_section: org.jetbrains.compose.resources.StringResource by lazy {
      // Same three constructor arguments as the public entries: the id with its string: prefix,
      // the bare key, and two ResourceItem values, one for zh plus CN and one with no qualifiers.
      org.jetbrains.compose.resources.StringResource("string:switch_account_current_section", "switch_account_current_section", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 167605, 62),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 174029, 66),
      ))
}

/**
 * 53 bytes each at 167_668 and 174_096, one past the ends of the current-section ranges.
 */
internal val Res.string.switch_account_dialog_confirm: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:switch_account_dialog_confirm", "switch_account_dialog_confirm", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 167668, 53),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 174096, 53),
      ))
}

/**
 * 63 bytes each: 167_722 + 63 = 167_785 and 174_150 + 63 = 174_213, just below the other-servers
 * offsets.
 */
internal val Res.string.switch_account_dialog_title: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:switch_account_dialog_title", "switch_account_dialog_title", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 167722, 63),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 174150, 63),
      ))
}

/**
 * 72 bytes in each file, at 167_786 and 174_214. The path literal does not use MD, so moving the
 * resource directory means editing each string in this group separately.
 */
internal val Res.string.switch_account_other_servers_section: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:switch_account_other_servers_section", "switch_account_other_servers_section", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 167786, 72),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 174214, 72),
      ))
}

/**
 * 70 bytes each at 167_859 and 174_287, ending at 167_929 and 174_357.
 */
internal val Res.string.switch_account_rename_dialog_title: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:switch_account_rename_dialog_title", "switch_account_rename_dialog_title", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 167859, 70),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 174287, 70),
      ))
}

/**
 * 59 bytes each: 167_930 + 59 = 167_989 and 174_358 + 59 = 174_417.
 */
internal val Res.string.switch_account_rename_label: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:switch_account_rename_label", "switch_account_rename_label", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 167930, 59),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 174358, 59),
      ))
}

/**
 * zh-CN 70 bytes at 167_990 and default 66 at 174_418. Along with current_section, it is one of
 * two switch_account entries in this internal group whose two locale sizes differ.
 */
internal val Res.string.switch_account_same_server_section: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:switch_account_same_server_section", "switch_account_same_server_section", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 167990, 70),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 174418, 66),
      ))
}

/**
 * 91 bytes in both files, at 168_061 and 174_485. The zh-CN offsets cross 168_000 here, after
 * same_server_section ends at 168_060.
 */
internal val Res.string.tailscale_add_allowed_route: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:tailscale_add_allowed_route", "tailscale_add_allowed_route", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 168061, 91),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 174485, 91),
      ))
}

/**
 * 65 bytes each at 168_153 and 174_577, and the description entry starts one byte after each end.
 */
internal val Res.string.tailscale_advertise_relay: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:tailscale_advertise_relay", "tailscale_advertise_relay", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 168153, 65),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 174577, 65),
      ))
}

/**
 * 133 bytes in both files, the largest range among the twelve internal entries: 168_219 + 133 =
 * 168_352 and 174_643 + 133 = 174_776.
 */
internal val Res.string.tailscale_advertise_relay_description: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:tailscale_advertise_relay_description", "tailscale_advertise_relay_description", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 168219, 133),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 174643, 133),
      ))
}

/**
 * zh-CN 168_353 + 63 = 168_416 and default 174_777 + 59 = 174_836, so the zh-CN range is four
 * bytes longer.
 */
internal val Res.string.tailscale_allow_lan: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:tailscale_allow_lan", "tailscale_allow_lan", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 168353, 63),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 174777, 59),
      ))
}

/**
 * 94 bytes each at 168_417 and 174_837, ending at 168_511 and 174_931, the highest positions
 * referenced anywhere in this file. It is also the last key the collector above registers.
 */
internal val Res.string.tailscale_empty_status: org.jetbrains.compose.resources.StringResource by lazy {
      org.jetbrains.compose.resources.StringResource("string:tailscale_empty_status", "tailscale_empty_status", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("zh"), org.jetbrains.compose.resources.RegionQualifier("CN")), "composeResources/melnoto.composeapp.generated.resources/values-zh-rCN/strings.commonMain.cvr", 168417, 94),
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/values/strings.commonMain.cvr", 174837, 94),
      ))
}
