/*
 * Shows search results as BarButtonView rows and passes row taps to an optional listener. Each
 * row's start text is the student name, with the current keyword highlighted in blue. The keyword
 * is read on every bind, so it must be set before the rows are bound. setKeyword only stores the
 * value and does not redraw rows already on screen.
 */
package com.fennovel.hddteacher.pages.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.entity.SearchBean;
import com.fennovel.hddteacher.tools.NonFastClickListener;
import com.fennovel.hddteacher.tools.utils.FindUtil;
import com.fennovel.hddteacher.view.BarButtonView;

import org.jetbrains.annotations.NotNull;

/**
 * Des：搜索 - 适配器
 */
public class SearchAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {

    /**
     * Passed to FindUtil.highlightKeyword for each row; it stays null until setKeyword is called.
     */
    private String keyword;

    private IOnSearchItemClickListener onSearchItemClickListener;

    public SearchAdapter() {
        super(R.layout.adapter_search);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOnSearchItemClickListener(IOnSearchItemClickListener onSearchItemClickListener) {
        this.onSearchItemClickListener = onSearchItemClickListener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, SearchBean item) {
        BarButtonView navStudentInfo = holder.getView(R.id.bbv_search_view);
        CharSequence highText = FindUtil
                .highlightKeyword(ContextCompat.getColor(getContext(), R.color.blue_1677FF), item.getStudentName(), keyword);
        navStudentInfo.setStartText(highText);

        // The position is read when the tap happens, not when the row is bound, so it follows
        // later inserts and removals. With no listener set, the tap does nothing.
        holder.itemView.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View v) {
                if (onSearchItemClickListener != null) {
                    onSearchItemClickListener.onItemClick(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    public interface IOnSearchItemClickListener {
        void onItemClick(int position, SearchBean item);
    }

}
