package cn.garlerix.mafeiuk.composeapp.ui.terminal

import org.junit.Assert.assertEquals
import org.junit.Test

class TerminalTextEditTest {
    @Test
    fun anEmojiReplacedByOneSharingItsHighSurrogateIsSentWhole() {
        assertEquals(TerminalTextEdit(removedCodePointCount = 1, insertedText = "😁"), terminalTextEdit("ls 😀", "ls 😁"))
    }
}
