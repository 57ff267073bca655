package com.stripe.proto.api.gator

import com.stripe.core.crpcclient.CrpcClient

/**
 * The Gator service, reached through its cRPC client.
 */
class GatorApi(private val crpcClient: CrpcClient)
