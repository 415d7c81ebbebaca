/*
 * Lets the user type an invitation code and bind it to their account. A submit tap passes a
 * fast-click filter and a non-empty check, then shows a progress dialog and sends the code along
 * with the member id and node code added by ComParamsHelper. On suc == 1 the screen closes with a
 * success toast; any other reply shows the server message, and a network error shows a retry
 * toast. Each outcome closes the dialog.
 */
package com.dornevex.mobileplus.ui.user;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.base.MvpBaseActivity;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.net.ComParamsHelper;
import com.dornevex.mobileplus.ui.study.bean.CodeSuccessResponse;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.Utils;

import java.util.HashMap;

public class InputCodeActivity extends MvpBaseActivity{

    private static final String TAG = InputCodeActivity.class.getSimpleName();
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.messageEdit)
    EditText messageEdit;

    private ProgressDialog mProgressDialog;


    /**
     * The view with id clickView closes the screen without submitting anything.
     */
    @OnClick({R.id.clickView})
    public void clickView(View view) {
        finish();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_input_invitation_code;
    }

    @Override
    protected void initEvent() {
        titleTV.setText("邀请码");

    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void getDataForNet(boolean isRefresh) {

    }


    @OnClick(R.id.submit)
    public void onViewClicked() {
        // Utils.isFastClick filters repeated taps, so a double tap sends the bind request only
        // once.
        if(!Utils.isFastClick()){
           tosubmitToNet();
        }
    }
    private void tosubmitToNet() {
        // The text is trimmed first, so whitespace alone counts as empty and is rejected before
        // any request is made.
        String messageCode = messageEdit.getText().toString().trim();
        if(TextUtils.isEmpty(messageCode)){
            ToastUtils.showToast("邀请码不能为空");
            return;
        }
        showLoadingDialog("正在绑定，请稍等");
        HashMap<String,Object> map =new HashMap<String,Object>();
        ComParamsHelper.setMemberId(map);
        ComParamsHelper.setNodeCode(map);
        map.put("inviterInvitationCode",messageCode);
        getComPositeDisposable().add(BaseModel.instance().bindInviterInvitationCod(map).subscribeWith(new
                CommonObserverSubscriber<CodeSuccessResponse>() {
                    @Override
                    public void onNext(CodeSuccessResponse responseData) {
                        super.onNext(responseData);
                        dismissDialog();
                        // Only suc == 1 counts as success; any other code leaves the screen open
                        // with the server's message.
                        if(responseData.getSuc()==1){
                            finish();
                            ToastUtils.showToast("成功");
                        }else{
                            ToastUtils.showToast(""+responseData.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                        ToastUtils.showToast("反馈失败，请重新尝试");
                    }

                    @Override
                    public void onComplete() {
                        // A successful stream calls dismissDialog from both onNext and onComplete;
                        // the isShowing guard makes the second call do nothing.
                        dismissDialog();
                    }
                }));
    }
    private void showLoadingDialog(String msg){
        // While a dialog is already showing, only its text changes, so repeated calls never stack
        // a second dialog.
        if(mProgressDialog != null && mProgressDialog.isShowing()){
            //如果弹出框存在 则修改提示文本
            mProgressDialog.setMessage(msg);
        }else{
            //显示弹出框
            mProgressDialog = ProgressDialog.show(this,"",msg);
        }

    }

    protected void dismissDialog(){
        if(mProgressDialog != null && mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
    }
}
