package com.zendevo.zendevo.entity;

public enum EPedestrianDetectType {
    AHYT,
    OML;
}
