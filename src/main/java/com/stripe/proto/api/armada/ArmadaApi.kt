package com.stripe.proto.api.armada

import com.stripe.core.crpcclient.CrpcClient

/**
 * The Armada service, reached through its cRPC client.
 */
class ArmadaApi(private val crpcClient: CrpcClient)
