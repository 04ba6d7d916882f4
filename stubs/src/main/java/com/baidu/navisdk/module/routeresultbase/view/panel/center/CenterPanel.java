package com.baidu.navisdk.module.routeresultbase.view.panel.center;

import android.content.Context;
import android.widget.TextView;

import com.baidu.navisdk.module.routeresultbase.view.support.module.toolbox.model.ItemInfo;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): the centre panel, showing the name of the toolbox item handed to it.
 */
public class CenterPanel<C> extends TextView {
    public ItemInfo item;

    public CenterPanel(Context context) {
        super(context);
    }

    public void update(ItemInfo item) {
        this.item = item;
        setText(item == null ? "" : item.showName);
    }

    public void reset() {
        update(null);
    }
}
