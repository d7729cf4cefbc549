/*
 * Declares one lazily built DrawableResource per PNG icon as an extension property on
 * Res.drawable, plus a collector that registers every one of them in a map the caller supplies,
 * keyed by the bare icon name. Each property pairs an id of the form drawable:<name> with a single
 * ResourceItem. That item's path is a shared composeResources folder plus drawable/<name>.png, and
 * its qualifier set is empty. Nothing is built until a property is first read, and the collector
 * reads all of them, so calling it creates every resource object at once. Light and dark artwork
 * are separate resources told apart only by a _dark suffix, so the code that reads these
 * properties has to pick between them.
 */
package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Holds the folder prefix that every ResourceItem path below starts with. For example, this value
 * followed by drawable/ic_auth_key.png gives the full path used for ic_auth_key. The paths below
 * are written out as full string literals, so moving the folder means editing each path as well as
 * this value.
 */
private const val MD: String = "composeResources/melnoto.composeapp.generated.resources/"

/**
 * The by lazy delegate runs its block once, on the first read from any thread, and returns the
 * same DrawableResource instance on every later read. The id drawable:ic_auth_error_circle repeats
 * the property name after the drawable: prefix, and the collector stores it under the bare name.
 * Renaming an icon therefore means changing the property, the id, the file name in the path and
 * the collector key together. The empty qualifier set makes this single item the only variant the
 * library can choose for this id.
 */
public val Res.drawable.ic_auth_error_circle: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_auth_error_circle", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_auth_error_circle.png", -1, -1),
)) }

/**
 * Dark counterpart of ic_auth_error_circle, given its own id and its own PNG rather than a theme
 * qualifier on the light id, since both items carry an empty qualifier set. The library therefore
 * cannot switch between the two by itself. Code that wants the dark artwork must read this
 * property by name.
 */
public val Res.drawable.ic_auth_error_circle_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_auth_error_circle_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_auth_error_circle_dark.png", -1, -1),
)) }

/**
 * Starts the ic_auth_key pair and follows the same layout as the pair above. Both the light and
 * the _dark property must exist for any code that picks one by suffix, because asking for a
 * missing name fails at compile time rather than falling back.
 */
public val Res.drawable.ic_auth_key: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_auth_key", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_auth_key.png", -1, -1),
)) }

/**
 * Only the _dark suffix separates this id, path and collector key from ic_auth_key. Dropping
 * either half of a pair means removing its property and its map entry together.
 */
public val Res.drawable.ic_auth_key_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_auth_key_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_auth_key_dark.png", -1, -1),
)) }

/**
 * Every ResourceItem in this file passes the qualifier set, the path and then -1 and -1 as its
 * last two arguments. A new entry should copy those same values so that it is read the same way as
 * its neighbours.
 */
public val Res.drawable.ic_auth_success_large: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_auth_success_large", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_auth_success_large.png", -1, -1),
)) }

/**
 * Completes the ic_auth_success_large pair. Like every property here it is public on Res.drawable,
 * so any module that can see Res can read it directly, not only through the collector's map.
 */
public val Res.drawable.ic_auth_success_large_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_auth_success_large_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_auth_success_large_dark.png", -1, -1),
)) }

/**
 * Opens the ic_authweb_close pair, whose prefix differs from the ic_auth_ group only by the word
 * joined to it. Keys are compared as whole strings, so ic_authweb_close and ic_auth_ names never
 * collide.
 */
public val Res.drawable.ic_authweb_close: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_authweb_close", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_authweb_close.png", -1, -1),
)) }

/**
 * The path ends in ic_authweb_close_dark.png, so the PNG with that exact name must sit in the
 * drawable folder under the prefix above. The property itself only builds the descriptor and does
 * not check that the file exists.
 */
public val Res.drawable.ic_authweb_close_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_authweb_close_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_authweb_close_dark.png", -1, -1),
)) }

/**
 * First of six light and dark pairs with the ic_check_ prefix: back_chevron, current, done, error,
 * pending and warning, twelve properties in all. Each one is built independently on first read, so
 * using one check icon leaves the other eleven unbuilt until something reads them.
 */
