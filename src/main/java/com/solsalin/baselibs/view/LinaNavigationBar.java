/*
 * Inflates a fragment container above four tab rows from a generated binding and keeps each tab's
 * image, label, text and icon pair in parallel arrays indexed 0 to 3. Hosts fill the texts and
 * icons with the chained setters and then call initView. Both initView and a tap go through
 * select, which repaints all four tabs from the stored arrays. Texts reach the labels only in
 * initView, and icons changed after it show only at the next selection.
 */
package com.solsalin.baselibs.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsalin.baselibs.databinding.LinaNavigationBarBinding;

/**
 * Fragment container above a bar of four tabs. Texts and icons are set through the chained
 * setText/setSrcN calls and applied by initView, which selects tab 1. A tap selects that tab and
 * calls the matching ClickListener method, even when the tab was already selected.
 */
public class LinaNavigationBar extends LinearLayout {

    /**
     * Label colours for unselected and selected tabs, parsed once when the class loads.
     */
    private static final int COLOR_DEFAULT = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#1F7BFF");

    private Context mContext;
    private LinaNavigationBarBinding binding;
    private ClickListener listener;
    /**
     * Slot i holds the label for tab i; entries stay null until setText.
     */
    private final String[] texts = new String[4];
    // [tab][0] = icon when not selected, [tab][1] = icon when selected
    private final int[][] srcs = new int[4][2];
    /**
     * Both arrays are filled in initLayout in tab order, so index i names the same tab here, in
     * texts and in srcs.
     */
    private ImageView[] ivs;
    private TextView[] tvs;

    public LinaNavigationBar(Context context) {
        this(context, null);
    }

    public LinaNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinaNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before initLayout, which takes its inflater from this context.
        mContext = context;
        initLayout();
    }

    private void initLayout() {
        setOrientation(VERTICAL);
        // The inflated views are attached to this bar, and the binding keeps references to the
        // rows, icons, labels and fragment container.
        binding = LinaNavigationBarBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                this);
        ivs = new ImageView[]{binding.iv1, binding.iv2, binding.iv3, binding.iv4};
        tvs = new TextView[]{binding.tv1, binding.tv2, binding.tv3, binding.tv4};
        // Each row selects its tab before it notifies, so the listener already sees the new state.
        // The listener is read at tap time, so setListener may come before or after this wiring.
        binding.rl1.setOnClickListener(v -> {
            select(0);
            if (listener != null) {
                listener.onClick1();
            }
        });
        binding.rl2.setOnClickListener(v -> {
            select(1);
            if (listener != null) {
                listener.onClick2();
            }
        });
        binding.rl3.setOnClickListener(v -> {
            select(2);
            if (listener != null) {
                listener.onClick3();
            }
        });
        binding.rl4.setOnClickListener(v -> {
            select(3);
            if (listener != null) {
                listener.onClick4();
            }
        });
    }

    /**
     * Id of the container the host adds its tab fragments to.
     */
    public int getFlFragmentId() {
        return binding.flFragment.getId();
    }

    /**
     * Only stores the texts; initView copies them to the labels.
     */
    public LinaNavigationBar setText(String text1, String text2, String text3, String text4) {
        texts[0] = text1;
        texts[1] = text2;
        texts[2] = text3;
        texts[3] = text4;
        return this;
    }

    public LinaNavigationBar setSrc1(int defaultRes, int selectedRes) {
        return setSrc(0, defaultRes, selectedRes);
    }

    public LinaNavigationBar setSrc2(int defaultRes, int selectedRes) {
        return setSrc(1, defaultRes, selectedRes);
    }

    public LinaNavigationBar setSrc3(int defaultRes, int selectedRes) {
        return setSrc(2, defaultRes, selectedRes);
    }

    public LinaNavigationBar setSrc4(int defaultRes, int selectedRes) {
        return setSrc(3, defaultRes, selectedRes);
    }

    /**
     * tab is 0 to 3, and only the four fixed callers pass it. For example, setSrc3(a, b) stores
     * srcs[2][0] = a and srcs[2][1] = b.
     */
    private LinaNavigationBar setSrc(int tab, int defaultRes, int selectedRes) {
        srcs[tab][0] = defaultRes;
        srcs[tab][1] = selectedRes;
        return this;
    }

    /**
     * Applies the texts and icons set so far and shows tab 1 as selected.
     */
    public void initView() {
        // The loop bound 4 matches the fixed size of texts, tvs and ivs.
        for (int i = 0; i < 4; i++) {
            tvs[i].setText(texts[i]);
        }
        select(0);
    }

    /**
     * Repaints every tab, so the one selected before goes back to its default look. For select(2),
     * tab 2 gets srcs[2][1] and the selected colour, while tabs 0, 1 and 3 get srcs[i][0] and the
     * default colour.
     */
    private void select(int tab) {
        for (int i = 0; i < 4; i++) {
            boolean selected = i == tab;
            int src = srcs[i][selected ? 1 : 0];
            // When no resource id was set, the image the layout gave stays in place.
            if (src != 0) {
                ivs[i].setImageResource(src);
            }
            tvs[i].setTextColor(selected ? COLOR_SELECTED : COLOR_DEFAULT);
            // Also sets the view's selected state, which state-list resources on the label can
            // react to.
            tvs[i].setSelected(selected);
        }
    }

    /**
     * May be null; taps then still change the selected tab.
     */
    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        void onClick1();

        void onClick2();

        void onClick3();

        void onClick4();
    }
}
