/*
 * Tests LoginVM against the server replacement in both outcomes: an OTP request that ends as a
 * Success holding the parsed body, and a login with a bogus token that ends as a Failure carrying
 * the server's message.
 */
package com.jalvovan.wootv

import com.jalvovan.wootv.apiservices.ApiClient
import com.jalvovan.wootv.apiservices.ApiInterface
import com.jalvovan.wootv.repository.Repository
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.viewmodel.LoginVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/** A ViewModel call goes through the Repository and ApiInterface to the server and back to its LiveData. */
class RepositoryTest : AppTest() {
    /**
     * Lazy, so it is built inside each test, after startServer has set ApiClient.BASE_SERVER_URL
     * for that test's server.
     */
    private val loginVM by lazy { LoginVM(Repository(ApiClient.createService(ApiInterface::class.java, app), app)) }

    @Test
    fun successCarriesTheParsedBody() {
        loginVM.requestOtpApiCall(app, "91", "9999999999")
        // The answer comes from a background call; waitUntil runs the main looper until the
        // LiveData has been set.
        waitUntil { loginVM.requestOtpMutableLiveData.value != null }
        val result = loginVM.requestOtpMutableLiveData.value as ResponseListener.Success
        assertEquals("SUCCESS", result.data.status)
        assertNotNull(result.data.data?.accessToken)
    }

    @Test
    fun refusalCarriesTheServersMessage() {
        loginVM.loginApiCall(app, "not-a-token")
        waitUntil { loginVM.loginLiveData.value != null }
        assertEquals("Verification failed", (loginVM.loginLiveData.value as ResponseListener.Failure).failureData)
    }
}
