package com.zendevo.zendevo.entity;

import java.io.Serializable;

public class ObservableMessage implements Serializable {
    public String key;
    public Object object;
}
