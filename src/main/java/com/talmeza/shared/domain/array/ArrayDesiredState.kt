package com.talmeza.shared.domain.array

/**
 * Desired state change for the array control action.
 */
enum class ArrayDesiredState {
    /**
     * Passed to ArrayRepository.setArrayState; only these two targets exist.
     */
    START,
    STOP,
}
