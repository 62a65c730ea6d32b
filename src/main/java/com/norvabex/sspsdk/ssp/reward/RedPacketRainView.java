/*
 * Shows red-packet images falling over a transparent FrameLayout, driven from the main looper.
 * start derives fall times, drop interval and count from the total duration and marks the view
 * running. beginRain then runs, after a post if the view is unsized, and posts a CountDownRunnable
 * plus a self-rescheduling tick. Each tick adds one packet per interval while fewer than 20 are
 * active. Each packet is an ImageView whose four animators are kept in its tag, so stop, which
 * also runs on detach, can cancel them, remove the views and clear the queued tasks.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import log.Logger2;

import com.norvabex.sspsdk.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 红包雨效果 View
 *
 * 使用说明：
 *   1. 调用 setRedPacketResId(R.drawable.xxx) 设置红包资源（必须最先调用）
 *   2. 调用 start(totalDurationMs) 开始降雨，传入总时长，内部自动推算所有参数
 *   3. 如需提前结束调用 stop()
 *
 * 参数推算规则（基于传入总时长 T）：
 *   maxFallDuration  = T * 0.7                                      // 单个红包最长下落时间
 *   minFallDuration  = min(max(2000, T * 0.5), maxFallDuration - 500) // 单个红包最短下落时间
 *   dropInterval     = (minFall + maxFall) / 2 / 20，限制在 100 ~ 500ms // 掉落间隔
 *   dropCount        = (int)(T * 0.4 / dropInterval)，限制在 10 ~ 200   // 总掉落数
 *
 * 示例：
 *   redPacketRainView.setRedPacketResId(R.drawable.red_packet);
 *   redPacketRainView.start(10000); // 总时长10s
 *
 * 注意：资源 ID 未设置时 start 会打印错误日志，不会崩溃
 */
public class RedPacketRainView extends FrameLayout {

    // ==================== 内部参数（由 start(totalDurationMs) 自动计算，无需手动配置）====================

    // 红包资源 ID
    private int redPacketResId = 0;

    // 掉落总数量（系统内部自动计算，根据时长推算，范围10-200）
    private int dropCount = 20;

    // 掉落间隔（毫秒）（系统内部自动计算，控制密度）
    private long dropInterval = 200;

    // 单个红包最短下落时间（毫秒）（系统内部自动计算）
    private long minFallDuration = 2000;

    // 单个红包最长下落时间（毫秒）（系统内部自动计算）
    private long maxFallDuration = 4000;

    // 红包大小范围（dp）- 可手动设置，有合理默认值
    private int minSize = 40;          // 红包最小尺寸（dp）- 可通过 setSizeRange() 设置
    private int maxSize = 60;          // 红包最大尺寸（dp）- 可通过 setSizeRange() 设置

    // 红包初始旋转角度范围（度）
    private float minRotation = -30f;
    private float maxRotation = 30f;

    // ==================== 运行状态 ====================

    boolean running = false;
    /** 当前正在降落的红包集合，用于统一管理 */
    final List<View> activeViews = new ArrayList<>();

    private final Random random = new Random();
    /**
     * The tick and end tasks are posted here, so packet views are always created on the main
     * thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    // 掉落任务（每隔 dropInterval 执行一次）
    Runnable tickRunnable;
    // 倒计时任务
    Runnable endRunnable;
    // 当前降雨总时长（ms），由 start(totalDurationMs) 传入
    private long totalDuration = 0;
    // 记录降雨开始的系统时间，用于判断是否到达总时长
    private long startTime = 0;

    /** 降雨监听 */
    public interface RainListener {
    }

