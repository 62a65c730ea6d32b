package app.ads;

/**
 * Told when the phone was shaken hard enough, with the acceleration of the three axes (m/s²).
 */
public interface ShakeSensor {
    void onShake(float x, float y, float z);
}
