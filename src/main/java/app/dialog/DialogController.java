/*
 * Ties a dialog, its window and a view helper together so the dialog can be set up from stored
 * settings. Builder records a layout, text, checked states and a window size. Its apply method
 * pushes these into a controller, which hands each one to the helper that owns the inflated root
 * view. The helper ignores text, checks and size until a layout has been inflated, so the layout
 * step has to come first.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;

import com.ivyiot.IvySmart.R;

import java.util.HashMap;
import java.util.Map;

public class DialogController {
	public Context context;

	public CustomDialog owner;

	private Window window;

	private DialogViewHelper helper;


	public DialogController(Context context, CustomDialog owner, Window window) {

		this.context = context;
		this.owner = owner;
		this.window = window;
		helper = new DialogViewHelper(this);
	}

	/**
	 * This setter is private, but Builder.apply can still call it because a nested class may use
	 * the private members of its outer class.
	 */
	private void setCheckedMap(Map checkedMap) {
		helper.setCheckedMap(checkedMap);
	}

	private void setContentLayout(int contentLayout) {
		helper.setContentLayout(contentLayout);
	}

	private void setWindowSize(int width, int height){
		helper.setWindowSize(width,height);
	}

	private void setTextMap(Map textMap) {
		helper.setTextMap(textMap);
	}

	public View findView(int resId) {
		return helper.findView(resId);
	}

	public boolean isChecked(int resId) {
		return helper.isChecked(resId);
	}

	public Window getWindow() {
		return window;
	}

	public void setOnClick(int resId, View.OnClickListener listener) {
		helper.setOnClick(resId, listener);
	}

	public void setChecked(int resId, boolean checked) {
		helper.setChecked(resId, checked);
	}

	public void setVisibility(int resId, int visibility) {
		helper.setVisibility(resId, visibility);
	}

	public static class Builder {
		public Context context;

		// 是否可以点击取消
		public boolean cancelable = true;
		public int themeId = R.style.myDialog;
		private int layoutId;
		private int width;
		private int height;
		private Map checkMap;
		private Map textMap;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * The layout is applied first because the helper's text, check and size setters return
		 * without effect while no root view exists. A zero layout id skips inflation, so unless a
		 * root view was already set, the later steps then do nothing.
		 */
		public void apply(DialogController controller) {
			if (layoutId != 0) {
				controller.setContentLayout(layoutId);
			}
			if (textMap != null && textMap.size() > 0) {
				controller.setTextMap(textMap);
			}
			if (checkMap != null && checkMap.size() > 0) {
				controller.setCheckedMap(checkMap);
			}
			// The size is sent when either value is non-zero, and the other value is passed on as
			// 0, e.g. setWindowSize(600, 0) sends width 600 and height 0.
			if(width!=0||height!=0){
				controller.setWindowSize(width,height);
			}
		}

		public void setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
		}

		public void setChecked(int resId, boolean checked) {
			if (checkMap == null) {
				checkMap = new HashMap();
			}
			checkMap.put(resId, checked);
		}

		public void setContentLayout(int layoutId) {
			this.layoutId = layoutId;
		}

		public void setWindowSize(int width,int height){
			this.width=width;
			this.height=height;
		}

		public void setText(int resId, String text) {
			if (textMap == null) {
				textMap = new HashMap();
			}
			textMap.put(resId, text);
		}
	}
}
