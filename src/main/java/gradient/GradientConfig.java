package gradient;

/**
 * A linear gradient: its colours from start to end and its angle in degrees (0 left to right,
 * 90 bottom to top, 270 top to bottom).
 */
public class GradientConfig {
    public int[] colors;
    public int angle;
}
