package calendar;

/**
 * Told how the user drags a playback time line: when the drag starts, where it is while moving,
 * the time it ends on, and when the line's scale (type) changes. Each has an empty default.
 */
public interface TimeLineListener {
    default void onTimeScrollStart() {
    }

    default void onTimeScrollMove(long movedTime) {
    }

    default void onTimeScrollEnd(long movedTime) {
    }

    default void onTimeLineTypeChanged(int type) {
    }
}
