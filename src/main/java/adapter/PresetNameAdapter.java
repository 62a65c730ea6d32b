package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The names of a camera's preset points, one per row, for choosing the preset an IoT rule moves to.
 */
public class PresetNameAdapter extends ArrayAdapter<String> {

    public PresetNameAdapter(Context context, String[] names) {
        super(context, android.R.layout.simple_list_item_1, names);
    }
}
