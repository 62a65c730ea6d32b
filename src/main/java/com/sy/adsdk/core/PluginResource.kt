/*
 * Builds a Resources object for a plugin APK. It makes an ApplicationInfo that copies the host's
 * package name, uid and flags, then asks the PackageManager for that application's resources.
 * Above API 27 the host's source paths are kept and the APK is appended to sharedLibraryFiles. On
 * API 27 and below the source paths point at the APK instead, and the result is wrapped in
 * CompatResources with the host's resources. A NameNotFoundException is rethrown as a
 * RuntimeException, so construction fails.
 */
package com.sy.adsdk.core

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build

internal class PluginResource(context: Context, apkPath: String) {

    val appInfo: ApplicationInfo
    val resources: Resources

    init {
        AdLog.log("", "AdPluginResource init")
        AdLog.log("", "AdPluginResource init1")
        val pm = context.packageManager
        appInfo = ApplicationInfo().apply {
            packageName = context.applicationInfo.packageName
            uid = context.applicationInfo.uid
            flags = context.applicationInfo.flags
            if (Build.VERSION.SDK_INT > 27) {
                publicSourceDir = context.applicationInfo.publicSourceDir
                sourceDir = context.applicationInfo.sourceDir
                // With no host shared libraries the list holds only the APK; otherwise the APK
                // goes last, so [a.apk] becomes [a.apk, apkPath].
                sharedLibraryFiles = if (context.applicationInfo.sharedLibraryFiles == null) {
                    arrayOf(apkPath)
                } else {
                    arrayOf(*context.applicationInfo.sharedLibraryFiles, apkPath)
                }
            } else {
                publicSourceDir = apkPath
                sourceDir = apkPath
                sharedLibraryFiles = context.applicationInfo.sharedLibraryFiles
            }
        }
        AdLog.log("", "AdPluginResource init2")
        resources = try {
            val pluginResources = pm.getResourcesForApplication(appInfo)
            AdLog.log("", "AdPluginResource init3")
            // Up to API 27 the plugin resources are combined with the host's resources
            if (Build.VERSION.SDK_INT <= 27) {
                CompatResources(pluginResources, context.resources)
            } else {
                pluginResources
            }
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException(e)
        }
    }
}
