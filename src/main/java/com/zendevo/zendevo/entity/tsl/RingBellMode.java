package com.zendevo.zendevo.entity.tsl;

public class RingBellMode {
    // TODO parsingObjectTSLMode(IvyTSLMode, PropertyValue) -> None
}
