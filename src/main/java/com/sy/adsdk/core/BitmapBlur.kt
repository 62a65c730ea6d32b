/*
 * Blurs a bitmap by setting each pixel to the per-channel mean of the square within radius of it,
 * clipped at the edges, into a new ARGB_8888 bitmap. Cost grows with (2·radius+1)² per pixel.
 */
package com.sy.adsdk.core

import android.graphics.Bitmap

/**
 * A box blur of a (small, downscaled) bitmap, used for the blurred backdrop behind ad images.
 */
object BitmapBlur {
    @JvmStatic
    fun blur(source: Bitmap, radius: Int = 4): Bitmap {
        val w = source.width
        val h = source.height
        val pixels = IntArray(w * h)
        source.getPixels(pixels, 0, w, 0, 0, w, h)
        val out = IntArray(w * h)
        for (y in 0 until h) {
            for (x in 0 until w) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                for (dy in -radius..radius) {
                    val yy = y + dy
                    // At borders the window shrinks: with radius 4 a corner averages 5×5 = 25
                    // pixels, not 81; n is never zero since the centre pixel counts.
                    if (yy < 0 || yy >= h) continue
                    for (dx in -radius..radius) {
                        val xx = x + dx
                        if (xx < 0 || xx >= w) continue
                        val p = pixels[yy * w + xx]
                        // ushr keeps alpha unsigned, so its sum stays positive.
                        a += p ushr 24; r += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
                        n++
                    }
                }
                out[y * w + x] = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
        val result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        result.setPixels(out, 0, w, 0, 0, w, h)
        return result
    }
}
