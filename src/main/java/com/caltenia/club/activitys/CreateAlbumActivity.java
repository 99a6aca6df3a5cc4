/*
 * Lets the user either create a named album with pictures or add pictures to an existing album,
 * chosen by the "is_upload" extra. The pictures list holds the chosen picture URIs followed by one
 * add-icon entry. Results returned from the picker are inserted before that entry, and the entry
 * is dropped once the list grows past ten items. The right title button sends everything through
 * ClubApi with a CreateAlbumResponseHandler.
 */
package com.caltenia.club.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.caltenia.club.R;
import com.caltenia.club.api.ClubApi;
import com.caltenia.club.lib.base.BaseActivity;
import com.caltenia.club.lib.model.AbDisplayMetrics;
import com.caltenia.club.lib.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class CreateAlbumActivity extends BaseActivity {

    /**
     * Remains an empty string unless a logged-in user with a positive id is found.
     */
    private String userId = "";

    AbDisplayMetrics displayMetrics;

    ArrayList<String> pictures = null;

    private GridView pictureGrid;

    private EditText albumNameEdit;

    private View albumNameContainer;

    private String shetuanId = "";

    boolean isUpload = false;

    private String xiangceId = "";
    /**
     * The drawable id is stored as a string so the add entry fits in the same String list as the
     * picture URIs.
     */
    String addPictureIcon;

    private AlbumImageAdapter pictureAdapter;

    private void initViews() {
        isUpload = getIntent().getBooleanExtra("is_upload", false);
        xiangceId = getIntent().getStringExtra("xiangce_id");
        shetuanId = ""+ getIntent().getStringExtra("shetuan_id");

        user = app.getLoginUser();
        if(user != null && user.getUser_id()>0){
            userId = user.getUser_id()+"";
        }

        pictures = new ArrayList<String>();
        addPictureIcon = R.drawable.icon_add+"";
        pictures.add(addPictureIcon);

        pictureGrid = (GridView) findViewById(R.id.picturegrid);
        albumNameEdit = (EditText) findViewById(R.id.album_name_edit);
        albumNameContainer = findViewById(R.id.album_name_container);

        displayMetrics = getDisplayMetrics();
        pictureAdapter = new AlbumImageAdapter(this);

        pictureGrid.setAdapter(pictureAdapter);
        pictureGrid.setOnItemClickListener(new AlbumItemClickListener2(this));

        // Upload mode hides the album name field, since pictures go into the existing album named
        // by xiangceId.
        if (isUpload) {
            this.setTitle("上传图片", "确定", "", true, false, true);
            this.albumNameEdit.setVisibility(View.GONE);
            this.albumNameContainer.setVisibility(View.GONE);
        } else {
            this.setTitle("创建相册", "确定", "", true, false, true);
            this.albumNameEdit.setVisibility(View.VISIBLE);
            this.albumNameContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Serializable obj = data.getSerializableExtra("intent_selected_picture");
            if (obj != null) {
                @SuppressWarnings("unchecked")
                ArrayList<String> icons = (ArrayList<String>) obj;
                for(int i = 0;i< icons.size();i++){
                    String uri = icons.get(i);
                    // Inserting at size-1 keeps the add entry last, e.g. [icon] plus a and b
                    // becomes [a, icon] and then [a, b, icon].
                    pictures.add(pictures.size()-1,uri);
                }
                // Nine pictures plus the icon makes ten entries and keeps the icon; a tenth
                // picture makes eleven and removes it.
                if(pictures.size()>10){
                    pictures.remove(addPictureIcon);
                }
            }
            // The grid is refreshed on every RESULT_OK, even when no picture list was returned.
            pictureAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGCContentView(R.layout.activity_create_album);
        initViews();
    }

    @Override
    public void ringhtClick() {
        if (isUpload) {
            ClubApi.uploadXiangcheImages(app.getHttpUtils(), userId, shetuanId, xiangceId, pictures, new CreateAlbumResponseHandler(this));

        } else {
            // Appending "" turns the Editable into a String before the emptiness check.
            String albumNameString = albumNameEdit.getText() + "";
            // A name is required only when creating an album; upload mode skips this check.
            if(StringUtils.isEmpty2(albumNameString)){
                showToast("请输入相册名称！");
            } else {
                ClubApi.createXiangche(app.getHttpUtils(), userId, shetuanId, albumNameString, pictures, new CreateAlbumResponseHandler(this));
            }
        }
    }

}
