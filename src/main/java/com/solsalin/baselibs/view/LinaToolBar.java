/*
 * Inflates a title bar into this frame and wires both icon clicks once, at construction. Listeners
 * live in fields that the handlers read at tap time, so the setters work at any point. The left
 * handler either delegates to its listener or walks the context chain to find the hosting activity
 * and finish it. The right handler does nothing until a listener is set.
 */
package com.solsalin.baselibs.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.solsalin.baselibs.databinding.LinaToolBarBinding;

/**
 * Title bar with a back icon on the left, a centred title and an optional icon on the right. The
 * left icon finishes the hosting activity unless a listener is set; the right icon stays hidden
 * until setIvRightVisible.
 */
public class LinaToolBar extends FrameLayout {

    /**
     * Used for the inflater, for the activity lookup on a left tap and for resolving colours.
     */
    private Context mContext;
    private LinaToolBarBinding binding;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;

    public LinaToolBar(Context context) {
        this(context, null);
    }

    public LinaToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinaToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initLayout();
    }

    private void initLayout() {
        binding = LinaToolBarBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                this);
        // Invisible rather than gone, so the title stays centred.
        binding.yIvRight.setVisibility(View.INVISIBLE);
        // Setting a left listener replaces finishing; the activity then stays open unless the
        // listener closes it.
        binding.yIvLeft.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            } else {
                Context context = mContext;
                // A themed view gets a ContextWrapper around its activity.
                while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                // When no activity is found, the tap does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        binding.yIvRight.setOnClickListener(v -> {
            if (rightClickListener != null) {
                rightClickListener.onClick();
            }
        });
    }

    public void setContent(String content) {
        binding.yTv.setText(content);
    }

    public void setIvLeftClickListener(ClickListener clickListener) {
        this.leftClickListener = clickListener;
    }

    public void setIvLeftGone() {
        binding.yIvLeft.setVisibility(View.GONE);
    }

    public void setIvRightClickListener(ClickListener clickListener) {
        this.rightClickListener = clickListener;
    }

    public void setIvRightSrc(int resId) {
        // Changes only the image; the icon stays invisible until setIvRightVisible.
        binding.yIvRight.setImageResource(resId);
    }

    /**
     * visibility is one of View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setIvRightVisible(int visibility) {
        binding.yIvRight.setVisibility(visibility);
    }

    /**
     * colorRes is a color resource id, not a color value.
     */
    public void setToolBarBg(int colorRes) {
        // ContextCompat.getColor looks up the resource id under this context, so a raw colour int
        // fails the lookup with Resources.NotFoundException.
        binding.llToolBar.setBackgroundColor(ContextCompat.getColor(mContext, colorRes));
    }

    public interface ClickListener {
        void onClick();
    }
}
