package melnoto.composeapp.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

private const val MD: String = "composeResources/melnoto.composeapp.generated.resources/"

@InternalResourceApi
internal fun _collectCommonMainString10Resources(map: MutableMap<String, StringResource>) {
  map.put("docker_restart_partial_failure", Res.string.docker_restart_partial_failure)
  map.put("docker_results_empty_body", Res.string.docker_results_empty_body)
  map.put("docker_segment_compose", Res.string.docker_segment_compose)
  map.put("docker_state_exited", Res.string.docker_state_exited)
  map.put("docker_state_paused", Res.string.docker_state_paused)
  map.put("docker_state_running", Res.string.docker_state_running)
  map.put("docker_state_unknown", Res.string.docker_state_unknown)
  map.put("docker_title", Res.string.docker_title)
  map.put("docker_update_native_close", Res.string.docker_update_native_close)
  map.put("docker_web_ui_fallback_title", Res.string.docker_web_ui_fallback_title)
  map.put("docker_web_ui_more", Res.string.docker_web_ui_more)
  map.put("docker_web_ui_unavailable", Res.string.docker_web_ui_unavailable)
  map.put("empty_title", Res.string.empty_title)
  map.put("feedback_loading", Res.string.feedback_loading)
  map.put("feedback_unavailable", Res.string.feedback_unavailable)
  map.put("file_manager_create_folder", Res.string.file_manager_create_folder)
  map.put("file_manager_create_text_file", Res.string.file_manager_create_text_file)
}

internal val Res.string.docker_restart_partial_failure: StringResource by lazy {
      StringResource("string:docker_restart_partial_failure", "docker_restart_partial_failure", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 164542, 146),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 170926, 162),
      ))
}

internal val Res.string.docker_results_empty_body: StringResource by lazy {
      StringResource("string:docker_results_empty_body", "docker_results_empty_body", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 164689, 93),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 171089, 89),
      ))
}

internal val Res.string.docker_segment_compose: StringResource by lazy {
      StringResource("string:docker_segment_compose", "docker_segment_compose", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 164783, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 171179, 50),
      ))
}

internal val Res.string.docker_state_exited: StringResource by lazy {
      StringResource("string:docker_state_exited", "docker_state_exited", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 164834, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 171230, 43),
      ))
}

internal val Res.string.docker_state_paused: StringResource by lazy {
      StringResource("string:docker_state_paused", "docker_state_paused", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 164882, 47),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 171274, 43),
      ))
}

internal val Res.string.docker_state_running: StringResource by lazy {
      StringResource("string:docker_state_running", "docker_state_running", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 164930, 48),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 171318, 48),
      ))
}

internal val Res.string.docker_state_unknown: StringResource by lazy {
      StringResource("string:docker_state_unknown", "docker_state_unknown", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 164979, 44),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 171367, 48),
      ))
}

internal val Res.string.docker_title: StringResource by lazy {
      StringResource("string:docker_title", "docker_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 165024, 36),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 171416, 36),
      ))
}

internal val Res.string.docker_update_native_close: StringResource by lazy {
      StringResource("string:docker_update_native_close", "docker_update_native_close", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 165061, 50),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 171453, 50),
      ))
}

internal val Res.string.docker_web_ui_fallback_title: StringResource by lazy {
      StringResource("string:docker_web_ui_fallback_title", "docker_web_ui_fallback_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 165112, 60),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 171504, 52),
      ))
}

internal val Res.string.docker_web_ui_more: StringResource by lazy {
      StringResource("string:docker_web_ui_more", "docker_web_ui_more", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 165173, 42),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 171557, 42),
      ))
}

internal val Res.string.docker_web_ui_unavailable: StringResource by lazy {
      StringResource("string:docker_web_ui_unavailable", "docker_web_ui_unavailable", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 165216, 97),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 171600, 105),
      ))
}

internal val Res.string.empty_title: StringResource by lazy {
      StringResource("string:empty_title", "empty_title", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 165314, 43),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 171706, 51),
      ))
}

internal val Res.string.feedback_loading: StringResource by lazy {
      StringResource("string:feedback_loading", "feedback_loading", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 165358, 60),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 171758, 60),
      ))
}

internal val Res.string.feedback_unavailable: StringResource by lazy {
      StringResource("string:feedback_unavailable", "feedback_unavailable", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 165419, 80),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 171819, 88),
      ))
}

internal val Res.string.file_manager_create_folder: StringResource by lazy {
      StringResource("string:file_manager_create_folder", "file_manager_create_folder", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 165500, 62),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 171908, 58),
      ))
}

internal val Res.string.file_manager_create_text_file: StringResource by lazy {
      StringResource("string:file_manager_create_text_file", "file_manager_create_text_file", setOf(
          ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 165563, 69),
      ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 171967, 65),
      ))
}
