/*
 * Lists the apps returned by CheckUtils.getApp as icon-and-name rows and launches the one the user
 * taps. initView fills the adapter once, with no reload. On a tap, openCLD looks up the app's
 * launcher activity and starts it with an explicit component, and the list screen then closes.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.APPBean;
import com.daltelix.certify.databinding.ActivityAppListBinding;
import com.daltelix.certify.utils.CheckUtils;
import com.solsalin.baselibs.adapter.recyclerview.MultiItemTypeAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerCommonAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerViewHolder;
import com.solsalin.baselibs.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AppListActivity extends BaseActivity {
    private RecyclerCommonAdapter<APPBean> adapter;
    private ActivityAppListBinding binding;

    @Override
    protected View attachLayout() {
        binding = ActivityAppListBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("主流应用市场");
        initAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvList.setLayoutManager(layoutManager);
        binding.rvList.setAdapter(adapter);
        // The list is loaded once here. initListener later reads this same list through
        // adapter.getDatas.
        adapter.setDatas(CheckUtils.getApp(mContext));
        adapter.notifyDataSetChanged();
        binding.rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    private void initAdapter() {
        adapter = new RecyclerCommonAdapter<APPBean>(mContext, R.layout.item_app, new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, APPBean itemData, int position) {
                ((ImageView) holder.getView(R.id.iv_img)).setImageDrawable(itemData.getIcon());
                holder.setText(R.id.tv_name, itemData.getName());
            }
        };
    }

    @Override
    protected void initData() {

    }
    /**
     * 打开第三方应用程序的启动页
     *
     * @param packageName 第三方应用程序的包名
     * @param context     上下文
     */
    public static void openCLD(String packageName, Context context) {
        // Looks up the launcher activity of packageName and starts it; only packageName is read
        // from the PackageInfo.
        PackageInfo packageinfo = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageinfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // ACTION_MAIN with CATEGORY_LAUNCHER, limited by setPackage to one package, matches only
        // that app's launcher entry points.
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);
        //通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveinfoList = packageManager.queryIntentActivities(resolveIntent, 0);

        // If the package declares several launcher activities, the first one returned is used.
        ResolveInfo resolveinfo = resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            //这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
            String className = resolveinfo.activityInfo.name;
            //LAUNCHER Intent
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            //设置ComponentName参数1:packagename参数2:MainActivity路径
            ComponentName cn = new ComponentName(packageName, className);
            intent.setComponent(cn);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes the adapter's own list; the list screen closes after the
                // launch is requested.
                openCLD(adapter.getDatas().get(position).getPackageStr(),mContext);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
}
