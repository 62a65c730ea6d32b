package gesture;

/**
 * Says whether a drag may move a panel now: expanding says whether the finger moves up (to make
 * the panel taller) or down (to make it shorter).
 */
public interface PanelHeightChecker {
    boolean isAtExpectedHeight(boolean expanding);
}
