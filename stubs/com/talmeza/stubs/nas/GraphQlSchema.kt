// Stand-in NAS server for local runs and tests: the GraphQL query, mutation and subscription
// roots, built from NasState on each request; mutations change the state.
package com.talmeza.stubs.nas

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.random.Random

private fun Map<String, JsonElement>.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
private fun Map<String, JsonElement>.int(key: String): Int? = (this[key] as? JsonPrimitive)?.intOrNull
private fun Map<String, JsonElement>.bool(key: String): Boolean? = (this[key] as? JsonPrimitive)?.booleanOrNull
private fun Map<String, JsonElement>.strings(key: String): List<String> =
    (this[key] as? kotlinx.serialization.json.JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }.orEmpty()

private val DISPLAY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneOffset.UTC)

class GraphQlSchema(private val state: NasState, private val baseUrl: () -> String) {

    fun root(operationType: String): Map<String, Any?> = when (operationType) {
        "mutation" -> mutation()
        "subscription" -> subscription()
        else -> query()
    }

    // ---------- values ----------

    private fun disk(d: Disk): Map<String, Any?> = mapOf(
        "id" to d.id, "idx" to d.idx, "name" to d.name, "device" to d.device, "type" to d.type,
        "status" to if (state.arrayState == "STARTED" || d.type == "FLASH") "DISK_OK" else "DISK_NP",
        "temp" to if (d.spinning) d.temp else null, "size" to d.sizeKb, "fsSize" to d.sizeKb,
        "fsUsed" to d.usedKb, "fsFree" to d.sizeKb - d.usedKb, "fsType" to d.fsType,
        "numReads" to 120_345L + d.idx * 1000, "numWrites" to 98_765L + d.idx * 700, "numErrors" to 0L,
        "isSpinning" to d.spinning, "vendor" to d.vendor, "serialNum" to d.serial, "firmwareRevision" to "FW1.0",
        "interfaceType" to if (d.device.startsWith("nvme")) "PCIE" else "SATA", "smartStatus" to "OK", "temperature" to d.temp,
    )

    private fun arrayValue(): Map<String, Any?> {
        val data = state.disks.filter { it.type == "DATA" }
        val total = data.sumOf { it.sizeKb }
        val used = data.sumOf { it.usedKb }
        return mapOf(
            "id" to "array", "state" to state.arrayState,
            "capacity" to mapOf("kilobytes" to mapOf("free" to "${total - used}", "used" to "$used", "total" to "$total"),
                "disks" to mapOf("free" to "1", "used" to "2", "total" to "${data.size}")),
            "parityCheckStatus" to state.parity.toMap(),
            "parities" to state.disks.filter { it.type == "PARITY" }.map(::disk),
            "disks" to data.map(::disk),
            "caches" to state.disks.filter { it.type == "CACHE" }.map(::disk),
            "boot" to state.disks.firstOrNull { it.type == "FLASH" }?.let(::disk),
            "setState" to Resolver { args ->
                val desired = (args["input"] as? JsonObject)?.get("desiredState")?.let { (it as? JsonPrimitive)?.contentOrNull }
                when (desired) {
                    "START" -> state.arrayState = "STARTED"
                    "STOP" -> state.arrayState = "STOPPED"
                    else -> throw GqlError("Variable \"\$desiredState\" got invalid value \"$desired\"; Value should be one of: \"START\", \"STOP\".")
                }
                arrayValue()
            },
        )
    }

