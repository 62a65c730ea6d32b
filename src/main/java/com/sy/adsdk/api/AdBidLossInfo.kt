/*
 * Describes a lost ad bid with an Int loss code such as those in AdLoseType, a price string that
 * defaults to empty, and an adnName tag such as those in AdLoseAdn.
 */
package com.sy.adsdk.api

data class AdBidLossInfo(
    var type: Int,
    var price: String = ""
) {
    /**
     * Because it is declared in the class body, adnName is left out of the generated equals,
     * hashCode, toString and copy.
     */
    var adnName: String = ""

    class AdLoseType {
        companion object {
            val LowEcpm: Int = 100
            val Timeout: Int = 200
            val Uknown: Int = 0
        }
    }

    class AdLoseAdn {
        companion object {
            val CSJ = "csj"
            val GDT = "gdt"
            val KS = "ks"
            val BD = "bd"
            val HW = "hw"
            val JD = "jd"
            val GM = "gm"
            val QM = "qm"
            val SIGMOB = "sigmob"
            val OCT = "oct"
            val MS = "ms"
            val BZ = "bz"
            val ASNP = "asnp"
            val OTHER = "other"
        }
    }
}
