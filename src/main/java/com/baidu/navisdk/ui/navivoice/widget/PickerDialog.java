/*
 * Builds its dialog in code: a vertical layout with the header and title texts as its first two
 * children, followed by one row per entry. Callers set the entries with setItems and then must
 * call updateItems, which rebuilds the rows. A tap on a row reports its position to the listener
 * and then closes the dialog.
 */
package com.baidu.navisdk.ui.navivoice.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list to pick one entry from, under a header and a title. A tap on an entry goes to the listener
 * and closes the dialog; when selectable, the entry tapped shows as selected.
 */
public class PickerDialog extends Dialog {
    public interface PickerItemListener {
        void onItemClick(int position);
    }

    public final TextView header;
    public final TextView title;
    private final LinearLayout rows;
    /**
     * The dialog's own copy of the entries; setItems clears and refills it, so the caller's list
     * can change afterwards without affecting the rows.
     */
    private final List<String> items = new ArrayList<>();
    private boolean selectable;
    private PickerItemListener listener;

    public PickerDialog(Activity activity) {
        super(activity);
        rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        header = new TextView(activity);
        title = new TextView(activity);
        rows.addView(header);
        rows.addView(title);
        setContentView(rows);
    }

    public void setHeaderText(String text) {
        header.setText(text);
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setTitleSize(float size) {
        title.setTextSize(size);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    /** Shows the entries last set. */
    public void updateItems() {
        // Removes every row after the header and title (children 0 and 1); when only those two
        // children exist, the count is 0 and nothing is removed.
        rows.removeViews(2, rows.getChildCount() - 2);
        for (int i = 0; i < items.size(); i++) {
            // Captured per row so that each click reports its own index; for example, the third
            // row reports 2.
            final int position = i;
            TextView row = new TextView(getContext());
            row.setText(items.get(i));
            row.setOnClickListener(v -> {
                // With selectable false, the tapped row is set to not selected, so setSelectable
                // only has an effect if it is called before the tap.
                v.setSelected(selectable);
                if (listener != null) {
                    listener.onItemClick(position);
                }
                // The listener runs before dismiss, so it sees the dialog still showing.
                dismiss();
            });
            rows.addView(row);
        }
    }

    /**
     * The listener is read at tap time, so it may be set before or after updateItems.
     */
    public void setItemListener(PickerItemListener listener) {
        this.listener = listener;
    }
}
