/*
 * Runs the client built by ArmadaModule against a MockWebServer on loopback. The dispatcher parses
 * each POST body as an RpcRequest, records it in received and replies with whatever answer builds,
 * so a test steers the server by swapping answer. The interceptor records the order of its hooks
 * in hooks and the RpcRequest it was given in preRequests. That lets tests compare what was sent
 * with what the interceptor saw. Cases cover a decoded success, redaction before interception,
 * mismatched or error answers, and a server no longer listening.
 */
package com.stripe.core.crpcclient

import com.google.protobuf.Message
import com.google.protobuf.StringValue
import com.stripe.core.crpcclient.dagger.ArmadaModule
import com.stripe.core.redaction.REDACTED_STRING
import com.stripe.core.redaction.toLogJson
import com.stripe.proto.model.common.CommonModel.VersionInfoPb
import com.stripe.proto.model.common.DeviceModel.DeviceInfo
import com.stripe.proto.net.rpc.base.ApplicationErrorCode.ApplicationEC
import com.stripe.proto.net.rpc.base.Rpc.RpcEC
import com.stripe.proto.net.rpc.base.Rpc.RpcRequest
import com.stripe.proto.net.rpc.base.Rpc.RpcResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class CrpcClientTest {
    private val server = MockWebServer()
    /**
     * Each call adds one entry, so tests that call once read it with single().
     */
    private val received = mutableListOf<RpcRequest>()
    // Builds the answer to a request: echoes the request ID unless the test overrides it.
    private var answer: (RpcRequest) -> RpcResponse.Builder = { echo(it) }

    /**
     * Supplies the identity fields that successSendsTheRequestAndDecodesTheAnswer finds copied
     * into the sent RpcRequest; the token is a known value so tests can check that it is hidden
     * from the interceptor and the log JSON.
     */
    private val context = object : CrpcClient.CrpcRequestContextProvider {
        override fun getDeviceInfo(): DeviceInfo = DeviceInfo.newBuilder().setSerialNumber("SN1").build()
        override fun getVersionInfo(): VersionInfoPb =
            VersionInfoPb.newBuilder().setClientType(VersionInfoPb.ClientType.ANDROID_READER_UPDATER).build()
        override fun getSessionToken(): String = "secret-token"
        override fun getLocalIp(): String = "10.0.0.2"
    }

    private val hooks = mutableListOf<String>()
    private val preRequests = mutableListOf<RpcRequest>()
    private val interceptor = object : CustomCrpcInterceptor("test") {
        override fun preCallAction(request: Request, rpcRequest: RpcRequest, message: Message) {
            hooks.add("pre ${request.method}")
            preRequests.add(rpcRequest)
        }

        override fun <T : Message> postCallAction(rpcRequest: RpcRequest, crpcResponse: CrpcResponse<out T>) {
            // Records the response subclass name and the token the post hook sees; tests expect
            // the redaction marker here, not the real token.
            hooks.add("post ${crpcResponse.javaClass.simpleName} ${rpcRequest.sessionToken}")
        }
    }

    /**
     * Returns a builder rather than a message so answer lambdas can change the request ID or add
     * error fields before the dispatcher builds it; content "reader" becomes "hello reader".
     */
    private fun echo(request: RpcRequest) = RpcResponse.newBuilder()
        .setRequestId(request.requestId)
        .setContent(StringValue.of("hello " + StringValue.parseFrom(request.content).value).toByteString())

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val rpcRequest = RpcRequest.parseFrom(request.body.readByteArray())
                received.add(rpcRequest)
                return MockResponse().setBody(Buffer().write(answer(rpcRequest).build().toByteArray()))
            }
        }
        // Port 0 lets the system pick a free port, which server.url() later reports.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    // The Armada module builds the client the app uses, with its interceptor.
    private fun call(url: String = server.url("/armada").toString()): CrpcResponse<StringValue> =
        ArmadaModule.provideCrpcClient(OkHttpClient(), url, context, interceptor)
            .call("ArmadaService", "Ping", StringValue.of("reader"), { StringValue.newBuilder() }, { build() })

    @Test
    fun successSendsTheRequestAndDecodesTheAnswer() {
        val response = call() as CrpcResponse.Success<StringValue>

        assertEquals("response=\"hello reader\"", response.toLogString())
        val sent = received.single()
        assertEquals("ArmadaService/Ping", "${sent.service}/${sent.method}")
        assertEquals("SN1", sent.deviceInfo.serialNumber)
        assertEquals("secret-token", sent.sessionToken)
        assertEquals("10.0.0.2", sent.localIp)
        assertEquals(VersionInfoPb.ClientType.ANDROID_READER_UPDATER, sent.versionInfo.clientType)
        // The recorded request confirms the client posted to the path of the URL it was given.
        assertEquals("/armada", server.takeRequest().path)
    }

    @Test
    fun interceptorSeesBothHooksWithTheRedactedRequest() {
        call()

        assertEquals(listOf("pre POST", "post Success $REDACTED_STRING"), hooks)
        val logged = preRequests.single()
        assertEquals(REDACTED_STRING, logged.sessionToken)
        // The pre hook gets a copy with its content emptied and its token replaced, but with the
        // same request ID as the request that went out, so the real request is sent unredacted.
        assertTrue(logged.content.isEmpty)
        assertEquals(received.single().requestId, logged.requestId)
        // The log JSON of the full request hides the token too.
        val json = received.single().toLogJson()
        assertTrue(json, "\"sessionToken\"" in json && "secret-token" !in json)
    }

    @Test
    fun failuresBecomeErrors() {
        // An answer whose request ID is off by one is rejected as BAD_RESPONSE even though its
        // content is valid.
        answer = { echo(it).setRequestId(it.requestId + 1) }
        assertEquals(RpcEC.BAD_RESPONSE, (call() as CrpcResponse.RpcError).code)

        // When an RPC error code is set, it takes precedence over the application code 7 also
        // present, and the error text becomes the message.
        answer = { echo(it).setRpcErrorCode(RpcEC.BAD_RESPONSE).setError("broken").setAppErrorCodeValue(7) }
        val rpcError = call() as CrpcResponse.RpcError
        assertEquals("${RpcEC.BAD_RESPONSE} broken", "${rpcError.code} ${rpcError.message}")

        // With only an application code set, the result is an ApplicationError; 7 matches no
        // ApplicationEC constant here, so it reads as UNRECOGNIZED.
        answer = { echo(it).setAppErrorCodeValue(7).setError("refused") }
        val appError = call() as CrpcResponse.ApplicationError
        assertEquals("${ApplicationEC.UNRECOGNIZED} refused", "${appError.code} ${appError.message}")
    }

    @Test
    fun unreachableServer() {
        val url = server.url("/armada").toString()
        // Taking the URL and then shutting down leaves a port with no listener, so the connection
        // fails.
        server.shutdown()

        assertEquals(RpcEC.SERVER_UNREACHABLE, (call(url) as CrpcResponse.RpcError).code)
        // Both hooks still run on a transport failure, and the post hook receives the RpcError.
        assertEquals(listOf("pre POST", "post RpcError $REDACTED_STRING"), hooks)
    }
}
