package com.zendevo.zendevo.entity;

/**
 * How a camera switches its live stream: between two fixed streams, or among several
 * definitions.
 */
public enum EDefinitionMode {
    DUAL_STREAM,
    MULTI_DEFINITION
}
