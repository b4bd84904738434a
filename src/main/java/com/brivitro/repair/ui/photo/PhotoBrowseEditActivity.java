/*
 * Full-screen pager over a list of XPicture received in the intent. It opens either as a read-only
 * viewer or as an editor that can delete pictures. A local picture is deleted at once, together
 * with its file. A remote one waits for the presenter's onPictureDeleted callback. Both paths
 * remove the entry at the current position from the shared pictures list and rebuild the pager.
 * Save, back and a tap on a photo all return the current list as the result under
 * "key_image_pics", which extractPictures reads back for the caller.
 */
package com.brivitro.repair.ui.photo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivitro.base.activity.SupportActivity;
import com.brivitro.base.util.InputMethodUtils;
import com.brivitro.photo.entity.XPicture;
import com.brivitro.photo.photoview.PhotoViewPager;
import com.brivitro.repair.R;
import com.brivitro.repair.api.retrofit.entity.request.DeletePicRequest;
import com.brivitro.repair.ui.photo.mvp.presenter.DeletePicPresenter;
import com.brivitro.repair.ui.photo.mvp.presenter.impl.DeletePicPresenterImpl;
import com.brivitro.repair.ui.photo.mvp.view.PhotoDeleteView;
import com.brivitro.support.image.FileUtils;
import com.brivitro.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoBrowseEditActivity extends SupportActivity implements PhotoDeleteView {

    /******************************************************************************************
     **                                                                                      **
     **                                        变量                                          **
     **                                                                                      **
     ******************************************************************************************/

    private TextView titleView;
    private Button saveButton;
    private Button deleteButton;
    private Button backButton;

    private PhotoViewPager viewPager;
    private PhotoPagerAdapter pagerAdapter;
    private DeletePicPresenter presenter;

    /**
     * The list from the intent. Deletes change it in place, and it is returned as the activity
     * result.
     */
    private ArrayList<XPicture> pictures;
    /**
     * Index of the shown page. The pager listener updates it on swipes, it is reset to 0 after
     * each delete, and it decides which entry a delete removes.
     */
    private int position;
    /**
     * Read with a default of true, so only startViewer, which puts false, makes the screen
     * read-only.
     */
    private boolean deletable;

    /**
     * Remote pictures (path containing "http") go through the presenter and leave the list only in
     * onPictureDeleted. Local ones are removed at once.
     */
    private void deleteCurrent() {
        // The picture is taken before the removal, so removePicture can still delete its file
        // after the list entry is gone.
        XPicture picture = pictures.get(position);
        Log.d("123", "删除位置：" + position);
        if (pictures.size() < position || position < 0) {
            return;
        }
        // With one picture left, a local delete also exits, because nothing remains to show. For a
        // remote picture the exit happens in onPictureDeleted.
        if (pictures.size() == 1) {
            // Any path containing "http", including ones starting with "https", is treated as
            // remote and deleted on the server by picture id.
            if (picture.path.contains("http")) {
                DeletePicRequest request = new DeletePicRequest();
                request.setId(picture.id);
                presenter.deletePic(request);
            } else {
                removePicture(picture);
                exitWithResult();
            }
        } else {
            if (picture.path.contains("http")) {
                DeletePicRequest request = new DeletePicRequest();
                request.setId(picture.id);
                presenter.deletePic(request);
            } else {
                removePicture(picture);
            }
        }
    }

    private void removePicture(XPicture picture) {
        // Removes by index and restarts at the first page, e.g. deleting page 3 of 5 leaves 4
        // pictures and shows page 1 of 4.
        pictures.remove(position);
        position = 0;
        refreshPager();
        // The file is deleted after the pager is rebuilt, using the path of the picture captured
        // before the removal.
        FileUtils.deleteFilePath(picture.path);
    }

    private void refreshPager() {
        // A new adapter is set over the same list. The current item and the title are applied
        // after it, e.g. position 0 with 4 pictures passes 1 and 4 to the photo_title format.
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), pictures);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        String title = getString(R.string.photo_title, position + 1, viewPager.getAdapter().getCount());
        titleView.setText(title);
        // Keeps the position field and the title in step with swipes, so a later delete removes
        // the page being shown.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                PhotoBrowseEditActivity.this.position = position;
                String title = getString(R.string.photo_title, position + 1, viewPager.getAdapter().getCount());
                titleView.setText(title);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 启动浏览器
     */
    public static void startViewer(Fragment fragment, ArrayList<XPicture> pictures, int requestCode) {
        // Passes false for the delete flag, so the buttons are hidden. No index is passed, so the
        // viewer opens at the first picture.
        Intent intent = new Intent(fragment.getContext(), PhotoBrowseEditActivity.class);
        intent.putExtra("key_image_pics", pictures);
        intent.putExtra("key_image_delete", false);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动编辑器
     */
    public static void startEditor(Fragment fragment, ArrayList<XPicture> pictures, int position, int requestCode) {
        // Omits the delete flag, so readArguments defaults it to true and the buttons work. The
        // index chooses the starting page.
        Intent intent = new Intent(fragment.getContext(), PhotoBrowseEditActivity.class);
        intent.putExtra("key_image_pics", pictures);
        intent.putExtra("key_image_index", position);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 解析图片参数
     */
    public static ArrayList<XPicture> extractPictures(Intent intent) {
        // Reads back the list that saveAndExit or exitWithResult put into the result intent.
        return (ArrayList<XPicture>) intent.getSerializableExtra("key_image_pics");
    }

    /******************************************************************************************
     **                                                                                      **
     **                                       实现类                                          **
     **                                                                                      **
     ******************************************************************************************/

    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Holds the activity's own list, not a copy, so deletes show once refreshPager sets a new
         * adapter.
         */
        public List<XPicture> pictures;

        public PhotoPagerAdapter(FragmentManager fm, List<XPicture> pictures) {
            super(fm);
            this.pictures = pictures;
        }

        @Override
        public int getCount() {
            return pictures == null ? 0 : pictures.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new PhotoViewFragment built from the picture's path and its index.
            String url = pictures.get(position).path;
            Log.d(tag, "图片:" + url);
            return PhotoViewFragment.newInstance(url, position);
        }
    }

    /**
     * 读取参数
     */
    private void readArguments(Intent intent) {
        // Without extras, pictures stays null and getCount reports 0 pages.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        pictures = (ArrayList<XPicture>) bundle.getSerializable("key_image_pics");
        // Bundle.getInt gives 0 when no index was passed, as with startViewer.
        position = bundle.getInt("key_image_index");
        deletable = bundle.getBoolean("key_image_delete", true);
    }

    /**
     * 保存并退出
     */
    public void saveAndExit() {
        // Does the same as exitWithResult: it returns the current list with RESULT_OK and
        // finishes.
        Intent intent = new Intent();
        intent.putExtra("key_image_pics", pictures);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 确认删除
     */
    public void confirmDelete() {
        InputMethodUtils.hideKeyboard(this);
        DialogUtils.showTwoButtonDialog(this, "提示", "是否确认删除该图片?",
                "确认", "取消", R.color.color_red,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button deletes; any other button does nothing here.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            deleteCurrent();
                        }
                    }
                });
    }

    /**
     * 退出并带结果
     */
    public void exitWithResult() {
        Intent intent = new Intent();
        intent.putExtra("key_image_pics", pictures);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        readArguments(getIntent());
        viewPager = findViewById(R.id.image_viewer);
        titleView = findViewById(R.id.title_view);
        saveButton = findViewById(R.id.button_photo_save);
        deleteButton = findViewById(R.id.button_photo_delete);
        backButton = findViewById(R.id.button_photo_back);

        // Listeners are attached only in edit mode. In view mode the buttons are made INVISIBLE,
        // so they keep their space in the layout.
        if (deletable) {
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveAndExit();
                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDelete();
                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitWithResult();
                }
            });
        } else {
            saveButton.setVisibility(View.INVISIBLE);
            deleteButton.setVisibility(View.INVISIBLE);
            backButton.setVisibility(View.INVISIBLE);
        }
        // refreshPager uses viewPager and titleView, so it must run after they are found above.
        refreshPager();
        presenter = new DeletePicPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_viewer;
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showLoading() {
        showProgressDialog("正在删除...");
    }

    @Override
    public void onMessage(String message) {
        showToast(message);
    }

    /**
     * The entry at the current position is removed only now, after the server confirms. With one
     * picture left the pager is rebuilt empty and the activity exits.
     */
    @Override
    public void onPictureDeleted(String message) {
        if (pictures.size() == 1) {
            pictures.remove(position);
            refreshPager();
            exitWithResult();
        } else {
            pictures.remove(position);
            position = 0;
            refreshPager();
        }
    }
}
