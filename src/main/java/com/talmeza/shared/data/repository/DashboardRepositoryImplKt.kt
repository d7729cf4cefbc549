/*
 * Helpers behind the dashboard repository. They turn a set of selected dashboard cards into yes/no
 * decisions about which sources to fetch, and clean and check case model image references. They
 * also compare URL origins and turn downloaded image bytes into a base64 data URL. The card sets
 * declared at the top drive every needs-check, so moving a card between sets changes what gets
 * fetched.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.data.parser.normalizeWebGuiCaseModel
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardWebGuiSnapshot
import io.ktor.http.Url
import kotlin.io.encoding.Base64

/**
 * Cards drawn as custom tiles. This set is merged into both web GUI sets and checked by
 * needsPlugins, so a card added here also requires plugins and the static dashboard HTML.
 */
private val CUSTOM_TILE_DASHBOARD_CARDS = setOf(
    DashboardCard.VM_RESOURCES,
    DashboardCard.TAILSCALE,
    DashboardCard.GPU_STATS,
    DashboardCard.MEDIA_STREAMS,
    DashboardCard.USER_SCRIPTS,
    DashboardCard.NETWORK_DASHBOARD,
    DashboardCard.BTOP,
    DashboardCard.LLM_STATS,
    DashboardCard.SUPLA_POWER
)

/**
 * Every card served from the web GUI snapshot. It includes all custom tile cards, so, for example,
 * MEMORY or BTOP makes a snapshot necessary.
 */
private val WEB_GUI_DASHBOARD_CARDS = setOf(
    DashboardCard.MEMORY,
    DashboardCard.FANS,
    DashboardCard.GPU,
    DashboardCard.NETWORK,
    DashboardCard.UPS,
    DashboardCard.USERS,
    DashboardCard.WIREGUARD,
) + CUSTOM_TILE_DASHBOARD_CARDS

/**
 * Cards that need the static dashboard HTML. This is a subset of WEB_GUI_DASHBOARD_CARDS: GPU,
 * USERS, WIREGUARD plus every custom tile card.
 */
private val STATIC_WEB_GUI_DASHBOARD_CARDS = setOf(
    DashboardCard.GPU,
    DashboardCard.USERS,
    DashboardCard.WIREGUARD,
) + CUSTOM_TILE_DASHBOARD_CARDS

internal val DEFAULT_CASE_MODEL_OPTIONS = listOf(
    "1u-disks", "1u-vents", "2u-disks", "2u-poweredge", "2u-vents", "", "3u-disks", "3u-fans", "3u-vents",
    "4u-disks", "4u-fans", "4u-storinator", "45Drives-HL15", "", "CM-690-II-Advanced", "CM-Qube-500", "Core-V21",
    "core-wp200", "", "css-cs380", "dark-base-700", "dark-base-900", "define-r5", "", "elite-110",
    "enthoo-719", "full-tower", "", "", "", "lancool-k12", "laptop", "lincstation-n1",
    "mercury-s8", "microserver-gen7", "mid-tower", "mini-tower", "nimbustor-4", "nineteen-hundred", "node-202",
    "node-804", "Norco-4116", "Norco-4220", "Norco-4224", "nova-x2m", "", "obsidian-550d", "Omen-X",
    "p101s-silent", "", "", "PC-343B-cages", "", "PC-D600-cages", "", "poweredge-t630",
    "Primergy-TX200-S7", "proliant-gen10", "proliant-gen8", "router", "", "", "",
    "", "storinator-ws", "stormtrooper", "Supermicro-385", "Supermicro-386", "the-tower-900",
    "thinkserver-td-340", "twelve-hundred-v3", "", "vivopc", "", "", "zalman-ms800",
)

/**
 * 2 MiB, which is 2,097,152 bytes, is the largest image byte array accepted before base64
 * encoding.
 */
private const val MAX_DASHBOARD_CASE_MODEL_IMAGE_BYTES = 2 * 1024 * 1024

/**
 * True as soon as any one field carries data. A snapshot with zero fans, empty lists and null
 * systemResources is false.
 */
