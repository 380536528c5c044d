package com.talbelix.music.base.event

//未读消息个数变化的事件
class UnreadMessageChangeEvent {
}
