/*
 * Builds random string ids from a hyphen-free UUID followed by trailing digits of the current
 * millisecond time.
 */
package com.sy.adsdk.core

import java.util.UUID
import kotlin.math.abs
import kotlin.random.Random

/**
 *
 * 字符串ID生成工具类
 *
 *
 */
internal object IdGenerator {
    /**
     * 不重复ID生成算法：
     * 1）获取UUID，并移除其中的 -；
     * 2）获取时间戳，并去掉前3位；
     * 3）拼接字符串 uuid  + time
     *
     *
     * @return 字符串ID（长度是32+10=42）
     */
    val generateId: String
        get() {
            try {
                val uuid = UUID.randomUUID().toString().replace("-", "")
                val time = System.currentTimeMillis().toString()

                // A 13-digit millisecond count keeps its last 10 digits; a time string shorter
                // than 4 characters is appended whole.
                return if (time.length < 4) {
                    uuid + time
                } else {
                    uuid + time.substring(3)
                }
            } catch (t: Exception) {
                // The fallback keeps the same shape, with a zero-padded random number below 10^10
                // in place of the time digits.
                return UUID.randomUUID().toString()
                    .replace("-", "") + String.format(
                    "%010d",
                    abs(Random.nextLong()) % 10000000000L
                )
            }
        }
}
