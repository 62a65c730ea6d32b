package channel;

/**
 * Maps a device channel index (0-based) to the channel value the playback SDK calls take: a bit
 * mask with the channel's bit set, so channel 0 is 1, channel 2 is 4.
 */
public final class ChannelMapper {

    private ChannelMapper() {
    }

    /** The SDK value of channel; a negative or out-of-range channel gives 0 (no channel). */
    public static int mapChannel(int channel) {
        if (channel < 0 || channel > 30) {
            return 0;
        }
        return 1 << channel;
    }
}
