package com.zendevo.zendevo.entity;

/**
 * The kind of pedestrian detection a camera has.
 */
public enum EPedestrianDetectType {
    AHYT,
    OML;
}
