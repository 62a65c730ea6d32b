package player;

/**
 * The owner of an SspPlayer: it receives the player's events (prepared, info, buffering, video
 * size, completion and errors). The player hands them to its AdPlayerController through
 * {@link AdPlayerController.PlayerCallback}.
 */
interface SspPlayerCallback {
}
