/*
 * Abstract though no method is abstract, so it is used only through subclasses, often anonymous
 * ones, that override just the transition callbacks they need.
 */
package ui;

import android.transition.Transition;

/** A Transition.TransitionListener whose callbacks all do nothing; override the ones needed. */
public abstract class TransitionListener implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
