package com.zendevo.zendevo.entity.rule;

public class ShakeLimit {

}
