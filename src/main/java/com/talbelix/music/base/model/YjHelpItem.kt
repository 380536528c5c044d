/*
 * Holds an immutable record of an Int id, two nullable strings and a non-null Int lprice.
 */
package com.talbelix.music.base.model

data class YjHelpItem(val id: Int, val limg: String?,
                      val lname: String?, val lprice: Int)
