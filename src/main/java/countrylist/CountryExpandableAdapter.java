package countrylist;

import android.content.Context;
import android.util.AttributeSet;

public abstract class CountryExpandableAdapter extends android.widget.BaseExpandableListAdapter {
}
