/*
 * Wraps a parameterless suspend action as a suspend (CoroutineScope) -> AddressCheckStatus
 * function; the scope is ignored and the action's result is returned unchanged.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.domain.server.usecase.AddressCheckStatus
import kotlinx.coroutines.CoroutineScope

/** 在协程作用域中执行传入的地址操作并返回其结果。 */
internal class ServerAddressControllerRunAction(
    private val action: suspend () -> AddressCheckStatus,
) : suspend (CoroutineScope) -> AddressCheckStatus {
    override suspend fun invoke(scope: CoroutineScope): AddressCheckStatus = action()
}
