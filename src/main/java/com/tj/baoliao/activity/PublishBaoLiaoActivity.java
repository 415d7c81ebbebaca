/*
 * Screen where a user writes a short text post of up to 200 characters, attaches either up to nine
 * images or one video, optionally adds a located address, picks a category and publishes. Setup
 * builds two grids, each backed by a MyFile list that always ends with an "add" tile, and loads
 * the categories. Picker results come back through onActivityResult into those lists. On submit,
 * preSubmit uploads the chosen files first through PushFileManager, keeps the returned ids in
 * upSucList, then toSubmit posts a JSON body referring to them. Text-only posts skip the upload
 * step and go straight to toSubmit.
 */
package com.tj.baoliao.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.baoliao.R;
import com.tj.baoliao.adapter.DragModule;
import com.tj.baoliao.adapter.FlowAdapter;
import com.tj.baoliao.adapter.UploadBaoLiaoPicVideoAdapter;
import com.tj.baoliao.bean.CategoryCode;
import com.tj.baoliao.bean.MyFile;
import com.tj.baoliao.event.BaoLiaoBusConstant;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.baoliao.utils.Glide4Engine;
import com.tj.baoliao.view.FlowLayout;
import com.tj.liblocation.service.LocationServiceHelp;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JEditText;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFilesCallback;
import com.tj.tjbase.utils.LocationUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.newpermission.BPermissionCallBack;
import com.tj.tjbase.utils.newpermission.BPermissionLayer;
import com.tj.tjbase.utils.newpermission.PermissionOK;
import com.zhongjh.albumcamerarecorder.settings.AlbumSetting;
import com.zhongjh.albumcamerarecorder.settings.CameraSetting;
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;

import gaode.zhongjh.com.common.entity.SaveStrategy;
import gaode.zhongjh.com.common.enums.MimeType;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：   发布爆料界面
 */

public class PublishBaoLiaoActivity extends JBaseActivity implements View.OnClickListener {
    private static final String TAG = PublishBaoLiaoActivity.class.getSimpleName();
    // 图片最大限制
    public static final int IMAGE_LIMIT_COUNT = 9;
    // 视频最大限制
    public static final int VIDEO_LIMIT_COUNT = 1;
    private RecyclerView imageRecyclerView;
    private RecyclerView videoRecyclerView;
    /**
     * Adapter for the image grid; it reads mFileList directly, so every change to that list must
     * be followed by notifyDataSetChanged on this adapter.
     */
    private UploadBaoLiaoPicVideoAdapter fileAdapter;
    private UploadBaoLiaoPicVideoAdapter videoAdapter;
    /**
     * Image grid data: real images have file type 0, and the trailing add tile has type -1.
     */
    private List<MyFile> mFileList = new ArrayList<MyFile>();
    /**
     * Video grid data: a real video has file type 1, and the add tile has type 4.
     */
    private List<MyFile> mVideoList = new ArrayList<MyFile>();
    private WrapToolbar wrapToolbar;
    /**
     * Maximum length of the message text; the watcher cuts anything longer than this.
     */
    private static final int MAX_NUM = 200;

