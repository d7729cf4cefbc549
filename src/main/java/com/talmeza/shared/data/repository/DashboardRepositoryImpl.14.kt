package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardRepository

class DashboardRepositoryImpl : DashboardRepository {
    private companion object {
        /**
         * 2xx status codes, both ends included.
         */
        val HTTP_SUCCESS_RANGE = 200..299
        /**
         * These are exactly the fields that DASHBOARD_GPU_MINIMAL_QUERY_BODY leaves out of the
         * full GPU query.
         */
        val GPU_OPTIONAL_DETAIL_FIELDS = setOf("typeid", "blacklisted", "class", "productid", "vendorname")

        val DASHBOARD_BASEBOARD_QUERY_BODY = graphQlBody(
            """
            query DashboardBaseboard {
              info {
                baseboard { manufacturer model version }
              }
            }
            """.trimIndent()
        )

        val DASHBOARD_SYSTEM_QUERY_BODY = graphQlBody(
            """
            query DashboardSystem {
              info {
                system { manufacturer model version }
              }
            }
            """.trimIndent()
        )

        val DASHBOARD_GPU_QUERY_BODY = graphQlBody(
            """
            query DashboardGpu {
              info {
                devices {
                  gpu { id type typeid blacklisted class productid vendorname }
                }
              }
            }
            """.trimIndent()
        )

        /**
         * Same selection as DASHBOARD_GPU_QUERY_BODY, reduced to the fields outside
         * GPU_OPTIONAL_DETAIL_FIELDS.
         */
        val DASHBOARD_GPU_MINIMAL_QUERY_BODY = graphQlBody(
            """
            query DashboardGpuMinimal {
              info {
                devices {
                  gpu { id type }
                }
              }
            }
            """.trimIndent()
        )

        val DASHBOARD_NETWORK_QUERY_BODY = graphQlBody(
            """
            query DashboardNetwork {
              metrics {
                network {
                  name operstate bytesReceived bytesSent receiveErrors transmitErrors
                  receiveDropped transmitDropped rxSec txSec utilizationPercent
                }
              }
            }
            """.trimIndent()
        )

        val DASHBOARD_TEMPERATURE_QUERY_BODY = graphQlBody(
            """
            query DashboardTemperature {
              metrics {
                temperature {
                  sensors {
                    id name type location
                    current { value unit status }
                  }
                }
              }
            }
            """.trimIndent()
        )

        val DASHBOARD_UPS_QUERY_BODY = graphQlBody(
            """
            query DashboardUps {
              upsDevices {
                id name model status
                battery { chargeLevel estimatedRuntime health }
                power { loadPercentage currentPower nominalPower inputVoltage outputVoltage }
              }
            }
            """.trimIndent()
        )

        /**
         * Same as DASHBOARD_UPS_QUERY_BODY, without nominalPower, inputVoltage and outputVoltage.
         */
        val DASHBOARD_UPS_LEGACY_QUERY_BODY = graphQlBody(
            """
            query DashboardUpsLegacy {
              upsDevices {
                id name model status
                battery { chargeLevel estimatedRuntime health }
                power { loadPercentage currentPower }
              }
            }
            """.trimIndent()
        )

        val DASHBOARD_ASSIGNABLE_DISKS_QUERY_BODY = graphQlBody(
            """
            query DashboardAssignableDisks {
              assignableDisks {
                id device type name vendor size serialNum interfaceType smartStatus temperature isSpinning
              }
            }
            """.trimIndent()
        )

        val DASHBOARD_SERVICES_QUERY_BODY = graphQlBody(
            """
            query DashboardServices {
              services { id name online version }
            }
            """.trimIndent()
        )

        val DASHBOARD_PLUGINS_QUERY_BODY = graphQlBody(
            """
            query DashboardPlugins {
              plugins { name version hasApiModule hasCliModule }
              installedUnraidPlugins
            }
            """.trimIndent()
        )

        /**
         * DASHBOARD_PLUGINS_QUERY_BODY without the plugins list.
         */
        val DASHBOARD_INSTALLED_PLUGINS_QUERY_BODY = graphQlBody(
            """
            query DashboardInstalledPlugins {
              installedUnraidPlugins
            }
            """.trimIndent()
        )

        val DASHBOARD_LOG_FILES_QUERY_BODY = graphQlBody(
            """
            query DashboardLogFiles {
              logFiles { name path size modifiedAt }
            }
            """.trimIndent()
        )

        /**
         * Embeds the query as the only member of a JSON request body. The text is inserted without
         * escaping, so a query must contain no double quote or backslash.
         */
        fun graphQlBody(query: String): String {
            // JSON strings cannot hold raw newlines, so every whitespace run becomes one space:
            // "info {\n  os\n}" gives {"query":"info { os }"}.
            val normalizedQuery = query.replace('\n', ' ').replace(Regex("\\s+"), " ")
            return "{\"query\":\"$normalizedQuery\"}"
        }

        /**
         * Builds one summary query covering only the selected cards. Each include flag lets a
         * field that the schema rejects be dropped.
         */
        fun dashboardQueryBody(
            cards: Set<DashboardCard>,
            options: DashboardQueryOptions
        ): String {
            val includeCustomization = options.includeCustomization
            val includeRegistration = options.includeRegistration
            val includeOsModel = options.includeOsModel
            val includePrimaryNetwork = options.includePrimaryNetwork
            val includeApiVersion = options.includeApiVersion
            val includeDisplayCase = options.includeDisplayCase
            val needsSystem = DashboardCard.SYSTEM in cards
            // BTOP needs both the CPU and the memory fields.
            val needsCpu = DashboardCard.CPU in cards || DashboardCard.BTOP in cards
            val needsMemory = DashboardCard.MEMORY in cards || DashboardCard.BTOP in cards
            val needsNetwork = DashboardCard.NETWORK in cards || DashboardCard.NETWORK_DASHBOARD in cards
            val needsArray = DashboardCard.SYSTEM in cards || DashboardCard.ARRAY in cards || DashboardCard.PARITY in cards
            val needsDocker = DashboardCard.DOCKER in cards || DashboardCard.SYSTEM_FILES in cards

            val infoOsFields = buildString {
                // Always requested, so the os selection is never empty even when no card needs
                // system data.
                append("hostname")
                if (needsSystem) append(" logofile platform release uptime")
                if (needsSystem && includeOsModel) append(" model")
            }
            // Yields "core { unraid api }" or "core { unraid }".
            val apiVersionField = if (includeApiVersion) "unraid api" else "unraid"
            val primaryNetworkField = if (needsNetwork && includePrimaryNetwork) {
                " primaryNetwork { name ipAddress }"
            } else {
                ""
            }
            val customizationField = if (needsSystem && includeCustomization) {
                " customization { activationCode { branding { caseModel caseModelImage } system { model } } }"
            } else {
                ""
            }
            val registrationField = if (needsSystem && includeRegistration) {
                " registration { type state }"
            } else {
                ""
            }
            val infoFields = buildString {
                append("os { $infoOsFields }")
                if (needsSystem && includeDisplayCase) append(" display { case { icon error } }")
                if (needsSystem) append(" versions { core { $apiVersionField } }")
                if (needsCpu) append(" cpu { brand cores threads packages { totalPower temp } }")
                if (needsMemory) append(" baseboard { memMax memSlots } memory { layout { size } }")
                // Empty unless the network fields are needed and includePrimaryNetwork is set. The
                // value starts with a space so it can be appended directly.
                append(primaryNetworkField)
            }
            val metricsFields = buildString {
                if (needsCpu) {
                    append(" cpu { percentTotal")
                    if (options.includeCpuCoreMetrics) append(" cpus { percentTotal }")
                    append(" }")
                }
                if (needsMemory) append(" memory { total used free available buffcache percentTotal }")
            }
            // An empty "metrics { }" selection is not valid GraphQL, so the field is left out when
            // neither CPU nor memory is needed.
            val metricsField = if (metricsFields.isBlank()) "" else "metrics { $metricsFields }"
            val arrayField = if (needsArray) {
                "array { state capacity { kilobytes { free used total } } disks { name temp } caches { name temp } parities { name temp } }"
            } else {
                ""
            }
            val dockerField = if (needsDocker) {
                "docker { containers { names state status image } }"
            } else {
                ""
            }
            val notificationsField = if (needsSystem) {
                "notifications { overview { unread { total } } }"
            } else {
                ""
            }

            // Omitted fields leave blank lines here. Collapsing whitespace removes them and keeps
            // the JSON string on one line.
            val query = """
                query DashboardSummary {
                  info { $infoFields }
                  $customizationField
                  $registrationField
                  $metricsField
                  $arrayField
                  $dockerField
                  $notificationsField
                }
            """.trimIndent().replace('\n', ' ').replace(Regex("\\s+"), " ")

            return "{\"query\":\"$query\"}"
        }
    }

