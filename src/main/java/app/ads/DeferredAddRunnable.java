/*
 * Adds a view to an ad container with the given layout params, then notifies the container and
 * refreshes its layout. The parent check makes it a no-op when the view is null or already
 * attached, so running it twice does not trigger the exception addView throws for a child that
 * already has a parent.
 */
package app.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.dalrito.sdk.AdBaseView;

public class DeferredAddRunnable implements Runnable {
    public final AdBaseView container;
    public final View view;
    public final RelativeLayout.LayoutParams params;

    public DeferredAddRunnable(AdBaseView container, View view, RelativeLayout.LayoutParams params) {
        this.container = container;
        this.view = view;
        this.params = params;
    }

    @Override
    public void run() {
        if (this.view != null && this.view.getParent() == null) {
            container.addView(this.view, this.params);
            container.onChildAdded(this.view);
            container.refreshLayout();
        }
    }
}
