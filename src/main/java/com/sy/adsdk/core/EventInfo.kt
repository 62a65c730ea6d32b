/*
 * Holds one stored event row, with value equality and hashing over all six of its fields.
 */
package com.sy.adsdk.core

internal class EventInfo {
    var eventRowId: Long = 0
    var eventId: String = ""
    var eventInfo: String? = null
    var timestamp: Long = 0
    var retryCount: Int = 0
    var version: String? = null

    /**
     * The nullable eventInfo and version fields are compared with Kotlin ==, so two nulls are
     * equal and a null never equals a string.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventInfo) return false
        if (eventRowId != other.eventRowId) return false
        if (eventId != other.eventId) return false
        if (eventInfo != other.eventInfo) return false
        if (timestamp != other.timestamp) return false
        if (retryCount != other.retryCount) return false
        if (version != other.version) return false
        return true
    }

    /**
     * Null fields contribute 0, matching equals treating two nulls as equal, so equal objects
     * always hash the same.
     */
    override fun hashCode(): Int {
        var result = eventRowId.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + (eventInfo?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + retryCount.hashCode()
        result = 31 * result + (version?.hashCode() ?: 0)
        return result
    }

    /**
     * The row id is printed under the label id and retryCount under retry.
     */
    override fun toString(): String =
        "EventInfo(id=$eventRowId, eventId=$eventId, eventInfo=$eventInfo, timestamp=$timestamp, retry=$retryCount, version=$version)"
}
