/*
 * Shows the details of one evidence record and lets the user open, download, upload or hash-check
 * the files attached to it. The record is chosen by the "type" and "cxOrder" intent extras.
 * initView uses the type to pick which sections are visible and attaches each list to its adapter.
 * initData goes through startLoc("getData"), and locSuccess maps that name back to getData, which
 * fetches the record and fills the views. The response is kept in responseResult, and the click
 * handlers read from it. Local files are checked by SHA-256 against the server's hash before
 * upload; on a mismatch choiceFile opens a file picker, and onActivityResult finishes the check.
 * After a successful upload the screen reloads itself through initData.
 */
package com.daltelix.certify.ui.activity.proof;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daltelix.certify.R;
import com.daltelix.certify.bean.FileBean;
import com.daltelix.certify.bean.LocalFileBean;
import com.daltelix.certify.bean.PhotoBean;
import com.daltelix.certify.bean.ProofDetailBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityProofDetailBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.ui.activity.chat.ChatActivity;
import com.daltelix.certify.ui.activity.other.PdfActivity;
import com.daltelix.certify.ui.view.DialogLoading;
import com.daltelix.certify.ui.view.DialogUpLoad;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.DownloadUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.daltelix.certify.utils.Sha256;
import com.solsalin.baselibs.adapter.recyclerview.MultiItemTypeAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerCommonAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerViewHolder;
import com.solsalin.baselibs.utils.FileUtils;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most of the layout is shared by every record type. Each type shows only some of its sections,
 * and most fields below are filled only for the types whose branch in getData writes them.
 */
public class ProofDetailActivity extends BaseLocActivity {
    private ActivityProofDetailBinding binding;
    /**
     * The record category from the "type" extra. A missing extra gives 0, which matches no case in
     * initView and reaches the final else branch in getData.
     */
    private int type = 0;//存证详情类型
    /**
     * Rows for rvPhotoList. Types 5, 6 and 10 clear and refill this list with paths that are
     * already decoded. Type 8 replaces it with a list parsed from JSON, whose paths are still
     * encoded.
     */
    private ArrayList<PhotoBean> dataPhoto = new ArrayList<>();
    private RecyclerCommonAdapter<PhotoBean> adapterPhoto;

    /**
     * Replaced by the server's web file list for type 9; its rows show URLs and download by file
     * name.
     */
    private List<ProofDetailBean.WebFileBean> dataWeb = new ArrayList<>();
    private RecyclerCommonAdapter<ProofDetailBean.WebFileBean> adapterWeb;
    /**
     * Types 17 and 18 split the server's comma-separated video, file and will-content fields into
     * these three lists, decoding each path.
     */
    private List<PhotoBean> dataDyingVideo = new ArrayList<>();
    private RecyclerCommonAdapter<PhotoBean> adapterDyingVideo;
    private List<PhotoBean> dataDyingFile = new ArrayList<>();
    private RecyclerCommonAdapter<PhotoBean> adapterDingFile;
    private List<PhotoBean> dataDyingContentFile = new ArrayList<>();
    private RecyclerCommonAdapter<PhotoBean> adapterDingContentFile;
    private ArrayList<ProofDetailBean.QyEntityBean> dataSign = new ArrayList<>();
    private RecyclerCommonAdapter<ProofDetailBean.QyEntityBean> adapterSign;

    /**
     * Type 16 fills these four lists from comma-separated encoded fields: original images,
     * original videos, and the two "hold" image and video fields. Each path is decoded before it
     * is stored.
     */
    private ArrayList<PhotoBean> dataOld = new ArrayList<>();
    private RecyclerCommonAdapter<PhotoBean> adapterOld;
    private ArrayList<PhotoBean> dataVideo = new ArrayList<>();
    private RecyclerCommonAdapter<PhotoBean> adapterVideo;

    private ArrayList<PhotoBean> dataHands = new ArrayList<>();
    private RecyclerCommonAdapter<PhotoBean> adapterHands;
    private ArrayList<PhotoBean> dataHandsVideo = new ArrayList<>();
    private RecyclerCommonAdapter<PhotoBean> adapterHandsVideo;

    /**
     * Rows come from getWillFaceLogs for type 17 only. The row position decides which role label
     * the row shows.
     */
    private RecyclerCommonAdapter<ProofDetailBean.DyingFileBean> adapterDingPeople;

    /**
     * The last successful detail response. It stays null until the first success, so most click
     * handlers return early while it is null. After that it is replaced on every successful
     * reload.
     */
    private Response<RespBeanT<ProofDetailBean>> responseResult;
    /**
     * Shared by several click handlers. Each handler rebuilds it from responseResult before use,
     * so no value carries over from one click to the next.
     */
    private String url;
    /**
     * Display names cut from decoded paths after the last slash. Type 4 is the exception: there
     * fileSafeName holds the whole decoded contract path.
     */
    private String fileSafeName;
    private String fileOldName;
    private String fileProveName;

    /**
     * -1 until a type 6 or 10 response sets it. A click on tvPushFileImg acts only on 1 (verify
     * the local zip, then upload) or 0 (download); any other value does nothing.
     */
    private int zipStatus = -1;
    /**
     * zipName and zipHash come from the same type 6/10 response. zipHash is stored encoded and is
     * decoded with Base64DESUtils.deciphering before it is compared with a local SHA-256.
     */
    private String zipName;
    private String zipHash;

    /**
     * Tells onActivityResult which hash a picked file must match for types 12 and 13. 0 means the
     * local-file row at upPosition, 1 means the screenshot zip, and -1 (the start value) means the
     * picked file is ignored.
     */
    private int localFileType = -1;
    private RecyclerCommonAdapter<LocalFileBean.FilesBean> adapterLocalFile;

    /**
     * Created once in initView. It is shown before each upload and passed into the multipart body
     * builder, and it is closed in both the response and failure callbacks.
     */
    private DialogUpLoad dialogUpLoad;//上传dialog

    /**
     * Set just before startLoc("uploadLocalFile") or startLoc("uploadPushFile"). uploadLocalFile
     * sends whichever of the two is non-null, so callers null the other one first to keep a stale
     * file out of the request.
     */
    private File imgFile, videoFile;//本地文件
    private String videoName;//视频名称
    /**
     * Index into adapterLocalFile's data of the row being uploaded. uploadLocalFile reads its
     * localId and fileName, and onActivityResult reads its hash.
     */
    private int upPosition = 0;
    private String czOrder;

    /**
     * Reset to true on every successful load. For types 12 and 13 it is cleared when any local
     * file row still has isUpload 0, and then the issue button stays disabled.
     */
    private boolean isVideoUpload = true;

