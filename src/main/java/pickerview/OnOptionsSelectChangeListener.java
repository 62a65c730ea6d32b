package pickerview;

/** Told each time the options under the picker's wheels change, before confirming. */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
