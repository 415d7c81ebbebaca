/*
 * Runs the screen where a user writes a tip, picks keyword tags, attaches images, videos or audio,
 * and either submits it or saves it as a local draft. Text is capped at 1000 characters, tags load
 * from the server, and an optional address comes from the Baidu location service. Submitting
 * fetches one upload token per image or video, uploads each file through the Qiniu UploadManager
 * on a worker pool, collects the returned ids, and posts the form once every id has arrived.
 * Drafts are written through DatabaseUtil and reopened through an intent extra. The shared
 * selectedFileList drives the grid, the per-type limits, the draft paths and the upload completion
 * count.
 */
package com.dornevex.mobileplus.ui.baoliao.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.gson.Gson;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.Api;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.api.MMSApi;
import com.dornevex.mobileplus.location.LocationService;
import com.dornevex.mobileplus.ui.baoliao.adapter.UploadBaoLiaoPicVideoAdapter;
import com.dornevex.mobileplus.ui.baoliao.bean.MyFile;
import com.dornevex.mobileplus.ui.baoliao.bean.SaveContentModle;
import com.dornevex.mobileplus.ui.baoliao.bean.UploadFile;
import com.dornevex.mobileplus.ui.baoliao.bean.UploadTask;
import com.dornevex.mobileplus.ui.baoliao.db.DatabaseUtil;
import com.dornevex.mobileplus.ui.baoliao.db.UploadFileDao;
import com.dornevex.mobileplus.ui.baoliao.db.UploadTaskDao;
import com.dornevex.mobileplus.ui.baoliao.fragment.RecordDialogFragment;
import com.dornevex.mobileplus.ui.baoliao.service.UploadService;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.player.VideoPlayerActivity;
import com.dornevex.mobileplus.ui.user.UserInfoActivity;
import com.dornevex.mobileplus.utils.AudioRecorder;
import com.dornevex.mobileplus.utils.ImageLoader;
import com.dornevex.mobileplus.utils.JSONArray;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.PictureUtil;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.dornevex.mobileplus.utils.Utils;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.dornevex.mobileplus.view.MyEditText;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tj.huodong.bean.UploadPicBean;
import com.tj.picchoosetools.ImageSelectResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.newpermission.BPermissionLayer;
import com.tj.tjbase.utils.newpermission.PermissionOK;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发布爆料
 */
public class BaoliaoActivity extends BaseActivityByDust implements View.OnClickListener {
    private static final String TAG = BaoliaoActivity.class.getSimpleName();
    /**
     * Set by getTags to "exist" after the tags load and to "existNull" when the load fails.
     * Because the field is public and static, it outlives this instance and other classes can read
     * it without a reference.
     */
    public static String TAB_MSG = "";
    /**
     * Character counter, updated by the text watcher on every edit and set once from the draft
     * message length in init.
     */
    @ViewInject(R.id.tv_current_num)
    private TextView tvCurrentNum;

    private Context mcontext;
    // 加载的标签
    private List<String> tags;
    // 已经选中的标签
    private List<String> upTags;
    /**
     * Positions of the selected tags, kept in step with upTags so that upTags.get(i) is the text
     * at position tagIndexs.get(i). toTagIndex joins these positions and the draft stores the
     * result, so a reopened draft can restore its selection through indexTags.
     */
    private List<String> tagIndexs;
    private User user;

    /**
     * Rebuilt by initTagLayout on every tag load, including each press of the change-tags button.
     */
    private TagAdapter mAdapter;

    /**
     * The one list of attachments, in insertion order. The grid adapter, the span lookup, canAdd,
     * the draft path builder and the upload completion check all read it. File type 0 is an image,
     * 1 a video and 2 audio.
     */
    private List<MyFile> selectedFileList;
    public static final int REQUEST_CODE = 1;
    private static final int CHOOSE_IMAGE_REQUEST_CODE = 300;// 选择相册

    /**
     * Filled by every location fix and zeroed when the address checkbox is unticked. They are sent
     * only when the box is ticked at submit time.
     */
    private double latitude;// 纬度
    private double longitude;// 经度
    private String localAddress = "";// 地址

    /**
     * Set by showAttaDialg so that onClick knows which attachment and which grid view the dialog's
     * buttons refer to.
     */
    private View currentView;
    private MyFile currentFile;

    // 录音相关
    private AudioRecorder recorder;
    private ProgressDialog progressDialog;
    private Dialog dialog;
    private Button btn_delete;
    private Button btn_playVideo;
    private TextView txt_time;
    private LinearLayout linear_Radio;
    private ImageView iv_playRadio;
    private ImageView iv_show;
    private Button btn_close;

    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading;
    @ViewInject(R.id.selected_file_layout)
    private ViewGroup fileLayout;
    @ViewInject(R.id.messageEdit)
    private MyEditText msgEdit;//爆料编辑框

    @ViewInject(R.id.tags_grid)
    private TagFlowLayout mFlowLayout;
    @ViewInject(R.id.imgBtn)
    private ImageView imgBtn;
    @ViewInject(R.id.recordBtn)
    private ImageView recordBtn;
    @ViewInject(R.id.videoBtn)
    private ImageView videoBtn;
    @ViewInject(R.id.reload_button)
    private Button reloadBtn;

    @ViewInject(R.id.tv_address)
    private TextView addressText;
    @ViewInject(R.id.baoliao_change_lable_btn)// 换标签
    private TextView changeLableBtn;
    @ViewInject(R.id.baoliao_uplaoding_save_btn)// 保存草稿
    private ImageView saveBtn;
    @ViewInject(R.id.baoliao_uploading_btn)// 提交爆料
    private Button commitBtn;
    @ViewInject(R.id.baoliao_uplaoding_close_btn)// 关闭爆料
    private ImageView closeBtn;
    /**
     * Hard cap on tip text length, enforced in afterTextChanged by deleting the overflow.
     */
    private static final int MAX_NUM = 1000;

    /**
     * Set to the draft's id by initsaveContent or by the discard branch of show. save() updates
     * that draft row when this is non-zero, otherwise it inserts a new row, and it resets this to
     * 0 after an update.
     */
    int idTag = 0; // 0表示新增，其他数值表示编辑草稿箱的内容
    private UploadTaskDao taskDao;
    private UploadFileDao fileDao;
    /**
     * Null until onServiceConnected delivers the binder, and null again after a disconnect.
     * SubmitTask calls it directly.
     */
    private UploadService service;

    /**
     * Per-type caps checked through canAdd: one video and one audio clip.
     */
    public static final int IMAGE_LIMIT_COUNT = 3;
    public static final int VIDEO_LIMIT_COUNT = 1;
    public static final int AUDIO_LIMIT_COUNT = 1;

