/*
 * Single-layout adapter: the constructor registers one delegate that accepts every item with the
 * given layout id and forwards binding to the subclass's abstract convert, so subclasses implement
 * only that method.
 */
package com.solsalin.baselibs.adapter.recyclerview;

import android.content.Context;

import java.util.List;

public abstract class RecyclerCommonAdapter<T> extends MultiItemTypeAdapter<T>
{

    public RecyclerCommonAdapter(Context context, final int layoutId, List<T> datas)
    {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>()
        {
            @Override
            public int getItemViewLayoutId()
            {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position)
            {
                // Matches every item and position, so this one delegate covers the whole list.
                return true;
            }

            @Override
            public void convert(RecyclerViewHolder holder, T t, int position)
            {
                RecyclerCommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(RecyclerViewHolder holder, T t, int position);

}
