/*
 * Answers the Pullable edge checks from the scroll offset alone.
 */
package jason.pulltorefreshlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可下拉刷新、上拉加载的 ScrollView：滚动到顶部时可下拉，到底部时可上拉
 */
public class PullableScrollView extends ScrollView implements Pullable {

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canPullDown() {
        return getScrollY() == 0;
    }

    @Override
    public boolean canPullUp() {
        // Counts as the bottom once scrollY reaches the child height minus the view height: 1500
        // and 600 need 900. A child shorter than the view makes this always true.
        return getChildCount() == 0 || getScrollY() >= getChildAt(0).getHeight() - getHeight();
    }
}
