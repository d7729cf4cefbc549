/*
 * Three API key validation states; none of them stands for success.
 */
package cn.garlerix.mafeiuk.composeapp.ui.prehome

enum class ApiKeyValidationState { Idle, Verifying, Failed }
