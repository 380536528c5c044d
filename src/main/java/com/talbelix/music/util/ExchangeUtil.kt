package com.talbelix.music.util

import java.io.File
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CodingErrorAction

/**
 * Detects the text encoding of a file: a byte-order mark if there is one, else plain ASCII, else
 * UTF-8 when the bytes decode as UTF-8, else GBK. [javaname] maps each code to its charset name.
 */
class ExchangeUtil {

    companion object {
        const val UTF8 = 0
        const val UTF16LE = 1
        const val UTF16BE = 2
        const val GBK = 3
        const val ASCII = 4

        @JvmField
        val javaname = arrayOf("UTF-8", "UTF-16LE", "UTF-16BE", "GBK", "US-ASCII")
    }

    fun detectEncoding(file: File): Int {
        // The whole file is read into memory.
        val bytes = file.readBytes()
        // Byte-order marks are checked before any content test, the three-byte UTF-8 mark first.
        if (bytes.size >= 3 && bytes[0] == 0xEF.toByte() && bytes[1] == 0xBB.toByte() && bytes[2] == 0xBF.toByte()) return UTF8
        if (bytes.size >= 2 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xFE.toByte()) return UTF16LE
        if (bytes.size >= 2 && bytes[0] == 0xFE.toByte() && bytes[1] == 0xFF.toByte()) return UTF16BE
        // Bytes are signed, so all >= 0 means none is 0x80 or above; an empty file counts as
        // ASCII.
        if (bytes.all { it >= 0 }) return ASCII
        return try {
            // REPORT makes invalid sequences throw instead of being replaced, so only bytes that
            // fail to decode fall through to GBK.
            Charsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(bytes))
            UTF8
        } catch (e: CharacterCodingException) {
            GBK
        }
    }
}