    /**
     * Must recognise exactly the messages that withUnsupportedFieldDisabled handles. Otherwise a
     * recognised error would leave the options unchanged.
     */
    private fun String.isUnsupportedDashboardSchemaField(): Boolean =
        isUnsupportedDisplayCaseField() ||
            isUnsupportedPrimaryNetworkField() ||
            isUnsupportedApiVersionField() ||
            isUnsupportedCustomizationField() ||
            isUnsupportedRegistrationField() ||
            isUnsupportedOsModelField() ||
            isUnsupportedCpuCoresField()

    // Turns off the optional query field that the server's schema error message refers to.
    private fun DashboardQueryOptions.withUnsupportedFieldDisabled(
        message: String
    ): DashboardQueryOptions =
        when {
            // The first matching check wins, so one message disables at most one option.
            message.isUnsupportedDisplayCaseField() -> copy(includeDisplayCase = false)
            message.isUnsupportedPrimaryNetworkField() -> copy(includePrimaryNetwork = false)
            message.isUnsupportedApiVersionField() -> copy(includeApiVersion = false)
            message.isUnsupportedCustomizationField() -> copy(includeCustomization = false)
            message.isUnsupportedRegistrationField() -> copy(includeRegistration = false)
            message.isUnsupportedOsModelField() -> copy(includeOsModel = false)
            message.isUnsupportedCpuCoresField() -> copy(includeCpuCoreMetrics = false)
            else -> this
        }

