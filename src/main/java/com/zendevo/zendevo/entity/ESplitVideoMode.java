package com.zendevo.zendevo.entity;

public enum ESplitVideoMode {
    horizontalSplit,
    displayNormal,
    displayLeft,
    displayRight;
}
