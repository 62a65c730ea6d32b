package com.norvabex.sspsdk.component.interaction;

/** A card's sensor icon (shake, twist): it listens between start and stop. */
public interface SensorInteractionView {
    void start();

    void stop();
}
