package com.talbelix.music.base.event

/**
 * 登录的事件，监听到这个事件的时候可以刷新界面等动作
 */
class LoginEvent {
}
