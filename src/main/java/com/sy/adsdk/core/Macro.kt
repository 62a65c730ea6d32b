/*
 * Holds the per-event values that MacroReplacer substitutes into tracking URLs: touch points, slot
 * size, action type, flags, sensor maxima and times. Every value except replaceAcc is a string, so
 * it can be pasted into a URL as it is. equals, hashCode and toString are written out by hand over
 * the same 19 properties. As a result, two Macro objects with equal fields compare equal and hash
 * alike, so they behave consistently as map keys or set members.
 */
package com.sy.adsdk.core

/**
 * Holds the values of all ad macros
 */
class Macro {
    var downX: String = ""
    var downY: String = ""
    var upX: String = ""
    var upY: String = ""
    var adWidth: String = ""
    var adHeight: String = ""
    var actionType: String = ""
    /**
     * destroy and calledMedia start as "0" rather than empty, so their placeholders are filled
     * with 0 when never set.
     */
    var destroy: String = "0"
    var calledMedia: String = "0"
    /**
     * The sensor maxima start at "-999", which is what lands in the URL when no reading was
     * recorded. MacroReplacer writes the acceleration values only when replaceAcc is true, and the
     * turn values only when actionType is "5".
     */
    var maxAccX: String = "-999"
    var maxAccY: String = "-999"
    var maxAccZ: String = "-999"
    var maxTurnX: String = "-999"
    var maxTurnY: String = "-999"
    var maxTurnZ: String = "-999"
    var turnTime: String = ""
    /**
     * Gates the three acceleration macros; it is compared in equals and hashed, but it is never
     * itself written into a URL.
     */
    var replaceAcc: Boolean = false
    var clickTime: String = ""
    var eventTime: String = ""

    /**
     * Checks identity first, then the type, then each field, returning false at the first
     * mismatch. Every property takes part, so adding a field means extending this method, hashCode
     * and toString together.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Macro) return false
        o as Macro
        if (downX != o.downX) return false
        if (downY != o.downY) return false
        if (upX != o.upX) return false
        if (upY != o.upY) return false
        if (adWidth != o.adWidth) return false
        if (adHeight != o.adHeight) return false
        if (actionType != o.actionType) return false
        if (destroy != o.destroy) return false
        if (calledMedia != o.calledMedia) return false
        if (maxAccX != o.maxAccX) return false
        if (maxAccY != o.maxAccY) return false
        if (maxAccZ != o.maxAccZ) return false
        if (maxTurnX != o.maxTurnX) return false
        if (maxTurnY != o.maxTurnY) return false
        if (maxTurnZ != o.maxTurnZ) return false
        if (turnTime != o.turnTime) return false
        if (replaceAcc != o.replaceAcc) return false
        if (clickTime != o.clickTime) return false
        if (eventTime != o.eventTime) return false
        return true
    }

    /**
     * The constant seed adds nothing that varies, so the hash depends only on the fields, taken in
     * the same order equals compares them. Each step multiplies the running total by 31 and adds
     * the next field's hash.
     */
    override fun hashCode(): Int {
        // winPrice and lossPrice are always empty and lossType is always 0
        var result = 31 * 0.hashCode()
        result = 31 * result + downX.hashCode()
        result = 31 * result + downY.hashCode()
        result = 31 * result + upX.hashCode()
        result = 31 * result + upY.hashCode()
        result = 31 * result + adWidth.hashCode()
        result = 31 * result + adHeight.hashCode()
        result = 31 * result + actionType.hashCode()
        result = 31 * result + destroy.hashCode()
        result = 31 * result + calledMedia.hashCode()
        result = 31 * result + maxAccX.hashCode()
        result = 31 * result + maxAccY.hashCode()
        result = 31 * result + maxAccZ.hashCode()
        result = 31 * result + maxTurnX.hashCode()
        result = 31 * result + maxTurnY.hashCode()
        result = 31 * result + maxTurnZ.hashCode()
        result = 31 * result + turnTime.hashCode()
        result = 31 * result + replaceAcc.hashCode()
        result = 31 * result + clickTime.hashCode()
        result = 31 * result + eventTime.hashCode()
        return result
    }

    override fun toString(): String {
        // The output starts with fixed winPrice, lossType=0 and lossPrice entries that are not
        // properties of this class, followed by every field in declaration order.
        return StringBuilder("Macro(winPrice=, lossType=0, lossPrice=, downX=").append(downX)
            .append(", downY=").append(downY).append(", upX=").append(upX).append(", upY=").append(
                upY
            )
            .append(", adWidth=").append(adWidth).append(", adHeight=").append(adHeight).append(", actionType=").append(actionType)
            .append(", destroy=").append(destroy).append(", calledMedia=").append(calledMedia)
            .append(", maxAccX=").append(maxAccX).append(", maxAccY=").append(maxAccY).append(", maxAccZ=").append(maxAccZ)
            .append(", maxTurnX=").append(
                maxTurnX
            ).append(", maxTurnY=").append(maxTurnY).append(", maxTurnZ=").append(maxTurnZ)
            .append(", turnTime=").append(
                turnTime
            ).append(", replaceAcc=").append(replaceAcc).append(", clickTime=").append(clickTime)
            .append(", eventTime=").append(eventTime).append(')').toString()
    }
}
