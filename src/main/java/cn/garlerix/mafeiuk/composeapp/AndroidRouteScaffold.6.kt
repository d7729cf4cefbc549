package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.State

// Reads the current progress of the top bar icon button.
private fun androidTopBarIconButtonProgress(progress: State<Float>): Float = progress.value
