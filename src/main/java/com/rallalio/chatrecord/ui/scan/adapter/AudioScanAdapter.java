/*
 * Binds each ScanModel to an audio row showing name, time and size, with a play or pause icon
 * chosen from the model's isPlaying flag. The row's checkbox toggles the model's isSelected flag
 * and its membership in selectedModel. A click changes the model and then asks for a rebind of
 * that row, so convert rebuilds the views from the model each time. playAudio drives the shared
 * AudioPlayer singleton for one model and redraws the whole list after pausing or starting, and
 * again when the player reports completion or an error.
 */
package com.rallalio.chatrecord.ui.scan.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rallalio.chatrecord.R;
import com.rallalio.chatrecord.base.BaseScanAdapter;
import com.rallalio.chatrecord.bean.ScanModel;
import com.rallalio.chatrecord.util.AudioPlayer;
import com.rallalio.mylibrary.util.ToastUtils;

import java.util.ArrayList;

public class AudioScanAdapter extends BaseScanAdapter<ScanModel, BaseViewHolder> {

    public AudioScanAdapter() {
        super(R.layout.scan_audio_item);
        // Each adapter instance starts with its own empty selection list, which the checkbox
        // handler below adds to and removes from.
        selectedModel = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ScanModel scanModel) {
        ImageFilterView imgIcon = baseViewHolder.getView(R.id.imgIcon);
        ImageView imgBtn = baseViewHolder.getView(R.id.checkbox);
        // In this layout the tvDuration view is filled with the model's size field.
        baseViewHolder.setText(R.id.tvTitle,scanModel.fileName)
                .setText(R.id.tvTime,scanModel.getTime())
                .setText(R.id.tvDuration,scanModel.size);

        // Both branches are needed because row views are reused: a row left selected by an earlier
        // item must be reset for this one.
        if (scanModel.isSelected){
            imgBtn.setSelected(true);
        }else {
            imgBtn.setSelected(false);
        }

        // Picking an icon in both cases keeps a reused row from showing another item's play state.
        if (scanModel.isPlaying){
            Glide.with(getContext()).load(R.mipmap.pause_icon).centerInside().into(imgIcon);
        }else {
            Glide.with(getContext()).load(R.mipmap.play_icon).centerInside().into(imgIcon);
        }

        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view's selected state is read instead of the model's; the two agree because
                // convert set the view from the model when the row was bound.
                if (imgBtn.isSelected()){
                    scanModel.isSelected = false;
                    if (selectedModel.contains(scanModel)){
                        selectedModel.remove(scanModel);
                    }
                }else {
                    scanModel.isSelected = true;
                    selectedModel.add(scanModel);
                }
                // Rebinding only this row lets convert redraw the checkbox from the changed flag;
                // getLayoutPosition gives the row's place at the moment of the click.
                notifyItemChanged(baseViewHolder.getLayoutPosition());
            }
        });

    }

    /**
     * If the shared player is already playing this model's path, the call pauses it; otherwise it
     * starts the path and installs a callback that clears isPlaying on completion or error.
     */
    private void playAudio(ScanModel model){
        AudioPlayer player = AudioPlayer.getPlayer();
        if (player.isPlaying() && player.getPath().equals(model.path)){
            player.pause();
            model.isPlaying = false;
            notifyDataSetChanged();
            return;
        }
        player.play(model.path);
        notifyDataSetChanged();
        // setAudioCallback replaces any earlier callback, so only the most recently started model
        // hears completion. A missing-file error from play above goes to whatever callback was set
        // before.
        player.setAudioCallback(new AudioPlayer.AudioCallback() {
            @Override
            public void playComplete() {
                model.isPlaying = false;
                notifyDataSetChanged();
            }

            @Override
            public void playError(String msg) {
                // Shows the player's message, then clears the flag so the row goes back to the
                // play icon.
                ToastUtils.show(msg);
                model.isPlaying = false;
                notifyDataSetChanged();
            }

            // Duration, progress and trial events are not used by this list.
            @Override
            public void playDuration(int duration) {

            }

            @Override
            public void playProgress(int currentPos, int duration) {

            }

            @Override
            public void playTrial() {

            }
        });
    }

}
