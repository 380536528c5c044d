/*
 * Pairs an integer code with a payload of any type for posting.
 */
package com.talbelix.base.util

data class Event<T>(val code: Int, val data: T)
