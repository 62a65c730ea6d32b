package com.zendevo.zendevo.entity;

public enum EDefinitionMode {
    ;
}