public val Res.drawable.ic_check_back_chevron: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_check_back_chevron", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_check_back_chevron.png", -1, -1),
)) }

/**
 * Dark half of ic_check_back_chevron. Because the light and dark ids are unrelated strings to the
 * library, a theme change in the UI only affects which property the caller reads, not this object.
 */
public val Res.drawable.ic_check_back_chevron_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_check_back_chevron_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_check_back_chevron_dark.png", -1, -1),
)) }

/**
 * Start of the ic_check_current pair. The string after drawable: in the id equals the property
 * name exactly, which keeps lookups by id and by map key consistent.
 */
public val Res.drawable.ic_check_current: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_check_current", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_check_current.png", -1, -1),
)) }

public val Res.drawable.ic_check_current_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_check_current_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_check_current_dark.png", -1, -1),
)) }

/**
 * ic_check_done and its dark twin below follow the pattern unchanged. A typo in either the id or
 * the path surfaces only when the resource is loaded, not when this property is first read.
 */
public val Res.drawable.ic_check_done: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_check_done", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_check_done.png", -1, -1),
)) }

public val Res.drawable.ic_check_done_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_check_done_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_check_done_dark.png", -1, -1),
)) }

/**
 * ic_check_error pair. The set passed to DrawableResource holds exactly one ResourceItem, so there
 * is no alternative file to fall back on if this path does not resolve.
 */
public val Res.drawable.ic_check_error: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_check_error", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_check_error.png", -1, -1),
)) }

public val Res.drawable.ic_check_error_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_check_error_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_check_error_dark.png", -1, -1),
)) }

/**
 * ic_check_pending pair. Reading this property twice returns the identical object, so code that
 * compares resources by identity sees a stable value.
 */
public val Res.drawable.ic_check_pending: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_check_pending", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_check_pending.png", -1, -1),
)) }

public val Res.drawable.ic_check_pending_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_check_pending_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_check_pending_dark.png", -1, -1),
)) }

/**
 * Last ic_check_ pair. The dark twin below ends the check group, and the connect group that
 * follows uses the same light and dark layout except for one icon.
 */
public val Res.drawable.ic_check_warning: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_check_warning", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_check_warning.png", -1, -1),
)) }

public val Res.drawable.ic_check_warning_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_check_warning_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_check_warning_dark.png", -1, -1),
)) }

/**
 * First of the ic_connect_ icons. Eight of them come in light and dark pairs: chevron_right,
 * clear_circle, error_circle, help_ip, help_lan, help_remote, sliders_neutral and warning_circle.
 * ic_connect_hint_link stands alone.
 */
public val Res.drawable.ic_connect_chevron_right: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_connect_chevron_right", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_connect_chevron_right.png", -1, -1),
)) }

public val Res.drawable.ic_connect_chevron_right_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_connect_chevron_right_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_connect_chevron_right_dark.png", -1, -1),
)) }

/**
 * ic_connect_clear_circle pair. Names that share a word with another group, such as error_circle
 * under both ic_auth_ and ic_connect_, are still distinct ids and distinct files.
 */
public val Res.drawable.ic_connect_clear_circle: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_connect_clear_circle", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_connect_clear_circle.png", -1, -1),
)) }

public val Res.drawable.ic_connect_clear_circle_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_connect_clear_circle_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_connect_clear_circle_dark.png", -1, -1),
)) }

/**
 * ic_connect_error_circle is a different resource from ic_auth_error_circle, with its own PNG,
 * even though only the group prefix differs.
 */
public val Res.drawable.ic_connect_error_circle: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_connect_error_circle", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_connect_error_circle.png", -1, -1),
)) }

public val Res.drawable.ic_connect_error_circle_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_connect_error_circle_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_connect_error_circle_dark.png", -1, -1),
)) }

/**
 * Start of the three ic_connect_help_ pairs, ip, lan and remote, each declared light then dark in
 * name order.
 */
public val Res.drawable.ic_connect_help_ip: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_connect_help_ip", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_connect_help_ip.png", -1, -1),
)) }

