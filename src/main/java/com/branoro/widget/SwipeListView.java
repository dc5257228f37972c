/*
 * ListView whose rows can be dragged left to reveal a right-hand region of mRightViewWidth pixels.
 * onInterceptTouchEvent records the press point and which rows were last and currently touched.
 * onTouchEvent then picks a direction, makes the row follow a horizontal drag and, on release,
 * snaps it open or closed through showRight or hiddenRight. Those post to a MoveHandler that
 * animates the row's scrollX. mIsShown tracks whether a row is open; header, footer and listed
 * rows can be excluded from sliding.
 */
package com.branoro.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class SwipeListView extends ListView {

	private final static String TAG = "SwipeListView";
	private View mPreItemView;
	private View mCurrentItemView;
	private float mFirstX;
	private float mFirstY;
	private boolean mIsShown;
	private int mRightViewWidth = 300;
	/**
	 * A slide takes about mDuration / mDurationStep = 10 steps, posted mDurationStep ms apart.
	 */
	private final int mDuration = 100;
	private final int mDurationStep = 10;
	private int mPrimeMotionPosition;
	/**
	 * Null until a gesture's direction is decided, then true for horizontal; reset on every press.
	 */
	private Boolean mIsHorizontal;

	private boolean mIsFooterCanSwipe = false;
	private boolean mIsHeaderCanSwipe = false;

	/**
	 * Row positions counted after the headers, whose rows never slide.
	 */
	private List<Integer> mPostionNotMove = new ArrayList<Integer>();

	public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipeListView(Context context) {
		super(context);
	}

	public void addPostionNotMove(int postion) {
		if (!mPostionNotMove.contains(postion)) {
			mPostionNotMove.add(postion);
		}
	}

	private void clearPressedState() {
		View child = mCurrentItemView;
		if (child == null) {
			return;
		}
		child.setPressed(false);
		setPressed(false);
		refreshDrawableState();
	}

	public void clearPostionNotMove() {
		mPostionNotMove.clear();
	}

	public int getDuration() {
		return 100;
	}

	public int getRightViewWidth() {
		return mRightViewWidth;
	}

	private void hiddenRight(View view) {
		clearPressedState();

		if (view == null) {
			return;
		}

		MoveHandler handler = new MoveHandler();
		Message msg = handler.obtainMessage();
		msg.obj = view;
		msg.arg1 = view.getScrollX();
		msg.arg2 = 0;
		msg.sendToTarget();
		mIsShown = false;
	}

	private boolean isHitCurItemLeft(float x) {
		return x < this.getWidth() - mRightViewWidth;
	}

	private boolean isHitCurItemRight(float x) {
		return x > this.getWidth() - mRightViewWidth;
	}

	private boolean judgeFooterView(float x, float y) {
		if (mIsFooterCanSwipe) {
			return true;
		}
		int postion = pointToPosition((int) x, (int) y);
		if (postion >= (getCount() - getFooterViewsCount())) {
			return false;
		}
		return true;
	}

	private boolean judgeHeaderView(float x, float y) {
		if (mIsHeaderCanSwipe) {
			return true;
		}
		int postion = pointToPosition((int) x, (int) y);
		if (postion >= 0 && postion < getHeaderViewsCount()) {
			return false;
		}
		return true;
	}

	private boolean judgeScrollDirection(float moveX, float moveY) {
		boolean sign = true;

		// A direction is chosen only after more than 30 px of travel that is over twice the other
		// axis: dx 40 with dy 15 is horizontal, while dx 40 with dy 25 stays undecided.
		if ((Math.abs(moveX) > 30 && Math.abs(moveX) > Math.abs(moveY) * 2)) {
			mIsHorizontal = Boolean.valueOf(true);
		} else if (Math.abs(moveY) > 30 && Math.abs(moveY) > Math.abs(moveX) * 2) {
			mIsHorizontal = Boolean.valueOf(false);
		} else {
			sign = false;
		}

		return sign;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mIsHorizontal = null;
			mFirstX = x;
			mFirstY = y;

			mPrimeMotionPosition = pointToPosition((int) mFirstX, (int) mFirstY);
			int childPostion = mPrimeMotionPosition - getHeaderViewsCount();
			if (childPostion < 0) {
				break;
			}
			// The previously pressed row becomes mPreItemView, so later steps can tell whether the
			// open row is the one now touched.
			mPreItemView = mCurrentItemView;
			mCurrentItemView = getChildAt((mPrimeMotionPosition - getFirstVisiblePosition()));
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Releasing on another row, or left of the revealed region, closes the open row.
			if (mIsShown && (mPreItemView != mCurrentItemView || isHitCurItemLeft(x))) {
				hiddenRight(mPreItemView);
			}
			break;

		case MotionEvent.ACTION_MOVE:
			float dx = x - mFirstX;
			float dy = y - mFirstY;
			// Intercepts only after at least 5 px of travel on both axes.
			if (Math.abs(dx) >= 5 && Math.abs(dy) >= 5) {
				return true;
			} else {
				return super.onInterceptTouchEvent(ev);
			}

		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		float x = ev.getX();
		float y = ev.getY();

		// A gesture that began on a header or footer that may not swipe gets plain ListView
		// handling.
		if (!judgeFooterView(mFirstX, mFirstY) || !judgeHeaderView(mFirstX, mFirstY)) {
			return super.onTouchEvent(ev);
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (mPrimeMotionPosition < 0 || mPostionNotMove.contains(mPrimeMotionPosition - getHeaderViewsCount())) {
				break;
			}

			float dx = x - mFirstX;
			float dy = y - mFirstY;

			if (!(dx == 0 && dy == 0)) {

				if (mIsHorizontal == null && !judgeScrollDirection(dx, dy)) {
					break;
				}

				// 侧滑
				if (mIsHorizontal) {
					if (mIsShown && mPreItemView != mCurrentItemView) {
						this.hiddenRight(mPreItemView);
					}

					if (mIsShown && mPreItemView == mCurrentItemView) {
						// An open row drags from its open offset: with width 300, dragging 100 px
						// right gives dx = -200 and a scroll of 200.
						dx = dx - mRightViewWidth;
					}

					if (dx < 0 && dx > -mRightViewWidth) {
						if (mCurrentItemView != null) {
							mCurrentItemView.scrollTo((int) (-dx), 0);
						}
					}
					return true;

				} else {
					if (mIsShown) {
						this.hiddenRight(mPreItemView);
					}
				}
			}

			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:

			clearPressedState();

			// Any release while a row is open closes it and consumes the event.
			if (mIsShown) {
				hiddenRight(mPreItemView);
				return true;
			}

			if (mIsHorizontal != null && mIsHorizontal.booleanValue()) {
				// A horizontal drag opens the row if it went left by more than half the width
				// (over 150 px for 300); otherwise it closes.
				if ((mFirstX - x) > (mRightViewWidth / 2)) {
					showRight(mCurrentItemView);
				} else {
					hiddenRight(mCurrentItemView);
				}
				return true;
			}

			break;
		}

		return super.onTouchEvent(ev);
	}

	public void removePostionNotMove(int postion) {
		if (mPostionNotMove.contains(postion)) {
			// Integer.valueOf makes remove match by value rather than by index.
			mPostionNotMove.remove(Integer.valueOf(postion));
		}
	}

	public void setFooterAndHeaderCanSwipe(boolean footer, boolean header) {
		this.mIsHeaderCanSwipe = header;
		this.mIsFooterCanSwipe = footer;
	}

	public void setFooterViewCanSwipe(boolean mIsFooterCanSwipe) {
		this.mIsFooterCanSwipe = mIsFooterCanSwipe;
	}

	public void setHeaderViewCanSwipe(boolean mIsHeaderCanSwipe) {
		this.mIsHeaderCanSwipe = mIsHeaderCanSwipe;
	}

	public void setRightViewWidth(int mRightViewWidth) {
		this.mRightViewWidth = mRightViewWidth;
	}

	private void showRight(View view) {
		if (view == null) {
			return;
		}
		MoveHandler handler = new MoveHandler();
		Message msg = handler.obtainMessage();
		msg.obj = view;
		msg.arg1 = view.getScrollX();
		msg.arg2 = mRightViewWidth;
		msg.sendToTarget();
		mIsShown = true;
	}

	@SuppressLint("HandlerLeak")
	class MoveHandler extends Handler {
		View view;
		int fromX;
		int toX;
		int stepX = 0;

		private boolean mIsInAnimation = false;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (stepX == 0) {
				
				if(mIsInAnimation){//检查是否正在播放动画
					return;
				}else{
					mIsInAnimation = true;
				}
				
				view = (View) msg.obj;
				fromX = msg.arg1;
				toX = msg.arg2;
				// The step is a tenth of the distance, truncated: from 0 to 300 it is 30.
				stepX = (int) (10 * (toX - fromX) * 1.0 / mDuration);
				if (stepX < 0 && stepX > -1) {
					stepX = -1;

				} else if (stepX > 0 && stepX < 1) {
					stepX = 1;
				}

				// Distances under 10 px would give a zero step, so the row jumps straight to the
				// target.
				if (Math.abs(toX - fromX) < 10) {
					view.scrollTo(toX, 0);
					animatioOver();
					return;
				}
			}

			boolean finish = false;
			fromX += stepX;

			// Passing the target in the step's direction ends the slide at exactly toX.
			if (stepX > 0 && fromX > toX) {
				finish = true;
			} else if (stepX < 0 && fromX < toX) {
				finish = true;
			}

			if (finish) {
				fromX = toX;
			}

			view.scrollTo(fromX, 0);
			
			invalidate();

			if (!finish) {
				this.sendEmptyMessageDelayed(0, mDurationStep);
			} else {
				animatioOver();
			}
		}

		private void animatioOver() {
			mIsInAnimation = false;
			stepX = 0;
		}
	}

	public void hiddenRight() {
		hiddenRight(mCurrentItemView);
	}
}
