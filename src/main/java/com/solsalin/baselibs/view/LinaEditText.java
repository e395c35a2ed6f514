/*
 * Labelled input row that inflates its parts into itself and sends icon taps to two listeners,
 * each given the inner EditText. The pull-down and select icons share one listener, which can also
 * fire from a tap on the input when the row is set not to take focus. The file icon has its own
 * listener, and the file kind reaches it through the input's tag. The setClickable and
 * setFocusableInTouchMode overrides pass those states down to the input, so the row can act as a
 * picker trigger.
 */
package com.solsalin.baselibs.view;

import android.content.Context;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solsalin.baselibs.databinding.LinaEditTextBinding;

/**
 * Form row: a label (setText) beside an input field (setContent/getContent). The right-hand icons
 * (pull-down, select, add file) are hidden until their setXxxVisible is called. Always inflates
 * lina_edit_text, which holds every part; lina_edit_click and lina_edit_file are not used.
 */
public class LinaEditText extends LinearLayout {

    private Context mContext;
    private LinaEditTextBinding binding;
    private ImgClickListener imgClickListener;
    private FileClickListener fileClickListener;

    public LinaEditText(Context context) {
        this(context, null);
    }

    public LinaEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinaEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initLayout();
    }

    private void initLayout() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // This row is passed as the parent, so the layout's views become its children. That is why
        // orientation and gravity are set on this view.
        binding = LinaEditTextBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                this);
        binding.ivPull.setVisibility(View.GONE);
        binding.ivSelect.setVisibility(View.GONE);
        binding.ivFile.setVisibility(View.GONE);
        // One listener object serves both icons. It reads the field at tap time, so a listener set
        // later still takes effect.
        View.OnClickListener imgClick = v -> {
            if (imgClickListener != null) {
                imgClickListener.onClick(binding.et);
            }
        };
        binding.ivPull.setOnClickListener(imgClick);
        binding.ivSelect.setOnClickListener(imgClick);
        binding.ivFile.setOnClickListener(v -> {
            if (fileClickListener != null) {
                fileClickListener.onClick(binding.et);
            }
        });
    }

    /**
     * Sets the label, not the input: the input is setContent.
     */
    public void setText(String text) {
        binding.tv.setText(text);
    }

    public void setHint(String hint) {
        binding.et.setHint(hint);
    }

    public void setContent(String content) {
        binding.et.setText(content);
    }

    public String getContent() {
        // Returns the text as typed, with no trimming.
        return binding.et.getText().toString();
    }

    public void setInputType(int type) {
        binding.et.setInputType(type);
    }

    public void setTransformationMethod(TransformationMethod method) {
        binding.et.setTransformationMethod(method);
    }

    public void setEtEnabled(boolean enabled) {
        binding.et.setEnabled(enabled);
    }

    /**
     * Turns the input into a multi-line box with text from the top, for long content.
     */
    public void setEditTextTop() {
        // Gravity.TOP on the row lines the label up with the first line of the taller box instead
        // of centering it.
        setGravity(Gravity.TOP);
        binding.et.setSingleLine(false);
        binding.et.setMinLines(4);
        binding.et.setGravity(Gravity.TOP | Gravity.START);
    }

    public void setPullVisible() {
        binding.ivPull.setVisibility(View.VISIBLE);
    }

    public void setSelectVisible() {
        binding.ivSelect.setVisibility(View.VISIBLE);
    }

    public void setFileVisible() {
        binding.ivFile.setVisibility(View.VISIBLE);
    }

    /**
     * Names the kind of file this row takes (e.g. "sign"); it is kept as the input's tag, so a
     * FileClickListener can read it from the EditText it is given.
     */
    public void setFileType(String fileType) {
        binding.et.setTag(fileType);
    }

    /**
     * Applies to the input: with false (and setFocusableInTouchMode(false)) the row can't be typed
     * in, and is filled by a picker instead.
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // binding is null until initLayout has run, so a call before that only changes the row
        // itself.
        if (binding != null) {
            binding.et.setClickable(clickable);
        }
    }

    @Override
    public void setFocusableInTouchMode(boolean focusableInTouchMode) {
        super.setFocusableInTouchMode(focusableInTouchMode);
        if (binding != null) {
            binding.et.setFocusableInTouchMode(focusableInTouchMode);
            if (!focusableInTouchMode) {
                binding.et.clearFocus();
            }
        }
    }

    /**
     * Called from the pull-down and select icons, and from a tap on an input that can't take focus
     * (a picker row).
     */
    public void setImgClickListener(ImgClickListener imgClickListener) {
        this.imgClickListener = imgClickListener;
        // This replaces any click listener already on the input. The focus check stops taps on an
        // input that can be typed in from opening the picker. When the input can't take focus, a
        // tap becomes a click, and that click is forwarded.
        binding.et.setOnClickListener(v -> {
            if (!binding.et.isFocusableInTouchMode() && this.imgClickListener != null) {
                this.imgClickListener.onClick(binding.et);
            }
        });
    }

    /**
     * Called from the add-file icon.
     */
    public void setFileClickListener(FileClickListener fileClickListener) {
        this.fileClickListener = fileClickListener;
    }

    public interface ImgClickListener {
        void onClick(EditText editText);
    }

    public interface FileClickListener {
        void onClick(EditText editText);
    }
}
