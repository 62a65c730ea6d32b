/*
 * Serves a fixed array to a wheel as text, using each item's toString in array order.
 */
package wheel;

/**
 * Texts for a WheelView, in the order given.
 */
public class ArrayWheelAdapter implements WheelAdapter {
    private final Object[] items;

    public ArrayWheelAdapter(Object[] items) {
        // The clone means later writes to the caller's array slots don't change the wheel, and a
        // null array gives an empty wheel.
        this.items = items == null ? new Object[0] : items.clone();
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        // An out-of-range index and a null entry both yield null instead of throwing.
        if (index < 0 || index >= items.length || items[index] == null) {
            return null;
        }
        return items[index].toString();
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        for (Object item : items) {
            // A null entry counts as zero characters, so {"ab", null, "xyz"} gives 3.
            max = Math.max(max, item == null ? 0 : item.toString().length());
        }
        return max;
    }
}
