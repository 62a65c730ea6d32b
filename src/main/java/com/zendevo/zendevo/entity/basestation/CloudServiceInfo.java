package com.zendevo.zendevo.entity.basestation;

import java.util.List;

public class CloudServiceInfo {
    public int channelSvrNum;
    public List channelSvrEnableBits;
}