    @Override
    protected View attachLayout() {
        // Inflates the view binding with the system LayoutInflater taken from mContext. The root
        // returned here becomes the activity's content.
        binding = ActivityProofDetailBinding.inflate((LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("存证详情");

        type = getIntent().getIntExtra("type", 0);
        // Each case sets the header icon and switches on or off the sections that type needs.
        // Views a case does not touch keep the visibility the layout gives them, and the default
        // case changes nothing.
        switch (type) {
            // Types 5, 6, 8 and 10 hide the general detail block and show rvPhotoList. getData
            // later fills that list from getFilePath.
            case 5://云录音
                binding.ivImg.setImageResource(R.mipmap.home_audio_cloud);
                binding.llProofDetail.setVisibility(View.GONE);
                binding.rvPhotoList.setVisibility(View.VISIBLE);
                binding.tvFileOld.setVisibility(View.GONE);
                binding.line2.setVisibility(View.GONE);
                break;
            case 8://云留痕
                binding.ivImg.setImageResource(R.mipmap.home_photo);
                binding.llProofDetail.setVisibility(View.GONE);
                binding.tvFileOld.setVisibility(View.GONE);
                binding.line2.setVisibility(View.GONE);
                binding.rvPhotoList.setVisibility(View.VISIBLE);
                break;
            case 6://云摄像
                binding.ivImg.setImageResource(R.mipmap.home_video);
                binding.llProofDetail.setVisibility(View.GONE);
                binding.rvPhotoList.setVisibility(View.VISIBLE);
                binding.tvFileOld.setVisibility(View.GONE);
                binding.line2.setVisibility(View.GONE);
                break;
            case 10://云录屏
                binding.ivImg.setImageResource(R.mipmap.home_screen);
                binding.llProofDetail.setVisibility(View.GONE);
                binding.rvPhotoList.setVisibility(View.VISIBLE);
                binding.tvFileOld.setVisibility(View.GONE);
                binding.line2.setVisibility(View.GONE);
                break;
            // Web evidence shows rvWebList in place of the photo list. getData later also hides
            // the source-file row for this type.
            case 9://网页取证
                binding.ivImg.setImageResource(R.mipmap.home_web_cloud);
                binding.llProofDetail.setVisibility(View.GONE);
                binding.line2.setVisibility(View.GONE);
                binding.tvType.setText("网页存证详情");
                binding.rvWebList.setVisibility(View.VISIBLE);
                break;
            // Types 1 and 16 share the document, agreement and phone sections. Only type 1 shows
            // the offline delivery block, and only type 16 shows the online attachment lists.
            case 1://电子文书
                binding.ivImg.setImageResource(R.mipmap.home_book);
                binding.tvType.setText("电子文书详情");
                binding.llElectron.setVisibility(View.VISIBLE);
                binding.llAgree.setVisibility(View.VISIBLE);
                binding.rlEntrustTel.setVisibility(View.VISIBLE);
                binding.llBookOffline.setVisibility(View.VISIBLE);
                break;
            // Both will types show the will file block. Only type 17 keeps the detail block and
            // shows the list of face-verified people; type 18 hides the detail block.
            case 17://录像遗嘱
                binding.ivImg.setImageResource(R.mipmap.home_dying);
                binding.tvType.setText("录像遗嘱详情");
                binding.rvDyingPeople.setVisibility(View.VISIBLE);
                binding.llDyingFile.setVisibility(View.VISIBLE);
                binding.tvFileOld.setVisibility(View.GONE);
                binding.line1.setVisibility(View.GONE);
                binding.line2.setVisibility(View.GONE);
                break;
            case 18://自书遗嘱
                binding.ivImg.setImageResource(R.mipmap.home_my_dying);
                binding.tvType.setText("自书遗嘱详情");
                binding.llProofDetail.setVisibility(View.GONE);
                binding.llDyingFile.setVisibility(View.VISIBLE);
                binding.tvFileOld.setVisibility(View.GONE);
                binding.line1.setVisibility(View.GONE);
                binding.line2.setVisibility(View.GONE);
                break;
            case 16://在线电子文书详情
                binding.ivImg.setImageResource(R.mipmap.home_book);
                binding.line1.setVisibility(View.GONE);
                binding.tvType.setText("电子文书详情");
                binding.llBookOnline.setVisibility(View.VISIBLE);
                binding.llElectron.setVisibility(View.VISIBLE);
                binding.llAgree.setVisibility(View.VISIBLE);
                binding.rlEntrustTel.setVisibility(View.VISIBLE);
                break;
            case 3://版权登记
                binding.ivImg.setImageResource(R.mipmap.home_author);
                binding.tvType.setText("著作权登记详情");
                binding.llOwn.setVisibility(View.VISIBLE);
                binding.llAgree.setVisibility(View.VISIBLE);
                binding.llOwnAgree.setVisibility(View.VISIBLE);
                break;
            case 4://在线签约
                binding.ivImg.setImageResource(R.mipmap.home_sign);
                binding.tvType.setText("在线签约");
                binding.llSign.setVisibility(View.VISIBLE);
                break;
            case 11://聊天存证
                binding.ivImg.setImageResource(R.mipmap.home_chat);
                binding.tvFileOld.setVisibility(View.GONE);
                binding.line2.setVisibility(View.GONE);
                binding.tvType.setText("聊天存证详情");
                binding.llChat.setVisibility(View.VISIBLE);
                break;
            // Entrusted evidence hides the file card until getData sees state 2, which means the
            // result file exists.
            case 7://委托取证
                binding.ivImg.setImageResource(R.mipmap.home_entrust);
                binding.llEntrust.setVisibility(View.VISIBLE);
                binding.cvFile.setVisibility(View.GONE);
                binding.tvFile.setVisibility(View.GONE);
                binding.tvType.setText("委托取证详情");
                binding.llAgree.setVisibility(View.VISIBLE);
                binding.rlEntrustTel.setVisibility(View.VISIBLE);
                break;
            // Types 12 and 13 hide the detail block. getData later shows the local-file list,
            // whose rows can be uploaded from this device.
            case 12://摄像存证
                binding.ivImg.setImageResource(R.mipmap.home_video);
                binding.tvFileOld.setVisibility(View.GONE);
                binding.line1.setVisibility(View.GONE);
                binding.line2.setVisibility(View.GONE);
                binding.tvType.setText("摄像存证详情");
                binding.llProofDetail.setVisibility(View.GONE);
                break;
            case 13://录屏存证
                binding.ivImg.setImageResource(R.mipmap.home_screen);
                binding.tvFileOld.setVisibility(View.GONE);
                binding.line1.setVisibility(View.GONE);
                binding.line2.setVisibility(View.GONE);
                binding.tvType.setText("录屏存证详情");
                binding.llProofDetail.setVisibility(View.GONE);
                break;
            case 14://网页录屏存证
                binding.ivImg.setImageResource(R.mipmap.home_web_cloud);
                binding.line1.setVisibility(View.GONE);
                binding.tvType.setText("网页录屏存证详情");
                binding.llNew.setVisibility(View.VISIBLE);
                break;
            case 15://授权委托
                binding.ivImg.setImageResource(R.mipmap.home_empower);
                binding.line1.setVisibility(View.GONE);
                binding.tvType.setText("授权委托存证详情");
                binding.llEmpower.setVisibility(View.VISIBLE);
                break;
            default://其它
                break;
        }

        // Creates the adapter fields. This must run before the setAdapter calls below, which would
        // otherwise attach null adapters.
        initAdapter();

        // Every list below follows the same pattern: a vertical LinearLayoutManager, its adapter,
        // and nested scrolling turned off so the list does not scroll on its own inside the outer
        // scrolling parent.
        LinearLayoutManager manager99 = new LinearLayoutManager(mContext);
        manager99.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvDyingVideo.setLayoutManager(manager99);
        binding.rvDyingVideo.setAdapter(adapterDyingVideo);
        binding.rvDyingVideo.setNestedScrollingEnabled(false);

        LinearLayoutManager manager10 = new LinearLayoutManager(mContext);
        manager10.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvWebList.setLayoutManager(manager10);
        binding.rvWebList.setAdapter(adapterWeb);
        binding.rvWebList.setNestedScrollingEnabled(false);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvPhotoList.setLayoutManager(manager);
        binding.rvPhotoList.setAdapter(adapterPhoto);
        binding.rvPhotoList.setNestedScrollingEnabled(false);

        LinearLayoutManager manager2 = new LinearLayoutManager(mContext);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvSign.setLayoutManager(manager2);
        binding.rvSign.setAdapter(adapterSign);
        binding.rvSign.setNestedScrollingEnabled(false);

        LinearLayoutManager manager3 = new LinearLayoutManager(mContext);
        manager3.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvBookOnlineOld.setLayoutManager(manager3);
        binding.rvBookOnlineOld.setAdapter(adapterOld);
        binding.rvBookOnlineOld.setNestedScrollingEnabled(false);

        LinearLayoutManager manager4 = new LinearLayoutManager(mContext);
        manager4.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvBookOnlineVideo.setLayoutManager(manager4);
        binding.rvBookOnlineVideo.setAdapter(adapterVideo);
        binding.rvBookOnlineVideo.setNestedScrollingEnabled(false);

        LinearLayoutManager manager5 = new LinearLayoutManager(mContext);
        manager5.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvBookOnlineHands.setLayoutManager(manager5);
        binding.rvBookOnlineHands.setAdapter(adapterHands);
        binding.rvBookOnlineHands.setNestedScrollingEnabled(false);

        LinearLayoutManager manager6 = new LinearLayoutManager(mContext);
        manager6.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvBookOnlineHandsVideo.setLayoutManager(manager6);
        binding.rvBookOnlineHandsVideo.setAdapter(adapterHandsVideo);
        binding.rvBookOnlineHandsVideo.setNestedScrollingEnabled(false);

        LinearLayoutManager manager66 = new LinearLayoutManager(mContext);
        manager66.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvDyingPeople.setLayoutManager(manager66);
        binding.rvDyingPeople.setAdapter(adapterDingPeople);
        binding.rvDyingPeople.setNestedScrollingEnabled(false);
        // Only the people list draws vertical dividers between rows.
        binding.rvDyingPeople.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        LinearLayoutManager manager77 = new LinearLayoutManager(mContext);
        manager77.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvDyingFile.setLayoutManager(manager77);
        binding.rvDyingFile.setAdapter(adapterDingFile);
        binding.rvDyingFile.setNestedScrollingEnabled(false);

        LinearLayoutManager manager88 = new LinearLayoutManager(mContext);
        manager88.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvDyingContentFile.setLayoutManager(manager88);
        binding.rvDyingContentFile.setAdapter(adapterDingContentFile);
        binding.rvDyingContentFile.setNestedScrollingEnabled(false);

        LinearLayoutManager manager7 = new LinearLayoutManager(mContext);
        manager7.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvLocalFile.setLayoutManager(manager7);
        binding.rvLocalFile.setAdapter(adapterLocalFile);
        binding.rvLocalFile.setNestedScrollingEnabled(false);

        // Created lazily and only once, so the upload methods can show and dismiss the same dialog
        // instance.
        if (dialogUpLoad == null) {
            dialogUpLoad = new DialogUpLoad();
        }
    }

    @Override
    protected void initData() {
        // The fetch is not called directly. It goes through startLoc with the name "getData",
        // which locSuccess turns back into a call to getData.
        startLoc("getData");
    }

    /**
     * Builds one adapter per list. Each adapter starts with an empty list, and getData later hands
     * it data with setDatas and then calls notifyDataSetChanged.
     */
    private void initAdapter() {
        adapterDyingVideo = new RecyclerCommonAdapter<PhotoBean>(mContext, R.layout.item_proof_video, new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, PhotoBean photoBean, int position) {
                // These paths were decoded in getData, so only the name after the last slash is
                // shown. For example "a/b/v1.mp4" shows "v1.mp4". With no slash, lastIndexOf
                // returns -1, the start becomes 0, and the whole string is shown.
                String str = photoBean.getFilePath();
                holder.setText(R.id.tv_name, str.substring(str.lastIndexOf("/") + 1, str.length()));
            }
        };

        adapterDingFile = new RecyclerCommonAdapter<PhotoBean>(mContext, R.layout.item_proof_video, new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, PhotoBean photoBean, int position) {
                String str = photoBean.getFilePath();
                holder.setText(R.id.tv_name, str.substring(str.lastIndexOf("/") + 1, str.length()));
            }
        };

        adapterDingContentFile = new RecyclerCommonAdapter<PhotoBean>(mContext, R.layout.item_proof_video, new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, PhotoBean photoBean, int position) {
                String str = photoBean.getFilePath();
                holder.setText(R.id.tv_name, str.substring(str.lastIndexOf("/") + 1, str.length()));
            }
        };

