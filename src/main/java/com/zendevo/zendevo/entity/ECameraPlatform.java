package com.zendevo.zendevo.entity;

/**
 * The chip platform of a camera.
 */
public enum ECameraPlatform {
    Amba;
}
