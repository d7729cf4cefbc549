// Stand-in NAS server for local runs and tests: the in-memory state (disks, shares, containers,
// compose stacks, VMs, notifications, plugins, users, log files) that every handler reads and changes.
package com.talmeza.stubs.nas

import org.snakeyaml.engine.v2.api.Load
import org.snakeyaml.engine.v2.api.LoadSettings
import java.io.File
import java.nio.file.Files
import java.time.Instant
import java.util.concurrent.atomic.AtomicLong

class Disk(
    val id: String, val idx: Int, val name: String, val device: String, val type: String,
    val sizeKb: Long, var usedKb: Long, var temp: Int, val vendor: String, val serial: String,
    var spinning: Boolean = true, val fsType: String = "xfs",
)

class Share(
    val name: String, var comment: String, var security: String, val sizeKb: Long, var usedKb: Long,
    val readers: MutableSet<String> = mutableSetOf(), val writers: MutableSet<String> = mutableSetOf(),
)

class Container(
    val id: String, val name: String, val image: String, var state: String, val ports: List<Int>,
    var autoStart: Boolean = true, var updateAvailable: Boolean = false, val stack: String? = null,
)

/** [services] are used while the stack has no compose file; [profiles] are those saveProfiles kept, [pulled] the images its pulls fetched. */
class Stack(val name: String, val services: List<String>, var description: String = "") {
    /** The name shown for the stack (changeName); [name] stays its folder. */
    var title = name
    /** The fields setStackSettings and setLabelsViewMode kept, by their form names. */
    val settings = mutableMapOf<String, String>()
    var profiles: List<String> = emptyList()
    val pulled = mutableListOf<String>()
    /** The last ComposeUtil action: its output lines and result (null before the first). */
    var lastLog = ""; var lastResult: Map<String, Any>? = null
}

class Service(val name: String, val image: String, val profiles: List<String>)

class Vm(val uuid: String, val name: String, var state: String)

class Notification(
    val id: String, val title: String, val subject: String, val description: String,
    val importance: String, var type: String, val timestamp: Instant,
)

class Plugin(val file: String, val name: String, var version: String, val author: String, var latest: String)

class User(val name: String, val description: String, var password: Boolean)

class InstallOp(val id: String, val url: String, val name: String?, var status: String, val createdAt: Instant, val output: MutableList<String>)

class FileTask(val action: Int, val lines: MutableList<String>, var done: Int, var error: String? = null)

/** Everything the stand-in knows; handlers lock on it while they read or change it. */
class NasState {
    val started: Instant = Instant.now()
    val machineId = "5f3a9c2e7b1d4e8fa06b3c9d2e1f4a7b"
    val hostname = "standin-nas"
    var arrayState = "STARTED"
    var parity: MutableMap<String, Any?> = mutableMapOf("status" to "COMPLETED", "progress" to 100, "speed" to "0", "errors" to 0, "running" to false)
    var caseModel = "tower"
    var powerState = "on"
    val tailscale = TailscaleState()
    val appRelease = AppRelease()
    private val counter = AtomicLong(100)
    fun nextId(prefix: String) = "$prefix${counter.incrementAndGet()}"

