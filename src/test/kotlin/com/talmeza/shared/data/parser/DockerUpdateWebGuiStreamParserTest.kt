package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.docker.DockerUpdateStreamEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DockerUpdateWebGuiStreamParserTest {
    @Test
    fun callsSplitAcrossChunksBecomeEventsInOrder() {
        val parser = DockerUpdateWebGuiStreamParser()
        val page = ("<script>addLog('Pulling image: <b>nginx</b>');</script>" +
            "<script>addToID('a1b2','Pulling fs layer');</script>" +
            "<script>progress('a1b2','Downloading 10 MB\\/20 MB');</script>").encodeToByteArray()

        // The first chunk ends inside the addLog argument, so nothing is reported yet.
        val first = parser.consume(page.copyOfRange(0, 20))
        val rest = parser.consume(page.copyOfRange(20, page.size))

        assertTrue(first.isEmpty())
        assertEquals(
            listOf(
                DockerUpdateStreamEvent.LogLine("Pulling image: nginx"),
                DockerUpdateStreamEvent.LayerState("a1b2", "Pulling fs layer"),
                DockerUpdateStreamEvent.LayerProgress("a1b2", "Downloading 10 MB/20 MB"),
            ),
            rest,
        )
    }

    @Test
    fun completionMarkerEndsTheStreamOnce() {
        val parser = DockerUpdateWebGuiStreamParser()

        val events = parser.consume(
            ("<script>addLog('Container updated');</script>" +
                "<button type=\"button\" onclick=\"done()\">Done</button>" +
                "<script>addLog('after done');</script>").encodeToByteArray(),
        )

        assertEquals(
            listOf(DockerUpdateStreamEvent.LogLine("Container updated"), DockerUpdateStreamEvent.Completed),
            events,
        )
        assertTrue(parser.consume("<script>addLog('late');</script>".encodeToByteArray()).isEmpty())
        assertTrue(parser.finish().isEmpty())
    }

    @Test
    fun pageFunctionDefinitionsAreSkippedAndNoMarkerMeansNoCompletion() {
        val parser = DockerUpdateWebGuiStreamParser()

        val events = parser.consume(
            ("<script>function addLog(text) { log.append(text); }</script>" +
                "<script>addLog('Stopping container');</script>").encodeToByteArray(),
        ) + parser.finish()

        assertEquals(listOf(DockerUpdateStreamEvent.LogLine("Stopping container")), events)
    }
}
