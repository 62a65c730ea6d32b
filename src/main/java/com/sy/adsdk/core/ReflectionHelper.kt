package com.sy.adsdk.core

import java.lang.reflect.Method

object ReflectionHelper {
    /** The byteStream() method of an okhttp response body class, looked up through its supertypes. */
    @JvmStatic
    fun findMethod(bodyClass: Class<*>): Method? {
        var cls: Class<*>? = bodyClass
        while (cls != null) {
            try {
                return cls.getDeclaredMethod("byteStream").apply { isAccessible = true }
            } catch (ignored: NoSuchMethodException) {
            }
            cls = cls.superclass
        }
        return null
    }
}
