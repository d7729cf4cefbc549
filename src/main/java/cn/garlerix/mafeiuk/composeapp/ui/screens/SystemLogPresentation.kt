/*
 * Turns raw system log content into numbered, categorized lines for display. parseSystemLogLines
 * splits the text, numbers each line and classifies it through classifySystemLogLine. The
 * classifier scans an ordered matcher list and returns the first category with a matching pattern.
 * Order matters: the TEXT matcher comes first, so harmless lines that contain words like "error"
 * stay plain before WARNING or ERROR can claim them.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import com.talmeza.shared.domain.system.SystemLogContent

import kotlin.text.Regex
import kotlin.text.RegexOption

fun parseSystemLogLines(content: SystemLogContent): List<SystemLogLine> {
    // Only a single trailing empty line (from a final newline) is dropped
    val rawLines = content.content.split('\n').let { if (it.lastOrNull().isNullOrEmpty()) it.dropLast(1) else it }
    // Without an explicit start line, numbering treats the text as the tail of the log. For
    // example, totalLines 500 and 20 lines gives 481 as the first number. The result is clamped to
    // 1 if totalLines is smaller than the line count.
    val firstNumber = content.startLine ?: (content.totalLines - rawLines.size + 1).coerceAtLeast(1)
    return rawLines.mapIndexed { index, raw ->
        val line = raw.removeSuffix("\r")
        SystemLogLine(firstNumber + index, line, classifySystemLogLine(line))
    }
}

/**
 * A pattern match anywhere in the line counts, and a line with no match is TEXT. For example,
 * "non-fatal error" hits the TEXT matcher before ERROR can see "error".
 */
fun classifySystemLogLine(line: String): SystemLogCategory =
    SystemLogMatchers.firstOrNull { matcher ->
        matcher.patterns.any { it.containsMatchIn(line) }
    }?.category ?: SystemLogCategory.TEXT

/**
 * Matchers are checked in list order, so earlier categories win on overlap. LOGIN comes before
 * WARNING, so "Failed password" is classified as LOGIN rather than WARNING.
 */
private val SystemLogMatchers = listOf(
    SystemLogMatcher(
        SystemLogCategory.TEXT,
        patterns(
            "to the standard error",
            "non[ -]fatal error",
            "correct gpt errors",
            "error handler\\b",
            "(kernel|logger): [|+ #.\\-]",
            "logger: (naming|log)",
            "tainted: (host-cpu|high-privileges)",
            "root: (>f|cd)\\+\\+\\+\\+",
            "root: \\.d\\.\\.t\\.",
            "(move: ){2}",
            "kernel: ERST",
            "kernel: BTRFS info \\(device \\S+\\):"
        )
    ),
    SystemLogMatcher(SystemLogCategory.LOGIN, patterns("(accepted|failed) password", "sshd\\[\\d+\\]:", " login user ")),
    SystemLogMatcher(
        SystemLogCategory.WARNING,
        patterns(
            "\\b(warning|conflicts|kill|failed|checksum|spurious|replayed|preclear_disk)\\b",
            "acpi (error|exception)",
            "\\b(soft|hard) resetting ",
            "<errno=[^0]",
            "host protected area",
            "invalid signature",
            "limiting speed to",
            "duplicate (object|error)\\b",
            "power is back",
            "gpt:partition_entry",
            "no floppy controller"
        )
    ),
    SystemLogMatcher(
        SystemLogCategory.ERROR,
        patterns(
            "\\b(error|emask|tainted|killed|fsck\\?|parity incorrect|invalid opcode|kernel bug|power failure)\\b",
            "\\b(dma|ata\\d+[.:]) disabled",
            "nobody cared",
            "unknown boot option",
            "write protect is on",
            "call trace",
            "out[ _]of[ _]memory",
            "hpa detected: current \\d+"
        )
    ),
    SystemLogMatcher(
        SystemLogCategory.SYSTEM,
        patterns(
            "\\b(checksumming|controller|driver|version|highmem|lowmem|bogomips)\\b",
            "throttling rate",
            "get value of subfeature",
            "[mg]hz processor",
            "cpu\\d*: (intel|amd)",
            "kernel: (processors|memory|smp|console|microcode):",
            "\\bmd: xor using",
            "thermal zone",
            "adding \\d+k swap on",
            "kernel command line:",
            "_sse",
            "found.*chip",
            "\\b(mouse|speaker|kbd port|aux port|ps/2|keyboard)\\b",
            "Succ?essfully bound the device"
        )
    ),
    SystemLogMatcher(SystemLogCategory.ARRAY, patterns(": (mdcmd|md|super\\.dat|unraid system|unregistered|running, size)\\b", "key detected, registered"))
)

/**
 * Compiles each pattern case-insensitively, once, when the matcher list is initialized.
 */
private fun patterns(vararg values: String): List<Regex> =
    values.map { Regex(it, RegexOption.IGNORE_CASE) }
