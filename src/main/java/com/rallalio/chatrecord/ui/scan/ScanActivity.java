/*
 * Lists files found under fixed external-storage folders for one media kind and lets the user
 * preview, play and export them. The scan_type extra picks the adapter, the titles and the suffix
 * map. Three header tabs each map to a folder and an app id; choosing a tab either shows that
 * tab's cached list or starts a background scan. Scan results, scan failures and audio-export
 * completion all arrive as messages on one main-looper handler, which drops results whose app id
 * is not the tab now selected. Export checks login and membership for every kind except images,
 * then writes the selection to the recovery database or hands audio to AudioRecover, and finishes
 * with RESULT_OK.
 */
package com.rallalio.chatrecord.ui.scan;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.liys.dialoglib.LDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weicheng.amrconvert.AmrConvertUtils;
import com.rallalio.chatrecord.R;
import com.rallalio.chatrecord.VipCenterActivity;
import com.rallalio.chatrecord.base.BaseScanAdapter;
import com.rallalio.chatrecord.bean.Constants;
import com.rallalio.chatrecord.bean.ScanModel;
import com.rallalio.chatrecord.bean.dao.RecoverDatabase;
import com.rallalio.chatrecord.callback.AudioRecover;
import com.rallalio.chatrecord.databinding.ActivityScanBinding;
import com.rallalio.chatrecord.dialog.NoVipTipsDialog;
import com.rallalio.chatrecord.dialog.WaitingDialog;
import com.rallalio.chatrecord.event.EventData;
import com.rallalio.chatrecord.login.LoginActivity;
import com.rallalio.chatrecord.ui.VideoPreActivity;
import com.rallalio.chatrecord.ui.imgpre.ImgPreActivity;
import com.rallalio.chatrecord.ui.scan.adapter.AudioScanAdapter;
import com.rallalio.chatrecord.ui.scan.adapter.FileScanAdapter;
import com.rallalio.chatrecord.ui.scan.adapter.ImageScanAdapter;
import com.rallalio.chatrecord.ui.scan.adapter.VideoScanAdapter;
import com.rallalio.chatrecord.util.AudioPlayer;
import com.rallalio.chatrecord.util.QqUtils;
import com.rallalio.chatrecord.util.ScanFileCountUtil;
import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ScanInterface so the scanner can push each found item into the adapter while it runs,
 * before the final sorted list arrives through the handler.
 */
public class ScanActivity extends BaseActivity<ActivityScanBinding> implements ScanFileCountUtil.ScanInterface {

    /**
     * Holds one of img, video, audio or file. It is read once in initData and compared by the
     * switches and click handlers, so it must be set before the views are built.
     */
    private String scanType;
    /**
     * Root folders scanned per tab. The DD tab uses DD_PATH for every kind except file, which
     * scans DD_File_PATH instead.
     */
    final String WX_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mm/";
    final String QQ_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mobileqq/Tencent/";
    final String DD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
    final String DD_File_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DingTalk/";

    /**
     * App ids passed as arg1 of scan messages; they route results to the matching cache and are
     * checked against the selected tab.
     */
    final int WX_APP = 11;
    final int QQ_APP = 12;
    final int DD_APP = 13;
    /**
     * Starts at WX_APP because initData scans WX_PATH first. Tab clicks change it, and the handler
     * compares it with each result's arg1.
     */
    private int current_scan_app = WX_APP;

    /**
     * Created in initRecycleView. Its data list is what selection, playback flags and export all
     * read.
     */
    private BaseScanAdapter<ScanModel, ?> adapter;
    private ImageView imgScanning;
    private TextView tvScanning, tvScanningTitle, tvScannedCount;

    private ObjectAnimator objectAnimator;

    /**
     * Last list delivered by the handler; the same list is appended to the tab cache and shown.
     */
    private List<ScanModel> scanModelList;
    private WaitingDialog waitingDialog;

    //缓存微信数据
    private List<ScanModel> wxScanList = new ArrayList<>();

    //缓存QQ数据
    private List<ScanModel> qqScanList = new ArrayList<>();

