package com.sy.adsdk.core

/**
 * What the compliance line of a download ad shows: app name, version, developer, filing number,
 * and the pages behind "功能", "权限" and "隐私".
 */
class ComplianceInfo @JvmOverloads constructor(
    @JvmField val privacyUrl: String? = "",
    @JvmField val permissionUrl: String? = "",
    @JvmField val appVersion: String? = "",
    developer: String? = "",
    @JvmField val companyName: String? = "",
    filingNumber: String? = "",
    appName: String? = "",
    @JvmField val functionUrl: String? = ""
) {
    @JvmField
    val developerName: String = developer ?: ""

    @JvmField
    val filingNumber: String = filingNumber ?: ""

    @JvmField
    val appName: String = appName ?: ""
}
