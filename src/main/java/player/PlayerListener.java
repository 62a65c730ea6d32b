package player;

/**
 * What a movie player tells its screen: buffering, ready, the play position, pause, error and
 * the end of the movie.
 */
public interface PlayerListener {

    void onLoading();

    void onPrepared();

    /** position and duration in milliseconds. */
    void onProgress(int position, int duration);

    void onPause();

    void onError();

    void onCompletion();
}
