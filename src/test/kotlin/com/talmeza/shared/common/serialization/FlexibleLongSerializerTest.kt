package com.talmeza.shared.common.serialization

import com.talmeza.shared.data.dto.shares.ShareDto
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FlexibleLongSerializerTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun acceptsNumbersNumericStringsAndDecimalsAndDropsTheRest() {
        val share = json.decodeFromString(
            ShareDto.serializer(),
            """{"id":"s","free":123,"used":" 456 ","size":"7.9e2"}""",
        )
        assertEquals(123L, share.free)
        assertEquals(456L, share.used)
        assertEquals(790L, share.size)

        val odd = json.decodeFromString(ShareDto.serializer(), """{"id":"s","free":"n/a","used":null}""")
        assertNull(odd.free)
        assertNull(odd.used)
        assertNull(odd.size)
    }
}
