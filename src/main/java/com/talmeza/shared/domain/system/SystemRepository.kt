/*
 * Declares the suspending reads for installed plugins, the log file list and one log file's
 * content, each wrapped in AppResult.
 */
package com.talmeza.shared.domain.system

import com.talmeza.shared.common.model.AppResult

interface SystemRepository {
    suspend fun getInstalledPlugins(): AppResult<List<InstalledPlugin>>
    suspend fun getLogFiles(): AppResult<List<SystemLogFile>>
    /**
     * Callers that omit lines get 400.
     */
    suspend fun getLogFileContent(path: String, lines: Int = 400): AppResult<SystemLogContent>
}
