/*
 * Runs a chain of startup prompts on the main activity, each step calling the next when it has
 * nothing to show or its request fails. The order is notification permission, storage permission
 * when the user has any devices, an app version check with an update dialog, unread protocol
 * dialogs shown one at a time, a promotion web dialog, a family-face setup prompt and finally a
 * rating prompt. A step that shows a dialog or starts a permission request ends the run there, and
 * each step keeps a flag so a later run skips work already done and moves straight on. setActivity
 * must be called first, since every dialog and settings object uses the stored activity, and
 * enabled gates whether dialogs may appear. One shared instance holds all the dialogs, so
 * dismissAll and isDialogShowing can see them together.
 */
package app.popup;

import app.dialog.H5WebDialog;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.common.userwidget.ConfirmDialog;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.AppVersionInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.ProtocolInfo;
import com.zendevo.zendevo.module.about.APPUPDataActivity;
import com.zendevo.zendevo.module.face.FaceDetectionActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AppMarketUtils;
import app.util.CommonUtils;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import request.OpenPraisePageRequest;
import request.SetUserMarkReadRequest;
import request.H5ActivityRequest;
import request.UserMarkReadListRequest;
import request.QueryBaseFaceRequest;
import request.H5ActivityInfoRequest;
import request.SysMsgRequest;
import request.IsUpToStandardRequest;
import request.AppVersionRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import log.Logger2;

import prefs.AppSettings;

public class StartupDialogManager {

    /**
     * One reference per prompt, kept so dismissAll and isDialogShowing can reach it; each new show
     * replaces the previous reference.
     */
    private ConfirmDialog updateDialog;
    private Dialog protocolDialog=null;
    private Dialog extraDialog;
    private Dialog favorableDialog;
    private Dialog familyFaceDialog;
    private H5WebDialog activityDialog;
    private MainActivity activity;
    private boolean enabled;
    /**
     * Each step sets its flag once it has issued its request, so later runs of the chain skip that
     * step and call the next one directly.
     */
    private boolean appVersionChecked;
    private boolean readStatusChecked;
    private boolean activityDialogChecked;
    private boolean praiseShown;
    private PermissionRequest storagePermissionRequest;

    private static StartupDialogManager instance;


    /**
     * Creates the single shared instance on first call, so the step flags and dialog references
     * last for as long as the instance does.
     */
    public static StartupDialogManager getInstance(){
        if(instance==null){
            instance=new StartupDialogManager();
        }
        return instance;
    }
    public static boolean debugFlag=false;

