/*
 * Feeds a grid of keyboard keys from a list of maps, one map per cell, read by position. getView
 * reuses a recycled cell when it gets one, reads the key name stored under
 * VirtualKeyboardView.KEY_NAME, and switches the cell between its text and its delete image.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.newlife.common.base.R;
import com.velderex.newlife.common.view.keyboard.VirtualKeyboardView;

import java.util.ArrayList;
import java.util.Map;

/**
 * The keys of VirtualKeyboardView's grid, in the order of its list: each key's name as text, the
 * delete key as an image. The keyboard mode is already in the names the list holds.
 */
public class GridViewAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Map<String, String>> valueList;

    public GridViewAdapter(Context context, ArrayList<Map<String, String>> valueList, int keyboardMode) {
        this.context = context;
        this.valueList = valueList;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty grid, so nothing is drawn.
        return valueList == null ? 0 : valueList.size();
    }

    @Override
    public Object getItem(int position) {
        return valueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.grid_item_virtual_keyboard, parent, false);
        String key = valueList.get(position).get(VirtualKeyboardView.KEY_NAME);
        // Both branches set the text and the image, so a recycled cell never keeps the look of the
        // key it showed before. The delete key clears the text and shows the image; any other key
        // shows its name and hides the image.
        boolean delete = VirtualKeyboardView.VALUE_DELETE.equals(key);
        TextView keyText = view.findViewById(R.id.btn_keys);
        keyText.setText(delete ? "" : key);
        view.findViewById(R.id.delet_iv).setVisibility(delete ? View.VISIBLE : View.GONE);
        return view;
    }
}
