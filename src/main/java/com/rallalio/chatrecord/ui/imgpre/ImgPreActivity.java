/*
 * Shows a swipeable preview of scanned images and lets the user either share the page on screen or
 * record it as exported. The image list and starting index arrive only through a sticky EventData
 * on the EventBus, so a caller must post that event and start this screen through
 * goToImgPreActivity. receiveData stores the list and index and builds the pager. The pager's page
 * callback keeps the title and currentPosition in step with the page on screen. The share and
 * export buttons both act on the model at currentPosition. The "intent_type" extra decides which
 * of the two buttons is visible.
 */
package com.rallalio.chatrecord.ui.imgpre;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.rallalio.chatrecord.bean.ScanModel;
import com.rallalio.chatrecord.bean.dao.RecoverDatabase;
import com.rallalio.chatrecord.databinding.ActivityImgPreBinding;
import com.rallalio.chatrecord.dialog.WaitingDialog;
import com.rallalio.chatrecord.event.EventData;
import com.rallalio.chatrecord.util.ShareIntentUtil;
import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.mylibrary.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImgPreActivity extends BaseActivity<ActivityImgPreBinding> {
    /**
     * The same list instance is handed to ImgPreAdapter, so an index here names the same model as
     * the pager page at that position.
     */
    private List<ScanModel> scanModelList;
    /**
     * Starts at the event's position, is updated in onPageSelected, and is read by the share and
     * export handlers.
     */
    private int currentPosition;
    private ImgPreAdapter imgPreAdapter;

    public static void goToImgPreActivity(Context context,String intentType) {
        Intent intent = new Intent(context, ImgPreActivity.class);
        intent.putExtra("intent_type", intentType);
        context.startActivity(intent);
    }

    /**
     * Sticky delivery means an event posted before this screen existed still reaches it when
     * initData registers; the title is set from the starting index before the pager exists.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveData(EventData eventData) {
        scanModelList = eventData.getScanModelList();
        currentPosition = eventData.getPosition();
        binding.title.setText(scanModelList.get(currentPosition).fileName);
        initAdapter();
    }

    private void initAdapter() {
        imgPreAdapter = new ImgPreAdapter(this, scanModelList);
        binding.viewPager.setAdapter(imgPreAdapter);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            // Swipes update the title from the selected model's fileName and record the index that
            // share and export use.
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.title.setText(scanModelList.get(position).fileName);
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // Passing false jumps straight to the starting page without animating through the earlier
        // ones.
        binding.viewPager.setCurrentItem(currentPosition, false);
    }

    @Override
    protected void initData() {
        // Registering here lets EventBus deliver any sticky EventData already posted, which fills
        // scanModelList and builds the pager.
        EventBus.getDefault().register(this);
        intentType = getIntent().getStringExtra("intent_type");
        // Only "export" and "share" change visibility; any other value leaves both buttons as the
        // layout defines them.
        switch (intentType){
            case "export":
                binding.exportButton.setVisibility(View.VISIBLE);
                binding.shareButton.setVisibility(View.GONE);
                break;
            case "share":
                binding.exportButton.setVisibility(View.GONE);
                binding.shareButton.setVisibility(View.VISIBLE);
                break;
        }
        binding.shareButton.setOnClickListener(view->{
            ShareIntentUtil.shareOneImg(this,scanModelList.get(currentPosition).path,"share");
        });
        binding.imgBack.setOnClickListener(view -> {
            finish();
        });
        binding.exportButton.setOnClickListener(view -> {
            ScanModel model = scanModelList.get(currentPosition);
            // A null result from the lookup by path counts as "not yet exported"; any stored
            // record for that path leads to the repeat-export toast instead.
            if(RecoverDatabase.getInstance(this).getRecoverDao().checkThisModeIsRecover(model.path)==null) {
                showWaitingDialog();
                // The insert runs 1000 ms later on the main thread while the waiting dialog shows.
                // It inserts the page checked above, even if a swipe in that second selected
                // another.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        RecoverDatabase.getInstance(ImgPreActivity.this).getRecoverDao().insertRecoverData(model);
                        dismissWaitingDialog();
                        ToastUtils.show("导出成功");
                    }
                },1000);
            }else{
                ToastUtils.show("请勿重复导出");
            }
        });
    }
    private WaitingDialog waitingDialog;
    private String intentType;

    /**
     * Each call replaces the field, so dismissWaitingDialog only reaches the most recently shown
     * dialog.
     */
    private void showWaitingDialog() {
        waitingDialog = new WaitingDialog();
        waitingDialog.show(getSupportFragmentManager(), "dialog");
    }

    private void dismissWaitingDialog() {
        if (waitingDialog != null) {
            // Allowing state loss lets the delayed dismiss run even if the activity's state has
            // already been saved.
            waitingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so this screen receives no more events after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