    fun container(c: Container): Map<String, Any?> = mapOf(
        "id" to c.id, "names" to listOf("/${c.name}"), "image" to c.image, "imageId" to "sha256:${c.id.repeat(10).take(64)}",
        "command" to "/init", "created" to state.started.epochSecond - 86_400, "state" to c.state,
        "status" to when (c.state) { "RUNNING" -> "Up 3 hours"; "PAUSED" -> "Up 3 hours (Paused)"; else -> "Exited (0) 2 hours ago" },
        "hostConfig" to mapOf("networkMode" to "bridge"),
        "webUiUrl" to c.ports.firstOrNull()?.let { "http://127.0.0.1:$it/" },
        "labels" to mapOf("net.unraid.docker.managed" to "dockerman", "com.docker.compose.project" to c.stack),
        "iconUrl" to "${baseUrl()}/state/plugins/dynamix.docker.manager/images/${c.name}-icon.png",
        "networkSettings" to mapOf("Networks" to mapOf("bridge" to mapOf("IPAddress" to "172.17.0.${2 + state.containers.indexOf(c)}"))),
        "ports" to c.ports.map { mapOf("ip" to "0.0.0.0", "privatePort" to it, "publicPort" to it, "type" to "TCP") },
        "lanIpPorts" to c.ports.map { "192.168.1.10:$it" },
        "mounts" to listOf(mapOf("Type" to "bind", "Source" to "/mnt/user/appdata/${c.name}", "Destination" to "/config", "RW" to true)),
        "autoStart" to c.autoStart, "autoStartOrder" to state.containers.indexOf(c), "autoStartWait" to 0,
        "sizeRootFs" to 512_000_000L, "sizeRw" to 12_000_000L, "sizeLog" to 40_000L, "shell" to "bash",
        "projectUrl" to "https://example.invalid/${c.name}", "registryUrl" to "https://registry.example.invalid/${c.image}",
        "supportUrl" to "https://forum.example.invalid/${c.name}", "isUpdateAvailable" to c.updateAvailable, "isRebuildReady" to false,
    )

    private fun notification(n: Notification): Map<String, Any?> = mapOf(
        "id" to n.id, "title" to n.title, "subject" to n.subject, "description" to n.description,
        "importance" to n.importance, "link" to "/Main", "type" to n.type,
        "timestamp" to n.timestamp.toString(), "formattedTimestamp" to DISPLAY_TIME.format(n.timestamp),
    )

    private fun overview() = mapOf("unread" to state.counts("UNREAD"), "archive" to state.counts("ARCHIVE"))

    private fun installOp(op: InstallOp): Map<String, Any?> = mapOf(
        "id" to op.id, "url" to op.url, "name" to op.name, "status" to op.status, "createdAt" to op.createdAt.toString(),
        "updatedAt" to Instant.now().toString(), "finishedAt" to if (op.status == "SUCCEEDED") Instant.now().toString() else null,
        "output" to op.output.joinToString("\n"),
    )

    private fun settingsValues(): Map<String, Any?> = state.pluginSettings.toMap()

    private fun pluginsList() = state.plugins.map { mapOf("name" to it.file.removeSuffix(".plg"), "version" to it.version, "hasApiModule" to (it.file == "compose.manager.plg"), "hasCliModule" to false) }

    private fun logFiles() = state.logFiles().map {
        mapOf("name" to it.name, "path" to "/var/log/${it.name}", "size" to it.length(), "modifiedAt" to Instant.ofEpochMilli(it.lastModified()).toString())
    }

    // ---------- roots ----------

