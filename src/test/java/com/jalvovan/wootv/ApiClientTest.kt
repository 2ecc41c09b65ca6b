package com.jalvovan.wootv

import com.jalvovan.wootv.apiservices.ApiClient
import com.jalvovan.wootv.apiservices.ApiInterface
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Test

class ApiClientTest {
    @Test
    fun serviceSendsTheTokenAndParsesTheEnvelope() {
        var token: String? = null
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/gift-transaction-api/v1/wallet/details") { exchange ->
            token = exchange.requestHeaders.getFirst("WOOTV_ACCESS_TOKEN")
            val body = """{"status":"SUCCESS","message":"ok","code":"200","data":{"gems":12,"beans":3}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            ApiClient.BASE_SERVER_URL = "http://127.0.0.1:${server.address.port}/"
            val response = ApiClient.createService(ApiInterface::class.java, null)
                .getWalletDetailsApi("token-1", "7").execute()
            assertEquals("token-1", token)
            assertEquals(12L, response.body()!!.data.gems)
        } finally {
            server.stop(0)
        }
    }
}
