package com.zendevo.zendevo.entity.basestation;

import java.io.Serializable;

public class EventBpiStatusChg implements Serializable {

}
