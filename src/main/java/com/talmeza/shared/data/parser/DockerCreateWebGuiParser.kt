/*
 * Turns HTML pages from a Docker WebGUI into domain models for creating and editing containers.
 * Each public entry point first rejects a page whose form posts to /login, then pulls data out of
 * the markup with regexes: option tags, label and span rows for CPU threads, editContainer(...)
 * calls and JSON literals assigned to JavaScript variables such as Settings and Allocations.
 * Shared private helpers parse tag attributes, strip tags and decode entities, so every extracted
 * label passes through the same text cleanup. parseDockerEditContainerTemplate reuses
 * parseDockerCreateTemplate and only attaches edit context to its draft.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.docker.DockerConfigurationType
import com.talmeza.shared.domain.docker.DockerContainerConfiguration
import com.talmeza.shared.domain.docker.DockerContainerDraft
import com.talmeza.shared.domain.docker.DockerContainerEditContext
import com.talmeza.shared.domain.docker.DockerCpuThread
import com.talmeza.shared.domain.docker.DockerCpuThreadKind
import com.talmeza.shared.domain.docker.DockerCreateEnvironment
import com.talmeza.shared.domain.docker.DockerNetworkOption
import com.talmeza.shared.domain.docker.DockerPortAllocation
import com.talmeza.shared.domain.docker.DockerPortBinding
import com.talmeza.shared.domain.docker.DockerTailscaleExitNodeOption
import com.talmeza.shared.domain.docker.DockerTailscaleSettings
import com.talmeza.shared.domain.docker.DockerTemplateKind
import com.talmeza.shared.domain.docker.DockerTemplateReference
import java.util.Locale
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject

/**
 * Builds the create-page environment from one payload: template choices, network options, CPU
 * threads, port allocations, container networks and Tailscale exit nodes. A login page makes it
 * throw IllegalArgumentException instead of returning an empty environment.
 */
fun parseDockerCreateEnvironment(
    payload: String,
    profileId: String,
    json: Json = DockerCreateParserJson,
): DockerCreateEnvironment {
    if (isDockerCreateLoginPayload(payload)) {
        throw IllegalArgumentException("WebGUI login is required.")
    }

    // OPTION_REGEX runs over the whole payload, not one select, so any option whose value is
    // "user:..." or "default:..." becomes a template. All other options are dropped.
    val templates = OPTION_REGEX.findAll(payload)
        .mapNotNull { match ->
            val attributes = match.groupValues[1].parseDockerHtmlAttributes()
            val encodedReference = attributes["value"].orEmpty()
            // separator <= 0 rejects values with no colon (-1) and values with an empty prefix
            // such as ":x" (0).
            val separator = encodedReference.indexOf(':')
            if (separator <= 0) return@mapNotNull null
            // The prefix is matched case-insensitively: "User:/t/app.xml" gives kind USER and path
            // "/t/app.xml".
            val kind = when (encodedReference.substring(0, separator).lowercase(Locale.ROOT)) {
                "user" -> DockerTemplateKind.USER
                "default" -> DockerTemplateKind.DEFAULT
                else -> return@mapNotNull null
            }
            val path = encodedReference.substring(separator + 1).trim()
            if (path.isEmpty()) return@mapNotNull null
            val label = match.groupValues[2].dockerHtmlText()
            // When the option text is empty, the name falls back to the file name without ".xml",
            // e.g. "/t/my-app.xml" becomes "my-app". The later distinctBy keeps the first entry
            // for each kind and path.
            DockerTemplateReference(
                kind = kind,
                name = label.ifEmpty { path.substringAfterLast('/').removeSuffix(".xml").removePrefix("") },
                path = path,
            )
        }
        .distinctBy { it.kind to it.path }
        .toList()

    // Both maps are keyed by network name and only fill driver and subnet below; a network missing
    // from a map gets an empty string.
    val networkDrivers = payload.extractJavaScriptStringMap("drivers")
    val networkSubnets = payload.extractJavaScriptStringMap("subnet")
    // isCustom compares the lowercased value against the standard names, so "Bridge" counts as
    // standard. Duplicate values keep their first option.
    val networks = payload.findDockerSelectBody("contNetwork")
        ?.parseDockerOptions()
        .orEmpty()
        .map { (value, label) ->
            DockerNetworkOption(
                value = value,
                label = label,
                isCustom = value.lowercase(Locale.ROOT) !in STANDARD_DOCKER_NETWORKS,
                driver = networkDrivers[value].orEmpty(),
                subnet = networkSubnets[value].orEmpty(),
            )
        }
        .distinctBy { it.value }

    val cpuThreads = payload.parseDockerCpuThreads()

    // A missing variable, malformed JSON or a non-array value all yield an empty list here rather
    // than an exception, unlike Settings in parseDockerCreateTemplate. Entries without a container
    // name are dropped.
    val allocations = payload.extractJavaScriptJson("Allocations")
        ?.let { allocationJson ->
            runCatching { json.parseToJsonElement(allocationJson) as? JsonArray }
                .getOrNull()
                ?.mapNotNull { it.parseDockerAllocation() }
        }
        .orEmpty()
    // Values from the netCONT select win. Container names from the allocations are used only when
    // that select is absent or has no usable options.
    val containerNetworks = payload.findDockerSelectBody("netCONT")
        ?.parseDockerOptions()
        .orEmpty()
        .map { it.first }
        .ifEmpty { allocations.map { it.containerName } }
        .distinct()
    val tailscaleExitNodes = payload.findDockerSelectBody("TSexitnodeip")
        ?.parseDockerOptions()
        .orEmpty()
        .mapNotNull { (value, label) ->
            value.takeIf(String::isNotBlank)?.let { DockerTailscaleExitNodeOption(it, label) }
        }

    return DockerCreateEnvironment(
        profileId = profileId,
        templates = templates,
        networkOptions = networks.ifEmpty {
            // Used only when no network options were parsed. Each of the four standard names
            // becomes a non-custom option with its default driver, e.g. "none" gets driver "null".
            STANDARD_DOCKER_NETWORKS.map { DockerNetworkOption(it, it, false, it.defaultDockerNetworkDriver()) }
        },
        containerNetworkOptions = containerNetworks,
        tailscaleExitNodeOptions = tailscaleExitNodes,
        cpuThreads = cpuThreads,
        allocations = allocations,
    )
}