    private fun query(): Map<String, Any?> {
        val uptime = state.started.minusSeconds(3 * 3600).toString()
        return mapOf(
            "info" to mapOf(
                "machineId" to state.machineId,
                "os" to mapOf("platform" to "linux", "distro" to "StandIn OS", "release" to "6.12.0", "hostname" to state.hostname,
                    "uptime" to uptime, "logofile" to "standin", "model" to "Custom"),
                "display" to mapOf("case" to mapOf("icon" to state.caseModel, "error" to null)),
                "versions" to mapOf("core" to mapOf("unraid" to "7.1.0", "api" to "4.8.0")),
                "cpu" to mapOf("brand" to "Stand-in CPU 8-Core", "cores" to 8, "threads" to 16,
                    "packages" to mapOf("totalPower" to 42.5, "temp" to listOf(48.0))),
                "baseboard" to mapOf("manufacturer" to "StandIn Boards", "model" to "SB-1", "version" to "1.0", "memMax" to 68_719_476_736L, "memSlots" to 4),
                "system" to mapOf("manufacturer" to "StandIn", "model" to "NAS-1", "version" to "1.0"),
                "memory" to mapOf("layout" to listOf(mapOf("size" to 17_179_869_184L), mapOf("size" to 17_179_869_184L))),
                "primaryNetwork" to mapOf("name" to "eth0", "ipAddress" to "192.168.1.10"),
                "devices" to mapOf("gpu" to listOf(mapOf("id" to "gpu-0", "type" to "nvidia", "typeid" to "0300", "blacklisted" to false,
                    "class" to "VGA compatible controller", "productid" to "2204", "vendorname" to "NVIDIA Corporation"))),
            ),
            "me" to mapOf("name" to state.caller, "id" to "user-${state.caller}"),
            "customization" to mapOf("activationCode" to mapOf("branding" to mapOf("caseModel" to state.caseModel, "caseModelImage" to null), "system" to mapOf("model" to "NAS-1"))),
            "registration" to mapOf("type" to "PRO", "state" to "PRO"),
            "metrics" to mapOf(
                "cpu" to mapOf("percentTotal" to Random.nextDouble(5.0, 35.0), "cpus" to List(16) { mapOf("percentTotal" to Random.nextDouble(0.0, 60.0)) }),
                "memory" to mapOf("total" to 34_359_738_368L, "used" to 12_884_901_888L, "free" to 8_589_934_592L, "available" to 21_474_836_480L, "buffcache" to 12_884_901_888L, "percentTotal" to 37.5),
                "network" to listOf(mapOf("name" to "eth0", "operstate" to "up", "bytesReceived" to 9_876_543_210L, "bytesSent" to 1_234_567_890L,
                    "receiveErrors" to 0, "transmitErrors" to 0, "receiveDropped" to 2, "transmitDropped" to 0,
                    "rxSec" to Random.nextDouble(1e5, 5e6), "txSec" to Random.nextDouble(1e4, 1e6), "utilizationPercent" to 3.2)),
                "temperature" to mapOf("sensors" to listOf(
                    mapOf("id" to "cpu", "name" to "CPU", "type" to "CPU", "location" to "Package", "current" to mapOf("value" to 48.0, "unit" to "CELSIUS", "status" to "NORMAL")),
                    mapOf("id" to "mb", "name" to "Motherboard", "type" to "MOTHERBOARD", "location" to null, "current" to mapOf("value" to 36.0, "unit" to "CELSIUS", "status" to "NORMAL")))),
            ),
            "array" to arrayValue(),
            "disk" to Resolver { args ->
                state.disks.firstOrNull { it.id == args.str("id") }?.let(::disk) ?: throw GqlError("Disk not found: ${args.str("id")}")
            },
            "disks" to state.disks.map(::disk),
            "parityHistory" to listOf(
                mapOf("date" to "2024-06-01T02:00:00Z", "duration" to 31_200, "speed" to "142.3 MB/s", "status" to "OK", "errors" to 0, "progress" to 100, "correcting" to true, "paused" to false, "running" to false),
                mapOf("date" to "2024-05-01T02:00:00Z", "duration" to 30_950, "speed" to "143.1 MB/s", "status" to "OK", "errors" to 0, "progress" to 100, "correcting" to false, "paused" to false, "running" to false),
            ),
            "docker" to dockerQuery(),
            "notifications" to mapOf(
                "overview" to overview(),
                "list" to Resolver { args ->
                    val filter = args["filter"] as? JsonObject ?: JsonObject(emptyMap())
                    val type = filter.str("type") ?: "UNREAD"
                    val importance = filter.str("importance")
                    state.notifications.filter { it.type == type && (importance == null || it.importance == importance) }
                        .sortedByDescending { it.timestamp }.drop(filter.int("offset") ?: 0).take(filter.int("limit") ?: 50).map(::notification)
                },
            ),
            "vms" to mapOf("id" to "vms", "domains" to state.vms.map { mapOf("id" to it.uuid, "name" to it.name, "state" to it.state, "uuid" to it.uuid) },
                "domain" to state.vms.map { mapOf("id" to it.uuid, "name" to it.name, "state" to it.state, "uuid" to it.uuid) }),
            "shares" to state.shares.map { s ->
                mapOf("id" to "share-${s.name}", "name" to s.name, "free" to s.sizeKb - s.usedKb, "used" to s.usedKb, "size" to s.sizeKb,
                    "include" to emptyList<String>(), "exclude" to emptyList<String>(), "cache" to (s.name == "appdata"), "nameOrig" to s.name,
                    "comment" to s.comment, "allocator" to "highwater", "splitLevel" to "", "floor" to "0", "cow" to "auto", "color" to "green-on", "luksStatus" to "0")
            },
            "vars" to mapOf("shareSmbCount" to state.shares.size, "shareNfsCount" to 0, "shareAfpCount" to 0, "shareSmbEnabled" to true,
                "shareNfsEnabled" to false, "shareAfpEnabled" to false, "shareCacheEnabled" to true, "shareCacheFloor" to "2000000",
                "shareMoverSchedule" to "40 3 * * *", "shareMoverLogging" to false, "shareMoverActive" to false),
            "upsDevices" to listOf(mapOf("id" to "ups-1", "name" to "ups", "model" to "StandIn UPS 1500", "status" to "ONLINE",
                "battery" to mapOf("chargeLevel" to 100, "estimatedRuntime" to 2400, "health" to "GOOD"),
                "power" to mapOf("loadPercentage" to 18, "currentPower" to 162.0, "nominalPower" to 900.0, "inputVoltage" to 230.0, "outputVoltage" to 230.0))),
            "assignableDisks" to listOf(mapOf("id" to "disk-unassigned", "device" to "sde", "type" to "HD", "name" to "ST2000DM008", "vendor" to "Seagate",
                "size" to 2.0e12, "serialNum" to "ST-UNAS01", "interfaceType" to "SATA", "smartStatus" to "OK", "temperature" to 31.0, "isSpinning" to false)),
            "services" to listOf(
                mapOf("id" to "svc-api", "name" to "unraid-api", "online" to true, "version" to "4.8.0"),
                mapOf("id" to "svc-docker", "name" to "docker", "online" to true, "version" to "27.0.3")),
            "plugins" to pluginsList(),
            "installedUnraidPlugins" to state.plugins.map { it.file },
            "logFiles" to logFiles(),
            "logFile" to Resolver { args ->
                val path = args.str("path") ?: throw GqlError("path is required")
                val file = state.file(path)
                if (!file.isFile || !path.startsWith("/var/log/")) throw GqlError("Log file not found: $path")
                val lines = file.readLines()
                val wanted = (args.int("lines") ?: 100).coerceAtLeast(1)
                val start = (lines.size - wanted).coerceAtLeast(0)
                mapOf("path" to path, "content" to lines.drop(start).joinToString("\n"), "totalLines" to lines.size, "startLine" to start + 1)
            },
            "settings" to mapOf("unified" to mapOf(
                "dataSchema" to mapOf("type" to "object", "properties" to mapOf("api" to mapOf("type" to "object", "title" to "API", "properties" to mapOf(
                    "sandbox" to mapOf("type" to "boolean", "title" to "Enable developer sandbox", "default" to false),
                    "extraOrigins" to mapOf("type" to "string", "title" to "Extra origins", "description" to "Comma separated origins"),
                    "ssoSubIds" to mapOf("type" to "string", "title" to "SSO user ids"))))),
                "uiSchema" to mapOf("type" to "VerticalLayout", "elements" to listOf(
                    mapOf("type" to "Control", "scope" to "#/properties/api/properties/sandbox", "label" to "Developer sandbox"),
                    mapOf("type" to "Control", "scope" to "#/properties/api/properties/extraOrigins", "label" to "Extra origins"),
                    mapOf("type" to "Control", "scope" to "#/properties/api/properties/ssoSubIds", "label" to "SSO user ids"))),
                "values" to settingsValues(),
            )),
            "pluginInstallOperation" to Resolver { args -> state.installOps.firstOrNull { it.id == args.str("operationId") }?.let(::installOp) },
            "pluginInstallOperations" to state.installOps.map(::installOp),
        )
    }

