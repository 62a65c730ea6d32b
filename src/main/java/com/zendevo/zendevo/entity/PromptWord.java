package com.zendevo.zendevo.entity;

import java.io.Serializable;

public class PromptWord implements Serializable {
    public String word;
    public String id;
}