/**
 * Collects container-name and template-path pairs from editContainer('name', 'path') calls in the
 * page. Groups 1 and 3 hold single-quoted arguments and groups 2 and 4 hold double-quoted ones.
 * Duplicates are compared by lowercased name, and the first call wins.
 */
fun parseDockerEditableContainerTemplates(payload: String): List<DockerEditableContainerTemplate> {
    if (isDockerCreateLoginPayload(payload)) {
        throw IllegalArgumentException("WebGUI login is required.")
    }
    return EDIT_CONTAINER_CALL_REGEX.findAll(payload)
        .mapNotNull { match ->
            val containerName = match.groupValues[1]
                .ifBlank { match.groupValues[2] }
                .unescapeDockerJavaScript()
                .dockerHtmlText()
                .trim()
            val templatePath = match.groupValues[3]
                .ifBlank { match.groupValues[4] }
                .unescapeDockerJavaScript()
                .dockerHtmlText()
                .trim()
            // A pair is skipped when either part is blank after unescaping, entity decoding and
            // trimming.
            if (containerName.isBlank() || templatePath.isBlank()) return@mapNotNull null
            DockerEditableContainerTemplate(
                containerName = containerName,
                templatePath = templatePath,
            )
        }
        .distinctBy { it.containerName.lowercase(Locale.ROOT) }
        .toList()
}

/**
 * Reads the Settings JSON object and maps its keys onto a draft. A missing variable throws
 * IllegalArgumentException. Malformed JSON or a non-object value throws from
 * kotlinx.serialization.
 */
