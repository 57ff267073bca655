/*
 * Turns an OkHttp response into one of three results (RpcError, ApplicationError or Success), each
 * carrying the round-trip time in milliseconds. toCrpcResponse parses the body as an RpcResponse
 * envelope and then checks it in a fixed order: request ID, RPC error code, application error
 * code. Only when all three pass does it decode the envelope's content into the caller's message
 * type, using the builder lambdas it was given. Each subclass supplies its own toLogString.
 */
package com.stripe.core.crpcclient

import android.util.Log
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.Message
import com.stripe.core.redaction.toLogJson
import com.stripe.proto.net.rpc.base.ApplicationErrorCode.ApplicationEC
import com.stripe.proto.net.rpc.base.Rpc.RpcEC
import com.stripe.proto.net.rpc.base.Rpc.RpcResponse
import okhttp3.Response

/**
 * durationMillis is nullable and defaults to null in every subclass constructor, but
 * toCrpcResponse always fills it in.
 */
sealed class CrpcResponse<T : Message> constructor(val durationMillis: Long?) {
    abstract fun toLogString(): String

    companion object {
        const val TAG = "CrpcResponse"

        /**
         * requestId must be the ID sent with the request. For example, with sentRequestAtMillis
         * 1000 and receivedResponseAtMillis 1250, every result carries durationMillis 250.
         */
        @Suppress("MagicNumber")
        inline fun <reified T : Message, TB : Message.Builder> Response.toCrpcResponse(
            requestId: Long,
            crossinline tbInit: () -> TB,
            crossinline tBuild: TB.() -> T
        ): CrpcResponse<T> {
            // Time between sending the request and receiving the response
            val duration = receivedResponseAtMillis - sentRequestAtMillis
            // A missing body is reported as SERVER_UNREACHABLE with no message, and no parsing is
            // attempted.
            return when (val responseBody = body) {
                null -> {
                    RpcError(RpcEC.SERVER_UNREACHABLE, durationMillis = duration)
                }
                else -> {
                    try {
                        // bytes() reads the whole body into memory, and a malformed envelope is
                        // caught below as BAD_RESPONSE.
                        val rpcResponse = RpcResponse.parseFrom(responseBody.bytes())

                        when {
                            // The ID is checked first, so a reply to a different request is
                            // rejected even if its error codes say OK.
                            requestId != rpcResponse.requestId -> {
                                Log.e(
                                    TAG,
                                    "Request ID from cRPC request does not match response ID"
                                )
                                RpcError(
                                    RpcEC.BAD_RESPONSE,
                                    "Request ID fromm request does not match response ID",
                                    durationMillis = duration
                                )
                            }
                            // An RPC-level error wins over an application error, and the
                            // envelope's error text becomes the message.
                            rpcResponse.rpcErrorCode != RpcEC.RPC_OK -> {
                                Log.e(
                                    TAG,
                                    "RPC error in cRPC response  ${rpcResponse.rpcErrorCode}"
                                )
                                RpcError(
                                    rpcResponse.rpcErrorCode,
                                    rpcResponse.error,
                                    durationMillis = duration
                                )
                            }
                            // This branch is reached only when the RPC code is RPC_OK.
                            rpcResponse.appErrorCode != ApplicationEC.OK -> {
                                Log.e(
                                    TAG,
                                    "Application error in cRPC response  ${rpcResponse.appErrorCode}"
                                )
                                ApplicationError(
                                    rpcResponse.appErrorCode,
                                    rpcResponse.error,
                                    durationMillis = duration
                                )
                            }
                            else -> {
                                // A fresh builder from tbInit is merged with the content bytes,
                                // then tBuild turns it into T. The content is not checked against
                                // T's schema here beyond what mergeFrom enforces.
                                Success(
                                    tbInit().apply {
                                        mergeFrom(rpcResponse.content)
                                    }.tBuild(),
                                    durationMillis = duration
                                )
                            }
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        // Only protobuf parse failures are mapped here, and they become
                        // BAD_RESPONSE with a fixed message.
                        Log.w(TAG, "Failed to parse cRPC response", e)
                        RpcError(
                            RpcEC.BAD_RESPONSE,
                            "Unable to parse response",
                            durationMillis = duration
                        )
                    }
                }
            }
        }
    }

    /**
     * code is a transport or envelope-level failure code, either from the server or set locally as
     * SERVER_UNREACHABLE or BAD_RESPONSE.
     */
    class RpcError<T : Message>(
        val code: RpcEC,
        val message: String = "",
        durationMillis: Long? = null
    ) : CrpcResponse<T>(durationMillis) {
        override fun toLogString(): String = "code=$code message=$message"
    }

    class ApplicationError<T : Message>(
        val code: ApplicationEC,
        val message: String = "",
        durationMillis: Long? = null
    ) : CrpcResponse<T>(durationMillis) {
        override fun toLogString(): String = "code=$code message=$message"
    }

    class Success<T : Message>(
        val response: T,
        durationMillis: Long? = null
    ) : CrpcResponse<T>(durationMillis) {
        /**
         * The response is logged through toLogJson rather than its default toString.
         */
        override fun toLogString(): String = "response=${response.toLogJson()}"
    }
}
