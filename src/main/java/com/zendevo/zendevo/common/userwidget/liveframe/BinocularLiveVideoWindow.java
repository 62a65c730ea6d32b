/*
 * Hosts two video views, each a surface with a frame (top and bottom), and arranges them in one of
 * three ways: stacked in the normal window, side by side in full-screen horizontal split, or as
 * two full-width pages in full-screen displayLeft/displayRight, which the user swipes between.
 * setFullScreen sizes the window from ActivityStack screen dimensions and the aspect ratio, and
 * onSizeChanged then records the size and places the frames for splitMode. onMeasure looks up the
 * four child views once, so methods that touch them need a measure pass first.
 * onInterceptTouchEvent tracks down, move and release, feeds a GestureDetector that drags, pages
 * and reports double taps, and an OverScroller animates page snaps through computeScroll.
 */
package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.ESplitVideoMode;
import com.ivyiot.IvySmart.R;

import log.Logger2;

public class BinocularLiveVideoWindow extends FrameLayout {
	private boolean initialized;
	/**
	 * Height over width; the default 9/16 is 0.5625, so a 1080-pixel-wide screen gives baseHeight
	 * 607.5, cast to 607 where used.
	 */
	double aspectRatio = 9f / 16f;
	private ESplitVideoMode splitMode;
	private double baseHeight;
	/**
	 * Current window size, first set in onMeasure and replaced on every onSizeChanged; viewWidth
	 * is also the page width for scrolling.
	 */
	private int viewWidth, viewHeight;
	private int videoWidth, videoHeight;
	private boolean fullScreen;
	/**
	 * 0 shows the top frame at scrollX 0, 1 the bottom frame at scrollX viewWidth.
	 */
	private int currentPage;
	private double currentRatio;

	/**
	 * Captured once at construction and not updated afterwards.
	 */
	private final double baseWidth;

	private VideoSurfaceView topSurface;

	private VideoSurfaceView bottomSurface;

	private BinocularLiveVideoFrame topFrame, bottomFrame;
	private boolean screenStretch;
	private LiveVideoListener liveVideoListener;
	private boolean touchActive;
	private OverScroller scroller;
	private GestureDetector gestureDetector;