public val Res.drawable.ic_connect_help_ip_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_connect_help_ip_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_connect_help_ip_dark.png", -1, -1),
)) }

/**
 * ic_connect_help_lan pair. Its dark twin follows directly, keeping the sort order that the
 * collector's entries mirror line for line.
 */
public val Res.drawable.ic_connect_help_lan: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_connect_help_lan", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_connect_help_lan.png", -1, -1),
)) }

public val Res.drawable.ic_connect_help_lan_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_connect_help_lan_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_connect_help_lan_dark.png", -1, -1),
)) }

/**
 * ic_connect_help_remote pair, the last of the help icons.
 */
public val Res.drawable.ic_connect_help_remote: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_connect_help_remote", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_connect_help_remote.png", -1, -1),
)) }

public val Res.drawable.ic_connect_help_remote_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_connect_help_remote_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_connect_help_remote_dark.png", -1, -1),
)) }

/**
 * ic_connect_hint_link has no _dark property in this file. Code that derives a dark name by
 * appending _dark would find nothing for this icon and must use the light one.
 */
public val Res.drawable.ic_connect_hint_link: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_connect_hint_link", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_connect_hint_link.png", -1, -1),
)) }

/**
 * ic_connect_sliders_neutral pair, declared after the single hint_link property to keep
 * alphabetical order.
 */
public val Res.drawable.ic_connect_sliders_neutral: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_connect_sliders_neutral", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_connect_sliders_neutral.png", -1, -1),
)) }

public val Res.drawable.ic_connect_sliders_neutral_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_connect_sliders_neutral_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_connect_sliders_neutral_dark.png", -1, -1),
)) }

/**
 * ic_connect_warning_circle pair closes the connect group.
 */
public val Res.drawable.ic_connect_warning_circle: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_connect_warning_circle", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_connect_warning_circle.png", -1, -1),
)) }

public val Res.drawable.ic_connect_warning_circle_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_connect_warning_circle_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_connect_warning_circle_dark.png", -1, -1),
)) }

/**
 * Start of the ic_docker_ icons: external_link, more, pause, resume, retry and select_updates.
 * None of them has a _dark property, so the same PNG serves every theme. A seventh docker icon,
 * ic_docker_overflow, is declared as internal at the end of the file.
 */
public val Res.drawable.ic_docker_external_link: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_docker_external_link", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_docker_external_link.png", -1, -1),
)) }

public val Res.drawable.ic_docker_more: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_docker_more", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_docker_more.png", -1, -1),
)) }

/**
 * ic_docker_pause and ic_docker_resume are independent resources with their own ids. Swapping
 * between them means reading a different property, not changing a field on one object.
 */
public val Res.drawable.ic_docker_pause: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_docker_pause", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_docker_pause.png", -1, -1),
)) }

public val Res.drawable.ic_docker_resume: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_docker_resume", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_docker_resume.png", -1, -1),
)) }

/**
 * ic_docker_retry is separate from ic_file_action_retry further down, which does come with a dark
 * twin.
 */
public val Res.drawable.ic_docker_retry: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_docker_retry", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_docker_retry.png", -1, -1),
)) }

public val Res.drawable.ic_docker_select_updates: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_docker_select_updates", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_docker_select_updates.png", -1, -1),
)) }

/**
 * Start of the six public ic_drawer_ icons: about, chevron_right, help, logout, server and
 * switch_account, again with no dark variants. ic_drawer_bell and ic_drawer_search belong to the
 * same prefix but are declared as internal after the collector.
 */
public val Res.drawable.ic_drawer_about: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_drawer_about", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_drawer_about.png", -1, -1),
)) }

/**
 * ic_drawer_chevron_right shares its name ending with ic_connect_chevron_right but points at its
 * own PNG.
 */
public val Res.drawable.ic_drawer_chevron_right: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_drawer_chevron_right", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_drawer_chevron_right.png", -1, -1),
)) }

public val Res.drawable.ic_drawer_help: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_drawer_help", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_drawer_help.png", -1, -1),
)) }

