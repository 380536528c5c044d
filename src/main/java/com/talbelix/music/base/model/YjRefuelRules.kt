/*
 * Groups rules into four lists that fastjson reads from the keys bf, pl, sc and xz; orderValidTime
 * has no annotation, so it binds by its property name.
 */
package com.talbelix.music.base.model

import com.alibaba.fastjson.annotation.JSONField

data class YjRefuelRules(
    @JSONField(name = "bf") val bf: List<Rule>,
    @JSONField(name = "pl") val pl: List<Rule>,
    @JSONField(name = "sc") val sc: List<Rule>,
    @JSONField(name = "xz") val xz: List<Rule>,
    val orderValidTime: Int
) {
    data class Rule(
        @JSONField(name = "id") val id: Int,
        @JSONField(name = "iosId") val iosId: Any?,
        @JSONField(name = "jyMinType") val jyMinType: Int,
        @JSONField(name = "nmoney") val nmoney: Int,
        @JSONField(name = "nsort") val nsort: Int,
        @JSONField(name = "nstate") val nstate: Int,
        @JSONField(name = "type") val type: Int,
        @JSONField(name = "ye") val ye: Int,
        var checked: Boolean = false
    ) {
        // Rules are identified by id only
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Requires the exact same class, so an instance of a subclass never compares equal to
            // a Rule.
            if (javaClass != other?.javaClass) return false

            other as Rule

            // Ignores checked and all other fields, so a toggled copy still matches its original
            // in sets and lookups.
            return id == other.id
        }

        override fun hashCode(): Int {
            // Returning the id keeps hashCode consistent with equals.
            return id
        }
    }
}
