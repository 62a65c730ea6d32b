/*
 * Full-screen popup activity that shows an image stored on disk and offers a close button and a
 * "know more" link. create() registers the activity in ActivityStack.activities, binds views and
 * starts loading the image. The image is decoded on ActivityStack.backgroundExecutor, and
 * setImageBitmap is posted back to the image view. The stored image and popup URL are then
 * consumed. destroy() unregisters the activity and resets MainActivity.isHomepopShwo.
 */
package com.zendevo.zendevo.module.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.ivyiot.IvySmart.R;

import app.util.FileUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class HomePopupActivity extends BaseActivity {

    @BindView(R.id.pop_image)
    ImageView popImage;
    /**
     * Captured from Account before the background task starts, so the "know more" link still works
     * after the stored URL is cleared.
     */
    String URL;

    @Override
    public void create() {
        setContentView(R.layout.activity_home_popup);
        // This add is paired with the remove in destroy(), so the static list holds this activity
        // only while it exists.
        ActivityStack.activities.add(this);
        ButterKnife.bind(this);
        initControl();
        getLoacalBitmap();
    }

    @Override
    public void destroy() {
        // Resetting this flag lets MainActivity show a popup again once this one is gone.
        MainActivity.isHomepopShwo = false;
        ActivityStack.activities.remove(this);
    }

    private void initControl() {

    }

    /**
     * 加载本地图片
     */
    public void getLoacalBitmap() {
        URL = Account.getInstance().getHomePopupURL();
        // File reading and bitmap decoding are kept off the UI thread because both can be slow.
        ActivityStack.backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FileInputStream fis = new FileInputStream(FileUtils.getPopImagePath());
                    Bitmap bitmap;
                    // The stream is closed in finally whether or not decoding succeeds, and a
                    // failure to close is ignored.
                    try {
                        bitmap = BitmapFactory.decodeStream(fis);
                    } finally {
                        try {
                            fis.close();
                        } catch (IOException ignored) {
                        }
                    }
                    View view = popImage;
                    if (view != null) {
                        // Views may only be changed on the UI thread, so the bitmap is handed over
                        // through post().
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                popImage.setImageBitmap(bitmap);
                            }
                        });
                    }
                    // Deleting the file, clearing the URL and persisting Account make the popup
                    // content one-shot. Example: a first launch shows the image and the file is
                    // removed; on a later launch the file is missing and nothing is shown.
                    FileUtils.deletePopImage();
                    Account.getInstance().setHomePopupURL("");
                    Account.getInstance().writeSharePreference(HomePopupActivity.this);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @OnClick({R.id.full_screen_ad_close, R.id.konw_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.full_screen_ad_close:
                finish();
                break;
            // Opens ThirdWebActivity with the captured URL under the "redirectUrl" extra, then
            // closes the popup.
            case R.id.konw_more:
                Intent thirdPartBindWebIntent = new Intent();
                thirdPartBindWebIntent.setClass(this, ThirdWebActivity.class);
                // URL is read on the UI thread before the background task starts.
                thirdPartBindWebIntent.putExtra("redirectUrl", URL);
                startActivity(thirdPartBindWebIntent);
                finish();
                break;
            default:
                break;
        }
    }
}
