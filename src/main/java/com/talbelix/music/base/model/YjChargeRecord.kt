/*
 * Holds one charge record as plain values and, unlike its neighbours, cannot be parcelled.
 * Equality, hashing and toString all cover the thirteen fields, so two records match only when
 * every field agrees.
 */
package com.talbelix.music.base.model

data class YjChargeRecord(
        val id: Int,
        val lname: String?,
        val ldate: String?,
        val ltime: String?,
        val lcontext: String?,
        val tid: Int,
        val uid: Int,
        val mid: String?,
        val yid: String?,
        val lmoney: String?,
        val lnum: String?,
        val zt: String?,
        val cycleStart: String?
) {
    /**
     * Amounts and counts such as lmoney and lnum are strings, so the comparison is textual: "10"
     * and "10.00" make different records.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is YjChargeRecord) return false

        if (id != other.id) return false
        if (lname != other.lname) return false
        if (ldate != other.ldate) return false
        if (ltime != other.ltime) return false
        if (lcontext != other.lcontext) return false
        if (tid != other.tid) return false
        if (uid != other.uid) return false
        if (mid != other.mid) return false
        if (yid != other.yid) return false
        if (lmoney != other.lmoney) return false
        if (lnum != other.lnum) return false
        if (zt != other.zt) return false
        if (cycleStart != other.cycleStart) return false

        return true
    }

    /**
     * Starts from id and folds the remaining fields in declaration order with multiplier 31, each
     * null string adding 0; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (lname?.hashCode() ?: 0)
        result = 31 * result + (ldate?.hashCode() ?: 0)
        result = 31 * result + (ltime?.hashCode() ?: 0)
        result = 31 * result + (lcontext?.hashCode() ?: 0)
        result = 31 * result + tid
        result = 31 * result + uid
        result = 31 * result + (mid?.hashCode() ?: 0)
        result = 31 * result + (yid?.hashCode() ?: 0)
        result = 31 * result + (lmoney?.hashCode() ?: 0)
        result = 31 * result + (lnum?.hashCode() ?: 0)
        result = 31 * result + (zt?.hashCode() ?: 0)
        result = 31 * result + (cycleStart?.hashCode() ?: 0)
        return result
    }


    /**
     * Nulls print as the word null, so a missing lname and the text "null" look the same here.
     */
    override fun toString(): String {
        return "YjChargeRecord(id=$id, lname=$lname, ldate=$ldate, ltime=$ltime, lcontext=$lcontext, tid=$tid, uid=$uid, mid=$mid, yid=$yid, lmoney=$lmoney, lnum=$lnum, zt=$zt, cycleStart=$cycleStart)"
    }
}
