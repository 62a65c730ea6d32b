package com.norvabex.sspsdk.component.interaction;

/** Told when the phone was twisted far enough (QyTwistView). */
public interface InteractionListener {
    void onTwist();
}