public val Res.drawable.ic_drawer_logout: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_drawer_logout", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_drawer_logout.png", -1, -1),
)) }

/**
 * ic_drawer_server follows the same single-variant pattern as the rest of the drawer group.
 */
public val Res.drawable.ic_drawer_server: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_drawer_server", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_drawer_server.png", -1, -1),
)) }

public val Res.drawable.ic_drawer_switch_account: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_drawer_switch_account", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_drawer_switch_account.png", -1, -1),
)) }

/**
 * First of sixteen ic_file_action_ pairs, each light then dark, running from check to upload in
 * name order. Together they make up the largest group in this file.
 */
public val Res.drawable.ic_file_action_check: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_check", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_check.png", -1, -1),
)) }

public val Res.drawable.ic_file_action_check_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_check_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_check_dark.png", -1, -1),
)) }

/**
 * ic_file_action_close pair, separate from ic_authweb_close, which has its own files.
 */
public val Res.drawable.ic_file_action_close: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_close", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_close.png", -1, -1),
)) }

public val Res.drawable.ic_file_action_close_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_close_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_close_dark.png", -1, -1),
)) }

public val Res.drawable.ic_file_action_copy: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_copy", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_copy.png", -1, -1),
)) }

public val Res.drawable.ic_file_action_copy_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_copy_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_copy_dark.png", -1, -1),
)) }

/**
 * ic_file_action_download pair. It differs from ic_file_action_upload further down only by the
 * word in its name, id and path.
 */
public val Res.drawable.ic_file_action_download: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_download", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_download.png", -1, -1),
)) }

public val Res.drawable.ic_file_action_download_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_download_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_download_dark.png", -1, -1),
)) }

public val Res.drawable.ic_file_action_edit: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_edit", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_edit.png", -1, -1),
)) }

public val Res.drawable.ic_file_action_edit_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_edit_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_edit_dark.png", -1, -1),
)) }

/**
 * ic_file_action_folder_plus pair. The underscore inside folder_plus is part of the name, so the
 * key, id and file name all keep it.
 */
public val Res.drawable.ic_file_action_folder_plus: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_folder_plus", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_folder_plus.png", -1, -1),
)) }

public val Res.drawable.ic_file_action_folder_plus_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_folder_plus_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_folder_plus_dark.png", -1, -1),
)) }

/**
 * ic_file_action_grid and ic_file_action_list, four lines below, are two independent pairs.
 * Choosing between them happens in the code that reads them.
 */
public val Res.drawable.ic_file_action_grid: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_grid", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_grid.png", -1, -1),
)) }

public val Res.drawable.ic_file_action_grid_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_grid_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_grid_dark.png", -1, -1),
)) }

public val Res.drawable.ic_file_action_info: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_info", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_info.png", -1, -1),
)) }

public val Res.drawable.ic_file_action_info_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_info_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_info_dark.png", -1, -1),
)) }

public val Res.drawable.ic_file_action_list: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_list", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_list.png", -1, -1),
)) }

public val Res.drawable.ic_file_action_list_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_list_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_list_dark.png", -1, -1),
)) }

/**
 * ic_file_action_lock pair, following the same one-item, empty-qualifier layout.
 */
public val Res.drawable.ic_file_action_lock: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_lock", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_lock.png", -1, -1),
)) }

public val Res.drawable.ic_file_action_lock_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_lock_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_lock_dark.png", -1, -1),
)) }

public val Res.drawable.ic_file_action_move: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_move", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_move.png", -1, -1),
)) }

public val Res.drawable.ic_file_action_move_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_move_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_move_dark.png", -1, -1),
)) }

/**
 * ic_file_action_retry pair, unlike ic_docker_retry, provides a dark twin.
 */
public val Res.drawable.ic_file_action_retry: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_retry", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_retry.png", -1, -1),
)) }

public val Res.drawable.ic_file_action_retry_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_retry_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_retry_dark.png", -1, -1),
)) }

public val Res.drawable.ic_file_action_search: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_search", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_search.png", -1, -1),
)) }

