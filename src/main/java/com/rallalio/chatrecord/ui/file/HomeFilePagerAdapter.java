/*
 * Supplies ViewPager2 with one page fragment per tab title, mapping positions 0 to 3 to the image,
 * video, audio and file pages.
 */
package com.rallalio.chatrecord.ui.file;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.rallalio.chatrecord.ui.file.audio.AudioFragment;
import com.rallalio.chatrecord.ui.file.file.FileFragment;
import com.rallalio.chatrecord.ui.file.image.ImageFragment;
import com.rallalio.chatrecord.ui.file.video.VideoFragment;

import java.util.List;

public class HomeFilePagerAdapter extends FragmentStateAdapter {

    private List<String> titles;

    public HomeFilePagerAdapter(Fragment fragment, List<String> titles) {
        super(fragment);
        this.titles = titles;
    }

    /**
     * A new fragment is created for each position the pager asks for. Any position other than 0 to
     * 3 returns null.
     */
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return ImageFragment.newInstance();
            case 1:
                return VideoFragment.newInstance();
            case 2:
                return AudioFragment.newInstance();
            case 3:
                return FileFragment.newInstance();
        }
        return null;
    }

    /**
     * The page count comes from the shared titles list, so it stays the same as the tab count.
     */
    @Override
    public int getItemCount() {
        return titles.size();
    }

}