fun parseDockerCreateTemplate(
    payload: String,
    profileId: String,
    template: DockerTemplateReference,
    json: Json = DockerCreateParserJson,
): DockerContainerDraft {
    if (isDockerCreateLoginPayload(payload)) {
        throw IllegalArgumentException("WebGUI login is required.")
    }
    val settings = payload.extractJavaScriptJson("Settings")
        ?.let { json.parseToJsonElement(it).jsonObject }
        ?: throw IllegalArgumentException("Docker template settings were not found.")

    // When Network is an array, its first non-blank entry becomes the network mode and its second
    // the container network, e.g. ["container","db"] gives "container" and "db".
    val network = settings["Network"]
    val networkParts = when (network) {
        is JsonArray -> network.mapNotNull { it.asString().takeIf(String::isNotBlank) }
        else -> network.asString().split(*charArrayOf(), limit = 2)
    }

    // jsonString and jsonBoolean turn missing keys into "" or false, so a sparse Settings object
    // still produces a draft. A blank network mode becomes "bridge". CPUset " 1, 3,,5" becomes
    // ["1","3","5"].
    return DockerContainerDraft(
        profileId = profileId,
        template = template,
        name = settings.jsonString("Name"),
        repository = settings.jsonString("Repository"),
        overview = settings.jsonString("Overview"),
        requirements = settings.jsonString("Requires"),
        registryUrl = settings.jsonString("Registry"),
        supportUrl = settings.jsonString("Support"),
        projectUrl = settings.jsonString("Project"),
        readMeUrl = settings.jsonString("ReadMe"),
        category = settings.jsonString("Category"),
        webUiUrl = settings.jsonString("WebUI"),
        templateUrl = settings.jsonString("TemplateURL"),
        iconUrl = settings.jsonString("Icon"),
        donateText = settings.jsonString("DonateText"),
        donateLink = settings.jsonString("DonateLink"),
        networkMode = networkParts.firstOrNull().orEmpty().ifBlank { "bridge" },
        extraNetworks = settings.jsonString("ExtraNetworks")
            .split(EXTRA_NETWORK_SEPARATOR_REGEX)
            .map(String::trim)
            .filter(String::isNotEmpty),
        fixedIp = settings.jsonString(""),
        fixedMac = settings.jsonString("MyMAC"),
        containerNetwork = networkParts.getOrNull(1).orEmpty(),
        shell = settings.jsonString("Shell").ifBlank { "" },
        privileged = settings.jsonBoolean("Privileged"),
        extraParameters = settings.jsonString("ExtraParams"),
        memoryLimit = settings.jsonString("Memory"),
        postArguments = settings.jsonString("PostArgs"),
        selectedCpuThreads = settings.jsonString("CPUset")
            .split(',')
            .map(String::trim)
            .filter(String::isNotEmpty),
        configurations = (settings["Config"] as? JsonArray)
            ?.mapIndexedNotNull { index, configuration ->
                val config = configuration as? JsonObject ?: return@mapIndexedNotNull null
                // The id uses the position in the Config array, and that count includes skipped
                // non-object entries, so ids can have gaps. A blank Type keeps UNKNOWN's wire
                // value as rawType, a blank Display becomes "always", and a blank Value falls back
                // to Default.
                DockerContainerConfiguration(
                    id = "config-$index",
                    name = config.jsonString("Name"),
                    target = config.jsonString("Target"),
                    defaultValue = config.jsonString("Default"),
                    mode = config.jsonString("Mode"),
                    description = config.jsonString("Description"),
                    type = DockerConfigurationType.fromWireValue(config.jsonString("Type")),
                    rawType = config.jsonString("Type").ifBlank { DockerConfigurationType.UNKNOWN.wireValue },
                    display = config.jsonString("Display").ifBlank { "always" },
                    required = config.jsonBoolean("Required"),
                    masked = config.jsonBoolean("Mask"),
                    value = config.jsonString("Value").ifBlank { config.jsonString("Default") },
                )
            }
            .orEmpty(),
        tailscale = DockerTailscaleSettings(
            enabled = settings.jsonBoolean("TailscaleEnabled"),
            hostname = settings.jsonString("TailscaleHostname"),
            isExitNode = settings.jsonBoolean("TailscaleIsExitNode"),
            exitNodeIp = settings.jsonString("TailscaleExitNodeIP"),
            sshEnabled = settings.jsonBoolean("TailscaleSSH"),
            allowLanAccess = settings.jsonBoolean("TailscaleLANAccess"),
            userspaceNetworking = settings.jsonBoolean("TailscaleUserspaceNetworking"),
            serveMode = settings.jsonString("TailscaleServe").ifBlank { "" },
            servePort = settings.jsonString("TailscaleServePort"),
            serveTarget = settings.jsonString("TailscaleServeTarget"),
            serveLocalPath = settings.jsonString("TailscaleServeLocalPath"),
            serveProtocol = settings.jsonString("TailscaleServeProtocol"),
            serveProtocolPort = settings.jsonString("TailscaleServeProtocolPort"),
            servePath = settings.jsonString("TailscaleServePath"),
            webUi = settings.jsonString("TailscaleWebUI"),
            advertiseRoutes = settings.jsonString("TailscaleRoutes"),
            acceptRoutes = settings.jsonBoolean("TailscaleAcceptRoutes"),
            daemonParameters = settings.jsonString("TailscaleDParams"),
            extraParameters = settings.jsonString("TailscaleParams"),
            stateDirectory = settings.jsonString("TailscaleStateDir"),
            installTroubleshootingPackages = settings.jsonBoolean("TailscaleTroubleshooting"),
        ),
    )
}

