/*
 * Declares the app's HTTP endpoints for Retrofit, plus helpers that build the request bodies those
 * endpoints take. A caller gets a service instance from one of three static factories, builds a
 * body with a helper, then calls an endpoint method to get a Call to execute or enqueue. JSON
 * bodies come from createRequestBody. The ...ByToken helpers first write four session fields, read
 * through SPUtils, into the caller's map. Multipart helpers serialize that map into one part named
 * fileParam and add each file as its own part. When the file arguments are null, they send a
 * placeholder file part instead.
 */
package com.daltelix.certify.http;

import com.google.gson.Gson;
import com.daltelix.certify.bean.AliPayBean;
import com.daltelix.certify.bean.CharContactBean;
import com.daltelix.certify.bean.CharSearchBean;
import com.daltelix.certify.bean.ChatListBean;
import com.daltelix.certify.bean.ChatPayBean;
import com.daltelix.certify.bean.ConsumptionBean;
import com.daltelix.certify.bean.DyingBean;
import com.daltelix.certify.bean.FileBean;
import com.daltelix.certify.bean.HomeBean;
import com.daltelix.certify.bean.LocalBean;
import com.daltelix.certify.bean.LocalFileBean;
import com.daltelix.certify.bean.LogListBean;
import com.daltelix.certify.bean.MsgBean;
import com.daltelix.certify.bean.NotarialBean;
import com.daltelix.certify.bean.NowDateBean;
import com.daltelix.certify.bean.NumBean;
import com.daltelix.certify.bean.OutVertifyFaceListBean;
import com.daltelix.certify.bean.PdfBean;
import com.daltelix.certify.bean.ProofBean;
import com.daltelix.certify.bean.ProofDetailBean;
import com.daltelix.certify.bean.PutProofBean;
import com.daltelix.certify.bean.PutProofDetailBean;
import com.daltelix.certify.bean.QuestionBean;
import com.daltelix.certify.bean.RandomMoneyBean;
import com.daltelix.certify.bean.RechargeBean;
import com.daltelix.certify.bean.ScreenCaptureBean;
import com.daltelix.certify.bean.SignDetailBean;
import com.daltelix.certify.bean.SignListBean;
import com.daltelix.certify.bean.SpacePriceInfo;
import com.daltelix.certify.bean.UserBean;
import com.daltelix.certify.bean.VerificationBean;
import com.daltelix.certify.bean.VerifyScoreBean;
import com.daltelix.certify.bean.VersionBean;
import com.daltelix.certify.bean.VertifyFaceBean;
import com.daltelix.certify.bean.VideoFileDetailBean;
import com.daltelix.certify.bean.WebScreenFile;
import com.daltelix.certify.bean.base.PutProofSuccessBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.ui.view.DialogUpLoad;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.SPUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Most abstract methods bind one fixed server path. The generic argument of RespBeanT tells the
 * configured converter which bean to decode the payload into. The ResponseBody methods hand back
 * the raw response bytes undecoded.
 */
public interface RetrofitService {

    /**
     * Builds an implementation through RetrofitHelper. Nothing is cached here, so each call asks
     * the helper again, and any reuse of instances depends on that helper.
     */
    static RetrofitService getRetrofit() {
        return RetrofitHelper.getInstance().createService(RetrofitService.class);
    }

    /**
     * Binds the same endpoint methods through RetrofitHelperWeb instead. Relative paths then
     * resolve against whatever base and settings that helper configures, not the default helper's.
     */
    static RetrofitService getRetrofitWeb() {
        return RetrofitHelperWeb.getInstance().createService(RetrofitService.class);
    }

    /**
     * Third binding of the same interface, through RetrofitHelperScan. Endpoint behaviour is
     * identical; only the helper's configuration differs.
     */
    static RetrofitService getRetrofitScan() {
        return RetrofitHelperScan.getInstance().createService(RetrofitService.class);
    }

