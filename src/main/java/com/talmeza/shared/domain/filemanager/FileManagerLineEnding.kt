/*
 * Names the line-ending style of a text, with UNKNOWN as the remaining case.
 */
package com.talmeza.shared.domain.filemanager

enum class FileManagerLineEnding {
    LF,
    CRLF,
    CR,
    UNKNOWN,
}