    //缓存钉钉数据
    private List<ScanModel> ddScanList = new ArrayList<>();


    /**
     * Created in regToWx and used by wxLogin, so regToWx has to run before the login dialog can
     * offer that route.
     */
    private IWXAPI api;
    private BroadcastReceiver wxReceiver;
    private Animation animation;

    /**
     * 用于微信授权登录
     */
    public void regToWx() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // The receiver registers the app id again whenever the refresh broadcast arrives. It is
        // kept in wxReceiver so onDestroy can unregister it.
        registerReceiver(wxReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    LDialog dialog;

    /**
     * Shows a bottom-anchored dialog with three login routes; only the three listed button ids get
     * the click listener.
     */
    private void login() {
        dialog = LDialog.newInstance(this, R.layout.login_dialog)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new LDialog.DialogOnClickListener() {
                    @Override
                    public void onClick(View v, LDialog lDialog) {
                        // Each button starts its login route and then closes the dialog.
                        switch (v.getId()) {
                            case R.id.wxLogin:
                                wxLogin();
                                dialog.dismiss();
                                break;
                            case R.id.qqLogin:
                                QqUtils.getInstance().login(ScanActivity.this);
                                dialog.dismiss();
                                break;
                            case R.id.phoneLogin:
                                startActivity(new Intent(ScanActivity.this, LoginActivity.class));
                                dialog.dismiss();
                                break;
                        }
                    }
                }, R.id.wxLogin, R.id.phoneLogin, R.id.qqLogin);
        dialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the login that QqUtils starts from login() can receive its result.
        QqUtils.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void wxLogin() {
        // Without the client installed, the user only gets a toast; otherwise an OAuth request is
        // sent through the SDK.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端！", Toast.LENGTH_LONG).show();
        } else {
            // send oauth request
            final SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks for the user's profile, not only an id; the state
            // value is echoed back in the response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }

    /**
     * Entry point for callers: starts this screen with scan_type, which should be img, video,
     * audio or file.
     */
    public static void startScanActivity(Context context, String scanType) {
        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra("scan_type", scanType);
        context.startActivity(intent);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The waiting dialog is dismissed for every message type, including scan results that
            // arrive when no dialog is open.
            dismissWaitingDialog();
            // AUDIO_RECOVER and SCAN_FAILED are checked first; any other what value is read as a
            // finished scan with the app id in arg1 and the list in obj.
            if (msg.what == AUDIO_RECOVER) {
                recoverSuccess();
            } else if (msg.what == ScanFileCountUtil.SCAN_FAILED) {
                Log.e("scanlog", "scan failed");
                clearAnimation();
                binding.failedView.setVisibility(View.VISIBLE);
            } else {
                clearAnimation();
                // Results for a tab the user has already left are dropped and not cached, so that
                // tab scans again on its next click.
                if (msg.arg1 == current_scan_app) {
                    binding.failedView.setVisibility(View.GONE);
                    scanModelList = (List<ScanModel>) msg.obj;
                    try {
                        // Sorting relies on ScanModel's natural order. If it throws, the catch
                        // ignores the error and the finally block still caches and shows the
                        // unsorted list.
                        Collections.sort(scanModelList);
                        Log.e("scanlog", "scan count->" + scanModelList.size());
                    } catch (Exception e) {

                    } finally {
                        setScanAppData(scanModelList, msg.arg1);
                        scanComplete(scanModelList);
                    }
                }
            }
        }
    };

    /**
     * Appends rather than replaces. A tab only rescans while its cache is empty, so a scan that
     * finds nothing leaves the tab rescanning on every click.
     */
    private void setScanAppData(List<ScanModel> scanModelList, int scanApp) {
        switch (scanApp) {
            case WX_APP:
                wxScanList.addAll(scanModelList);
                break;
            case QQ_APP:
                qqScanList.addAll(scanModelList);
                break;
            case DD_APP:
                ddScanList.addAll(scanModelList);
                break;
        }
    }

    /**
     * Replaces the items that scanResult appended during the scan with the final list and shows
     * its size; for example, 12 results display as 12个.
     */
    private void scanComplete(List<ScanModel> scanModelList) {
        adapter.setList(scanModelList);
        tvScannedCount.setText(scanModelList.size() + "个");
        tvScanning.setText("扫描完成...");
    }

    @Override
    protected void initData() {
        // Registration comes first so the login dialog's first route has an api instance.
        regToWx();
        if (getIntent().hasExtra("scan_type")) {
            scanType = getIntent().getStringExtra("scan_type");
        }
        // Must come before initTitle and startScan: building the header views is what assigns
        // tvScanningTitle, tvScanning and tvScannedCount.
        initRecycleView(scanType);
        initTitle(scanType);

        // The first scan always covers WX_PATH, matching the default current_scan_app.
        startScan(WX_PATH, WX_APP);

        initListener();
    }

    /**
     * Wait before an export runs. It starts at 2000 ms and is raised to 3000 ms by the first audio
     * export, so later exports on this screen wait 3000 ms.
     */
    private long delay = 2000;

    //语音恢复成功
    public static final int AUDIO_RECOVER = 83;

    /**
     * Returns scan_type to the caller with RESULT_OK and closes the screen.
     */
    private void recoverSuccess() {
        Intent intent = new Intent();
        intent.putExtra("scan_type", scanType);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initListener() {
        binding.toolBar.imgBack.setOnClickListener(view -> finish());
        // The checkbox's selected state is the select-all flag; each click flips it and applies
        // the new state to every row.
        binding.checkbox.setOnClickListener(view -> {
            if (binding.checkbox.isSelected()) {
                binding.checkbox.setSelected(false);
                changeAllCheckedState(false);
            } else {
                changeAllCheckedState(true);
                binding.checkbox.setSelected(true);
            }
        });

        //导出
        binding.tvRecover.setOnClickListener(view -> {
            // An empty selection only shows a toast; nothing is exported.
            List<ScanModel> selectModels = adapter.getSelectedModel();
            if (selectModels.size() <= 0) {
                ToastUtils.show("请选择要导出文件");
                return;
            }
            Log.e("scanlog", "" + selectModels.size());
            // Images export without any check. Every other kind needs login first and then
            // membership, and otherwise opens the login or membership dialog and stops.
            if (scanType.equals("img")) {
                recover();
            } else {
                if (!SPUtils.isLogin(ScanActivity.this)) {
                    login();
                    return;
                }
                if (SPUtils.isVip(this)) {
                    recover();
                } else {
                    showNoVipDialog();
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (scanType.equals("img")) {
                    ImgPreActivity.goToImgPreActivity(ScanActivity.this, "export");
                    // Posted as a sticky event so the preview screen still receives the list and
                    // position when it registers after being started.
                    EventBus.getDefault().postSticky(new EventData((List<ScanModel>) adapter.getData(), position));
                } else if (scanType.equals("video")) {
                    VideoPreActivity.goToVideoPreActivity(ScanActivity.this, (ScanModel) adapter.getData().get(position));
                } else if (scanType.equals("audio")) {
                    String path = ((ScanModel) adapter.getData().get(position)).path;
                    Log.e("scanlog", "audio path->" + path);
                    // Files ending in mp3 play directly; any other audio is first converted into
                    // the cache folder.
                    if (path.endsWith("mp3")) {
                        playAudio(path, position);
                    } else {
                        amrToMp3Convert((ScanModel) adapter.getData().get(position), position);
                    }
                }
            }
        });
    }

    //执行导出功能
    private void recover() {
        // The dialog stays up until the handler dismisses it or the screen finishes.
        showWaitingDialog();
        //模拟延迟获取
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Audio export is handed to AudioRecover with the handler, whose AUDIO_RECOVER
                // branch dismisses the dialog and finishes the screen.
                if (scanType.equals("audio")) {
                    AudioRecover audioRecover = new AudioRecover(ScanActivity.this, handler);
                    delay = 3000;
                    audioRecover.recover(adapter.getSelectedModel());
                } else {
                    //插入恢复数据库
                    RecoverDatabase.getInstance(ScanActivity.this).getRecoverDao().insertRecoverData(adapter.getSelectedModel());
                    recoverSuccess();
                }
            }
        }, delay);
    }