/**
 * Reads the container name from the existingContainer input and throws when it is missing or
 * blank; sourceTemplate is optional. The login check runs only inside parseDockerCreateTemplate,
 * after this lookup, so on a page without that input the edit-target error comes first.
 */
fun parseDockerEditContainerTemplate(
    payload: String,
    profileId: String,
    containerId: String,
    templatePath: String,
    json: Json = DockerCreateParserJson,
): DockerContainerDraft {
    val containerName = payload.dockerInputValue("existingContainer")?.trim()?.takeIf(String::isNotEmpty)
        ?: throw IllegalArgumentException("Docker edit target was not found.")
    val sourceTemplateName = payload.dockerInputValue("sourceTemplate")?.trim()?.takeIf(String::isNotEmpty)
    return parseDockerCreateTemplate(
        payload = payload,
        profileId = profileId,
        template = DockerTemplateReference(
            kind = DockerTemplateKind.EDIT,
            name = containerName,
            path = templatePath,
        ),
        json = json,
    ).copy(
        editContext = DockerContainerEditContext(
            originalContainerId = containerId,
            existingContainerName = containerName,
            sourceTemplateName = sourceTemplateName,
        ),
    )
}

/**
 * True when any form's action, with its fragment and query removed and lowercased, equals
 * "/login". For example, action="/LOGIN?next=x" reduces to "/login".
 */
fun isDockerCreateLoginPayload(payload: String): Boolean =
    FORM_OPEN_TAG_REGEX.findAll(payload)
        .any { match ->
            match.groupValues[1].parseDockerHtmlAttributes()["action"]
                ?.trim()
                ?.substringBefore('#')
                ?.substringBefore('?')
                ?.trimEnd(*charArrayOf())
                ?.lowercase(Locale.ROOT) == "/login"
        }

/**
 * Returns the value of the first input whose name matches case-insensitively. An input without a
 * value attribute gives "", and null means no such input exists.
 */
private fun String.dockerInputValue(name: String): String? =
    INPUT_REGEX.findAll(this).firstNotNullOfOrNull { match ->
        val attributes = match.groupValues[1].parseDockerHtmlAttributes()
        attributes["name"]
            ?.takeIf { it.equals(name, ignoreCase = true) }
            ?.let { attributes["value"].orEmpty() }
    }

/**
 * Undoes backslash escapes from JavaScript string literals. \n, \r and \t become control
 * characters, and any other escaped character is kept as itself, so \x becomes x. A lone trailing
 * backslash is kept.
 */
private fun String.unescapeDockerJavaScript(): String {
    val result = StringBuilder(length)
    var escaping = false
    for (character in this) {
        if (escaping) {
            result.append(
                when (character) {
                    'n' -> '\n'
                    'r' -> '\r'
                    't' -> '\t'
                    '\\' -> '\\'
                    '\'' -> '\''
                    '"' -> '"'
                    else -> character
                },
            )
            escaping = false
        } else if (character == '\\') {
            escaping = true
        } else {
            result.append(character)
        }
    }
    if (escaping) result.append('\\')
    return result.toString()
}

/**
 * The Port field holds HTML spans: cell 0 is the address, cell 1 the network mode and cell 2 the
 * port text. Entries without a Name are dropped.
 */
