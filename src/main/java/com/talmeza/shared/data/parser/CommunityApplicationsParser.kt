/*
 * Turns Community Applications JSON responses into domain models for catalog, repository,
 * discover, category, detail and workspace views, and answers yes/no questions about action
 * responses. Most entry points start with parseRoot, which throws
 * CommunityApplicationsParseException when the payload is not a JSON object or carries a non-blank
 * "error". reportsUnknownAction and reportsFeedUpdated use parseRawRoot instead, so they can read
 * such payloads. Paged responses go through parseDisplay, which reads either structured
 * "display_data" cards or one legacy "display" HTML document and yields ca_holder elements.
 * parseItemHolder, parseRepositoryHolder and parseWorkspaceHolder then turn those elements into
 * items.
 */
package com.talmeza.shared.data.parser

import io.ktor.http.Url
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull
import com.talmeza.shared.domain.appcenter.ApplicationCenterActionReason
import com.talmeza.shared.domain.appcenter.ApplicationCenterCategory
import com.talmeza.shared.domain.appcenter.ApplicationCenterDetail
import com.talmeza.shared.domain.appcenter.ApplicationCenterDiscoverSection
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterItemStatus
import com.talmeza.shared.domain.appcenter.ApplicationCenterItemType
import com.talmeza.shared.domain.appcenter.ApplicationCenterRepositoryItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterSortOrder
import com.talmeza.shared.domain.appcenter.ApplicationCenterSupportLink
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceAction
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.booleanOrNull

/**
 * Matches digit runs that may carry thousands separators, such as "1,234"; parseLegacyDisplayTotal
 * removes the commas before converting.
 */
private val LEGACY_DISPLAY_NUMBER_REGEX = Regex("[0-9][0-9,]*")

/**
 * Finds the page size inside a changeMax(N) call in legacy display HTML; group 1 holds N, so
 * "changeMax( 24 )" yields 24.
 */
internal val LEGACY_CHANGE_MAX_REGEX = Regex("""changeMax\s*\(\s*([0-9]+)\s*\)""")

/**
 * Gives null both when the key is absent and when its value has another JSON type, so callers
 * cannot tell these cases apart.
 */
internal fun JsonObject.objectValue(name: String): JsonObject? {
    return this[name] as? JsonObject
}

internal fun JsonObject.arrayValue(name: String): JsonArray? {
    return this[name] as? JsonArray
}

/**
 * Any primitive comes back as its text, so 5 and "5" both give "5"; JSON null and non-primitives
 * give null.
 */
internal fun JsonObject.stringValue(name: String): String? {
    return this[name]?.stringValue()
}

internal fun JsonObject.intValue(name: String): Int? {
    return this[name]?.intValue()
}

internal fun JsonObject.longValue(name: String): Long? {
    return this[name]?.longValue()
}

internal fun JsonElement.stringValue(): String? {
    return (this as? JsonPrimitive)?.contentOrNull
}

/**
 * Accepts JSON numbers and numeric strings alike: 12 and "12" both give 12, while "12.5" or a
 * value outside Int range gives null.
 */
private fun JsonElement.intValue(): Int? {
    val primitive = this as? JsonPrimitive ?: return null
    return primitive.intOrNull ?: primitive.contentOrNull?.toIntOrNull()
}

/**
 * Long counterpart of intValue, used where totals such as downloads may exceed Int range.
 */
internal fun JsonElement.longValue(): Long? {
    val primitive = this as? JsonPrimitive ?: return null
    return primitive.longOrNull ?: primitive.contentOrNull?.toLongOrNull()
}

/**
 * Case-insensitive substring test, not equality: "  Installed (Stopped) " becomes "installed
 * (stopped)" and matches both "installed" and "stopped", so one card text can set several
 * statuses.
 */
internal fun String.matchesStatus(vararg values: String): Boolean {
    val normalized = trim().lowercase()
    return values.any { value -> normalized.contains(value.lowercase()) }
}

internal fun String.normalizeSectionId(): String {
    return lowercase()
        .replace(Regex(""), "-")
        .trim(*charArrayOf())
        .ifBlank { "section" }
}

/**
 * Keeps the last number that parses: "Showing 1 - 12 of 1,234" yields 1, 12 and 1234, so the
 * result is 1234. A run too large for Int is skipped, and an earlier number may be returned
 * instead; no digits gives null.
 */
internal fun parseLegacyDisplayTotal(value: String): Int? {
    return LEGACY_DISPLAY_NUMBER_REGEX.findAll(value)
        .mapNotNull { match -> match.value.replace(",", "").toIntOrNull() }
        .lastOrNull()
}

