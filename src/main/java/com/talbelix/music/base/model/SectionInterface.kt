/*
 * Supplies the name from which Section derives its firstLetter key.
 */
package com.talbelix.music.base.model

interface SectionInterface {
    val name: String
}
