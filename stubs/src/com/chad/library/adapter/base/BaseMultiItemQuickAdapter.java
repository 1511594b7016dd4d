// Stand-in for com.chad.library BaseMultiItemQuickAdapter (not served by any registry): one layout per
// item type, and expandable rows whose sub items are inserted into / removed from the data.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    /** position is an adapter position (headers included). */
    @SuppressWarnings("unchecked")
    public void expand(int position) {
        int p = position - headerCount();
        if (!(mData.get(p) instanceof AbstractExpandableItem)) {
            return;
        }
        AbstractExpandableItem<T> item = (AbstractExpandableItem<T>) mData.get(p);
        if (item.isExpanded()) {
            return;
        }
        List<T> subs = item.getSubItems();
        mData.addAll(p + 1, subs);
        item.setExpanded(true);
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, subs.size());
    }

    public void collapse(int position) {
        int p = position - headerCount();
        if (!(mData.get(p) instanceof AbstractExpandableItem)) {
            return;
        }
        AbstractExpandableItem<?> item = (AbstractExpandableItem<?>) mData.get(p);
        if (!item.isExpanded()) {
            return;
        }
        int count = item.getSubItems().size();
        mData.subList(p + 1, p + 1 + count).clear();
        item.setExpanded(false);
        notifyItemChanged(position);
        notifyItemRangeRemoved(position + 1, count);
    }

    /** Walks backwards so the inserted sub items do not shift the rows still to visit. */
    public void expandAll() {
        for (int i = mData.size() - 1; i >= 0; i--) {
            expand(i + headerCount());
        }
    }
}
