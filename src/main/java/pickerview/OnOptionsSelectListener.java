package pickerview;

import android.view.View;

/** Told the options confirmed in an options picker (the second and third are 0 when unused). */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View view);
}
