package wheel;

/**
 * The values a WheelView shows: how many, the text of each, and the widest text (in characters).
 */
public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();
}
