package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.Roll;

import java.util.List;

/**
 * The list of dates of a picture roll (faces, strangers, people), shown over the roll to jump to
 * one: the current date is marked, tapping a date reports its group position and closes the list.
 */
public class RollDateOptionPop extends PopupWindow {

    public interface OnDateSelectedListener {
        void onDateSelected(int position);
    }

    public RollDateOptionPop(Context context, int currentPosition, List<Roll> rolls,
                             final OnDateSelectedListener listener) {
        super(context);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        if (rolls != null) {
            for (int i = 0; i < rolls.size(); i++) {
                final int position = i;
                TextView item = new TextView(context);
                item.setText(rolls.get(i).get_title());
                item.setGravity(Gravity.CENTER);
                item.setPadding(pad, pad, pad, pad);
                item.setTextColor(i == currentPosition
                        ? Color.parseColor(ActivityStack.themeConfig.variableColorNor) : Color.BLACK);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (listener != null) {
                            listener.onDateSelected(position);
                        }
                    }
                });
                list.addView(item);
            }
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Shows the list over the top of the given view. */
    public void show(View anchor) {
        showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