    /**
     * Cap on all attachments together. chooseImg offers 9 minus the current count, and the video
     * button refuses once the list holds 9.
     */
    public static final int IMAGE_VIDEO_TOTAL_COUNT = 9;
    /**
     * Request codes 3, 4 and 5 are the ones onActivityResult routes; other codes fall through
     * without effect.
     */
    public static final int VIDEO_FROM_CAMERA = 3;//摄像
    public static final int VIDEO_FROM_STORE = 4;//视频文件
    public static final int AUDIO_FROM_STORE = 5;//音频文件
    private static final int IMAGE_FROM_CAMERA = 1000;
    @ViewInject(R.id.hsv_layout)
    private HorizontalScrollView hsvLayout;
    @ViewInject(R.id.et_baoliao_phone)
    private EditText etBaoLiaoPhone;
    @ViewInject(R.id.cb_address)
    private CheckBox cb_address;//是否显示地址信息
    private File file;
    private LayoutInflater inflater;


    /**
     * Last token fetched for each kind. Each upload also receives its token as an argument, so a
     * later fetch replacing these fields does not change an upload already started.
     */
    private String avToken;
    private String picToken;
    private String compressPath;
    /**
     * Tag text saved with a draft. When it is non-empty, toTagsString returns it instead of the
     * current selection.
     */
    private String tagStr;
    /**
     * Comma-separated tag positions from a draft, such as "0,2". initTagLayout turns them into the
     * preselected set.
     */
    private String indexTags;
    @Override
    protected int getLayout() {
        return R.layout.activity_baoliao;
    }

    private UploadBaoLiaoPicVideoAdapter mUploadBaoLiaoPicVideoAdapter;
    private UploadPicBean uploadPicBean;
    @ViewInject(R.id.rv_list)
    private RecyclerView rvList;

