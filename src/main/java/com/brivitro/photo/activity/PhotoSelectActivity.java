/*
 * Lets the user pick pictures from a grid that a background album scan fills, with a popup listing
 * albums to switch what the grid shows. Config and any preselected pictures come from the
 * launching intent, and parseParams must run before initAdapters because the photo adapter is
 * given both. Selection changes flow from the photo adapter's listener into refreshPictures, which
 * either returns a single picture at once or updates the OK counter. Results go back with
 * RESULT_OK, holding one picture under "image" or a list under "image_list".
 */
package com.brivitro.photo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivitro.base.activity.SupportActivity;
import com.brivitro.photo.PhotoConfig;
import com.brivitro.photo.R;
import com.brivitro.photo.adapter.XAlbumAdapter;
import com.brivitro.photo.adapter.XSelectPhotoAdapter;
import com.brivitro.photo.entity.Album;
import com.brivitro.photo.entity.XPicture;
import com.brivitro.photo.utils.AlbumHelper;

import java.util.ArrayList;

/**
 * 图片/照片选择
 */
public class PhotoSelectActivity extends SupportActivity {

    private PhotoConfig params;
    private TextView albumButton;
    private TextView okButton;
    private View maskView;
    private ListPopupWindow albumPopup;
    private View driverView;
    private GridView gridView;
    private XSelectPhotoAdapter photoAdapter;
    private XAlbumAdapter albumAdapter;

    /**
     * Starts empty and is replaced by the intent's preselected list, then by the adapter's
     * selection after each change; the OK button returns whatever this holds at that moment.
     */
    private ArrayList<XPicture> selectedPictures = new ArrayList<>();

    /**
     * In multi-select mode the label ends with selected over max, for example 2 selected of 9
     * gives (2/9). In single-select mode the button is hidden, because a tap returns the picture
     * straight away.
     */
    private void updateOkButton() {
        if (params.isSingleSelect()) {
            okButton.setVisibility(View.GONE);
        } else {
            int selected = selectedPictures.size();
            int maxCount = params.getMaxCount();
            okButton.setText("确定" + "(" + selected + "/" + maxCount + ")");
        }
    }

