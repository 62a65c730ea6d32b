/*
 * Declares an empty abstract class that has no fields or methods.
 */
package com.zendevo.zendevo.module.add;

public abstract class AddCameraBase {
}
