/*
 * Supplies ViewPager2 with one ImgPreFragment per ScanModel, each built from that model's path.
 * The page count is the list's size. It keeps the list it was given, which is the same list
 * ImgPreActivity indexes, so page positions and list indices match.
 */
package com.rallalio.chatrecord.ui.imgpre;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.rallalio.chatrecord.bean.ScanModel;

import java.util.List;

public class ImgPreAdapter extends FragmentStateAdapter {
    private List<ScanModel>scanModelList;

    public ImgPreAdapter(@NonNull FragmentActivity fragmentActivity, List<ScanModel> scanModelList) {
        super(fragmentActivity);
        this.scanModelList = scanModelList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Only the model's path reaches the fragment; fileName and the other fields stay with the
        // activity.
        return ImgPreFragment.newInstance(scanModelList.get(position).path);
    }

    @Override
    public int getItemCount() {
        return scanModelList.size();
    }
}
