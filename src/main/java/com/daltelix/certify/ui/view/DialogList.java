/*
 * Shows a titled vertical list of strings and reports the tapped item and its position to a
 * listener the caller supplies. The caller sets the title, the data and the listener before the
 * view is built. onCreateView then creates the adapter, fills the list and attaches the click
 * handler, in that order, because the last two steps use the adapter the first one creates. A tap
 * does not close the dialog.
 */
package com.daltelix.certify.ui.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.R;
import com.daltelix.certify.databinding.DialogListBinding;
import com.solsalin.baselibs.adapter.recyclerview.MultiItemTypeAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerCommonAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerViewHolder;
import com.solsalin.baselibs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DialogList extends DialogFragment implements DialogInterface.OnKeyListener {
    private DialogListBinding binding;
    private CallBackListener callBackListener;
    private RecyclerCommonAdapter<String> adapter;
    private String title;
    private List<String> data;

    public void setTitle(String title){
        this.title = title;
    }
    /**
     * Returns the same list object that setData stored.
     */
    public List<String> getData(){
        return data;
    }
    public void setData(List<String> data){
        this.data = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogDownLoad);
        // A dialog the system recreates has lost its caller's listener, so it closes; the user's
        // next tap shows it again.
        if (savedInstanceState != null) {
            dismiss();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogListBinding.inflate(inflater);

        // initAdapter must run first, because initView and initListener both dereference adapter.
        initAdapter();
        initView();
        initListener();
        return binding.getRoot();
    }

    private void initAdapter() {
        // The adapter starts with an empty list, and the caller's data is handed over in initView;
        // each row binds its string to tv_name.
        adapter = new RecyclerCommonAdapter<String>(getContext(), R.layout.item_dialog, new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_name,s);
            }
        };
    }

    private void initView() {
        binding.tvTitle.setText(title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvList.setLayoutManager(layoutManager);
        binding.rvList.setAdapter(adapter);
        binding.rvList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // data is whatever setData stored; if setData was never called, this passes null to the
        // adapter.
        adapter.setDatas(data);
        adapter.notifyDataSetChanged();
    }

    private void initListener(){
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The item is read from this dialog's own data list at the clicked position. The
                // listener is not checked for null, so it must be set before the first tap.
                callBackListener.onItemClick(data.get(position),position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    public void setCallBackListener(CallBackListener listener) {
        callBackListener = listener;
    }

    public interface CallBackListener {
        void onItemClick(String item,int postion);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is consumed with a short prompt; other keys return false and pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtil.showShort(this.getActivity(), "请选择相应操作！");
            return true;
        }
        return false;
    }
}
