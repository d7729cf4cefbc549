/*
 * Defines a set of PNG drawables for the shared Compose Multiplatform resource set and exposes
 * each one as an extension property on Res.drawable. Each resource is a DrawableResource built on
 * first access by a lazy delegate. It carries an id of the form "drawable:<name>" and one
 * ResourceItem whose path ends in "drawable/<name>.png". The collector function reads every
 * accessor and puts it into a map the caller supplies, keyed by the bare name, so calling it
 * forces all of these lazy values to be built. Light and dark icons are separate resources with
 * separate keys, and no item here carries qualifiers.
 */
package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Path prefix shared by the delegate-backed entries above the internal block at the end. Adding
 * "drawable/ic_file_pdf.png" gives
 * "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_pdf.png", and the
 * trailing slash is what keeps the two segments apart. The seven internal properties at the end
 * write this prefix out literally, so changing MD does not move their paths.
 */
private const val MD: String = "composeResources/melnoto.composeapp.generated.resources/"

/**
 * This is an opt-in marker from the Compose resources library. Any caller of the function below
 * must opt in to InternalResourceApi or carry the annotation itself, or the compiler flags the
 * call.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable2Resources(map: MutableMap<String, DrawableResource>) {
  // Reading Res.drawable.ic_file_folder_dark here runs its lazy initializer. The first call to
  // this function therefore builds every DrawableResource it lists, while later calls reuse the
  // cached instances and only put the same objects again.
  map.put("ic_file_folder_dark", Res.drawable.ic_file_folder_dark)
  map.put("ic_file_folder_shared", Res.drawable.ic_file_folder_shared)
  map.put("ic_file_folder_shared_dark", Res.drawable.ic_file_folder_shared_dark)
  map.put("ic_file_generic", Res.drawable.ic_file_generic)
  // Light and dark variants get distinct keys, for example "ic_file_generic" and
  // "ic_file_generic_dark". A name lookup has to pick the theme itself, because neither item has a
  // qualifier that could select it.
  map.put("ic_file_generic_dark", Res.drawable.ic_file_generic_dark)
  map.put("ic_file_image", Res.drawable.ic_file_image)
  map.put("ic_file_image_dark", Res.drawable.ic_file_image_dark)
  map.put("ic_file_pdf", Res.drawable.ic_file_pdf)
  map.put("ic_file_pdf_dark", Res.drawable.ic_file_pdf_dark)
  map.put("ic_file_presentation", Res.drawable.ic_file_presentation)
  map.put("ic_file_presentation_dark", Res.drawable.ic_file_presentation_dark)
  map.put("ic_file_spreadsheet", Res.drawable.ic_file_spreadsheet)
  map.put("ic_file_spreadsheet_dark", Res.drawable.ic_file_spreadsheet_dark)
  map.put("ic_file_subtitle", Res.drawable.ic_file_subtitle)
  map.put("ic_file_subtitle_dark", Res.drawable.ic_file_subtitle_dark)
  map.put("ic_file_text", Res.drawable.ic_file_text)
  map.put("ic_file_text_dark", Res.drawable.ic_file_text_dark)
  map.put("ic_file_torrent", Res.drawable.ic_file_torrent)
  map.put("ic_file_torrent_dark", Res.drawable.ic_file_torrent_dark)
  map.put("ic_file_transfer", Res.drawable.ic_file_transfer)
  map.put("ic_file_transfer_dark", Res.drawable.ic_file_transfer_dark)
  map.put("ic_file_video", Res.drawable.ic_file_video)
  map.put("ic_file_video_dark", Res.drawable.ic_file_video_dark)
  // From here the keys belong to the ic_home_ group. Insertion order means nothing to a lookup by
  // key, though it is kept for iteration if the caller passes an insertion-ordered map such as
  // LinkedHashMap.
  map.put("ic_home_back", Res.drawable.ic_home_back)
  map.put("ic_home_bell", Res.drawable.ic_home_bell)
  map.put("ic_home_box", Res.drawable.ic_home_box)
  map.put("ic_home_chevron_right", Res.drawable.ic_home_chevron_right)
  map.put("ic_home_cpu", Res.drawable.ic_home_cpu)
  map.put("ic_home_database", Res.drawable.ic_home_database)
  map.put("ic_home_folder", Res.drawable.ic_home_folder)
  map.put("ic_home_grip", Res.drawable.ic_home_grip)
  map.put("ic_home_info", Res.drawable.ic_home_info)
  map.put("ic_home_layout", Res.drawable.ic_home_layout)
  map.put("ic_home_lock", Res.drawable.ic_home_lock)
  map.put("ic_home_memory", Res.drawable.ic_home_memory)
  map.put("ic_home_minus", Res.drawable.ic_home_minus)
  map.put("ic_home_monitor", Res.drawable.ic_home_monitor)
  map.put("ic_home_network", Res.drawable.ic_home_network)
  map.put("ic_home_plus", Res.drawable.ic_home_plus)
  map.put("ic_home_refresh", Res.drawable.ic_home_refresh)
  map.put("ic_home_search", Res.drawable.ic_home_search)
  map.put("ic_home_server", Res.drawable.ic_home_server)
  map.put("ic_home_shield_check", Res.drawable.ic_home_shield_check)
  // The key "ic_home_shortcut_apps" and the key "ic_shortcut_apps" further down are separate
  // entries for separate resources with different ids and files. Neither one replaces the other in
  // the map.
  map.put("ic_home_shortcut_apps", Res.drawable.ic_home_shortcut_apps)
  map.put("ic_home_shortcut_array", Res.drawable.ic_home_shortcut_array)
  map.put("ic_home_shortcut_docker", Res.drawable.ic_home_shortcut_docker)
  map.put("ic_home_shortcut_file_manager", Res.drawable.ic_home_shortcut_file_manager)
  map.put("ic_home_shortcut_file_transfers", Res.drawable.ic_home_shortcut_file_transfers)
  map.put("ic_home_shortcut_plugins", Res.drawable.ic_home_shortcut_plugins)
  map.put("ic_home_shortcut_shares", Res.drawable.ic_home_shortcut_shares)
  map.put("ic_home_shortcut_system_logs", Res.drawable.ic_home_shortcut_system_logs)
  map.put("ic_home_shortcut_users", Res.drawable.ic_home_shortcut_users)
  map.put("ic_home_shortcut_vms", Res.drawable.ic_home_shortcut_vms)
  map.put("ic_home_terminal", Res.drawable.ic_home_terminal)
  // Each key here matches the name after "drawable:" in that property's id and the PNG file name.
  // A lookup for "ic_launch_app_mark" therefore gets the resource whose id is
  // "drawable:ic_launch_app_mark".
  map.put("ic_launch_app_mark", Res.drawable.ic_launch_app_mark)
  map.put("ic_launch_brand_icon", Res.drawable.ic_launch_brand_icon)
  map.put("ic_launch_server", Res.drawable.ic_launch_server)
  map.put("ic_launch_server_dark", Res.drawable.ic_launch_server_dark)
  map.put("ic_nav_array", Res.drawable.ic_nav_array)
  map.put("ic_nav_docker", Res.drawable.ic_nav_docker)
  map.put("ic_nav_home", Res.drawable.ic_nav_home)
  map.put("ic_nav_vms", Res.drawable.ic_nav_vms)
  map.put("ic_notification_alert", Res.drawable.ic_notification_alert)
  map.put("ic_notification_archive", Res.drawable.ic_notification_archive)
  map.put("ic_notification_info", Res.drawable.ic_notification_info)
  map.put("ic_notification_warning", Res.drawable.ic_notification_warning)
  map.put("ic_shortcut_apps", Res.drawable.ic_shortcut_apps)
  map.put("ic_tailscale_sliders", Res.drawable.ic_tailscale_sliders)
  map.put("ic_terminal_fullscreen_enter", Res.drawable.ic_terminal_fullscreen_enter)
  map.put("ic_terminal_fullscreen_exit", Res.drawable.ic_terminal_fullscreen_exit)
  map.put("ic_terminal_keyboard", Res.drawable.ic_terminal_keyboard)
  map.put("ic_visibility_hide", Res.drawable.ic_visibility_hide)
  map.put("ic_visibility_show", Res.drawable.ic_visibility_show)
  map.put("ic_vm_pause", Res.drawable.ic_vm_pause)
  // The native_app_ entries follow the same pattern as the icons. The key is the full name
  // including the native_app_ prefix, so a lookup with the shortened name finds nothing.
  map.put("native_app_alist_player", Res.drawable.native_app_alist_player)
  map.put("native_app_finvideo", Res.drawable.native_app_finvideo)
  map.put("native_app_fishplayer", Res.drawable.native_app_fishplayer)
  map.put("native_app_flymby", Res.drawable.native_app_flymby)
  map.put("native_app_hos_player", Res.drawable.native_app_hos_player)
  map.put("native_app_mafei", Res.drawable.native_app_mafei)
  map.put("native_app_mt_photos", Res.drawable.native_app_mt_photos)
  // The last seven entries read the internal extension properties declared at the end of the file.
  // Those build their item path from a literal string instead of MD. Putting them here places
  // their values in the map alongside the public ones, whatever the properties' own visibility.
  map.put("ic_file_toolbar_upload_new", Res.drawable.ic_file_toolbar_upload_new)
  map.put("ic_home_remove", Res.drawable.ic_home_remove)
  map.put("ic_nav_terminal", Res.drawable.ic_nav_terminal)
  map.put("ic_shares_detail_disk", Res.drawable.ic_shares_detail_disk)
  map.put("ic_shares_detail_drive", Res.drawable.ic_shares_detail_drive)
  map.put("ic_shares_detail_settings", Res.drawable.ic_shares_detail_settings)
  // This is the final put. The function returns Unit and drops the previous value that put
  // returns, so the caller cannot tell which keys were new and which replaced an earlier entry.
  map.put("img_shares_hex", Res.drawable.img_shares_hex)
}

/**
 * Lazy delegate behind the public accessor below. With the default lazy mode the initializer runs
 * at most once even when the first reads happen concurrently, and every later read returns the
 * same DrawableResource instance.
 */
