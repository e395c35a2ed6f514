/*
 * Shows the PDF named by the intent extra "path" in a ViewPager, one page per item, with previous
 * and next buttons and a current/total page counter. initView reads the path, and initData builds
 * the PDFPagerAdapter from it, so initData relies on path already being set. onPageSelected keeps
 * the counter in step, numbering pages from 1.
 */
package com.daltelix.certify.ui.activity.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.daltelix.certify.databinding.ActivityPdfBinding;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.view.LinaToolBar;

import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

/**
 * pdf
 */
public class PdfActivity extends BaseActivity {

    private ActivityPdfBinding binding;

    //文件地址
    private String path;

    @Override
    protected View attachLayout() {
        binding = ActivityPdfBinding.inflate((LayoutInflater) mContext
                .getSystemService(LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("文件查看");

        path = getIntent().getStringExtra("path");
    }

    @Override
    protected void initData() {
        // The page total is computed once from the adapter, so a 12-page file shows "/12".
        PDFPagerAdapter adapter = new PDFPagerAdapter(this,path);
        binding.pdf.setAdapter(adapter);

        binding.tvCurrent.setText("1");
        binding.tvNum.setText("/" + adapter.getCount());
    }

    @Override
    protected void initListener() {
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        binding.tvPre.setOnClickListener(v -> {
            // ViewPager clamps the index, so pressing previous on the first page stays on page 1.
            binding.pdf.setCurrentItem(binding.pdf.getCurrentItem()-1);
        });

        binding.tvNext.setOnClickListener(v -> {
            binding.pdf.setCurrentItem(binding.pdf.getCurrentItem()+1);
        });

        binding.pdf.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so position 0 shows "1".
                binding.tvCurrent.setText(Integer.toString(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
