/*
 * Intercepts touches in dispatchTouchEvent and moves the first Pullable child with translationY
 * instead of scrolling it. Two progress circles are added at the top and bottom after inflation.
 * mState gates everything: only in INIT are touches examined. A release past the threshold
 * switches to REFRESHING or LOADING until refreshFinish or loadmoreFinish calls finish, which
 * resets the state and slides the content back over 200 ms. mPullDistance carries the signed
 * offset across move events, and zero means no pull is in progress.
 */
package jason.pulltorefreshlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * 下拉刷新、上拉加载的布局，内容为实现 Pullable 的子控件。
 * 内容可下拉时下拉超过阈值松开回调 onRefresh，可上拉时上拉超过阈值松开回调 onLoadMore；
 * 刷新、加载中在顶部、底部显示进度圈，refreshFinish / loadmoreFinish（结果 0 成功，1 失败）结束
 */
public class PullToRefreshLayout extends RelativeLayout {

    private static final int INIT = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private int mState = INIT;
    private OnPullListener mListener;
    private View mPullableView;
    private ProgressBar mHeadView;
    private ProgressBar mFootView;
    /**
     * 60 dp in pixels. At density 2 a pull must reach 120 px of content offset, which is about 240
     * px of finger travel.
     */
    private final float mTriggerDistance;
    private final int mTouchSlop;
    private float mLastY;
    //内容的偏移：>0 下拉，<0 上拉
    private float mPullDistance;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTriggerDistance = 60 * getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public void setOnPullListener(OnPullListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first Pullable child is used. Without one, dispatchTouchEvent passes every
        // event straight through.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) {
                mPullableView = getChildAt(i);
                break;
            }
        }
        // Added after the content, so the circles draw above it.
        mHeadView = addProgressView(ALIGN_PARENT_TOP);
        mFootView = addProgressView(ALIGN_PARENT_BOTTOM);
    }

    private ProgressBar addProgressView(int verb) {
        ProgressBar progressBar = new ProgressBar(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(verb);
        lp.addRule(CENTER_HORIZONTAL);
        progressBar.setVisibility(GONE);
        addView(progressBar, lp);
        return progressBar;
    }

    //不经手势直接刷新一次
    public void refreshOnce() {
        // Ignored while a refresh or load is running, or when there is no listener, so onRefresh
        // is not started twice.
        if (mState != INIT || mListener == null) {
            return;
        }
        mState = REFRESHING;
        mHeadView.setVisibility(VISIBLE);
        mListener.onRefresh(this);
    }

    /**
     * The result value does not change what happens; both methods end the same way.
     */
    public void refreshFinish(int refreshResult) {
        finish();
    }

    public void loadmoreFinish(int loadResult) {
        finish();
    }

    private void finish() {
        mState = INIT;
        mHeadView.setVisibility(GONE);
        mFootView.setVisibility(GONE);
        if (mPullableView != null) {
            mPullableView.animate().translationY(0).setDuration(200);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mPullableView == null || mState != INIT) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mPullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Halved, so the content follows at half the finger's speed.
                float dy = (ev.getY() - mLastY) / 2;
                Pullable pullable = (Pullable) mPullableView;
                if (mPullDistance == 0) {
                    //移动超过 touchSlop 才判断是否开始拉动，不影响点击
                    if (Math.abs(dy * 2) < mTouchSlop) {
                        break;
                    }
                    // The start point moves once the slop is passed, even if no pull begins, so
                    // later moves are measured from here.
                    mLastY = ev.getY();
                    if (dy > 0 && pullable.canPullDown() || dy < 0 && pullable.canPullUp()) {
                        mPullDistance = dy;
                        //开始拉动，取消子控件的本次触摸
                        dispatchToChildren(ev, MotionEvent.ACTION_CANCEL);
                    }
                } else {
                    mLastY = ev.getY();
                    // Clamped at zero so that a pull down cannot turn into a pull up in the same
                    // gesture, nor the reverse.
                    mPullDistance = mPullDistance > 0 ? Math.max(0, mPullDistance + dy) : Math.min(0, mPullDistance + dy);
                    if (mPullDistance == 0) {
                        //拉回原位，子控件重新接收触摸
                        moveTo(0);
                        // A fresh ACTION_DOWN at the current point starts a new gesture in the
                        // children, which were sent a cancel when the pull began.
                        dispatchToChildren(ev, MotionEvent.ACTION_DOWN);
                        return true;
                    }
                }
                if (mPullDistance != 0) {
                    moveTo(mPullDistance);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPullDistance != 0) {
                    // Consumed so that the children, which already got a cancel, do not see the
                    // end of the gesture.
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void dispatchToChildren(MotionEvent ev, int action) {
        // A copy is changed so the caller's event keeps its action. super.dispatchTouchEvent goes
        // to the children without running this class's pull logic.
        MotionEvent event = MotionEvent.obtain(ev);
        event.setAction(action);
        super.dispatchTouchEvent(event);
        event.recycle();
    }

    private void moveTo(float distance) {
        // Stops any snap-back animation from finish or release so it does not fight the finger.
        mPullableView.animate().cancel();
        mPullableView.setTranslationY(distance);
        mHeadView.setVisibility(distance > 0 ? VISIBLE : GONE);
        mFootView.setVisibility(distance < 0 ? VISIBLE : GONE);
    }

    private void release() {
        float distance = mPullDistance;
        mPullDistance = 0;
        // Positive offsets are compared with the threshold and negative ones with its negative.
        // The circle shown by moveTo stays visible until finish.
        if (mListener != null && distance >= mTriggerDistance) {
            // The state is set before the callback, so a listener that calls refreshFinish at once
            // ends back in INIT.
            mState = REFRESHING;
            mPullableView.animate().translationY(0).setDuration(200);
            mListener.onRefresh(this);
        } else if (mListener != null && distance <= -mTriggerDistance) {
            mState = LOADING;
            mPullableView.animate().translationY(0).setDuration(200);
            mListener.onLoadMore(this);
        } else {
            finish();
        }
    }
}
