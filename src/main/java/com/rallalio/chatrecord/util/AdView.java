/*
 * A FrameLayout that shows one ad image with a small close button in its top end corner. Each
 * instance starts hidden and asks for an ad as soon as it is built. When the request succeeds, it
 * loads the image, stores the ad's type and url in an AdEntity and becomes visible. Tapping the
 * image opens the url for type 1 or an app-store page for type 2, then reports the click; tapping
 * close only hides the view. loadDialogAd builds one in code and attaches it to a parent.
 */
package com.rallalio.chatrecord.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.rallalio.chatrecord.App;
import com.rallalio.chatrecord.R;
import com.rallalio.mylibrary.bean.AdEntity;
import com.rallalio.mylibrary.bean.AdvertingResponse;
import com.rallalio.mylibrary.net.HttpEngine;
import com.rallalio.mylibrary.net.observer.BaseObserver;

import java.util.List;

public class AdView extends FrameLayout {

    private ImageView close;
    /**
     * Stays null until the ad request succeeds, and the image click handler does nothing before
     * then.
     */
    private AdEntity entity;
    /**
     * Defaults to 2 when neither the XML attribute nor setType supplies a value.
     */
    private int type = 2;
    private ImageView icon;

    public AdView(@NonNull Context context) {
        // Every constructor leads to the three-argument one, so init runs once per instance.
        this(context, null);
    }

    public AdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AdView);
            // Reads the ad_type attribute, or 2 when it is absent.
            type = ta.getInt(R.styleable.AdView_ad_type, 2);
            ta.recycle();
        }
        // init starts a network request, so every AdView, including one inflated from XML, fetches
        // an ad when it is created.
        init();
        // Hidden until the ad request succeeds; a failed request leaves it hidden.
        setVisibility(GONE);
    }

    private void init() {
        icon = new ImageView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        icon.setLayoutParams(params);
        // The image is added before the close button, so the button is drawn on top of it.
        addView(icon);

        close = new ImageView(getContext());
        // A 20 dp square; at density 3.0 that is (int)(20*3+0.5) = 60 px per side.
        LayoutParams closeLp = new LayoutParams(DeviceUtils.dip2px(20), DeviceUtils.dip2px(20));
        closeLp.gravity = Gravity.END;
        close.setImageResource(R.mipmap.ad_close);
        close.setLayoutParams(closeLp);
        addView(close);

        icon.setOnClickListener(view -> {
            // Clicks that arrive before the ad has loaded are ignored.
            if (entity == null) return;
            if (entity.type == 1) {
                Uri uri = Uri.parse(entity.url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK allows the activity to be started even when the view's context is not
                // an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } else if (entity.type == 2) {
                Uri uri = Uri.parse("market://details?id=" + entity.url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app store is installed: nothing opens, and the click is still reported.
                }
            }

            // Every click with an entity is reported, whatever its type and whether or not an
            // activity opened; both the result and any failure are ignored.
            HttpEngine.statistical(entity.type, Build.MODEL, Build.BRAND, Build.VERSION.SDK_INT, Build.VERSION.RELEASE, new BaseObserver<List<Object>>() {
                @Override
                public void onSuccess(List<Object> response) {

                }

                @Override
                public void onFail(String message) {

                }
            });
        });

        close.setOnClickListener(view -> {
            // The view stays attached and keeps its entity; it is only hidden.
            setVisibility(GONE);
        });

        HttpEngine.getAdverting(new BaseObserver<AdvertingResponse>() {
            @Override
            public void onSuccess(AdvertingResponse response) {
                // Each successful response replaces any earlier entity.
                entity = new AdEntity();
                // Glide is given the application context, so the load is not tied to one screen's
                // lifecycle. The view always shows getImage, while entity.image is chosen by type
                // below.
                Glide.with(App.getInstance()).load(response.getInfo().getImage()).into(icon);
                setVisibility(VISIBLE);
                // Chooses the image variant by type: 1 uses image, 3 uses the banner image, and
                // any other value uses the home image.
                if (response.getInfo().getType() == 1) {
                    entity.image = response.getInfo().getImage();
                } else if (response.getInfo().getType() == 3) {
                    entity.image = response.getInfo().getImage_banner();
                } else {
                    entity.image = response.getInfo().getImage_home();
                }

                // This type decides the click action above: 1 opens the url, 2 opens an app-store
                // page, and any other value only reports the click.
                entity.type = response.getInfo().getType();
                entity.url = response.getInfo().getUrl();
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }

    public static void loadDialogAd(Context context, ViewGroup viewGroup) {
        // The default is an 80 dp square raised 180 dp from the bottom.
        loadDialogAd(context, viewGroup, 80, 180);
    }

    public static void loadDialogAd(Context context, ViewGroup viewGroup, int width, int bottomMargin) {
        AdView adView = new AdView(context);
        // Square: the width value is used for both sides.
        LayoutParams lp = new LayoutParams(DeviceUtils.dip2px(width), DeviceUtils.dip2px(width));
        lp.bottomMargin = DeviceUtils.dip2px(bottomMargin);
        // Anchors the ad to the bottom end corner, lifted by the bottom margin.
        lp.gravity = Gravity.BOTTOM | Gravity.END;
        adView.setLayoutParams(lp);
        // The new view fetches its ad on construction and appears in the parent only once that
        // request succeeds.
        viewGroup.addView(adView);
    }
}
