/*
 * Applies dialog settings to views found in one inflated root view. Inflating the layout also
 * installs it as the owning dialog's content. Until then every setter returns quietly, and the
 * lookups return null or false. The single-id calls throw IllegalArgumentException when the id is
 * missing, while the map-based setters skip missing ids.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.TextView;

import java.util.Map;
import java.util.Set;

public class DialogViewHelper {
	private DialogController controller;

	View rootView;

	public DialogViewHelper(DialogController controller) {
		this.controller = controller;
	}

	public View findView(int resId) {
		if (rootView != null) {
			return rootView.findViewById(resId);
		} else {
			return null;
		}
	}

	/**
	 * Returns false when no layout has been inflated yet. Throws when the id is absent or names a
	 * view that is not a CheckBox.
	 */
	public boolean isChecked(int resId) {
		if (rootView == null) {
			return false;
		}
		View tempEditText = rootView.findViewById(resId);
		if (tempEditText != null && tempEditText instanceof CheckBox) {
			return ((CheckBox) tempEditText).isChecked();
		} else {
			throw new IllegalArgumentException("resourceId is invalid");
		}
	}

	public void setChecked(int resId, boolean isChecked) {
		if (rootView == null) {
			return;
		}
		View tempEditText = rootView.findViewById(resId);
		if (tempEditText != null && tempEditText instanceof CheckBox) {
			((CheckBox) tempEditText).setChecked(isChecked);
		} else {
			throw new IllegalArgumentException("resourceId is invalid");
		}
	}

	/**
	 * Keys must be Integer view ids and values must be Booleans; a null value throws when unboxed.
	 * Missing ids are skipped. A found view that is not Checkable throws
	 * ClassCastException.
	 */
	public void setCheckedMap(Map checkedMap) {
		if (rootView == null) {
			return;
		}
		Set<Integer> keys = checkedMap.keySet();
		for (int key : keys) {
			boolean value = (boolean) checkedMap.get(key);
			Checkable checkBox = (Checkable) rootView.findViewById(key);
			if (null != checkBox) {
				checkBox.setChecked(value);
			}
		}
	}

	public void setContentLayout(int resId) {
		// The layout is inflated with no parent, so its root layout parameters are not resolved
		// against a container. The resulting view is then handed to the owning dialog as its
		// content.
		rootView = LayoutInflater.from(controller.context).inflate(resId, null);
		if (rootView == null) {
			throw new IllegalArgumentException("resourceId is invalid");
		} else {
			controller.owner.setContentView(rootView);
		}
	}

	public void setOnClick(int resId, View.OnClickListener listener) {
		if (rootView == null) {
			return;
		}
		View tempView = rootView.findViewById(resId);
		if (tempView != null) {
			tempView.setOnClickListener(listener);
		} else {
			throw new IllegalArgumentException("resourceId is invalid");
		}
	}

	/**
	 * Keys are unboxed to int, so a null key throws. A value that is not a CharSequence, or a
	 * found view that is not a TextView, throws ClassCastException.
	 */
	public void setTextMap(Map textMap) {
		if (rootView == null) {
			return;
		}
		Set<Integer> keys = textMap.keySet();
		for (int key : keys) {
			CharSequence value = (CharSequence) textMap.get(key);
			TextView textView = (TextView) rootView.findViewById(key);
			if (null != textView) {
				textView.setText(value);
			}
		}
	}

	public void setVisibility(int resId, int visibility) {
		if (rootView == null) {
			return;
		}
		View tempView = rootView.findViewById(resId);
		if (tempView != null) {
			tempView.setVisibility(visibility);
		} else {
			throw new IllegalArgumentException("resourceId is invalid");
		}
	}

	/**
	 * Attributes are read from the controller's window and written to the owner's window. The
	 * values are used as given, either as pixels or as LayoutParams constants, with no density
	 * scaling.
	 */
	public void setWindowSize(int width, int height) {
		if (rootView == null) {
			return;
		}

		WindowManager.LayoutParams lp = controller.getWindow().getAttributes();
		lp.height = height;
		lp.width = width;
		controller.owner.getWindow().setAttributes(lp);
	}
}
