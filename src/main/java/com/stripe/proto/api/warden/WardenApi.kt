package com.stripe.proto.api.warden

import com.stripe.core.crpcclient.CrpcClient
import com.stripe.core.crpcclient.CrpcResponse
import com.stripe.proto.api.warden.WardenService.CheckAppVersionRequest
import com.stripe.proto.api.warden.WardenService.CheckAppVersionResponse

/**
 * The Warden service, reached through its cRPC client.
 */
class WardenApi(private val crpcClient: CrpcClient) {

    /**
     * Blocking: asks which app updates the device needs.
     */
    fun checkAppVersion(request: CheckAppVersionRequest): CrpcResponse<CheckAppVersionResponse> =
        crpcClient.call(SERVICE, CHECK_APP_VERSION, request, CheckAppVersionResponse::newBuilder) {
            // Runs on the CheckAppVersionResponse builder and returns the built message.
            build()
        }

    companion object {
        /**
         * Sent as the call's service and method names; changing them changes which server method
         * is reached.
         */
        const val SERVICE = "WardenService"
        const val CHECK_APP_VERSION = "CheckAppVersion"
    }
}
