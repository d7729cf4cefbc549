/*
 * Turns the text of Docker GraphQL responses into DTO payloads. Each public entry parses the
 * string, walks data.docker down to its own field and maps what it finds. It also collects the
 * top-level errors array on its own, so a response whose data is null still reports its errors.
 * Nodes of the wrong shape are dropped or become null rather than thrown, but the response itself
 * must be valid JSON with an object at the root. Container fields that arrive as arrays, as
 * JSON-encoded strings or as single values go through the flex helpers, which all rely on
 * parseEmbeddedJson.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.data.dto.docker.DockerContainerDto
import com.talmeza.shared.data.dto.docker.DockerHostConfigDto
import com.talmeza.shared.data.dto.docker.DockerLogLineDto
import com.talmeza.shared.data.dto.docker.DockerLogsDto
import com.talmeza.shared.data.dto.docker.DockerPortDto

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull

/**
 * Parses raw Docker GraphQL JSON payloads into DTOs.
 * Isolates JsonObject/JsonArray traversal and field-mapping logic.
 */
public object DockerPayloadParser {
  /**
   * A missing data, docker or containers node gives an empty list, and any element without a
   * string id is skipped.
   */
  public fun parseQueryResponse(json: Json, response: String): DockerQueryPayload {
    val root = json.parseToJsonElement(response).jsonObject
    val dataObject = root.objectAt("data")
    val dockerObject = dataObject?.objectAt("docker")
    val containersArray = dockerObject?.arrayAt("containers")
    val containers =
      containersArray?.mapNotNull { element ->
        parseContainer(json, element)
      }
        ?: emptyList()
    val errors = parseErrors(root)
    return DockerQueryPayload(containers = containers, errors = errors)
  }

  public fun parseMutationResponse(
    json: Json,
    response: String,
    mutationName: String,
  ): DockerMutationPayload {
    val root = json.parseToJsonElement(response).jsonObject
    val dataObject = root.objectAt("data")
    val dockerObject = dataObject?.objectAt("docker")
    // mutationName picks the field under docker, so the container is null when that field is
    // absent or is not an object.
    val containerElement = dockerObject?.get(mutationName)
    val container = parseContainer(json, containerElement)
    val errors = parseErrors(root)
    return DockerMutationPayload(container = container, errors = errors)
  }

  public fun parseBooleanMutationResponse(
    json: Json,
    response: String,
    mutationName: String,
  ): DockerBooleanMutationPayload {
    val root = json.parseToJsonElement(response).jsonObject
    val dataObject = root.objectAt("data")
    val dockerObject = dataObject?.objectAt("docker")
    // Null when the field is missing or is not a boolean primitive; errors are still returned
    // alongside it.
    val value = dockerObject?.booleanAt(mutationName)
    val errors = parseErrors(root)
    return DockerBooleanMutationPayload(value = value, errors = errors)
  }

  public fun parseLogsResponse(
    json: Json,
    response: String,
  ): DockerLogsPayload {
    val root = json.parseToJsonElement(response).jsonObject
    val dataObject = root.objectAt("data")
    val dockerObject = dataObject?.objectAt("docker")
    val logsObject = dockerObject?.objectAt("logs")
    val logs =
      logsObject?.let { logsNode ->
        val containerId = logsNode.stringAt("containerId") ?: return@let null
        val linesArray = logsNode.arrayAt("lines") ?: JsonArray(emptyList())
        val lines =
          linesArray.mapNotNull { element ->
            parseLogLine(element)
          }
        DockerLogsDto(
          containerId = containerId,
          lines = lines,
          cursor = logsNode.stringAt("cursor"),
        )
      }
    val errors = parseErrors(root)
    return DockerLogsPayload(logs = logs, errors = errors)
  }

  /** Parses a `query { docker { containerUpdateStatuses { ... } } }` response. */
  public fun parseUpdateStatusesResponse(
    json: Json,
    response: String,
  ): DockerUpdateStatusesPayload {
    val root = json.parseToJsonElement(response).jsonObject
    val dataObject = root.objectAt("data")
    val dockerObject = dataObject?.objectAt("docker")
    // A missing or non-array node counts as no statuses rather than as a failure.
    val arr =
      dockerObject?.arrayAt("containerUpdateStatuses")
        ?: JsonArray(emptyList())
    val statuses =
      arr.mapNotNull { element ->
        parseUpdateStatus(element)
      }
    val errors = parseErrors(root)
    return DockerUpdateStatusesPayload(statuses = statuses, errors = errors)
  }

