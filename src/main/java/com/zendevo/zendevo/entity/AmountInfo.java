package com.zendevo.zendevo.entity;

import java.io.Serializable;

public class AmountInfo implements Serializable {
    public int currency;
}
