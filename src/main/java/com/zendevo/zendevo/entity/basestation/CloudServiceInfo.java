package com.zendevo.zendevo.entity.basestation;

import java.io.Serializable;
import java.util.List;

/**
 * Which channels of a base station have cloud storage on (one bit per channel).
 */
public class CloudServiceInfo implements Serializable {
    public int channelSvrNum;
    public int channelSvrEnableBits;
}
