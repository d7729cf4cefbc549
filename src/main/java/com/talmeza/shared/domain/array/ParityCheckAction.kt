/*
 * Names five parity check commands, including a correcting variant of START.
 */
package com.talmeza.shared.domain.array

enum class ParityCheckAction {
    START,
    START_CORRECTING,
    PAUSE,
    RESUME,
    CANCEL,
}