    val disks = mutableListOf(
        Disk("disk-parity", 0, "parity", "sdb", "PARITY", 4_000_000_000, 0, 34, "WDC", "WD-PAR001"),
        Disk("disk-1", 1, "disk1", "sdc", "DATA", 4_000_000_000, 1_800_000_000, 36, "WDC", "WD-DAT001"),
        Disk("disk-2", 2, "disk2", "sdd", "DATA", 4_000_000_000, 900_000_000, 35, "Seagate", "ST-DAT002"),
        Disk("disk-cache", 30, "cache", "nvme0n1", "CACHE", 1_000_000_000, 250_000_000, 41, "Samsung", "S4EV-CACHE", fsType = "btrfs"),
        Disk("disk-flash", 31, "flash", "sda", "FLASH", 32_000_000, 1_000_000, 0, "SanDisk", "SD-FLASH", spinning = false, fsType = "vfat"),
    )
    val shares = mutableListOf(
        Share("appdata", "Application data", "public", 1_000_000_000, 120_000_000),
        Share("media", "Movies and music", "secure", 8_000_000_000, 2_300_000_000, writers = mutableSetOf("alice")),
        Share("backups", "Machine backups", "private", 8_000_000_000, 400_000_000, readers = mutableSetOf("bob"), writers = mutableSetOf("alice")),
    )
    val users = mutableListOf(
        User("root", "Console and webGui login account", true),
        User("alice", "Family admin", true),
        User("bob", "Guest account", false),
    )
    val containers = mutableListOf(
        Container("c1a2b3", "plex", "plexinc/pms-docker:latest", "RUNNING", listOf(32400)),
        Container("d4e5f6", "nextcloud", "nextcloud:28", "EXITED", listOf(8080), updateAvailable = true),
        Container("a7b8c9", "homeassistant", "ghcr.io/home-assistant/home-assistant:stable", "PAUSED", listOf(8123)),
        Container("e0f1a2", "monitoring-grafana-1", "grafana/grafana:10", "RUNNING", listOf(3000), stack = "monitoring"),
        Container("b3c4d5", "monitoring-prometheus-1", "prom/prometheus:v2", "RUNNING", listOf(9090), stack = "monitoring"),
    )
    val stacks = mutableListOf(Stack("monitoring", listOf("grafana", "prometheus"), "Metrics stack"))
    val vms = mutableListOf(
        Vm("0f6b2f8e-1c1a-4a55-9a3e-7d2f1b9c0a11", "Windows 11", "SHUTOFF"),
        Vm("5a0c9e1d-2b3f-4c6d-8e7f-9a0b1c2d3e4f", "Ubuntu Server", "RUNNING"),
    )
    val notifications = mutableListOf(
        Notification("n1", "Array", "Parity check finished", "Parity check finished with 0 errors", "INFO", "UNREAD", Instant.now().minusSeconds(3600)),
        Notification("n2", "Disk", "disk2 is hot", "disk2 temperature reached 52 C", "WARNING", "UNREAD", Instant.now().minusSeconds(1800)),
        Notification("n3", "Docker", "Update available", "nextcloud has an update available", "INFO", "UNREAD", Instant.now().minusSeconds(600)),
        Notification("n4", "UPS", "Power restored", "UPS back on line power", "ALERT", "ARCHIVE", Instant.now().minusSeconds(86400)),
    )
    val plugins = mutableListOf(
        Plugin("dynamix.system.temp.plg", "Dynamix System Temperature", "2024.01.10", "Dynamix", "2024.06.01"),
        Plugin("compose.manager.plg", "Docker Compose Manager", "2024.05.12", "community", "2024.05.12"),
        Plugin("community.applications.plg", "Community Applications", "2024.06.02", "community", "2024.06.02"),
        Plugin("gpustat.plg", "GPU Statistics", "2024.03.01", "community", "2024.03.01"),
        Plugin("tailscale.plg", "Tailscale", "2024.11.20", "Derek Kaser", "2024.11.20"),
    )
    var pluginSettings: MutableMap<String, Any?> = mutableMapOf("api" to mutableMapOf("sandbox" to false, "extraOrigins" to "", "ssoSubIds" to ""))
    val installOps = mutableListOf<InstallOp>()
    val pluginLog = mutableListOf<String>()
    /** The API keys the stand-in accepts, each signing in as one user; [apiKeyCallers] lists the user of each API-key request, in order. */
    val apiKeys = mutableMapOf(NasStandInServer.API_KEY to "root", NasStandInServer.ALICE_API_KEY to "alice")
    val apiKeyCallers = mutableListOf<String>()
    /** The user the request being answered signs in as (a web GUI session is root). */
    var caller = "root"
    var pluginTaskPid = 0L
    /** Community Applications: pinned app paths, the favourite repository, the feed filter set per tab by get_content. */
    val caPinned = mutableSetOf<String>()
    var caFavourite: String? = null
    val caFilters = mutableMapOf<String, String>()
    var fileTask: FileTask? = null
    var fileSearchResults: List<Map<String, String>> = emptyList()