    /**
     * Serializes the map with a fresh Gson into a JSON body labelled UTF-8. For example, a map
     * holding page=1 becomes {"page":1}. Key order in the JSON follows the map's iteration order,
     * which a HashMap leaves unspecified.
     */
    static RequestBody createRequestBody(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new Gson()).toJson(map));
    }

    /**
     * Sends only the four session fields. A new HashMap is used, so no caller map is touched.
     */
    static RequestBody createBodyByToken() {
        HashMap<String, Object> map = new HashMap<>();
        return createBodyByToken(map);
    }

    /**
     * Writes userId, token, loginType and deviceInfo into the caller's map, overwriting keys of
     * the same name, then encodes the map as JSON. Missing stored values fall back to 0 for userId
     * and empty strings for token and deviceInfo; loginType is always 1. The map must be mutable,
     * and the raw Map type lets any key and value types compile.
     */
    static RequestBody createBodyByToken(Map map) {
        map.put("userId", SPUtils.get("userId", 0));
        map.put("token", SPUtils.get("token", ""));
        map.put("loginType", 1);
        map.put("deviceInfo", SPUtils.get("deviceInfo", ""));

        return createRequestBody(map);
    }

    /**
     * Multipart form of createBodyByToken. fileParam carries only the session fields, and each map
     * entry becomes a file part named by its key.
     */
    static RequestBody createMultipartBodyByToken(Map<String, File> fileMap) {
        HashMap<String, Object> map = new HashMap<>();
        return createMultipartBodyByToken(map, fileMap);
    }

    /**
     * Unlike the ...ByToken variants, this adds no session fields, so fileParam holds exactly the
     * caller's map as JSON.
     */
    static RequestBody createMultipartBody(Map<String, Object> map,
                                           Map<String, File> fileMap) {

        // No setType call is made, so OkHttp gives the body its default multipart/mixed type with
        // a generated boundary. Endpoints that declare no Content-Type header send it under that
        // type.
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();

        // fileParam is added before any file part, so the JSON always precedes the file data in
        // the body.
        multipartBodyBuilder.addFormDataPart("fileParam",
                (new Gson()).toJson(map));

        // A null map sends one placeholder part named file, with filename "empty", read from
        // Constant.EMPTY_FILE. An empty but non-null map skips this branch and adds no file part
        // at all.
        if (fileMap == null) {
            RequestBody emptyBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                    new File(Constant.EMPTY_FILE));
            multipartBodyBuilder.addFormDataPart("file", "empty",
                    emptyBody);
        } else {
            // Part order follows the map's iteration order, which is unspecified for a HashMap;
            // use an ordered map such as LinkedHashMap if order matters. Each part's filename is
            // the File's own name: key idCard mapped to /tmp/a.jpg gives part name idCard and
            // filename a.jpg.
            for (String key : fileMap.keySet()) {

                // Every part is labelled multipart/form-data whatever the file's real type. OkHttp
                // reads the file when the body is written, not here, so the file must still exist
                // when the call runs.
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                        fileMap.get(key));

                multipartBodyBuilder.addFormDataPart(key,
                        fileMap.get(key).getName(), fileBody);
            }
        }
        return multipartBodyBuilder.build();
    }

    /**
     * Same layout as createMultipartBody, but the four session fields are first written into the
     * caller's map, so they also appear inside fileParam. A bare null for fileMap does not
     * compile, because the List overload below matches too. Cast it to Map<String, File> to get
     * the placeholder part.
     */
    static RequestBody createMultipartBodyByToken(Map<String, Object> map,
                                                  Map<String, File> fileMap) {

        map.put("userId", SPUtils.get("userId", 0));
        map.put("token", SPUtils.get("token", ""));
        map.put("loginType", 1);
        map.put("deviceInfo", SPUtils.get("deviceInfo", ""));

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();

        multipartBodyBuilder.addFormDataPart("fileParam",
                (new Gson()).toJson(map));

        if (fileMap == null) {
            RequestBody emptyBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                    new File(Constant.EMPTY_FILE));
            multipartBodyBuilder.addFormDataPart("file", "empty",
                    emptyBody);
        } else {
            for (String key : fileMap.keySet()) {

                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                        fileMap.get(key));

                multipartBodyBuilder.addFormDataPart(key,
                        fileMap.get(key).getName(), fileBody);
            }
        }
        return multipartBodyBuilder.build();
    }

    /**
     * Variant whose file parts report upload progress to the given dialog. The placeholder body
     * for a null map is a plain body with no progress reporting.
     */
    static RequestBody createMultipartBodyByToken(Map<String, Object> map,
                                                  Map<String, File> fileMap, final DialogUpLoad dialogUpLoad) {

        map.put("userId", SPUtils.get("userId", 0));
        map.put("token", SPUtils.get("token", ""));
        map.put("loginType", 1);
        map.put("deviceInfo", SPUtils.get("deviceInfo", ""));

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();

        multipartBodyBuilder.addFormDataPart("fileParam",
                (new Gson()).toJson(map));

        if (fileMap == null) {
            RequestBody emptyBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                    new File(Constant.EMPTY_FILE));
            multipartBodyBuilder.addFormDataPart("file", "empty",
                    emptyBody);
        } else {
            for (String key : fileMap.keySet()) {

                // Each file is wrapped in a ProgressRequestBody. Only onProgressUpdate is
                // forwarded; onError and onFinish do nothing here, so the dialog receives
                // percentages and nothing else. Every file part in the loop updates the same
                // dialog.
                RequestBody fileBody = new ProgressRequestBody(fileMap.get(key),
                        "multipart/form-data",
                        new ProgressRequestBody.UploadCallbacks() {
                            @Override
                            public void onProgressUpdate(int percentage) {
                                dialogUpLoad.setProgress(percentage);
                            }

                            @Override
                            public void onError() {
                            }

                            @Override
                            public void onFinish() {
                            }

                        });

                multipartBodyBuilder.addFormDataPart(key,
                        fileMap.get(key).getName(), fileBody);
            }
        }
        return multipartBodyBuilder.build();
    }

    /**
     * Every file goes under the same part name, file, so the server receives a repeated field. A
     * null list sends the placeholder, while an empty list yields fileParam alone.
     */
    static RequestBody createMultipartBodyFileByToken(Map<String, Object> map,
                                                      List<File> fileList) {
        map.put("userId", SPUtils.get("userId", 0));
        map.put("token", SPUtils.get("token", ""));
        map.put("loginType", 1);
        map.put("deviceInfo", SPUtils.get("deviceInfo", ""));

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();

        multipartBodyBuilder.addFormDataPart("fileParam",
                (new Gson()).toJson(map));

        if (fileList == null) {
            RequestBody emptyBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                    new File(Constant.EMPTY_FILE));
            multipartBodyBuilder.addFormDataPart("file", "empty",
                    emptyBody);
        } else {
            for (File file : fileList) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                        file);

                multipartBodyBuilder.addFormDataPart("file",
                        file.getName(), fileBody);
            }
        }

        return multipartBodyBuilder.build();
    }

    /**
     * Identical to createMultipartBodyFileByToken except the repeated part name is picFiles. The
     * placeholder for a null list is still named file.
     */
    static RequestBody createMultipartBodyByToken(Map<String, Object> map,
                                                  List<File> fileList) {
        map.put("userId", SPUtils.get("userId", 0));
        map.put("token", SPUtils.get("token", ""));
        map.put("loginType", 1);
        map.put("deviceInfo", SPUtils.get("deviceInfo", ""));

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();

        multipartBodyBuilder.addFormDataPart("fileParam",
                (new Gson()).toJson(map));

        if (fileList == null) {
            RequestBody emptyBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                    new File(Constant.EMPTY_FILE));
            multipartBodyBuilder.addFormDataPart("file", "empty",
                    emptyBody);
        } else {
            for (File file : fileList) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                        file);

                multipartBodyBuilder.addFormDataPart("picFiles",
                        file.getName(), fileBody);
            }
        }

        return multipartBodyBuilder.build();
    }

    /**
     * Builds a body from a keyed file map plus four named file lists. The placeholder is used only
     * when all five collections are null. If any one is given, the else branch iterates all of
     * them, so every argument must then be non-null; pass empty lists for groups with no files.
     */
    static RequestBody createMultipartBodyByTokenForElecOnline(Map<String, Object> map,
                                                               Map<String, File> fileMap,
                                                               List<File> originalImgFiles,
                                                               List<File> originalVideoFiles,
                                                               List<File> holdOriginalImgFiles,
                                                               List<File> holdOriginalVideoFiles) {

        map.put("userId", SPUtils.get("userId", 0));
        map.put("token", SPUtils.get("token", ""));
        map.put("loginType", 1);
        map.put("deviceInfo", SPUtils.get("deviceInfo", ""));

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();

        multipartBodyBuilder.addFormDataPart("fileParam",
                (new Gson()).toJson(map));

        if (originalImgFiles == null && originalVideoFiles == null && holdOriginalImgFiles == null
                && holdOriginalVideoFiles == null && fileMap == null) {

            RequestBody emptyBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                    new File(Constant.EMPTY_FILE));
            multipartBodyBuilder.addFormDataPart("file", "empty",
                    emptyBody);
        } else {
            // Parts are written in a fixed order: map entries under their own keys, then
            // originalImgFiles, originalVideoFiles, holdOriginalImgFiles and
            // holdOriginalVideoFiles. Each list repeats its field name once per file. For example,
            // two image files and one video give two originalImgFiles parts followed by one
            // originalVideoFiles part.
            for (String key : fileMap.keySet()) {

                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                        fileMap.get(key));

                multipartBodyBuilder.addFormDataPart(key,
                        fileMap.get(key).getName(), fileBody);
            }

            for (File file : originalImgFiles) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                        file);

                multipartBodyBuilder.addFormDataPart("originalImgFiles",
                        file.getName(), fileBody);
            }

            for (File file : originalVideoFiles) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                        file);

                multipartBodyBuilder.addFormDataPart("originalVideoFiles",
                        file.getName(), fileBody);
            }

            for (File file : holdOriginalImgFiles) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                        file);

                multipartBodyBuilder.addFormDataPart("holdOriginalImgFiles",
                        file.getName(), fileBody);
            }

            for (File file : holdOriginalVideoFiles) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                        file);

                multipartBodyBuilder.addFormDataPart("holdOriginalVideoFiles",
                        file.getName(), fileBody);
            }

        }

        return multipartBodyBuilder.build();
    }

    /**
     * Takes two lists: willFiles is sent under the singular name willFile, and files under file.
     * The placeholder needs both lists null; otherwise both are iterated, so both must be
     * non-null, and empty lists add no parts.
     */
    static RequestBody createMultipartBodyByTokenForDying(Map<String, Object> map,
                                                          List<File> willFiles,
                                                          List<File> files) {
        map.put("userId", SPUtils.get("userId", 0));
        map.put("token", SPUtils.get("token", ""));
        map.put("loginType", 1);
        map.put("deviceInfo", SPUtils.get("deviceInfo", ""));

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();

        multipartBodyBuilder.addFormDataPart("fileParam",
                (new Gson()).toJson(map));

        if (willFiles == null && files == null) {
            RequestBody emptyBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                    new File(Constant.EMPTY_FILE));
            multipartBodyBuilder.addFormDataPart("file", "empty",
                    emptyBody);
        } else {
            for (File file : willFiles) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                        file);

                multipartBodyBuilder.addFormDataPart("willFile",
                        file.getName(), fileBody);
            }

            for (File file : files) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                        file);

                multipartBodyBuilder.addFormDataPart("file",
                        file.getName(), fileBody);
            }

        }

        return multipartBodyBuilder.build();
    }

    @POST("/zsx/saveEvidence/s_getVideoFileListRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<List<FileBean>>> getFileList(@Body RequestBody requestBody);

    /**
     * saveLocalVideoTime and saveLocalScreenTime both decode into LocalBean and differ only in the
     * path they post to.
     */
    @POST("/zsx/saveEvidence/s_saveLocalLxczRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<LocalBean>> saveLocalVideoTime(@Body RequestBody requestBody);

    /**
     * RespBeanT is used raw, with no type argument, so no bean type is declared for the payload
     * and callers rely on the envelope alone.
     */
    @POST("/zsx/saveEvidence/s_addVideoInfoRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT> submitWebScreen(@Body RequestBody requestBody);

    @POST("/zsx/saveEvidence/s_saveLocalLpczRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<LocalBean>> saveLocalScreenTime(@Body RequestBody requestBody);

    /**
     * Envelope-only response, like submitWebScreen; the list of files for this feature comes from
     * getWebScreenFileList below.
     */
    @POST("/zsx/saveEvidence/s_saveWebLpczRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT> localWebScreen(@Body RequestBody requestBody);

    /**
     * Payload decodes as a list of WebScreenFile.
     */
    @POST("/zsx/saveEvidence/s_getWebLpczFileList")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<List<WebScreenFile>>> getWebScreenFileList(@Body RequestBody requestBody);

    /**
     * No Content-Type header here, so the request goes out with the body's own media type. This
     * lets it take the multipart bodies built by the helpers above.
     */
    @POST("/zsx/saveEvidence/s_sendFile")
    Call<RespBeanT> sendFile(@Body RequestBody requestBody);

    /**
     * login decodes into UserBean. Session fields are included only if the caller built the body
     * with a ...ByToken helper.
     */
    @POST("/zsx/user/u_login")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<UserBean>> login(@Body RequestBody requestBody);

    /**
     * Declares no JSON header, unlike its neighbours, so the body keeps its own type. The same
     * final segment appears again under /zsx/sweep for submitDown.
     */
    @POST("/zsx/user/s_sweepQRCodeRequest")
    Call<RespBeanT> loginByScan(@Body RequestBody requestBody);

    /**
     * forgetPsw returns only the envelope, so success or failure is read from RespBeanT itself.
     */
    @POST("/zsx/user/u_reset")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT> forgetPsw(@Body RequestBody requestBody);

    /**
     * register decodes into UserBean, the same bean as login and getUserInfo.
     */
    @POST("/zsx/user/u_register")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<UserBean>> register(@Body RequestBody requestBody);

    /**
     * changePsw returns only the envelope.
     */
    @POST("/zsx/user/u_updatePassword")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT> changePsw(@Body RequestBody requestBody);

    /**
     * getUserInfo decodes into UserBean; a token-bearing body from createBodyByToken supplies
     * userId and token.
     */
    @POST("/zsx/user/u_info")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<UserBean>> getUserInfo(@Body RequestBody requestBody);

    /**
     * getLoginCode decodes into VerificationBean.
     */
    @POST("/zsx/user/s_getLoginCodeRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<VerificationBean>> getLoginCode(@Body RequestBody requestBody);

    /**
     * 获取首页banner
     */
    @POST("/zsx/other/o_getHomePageRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<HomeBean>> getHomeBanner(@Body RequestBody requestBody);

    /**
     * A GET with a fixed path and no parameters. No body is sent, so none of the session fields
     * reach this endpoint.
     */
    @GET("/zsx/other/o_version")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<VersionBean>> update();

    /**
     * 获取请求历史冲保存信息的当前时间
     */
    @POST("/zsx/saveEvidence/s_getNowDateRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<NowDateBean>> getNowDate(@Body RequestBody requestBody);

    /**
     * 开始取证
     */
    @POST("/zsx/saveEvidence/s_saveVideoRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT> saveFile(@Body RequestBody requestBody);

    //开始取证
    @POST("/zsx/saveEvidence/s_saveLocalRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT> saveLocalProof(@Body RequestBody requestBody);

    //开始取证
    @POST("/zsx/saveEvidence/s_saveLocalFileRequest")
    Call<RespBeanT<FileBean>> saveLocalFile(@Body RequestBody requestBody);

    //提交手机信息
    @POST("/zsx/saveEvidence/s_saveDeviceInfoRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT> submitPhoneInfo(@Body RequestBody requestBody);

    /**
     * submitAuthor and the submit methods that follow declare no JSON header, so multipart bodies
     * passed to them keep their multipart type.
     */
    @POST("/zsx/saveEvidence/s_saveQsdjRequest")
    Call<RespBeanT> submitAuthor(@Body RequestBody requestBody);

    //正在回复
    @POST("/zsx/saveEvidence/s_responseZxqyRequest")
    Call<RespBeanT> returnSign(@Body RequestBody requestBody);

    //提交电子书
    @POST("/zsx/saveEvidence/s_saveDzwsRequest")
    Call<RespBeanT> submitBook(@Body RequestBody requestBody);

    //提交人脸信息
    @POST("/zsx/user/c_saveFaceInfo")
    Call<RespBeanT<VertifyFaceBean>> submitFaceInfo(@Body RequestBody requestBody);

    //提交实名认证信息
    @POST("/zsx/user/c_saveDataInfo")
    Call<RespBeanT> submitPeopleInfo(@Body RequestBody requestBody);

    //提交对外认证统计信息
    @POST("/zsx/user/c_saveExternalFaceInfo")
    Call<RespBeanT<VerifyScoreBean>> submitOutVerifyFace(@Body RequestBody requestBody);

    //提交公司信息
    @POST("/zsx/user/c_saveCompanyDataInfo")
    Call<RespBeanT> submitCompanyInfo(@Body RequestBody requestBody);

    //提交公司签章
    @POST("/zsx/user/c_saveUserSealRequest")
    Call<RespBeanT> submitSeal(@Body RequestBody requestBody);

    //提交手持认证信息
    @POST("/zsx/user/c_saveCompanyAutoInfo")
    Call<RespBeanT> submitHandsInfo(@Body RequestBody requestBody);

    //提交活体认证信息
    @POST("/zsx/user/c_saveVideoInfo")
    Call<RespBeanT> submitRealVideo(@Body RequestBody requestBody);

    //提交实名认证信息
    @POST("/zsx/user/c_saveVideoRequest")
    Call<RespBeanT> submitVideo(@Body RequestBody requestBody);

    //下载
    @GET
    Call<ResponseBody> download(@Url String url);

    //下载(断点续传)
    @Streaming
    @GET
    Call<ResponseBody> download(@Header("RANGE") String start, @Url String url);

    /**
     * 获取充值列表
     */
    @POST("/zsx/pay/p_getOrderRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<List<RechargeBean>>> getRechargeList(@Body RequestBody requestBody);

    //日志
    @POST("/zsx/other/o_androidSaveErrorLogs")
    Call<RespBeanT> log(@Body RequestBody requestBody);

    /**
     * 生成电子合同pdf
     */
    @POST("/zsx/other/o_getZxqyWordToPdfRequest")
    Call<RespBeanT<PdfBean>> getPdf(@Body RequestBody requestBody);

    /**
     * 保存基础信息
     */
    @POST("/zsx/user/c_saveApplicationRequest")
    Call<RespBeanT> submitApplication(@Body RequestBody requestBody);

    /**
     * 保存申请信息
     */
    @POST("/zsx/user/c_saveApplicationRequest")
    Call<RespBeanT> submitPutProofInfo(@Body RequestBody requestBody);

    /**
     * 保存对公打款信息
     */
    @POST("/zsx/user/c_saveCompanyPaymentInfo")
    Call<RespBeanT> saveCompanyPaymentInfo(@Body RequestBody requestBody);

    /**
     * 查询打款金额+尝试次数
     */
    @POST("/zsx/user/c_getCompanyPaymentRandomRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<RandomMoneyBean>> getRandomMoney(@Body RequestBody requestBody);

    /**
     * 刷新视频帧
     */
    @POST("/zsx/saveEvidence/s_addVideoScreenshotResult")
    Call<RespBeanT> savePushFile(@Body RequestBody requestBody);

    /**
     * 详情刷新视频帧
     */
    @POST("/zsx/saveEvidence/s_addVideoScreenshotByCxOrderResult")
    Call<RespBeanT> saveDetailPushFile(@Body RequestBody requestBody);

    /**
     * 保存压缩包名称
     */
    @POST("/zsx/saveEvidence/s_saveZipNameRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT> savePushFileName(@Body RequestBody requestBody);

    /**
     * 消息列表
     */
    @POST("/zsx/other/o_getMessageListRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<List<MsgBean>>> getMsgList(@Body RequestBody requestBody);

    /**
     * 登录历史记录
     */
    @POST("/zsx/other/o_getUserLoginLogRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<List<LogListBean>>> getLogList(@Body RequestBody requestBody);

    /*防护*/
    /**
     * 获取生存日期
     */
    @POST("/zsx/saveEvidence/s_saveStartWillRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<DyingBean>> getDyingWillId(@Body RequestBody requestBody);

    /**
     * 提交防护人脸
     */
    @POST("/zsx/saveEvidence/s_saveWillFaceInfoRequest")
    Call<RespBeanT<VertifyFaceBean>> submitDyingFace(@Body RequestBody requestBody);

    /**
     * 保存遗嘱
     */
    @POST("/zsx/saveEvidence/s_saveWillRequest")
    Call<RespBeanT> submitDying(@Body RequestBody requestBody);

    /*聊天*/
    /**
     * 聊天列表
     */
    @POST("/zsx/saveEvidence/s_getChatMsgListRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<ChatListBean>> getChatList(@Body RequestBody requestBody);

    /**
     * 保存聊天信息
     */
    @POST("/zsx/saveEvidence/s_saveChatRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT> saveMsg(@Body RequestBody requestBody);

    /**
     * 发送信息
     */
    @POST("/zsx/saveEvidence/s_sendMsg")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT> sendText(@Body RequestBody requestBody);

    /**
     * 搜索联系人
     */
    @POST("/zsx/saveEvidence/s_friendSearch")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<CharSearchBean>> getContactSearch(@Body RequestBody requestBody);

    /**
     * 添加好友
     */
    @POST("/zsx/saveEvidence/s_friendAdd")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT> getContactAdd(@Body RequestBody requestBody);

    /**
     * 添加好友审核
     */
    @POST("/zsx/saveEvidence/s_applyDo")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT> getContactAddCheck(@Body RequestBody requestBody);

    /**
     * 聊天联系人
     */
    @POST("/zsx/saveEvidence/s_getFriendListRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<List<CharContactBean>>> getContactList(@Body RequestBody requestBody);

    /**
     * 证书详情
     */
    @POST("/zsx/saveEvidence/s_getZxqyDetailRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<SignDetailBean>> getSignDetail(@Body RequestBody requestBody);

    /**
     * 证书列表
     */
    @POST("/zsx/saveEvidence/s_getZxqyListRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<List<SignListBean>>> getSignList(@Body RequestBody requestBody);

    /**
     * 证书提交信息
     */
    @POST("/zsx/saveEvidence/s_saveZxqyRequest")
    Call<RespBeanT> submitSign(@Body RequestBody requestBody);

    /**
     * 个人证书信息
     */
    @POST("/zsx/saveEvidence/s_saveZxqyInfoRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT> signProof(@Body RequestBody requestBody);

    /**
     * 申请电子书信息
     */
    @POST("/zsx/saveEvidence/s_saveOnLineDzwsRequest")
    Call<RespBeanT> submitElecBookOnline(@Body RequestBody requestBody);

    /**
     * 证书文件
     */
    @POST("/zsx/certificate/g_saveCertificateFileRequest")
    Call<RespBeanT> submitFiles(@Body RequestBody requestBody);

    /**
     * 委托取证提交
     */
    @POST("/zsx/saveEvidence/s_saveWtczRequest")
    Call<RespBeanT> submitTrustee(@Body RequestBody requestBody);

    /**
     * 随机数相册
     */
    @POST("/zsx/saveEvidence/s_savePicczRequest")
    Call<RespBeanT> submitPhoto(@Body RequestBody requestBody);

    /**
     * 丧失反悔能力保存
     */
    @POST("/zsx/saveEvidence/s_saveEntrustRequest")
    Call<RespBeanT> saveEntrustRequest(@Body RequestBody requestBody);

    /**
     * 丧失反悔能力文档
     */
    @POST("/zsx/other/o_getEntrustWordToPdfRequest")
    Call<RespBeanT<PdfBean>> getEntrustRequestPdf(@Body RequestBody requestBody);

    /**
     * 下单提交绑定手机
     */
    @POST("/zsx/sweep/s_sweepQRCodeRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT> submitDown(@Body RequestBody requestBody);

    /**
     * 提交已移动文件
     */
    @POST("/zsx/sweep/s_uploadFile")
    Call<RespBeanT> scanUpload(@Body RequestBody requestBody);

    /**
     * 提交电子签名文件
     */
    @POST("/zsx/sweep/s_uploadContractFile")
    Call<RespBeanT> saveScanSign(@Body RequestBody requestBody);

    /**
     * 保存NFC取证信息
     */
    @POST("/zsx/saveEvidence/s_saveNFCRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT> saveNFCRequest(@Body RequestBody requestBody);

    /**
     * NFC本地取证
     */
    @POST("/zsx/saveEvidence/s_saveLocalShopCzRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<LocalBean>> saveNfcLocalFile(@Body RequestBody requestBody);

    /**
     * 保存nfc云存证时间
     */
    @POST("/zsx/saveEvidence/s_saveShopRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT> saveNfcPushFile(@Body RequestBody requestBody);

    /**
     * NFC取证记录
     */
    @POST("/zsx/saveEvidence/s_getLocalListRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<List<FileBean>>> getNfcLocalFileList(@Body RequestBody requestBody);

    /**
     * Posts to the same path as getNfcLocalFileList but decodes into a list of LocalFileBean
     * instead of FileBean. The same response can therefore be read through either bean, depending
     * on which method the caller uses.
     */
    @POST("/zsx/saveEvidence/s_getLocalListRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<List<LocalFileBean>>> getLocalFileList(@Body RequestBody requestBody);

    /**
     * 取证
     */
    @POST("/zsx/certificate/g_saveCertificateRequest")
    Call<RespBeanT<PutProofSuccessBean>> putProof(@Body RequestBody body);

    /**
     * 取证列表
     */
    @POST("/zsx/saveEvidence/s_getCzListRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<List<ProofBean>>> proofList(@Body RequestBody body);

    /**
     * 取证详情
     */
    @POST("/zsx/saveEvidence/s_getCzDetailRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<ProofDetailBean>> getProofDetailBean(@Body RequestBody requestBody);

    /**
     * Payload decodes as a list of PutProofBean; getPutProofDetail fetches a PutProofDetailBean
     * instead.
     */
    @POST("/zsx/certificate/g_getCertificateListRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<List<PutProofBean>>> getPutProofList(@Body RequestBody body);

    /**
     * 外部认证
     */
    @POST("/zsx/user/c_getExternalFaceRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<List<OutVertifyFaceListBean>>> getVerifyFaceList(@Body RequestBody body);

    /**
     * 申请电子证书
     */
    @POST("/zsx/other/o_getCertificateApplicationWordToPdfRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<PdfBean>> getProofPdf(@Body RequestBody body);

    /**
     * 取证支付
     */
    @POST("/zsx/certificate/g_payCertificateRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT> payProof(@Body RequestBody body);

    /**
     * 取证详情
     */
    @POST("/zsx/certificate/g_getCertificateDetailRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<PutProofDetailBean>> getPutProofDetail(@Body RequestBody body);

    /**
     * Returns a PdfBean, like getPdf and getProofPdf, but from its own path.
     */
    @POST("/zsx/other/o_getApplicationWordToPdfRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<PdfBean>> getPutProofInfo(@Body RequestBody body);

    /*===========================证据文件=========================*/
    @POST("/zsx/saveEvidence/s_getVideoFileDetailRequest/")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<List<VideoFileDetailBean>>> videoFileDetail(@Body RequestBody body);

    /**
     * buySpacePrice and openService return only the envelope; prices come separately from
     * getSpacePrice.
     */
    @POST("/zsx/pay/p_userBuySpaceOrDateRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT> buySpacePrice(@Body RequestBody body);

    @POST("/zsx/pay/p_userOpenServiceRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT> openService(@Body RequestBody body);

    /**
     * Payload decodes into a single SpacePriceInfo.
     */
    @POST("/zsx/pay/p_getUserSpaceAndDatePriceRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<SpacePriceInfo>> getSpacePrice(@Body RequestBody body);

    /**
     * Payload decodes as a list of ConsumptionBean.
     */
    @POST("/zsx/pay/p_getConsumeRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<List<ConsumptionBean>>> getConsumptionList(@Body RequestBody body);

    /**
     * Payload decodes into a single NumBean.
     */
    @POST("/zsx/pay/p_getNumberRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<NumBean>> getNum(@Body RequestBody body);

    /**
     * chatPay and aliPay post to separate pay paths, and each decodes into its own bean:
     * ChatPayBean and AliPayBean respectively.
     */
    @POST("/zsx/pay/p_wxPay")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<ChatPayBean>> chatPay(@Body RequestBody body);

    @POST("/zsx/pay/p_aliPay")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<AliPayBean>> aliPay(@Body RequestBody body);

    /**
     * The path template carries its own scheme and host, so Retrofit sends this request there
     * rather than to the helper's base URL. encoded=true inserts the argument unescaped, so an
     * argument such as /files/a.pdf keeps its slashes.
     */
    @HTTP(method = "GET", path = "https://www.app-server.example{url}")
    Call<ResponseBody> downloadByHost(@Path(value = "url", encoded = true) String url);

    /**
     * Payload decodes as a list of NotarialBean.
     */
    @POST("/zsx/certificate/g_getNotarialListRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<List<NotarialBean>>> getNotarialList(@Body RequestBody body);

    /**
     * Payload decodes as a list of QuestionBean.
     */
    @POST("/zsx/saveEvidence/s_getQuestionRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<List<QuestionBean>>> getQuestionRequest(@Body RequestBody body);

    /**
     * Returns a PdfBean, like the other ...WordToPdf paths.
     */
    @POST("/zsx/other/o_getWillWordToPdfRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<PdfBean>> getMyDyingWord(@Body RequestBody body);

    /**
     * No JSON header, so a multipart body passed here keeps its own type.
     */
    @POST("/zsx/saveEvidence/s_saveWillContentPdfRequest")
    Call<RespBeanT> saveMyDying(@Body RequestBody body);

    /**
     * This path and the next two start at /saveEvidence rather than /zsx/saveEvidence. A leading
     * slash makes Retrofit resolve the path from the base URL's host root, so no /zsx segment is
     * added.
     */
    @POST("/saveEvidence/s_saveWebQzRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT> saveWeb(@Body RequestBody body);

    @POST("/saveEvidence/s_sendWebQzRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT> submitScreenCapture(@Body RequestBody body);

    /**
     * Payload decodes as a list of ScreenCaptureBean.
     */
    @POST("/saveEvidence/s_getWebQzListRequest")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT<List<ScreenCaptureBean>>> getScreenCaptureList(@Body RequestBody body);

    /**
     * postWebScreen posts under /zsx again and returns only the envelope.
     */
    @POST("/zsx/saveEvidence/s_saveWebLpczTempResult")
    @Headers({"Content-Type:application/json"})
    Call<RespBeanT> postWebScreen(@Body RequestBody body);
}