    /**
     * Cancel only closes the dialog; confirm opens the membership screen and leaves the dialog as
     * it is.
     */
    private void showNoVipDialog() {
        NoVipTipsDialog vipTipsDialog = new NoVipTipsDialog();
        vipTipsDialog.setCancelText("残忍拒绝");
        vipTipsDialog.setSureText("开通会员");
        vipTipsDialog.setDialogClickInterface(new NoVipTipsDialog.DialogClickInterface() {
            @Override
            public void cancelIsClick() {
                vipTipsDialog.dismissAllowingStateLoss();
            }

            @Override
            public void sureIsClick() {
                startActivity(new Intent(ScanActivity.this, VipCenterActivity.class));
            }
        });
        vipTipsDialog.show(getSupportFragmentManager(), "aa");
    }

    MediaPlayer mediaPlayer;

    private void playAudio(String filePath) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks only the clicked row as playing and clears the flag on every other row, so one row at
     * a time shows as playing.
     */
    private void setClickPositionIsPlaying(int clickPosition) {
        List<ScanModel> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (i == clickPosition) {
                list.get(i).isPlaying = true;
            } else {
                list.get(i).isPlaying = false;
            }
        }
    }

    /**
     * Toggles playback on the shared AudioPlayer and keeps the rows' isPlaying flags in step with
     * it.
     */
    private void playAudio(String path, int position) {
        setClickPositionIsPlaying(position);
        AudioPlayer player = AudioPlayer.getPlayer();
        // A second click on the row whose file is playing pauses it and clears the flag that
        // setClickPositionIsPlaying just set.
        if (player.isPlaying() && player.getPath().equals(path)) {
            player.pause();
            adapter.getData().get(position).isPlaying = false;
            adapter.notifyDataSetChanged();
        } else {
            player.play(path);
            try {
                adapter.getData().get(position).isPlaying = true;
                adapter.notifyDataSetChanged();
            } catch (Exception e) {

            }

            // The callback captures position when it is set; if the list has since shrunk, get
            // throws and the empty catch ignores it.
            player.setAudioCallback(new AudioPlayer.AudioCallback() {
                @Override
                public void playProgress(int executedTime, int total) {

                }

                @Override
                public void playDuration(int duration) {

                }

                @Override
                public void playTrial() {

                }

                // On completion or error the row's flag is cleared so its playing state resets.
                @Override
                public void playComplete() {
                    try {
                        adapter.getData().get(position).isPlaying = false;
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void playError(String message) {
                    ToastUtils.show(message);
                    try {
                        adapter.getData().get(position).isPlaying = false;
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * Writes a converted copy under the external cache folder and plays that copy; the source file
     * is left unchanged.
     */
    private void amrToMp3Convert(ScanModel scanModel, int position) {
        String pathParent = getExternalCacheDir().getAbsolutePath()
                + File.separator + "convertmp3";

        File mp3File = new File(pathParent);
        if (!mp3File.exists()) {
            mp3File.mkdirs();
        }
        // The name uses the current time in milliseconds, so every click writes a new file.
        String mp3FilePath = pathParent
                + File.separator + System.currentTimeMillis() + ".mp3";
        Log.e("scanlog", "mp3地址->" + mp3FilePath);
        // On failure the user only gets a toast and no row is marked as playing.
        boolean success = AmrConvertUtils.amr2Mp3(this, scanModel.path, mp3FilePath);
        if (success) {
            playAudio(mp3FilePath, position);
        } else {
            ToastUtils.show("播放失败");
        }
    }

    /**
     * A new dialog is made on each call, and the field keeps only the latest one.
     */
    private void showWaitingDialog() {
        waitingDialog = new WaitingDialog();
        waitingDialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Uses dismissAllowingStateLoss, so dismissing still works after the activity state has been
     * saved.
     */
    private void dismissWaitingDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Sets isSelected on every row and rebuilds the adapter's selected list to match.
     */
    private void changeAllCheckedState(boolean isChecked) {
        List<ScanModel> scanModelList = adapter.getData();
        if (scanModelList != null && scanModelList.size() > 0) {
            for (int i = 0; i < scanModelList.size(); i++) {
                scanModelList.get(i).isSelected = isChecked;
            }
        }
        // Clearing first keeps the selected list free of duplicates when select-all runs twice.
        adapter.getSelectedModel().clear();
        if (isChecked) {
            adapter.getSelectedModel().addAll(adapter.getData());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 扫描文件
     */
    private void startScan(String path, int currentScanApp) {
        // Without mounted external storage the method returns before touching the UI, so no
        // spinner and no scan.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return;
        }
        tvScanning.setText("正在扫描..");
        // Empties the visible list so scanResult can refill it item by item.
        adapter.setList(null);
        startAnimation();
        // Each scan gets its own new single-thread executor, shut down once its one task ends.
        // Results return to the main thread through handler, which uses the main looper.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(() -> {
            new ScanFileCountUtil.Builder(handler)
                    .setFilePath(path)
                    .setScanType(scanType)
                    .setScanApp(currentScanApp)
                    .setScanInterface(this)
                    .setCategorySuffix(getScanType()).create().scanCountFile();
        });
        executor.shutdown();

    }

    /**
     * Maps scan_type to its suffix table; an unknown kind gives null.
     */
    private Map<String, Set<String>> getScanType() {
        switch (scanType) {
            case "file":
                return Constants.FILE_SUFFIX;
            case "img":
                return Constants.IMAGE_SUFFIX;
            case "audio":
                return Constants.AUDIO_SUFFIX;
            case "video":
                return Constants.VIDEO_SUFFIX;
        }
        return null;
    }

    /**
     * Sets the toolbar title and the header caption; an unknown kind leaves both unchanged.
     */
    private void initTitle(String scanType) {
        switch (scanType) {
            case "img":
                binding.toolBar.tvTitle.setText("聊天图片");
                tvScanningTitle.setText("已获取到图片");
                break;
            case "video":
                binding.toolBar.tvTitle.setText("聊天视频");
                tvScanningTitle.setText("已获取到视频");
                break;
            case "audio":
                binding.toolBar.tvTitle.setText("聊天音频");
                tvScanningTitle.setText("已获取到音频");
                break;
            case "file":
                binding.toolBar.tvTitle.setText("聊天文件");
                tvScanningTitle.setText("已获取到文件");
                break;
        }
    }

    /**
     * Builds the adapter and layout for the kind, then attaches both header views.
     */
    private void initRecycleView(String scanType) {
        adapter = null;
        switch (scanType) {
            case "img":
                adapter = new ImageScanAdapter();
                // Images show four per row; the other kinds use a vertical list.
                binding.recycleView.setLayoutManager(new GridLayoutManager(this, 4));
                break;
            case "video":
                adapter = new VideoScanAdapter();
                binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
                break;
            case "audio":
                adapter = new AudioScanAdapter();
                binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
                break;
            case "file":
                adapter = new FileScanAdapter();
                binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
                break;
        }
        // The tab row is added first so it sits above the scanning header.
        adapter.addHeaderView(getScanTypeView());
        adapter.addHeaderView(getHeaderView());
        binding.recycleView.setAdapter(adapter);
    }

    /**
     * Inflates the scanning header and assigns the status views that later scans update.
     */
    private View getHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.scan_top_view, binding.recycleView, false);
        tvScanningTitle = view.findViewById(R.id.tvScanningTitle);
        tvScannedCount = view.findViewById(R.id.tvScannedCount);
        tvScanning = view.findViewById(R.id.tvScanning);
        imgScanning = view.findViewById(R.id.imgScanning);
        imgScanning.setOnClickListener(view1 -> {

        });

        return view;
    }

    /**
     * Builds the tab row; each tab click moves the underline, sets current_scan_app, then shows
     * the cached list or scans.
     */
    private View getScanTypeView() {
        View view = LayoutInflater.from(this).inflate(R.layout.scan_type_view, binding.recycleView, false);
        LinearLayout wxScanLayout = view.findViewById(R.id.wxScanLayout);
        LinearLayout qqScanLayout = view.findViewById(R.id.qqScanLayout);
        LinearLayout ddScanLayout = view.findViewById(R.id.ddScanLayout);
        View wxLine = view.findViewById(R.id.wxLine);
        View qqLine = view.findViewById(R.id.qqLine);
        View ddLine = view.findViewById(R.id.ddLine);
        // Audio hides the DD tab, so audio only ever scans the other two folders.
        if (scanType.equals("audio")) {
            ddScanLayout.setVisibility(View.GONE);
        }

        wxScanLayout.setOnClickListener(view1 -> {
            wxLine.setVisibility(View.VISIBLE);
            qqLine.setVisibility(View.INVISIBLE);
            ddLine.setVisibility(View.INVISIBLE);
            current_scan_app = WX_APP;
            // A non-empty cache is shown without scanning again.
            if (wxScanList.size() > 0) {
                adapter.setList(wxScanList);
                tvScannedCount.setText(wxScanList.size() + "个");
            } else {
                startScan(WX_PATH, WX_APP);
                tvScannedCount.setText("0个");
            }
        });

        qqScanLayout.setOnClickListener(view1 -> {
            wxLine.setVisibility(View.INVISIBLE);
            qqLine.setVisibility(View.VISIBLE);
            ddLine.setVisibility(View.INVISIBLE);
            current_scan_app = QQ_APP;
            if (qqScanList.size() > 0) {
                adapter.setList(qqScanList);
                tvScannedCount.setText(qqScanList.size() + "个");
            } else {
                startScan(QQ_PATH, QQ_APP);
                tvScannedCount.setText("0个");
            }
        });

        ddScanLayout.setOnClickListener(view1 -> {
            wxLine.setVisibility(View.INVISIBLE);
            qqLine.setVisibility(View.INVISIBLE);
            ddLine.setVisibility(View.VISIBLE);
            current_scan_app = DD_APP;
            if (ddScanList.size() > 0) {
                adapter.setList(ddScanList);
                tvScannedCount.setText(ddScanList.size() + "个");
            } else {
                tvScannedCount.setText("0个");
                // Files come from DD_File_PATH; images, video and any other kind come from
                // DD_PATH.
                if (scanType.equals("file")) {
                    startScan(DD_File_PATH, DD_APP);
                } else {
                    startScan(DD_PATH, DD_APP);
                }
            }
        });
        return view;
    }

    /**
     * Spins the header icon while a scan runs.
     */
    private void startAnimation() {
        //要控制旋转的View，初始角度，结束角度
        if (objectAnimator == null) {
            // Built once and reused, so later scans only restart it. The repeat count of -1 keeps
            // it turning until clearAnimation cancels it.
            objectAnimator = ObjectAnimator
                    .ofFloat(imgScanning, "rotation", 0f, 359f);
            //重复次数
            objectAnimator.setRepeatCount(-1);
            //旋转时间
            objectAnimator.setDuration(1000);
            //每次旋转时间一致
            objectAnimator.setInterpolator(new LinearInterpolator());
        }
        objectAnimator.start();
    }


    /**
     * Cancels only a running animator; before the first scan the field is still null.
     */
    private void clearAnimation() {
        if (objectAnimator != null && objectAnimator.isRunning()) {
            objectAnimator.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the spinner and frees the local MediaPlayer before the receiver registered in
        // regToWx is removed.
        clearAnimation();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        unregisterReceiver(wxReceiver);
        // Stops the shared player if it plays a row of this screen, and drops the callback that
        // refers to this screen.
        for (ScanModel model : adapter.getData()) {
            if (model.isPlaying) {
                AudioPlayer.getPlayer().pause();
                AudioPlayer.getPlayer().setAudioCallback(null);
            }
        }
    }

    /**
     * Appends each item as the scanner finds it, so the list grows during the scan until
     * scanComplete replaces it with the sorted result.
     */
    @Override
    public void scanResult(ScanModel scanModel, int hasScannedSize) {
        adapter.addData(scanModel);
    }
}
