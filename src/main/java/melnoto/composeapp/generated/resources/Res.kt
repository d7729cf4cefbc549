/*
 * Acts as the root for generated accessors: the empty nested objects serve as receivers for
 * extension properties such as Res.string.x. readBytes and getUri prefix a relative path with the
 * package resource directory.
 */
package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@kotlin.OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
public object Res {
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/melnoto.composeapp.generated.resources/" + path)

  public fun getUri(path: String): String =
      getResourceUri("composeResources/melnoto.composeapp.generated.resources/" + path)

  public object array

  public object drawable

  public object font

  public object plurals

  public object string
}
