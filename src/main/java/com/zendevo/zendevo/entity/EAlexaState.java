package com.zendevo.zendevo.entity;

public enum EAlexaState {
    SLEEP,
    WAKE;
}
