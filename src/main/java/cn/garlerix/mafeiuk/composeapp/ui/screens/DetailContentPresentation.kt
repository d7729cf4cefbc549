/*
 * The three states a detail view can be in: waiting for data, showing it, or unable to show it.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

enum class DetailContentPresentation { Loading, Content, Unavailable }