  private fun parseContainer(
    json: Json,
    element: JsonElement?,
  ): DockerContainerDto? {
    val container = element as? JsonObject ?: return null
    // A container is kept only when it has an id; a numeric id is accepted because stringAt
    // returns the primitive's text.
    val id = container.stringAt("id") ?: return null
    // Labels may arrive as an object or as a JSON string; here they serve only as the fallback
    // source for iconUrl when the container has none.
    val labels = container.flexObjectAt(json, "labels")
    // `names`, `ports`, `mounts`, `lanIpPorts` can be a real array, an embedded
    // JSON string, or a single scalar/object — the `flex*` helpers normalize
    // all three shapes.
    return DockerContainerDto(
      id = id,
      names = container.flexStringListAt(json, "names"),
      image = container.stringAt("image"),
      imageId = container.stringAt("imageId"),
      command = container.stringAt("command"),
      created = container.longAt("created"),
      state = container.stringAt("state"),
      status = container.stringAt("status"),
      hostConfig =
        container
          .objectAt("hostConfig")
          ?.let { DockerHostConfigDto(networkMode = it.stringAt("networkMode")) },
      webUiUrl = container.stringAt("webUiUrl"),
      iconUrl =
        container.stringAt("iconUrl")
          ?: labels?.stringAt(UNRAID_DOCKER_ICON_LABEL),
      networkSettings = container.flexObjectAt(json, "networkSettings"),
      ports = container.flexArrayAt(json, "ports").mapNotNull(::parsePort),
      lanIpPorts = container.flexStringListAt(json, "lanIpPorts"),
      mounts = container.flexArrayAt(json, "mounts").flatMap { parseMounts(json, it) },
      autoStart =
        container.booleanAt("autoStart")
          ?: false,
      autoStartOrder = container.intAt("autoStartOrder"),
      autoStartWait = container.intAt("autoStartWait"),
      sizeRootFs = container.longAt("sizeRootFs"),
      sizeRw = container.longAt("sizeRw"),
      sizeLog = container.longAt("sizeLog"),
      shell = container.stringAt("shell"),
      projectUrl = container.stringAt("projectUrl"),
      registryUrl = container.stringAt("registryUrl"),
      supportUrl = container.stringAt("supportUrl"),
      isUpdateAvailable = container.booleanAt("isUpdateAvailable"),
      isRebuildReady = container.booleanAt("isRebuildReady"),
    )
  }

  private fun parsePort(element: JsonElement): DockerPortDto? {
    val obj = element as? JsonObject
    if (obj != null) {
      return DockerPortDto(
        ip = obj.stringAt("ip"),
        privatePort = obj.intAt("privatePort"),
        publicPort = obj.intAt("publicPort"),
        type = obj.stringAt("type"),
      )
    }
    // Blank text, JsonNull and non-primitive elements yield null, which drops the port in
    // parseContainer.
    val raw = (element as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotBlank() } ?: return null
    val suffixType = raw.substringAfterLast('/', "").takeIf { it.isNotBlank() }
    val portMapping = raw.substringBeforeLast('/', raw)
    val publicMapping = portMapping.substringBefore("->", "")
    val privateMapping = portMapping.substringAfter("->", portMapping)

    return DockerPortDto(
      ip = publicMapping.substringBeforeLast(':', "").takeIf { it.isNotBlank() },
      privatePort = privateMapping.substringAfterLast(':').toIntOrNull(),
      publicPort = publicMapping.substringAfterLast(':').toIntOrNull(),
      type = suffixType,
    )
  }

  private fun parseUpdateStatus(element: JsonElement): DockerContainerUpdateStatus? {
    val obj = element as? JsonObject ?: return null
    // Entries with a blank or missing name, or without an updateStatus string, are dropped.
    val name = obj.stringAt("name")?.takeIf { it.isNotBlank() } ?: return null
    val rawStatus = obj.stringAt("updateStatus") ?: return null
    val status =
      DockerUpdateStatus.entries.firstOrNull {
        it.name.equals(rawStatus, ignoreCase = true)
      } ?: DockerUpdateStatus.UNKNOWN
    return DockerContainerUpdateStatus(
      name = name,
      status = status,
    )
  }

