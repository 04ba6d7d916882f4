/*
 * A node adapter whose getItemType returns 0 for every position, so all nodes share one item type.
 */
package com.fennovel.hddteacher.pages.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ClassSelectionAdapter extends BaseNodeAdapter {

    @Override
    public int getItemType(@NotNull List<? extends BaseNode> list, int i) {
        return 0;
    }
}
