package com.talmeza.shared.data.repository

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardRepository
import com.talmeza.shared.domain.dashboard.DashboardSummary
import com.talmeza.shared.domain.dashboard.DashboardWebGuiSnapshot
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json

/**
 * Dashboard repository; the summary entry point moves the work onto the
 * worker dispatcher.
 */
class DashboardRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
    private val webGuiCredentialRepository: WebGuiCredentialRepository? = null,
    private val json: Json =
        Json {
            /**
             * Fields the models do not declare are skipped, so extra fields in a server reply do
             * not fail decoding.
             */
            ignoreUnknownKeys = true
            /**
             * A null for a non-null field that has a default, or an unknown enum value, decodes to
             * the default instead of throwing.
             */
            coerceInputValues = true
        },
    private val workDispatcher: CoroutineDispatcher = Dispatchers.Default
) : DashboardRepository {

    // Per-server caches, each guarded by its own mutex.
    private val webGuiSnapshotCache: MutableMap<String, DashboardWebGuiSnapshot> = LinkedHashMap()
    // The maps are plain LinkedHashMaps and work runs on a multi-threaded dispatcher, so read or
    // write each map only while holding its own mutex.
    private val webGuiSnapshotMutex = Mutex()
    private val caseModelImageDataUrlCache: MutableMap<String, String> = LinkedHashMap()
    private val caseModelImageMutex = Mutex()
    private val caseModelOptionsByServer: MutableMap<String, List<String>> = LinkedHashMap()
    private val caseModelOptionsMutex = Mutex()
    private val queryOptionsByServer: MutableMap<String, DashboardQueryOptions> = LinkedHashMap()
    private val queryOptionsMutex = Mutex()

    // Callers may suspend from any context, because the summary work always runs on
    // workDispatcher, which is Dispatchers.Default unless injected.
    override suspend fun getDashboardSummary(cards: Set<DashboardCard>): AppResult<DashboardSummary> =
        withContext(workDispatcher) {
            getDashboardSummaryOnWorker(cards)
        }

    private companion object {
        const val WEB_GUI_NUT_UPS_STATUS_PATH = "/plugins/nut-dw/include/nut_status.php?all=true"
        const val GPU_STATISTICS_PLUGIN_ID = "gpustat"
        const val WEB_GUI_GPU_STATISTICS_MULTI_PATH = "/plugins/gpustat/gpustatusmulti.php"
        const val WEB_GUI_GPU_STATISTICS_LEGACY_PATH = "/plugins/gpustat/gpustatus.php"
        const val WEB_GUI_DASHBOARD_UPDATE_3_PATH = "/sub/update3"
        const val WEB_GUI_DASHBOARD_UPDATE_1_PATH = "/sub/update1"
        const val WEB_GUI_DASHBOARD_PATH = "/Dashboard"
        const val OFFICIAL_CASE_MODEL_IMAGE_PATH = "/graphql/api/customizations/case"
        const val WEB_GUI_CASE_MODEL_IMAGE_FILE = "case-model.png"
        const val WEB_GUI_CASE_MODEL_CSS_PATH = "/webGui/styles/default-cases.css"
        const val WEB_GUI_CASE_MODEL_CONFIG_FILE = "case-model.cfg"
        const val WEB_GUI_SELECT_CASE_PATH = "/webGui/include/SelectCase.php"
        /**
         * Realtime Web GUI reads get 2.5 s, while image, update and plugin calls get 8 to 10 s.
         */
        const val WEB_GUI_REALTIME_TIMEOUT_MILLIS = 2_500L
        const val CASE_MODEL_IMAGE_TIMEOUT_MILLIS = 8_000L
        const val CASE_MODEL_UPDATE_TIMEOUT_MILLIS = 10_000L
        const val WEB_GUI_PLUGIN_TIMEOUT_MILLIS = 10_000L
        const val PUBLIC_CASE_MODEL_TIMEOUT_MILLIS = 2_500L
        const val HTTP_NOT_FOUND = 404
        const val HTTP_BAD_REQUEST = 400
        const val HTTP_UNAUTHORIZED = 401
        const val HTTP_FORBIDDEN = 403
        const val HTTP_CONFLICT = 409
        const val HTTP_GONE = 410
        const val HTTP_PAYLOAD_TOO_LARGE = 413
        const val HTTP_UNSUPPORTED_MEDIA_TYPE = 415
        /**
         * Inclusive range, so any 2xx status counts as success, for example 204.
         */
        val HTTP_SUCCESS_RANGE = 200..299
        const val MAX_CACHED_CASE_MODEL_IMAGES = 8
        /**
         * These are exactly the GPU fields that DASHBOARD_GPU_QUERY_BODY adds over
         * DASHBOARD_GPU_MINIMAL_QUERY_BODY, which asks only for id and type.
         */
        val GPU_OPTIONAL_DETAIL_FIELDS = setOf("typeid", "blacklisted", "class", "productid", "vendorname")

        /**
         * Combined query covering every dashboard section; its UPS power selection matches the
         * legacy UPS query, not the extended one.
         */
        val DASHBOARD_SUPPLEMENTAL_QUERY_BODY = graphQlBody(
            """
            query DashboardSupplemental {
              info {
                baseboard { manufacturer model version }
                system { manufacturer model version }
                devices {
                  gpu { id type typeid blacklisted class productid vendorname }
                }
              }
              metrics {
                network {
                  name operstate bytesReceived bytesSent receiveErrors transmitErrors
                  receiveDropped transmitDropped rxSec txSec utilizationPercent
                }
                temperature {
                  sensors {
                    id name type location
                    current { value unit status }
                  }
                }
              }
              upsDevices {
                id name model status
                battery { chargeLevel estimatedRuntime health }
                power { loadPercentage currentPower }
              }
              assignableDisks {
                id device type name vendor size serialNum interfaceType smartStatus temperature isSpinning
              }
              services { id name online version }
              plugins { name version hasApiModule hasCliModule }
              installedUnraidPlugins
              logFiles { name path size modifiedAt }
            }
            """.trimIndent()
        )

        /**
         * Each single-section query below repeats one part of the combined query's selection, so a
         * section can be requested on its own.
         */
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
         * Selects only id and type, leaving out every field in GPU_OPTIONAL_DETAIL_FIELDS.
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
        /**
         * Adds nominalPower, inputVoltage and outputVoltage to the power selection that the legacy
         * query and the combined query use.
         */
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
         * Same as DASHBOARD_UPS_QUERY_BODY except that power stops at loadPercentage and
         * currentPower.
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
        /**
         * Asks for both the plugin list and installedUnraidPlugins in one request.
         */
        val DASHBOARD_PLUGINS_QUERY_BODY = graphQlBody(
            """
            query DashboardPlugins {
              plugins { name version hasApiModule hasCliModule }
              installedUnraidPlugins
            }
            """.trimIndent()
        )
        /**
         * Asks only for installedUnraidPlugins, without the plugins list.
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

    }
}