  private fun parseLogLine(element: JsonElement): DockerLogLineDto? {
    // A log line is kept only when both timestamp and message are present.
    val obj = element as? JsonObject ?: return null
    val timestamp = obj.stringAt("timestamp") ?: return null
    val message = obj.stringAt("message") ?: return null
    return DockerLogLineDto(timestamp = timestamp, message = message)
  }

  private fun parseMounts(
    json: Json,
    element: JsonElement,
  ): List<JsonObject> =
    when (element) {
      is JsonObject -> listOf(element)
      is JsonArray -> element.mapNotNull { it as? JsonObject }
      is JsonPrimitive -> {
        // JsonNull and strings that are not embedded JSON give no mounts; an embedded object or
        // array is flattened like the direct cases.
        val parsed = parseEmbeddedJson(element, json) ?: return emptyList()
        when (parsed) {
          is JsonObject -> listOf(parsed)
          is JsonArray -> parsed.mapNotNull { it as? JsonObject }
          else -> emptyList()
        }
      }
    }

  /**
   * Object errors contribute their message, bare primitives their text; objects without a message
   * and JsonNull entries are dropped.
   */
  private fun parseErrors(root: JsonObject): List<String> =
    root
      .arrayAt("errors")
      ?.mapNotNull { error ->
        (error as? JsonObject)?.stringAt("message")
          ?: (error as? JsonPrimitive)?.contentOrNull
      }
      .orEmpty()

  private fun JsonObject.objectAt(key: String): JsonObject? = this[key] as? JsonObject

  private fun JsonObject.arrayAt(key: String): JsonArray? = this[key] as? JsonArray

  /**
   * Numbers and booleans come back as their text; JsonNull and non-primitives give null.
   */
  private fun JsonObject.stringAt(key: String): String? =
    (this[key] as? JsonPrimitive)?.contentOrNull

  private fun JsonObject.intAt(key: String): Int? = (this[key] as? JsonPrimitive)?.intOrNull

  private fun JsonObject.longAt(key: String): Long? = (this[key] as? JsonPrimitive)?.longOrNull

  private fun JsonObject.booleanAt(key: String): Boolean? =
    (this[key] as? JsonPrimitive)?.booleanOrNull

  /**
   * Always returns a list. A real array is used as is, "[\"a\",\"b\"]" expands to two elements,
   * and "web" or an object becomes a single element.
   */
  private fun JsonObject.flexArrayAt(
    json: Json,
    key: String,
  ): List<JsonElement> {
    val element = this[key] ?: return emptyList()
    return when (element) {
      is JsonArray -> element.toList()
      is JsonPrimitive -> {
        val parsed = parseEmbeddedJson(element, json)
        when (parsed) {
          is JsonArray -> parsed.toList()
          // The text was not embedded JSON, so the original primitive is kept as one item.
          // JsonNull also lands here, and callers later drop it.
          null -> listOf(element)
          else -> listOf(parsed)
        }
      }
      else -> listOf(element)
    }
  }

  /**
   * Accepts a real object or a string that parses to one. Arrays, plain text and malformed JSON
   * give null.
   */
  private fun JsonObject.flexObjectAt(
    json: Json,
    key: String,
  ): JsonObject? {
    val element = this[key] ?: return null
    return when (element) {
      is JsonObject -> element
      is JsonPrimitive -> parseEmbeddedJson(element, json) as? JsonObject
      else -> null
    }
  }

  private fun JsonObject.flexStringListAt(
    json: Json,
    key: String,
  ): List<String> =
    flexArrayAt(json, key).mapNotNull { element ->
      (element as? JsonPrimitive)?.contentOrNull?.takeIf { value -> value.isNotBlank() }
    }

  private fun parseEmbeddedJson(
    primitive: JsonPrimitive,
    json: Json,
  ): JsonElement? {
    // Text is trimmed before the checks, so "  {}" still parses while JsonNull becomes empty and
    // returns null.
    val content = primitive.contentOrNull?.trim().orEmpty()
    if (content.isEmpty()) return null
    // Only text starting with { or [ is tried, and any parse failure is caught. Malformed embedded
    // JSON is therefore treated like plain text by the callers.
    if (!content.startsWith("{") && !content.startsWith("[")) return null
    return runCatching { json.parseToJsonElement(content) }.getOrNull()
  }

  /**
   * Label key whose value supplies iconUrl when the container gives none directly.
   */
  private const val UNRAID_DOCKER_ICON_LABEL = "net.unraid.docker.icon"
}
