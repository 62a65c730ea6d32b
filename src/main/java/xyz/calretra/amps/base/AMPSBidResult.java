package xyz.calretra.amps.base;

/**
 * The outcome of a client-side bid: the winning ecpm (in cents) and the winning channel.
 */
public class AMPSBidResult {
    private final int ecpm;
    private final String winChannel;
    private final boolean win;

    public AMPSBidResult(int ecpm, String winChannel, boolean win) {
        this.ecpm = ecpm;
        this.winChannel = winChannel;
        this.win = win;
    }

    public int getEcpm() {
        return ecpm;
    }

    public String getWinChannel() {
        return winChannel;
    }

    public boolean isWin() {
        return win;
    }
}
