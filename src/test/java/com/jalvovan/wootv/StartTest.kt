/*
 * Checks where the launcher flow lands: a logged-out user on LoginActivity, a user with a stored
 * login on HomeActivity, whose visible texts are then printed.
 */
package com.jalvovan.wootv

import com.jalvovan.wootv.activity.HomeActivity
import com.jalvovan.wootv.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun loggedOutUserLandsOnLogin() {
        assertEquals(LoginActivity::class.java, startApp().javaClass)
    }

    @Test
    fun loggedInUserLandsOnHome() {
        logIn()
        val home = startApp()
        assertEquals(HomeActivity::class.java, home.javaClass)
        idle(1000)
        println(texts(home))
    }
}
