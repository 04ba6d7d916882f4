package com.fennovel.hddteacher.callback;

import android.content.Context;
import android.view.View;

import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.tools.NonFastClickListener;
import com.kingja.loadsir.callback.Callback;

public class ErrorCallback extends Callback {

    public OnReloadListener onReloadListener;


    @Override
    public int e() {
        return R.layout.view_error_callback;
    }

    @Override
    public boolean b(Context context, View view) {
        return false;
    }

    @Override
    public void c(Context context, View view) {
        super.c(context, view);
        view.setOnClickListener(null);
        view.findViewById(R.id.btn_error_retry).setOnClickListener(new NonFastClickListener() {
            @Override
            public void onNonFastClick(View v) {
                if (ErrorCallback.this.b(context, v)) {
                    return;
                }
                if (onReloadListener != null) {
                    onReloadListener.a(v);
                }
            }
        });
    }

    @Override
    public Callback a(Context context, OnReloadListener onReloadListener){
        this.onReloadListener=onReloadListener;
        super.a(context,onReloadListener);
        return this;
    }

    @Override
    public View a(Context context) {
        return super.a(context);
    }
}
