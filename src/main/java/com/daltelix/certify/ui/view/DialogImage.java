/*
 * Shows one image, loaded with Glide from a path the caller passes through setImage, with a delete
 * icon that closes the dialog. setImage must run before the view is created, because initView
 * reads the path at that point.
 */
package com.daltelix.certify.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.daltelix.certify.R;
import com.daltelix.certify.databinding.DialogImageViewBinding;

public class DialogImage extends DialogFragment implements DialogInterface.OnKeyListener {
    private DialogImageViewBinding binding;
    private Context context;
    private String path;
    
    private boolean isDown = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogDownLoad);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogImageViewBinding.inflate(inflater);
        initView();
        initListener();
        return binding.getRoot();
    }

    private void initView() {
        binding.ivImg.setVisibility(View.VISIBLE);
        // Glide ties the load to this fragment's lifecycle; the default image shows while loading
        // and again if the load fails.
        Glide.with(this)
                .load(path)
                .placeholder(R.mipmap.bg_default_img)
                .error(R.mipmap.bg_default_img)
                .into(binding.ivImg);

        binding.ivDel.setVisibility(View.VISIBLE);
    }

    /**
     * Only stores the values and reloads nothing, so a call made after the view exists does not
     * change the shown image.
     */
    public void setImage(Context context, String path, boolean isDown){
        this.context = context;
        this.path = path;
        this.isDown = isDown;
    }

    private void initListener(){
        binding.ivDel.setOnClickListener(v ->{
           dismiss();
        });
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(getActivity(), "请选择相应操作！", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