    private fun dockerQuery(): Map<String, Any?> = mapOf(
        "id" to "docker",
        "containers" to Resolver { state.containers.map(::container) },
        "containerUpdateStatuses" to state.containers.map { mapOf("name" to it.name, "updateStatus" to if (it.updateAvailable) "UPDATE_AVAILABLE" else "UP_TO_DATE") },
        "logs" to Resolver { args ->
            val c = state.container(args.str("id").orEmpty()) ?: throw GqlError("Container not found")
            val tail = args.int("tail") ?: 50
            val lines = (1..tail.coerceAtMost(200)).map { i ->
                mapOf("timestamp" to Instant.now().minusSeconds((tail - i) * 10L).toString(), "message" to "[${c.name}] stand-in log line $i (${c.state.lowercase()})")
            }
            mapOf("containerId" to c.id, "lines" to lines, "cursor" to Instant.now().toString())
        },
    )

    private fun dockerAction(name: String, change: (Container) -> Unit) = name to Resolver { args ->
        val c = state.container(args.str("id").orEmpty()) ?: throw GqlError("Container ${args.str("id")} not found")
        change(c)
        container(c)
    }

    private fun notificationsMatching(args: Map<String, JsonElement>, type: String) =
        state.notifications.filter { it.type == type && (args.str("importance") == null || it.importance == args.str("importance")) }

