/*
 * Quick adapter whose items can be swiped open. The constructor creates one swipe item manager
 * tied to this adapter, and each bind passes the item view and its position to that manager after
 * the normal bind. The class is abstract, so subclasses supply the interface methods and the item
 * content.
 */
package com.fennovel.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daimajia.swipe.implments.SwipeItemMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;

/**
 * <p>描述：带滑动条目的适配器</p>
 */
public abstract class BaseSwipeAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> implements SwipeAdapterInterface, SwipeItemMangerInterface {

    public SwipeItemMangerImpl swipeItemManager;

    @Override
    public void onBindViewHolder(K helper, int position) {
        super.onBindViewHolder(helper, position);
        // Runs after the normal bind so the manager can set the swipe state of the reused view for
        // this position.
        swipeItemManager.bind(helper.itemView, position);
    }

    protected BaseSwipeAdapter() {
        // The layout id passed to the quick adapter is 0.
        super(0);
        swipeItemManager = new SwipeItemMangerImpl(this);
    }
}
