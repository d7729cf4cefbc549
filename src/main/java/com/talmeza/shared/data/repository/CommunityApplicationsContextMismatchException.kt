/*
 * An unchecked exception with no message or cause, signalled by its type alone.
 */
package com.talmeza.shared.data.repository

internal class CommunityApplicationsContextMismatchException : RuntimeException()