    /**
     * Tells the server that a protocol type was accepted, skipping empty types; the request
     * carries userMarkReadTag so the disagree button can cancel it while it is still pending.
     */
    private  void postProtocolRead(String pType){
        if(TextUtils.isEmpty(pType)){
            return;
        }
        SetUserMarkReadRequest setUserMarkReadEntity=new SetUserMarkReadRequest(pType);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(null,setUserMarkReadEntity).build(),userMarkReadTag);
    }
    private String userMarkReadTag="SetUserMarkReadEntityTag";

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // 显示更新对话框
    private void showUpdateDialog(String title, String message, boolean isMustupdate) {
        // Builds an update dialog that cannot be cancelled; for a mandatory update the cancel
        // button is left out, and since keyListener swallows Back, the update button is the only
        // way out.
        if (!enabled) return;
        
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(activity);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton(R.string.app_update, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the in-app update screen when that feature is enabled, otherwise the app
                // market listing.
                if (CommonUtils.isInAppUpdateEnabled()) {
                    ActivityNavigator.startActivity(activity, APPUPDataActivity.class, false);
                } else {
                    AppMarketUtils.openAppMarket(activity);
                }
                dialog.dismiss();
            }
        });
        builder.setOnKeyListener(keyListener).setCancelable(false);

        if (!isMustupdate) {
            builder.setNegativeButton(R.string.s_cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
        updateDialog = builder.create();
        updateDialog.show();
    }

    /**
     * On a repeat call this step is skipped and the chain goes straight to the read-status check.
     */
    private void checkAppVersion() {
        Logger2.debug("","getAppVersionFromCloud");
        if(appVersionChecked){
            checkUserReadStatus();
            return;
        }
        // The flag is set before the request is sent, so a second call arriving while it is
        // pending does not send it again.
        appVersionChecked=true;
        AppVersionRequest appVersionEntity = new AppVersionRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseEntity, Object content) {
                // The version details are read from ActivityStack.appVersionInfo, not from the
                // response content.
                AppVersionInfo appVersionInfo = ActivityStack.appVersionInfo;
                boolean neetupdate=false;
                if(appVersionInfo!=null){
                    String canupdateversions=appVersionInfo.get_buildVersion();
                    // The build version field is a comma-separated list, and the update applies
                    // only if one purely numeric entry equals 836; for example "830,836" matches,
                    // while "836b" or an empty string do not.
                    for(String v:canupdateversions.split(",")){
                        if(v.matches("[0-9]+")){
                            if(836==Integer.parseInt(v)){
                                neetupdate=true;break;
                            }
                        }
                    }
                }
                // When the update dialog is shown the chain stops here, so the later prompts only
                // run when the version check finds nothing.
                if(neetupdate){
                    final String title = appVersionInfo.get_title();
                    final String msg = appVersionInfo.get_desc();
                    activity.RbMinReddot();
                    showUpdateDialog(title, msg, appVersionInfo.is_necessary());
                }else {
                    checkUserReadStatus();
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseEntity, int errorCode, String errorMessage) {
                checkUserReadStatus();
            }
        }, appVersionEntity).build());
    }

    /**
     * Fetches unread protocol notices; a non-empty list opens the protocol dialogs, while a null
     * or empty list or a failure moves on to the promotion dialog.
     */
    private void checkUserReadStatus(){
        Logger2.debug("","getUserReadStatus");
        if(readStatusChecked){
            showActivityDialog();
            return;
        }
        readStatusChecked=true;
        UserMarkReadListRequest userMarkReadListEntity=new UserMarkReadListRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo r, Object o) {
                List<ProtocolInfo> list = (List<ProtocolInfo>) o;
                if(list!=null&&list.size()>0){
                    showProtocolDialog(list);
                }else {
                    showActivityDialog();
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo r, int errorCode, String errorMsg) {
                showActivityDialog();
            }
        },userMarkReadListEntity).build());
    }

    private void showActivityDialog(){
        Logger2.debug("","shwoH5ActivityDialog");
        if(activityDialogChecked){
            checkFamilyFace();
            return;
        }
        // Accounts with disable_promotion_ad equal to 1 skip the promotion without setting
        // activityDialogChecked, so every run checks the account again.
        Account account=Account.getInstance();
        if(account!=null&&1==account.getDisable_promotion_ad()){
            checkFamilyFace();
            return;
        }
        // Set before the request so overlapping runs send it only once.
        activityDialogChecked=true;
        Logger2.info("","showH5ActivityDialog"+" account.getDisable_promotion_ad()="+account.getDisable_promotion_ad());
        H5ActivityInfoRequest h5ActivityEntity=new H5ActivityInfoRequest(null,1);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo r, Object o) throws JSONException {
                // If dialogs were disabled while the request was pending, the chain ends here
                // without moving on.
                if(!enabled) return;
                if(o==null){
                    checkFamilyFace();
                    return;
                }
                JSONObject jo=(JSONObject) o;

                // Missing fields keep their defaults of 0 or empty; uploadType 0 or an empty
                // location means there is nothing to show, and the chain continues.
                int promotion_ui=0,activityId=0;
                String promotion_url="",activityCode="";
                if(!jo.isNull("uploadType")){
                    promotion_ui=jo.getInt("uploadType");
                }
                if(!jo.isNull("id")){
                    activityId=jo.getInt("id");
                }
                if(!jo.isNull("location")){
                    promotion_url=jo.getString("location");
                }
                if(!jo.isNull("activityCode")){
                    activityCode=jo.getString("activityCode");
                }
                if(0==promotion_ui||TextUtils.isEmpty(promotion_url)){
                    checkFamilyFace();
                    return;
                }
                String _promotion_url = promotion_url;
                // uploadType 2 builds the URL from the activity code; any other nonzero type first
                // URL-decodes the location and then passes it through buildPromotionUrl.
                if(2==promotion_ui){
                    _promotion_url = CommonUtils.buildActivityCodeUrl(_promotion_url, activityCode);
                }else{
                    _promotion_url = URLDecoder.decode(_promotion_url);
                    _promotion_url =  CommonUtils.buildPromotionUrl(_promotion_url,null);
                }

                activityDialog=new H5WebDialog(activity, R.style.myDialog, _promotion_url);
                activityDialog.show();
                activityDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        activityDialog.dismiss();
                    }
                });
                // After the dialog is shown, a follow-up request carrying the activity id is sent
                // with no listener, and the chain stops at this dialog.
                H5ActivityRequest h5ActivityCheckEntity=new H5ActivityRequest(activityId,1,null);
                RequestManager.getInstance().enqueue(RequestManager.createRequest(null,h5ActivityCheckEntity).build());
            }

            @Override
            public void onResponseFailed(ResponseInfo r, int errorCode, String errorMsg) {
                checkFamilyFace();
            }
        },h5ActivityEntity).build());
    }

    /**
     * Shows the rating prompt and sends an OpenPraisePageRequest at each stage: 1 when shown, 3 on
     * OK (which also opens the app market), and 4 on no thanks.
     */
    private void showFavorableGuidance(){
        if(!enabled) return;
        OpenPraisePageRequest openPraisePageEntity=new OpenPraisePageRequest(1);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(null,openPraisePageEntity).build());
        favorableDialog=new Dialog(activity,R.style.myDialog);
        favorableDialog.setContentView(R.layout.common_favorable_guidance_dialog);
        favorableDialog.show();
        TextView ok=(TextView)favorableDialog.findViewById(R.id.ok);
        TextView no_thanks=(TextView)favorableDialog.findViewById(R.id.no_thanks);
        favorableDialog.setOnKeyListener(keyListener);
        // With Back swallowed and cancel disabled, only the two buttons can close the prompt.
        favorableDialog.setCancelable(false);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenPraisePageRequest openPraisePageEntity=new OpenPraisePageRequest(3);
                RequestManager.getInstance().enqueue(RequestManager.createRequest(null,openPraisePageEntity).build());
                favorableDialog.dismiss();
                AppMarketUtils.openAppMarket(activity);
            }
        });
        no_thanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenPraisePageRequest openPraisePageEntity=new OpenPraisePageRequest(4);
                RequestManager.getInstance().enqueue(RequestManager.createRequest(null,openPraisePageEntity).build());
                favorableDialog.dismiss();
            }
        });
    }

    /**
     * Time of the last tryRequestNotifyPermission call, shared by all instances; it is updated
     * even when a call is ignored, so calls at 1000 and 1150 ms run only the first, and a steady
     * stream of calls under 200 ms apart keeps being ignored.
     */
    private static long millis=0;

    public void tryRequestNotifyPermission() {
        long millis2 = System.currentTimeMillis();
        boolean tooClose = (millis2 - millis) < 200;
        millis = millis2;
        // Starts the chain only when dialogs are enabled and no startup dialog is already showing.
        if (enabled && !tooClose && !isDialogShowing()) {
            requestNotifyPermission();
        }
    }

    boolean notifyPermissionRequested;
    /**
     * On API 33 and later without POST_NOTIFICATIONS, this asks for it, and the callbacks do not
     * continue the chain; onGranted only calls notificationManager. Otherwise it calls
     * notificationManager and moves to the storage step. Because the flag is already set, a later
     * call goes straight to the storage step.
     */
    public void requestNotifyPermission(){
        Logger2.debug("","requestPermissionExternalNotify");
        if(notifyPermissionRequested){
            requestStoragePermission();
            return;
        }
        notifyPermissionRequested=true;
        if(Build.VERSION.SDK_INT>=33&&!PermissionRequest.getInstance().hasPermission(Manifest.permission.POST_NOTIFICATIONS)){
            PermissionRequest notifyPermissionRequest = PermissionRequest.getInstance();
            notifyPermissionRequest
                    .setRequestCode(1)
                    .setRationale(new PermissionRationale(ZendevoApplication.getInstance().getString(R.string.request_permission_title), "“"+ZendevoApplication.getInstance().getString(com.qq.e.R.string.app_name)+"”"+ZendevoApplication.getInstance().getString(R.string.request_notify_permission_tip)))
                    .setShowRationale(true)
                    .setPermissions(Manifest.permission.POST_NOTIFICATIONS)

                    .setCallback(new PermissionCallback() {
                        @Override
                        public boolean onDenied(int index, List<String> deniedPermissions) {
                            return true;
                        }

                        @Override
                        public void onGranted(int index) {
                            super.onGranted(index);
                            activity.notificationManager();
                        }
                    });
            notifyPermissionRequest.request();
        }else {
            activity.notificationManager();
            requestStoragePermission();
        }
    }

    boolean storagePermissionRequested;
    public void requestStoragePermission() {
        Logger2.debug("","requestPermissionExternalStorage");
        // All device lists from ActivityStack are combined only to check whether the user has any
        // device; with none, or on a repeat call, the chain skips to the version check.
        List list=new ArrayList<>();
        list.addAll(ActivityStack.activeDevices);
        list.addAll(ActivityStack.nvrs);list.addAll(ActivityStack.stations);
        list.addAll(ActivityStack.doorbellDevices);list.addAll(ActivityStack.gateways);
        list.addAll(ActivityStack.sensorDevices);
        list.addAll(ActivityStack.chimeDevices);
        if(list.size()==0||storagePermissionRequested){
            checkAppVersion();
            return;
        }
        storagePermissionRequested=true;
        // Storage permission is requested only on API 29 and lower when not yet granted; the
        // request path does not continue the chain, so the version check runs on a later call,
        // once the flag is set.
        if (Build.VERSION.SDK_INT <= 29&&!PermissionRequest.getInstance().hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionRationale storageRationale = new PermissionRationale(ZendevoApplication.getInstance().getString(R.string.request_permission_title), "“"+ZendevoApplication.getInstance().getString(com.qq.e.R.string.app_name)+"”"+ZendevoApplication.getInstance().getString(R.string.request_write_external_storage_permission_tip));
            storagePermissionRequest = PermissionRequest.getInstance()
                    .setRequestCode(1)
                    .setRationale(storageRationale)
                    .setShowRationale(true)
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

                    .setCallback(new PermissionCallback() {
                        @Override
                        public boolean onDenied(int index, List<String> deniedPermissions) {
                            // On denial, a second rationale about the missing storage permission
                            // is shown through the same request object.
                            if(storagePermissionRequest!=null) {
                                PermissionRationale storageNoRationale = new PermissionRationale(ZendevoApplication.getInstance().getString(R.string.request_storage_no_permission_title), "“" + ZendevoApplication.getInstance().getString(com.qq.e.R.string.app_name) + "”" + ZendevoApplication.getInstance().getString(R.string.request_storage_no_permission_des));
                                storagePermissionRequest.showDeniedRationale(storageNoRationale);
                            }
                            return true;
                        }

                        @Override
                        public void onGranted(int index) {
                            super.onGranted(index);
                        }

                        @Override
                        public void onResult(int index, List<String> allPermissions) {
                            super.onResult(index, allPermissions);
                        }
                    });
            storagePermissionRequest.request();
        }else {
            checkAppVersion();
        }
    }

    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Works through the protocols one at a time. Agreeing marks the first protocol read, removes
     * it from the caller's list and recurses on the rest, so the list passed in is changed.
     * Disagreeing cancels any pending mark-read request and calls onProtocolDisagree. When the
     * list is empty nothing is shown and the chain does not move on.
     */
    public void showProtocolDialog(List<ProtocolInfo> protocols){
        if(!enabled) return;
        if(protocols.size()>0){
            protocolDialog=new Dialog(activity,R.style.myDialog);
            protocolDialog.setContentView(R.layout.common_confirm_webview_dialog);
            protocolDialog.setOnKeyListener(keyListener);
            protocolDialog.setCancelable(false);
            WebView wv=(WebView) protocolDialog.findViewById(R.id.wb_content);
            final ProtocolInfo protocolInfo = protocols.get(0);
            wv.loadUrl(protocolInfo.get_url());
            wv.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {
                    // The dialog is created hidden and shown only when loading reaches 100, so a
                    // page that never finishes loading leaves it hidden, and isDialogShowing
                    // reports false meanwhile.
                    if (progress == 100) {
                        protocolDialog.show();
                    }
                }
            });
            TextView tv_cancel= protocolDialog.findViewById(R.id.tv_confirm_cancel);
            TextView tv_ok= protocolDialog.findViewById(R.id.tv_confirm_ok);
            tv_cancel.setText(R.string.protocol_update_disagree);
            tv_ok.setText(R.string.protocol_update_agree);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    protocolDialog.dismiss();
                    // Cancels any mark-read request still pending from earlier agreements, found
                    // by the shared tag.
                    RequestManager.getInstance().cancelRequest(userMarkReadTag);
                    CommonUtils.onProtocolDisagree(activity,true);
                }
            });
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    protocolDialog.dismiss();
                    postProtocolRead(protocolInfo.getProtocolType());
                    protocols.remove(0);
                    showProtocolDialog(protocols);
                }
            });
        }
    }

    /**
     * 检查家庭人脸情况
     */
    public void checkFamilyFace() {
        Logger2.debug("","FamilyFaceStatus");

        AppSettings appSettings=new AppSettings(activity);

        // Skips to the rating step when there are no active cameras, or when the stored flag shows
        // the family-face prompt was already offered.
        if(ActivityStack.activeDevices.size()==0||appSettings.isFamilyFaceDialog()){
            checkPraiseGuide();
            return;
        }

        // The response content of this request is ignored; success only leads on to the camera
        // scan below, and failure goes to the rating step.
        SysMsgRequest sysMsgEntity = new SysMsgRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo r, Object o) {
                // The prompt needs at least one camera with face AI support and at least one
                // camera with a REKOGNITION__HUMAN_SEARCH rich media service, which need not be
                // the same camera.
                boolean isLanderr=false,isLander=false;
                for (Camera camera : ActivityStack.activeDevices) {
                    if(camera.getSupportFaceAi()==1){
                        isLanderr=true;
                    }
                    for (CloudRecordService cloudRecordService : camera.getActiveGrant().getRichMediaServiceList()) {
                        if("REKOGNITION__HUMAN_SEARCH".equals(cloudRecordService.getBelongServer())){
                            isLander=true;
                        }
                    }
                }
                if(!isLanderr||!isLander){
                    checkPraiseGuide();
                    return;
                }
                QueryBaseFaceRequest taskeEntity = new QueryBaseFaceRequest();
                RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                    @Override
                    public void onResponseSucceed(ResponseInfo responseEntity, Object content) {
                        List list = (List) content;
                        // Offers the prompt only when the face list is present but empty and the
                        // flag is still unset after the async calls; a null list goes to the
                        // rating step.
                        if(list!=null&&list.size()<1&&!appSettings.isFamilyFaceDialog()){
                            showFamilyFaceDialog();
                        }else {
                            checkPraiseGuide();
                        }
                    }

                    @Override
                    public void onResponseFailed(ResponseInfo responseEntity, int errorCode, String errorMessage) {
                        checkPraiseGuide();
                    }
                }, taskeEntity).build());
            }

            @Override
            public void onResponseFailed(ResponseInfo responseEntity, int errorCode, String errorMessage) {
                checkPraiseGuide();
            }
        }, sysMsgEntity).build());
    }

    public void checkPraiseGuide(){
        Logger2.debug("","PraiseGuide");

        // Runs only for accounts in the COM zone. Users with cameras need at least one whose
        // first-video-open time is between 1 and 2999, so 2500 passes while 0 or 3000 do not;
        // users with no cameras skip this test.
        if(Account.getInstance().getZone()!=null&& EFosCloudZone.COM==Account.getInstance().getZone()){
            if(!ActivityStack.activeDevices.isEmpty()) {
                boolean hasQuickDevice=false;
                for (Camera activeDevice : ActivityStack.activeDevices) {
                    long firstOpenVideoTime = activeDevice.getFirstOpenVideoTime();
                    if (firstOpenVideoTime > 0 && firstOpenVideoTime<3000) {
                        hasQuickDevice=true;
                        break;
                    }
                }
                if(!hasQuickDevice) return;
            }
            // Set before the request, so the server check runs at most once per instance, even
            // when it fails.
            if(praiseShown) return;
            praiseShown=true;
            IsUpToStandardRequest isUpToStandardEntity = new IsUpToStandardRequest();
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo r, Object o) {
                    if (o != null && (boolean) o) {
                        // The first qualifying result only stores the praise-guide flag; the
                        // prompt itself appears on a later run whose result qualifies while the
                        // flag is already set.
                        if (new AppSettings(activity).isPraiseGuide()) {
                            showFavorableGuidance();
                        } else {
                            new AppSettings(activity).setPraiseGuide(true);
                        }
                    }
                }

                @Override
                public void onResponseFailed(ResponseInfo r, int errorCode, String errorMsg) {
                }
            }, isUpToStandardEntity).build());
        }
    }

    public void showFamilyFaceDialog() {
        if(!enabled) return;
        familyFaceDialog = new Dialog(activity, R.style.myDialog);
        familyFaceDialog.setContentView(R.layout.set_family_face_dialog);
        familyFaceDialog.show();
        ImageView cancel = (ImageView) familyFaceDialog.findViewById(com.meishu.sdk.R.id.cancel);
        TextView go_to_set = (TextView) familyFaceDialog.findViewById(R.id.go_to_set);
        familyFaceDialog.setOnKeyListener(keyListener);
        familyFaceDialog.setCancelable(false);

        // The offered flag is stored as soon as the dialog opens, so later checkFamilyFace calls
        // skip the prompt whichever button is pressed.
        new AppSettings(activity).setFamilyFaceDialog(true);
        go_to_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                familyFaceDialog.dismiss();

                Intent intent = new Intent(activity, FaceDetectionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                familyFaceDialog.dismiss();
            }
        });
        familyFaceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

    }

    /**
     * Consumes the first Back key event (repeat count 0) so the prompts ignore Back; every other
     * key, and held-Back repeats, pass through unhandled.
     */
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {

                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * Dismisses each dialog created so far; the references are kept, so isDialogShowing afterwards
     * relies on their isShowing returning false.
     */
    public void dismissAll(){
        if(updateDialog!=null) updateDialog.dismiss();
        if(protocolDialog!=null) protocolDialog.dismiss();
        if(extraDialog!=null) extraDialog.dismiss();
        if(favorableDialog!=null) favorableDialog.dismiss();
        if(familyFaceDialog!=null) familyFaceDialog.dismiss();
        if(activityDialog!=null) activityDialog.dismiss();
    }

    /**
     * Returns true if any held dialog is currently showing; a null reference counts as not
     * showing.
     */
    public boolean isDialogShowing() {
        if((updateDialog==null||!updateDialog.isShowing())
                &&(protocolDialog==null||!protocolDialog.isShowing())
                &&(extraDialog==null||!extraDialog.isShowing())
                &&(favorableDialog==null||!favorableDialog.isShowing())
                &&(familyFaceDialog==null||!familyFaceDialog.isShowing())
                &&(activityDialog==null||!activityDialog.isShowing())
            ){
            return false;
        }
        return true;
    }
}
