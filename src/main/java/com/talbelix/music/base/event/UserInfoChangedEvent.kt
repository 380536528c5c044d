package com.talbelix.music.base.event

import com.talbelix.music.base.model.UserDetail

/**
 * 用户信息变化的事件
 */
data class UserInfoChangedEvent(val user: UserDetail?)
