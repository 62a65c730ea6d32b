/*
 * One item's exposure, exposure failure with code and message, and click.
 */
package xyz.calretra.amps.ad.unified.inter;

public interface AMPSUnifiedAdEventListener {
    void onADExposed();

    void onADExposeError(int code, String msg);

    void onADClicked();
}
