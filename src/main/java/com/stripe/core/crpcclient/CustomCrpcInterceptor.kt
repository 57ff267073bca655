package com.stripe.core.crpcclient

import com.google.protobuf.Message
import com.stripe.proto.net.rpc.base.Rpc.RpcRequest
import okhttp3.Request

/**
 * Subclasses receive both hooks for every call made by a client they were registered on.
 */
@Suppress("UNUSED_PARAMETER")
/**
 * Custom Interceptor for CrpcRequests
 * This class provides a pre-call action hook and post-call action hook to customize
 * Crpc client behaviors.
 *
 * Interceptors can be customized and added subclassing
 * [CustomCrpcInterceptor] and calling
 * [CrpcClient.Builder.addCustomCrpcInterceptor] before creating the client.
 */
abstract class CustomCrpcInterceptor(val name: String) {

    /**
     * This method is called before invoking each crpc request.
     *
     * @param request original http request
     * @param rpcRequest the rpc request representation safe for logging.
     * @param message original outbound request
     */
    abstract fun preCallAction(request: Request, rpcRequest: RpcRequest, message: Message)

    /**
     * This method is called after invoking each crpc request.
     *
     * @param rpcRequest the rpc request representation safe for logging.
     * @param crpcResponse outbound crpcresponse (Success, Application error, RPC error)
     */
    abstract fun <T : Message> postCallAction(
        rpcRequest: RpcRequest,
        crpcResponse: CrpcResponse<out T>
    )
}
