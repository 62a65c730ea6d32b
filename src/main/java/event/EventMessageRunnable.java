package event;

import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Reads the event messages of one device connection (SDK handle) on its own thread and hands
 * each to the screen's handler as a message: what = the event id, obj = its text. The device
 * layer delivers events with {@link #deliver(int, int, Object)}.
 */
public class EventMessageRunnable implements Runnable {
    private static final List<EventMessageRunnable> RUNNING = new CopyOnWriteArrayList<>();

    private final BlockingQueue<Message> queue = new LinkedBlockingQueue<>();
    private volatile int handlerNo = -1;
    private volatile Handler handler;
    private volatile boolean running;

    public void setHandlerNo(int handlerNo) {
        this.handlerNo = handlerNo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
        // Every start sets the handler first, so a stop() that comes before run() still holds.
        running = true;
    }

    /**
     * An event of the connection handlerNo, to every reader of that connection.
     */
    public static void deliver(int handlerNo, int what, Object obj) {
        for (EventMessageRunnable reader : RUNNING) {
            if (reader.handlerNo == handlerNo) {
                Message message = Message.obtain();
                message.what = what;
                message.obj = obj;
                reader.queue.offer(message);
            }
        }
    }

    @Override
    public void run() {
        RUNNING.add(this);
        try {
            while (running) {
                Message message = queue.poll(500, TimeUnit.MILLISECONDS);
                Handler target = handler;
                if (message != null && target != null && running) {
                    target.sendMessage(message);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            RUNNING.remove(this);
        }
    }

    public void stop() {
        running = false;
        queue.clear();
    }
}
