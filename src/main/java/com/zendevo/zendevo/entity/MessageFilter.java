package com.zendevo.zendevo.entity;

public class MessageFilter {

}
