/*
 * Builds and fills the tile view that the face grid adapters share. tile() makes a vertical
 * LinearLayout with an ImageView as child 0 and a TextView as child 1, and bind() casts by that
 * order. Every view passed to bind must therefore have come from tile().
 */
package adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

/**
 * The tile the face grids share: a square face picture over a label, marked by a coloured frame.
 */
final class FaceTiles {

    private FaceTiles() {
    }

    /** The tile to fill: the recycled one, or a new one. */
    static View tile(Context context, View convertView) {
        // A recycled view is returned as it is; bind then overwrites its picture, label and
        // background.
        if (convertView != null) {
            return convertView;
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        int side = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, context.getResources().getDisplayMetrics());
        LinearLayout tile = new LinearLayout(context);
        tile.setOrientation(LinearLayout.VERTICAL);
        tile.setGravity(Gravity.CENTER_HORIZONTAL);
        tile.setPadding(padding, padding, padding, padding);
        // AbsListView.LayoutParams, because the tile is a direct child of a grid.
        tile.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A fixed 72dp square; CENTER_CROP fills it whatever the picture's aspect ratio.
        tile.addView(picture, new LinearLayout.LayoutParams(side, side));
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setSingleLine(true);
        tile.addView(label);
        return tile;
    }

    /** Shows the picture at path (none when null or missing), the label, and the mark. */
    static void bind(View tile, String path, CharSequence label, boolean marked) {
        LinearLayout layout = (LinearLayout) tile;
        ImageView picture = (ImageView) layout.getChildAt(0);
        if (path != null && new File(path).exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at half width and half height, so a 1280x720 picture becomes 640x360, a
            // quarter of the pixels.
            options.inSampleSize = 2;
            picture.setImageBitmap(BitmapFactory.decodeFile(path, options));
        } else {
            // The picture is cleared so a recycled tile does not keep the previous face.
            picture.setImageDrawable(null);
        }
        ((TextView) layout.getChildAt(1)).setText(label);
        // The background is set on every bind, transparent when unmarked, so a recycled tile drops
        // an earlier mark.
        layout.setBackgroundColor(marked ? Color.parseColor("#333478F6") : Color.TRANSPARENT);
    }
}
