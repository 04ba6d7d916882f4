/*
 * LoadSir state page that shows the empty layout; returning false from onReloadEvent leaves reload
 * handling to the Callback base class.
 */
package com.fennovel.hddteacher.callback;

import android.content.Context;
import android.view.View;

import com.fennovel.hddteacher.R;
import com.kingja.loadsir.callback.Callback;

public class EmptyCallback extends Callback {


    @Override
    public int onCreateView() {
        return R.layout.view_empty_callback;
    }
    @Override
    public boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
