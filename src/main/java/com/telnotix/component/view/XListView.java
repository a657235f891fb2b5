/*
 * Extends ListView with a header TextView whose height follows a downward drag at the list's top,
 * and with a count of upward drag at its bottom. onTouchEvent adds up each move's change in y and
 * consumes moves while a pull is under way. On release, it calls onRefresh or onLoadMore with the
 * id from setXListViewListener if the pull passed PULL_DISTANCE. After a refresh, the owner calls
 * stopRefresh to collapse the header.
 */
package com.telnotix.component.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.meltarix.android.qingpin.R;

import java.util.Date;

/**
 * A ListView with pull-down refresh and pull-up load-more. A pull the enable flags allow, dragged
 * past PULL_DISTANCE, calls the listener with the id it was given; the header shows the last
 * refresh time.
 */
public class XListView extends ListView {
    public interface XListViewListener {
        void onRefresh(int id);

        void onLoadMore(int id);
    }

    /**
     * In pixels. A pull must exceed this at release, so exactly 60 triggers nothing.
     */
    static final int PULL_DISTANCE = 60;
    private final TextView header;
    private final TextView footer;
    private XListViewListener listener;
    private int listenerId;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private float lastY;
    /**
     * Downward drag in pixels, never below zero. It is also the header's height.
     */
    private float headerPull;
    /**
     * Upward drag in pixels, never below zero. The footer's size never changes with it.
     */
    private float footerPull;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        // Starts at zero height, so the header takes no room until it is pulled.
        header.setHeight(0);
        addHeaderView(header);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setText(R.string.xlistview_footer_more);
        footer.setVisibility(GONE);
        // Marked not selectable, so a tap on the footer row is no item click.
        addFooterView(footer, null, false);
    }

    public void setXListViewListener(XListViewListener listener, int id) {
        this.listener = listener;
        this.listenerId = id;
    }

    public void setRefreshTime() {
        header.setText(getContext().getString(R.string.xlistview_refresh_time,
                DateFormat.format("yyyy-MM-dd HH:mm", new Date())));
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Until this is called, a header released past the threshold stays open at its pulled height.
     */
    public void stopRefresh() {
        headerPull = 0;
        header.setHeight(0);
    }

    public void stopLoadMore() {
        footerPull = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // The header takes the move only at the top and only while it is open or the
                // finger goes down. With headerPull 20 and dy -30, the clamp gives 0, which closes
                // the header while the move is still consumed.
                if (pullRefreshEnable && getFirstVisiblePosition() == 0 && (headerPull > 0 || dy > 0)) {
                    headerPull = Math.max(0, headerPull + dy);
                    header.setHeight((int) headerPull);
                    return true;
                }
                // Tried only when the header did not take the move. getCount includes the header
                // and footer rows, so this holds when the last row is on screen.
                if (pullLoadEnable && getLastVisiblePosition() == getCount() - 1 && (footerPull > 0 || dy < 0)) {
                    // Subtracting dy makes an upward move, with negative dy, grow the pull. From
                    // 40, a dy of -25 gives 65.
                    footerPull = Math.max(0, footerPull - dy);
                    return true;
                }
                break;
            default:
                // Reached on ACTION_UP, ACTION_CANCEL and any other action, such as another finger
                // touching, which also ends the pull.
                if (headerPull > 0 || footerPull > 0) {
                    // The list saw no drag, so it is told the touch ended without a tap.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                // At 75 the listener is told and the header stays open. At 50, or with no
                // listener, the header collapses at once.
                if (headerPull > PULL_DISTANCE && listener != null) {
                    listener.onRefresh(listenerId);
                } else {
                    stopRefresh();
                }
                if (footerPull > PULL_DISTANCE && listener != null) {
                    listener.onLoadMore(listenerId);
                }
                // Reset even after onLoadMore, so each pull starts counting from zero.
                footerPull = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }
}