    public RedPacketRainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPacketRainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs after the superclass has applied the XML attributes, so any background set in
        // the layout is removed.
        resetBackground();
    }

    private void resetBackground() {
        setBackground(null);
    }

    /**
     * 开始红包雨降落，传入总时长，内部自动推算所有参数
     * 参数推算规则：
     *   maxFallDuration = 总时长 * 0.7
     *   minFallDuration = 总时长 * 0.5，至少 2000ms，且比 maxFallDuration 小 500ms 以上
     *   dropInterval    = (minFallDuration + maxFallDuration) / 2 / 20，限制在 100 ~ 500ms
     *   dropCount       = 总时长 * 0.4 / dropInterval，限制在 10 ~ 200
     * 使用要求：
     *   1. 必须先调用 setRedPacketResId(resId) 设置资源，否则打印错误日志并拦截
     *   2. 调用 start(时长) 开始降落
     * @param totalDurationMs 总降雨时长（毫秒）
     */
    public void start(long totalDurationMs) {
        // A repeated start() while raining is ignored. `running` is set before beginRain, which
        // may itself be posted, so a start() still waiting for layout is ignored as well.
        if (running) return;

        // 检查资源是否已设置
        if (redPacketResId == 0) {
            Logger2.error("RedPacketRainView",
                    "start: 红包资源 ID 未设置，请先调用 setRedPacketResId()", null);
            return;
        }
        // A non-positive duration is rejected before any field changes.
        if (totalDurationMs <= 0) {
            Logger2.error("RedPacketRainView",
                    "start: 总时长必须大于0", null);
            return;
        }

        // ---- 根据总时长自动推算参数 ----
        this.totalDuration   = totalDurationMs;

        // 单个红包下落时间：随机从 [minFallDuration, maxFallDuration] 区间取值
        this.maxFallDuration = (long)(totalDurationMs * 0.7);
        // 确保最短时间不超过最长时间，同时至少有 500ms 的差值作为随机范围
        this.minFallDuration = Math.min(
                Math.max(2000, (long)(totalDurationMs * 0.5)), // 最少2秒，且不超过最长时间
                this.maxFallDuration - 500);

        // 总时长不足4秒时重新计算最短时间
        if (totalDurationMs < 4000) {
            // 时长太短，缩小下落时间范围
            this.minFallDuration = Math.max(1500, (long)(totalDurationMs * 0.4));
        }

        // 确保最短时间和最长时间之间有合理间隔（至少0.5秒）
        if (this.maxFallDuration - this.minFallDuration < 500) {
            // 两者太接近，拉开一些距离
            this.minFallDuration = Math.max(1500, this.maxFallDuration - 1000);
        }
        // This clamp covers very short totals. With T = 2000, max is 1400 and the earlier steps
        // leave min at 1500, so min drops to 1400 and every packet falls for exactly 1400 ms.
        this.minFallDuration = Math.min(this.minFallDuration, this.maxFallDuration);

        // 掉落间隔：平均下落时长的 1/20，限制在 100ms ~ 500ms
        long avgFallDuration = (this.minFallDuration + this.maxFallDuration) / 2;
        // Clamped to 100–500 ms; a 6000 ms average gives 300 ms.
        this.dropInterval = Math.min(500, Math.max(100, avgFallDuration / 20));

        // 掉落数量：总时长的 40% 除以掉落间隔，限制在 10 ~ 200
        this.dropCount = Math.max(10, Math.min(200, (int) ((long) (totalDurationMs * 0.4) / dropInterval)));

        running = true;
        // Without a measured size, addRedPacket would return early. So beginRain is deferred
        // through View.post, and if the view is still unsized then, each tick simply skips adding
        // a packet.
        if (getWidth() == 0 || getHeight() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    beginRain();
                }
            });
        } else {
            beginRain();
        }
    }

    private void beginRain() {
        running = true;

        // 计算实际的降落持续时间，优先使用设置的 totalDuration
        long effectiveDuration = totalDuration > 0 ? totalDuration :
                (dropCount - 1) * dropInterval + maxFallDuration;

        // 启动倒计时任务
        final long duration = effectiveDuration;
        final long[] time = {System.currentTimeMillis()};
        endRunnable = new CountDownRunnable(this, time, duration);
        handler.post(endRunnable);
        // The tick measures elapsed rain time from this wall-clock stamp and compares it with
        // duration.
        startTime = System.currentTimeMillis();

        tickRunnable = new Runnable() {
            @Override
            public void run() {
                // stop() clears running, so a tick that is already queued ends itself and drops
                // its reference.
                if (!running) {
                    tickRunnable = null;
                    return;
                }

                // With T = 10000 and a 300 ms interval, ticks at 0, 300 … 9900 give 34 chances to
                // spawn, but no more than 20 packets exist at once.
                if (System.currentTimeMillis() - startTime < duration) {

                    // 生成新的红包，同时控制最大同时存在数量为 20
                    int MAX_CONCURRENT = 20;
                    // The cap counts views still in activeViews, so new packets appear only as
                    // earlier ones are removed from the list.
                    if (activeViews.size() < MAX_CONCURRENT) {
                        addRedPacket(RedPacketRainView.this);
                    }

                    // 安排下一个
                    handler.postDelayed(this, dropInterval);
                } else {
                    // 达到总时长，这个tick退出，但不清理运行中的红包
                    tickRunnable = null;
                }

            }
        };
        handler.post(tickRunnable);
    }

    /**
     * 添加一个新的红包到红包雨中
     */
    static void addRedPacket(RedPacketRainView view) {
        // An unmeasured view gets no packet, but the tick still reschedules, so packets start once
        // the view has a size.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }

        // 创建 ImageView 显示红包图片
        ImageView redPacketView = new ImageView(view.getContext());
        redPacketView.setImageResource(view.redPacketResId);
        redPacketView.setScaleType(ImageView.ScaleType.FIT_XY);

        // 随机尺寸：先生成 dp 值，再统一转换为 px
        Context context = view.getContext();
        // Both ends are included: with 40 and 60 dp, nextInt(21) gives 40 to 60.
        int sizeInDp = view.minSize + view.random.nextInt(view.maxSize - view.minSize + 1);
        int sizePx = DisplayUtils.dpToPx(context, sizeInDp);

        // 计算可用的水平范围（减去左右padding）
        int availableWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        // 可用宽度放不下红包时不生成
        if (availableWidth <= sizePx) {
            return;
        }

        // ========== Y坐标（起始和结束位置） ==========
        int viewHeight = view.getHeight(); // 屏幕高度
        // Starting one size above the top and ending at the view height makes each packet enter
        // and leave fully out of sight.
        int startY = -sizePx; // 从屏幕外顶部开始 (Y坐标从0开始，负数表示在外面)
        int endY = viewHeight; // 落到屏幕底部外面

        // ========== X坐标（左右移动范围） ==========
        // 最大左右移动范围：2 倍尺寸与可用宽度 1/5 中的较大值
        int maxXMovement = Math.max(sizePx * 2, availableWidth / 5);

        // 起始X位置：在可用宽度内随机
        int startX = view.getPaddingLeft() + view.random.nextInt(availableWidth - sizePx + 1);

        // 结束X位置：起始位置随机左右移动
        int xDirection = view.random.nextBoolean() ? 1 : -1;
        int xMovement = xDirection * (view.random.nextInt(maxXMovement + 1));
        int endX = startX + xMovement;

        // 确保结束X不超出可视范围
        endX = Math.max(view.getPaddingLeft(), Math.min(endX, view.getWidth() - view.getPaddingRight() - sizePx));

        // 设置初始位置
        int initialX = startX;
        int initialY = startY;

        // 设置布局参数和初始位置
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(sizePx, sizePx);
        // Position is set through margins and motion through translation, so the animators run
        // from 0 to the computed distances.
        params.leftMargin = initialX;
        params.topMargin = initialY;
        redPacketView.setLayoutParams(params);

        // 设置随机旋转角度（保持倾斜旋转）
        float rotation = view.minRotation + view.random.nextFloat() * (view.maxRotation - view.minRotation);
        redPacketView.setRotation(rotation);

        // 添加到布局
        view.addView(redPacketView);
        view.activeViews.add(redPacketView);

        // 随机下落时间
        long fallDuration = view.minFallDuration +
                view.random.nextInt((int) (view.maxFallDuration - view.minFallDuration + 1));

        // ========== 动画逻辑：直线下落 + 缓和旋转 ==========
        // 计算Y方向的移动距离（从 startY 到 endY）
        float yMovementDistance = endY - initialY;

        // 计算X方向的移动距离（从 startX 到 endX）
        float xMovementDistance = endX - initialX;

        // 1. 下落动画 - Y坐标直线下落
        ObjectAnimator fallAnim = ObjectAnimator.ofFloat(redPacketView, "translationY", 0f, yMovementDistance);
        fallAnim.setDuration(fallDuration);

        // 2. 左右移动动画 - X坐标平缓移动
        ObjectAnimator horizontalMoveAnim = ObjectAnimator.ofFloat(redPacketView, "translationX", 0f, xMovementDistance);
        horizontalMoveAnim.setDuration(fallDuration);

        // 3. 旋转动画 - 在原基础上缓慢转动（±60度范围内）
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(redPacketView, "rotation",
                rotation, rotation + (view.random.nextBoolean() ? 1 : -1) *
                        view.random.nextFloat() * 60f);
        rotationAnim.setDuration(fallDuration);

        // 4. 不透明度动画 - 轻微淡出
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(redPacketView, "alpha", 1f, 0.8f);
        alphaAnim.setDuration(fallDuration);

        // 下落动画的监听器，处理下落结束的红包
        fallAnim.addListener(new GoldRainAnimListener(view, redPacketView));

        // The tag keeps all four animators so stop can cancel them; clearAnimation on its own does
        // not stop property animators.
        redPacketView.setTag(new Animator[]{fallAnim, horizontalMoveAnim, rotationAnim, alphaAnim});

        // 开始动画
        fallAnim.start();
        horizontalMoveAnim.start();
        rotationAnim.start();
        alphaAnim.start();
    }

    /**
     * 设置红包资源ID（resId=0时不会覆盖已设置的有效ID）
     */
    public void setRedPacketResId(int resId) {
        if (resId != 0) {
            this.redPacketResId = resId;
        }
    }

    /**
     * 设置红包大小范围（单位 dp）- 可手动调整视觉效果
     * @param minSizeDp 最小尺寸（dp）
     * @param maxSizeDp 最大尺寸（dp）
     */
    public void setSizeRange(int minSizeDp, int maxSizeDp) {
        // A range with a non-positive minimum, or a maximum not above the minimum, is ignored and
        // the previous sizes are kept.
        if (minSizeDp > 0 && maxSizeDp > minSizeDp) {
            this.minSize = minSizeDp;
            this.maxSize = maxSizeDp;
        }
    }

    /**
     * 设置红包雨监听
     * @param listener 监听器
     */
    public void setListener(RainListener listener) {
        this.radListener = listener;
    }

    /**
     * 停止红包雨，移除所有任务与红包
     */
    public void stop() {
        // Clearing running first means a tick that still fires returns without scheduling another.
        running = false;

        if (tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
            tickRunnable = null;
        }
        if (endRunnable != null) {
            handler.removeCallbacks(endRunnable);
            endRunnable = null;
        }

        // 清除所有正在运行的动画并移除视图
        for (View v : new ArrayList<>(activeViews)) {
            if (v != null) {
                v.clearAnimation();
                if (v.getTag() instanceof Animator[]) {
                    for (Animator a : (Animator[]) v.getTag()) {
                        a.cancel();
                    }
                }
                if (v.getParent() != null) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
            }
        }
        activeViews.clear();
        // Resetting totalDuration and startTime leaves the view ready for a new start().
        totalDuration = 0;
        startTime = 0;
    }

    // ==================== 监听器 ====================

    /** 降雨监听 */
    RainListener radListener;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops the rain, so no queued handler tasks or animators run for a view that is
        // gone.
        stop();
    }
}
