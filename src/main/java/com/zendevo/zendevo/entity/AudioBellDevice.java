package com.zendevo.zendevo.entity;

public class AudioBellDevice {

}
