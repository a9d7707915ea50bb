// Stand-in for wheelview (com.wx.wheelview, not served here): a ListView-based wheel that shows
// wheelSize rows, holds its items through a BaseWheelAdapter, snaps the scrolled row to the middle, styles
// the middle (selected) row and reports the selected position and item to OnWheelItemSelectedListener.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView used as a picker wheel: onMeasure sets its height to wheelSize times the measured
 * height of one adapter row, and after each layout or scroll the visible rows are restyled so the
 * selected item gets the selected colour and size while the other rows fade with their distance
 * from it. When a scroll goes idle, snapToMiddle aligns the nearest row and selects the item under
 * the middle row. setSelection and resetDataFromTop post their move to run later. selectPosition
 * clamps the index and calls the listener on a change, or on every call from resetDataFromTop.
 */
public class WheelView<T> extends ListView {

    private static final int DEFAULT_TEXT_COLOR = 0xff333333;
    private static final int DEFAULT_TEXT_SIZE = 16;
    private static final float DEFAULT_TEXT_ALPHA = 0.7f;

    private int mItemH = 0;
    private int mWheelSize = 3;
    private boolean mLoop = false;
    private List<T> mList = new ArrayList<>();
    private int mSelection = 0;
    private int mCurrentPosition = -1;
    private BaseWheelAdapter<T> mWheelAdapter;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private OnWheelItemSelectedListener<T> mOnWheelItemSelectedListener;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    public static class WheelViewStyle {
        public int backgroundColor = -1;
        public int holoBorderColor = -1;
        public int textColor = -1;
        public int selectedTextColor = -1;
        public int textSize = -1;
        public int selectedTextSize = -1;
        public float textAlpha = -1;
        public float selectedTextZoom = -1;

        public WheelViewStyle() {
        }
    }

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setScrollingCacheEnabled(false);
        setCacheColorHint(0);
        setSelector(android.R.color.transparent);
        setDivider(null);
        setDividerHeight(0);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setWillNotDraw(false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) snapToMiddle();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                refreshVisibleItems();
            }
        });
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style != null ? style : new WheelViewStyle();
        if (mStyle.backgroundColor != -1) setBackgroundColor(mStyle.backgroundColor);
        mBorderPaint.setColor(mStyle.holoBorderColor);
        invalidate();
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
        if (mWheelAdapter != null) {
            mWheelAdapter.setLoop(loop);
            super.setSelection(getRealPosition(Math.max(mCurrentPosition, 0)));
        }
    }

    public void setWheelSize(int wheelSize) {
        if (wheelSize < 1 || wheelSize % 2 == 0) {
            throw new IllegalArgumentException("wheel size must be an odd number");
        }
        mWheelSize = wheelSize;
        if (mWheelAdapter != null) mWheelAdapter.setWheelSize(wheelSize);
        requestLayout();
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        mWheelAdapter.setData(mList).setWheelSize(mWheelSize).setLoop(mLoop);
        setAdapter(mWheelAdapter);
        super.setSelection(getRealPosition(Math.max(mCurrentPosition, 0)));
    }

    public void setWheelData(List<T> list) {
        mList = list != null ? list : new ArrayList<T>();
        if (mCurrentPosition >= mList.size()) mCurrentPosition = mList.size() - 1;
        if (mWheelAdapter != null) {
            mWheelAdapter.setData(mList);
            super.setSelection(getRealPosition(Math.max(mCurrentPosition, 0)));
        }
    }

    /** Shows the items from the first one, selecting it. */
    public void resetDataFromTop(final List<T> list) {
        post(new Runnable() {
            @Override
            public void run() {
                setWheelData(list);
                mSelection = 0;
                WheelView.super.setSelection(getRealPosition(0));
                selectPosition(0, true);
            }
        });
    }

    /** Selects item {@code selection}; like a scroll that stops there, after the current message. */
    @Override
    public void setSelection(final int selection) {
        mSelection = selection;
        post(new Runnable() {
            @Override
            public void run() {
                WheelView.super.setSelection(getRealPosition(selection));
                selectPosition(selection, false);
            }
        });
    }

    public int getSelection() {
        return mSelection;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public T getSelectionItem() {
        int position = Math.max(getCurrentPosition(), 0);
        if (mList != null && mList.size() > position) return mList.get(position);
        return null;
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mOnWheelItemSelectedListener = listener;
    }

    private int getRealPosition(int position) {
        if (mList.isEmpty()) return 0;
        if (mLoop) {
            int d = Integer.MAX_VALUE / 2 / mList.size();
            return position + d * mList.size() - mWheelSize / 2;
        }
        return position;
    }

    private void selectPosition(int position, boolean always) {
        if (mList.isEmpty()) return;
        position = Math.max(0, Math.min(position, mList.size() - 1));
        boolean changed = position != mCurrentPosition;
        mCurrentPosition = position;
        refreshVisibleItems();
        if ((changed || always) && mOnWheelItemSelectedListener != null) {
            mOnWheelItemSelectedListener.onItemSelected(mCurrentPosition, getSelectionItem());
        }
    }

    /** After a scroll: brings the row nearest the middle to the middle and selects its item. */
    private void snapToMiddle() {
        View first = getChildAt(0);
        if (first == null || mItemH == 0 || mWheelAdapter == null) return;
        int firstRow = getFirstVisiblePosition();
        int offset = -first.getTop();
        int topRow = offset > mItemH / 2 ? firstRow + 1 : firstRow;
        int delta = offset > mItemH / 2 ? mItemH - offset : -offset;
        if (delta != 0) smoothScrollBy(delta, 50);
        int item = mWheelAdapter.toItemPosition(topRow + mWheelSize / 2);
        if (item != -1) {
            mSelection = item;
            selectPosition(item, false);
        }
    }

    /** Styles each visible row: the middle (selected) row in the selected colour/size, the others fading. */
    private void refreshVisibleItems() {
        if (mWheelAdapter == null) return;
        int firstRow = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View itemView = getChildAt(i);
            TextView textView = findTextView(itemView);
            if (textView == null) continue;
            int item = mWheelAdapter.toItemPosition(firstRow + i);
            if (item == -1) continue;
            if (item == mCurrentPosition) {
                int color = mStyle.selectedTextColor != -1 ? mStyle.selectedTextColor
                        : (mStyle.textColor != -1 ? mStyle.textColor : DEFAULT_TEXT_COLOR);
                float defSize = mStyle.textSize != -1 ? mStyle.textSize : DEFAULT_TEXT_SIZE;
                float size = mStyle.selectedTextSize != -1 ? mStyle.selectedTextSize
                        : (mStyle.selectedTextZoom != -1 ? defSize * mStyle.selectedTextZoom : defSize);
                styleRow(itemView, textView, color, size, 1f);
            } else {
                int color = mStyle.textColor != -1 ? mStyle.textColor : DEFAULT_TEXT_COLOR;
                float size = mStyle.textSize != -1 ? mStyle.textSize : DEFAULT_TEXT_SIZE;
                int delta = Math.abs(item - mCurrentPosition);
                float alpha = (float) Math.pow(mStyle.textAlpha != -1 ? mStyle.textAlpha : DEFAULT_TEXT_ALPHA, delta);
                styleRow(itemView, textView, color, size, alpha);
            }
        }
    }

    private static void styleRow(View itemView, TextView textView, int color, float sizeSp, float alpha) {
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        itemView.setAlpha(alpha);
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mWheelAdapter != null && mWheelAdapter.getCount() > 0) {
            View item = mWheelAdapter.getView(mWheelSize / 2, null, this);
            if (item.getLayoutParams() == null) {
                item.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mItemH = item.getMeasuredHeight();
            if (mItemH > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(mItemH * mWheelSize, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        refreshVisibleItems();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mItemH > 0 && mStyle.holoBorderColor != -1) {
            float top = mItemH * (mWheelSize / 2);
            canvas.drawLine(0, top, getWidth(), top, mBorderPaint);
            canvas.drawLine(0, top + mItemH, getWidth(), top + mItemH, mBorderPaint);
        }
    }
}
