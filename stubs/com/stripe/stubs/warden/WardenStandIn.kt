package com.stripe.stubs.warden

import com.stripe.proto.api.warden.WardenApi
import com.stripe.proto.api.warden.WardenService.AppUpdatePb
import com.stripe.proto.api.warden.WardenService.CheckAppVersionRequest
import com.stripe.proto.api.warden.WardenService.CheckAppVersionResponse
import com.stripe.proto.net.rpc.base.Rpc.RpcEC
import com.stripe.proto.net.rpc.base.Rpc.RpcRequest
import com.stripe.proto.net.rpc.base.Rpc.RpcResponse
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Stand-in for the Warden update service, which can't be had: a small HTTP server on 127.0.0.1.
 *
 * POST /warden takes a cRPC RpcRequest (as CrpcClient sends it) and answers an RpcResponse; its
 * CheckAppVersion lists each catalogue app whose version differs from the installed one the
 * request names (or that is not installed), with the URL of its tar. GET /tars/<package>/<tar>
 * serves that tar.
 *
 * The catalogue is a folder read at each request: <catalogue>/<packageName>/<versionName>.tar, one
 * tar per app folder, each tar holding the app's APK as <packageName>.apk.
 *
 * Run: main(catalogueFolder, port) or WardenStandIn(catalogue, port).start() ... stop(); the app
 * reaches it with -Dstripe.api.url=<url>.
 */
class WardenStandIn(private val catalogue: File, port: Int = 0) {
    private val server =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The base URL, for the system property stripe.api.url. */
    val url: String
        get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext(WARDEN_PATH) { exchange -> answer(exchange) { answerCrpc(it) } }
        server.createContext(TARS_PATH) { exchange -> answer(exchange) { serveTar(it) } }
    }

    fun start(): WardenStandIn {
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange, handler: (HttpExchange) -> Unit) {
        try {
            handler(exchange)
        } finally {
            exchange.close()
        }
    }

    private fun answerCrpc(exchange: HttpExchange) {
        val rpcRequest = RpcRequest.parseFrom(exchange.requestBody.readBytes())
        val rpcResponse = RpcResponse.newBuilder().setRequestId(rpcRequest.requestId)
        if (rpcRequest.service == WardenApi.SERVICE &&
            rpcRequest.method == WardenApi.CHECK_APP_VERSION
        ) {
            val request = CheckAppVersionRequest.parseFrom(rpcRequest.content)
            rpcResponse.content = checkAppVersion(request).toByteString()
        } else {
            rpcResponse.rpcErrorCode = RpcEC.BAD_RESPONSE
            rpcResponse.error = "No method ${rpcRequest.service}.${rpcRequest.method}"
        }
        val bytes = rpcResponse.build().toByteArray()
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun checkAppVersion(request: CheckAppVersionRequest): CheckAppVersionResponse {
        val installed = request.installedAppsList.associate { it.packageName to it.versionName }
        val updates = readCatalogue()
            .filter { installed[it.packageName] != it.versionName }
            .map {
                AppUpdatePb.newBuilder()
                    .setPackageName(it.packageName)
                    .setUrl("$url$TARS_PATH${it.packageName}/${it.tar.name}")
                    .build()
            }
        return CheckAppVersionResponse.newBuilder().addAllUpdates(updates).build()
    }

    private fun serveTar(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix(TARS_PATH)
        val tar = readCatalogue().find { path == "${it.packageName}/${it.tar.name}" }?.tar
        if (tar == null) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        exchange.sendResponseHeaders(200, tar.length())
        tar.inputStream().use { it.copyTo(exchange.responseBody) }
    }

    private class App(val packageName: String, val versionName: String, val tar: File)

    private fun readCatalogue(): List<App> =
        catalogue.listFiles().orEmpty().filter { it.isDirectory }.mapNotNull { folder ->
            folder.listFiles().orEmpty()
                .firstOrNull { it.isFile && it.name.endsWith(TAR_SUFFIX) }
                ?.let { App(folder.name, it.name.removeSuffix(TAR_SUFFIX), it) }
        }

    companion object {
        const val WARDEN_PATH = "/warden"
        const val TARS_PATH = "/tars/"
        private const val TAR_SUFFIX = ".tar"

        /**
         * args: the catalogue folder, and the port (default 0: any free one). Runs until killed.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val standIn = WardenStandIn(File(args[0]), args.getOrNull(1)?.toInt() ?: 0).start()
            println("Warden stand-in at ${standIn.url}: start the app with -Dstripe.api.url=${standIn.url}")
        }
    }
}
