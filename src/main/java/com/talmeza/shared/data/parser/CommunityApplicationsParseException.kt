/*
 * Exception raised when a Community Applications response cannot be used.
 */
package com.talmeza.shared.data.parser

class CommunityApplicationsParseException(
    message: String,
) : IllegalArgumentException(message)
