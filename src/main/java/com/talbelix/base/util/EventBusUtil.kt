/*
 * Wraps the default EventBus so callers post Event objects, built either by the caller or from a
 * code and payload. Subscribers register before receiving and unregister afterwards.
 */
package com.talbelix.base.util

import org.greenrobot.eventbus.EventBus

object EventBusUtil {
    fun register(subscriber: Any) {
        EventBus.getDefault().register(subscriber)
    }

    fun unregister(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }

    fun <T> sendEvent(event: Event<T>) {
        EventBus.getDefault().post(event)
    }

    /**
     * Sticky events stay cached, so subscribers that register later still receive them.
     */
    fun <T> sendStickyEvent(event: Event<T>) {
        EventBus.getDefault().postSticky(event)
    }

    fun <T> sendEvent(code: Int, data: T) {
        sendEvent(Event(code, data))
    }

    fun <T> sendStickyEvent(code: Int, data: T) {
        sendStickyEvent(Event(code, data))
    }
}
