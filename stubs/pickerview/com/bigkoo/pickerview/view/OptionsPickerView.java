/*
 * Stand-in for Android-PickerView's OptionsPickerView (the library is not served by any registry):
 * a picker of one to three wheels of items. With setPicker the second and third wheels follow the
 * first (they show the sub-lists of the item above); with setNPicker the wheels are independent.
 * An item shows its IPickerViewData text, otherwise its toString(). returnData() hands the
 * selected indexes to the OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    /** The library's wheel ids in the app's layout. */
    private static final String[] WHEEL_IDS = {"options1", "options2", "options3"};

    private final WheelView[] wheels = new WheelView[3];
    private final int[] selected = new int[3];

    private boolean linked;
    private List<T> items1;
    private List<List<T>> linkedItems2;
    private List<List<List<T>>> linkedItems3;
    private List<T> items2;
    private List<T> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        WheelView[] defaultWheels = createContent(3);
        List<WheelView> found = new ArrayList<>();
        if (defaultWheels == null) {
            collectWheels(contentView, found);
        }
        for (int i = 0; i < 3; i++) {
            wheels[i] = defaultWheels != null ? defaultWheels[i] : findWheel(WHEEL_IDS[i], i, found);
            if (wheels[i] == null) {
                continue;
            }
            styleWheel(wheels[i]);
            wheels[i].setVisibility(View.GONE);
            final int level = i;
            wheels[i].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    onWheelSelected(level, index);
                }
            });
        }
        selected[0] = options.option1;
        selected[1] = options.option2;
        selected[2] = options.option3;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /** Linked wheels: options2Items.get(i) belongs to item i of the first wheel, and so on. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        linked = true;
        items1 = options1Items;
        linkedItems2 = options2Items;
        linkedItems3 = options3Items;
        refreshWheels();
    }

    /** Independent wheels: each shows its own list whatever the others show. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linked = false;
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        refreshWheels();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        refreshWheels();
    }

    private void onWheelSelected(int level, int index) {
        selected[level] = index;
        if (linked) {
            // A new item above brings a new sub-list, shown from its start.
            for (int i = level + 1; i < 3; i++) {
                selected[i] = 0;
            }
            refreshWheels();
        }
    }

    /** The list the wheel at level shows now (null = that wheel is not used). */
    private List<T> itemsAt(int level) {
        if (level == 0) {
            return items1;
        }
        if (!linked) {
            return level == 1 ? items2 : items3;
        }
        if (level == 1) {
            if (linkedItems2 == null || selected[0] >= linkedItems2.size()) {
                return null;
            }
            return linkedItems2.get(selected[0]);
        }
        if (linkedItems3 == null || selected[0] >= linkedItems3.size()) {
            return null;
        }
        List<List<T>> byFirst = linkedItems3.get(selected[0]);
        if (byFirst == null || selected[1] >= byFirst.size()) {
            return null;
        }
        return byFirst.get(selected[1]);
    }

    private void refreshWheels() {
        for (int i = 0; i < 3; i++) {
            List<T> items = itemsAt(i);
            if (items == null) {
                selected[i] = 0;
                if (wheels[i] != null) {
                    wheels[i].setVisibility(View.GONE);
                }
                continue;
            }
            selected[i] = Math.max(0, Math.min(items.size() - 1, selected[i]));
            if (wheels[i] != null) {
                List<String> texts = new ArrayList<>();
                for (T item : items) {
                    texts.add(item instanceof IPickerViewData
                            ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
                }
                wheels[i].setItems(texts);
                wheels[i].setCurrentItem(selected[i]);
                wheels[i].setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], clickView);
        }
    }
}
