/*
 * View holder for adapter-style list rows. get() either inflates a row and stores the holder in
 * the row's tag, or recovers the holder from a recycled row. getView caches child lookups by id,
 * so setText and setImageResource can be chained on the same row.
 */
package com.fennovel.hddteacher.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

public class BaseListViewHolder {
    public SparseArray<View> views;
    public View itemView;

    public BaseListViewHolder(ViewGroup parent, int layoutId) {
        views = new SparseArray<>();
        // Inflating against the parent without attaching it keeps the root's layout params for the
        // list.
        itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        itemView.setTag(this);
    }

    /**
     * A non-null convertView must be a row this class inflated, because its tag is cast straight
     * back to a holder.
     */
    public static BaseListViewHolder get(View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new BaseListViewHolder(parent, layoutId);
        } else {
            return (BaseListViewHolder) convertView.getTag();
        }
    }

    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseListViewHolder setText(@IdRes int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public BaseListViewHolder setImageResource(@IdRes int viewId, @DrawableRes int drawableRes) {
        ((ImageView) getView(viewId)).setImageResource(drawableRes);
        return this;
    }
}
