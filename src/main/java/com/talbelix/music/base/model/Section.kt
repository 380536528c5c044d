/*
 * Wraps either a list item or a header text for a sectioned adapter; firstLetter turns the item's
 * name into a one-character key, falling back to "#".
 */
package com.talbelix.music.base.model

import com.chad.library.adapter.base.entity.SectionEntity
import com.talbelix.music.util.getPinyin

/**
 * 这个是Adapter的sectionData
 * 把T泛型化，是SectionInterface
 */
data class Section<T : SectionInterface>(val user: T? = null, val header: String? = null) : SectionEntity {
    constructor(user: T) : this(user, null)
    constructor(header: String) : this(null, header)

    /**
     * True whenever user is null, including an instance built with both values null.
     */
    override val isHeader: Boolean
        get() = user == null

    val firstLetter: String
        get() {
            // In the header branch user is always null, so the name lookup yields "#" whenever
            // header is null too.
            return if (isHeader) {
                header ?: user?.name?.run {
                    if (this.isBlank()) {
                        "#"
                    } else {
                        // Takes the first character of the pinyin for the name's first character;
                        // a blank name, null pinyin or non-letter gives "#".
                        this.first().getPinyin()?.first()?.run { if (isLetter()) toString() else "#" } ?: "#"
                    }
                } ?: "#"
            } else {
                user?.name?.run {
                    if (this.isBlank()) {
                        "#"
                    } else {
                        this.first().getPinyin()?.first()?.run { if (isLetter()) toString() else "#" } ?: "#"
                    }
                } ?: "#"
            }
        }
}
