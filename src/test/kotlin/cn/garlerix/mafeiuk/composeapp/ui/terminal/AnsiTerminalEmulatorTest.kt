package cn.garlerix.mafeiuk.composeapp.ui.terminal

import org.junit.Assert.assertEquals
import org.junit.Test

class AnsiTerminalEmulatorTest {
    @Test
    fun enlargingOnTheAlternateScreenKeepsTheRestoredScreenAtTheNewSize() {
        val emulator = AnsiTerminalEmulator(columns = 10, rows = 5)
        emulator.write("\u001b[?1049h".encodeToByteArray())
        emulator.resize(columns = 20, rows = 8)
        emulator.write("\u001b[?1049l\u001b[8;20Hx".encodeToByteArray())
        val lines = emulator.snapshot().lines.takeLast(8)
        assertEquals(List(8) { 20 }, lines.map { it.size })
        assertEquals("x", lines.last().last().text)
    }
}
