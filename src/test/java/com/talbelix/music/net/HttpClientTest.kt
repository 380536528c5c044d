package com.talbelix.music.net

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
    fun aTokenTheServerNoLongerKnowsLogsOutAndFailsWith401() {
        login()
        UserManager.token = "expired-token"
        val error = runCatching { runBlocking { MineRepo.getMyMessages(2, 1) } }.exceptionOrNull()
        assertEquals(401, (error as ApiException).code)
        assertFalse(UserManager.isLogin())
    }
}
