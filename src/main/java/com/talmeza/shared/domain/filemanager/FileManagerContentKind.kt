package com.talmeza.shared.domain.filemanager

/**
 * Broad category of a file's content, used to pick how it is previewed.
 */
enum class FileManagerContentKind {
    TEXT,
    IMAGE,
    AUDIO,
    VIDEO,
    OTHER,
}
