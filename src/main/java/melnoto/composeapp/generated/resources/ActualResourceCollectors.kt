/*
 * Builds, on first access, lookup tables from resource name to resource object for each resource
 * kind. Each table starts as one fresh mutable map that a series of collector functions fill with
 * their own entries. It is computed once through lazy and then exposed as a read-only Map view of
 * that same map.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Drawables come from three collectors, so this table holds the union of their entries.
 */
val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
    val map = mutableMapOf<String, DrawableResource>()
    _collectCommonMainDrawable0Resources(map)
    _collectCommonMainDrawable1Resources(map)
    _collectCommonMainDrawable2Resources(map)
    map
}

/**
 * Collectors run in the listed order, and MutableMap.put replaces an existing value, so a name put
 * by two collectors would keep the later collector's resource.
 */
val Res.allStringResources: Map<String, StringResource> by lazy {
    val map = mutableMapOf<String, StringResource>()
    _collectCommonMainString20Resources(map)
    _collectCommonMainString19Resources(map)
    _collectCommonMainString2Resources(map)
    _collectCommonMainString24Resources(map)
    _collectCommonMainString6Resources(map)
    _collectCommonMainString23Resources(map)
    _collectCommonMainString1Resources(map)
    _collectCommonMainString5Resources(map)
    _collectCommonMainString14Resources(map)
    _collectCommonMainString10Resources(map)
    _collectCommonMainString17Resources(map)
    _collectCommonMainString8Resources(map)
    _collectCommonMainString13Resources(map)
    _collectCommonMainString12Resources(map)
    _collectCommonMainString9Resources(map)
    _collectCommonMainString16Resources(map)
    _collectCommonMainString11Resources(map)
    _collectCommonMainString15Resources(map)
    _collectCommonMainString4Resources(map)
    _collectCommonMainString0Resources(map)
    _collectCommonMainString22Resources(map)
    _collectCommonMainString7Resources(map)
    _collectCommonMainString25Resources(map)
    _collectCommonMainString3Resources(map)
    _collectCommonMainString18Resources(map)
    _collectCommonMainString21Resources(map)
    map
}

/**
 * No collector is called here, so this table and the plural table below are always empty.
 */
val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
    val map = mutableMapOf<String, StringArrayResource>()
    map
}

val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
    val map = mutableMapOf<String, PluralStringResource>()
    map
}

val Res.allFontResources: Map<String, FontResource> by lazy {
    val map = mutableMapOf<String, FontResource>()
    _collectCommonMainFont0Resources(map)
    map
}
