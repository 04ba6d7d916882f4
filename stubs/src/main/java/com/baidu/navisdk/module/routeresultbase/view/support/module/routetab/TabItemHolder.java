package com.baidu.navisdk.module.routeresultbase.view.support.module.routetab;

import android.view.View;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): holds one route tab's view.
 */
public class TabItemHolder {
    public final View itemView;

    public TabItemHolder(View itemView) {
        this.itemView = itemView;
    }

    public void setSelected(boolean selected) {
        itemView.setSelected(selected);
    }
}
