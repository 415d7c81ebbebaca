/*
 * Shows a comment or reply input screen where the user types text, attaches up to three images,
 * and submits. Picked images are compressed on a background task into temp files kept in
 * currentPaths, mirrored into selectedFileList, and drawn into three fixed slots. On send,
 * attachments are uploaded one after another, with each successful upload starting the next, while
 * a progress dialog sums per-file byte counts. Once every file has returned an ID, or when there
 * are no files, the comment is posted through BaseModel; on success a raffle chance may be offered
 * before the screen finishes. Temp files are deleted and subscriptions cleared in onDestroy.
 */
package com.dornevex.mobileplus.ui.comment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.Api;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.common.AppConfigKeep;
import com.dornevex.mobileplus.event.CommentEvent;
import com.dornevex.mobileplus.location.LocationService;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.baoliao.bean.MyFile;
import com.dornevex.mobileplus.ui.base.BaseActivity;
import com.dornevex.mobileplus.ui.base.CallbackInterface1;
import com.dornevex.mobileplus.ui.emotionkeyboardview.fragment.EmotionMainFragment;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.handler.ShakeChanceHandler;
import com.dornevex.mobileplus.utils.HttpUtils;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.PictureUtil;
import com.dornevex.mobileplus.utils.TaskResult;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.tj.huodong.bean.UploadPicBean;
import com.tj.huodong.view.MyAlertDialog;
import com.tj.picchoosetools.ImageSelectResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 评论输入框
 */

