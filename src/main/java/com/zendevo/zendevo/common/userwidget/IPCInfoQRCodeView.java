/*
 * Shows a device UID as a QR bitmap in a square image, with the name centred under it in a
 * vertical column, and can write that bitmap to a PNG file. setIPCData and saveQrCode both go
 * through showUidQrCode, which keeps the encoded bitmap in qrBitmap. saveQrCode then writes that
 * same field, so the saved file is the picture just put on screen.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrotro.QRCodeEncoder;
import com.zendevo.zendevo.entity.Camera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A device's UID as a QR code with the device name under it, so another phone can add the device
 * by scanning it. The code can also be kept as a picture file named after the UID.
 */
public class IPCInfoQRCodeView extends LinearLayout {
    private final ImageView ivQrCode;
    private final TextView tvName;
    private Bitmap qrBitmap;

    public IPCInfoQRCodeView(Context context) {
        this(context, null);
    }

    public IPCInfoQRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IPCInfoQRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The square is 200 dp in pixels, e.g. 600 × 600 at density 3. showUidQrCode later reads
        // this width back as the bitmap size to encode.
        int size = (int) (200 * context.getResources().getDisplayMetrics().density);
        ivQrCode = new ImageView(context);
        addView(ivQrCode, new LayoutParams(size, size));
        tvName = new TextView(context);
        tvName.setGravity(Gravity.CENTER);
        addView(tvName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIPCData(Camera camera) {
        if (camera != null) {
            saveQrCode(camera.getIpcUid(), camera.getDeviceName());
        }
    }

    public void showUidQrCode(String uid, String deviceName) {
        tvName.setText(deviceName);
        // A null or empty UID clears both the image and qrBitmap, and that makes saveQrCode return
        // without writing anything.
        if (uid == null || uid.isEmpty()) {
            qrBitmap = null;
            ivQrCode.setImageBitmap(null);
            return;
        }
        int size = ivQrCode.getLayoutParams().width;
        qrBitmap = QRCodeEncoder.encode(uid, size, size);
        ivQrCode.setImageBitmap(qrBitmap);
    }

    /** Shows the code and writes it to Pictures/&lt;uid&gt;.png in the app's files. */
    public void saveQrCode(String uid, String deviceName) {
        showUidQrCode(uid, deviceName);
        if (qrBitmap == null) {
            return;
        }
        // getExternalFilesDir can return null when shared storage is unavailable, so the internal
        // files directory is used instead.
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getContext().getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // The file is named after the UID, so saving the same UID again replaces the earlier file.
        // Try-with-resources closes the stream even when the write fails.
        try (FileOutputStream out = new FileOutputStream(new File(dir, uid + ".png"))) {
            qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
