package com.zendevo.zendevo.entity;

public class PromptWord {
    public String word;
    public String id;
}
