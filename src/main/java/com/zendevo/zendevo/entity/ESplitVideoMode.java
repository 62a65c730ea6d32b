package com.zendevo.zendevo.entity;

/**
 * How the live view of a binocular camera is split.
 */
public enum ESplitVideoMode {
    horizontalSplit,
    displayNormal,
    displayLeft,
    displayRight;
}
