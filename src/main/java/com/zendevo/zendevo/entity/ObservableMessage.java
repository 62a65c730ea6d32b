package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A message posted to the app's observers: a key and the object it carries.
 */
public class ObservableMessage implements Serializable {
    public String key;
    public Object object;
}
