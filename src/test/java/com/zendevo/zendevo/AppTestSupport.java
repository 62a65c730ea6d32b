package com.zendevo.zendevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import com.zendevo.zendevo.entity.Account;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import request.BaseRequest;
import request.LoginRequest;
import request.RegisterRequest;
import standin.CloudServer;

/** What the app's tests share: the stand-in cloud, waiting for the main looper, screenshots. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Runs the main looper until done is true, for at most 10 s: each turn lets 100 ms of the
     * looper's clock pass (so delayed tasks run) and waits 20 ms for the network threads.
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out waiting on the main looper", done.getAsBoolean());
    }

    /** Sends a request through the app's client and waits for its answer; returns the error code, 0 on success. */
    public static int send(BaseRequest request) {
        final int[] result = {Integer.MIN_VALUE};
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                result[0] = 0;
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int code, String body) {
                result[0] = code == 0 ? -1 : code;
            }
        }, request).build());
        waitFor(() -> result[0] != Integer.MIN_VALUE);
        return result[0];
    }

    /** Starts the stand-in cloud and registers an active account through the app's own register request. */
    public static void registerAccount(String userName, String password) {
        CloudServer.start();
        send(new RegisterRequest(userName, password, "1", "Owner", "", false, "COM", true));
    }

    /** Registers an active account on the stand-in cloud and logs it in through the app's login request. */
    public static void registerAndLogIn(String userName, String password) {
        registerAccount(userName, password);
        assertEquals(0, send(new LoginRequest(RuntimeEnvironment.getApplication(), userName, password,
                Account.getInstance().getZone(), "1")));
    }

    /** Draws a view into target/screens/NAME.png. */
    public static void screenshot(View root, String name) throws IOException {
        int w = root.getWidth();
        int h = root.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, w, h, pixels, 0, w);
        File dir = new File("target/screens");
        dir.mkdirs();
        ImageIO.write(image, "png", new File(dir, name + ".png"));
    }
}