    /** The folder behind /mnt and /boot for the file endpoints; it lives under the temporary directory. */
    val root: File = Files.createTempDirectory("nas-stand-in").toFile().apply {
        deleteOnExit()
        listOf("mnt/user/media/Movies", "mnt/user/appdata/plex", "mnt/user/backups", "mnt/disk1", "boot/config/plugins/compose.manager/projects/monitoring", "var/log").forEach { File(this, it).mkdirs() }
        File(this, "mnt/user/media/readme.txt").writeText("Stand-in NAS media share.\n")
        File(this, "mnt/user/media/Movies/trailer.mp4").writeBytes(ByteArray(4096) { (it % 251).toByte() })
        File(this, "mnt/user/appdata/plex/Preferences.xml").writeText("<Preferences FriendlyName=\"standin\"/>\n")
        File(this, "boot/config/plugins/compose.manager/projects/monitoring/docker-compose.yml").writeText(
            "services:\n  grafana:\n    image: grafana/grafana:10\n  prometheus:\n    image: prom/prometheus:v2\n")
        File(this, "boot/config/plugins/compose.manager/projects/monitoring/name").writeText("monitoring")
        File(this, "var/log/syslog").writeText((1..60).joinToString("\n") { "Jan  1 00:%02d:00 standin-nas kernel: stand-in log line $it".format(it % 60) } + "\n")
        File(this, "var/log/docker.log").writeText("time=\"2024-01-01T00:00:00Z\" level=info msg=\"Docker daemon started\"\n")
        File(this, "var/log/nginx.log").writeText("127.0.0.1 - - [01/Jan/2024:00:00:00 +0000] \"GET / HTTP/1.1\" 200\n")
    }

    fun file(path: String): File = File(root, path.trimStart('/'))

    fun logFiles(): List<File> = file("/var/log").listFiles().orEmpty().filter { it.isFile }.sortedBy { it.name }

    fun counts(type: String): Map<String, Int> {
        val list = notifications.filter { it.type == type }
        return mapOf(
            "info" to list.count { it.importance == "INFO" }, "warning" to list.count { it.importance == "WARNING" },
            "alert" to list.count { it.importance == "ALERT" }, "total" to list.size,
        )
    }

    /** A stack's state, its running containers and its services (the total). */
    fun stackState(stack: Stack): Triple<String, Int, Int> {
        val running = containers.count { it.stack == stack.name && it.state == "RUNNING" }
        val total = services(stack).size
        val state = when (running) { 0 -> "stopped"; total -> "started"; else -> "partial" }
        return Triple(state, running, total)
    }

    /** A stack's services: each one's name, image and profiles from its compose file when it has one, else its fixed ones. */
    fun services(stack: Stack): List<Service> {
        val yml = file("/boot/config/plugins/compose.manager/projects/${stack.name}/docker-compose.yml")
        if (!yml.isFile) return stack.services.map { s -> Service(s, container("${stack.name}-$s-1")?.image.orEmpty(), emptyList()) }
        val root = runCatching { Load(LoadSettings.builder().build()).loadFromString(yml.readText()) }.getOrNull() as? Map<*, *>
        return (root?.get("services") as? Map<*, *>).orEmpty().map { (name, body) -> val s = body as? Map<*, *>
            Service("$name", s?.get("image")?.toString().orEmpty(), (s?.get("profiles") as? List<*>).orEmpty().map { "$it" }) }
    }

    /** The services a profile choice takes in (blank: the default, "*": all, else names split by commas): those with no profile and those of a chosen one. */
    fun profileServices(stack: Stack, profiles: String?): List<Service> {
        val chosen = profiles.orEmpty().split(',').map { it.trim() }
        return services(stack).filter { s -> s.profiles.isEmpty() || "*" in chosen || s.profiles.any { it in chosen } }
    }

    fun user(name: String) = users.firstOrNull { it.name.equals(name, ignoreCase = true) }
    fun container(idOrName: String) = containers.firstOrNull { it.id == idOrName || it.name == idOrName || it.name == idOrName.trimStart('/') }
}
