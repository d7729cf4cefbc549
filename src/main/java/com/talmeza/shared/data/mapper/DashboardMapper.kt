/*
 * Builds one DashboardSummary domain object for a server profile from a GraphQL dashboard response
 * and optional supplemental data. The extension function first derives a few aggregates (the
 * hottest CPU package temperature, installed memory, disk temperatures) and then fills each
 * summary field. Where several sources exist, it takes the primary response value first and falls
 * back to supplemental or derived values. Supplemental lists are mapped entry by entry, except
 * that GPUs with a blank id or type and non-Celsius sensors are dropped, and plugin entries are
 * merged by name. A private helper clamps per-core CPU percentages.
 */
package com.talmeza.shared.data.mapper

import com.talmeza.shared.data.dto.dashboard.DashboardGraphQlData
import com.talmeza.shared.data.dto.dashboard.DashboardSupplementalData
import com.talmeza.shared.domain.dashboard.DashboardArrayState
import com.talmeza.shared.domain.dashboard.DashboardAssignableDiskSummary
import com.talmeza.shared.domain.dashboard.DashboardGpuSummary
import com.talmeza.shared.domain.dashboard.DashboardLogFileSummary
import com.talmeza.shared.domain.dashboard.DashboardNetworkMetricSummary
import com.talmeza.shared.domain.dashboard.DashboardPluginSummary
import com.talmeza.shared.domain.dashboard.DashboardRegistrationType
import com.talmeza.shared.domain.dashboard.DashboardServiceSummary
import com.talmeza.shared.domain.dashboard.DashboardSummary
import com.talmeza.shared.domain.dashboard.DashboardTemperatureSensorSummary
import com.talmeza.shared.domain.dashboard.DashboardUpsDeviceSummary
import com.talmeza.shared.domain.server.ServerProfile

/**
 * Absent nested values become null in the summary, while counts fall to 0 and capacity, log
 * timestamp and plugin version strings fall to an empty string. When no supplemental data is
 * passed, the fields taken from it come from a default-constructed DashboardSupplementalData.
 */
