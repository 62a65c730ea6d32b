package com.sy.adsdk.core

import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Finds fields and methods of objects from SDKs that are present only at run time.
 */
object ReflectUtil {
    /** The named field of the object's class or of one of its superclasses. */
    @JvmStatic
    fun findField(target: Any, name: String): Field {
        var cls: Class<*>? = target.javaClass
        while (cls != null) {
            try {
                return cls.getDeclaredField(name)
            } catch (ignored: NoSuchFieldException) {
            }
            cls = cls.superclass
        }
        throw NoSuchFieldException(name)
    }

    /** The getType() method of a response object (public or declared up the hierarchy). */
    @JvmStatic
    fun findTypeMethod(target: Any): Method {
        try {
            return target.javaClass.getMethod("getType")
        } catch (ignored: NoSuchMethodException) {
        }
        var cls: Class<*>? = target.javaClass
        while (cls != null) {
            try {
                return cls.getDeclaredMethod("getType")
            } catch (ignored: NoSuchMethodException) {
            }
            cls = cls.superclass
        }
        throw NoSuchMethodException("getType")
    }
}
