/*
 * A marker runtime exception; catch sites react to its type, not data.
 */
package com.talmeza.shared.data.repository

internal class CommunityApplicationsFeedInitializationRequiredException : RuntimeException()
