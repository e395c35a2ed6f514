/*
 * A ViewHolder that gives out a row's child views by id. Each view is found with findViewById the
 * first time and read from a per-holder cache afterwards. Chainable setters fill text and images,
 * and adapters create the holder through createViewHolder.
 */
package com.solsalin.baselibs.adapter.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

//通用ViewHolder，子View按id查找一次后缓存
public class RecyclerViewHolder extends RecyclerView.ViewHolder
{
    /**
     * Child views by id. The cache lasts as long as the holder, and recycling keeps it valid
     * because the row's view tree stays the same.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public RecyclerViewHolder(View itemView)
    {
        super(itemView);
        mConvertView = itemView;
    }

    /**
     * Inflates layoutId against parent without attaching, so the row keeps its layout params.
     */
    public static RecyclerViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId)
    {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    public View getConvertView()
    {
        return mConvertView;
    }

    /**
     * The row's view with viewId, cast to what the caller assigns it to; null when the row has no
     * such view.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId)
    {
        View view = mViews.get(viewId);
        if (view == null)
        {
            view = mConvertView.findViewById(viewId);
            // A missing id stores null, and because null is what triggers the search, the next
            // call searches again.
            mViews.put(viewId, view);
        }
        // The cast is unchecked: a wrong target type fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) view;
    }

    public RecyclerViewHolder setText(int viewId, String text)
    {
        TextView tv = getView(viewId);
        // Throws NullPointerException when the row has no view with viewId.
        tv.setText(text);
        return this;
    }

    public RecyclerViewHolder setImageResource(int viewId, int resId)
    {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }
}
