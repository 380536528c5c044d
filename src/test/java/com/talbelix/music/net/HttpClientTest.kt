/*
 * Checks that a 401 answer to a token the server has dropped logs the user out of both the app and
 * the chat client, and that a later login sets the chat user again.
 */
package com.talbelix.music.net

import backend.Backend
import com.hyphenate.chat.EMClient
import com.talbelix.base.net.ApiException
import com.talbelix.music.AppTest
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.repo.MineRepo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class HttpClientTest : AppTest() {

    @Test
    fun aTokenTheServerNoLongerKnowsLogsOutAppAndChatAndFailsWith401() {
        login("13800000001")
        Backend.reset() // the server drops its tokens; the app still holds user 1's
        // runCatching keeps the failure so it can be inspected; a null result or any other
        // exception type fails at the cast.
        val error = runCatching { runBlocking { MineRepo.getMyMessages(2, 1) } }.exceptionOrNull()
        assertEquals(401, (error as ApiException).code)
        assertFalse(UserManager.isLogin())
        assertEquals("", EMClient.getInstance().currentUser)
        login("13800000002")
        assertEquals("2", EMClient.getInstance().currentUser)
    }
}