/**
 * Checks only the scheme, ignoring case and surrounding whitespace; isAllowedSupportUrl uses it as
 * its first gate.
 */
private fun isAllowedIconUrl(value: String): Boolean {
    val normalized = value.trim()
    return normalized.startsWith("https://", ignoreCase = true) || normalized.startsWith("http://", ignoreCase = true)
}

internal fun String.normalizeApplicationCenterIconReference(): String? {
    val normalized = trim()
        .replace("", "&")
    // Blank values and values with whitespace inside them are rejected before any path handling.
    if (normalized.isBlank() || normalized.any { it.isWhitespace() }) return null

    val fileName = normalized
        .substringBefore('#')
        .substringBefore('?')
        .trimEnd(*charArrayOf())
        .substringAfterLast('/')
    if (fileName.equals("question.png", ignoreCase = true)) {
        return null
    }

    // Only protocol-relative ("//...") or absolute http(s) references are kept; relative paths
    // such as "img/a.png" give null.
    return normalized.takeIf {
        it.startsWith("//") ||
            it.startsWith("https://", ignoreCase = true) ||
            it.startsWith("http://", ignoreCase = true)
    }
}

// Only http(s) URLs with a host and without embedded credentials are accepted.
internal fun isAllowedSupportUrl(value: String): Boolean {
    val normalized = value.trim()
    // Whitespace inside the trimmed value rejects it before the Url parser runs.
    if (!isAllowedIconUrl(normalized) || normalized.any { it.isWhitespace() }) return false
    // A string the Url parser rejects counts as disallowed instead of throwing.
    val parsed = runCatching { Url(normalized) }.getOrNull() ?: return false
    return parsed.host.isNotBlank() && parsed.user.isNullOrBlank() && parsed.password.isNullOrBlank()
}

