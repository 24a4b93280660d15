/*
 * Home screen with four tiles (image, audio, file, video), each of which starts ScanActivity with
 * its own scan_type once the MANAGE_EXTERNAL_STORAGE permission is granted. When the scan returns
 * RESULT_OK, the fragment navigates to the dashboard destination and passes on the scan_type it
 * got back. Each goTo method first records in SPUtils that the permission flow has been shown. It
 * then scans at once if access is already granted, or asks for it through XXPermissions and scans
 * only when every requested permission is granted. The tile listeners read that stored flag to
 * decide whether a later tap is blocked with a toast.
 */
package com.rallalio.chatrecord.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.rallalio.chatrecord.R;
import com.rallalio.chatrecord.base.MyBaseFragment;
import com.rallalio.chatrecord.databinding.FragmentHomeBinding;
import com.rallalio.chatrecord.ui.scan.ScanActivity;
import com.rallalio.chatrecord.util.BuildConfigUtil;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;

import java.util.List;

public class HomeFragment extends MyBaseFragment<FragmentHomeBinding> {
    /**
     * Request code that lets onActivityResult pick out the result of this fragment's scan.
     */
    public static final int REQUEST_CODE = 100;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void init() {
        initListener();
    }

    /**
     * The type passed in is "img", "video", "audio" or "file". onActivityResult reads "scan_type"
     * back from the Intent that ScanActivity returns.
     */
    private void startScanActivityForResult(String type) {
        Intent intent = new Intent(requireActivity(), ScanActivity.class);
        intent.putExtra("scan_type", type);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this fragment's scan request finishing with RESULT_OK leads anywhere; a cancel or
        // any other code leaves the screen as it is.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String type = data.getStringExtra("scan_type");

            // 创建 Bundle 传递数据
            Bundle bundle = new Bundle();
            bundle.putString("scan_type", type);

            // 使用 Navigation Component 跳转
            NavController navController = NavHostFragment.findNavController(this);
            // The returned scan_type becomes the navigation argument of the home-to-dashboard
            // action.
            navController.navigate(R.id.action_navigation_home_to_navigation_dashboard, bundle);
        }
    }

    private void initListener() {
        // All four tiles follow one rule: when isPermissionTime() is true they always proceed;
        // otherwise, once the permission flow has been shown before and access is still missing,
        // a tap only shows a toast pointing to system settings instead of asking again.
        binding.imgLayout.setOnClickListener(v -> {
            // Example outside the permission window: on the very first tap the flag is false, so
            // goToImg runs and sets it. If the user then refuses, the next tap finds the flag true
            // and access missing, so it only shows the toast.
            if (BuildConfigUtil.isPermissionTime()) {
                goToImg();
            } else {
                if (SPUtils.isPermissionShow(requireActivity()) && !XXPermissions.isGranted(requireActivity(), Permission.MANAGE_EXTERNAL_STORAGE)) {
                    ToastUtils.show("请在系统设置中同意相关权限");
                } else {
                    goToImg();
                }
            }

        });

        binding.audioLayout.setOnClickListener(v -> {
            if (BuildConfigUtil.isPermissionTime()) {
                goToAudio();
            } else {
                if (SPUtils.isPermissionShow(requireActivity()) && !XXPermissions.isGranted(requireActivity(), Permission.MANAGE_EXTERNAL_STORAGE)) {
                    ToastUtils.show("请在系统设置中同意相关权限");
                } else {
                    goToAudio();
                }
            }

        });

        binding.fileLayout.setOnClickListener(v -> {
            if (BuildConfigUtil.isPermissionTime()) {
                goToFile();
            } else {
                if (SPUtils.isPermissionShow(requireActivity()) && !XXPermissions.isGranted(requireActivity(), Permission.MANAGE_EXTERNAL_STORAGE)) {
                    ToastUtils.show("请在系统设置中同意相关权限");
                } else {
                    goToFile();
                }
            }

        });

        binding.videoLayout.setOnClickListener(v -> {
            if (BuildConfigUtil.isPermissionTime()) {
                goToVideo();
            } else {
                if (SPUtils.isPermissionShow(requireActivity()) && !XXPermissions.isGranted(requireActivity(), Permission.MANAGE_EXTERNAL_STORAGE)) {
                    ToastUtils.show("请在系统设置中同意相关权限");
                } else {
                    goToVideo();
                }
            }

        });

    }


    private void goToImg() {
        // The flag is set before the grant check, so a tap made while access is already granted
        // also counts as the flow having been shown.
        SPUtils.setPermissionIsShow(requireActivity(), true);
        if (XXPermissions.isGranted(requireActivity(), Permission.MANAGE_EXTERNAL_STORAGE)) {
            startScanActivityForResult("img");
        } else {
            // This tile ties the request to the host activity, while the video, audio and file
            // tiles tie it to this fragment through with(this).
            XXPermissions.with(requireActivity()).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // all is true only when every requested permission was granted; since
                            // only storage is requested here, it means storage access was granted.
                            // Otherwise a toast asks the user to grant storage and retry.
                            if (all) {
                                startScanActivityForResult("img");
                            } else {
                                ToastUtils.show("请同意存储权限,再重试");
                            }
                        }
                    });
        }
    }


    private void goToVideo() {
        SPUtils.setPermissionIsShow(requireActivity(), true);
        if (XXPermissions.isGranted(requireActivity(), Permission.MANAGE_EXTERNAL_STORAGE)) {
            startScanActivityForResult("video");
        } else {
            XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                startScanActivityForResult("video");
                            } else {
                                // Sets the same flag again; goToVideo already set it before making
                                // the request.
                                SPUtils.setPermissionIsShow(requireActivity(), true);
                                ToastUtils.show("请同意存储权限,再重试");
                            }
                        }
                    });
        }
    }

    private void goToAudio() {
        SPUtils.setPermissionIsShow(requireActivity(), true);
        if (XXPermissions.isGranted(requireActivity(), Permission.MANAGE_EXTERNAL_STORAGE)) {
            startScanActivityForResult("audio");
        } else {
            XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                startScanActivityForResult("audio");
                            } else {
                                ToastUtils.show("请同意存储权限,再重试");
                            }
                        }
                    });
        }
    }

    private void goToFile() {
        SPUtils.setPermissionIsShow(requireActivity(), true);
        if (XXPermissions.isGranted(requireActivity(), Permission.MANAGE_EXTERNAL_STORAGE)) {
            startScanActivityForResult("file");
        } else {
            XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                startScanActivityForResult("file");
                            } else {
                                ToastUtils.show("请同意存储权限,再重试");
                            }
                        }
                    });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
