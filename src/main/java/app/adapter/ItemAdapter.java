package app.adapter;

/**
 * A sequence of items read by position, for pickers and lists that only need the count and the
 * item at an index.
 */
public interface ItemAdapter {
    Object getItem(int index);

    int size();
}
