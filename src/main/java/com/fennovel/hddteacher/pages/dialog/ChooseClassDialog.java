/*
 * Builds a full-width dialog that slides in from the bottom and lists classes in a RecyclerView.
 * The constructor builds the dialog without showing it and wires the list. setClasses fills the
 * adapter, and show displays the dialog. A tap on a row comes back to this object, which acts as
 * the adapter's click listener; it passes the chosen class to the registered listener and then
 * dismisses the dialog.
 */
package com.fennovel.hddteacher.pages.dialog;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.base.BaseDialog;
import com.fennovel.hddteacher.pages.adapter.ClassSelectRecyclerAdapter;
import com.fennovel.hddteacher.pages.entity.TeachClassBean;

import java.util.List;

/**
 * 选择班级对话框
 */

public class ChooseClassDialog implements ClassSelectRecyclerAdapter.OnClassClickListener {

    public BaseDialog dialog;
    public RecyclerView recyclerView;
    public ClassSelectRecyclerAdapter adapter;

    public interface OnChooseClassListener {

        /**
         * @param clazz 所选择的班级
         */
        void onClassChosen(TeachClassBean clazz);
    }

    public OnChooseClassListener listener;

    /**
     * build does not show the dialog, so setListener and setClasses can run before show. initViews
     * must follow build because it looks up the list view inside the dialog.
     */
    public ChooseClassDialog(Context context) {

        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setLayoutId(R.layout.dialog_class);
        builder.setFullWidth();
        builder.setFromBottom(true);
        // The lambda's dialog parameter is the DialogInterface handed to the handler, not the
        // field.
        builder.setOnClickListener(R.id.tv_class_cancel, (dialog, which) -> {
            dialog.cancel();
        });
        dialog = builder.build();

        initViews(context);
    }

    public void setListener(OnChooseClassListener listener) {
        this.listener = listener;
    }

    /**
     * Relies on the adapter created by initViews during construction.
     */
    public void setClasses(List<TeachClassBean> classes) {
        adapter.replaceData(classes);
    }

    /**
     * Declared final, so a subclass cannot override this method, which the constructor calls.
     */
    public final void initViews(Context context) {

        adapter = new ClassSelectRecyclerAdapter();
        adapter.setOnClassClickListener(this);
        recyclerView = dialog.getView(R.id.rv_class_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);

    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * When a listener is set, it receives the class before the dialog closes; with no listener,
     * the tap still closes the dialog.
     */
    @Override
    public void onClassClick(int position, TeachClassBean entity) {

        if (listener != null) {
            listener.onClassChosen(entity);
        }

        dialog.dismiss();

    }

}
