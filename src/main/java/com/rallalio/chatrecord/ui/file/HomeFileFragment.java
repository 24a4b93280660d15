/*
 * Hosts four tabbed pages (images, video, audio, files) in a ViewPager2, and manages one shared
 * edit/delete button for them. init builds the titles before the adapter and tab mediator, because
 * both read them by position. It then opens the page chosen by the "scan_type" argument. Edit mode
 * is broadcast to the pages as an EventEditMode through EventBus. The pages collect checked rows
 * in the static SelectedManager.selectedList. A delete confirmed in the dialog is forwarded to
 * whichever page last registered through setDeleteInterface. Changing page clears both the edit
 * mode and the shared selection.
 */
package com.rallalio.chatrecord.ui.file;

import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.rallalio.chatrecord.base.MyBaseFragment;
import com.rallalio.chatrecord.callback.DeleteInterface;
import com.rallalio.chatrecord.databinding.FragmentHomeFileBinding;
import com.rallalio.chatrecord.dialog.DeleteDialog;
import com.rallalio.chatrecord.event.EventEditMode;
import com.rallalio.chatrecord.util.SelectedManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFileFragment extends MyBaseFragment<FragmentHomeFileBinding> {

    private List<String> titles;

    private HomeFilePagerAdapter homeFilePagerAdapter;

    private boolean isEditMode = false;

    /**
     * Set by the page on screen from its onResume, and called when the delete dialog is confirmed.
     */
    private DeleteInterface deleteInterface;

    @Override
    protected void init() {
        // The fragment must be created with a "scan_type" string argument. setCurrentItem switches
        // on it, and a switch on a null String throws NullPointerException.
        String scanType = getArguments().getString("scan_type");
        Log.e("devtag", "scanType->" + scanType);
        initTitle();
        homeFilePagerAdapter = new HomeFilePagerAdapter(this, titles);
        binding.viewPager.setAdapter(homeFilePagerAdapter);
        // Tab labels come from titles by position, so the title order has to match the page order
        // in HomeFilePagerAdapter.createFragment.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {
                        tab.setText(titles.get(position));
                    }
                });
        tabLayoutMediator.attach();
        // 根据不同的类型设置不同的界面
        setCurrentItem(scanType);
        // With nothing selected, a tap toggles edit mode. With rows selected, a tap opens the
        // delete dialog only while edit mode is on. For example, in edit mode with two rows
        // checked, the tap asks for confirmation instead of leaving edit mode.
        binding.editext.setOnClickListener(view -> {
            if (SelectedManager.selectedList.size() <= 0) {
                isEditMode = !isEditMode;
                changeEditMode();
            }else {
                if (isEditMode) {
                    Log.e("devtag","size->" + SelectedManager.selectedList.size());
                    showDeleteDialog();
                }
            }
        });
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            // Leaving a page ends edit mode and empties the shared selection, so rows checked on
            // one page can never be deleted by another page's delete.
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                isEditMode = false;
                SelectedManager.selectedList.clear();
                changeEditMode();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    public void setDeleteInterface(DeleteInterface deleteInterface) {
        this.deleteInterface = deleteInterface;
    }

    /**
     * The button label changes between delete and edit. The posted event makes each subscribed
     * page rebind its rows with or without checkboxes.
     */
    private void changeEditMode() {
        if (isEditMode) {
            binding.editext.setText("删除");
        }else {
            binding.editext.setText("编辑");
        }
        EventBus.getDefault().post(new EventEditMode(isEditMode));
    }

    private void showDeleteDialog() {
        DeleteDialog deleteDialog = new DeleteDialog();
        deleteDialog.setDeleteInterface(new DeleteDialog.DeleteInterface() {
            @Override
            public void delete() {
                // Forwards to the page on screen, which registers itself when it resumes.
                HomeFileFragment.this.deleteInterface.delete();
            }
        });
        deleteDialog.show(getParentFragmentManager(), "aa");
    }

    /**
     * Page indices 0 to 3 follow the order in initTitle. Passing false jumps straight to the page
     * without a smooth scroll. An unrecognised type stays on the first page.
     */
    private void setCurrentItem(String scanType) {
        switch (scanType) {
            case "img":
                binding.viewPager.setCurrentItem(0, false);
                break;
            case "video":
                binding.viewPager.setCurrentItem(1, false);
                break;
            case "audio":
                binding.viewPager.setCurrentItem(2, false);
                break;
            case "file":
                binding.viewPager.setCurrentItem(3, false);
                break;
            default:
        }
    }

    /**
     * The insertion order fixes each page's position for both the tabs and the pager adapter.
     */
    private void initTitle() {
        titles = new ArrayList<>();
        titles.add("图片");
        titles.add("视频");
        titles.add("音频");
        titles.add("文件");
    }
}
