/*
 * Builds a PopupWindow around a plain ListView of folder names. The list is filled in the order of
 * the given folders, so a tapped row's position equals that folder's index in the list. The click
 * handler calls the listener, if one is set, and then closes the popup. Show it with show(anchor),
 * which drops it below the anchor view.
 */
package app.main.core.common.util.media;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.vr9.cv62.tvl.utils.photoutil.MediaSelectorFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the album folders by name; a tap hands that folder's index to the listener and closes.
 */
public class FolderPopupWindow {
    public PopupWindow popupWindow;
    public OnFolderSelectListener listener;

    public FolderPopupWindow(Context context, List<MediaSelectorFolder> folders) {
        List<String> names = new ArrayList<>();
        // folders is null while no photo has loaded, and the list then shows no folder.
        if (folders != null) {
            for (MediaSelectorFolder folder : folders) {
                names.add(folder.name);
            }
        }
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        // position is the row index, which matches the folder's index because names were added in
        // list order.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onFolderSelected(view, position);
            }
            // Closes on every tap, even when no listener has been set.
            dismiss();
        });
        // Full width and only as tall as its rows. The final true makes the popup focusable, so it
        // takes key input such as Back.
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public interface OnFolderSelectListener {
        void onFolderSelected(@NonNull View view, int folderId);
    }

    public void setOnFolderSelectListener(OnFolderSelectListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }
}