private val ic_file_folder_dark_delegate by lazy {
  // The id "drawable:ic_file_folder_dark" is the type prefix plus the map key, and the single item
  // resolves to MD + "drawable/ic_file_folder_dark.png". The empty qualifier set leaves the item
  // unbound to any locale, density or theme setting. The two -1 arguments fill ResourceItem's
  // offset and size parameters, and every item in this file passes the same pair.
  DrawableResource(
    "drawable:ic_file_folder_dark",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_file_folder_dark.png",
        -1,
        -1,
      ),
    )
  )
}

/**
 * Public extension on Res.drawable whose getter only returns the delegate's value. Every read
 * after the first returns the cached object without building anything.
 */
public val Res.drawable.ic_file_folder_dark: DrawableResource
  get() = ic_file_folder_dark_delegate

/**
 * This entry differs from the folder entry above only by name. The id
 * "drawable:ic_file_folder_shared", the path "drawable/ic_file_folder_shared.png" and the
 * collector key are three separate literals, and none is derived from another. Renaming the PNG
 * means editing all three together.
 */
private val ic_file_folder_shared_delegate by lazy {
  DrawableResource(
    "drawable:ic_file_folder_shared",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_file_folder_shared.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_file_folder_shared: DrawableResource
  get() = ic_file_folder_shared_delegate

/**
 * The dark variant is a resource of its own with its own id. It is not attached to
 * ic_file_folder_shared through a qualifier, so code that wants it must ask for it by this name.
 */
private val ic_file_folder_shared_dark_delegate by lazy {
  DrawableResource(
    "drawable:ic_file_folder_shared_dark",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_file_folder_shared_dark.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_file_folder_shared_dark: DrawableResource
  get() = ic_file_folder_shared_dark_delegate

private val ic_file_generic_delegate by lazy {
  DrawableResource(
    "drawable:ic_file_generic",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_file_generic.png",
        -1,
        -1,
      ),
    )
  )
}

/**
 * The getter returns the object held by the lazy delegate, so two reads of
 * Res.drawable.ic_file_generic give the identical instance and an identity comparison between them
 * is true.
 */
public val Res.drawable.ic_file_generic: DrawableResource
  get() = ic_file_generic_delegate

private val ic_file_generic_dark_delegate by lazy {
  DrawableResource(
    "drawable:ic_file_generic_dark",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_file_generic_dark.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_file_generic_dark: DrawableResource
  get() = ic_file_generic_dark_delegate

private val ic_file_image_delegate by lazy {
  DrawableResource(
    "drawable:ic_file_image",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_file_image.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_file_image: DrawableResource
  get() = ic_file_image_delegate

/**
 * Worked path: MD + "drawable/ic_file_image_dark.png" becomes
 * "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_image_dark.png". The
 * library uses this path when the image is loaded.
 */
private val ic_file_image_dark_delegate by lazy {
  DrawableResource(
    "drawable:ic_file_image_dark",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_file_image_dark.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_file_image_dark: DrawableResource
  get() = ic_file_image_dark_delegate

/**
 * Building this DrawableResource only stores the id and the item set and reads no image bytes. The
 * one-time cost of the lazy initializer is therefore a few small object allocations.
 */
private val ic_file_pdf_delegate by lazy {
  DrawableResource(
    "drawable:ic_file_pdf",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_file_pdf.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_file_pdf: DrawableResource
  get() = ic_file_pdf_delegate

private val ic_file_pdf_dark_delegate by lazy {
  DrawableResource(
    "drawable:ic_file_pdf_dark",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_file_pdf_dark.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_file_pdf_dark: DrawableResource
  get() = ic_file_pdf_dark_delegate

/**
 * There is one unqualified item in the set, so the resource environment has nothing to choose
 * between. Every device resolves ic_file_presentation to this same file.
 */
private val ic_file_presentation_delegate by lazy {
  DrawableResource(
    "drawable:ic_file_presentation",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_file_presentation.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_file_presentation: DrawableResource
  get() = ic_file_presentation_delegate

private val ic_file_presentation_dark_delegate by lazy {
  DrawableResource(
    "drawable:ic_file_presentation_dark",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_file_presentation_dark.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_file_presentation_dark: DrawableResource
  get() = ic_file_presentation_dark_delegate

/**
 * The trailing commas after the last -1 and after the ResourceItem are allowed by Kotlin. They add
 * no extra element to the set or extra argument to the call.
 */
private val ic_file_spreadsheet_delegate by lazy {
  DrawableResource(
    "drawable:ic_file_spreadsheet",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_file_spreadsheet.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_file_spreadsheet: DrawableResource
  get() = ic_file_spreadsheet_delegate

private val ic_file_spreadsheet_dark_delegate by lazy {
  DrawableResource(
    "drawable:ic_file_spreadsheet_dark",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_file_spreadsheet_dark.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_file_spreadsheet_dark: DrawableResource
  get() = ic_file_spreadsheet_dark_delegate

private val ic_file_subtitle_delegate by lazy {
  DrawableResource(
    "drawable:ic_file_subtitle",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_file_subtitle.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_file_subtitle: DrawableResource
  get() = ic_file_subtitle_delegate

/**
 * ic_file_subtitle_dark follows the same light/dark pairing as the other ic_file_ icons. Each half
 * of a pair has its own delegate, so reading one never builds the other.
 */
private val ic_file_subtitle_dark_delegate by lazy {
  DrawableResource(
    "drawable:ic_file_subtitle_dark",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_file_subtitle_dark.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_file_subtitle_dark: DrawableResource
  get() = ic_file_subtitle_dark_delegate

private val ic_file_text_delegate by lazy {
  DrawableResource(
    "drawable:ic_file_text",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_file_text.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_file_text: DrawableResource
  get() = ic_file_text_delegate

private val ic_file_text_dark_delegate by lazy {
  DrawableResource(
    "drawable:ic_file_text_dark",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_file_text_dark.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_file_text_dark: DrawableResource
  get() = ic_file_text_dark_delegate

/**
 * The delegate is a private top-level val, so only this file can reach it directly. Code elsewhere
 * goes through Res.drawable.ic_file_torrent below.
 */
private val ic_file_torrent_delegate by lazy {
  DrawableResource(
    "drawable:ic_file_torrent",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_file_torrent.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_file_torrent: DrawableResource
  get() = ic_file_torrent_delegate

private val ic_file_torrent_dark_delegate by lazy {
  DrawableResource(
    "drawable:ic_file_torrent_dark",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_file_torrent_dark.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_file_torrent_dark: DrawableResource
  get() = ic_file_torrent_dark_delegate

private val ic_file_transfer_delegate by lazy {
  DrawableResource(
    "drawable:ic_file_transfer",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_file_transfer.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_file_transfer: DrawableResource
  get() = ic_file_transfer_delegate

/**
 * Worked path: the string template gives
 * "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_transfer_dark.png".
 * Only the part after MD differs between the light and dark entries.
 */
private val ic_file_transfer_dark_delegate by lazy {
  DrawableResource(
    "drawable:ic_file_transfer_dark",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_file_transfer_dark.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_file_transfer_dark: DrawableResource
  get() = ic_file_transfer_dark_delegate

private val ic_file_video_delegate by lazy {
  DrawableResource(
    "drawable:ic_file_video",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_file_video.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_file_video: DrawableResource
  get() = ic_file_video_delegate

/**
 * ic_file_video_dark is the last of the ic_file_ light/dark pairs in this file. The ic_home_
 * entries that follow have no _dark counterparts here.
 */
private val ic_file_video_dark_delegate by lazy {
  DrawableResource(
    "drawable:ic_file_video_dark",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_file_video_dark.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_file_video_dark: DrawableResource
  get() = ic_file_video_dark_delegate

/**
 * ic_home_back opens the ic_home_ group. Like every delegate-backed accessor above the internal
 * block, it is public and so visible to other modules that depend on this one.
 */
private val ic_home_back_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_back",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_back.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_back: DrawableResource
  get() = ic_home_back_delegate

private val ic_home_bell_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_bell",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_bell.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_bell: DrawableResource
  get() = ic_home_bell_delegate

private val ic_home_box_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_box",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_box.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_box: DrawableResource
  get() = ic_home_box_delegate

/**
 * The id "drawable:ic_home_chevron_right" keeps the underscores of the file name exactly. The id,
 * path and collector key must match character for character when the name is edited.
 */
private val ic_home_chevron_right_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_chevron_right",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_chevron_right.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_chevron_right: DrawableResource
  get() = ic_home_chevron_right_delegate

private val ic_home_cpu_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_cpu",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_cpu.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_cpu: DrawableResource
  get() = ic_home_cpu_delegate

private val ic_home_database_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_database",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_database.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_database: DrawableResource
  get() = ic_home_database_delegate

private val ic_home_folder_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_folder",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_folder.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_folder: DrawableResource
  get() = ic_home_folder_delegate

/**
 * Same single-item structure as the rest. If an item with qualifiers were added next to this one,
 * the library would then have variants to choose from at load time, where today it has one.
 */
private val ic_home_grip_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_grip",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_grip.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_grip: DrawableResource
  get() = ic_home_grip_delegate

private val ic_home_info_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_info",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_info.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_info: DrawableResource
  get() = ic_home_info_delegate

private val ic_home_layout_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_layout",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_layout.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_layout: DrawableResource
  get() = ic_home_layout_delegate

private val ic_home_lock_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_lock",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_lock.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_lock: DrawableResource
  get() = ic_home_lock_delegate

private val ic_home_memory_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_memory",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_memory.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_memory: DrawableResource
  get() = ic_home_memory_delegate

private val ic_home_minus_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_minus",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_minus.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_minus: DrawableResource
  get() = ic_home_minus_delegate

/**
 * ic_home_monitor builds lazily like its neighbours. Nothing is created until the property or the
 * collector reads it.
 */
private val ic_home_monitor_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_monitor",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_monitor.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_monitor: DrawableResource
  get() = ic_home_monitor_delegate

private val ic_home_network_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_network",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_network.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_network: DrawableResource
  get() = ic_home_network_delegate

private val ic_home_plus_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_plus",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_plus.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_plus: DrawableResource
  get() = ic_home_plus_delegate

private val ic_home_refresh_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_refresh",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_refresh.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_refresh: DrawableResource
  get() = ic_home_refresh_delegate

private val ic_home_search_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_search",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_search.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_search: DrawableResource
  get() = ic_home_search_delegate

private val ic_home_server_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_server",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_server.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_server: DrawableResource
  get() = ic_home_server_delegate

/**
 * The id "drawable:ic_home_shield_check" uses the whole multi-word name after the prefix. Nothing
 * splits or normalises it, so lookups must use the exact spelling.
 */
private val ic_home_shield_check_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_shield_check",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_shield_check.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_shield_check: DrawableResource
  get() = ic_home_shield_check_delegate

/**
 * ic_home_shortcut_apps and ic_shortcut_apps further down are two different resources with
 * different ids and files. They are not aliases, so changing one PNG does not change the other.
 */
private val ic_home_shortcut_apps_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_shortcut_apps",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_shortcut_apps.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_shortcut_apps: DrawableResource
  get() = ic_home_shortcut_apps_delegate

private val ic_home_shortcut_array_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_shortcut_array",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_shortcut_array.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_shortcut_array: DrawableResource
  get() = ic_home_shortcut_array_delegate

private val ic_home_shortcut_docker_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_shortcut_docker",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_shortcut_docker.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_shortcut_docker: DrawableResource
  get() = ic_home_shortcut_docker_delegate

private val ic_home_shortcut_file_manager_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_shortcut_file_manager",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_shortcut_file_manager.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_shortcut_file_manager: DrawableResource
  get() = ic_home_shortcut_file_manager_delegate

/**
 * Worked path: MD + "drawable/ic_home_shortcut_file_transfers.png" gives
 * "composeResources/melnoto.composeapp.generated.resources/drawable/ic_home_shortcut_file_transfers.png".
 * That is the longest name among the shortcut icons, with no length limit applied here.
 */
private val ic_home_shortcut_file_transfers_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_shortcut_file_transfers",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_shortcut_file_transfers.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_shortcut_file_transfers: DrawableResource
  get() = ic_home_shortcut_file_transfers_delegate

private val ic_home_shortcut_plugins_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_shortcut_plugins",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_shortcut_plugins.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_shortcut_plugins: DrawableResource
  get() = ic_home_shortcut_plugins_delegate

private val ic_home_shortcut_shares_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_shortcut_shares",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_shortcut_shares.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_shortcut_shares: DrawableResource
  get() = ic_home_shortcut_shares_delegate

private val ic_home_shortcut_system_logs_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_shortcut_system_logs",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_shortcut_system_logs.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_shortcut_system_logs: DrawableResource
  get() = ic_home_shortcut_system_logs_delegate

private val ic_home_shortcut_users_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_shortcut_users",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_shortcut_users.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_shortcut_users: DrawableResource
  get() = ic_home_shortcut_users_delegate

/**
 * ic_home_shortcut_vms ends the run of shortcut icons. ic_nav_vms further down is a separate
 * resource with its own file.
 */
private val ic_home_shortcut_vms_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_shortcut_vms",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_shortcut_vms.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_shortcut_vms: DrawableResource
  get() = ic_home_shortcut_vms_delegate

private val ic_home_terminal_delegate by lazy {
  DrawableResource(
    "drawable:ic_home_terminal",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_home_terminal.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_home_terminal: DrawableResource
  get() = ic_home_terminal_delegate

/**
 * The ic_launch_ entries follow the same pattern, with a lazy delegate, one unqualified item and a
 * public accessor. Only ic_launch_server has a _dark partner among them.
 */
private val ic_launch_app_mark_delegate by lazy {
  DrawableResource(
    "drawable:ic_launch_app_mark",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_launch_app_mark.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_launch_app_mark: DrawableResource
  get() = ic_launch_app_mark_delegate

private val ic_launch_brand_icon_delegate by lazy {
  DrawableResource(
    "drawable:ic_launch_brand_icon",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_launch_brand_icon.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_launch_brand_icon: DrawableResource
  get() = ic_launch_brand_icon_delegate

private val ic_launch_server_delegate by lazy {
  DrawableResource(
    "drawable:ic_launch_server",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_launch_server.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_launch_server: DrawableResource
  get() = ic_launch_server_delegate

/**
 * The dark launch server icon is chosen by name like the other _dark entries. No theme qualifier
 * here switches to it automatically.
 */
private val ic_launch_server_dark_delegate by lazy {
  DrawableResource(
    "drawable:ic_launch_server_dark",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_launch_server_dark.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_launch_server_dark: DrawableResource
  get() = ic_launch_server_dark_delegate

private val ic_nav_array_delegate by lazy {
  DrawableResource(
    "drawable:ic_nav_array",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_nav_array.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_nav_array: DrawableResource
  get() = ic_nav_array_delegate

private val ic_nav_docker_delegate by lazy {
  DrawableResource(
    "drawable:ic_nav_docker",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_nav_docker.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_nav_docker: DrawableResource
  get() = ic_nav_docker_delegate

/**
 * Reading Res.drawable.ic_nav_home before the collector runs builds this instance early. The
 * collector then puts that same cached object into the map rather than a new one.
 */
private val ic_nav_home_delegate by lazy {
  DrawableResource(
    "drawable:ic_nav_home",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_nav_home.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_nav_home: DrawableResource
  get() = ic_nav_home_delegate

private val ic_nav_vms_delegate by lazy {
  DrawableResource(
    "drawable:ic_nav_vms",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_nav_vms.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_nav_vms: DrawableResource
  get() = ic_nav_vms_delegate

/**
 * The four ic_notification_ entries are independent resources. Each has its own lazy delegate, so
 * showing one does not build the others.
 */
private val ic_notification_alert_delegate by lazy {
  DrawableResource(
    "drawable:ic_notification_alert",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_notification_alert.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_notification_alert: DrawableResource
  get() = ic_notification_alert_delegate

private val ic_notification_archive_delegate by lazy {
  DrawableResource(
    "drawable:ic_notification_archive",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_notification_archive.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_notification_archive: DrawableResource
  get() = ic_notification_archive_delegate

private val ic_notification_info_delegate by lazy {
  DrawableResource(
    "drawable:ic_notification_info",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_notification_info.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_notification_info: DrawableResource
  get() = ic_notification_info_delegate

private val ic_notification_warning_delegate by lazy {
  DrawableResource(
    "drawable:ic_notification_warning",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_notification_warning.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_notification_warning: DrawableResource
  get() = ic_notification_warning_delegate

/**
 * ic_shortcut_apps differs from ic_home_shortcut_apps in id, path and map key. Code that picks an
 * icon by name must use the exact one it needs.
 */
private val ic_shortcut_apps_delegate by lazy {
  DrawableResource(
    "drawable:ic_shortcut_apps",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_shortcut_apps.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_shortcut_apps: DrawableResource
  get() = ic_shortcut_apps_delegate

private val ic_tailscale_sliders_delegate by lazy {
  DrawableResource(
    "drawable:ic_tailscale_sliders",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_tailscale_sliders.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_tailscale_sliders: DrawableResource
  get() = ic_tailscale_sliders_delegate

/**
 * The fullscreen enter and exit icons are two resources rather than one image with a state. Code
 * switching between them reads two separate properties.
 */
private val ic_terminal_fullscreen_enter_delegate by lazy {
  DrawableResource(
    "drawable:ic_terminal_fullscreen_enter",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_terminal_fullscreen_enter.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_terminal_fullscreen_enter: DrawableResource
  get() = ic_terminal_fullscreen_enter_delegate

private val ic_terminal_fullscreen_exit_delegate by lazy {
  DrawableResource(
    "drawable:ic_terminal_fullscreen_exit",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_terminal_fullscreen_exit.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_terminal_fullscreen_exit: DrawableResource
  get() = ic_terminal_fullscreen_exit_delegate

private val ic_terminal_keyboard_delegate by lazy {
  DrawableResource(
    "drawable:ic_terminal_keyboard",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_terminal_keyboard.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_terminal_keyboard: DrawableResource
  get() = ic_terminal_keyboard_delegate

/**
 * The hide and show icons form a pair by name only. Each has its own delegate and file, and
 * nothing here links the two.
 */
private val ic_visibility_hide_delegate by lazy {
  DrawableResource(
    "drawable:ic_visibility_hide",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_visibility_hide.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_visibility_hide: DrawableResource
  get() = ic_visibility_hide_delegate

private val ic_visibility_show_delegate by lazy {
  DrawableResource(
    "drawable:ic_visibility_show",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_visibility_show.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_visibility_show: DrawableResource
  get() = ic_visibility_show_delegate

/**
 * Worked path: MD + "drawable/ic_vm_pause.png" gives
 * "composeResources/melnoto.composeapp.generated.resources/drawable/ic_vm_pause.png". There is no
 * second item for density variants.
 */
private val ic_vm_pause_delegate by lazy {
  DrawableResource(
    "drawable:ic_vm_pause",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/ic_vm_pause.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.ic_vm_pause: DrawableResource
  get() = ic_vm_pause_delegate

/**
 * The native_app_ group uses the same delegate and accessor pattern as the icons. The id and path
 * keep the native_app_ prefix, for example "drawable:native_app_alist_player".
 */
private val native_app_alist_player_delegate by lazy {
  DrawableResource(
    "drawable:native_app_alist_player",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/native_app_alist_player.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.native_app_alist_player: DrawableResource
  get() = native_app_alist_player_delegate

private val native_app_finvideo_delegate by lazy {
  DrawableResource(
    "drawable:native_app_finvideo",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/native_app_finvideo.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.native_app_finvideo: DrawableResource
  get() = native_app_finvideo_delegate

private val native_app_fishplayer_delegate by lazy {
  DrawableResource(
    "drawable:native_app_fishplayer",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/native_app_fishplayer.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.native_app_fishplayer: DrawableResource
  get() = native_app_fishplayer_delegate

private val native_app_flymby_delegate by lazy {
  DrawableResource(
    "drawable:native_app_flymby",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/native_app_flymby.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.native_app_flymby: DrawableResource
  get() = native_app_flymby_delegate

private val native_app_hos_player_delegate by lazy {
  DrawableResource(
    "drawable:native_app_hos_player",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/native_app_hos_player.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.native_app_hos_player: DrawableResource
  get() = native_app_hos_player_delegate

private val native_app_mafei_delegate by lazy {
  DrawableResource(
    "drawable:native_app_mafei",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/native_app_mafei.png",
        -1,
        -1,
      ),
    )
  )
}

public val Res.drawable.native_app_mafei: DrawableResource
  get() = native_app_mafei_delegate

private val native_app_mt_photos_delegate by lazy {
  DrawableResource(
    "drawable:native_app_mt_photos",
    setOf(
      ResourceItem(
        setOf(),
        "${MD}drawable/native_app_mt_photos.png",
        -1,
        -1,
      ),
    )
  )
}

/**
 * This is the last public accessor. The entries after it switch to internal visibility and a
 * different declaration style.
 */
public val Res.drawable.native_app_mt_photos: DrawableResource
  get() = native_app_mt_photos_delegate

/**
 * Unlike the entries above, this property is internal and puts the lazy delegate directly on the
 * extension property instead of a separate private val. It also writes the full path as a literal
 * instead of using MD. The delegate is a single top-level instance, so every read of
 * Res.drawable.ic_file_toolbar_upload_new shares one value.
 */
internal val Res.drawable.ic_file_toolbar_upload_new: org.jetbrains.compose.resources.DrawableResource by lazy {
      org.jetbrains.compose.resources.DrawableResource("drawable:ic_file_toolbar_upload_new", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_file_toolbar_upload_new.png", -1, -1),
      ))
    }

/**
 * The literal path equals what MD + "drawable/ic_home_remove.png" would produce. Moving this entry
 * to the delegate style above would not change where the image is loaded from.
 */
internal val Res.drawable.ic_home_remove: org.jetbrains.compose.resources.DrawableResource by lazy {
      org.jetbrains.compose.resources.DrawableResource("drawable:ic_home_remove", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_home_remove.png", -1, -1),
      ))
    }

/**
 * Being internal, this property cannot be named from other modules. The collector still puts its
 * value under "ic_nav_terminal", so anyone holding that map can reach it by key.
 */
internal val Res.drawable.ic_nav_terminal: org.jetbrains.compose.resources.DrawableResource by lazy {
      org.jetbrains.compose.resources.DrawableResource("drawable:ic_nav_terminal", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_nav_terminal.png", -1, -1),
      ))
    }

/**
 * The fully qualified org.jetbrains.compose.resources names refer to the same DrawableResource and
 * ResourceItem classes imported at the top. The mixed style changes nothing about the resulting
 * objects.
 */
internal val Res.drawable.ic_shares_detail_disk: org.jetbrains.compose.resources.DrawableResource by lazy {
      org.jetbrains.compose.resources.DrawableResource("drawable:ic_shares_detail_disk", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_shares_detail_disk.png", -1, -1),
      ))
    }

/**
 * As with the other entries, the item has no qualifiers and passes -1 for offset and size. Every
 * environment therefore resolves this resource to the single listed file.
 */
internal val Res.drawable.ic_shares_detail_drive: org.jetbrains.compose.resources.DrawableResource by lazy {
      org.jetbrains.compose.resources.DrawableResource("drawable:ic_shares_detail_drive", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_shares_detail_drive.png", -1, -1),
      ))
    }

/**
 * The id "drawable:ic_shares_detail_settings" follows the same "drawable:" plus name rule as the
 * delegate-backed entries. The collector key "ic_shares_detail_settings" matches it without the
 * prefix.
 */
internal val Res.drawable.ic_shares_detail_settings: org.jetbrains.compose.resources.DrawableResource by lazy {
      org.jetbrains.compose.resources.DrawableResource("drawable:ic_shares_detail_settings", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/ic_shares_detail_settings.png", -1, -1),
      ))
    }

/**
 * This is the last resource. Its id, file name and collector key must stay in step. A collector
 * entry without a matching property fails to compile, while a property left out of the collector
 * is simply missing from the map.
 */
internal val Res.drawable.img_shares_hex: org.jetbrains.compose.resources.DrawableResource by lazy {
      org.jetbrains.compose.resources.DrawableResource("drawable:img_shares_hex", setOf(
          org.jetbrains.compose.resources.ResourceItem(setOf(), "composeResources/melnoto.composeapp.generated.resources/drawable/img_shares_hex.png", -1, -1),
      ))
    }