    private fun mutation(): Map<String, Any?> = mapOf(
        "array" to arrayValue(),
        "parityCheck" to mapOf(
            "start" to Resolver { args -> state.parity = mutableMapOf("status" to "RUNNING", "progress" to 3, "speed" to "150 MB/s", "errors" to 0, "running" to true, "correcting" to (args.bool("correct") ?: false)); true },
            "pause" to Resolver { state.parity["status"] = "PAUSED"; true },
            "resume" to Resolver { state.parity["status"] = "RUNNING"; state.parity["running"] = true; true },
            "cancel" to Resolver { state.parity = mutableMapOf("status" to "CANCELLED", "progress" to 0, "speed" to "0", "errors" to 0, "running" to false); true },
        ),
        "docker" to mapOf(
            dockerAction("start") { it.state = "RUNNING" },
            dockerAction("stop") { it.state = "EXITED" },
            dockerAction("restart") { it.state = "RUNNING" },
            dockerAction("pause") { if (it.state == "RUNNING") it.state = "PAUSED" },
            dockerAction("unpause") { if (it.state == "PAUSED") it.state = "RUNNING" },
            dockerAction("updateContainer") { it.updateAvailable = false },
            "updateContainers" to Resolver { args ->
                args.strings("ids").mapNotNull { state.container(it) }.onEach { it.updateAvailable = false }.map(::container)
            },
            "updateAllContainers" to Resolver { state.containers.filter { it.updateAvailable }.onEach { it.updateAvailable = false }.map(::container) },
            "removeContainer" to Resolver { args -> state.containers.removeIf { it.id == args.str("id") || it.name == args.str("id") } },
        ),
        "vm" to listOf("start" to "RUNNING", "stop" to "SHUTOFF", "pause" to "PAUSED", "resume" to "RUNNING", "reboot" to "RUNNING", "forceStop" to "SHUTOFF", "reset" to "RUNNING")
            .associate { (action, next) ->
                action to Resolver { args ->
                    val vm = state.vms.firstOrNull { it.uuid == args.str("id") } ?: throw GqlError("VM ${args.str("id")} not found")
                    vm.state = next
                    true
                }
            },
        "archiveNotification" to Resolver { args ->
            val n = state.notifications.firstOrNull { it.id == args.str("id") } ?: throw GqlError("Notification not found")
            n.type = "ARCHIVE"; notification(n)
        },
        "archiveNotifications" to Resolver { args -> state.notifications.filter { it.id in args.strings("ids") }.forEach { it.type = "ARCHIVE" }; overview() },
        "archiveAll" to Resolver { args -> notificationsMatching(args, "UNREAD").forEach { it.type = "ARCHIVE" }; overview() },
        "unreadNotification" to Resolver { args ->
            val n = state.notifications.firstOrNull { it.id == args.str("id") } ?: throw GqlError("Notification not found")
            n.type = "UNREAD"; notification(n)
        },
        "unarchiveNotifications" to Resolver { args -> state.notifications.filter { it.id in args.strings("ids") }.forEach { it.type = "UNREAD" }; overview() },
        "unarchiveAll" to Resolver { args -> notificationsMatching(args, "ARCHIVE").forEach { it.type = "UNREAD" }; overview() },
        "deleteNotification" to Resolver { args -> state.notifications.removeIf { it.id == args.str("id") && it.type == (args.str("type") ?: it.type) }; overview() },
        "deleteArchivedNotifications" to Resolver { state.notifications.removeIf { it.type == "ARCHIVE" }; overview() },
        "updateSettings" to Resolver { args ->
            val input = args["input"] as? JsonObject ?: throw GqlError("input is required")
            input.forEach { (namespace, values) ->
                @Suppress("UNCHECKED_CAST")
                val target = state.pluginSettings.getOrPut(namespace) { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>
                (values as? JsonObject)?.forEach { (key, value) -> target[key] = GraphQl.fromJson(value) }
            }
            mapOf("restartRequired" to input.containsKey("api"), "values" to settingsValues(), "warnings" to emptyList<String>())
        },
        "unraidPlugins" to mapOf("installPlugin" to Resolver { args ->
            val input = args["input"] as? JsonObject ?: throw GqlError("input is required")
            val url = input.str("url") ?: throw GqlError("url is required")
            val op = InstallOp(state.nextId("op-"), url, input.str("name"), "RUNNING", Instant.now(), mutableListOf("plugin: installing $url"))
            state.installOps += op
            val file = url.substringAfterLast('/').ifBlank { "plugin.plg" }
            if (state.plugins.none { it.file == file }) state.plugins += Plugin(file, input.str("name") ?: file.removeSuffix(".plg"), "2024.06.01", "unknown", "2024.06.01")
            op.output += "plugin: $file installed"
            op.status = "SUCCEEDED"
            installOp(op)
        }),
    )

    private fun subscription(): Map<String, Any?> = mapOf(
        "dockerContainerStats" to Resolver {
            state.containers.filter { it.state == "RUNNING" }.map {
                mapOf("id" to it.id, "cpuPercent" to Random.nextDouble(0.1, 25.0), "memUsage" to "${Random.nextInt(80, 900)}MiB / 31.3GiB",
                    "memPercent" to Random.nextDouble(0.2, 3.0), "netIO" to "${Random.nextInt(1, 90)}MB / ${Random.nextInt(1, 20)}MB", "blockIO" to "12.3MB / 4.1MB")
            }
        },
        "pluginInstallUpdates" to Resolver { args ->
            val op = state.installOps.firstOrNull { it.id == args.str("operationId") } ?: throw GqlError("Unknown operation ${args.str("operationId")}")
            mapOf("operationId" to op.id, "status" to op.status, "output" to op.output.lastOrNull(), "timestamp" to Instant.now().toString())
        },
    )
}
