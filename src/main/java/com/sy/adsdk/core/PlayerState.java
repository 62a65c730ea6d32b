package com.sy.adsdk.core;

/**
 * The life of an ad video player: Idle until a source is set, Preparing, Prepared, Playing or
 * Paused, then Completed, Stopped or Released.
 */
public enum PlayerState {
    Idle,
    Preparing,
    Prepared,
    Playing,
    Paused,
    Completed,
    Stopped,
    Released
}