public val Res.drawable.ic_file_action_search_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_search_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_search_dark.png", -1, -1),
)) }

/**
 * ic_file_action_sort pair. Its position between search and trash keeps the name order that the
 * collector repeats.
 */
public val Res.drawable.ic_file_action_sort: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_sort", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_sort.png", -1, -1),
)) }

public val Res.drawable.ic_file_action_sort_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_sort_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_sort_dark.png", -1, -1),
)) }

public val Res.drawable.ic_file_action_trash: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_trash", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_trash.png", -1, -1),
)) }

public val Res.drawable.ic_file_action_trash_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_trash_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_trash_dark.png", -1, -1),
)) }

/**
 * ic_file_action_upload pair closes the file action group.
 */
public val Res.drawable.ic_file_action_upload: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_upload", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_upload.png", -1, -1),
)) }

public val Res.drawable.ic_file_action_upload_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_action_upload_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_action_upload_dark.png", -1, -1),
)) }

/**
 * First of the icons named after file kinds: archive, audio, backup, certificate, code, database,
 * disk, document and executable, each paired with a _dark twin. ic_file_folder is the only single
 * one.
 */
public val Res.drawable.ic_file_archive: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_archive", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_archive.png", -1, -1),
)) }

public val Res.drawable.ic_file_archive_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_archive_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_archive_dark.png", -1, -1),
)) }

public val Res.drawable.ic_file_audio: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_audio", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_audio.png", -1, -1),
)) }

public val Res.drawable.ic_file_audio_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_audio_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_audio_dark.png", -1, -1),
)) }

/**
 * ic_file_backup pair. Every icon here stores exactly one PNG, so the artwork is the same whatever
 * the locale, density or theme.
 */
public val Res.drawable.ic_file_backup: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_backup", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_backup.png", -1, -1),
)) }

public val Res.drawable.ic_file_backup_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_backup_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_backup_dark.png", -1, -1),
)) }

public val Res.drawable.ic_file_certificate: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_certificate", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_certificate.png", -1, -1),
)) }

public val Res.drawable.ic_file_certificate_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_certificate_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_certificate_dark.png", -1, -1),
)) }

/**
 * ic_file_code pair, declared in the same alphabetical run as the other file kind icons.
 */
public val Res.drawable.ic_file_code: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_code", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_code.png", -1, -1),
)) }

public val Res.drawable.ic_file_code_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_code_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_code_dark.png", -1, -1),
)) }

public val Res.drawable.ic_file_database: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_database", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_database.png", -1, -1),
)) }

public val Res.drawable.ic_file_database_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_database_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_database_dark.png", -1, -1),
)) }

/**
 * ic_file_disk pair. The dark PNG is ic_file_disk_dark.png in the same drawable folder.
 */
public val Res.drawable.ic_file_disk: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_disk", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_disk.png", -1, -1),
)) }

public val Res.drawable.ic_file_disk_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_disk_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_disk_dark.png", -1, -1),
)) }

public val Res.drawable.ic_file_document: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_document", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_document.png", -1, -1),
)) }

public val Res.drawable.ic_file_document_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_document_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_document_dark.png", -1, -1),
)) }

/**
 * ic_file_executable pair, the last file kind to have both a light and a dark version.
 */
public val Res.drawable.ic_file_executable: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_executable", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_executable.png", -1, -1),
)) }

public val Res.drawable.ic_file_executable_dark: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_executable_dark", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_executable_dark.png", -1, -1),
)) }

/**
 * ic_file_folder is the last public property and has no _dark counterpart. Code that asks for a
 * dark folder icon by suffix would find nothing and needs the light one.
 */
public val Res.drawable.ic_file_folder: org.jetbrains.compose.resources.DrawableResource by lazy { DrawableResource("drawable:ic_file_folder", setOf(
    ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_folder.png", -1, -1),
)) }

