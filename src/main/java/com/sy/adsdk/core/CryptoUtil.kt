package com.sy.adsdk.core

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The SDK's encryption: AES/CBC/PKCS5 with a 256-bit key derived from the given key text
 * (SHA-256) and an IV from its MD5. Data for the server and the event store travel as hex; local
 * caches and stored values as Base64 (the `base64` flag of decrypt).
 */
object CryptoUtil {
    private const val CACHE_KEY = "CACHE_KEY_PLACEHOLDER_0123456789"
    private const val STORAGE_KEY = "STORAGE_KEY_PLACEHOLDER_32_BYTES"

    @JvmStatic
    fun encrypt(text: String?, key: String?): ByteArray? {
        if (text == null || key == null) return null
        return try {
            cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.toByteArray(Charsets.UTF_8))
        } catch (t: Throwable) {
            AdLog.logException(t)
            null
        }
    }

    /** Gives "" when the text is empty or cannot be decrypted with the key. */
    @JvmStatic
    fun decrypt(text: String?, key: String?, base64: Boolean): String {
        if (text.isNullOrEmpty() || key == null) return ""
        return try {
            val data = if (base64) Base64.decode(text, Base64.NO_WRAP) else fromHex(text)
            String(cipher(Cipher.DECRYPT_MODE, key).doFinal(data), Charsets.UTF_8)
        } catch (t: Throwable) {
            AdLog.logException(t)
            ""
        }
    }

    /** The cache file format of the remote config (decrypt with the cache key and base64 true). */
    @JvmStatic
    fun encodeForCache(data: String): String {
        val bytes = encrypt(data, CACHE_KEY) ?: return ""
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    /** The stored form of a preference value (decrypt with the storage key and base64 true). */
    @JvmStatic
    fun encryptValue(value: String?): String {
        if (value == null) return ""
        val bytes = encrypt(value, STORAGE_KEY) ?: return ""
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    /** Lower-case hex of the bytes. */
    @JvmStatic
    fun encode(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            sb.append(Character.forDigit((b.toInt() shr 4) and 0xF, 16))
            sb.append(Character.forDigit(b.toInt() and 0xF, 16))
        }
        return sb.toString()
    }

    /** Base64 text to a UTF-8 string; "" when it is not Base64. */
    @JvmStatic
    fun decode(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        return try {
            String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8)
        } catch (t: Throwable) {
            ""
        }
    }

    /** MD5 of the text as lower-case hex; "" for null. */
    @JvmStatic
    fun digest(text: String?): String {
        if (text == null) return ""
        return encode(MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)))
    }

    private fun cipher(mode: Int, key: String): Cipher {
        val keyBytes = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8))
        val iv = MessageDigest.getInstance("MD5").digest(key.toByteArray(Charsets.UTF_8))
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(mode, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(iv))
        return cipher
    }

    /** Hex text (two digits a byte) to bytes. */
    @JvmStatic
    fun fromHex(text: String): ByteArray {
        val out = ByteArray(text.length / 2)
        for (i in out.indices) {
            out[i] = ((Character.digit(text[2 * i], 16) shl 4) + Character.digit(text[2 * i + 1], 16)).toByte()
        }
        return out
    }
}
