/*
 * Holds one record of an id, a resource id, a type and a timestamp.
 */
package com.talbelix.music.base.model

/**
 * id defaults to 0 when omitted; timestamp is the only var, so changing it alters equals and
 * hashCode.
 */
public data class YjHistory(val id: Int = 0,
                                    val resourceId: Int,
                                    val type: Int,
                                    var timestamp: Long)
