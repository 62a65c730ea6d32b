package com.zendevo.zendevo.entity.basestation;

import java.io.Serializable;

public class DevInfoModel implements Serializable {
    public String result;
    public String devName;
    public String productType;
    public String firmwareVersion;
    public String hardwareVersion;
}
