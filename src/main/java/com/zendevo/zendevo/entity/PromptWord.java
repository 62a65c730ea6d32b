package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A suggested search word.
 */
public class PromptWord implements Serializable {
    public String word;
    public String id;
}
