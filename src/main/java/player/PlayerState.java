package player;

/** The state of a download or playback as its listeners see it: a status code. */
public class PlayerState {
    private final int status;

    public PlayerState(int status) {
        this.status = status;
    }

    /** The status code (1 while the download or playback runs). */
    public int getStatus() {
        return status;
    }
}
