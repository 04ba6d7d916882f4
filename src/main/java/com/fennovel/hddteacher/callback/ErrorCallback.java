/*
 * LoadSir error page on which the retry button, not the whole page, triggers a reload: setCallback
 * keeps the reload listener and onViewCreate wires the button to it.
 */
package com.fennovel.hddteacher.callback;

import android.content.Context;
import android.view.View;

import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.tools.NonFastClickListener;
import com.kingja.loadsir.callback.Callback;

public class ErrorCallback extends Callback {

    public OnReloadListener onReloadListener;


    @Override
    public int onCreateView() {
        return R.layout.view_error_callback;
    }

    @Override
    public boolean onReloadEvent(Context context, View view) {
        return false;
    }

    @Override
    public void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        // Removing the page-wide click listener leaves the retry button as the only way to reload.
        view.setOnClickListener(null);
        view.findViewById(R.id.btn_error_retry).setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View v) {
                // onReloadEvent gets the first chance to consume the click; it returns false here,
                // so the listener stored by setCallback runs if one is present. The field is read
                // at click time.
                if (ErrorCallback.this.onReloadEvent(context, v)) {
                    return;
                }
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
    }

    @Override
    public Callback setCallback(View view, Context context, OnReloadListener onReloadListener){
        this.onReloadListener=onReloadListener;
        super.setCallback(view, context,onReloadListener);
        return this;
    }

    @Override
    public View onBuildView(Context context) {
        return super.onBuildView(context);
    }
}