public class CommentEditTextActivity extends BaseActivity implements
        View.OnClickListener, EmotionMainFragment.GetImagesClickListener, EmotionMainFragment.sendMessageClickListener {
    /**
     * Intent extra key read in onCreate; the value, true by default, is passed to the emotion
     * fragment through setIsSupportEmo.
     */
    public static final String EXTRA_EMOJO = "emojo";
    private static final int REQUEST_CODE = 22;
    /**
     * Chooses the reply wording over the comment wording for the title and hint in initView.
     */
    private boolean isAddComment;
    private ImageView image, delete_image, image1, delete_image1, image2, delete_image2;
    private RelativeLayout rl_image, rl_image1, rl_image2;
    /**
     * Compressed temp image paths in display order; index 0, 1 and 2 map to rl_image, rl_image1
     * and rl_image2. Kept index-aligned with selectedFileList so the delete buttons can remove the
     * same position from both.
     */
    private List<String> currentPaths = new ArrayList<String>();
    private EmotionMainFragment emotionMainFragment;
    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Read from the intent with a default of 0 and only written to the log in commentSubmit.
     */
    private int guestSpeechId;
    private RelativeLayout ll_comment;
    /**
     * Defaults to 1 when the extra is missing and is sent as the "type" request parameter.
     */
    private int type;
    /**
     * IDs returned by the uploads, in upload order; uploading is complete when its size equals
     * selectedFileList's size.
     */
    private List<Integer> resourceIdList = new ArrayList<Integer>();//源文件
    /**
     * The subset of uploaded IDs whose source file has type 0.
     */
    private List<Integer> resourceIdList_pic = new ArrayList<Integer>();//图片
    private UploadPicBean uploadPicBean;
    /**
     * Sum of the selected file lengths, used as the denominator of the progress percentage; added
     * to in upLoadToJoinData after being reset to 0 there, and reset to 0 by both cancel dialogs.
     */
    long totalSize1 = 0;
    /**
     * Bytes uploaded so far for each file index; a new one is allocated for every upload run in
     * upLoadToJoinData.
     */
    SparseArray<Long> map;
    MyAlertDialog myAlertDialog;
    ProgressDialog pd;
    private String uploadPicJson;
    /**
     * Handles returned by uploadFile so the cancel dialog can stop running uploads; entries may be
     * null when uploadFile skipped a file.
     */
    List<Callback.Cancelable> cancleContro = new ArrayList<>();
    /**
     * Becomes "0" when the caller passes no parent ID, so the request always carries a value.
     */
    private String parentId;
    String accessUrlPersonPhoto = null;
    private EditText et_emotion;
    private Context context;
    private List<MyFile> selectedFileList;
    /**
     * Stays null until the first location callback arrives; commentSubmit checks for null before
     * reading it.
     */
    private BDLocation mbdLocation;
    private boolean isSupportEmo = true;
    private boolean enableAdvertisement = true;
    private TextView btn_comment_cancel,tilte;
    private Content content;
    /**
     * Stays 0 when no content was passed; a value above 0 makes a successful comment ask for a
     * raffle chance.
     */
    private int relatedRaffleId;

    /**
     * Extras are read before initView and initDatas because both use isAddComment and
     * isSupportEmo. Listeners and the fragment also depend on the views that initView finds, so
     * the three init calls must run in this order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_edittext);
        Intent intent = getIntent();
        context = this;
        // May be null here, but commentSubmit reads its fields unconditionally, so a caller that
        // wants to submit must pass this extra.
        content = (Content) intent.getSerializableExtra("content");
        if(content != null){
            relatedRaffleId = content.getRelatedRaffleId();
        }
        isSupportEmo = getIntent().getBooleanExtra(EXTRA_EMOJO,true);
        isAddComment = intent.getBooleanExtra("isAddComment",false);
        parentId = intent.getStringExtra("parentId");
        if(parentId==null) {
            parentId ="0";
        }
        type = intent.getIntExtra("type",1);
        guestSpeechId = intent.getIntExtra("guestSpeechId",0);
        initView();
        initListentener();
        initDatas();
    }

    /**
     * Looks up every view, sets reply-or-comment wording from isAddComment, and gives the input
     * box focus.
     */
    private void initView() {
        et_emotion = (EditText) findViewById(R.id.et_emotion);
         tilte = (TextView)findViewById(R.id.tilte);
         if(isAddComment) {
             tilte.setText("回复");
             et_emotion.setHint("请输入您要回复的内容");
         }else{
             tilte.setText("评论");
             et_emotion.setHint("请输入您要评论的内容");
         }
         btn_comment_cancel =(TextView)findViewById(R.id.btn_comment_cancel);
        image = (ImageView) findViewById(R.id.image);
        delete_image = (ImageView) findViewById(R.id.delete_image);
        image1 = (ImageView) findViewById(R.id.image1);
        delete_image1 = (ImageView) findViewById(R.id.delete_image1);
        image2 = (ImageView) findViewById(R.id.image2);
        delete_image2 = (ImageView) findViewById(R.id.delete_image2);
        rl_image = (RelativeLayout) findViewById(R.id.rl_image);
        rl_image1 = (RelativeLayout) findViewById(R.id.rl_image1);
        rl_image2 = (RelativeLayout) findViewById(R.id.rl_image2);
        ll_comment = (RelativeLayout) findViewById(R.id.ll_comment);
        et_emotion.setFocusable(true);
        et_emotion.setFocusableInTouchMode(true);
        et_emotion.requestFocus();
        /*
        获取焦点，弹出键盘
         */
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    et_emotion.requestFocus();
                    inputManager.showSoftInput(et_emotion, 0);
                }
            }
        },100);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * The cancel button and the three delete buttons all route to onClick, which tells them apart
     * by view id.
     */
    public void initListentener() {
        btn_comment_cancel.setOnClickListener(this);
        delete_image.setOnClickListener(this);
        delete_image1.setOnClickListener(this);
        delete_image2.setOnClickListener(this);
    }

    private void initDatas() {
        selectedFileList = new ArrayList<>();
        initEmotionMainFragment();
    }
    /**
     * The fragment is configured with the activity as its image-picking and sending callback, so
     * its buttons end up in getImages and sendMessage. It is added to the back stack, and
     * onBackPressed asks it first whether it handles the back press.
     */
    public void initEmotionMainFragment() {
        // 构建传递参数
        Bundle bundle = new Bundle();
        // 绑定主内容编辑框
        bundle.putBoolean("bind_to_edittext", false);
        //hide bar's editText and btn
        bundle.putBoolean("hide bar's editText and btn", true);
        // 替换fragment
        emotionMainFragment = (EmotionMainFragment) EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        emotionMainFragment.bindToContentView(ll_comment);
        emotionMainFragment.setIsSupportEmo(isSupportEmo);
        emotionMainFragment.setContext(context);
        emotionMainFragment.setGetImagesClickListener(this);
        emotionMainFragment.setSendMessageClickListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        transaction.addToBackStack(null);
        transaction.commit();
         // The location listener only stores the latest fix; nothing waits for it, so a quick
         // submit may still see a null location.
         LocationService.getInstance(x.app()).requestLocation(new BDLocationListener() {
             @Override
             public void onReceiveLocation(BDLocation location) {
                 mbdLocation = location;
             }
         });
    }
    /**
     * super.onBackPressed and finish run only when the fragment reports that it did not consume
     * the back press.
     */
    @Override
    public void onBackPressed() {
        // 如果拦截生效
        if (!emotionMainFragment.isInterceptBackPress()) {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Joins IDs with commas and no trailing separator, for example [12, 34, 56] gives "12,34,56";
     * an empty list gives an empty string.
     */
    private String getPicPath(List<Integer> resourceId) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < resourceId.size(); i++) {
            stringBuilder.append(resourceId.get(i));
            if (i != resourceId.size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }
    /**
     * 提交评论
     */
    private void commentSubmit() {
        String comment;
        double lon ,lat ;
        String address;
        if(mbdLocation!=null) {
            address = mbdLocation.getAddrStr();
            lon = mbdLocation.getLongitude();
            lat = mbdLocation.getLatitude();
        }
        LogUtil.i("AAA","type="+type+"guestSpeechId="+guestSpeechId);
        comment = et_emotion.getText().toString().trim();
        try {
            User user = User.getInstance();
            Map<String, Object> newParams = new HashMap<String, Object>();
            newParams.put("contentType",content.getContentType());
            // "contentId" carries the real ID, while "cId" below carries getContentId and is sent
            // only when that value is non-zero.
            newParams.put("contentId",content.getRealId());
            newParams.put("comment",comment);
            newParams.put("contentTitle",content.getTitle());
            newParams.put("frechannelId",content.getFrechannelId());
            newParams.put("contentCode", "YOUR_NODE_CODE");
            newParams.put("parentId",parentId);
            newParams.put("type",type);
            if(content.getContentId()!=0){
                newParams.put("cId",content.getContentId());
            }
            // The uploaded pictures' ids go with the comment, joined by commas.
            if (!resourceIdList_pic.isEmpty()) {
                newParams.put("images", getPicPath(resourceIdList_pic));
            }
            // Member fields are added only for a logged-in user; otherwise the request goes out
            // without them.
            if (user.isLogined()){
                newParams.put("memberId",user.getUserId());
                newParams.put("memberNickname",user.getUsername());
            }
            newParams.put("nodeCode","YOUR_NODE_CODE");
            // The subscription is registered with the activity's composite disposable so that it
            // can be disposed with the screen.
            getComPositeDisposable().add(BaseModel.instance().addCommentData(newParams)
                    .subscribeWith(new CommonObserverSubscriber<String>(){
                        @Override
                        public void onNext(String s) {
                            try {
                                myAlertDialog.dismiss();
                                JSONObject jsonObject  = new JSONObject(s);
                                // A "suc" value of 1 means success; any other value shows the
                                // server message and leaves the screen open so the user can try
                                // again.
                                int suc = jsonObject.getInt("suc");
                                String message = jsonObject.getString("message");
                                if(suc == 1) {
                                    LiveEventBus.get(CommentEvent.Comment_EVENT).post(new CommentEvent());
                                    ToastUtils.showToast(message);
                                    // Analytics are reported only when the content has a positive
                                    // real ID.
                                    if(content.getRealId()>0){
                                        SensorsDataBean dataBean = new SensorsDataBean();
                                        dataBean.setArticle_id(SensorsUtilDataAPP.convertArticleId(TypeContent.valueOf(content.getContentType()), content.getRealId(), content.getYiwen_id()));
                                        dataBean.setName(content.getTitle());
                                        dataBean.setColumnName(SensorsUtilDataAPP.covertSortName(content.getColumnName(), content.getContent_type()));
                                        dataBean.setLink(content.getShareUrl());
                                        SensorsDataAPP.commentAPP(dataBean);
                                    }
                                    hintKeyBoard();//隐藏输入框
                                    // With a linked raffle, the activity finishes only after the
                                    // chance query answers: if the user has a chance, either
                                    // button of the raffle dialog closes the screen; if not, it
                                    // finishes at once.
                                    if(relatedRaffleId>0){
                                        ShakeChanceHandler.getDrawRaffleChance(getComPositeDisposable(), CommentEditTextActivity.this, relatedRaffleId, content.getRealId(), 6,new CallbackInterface1() {
                                            @Override
                                            public void onComplete(boolean hasNum, final int daffleForm) {
                                                if(hasNum) {
                                                    OpenHandler.openObtainRaffleDialog(context, new ObtainRaffleDialog.OnClickPositiveListener() {
                                                        @Override
                                                        public void onClickPositive() {
                                                            // This local Content shadows the field and exists
                                                            // only to open the lottery page for relatedRaffleId
                                                            // with the raffle form returned by the query.
                                                            Content content = new Content();
                                                            content.setRaffleForm(daffleForm);
                                                            content.setType(Content.Type.LOTTERY);
                                                            content.setLottery_type(2);
                                                            content.setId(relatedRaffleId);
                                                            OpenHandler.openContent(CommentEditTextActivity.this,content);
                                                            CommentEditTextActivity.this.finish();
                                                        }
                                                    }, new ObtainRaffleDialog.OnClickCloseListener() {
                                                        @Override
                                                        public void onClickClose() {
                                                            CommentEditTextActivity.this.finish();
                                                        }
                                                    });
                                                }else{
                                                    finish();
                                                }
                                            }
                                        });

                                    }else{
                                        finish();
                                    }
                                }else {
                                    ToastUtils.showToast(""+message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showToast("评论失败");
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            t.printStackTrace();
                            ToastUtils.showToast("评论失败");
                            myAlertDialog.dismiss();
                        }
                    }));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    /**
     * 隐藏键盘
     */
    public void hintKeyBoard(){
        InputMethodManager imm = ( InputMethodManager ) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()&&getCurrentFocus()!=null){
            if (getCurrentFocus().getWindowToken()!=null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),  InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    /**
     * Deletes every compressed temp image this screen created, then clears the local disposable.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(currentPaths.size()>0) {
            for (String path : currentPaths) {
                PictureUtil.deleteTempFile(path);             // 删除压缩后的临时图片文件
            }
        }
        if(mDisposable != null) {
            mDisposable.clear();
        }
    }
    /**
     * Each delete button removes the same index from both lists to keep them aligned, then
     * showImage repacks the remaining images. For example, deleting slot 0 of three moves paths 1
     * and 2 into slots 0 and 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_image:
                PictureUtil.deleteTempFile(currentPaths.remove(0));
                selectedFileList.remove(0);
                showImage();
                break;
            case R.id.delete_image1:
                PictureUtil.deleteTempFile(currentPaths.remove(1));
                selectedFileList.remove(1);
                showImage();
                break;
            case R.id.delete_image2:
                PictureUtil.deleteTempFile(currentPaths.remove(2));
                selectedFileList.remove(2);
                showImage();
                break;
            case R.id.btn_comment_cancel:
                finish();
                break;
        }
    }

    /**
     * The picker is asked only for the slots still free: with one image selected it allows two
     * more, and at three it shows the limit toast instead.
     */
    @Override
    public void getImages() {//选择图片
        if (selectedFileList.size() <3) {
            PictureSelectorUtils.getInstance().seletImage(this, 3-selectedFileList.size(), new ImageSelectResutStringListListener() {
                @Override
                public void callBack(List<String> paths) {
                    if (paths != null) {
                        addAttachmentView(paths);
                    }
                }
            });
        } else {
            ToastUtils.showToast("最多只能选择三张图片");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 压缩选中的图片
     *
     * @param photos
     */
    public void addAttachmentView(List<String> photos) {
        if (photos != null && photos.size() > 0) {
            String[] arr = new String[0];
            for (int i = 0; i < photos.size(); i++) {
                arr = photos.toArray(new String[photos.size()]);
            }
            CompressTask task = new CompressTask();
            task.execute(arr);
        }
    }
    @Override
    public void sendMessage() {
        String content = et_emotion.getText().toString().trim();
        if ((selectedFileList!=null &&selectedFileList.size()>=1) || !TextUtils.isEmpty(content)) {
            upLoadToJoinData();
        }else{
            ToastUtils.showToast("评论内容不能为空");
        }
    }
    /**
     * 压缩任务
     */
    class CompressTask extends AsyncTask<String, Void, TaskResult> {
        private final List<String> compressedPaths = new ArrayList<String>();
        @Override
        protected TaskResult doInBackground(String... params) {
            try {
                // Each compressed path is collected as soon as it is ready, so on an exception the
                // paths finished before the failure are still added to currentPaths.
                for (String path : params) {
                    String mPath = PictureUtil.compressImage(path);//压缩图片
                    compressedPaths.add(mPath);
                }
                return TaskResult.OK;
            } catch (Exception e) {
                e.printStackTrace();
                return TaskResult.FAILED;
            }
        }
        @Override
        protected void onPostExecute(TaskResult taskResult) {
            try {
                currentPaths.addAll(compressedPaths);
                if (currentPaths.size() > 0) {
                    selectedFileList.clear();
                    for (int i = 0; i < currentPaths.size(); i++) {
                        if (!TextUtils.isEmpty(currentPaths.get(i))) {
                            MyFile myFile = new MyFile(currentPaths.get(i), 0);
                            selectedFileList.add(myFile);
                        }
                    }
                    showImage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(taskResult);
        }
    }
    /**
     * 加载图片
     */
    private void showImage() {
        rl_image.setVisibility(View.GONE);
        rl_image1.setVisibility(View.GONE);
        rl_image2.setVisibility(View.GONE);
        for (int i = 0; i < currentPaths.size(); i++) {
            if (i == 0) {
                rl_image.setVisibility(View.VISIBLE);
                Glide.with(this).load(currentPaths.get(i)).into(image);
            } else if (i == 1) {
                rl_image1.setVisibility(View.VISIBLE);
                Glide.with(this).load(currentPaths.get(i)).into(image1);
            } else {
                rl_image2.setVisibility(View.VISIBLE);
                Glide.with(this).load(currentPaths.get(i)).into(image2);
            }
        }
    }

    /**
     * Shared across instances; onSuccess clears resourceIdList when it equals 1 and resets it to 0
     * once every upload has finished.
     */
    static int count;
    /**
     * Records 0 bytes for this index so the progress sum has an entry for it, then uploads the
     * file only when the index is in range and the file type is 0 or 4. Otherwise it returns null.
     * The callback is given totalSize1 as it is at call time.
     */
    private Callback.Cancelable uploadFile(final int index) {
        AppConfigKeep.getNode();
        map.put(index, 0L);
        if (index < selectedFileList.size()) {
            if (selectedFileList.get(index).getFileType() == 0||selectedFileList.get(index).getFileType() == 4) {
                return Api.uploadResourcePicFile(selectedFileList.get(index), "YOUR_NODE_CODE", new CallBack(index, totalSize1));
            }
        }
        return null;
    }

    /**
     * Progress and result handler for one file; index is the file's position in selectedFileList
     * and total is the combined size of all files.
     */
    class CallBack implements Callback.ProgressCallback<String> {
        private long total;
        private int index;

        public CallBack(int index, long total) {
            this.index = index;
            this.total = total;
        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onLoading(long fileTotal, long current, boolean isUploading) {
            // Reports lower than the recorded byte count are ignored, so a file's progress never
            // moves backwards.
            if (current < map.get(index))
                return;
            map.put(index, current);
            // Sums the bytes of all files. For example, with files of 1000 and 3000 bytes, the
            // first done (1000) and the second at 1000, the result is 2000 / 4000, which is 50.
            long uploaded = 0;
            for (int i = 0; i < map.size(); i++) {
                int key = map.keyAt(i);
                uploaded += map.get(key);
            }
            int progressNum = (int) ((float) uploaded / total * 100);
            myAlertDialog.setProgress(progressNum);
        }

        @Override
        public void onSuccess(String result) {
            try {
                LogUtil.i("AAA","上传图片result"+result);
                uploadPicJson = result;
                if (uploadPicJson != null) {
                    Gson gsonUploadPic = new Gson();
                    uploadPicBean = gsonUploadPic.fromJson(JsonParser.filterData(uploadPicJson)
                            .toString(), UploadPicBean.class);
                }
                if (count - 1 == 0) {
                    if (resourceIdList.size() > 0)
                        resourceIdList.clear();
                }
                if (uploadPicBean.getPictureId() != 0) {
                    resourceIdList.add(uploadPicBean.getPictureId());
                } else if (uploadPicBean.getStreamId() != 0) {
                    resourceIdList.add(uploadPicBean.getStreamId());
                } else {
                    throw new JSONException("no resource id");
                }
                // When every file has an ID, the comment is submitted. Otherwise the next file's
                // upload is started from inside the type-0 check, so uploads run strictly one at a
                // time.
                if (resourceIdList.size() == selectedFileList.size()) {
                    count = 0;
                    //最后上传的是图片时记录其ID
                    if (selectedFileList.get(resourceIdList.size() - 1).getFileType() == 0) {
                        LogUtil.i("AAA","最后一个上传的是图片，地址："+resourceIdList.get(resourceIdList.size() - 1));
                        resourceIdList_pic.add(resourceIdList.get(resourceIdList.size() - 1));
                    }
                    commentSubmit();
                } else {
                    if (selectedFileList.get(resourceIdList.size() - 1).getFileType() == 0) {
                        resourceIdList_pic.add(resourceIdList.get(resourceIdList.size() - 1));
                        cancleContro.add(uploadFile(index + 1));//上传成功后，上传下一个
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                myAlertDialog.dismiss();
                ToastUtils.showToast("上传失败");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ex.printStackTrace();
            myAlertDialog.dismiss();
            ToastUtils.showToast("上传失败");
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    }
    /**
     * 上传图片
     */
    private void upLoadToJoinData() {
        if (uploadPicBean == null) {
            uploadPicBean = new UploadPicBean();
        }
        // Sized to the file count because onLoading sums one entry per file index.
        map = new SparseArray<>(selectedFileList.size());
        resourceIdList.clear();
        resourceIdList_pic.clear();
        totalSize1 = 0;
        for (int i = 0; i < selectedFileList.size(); i++) {
            totalSize1 += selectedFileList.get(i).length();
        }
        myAlertDialog = new MyAlertDialog(this, R.style.bookinDialogStyle);
        myAlertDialog.setCancelable(false);
        myAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Action 1 is KeyEvent.ACTION_UP, so one back press opens the network check once
                // rather than on both key down and key up. Returning false does not close the
                // dialog, because setCancelable(false) was set above.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == 1) {
                    if (!HttpUtils.isNetworkConnected(CommentEditTextActivity.this)) {
                        netDisableUse();
                    } else {
                        netAbleUse();
                    }
                }
                return false;
            }
        });
        if (selectedFileList!=null&&selectedFileList.size() > 0) {
            myAlertDialog.show();
            cancleContro.add(uploadFile(0));
        } else {
            commentSubmit();
        }
    }
    /**
     * 网络可用
     */
    private void netAbleUse() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("取消上传可能会导致数据丢失或者上传不成功！你确定继续操作吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToastUtils.showToast("取消上传");
                for (Callback.Cancelable cancle : cancleContro) {
                    if (cancle != null)
                        cancle.cancel();
                }
                resourceIdList.clear();
                resourceIdList_pic.clear();
                totalSize1 = 0;
                myAlertDialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(CommentEditTextActivity.this, "继续上传", Toast.LENGTH_SHORT).show();
            }
        });
        builder.create().show();
    }
    /**
     * 网络不可用
     */
    private void netDisableUse() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("当前网络不可用，请检查网络环境");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                resourceIdList.clear();
                resourceIdList_pic.clear();
                totalSize1 = 0;
                myAlertDialog.dismiss();
            }
        });
        builder.create().show();
    }
    /**
     * Returns the flag, which defaults to true; in this class it is changed only through the
     * setter below.
     */
    public boolean isEnableAdvertisement() {
        return enableAdvertisement;
    }
    public void setEnableAdvertisement(boolean enableAdvertisement) {
        this.enableAdvertisement = enableAdvertisement;
    }
}