/**
 * Fills the given map with every drawable declared in this file, using the name without the
 * drawable: prefix as the key. Each put overwrites any earlier value stored under the same key,
 * and the keys here are all different, so the map gains one entry per icon. The caller owns the
 * map and decides when to call this; the InternalResourceApi marker requires an opt-in from
 * callers.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable1Resources(map: MutableMap<String, DrawableResource>) {
  // Reading Res.drawable.ic_auth_error_circle here runs its lazy block if nothing has read it yet.
  // Once this function returns, every DrawableResource in this file has been built.
  map.put("ic_auth_error_circle", Res.drawable.ic_auth_error_circle)
  map.put("ic_auth_error_circle_dark", Res.drawable.ic_auth_error_circle_dark)
  map.put("ic_auth_key", Res.drawable.ic_auth_key)
  map.put("ic_auth_key_dark", Res.drawable.ic_auth_key_dark)
  map.put("ic_auth_success_large", Res.drawable.ic_auth_success_large)
  map.put("ic_auth_success_large_dark", Res.drawable.ic_auth_success_large_dark)
  // The ic_authweb_ keys follow the ic_auth_ ones, matching the order of the property declarations
  // above.
  map.put("ic_authweb_close", Res.drawable.ic_authweb_close)
  map.put("ic_authweb_close_dark", Res.drawable.ic_authweb_close_dark)
  // The twelve ic_check_ entries start here, each light key directly followed by its _dark key.
  map.put("ic_check_back_chevron", Res.drawable.ic_check_back_chevron)
  map.put("ic_check_back_chevron_dark", Res.drawable.ic_check_back_chevron_dark)
  map.put("ic_check_current", Res.drawable.ic_check_current)
  map.put("ic_check_current_dark", Res.drawable.ic_check_current_dark)
  map.put("ic_check_done", Res.drawable.ic_check_done)
  map.put("ic_check_done_dark", Res.drawable.ic_check_done_dark)
  map.put("ic_check_error", Res.drawable.ic_check_error)
  map.put("ic_check_error_dark", Res.drawable.ic_check_error_dark)
  map.put("ic_check_pending", Res.drawable.ic_check_pending)
  map.put("ic_check_pending_dark", Res.drawable.ic_check_pending_dark)
  map.put("ic_check_warning", Res.drawable.ic_check_warning)
  map.put("ic_check_warning_dark", Res.drawable.ic_check_warning_dark)
  // The ic_connect_ entries begin here and keep the light then dark order.
  map.put("ic_connect_chevron_right", Res.drawable.ic_connect_chevron_right)
  map.put("ic_connect_chevron_right_dark", Res.drawable.ic_connect_chevron_right_dark)
  map.put("ic_connect_clear_circle", Res.drawable.ic_connect_clear_circle)
  map.put("ic_connect_clear_circle_dark", Res.drawable.ic_connect_clear_circle_dark)
  map.put("ic_connect_error_circle", Res.drawable.ic_connect_error_circle)
  map.put("ic_connect_error_circle_dark", Res.drawable.ic_connect_error_circle_dark)
  map.put("ic_connect_help_ip", Res.drawable.ic_connect_help_ip)
  map.put("ic_connect_help_ip_dark", Res.drawable.ic_connect_help_ip_dark)
  map.put("ic_connect_help_lan", Res.drawable.ic_connect_help_lan)
  map.put("ic_connect_help_lan_dark", Res.drawable.ic_connect_help_lan_dark)
  map.put("ic_connect_help_remote", Res.drawable.ic_connect_help_remote)
  map.put("ic_connect_help_remote_dark", Res.drawable.ic_connect_help_remote_dark)
  // ic_connect_hint_link is entered alone, matching the single property declared for it.
  map.put("ic_connect_hint_link", Res.drawable.ic_connect_hint_link)
  map.put("ic_connect_sliders_neutral", Res.drawable.ic_connect_sliders_neutral)
  map.put("ic_connect_sliders_neutral_dark", Res.drawable.ic_connect_sliders_neutral_dark)
  map.put("ic_connect_warning_circle", Res.drawable.ic_connect_warning_circle)
  map.put("ic_connect_warning_circle_dark", Res.drawable.ic_connect_warning_circle_dark)
  // The six public ic_docker_ entries carry no _dark keys. ic_docker_overflow is appended near the
  // end instead of here.
  map.put("ic_docker_external_link", Res.drawable.ic_docker_external_link)
  map.put("ic_docker_more", Res.drawable.ic_docker_more)
  map.put("ic_docker_pause", Res.drawable.ic_docker_pause)
  map.put("ic_docker_resume", Res.drawable.ic_docker_resume)
  map.put("ic_docker_retry", Res.drawable.ic_docker_retry)
  map.put("ic_docker_select_updates", Res.drawable.ic_docker_select_updates)
  // The six public ic_drawer_ entries follow. ic_drawer_bell and ic_drawer_search are appended at
  // the very end rather than in name order.
  map.put("ic_drawer_about", Res.drawable.ic_drawer_about)
  map.put("ic_drawer_chevron_right", Res.drawable.ic_drawer_chevron_right)
  map.put("ic_drawer_help", Res.drawable.ic_drawer_help)
  map.put("ic_drawer_logout", Res.drawable.ic_drawer_logout)
  map.put("ic_drawer_server", Res.drawable.ic_drawer_server)
  map.put("ic_drawer_switch_account", Res.drawable.ic_drawer_switch_account)
  // The sixteen ic_file_action_ pairs begin here, thirty-two entries in all.
  map.put("ic_file_action_check", Res.drawable.ic_file_action_check)
  map.put("ic_file_action_check_dark", Res.drawable.ic_file_action_check_dark)
  map.put("ic_file_action_close", Res.drawable.ic_file_action_close)
  map.put("ic_file_action_close_dark", Res.drawable.ic_file_action_close_dark)
  map.put("ic_file_action_copy", Res.drawable.ic_file_action_copy)
  map.put("ic_file_action_copy_dark", Res.drawable.ic_file_action_copy_dark)
  map.put("ic_file_action_download", Res.drawable.ic_file_action_download)
  map.put("ic_file_action_download_dark", Res.drawable.ic_file_action_download_dark)
  map.put("ic_file_action_edit", Res.drawable.ic_file_action_edit)
  map.put("ic_file_action_edit_dark", Res.drawable.ic_file_action_edit_dark)
  map.put("ic_file_action_folder_plus", Res.drawable.ic_file_action_folder_plus)
  map.put("ic_file_action_folder_plus_dark", Res.drawable.ic_file_action_folder_plus_dark)
  map.put("ic_file_action_grid", Res.drawable.ic_file_action_grid)
  map.put("ic_file_action_grid_dark", Res.drawable.ic_file_action_grid_dark)
  map.put("ic_file_action_info", Res.drawable.ic_file_action_info)
  map.put("ic_file_action_info_dark", Res.drawable.ic_file_action_info_dark)
  map.put("ic_file_action_list", Res.drawable.ic_file_action_list)
  map.put("ic_file_action_list_dark", Res.drawable.ic_file_action_list_dark)
  map.put("ic_file_action_lock", Res.drawable.ic_file_action_lock)
  map.put("ic_file_action_lock_dark", Res.drawable.ic_file_action_lock_dark)
  map.put("ic_file_action_move", Res.drawable.ic_file_action_move)
  map.put("ic_file_action_move_dark", Res.drawable.ic_file_action_move_dark)
  map.put("ic_file_action_retry", Res.drawable.ic_file_action_retry)
  map.put("ic_file_action_retry_dark", Res.drawable.ic_file_action_retry_dark)
  map.put("ic_file_action_search", Res.drawable.ic_file_action_search)
  map.put("ic_file_action_search_dark", Res.drawable.ic_file_action_search_dark)
  map.put("ic_file_action_sort", Res.drawable.ic_file_action_sort)
  map.put("ic_file_action_sort_dark", Res.drawable.ic_file_action_sort_dark)
  map.put("ic_file_action_trash", Res.drawable.ic_file_action_trash)
  map.put("ic_file_action_trash_dark", Res.drawable.ic_file_action_trash_dark)
  map.put("ic_file_action_upload", Res.drawable.ic_file_action_upload)
  map.put("ic_file_action_upload_dark", Res.drawable.ic_file_action_upload_dark)
  // The entries for file kind icons start here. Nine pairs are followed by the single
  // ic_file_folder.
  map.put("ic_file_archive", Res.drawable.ic_file_archive)
  map.put("ic_file_archive_dark", Res.drawable.ic_file_archive_dark)
  map.put("ic_file_audio", Res.drawable.ic_file_audio)
  map.put("ic_file_audio_dark", Res.drawable.ic_file_audio_dark)
  map.put("ic_file_backup", Res.drawable.ic_file_backup)
  map.put("ic_file_backup_dark", Res.drawable.ic_file_backup_dark)
  map.put("ic_file_certificate", Res.drawable.ic_file_certificate)
  map.put("ic_file_certificate_dark", Res.drawable.ic_file_certificate_dark)
  map.put("ic_file_code", Res.drawable.ic_file_code)
  map.put("ic_file_code_dark", Res.drawable.ic_file_code_dark)
  map.put("ic_file_database", Res.drawable.ic_file_database)
  map.put("ic_file_database_dark", Res.drawable.ic_file_database_dark)
  map.put("ic_file_disk", Res.drawable.ic_file_disk)
  map.put("ic_file_disk_dark", Res.drawable.ic_file_disk_dark)
  map.put("ic_file_document", Res.drawable.ic_file_document)
  map.put("ic_file_document_dark", Res.drawable.ic_file_document_dark)
  map.put("ic_file_executable", Res.drawable.ic_file_executable)
  map.put("ic_file_executable_dark", Res.drawable.ic_file_executable_dark)
  // Last of the entries that mirror the public properties in declaration order.
  map.put("ic_file_folder", Res.drawable.ic_file_folder)
  // The remaining three entries refer to internal properties declared below this function. Kotlin
  // resolves top-level names regardless of their position in the file, and each lazy block runs at
  // this first read. They are added after ic_file_folder instead of in name order, which only
  // shows if the caller's map keeps insertion order.
  map.put("ic_docker_overflow", Res.drawable.ic_docker_overflow)
  // ic_drawer_bell is stored under the same bare name that follows drawable: in its id.
  map.put("ic_drawer_bell", Res.drawable.ic_drawer_bell)
  // Final entry. After it the map holds one key for each of the one hundred and three properties
  // in this file.
  map.put("ic_drawer_search", Res.drawable.ic_drawer_search)
}

/**
 * Internal, so code outside this module cannot read it directly, although anyone holding the map
 * filled by the collector can still reach the object. It uses fully qualified library names but
 * builds the same kind of lazy, one-item resource as the public properties.
 */
