package com.zendevo.zendevo.entity.basestation;

import java.io.Serializable;

/**
 * A base station event: the state of a camera changed.
 */
public class EventBpiStatusChg implements Serializable {

}