class CommunityApplicationsParser(
    private val json: Json = Json { ignoreUnknownKeys = true },
) {
    // The fallbacks apply only when the response omits a page number or a valid size. Cards
    // containing an appRepository element, or lacking an id or name, are dropped, so items can be
    // fewer than the totalApps figure from parseDisplay.
    fun parseCatalogPage(
        payload: String,
        fallbackPageNumber: Int = 1,
        fallbackPageSize: Int = 12,
    ): ParsedApplicationCenterPage {
        val display = parseDisplay(payload, fallbackPageNumber, fallbackPageSize)
        return ParsedApplicationCenterPage(
            pageNumber = display.pageNumber,
            pageSize = display.pageSize,
            totalApps = display.totalApps,
            items = display.holders.mapNotNull(::parseItemHolder),
        )
    }

    // Mirror of parseCatalogPage that keeps only repository cards. totalRepositories takes the
    // same totalApps figure, which counts every card rather than only repositories.
    fun parseRepositoryPage(
        payload: String,
        fallbackPageNumber: Int = 1,
        fallbackPageSize: Int = 12,
    ): ParsedApplicationCenterRepositoryPage {
        val display = parseDisplay(payload, fallbackPageNumber, fallbackPageSize)
        return ParsedApplicationCenterRepositoryPage(
            pageNumber = display.pageNumber,
            pageSize = display.pageSize,
            totalRepositories = display.totalApps,
            items = display.holders.mapNotNull(::parseRepositoryHolder),
        )
    }

    fun parseDiscover(payload: String): List<ApplicationCenterDiscoverSection> {
        val root = parseRoot(payload)
        // HTML is looked for first under a top-level "display", then under "display_data.display".
        val displayHtml = root.stringValue("display")
            ?: root.objectValue("display_data")?.stringValue("display")
            ?: if (root.containsKey("display_data")) {
                return emptyList()
            } else {
                throw CommunityApplicationsParseException("Discover response is missing display HTML.")
            }
        val document = parseRestrictedHtml(displayHtml)
        // Sections whose items all failed to parse are dropped after collection.
        return buildList {
            collectDiscoverSections(document, this)
        }.filter { it.items.isNotEmpty() }
    }

    fun parseCategories(payload: String): List<ApplicationCenterCategory> {
        val root = parseRoot(payload)
        val html = root.stringValue("categories")
            ?: throw CommunityApplicationsParseException("Category response is missing HTML.")
        val document = parseRestrictedHtml(html)
        // Duplicate ids keep their first occurrence in document order, together with that entry's
        // depth.
        return buildList { collectCategories(document, 0, this) }
            .distinctBy { it.id }
    }

    // A missing array gives an empty list. Blank entries are dropped, and duplicates are removed
    // ignoring case while keeping the first spelling: ["Plex", "plex "] gives ["Plex"].
    fun parseSearchSuggestions(payload: String): List<String> {
        return parseRoot(payload)
            .arrayValue("autocomplete")
            .orEmpty()
            .mapNotNull { element -> element.stringValue()?.trim()?.takeIf(String::isNotEmpty) }
            .distinctBy { it.lowercase() }
    }

    fun parseDetail(payload: String, item: ApplicationCenterItem): ApplicationCenterDetail {
        val root = parseRoot(payload)
        // A missing description parses as an empty document, so description becomes empty text
        // instead of failing.
        val descriptionDocument = parseRestrictedHtml(root.stringValue("description").orEmpty())
        // Prefers the text of the popupDescription element and falls back to all document text
        // when that element is missing or blank.
        val description = descriptionDocument.firstByClass("popupDescription")
            ?.textContent()
            ?.takeIf { it.isNotBlank() }
            ?: descriptionDocument.textContent()
        // Each link is dropped when the entry is not an object, has no "link", or fails
        // isAllowedSupportUrl. A blank label falls back to the URL, and duplicate URLs keep the
        // first entry.
        val supportLinks = root.arrayValue("supportContext")
            .orEmpty()
            .mapNotNull { element ->
                val link = element as? JsonObject ?: return@mapNotNull null
                val url = link.stringValue("link") ?: return@mapNotNull null
                if (!isAllowedSupportUrl(url)) return@mapNotNull null
                ApplicationCenterSupportLink(
                    label = link.stringValue("text")?.trim().orEmpty().ifBlank { url },
                    url = url,
                )
            }
            .distinctBy { it.url }
        // The download total arrives either as a number or as a history array.
        val downloads = root.longValue("totaldown")
            ?: root.arrayValue("totaldown")?.lastOrNull()?.longValue()
        // A blank or missing trend label becomes null.
        val trendLabel = root.stringValue("trendLabel")?.trim()?.takeIf { it.isNotEmpty() }
        return ApplicationCenterDetail(
            item = item,
            description = description,
            supportLinks = supportLinks,
            totalDownloads = downloads,
            trendLabel = trendLabel,
        )
    }

    // Each holder goes through parseItemHolder twice: once for the page and once inside
    // parseWorkspaceHolder. That helper returns null exactly when parseItemHolder does, so both
    // lists drop the same cards and stay in matching order.
    fun parseWorkspacePage(
        payload: String,
        workspace: ApplicationCenterWorkspace,
        fallbackPageNumber: Int = 1,
        fallbackPageSize: Int = 12,
    ): Pair<ParsedApplicationCenterPage, List<ApplicationCenterWorkspaceItem>> {
        val display = parseDisplay(payload, fallbackPageNumber, fallbackPageSize)
        val page = ParsedApplicationCenterPage(
            pageNumber = display.pageNumber,
            pageSize = display.pageSize,
            totalApps = display.totalApps,
            items = display.holders.mapNotNull(::parseItemHolder),
        )
        return page to display.holders.mapNotNull { parseWorkspaceHolder(it, workspace) }
    }

    // Each missing or non-numeric count becomes 0, but a missing "counts" object throws.
    fun parseWorkspaceCounts(payload: String): ParsedApplicationCenterWorkspaceCounts {
        val counts = parseRoot(payload).objectValue("counts")
            ?: throw CommunityApplicationsParseException("Workspace counts are missing.")
        return ParsedApplicationCenterWorkspaceCounts(
            installedDocker = counts.intValue("instDocker") ?: 0,
            installedPlugins = counts.intValue("instPlugins") ?: 0,
            previousDocker = counts.intValue("prevDocker") ?: 0,
            previousPlugins = counts.intValue("prevPlugins") ?: 0,
        )
    }

    // A non-blank error throws before status is read. An absent or non-primitive status gives
    // false, while JSON true or the strings "ok", "action" or "true" in any case give true.
    fun parseBooleanStatus(payload: String): Boolean {
        val status = parseRoot(payload)["status"] as? JsonPrimitive ?: return false
        return status.booleanOrNull == true ||
            status.contentOrNull.equals("ok", ignoreCase = true) ||
            status.contentOrNull.equals("action", ignoreCase = true) ||
            status.contentOrNull.equals("true", ignoreCase = true)
    }

    // Unlike parseBooleanStatus, only "action" counts here; "ok" gives false.
    fun parseActionCenterPresence(payload: String): Boolean {
        return parseRoot(payload).stringValue("status").equals("action", ignoreCase = true)
    }

    fun parseFavourite(payload: String): String? {
        return parseRoot(payload).stringValue("favourite")?.trim()?.takeIf { it.isNotEmpty() }
    }

    fun parseFavouriteMutation(payload: String): String? {
        val root = parseRoot(payload)
        // A missing status passes requireOk; any other status than "ok" throws before "fav" is
        // read.
        requireOk(root)
        return root.stringValue("fav")?.trim()?.takeIf { it.isNotEmpty() }
    }

    fun parseTemplateResult(payload: String): ParsedApplicationCenterTemplateResult {
        val root = parseRoot(payload)
        // Only the result of a successful response is built, and blank cache or message values
        // become null.
        requireOk(root)
        return ParsedApplicationCenterTemplateResult(
            cache = root.stringValue("cache")?.trim()?.takeIf { it.isNotEmpty() },
            portAdjustmentMessage = root.stringValue("portAdjustMessage")?.trim()?.takeIf { it.isNotEmpty() },
        )
    }

    // Throws on a non-blank error or on any status other than "ok"; a payload without a status
    // passes.
    fun requireOk(payload: String) {
        requireOk(parseRoot(payload))
    }

    // Stricter than requireOk: status must be present and equal "ok", so a payload without a
    // status throws here.
    fun requireSuccessfulAction(payload: String) {
        val root = parseRoot(payload)
        if (!root.stringValue("status").equals("ok", ignoreCase = true)) {
            throw CommunityApplicationsParseException(
                "Community Applications action did not complete successfully.",
            )
        }
    }

    // Uses parseRawRoot because the error text is the answer here, and parseRoot would throw on
    // it. The comparison ignores case and surrounding whitespace: action "foo" matches "Unknown
    // post action foo".
    fun reportsUnknownAction(payload: String, action: String): Boolean {
        return parseRawRoot(payload)
            .stringValue("error")
            ?.trim()
            ?.equals("Unknown post action $action", ignoreCase = true) == true
    }

    fun reportsFeedUpdated(payload: String): Boolean {
        // Error payloads do not throw here; only a primitive that reads as boolean true gives
        // true.
        return (parseRawRoot(payload)["feedUpdated"] as? JsonPrimitive)?.booleanOrNull == true
    }

    fun requiresFeedInitialization(payload: String): Boolean {
        val root = parseRoot(payload)
        // Any display data means the feed is usable, so the script marker is checked only when
        // both display keys are absent.
        if (root.containsKey("display") || root.containsKey("display_data")) return false
        return root.stringValue("script")
            ?.contains("caShowFatalReloadBanner", ignoreCase = true) == true
    }

    private fun parseDisplay(
        payload: String,
        fallbackPageNumber: Int,
        fallbackPageSize: Int,
    ): ParsedApplicationCenterDisplay {
        val root = parseRoot(payload)
        // Structured path: each card is a separate HTML string. Non-string entries and cards
        // without a ca_holder element are skipped.
        root.objectValue("display_data")?.let { display ->
            val holders = display.arrayValue("cards")
                .orEmpty()
                .mapNotNull { it.stringValue() }
                .mapNotNull(::parseCardHolder)
            return ParsedApplicationCenterDisplay(
                pageNumber = display.intValue("pageNumber") ?: fallbackPageNumber,
                pageSize = display.intValue("maxPerPage")?.takeIf { it > 0 } ?: fallbackPageSize,
                totalApps = display.intValue("totalApps") ?: holders.size,
                holders = holders,
            )
        }

        // Without structured display data, the cards come as a single HTML document.
        val displayHtml = root.stringValue("display")
            ?: throw CommunityApplicationsParseException("Application display data is missing.")
        val document = parseRestrictedHtml(displayHtml)
        // Collects every ca_holder element in the document in descendant order.
        val holders = document.descendants().filter { it.hasClass("ca_holder") }.toList()
        // The total is the last number in the pageNavigation text, raised to at least the holder
        // count. Navigation text "1 2 3" with 12 holders gives 3, then 12.
        val totalItems = document.firstByClass("pageNavigation")
            ?.textContent()
            ?.let(::parseLegacyDisplayTotal)
            ?.coerceAtLeast(holders.size)
            ?: holders.size
        // The legacy HTML carries no page number, so the page number stays at the fallback and
        // only the size is read from changeMax.
        val pageSize = LEGACY_CHANGE_MAX_REGEX.find(displayHtml)
            ?.groupValues
            ?.getOrNull(1)
            ?.toIntOrNull()
            ?.takeIf { it > 0 }
            ?: fallbackPageSize
        return ParsedApplicationCenterDisplay(
            pageNumber = fallbackPageNumber,
            pageSize = pageSize,
            totalApps = totalItems,
            holders = holders,
        )
    }

    private fun parseRoot(payload: String): JsonObject {
        val root = parseRawRoot(payload)
        // Any non-blank error string becomes the exception message, so callers never see a payload
        // that reports an error.
        root.stringValue("error")
            ?.takeIf { it.isNotBlank() }
            ?.let { throw CommunityApplicationsParseException(it) }
        return root
    }

    private fun parseRawRoot(payload: String): JsonObject {
        return runCatching {
            // A JSON syntax error and a valid but non-object root, such as an array, both end in
            // the same invalid-JSON exception.
            json.parseToJsonElement(payload) as? JsonObject
        }.getOrNull() ?: throw CommunityApplicationsParseException(
            "Community Applications returned invalid JSON.",
        )
    }

    private fun parseCardHolder(html: String): RestrictedHtmlNode.Element? {
        // Only the first ca_holder in a card is used; null drops the card in parseDisplay.
        return parseRestrictedHtml(html).descendants().firstOrNull { it.hasClass("ca_holder") }
    }

    internal fun parseItemHolder(holder: RestrictedHtmlNode.Element): ApplicationCenterItem? {
        // Cards containing an appRepository element are left to parseRepositoryHolder, so the two
        // parsers never both accept one card.
        if (holder.descendants().any { it.hasClass("appRepository") }) return null
        // The id comes only from data-apppath. A blank id, or a name blank in both the visible
        // text and data-appname, drops the card.
        val id = holder.attributes["data-apppath"]?.trim().orEmpty()
        val name = holder.firstByClass("ca_applicationName")?.textContent()?.takeIf { it.isNotBlank() }
            ?: holder.attributes["data-appname"]?.trim().orEmpty()
        if (id.isBlank() || name.isBlank()) return null

        val type = resolveItemType(holder)
        // The texts of installedCardText elements drive most statuses through substring matches
        // against the listed keywords.
        val installedTexts = holder.elementsByClass("installedCardText").map { it.textContent() }
        // Collects the classes of every infoButtonAction element, so an element with classes
        // "infoButtonAction isInstalled" marks the card installed.
        val buttonClasses = holder.descendants()
            .filter { it.hasClass("infoButtonAction") }
            .flatMap { it.classes }
            .toSet()
        // The classes of all descendants are used only for the official-background check.
        val statusClasses = holder.descendants().flatMap { it.classes }.toSet()
        val statuses = buildSet {
            if ("isInstalled" in buttonClasses ||
                installedTexts.any { it.matchesStatus("installed", "已安装") }
            ) {
                add(ApplicationCenterItemStatus.INSTALLED)
            }
            if (installedTexts.any { it.matchesStatus("stopped", "已停止", "停止") }) {
                add(ApplicationCenterItemStatus.STOPPED)
            }
            if (installedTexts.any {
                    it.matchesStatus("updated", "update available", "可更新", "有更新")
                }
            ) {
                add(ApplicationCenterItemStatus.UPDATE_AVAILABLE)
            }
            if (installedTexts.any { it.matchesStatus("incompatible", "不兼容") }) {
                add(ApplicationCenterItemStatus.INCOMPATIBLE)
            }
            if (installedTexts.any { it.matchesStatus("deprecated", "已废弃", "弃用") }) {
                add(ApplicationCenterItemStatus.DEPRECATED)
            }
            if (installedTexts.any { it.matchesStatus("blacklisted", "黑名单") }) {
                add(ApplicationCenterItemStatus.BLACKLISTED)
            }
            if (statusClasses.any { it.equals("LTOfficialCardBackground", true) || it.equals("officialCardBackground", true) }) {
                add(ApplicationCenterItemStatus.OFFICIAL)
            }
            if (installedTexts.any { it.matchesStatus("beta", "测试版") }) {
                add(ApplicationCenterItemStatus.BETA)
            }
            if (installedTexts.any { it.matchesStatus("digitally signed", "trusted", "数字签名", "可信") }) {
                add(ApplicationCenterItemStatus.TRUSTED)
            }
            // Only the first pinnedCard element is checked. PINNED is suppressed only when its
            // inline style contains the exact text display:none, in any case.
            holder.descendants()
                .firstOrNull { it.hasClass("pinnedCard") }
                ?.let { pinned ->
                    val style = pinned.attributes["style"].orEmpty()
                    if (!style.contains("display:none", ignoreCase = true)) {
                        add(ApplicationCenterItemStatus.PINNED)
                    }
                }
        }

        return ApplicationCenterItem(
            id = id,
            name = name,
            author = holder.firstByClass("ca_author")?.textContent().orEmpty(),
            summary = holder.firstByClass("cardDesc")?.textContent().orEmpty(),
            repository = holder.attributes["data-repository"]?.trim().orEmpty(),
            iconUrl = holder.descendants()
                .firstOrNull { it.tagName == "img" && it.hasClass("ca_displayIcon") }
                ?.attributes
                ?.get("src")
                ?.let(String::normalizeApplicationCenterIconReference),
            type = type,
            pluginUrl = holder.attributes["data-pluginurl"]?.trim()?.takeIf { it.isNotEmpty() },
            statuses = statuses,
        )
    }

    private fun parseRepositoryHolder(
        holder: RestrictedHtmlNode.Element,
    ): ApplicationCenterRepositoryItem? {
        // Only cards with an appRepository element count as repositories.
        if (holder.descendants().none { it.hasClass("appRepository") }) return null
        val name = holder.firstByClass("ca_applicationName")?.textContent()?.takeIf { it.isNotBlank() }
            ?: holder.attributes["data-appname"]?.trim().orEmpty()
        // The id falls back to the name when data-repository is blank; when both are blank the
        // card is dropped.
        val repository = holder.attributes["data-repository"]?.trim().orEmpty().ifBlank { name }
        if (repository.isBlank()) return null
        return ApplicationCenterRepositoryItem(
            id = repository,
            name = name.ifBlank { repository },
            author = holder.firstByClass("ca_author")?.textContent().orEmpty(),
            summary = holder.firstByClass("cardDesc")?.textContent().orEmpty(),
            iconUrl = holder.descendants()
                .firstOrNull { it.tagName == "img" && it.hasClass("ca_displayIcon") }
                ?.attributes
                ?.get("src")
                ?.let(String::normalizeApplicationCenterIconReference),
            isFavourite = holder.hasClass("ca_holderFav") ||
                holder.hasClass("ca_favouriteRepo") ||
                holder.descendants().any { it.hasClass("ca_holderFav") || it.hasClass("ca_favouriteRepo") },
        )
    }

    private fun parseWorkspaceHolder(
        holder: RestrictedHtmlNode.Element,
        workspace: ApplicationCenterWorkspace,
    ): ApplicationCenterWorkspaceItem? {
        // Returns null exactly when parseItemHolder does, which keeps parseWorkspacePage's two
        // lists aligned.
        val item = parseItemHolder(holder) ?: return null
        // Both template values come from the first input with class ca_multiselect:
        // data-deletepath gives the previous template path and data-name the install reference.
        val previousTemplatePath = holder.descendants()
            .firstOrNull { it.tagName == "input" && it.hasClass("ca_multiselect") }
            ?.attributes
            ?.get("data-deletepath")
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
        val installedTemplateName = holder.descendants()
            .firstOrNull { it.tagName == "input" && it.hasClass("ca_multiselect") }
            ?.attributes
            ?.get("data-name")
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
        // The first matching status wins, checked in the order blacklisted, deprecated,
        // incompatible, update. A card that is deprecated and also has an update gets DEPRECATED.
        val reason = when {
            ApplicationCenterItemStatus.BLACKLISTED in item.statuses ->
                ApplicationCenterActionReason.BLACKLISTED
            ApplicationCenterItemStatus.DEPRECATED in item.statuses ->
                ApplicationCenterActionReason.DEPRECATED
            ApplicationCenterItemStatus.INCOMPATIBLE in item.statuses ->
                ApplicationCenterActionReason.INCOMPATIBLE
            ApplicationCenterItemStatus.UPDATE_AVAILABLE in item.statuses ->
                ApplicationCenterActionReason.UPDATE
            else -> ApplicationCenterActionReason.NONE
        }
        val canInstall = isApplicationCenterInstallable(item)
        val canUpdate = isApplicationCenterUpdateable(item)
        // INSTALLED always offers OPEN, whatever the statuses. In ACTION_CENTER only an UPDATE
        // reason can yield an action, so a blacklisted card with an update gets no action.
        val actions = when (workspace) {
            ApplicationCenterWorkspace.INSTALLED -> setOf(ApplicationCenterWorkspaceAction.OPEN)
            ApplicationCenterWorkspace.PREVIOUS -> buildSet {
                // REINSTALL needs both installability and a usable reference; REMOVE_RECORD needs
                // only a delete path.
                if (canInstall && hasWorkspaceInstallReference(item, installedTemplateName, previousTemplatePath)) {
                    add(ApplicationCenterWorkspaceAction.REINSTALL)
                }
                if (previousTemplatePath != null) add(ApplicationCenterWorkspaceAction.REMOVE_RECORD)
            }
            ApplicationCenterWorkspace.PINNED,
            ApplicationCenterWorkspace.FAVOURITE_REPOSITORY -> if (canInstall) {
                setOf(ApplicationCenterWorkspaceAction.INSTALL)
            } else {
                emptySet()
            }
            ApplicationCenterWorkspace.ACTION_CENTER -> when (reason) {
                ApplicationCenterActionReason.UPDATE ->
                    if (canUpdate && hasWorkspaceUpdateReference(item, installedTemplateName)) {
                        setOf(ApplicationCenterWorkspaceAction.UPDATE)
                    } else {
                        emptySet()
                    }
                else -> emptySet()
            }
        }
        return ApplicationCenterWorkspaceItem(
            item = item,
            workspace = workspace,
            previousTemplatePath = previousTemplatePath,
            installReference = installedTemplateName,
            actionReason = reason,
            selectableActions = actions,
        )
    }

    // An item is installable when it is not installed and passes every updateable check.
    private fun isApplicationCenterInstallable(item: ApplicationCenterItem): Boolean {
        return ApplicationCenterItemStatus.INSTALLED !in item.statuses &&
            isApplicationCenterUpdateable(item)
    }

    // BLACKLISTED, DEPRECATED and INCOMPATIBLE statuses, and the LANGUAGE and UNKNOWN types, each
    // block both install and update.
    private fun isApplicationCenterUpdateable(item: ApplicationCenterItem): Boolean {
        return ApplicationCenterItemStatus.BLACKLISTED !in item.statuses &&
            ApplicationCenterItemStatus.DEPRECATED !in item.statuses &&
            ApplicationCenterItemStatus.INCOMPATIBLE !in item.statuses &&
            item.type != ApplicationCenterItemType.LANGUAGE &&
            item.type != ApplicationCenterItemType.UNKNOWN
    }

    private fun hasWorkspaceInstallReference(
        item: ApplicationCenterItem,
        installedTemplateName: String?,
        previousTemplatePath: String?,
    ): Boolean = when (item.type) {
        // A Docker reinstall needs a previous template path ending in ".xml" in any case, such as
        // "/boot/templates/my-app.xml".
        ApplicationCenterItemType.DOCKER ->
            previousTemplatePath?.endsWith(".xml", ignoreCase = true) == true
        ApplicationCenterItemType.PLUGIN,
        ApplicationCenterItemType.DRIVER ->
            !installedTemplateName.isNullOrBlank() || !item.pluginUrl.isNullOrBlank()
        ApplicationCenterItemType.LANGUAGE,
        ApplicationCenterItemType.UNKNOWN -> false
    }

    // Unlike a reinstall, a Docker update needs the installed template name instead of an .xml
    // path.
    private fun hasWorkspaceUpdateReference(
        item: ApplicationCenterItem,
        installedTemplateName: String?,
    ): Boolean = when (item.type) {
        ApplicationCenterItemType.DOCKER -> !installedTemplateName.isNullOrBlank()
        ApplicationCenterItemType.PLUGIN,
        ApplicationCenterItemType.DRIVER ->
            !installedTemplateName.isNullOrBlank() || !item.pluginUrl.isNullOrBlank()
        ApplicationCenterItemType.LANGUAGE,
        ApplicationCenterItemType.UNKNOWN -> false
    }

    private fun collectDiscoverSections(
        element: RestrictedHtmlNode.Element,
        target: MutableList<ApplicationCenterDiscoverSection>,
    ) {
        // Descendants are flattened once so that each header can find its section by index.
        val nodes = element.descendants().toList()
        nodes.forEachIndexed { index, node ->
            if (!node.isHomeTemplatesHeader()) return@forEachIndexed
            val title = node.textContent().trim()
            if (title.isBlank()) return@forEachIndexed
            // A section spans the nodes between this header and the next one.
            val remaining = nodes.drop(index + 1)
            // When no later header exists, indexOfFirst gives -1 and the section runs to the end
            // of the list.
            val nextHeader = remaining.indexOfFirst { it.isHomeTemplatesHeader() }
            val sectionNodes = if (nextHeader >= 0) remaining.take(nextHeader) else remaining
            val subtitle = sectionNodes.firstOrNull { it.hasClass("ca_homeTemplatesLine2") }
                ?.textContent()
                .orEmpty()
            // A section without a templates container is skipped even when it has a title.
            val templates = sectionNodes.firstOrNull { it.isHomeTemplatesContainer() } ?: return@forEachIndexed
            // The view-all element is looked for among the section nodes first, then inside the
            // templates container.
            val viewAll = sectionNodes.firstOrNull { it.hasClass("homeMore") }
                ?: templates.descendants().firstOrNull { it.hasClass("homeMore") }
            target += ApplicationCenterDiscoverSection(
                id = title.normalizeSectionId(),
                title = title,
                subtitle = subtitle,
                catalogCategoryId = viewAll?.attributes?.get("data-category")?.normalizeCatalogCategoryId(),
                catalogSortOrder = viewAll?.let {
                    ApplicationCenterSortOrder.fromWire(
                        it.attributes["data-sortby"],
                        it.attributes["data-sortdir"],
                    )
                },
                items = templates.descendants()
                    .filter { it.hasClass("ca_holder") }
                    .mapNotNull(CommunityApplicationsParserParseItemHolderReference(this) as (RestrictedHtmlNode.Element) -> ApplicationCenterItem?)
                    .distinctBy(CommunityApplicationsParserItemIdReference)
                    .toList(),
            )
        }
    }

    // Besides the exact class, any class containing "homeTemplatesHeader" in any case marks a
    // header.
    private fun RestrictedHtmlNode.Element.isHomeTemplatesHeader(): Boolean {
        return hasClass("ca_homeTemplatesHeader") ||
            classes.any { it.contains("homeTemplatesHeader", ignoreCase = true) }
    }

    private fun RestrictedHtmlNode.Element.isHomeTemplatesContainer(): Boolean {
        // Headers and subtitle lines are excluded first, because a class like
        // "ca_homeTemplatesLine2" would otherwise match the "homeTemplates" substring test.
        if (isHomeTemplatesHeader() || hasClass("ca_homeTemplatesLine2")) return false
        return hasClass("ca_homeTemplates") ||
            hasClass("caHomeSpotlight") ||
            classes.any { className ->
                className.contains("homeTemplates", ignoreCase = true) &&
                    !className.contains("header", ignoreCase = true) &&
                    !className.contains("line2", ignoreCase = true)
            }
    }

    private fun String.normalizeCatalogCategoryId(): String? {
        val value = trim()
        // Blank values and the "All" or "New" categories yield null, so a section then carries no
        // catalog category.
        if (value.isEmpty() || value.equals("All", ignoreCase = true) || value.equals("New", ignoreCase = true)) {
            return null
        }
        return value
    }

    private fun collectCategories(
        element: RestrictedHtmlNode.Element,
        depth: Int,
        target: MutableList<ApplicationCenterCategory>,
    ) {
        // A subCategory element raises the depth only for its children: an li.categoryMenu
        // directly under a ul.subCategory reached at depth 0 gets depth 1.
        val nextDepth = if (element.hasClass("subCategory")) depth + 1 else depth
        // Only li elements with class categoryMenu and a non-blank id and text become categories;
        // other elements are only walked through.
        if (element.tagName == "li" && element.hasClass("categoryMenu")) {
            val id = element.attributes["data-category"]?.trim().orEmpty()
            val name = element.textContent()
            if (id.isNotBlank() && name.isNotBlank()) {
                target += ApplicationCenterCategory(id = id, name = name, depth = depth)
            }
        }
        element.childElements().forEach { collectCategories(it, nextDepth, target) }
    }

    private fun resolveItemType(holder: RestrictedHtmlNode.Element): ApplicationCenterItemType {
        // The first match wins in the order driver, plugin, docker, language, so a card carrying
        // both appDriver and appPlugin counts as DRIVER.
        val classes = holder.descendants().flatMap { it.classes }.toSet()
        return when {
            classes.any { it.equals("appDriver", ignoreCase = true) } -> ApplicationCenterItemType.DRIVER
            classes.any { it.equals("appPlugin", ignoreCase = true) } -> ApplicationCenterItemType.PLUGIN
            classes.any { it.equals("appDocker", ignoreCase = true) } -> ApplicationCenterItemType.DOCKER
            classes.any { it.equals("appLanguage", ignoreCase = true) } -> ApplicationCenterItemType.LANGUAGE
            else -> ApplicationCenterItemType.UNKNOWN
        }
    }

    // The error field is checked before status, so an error message takes precedence over a failed
    // status.
    private fun requireOk(root: JsonObject) {
        root.stringValue("error")?.takeIf { it.isNotBlank() }?.let {
            throw CommunityApplicationsParseException(it)
        }
        val status = root.stringValue("status")
        if (status != null && !status.equals("ok", ignoreCase = true)) {
            throw CommunityApplicationsParseException("Community Applications action failed: $status")
        }
    }
}
