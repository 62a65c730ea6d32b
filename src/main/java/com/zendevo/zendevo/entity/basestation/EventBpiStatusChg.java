package com.zendevo.zendevo.entity.basestation;

public class EventBpiStatusChg {

}