	public BinocularLiveVideoWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialized = false;
		baseWidth = ActivityStack.screenWidth;
		baseHeight = baseWidth * aspectRatio;
		currentRatio = aspectRatio;
		currentPage = 0;
		scroller = new OverScroller(context);
		// Fed from onInterceptTouchEvent, so gestures are seen even when children handle the
		// touches.
		gestureDetector = new GestureDetector(context, new LiveVideoGestureListener());
	}

	/**
	 * Animates scrollX over 350 ms to page * viewWidth, e.g. from scrollX 400 to page 1 with width
	 * 1920 gives a delta of 1520, then reports LEFT for page 0 and RIGHT otherwise; invalidate
	 * starts computeScroll.
	 */
	private void scrollToPage(int page) {
		currentPage = page;
		int diff = currentPage * viewWidth - getScrollX();
		scroller.startScroll(getScrollX(), 0, diff, 0, 350);
		if (page == 0) {
			if (liveVideoListener != null)
				liveVideoListener.onSwipe(SWIPE_DIRECTION.LEFT);
		} else {
			if (liveVideoListener != null)
				liveVideoListener.onSwipe(SWIPE_DIRECTION.RIGHT);
		}
		invalidate();
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// While the scroller is still running, applies its position and posts another frame, so
		// the animation continues until computeScrollOffset returns false.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	public void setVideoSize(int videoWidth, int videoHeight) {
	}

	/**
	 * Only stores values; the window size picks them up on the next setFullScreen call.
	 */
	public void setVideoRatio(double ratio, int videoWidth, int videoHeight) {
		aspectRatio = ratio;
		baseHeight = ActivityStack.screenWidth * ratio;
		this.videoWidth = videoWidth;
		this.videoHeight = videoHeight;
		currentRatio = aspectRatio;
	}

	/**
	 * Ignored while the Alexa state is SLEEP or the mode is null. In full screen, displayLeft and
	 * displayRight are stored but change no visibility here, because paging keeps both frames
	 * visible.
	 */
	public void setSplitVideoMode(ESplitVideoMode mode, EAlexaState mState_alexa) {
		if (mState_alexa == EAlexaState.SLEEP)
			return;

		if (mode == null) {
			return;
		}

		splitMode = mode;

		if (!fullScreen || mode == ESplitVideoMode.horizontalSplit || mode == ESplitVideoMode.displayNormal) {
			switch (mode) {
				case displayLeft:
					// Each surface is looked up together with its frame in onMeasure, so the
					// surface check also guards the frame.
					if (bottomSurface != null) {
						bottomSurface.setVisibility(View.GONE);
						bottomFrame.setVisibility(View.GONE);
					}

					if (topSurface != null) {
						topFrame.setVisibility(View.VISIBLE);
						topSurface.setVisibility(View.VISIBLE);
					}

					break;
				case displayRight:
					if (topSurface != null) {
						topSurface.setVisibility(View.GONE);
						topFrame.setVisibility(View.GONE);
					}

					if (bottomSurface != null) {
						bottomSurface.setVisibility(View.VISIBLE);
						bottomFrame.setVisibility(View.VISIBLE);
					}

					break;
				case horizontalSplit:
				case displayNormal:
					if (topSurface != null) {
						//同时更新两个surface
						topSurface.setVisibility(View.VISIBLE);
						topFrame.setVisibility(View.VISIBLE);
					}

					if (bottomSurface != null) {
						bottomSurface.setVisibility(View.VISIBLE);
						bottomFrame.setVisibility(View.VISIBLE);
					}

					break;
				default:
					break;
			}
		}
	}


	private int downX;
	private int downY;
	/**
	 * Set when an intercepted event has two pointers and cleared on the next ACTION_DOWN; while
	 * set, fling and scroll do not page.
	 */
	public boolean multiTouch;
	private TOUCH_MODE touchMode = TOUCH_MODE.NONE;

	private enum TOUCH_MODE {
		NONE, DRAG, ZOOM;
	}

	// 手机是否为多点触屏
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Two-pointer events return before the switch and the gesture detector, so pinches never
		// move the pages and still reach the children.
		if (ev.getPointerCount() == 2) {
			multiTouch = true;
			Logger2.info("", "===================event.getPointerCount()");
			return false;
		}
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {

			// 主点按下,初始化onScroll
			case MotionEvent.ACTION_DOWN:
				multiTouch = false;
				dragStartX = 0;
				// Starting from the current page means a tap with no move snaps nowhere.
				targetPage = currentPage;
				if (liveVideoListener != null) {
					// touchActive is set only when a down was reported, so the cancel callback
					// always pairs with one.
					touchActive = true;
					liveVideoListener.onTouchDownEvent();
				}
				touchMode = TOUCH_MODE.DRAG;
				if (ev.getPointerCount() == 1) {
					downX = (int) ev.getRawX();
					downY = (int) ev.getRawY();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// 拖动
				if (fullScreen && (splitMode == ESplitVideoMode.displayLeft || splitMode == ESplitVideoMode.displayRight)) {
					// Rounds to the nearest page: width 1920 and scrollX 1000 give (1000+960)/1920
					// = 1, while scrollX 900 gives 0. The detector's onScroll for this event runs
					// later and updates dragStartX again.
					dragStartX = getScrollX();
					targetPage = (getScrollX() + getWidth() / 2) / getWidth();
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				if (ev.getPointerCount() == 2)
					touchMode = TOUCH_MODE.ZOOM;
				break;
			case MotionEvent.ACTION_POINTER_UP:
				touchMode = TOUCH_MODE.NONE;
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				if (fullScreen && (splitMode == ESplitVideoMode.displayLeft || splitMode == ESplitVideoMode.displayRight)) {
					// On release in paged mode, snaps from the drag position to targetPage and
					// reports the new side when the page changes.
					if (dragStartX > 0) {
						// Example: dragStartX 1000, targetPage 1, width 1920 gives diff -920, so
						// the scroller moves +920 to 1920.
						int diff = dragStartX - targetPage * getWidth();
						scroller.startScroll(dragStartX, 0, -diff, 0);
						invalidate();
						boolean pageChanged = targetPage != currentPage;
						currentPage = targetPage;
						if (pageChanged && targetPage == 0) {
							if (liveVideoListener != null){
								liveVideoListener.onSwipe(SWIPE_DIRECTION.LEFT);
							}
						} else if (pageChanged) {
							if (liveVideoListener != null){
								liveVideoListener.onSwipe(SWIPE_DIRECTION.RIGHT);
							}
						}
					}
				}
				touchMode = TOUCH_MODE.NONE;
				if (liveVideoListener != null) {
					if (touchActive) {
						liveVideoListener.onTouchCancleEvent();
					}
					touchActive = false;
				}
				break;
		}
		// Runs after the bookkeeping above for every single-pointer event; the super call returns
		// the FrameLayout default, so children keep receiving the touches.
		gestureDetector.onTouchEvent(ev);
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Scroll offset recorded during the last move or onScroll; 0 after ACTION_DOWN, which skips
	 * the release snap.
	 */
	int dragStartX;
	int targetPage;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Places frames only in paging mode, side by side at 0..viewWidth and
		// viewWidth..2*viewWidth; otherwise it places nothing and keeps the positions set directly
		// in onSizeChanged.
		if (fullScreen && (splitMode == ESplitVideoMode.displayLeft || splitMode == ESplitVideoMode.displayRight)) {
			if (topFrame != null) {
				topFrame.layout(0, 0, viewWidth, viewHeight);
			}
			if (bottomFrame != null) {
				bottomFrame.layout(viewWidth, 0, viewWidth * 2, viewHeight);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 初始化控件，只需要加载一次，且在之后不能再加载
		if (!initialized) {
			topSurface = (VideoSurfaceView) findViewById(R.id.live_surface_view_top);
			topFrame = (BinocularLiveVideoFrame) findViewById(R.id.live_video_frame_top);
			bottomSurface = (VideoSurfaceView) findViewById(R.id.live_surface_view_bottom);
			bottomFrame = (BinocularLiveVideoFrame) findViewById(R.id.live_video_frame_bottom);
			// In landscape, height is the captured screen width and width follows the ratio: 1080
			// / 0.5625 = 1920.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				viewHeight = ActivityStack.screenWidth;
				viewWidth = (int) (viewHeight / aspectRatio);
			} else {
				viewWidth = (int) baseWidth;
				viewHeight = (int) baseHeight;
			}
			LayoutParams layout1 = new LayoutParams(viewWidth, viewHeight);
			layout1.gravity = Gravity.CENTER;
			// Setting layout params here requests another layout pass; the initialized flag keeps
			// this block from running again.
			setLayoutParams(layout1);
			initialized = true;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;

		Logger2.info("", "  BinocularLiveVideoWindow 当前播放器窗口的宽：" + viewWidth + "   当前播放器窗口的高：" + viewHeight);

		// Stops any snap animation and returns to scrollX 0 so an offset from the old size does
		// not carry over.
		scroller.forceFinished(true);
		scrollTo(0, 0);


		topFrame.setFullScreen(fullScreen);
		bottomFrame.setFullScreen(fullScreen);

		if (fullScreen) {
			if (splitMode != null) {
				LayoutParams layout1 = new LayoutParams(viewWidth, viewHeight);
				switch (splitMode) {
					case displayLeft:
					case displayRight:
						if (topSurface != null) {
							topSurface.setLayoutParams(layout1);
						}
						if (topFrame != null) {
							topFrame.setVisibility(View.VISIBLE);
							topFrame.setLayoutParams(layout1);
							topFrame.layout(0, 0, viewWidth, viewHeight);
						}

						if (bottomSurface != null) {
							bottomSurface.setLayoutParams(layout1);
						}
						if (bottomFrame != null) {
							bottomFrame.setVisibility(View.VISIBLE);
							bottomFrame.setLayoutParams(layout1);
							bottomFrame.layout(viewWidth, 0, viewWidth * 2, viewHeight);
						}

						// Paging starts on the side named by the mode: displayRight scrolls one
						// full width to page 1.
						if (splitMode == ESplitVideoMode.displayLeft) {
							currentPage = 0;
							this.scrollTo(0, 0);
						} else {
							currentPage = 1;
							this.scrollTo(viewWidth, 0);
						}
						break;
					case horizontalSplit:
						// Each frame gets half the width, e.g. 1920 wide gives 0..960 and
						// 960..1920.
						LayoutParams layoutParams = new LayoutParams(viewWidth / 2, viewHeight);
						if (topSurface != null) {
							topSurface.setLayoutParams(layoutParams);
						}
						if (topFrame != null) {
							topFrame.setVisibility(View.VISIBLE);
							topFrame.layout(0, 0, viewWidth / 2, viewHeight);
							topFrame.setLayoutParams(layoutParams);
						}

						if (bottomFrame != null) {
							bottomFrame.setVisibility(View.VISIBLE);
							bottomFrame.layout(viewWidth / 2, 0, viewWidth, viewHeight);
							bottomFrame.setLayoutParams(layoutParams);
						}

						if (bottomSurface != null) {
							bottomSurface.setLayoutParams(layoutParams);
						}
						break;
					default:
						break;
				}
			}
		} else {
			// Not full screen: the frames are stacked, each taking half the height. For example,
			// 1080x607 gives a top frame of 0..303 and a bottom frame of 303..607. With the left
			// lens alone (displayLeft: a one-lens camera) the top frame takes the whole window.
			boolean oneLens = splitMode == ESplitVideoMode.displayLeft;
			LayoutParams layout1 = new LayoutParams(viewWidth, viewHeight);
			if (topSurface != null) {
				topSurface.setLayoutParams(layout1);
			}
			if (topFrame != null) {
				topFrame.setVisibility(View.VISIBLE);
				topFrame.setLayoutParams(layout1);
				topFrame.layout(0, 0, viewWidth, oneLens ? viewHeight : viewHeight / 2);
			}
			if (bottomSurface != null) {
				bottomSurface.setLayoutParams(layout1);
			}
			if (bottomFrame != null) {
				// When hidden, the bottom frame is still laid out in the lower half.
				bottomFrame.setVisibility(oneLens ? View.GONE : View.VISIBLE);
				bottomFrame.setLayoutParams(layout1);
				bottomFrame.layout(0, viewHeight / 2, viewWidth, viewHeight);
			}
		}
	}

	/**
	 * Needs onMeasure to have run, since the frames are looked up there.
	 */
	public void setAllowScaleOperate(boolean allow) {
		topFrame.setAllowScaleOperate(allow);
		bottomFrame.setAllowScaleOperate(allow);
	}

	/**
	 * Only sets layout params; the resulting size change reaches onSizeChanged, which places the
	 * frames. With screenStretch, full screen swaps the screen dimensions; otherwise height is the
	 * screen width and width follows the ratio. Windowed size is baseWidth by baseHeight, e.g.
	 * 1080x607, when currentRatio is at least aspectRatio.
	 */
	public void setFullScreen(boolean fs) {
		fullScreen = fs;
		int newWidth, newHeight;
		if (fullScreen) {
			if (screenStretch) {
				newWidth = ActivityStack.screenHeight;
				newHeight = ActivityStack.screenWidth;
			} else {
				newHeight = ActivityStack.screenWidth;
				newWidth = (int) (newHeight / aspectRatio);
			}
		} else {
			if (currentRatio >= aspectRatio) {
				newWidth = (int) baseWidth;
				newHeight = (int) baseHeight;
			} else {
				newHeight = (int) baseHeight;
				newWidth = (int) (newHeight / aspectRatio);
			}
		}
		LayoutParams layout1 = new LayoutParams(newWidth, newHeight);
		layout1.gravity = Gravity.CENTER;
		setLayoutParams(layout1);
	}

	private class LiveVideoGestureListener extends GestureDetector.SimpleOnGestureListener {

		// 双击
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			Logger2.debug("", "LiveVideoViewGesture..........onDoubleTap: " + e.getX() + "..........MotionEvent: " + e.getY());
			// Only full screen reports sides: x left of viewWidth/2 is left, right of it is right;
			// a tap exactly on the midpoint or at an edge reports nothing but is still consumed.
			if (fullScreen) {
				// 触摸位置左边的双击事件
				if (e.getX() > 0 && e.getX() < viewWidth / 2 && liveVideoListener != null) {
					liveVideoListener.onDoubleTapPosition(Constant.VIDEO_DATA_POSITION.left);
				}
				// 触摸位置右边的双击事件
				if (e.getX() > viewWidth / 2 && e.getX() < viewWidth && liveVideoListener != null) {
					liveVideoListener.onDoubleTapPosition(Constant.VIDEO_DATA_POSITION.right);
				}
				return true;
			}
			return false;
		}

		// 单击
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			Logger2.debug("", "LiveVideoViewGesture.......... onSingleTapUp:" + e.getX());
			return super.onSingleTapUp(e);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// Consumed without paging during multi-touch or while either frame reports
			// getFrameScaleable.
			if (multiTouch)
				return true;  //如果是多点触屏则不再处理
			if (topFrame.getFrameScaleable() || bottomFrame.getFrameScaleable())
				return true;
			Logger2.debug("", "LiveVideoViewGesture.......... onFling: e2.getX() - e1.getX()" + (e2.getX() - e1.getX()));
			// Page 0 = left video
			// Page 1 = right video
			if (fullScreen && (splitMode == ESplitVideoMode.displayLeft || splitMode == ESplitVideoMode.displayRight)) {
				float dX = e2.getX() - e1.getX();
				float dY = e2.getY() - e1.getY();
				// Needs a mostly horizontal fling longer than swipeThreshold pixels and faster
				// than 150 pixels per second; a leftward fling on page 0 goes to page 1, a
				// rightward one on page 1 goes to page 0.
				if ((Math.abs(dX) > Math.abs(dY)) && Math.abs(dX) > swipeThreshold && Math.abs(velocityX) > 150) {
					if (dX < 0 && currentPage == 0) {
						// 向左
						scrollToPage(1);
						return true;
					} else if (dX > 0 && currentPage == 1) {
						// 向右
						scrollToPage(0);
						return true;
					}
				}
			}
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (multiTouch)
				return false;

			if (topFrame.getFrameScaleable() || bottomFrame.getFrameScaleable())
				return false;

			// distanceX is the previous minus the current x, so a finger moving left scrolls the
			// content toward page 1.
			if (fullScreen && (splitMode == ESplitVideoMode.displayLeft || splitMode == ESplitVideoMode.displayRight)) {

				dragStartX = getScrollX();
				// 限制左右滑动
				if ((dragStartX <= 0 && distanceX < 0) || (dragStartX >= getWidth() && distanceX > 0)) {
					return false;
				}

				BinocularLiveVideoWindow.this.scrollBy((int) distanceX, 0);
			}
			return false;
		}
	}

	public enum SWIPE_DIRECTION {
		LEFT, RIGHT;
	}

	/**
	 * Static, so shared by every instance; minimum horizontal fling distance in pixels.
	 */
	public static int swipeThreshold = 200;

	public void setSupportPtzSwipe(boolean support_ptz_swipe) {
	}

	/**
	 * Sets the flag without resizing, unlike setFullScreen.
	 */
	public void setFullScreenState(boolean fs) {
		fullScreen = fs;
	}

	public void setIs_screen_stretch(boolean isStretch) {
		// Read by setFullScreen only when entering full screen.
		screenStretch = isStretch;
	}

	/**
	 * @function 获取不同播放界面的点击事件
	 */
	public interface LiveVideoListener {
		/**
		 * 左右切换的回调方法
		 */
		void onSwipe(SWIPE_DIRECTION direction);

		/**
		 * 双击的回调方法
		 */
		void onDoubleTapPosition(Constant.VIDEO_DATA_POSITION position);

		/**
		 * Called on ACTION_DOWN.
		 */
		void onTouchDownEvent();

		/**
		 * Called on up or cancel, only after onTouchDownEvent was reported.
		 */
		void onTouchCancleEvent();
	}

	public void setLiveVideoExtendsListener(LiveVideoListener listener) {
		// May be null; every callback site checks for it.
		liveVideoListener = listener;
	}

	private boolean stretchVertically = false;

	public void setStretchVerticalScreen(boolean isForceStretch) {
		stretchVertically = isForceStretch;
	}
}
