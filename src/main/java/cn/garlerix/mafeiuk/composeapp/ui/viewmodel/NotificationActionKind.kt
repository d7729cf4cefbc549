/*
 * Three kinds of notification action, used by NotificationActionSuccess's action field.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

enum class NotificationActionKind {
    ARCHIVED,
    RESTORED,
    DELETED
}
