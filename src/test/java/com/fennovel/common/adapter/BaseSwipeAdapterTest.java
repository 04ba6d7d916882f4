/*
 * Checks that rows bound by a BaseSwipeAdapter subclass open only one at a time. NamesAdapter
 * builds each row as a SwipeLayout with two TextView children and reports that layout's id for
 * every position. The test lays out a RecyclerView so both rows bind, opens them in turn, and asks
 * the adapter's swipe manager which position is open.
 */
package com.fennovel.common.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Items bound by a BaseSwipeAdapter are followed by its swipe manager. */
@RunWith(RobolectricTestRunner.class)
public class BaseSwipeAdapterTest {

    static class NamesAdapter extends BaseSwipeAdapter<String, BaseViewHolder> {
        /**
         * One id is generated per adapter and given to every row's SwipeLayout, so
         * getSwipeLayoutResourceId can return the same value for any position.
         */
        final int swipeId = View.generateViewId();

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            SwipeLayout swipe = new SwipeLayout(parent.getContext());
            swipe.setId(swipeId);
            swipe.addView(new TextView(parent.getContext()));
            swipe.addView(new TextView(parent.getContext()));
            return new BaseViewHolder(swipe);
        }

        /**
         * The item's text goes into the second child, the last one added to the SwipeLayout.
         */
        @Override
        protected void convert(BaseViewHolder holder, String item) {
            ((TextView) ((ViewGroup) holder.itemView).getChildAt(1)).setText(item);
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return swipeId;
        }

        @Override
        public boolean isOpen(int position) {
            return swipeItemManager.isOpen(position);
        }
    }

    @Test
    public void boundItemsOpenOneAtATime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        NamesAdapter adapter = new NamesAdapter();
        adapter.setList(Arrays.asList("王丽", "张强"));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measuring and laying out at 480 by 800 makes the RecyclerView create and bind its rows;
        // without this, getChildCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());

        SwipeLayout first = (SwipeLayout) list.getChildAt(0);
        SwipeLayout second = (SwipeLayout) list.getChildAt(1);
        first.open();
        assertTrue(adapter.isOpen(0));
        // Opening the second row closes the first, and the swipe manager then reports only
        // position 1 as open.
        second.open();
        assertEquals(SwipeLayout.Status.Close, first.getOpenStatus());
        assertFalse(adapter.isOpen(0));
        assertTrue(adapter.isOpen(1));
    }
}
