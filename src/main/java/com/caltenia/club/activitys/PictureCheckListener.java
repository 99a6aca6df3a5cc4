/*
 * Toggles one picture in or out of SelectPictureActivity's selected paths when its image is
 * tapped, and refuses to add beyond maxCount. It then enables the confirm button only when
 * something is selected, sets the button's "count/max" label, and sets the check button's state
 * from the list.
 */
package com.caltenia.club.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

class PictureCheckListener implements View.OnClickListener {
    final SelectPictureGridAdapter adapter;
    private final Button button;
    private final PictureItem picture;

    PictureCheckListener(SelectPictureGridAdapter adapter, Button btn, PictureItem item) {
        super();
        this.adapter = adapter;
        this.button = btn;
        this.picture = item;
    }

    public void onClick(View v) {
        // The limit applies only when adding. With 9 already chosen and maxCount 9, tapping an
        // unselected picture shows the toast and returns, while deselecting is always allowed.
        if(!button.isSelected()) {
            if(adapter.activity.selectedPaths.size() + 1 > adapter.activity.maxCount) {
                Toast.makeText(adapter.activity.activity, "最多选择"+adapter.activity.maxCount+"张", 0).show();
                return;
            }
        }

        if(adapter.activity.selectedPaths.contains(picture.path))
            adapter.activity.selectedPaths.remove(picture.path);
        else
            adapter.activity.selectedPaths.add(picture.path);
        adapter.activity.confirmButton.setEnabled(adapter.activity.selectedPaths.size() > 0);
        adapter.activity.confirmButton.setText("确定" + adapter.activity.selectedPaths.size() + "/" + adapter.activity.maxCount);
        // Reading the state back from selectedPaths keeps the button in step with the list even if
        // its earlier state disagreed.
        button.setSelected(adapter.activity.selectedPaths.contains(picture.path));
    }
}