fun DashboardGraphQlData.toDashboardSummary(
    serverProfile: ServerProfile,
    supplemental: DashboardSupplementalData = DashboardSupplementalData()
): DashboardSummary {
    // Null and negative package readings are discarded as unknown. For example, [-1.0, 54.5, 61.2]
    // keeps 54.5 and 61.2, and the max of 61.2 truncates to 61 for cpuTemperatureCelsius.
    val cpuPackageTemps = (info?.cpu?.packages?.temp ?: emptyList()).mapNotNull { it?.takeIf { temp -> temp >= 0.0 } }
    // Sums the module sizes that are known and skips null sizes, so [8 GiB, null, 8 GiB] gives 16
    // GiB. With no known size the result is null rather than 0, so memoryTotalBytes stays null
    // instead of reporting zero memory.
    val installedMemoryBytes = (info?.memory?.layout ?: emptyList())
        .mapNotNull { it.size }
        .takeIf { it.isNotEmpty() }
        ?.sum()
    // Collects temperatures from data, cache and parity disks into one list and drops null and
    // negative values. Its max becomes hottestDiskTemperatureCelsius, which is null when no disk
    // reports a temperature.
    val tempsC = (array?.disks ?: emptyList()).mapNotNull { it.temp?.takeIf { t -> t >= 0 } } +
        (array?.caches ?: emptyList()).mapNotNull { it.temp?.takeIf { t -> t >= 0 } } +
        (array?.parities ?: emptyList()).mapNotNull { it.temp?.takeIf { t -> t >= 0 } }

    // Platform joins the non-null platform and release, so "linux" and "6.1" give "linux 6.1", and
    // both missing gives blank and then null. systemModel tries the activation code, then the
    // supplemental system info, then the OS model, skipping blank values at each step.
    // caseModelName ignores a blank or "default" display icon in favour of the branding case
    // model. A container counts as running only when its state is exactly "RUNNING", compared
    // case-sensitively. A GPU whose trimmed id or type is blank is dropped by the early return
    // inside mapNotNull.
    return DashboardSummary(
        serverId = serverProfile.id,
        serverName = serverProfile.name,
        hostname = info?.os?.hostname,
        platform = listOfNotNull(info?.os?.platform, info?.os?.release)
            .joinToString(" ")
            .takeIf { it.isNotBlank() },
        systemModel = customization?.activationCode?.system?.model?.takeIf { it.isNotBlank() }
            ?: supplemental.info?.system?.model?.takeIf { it.isNotBlank() }
            ?: info?.os?.model?.takeIf { it.isNotBlank() },
        unraidVersion = info?.versions?.core?.unraid,
        apiVersion = info?.versions?.core?.api,
        registrationType = DashboardRegistrationType.from(registration?.type),
        uptimeIsoString = info?.os?.uptime,
        osLogoFile = info?.os?.logofile,
        caseModelImage = customization?.activationCode?.branding?.caseModelImage,
        caseModelName = info?.display?.case?.icon?.takeIf { it.isNotBlank() && !it.equals("default", ignoreCase = true) }
            ?: customization?.activationCode?.branding?.caseModel,
        cpuModel = info?.cpu?.brand,
        cpuCores = info?.cpu?.cores,
        cpuThreads = info?.cpu?.threads,
        cpuUsagePercent = metrics?.cpu?.percentTotal,
        cpuCoreUsagePercent = metrics?.cpu?.cpus?.mapNotNull { it.percentTotal?.sanitizePercent() },
        cpuTemperatureCelsius = cpuPackageTemps.maxOrNull()?.toInt(),
        cpuPowerWatts = info?.cpu?.packages?.totalPower,
        memoryTotalBytes = metrics?.memory?.total ?: installedMemoryBytes,
        installedMemoryBytes = installedMemoryBytes,
        memoryUsedBytes = metrics?.memory?.used,
        memoryAvailableBytes = metrics?.memory?.available,
        memoryUsagePercent = metrics?.memory?.percentTotal,
        memorySlotCount = info?.baseboard?.memSlots,
        primaryNetworkInterfaceName = info?.primaryNetwork?.name,
        primaryNetworkIpAddress = info?.primaryNetwork?.ipAddress,
        arrayState = DashboardArrayState.from(array?.state),
        arrayUsed = array?.capacity?.kilobytes?.used ?: "",
        arrayFree = array?.capacity?.kilobytes?.free ?: "",
        arrayTotal = array?.capacity?.kilobytes?.total ?: "",
        runningContainerCount = (docker?.containers ?: emptyList()).count { it.state == "RUNNING" },
        totalContainerCount = (docker?.containers ?: emptyList()).size,
        hottestDiskTemperatureCelsius = tempsC.maxOrNull(),
        unreadNotificationCount = notifications?.overview?.unread?.total ?: 0,
        dataDiskCount = array?.disks?.size ?: 0,
        parityDiskCount = array?.parities?.size ?: 0,
        cacheDiskCount = array?.caches?.size ?: 0,
        baseboardManufacturer = supplemental.info?.baseboard?.manufacturer,
        baseboardModel = supplemental.info?.baseboard?.model,
        baseboardVersion = supplemental.info?.baseboard?.version,
        systemManufacturer = supplemental.info?.system?.manufacturer,
        systemVersion = supplemental.info?.system?.version,
        gpuDevices = supplemental.info?.devices?.gpu
            .orEmpty()
            .mapNotNull { device ->
                DashboardGpuSummary(
                    id = device.id.trim().takeIf { it.isNotBlank() } ?: return@mapNotNull null,
                    name = device.type.trim().takeIf { it.isNotBlank() } ?: return@mapNotNull null,
                    vendor = device.vendorname,
                    deviceClass = device.deviceClass,
                    productId = device.productid,
                    isBlacklisted = device.blacklisted
                )
            },
        networkMetrics = supplemental.metrics?.network.orEmpty().map { network ->
            DashboardNetworkMetricSummary(
                name = network.name,
                operationalState = network.operstate,
                bytesReceived = network.bytesReceived ?: 0L,
                bytesSent = network.bytesSent ?: 0L,
                receiveErrors = network.receiveErrors ?: 0L,
                transmitErrors = network.transmitErrors ?: 0L,
                receiveDropped = network.receiveDropped ?: 0L,
                transmitDropped = network.transmitDropped ?: 0L,
                receiveBytesPerSecond = network.rxSec,
                transmitBytesPerSecond = network.txSec,
                utilizationPercent = network.utilizationPercent
            )
        },
        upsDevices = supplemental.upsDevices.map { device ->
            DashboardUpsDeviceSummary(
                id = device.id,
                name = device.name,
                model = device.model,
                status = device.status,
                batteryChargePercent = device.battery.chargeLevel,
                estimatedRuntimeSeconds = device.battery.estimatedRuntime,
                batteryHealth = device.battery.health,
                loadPercent = device.power.loadPercentage,
                currentPowerWatts = device.power.currentPower,
                nominalPowerWatts = device.power.nominalPower,
                inputVoltage = device.power.inputVoltage,
                outputVoltage = device.power.outputVoltage
            )
        },
        assignableDisks = supplemental.assignableDisks.map { disk ->
            DashboardAssignableDiskSummary(
                id = disk.id,
                device = disk.device,
                type = disk.type,
                name = disk.name,
                vendor = disk.vendor,
                sizeBytes = disk.size.toLong(),
                serialNumber = disk.serialNum,
                interfaceType = disk.interfaceType,
                smartStatus = disk.smartStatus,
                temperatureCelsius = disk.temperature?.toInt(),
                isSpinning = disk.isSpinning
            )
        },
        temperatureSensors = supplemental.metrics?.temperature?.sensors
            .orEmpty()
            .filter { it.current.unit.equals("CELSIUS", ignoreCase = true) }
            .map { sensor ->
                DashboardTemperatureSensorSummary(
                    id = sensor.id,
                    name = sensor.name,
                    type = sensor.type,
                    location = sensor.location,
                    valueCelsius = sensor.current.value,
                    status = sensor.current.status
                )
            },
        services = supplemental.services.map { service ->
            DashboardServiceSummary(
                id = service.id,
                name = service.name.orEmpty(),
                online = service.online == true,
                version = service.version
            )
        },
        installedPlugins = buildList {
            // API-reported plugins are added first, so their names and versions take precedence
            // over the file-name entries added below.
            supplemental.plugins.forEach { plugin ->
                add(
                    DashboardPluginSummary(
                        name = plugin.name,
                        version = plugin.version,
                        hasApiModule = plugin.hasApiModule == true,
                        hasCliModule = plugin.hasCliModule == true
                    )
                )
            }
            // Installed .plg files not already listed are added by their file name
            supplemental.installedUnraidPlugins.forEach { path ->
                val fallbackName = path.substringAfterLast('/').removeSuffix(".plg")
                // none() runs on the list being built, so it also sees fallback entries added
                // earlier in this loop, and duplicate paths collapse to one entry. For example,
                // "/boot/config/plugins/Foo.plg" yields "Foo", which is skipped if "foo" is
                // already listed, because the comparison ignores case.
                if (none { it.name.equals(fallbackName, ignoreCase = true) }) {
                    // A file-only plugin has no known version or modules, so it gets an empty
                    // version and both module flags set to false.
                    add(
                        DashboardPluginSummary(
                            name = fallbackName,
                            version = "",
                            hasApiModule = false,
                            hasCliModule = false
                        )
                    )
                }
            }
        },
        systemLogFiles = supplemental.logFiles.map { file ->
            DashboardLogFileSummary(
                name = file.name,
                path = file.path,
                sizeBytes = file.size ?: 0L,
                modifiedAt = file.modifiedAt ?: ""
            )
        }
    )
}

/**
 * Returns null for NaN or infinite values so that mapNotNull drops them, and otherwise clamps to
 * 0..100, so 104.3 becomes 100.0 and -2.0 becomes 0.0.
 */
private fun Double.sanitizePercent(): Double? =
    takeIf { it.isFinite() }?.coerceIn(0.0, 100.0)
