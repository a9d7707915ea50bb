// Stand-in for wheelview (com.wx.wheelview, not served here): the adapter that holds a wheel's items and
// maps the wheel's rows (looping, or padded with blank rows at both ends) to item positions for bindView.
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWheelAdapter<T> extends BaseAdapter {

    protected List<T> mList = new ArrayList<>();
    protected boolean mLoop = false;
    protected int mWheelSize = 3;

    public final BaseWheelAdapter<T> setData(List<T> list) {
        mList = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
        return this;
    }

    public final BaseWheelAdapter<T> setLoop(boolean loop) {
        if (loop != mLoop) {
            mLoop = loop;
            notifyDataSetChanged();
        }
        return this;
    }

    public final BaseWheelAdapter<T> setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        notifyDataSetChanged();
        return this;
    }

    /** The item position shown on wheel row {@code row}, or -1 for a blank padding row. */
    public final int toItemPosition(int row) {
        int size = mList.size();
        if (size == 0) return -1;
        if (mLoop) return row % size;
        int half = mWheelSize / 2;
        if (row < half || row >= half + size) return -1;
        return row - half;
    }

    @Override
    public final int getCount() {
        if (mList.isEmpty()) return 0;
        return mLoop ? Integer.MAX_VALUE : mList.size() + mWheelSize - 1;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final T getItem(int position) {
        return mList.isEmpty() ? null : mList.get(position % mList.size());
    }

    @Override
    public final View getView(int row, View convertView, ViewGroup parent) {
        int position = toItemPosition(row);
        View view = bindView(position == -1 ? 0 : position, convertView, parent);
        if (!mLoop) view.setVisibility(position == -1 ? View.INVISIBLE : View.VISIBLE);
        return view;
    }

    public abstract View bindView(int position, View convertView, ViewGroup parent);
}