private fun JsonElement.parseDockerAllocation(): DockerPortAllocation? {
    val allocation = this as? JsonObject ?: return null
    val containerName = allocation.jsonString("Name").trim()
    if (containerName.isEmpty()) return null

    val cells = SPAN_REGEX.findAll(allocation.jsonString("Port"))
        .map { it.groupValues[1].dockerHtmlText() }
        .toList()
    // Ports outside 1..65535 are skipped, and the protocol is lowercased or "" when absent. For
    // example, "8080/TCP 53/udp" gives (8080,"tcp") and (53,"udp").
    val bindings = PORT_BINDING_REGEX.findAll(cells.getOrNull(2).orEmpty())
        .mapNotNull { match ->
            val port = match.groupValues[1].toIntOrNull()?.takeIf { it in 1..65535 }
                ?: return@mapNotNull null
            DockerPortBinding(port, match.groupValues[2].lowercase(Locale.ROOT))
        }
        .distinct()
        .toList()
    return DockerPortAllocation(
        containerName = containerName,
        address = cells.getOrNull(0).orEmpty(),
        networkMode = cells.getOrNull(1).orEmpty(),
        ports = bindings.map { it.port }.distinct(),
        bindings = bindings,
    )
}

/**
 * Works in two passes. First, spans whose class list contains "cpu" become row markers with a
 * group index and a thread kind. Then each cpu-prefixed label is attached to the nearest marker
 * before it in the page and numbered within that marker.
 */
private fun String.parseDockerCpuThreads(): List<DockerCpuThread> {
    var currentGroup = -1
    // Row headers marking where each core group starts in the page
    val groupMarkers = SPAN_WITH_ATTRIBUTES_REGEX.findAll(this)
        .mapNotNull { match ->
            val classes = match.groupValues[1].parseDockerHtmlAttributes()["class"].orEmpty()
                .split(Regex(""))
                .filter(String::isNotBlank)
            if ("cpu" !in classes) return@mapNotNull null
            val kind = match.groupValues[2].dockerHtmlText().trim().trimEnd(*charArrayOf())
                .let { label ->
                    when {
                        label.equals("", ignoreCase = true) || label.contains("hyper", ignoreCase = true) -> {
                            DockerCpuThreadKind.HYPER_THREAD
                        }
                        else -> DockerCpuThreadKind.PRIMARY
                    }
                }
            // A primary row opens a new group, and so does the first marker of any kind.
            // Hyper-thread rows share the preceding group: primary, hyper, primary gives groups 0,
            // 0, 1.
            if (kind == DockerCpuThreadKind.PRIMARY || currentGroup < 0) currentGroup++
            DockerCpuRowMarker(
                offset = match.range.first,
                groupIndex = currentGroup.coerceAtLeast(0),
                kind = kind,
            )
        }
        .toList()
    val counters = mutableMapOf<Int, Int>()
    return LABEL_REGEX.findAll(this).mapNotNull { match ->
        val rawId = match.groupValues[1].parseDockerHtmlAttributes()[""] ?: return@mapNotNull null
        // Only ids starting with "cpu" count, and the prefix is removed from the stored id: "cpu7"
        // becomes "7", which is also the label fallback.
        if (!rawId.startsWith("cpu")) return@mapNotNull null
        // Labels before the first marker share key -1, get group 0 and get kind UNKNOWN.
        val marker = groupMarkers.lastOrNull { it.offset < match.range.first }
        val markerOffset = marker?.offset ?: -1
        // position is a zero-based count of labels under the same marker, so the third label after
        // a marker gets position 2.
        val lane = counters[markerOffset] ?: 0
        counters[markerOffset] = lane + 1
        val labelText = match.groupValues[2].substringBefore("<input").dockerHtmlText()
        DockerCpuThread(
            id = rawId.removePrefix("cpu"),
            label = labelText.ifEmpty { rawId.removePrefix("cpu") },
            groupIndex = marker?.groupIndex ?: 0,
            position = lane,
            kind = marker?.kind ?: DockerCpuThreadKind.UNKNOWN,
        )
    }.distinctBy(DockerCreateWebGuiParserCpuThreadId).toList()
}

