/*
 * Models the loading of a project as three stages that carry no data, plus a failure that carries
 * its AppError.
 */
package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppError

sealed interface DockerComposeProjectLoadState {
    data object Pending : DockerComposeProjectLoadState

    data object Loading : DockerComposeProjectLoadState

    data object Loaded : DockerComposeProjectLoadState

    data class Failed(val error: AppError) : DockerComposeProjectLoadState
}
