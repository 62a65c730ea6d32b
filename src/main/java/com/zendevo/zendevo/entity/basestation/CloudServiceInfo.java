package com.zendevo.zendevo.entity.basestation;

import java.io.Serializable;
import java.util.List;

public class CloudServiceInfo implements Serializable {
    public int channelSvrNum;
    public int channelSvrEnableBits;
}
