package com.zendevo.zendevo.entity;

public enum EClinetCertStatus {
    NEEDCHECK;
}
