/*
 * One row kind: layout id, which items it matches, and binding.
 */
package com.solsalin.baselibs.adapter.recyclerview;

//多布局支持
public interface ItemViewDelegate<T>
{

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(RecyclerViewHolder holder, T t, int position);

}
