/*
 * Shows one image file as a full-size page. newInstance puts the path into the fragment's
 * arguments, and onCreateView builds an ImageView in code and has Glide load that path into it,
 * scaled to fit.
 */
package com.rallalio.chatrecord.ui.imgpre;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * One page of the image preview: the image at its path, fitted to the screen.
 */
public class ImgPreFragment extends Fragment {

    private static final String ARG_PATH = "path";

    /**
     * The path goes into the arguments rather than a field because Android recreates fragments
     * through the no-argument constructor and restores only their arguments.
     */
    public static ImgPreFragment newInstance(String path) {
        ImgPreFragment fragment = new ImgPreFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(requireContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(this).load(requireArguments().getString(ARG_PATH)).into(imageView);
        return imageView;
    }
}
