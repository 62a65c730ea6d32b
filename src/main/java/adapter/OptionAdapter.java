package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The options of an IoT device function, one per row.
 */
public class OptionAdapter extends ArrayAdapter<String> {

    public OptionAdapter(Context context, String[] options) {
        super(context, android.R.layout.simple_list_item_1, options);
    }
}