    private void initListeners() {
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds whether the popup is open. initView sets it to false before
                // listeners are attached, so this unboxing cast always finds a Boolean.
                boolean opened = (Boolean) albumButton.getTag();
                if (opened) {
                    albumPopup.dismiss();
                    albumButton.setTag(false);
                    maskView.setVisibility(View.GONE);
                } else {
                    albumPopup.show();
                    albumButton.setTag(true);
                    maskView.setVisibility(View.VISIBLE);
                }
            }

        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnPictureList(selectedPictures);
            }
        });

        // The limit callback reports the configured maximum in a toast, and the change callback
        // re-reads the whole selection from the adapter.
        photoAdapter.setListener(new XSelectPhotoAdapter.SelectionListener() {
            @Override
            public void onSelectLimitReached() {
                int count = params.getMaxCount();
                showToast("你最多只能选择" + count + "张图片");
            }

            @Override
            public void onSelectionChanged() {
                refreshPictures();
            }
        });
    }


    /**
     * The config is read back as Serializable in parseParams. The list extra is left out when
     * null, so the activity keeps its empty default.
     */
    public static void start(Activity activity, PhotoConfig params, ArrayList<XPicture> selected, int requestCode) {
        Log.e("PhotoSelectActivity", "-------------------------------- 2  ");
        Intent intent = new Intent(activity, PhotoSelectActivity.class);
        intent.putExtra("photo_selector_params", params);
        if (selected != null) {
            intent.putExtra("image_selected", selected);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    private void loadAlbums() {
        // The task is built here on the UI thread, scans in the background and calls back on the
        // UI thread. The isFinishing check skips filling adapters for an activity that is already
        // closing.
        new LoadAlbumTask(this, new LoadAlbumTask.OnAlbumLoadedListener() {
            @Override
            public void onLoaded(AlbumHelper albumHelper) {
                if (isFinishing()) {
                    return;
                }

                // The grid first shows every picture, not a single album.
                photoAdapter.addPictures(albumHelper.getAllPictures());
                albumAdapter.setAlbums(albumHelper.getAlbums());
            }
        }).execute();
    }

    /**
     * In single-select mode the first selected picture is returned and the activity finishes; a
     * tap that leaves nothing selected keeps the screen open. Otherwise only the counter is
     * refreshed.
     */
    private void refreshPictures() {
        selectedPictures = photoAdapter.getSelectedPictures();
        if (params.isSingleSelect() && !selectedPictures.isEmpty()) {
            returnSinglePicture(selectedPictures.get(0));
        } else {
            updateOkButton();
        }

    }

    protected void initAdapters() {
        photoAdapter = new XSelectPhotoAdapter(this);
        photoAdapter.setSelectLimit(params);
        photoAdapter.setSelectedPictures(selectedPictures);
        albumAdapter = new XAlbumAdapter(this);
    }

    protected void initAlbumPopup() {
        // The popup spans the full screen width and 60% of its height, for example 1920 pixels
        // tall gives 1152, and is anchored to the driver view.
        albumPopup = new ListPopupWindow(this);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        albumPopup.setWidth(width);
        albumPopup.setHeight((int) (height * 0.6));
        albumPopup.setAnchorView(driverView);
        albumPopup.setAdapter(albumAdapter);

        albumPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        albumPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing an album closes the popup, marks the album checked, names the button
                // after it and replaces the grid with only that album's pictures. Resetting the
                // tag makes the next button tap open the popup again.
                albumPopup.dismiss();
                albumAdapter.setCheckedIndex(position);
                Album album = albumAdapter.getItem(position);

                albumButton.setText(album.getName());
                albumButton.setTag(false);

                photoAdapter.clearPictures();
                photoAdapter.addPictures(album.getPictures());
            }
        });

        // The mask is hidden on every dismiss, whichever path closed the popup.
        albumPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                maskView.setVisibility(View.GONE);
            }
        });

        albumPopup.setModal(false);
    }

    /**
     * Null extras leave params unset and the selection empty; each missing key likewise leaves its
     * field unchanged.
     */
    protected void parseParams(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        Log.e("PhotoSelectActivity", "解析---------> PhotoSelectParams ");
        if (bundle.containsKey("photo_selector_params")) {
            Log.e("PhotoSelectActivity", "解析 ======= PhotoSelectParams ");
            params = (PhotoConfig) bundle.getSerializable("photo_selector_params");
        }

        if (bundle.containsKey("image_selected")) {
            selectedPictures = bundle.getParcelableArrayList("image_selected");
        }
    }

    /**
     * Used in single-select mode; callers read the picture back under "image".
     */
    public void returnSinglePicture(XPicture picture) {
        Intent intent = new Intent();
        intent.putExtra("image", picture);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the current selection even when it is empty.
     */
    public void returnPictureList(ArrayList<XPicture> pictures) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("image_list", pictures);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_select;
    }

    @Override
    protected void initView() {
        // Order matters: params are parsed before adapters use them, and views are found before
        // the popup anchors to driverView and updateOkButton runs. The tag is set before listeners
        // read it, and loading starts last so its callback finds both adapters ready.
        super.initView();
        parseParams(getIntent().getExtras());
        setTitle("选择图片");
        initAdapters();
        gridView = findViewById(R.id.grv_picture);
        albumButton = findViewById(R.id.txt_select_album);
        okButton = findViewById(R.id.txt_ok);
        driverView = findViewById(R.id.driver);
        maskView = findViewById(R.id.mask);

        gridView.setAdapter(photoAdapter);
        albumButton.setTag(false);
        initAlbumPopup();
        updateOkButton();
        initListeners();
        loadAlbums();
    }

    /**
     * 后台读取系统图片，完成后回调
     */
    private static class LoadAlbumTask extends AsyncTask<Integer, Integer, Boolean> {

        /**
         * Called from onPostExecute, so on the UI thread.
         */
        private interface OnAlbumLoadedListener {
            void onLoaded(AlbumHelper helper);
        }

        private AlbumHelper albumHelper;
        private OnAlbumLoadedListener listener;

        LoadAlbumTask(Context context, OnAlbumLoadedListener l) {
            albumHelper = new AlbumHelper(context);
            listener = l;
        }

        /**
         * onPostExecute calls the listener whatever flag this returns, so the adapters get
         * whatever the helper holds after the load.
         */
        @Override
        protected Boolean doInBackground(Integer... params) {
            return albumHelper.loadAlbums();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            Log.d("PhotoSelectActivity", "读取系统图片加载完成：" + albumHelper.getAllPictures().size());
            listener.onLoaded(albumHelper);
        }

    }
}