/**
 * Returns the raw inner HTML of the first select whose name matches exactly, with case kept. The
 * lazy match ends at the first closing </select>.
 */
private fun String.findDockerSelectBody(name: String): String? =
    SELECT_REGEX.findAll(this).firstNotNullOfOrNull { match ->
        val attributes = match.groupValues[1].parseDockerHtmlAttributes()
        if (attributes["name"] == name) match.groupValues[2] else null
    }

private fun String.parseDockerOptions(): List<Pair<String, String>> =
    OPTION_REGEX.findAll(this).mapNotNull { match ->
        val attributes = match.groupValues[1].parseDockerHtmlAttributes()
        // The check reads the raw attribute text, so an option is skipped whenever "disabled"
        // appears anywhere in its tag, even inside another attribute's value. Options with an
        // empty value are skipped, and empty text falls back to the value.
        if (match.groupValues[1].lowercase(Locale.ROOT).contains("disabled")) return@mapNotNull null
        val value = attributes["value"].orEmpty().trim()
        if (value.isEmpty()) return@mapNotNull null
        value to match.groupValues[2].dockerHtmlText().ifEmpty { value }
    }.toList()

/**
 * Finds "var <name>" and returns the raw text of the bracketed literal that follows, or null when
 * none is found.
 */
private fun String.extractJavaScriptJson(variableName: String): String? {
    var index = Regex("""\bvar\s+""" + Regex.escape(variableName) + "")
        .find(this)
        ?.range
        ?.last
        ?.plus(1)
        ?: return null
    while (index < length && this[index].isWhitespace()) index++
    if (index >= length || this[index] !in charArrayOf()) {
        return null
    }
    // Scan to the matching closing bracket, skipping brackets inside quoted strings
    val start = index
    var objectDepth = 0
    var arrayDepth = 0
    var quote: Char? = null
    var escaping = false
    while (index < length) {
        val character = this[index]
        if (quote != null) {
            // Inside a quoted string, a backslash escapes the next character, so \" does not close
            // the string and brackets inside strings are ignored.
            if (escaping) escaping = false
            else if (character == '\\') escaping = true
            else if (character == quote) quote = null
        } else {
            when (character) {
                '"', '\'' -> quote = character
                '[' -> arrayDepth++
                ']' -> arrayDepth--
                '{' -> objectDepth++
                '}' -> objectDepth--
            }
            if (objectDepth == 0 && arrayDepth == 0) return substring(start, index + 1)
        }
        index++
    }
    return null
}

private fun String.extractJavaScriptStringMap(variableName: String): Map<String, String> =
    Regex("" + Regex.escape(variableName) + "",
        RegexOption.DOT_MATCHES_ALL,
    ).findAll(this).associate { match ->
        decodeJavaScriptString(match.groupValues[2]) to decodeJavaScriptString(match.groupValues[4])
    }

/**
 * Decodes only the \\, \' and \" escapes, e.g. it\'s becomes it's. Other escapes stay as written.
 */
private fun decodeJavaScriptString(value: String): String =
    value.replace("""\\""", "\\").replace("\\'", "'").replace("\\\"", "\"")

/**
 * Attribute names are lowercased, and the value comes from group 2 or else group 3. associate
 * keeps the last value when a name repeats. Values are entity-decoded.
 */
private fun String.parseDockerHtmlAttributes(): Map<String, String> =
    ATTRIBUTE_REGEX.findAll(this).associate { match ->
        val value = match.groupValues[2].ifEmpty { match.groupValues[3] }
        match.groupValues[1].lowercase(Locale.ROOT) to value.decodeDockerHtmlEntities()
    }

/**
 * Line breaks become newlines before the tags are stripped, then entities are decoded and the
 * result is trimmed.
 */
private fun String.dockerHtmlText(): String =
    BREAK_REGEX.replace(this, "\n").replace(TAG_REGEX, "").decodeDockerHtmlEntities().trim()

/**
 * A '#' entity is read as a decimal code point, and the other numeric branch reads hexadecimal
 * after two characters. Unparsable numbers and unknown names leave the entity text unchanged.
 */