internal val Res.drawable.ic_docker_overflow: org.jetbrains.compose.resources.DrawableResource by lazy {
      // The id and path follow the same drawable:<name> and drawable/<name>.png pattern as the
      // public entries. Lookup by id therefore behaves the same way for this icon.
      org.jetbrains.compose.resources.DrawableResource("drawable:ic_docker_overflow", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_docker_overflow.png", -1, -1),
      ))
    }

/**
 * Internal drawer icon with no _dark variant. Like ic_docker_overflow, it is built the first time
 * it is read, here or in the collector.
 */
internal val Res.drawable.ic_drawer_bell: org.jetbrains.compose.resources.DrawableResource by lazy {
      // The id drawable:ic_drawer_bell must stay in step with the key ic_drawer_bell used by the
      // collector and with the PNG file name in the path.
      org.jetbrains.compose.resources.DrawableResource("drawable:ic_drawer_bell", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_drawer_bell.png", -1, -1),
      ))
    }

/**
 * Last internal drawer icon, built on first read and cached by the lazy delegate like every other
 * property in this file.
 */
internal val Res.drawable.ic_drawer_search: org.jetbrains.compose.resources.DrawableResource by lazy {
      // The id, the path and the collector key ic_drawer_search all share the same name, so a
      // rename has to touch all three together.
      org.jetbrains.compose.resources.DrawableResource("drawable:ic_drawer_search", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_drawer_search.png", -1, -1),
      ))
    }
