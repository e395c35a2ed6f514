/*
 * A RecyclerView adapter over a list the caller owns, where each row's layout and binding come
 * from one of several ItemViewDelegate objects. getItemViewType returns the key of the delegate
 * that claims the item. onCreateViewHolder looks that delegate up by key to inflate the row, and
 * onBindViewHolder looks it up again by the holder's view type to fill it. A single listener
 * receives clicks and long clicks on whole rows.
 */
package com.solsalin.baselibs.adapter.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

//多布局Adapter：每个ItemViewDelegate一种布局，按添加顺序取第一个认领该条目的
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder>
{
    protected Context mContext;
    protected List<T> mDatas;
    // View type = the delegate's index in the order added
    private final SparseArray<ItemViewDelegate<T>> mDelegates = new SparseArray<>();
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas)
    {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate)
    {
        // Adding the same delegate twice gives it two keys, but only the first key can ever be
        // chosen.
        mDelegates.put(mDelegates.size(), delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position)
    {
        T item = mDatas.get(position);
        for (int i = 0; i < mDelegates.size(); i++)
        {
            // Overlap is settled by order: when two delegates both accept an item, the one added
            // earlier wins.
            if (mDelegates.valueAt(i).isForViewType(item, position))
            {
                return mDelegates.keyAt(i);
            }
        }
        // Every item must be claimed by some delegate; an unclaimed item fails layout with this
        // exception instead of being skipped.
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // viewType is always a key returned by getItemViewType, so this finds the delegate that
        // claimed the item.
        ItemViewDelegate<T> delegate = mDelegates.get(viewType);
        final RecyclerViewHolder holder = RecyclerViewHolder.createViewHolder(mContext, parent, delegate.getItemViewLayoutId());
        // Listeners are attached once per holder here, not in onBindViewHolder, so rebinding a
        // recycled holder does not attach them again.
        holder.getConvertView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The position is read at click time, so rows moved since binding report where
                // they are now.
                int position = holder.getAdapterPosition();
                // The position is NO_POSITION while the row is being removed or before layout
                // catches up; such clicks are dropped.
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION)
                {
                    mOnItemClickListener.onItemClick(v, holder, position);
                }
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION)
                {
                    // The listener's return value decides whether the long click is consumed. With
                    // no listener it is not consumed, so the view's default handling continues.
                    return mOnItemClickListener.onItemLongClick(v, holder, position);
                }
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position)
    {
        // Uses the holder's view type instead of asking isForViewType again, so the delegate that
        // created the row is also the one that fills it.
        mDelegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount()
    {
        // A null list shows no rows instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas()
    {
        // Returns the live list, so any change to it needs a notify call from the caller.
        return mDatas;
    }

    /**
     * Replaces the list the adapter reads (the same object, not a copy); the caller notifies.
     */
    public void setDatas(List<T> datas)
    {
        mDatas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener
    {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
