/*
 * Lists three ways to open a cached file: built in, external or shared.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

internal enum class CachedOpenAction { BUILT_IN, EXTERNAL, SHARE }
