/*
 * A bare unchecked exception whose class is its only information for handlers.
 */
package com.talmeza.shared.data.repository

internal class CommunityApplicationsFeedUpdatedException : RuntimeException()