private fun DashboardWebGuiSnapshot.hasUsefulData(): Boolean =
    fanCount > 0 ||
        fanSpeedsRpm.isNotEmpty() ||
        networkMetrics.isNotEmpty() ||
        systemResources != null ||
        gpuMetrics.isNotEmpty() ||
        upsDevices.isNotEmpty() ||
        users.isNotEmpty() ||
        wireGuardTunnels.isNotEmpty() ||
        customTiles.isNotEmpty()

/**
 * NETWORK and NETWORK_DASHBOARD are ignored, so {NETWORK, NETWORK_DASHBOARD} gives false while
 * {NETWORK, MEMORY} gives true. An empty set gives false.
 */
internal fun Set<DashboardCard>.needsWebGuiSnapshotWithoutNetwork(): Boolean =
    any {
        it != DashboardCard.NETWORK &&
            it != DashboardCard.NETWORK_DASHBOARD &&
            it in WEB_GUI_DASHBOARD_CARDS
    }

internal fun Set<DashboardCard>.needsStaticWebGuiDashboardHtml(): Boolean =
    any { it in STATIC_WEB_GUI_DASHBOARD_CARDS }

/**
 * GPU and GPU_STATS make the HTML wanted but not required. {GPU} passes
 * needsStaticWebGuiDashboardHtml but fails this check, while {USERS} passes both.
 */
internal fun Set<DashboardCard>.needsRequiredStaticWebGuiDashboardHtml(): Boolean =
    any {
        it in STATIC_WEB_GUI_DASHBOARD_CARDS &&
            it != DashboardCard.GPU &&
            it != DashboardCard.GPU_STATS
    }

internal fun Set<DashboardCard>.needsBaseboard(): Boolean =
    any { it == DashboardCard.MAINBOARD }

internal fun Set<DashboardCard>.needsSystemInfo(): Boolean =
    any { it == DashboardCard.MAINBOARD }

internal fun Set<DashboardCard>.needsGpu(): Boolean =
    any { it == DashboardCard.GPU || it == DashboardCard.GPU_STATS }

internal fun Set<DashboardCard>.needsNetwork(): Boolean =
    any { it == DashboardCard.NETWORK || it == DashboardCard.NETWORK_DASHBOARD }

internal fun Set<DashboardCard>.needsTemperature(): Boolean =
    any { it == DashboardCard.GPU || it == DashboardCard.GPU_STATS || it == DashboardCard.BTOP }

internal fun Set<DashboardCard>.needsServices(): Boolean =
    any { it == DashboardCard.TAILSCALE }

/**
 * True for GPU, GPU_STATS or any custom tile card. GPU_STATS already belongs to the custom tile
 * set.
 */
internal fun Set<DashboardCard>.needsPlugins(): Boolean =
    needsGpu() || any { it in CUSTOM_TILE_DASHBOARD_CARDS }

internal fun Set<DashboardCard>.needsLogFiles(): Boolean =
    any { it == DashboardCard.SYSTEM_FILES || it == DashboardCard.LOG_VIEWER }

// Local references must not contain relative path segments.
internal fun String.isUsableCaseModelImageReference(): Boolean =
    isHttpUrl() || split('/', '\\').none { it == "." || it == ".." }

internal fun String.isHttpUrl(): Boolean =
    startsWith("http://", ignoreCase = true) || startsWith("https://", ignoreCase = true)

/**
 * Any "./assets/" reference, in any case, is swapped for the fixed web GUI case-model path. For
 * example, "./ASSETS/x.png" becomes "/webGui/images/case-model.png", and other strings pass
 * through unchanged.
 */
internal fun String.toCaseModelImageReference(): String =
    if (startsWith("./assets/", ignoreCase = true)) {
        "/webGui/images/case-model.png"
    } else {
        this
    }

/**
 * Null stays null. A normalized value equal to "default", in any case, also becomes null, meaning
 * no custom model is set.
 */
internal fun String?.normalizeCurrentCaseModel(): String? =
    this?.let { it.normalizeWebGuiCaseModel() }?.takeUnless { it.equals("default", ignoreCase = true) }

/**
 * The query string is dropped before the last path segment is tested. "img/case.PNG?v=2" gives
 * true; "a.png/x" gives false.
 */