        adapterDingPeople = new RecyclerCommonAdapter<ProofDetailBean.DyingFileBean>(mContext, R.layout.item_dying, new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, ProofDetailBean.DyingFileBean bean, int position) {
                // The first row gets one role label and every later row gets the other. The label
                // depends only on list order from getWillFaceLogs.
                if (position == 0)
                    holder.setText(R.id.tv_type, "遗嘱人：");
                else
                    holder.setText(R.id.tv_type, "公证人：");
                // The face image URL is the view prefix plus the decoded face path. Glide shows
                // the default head image while loading and again if loading fails.
                String path = "https://www.certify.example/zsx//view?filePath=" + Base64DESUtils.deciphering(bean.getFaceFilePath1());
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.bg_default_head)
                        .error(R.mipmap.bg_default_head);
                Glide.with(getActivity())
                        .load(path)
                        .apply(options)
                        .into((ImageView) holder.getView(R.id.iv_img));
                holder.setText(R.id.tv_name, bean.getName());
                // The identity number arrives encoded and is decoded only for display. The score
                // is shown as the server sent it.
                holder.setText(R.id.tv_id, Base64DESUtils.deciphering(bean.getIdentityNumber()));
                holder.setText(R.id.tv_score, "认证分值：" + bean.getFaceValue());
            }
        };

        adapterPhoto = new RecyclerCommonAdapter<PhotoBean>(mContext, R.layout.item_proof_video, new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, PhotoBean photoBean, int position) {
                // For types 5, 6 and 10 getData has already decoded the paths. For the other types
                // that use this list (type 8) the parsed paths are still encoded and are decoded
                // here.
                if (type == 5 || type == 6 || type == 10) {
                    String str = photoBean.getFilePath();
                    holder.setText(R.id.tv_name, "推流文件： " + str.substring(str.lastIndexOf("/") + 1, str.length()));
                } else {
                    String str = Base64DESUtils.deciphering(photoBean.getFilePath());
                    String name = str.substring(str.lastIndexOf("/") + 1, str.length());
                    // Any decoded path that contains "mp4" or "flv" anywhere gets the video label,
                    // and every other path gets the image label. The click handler uses the same
                    // test to choose between the player and the image viewer.
                    if (str.contains("mp4") || str.contains("flv"))
                        holder.setText(R.id.tv_name, "原视频： " + name);
                    else
                        holder.setText(R.id.tv_name, "原图片： " + name);
                }
            }
        };

        adapterWeb = new RecyclerCommonAdapter<ProofDetailBean.WebFileBean>(mContext, R.layout.item_proof_photo, new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, ProofDetailBean.WebFileBean webBean, int position) {
                // Web rows show only the URL. The file name used for download is read again from
                // the row when it is clicked.
                holder.setText(R.id.tv_name, webBean.getWebUrl());
            }
        };

        adapterSign = new RecyclerCommonAdapter<ProofDetailBean.QyEntityBean>(mContext, R.layout.item_proof_sign, new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, ProofDetailBean.QyEntityBean photoBean, int position) {
                // Shows name(userId) and the action date. Reasons "1", "2" and "3" set the status
                // icon; any other reason leaves the image view as it is.
                holder.setText(R.id.tv_name, photoBean.getName() + "(" + photoBean.getUserId() + ")");
                holder.setText(R.id.tv_time, photoBean.getAction_date());
                if (photoBean.getReason().equals("1"))
                    ((ImageView) holder.getView(R.id.iv_img)).setImageResource(R.mipmap.icon_ok);
                else if (photoBean.getReason().equals("2"))
                    ((ImageView) holder.getView(R.id.iv_img)).setImageResource(R.mipmap.icon_ok);
                else if (photoBean.getReason().equals("3"))
                    ((ImageView) holder.getView(R.id.iv_img)).setImageResource(R.mipmap.icon_ok);
            }
        };

        adapterOld = new RecyclerCommonAdapter<PhotoBean>(mContext, R.layout.item_proof_video, new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, PhotoBean photoBean, int position) {
                String str = photoBean.getFilePath();
                holder.setText(R.id.tv_name, str.substring(str.lastIndexOf("/") + 1, str.length()));
            }
        };

        adapterVideo = new RecyclerCommonAdapter<PhotoBean>(mContext, R.layout.item_proof_video, new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, PhotoBean photoBean, int position) {
                String str = photoBean.getFilePath();
                holder.setText(R.id.tv_name, str.substring(str.lastIndexOf("/") + 1, str.length()));
            }
        };

        adapterHands = new RecyclerCommonAdapter<PhotoBean>(mContext, R.layout.item_proof_video, new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, PhotoBean photoBean, int position) {
                String str = photoBean.getFilePath();
                holder.setText(R.id.tv_name, str.substring(str.lastIndexOf("/") + 1, str.length()));
            }
        };

        adapterHandsVideo = new RecyclerCommonAdapter<PhotoBean>(mContext, R.layout.item_proof_video, new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, PhotoBean photoBean, int position) {
                String str = photoBean.getFilePath();
                holder.setText(R.id.tv_name, str.substring(str.lastIndexOf("/") + 1, str.length()));
            }
        };

        adapterLocalFile = new RecyclerCommonAdapter<LocalFileBean.FilesBean>(mContext, R.layout.item_file_save_list, new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, LocalFileBean.FilesBean photoBean, int position) {
                holder.setText(R.id.tv_name, photoBean.getFileName());
                holder.setText(R.id.tv_hash, photoBean.getHash());
                // isUpload 0 shows the upload icon and 1 shows the next arrow. The item click
                // handler uses the same two values to choose between uploading and playing.
                if (photoBean.getIsUpload() == 0) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.bg_default_img)
                            .error(R.mipmap.bg_default_img);
                    //上传
                    Glide.with(getActivity())
                            .load(R.mipmap.icon_upload)
                            .apply(options)
                            .into((ImageView) holder.getView(R.id.iv_img));
                } else if (photoBean.getIsUpload() == 1) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.bg_default_img)
                            .error(R.mipmap.bg_default_img);
                    Glide.with(getActivity())
                            .load(R.mipmap.arrow_next)
                            .apply(options)
                            .into((ImageView) holder.getView(R.id.iv_img));
                }
            }
        };


    }

    /**
     * Posts the record type and the "cxOrder" extra in a token-signed body. Everything else on the
     * screen is filled from the callback, and uploads call this again through initData to reload.
     */
    protected void getData() {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("type", type);
        obj.put("cxOrder", getIntent().getStringExtra("cxOrder"));
        RetrofitService.getRetrofit().getProofDetailBean(RetrofitService.createBodyByToken(obj)).
                enqueue(new Callback<RespBeanT<ProofDetailBean>>() {
                    @Override
                    public void onResponse(Call<RespBeanT<ProofDetailBean>> call, Response<RespBeanT<ProofDetailBean>> response) {
                        // A null body shows a generic toast. The Success code fills the screen,
                        // the TimeOut code sends the user to login with the server's message, and
                        // any other code shows that message in a toast.
                        if (response.body() != null) {
                            if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                // Stored before any view work, so click handlers see the new
                                // record even if a branch below fails part way.
                                responseResult = response;
                                // Reset on each load so that, after an upload, the loop for types
                                // 12 and 13 recomputes it from the new isUpload values.
                                isVideoUpload = true;
                                //判断是否已出证
                                if (response.body().getData().getDwq() == -1 || response.body().getData().getDwq() == 2) {
                                    //未出证
                                    binding.btnPutProof.setVisibility(View.VISIBLE);
                                    // Reached when dwq is -1 or 2; the button is shown with the
                                    // not-issued icon. Any other dwq value takes the else branch,
                                    // which hides the button.
                                    binding.ivState.setVisibility(View.VISIBLE);
                                    binding.ivState.setImageResource(R.mipmap.icon_state_no_proof);
                                    // For type 7, state 1 overrides the button with a disabled
                                    // message and a different state icon. setClickable(false)
                                    // blocks clicks without hiding the button.
                                    if (type == 7 && response.body().getData().getState() == 1) {
                                        binding.btnPutProof.setText("取证未完成，暂无法出证");
                                        binding.btnPutProof.setClickable(false);
                                        binding.ivState.setVisibility(View.VISIBLE);
                                        binding.ivState.setImageResource(R.mipmap.icon_state_no_getproof);
                                    }
                                } else {
                                    //已出证
                                    binding.btnPutProof.setVisibility(View.GONE);
                                    // The record has already been issued, so the issue button is
                                    // removed.
                                    binding.ivState.setVisibility(View.VISIBLE);
                                    binding.ivState.setImageResource(R.mipmap.icon_state_put_proof);
                                }

                                // Falls back to the domain when the name is null. goProof applies
                                // the same rule for the title it passes on.
                                binding.tvTitle.setText(response.body().getData().getName() == null ?
                                        response.body().getData().getDomain() : response.body().getData().getName());
                                binding.tvTime.setText("时间：" + response.body().getData().getOptTime());
                                binding.tvOrder.setText("单号：" + response.body().getData().getCxOrder());
                                binding.tvDec.setText("说明：" + response.body().getData().getDescription());

                                //电子文书
                                if (type == 1 || type == 16) {
                                    // Types 1 and 16 share the subject and content rows. The
                                    // branch then splits: type 1 shows delivery, return and the
                                    // security copy, and type 16 shows the attachment lists.
                                    binding.tvElectronName.setText("文书主体：" + response.body().getData().getWszt());
                                    binding.tvElectronContent.setText(response.body().getData().getDescription());
                                    if (type == 1) {
                                        //送达
                                        if (response.body().getData().getVerifyType() == 1) {
                                            // verifyType 1 is hand delivery and shows the decoded
                                            // ID number. verifyType 2 is mail, which reuses the
                                            // number row for the tracking number and shows the
                                            // courier row. Other values leave these rows as the
                                            // layout has them.
                                            binding.tvGoType.setText("自送");
                                            binding.tvGoName.setText(response.body().getData().getSender());
                                            binding.tvGoNameName.setText("自送人姓名:");
                                            binding.tvGoPhoneName.setText("电话:");
                                            binding.tvGoPhone.setText(response.body().getData().getSenderPhone());
                                            binding.tvGoNumName.setText("身份证号:");
                                            binding.tvGoNum.setText(Base64DESUtils.deciphering(response.body().getData().getSenderIdentitynumber()));
                                        } else if (response.body().getData().getVerifyType() == 2) {
                                            binding.tvGoType.setText("邮寄");
                                            binding.tvGoName.setText(response.body().getData().getSender());
                                            binding.tvGoNameName.setText("寄件人姓名:");
                                            binding.tvGoPhoneName.setText("电话:");
                                            binding.tvGoPhone.setText(response.body().getData().getSenderPhone());
                                            binding.tvGoNumName.setText("快递单号:");
                                            binding.llGoCom.setVisibility(View.VISIBLE);
                                            binding.tvGoNum.setText(response.body().getData().getSenderOrderNo());
                                            binding.tvGoComName.setText(response.body().getData().getSenderKuaidi());
                                        }

                                        //回执
                                        if (response.body().getData().getReturnType() == 1) {
                                            // Same idea for the return receipt. returnType 1 shows
                                            // the pickup person with a decoded ID, and 2 shows the
                                            // recipient, using the number row for the address.
                                            binding.tvBackType.setText("自取");
                                            binding.tvBackName.setText(response.body().getData().getInvitePeoName());
                                            binding.tvBackNameName.setText("自取人姓名:");
                                            binding.tvBackPhoneName.setText("电话:");
                                            binding.tvBackPhone.setText(response.body().getData().getInvitePeoPhone());
                                            binding.tvBackNumName.setText("身份证号:");
                                            binding.tvBackNum.setText(Base64DESUtils.deciphering(response.body().getData().getInvitePeoIdentifynumber()));
                                        } else if (response.body().getData().getReturnType() == 2) {
                                            binding.tvBackType.setText("邮寄");
                                            binding.tvBackName.setText(response.body().getData().getRecipientName());
                                            binding.tvBackNameName.setText("收件人姓名:");
                                            binding.tvBackPhoneName.setText("电话:");
                                            binding.tvBackPhone.setText(response.body().getData().getRecipientPhone());
                                            binding.tvBackNumName.setText("地址:");
                                            binding.tvBackNum.setText(response.body().getData().getRecipientAddress());
                                        }

                                        //防伪件
                                        if (response.body().getData().getState() == 1) {
                                            // With state 1 the security copy path is decoded. If
                                            // the result is empty the row tells the user to view
                                            // it on the website; otherwise it shows the file name,
                                            // and a .pdf name also gets the arrow drawable.
                                            String imgPath = Base64DESUtils.deciphering(response.body().getData().getSyFilePath());
                                            if (StringUtils.isNullOrEmpty(imgPath)) {
                                                binding.tvFileSafe.setVisibility(View.VISIBLE);
                                                binding.line1.setVisibility(View.VISIBLE);
                                                binding.tvFileSafe.setText("防伪件：PC网站查看 ");
                                            } else {
                                                fileSafeName = imgPath.substring(imgPath.lastIndexOf("/") + 1, imgPath.length());
                                                binding.tvFileSafe.setVisibility(View.VISIBLE);
                                                binding.line1.setVisibility(View.VISIBLE);
                                                binding.tvFileSafe.setText("防伪件：" + fileSafeName);
                                                if (fileSafeName.endsWith(".pdf")) {
                                                    //设置超链接样式
                                                    Drawable drawable = getResources().getDrawable(R.mipmap.arrow_next);
                                                    // setCompoundDrawables draws a drawable only inside
                                                    // bounds already set on it. Without setBounds the
                                                    // arrow would have zero size and would not appear.
                                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                                    binding.tvFileSafe.setCompoundDrawables(null, null, drawable, null);
                                                }
                                            }
                                        } else {
                                            // When the security copy does not exist yet, the row
                                            // is still shown but its arrow is removed and the text
                                            // says it is not generated. The tvFileSafe click
                                            // handler shows its own toast for this state.
                                            binding.tvFileSafe.setVisibility(View.VISIBLE);
                                            if (type == 1)
                                                binding.line1.setVisibility(View.VISIBLE);
                                            else
                                                binding.line1.setVisibility(View.GONE);
                                            binding.tvFileSafe.setCompoundDrawables(null, null, null, null);
                                            binding.tvFileSafe.setText("防伪件：暂未生成");
                                        }
                                    } else {
                                        //在线电子文书附件
                                        String[] old = response.body().getData().getOriginalImgFilePath().split(",");
                                        // Each encoded field is comma-separated. For example
                                        // "p1,p2" gives two PhotoBean rows. An empty field still
                                        // splits into one empty element, so it adds one row whose
                                        // decoded path is empty.
                                        for (int i = 0; i < old.length; i++) {
                                            PhotoBean photoBean = new PhotoBean();
                                            photoBean.setFilePath(Base64DESUtils.deciphering(old[i]));
                                            photoBean.setHash("");
                                            dataOld.add(photoBean);
                                        }
                                        adapterOld.setDatas(dataOld);
                                        adapterOld.notifyDataSetChanged();

                                        String[] video = response.body().getData().getOriginalVideoFilePath().split(",");
                                        for (int i = 0; i < video.length; i++) {
                                            PhotoBean photoBean = new PhotoBean();
                                            photoBean.setFilePath(Base64DESUtils.deciphering(video[i]));
                                            photoBean.setHash("");
                                            dataVideo.add(photoBean);
                                        }
                                        adapterVideo.setDatas(dataVideo);
                                        adapterVideo.notifyDataSetChanged();

                                        String[] hand = response.body().getData().getHoldOriginalImgFilePath().split(",");
                                        for (int i = 0; i < hand.length; i++) {
                                            PhotoBean photoBean = new PhotoBean();
                                            photoBean.setFilePath(Base64DESUtils.deciphering(hand[i]));
                                            photoBean.setHash("");
                                            dataHands.add(photoBean);
                                        }
                                        adapterHands.setDatas(dataHands);
                                        adapterHands.notifyDataSetChanged();

                                        String[] handVideo = response.body().getData().getHoldOriginalVideoFilePath().split(",");
                                        for (int i = 0; i < handVideo.length; i++) {
                                            PhotoBean photoBean = new PhotoBean();
                                            photoBean.setFilePath(Base64DESUtils.deciphering(handVideo[i]));
                                            photoBean.setHash("");
                                            dataHandsVideo.add(photoBean);
                                        }
                                        adapterHandsVideo.setDatas(dataHandsVideo);
                                        adapterHandsVideo.notifyDataSetChanged();
                                    }

                                    //源文件
                                    String str = Base64DESUtils.deciphering(response.body().getData().getFilePath());
                                    // An empty decoded path shows the website text without an
                                    // arrow. Otherwise the name is cut after the last slash, and
                                    // only .pdf names get the arrow link style.
                                    if (!StringUtils.isNullOrEmpty(str)) {
                                        fileOldName = str.substring(str.lastIndexOf("/") + 1, str.length());
                                        binding.tvFileOld.setText("源文件：" + fileOldName);
                                        if (fileOldName.endsWith(".pdf")) {
                                            //设置超链接样式
                                            Drawable drawable = getResources().getDrawable(R.mipmap.arrow_next);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            binding.tvFileOld.setCompoundDrawables(null, null, drawable, null);
                                        }
                                    } else
                                        binding.tvFileOld.setText("源文件：PC网站查看 ");
                                }

                                //版权登记
                                else if (type == 3) {
                                    binding.tvOwnName.setText(response.body().getData().getName());
                                    binding.tvOwnContent.setText(response.body().getData().getDescription());
                                    //作者
                                    if (response.body().getData().getType() == 1) {
                                        binding.tvAuthorName.setText(response.body().getData().getAuthorName());
                                        binding.tvAuthorType.setText("自然人");
                                        binding.tvAuthorNum.setText(Base64DESUtils.deciphering(response.body().getData().getAuthorSn()));
                                    } else if (response.body().getData().getType() == 2) {
                                        binding.tvAuthorName.setText(response.body().getData().getAuthorName());
                                        binding.tvAuthorType.setText("法人");
                                        binding.tvAuthorNumName.setText("统一社会信用代码：");
                                        binding.tvAuthorNum.setText(Base64DESUtils.deciphering(response.body().getData().getAuthorSn()));
                                    }
                                    //著作权人
                                    if (response.body().getData().getCopyRightOwnerType().equals("1")) {
                                        // Here the owner type is compared as the strings "1" and
                                        // "2", while the author type above is an int.
                                        binding.tvCopyrightName.setText(response.body().getData().getCopyRightOwnerName());
                                        binding.tvCopyrightType.setText("自然人");
                                        binding.tvCopyrightNum.setText(Base64DESUtils.deciphering(response.body().getData().getCopyRightOwnerSn()));
                                    } else if (response.body().getData().getCopyRightOwnerType().equals("2")) {
                                        binding.tvCopyrightName.setText(response.body().getData().getCopyRightOwnerName());
                                        binding.tvCopyrightType.setText("法人");
                                        binding.tvCopyrightNumName.setText("统一社会信用代码：");
                                        binding.tvCopyrightNum.setText(Base64DESUtils.deciphering(response.body().getData().getCopyRightOwnerSn()));
                                    }
                                    //源文件
                                    String str = Base64DESUtils.deciphering(response.body().getData().getFilePath());
                                    // The source path is decoded, and its name is used both for
                                    // the .pdf arrow check and for the row text.
                                    fileOldName = str.substring(str.lastIndexOf("/") + 1, str.length());
                                    //作品类别
                                    if (response.body().getData().isDws())
                                        binding.radioButton0.setChecked(true);
                                    // The three work-category flags are applied in order, and each
                                    // one can only check a radio button, never clear one.
                                    if (response.body().getData().isDww())
                                        binding.radioButton1.setChecked(true);
                                    if (response.body().getData().isDwx())
                                        binding.radioButton2.setChecked(true);

                                    if (fileOldName.endsWith(".pdf")) {
                                        //设置超链接样式
                                        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_next);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        binding.tvFileOld.setCompoundDrawables(null, null, drawable, null);
                                    }
                                    binding.tvFileOld.setText("源文件： " + fileOldName);
                                }

                                //签约
                                else if (type == 4) {
                                    // Online signing: title, summary, and the initiator as
                                    // name(id). The signer list is passed straight to adapterSign
                                    // without being copied into dataSign.
                                    binding.tvSignTheme.setText("标题：" + response.body().getData().getName());
                                    binding.tvSignContent.setText("简介：" + response.body().getData().getDescription());
                                    binding.tvStartPeople.setText("发起人：  " + response.body().getData().getInitiatorEntity().getInitiatorName() +
                                            "(" + response.body().getData().getInitiatorEntity().getInitiatorId() + ")");

                                    adapterSign.setDatas(response.body().getData().getQyEntity());
                                    adapterSign.notifyDataSetChanged();

                                    // Path of the source file, decoded once and used for the
                                    // "source file" row further down.
                                    String str = Base64DESUtils.deciphering(response.body().getData().getFilePath());
                                    //源文件
                                    fileOldName = str.substring(str.lastIndexOf("/") + 1, str.length());
                                    binding.tvFileSafe.setVisibility(View.VISIBLE);
                                    binding.line1.setVisibility(View.VISIBLE);
                                    // Unlike the other types, the whole decoded contract path is
                                    // kept in fileSafeName, and only the displayed text is cut
                                    // after the last slash.
                                    String sign = Base64DESUtils.deciphering(response.body().getData().getContractFilePath());
                                    //签约合同
                                    fileSafeName = sign;
                                    // The contract row always gets the link arrow, whatever the
                                    // file extension.
                                    binding.tvFileSafe.setText("签约合同： " + fileSafeName.substring(fileSafeName.lastIndexOf("/") + 1, fileSafeName.length()));

                                    //文件下载链接超链接样式
                                    Drawable drawable = getResources().getDrawable(R.mipmap.arrow_next);
                                    // One drawable instance with its bounds set is given to both
                                    // rows, so both the contract and the source file always show
                                    // the link arrow for this type.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    binding.tvFileSafe.setCompoundDrawables(null, null, drawable, null);
                                    binding.tvFileOld.setCompoundDrawables(null, null, drawable, null);

                                    //源文件
                                    fileOldName = str.substring(str.lastIndexOf("/") + 1, str.length());
                                    binding.tvFileOld.setText("源文件： " + fileOldName);
                                }

                                //云录音 云摄像 云录屏
                                else if (type == 5 || type == 6 || type == 10) {
                                    // Types 5, 6 and 10 store filePath as comma-separated encoded
                                    // paths. dataPhoto is cleared first, so reloading after an
                                    // upload does not repeat rows.
                                    String str = response.body().getData().getFilePath();

                                    String[] old = str.split(",");
                                    dataPhoto.clear();
                                    for (int i = 0; i < old.length; i++) {
                                        PhotoBean photoBean = new PhotoBean();
                                        photoBean.setFilePath(Base64DESUtils.deciphering(old[i]));
                                        photoBean.setHash("");
                                        dataPhoto.add(photoBean);
                                    }

                                    adapterPhoto.setDatas(dataPhoto);
                                    adapterPhoto.notifyDataSetChanged();

                                    // Screenshot zip state for types 6 and 10. No server image and
                                    // no zipName hides the section and enables the button. A
                                    // zipName alone shows the upload icon and disables issuing. A
                                    // server image shows the download icon and enables issuing.
                                    if (type == 6 || type == 10) {
                                        // This local String shadows the File field of the same
                                        // name. The field imgFile is not changed by this branch.
                                        String imgFile = response.body().getData().getImgFile();
                                        zipName = response.body().getData().getZipName();
                                        zipHash = response.body().getData().getZipHash();
                                        zipStatus = response.body().getData().getZipStatus();

                                        if (StringUtils.isNullOrEmpty(imgFile)) {
                                            if (StringUtils.isNullOrEmpty(zipName)) {
                                                binding.llPushFile.setVisibility(View.GONE);
                                                binding.btnPutProof.setClickable(true);
                                            } else {
                                                binding.llPushFile.setVisibility(View.VISIBLE);
                                                binding.tvPushFileImg.setText("截屏文件：" + zipName);
                                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_upload);
                                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                                binding.tvPushFileImg.setCompoundDrawables(null, null, drawable, null);
                                                binding.btnPutProof.setText("文件未上传，暂无法出证");
                                                binding.btnPutProof.setClickable(false);
                                            }
                                        } else {
                                            binding.llPushFile.setVisibility(View.VISIBLE);
                                            String imgPath = Base64DESUtils.deciphering(imgFile);
                                            String fileNameImg = imgPath.substring(imgPath.lastIndexOf("/") + 1, imgPath.length());

                                            binding.tvPushFileImg.setText("截屏文件：" + fileNameImg);
                                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_download);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            binding.tvPushFileImg.setCompoundDrawables(null, null, drawable, null);

                                            binding.btnPutProof.setText("出证");
                                            binding.btnPutProof.setClickable(true);
                                        }
                                    }
                                }

                                //聊天
                                else if (type == 11) {
                                    // Chat evidence shows only name and description here. Its
                                    // record content is read later by the tvLook click handler.
                                    binding.tvChatName.setText(response.body().getData().getName());
                                    binding.tvChatContent.setText(response.body().getData().getDescription());
                                }

                                //委托取证
                                else if (type == 7) {
                                    // Entrust type 1 and type 2 each choose one method label, and
                                    // any other value leaves the label empty.
                                    if (response.body().getData().getType() == 1) {
                                        binding.tvEntrustType.setText("录屏");
                                    } else if (response.body().getData().getType() == 2) {
                                        binding.tvEntrustType.setText("网页截屏");
                                    }
                                    binding.tvEntrustRule.setText(response.body().getData().getImportantCont());

                                    // State 2 shows the file card with the decoded result file
                                    // name. The .pdf arrow is added here only, so other states
                                    // show no evidence file.
                                    if (response.body().getData().getState() == 2) {
                                        binding.cvFile.setVisibility(View.VISIBLE);
                                        binding.tvFile.setVisibility(View.VISIBLE);

                                        String str = Base64DESUtils.deciphering(response.body().getData().getResult_path());
                                        String fileNameImg = str.substring(str.lastIndexOf("/") + 1, str.length());
                                        binding.tvFileOld.setText("证据文件：" + fileNameImg);

                                        if (fileNameImg.endsWith(".pdf")) {
                                            //设置超链接样式
                                            Drawable drawable = getResources().getDrawable(R.mipmap.arrow_next);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            binding.tvFileOld.setCompoundDrawables(null, null, drawable, null);
                                        }
                                    }
                                } else if (type == 8) {
                                    String str = response.body().getData().getFilePath();
                                    // For type 8, filePath is a JSON array that fastjson parses
                                    // into PhotoBean objects. The parsed list replaces dataPhoto,
                                    // and its paths are decoded later by the adapter.
                                    dataPhoto = (ArrayList<PhotoBean>) JSONArray.parseArray(str, PhotoBean.class);
                                    adapterPhoto.setDatas(dataPhoto);
                                    adapterPhoto.notifyDataSetChanged();
                                } else if (type == 9) {
                                    // Web evidence shows the URL and the category flags, hides the
                                    // source row, and replaces dataWeb with the server's file
                                    // list.
                                    binding.tvWeb.setText("网址： " + response.body().getData().getWeb_url());
                                    if (response.body().getData().isDws())
                                        binding.radioButton0.setChecked(true);
                                    if (response.body().getData().isDww())
                                        binding.radioButton1.setChecked(true);
                                    if (response.body().getData().isDwx())
                                        binding.radioButton2.setChecked(true);
                                    binding.tvFileOld.setVisibility(View.GONE);
                                    dataWeb = response.body().getData().getFileList();
                                    adapterWeb.setDatas(dataWeb);
                                    adapterWeb.notifyDataSetChanged();
                                } else if (type == 12 || type == 13) {
                                    // Types 12 and 13 list the files recorded on this device. Rows
                                    // with isUpload 0 still need uploading before a proof can be
                                    // issued.
                                    binding.llLocalFile.setVisibility(View.VISIBLE);
                                    adapterLocalFile.setDatas(response.body().getData().getFiles());
                                    adapterLocalFile.notifyDataSetChanged();

                                    //判断全部已经上传
                                    for (LocalFileBean.FilesBean bean : adapterLocalFile.getDatas()) {
                                        // Any single pending row clears the flag. An empty file
                                        // list leaves it true, so the button is enabled when there
                                        // is no screenshot zip.
                                        if (bean.getIsUpload() == 0)
                                            isVideoUpload = false;
                                    }

                                    // No server screenshot and no zip name: the row is hidden and
                                    // only the video rows decide the button. A zip name without a
                                    // server path: the row offers upload and the button is
                                    // disabled. A server path: the row offers download and the
                                    // video rows decide the button.
                                    String imgPath = response.body().getData().getImgPath();
                                    if (StringUtils.isNullOrEmpty(imgPath)) {
                                        if (StringUtils.isNullOrEmpty(response.body().getData().getZipFileName())) {
                                            binding.tvLocalFileImg.setVisibility(View.GONE);
                                            binding.viewLocalImg.setVisibility(View.GONE);
                                            if (isVideoUpload) {
                                                binding.btnPutProof.setClickable(true);
                                                binding.btnPutProof.setText("出证");
                                            } else {
                                                binding.btnPutProof.setText("文件未上传，暂无法出证");
                                                binding.btnPutProof.setClickable(false);
                                            }
                                        } else {
                                            binding.tvLocalFileImg.setText("截屏文件：" + response.body().getData().getZipFileName());
                                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_upload);
                                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            binding.tvLocalFileImg.setCompoundDrawables(null, null, drawable, null);

                                            // Type 12 looks for the zip under localVideolCut and
                                            // type 13 under localScreenlCut. The server hash is
                                            // compared with endsWith against the encrypted SHA-256
                                            // of the local file, not with equals on the decoded
                                            // value.
                                            binding.tvLocalFileImg.setOnClickListener(view -> {
                                                if (type == 12) {
                                                    if (FileUtils.isExist(Constant.localVideolCut + File.separator + response.body().getData().getZipFileName())) {
                                                        //验证文件 hash
                                                        if (response.body().getData().getZipFileHash().
                                                                endsWith(Base64DESUtils.encryption(Sha256.getSHA256StrJava(Constant.localVideolCut + File.separator + response.body().getData().getZipFileName())))) {
                                                            //hash一致，可上传
                                                            imgFile = new File(Constant.localVideolCut + File.separator + response.body().getData().getZipFileName());
                                                            // The video file is cleared so uploadLocalFile sends
                                                            // only the zip and leaves out the fileName field.
                                                            videoFile = null;
                                                            startLoc("uploadLocalFile");
                                                        } else {
                                                            //hash不一致，文件更改
                                                            localFileType = 1;
                                                            // Setting localFileType to 1 makes onActivityResult
                                                            // check the picked file against the zip hash instead
                                                            // of a video row's hash.
                                                            choiceFile("文件hash验证未通过，文件已修改，请选择正确的文件！");
                                                        }
                                                    } else {
                                                        localFileType = 1;
                                                        choiceFile("文件不存在，请选择正确的文件！");
                                                    }
                                                } else if (type == 13) {
                                                    if (FileUtils.isExist(Constant.localScreenlCut + File.separator + response.body().getData().getZipFileName())) {
                                                        //验证文件 hash
                                                        if (response.body().getData().getZipFileHash().
                                                                endsWith(Base64DESUtils.encryption(Sha256.getSHA256StrJava(Constant.localScreenlCut + File.separator + response.body().getData().getZipFileName())))) {
                                                            //hash一致，可上传
                                                            imgFile = new File(Constant.localScreenlCut + File.separator + response.body().getData().getZipFileName());
                                                            videoFile = null;
                                                            startLoc("uploadLocalFile");
                                                        } else {
                                                            //hash不一致，文件更改
                                                            localFileType = 1;
                                                            choiceFile("文件hash验证未通过，文件已修改，请选择正确的文件！");
                                                        }
                                                    } else {
                                                        localFileType = 1;
                                                        choiceFile("文件不存在，请选择正确的文件！");
                                                    }
                                                }
                                            });

                                            // Issuing stays disabled until the zip upload succeeds
                                            // and the reload finds a server screenshot path.
                                            binding.btnPutProof.setText("文件未上传，暂无法出证");
                                            binding.btnPutProof.setClickable(false);
                                        }
                                    } else {
                                        // A server screenshot exists, so only pending video rows
                                        // can still block issuing.
                                        if (isVideoUpload) {
                                            binding.btnPutProof.setClickable(true);
                                            binding.btnPutProof.setText("出证");
                                        } else {
                                            binding.btnPutProof.setText("文件未上传，暂无法出证");
                                            binding.btnPutProof.setClickable(false);
                                        }
                                        String imgName = Base64DESUtils.deciphering(imgPath);
                                        String fileNameImg = imgName.substring(imgName.lastIndexOf("/") + 1, imgName.length());
                                        binding.tvLocalFileImg.setText("截屏文件：" + fileNameImg);
                                        // The download URL uses the still-encoded imgPath, while
                                        // the row shows the name cut from the decoded path.
                                        String downUrl = "https://www.certify.example/zsx//download?filePath=" + responseResult.body().getData().getImgPath();
                                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_download);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        binding.tvLocalFileImg.setCompoundDrawables(null, null, drawable, null);
                                        // The download goes to Constant.path with no callback, so
                                        // nothing opens the file after it arrives.
                                        binding.tvLocalFileImg.setOnClickListener(view -> DownloadUtils.download(mContext,
                                                Constant.path, getSupportFragmentManager(), downUrl, true, null));
                                    }
                                } else if (type == 14) {
                                    // Type 14 reuses the chat rows for name and description. The
                                    // file name is cut from the raw filePath, and ".mp4" is added
                                    // for display.
                                    binding.tvChatName.setText(response.body().getData().getName());
                                    binding.tvChatContent.setText(response.body().getData().getDescription());

                                    String str = response.body().getData().getFilePath();
                                    binding.tvNewName.setText("目标网址：" + response.body().getData().getUrl());
                                    binding.tvNewHash.setText("HASH值：" + Base64DESUtils.deciphering(response.body().getData().getHash()));

                                    //源文件
                                    fileOldName = str.substring(str.lastIndexOf("/") + 1, str.length());
                                    binding.tvFileOld.setVisibility(View.VISIBLE);
                                    binding.tvFileOld.setText("录制文件： " + fileOldName + ".mp4");
                                } else if (type == 15) {
                                    // Authorization record. The header rows are written again,
                                    // followed by the grantor and grantee fields, with each ID
                                    // number decoded.
                                    binding.tvTitle.setText(response.body().getData().getName() == null ?
                                            response.body().getData().getDomain() : response.body().getData().getName());
                                    binding.tvTime.setText("时间：" + response.body().getData().getOptTime());
                                    binding.tvOrder.setText("单号：" + response.body().getData().getCxOrder());
                                    binding.tvReason.setText(response.body().getData().getName());
                                    binding.tvThing.setText(response.body().getData().getDescription());
                                    binding.tvStartTime.setText(response.body().getData().getBeginSignTime());
                                    binding.tvEndTime.setText(response.body().getData().getEndSignTime());
                                    binding.tvName.setText(response.body().getData().getUserName());
                                    binding.tvId.setText(Base64DESUtils.deciphering(response.body().getData().getUserSn()));
                                    binding.tvTrusteeId.setText(Base64DESUtils.deciphering(response.body().getData().getToUserSn()));
                                    binding.tvTrusteeName.setText(response.body().getData().getToUserName());
                                    // The decoded PDF path gives the row's name. The arrow is
                                    // added only when the path ends in .pdf.
                                    String str = Base64DESUtils.deciphering(response.body().getData().getPdfFilePath());
                                    binding.tvFileOld.setText("授权委托书：" + str.substring(str.lastIndexOf("/") + 1, str.length()));
                                    if (str.endsWith(".pdf")) {
                                        //设置超链接样式
                                        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_next);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        binding.tvFileOld.setCompoundDrawables(null, null, drawable, null);
                                    }
                                    // A type of 0 shows one label, and any other value shows the
                                    // other.
                                    if (response.body().getData().getType() == 0)
                                        binding.tvChange.setText("无权");
                                    else
                                        binding.tvChange.setText("有权");
                                } else if (type == 17 || type == 18) {
                                    // Face logs go to the people list only for type 17. Type 18
                                    // instead shows the signed will file row, which tvMyDyingFile
                                    // opens on click.
                                    if (type == 17) {
                                        adapterDingPeople.setDatas(response.body().getData().getWillFaceLogs());
                                        adapterDingPeople.notifyDataSetChanged();
                                    }

                                    if (type == 18) {
                                        String str = Base64DESUtils.deciphering(response.body().getData().getPdfFilePath());
                                        binding.tvMyDyingFile.setVisibility(View.VISIBLE);
                                        binding.tvMyDyingFile.setText("已签遗嘱：" + str.substring(str.lastIndexOf("/") + 1, str.length()));
                                    }

                                    // The video field is always split. The file fields below are
                                    // split only when they are non-empty; when empty, their
                                    // section label is hidden instead.
                                    String[] old = response.body().getData().getVideoFilePath().split(",");
                                    for (int i = 0; i < old.length; i++) {
                                        PhotoBean photoBean = new PhotoBean();
                                        photoBean.setFilePath(Base64DESUtils.deciphering(old[i]));
                                        photoBean.setHash("");
                                        dataDyingVideo.add(photoBean);
                                    }
                                    adapterDyingVideo.setDatas(dataDyingVideo);
                                    adapterDyingVideo.notifyDataSetChanged();

                                    if (!StringUtils.isNullOrEmpty(response.body().getData().getWillFilePath())) {
                                        String[] old2 = response.body().getData().getWillFilePath().split(",");
                                        for (int i = 0; i < old2.length; i++) {
                                            PhotoBean photoBean = new PhotoBean();
                                            photoBean.setFilePath(Base64DESUtils.deciphering(old2[i]));
                                            photoBean.setHash("");
                                            dataDyingContentFile.add(photoBean);
                                        }
                                        adapterDingContentFile.setDatas(dataDyingContentFile);
                                        adapterDingContentFile.notifyDataSetChanged();
                                    } else
                                        binding.tvDyingContentFile.setVisibility(View.GONE);

                                    if (!StringUtils.isNullOrEmpty(response.body().getData().getFilePath())) {
                                        String[] old1 = response.body().getData().getFilePath().split(",");
                                        for (int i = 0; i < old1.length; i++) {
                                            PhotoBean photoBean = new PhotoBean();
                                            photoBean.setFilePath(Base64DESUtils.deciphering(old1[i]));
                                            photoBean.setHash("");
                                            dataDyingFile.add(photoBean);
                                        }
                                        adapterDingFile.setDatas(dataDyingFile);
                                        adapterDingFile.notifyDataSetChanged();
                                    } else
                                        binding.tvDyingFile.setVisibility(View.GONE);
                                } else {
                                    // Any type not handled above shows the name cut from the raw
                                    // filePath, which is not decoded, as the source file.
                                    String str = response.body().getData().getFilePath();
                                    fileOldName = str.substring(str.lastIndexOf("/") + 1, str.length());
                                    binding.tvFileOld.setText("源文件： " + fileOldName);
                                }

                                //出证状态
                                if (response.body().getData().getStatus() == 1) {
                                    // Status 1 means the proof exists. Types 12, 13 and 14 then
                                    // show the file card, and the decoded path is cut to its name
                                    // in two steps.
                                    if (type == 12 || type == 14 || type == 13) {
                                        binding.cvFile.setVisibility(View.VISIBLE);
                                        binding.tvFile.setVisibility(View.VISIBLE);
                                    }
                                    fileProveName = Base64DESUtils.deciphering(response.body().getData().getProveFilePath());
                                    fileProveName = fileProveName.substring(fileProveName.lastIndexOf("/") + 1, fileProveName.length());
                                    binding.tvFileProve.setText("证明书： " + fileProveName);
                                } else {
                                    //聊天
                                    if (type == 11) {
                                        // For chat records with no proof, the whole file area is
                                        // hidden.
                                        binding.tvFile.setVisibility(View.GONE);
                                        binding.llFile.setVisibility(View.GONE);
                                    }
                                    // The arrow is removed so the row does not look like a link.
                                    // The row's click handler shows a toast for this state.
                                    binding.tvFileProve.setCompoundDrawables(null, null, null, null);
                                    binding.tvFileProve.setText("证明书： 暂未生成");
                                }

                            } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                                // A TimeOut code sends the user to login with the server's
                                // message. The same handling appears in both upload callbacks.
                                OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                            } else {
                                ToastUtil.showShort(mContext, response.body().getDes());
                            }
                        } else
                            ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                    }

                    @Override
                    public void onFailure(Call<RespBeanT<ProofDetailBean>> call, Throwable t) {
                        // Network failures show a toast only. responseResult keeps its earlier
                        // value, which stays null on the first load.
                        ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");

                    }
                });
    }


    /**
     * 本地上传
     */
    private void uploadLocalFile() {
        // Sends the local-file row at upPosition with whichever files are set. The endpoint's type
        // is the record type minus 12, so type 12 sends 0 and type 13 sends 1.
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("type", type - 12);
        obj.put("localId", adapterLocalFile.getDatas().get(upPosition).getLocalId());

        Map<String, File> map = new HashMap<>();
        // fileName and videoFile are added only for a video upload. imgFile is added
        // independently, and if both are null only the text fields are sent.
        if (videoFile != null) {
            obj.put("fileName", adapterLocalFile.getDatas().get(upPosition).getFileName());
            map.put("videoFile", videoFile);
        }

        if (imgFile != null) {
            map.put("imgFile", imgFile);
        }

        // The dialog is shown before the request starts and is also handed to the multipart
        // builder along with the files.
        dialogUpLoad.show(getSupportFragmentManager(), "");
        RetrofitService.getRetrofit().saveLocalFile(RetrofitService.createMultipartBodyByToken(obj, map, dialogUpLoad)).
                enqueue(new Callback<RespBeanT<FileBean>>() {
                    @Override
                    public void onResponse(Call<RespBeanT<FileBean>> call, Response<RespBeanT<FileBean>> response) {
                        // Dismissed first in the response callback, so it closes whatever the
                        // result code is.
                        dialogUpLoad.dismiss();
                        if (response.body() != null) {
                            if (response.body().getCode() == Constant.RespMsg.Success.code) {

                                //删除已上传的文件
                                if (videoFile != null)
                                    FileUtils.deleteFile(videoFile);
                                // After a successful upload the local copies are deleted, and
                                // initData reloads the record through startLoc("getData").
                                if (imgFile != null)
                                    FileUtils.deleteFile(imgFile);

                                //刷新列表
                                initData();
                            } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                                OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                            } else {
                                ToastUtil.showShort(mContext, response.body().getDes());
                            }
                        } else
                            ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                    }

                    @Override
                    public void onFailure(Call<RespBeanT<FileBean>> call, Throwable t) {
                        dialogUpLoad.dismiss();
                        ToastUtil.showShort(mContext, "网络连接失败,可稍后重试！");
                    }
                });
    }


    /**
     * 上传推流
     */
    private void uploadPushFile() {
        // Needs imgFile and zipName to be set already. The hash field is the encrypted SHA-256 of
        // the file being sent, the reverse of the deciphering used before the local comparisons.
        dialogUpLoad.show(getSupportFragmentManager(), "");
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("videoName", zipName);
        obj.put("cxOrder", responseResult.body().getData().getCxOrder());
        obj.put("hash", Base64DESUtils.encryption(Sha256.getSHA256StrJava(imgFile.getPath())));

        Map<String, File> map = new HashMap<>();
        map.put("zipFile", imgFile);

        RetrofitService.getRetrofit().saveDetailPushFile(RetrofitService.createMultipartBodyByToken(obj, map, dialogUpLoad)).
                enqueue(new Callback<RespBeanT>() {
                    @Override
                    public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                        // This callback closes the dialog with dismissDialog, while
                        // uploadLocalFile uses dismiss.
                        dialogUpLoad.dismissDialog();
                        if (response.body() != null) {
                            if (response.body().getCode() == Constant.RespMsg.Success.code) {

                                // The label is reset to the zip name before the file is deleted
                                // and the record is reloaded.
                                binding.tvPushFileImg.setText("截屏文件：" + zipName);
                                //删除已上传的文件
                                FileUtils.deleteFile(imgFile);

                                initData();
                            } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                                OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                            } else {
                                ToastUtil.showShort(mContext, response.body().getDes());
                            }
                        } else
                            ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                    }

                    @Override
                    public void onFailure(Call<RespBeanT> call, Throwable t) {
                        dialogUpLoad.dismissDialog();
                        ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");

                    }
                });
    }

    @Override
    protected void initListener() {
        // The toolbar's left icon closes the activity.
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // Chooses the remote path by type. Type 9 uses the separate web-page download host with
        // the raw imgPath. Types 7 and 15 use their own decoded fields. Type 4 and every other
        // type use the decoded filePath.
        binding.tvFileOld.setOnClickListener(view -> {
            if (responseResult == null)
                return;
            String fileName;
            if (type == 9) {//网页存证
                url = "http://pageweb.certify.example//download?filePath=" + responseResult.body().getData().getImgPath();
                fileName = responseResult.body().getData().getImgPath();
            } else if (type == 7) {//委托取证
                url = "https://www.certify.example/zsx//download?filePath=" +
                        Base64DESUtils.deciphering(responseResult.body().getData().getResult_path());
                fileName = Base64DESUtils.deciphering(responseResult.body().getData().getResult_path());
            } else if (type == 15) {//授权委托
                fileName = Base64DESUtils.deciphering(responseResult.body().getData().getPdfFilePath());
                url = "https://www.certify.example/zsx//download?filePath=" +
                        Base64DESUtils.deciphering(responseResult.body().getData().getPdfFilePath());
            } else if (type == 4) {
                url = "https://www.certify.example/zsx//download?filePath=" + Base64DESUtils.deciphering(responseResult.body().getData().getFilePath());
                fileName = Base64DESUtils.deciphering(responseResult.body().getData().getFilePath());
            } else {
                url = "https://www.certify.example/zsx//download?filePath=" + Base64DESUtils.deciphering(responseResult.body().getData().getFilePath());
                fileName = Base64DESUtils.deciphering(responseResult.body().getData().getFilePath());
            }

            // The local path keeps the slash from the remote name. For example "a/b/c.pdf" becomes
            // Constant.path + "/c.pdf". An existing .pdf opens in PdfActivity, any other existing
            // file shows a folder hint, and a missing file is downloaded first.
            Bundle bundle = new Bundle();
            bundle.putString("path", Constant.path + fileName.substring(fileName.lastIndexOf("/"), fileName.length()));
            if (FileUtils.isExist(Constant.path + fileName.substring(fileName.lastIndexOf("/"), fileName.length()))) {
                if (fileName.endsWith(".pdf")) {
                    startActivity(PdfActivity.class, bundle);
                } else {
                    ToastUtil.showShort(mContext, "请到手机/Certify文件夹或其子文件夹下查看！");
                }
            } else {
                // After a download only success acts, and it makes the same pdf-or-hint choice as
                // for an existing file. custom and fail are left empty.
                DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), url, true, new DialogLoading.VideoDownCallBack() {
                    @Override
                    public void success(String downPath) {
                        if (fileName.endsWith(".pdf")) {
                            startActivity(PdfActivity.class, bundle);
                        } else {
                            ToastUtil.showShort(mContext, "请到手机/Certify文件夹或其子文件夹下查看！");
                        }
                    }

                    @Override
                    public void custom() {

                    }

                    @Override
                    public void fail() {

                    }
                });
            }
        });

        // Same check-then-download flow as the source file row, but for the signed will PDF of
        // type 18.
        binding.tvMyDyingFile.setOnClickListener(view -> {
            if (responseResult == null)
                return;
            String fileName = Base64DESUtils.deciphering(responseResult.body().getData().getPdfFilePath());
            url = "https://www.certify.example/zsx//download?filePath=" + Base64DESUtils.deciphering(responseResult.body().getData().getPdfFilePath());
            Bundle bundle = new Bundle();
            bundle.putString("path", Constant.path + fileName.substring(fileName.lastIndexOf("/"), fileName.length()));
            if (FileUtils.isExist(Constant.path + fileName.substring(fileName.lastIndexOf("/"), fileName.length()))) {
                if (fileName.endsWith(".pdf")) {
                    startActivity(PdfActivity.class, bundle);
                } else {
                    ToastUtil.showShort(mContext, "请到手机/Certify文件夹或其子文件夹下查看！");
                }
            } else {
                DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), url, true, new DialogLoading.VideoDownCallBack() {
                    @Override
                    public void success(String downPath) {
                        if (fileName.endsWith(".pdf")) {
                            startActivity(PdfActivity.class, bundle);
                        } else {
                            ToastUtil.showShort(mContext, "请到手机/Certify文件夹或其子文件夹下查看！");
                        }
                    }

                    @Override
                    public void custom() {

                    }

                    @Override
                    public void fail() {

                    }
                });
            }
        });

        // Downloads the proof only when status is 1. Otherwise it shows a toast saying the proof
        // has not been generated yet.
        binding.tvFileProve.setOnClickListener(view -> {
            if (responseResult == null)
                return;
            if (responseResult.body().getData().getStatus() == 1) {
                url = "https://www.certify.example/zsx//download?filePath=" + Base64DESUtils.deciphering(responseResult.body().getData().getProveFilePath());
                DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), url, true, null);
            } else {
                ToastUtil.showShort(mContext, "暂未生成，需要后台手动生成！");
            }
        });

        // Will videos are played by passing the decoded path under the "name" key.
        adapterDyingVideo.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("name", adapterDyingVideo.getDatas().get(position).getFilePath());
                startActivity(AliVideoPlayActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // The same mp4/flv substring test chooses between the player and the image dialog. Images
        // are shown through the view URL prefix with the decoded path.
        adapterDingFile.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                String str = adapterDingFile.getDatas().get(position).getFilePath();
                if (str.contains("mp4") || str.contains("flv")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", str);
                    startActivity(AliVideoPlayActivity.class, bundle);
                } else {
                    DialogUtils.showImageView(mContext, "https://www.certify.example/zsx//view?filePath=" + str, true,
                            getSupportFragmentManager());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        adapterDingContentFile.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                String str = adapterDingContentFile.getDatas().get(position).getFilePath();
                if (str.contains("mp4") || str.contains("flv")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", str);
                    startActivity(AliVideoPlayActivity.class, bundle);
                } else {
                    DialogUtils.showImageView(mContext, "https://www.certify.example/zsx//view?filePath=" + str, true,
                            getSupportFragmentManager());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        adapterPhoto.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The path handling mirrors the adapter's convert. Types 5, 6 and 10 play the
                // stored path; other types decode it first and then choose between the player and
                // the image dialog.
                if (type == 5 || type == 6 || type == 10) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", adapterPhoto.getDatas().get(position).getFilePath());
                    startActivity(AliVideoPlayActivity.class, bundle);
                } else {
                    String str = Base64DESUtils.deciphering(adapterPhoto.getDatas().get(position).getFilePath());
                    if (str.contains("mp4") || str.contains("flv")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", str);
                        startActivity(AliVideoPlayActivity.class, bundle);
                    } else {
                        DialogUtils.showImageView(mContext, "https://www.certify.example/zsx//view?filePath=" + str, true,
                                getSupportFragmentManager());
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        adapterWeb.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Web files download by their stored file name from the web-page host, with no
                // local existence check.
                url = "http://pageweb.certify.example//download?filePath=" + adapterWeb.getDatas().get(position).getFileName();
                DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), url, true, null);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Issuing requires the stored "userLoginVideo" flag; otherwise a login step is started.
        // setOnClickListener makes a view clickable, so the setClickable(false) calls in getData
        // hold only when they run after this registration.
        binding.btnPutProof.setOnClickListener(view -> {
            if (responseResult == null)
                return;
            boolean userLoginVideo = SPUtils.get("userLoginVideo", false);
            if (userLoginVideo) {
                goProof();
            } else {
                OtherUtils.loginVideo(mContext, getSupportFragmentManager());
            }
        });

        binding.tvFileSafe.setOnClickListener(view -> {
            if (responseResult == null)
                return;
            // Only type 1 with state 1 and type 4 set a file name. Every other path leaves it
            // empty and returns before any download.
            String url = "";
            String fileName = "";
            if (type == 1) {//电子文书
                if (responseResult.body().getData().getState() == 1) {
                    url = "https://www.certify.example/zsx//download?filePath=" + Base64DESUtils.deciphering(responseResult.body().getData().getSyFilePath());
                    fileName = Base64DESUtils.deciphering(responseResult.body().getData().getSyFilePath());
                } else
                    ToastUtil.showShort(mContext, "暂未生成，需要后台手动生成！");
            } else if (type == 4) {//在线签约
                url = "https://www.certify.example/zsx//download?filePath=" + Base64DESUtils.deciphering(responseResult.body().getData().getContractFilePath());
                fileName = Base64DESUtils.deciphering(responseResult.body().getData().getContractFilePath());
            }

            //没有可下载的文件
            if (StringUtils.isNullOrEmpty(fileName))
                return;

            Bundle bundle = new Bundle();
            bundle.putString("path", Constant.path + fileName.substring(fileName.lastIndexOf("/"),
                    fileName.length()));
            if (FileUtils.isExist(Constant.path + fileName.substring(fileName.lastIndexOf("/"), fileName.length()))) {
                if (fileName.endsWith(".pdf")) {
                    startActivity(PdfActivity.class, bundle);
                } else {
                    ToastUtil.showShort(mContext, "请到手机/Certify文件夹或其子文件夹下查看！");
                }
            } else {
                // fileName is reassigned above, so it is not effectively final and cannot be
                // captured by the anonymous callback. This copy is what the callback reads.
                String finalFileName = fileName;
                DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), url, true, new DialogLoading.VideoDownCallBack() {
                    @Override
                    public void success(String downPath) {
                        if (finalFileName.endsWith(".pdf")) {
                            startActivity(PdfActivity.class, bundle);
                        } else {
                            ToastUtil.showShort(mContext, "请到手机/Certify文件夹或其子文件夹下查看！");
                        }
                    }

                    @Override
                    public void custom() {

                    }

                    @Override
                    public void fail() {

                    }
                });
            }
        });

        // Opens the chat viewer with the record's content and avatar. The title passed under
        // "name" is fixed text.
        binding.tvLook.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("name", "聊天记录");
            bundle.putString("content", responseResult.body().getData().getContent());
            bundle.putString("head", responseResult.body().getData().getGoodUserAvatar());
            startActivity(ChatActivity.class, bundle);
        });

        // Opens the picker without a hash check first. For types other than 6, 10, 12 and 13,
        // onActivityResult compares the picked file with the record's hash.
        binding.btnHashCheck.setOnClickListener(view -> {
            choiceFile("文件不存在，请选择上传文件！");
        });

        binding.tvPushFileImg.setOnClickListener(view -> {
            // zipStatus 1 verifies the local zip and uploads it; 0 downloads the server's imgFile.
            // Type 6 reads from pushVideoCut and type 10 from pushScreenCut, and both compare the
            // decoded zipHash with equals.
            if (zipStatus == 1) {
                if (type == 6) {
                    if (FileUtils.isExist(Constant.pushVideoCut + File.separator + zipName)) {
                        //验证文件 hash
                        if (Base64DESUtils.deciphering(zipHash).
                                equals(Sha256.getSHA256StrJava(Constant.pushVideoCut + File.separator + zipName))) {
                            //hash一致，可上传
                            imgFile = new File(Constant.pushVideoCut + File.separator + zipName);
                            startLoc("uploadPushFile");
                        } else
                            choiceFile("文件hash失败，文件已修改，请选择正确的文件！");
                    } else {
                        choiceFile("文件不存在，请选择正确的文件！");
                    }
                } else if (type == 10) {
                    // A zip that is missing or changed opens the picker, and onActivityResult
                    // repeats the same zipHash comparison on the picked file.
                    if (FileUtils.isExist(Constant.pushScreenCut + File.separator + zipName)) {
                        //验证文件 hash
                        if (Base64DESUtils.deciphering(zipHash).
                                equals(Sha256.getSHA256StrJava(Constant.pushScreenCut + File.separator + zipName))) {
                            //hash一致，可上传
                            imgFile = new File(Constant.pushScreenCut + File.separator + zipName);
                            startLoc("uploadPushFile");
                        } else {
                            //hash不一致，文件更改
                            localFileType = 1;
                            choiceFile("文件hash失败，文件已修改，请选择正确的文件！");
                        }
                    } else {
                        choiceFile("文件不存在，请选择正确的文件！");
                    }
                }
            } else if (zipStatus == 0) {
                // The download URL uses the raw imgFile value from the response.
                String url = "https://www.certify.example/zsx//download?filePath=" + responseResult.body().getData().getImgFile();
                DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), url, true, null);
            }
        });

        // Original images open in the image dialog through the view URL prefix, with no video
        // check.
        adapterOld.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                String str = adapterOld.getDatas().get(position).getFilePath();
                DialogUtils.showImageView(mContext, "https://www.certify.example/zsx//view?filePath=" + str, true,
                        getSupportFragmentManager());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // adapterVideo and adapterHandsVideo rows always open the player, and adapterHands rows
        // always open the image dialog.
        adapterVideo.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("name", adapterVideo.getDatas().get(position).getFilePath());
                startActivity(AliVideoPlayActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        adapterHands.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                String str = adapterHands.getDatas().get(position).getFilePath();
                DialogUtils.showImageView(mContext, "https://www.certify.example/zsx//view?filePath=" + str, true,
                        getSupportFragmentManager());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        adapterHandsVideo.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("name", adapterHandsVideo.getDatas().get(position).getFilePath());
                startActivity(AliVideoPlayActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        adapterLocalFile.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // For type 13 the folder is the part of the name before the last underscore. For
                // example "abc_01.mp4" maps to videoPath/abc/abc_01.mp4, while type 12 replaces
                // this with videoPath/abc_01.mp4.
                String fileName = adapterLocalFile.getDatas().get(position).getFileName();
                String hash = adapterLocalFile.getDatas().get(position).getHash();
                String videlPath = Constant.videoPath + File.separator + fileName.substring(0,
                        fileName.lastIndexOf("_")) + File.separator + fileName;
                if (adapterLocalFile.getDatas().get(position).getIsUpload() == 0) {
                    // A file picked after the prompts below is checked against this row's hash.
                    localFileType = 0;
                    // upPosition is saved before any prompt, so a file picked later is checked
                    // against this row's hash.
                    upPosition = position;
                    //判断文件是否存在
                    if (type == 12)
                        videlPath = Constant.videoPath + File.separator + fileName;

                    // A file that exists and matches the decoded row hash is uploaded as a video
                    // with the zip cleared. A missing or changed file opens the picker.
                    if (FileUtils.isExist(videlPath)) {
                        //验证文件 hash
                        if (Base64DESUtils.deciphering(hash).
                                equals(Sha256.getSHA256StrJava(videlPath))) {
                            //hash一致，可上传
                            imgFile = null;
                            videoFile = new File(videlPath);
                            upPosition = position;
                            startLoc("uploadLocalFile");
                        } else {
                            choiceFile("文件hash失败，文件已修改，请选择正确的文件！");
                        }
                    } else {
                        choiceFile("文件不存在，请选择正确的文件！");
                    }
                } else if (adapterLocalFile.getDatas().get(position).getIsUpload() == 1) {
                    // Rows that are already uploaded play the decoded server path.
                    Bundle bundle = new Bundle();
                    bundle.putString("name", Base64DESUtils.deciphering(adapterLocalFile.getDatas().get(position).getFilePath()));
                    startActivity(AliVideoPlayActivity.class, bundle);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any result with data comes here. The branches choose the
        // check by type. Only the last branch also requires RESULT_OK.
        if (data != null) {
            if (type == 6 || type == 10) {//云摄像 云录屏
                Uri selectedVideo = data.getData();
                // The picked URI is turned into a file path, and the path is hashed with SHA-256
                // for the comparisons below.
                String path = FileUtils.getChooseFileResultPath(getContext(), selectedVideo);
                imgFile = new File(path);

                // The picked file must match the decoded zipHash exactly. On a match it becomes
                // imgFile and is uploaded; on a mismatch the picker opens again.
                if (Base64DESUtils.deciphering(zipHash).
                        equals(Sha256.getSHA256StrJava(imgFile.getPath()))) {
                    //hash一致
                    startLoc("uploadPushFile");
                } else {
                    choiceFile("文件hash失败，文件已修改，请选择正确的文件！");
                }
            } else if (type == 12 || type == 13) {

                Uri selectedVideo = data.getData();
                String path = FileUtils.getChooseFileResultPath(getContext(), selectedVideo);
                // localFileType is 0 after a video row's prompt and 1 after a screenshot prompt;
                // with -1 a picked file is ignored.
                if (localFileType == 0) {//上传录屏或者摄像
                    // Video rows compare with equals against the decoded hash of the row at
                    // upPosition. A match uploads the file as the row's video.
                    if (Base64DESUtils.deciphering(adapterLocalFile.getDatas().get(upPosition).getHash()).
                            equals(Sha256.getSHA256StrJava(path))) {
                        //hash一致，可上传
                        imgFile = null;
                        videoFile = new File(path);
                        startLoc("uploadLocalFile");
                    } else {
                        choiceFile("文件hash失败，文件已修改，请选择正确的文件！");
                    }
                } else if (localFileType == 1) {//上传截屏
                    // Screenshot picks clear the video first and compare against the decoded zip
                    // hash. This differs from the endsWith check used on the tvLocalFileImg click.
                    videoFile = null;
                    imgFile = new File(path);

                    if (Base64DESUtils.deciphering(responseResult.body().getData().getZipFileHash()).
                            equals(Sha256.getSHA256StrJava(path))) {
                        //hash一致，可上传
                        startLoc("uploadLocalFile");
                    } else {
                        choiceFile("文件hash失败，文件已修改，请选择正确的文件！");
                    }
                }
            } else {
                // For all other types, the local SHA-256 is shown and compared with the decoded
                // record hash. A match turns the text green with a matching message, and a
                // mismatch turns it red.
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    String path = FileUtils.getChooseFileResultPath(getContext(), uri);

                    binding.llCheck.setVisibility(View.VISIBLE);
                    binding.tvHashCheck.setText("本地文件HASH值：" + Sha256.getSHA256StrJava(path));
                    if (Sha256.getSHA256StrJava(path).equals(Base64DESUtils.deciphering(responseResult.body().getData().getHash()))) {
                        binding.tvHashCheck.setTextColor(getResources().getColor(R.color.green));
                        binding.tvCheck.setTextColor(getResources().getColor(R.color.green));
                        binding.tvCheck.setText("文件校验一致");
                    } else {
                        binding.tvHashCheck.setTextColor(getResources().getColor(R.color.red));
                        binding.tvCheck.setTextColor(getResources().getColor(R.color.red));
                        binding.tvCheck.setText("文件校验不一致");
                    }
                }
            }
        }
    }

    //提示并选择本地文件
    private void choiceFile(String msg) {
        // "Yes" opens the system picker for any openable file type with request code 1. "No" does
        // nothing, so the pending upload is dropped.
        DialogUtils.showTwoButton(getSupportFragmentManager(), "提醒", msg,
                "选择文件", "取消", false, true, new DialogUtils.DialogButtonClick() {
                    @Override
                    public void clickYes() {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(intent, 1);
                    }

                    @Override
                    public void clickNo() {
                    }
                });
    }

    //进入出证下一页面
    private void goProof() {
        // A userType of 1 needs only the stored application material. Any other userType needs
        // both the seal and the application. A missing item shows a notice dialog whose buttons do
        // nothing.
        if (SPUtils.get("userType", -1) == 1) {
            if (StringUtils.isNullOrEmpty(SPUtils.get("userApplication", "")))
                DialogUtils.showTwoButton(getSupportFragmentManager(), "提醒",
                        "请先进入用户中心完善出证申请材料！", "确定", "取消", false, false,
                        new DialogUtils.DialogButtonClick() {
                            @Override
                            public void clickYes() {
                            }

                            @Override
                            public void clickNo() {
                            }
                        });
            else {
                // Passes the record id, type and title to PutProofActivity. finish follows, so
                // going back does not return to this screen.
                Bundle bundle = new Bundle();
                bundle.putInt("evidenceId", responseResult.body().getData().getId());
                bundle.putInt("evidenceType", type);
                bundle.putString("proofTitle", responseResult.body().getData().getName() == null ?
                        responseResult.body().getData().getDomain() : responseResult.body().getData().getName());
                startActivity(PutProofActivity.class, bundle);
                finish();
            }
        } else {
            if (StringUtils.isNullOrEmpty(SPUtils.get("userSeal", ""))
                    || StringUtils.isNullOrEmpty(SPUtils.get("userApplication", ""))) {//未完善印章或申请材料 弹窗提醒
                DialogUtils.showOneButton(getSupportFragmentManager(), "提醒",
                        "请先进入用户中心完善出证申请材料和定制专属印章！", "确定", false, false,
                        new DialogUtils.DialogButtonClick() {
                            @Override
                            public void clickYes() {
                            }

                            @Override
                            public void clickNo() {
                            }
                        });
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("evidenceId", responseResult.body().getData().getId());
                bundle.putInt("evidenceType", type);
                bundle.putString("proofTitle", responseResult.body().getData().getName() == null ?
                        responseResult.body().getData().getDomain() : responseResult.body().getData().getName());
                startActivity(PutProofActivity.class, bundle);
                finish();
            }
        }
    }


    /**
     * Maps the names passed to startLoc back to the three request methods. Each name must match
     * exactly, or the request is never sent.
     */
    @Override
    protected void locSuccess(String methodType) {
        if (methodType.equals("uploadLocalFile"))
            uploadLocalFile();
        else if (methodType.equals("getData"))
            getData();
        else if (methodType.equals("uploadPushFile"))
            uploadPushFile();
    }

    /**
     * Empty, so the action named by methodType is dropped without a message.
     */
    @Override
    protected void locFail(String methodType) {

    }
}