private fun String.decodeDockerHtmlEntities(): String = ENTITY_REGEX.replace(this) { match ->
    val value = match.groupValues[1]
    when {
        value.startsWith("", ignoreCase = true) ->
            value.substring(2).toIntOrNull(16)?.toChar()?.toString() ?: match.value
        value.startsWith('#') ->
            value.substring(1).toIntOrNull()?.toChar()?.toString() ?: match.value
        else -> DOCKER_NAMED_ENTITIES[value.lowercase(Locale.ROOT)] ?: match.value
    }
}

/**
 * Gives "" for a missing key, a JSON null, or an object or array value.
 */
private fun JsonObject.jsonString(name: String): String = this[name].asString()

private fun JsonObject.jsonBoolean(name: String): Boolean =
    jsonString(name).let { it.equals("true", ignoreCase = true) || it.equals("", ignoreCase = true) }

/**
 * contentOrNull gives null for a JSON null, which orEmpty turns into "".
 */
private fun JsonElement?.asString(): String =
    (this as? JsonPrimitive)?.contentOrNull.orEmpty()

/**
 * Maps standard network names to their default driver, e.g. "none" to "null". Any other name gives
 * "".
 */
private fun String.defaultDockerNetworkDriver(): String =
    when (lowercase(Locale.ROOT)) {
        "bridge" -> "bridge"
        "host" -> "host"
        "none" -> "null"
        "container" -> "container"
        else -> ""
    }

/**
 * ignoreUnknownKeys affects only typed decoding. parseToJsonElement, used here, keeps every key
 * anyway.
 */
private val DockerCreateParserJson = Json { ignoreUnknownKeys = true }
private val FORM_OPEN_TAG_REGEX = Regex("""<form\b([^>]*)>""", RegexOption.IGNORE_CASE)
private val INPUT_REGEX = Regex("""<input\b([^>]*)>""", RegexOption.IGNORE_CASE)
private val SELECT_REGEX = Regex(
    """<select\b([^>]*)>(.*?)</select>""",
    setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
)
private val OPTION_REGEX = Regex(
    """<option\b([^>]*)>(.*?)</option>""",
    setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
)
private val LABEL_REGEX = Regex(
    """<label\b([^>]*)>(.*?)</label>""",
    setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
)
/**
 * Captures only span content, for allocation cells. The variant below also captures attributes so
 * CPU markers can check their class.
 */
private val SPAN_REGEX = Regex(
    """<span\b[^>]*>(.*?)</span>""",
    setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
)
private val SPAN_WITH_ATTRIBUTES_REGEX = Regex(
    """<span\b([^>]*)>(.*?)</span>""",
    setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
)
private val ATTRIBUTE_REGEX = Regex(
    "",
    RegexOption.DOT_MATCHES_ALL,
)
private val BREAK_REGEX = Regex("", RegexOption.IGNORE_CASE)
private val TAG_REGEX = Regex("", RegexOption.DOT_MATCHES_ALL)
private val ENTITY_REGEX = Regex("")
/**
 * \b and the 1–5 digit limit only bound the token; values such as 99999 are rejected later by the
 * range check.
 */
private val PORT_BINDING_REGEX = Regex("""\b(\d{1,5})(?:/(tcp|udp))?\b""", RegexOption.IGNORE_CASE)
private val EXTRA_NETWORK_SEPARATOR_REGEX = Regex("")
/**
 * Each argument is single- or double-quoted and may contain backslash escapes. Groups 1 and 2 hold
 * the name, groups 3 and 4 the path.
 */
private val EDIT_CONTAINER_CALL_REGEX = Regex(
    """editContainer\(\s*(?:'((?:\\.|[^'])*)'|"((?:\\.|[^"])*)")\s*,\s*(?:'((?:\\.|[^'])*)'|"((?:\\.|[^"])*)")\s*\)""",
    setOf(RegexOption.DOT_MATCHES_ALL),
)
/**
 * Lowercase names used both for the isCustom test and for the fallback option list.
 */
private val STANDARD_DOCKER_NETWORKS = listOf("bridge", "host", "container", "none")
private val DOCKER_NAMED_ENTITIES = mapOf(
    "" to "&",
    "" to "<",
    "" to ">",
    "quot" to "\"",
    "apos" to "'",
    "" to " ",
)
