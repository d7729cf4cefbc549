/*
 * Runs one server-address operation at a time and holds the navigation state for the connection
 * screens. The verify, test, save, remove and strategy calls all go through run, which refuses to
 * start while busy. Otherwise run advances sequence, publishes a busy ServerAddressUiState stamped
 * with that request number, and launches the work in the supplied scope. consumeResult clears only
 * a finished result whose requestId matches. cancelOperation advances sequence and resets the
 * state. bindNavigation and clearNavigation always set or clear the back handler together with
 * navigationState, and requestBack delegates to that handler.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.domain.server.ConnectionPreference
import com.talmeza.shared.domain.server.ServerConnectionAddress
import com.talmeza.shared.domain.server.ServerConnectionCheckResult
import com.talmeza.shared.domain.server.usecase.AddressCheckStatus
import com.talmeza.shared.domain.server.usecase.ManageServerAddressesUseCase
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 服务器地址管理控制器，负责连接状态、验证结果和导航状态。
 */
class ServerAddressController(
    private val scope: CoroutineScope,
    internal val addresses: ManageServerAddressesUseCase,
    internal val resolver: ServerBaseUrlResolver,
    internal val onUsed: () -> Unit = {},
) {
    internal val state = MutableStateFlow(ServerAddressUiState())
    private var job: Job? = null
    // Request counter that run and cancelOperation each increase by one. A number captured by run
    // stops equalling sequence once a newer request starts or the operation is cancelled. For
    // example, run sets 1 and a cancel then makes it 2.
    internal var sequence = 0L
    val uiState: StateFlow<ServerAddressUiState> = state.asStateFlow()
    // 最近成功地址与当前生效地址分别由 Resolver 提供。
    val lastSuccessfulAddresses: StateFlow<Map<String, String>> = resolver.lastSuccessfulAddresses
    val currentAddresses: StateFlow<Map<String, String>> = resolver.currentAddresses
    private val navigationState = MutableStateFlow(ServerConnectionsNavigationState())
    val navigation: StateFlow<ServerConnectionsNavigationState> = navigationState.asStateFlow()
    // Set only by bindNavigation and cleared by clearNavigation; while it is null, requestBack
    // returns false.
    private var backHandler: (() -> Boolean)? = null

    /**
     * 返回该服务器最近一次成功连接的地址。
     */
    fun lastAddress(profileId: String): String? = resolver.lastSuccessfulBaseUrl(profileId)

    /**
     * 通知 Resolver 网络环境变化。
     */
    fun connectionEnvironmentChanged() {
        resolver.connectionEnvironmentChanged()
    }

    /**
     * 重试会话：通知网络环境变化后触发 onUsed 回调。
     */
    fun retrySession() {
        // The environment change is reported to the resolver before onUsed runs, so the callback
        // sees the updated resolver.
        resolver.connectionEnvironmentChanged()
        onUsed()
    }

    /**
     * 检查已保存服务器的连接情况。
     */
    suspend fun checkSavedServer(profileId: String): ServerConnectionCheckResult {
        return addresses.checkSavedServer(profileId)
    }

    /**
     * 清除已消费的验证结果；操作进行中时不清除。
     */
    fun clearResult() {
        // While an operation is busy, its loading state is kept so that the UI does not show idle
        // mid-request.
        if (!state.value.busy) state.value = ServerAddressUiState()
    }

    /**
     * 绑定返回动作并激活导航状态。
     */
    fun bindNavigation(title: String, canGoBack: Boolean, handler: () -> Boolean) {
        backHandler = handler
        navigationState.value = ServerConnectionsNavigationState(true, title, canGoBack)
    }

    /**
     * 清除返回动作并重置导航状态。
     */
    fun clearNavigation() {
        backHandler = null
        navigationState.value = ServerConnectionsNavigationState()
    }

    /**
     * 交给已绑定的返回动作处理；未绑定时返回 false。
     */
    fun requestBack(): Boolean = backHandler?.invoke() ?: false

    /**
     * 取消进行中的操作，推进请求序号并重置状态。
     */
    fun cancelOperation() {
        // Advancing sequence first means the cancelled request's captured number no longer matches
        // the counter.
        sequence += 1
        job?.cancel()
        state.value = ServerAddressUiState()
    }

    /**
     * 清除指定请求产生的一次性结果；较新请求已经开始时不能清除其 loading 状态。
     */
    fun consumeResult(requestId: Long) {
        // If request 3 finished and request 4 is now busy, consumeResult(3) does nothing. After 4
        // finishes, the requestId is 4, so a late consumeResult(3) still leaves 4's result in
        // place.
        if (!state.value.busy && state.value.requestId == requestId) clearResult()
    }

    /**
     * 验证并保存地址。
     */
    fun verifyAndSave(
        id: String,
        address: ServerConnectionAddress,
        replacementApiKey: String? = null,
    ) = run(id, address.baseUrl, ServerAddressOperation.VERIFY) {
        addresses.verifyAndSave(id, address, replacementApiKey)
    }

    /**
     * 测试并使用该地址。
     */
    fun testAndUse(id: String, address: ServerConnectionAddress, replacementApiKey: String? = null) =
        run(id, address.baseUrl, ServerAddressOperation.CONNECT) {
            addresses.testAndUse(id, address, replacementApiKey)
        }

    /**
     * 不经验证直接保存地址。
     */
    fun save(id: String, address: ServerConnectionAddress) = run(
        id,
        address.baseUrl,
        ServerAddressOperation.SAVE,
    ) {
        addresses.saveUnverified(id, address)
    }

    /**
     * 按服务器 id 和 URL 删除地址。
     */
    fun remove(id: String, url: String) = run(id, url, ServerAddressOperation.REMOVE) {
        addresses.remove(id, url)
    }

    /**
     * 切换地址策略属于服务器级操作，因此不绑定某个候选地址。
     */
    fun setPreference(id: String, preference: ConnectionPreference) =
        run(id, null, ServerAddressOperation.STRATEGY) {
            // Passing null as testingUrl leaves targetUrl null in the busy state.
            addresses.setPreference(id, preference)
        }

    // Shared starter for every address operation; a call made while another is busy is silently
    // dropped, not queued.
    private fun run(
        id: String,
        testingUrl: String?,
        operation: ServerAddressOperation,
        block: suspend () -> AddressCheckStatus,
    ) {
        // 一次只允许一个操作进行。
        if (state.value.busy) return
        // The counter is increased before it is captured, so this request's number is unique and
        // newer than any earlier one.
        sequence += 1
        val current = sequence
        state.value = ServerAddressUiState(
            profileId = id,
            busy = true,
            targetUrl = testingUrl,
            operation = operation,
            requestId = current,
        )
        // The job is kept so that cancelOperation can cancel it. The launched body receives the
        // captured request number, this controller, the id, the operation and the block.
        job = scope.launch(block = ServerAddressControllerOperationJob(current, this, id, operation, block))
    }
}
