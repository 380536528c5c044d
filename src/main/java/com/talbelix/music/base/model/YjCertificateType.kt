/*
 * Pairs a certificate type id with its optional label, compares and hashes both fields, and lets
 * callers test whether the label marks an identity card.
 */
package com.talbelix.music.base.model

data class YjCertificateType(val id: Int, val value: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is YjCertificateType) return false

        if (id != other.id) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "YjCertificateType(id=$id, value=$value)"
    }

    /**
     * Returns false for a null label; otherwise true when 身份证 appears anywhere in it.
     */
    fun isIdCard(): Boolean {
        return value != null && value.contains("身份证")
    }
}
