package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginSettingValue
import com.talmeza.shared.domain.plugins.PluginSettingsUpdateRequest
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PluginRepositoryPayloadTest {
    private val request = PluginSettingsUpdateRequest(
        pluginId = PluginId("connect.plg"),
        namespace = "connect",
        values = mapOf(
            "name" to PluginSettingValue.TextValue("x"),
            "port" to PluginSettingValue.NumberValue("8080"),
        ),
    )

    @Test
    fun updatedValuesAcceptOnlyAnExactTypedEcho() {
        val echoed = Json.parseToJsonElement("""{"connect":{"name":"y","port":443}}""")
        assertEquals(
            mapOf("name" to PluginSettingValue.TextValue("y"), "port" to PluginSettingValue.NumberValue("443")),
            echoed.toUpdatedPluginValues(request),
        )
        // A missing key, an extra key or a quoted number is not an echo of the request.
        assertNull(Json.parseToJsonElement("""{"connect":{"name":"y"}}""").toUpdatedPluginValues(request))
        assertNull(Json.parseToJsonElement("""{"connect":{"name":"y","port":1,"x":2}}""").toUpdatedPluginValues(request))
        assertNull(Json.parseToJsonElement("""{"connect":{"name":"y","port":"443"}}""").toUpdatedPluginValues(request))
    }

    @Test
    fun subscriptionErrorsMapToAuthAndVersionFailures() {
        assertEquals(
            AppError.Unauthorized,
            mapSubscriptionError(Json.parseToJsonElement("""[{"message":"Forbidden resource"}]""")),
        )
        assertEquals(
            AppError.UnsupportedServerVersion,
            mapSubscriptionError(
                Json.parseToJsonElement("""{"errors":[{"message":"Cannot query field \"pluginInstallUpdates\""}]}"""),
            ),
        )
        assertEquals(
            AppError.ApiError(400, "Plugin install subscription failed."),
            mapSubscriptionError(Json.parseToJsonElement("{}")),
        )
    }
}
