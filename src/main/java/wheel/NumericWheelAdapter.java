package wheel;

/**
 * Numbers for a WheelView: either min..max by step (e.g. 0..59 by 1 for minutes), or a given list
 * of numbers; each shown with the format given ("%02d" for 05), plain when there is none.
 */
public class NumericWheelAdapter implements WheelAdapter {
    private final int[] values;
    private final String format;

    public NumericWheelAdapter(int minValue, int maxValue, int step) {
        this(minValue, maxValue, step, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, int step, String format) {
        int s = Math.max(1, step);
        int count = maxValue >= minValue ? (maxValue - minValue) / s + 1 : 0;
        values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = minValue + i * s;
        }
        this.format = format;
    }

    public NumericWheelAdapter(int[] values, String format) {
        this.values = values == null ? new int[0] : values.clone();
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        return values.length;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= values.length) {
            return null;
        }
        return format != null ? String.format(format, values[index]) : Integer.toString(values[index]);
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        for (int i = 0; i < values.length; i++) {
            max = Math.max(max, getItem(i).length());
        }
        return max;
    }
}