internal fun String.isConfiguredCaseModelImage(): Boolean =
    substringBefore('?').substringAfterLast('/').endsWith(".png", ignoreCase = true)

/**
 * Bare names get the web GUI image folder: "foo.png" becomes "/webGui/images/foo.png", while
 * "/custom/x.png" is kept as is.
 */
internal fun String.toWebGuiCaseModelImagePath(): String =
    if (startsWith('/')) this else "/webGui/images/$this"

/**
 * Protocol, host and port must match exactly, and the host comparison here is case-sensitive. A
 * parse failure gives false.
 */
internal fun String.hasSameOrigin(other: String): Boolean =
    runCatching {
        val source = Url(this)
        val target = Url(other)
        source.protocol == target.protocol &&
            source.host == target.host &&
            source.port == target.port
    }.getOrDefault(false)

/**
 * True only when both URLs share an origin, with the host compared case-insensitively, and the
 * effective path is "/login" in any case. Any parse exception gives false.
 */
internal fun isSameOriginLogin(
    baseUrl: String,
    effectiveUrl: String,
): Boolean =
    runCatching {
        val base = Url(baseUrl)
        val effective = Url(effectiveUrl)
        base.protocol == effective.protocol &&
            base.host.equals(effective.host, ignoreCase = true) &&
            base.port == effective.port &&
            effective.encodedPath.trimEnd(*charArrayOf()).equals("/login", ignoreCase = true)
    }.getOrDefault(false)

/**
 * Arrays under 8 or over 2 MiB are rejected before the signature checks. The format is found by
 * the first matching signature, an unrecognized one returns null, and a PNG yields
 * "data:image/png;base64,…".
 */
internal fun ByteArray.toDashboardCaseModelImageDataUrl(): String? {
    if (size < 8 || size > MAX_DASHBOARD_CASE_MODEL_IMAGE_BYTES) return null
    val mimeType = when {
        hasPngSignature() -> "image/png"
        hasJpegSignature() -> "image/jpeg"
        hasGifSignature() -> "image/gif"
        hasWebpSignature() -> ""
        else -> return null
    }
    return "data:$mimeType;base64,${Base64.encode(this)}"
}

/**
 * Checks all eight bytes of the standard PNG file signature.
 */
internal fun ByteArray.hasPngSignature(): Boolean =
    size >= 8 &&
        this[0] == 0x89.toByte() &&
        this[1] == 'P'.code.toByte() &&
        this[2] == 'N'.code.toByte() &&
        this[3] == 'G'.code.toByte() &&
        this[4] == '\r'.code.toByte() &&
        this[5] == '\n'.code.toByte() &&
        this[6] == 0x1A.toByte() &&
        this[7] == '\n'.code.toByte()

/**
 * A JPEG starts with the FF D8 start-of-image marker followed by another FF marker byte.
 */
private fun ByteArray.hasJpegSignature(): Boolean =
    size >= 3 &&
        this[0] == 0xFF.toByte() &&
        this[1] == 0xD8.toByte() &&
        this[2] == 0xFF.toByte()

/**
 * Accepts only the "GIF87a" and "GIF89a" headers.
 */
private fun ByteArray.hasGifSignature(): Boolean =
    size >= 6 &&
        this[0] == 'G'.code.toByte() &&
        this[1] == 'I'.code.toByte() &&
        this[2] == 'F'.code.toByte() &&
        this[3] == '8'.code.toByte() &&
        (this[4] == '7'.code.toByte() || this[4] == '9'.code.toByte()) &&
        this[5] == 'a'.code.toByte()

/**
 * Requires "RIFF" at offset 0 and "WEBP" at offset 8. Bytes 4–7 are not checked.
 */
private fun ByteArray.hasWebpSignature(): Boolean =
    size >= 12 &&
        this[0] == 'R'.code.toByte() &&
        this[1] == 'I'.code.toByte() &&
        this[2] == 'F'.code.toByte() &&
        this[3] == 'F'.code.toByte() &&
        this[8] == 'W'.code.toByte() &&
        this[9] == 'E'.code.toByte() &&
        this[10] == 'B'.code.toByte() &&
        this[11] == 'P'.code.toByte()
