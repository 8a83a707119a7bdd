/*
 * Answers the Pullable edge checks from the adapter positions and pixel edges of the visible rows.
 */
package jason.pulltorefreshlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的 ListView：在顶部时可下拉，在底部时可上拉
 */
public class PullableListView extends ListView implements Pullable {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canPullDown() {
        // With no items both directions are allowed, so an empty list can still be refreshed or
        // loaded.
        if (getCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        // The first row must be item 0 and must not be scrolled partly above the top. If no row is
        // laid out, the result is false.
        return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0;
    }

    @Override
    public boolean canPullUp() {
        if (getCount() == 0) {
            return true;
        }
        View last = getChildAt(getChildCount() - 1);
        return getLastVisiblePosition() == getCount() - 1 && last != null && last.getBottom() <= getHeight();
    }
}
