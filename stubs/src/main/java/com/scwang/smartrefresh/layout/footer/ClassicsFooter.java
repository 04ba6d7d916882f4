package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served by the registry): the footer below the list, a line of
 * text that tells the state of a pull-up (set by SmartRefreshLayout).
 */
public class ClassicsFooter extends ClassicsHeader {

    public ClassicsFooter(Context context) {
        super(context);
    }
}
