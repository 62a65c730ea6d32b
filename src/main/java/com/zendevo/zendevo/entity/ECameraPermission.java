package com.zendevo.zendevo.entity;

/**
 * What the user may do with a device: everything (owner) or only watch (shared).
 */
public enum ECameraPermission {
    ADMIN,
    VISITOR;
}
