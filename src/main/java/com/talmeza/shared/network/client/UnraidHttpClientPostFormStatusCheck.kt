/*
 * Lets only 2xx statuses through. Others, such as 404, throw UnraidHttpStatusException, while 200
 * to 299 call onConnected without arguments.
 */
package com.talmeza.shared.network.client

internal class UnraidHttpClientPostFormStatusCheck(
  private val onConnected: suspend () -> Unit,
) : suspend (UnraidStreamResponseMetadata) -> Unit {
  override suspend operator fun invoke(metadata: UnraidStreamResponseMetadata) {
    if (metadata.statusCode !in 200..299) {
      throw UnraidHttpStatusException(metadata.statusCode)
    }
    onConnected()
  }
}
