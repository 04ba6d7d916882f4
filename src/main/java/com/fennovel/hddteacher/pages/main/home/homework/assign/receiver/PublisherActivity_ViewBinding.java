/*
 * Binds the expandable list into PublisherActivity.elvPublisherList when constructed and nulls it
 * on unbind. The stored activity reference is cleared first, so a second unbind throws.
 */
package com.fennovel.hddteacher.pages.main.home.homework.assign.receiver;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;

public class PublisherActivity_ViewBinding implements Unbinder {
    public PublisherActivity activity;

    @UiThread
    public PublisherActivity_ViewBinding(PublisherActivity activity, View view) {
        this.activity = activity;
        // Fails with the field name in the message if the layout lacks the id or the view is not
        // an ExpandableListView.
        activity.elvPublisherList = Utils.findRequiredViewAsType(view, R.id.elv_publisher_list, "field 'elvPublisherList'", ExpandableListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PublisherActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.elvPublisherList = null;
    }
}