    @Override
    protected void initEventAndData() {
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Assigned first because the inflater, both DAOs and every dialog below are created from
        // this context.
        mcontext = this;
        ViewUtils.setColorToCurrentTheme(commitBtn);
        inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        user = User.getInstance();
        taskDao = new UploadTaskDao(mcontext);
        fileDao = new UploadFileDao(mcontext);
        // The service is started and then bound. Starting keeps it alive after onDestroy unbinds,
        // and binding supplies the reference asynchronously through connection.
        Intent intent = new Intent(mcontext, UploadService.class);
        startService(intent);
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
        upTags = new ArrayList<>();
        tagIndexs = new ArrayList<>();
        selectedFileList = new ArrayList<>();
        mUploadBaoLiaoPicVideoAdapter = new UploadBaoLiaoPicVideoAdapter(selectedFileList);
        // Three columns. Each item's span comes from its MyFile, and addSelectedFileToLayout
        // always sets it to 1, so attachments sit three to a row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return selectedFileList.get(position).getSpanSize();
            }
        });
        rvList.setLayoutManager(layoutManager);
        rvList.setHasFixedSize(true);
        rvList.setAdapter(mUploadBaoLiaoPicVideoAdapter);

        // A draft arrives as a serializable extra under "conent". When present, the checkbox is
        // ticked if the draft has an address, the saved tag positions and text are kept for
        // initTagLayout and toTagsString, the content is shown, and the counter is set to the
        // message length.
        SaveContentModle contents = (SaveContentModle) getIntent().getSerializableExtra("conent");
        if (contents != null) {
            if (!TextUtils.isEmpty(contents.getAddress())) {
                cb_address.setChecked(true);
            }
            indexTags = contents.getTagindex();
            tagStr = contents.getTags();
            show(contents);
            int num = contents.getMessage().length();
            tvCurrentNum.setText(num + "");
        }
        //获取标签
        getTags();
        //定位
        location();
        // Unticking clears the address and both coordinates. Ticking again requests a new
        // location fix, which refills them.
        cb_address.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!cb_address.isChecked()) {
                    localAddress = "";
                    latitude = 0;
                    longitude = 0;
                } else {
                    location();
                }
            }
        });
        msgEdit.addTextChangedListener(watcher);
        // 初始化电话
        String phone = user.getPhone();
        // Prefills the contact number only when the user profile has a non-empty phone.
        if (!TextUtils.isEmpty(phone)) {
            etBaoLiaoPhone.setText(phone + "");
        }
    }


    //初始化标签布局
    private void initTagLayout(final List<String> list) {
        // Each tag gets one of four backgrounds chosen at random. Math.random()*4 lies in [0,4)
        // and truncates to 0–3, so every index is valid, and the colour can change whenever the
        // view is rebuilt.
        mFlowLayout.setAdapter(mAdapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                ConfigKeep.getThemeStyle(R.style.AppTheme);
                int colorKey = (int) (Math.random() * 4);
                int[] colors = new int[]{
                        R.drawable.baoliao_tag_bg_blue, R.drawable.baoliao_tag_bg1_blue, R.drawable.baoliao_tag_bg2_blue, R.drawable.baoliao_tag_bg3_blue};
                int color = colors[colorKey];

                TextView label = (TextView) inflater.inflate(R.layout.baoliao_tag_item, mFlowLayout,
                        false);
                label.setBackgroundResource(color);
                label.setText(s);
                return label;

            }
        });
        //选中处理
        if (!TextUtils.isEmpty(indexTags)) {
            // Restores a draft's selection, for example "0,2" becomes {0,2}. A non-numeric entry
            // makes Integer.parseInt throw NumberFormatException, which nothing here catches. The
            // selection is applied before the select listener below is attached.
            String[] indexs = indexTags.split(",");
            int[] result = new int[indexs.length];
            for (int i = 0; i < indexs.length; i++) {
                result[i] = Integer.parseInt(indexs[i]);
            }
            mAdapter.setSelectedList(result);

        }
        // The tag click listener returns true for every tag.
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        // Both lists are rebuilt from the full selected set on each change, so they always mirror
        // the current selection. Positions whose text is empty are skipped in both, which keeps
        // them in step. Example: tags ["a","b","c","d"] with {1,3} selected gives upTags ["b","d"]
        // and tagIndexs ["1","3"].
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectedList) {
                upTags.clear();
                tagIndexs.clear();
                for (int id : selectedList) {
                    String number = tags.get(id);
                    if (!TextUtils.isEmpty(number)) {

                        upTags.add(number);
                        tagIndexs.add(String.valueOf(id));
                    }
                }

            }
        });

    }

    /**
     * 定位
     **/
    private void location() {
        // Every fix overwrites the coordinates and the address, even when the checkbox is
        // unticked, which is why the submit and draft paths check the box themselves. The service
        // is stopped only once a fix carries a non-empty address; fixes without one keep arriving.
        LocationService.getInstance(mcontext).requestLocation(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();

                localAddress = location.getAddrStr();

                if (!TextUtils.isEmpty(localAddress)) {

                    addressText.setText(localAddress);
                    LocationService.getInstance(mcontext).stop();
                }
            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Balances the bindService in init. The started service keeps running after this.
        unbindService(connection);
        super.onDestroy();
    }

    /**
     * The instanceof guard makes sure only this service's LocalBinder is cast. On disconnect the
     * reference is cleared so it is not used against a dead service.
     */
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof UploadService.LocalBinder) {
                BaoliaoActivity.this.service = ((UploadService.LocalBinder) service).getService();
            }
        }
    };

    /**
     * xUtils wires the seven view ids listed here to this method, which branches on the clicked
     * id.
     */
    @Event(value = {R.id.baoliao_change_lable_btn, R.id.baoliao_uplaoding_close_btn, R.id.baoliao_uplaoding_save_btn, R.id.baoliao_uploading_btn, R.id.imgBtn, R.id.recordBtn, R.id.videoBtn}, type = View.OnClickListener.class)
    private void OnclickTopBtn(View view) {
        final RxPermissions permissions = new RxPermissions(this);
        switch (view.getId()) {
            case R.id.baoliao_change_lable_btn:
                // 更改标签
                getTags();
                break;
            case R.id.baoliao_uplaoding_close_btn:
                // 退出
                finish();
                break;
            // Saving a draft is refused while an upload is in progress.
            case R.id.baoliao_uplaoding_save_btn:
                // 保存到草稿箱
                if (isUploading) return;
                saveTrimInfoContent();
                break;
            // Submitting requires a logged-in user, otherwise the login screen opens. It also
            // requires a phone number on the profile, otherwise the profile screen opens.
            case R.id.baoliao_uploading_btn:
                // 上传到云,请求获取七牛token
                if (User.isAlreadyLogined()) {
                    if (isUploading) return;
                    if (TextUtils.isEmpty(user.getPhone())) {
                        showToast("请先绑定手机号");
                        Intent intent = new Intent(mcontext, UserInfoActivity.class);
                        mcontext.startActivity(intent);
                        return;
                    }
                    // Each image (type 0) fetches a resource token and each video or audio clip
                    // (type 1, 2) a stream token, one request per file. The form itself is posted later, from
                    // MyTask's completion handler, once every file's id has returned. With no
                    // attachments the form is posted straight away.
                    resourceIdList_pic.clear();
                    resourceIdList_video.clear();
                    if (selectedFileList.size() > 0) {
                        for (int i = 0; i < selectedFileList.size(); i++) {
                            if (selectedFileList.get(i).getFileType() == 0) {
                                //图片文件
                                MyFile pic = selectedFileList.get(i);
                                loadResourceUploadToken(pic, pic.getTvBar());

                            } else if (selectedFileList.get(i).getFileType() >= 1) {//视频、音频文件
                                MyFile video = selectedFileList.get(i);
                                loadStreamUploadToken(video, video.getTvBar());
                            }
                        }
                    } else {
                        sendFormDataToServer();
                    }
                } else {
                    OpenHandler.openUserLoginActivity(mcontext);
                }

                break;

            // Picking images is refused while uploading. Storage and camera permissions are
            // requested first, and chooseImg runs only when they are granted.
            case R.id.imgBtn:
                // 打开相册
                if (isUploading) return;
                List<String> permission = new ArrayList<>();
                permission.add(Manifest.permission.CAMERA);
                BPermissionLayer.Builder(BaoliaoActivity.this).readAndWriteExternalStorage(permission, new PermissionOK() {
                    @Override
                    public void onGranted() {
                        chooseImg();
                    }
                });
                break;
            // Allows at most one audio attachment. canAdd(2, 1) becomes false as soon as one audio
            // file is in the list.
            case R.id.recordBtn:
                //录音
                if (canAdd(2, AUDIO_LIMIT_COUNT)) {
                    createRecordSelectDialog();
                } else {
                    showToast("录音最多支持" + AUDIO_LIMIT_COUNT + "个");
                }
                break;
            // Inside the permission callback the total cap of 9 is checked first and the one-video
            // cap second, so a full list reports the total limit.
            case R.id.videoBtn:

                List<String> pers = new ArrayList<>();
                pers.add(Manifest.permission.CAMERA);
                BPermissionLayer.Builder(BaoliaoActivity.this).readAndWriteExternalStorage(pers, new PermissionOK() {
                    @Override
                    public void onGranted() {
                        showToast("选择视频");
                        if (selectedFileList != null && selectedFileList.size() > 0) {
                            if (selectedFileList.size() >= IMAGE_VIDEO_TOTAL_COUNT) {
                                showToast("最多上传" + IMAGE_VIDEO_TOTAL_COUNT + "个内容");
                                return;
                            }
                        }
                        if (canAdd(1, VIDEO_LIMIT_COUNT)) {
                            createVideoSelectDialog();
                        } else {
                            showToast("视频最多支持" + VIDEO_LIMIT_COUNT + "个");
                        }
                    }
                });

                break;
        }
    }

    //加载公共上传token
    private void loadResourceUploadToken(MyFile mFile, TextView tvBar) {
        // The label first reads "compressing". The Rx chain emits one parameter map, flatMaps it
        // into the token request and parses the result in the subscriber. The subscription is
        // added to the activity's composite disposable.
        tvBar.setVisibility(View.VISIBLE);
        tvBar.setText("压缩中...");

        getComPositeDisposable().add(
                Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("source", 2);
                    params.put("enterpriseCode", "YOUR_ENTERPRISE_CODE");//企业代码
                    params.put("picType", 0);//图片用途code
                    emitter.onNext(params);
                    emitter.onComplete();
                }).flatMap(map -> BaseModel.instance().getResourceUploadToken(map))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {

                            @Override
                            public void onNext(String s) {
                                super.onNext(s);

                                // The token is read before suc is checked. If message, suc, data
                                // or token is missing, a JSONException is caught and logged, the
                                // label keeps its earlier text and no upload starts for this file.
                                JSONObject result = null;
                                try {
                                    result = new JSONObject(s);
                                    String message = result.getString("message");
                                    int suc = result.getInt("suc");
                                    JSONObject data = result.getJSONObject("data");
                                    String token = data.getString("token");
                                    // Only a successful response stores the token and starts this
                                    // file's upload.
                                    if (suc == 1) {
                                        picToken = token;
                                        tvBar.setText("准备上传...");
                                        uploadQiNiuFile(mFile, picToken, tvBar);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                isUploading = false;
                            }
                        })
        );


    }

    //加载视频上传的token
    private void loadStreamUploadToken(MyFile mFile, TextView tvBar) {

        // Same JSON shape as the resource token, fetched through an xUtils callback with argument
        // 1. The error callback marks the label as failed and shows a toast; the cancel callback
        // does nothing. A failed request uploads nothing for this video.
        tvBar.setVisibility(View.VISIBLE);
        tvBar.setText("压缩中...");
        Api.getStreamUploadToken(1, new Callback.CommonCallback<String>() {


            //从服务端获取的入参token
            @Override
            public void onSuccess(String result) {
                JSONObject data = null;
                try {
                    data = new JSONObject(result);
                    String message = data.getString("message");
                    int suc = data.getInt("suc");
                    JSONObject content = data.getJSONObject("data");
                    String token = content.getString("token");
                    if (suc == 1) {
                        avToken = token;
                        tvBar.setText("准备上传...");
                        uploadQiNiuFile(mFile, avToken, tvBar);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                isUploading = false;
                tvBar.setText("上传失败");
                showToast("上传失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    private void uploadQiNiuFile(MyFile file, String token, TextView tvBar) {
        // Setting this blocks the draft save, the submit and the image picker branches in
        // OnclickTopBtn.
        isUploading = true;
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder().setNameFormat("demo-pool-%d").build();
        // A new pool is built for each file and receives exactly one task: 3 core threads, at most
        // 9, a queue of 1024, and AbortPolicy, which throws RejectedExecutionException only when
        // both the queue and the threads are full. Threads are named demo-pool-0, demo-pool-1 and
        // so on.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 9, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1024), namedThreadFactory, new ThreadPoolExecutor.AbortPolicy());
        pool.execute(new MyTask(file, token, tvBar));
        pool.shutdown();

    }

    /**
     * Carries one file, its token and its progress label onto the worker thread.
     */
    class MyTask implements Runnable {
        private MyFile mFile;
        private String token;
        private TextView tvProgressBar;

        public MyTask(MyFile mFile, String token, TextView tvProgressBar) {
            this.mFile = mFile;
            this.token = token;
            this.tvProgressBar = tvProgressBar;
        }

        @Override
        public void run() {
            // An empty token skips the upload entirely, so that file's id never arrives.
            if (!TextUtils.isEmpty(token)) {
                // 上传文件到七牛
                UploadManager uploadManager = new UploadManager(PushFileManager.uploadConfiguration());
                // Qiniu reports progress as a fraction from 0 to 1, which is scaled and truncated.
                // For example 0.456 becomes 45 and is shown as "45%".
                UploadOptions uploadOptions = new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        int p = (int) (percent * 100);
                        if (tvProgressBar != null) {
                            tvProgressBar.setVisibility(View.VISIBLE);
                            tvProgressBar.setText(p + "%");
                        }
                    }
                }, null);
                uploadManager.put(mFile, null, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, final org.json.JSONObject response) {
                        //回调中将图片id存放到对于集合中
                        if (response == null) {
                            isUploading = false;
                            ToastUtils.showToast("上传失败");
                            return;
                        }
                        try {
                            // The raw response is passed through JsonParser.filterData and mapped
                            // by Gson to UploadPicBean. Images store its pictureId, videos and audio its
                            // streamId. The id lists grow in the order completions arrive.
                            String s = JsonParser.filterData(response.toString()).toString();
                            uploadPicBean = gson.fromJson(s, UploadPicBean.class);
                            int pictureId = uploadPicBean.getPictureId();
                            int streamId = uploadPicBean.getStreamId();
                            int fileType = mFile.getFileType();
                            if (fileType == 0) {
                                resourceIdList_pic.add(uploadPicBean.getPictureId());
                            } else if (fileType >= 1) {
                                resourceIdList_video.add(uploadPicBean.getStreamId());
                            }
                            // The form is posted exactly when the collected ids match the
                            // attachment count. Example: two images and one video post on the
                            // third completion, because 2 + 1 == 3.
                            if ((resourceIdList_pic.size() + resourceIdList_video.size()) == selectedFileList.size()) {
                                sendFormDataToServer();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, uploadOptions);

            }
        }
    }

    //爆料到服务区
    private void sendFormDataToServer() {
        try {

            // The progress dialog opens before the request and is closed by whichever terminal
            // callback fires.
            showDialog("正在上传,请稍后...");
            String msg = msgEdit.getText().toString();

            JSONObject jsonObject2 = new JSONObject();
            // Fixed values are channelId 4 and source 3. The title is empty and the description is
            // the raw edit-box text.
            jsonObject2.put("channelId", 4);
            jsonObject2.put("title", "");
            jsonObject2.put("description", msg);

            String location = "";
            String lng = "";
            String lat = "";
            // Location fields are sent only when the box is ticked, with coordinates as strings
            // (39.9 becomes "39.9"). Unticked, all three are "".
            if (cb_address.isChecked()) {
                location = localAddress;
                lng = String.valueOf(longitude);
                lat = String.valueOf(latitude);
            }
            jsonObject2.put("address", location);
            jsonObject2.put("longitude", lng);
            jsonObject2.put("latitude", lat);
            jsonObject2.put("source", 3);

            // Only the first collected video id is sent; with no video the id is 0.
            int streamId;
            if (resourceIdList_video.size() > 0) {
                streamId = resourceIdList_video.get(0);
            } else {
                streamId = 0;
            }
            jsonObject2.put("streamId", streamId);
            // Picture ids go out in upload completion order, which need not match grid order.
            JSONArray picIds = new JSONArray();
            if (resourceIdList_pic.size() > 0) {
                for (int i = 0; i < resourceIdList_pic.size(); i++) {
                    picIds.put(resourceIdList_pic.get(i));
                }
            }
            jsonObject2.put("pictureIdList", picIds);

            Api.addDiscloseMaterial(jsonObject2.toString(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int suc = jsonObject.getInt("suc");
                        String message = jsonObject.getString("message");
                        // suc 1 shows a toast and closes the screen. Any other value shows the
                        // server's message and leaves the form open for another try.
                        if (suc == 1) {
                            ToastUtils.showToast("上传成功!");
                            finish();
                        } else {
                            ToastUtils.showToast("" + message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    dismissDialog();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    dismissDialog();
                }

                @Override
                public void onFinished() {
                    isUploading = false;
                    dismissDialog();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 爆料打包,提交数据到服务器
     */
    private void sendTask() {
        // Checks the text first and the tags second, showing one toast for the first problem
        // found. SubmitTask runs only when both are present.
        String tags = toTagsString();

        if (TextUtils.isEmpty(msgEdit.getText())) {
            showToast("请填写爆料文字");
        } else if (TextUtils.isEmpty(tags)) {
            showToast("请选择标签");
        } else {
            //新建一个task
            new SubmitTask().execute();
        }
    }

    /**
     * 保存到草稿箱
     */
    private void saveTrimInfoContent() {

        // A draft needs text. The stored location is blanked when the checkbox is unticked.
        if (TextUtils.isEmpty(msgEdit.getText())) {
            showToast("请填写爆料文字");
        } else {
            String msg = msgEdit.getText().toString();

            String location = localAddress;
            if (!cb_address.isChecked()) {
                location = "";
            }

            // Day-only date stamp stored with the draft.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
            String date = df.format(new Date(System.currentTimeMillis()));

            StringBuffer ImgPath = new StringBuffer();
            String imgPath = "";
            String videoPath = "";
            // Image paths are appended with a trailing comma and trimmed again through subGetPath
            // after each append, so two images end as "a,b". Only the last video's path is kept,
            // and audio (type 2) is not stored in the draft.
            for (int i = 0; i < selectedFileList.size(); i++) {
                MyFile alFile = selectedFileList.get(i);
                if (alFile.getFileType() == 0) {// 图片
                    ImgPath.append(selectedFileList.get(i).toString() + ",");
                    imgPath = subGetPath(ImgPath.toString());
                } else if (alFile.getFileType() == 1) {// 视频
                    videoPath = selectedFileList.get(i).toString();
                }

            }

            // The phone is passed only when the username is null or empty; otherwise it stays
            // null.
            String phone = null;
            if (user.getUsername() == null || user.getUsername().equals("")) {
                phone = user.getPhone();
            }
            int userId = user.getUserId();

            String userName = user.getUsername();

            // 先不做地址定位
            String address = "";
            // The address and remark arguments are always empty here; the chosen location travels
            // in the location argument instead.
            String remark = "";

            // Save, then clear the form, then open the drafts screen and finish. Clearing before
            // finishing empties the text box and the attachment list.
            save(address, date, location, msg, remark, userId, phone,
                    userName, imgPath, videoPath);

            // 保存完成后reset，主题，内容，view
            reset();

            // 保存完毕跳到草稿箱
            Intent intent = new Intent(mcontext, DraftsActivity.class);
            mcontext.startActivity(intent);

            finish();
        }
    }

    /**
     * 获取已选标签（数组转字符串）
     */
    private String toTagsString() {
        // Prefers the draft's saved tag text. Otherwise it joins upTags with commas, for example
        // ["a","b"] becomes "a,b". With no draft text and no selection, it returns the draft value
        // unchanged (null or empty), which sendTask treats as missing.
        String result = this.tagStr;
        if (TextUtils.isEmpty(result)) {
            StringBuffer sb = new StringBuffer();
            for (String s : upTags) {
                sb.append(s + ",");

            }
            if (!TextUtils.isEmpty(sb)) {
                result = sb.substring(0, sb.length() - 1);
            }
        }


        return result;
    }
    /**
     * 获取标签列表的角标，每个标签有自己的角标
     */
    private String toTagIndex() {
        // Joins selected positions with commas, for example ["0","3"] becomes "0,3". An empty
        // selection gives "".
        StringBuffer sb = new StringBuffer();
        for (String s : tagIndexs) {
            sb.append(s + ",");
        }
        String result = "";
        if (!TextUtils.isEmpty(sb)) {
            result = sb.substring(0, sb.length() - 1);
        }
        return result;
    }

    private String subGetPath(String imgPath) {
        // Trims, then drops the last character, for example "a,b," becomes "a,b". Callers append a
        // comma first, so the string is never empty here.
        imgPath = imgPath.trim();
        imgPath = imgPath.substring(0, imgPath.length() - 1);

        return imgPath;
    }

    /**
     * 判断指定的类型是否可以继续添加
     *
     * @param fileType
     * @param limitCount 指定的
     * @return
     */
    private boolean canAdd(int fileType, int limitCount) {
        // Counts attachments of the given type and refuses once the count reaches the limit.
        // Example: one audio already present with limit 1 gives count 1 >= 1, so false.
        boolean canAdd = true;
        int count = 0;
        for (int i = 0; i < selectedFileList.size(); i++) {
            if (selectedFileList.get(i).getFileType() == fileType) {
                count++;
            }
        }
        if (count >= limitCount) {
            canAdd = false;
        }
        return canAdd;
    }

    /**
     * 选择系统相册
     */
    private void chooseImg() {
        // Free slots are 9 minus the current count, for example 7 attachments leave 2. The picker
        // hands back paths, which go to addAttachmentView for compression before being added.
        int canSelectNum = 0;
        if (selectedFileList != null && selectedFileList.size() > 0) {
            canSelectNum = selectedFileList.size();
        }
        int num = IMAGE_VIDEO_TOTAL_COUNT - canSelectNum;
        if (num > 0) {
            showToast("还可添加" + num + "张图片");
            PictureSelectorUtils.getInstance().seletImage(BaoliaoActivity.this, num, new ImageSelectResutStringListListener() {
                @Override
                public void callBack(List<String> result) {
                    if (result != null) {
                        addAttachmentView(result);
                    }
                }
            });

        } else {
            showToast("最多添加" + IMAGE_LIMIT_COUNT + "张图片,删除后可新添加");
        }
    }

    private List<Integer> resourceIdList_pic = new ArrayList<>();
    private List<Integer> resourceIdList_video = new ArrayList<>();
    Gson gson = new Gson();
    private boolean isUploading = false;//是否正在上传中

    /**
     * 录音来源选择
     */
    private void createRecordSelectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setTitle("选择录音来源");
        // Option 0 records now: the fragment returns a path, and a non-empty path becomes an audio
        // attachment. Option 1 picks an existing audio file, which onActivityResult handles under
        // AUDIO_FROM_STORE. Option 2 only closes the dialog.
        builder.setItems(new String[]{"现在录音", "选取录音", "取消"},
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:// 现在录音
                                final RecordDialogFragment fragment = new RecordDialogFragment();
                                fragment.show(getFragmentManager(), "RecordDialogFragment");
                                fragment.setOnResultListener(new RecordDialogFragment.OnResultListener() {
                                    @Override
                                    public void onResult(String path) {
                                        if (!TextUtils.isEmpty(path)) {
                                            MyFile myFile = new MyFile(path, 2);
                                            addSelectedFileToLayout(myFile);
                                        }
                                    }
                                });
                                break;
                            case 1:// 选取录音
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);// 文件类型
                                intent.setType("audio/*");
                                startActivityForResult(intent, AUDIO_FROM_STORE);
                                break;
                            case 2:// 取消
                                break;
                            default:

                                break;
                        }
                    }
                });
        builder.create().show();
    }

    /**
     * 选择视频来源
     */
    private void createVideoSelectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setTitle("选择视频来源");
        // Option 0 records with the camera app and option 1 picks an existing video. Both results
        // come back through onActivityResult and are turned into type 1 attachments there.
        builder.setItems(new String[]{"拍摄视频", "选取视频", "取消"},
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:// 拍摄
                                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                startActivityForResult(intent, VIDEO_FROM_CAMERA);
                                break;
                            case 1:// 选取
                                Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);// 文件类型
                                intent2.setType("video/*");
                                startActivityForResult(intent2, VIDEO_FROM_STORE);
                                break;
                            case 2:// 取消
                                break;
                            default:
                                break;
                        }

                    }
                });
        builder.create().show();
    }

    /**
     * 获取已选择的指定类型的文件个数
     *
     * @param fileType
     * @return
     */
    private int getSelectedFileCountByFileType(int fileType) {
        // Same count as canAdd, returned as a number.
        int count = 0;
        for (int i = 0; i < selectedFileList.size(); i++) {
            MyFile myFile = selectedFileList.get(i);
            if (myFile.getFileType() == fileType) {
                count++;
            }
        }

        return count;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

            // Ignores cancelled results and results without a URI. Video results resolve the URI
            // to a real file path; if it resolves to nothing, addSelectedFileToLayout rejects the
            // file with "invalid selection".
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                String path = null;
                Uri uri = data.getData();
                if (requestCode == VIDEO_FROM_CAMERA || requestCode == VIDEO_FROM_STORE) {
                    //视频文件
                    path = Utils.getVideoPathForUri(context, uri);

                    MyFile myFile = new MyFile(path, 1);
                    addSelectedFileToLayout(myFile);
                } else if (requestCode == AUDIO_FROM_STORE) {
                    //音频文件
                    path = uri.toString().startsWith("content://") ? com.tj.tjbase.utils.Utils.getRealPathFromURI(context, uri) : uri.getPath();
                    // The check only needs ".amr" to appear somewhere in the file path. For example
                    // "/x/a.amr" passes, while "/x/a.mp3" or a null path shows the invalid-file
                    // toast.
                    if (TextUtils.isEmpty(path) || path.lastIndexOf(".amr") == -1) {
                        showToast("无效文件,请选择.amr文件");
                    } else {
                        MyFile myFile = new MyFile(path, 2);
                        addSelectedFileToLayout(myFile);
                    }
                }
            }


    }

    /**
     * 返回文件uri的路径
     *
     * @param context
     * @param uri
     * @return
     */
    private String getPath(Context context, Uri uri) {
        String res = null;
        if (uri.toString().startsWith("content://")) {
            res = com.tj.tjbase.utils.Utils.getRealPathFromURI(context, uri);
            if (TextUtils.isEmpty(res)) {
                return null;
            }
            if (!res.startsWith("file://")) {
                res = "file://" + res;
            }
        }
        return res;
    }

    /**
     * 将新的文件MyFile对象添加到UI布局中
     *
     * @param myFile 要添加的文件
     */
    private void addSelectedFileToLayout(MyFile myFile) {
        // Null or non-existent files are rejected with a toast. Accepted files get item type 1 and
        // span 1, are appended, and the adapter is refreshed with the whole list.
        if (myFile != null && myFile.exists()) {
            //item类型，默认图片上传
            myFile.setItemType(1);
            //布局宽度，占1个格子
            myFile.setSpanSize(1);
            selectedFileList.add(myFile);
            //上传选择图片，视频，字符信息
            mUploadBaoLiaoPicVideoAdapter.setNewData(selectedFileList);
            // The click listener is replaced on every add. A click asks for confirmation and then
            // removes the item at the clicked position and refreshes the grid; cancelling only
            // closes the dialog.
            mUploadBaoLiaoPicVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (selectedFileList != null && selectedFileList.size() > 0) {
                        MyFile delFile = selectedFileList.get(position);
                        new AlertDialog.Builder(context).setTitle("提示").setMessage("确定要删除吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                selectedFileList.remove(position);
                                mUploadBaoLiaoPicVideoAdapter.setNewData(selectedFileList);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                }
            });

        } else {
            showToast("无效选取");
        }
    }

    /**
     * add附件到页面上
     */
    public void addAttachmentView(List<String> rList) {
        //压缩图片
        Luban.with(context)
                .load(rList)                                   // 传人要压缩的图片列表
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .filter(new CompressionPredicate() {
                    // Luban compresses each picked path in turn. ignoreBy(100) leaves files under
                    // 100 KB uncompressed, and this filter keeps empty paths and GIFs out of
                    // compression, matching any case such as "A.GIF".
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    // Nothing is shown while compression starts.
                    @Override
                    public void onStart() {
                    }

                    // Called once per image, so attachments appear one by one, each as type 0 with
                    // its absolute path.
                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        MyFile attach = new MyFile(file.getAbsolutePath(), 0);
                        addSelectedFileToLayout(attach);

                    }

                    // A failed image is only logged and never added.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                }).launch();    //启动压缩

    }


    @Override
    public void onClick(View v) {
        // Handles the buttons of the dialog built by showAttaDialg. It depends on currentFile,
        // currentView, dialog and iv_playRadio set there.
        switch (v.getId()) {
            // Removes the attachment from the list and its view from its parent. Image temp files
            // are deleted from disk, and for audio the play icon is reset and playback stopped.
            case R.id.dialg_atta_btn_delete:
                dialog.dismiss();
                selectedFileList.remove(currentFile);
                ((ViewGroup) currentView.getParent()).removeView(currentView);
                if (currentFile.getFileType() == 0) {
                    // 如果是临时文件进行删除
                    PictureUtil.deleteTempFile(currentFile.getPath());
                }
                if (currentFile.getFileType() == 2) {
                    iv_playRadio.setBackgroundResource(R.drawable.chatfrom_bg_selector);
                    recorder = new AudioRecorder(mcontext, txt_time);
                    recorder.stopPlay();
                }
                break;
            // Closing leaves the attachment in place, and only resets playback for audio.
            case R.id.dialg_atta_btn_close:
                dialog.dismiss();
                if (currentFile.getFileType() == 2) {
                    iv_playRadio.setBackgroundResource(R.drawable.chatfrom_bg_selector);
                    recorder = new AudioRecorder(mcontext, txt_time);
                    recorder.stopPlay();
                }
                break;
            // Opens the player with the local path passed as "uri".
            case R.id.dialg_atta_btn_playvideo:
                dialog.dismiss();
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("uri", currentFile.getPath());
                startActivity(intent);

                break;
            // Plays the audio at the file path; the recorder writes elapsed time into txt_time and
            // uses iv_playRadio for its state.
            case R.id.dialg_atta_image_playradio:

                recorder = new AudioRecorder(mcontext, txt_time);
                //点击播放音频
                recorder.play(mcontext, currentFile.getPath(), iv_playRadio);
                break;

        }
    }


    //查看并删除添加的附件
    private void showAttaDialg(View view) {
        // The tapped view's tag must hold the MyFile; without one, only a "cannot preview" toast
        // is shown.
        currentFile = (MyFile) view.getTag();
        // 文件为空时提示无法预览
        if (currentFile != null) {
            currentView = view;
            // Builds a fresh bottom dialog each time and wires its buttons to this activity's
            // onClick. Visibility is chosen by type: an image shows the picture, a video shows the
            // play button, audio shows the playback row.
            dialog = new Dialog(mcontext, R.style.MyDialogStyleBottom);
            dialog.setContentView(R.layout.baoliao_attachment);
            btn_delete = (Button) dialog.findViewById(R.id.dialg_atta_btn_delete);
            btn_playVideo = (Button) dialog.findViewById(R.id.dialg_atta_btn_playvideo);
            linear_Radio = (LinearLayout) dialog.findViewById(R.id.dialg_atta_linear_radio);
            iv_playRadio = (ImageView) dialog.findViewById(R.id.dialg_atta_image_playradio);
            btn_close = (Button) dialog.findViewById(R.id.dialg_atta_btn_close);
            iv_show = (ImageView) dialog.findViewById(R.id.dialg_atta_iv_picture);
            txt_time = (TextView) dialog.findViewById(R.id.dialg_atta_txt_time);
            btn_close.setOnClickListener(this);
            btn_delete.setOnClickListener(this);
            btn_playVideo.setOnClickListener(this);
            iv_playRadio.setOnClickListener(this);
            if (currentFile.getFileType() == 0) {
                // 附件为图片时显示预览和删除按钮
                btn_playVideo.setVisibility(View.GONE);
                iv_show.setVisibility(View.VISIBLE);
                linear_Radio.setVisibility(View.GONE);
                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inSampleSize = 2;

                // Decoding goes through ImageLoader. A null bitmap shows a toast, but the dialog
                // still opens so the file can be deleted.
                Bitmap bit = ImageLoader.safeDecodeBimtapFile(currentFile, null);
                if (bit != null) {
                    iv_show.setImageBitmap(bit);
                } else {
                    showToast("无法预览");
                }
            } else if (currentFile.getFileType() == 1) {
                // 附件为视频时显示预览和删除按钮
                btn_playVideo.setVisibility(View.VISIBLE);
                iv_show.setVisibility(View.GONE);
                linear_Radio.setVisibility(View.GONE);
            } else if (currentFile.getFileType() == 2) {
                // 附件时音频时显示相应的预览和播放按钮
                btn_playVideo.setVisibility(View.GONE);
                iv_show.setVisibility(View.GONE);
                linear_Radio.setVisibility(View.VISIBLE);
            }
            dialog.show();
        } else {
            showToast("无法预览...");
        }

    }

    /**
     * 加载标签
     **/
    private void getTags() {
        // Hides the spinner and rebuilds the tag layout on success. On error or cancel it shows
        // the reload button, and onFinished hides the spinner in every case.
        try {
            MMSApi.listKeyword(new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    // 成功加载之后,隐藏掉显示进度条
                    loading.setVisibility(View.GONE);

                    // 获取标签 json
                    tags = JsonParser.listKeyword(result);
                    // The parsed list is kept in tags so the select listener can map positions
                    // back to tag text.
                    initTagLayout(tags);
                    reloadBtn.setVisibility(View.GONE);
                    TAB_MSG = "exist";

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Shows a failure toast and marks TAB_MSG as "existNull".
                    loading.setVisibility(View.GONE);
                    showToast("加载失败");
                    TAB_MSG = "existNull";
                    reloadBtn.setVisibility(View.VISIBLE);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    loading.setVisibility(View.GONE);
                    reloadBtn.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinished() {
                    loading.setVisibility(View.GONE);
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Starts the given intent with request code 1, a code that onActivityResult does not handle.
     */
    public void previewPhoto(Intent intent) {
        startActivityForResult(intent, REQUEST_CODE);

    }
    /**
     * 保存上传任务
     *
     */
    private UploadTask insertUploadTask() {
        // Builds and inserts the task row with status 0 and the current time in milliseconds as
        // text; the username field is filled with the phone. The returned row id is cast to int
        // and becomes the task id. This must run before the file rows, because each file row needs
        // that id, and it does database work, so it runs in doInBackground.
        UploadTask uploadTask = new UploadTask(mcontext);
        uploadTask.setMessage(msgEdit.getText().toString());
        uploadTask.setAddress(localAddress);
        uploadTask.setLatitude(latitude);
        uploadTask.setLongitude(longitude);
        uploadTask.setTime(String.valueOf(System.currentTimeMillis()));
        uploadTask.setUserid(String.valueOf(user.getUserId()));
        uploadTask.setUsername(user.getPhone());
        uploadTask.setPhone(user.getPhone());
        uploadTask.setStatus(0);
        long taskId = taskDao.insert(uploadTask);
        uploadTask.setId((int) taskId);
        return uploadTask;
    }
    /**
     * 保存上传文件
     *
     * @param myFile
     */
    private UploadFile insertUploadFile(MyFile myFile, int taskId) {
        // One row per attachment, with total bytes from the file length, zero bytes sent, status
        // 0, and empty uuid and server path for the service to fill in.
        UploadFile uploadFile = new UploadFile();
        uploadFile.setTaskId(taskId);
        uploadFile.setFilePath(myFile.getAbsolutePath());
        uploadFile.setFileType(myFile.getFileType());
        uploadFile.setUuid("");
        uploadFile.setServerPath("");
        uploadFile.setTotalBytes(myFile.length());
        uploadFile.setCurrentBytes(0);
        uploadFile.setStatus(0);
        long fileId = fileDao.insert(uploadFile);
        uploadFile.setId((int) fileId);
        return uploadFile;
    }

    /**
     * 保存新闻
     */
    private void save(String address, String dateStr, String location,
                      String msg, String remark, int userId, String phone, String username,
                      String imgPath, String videoPath) {

        // Inserts a new draft when idTag is 0, otherwise updates that draft and resets idTag to 0,
        // so a second save from the same screen inserts again.
        if (idTag == 0) {

            insertContent(address, dateStr, location, msg, longitude, latitude,
                    remark, String.valueOf(userId), phone, username, imgPath,
                    videoPath);
        } else {
            editContent(idTag, address, dateStr, location, msg, longitude,
                    latitude, remark, String.valueOf(userId), phone, username, imgPath,
                    videoPath);
            idTag = 0;

        }
    }

    /**
     * 插入新的数据
     *
     * @param tags      tag
     * @param dateStr   date
     * @param location  localtion
     * @param msg       信息
     * @param longitude 经度
     * @param latitude  纬度
     * @param remark    备注
     * @param userId    user id
     * @param phone     手机号码
     * @param userName  user
     * @param imgPath   图片路径
     * @param videoPath video path
     */
    private void insertContent(String tags, String dateStr, String location,
                               String msg, double longitude, double latitude, String remark, String userId,
                               String phone, String userName, String imgPath, String videoPath) {
        // Opens the helper for this one write and closes it afterwards. The tag positions come
        // from toTagIndex, and the parameter named tags receives the address value from save.
        DatabaseUtil mDbHelper = new DatabaseUtil(mcontext);
        mDbHelper.open();
        mDbHelper.createBaoLiao(tags, dateStr, location, msg, longitude,
                latitude, remark, userId, phone, userName, imgPath, videoPath, toTagIndex());
        mDbHelper.close();

    }

    /**
     * 重新编辑内容，更新
     *
     * @param id        id
     * @param type      type
     * @param dateStr   传递的参数
     * @param location  position
     * @param msg       信息
     * @param longitude 经度
     * @param latitude  纬度
     * @param remark    备注
     * @param userId    user id
     * @param phone     手机号
     * @param userName  用户名
     * @param imgPath   图片路径
     * @param videoPath 视频路径
     */
    private void editContent(int id, String type, String dateStr,
                             String location, String msg, double longitude, double latitude,
                             String remark, String userId, String phone, String userName,
                             String imgPath, String videoPath) {
        // Same lifecycle as insertContent, but it updates the row whose id is given.
        DatabaseUtil mDbHelper = new DatabaseUtil(mcontext);
        mDbHelper.open();
        mDbHelper.updateBaoliao(id, type, dateStr, location, msg, longitude,
                latitude, remark, userId, phone, userName, imgPath, videoPath, toTagIndex());
        mDbHelper.close();

    }

    /**
     * 从草稿箱进来，显示内容
     *
     * @param contents SaveContentModle
     */
    private void show(final SaveContentModle contents) {
        // If the edit box already has text, it asks before replacing it. Discarding clears the
        // attachments, records the draft id and loads the message and files; it does not set the
        // address line or request a new location fix. Cancelling keeps the current content and
        // leaves idTag unchanged. With an empty box, it loads the draft directly.
        if (!TextUtils.isEmpty(msgEdit.getText())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
            builder.setTitle("提示").setMessage("检测到之前有编辑的内容，是否舍弃？")
                    .setPositiveButton("舍弃", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            clearSelectedFileLayout();
                            selectedFileList.clear();

                            // 记录来自草稿箱的id
                            idTag = contents.getId();

                            msgEdit.setText(contents.getMessage());

                            parsePath(contents.getImgUrl(), 0);
                            parsePath(contents.getVideoUrl(), 1);

                        }
                    }).setNegativeButton("取消", null);
            builder.create().show();
        } else {
            initsaveContent(contents);
            location();
        }
    }

    /**
     * 清空选择文件列表的ui布局
     */
    private void clearSelectedFileLayout() {
        // Clears only the fileLayout views; callers clear selectedFileList separately.
        fileLayout.removeAllViews();
    }

    /**
     * 解析路径，获取上次保存的内容
     */
    private void parsePath(String path, int fileType) {
        // Splits on commas and skips blanks, for example "a.jpg,,b.jpg" becomes two attachments. A
        // null path adds nothing, and paths whose files no longer exist are rejected by
        // addSelectedFileToLayout with a toast.
        if (path != null) {
            String[] imgPaths = path.split(",");

            for (int i = 0; i < imgPaths.length; i++) {

                if (!TextUtils.isEmpty(imgPaths[i])) {

                    MyFile myFile = new MyFile(new File(imgPaths[i]), fileType);
                    addSelectedFileToLayout(myFile);
                }

            }
        }

    }

    /**
     * 初始化爆料页面，导入上次草稿箱内容
     *
     * @param contents 草稿箱
     */
    private void initsaveContent(SaveContentModle contents) {
        // Replaces all current attachments with the draft's, records its id for the later save,
        // and shows the saved address text only when one exists.
        if (contents != null) {
            clearSelectedFileLayout();
            if (selectedFileList != null) {
                selectedFileList.clear();
            }
            // 记录上次草稿箱导入的id
            idTag = contents.getId();

            msgEdit.setText(contents.getMessage());
            String addressStr = contents.getAddressStr();
            if (!TextUtils.isEmpty(addressStr)) {
                addressText.setText(contents.getAddressStr());
            }
            parsePath(contents.getImgUrl(), 0);
            parsePath(contents.getVideoUrl(), 1);

        }

    }

    private void reset() {
        // Any exception while clearing is logged and swallowed, so saveTrimInfoContent always goes
        // on to the drafts screen.
        try {
            msgEdit.setText("");
            selectedFileList.clear();

            fileLayout.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 提交爆料service
     */
    class SubmitTask extends AsyncTask<Void, Void, Void> {
        /**
         * onPreExecute shows the progress dialog on the main thread. doInBackground writes the
         * task and file rows off it, and onPostExecute closes the dialog and navigates away.
         */
        @Override
        protected void onPreExecute() {

            showDialog("正在提交...");
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {

            // The task is inserted first so its id can be stamped on every file row.
            UploadTask uploadTask = insertUploadTask();

            List<UploadFile> uploadFileList = new ArrayList<>();

            for (MyFile myFile : selectedFileList) {
                UploadFile uploadFile = insertUploadFile(myFile, uploadTask.getId());
                uploadFileList.add(uploadFile);
            }
            uploadTask.setUploadFileList(uploadFileList);
            // Needs service to have been delivered by onServiceConnected; while the binding is
            // pending it is null.
            service.startUploadTask(uploadTask);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            dismissDialog();
            // Opens the user's tip list with "isUp" set to true and closes this screen.
            Intent intent = new Intent(mcontext, MyBaoliaoActivity.class);
            intent.putExtra("isUp", true);
            startActivity(intent);
            finish();
        }
    }

    private List<String> currentPaths = new ArrayList<>();

    TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Anything past 1000 characters is deleted, for example 1005 characters lose the range
            // 1000–1005. The deletion fires this method again, and the second pass stops because
            // the length is no longer over the cap.
            if (s.length() > MAX_NUM) {
                s.delete(MAX_NUM, s.length());
            }
            int num = s.length();
            tvCurrentNum.setText(num + "");
        }
    };
}
