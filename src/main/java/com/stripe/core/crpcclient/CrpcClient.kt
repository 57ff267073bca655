package com.stripe.core.crpcclient

import com.google.protobuf.Message
import com.stripe.core.crpcclient.CrpcResponse.Companion.toCrpcResponse
import com.stripe.core.redaction.ProtoRedactor
import com.stripe.proto.model.common.CommonModel.VersionInfoPb
import com.stripe.proto.model.common.DeviceModel.DeviceInfo
import com.stripe.proto.net.rpc.base.Rpc.RpcEC
import com.stripe.proto.net.rpc.base.Rpc.RpcRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import kotlin.random.Random

/**
 * Client for one cRPC service: each call wraps a request in an [RpcRequest] and POSTs it to the
 * service URL. Built through [Builder].
 */
class CrpcClient private constructor(
    @PublishedApi internal val httpClient: OkHttpClient,
    @PublishedApi internal val serviceUrl: String,
    @PublishedApi internal val crpcRequestContextProvider: CrpcRequestContextProvider,
    @PublishedApi internal val customCrpcInterceptors: List<CustomCrpcInterceptor>
) {

    /**
     * Supplies the context fields sent with every request.
     */
    interface CrpcRequestContextProvider {
        fun getDeviceInfo(): DeviceInfo
        fun getVersionInfo(): VersionInfoPb
        fun getSessionToken(): String
        fun getLocalIp(): String
    }

    class Builder(
        private val httpClient: OkHttpClient,
        private val serviceUrl: String,
        private val crpcRequestContextProvider: CrpcRequestContextProvider
    ) {
        private val customCrpcInterceptors = mutableListOf<CustomCrpcInterceptor>()

        fun addCustomCrpcInterceptor(customCrpcInterceptor: CustomCrpcInterceptor): Builder {
            // Interceptors run in the order they are added.
            customCrpcInterceptors.add(customCrpcInterceptor)
            return this
        }

        fun build(): CrpcClient = CrpcClient(
            httpClient,
            serviceUrl,
            crpcRequestContextProvider,
            customCrpcInterceptors.toList()
        )
    }

    /**
     * Blocking call: run it off the main thread. POSTs to serviceUrl as given (service and method
     * travel inside the RpcRequest). A server that cannot be reached gives
     * [CrpcResponse.RpcError] with [RpcEC.SERVER_UNREACHABLE].
     */
    inline fun <reified T : Message, TB : Message.Builder> call(
        service: String,
        method: String,
        request: Message,
        crossinline tbInit: () -> TB,
        crossinline tBuild: TB.() -> T
    ): CrpcResponse<T> {
        // The context fields are read from the provider anew on every call, so a changed session
        // token is picked up.
        val rpcRequest = buildRpcRequest(service, method, request)
        val httpRequest = buildHttpRequest(rpcRequest)
        // Interceptors only ever see the redacted form, which is safe to log.
        val loggableRpcRequest = ProtoRedactor.redact(rpcRequest)
        // Pre-call actions run before the HTTP call, with the request, its redacted form and the
        // original message.
        customCrpcInterceptors.forEach {
            it.preCallAction(httpRequest, loggableRpcRequest, request)
        }
        // Only IOException is turned into an error. Anything else thrown propagates, and post-call
        // actions are then skipped.
        val crpcResponse: CrpcResponse<T> = try {
            // use closes the response even when converting it throws.
            httpClient.newCall(httpRequest).execute().use { response ->
                response.toCrpcResponse(rpcRequest.requestId, tbInit, tBuild)
            }
        } catch (e: IOException) {
            // A null exception message becomes "".
            CrpcResponse.RpcError(RpcEC.SERVER_UNREACHABLE, e.message ?: "")
        }
        // Post-call actions run for both a reply and the unreachable error.
        customCrpcInterceptors.forEach {
            it.postCallAction(loggableRpcRequest, crpcResponse)
        }
        return crpcResponse
    }

    /**
     * A new request ID, the names, the request's bytes and the context provider's fields.
     */
    @PublishedApi
    internal fun buildRpcRequest(service: String, method: String, request: Message): RpcRequest =
        RpcRequest.newBuilder()
            .setRequestId(Random.nextLong(1, Long.MAX_VALUE))
            .setService(service)
            .setMethod(method)
            .setContent(request.toByteString())
            .setDeviceInfo(crpcRequestContextProvider.getDeviceInfo())
            .setVersionInfo(crpcRequestContextProvider.getVersionInfo())
            .setSessionToken(crpcRequestContextProvider.getSessionToken())
            .setLocalIp(crpcRequestContextProvider.getLocalIp())
            .build()

    @PublishedApi
    internal fun buildHttpRequest(rpcRequest: RpcRequest): Request = Request.Builder()
        .url(serviceUrl)
        .post(rpcRequest.toByteArray().toRequestBody(PROTOBUF_MEDIA_TYPE))
        .build()

    companion object {
        // The body is the serialized RpcRequest.
        private val PROTOBUF_MEDIA_TYPE = "application/x-protobuf".toMediaType()
    }
}