    private fun String.isUnsupportedDisplayCaseField(): Boolean =
        contains("Cannot query field", ignoreCase = true) &&
            contains("display", ignoreCase = true) &&
            contains("Info", ignoreCase = true)

    private fun String.isUnsupportedPrimaryNetworkField(): Boolean =
        contains("Cannot query field", ignoreCase = true) &&
            contains("primaryNetwork", ignoreCase = true) &&
            contains("Info", ignoreCase = true)

    /**
     * "api" alone would match too many messages, so "CoreVersions" is also required to narrow it
     * to the core version field.
     */
    private fun String.isUnsupportedApiVersionField(): Boolean =
        contains("Cannot query field", ignoreCase = true) &&
            contains("api", ignoreCase = true) &&
            contains("CoreVersions", ignoreCase = true)

    private fun String.isUnsupportedCustomizationField(): Boolean =
        contains("Cannot query field", ignoreCase = true) &&
            contains("customization", ignoreCase = true) &&
            contains("Query", ignoreCase = true)

    private fun String.isUnsupportedRegistrationField(): Boolean =
        contains("Cannot query field", ignoreCase = true) &&
            contains("registration", ignoreCase = true) &&
            contains("Query", ignoreCase = true)

    private fun String.isUnsupportedOsModelField(): Boolean =
        contains("Cannot query field", ignoreCase = true) &&
            contains("model", ignoreCase = true) &&
            contains("InfoOs", ignoreCase = true)

    private fun String.isUnsupportedCpuCoresField(): Boolean =
        contains("Cannot query field", ignoreCase = true) &&
            contains("cpus", ignoreCase = true) &&
            contains("CpuUtilization", ignoreCase = true)

    /**
     * Field names are matched with their quotes, so "\"type\"" does not match inside "\"typeid\"",
     * and "class" does not match inside a longer word.
     */
    private fun String.isUnsupportedGpuDetailField(): Boolean =
        contains("Cannot query field", ignoreCase = true) &&
            GPU_OPTIONAL_DETAIL_FIELDS.any { field -> contains("\"$field\"", ignoreCase = true) }

    /**
     * Also true whenever a detail field fails, so any message that points at the detail query
     * counts as a GPU query error too.
     */
    private fun String.isUnsupportedGpuQueryField(): Boolean =
        contains("Cannot query field", ignoreCase = true) &&
            (
                contains("\"devices\"", ignoreCase = true) ||
                    contains("\"gpu\"", ignoreCase = true) ||
                    contains("\"id\"", ignoreCase = true) ||
                    contains("\"type\"", ignoreCase = true) ||
                    isUnsupportedGpuDetailField()
                )

}
