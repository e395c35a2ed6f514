/*
 * Backs a photo and video grid. setList copies the media list and hashes each file into a parallel
 * list, getItemCount adds one trailing add tile, and onBindViewHolder sends that tile's taps to
 * onAddPicClickListener and other taps, with their current position, to OnItemClickListener. Cells
 * are built in code as square frames holding an image and a duration label that only videos show.
 * Screens read items and hashes back through getData, getHashs and getHash, whose indexes match.
 */
package com.daltelix.certify.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daltelix.certify.R;
import com.daltelix.certify.utils.Sha256;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of captured photos and videos with an add tile after the last item. Each item's SHA-256 is
 * taken when the list is set and kept at the same index in hashs, so a later submit can tell
 * whether the file was moved or changed since capture.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * The add tile, which is always at position list.size().
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    /**
     * Never null, since setList puts an empty list in place of null.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Same size and order as list; an entry is null where the item had no usable path.
     */
    private List<String> hashs = new ArrayList<>();
    /**
     * Required at construction; binding the add tile calls it without a null check, so it must not
     * be null.
     */
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * Optional; while unset, taps on items do nothing.
     */
    private OnItemClickListener mItemClickListener;

    /**
     * Called when the add tile is tapped; the screen decides between photo and video.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Replaces the items with a copy of list and hashes every file now, at capture time.
     */
    public void setList(List<LocalMedia> list) {
        // Copying keeps later changes to the caller's list from shifting items out of line with
        // hashs.
        this.list = list == null ? new ArrayList<>() : new ArrayList<>(list);
        // A new list rather than clear, so a list obtained earlier from getHashs keeps the old
        // hashes.
        hashs = new ArrayList<>();
        for (LocalMedia media : this.list) {
            // content:// paths cannot be read as files, so the real path is hashed as the
            // screens do when they check it again.
            String path = media.getPath() != null && media.getPath().contains("content://")
                    ? media.getRealPath() : media.getPath();
            // A null entry keeps the indexes of the two lists in step.
            hashs.add(path == null ? null : Sha256.getSHA256StrJava(path));
        }
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public List<String> getHashs() {
        return hashs;
    }

    /**
     * The add tile's position equals hashs.size(), so getHash(3) with three items throws
     * IndexOutOfBoundsException.
     */
    public String getHash(int position) {
        return hashs.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // The add tile always follows the items, since a new capture replaces the list.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With two items, positions 0 and 1 are pictures and position 2 is the add tile.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A square cell: the height follows the width the grid gives each column.
        FrameLayout cell = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Passing the width spec for both dimensions makes the height equal the width,
                // overriding the WRAP_CONTENT height set below.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvDuration = new TextView(context);
        tvDuration.setTextColor(Color.WHITE);
        // ARGB black with alpha 0x66, about 40 percent opaque, so the label stays readable over
        // the picture.
        tvDuration.setBackgroundColor(0x66000000);
        tvDuration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // 3 dp in pixels: a density of 2.0 gives 6, and 2.625 gives 7 because the cast drops
        // 7.875's fraction.
        int pad = (int) (3 * context.getResources().getDisplayMetrics().density);
        tvDuration.setPadding(pad, 0, pad, 0);
        cell.addView(tvDuration, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        return new ViewHolder(cell, iv, tvDuration);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // Both view types use the same cell, so a holder may come back from a picture; scale
            // type, label and listener are all reset here.
            holder.mImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.mImg.setImageResource(R.mipmap.ic_add_image);
            holder.tvDuration.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // The Android Q copy's path is used when it is present and not empty, otherwise getPath.
        String path = media.getAndroidQToPath() == null || media.getAndroidQToPath().isEmpty()
                ? media.getPath() : media.getAndroidQToPath();
        holder.mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(holder.itemView.getContext()).load(path).centerCrop().into(holder.mImg);
        if (PictureMimeType.getMimeType(media.getMimeType()) == PictureConfig.TYPE_VIDEO) {
            holder.tvDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(DateUtils.formatDurationTime(media.getDuration()));
        } else {
            // Hidden again because a recycled holder may still show a video's duration.
            holder.tvDuration.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time, since inserts or removals may have moved the item since binding;
            // NO_POSITION while the holder is being removed.
            int adapterPosition = holder.getAdapterPosition();
            if (mItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(v, adapterPosition);
            }
        });
    }

    /**
     * Keeps the views built in onCreateViewHolder so binding needs no lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImg;
        final TextView tvDuration;

        ViewHolder(View view, ImageView mImg, TextView tvDuration) {
            super(view);
            this.mImg = mImg;
            this.tvDuration = tvDuration;
        }
    }
}