    private ImageView imgBtn;
    private ImageView videoBtn;
    private ImageView mIvBaoliaoAddressRefresh;
    private LinearLayout ll_choose;
    /**
     * Upload results from the most recent successful upload; toSubmit reads image and video ids
     * from it by type.
     */
    List<UpFileCallBean> upSucList = new ArrayList<>();
    /**
     * Set while the files upload; when true, preSubmit returns before doing anything.
     */
    private boolean isUploading = false;
    private static final int REQUEST_IMG = 121;
    private static final int REQUEST_VIDEO = 122;
    /**
     * Static, so the double-tap guard on the publish button spans every instance of this screen.
     */
    private static long lastClickTime;
    private LocationServiceHelp mLocationService;
    private String localAddress;  //定位的地址
    private double latitude = 0; //纬度
    private double longitude = 0; //经度
    private TextView addressText;
    private RelativeLayout rl_sum;
    private TextView tv_sum;
    private JEditText msgEdit;
    private TextView tvCurrentNum;
    /**
     * Set only when the address text is tapped; toSubmit sends address and coordinates only when
     * this is true.
     */
    private boolean locationOpen = false;
    /**
     * Paging parameters for the category request; a fresh Page is made on each load, so only its
     * first page is fetched.
     */
    private Page page;
    private FlowLayout mFlowLayout;
    private FlowAdapter mFlowAdapter;
    /**
     * Category items shown in the flow layout; exactly one has its boolean flag set, and that
     * item's id is kept in channelId.
     */
    private List<CategoryCode.DataBean.ListBean> dataBeans = new ArrayList<>();
    /**
     * Id of the selected category; stays 0 until categories load, and toSubmit replaces 0 with 4.
     */
    private int channelId;
    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_publish_baoliao;
    }

    @Override
    protected void initEventAndData() {
        // Wires every view and listener once, starts the category load, and puts one add tile into
        // each list so neither grid is ever empty.
        imageRecyclerView = findViewById(R.id.rv_image_list);
        videoRecyclerView = findViewById(R.id.rv_video_list);
        wrapToolbar = findViewById((R.id.wrapToolbar));
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                long mNowTime = System.currentTimeMillis();//获取当前时间毫秒
                // Debounce: with taps at 1000 ms and 1300 ms, the second is ignored (300 < 500).
                // Since lastClickTime is updated even when a tap is ignored, a third tap at 1700
                // ms is also ignored (400 < 500).
                if ((mNowTime - lastClickTime) >= 500){
                    preSubmit();
                }
                lastClickTime = mNowTime;
            }
        });
        imgBtn = findViewById(R.id.imgBtn);
        videoBtn = findViewById(R.id.videoBtn);
        ll_choose = findViewById(R.id.ll_choose);
        addressText = findViewById(R.id.tv_address);
        mIvBaoliaoAddressRefresh = findViewById(R.id.iv_baoliao_address_refresh);
        msgEdit = findViewById(R.id.messageEdit);
        tvCurrentNum = findViewById(R.id.tv_current_num);
        tv_sum = findViewById(R.id.tv_sum);
        rl_sum = findViewById(R.id.rl_sum);
        imgBtn.setOnClickListener(this);
        videoBtn.setOnClickListener(this);
        mFlowLayout = findViewById(R.id.flow);

        CategoryCode();

        //图片
        MyFile mFile = new MyFile("",-1);
        mFileList.add(mFile);
        // Three columns; the picked items set a span size of 2 (images) or 1 (video) on each
        // MyFile, which the adapter may use.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        imageRecyclerView.setLayoutManager(manager);
        fileAdapter = new UploadBaoLiaoPicVideoAdapter(mFileList);
        imageRecyclerView.setAdapter(fileAdapter);
        //视频
        MyFile file = new MyFile("",4);
        mVideoList.add(file);
        GridLayoutManager manager1 = new GridLayoutManager(this, 3);
        videoRecyclerView.setLayoutManager(manager1);
        videoAdapter = new UploadBaoLiaoPicVideoAdapter(mVideoList);
        videoRecyclerView.setAdapter(videoAdapter);

        fileAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Only the delete icon inside an item is handled; delImage itself ignores the add
                // tile.
                if (id == R.id.iv_del){
                    delImage(position);
                }
            }
        });
        videoAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.iv_del) {
                    delVideo(position);
                }
            }
        });
        fileAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping a real image does nothing; only the add tile opens the permission check
                // and then the image picker (type 1).
                MyFile file = mFileList.get(position);
                if (file.getFileType() == -1) {
                    requestChooseImagePermission(1);
                }
            }
        });
        videoAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MyFile file = mVideoList.get(position);
                if (file.getFileType() == 4) {
                    requestChooseImagePermission(2);
                }
            }
        });

        // Only the image grid supports drag reordering. Moving items changes their order in
        // mFileList, and that order is the upload order.
        DragModule dragInstance = new DragModule(fileAdapter);
        dragInstance.setDragEnabled(true);
        dragInstance.setOnItemDragListener(onItemDragListener);
        DragAndSwipeCallback mItemDragAndSwipeCallback = new DragAndSwipeCallback(dragInstance);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(imageRecyclerView);

        addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationOpen = true;
                // Sends the user to the GPS settings when GPS is off, but still goes on to the
                // permission check.
                if (!LocationUtils.isGpsEnabled(mContext)) {
                    ToastUtils.showToast("请打开GPS");
                    LocationUtils.openGpsSettings(mContext);
                }
                locationPermissionCheck();
            }
        });
        mIvBaoliaoAddressRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationPermissionCheck();
            }
        });
        msgEdit.addTextChangedListener(watcher);

    }

    /**
     * 获取文章分类
     */
    private void CategoryCode() {

        page = new Page();
        // Parameters are built inside the Observable, so pageNo and pageSize are read when the
        // chain runs. flatMap then makes the network call, and the scheduler transform handles the
        // result.
        getComPositeDisposable().add(Observable.<Map<String, Object>>create(emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("pageNo", page.getPageNo());
            params.put("pageSize", page.getPageSize());
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(params -> BaseModel.instance().listDiscloseChannelByCategoryCode(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new com.tj.tjbase.utils.CommonObserverSubscriber<String>() {

                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        // An empty response leaves dataBeans and channelId unchanged.
                        if (!TextUtils.isEmpty(response)) {
                            CategoryCode categoryCode = new Gson().fromJson(response, CategoryCode.class);
                            if(categoryCode!=null) {
                                dataBeans.clear();
                                // Single-selection rule: index 0 is flagged true and every other
                                // item false, so the first category is preselected.
                                for (int i = 0; i < categoryCode.getData().getList().size(); i++) {
                                    if (i == 0) {
                                        categoryCode.getData().getList().get(i).setaBoolean(true);
                                    } else {
                                        categoryCode.getData().getList().get(i).setaBoolean(false);
                                    }
                                    dataBeans.add(categoryCode.getData().getList().get(i));
                                }
                                if (!dataBeans.isEmpty()) {
                                    channelId = dataBeans.get(0).getId();
                                }
                                Cate();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }
    /**
     * Rebuilds the adapter from dataBeans each time. On a tap, exactly the tapped item is flagged,
     * channelId takes its id, and Cate runs again so the flow layout redraws with the new
     * selection.
     */
    public void Cate() {
        mFlowAdapter = new FlowAdapter(this, dataBeans);
        mFlowLayout.setAdapter(mFlowAdapter);
        mFlowAdapter.setOnItemClickListener(new FlowAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                for (int i = 0; i < dataBeans.size(); i++) {
                    if (i == pos) {
                        channelId = dataBeans.get(i).getId();
                        dataBeans.get(i).setaBoolean(true);
                    } else {
                        dataBeans.get(i).setaBoolean(false);
                    }
                }
                Cate();
            }
        });
    }

    /**
     * Drag callbacks only log positions; the reordering itself is done by the drag module.
     */
    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.e(TAG, "onItemDragStart: " + pos);
        }
        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            Log.e(TAG, "onItemDragMoving: from==" + from + "  to==" + to);
        }
        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.e(TAG, "onItemDragEnd: pos=" + pos);
        }
    };
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence ch, int start, int before, int count) {
            Log.i("onTextChanged", ch.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence ch, int start, int count, int after) {
            Log.i("beforeTextChanged", ch.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Log.i("afterTextChanged", editable.toString());
            if (editable.length() > MAX_NUM) {
                editable.delete(MAX_NUM, editable.length());
            }
            int sum = editable.length();
            // A non-empty text shows the counter row and hides the tv_sum view; empty text does
            // the reverse.
            if (sum > 0) {
                tv_sum.setVisibility(View.GONE);
                rl_sum.setVisibility(View.VISIBLE);
            } else {
                tv_sum.setVisibility(View.VISIBLE);
                rl_sum.setVisibility(View.GONE);
            }
            tvCurrentNum.setText(String.valueOf(sum));
        }
    };

    /**
     * A new prompt is allowed only if the last one recorded under this key is more than 48 hours
     * old (48*60*60*1000 ms). Otherwise it only checks whether the permission is already granted,
     * and if not it opens the app settings page.
     */
    private void locationPermissionCheck() {
        String requestTime = ConfigKeep.getString("permission_access_fine_location_request_time_news_integration", "0");
        // A missing or empty stored value counts as 0, so the first call always falls into the
        // request branch.
        long time = Long.parseLong(!StringUtil.isEmpty(requestTime) ? requestTime : "0");
        if (System.currentTimeMillis() - time > (48 * 60 * 60 * 1000L)) {
            // The time is stored before the request, so a refusal still blocks another prompt for
            // 48 hours.
            ConfigKeep.putString("permission_access_fine_location_request_time_news_integration", String.valueOf(System.currentTimeMillis()));
            List<String> permissionLST = new ArrayList<>();
            // The permission asked for is ACCESS_FINE_LOCATION on every API level. The same
            // choice is repeated in the else branch.
            if (Build.VERSION.SDK_INT >= 33) {
                permissionLST.add(Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                permissionLST.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            BPermissionLayer.Builder(this)
                    .permission(permissionLST)
                    .request(new BPermissionCallBack() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            addressText.setText("正在定位。。。");
                            location();
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            BPermissionCallBack.super.onDenied(permissions, never);
                            addressText.setText("未开启定位权限");
                        }
                    });
        } else {
            List<String> permissionsAll=new ArrayList<>();
            if (Build.VERSION.SDK_INT >= 33) {
                permissionsAll.add(Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                permissionsAll.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            boolean pass=BPermissionLayer.isGranted(this, permissionsAll);
            if(pass){
                addressText.setText("正在定位。。。");
                location();
            }else{
                addressText.setText("未开启定位权限");
                Toast.makeText(mContext,"请打开所需定位权限,谢谢！",Toast.LENGTH_SHORT).show();
                // Inside the 48-hour window, a denied permission sends the user straight to the
                // app settings page instead of prompting again.
                Utils.toAppSelfSetting(mContext);
            }
        }
    }

    /**
     * Registers a fresh listener and starts the location service. The first fix overwrites
     * latitude, longitude and localAddress, then stopLocation unregisters and stops the service,
     * so each request yields one fix.
     */
    private void location() {
        mLocationService = LocationServiceHelp.getInstance(mContext, true, true);
        locationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                localAddress = location.getAddrStr();
                Log.e(TAG, "发布latitude==>" + latitude + "longitude===>" + longitude + "localAddress=====>" + localAddress);
                // With an empty address the label keeps its "locating" text, but the coordinates
                // from the fix are kept and sent anyway.
                if (!TextUtils.isEmpty(localAddress)) {
                    addressText.setText(localAddress);
                    mIvBaoliaoAddressRefresh.setVisibility(View.VISIBLE);
                }
                stopLocation();
            }
        };
        mLocationService.registerListener(locationListener);
        mLocationService.start();
    }

    private BDAbstractLocationListener locationListener;

    /**
     * Needs the listener registered by location; it unregisters that same instance before stopping
     * the service.
     */
    private void stopLocation() {
        if (mLocationService != null) {
            mLocationService.unregisterListener(locationListener);
            mLocationService.stop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mLocationService != null) {
            mLocationService.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationService != null) {
            mLocationService.unregisterListener(locationListener);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgBtn) {
            requestChooseImagePermission(1);
        }
        if (view.getId() == R.id.videoBtn) {
            requestChooseImagePermission(2);
        }
    }

    //图片权限
    private void requestChooseImagePermission(int type) {
        String requestTime = ConfigKeep.getString("permission_camera_read_external_storage_request_time_news_integration", "0");
        long time = Long.parseLong(!StringUtil.isEmpty(requestTime) ? requestTime : "0");
        if (System.currentTimeMillis() - time > (48 * 60 * 60 * 1000L)) {
            ConfigKeep.putString("permission_camera_read_external_storage_request_time_news_integration", String.valueOf(System.currentTimeMillis()));
            List<String> permissionLST = new ArrayList<>();
            permissionLST.add("android.permission.CAMERA");
            // 读写文件权限
            BPermissionLayer.Builder(PublishBaoLiaoActivity.this)
                    .readAndWriteExternalStorage(permissionLST, new PermissionOK() {
                        @Override
                        public void onGranted() {
                            if (type == 1) {
                                chooseImg();
                            } else {
                                chooseVideo();
                            }
                        }
                    });
        } else {
            List<String> permissionLST = new ArrayList<>();
            permissionLST.add("android.permission.CAMERA");
            // 读写文件权限
            BPermissionLayer.Builder(PublishBaoLiaoActivity.this)
                    .readAndWriteExternalStorage(permissionLST, new PermissionOK() {
                        @Override
                        public void onGranted() {
                            if (type == 1) {
                                chooseImg();
                            } else {
                                chooseVideo();
                            }
                        }
                    });
        }
    }

    /**
     * Requires non-empty text. With no files selected it posts at once. Otherwise it uploads
     * images and video together with a progress dialog, and on success it stores the returned ids
     * and posts through toSubmit.
     */
    private void preSubmit() {
        if(StringUtil.isEmpty(msgEdit.getText().toString())){
            ToastUtils.showToast("投稿内容不能为空");
            return;
        }

        if (isUploading) {
            return;
        }
        // Type 0 scans only mFileList and type 1 only mVideoList, so add tiles never reach the
        // upload.
        List<MyFile> selectedFileList = getSelectedFileByFileType(0);
        List<MyFile> selectedVideoList = getSelectedFileByFileType(1);
        if (selectedFileList.size() == 0 && selectedVideoList.size() == 0) {
            upSucList.clear();
            toSubmit();
            return;
        }

        List<MyFile> totalList = new ArrayList<MyFile>();
        totalList.addAll(selectedFileList);
        totalList.addAll(selectedVideoList);
        List<UpFile> upList = getUpFilesByMyFiles(totalList);
        ProgressDialog progressDialog = PushFileManager.getInstance(mContext).getProgressDialog(mContext);
        isUploading = true;
        PushFileManager.getInstance(mContext).pushFileList(upList, mContext, new PushFilesCallback() {
            @Override
            public void onLoading(long total, long current) {
                // Percentage as an int: with 512 of 2048 bytes sent, 512*100/2048 gives 25.
                int progress = (int) (current * 100.0F / total);
                Log.e(TAG, "onLoading__current=" + current);
                Log.e(TAG, "onLoading__total=" + total);
                Log.e(TAG, "onLoading__progress=" + progress);
                progressDialog.setProgress(progress);
            }

            @Override
            public void onSucess(List<UpFileCallBean> lst) {
                for (int i = 0; i < lst.size(); i++) {
                    Log.e(TAG, "文件列表上传成功 onSucess:url== " + lst.get(i).getUrl());
                    Log.e(TAG, "文件列表上传成功 onSucess:id== " + lst.get(i).getId());
                }
                progressDialog.dismiss();
                isUploading = false;
                // Replaces any earlier results, so toSubmit only sees the ids from this upload.
                upSucList.clear();
                upSucList.addAll(lst);
                toSubmit();

            }

            @Override
            public void onFail(String msg) {
                // On failure the dialog is closed and nothing is posted; the screen stays open
                // with its selection intact.
                progressDialog.dismiss();
                isUploading = false;
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Builds the JSON body from the text, category, optional location, source 3, picture ids and
     * an optional video id. It posts the body with the member id when logged in, and on a
     * successful result broadcasts a list refresh and closes the screen.
     */
    private void toSubmit() {
        showDialog("开始提交");
        try {
            JSONObject targetObject = new JSONObject();//参数
            targetObject.put("description", msgEdit.getText().toString());
            // A channelId of 0 means the categories never loaded, so 4 is sent instead.
            targetObject.put("channelId", channelId == 0 ? 4 : channelId);
            String address = "";
            String latitudeData = "";
            String longitudeData = "";
            // Location stays as empty strings unless the address label was tapped in this session.
            // In that case the label text is sent as the address, with placeholder texts blanked,
            // and the coordinates are sent as strings.
            if (locationOpen) {
                address = addressText.getText().toString().trim();
                if ("正在定位。。。".equals(address) || "未开启定位权限".equals(address)) {
                    address = "";
                }
                if ("未知位置".equals(address)) {
                    address = "";
                }
                latitudeData = String.valueOf(latitude);
                longitudeData = String.valueOf(longitude);
            }
            targetObject.put("address", address);
            targetObject.put("longitude", longitudeData);
            targetObject.put("latitude", latitudeData);
            targetObject.put("source", 3);

            JSONArray imageIdArray = new JSONArray();
            // Only results with type 0 count as images; each adds one id to pictureIdList.
            List<UpFileCallBean> upImgFileList = getUpFileListByFileType(upSucList, 0);
            for (int i = 0; i < upImgFileList.size(); i++) {
                imageIdArray.put(upSucList.get(i).getId());
                Log.e("TAG", "上传服务器的" + upSucList.get(i).getId());
            }


            List<UpFileCallBean> videoIdArray = getUpFileListByFileType(upSucList, 1);
            // streamId is set only when an upload result of type 1 exists; otherwise the key is
            // left out.
            if (videoIdArray.size() > 0) {
                targetObject.put("streamId", videoIdArray.get(0).getId());
            }
            targetObject.put("pictureIdList", imageIdArray);
            String object = targetObject.toString();

            final User userInfo = User.getInstance();
            Log.e(TAG,"ID=="+userInfo.getUserId());
            Log.e(TAG, "json=" + object);
            getComPositeDisposable().add(Observable.<Map<String, Object>>create(emitter -> {
                Map<String, Object> params = new HashMap<>();
                // Anonymous posts send no memberId; only nodeCode is always present.
                if (userInfo != null && userInfo.isLogined()){
                    params.put("memberId",userInfo.getUserId());
                }
                params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                emitter.onNext(params);
                emitter.onComplete();
            }).flatMap(params -> BaseModel.instance().addDiscloseMaterial(params, object))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new com.tj.tjbase.utils.CommonObserverSubscriber<String>() {

                        @Override
                        public void onNext(String response) {
                            super.onNext(response);
                            Log.e(TAG, "onSuccess:result= " + response);
                            Result result = BaoLiaoPaser.getResult(response);
                            // BaoLiaoPaser decides success from the raw response; on failure the
                            // server message is shown and the screen stays open.
                            if (result.isSuccess()) {
                                LiveEventBus.get(BaoLiaoBusConstant.REFRESH_MINE_BAOLIAO_LIST).post("刷新的的投稿和投稿列表");
                                ToastUtils.showToast("保存成功!");
                                finish();
                            } else {
                                ToastUtils.showToast(result.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            dismissDialog();
                        }

                        @Override
                        public void onComplete() {
                            dismissDialog();
                        }
                    }));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //上传视频
    private void chooseVideo() {
        if (getSelectedFileCountByFileType(0) > 0) {
            ToastUtils.showToast("视频图片不能同时上传");
            return;
        }
        int videoCount = getSelectedFileCountByFileType(1);
        int remainingNum = VIDEO_LIMIT_COUNT - videoCount;
        if (videoCount >= VIDEO_LIMIT_COUNT) {
            ToastUtils.showToast("最多可添加1个视频");
        } else {
            ToastUtils.showToast("还可添加" + remainingNum + "个视频");
            CameraSetting cs = new CameraSetting();
            cs.mimeTypeSet(MimeType.ofVideo());
            AlbumSetting as = new AlbumSetting(false);
            as.showSingleMediaType(true).mimeTypeSet(MimeType.ofVideo()).countable(true);
            GlobalSetting gs = MultiMediaSetting.from(this).choose(MimeType.ofVideo());
            gs.albumSetting(as);
            gs.cameraSetting(cs);
            gs.imageEngine(new Glide4Engine())
                    .pictureStrategy(new SaveStrategy(true, mContext.getPackageName() + ".fileProvider", "yht/image"))
                    .videoStrategy(new SaveStrategy(true, mContext.getPackageName() + ".fileProvider", "yth/video"))
                    .maxSelectablePerMediaType(null, 0, 1, 0, 0, videoCount, 0)
                    .forResult(REQUEST_VIDEO);
        }
    }

    //删除视频
    private void delVideo(final int position) {
        final int itemType = mVideoList.get(position).getFileType();
        if (itemType == 1) {
            new AlertDialog.Builder(mContext).setTitle("提示")
                    .setMessage("确定要删除吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // After removal, showVideoAddBtn puts the add tile back because the
                            // list is now below the limit of one.
                            mVideoList.remove(position);
                            if (itemType == 1) {
                                showVideoAddBtn();
                            }
                            videoAdapter.notifyDataSetChanged();
                            showChosePicVideoLayout();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            }).show();
        }
    }


    //删除图片
    private void delImage(final int position) {
        final int itemType = mFileList.get(position).getFileType();
        if (itemType == 0) {
            new AlertDialog.Builder(mContext).setTitle("提示")
                    .setMessage("确定要删除吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            mFileList.remove(position);
                            if (itemType == 0) {
                                showAddBtn();
                            }
                            fileAdapter.notifyDataSetChanged();
                            showChosePicVideoLayout();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    private boolean inRange(int position) {
        // True for an index inside mFileList, which includes the add tile's slot when that tile is
        // present.
        return position >= 0 && position < mFileList.size();
    }

    private void hideChosePicVideoLayout() {
        // Hides the choose layout whenever the image list has any entry, add tile included.
        if (mFileList.size() > 0){
            ll_choose.setVisibility(View.GONE);
        }
    }

    private void showChosePicVideoLayout() {
    }


    //上传图片
    private void chooseImg() {
        if (getSelectedFileCountByFileType(1) > 0) {
            ToastUtils.showToast("视频图片不能同时上传");
            return;
        }
        int fileCount = getSelectedFileCountByFileType(0);
        int remainingNum = IMAGE_LIMIT_COUNT - fileCount;
        if (fileCount >= IMAGE_LIMIT_COUNT) {
            ToastUtils.showToast("最多可添加9张图片");
        } else {
            ToastUtils.showToast("还可添加" + remainingNum + "张图片");
            CameraSetting cs = new CameraSetting();//使用默认设置
            cs.mimeTypeSet(MimeType.ofImage());
            AlbumSetting as = new AlbumSetting(false);
            // Original-size images are allowed, up to the given maximum size setting of 10.
            as.mimeTypeSet(MimeType.ofImage()).countable(true).originalEnable(true).maxOriginalSize(10);
            GlobalSetting gs = MultiMediaSetting.from(this).choose(MimeType.ofImage());
            gs.albumSetting(as);
            gs.cameraSetting(cs);
            gs.pictureStrategy(new SaveStrategy(true, mContext.getPackageName() + ".fileProvider", "yht/image"))
                    .imageEngine(new Glide4Engine())
                    .maxSelectablePerMediaType(null, IMAGE_LIMIT_COUNT, 0, 0, fileCount, 0, 0)
                    .forResult(REQUEST_IMG);
        }
    }

    /**
     * Removes the add tile wherever it is, then appends a new one if there is still room. For
     * example, [tile] plus one picked image gives [tile, img], which becomes [img, tile]. With 8
     * images plus the tile and one more image, the list drops to 9 entries and gets no tile.
     */
    private void showAddBtn() {
        //先去除添加按钮。再看情况加
        for (int i = 0; i < mFileList.size(); i++) {
            if (mFileList.get(i).getItemType() == -1) {
                mFileList.remove(i);
            }
        }
        if (mFileList.size() < IMAGE_LIMIT_COUNT) {
            MyFile file = new MyFile("",-1);
            file.setSpanSize(2);
            mFileList.add(file);
        }
    }


    /**
     * Same scheme with a limit of 1: [tile, vid] becomes [vid] with no tile, and after deleting
     * the video, [] gets its add tile back.
     */
    private void showVideoAddBtn() {
        //先去除添加按钮。再看情况加
        for (int i = 0; i < mVideoList.size(); i++) {
            if (mVideoList.get(i).getItemType() == 4) {
                mVideoList.remove(i);
            }
        }
        if (mVideoList.size() < VIDEO_LIMIT_COUNT) {
            MyFile file = new MyFile("",4);
            file.setSpanSize(2);
            mVideoList.add(file);
        }
    }

    /**
     * 获得所选文件数量
     */
    private int getSelectedFileCountByFileType(int fileType) {
        List<MyFile> lst = getSelectedFileByFileType(fileType);
        return lst.size();
    }

    /**
     * 按文件类型获得所选文件（0图片，1视频）
     */
    private List<MyFile> getSelectedFileByFileType(int fileType) {
        List<MyFile> lst = new ArrayList<MyFile>();
        if (fileType == 0) {
            for (int i = 0; i < mFileList.size(); i++) {
                MyFile itemFile = mFileList.get(i);
                if (itemFile.getFileType() == fileType) {
                    lst.add(itemFile);
                }
            }
        } else if (fileType == 1) {
            for (int i = 0; i < mVideoList.size(); i++) {
                MyFile itemFile = mVideoList.get(i);
                if (itemFile.getFileType() == fileType) {
                    lst.add(itemFile);
                }
            }
        }
        return lst;

    }

    /**
     * Each UpFile carries its MyFile plus its type (0 image, 1 video); that type comes back on the
     * upload result that toSubmit filters by.
     */
    private List<UpFile> getUpFilesByMyFiles(List<MyFile> myfileList) {
        List<UpFile> lst = new ArrayList<UpFile>();
        for (int i = 0; i < myfileList.size(); i++) {
            MyFile f = myfileList.get(i);
            lst.add(new UpFile(f, f.getFileType()));
        }
        return lst;

    }

    /**
     * 按通用文件类型获得服务器上传返回的文件
     */
    private List<UpFileCallBean> getUpFileListByFileType(List<UpFileCallBean> infileList, int fileType) {
        List<UpFileCallBean> lst = new ArrayList<UpFileCallBean>();
        for (int i = 0; i < infileList.size(); i++) {
            UpFileCallBean itemFile = infileList.get(i);
            if (itemFile.getType() == fileType) {
                lst.add(itemFile);
            }
        }
        return lst;

    }

    /**
     * 获得装有所选文件的fileList数组
     */
    private List<MyFile> getSelectedTotalFileList() {
        List<MyFile> lst = new ArrayList<MyFile>();
        for (int i = 0; i < mFileList.size(); i++) {
            MyFile itemFile = mFileList.get(i);
            if (itemFile.getFileType() == 0 || itemFile.getFileType() == 1) {
                lst.add(itemFile);
            }

        }
        return lst;

    }

    /**
     * 是否所有文件都已经上传完毕
     */
    private boolean allFileisUploadFinish() {
        // The count needing upload includes videos, while the uploaded count looks only at image
        // entries with a non-zero result id. A selected video therefore keeps the two counts from
        // matching unless images make up the difference.
        int needuploadCount = getSelectedFileCountByFileType(0) + getSelectedFileCountByFileType(1);
        Log.e(TAG, "allFileisUploadFinish -->needuploadCount=" + needuploadCount);
        List<MyFile> selectedFileList = getSelectedTotalFileList();
        int uploaded = 0;
        for (int i = 0; i < selectedFileList.size(); i++) {
            MyFile itemFile = selectedFileList.get(i);
            long resultId = itemFile.getResultId();
            if (resultId != 0) {
                uploaded = uploaded + 1;
            }
        }
        if (uploaded == needuploadCount) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker runs leave both lists unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_IMG) {
            //图片
            List<String> imageList = MultiMediaSetting.obtainPathResult(data);
            // Each returned path becomes a type 0 entry. The add tile is moved to the end after
            // every insert, and the grid is refreshed for each path.
            for (int i = 0; i < imageList.size(); i++) {
                String path = imageList.get(i);
                MyFile file = new MyFile(path, 0);
                file.setSpanSize(2);
                mFileList.add(file);
                showAddBtn();
                fileAdapter.notifyDataSetChanged();
                hideChosePicVideoLayout();
            }
        } else if (requestCode == REQUEST_VIDEO) {
            //视频
            List<String> videoList = MultiMediaSetting.obtainPathResult(data);
            // Each returned path becomes a type 1 entry with span size 1; once the one video is
            // in, showVideoAddBtn leaves no add tile.
            for (int i = 0; i < videoList.size(); i++) {
                String path = videoList.get(i);
                MyFile file = new MyFile(path, 1);
                file.setSpanSize(1);
                mVideoList.add(file);
                showVideoAddBtn();
                videoAdapter.notifyDataSetChanged();
                hideChosePicVideoLayout();
            }
        }
    }

}
