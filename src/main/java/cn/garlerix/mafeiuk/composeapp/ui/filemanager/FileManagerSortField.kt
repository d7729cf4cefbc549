/*
 * Fields by which the file manager can order its entries.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

enum class FileManagerSortField { NAME, SIZE, MODIFIED }
