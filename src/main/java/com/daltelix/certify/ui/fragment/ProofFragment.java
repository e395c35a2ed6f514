/*
 * Shows a paged list of proof records fetched from the server, with pull-to-refresh and load-more.
 * Every load, whether from onResume, refresh or load-more, goes through startLoc, and locSuccess
 * then calls getData. getData posts the page number and either replaces or appends rows depending
 * on isRefeash. The listeners set page and isRefeash before each request, and the response
 * callback reads them and rolls page back when a load-more fails. Tapping a row opens one of two
 * detail activities, chosen by the record type.
 */
package com.daltelix.certify.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.ProofBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.FragmentProofBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.proof.ProofDetailActivity;
import com.daltelix.certify.ui.activity.proof.ProofNfcDetailActivity;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.OtherUtils;
import com.solsalin.baselibs.adapter.recyclerview.MultiItemTypeAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerCommonAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerViewHolder;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProofFragment extends BaseLocFragment {

    private FragmentProofBinding binding;
    private RecyclerCommonAdapter<ProofBean> adapter;
    /**
     * Backing list for the adapter once a refresh succeeds; row clicks index into it by adapter
     * position, so it must be the same list the adapter shows.
     */
    private ArrayList<ProofBean> data;
    /**
     * 1-based page number sent to the server; refresh resets it to 1, and load-more raises it
     * before the request.
     */
    private int page = 1;
    /**
     * True for a refresh (replace rows, no rollback of page), false for load-more (append rows,
     * roll page back on failure).
     */
    private boolean isRefeash = true;
    @Override
    protected View attachLayout() {
        // Inflates without a parent view, using the system inflater from the host context; the
        // binding is kept for every later callback.
        binding = FragmentProofBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.toolbar.setContent("存证管理");
        binding.toolbar.setIvLeftGone();
        data = new ArrayList<>();
        initAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.rvList.setLayoutManager(manager);
        binding.rvList.setAdapter(adapter);
        // Only enables the gesture; the load-more listener is attached in initListener.
        binding.srlRefresh.setEnableLoadMore(true);
    }

    private void initAdapter(){
        // The adapter starts with its own empty list; data becomes its list only through setDatas
        // on the first successful refresh.
        adapter = new RecyclerCommonAdapter<ProofBean>(mContext,R.layout.item_proof,new ArrayList<ProofBean>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, ProofBean proofBean, int position) {
                String typeName = "";
                // Maps the numeric type to a label and icon. Types 1 and 16 give the same label
                // and icon, and 9 and 14 share an icon. A type with no case, such as 2 or anything
                // above 20, keeps an empty label and sets no icon.
                switch (proofBean.getType()){
                    case 1://文本证书
                        typeName = "电子文书";
                        holder.setImageResource(R.id.iv_type,R.mipmap.home_book);
                        break;
                    case 3://著作版权证书
                        typeName = "著作权登记";
                        holder.setImageResource(R.id.iv_type,R.mipmap.home_author);
                        break;
                    case 4://在线签约
                        typeName = "在线签约";
                        holder.setImageResource(R.id.iv_type,R.mipmap.home_sign);
                        break;
                    case 5://云录音存证
                        typeName = "云录音取证";
                        holder.setImageResource(R.id.iv_type,R.mipmap.home_audio_cloud);
                        break;
                    case 6://云摄像
                        typeName = "云摄像取证";
                        holder.setImageResource(R.id.iv_type,R.mipmap.home_video_cloud);
                        break;
                    case 7:
                        typeName = "委托取证";
                        holder.setImageResource(R.id.iv_type,R.mipmap.home_entrust);
                        break;
                    case 8://拍照取证
                        typeName = "拍照取证";
                        holder.setImageResource(R.id.iv_type,R.mipmap.home_photo);
                        break;
                    case 9://云网页
                        typeName = "云网页取证——网页截屏";
                        holder.setImageResource(R.id.iv_type,R.mipmap.home_web_cloud);
                        break;
                    case 10:
                        typeName = "云录屏取证";
                        holder.setImageResource(R.id.iv_type,R.mipmap.home_srceen_cloud);
                        break;
                    case 11:
                        typeName = "聊天存证";
                        holder.setImageResource(R.id.iv_type,R.mipmap.home_chat);
                        break;
                    case 12:
                        typeName = "摄像存证";
                        holder.setImageResource(R.id.iv_type,R.mipmap.home_video);
                        break;
                    case 13:
                        typeName = "录屏存证";
                        holder.setImageResource(R.id.iv_type,R.mipmap.home_screen);
                        break;
                    case 14:
                        typeName = "云网页取证——网页录屏";
                        holder.setImageResource(R.id.iv_type,R.mipmap.home_web_cloud);
                        break;
                    case 15://授权委托
                        typeName = "授权委托";
                        holder.setImageResource(R.id.iv_type,R.mipmap.home_empower);
                        break;
                    case 16:
                        typeName = "电子文书";
                        holder.setImageResource(R.id.iv_type,R.mipmap.home_book);
                        break;
                    case 17://录像遗嘱
                        typeName = "录像遗嘱";
                        holder.setImageResource(R.id.iv_type,R.mipmap.home_dying);
                        break;
                    case 18://自书遗嘱
                        typeName = "自书遗嘱";
                        holder.setImageResource(R.id.iv_type,R.mipmap.home_my_dying);
                        break;
                    case 19://云密封存证
                        typeName = "云密封存证";
                        holder.setImageResource(R.id.iv_type,R.mipmap.home_push_shop);
                        break;
                    case 20://密封存证
                        typeName = "密封存证";
                        holder.setImageResource(R.id.iv_type,R.mipmap.home_local_shop);
                        break;
                }
                holder.setText(R.id.certity_cxOrder,"订单号："+proofBean.getcxOrder());
                holder.setText(R.id.certity_name,proofBean.getName()+"");
                holder.setText(R.id.tv_type,typeName);
                // A dwq of -1 shows the record as not yet applied for, in red; any other value,
                // including 0, shows it as applied, in green.
                if (proofBean.getDwq() != -1){
                    holder.setText(R.id.tv_status,"已申请");
                    ((TextView)holder.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.green));
                }else {
                    holder.setText(R.id.tv_status,"待申请");
                    ((TextView)holder.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.red));
                }
                holder.setText(R.id.certity_createtime,"存证时间："+proofBean.getOptTime());
                // Falls back to the name when the description is null or empty.
                holder.setText(R.id.tv_description, StringUtils.isNullOrEmpty(proofBean.getDescription())?proofBean.getName():proofBean.getDescription());
            }
        };
    }

    @Override
    protected void initData() {

    }

    /**
     * Sends the current page in a token-bearing body built by RetrofitService and handles the
     * reply asynchronously. The callback reads isRefeash and page when the response arrives, so
     * they reflect the most recent listener call.
     */
    protected void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page",this.page);
        RetrofitService.getRetrofit().proofList(RetrofitService.createBodyByToken(params)).enqueue(new Callback<RespBeanT<List<ProofBean>>>() {
            @Override
            public void onResponse(Call<RespBeanT<List<ProofBean>>> call, Response<RespBeanT<List<ProofBean>>> response) {
                // Both indicators are finished because the callback does not track which gesture
                // started the request.
                binding.srlRefresh.finishRefresh();
                binding.srlRefresh.finishLoadMore();
                // Rolls back a load-more page on a null body or a non-success code. For example, a
                // load-more from page 2 raises page to 3; an error reply sets it back to 2, so the
                // next load-more asks for page 3 again.
                if (!isRefeash && (response.body() == null || response.body().getCode() != Constant.RespMsg.Success.code)) page--;
                if (response.body() != null){
                    if (response.body().getCode() == Constant.RespMsg.Success.code){
                        if(isRefeash){
                            // Clearing and refilling the same list, then passing it to setDatas,
                            // keeps data and the adapter's rows identical, which appending and row
                            // clicks rely on.
                            data.clear();
                            data.addAll(response.body().getData());
                            adapter.setDatas(data);
                        }else{
                            // Appends to data only; the rows reach the screen because an earlier
                            // refresh made data the adapter's list.
                            data.addAll(response.body().getData());
                        }
                        adapter.notifyDataSetChanged();
                        // The empty-state view is only ever hidden here, and only when at least
                        // one row exists.
                        if (adapter.getDatas().size() > 0){
                            binding.llNoData.setVisibility(View.GONE);
                        }
                    }else if (response.body().getCode() == Constant.RespMsg.TimeOut.code){
                        // The session-expired code sends the user to login, showing the server's
                        // message.
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getFragmentManager());
                    }else{
                        // Any other code shows the server's message and leaves the rows unchanged.
                        ToastUtil.showShort(mContext,response.body().getDes());
                    }
                }else{
                    // A null body, e.g. an HTTP error status, gets a generic message; a load-more
                    // page was rolled back above.
                    ToastUtil.showShort(mContext,"返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<List<ProofBean>>> call, Throwable t) {
                binding.srlRefresh.finishRefresh();
                binding.srlRefresh.finishLoadMore();
                // On failure a load-more page is rolled back, so the next load-more retries it.
                if (!isRefeash) page--;
                // Shows the raw exception text.
                ToastUtil.showShort(mContext, t.toString());
            }
        });
    }

    @Override
    protected void initListener() {
        binding.srlRefresh.setOnRefreshListener(refreshLayout -> {
            isRefeash = true;
            page = 1;
            // Requests a location first; the list itself is fetched from locSuccess.
            startLoc(null);
        });
        binding.srlRefresh.setOnLoadMoreListener(refreshLayout -> {
            isRefeash = false;
            // Incremented before the request; it is rolled back if the request fails.
            page++;
            startLoc(null);
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Types below 19 open the general detail screen, 19 and 20 open the NFC detail
                // screen, and types above 20 do nothing. Both screens receive the order number
                // under "cxOrder" and the type under "type".
                if (data.get(position).getType() < 19){
                    Bundle bundle = new Bundle();
                    bundle.putString("cxOrder",data.get(position).getcxOrder());
                    bundle.putInt("type",data.get(position).getType());
                    startActivity(ProofDetailActivity.class,bundle);
                }else if(data.get(position).getType()  == 19 || data.get(position).getType() == 20){
                    Bundle bundle = new Bundle();
                    bundle.putString("cxOrder",data.get(position).getcxOrder());
                    bundle.putInt("type",data.get(position).getType());
                    startActivity(ProofNfcDetailActivity.class,bundle);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads as the pull-down refresh does: the first page, replacing the rows.
        isRefeash = true;
        page = 1;
        startLoc(null);
    }

    @Override
    protected void locFail(String err) {

    }

    // The list is requested once location has been obtained
    @Override
    protected void locSuccess(String loc) {
        getData();
    }
}
