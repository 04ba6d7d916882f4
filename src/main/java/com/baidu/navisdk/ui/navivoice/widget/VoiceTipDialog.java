/*
 * Builds its dialog in code and lists the actions for one pack under the pack's name. clearActions
 * removes every action row, addAction appends one, and a tap forwards that row's action to the
 * listener. The public actions list mirrors the rows in order. A tap does not close the dialog
 * here, so the listener decides when to dismiss it.
 */
package com.baidu.navisdk.ui.navivoice.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.ui.navivoice.model.VoiceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The actions offered for one voice pack: its name, then one row per action; a tap on a row goes to
 * the listener.
 */
public class VoiceTipDialog extends Dialog {
    public enum TipAction {
        SHARE("分享"), EDIT("编辑"), PUBLISH("发布"), PUBLISH_CANCEL("取消发布"), DEL_NET("删除"), DEL("删除本地语音包"),
        REPORT("举报");

        public final String label;

        TipAction(String label) {
            this.label = label;
        }
    }

    public interface TipActionListener {
        void onActionClick(TipAction action);
    }

    public final List<TipAction> actions = new ArrayList<>();
    private final LinearLayout rows;
    private final TextView title;
    private TipActionListener listener;

    public VoiceTipDialog(Activity activity) {
        super(activity);
        rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(activity);
        rows.addView(title);
        setContentView(rows);
    }

    public void setVoiceItem(VoiceItem item) {
        // A null item clears the title rather than failing.
        title.setText(item == null ? null : item.getName());
    }

    public void clearActions() {
        actions.clear();
        // Keeps child 0, the title; the rows and the actions list are cleared together so that
        // they stay aligned.
        rows.removeViews(1, rows.getChildCount() - 1);
    }

    public void addAction(final TipAction action) {
        actions.add(action);
        TextView row = new TextView(getContext());
        row.setText(action.label);
        // The listener is read at tap time, so setActionListener may come after the rows are
        // added; with no listener set, a tap does nothing.
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onActionClick(action);
            }
        });
        rows.addView(row);
    }

    public void setActionListener(TipActionListener listener) {
        this.listener = listener;
    }
}
