/*
 * Coordinates RadioButtons placed directly in this LinearLayout or inside nested child layouts, so
 * that checking one unchecks the one recorded before, and reports the recorded id to an
 * OnGroupCheckedListener. addView records a button that arrives already checked. super.addView
 * then triggers HierarchyForwarder, which gives the button an id if needed and attaches the shared
 * ButtonCheckListener, which handles later user checks. All these paths share the checkedId and
 * suppressCallback fields; suppressCallback is set around each change the group makes itself, so
 * the listener skips it. A caller's hierarchy listener is chained behind the forwarder rather than
 * installed in its place.
 */
package com.velderex.newlife.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class StrongRadioGroup extends LinearLayout {

    // 选中的 ID
    private int checkedId = -1;
    // 防止触发步骤
    private boolean suppressCallback = false;

    // 监听器缓存
    private OnGroupCheckedListener checkedListener;
    
    /**
     * A single instance is attached by HierarchyForwarder to each button it wires, so check
     * changes flow back into this group.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    /**
     * Installed as the real hierarchy listener; a listener set by a caller is kept inside it as
     * the delegate.
     */
    private HierarchyForwarder hierarchyListener;

    /**
     * Groups built in code stack vertically; the attribute constructor takes orientation from XML,
     * where LinearLayout's default applies if none is given.
     */
    public StrongRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setupListeners();
    }
    
    public StrongRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    private void setupListeners() {
        // 内部监听器：按钮变化检测
        checkedChangeListener = new ButtonCheckListener();
        // 内部监听器：层级变化转发
        hierarchyListener = new HierarchyForwarder();
        // super is needed here because this class's override only stores a delegate inside the
        // forwarder.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    private void setButtonChecked(int id, boolean checked) {
        // findViewById searches this group and its descendants, so buttons nested inside child
        // layouts are found too. An id that matches nothing, or matches a view that is not a
        // RadioButton, is ignored.
        View v = findViewById(id);
        if (v != null && v instanceof RadioButton) {
            ((RadioButton) v).setChecked(checked);
        }
    }

    /**
     * Records the id and notifies the listener on every call, even when the id has not changed.
     */
    private void setCheckedId(int id) {
        this.checkedId = id;
        if (checkedListener != null) {
            checkedListener.onCheckedChanged(this, id);
        }
    }

    /**
     * Runs before super.addView, so the incoming child is not yet in the tree and setButtonChecked
     * can only reach the previously recorded button. Example: with checkedId 7 and a checked
     * button with id 9 added, button 7 is unchecked quietly and the listener hears 9.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // 检查是否是单选按钮并处理初始选中状态
        if (child instanceof RadioButton) {
            RadioButton rb = (RadioButton) child;
            if (rb.isChecked()) {
                // A checked button without an id gets its hashCode as one, so it can be recorded
                // and later found by findViewById.
                if (rb.getId() == View.NO_ID) {
                    rb.setId(rb.hashCode());
                }
                suppressCallback = true;
                if (checkedId != -1) {
                    setButtonChecked(checkedId, false);
                }
                suppressCallback = false;
                setCheckedId(rb.getId());
            }
        } else if (child instanceof ViewGroup) {
            // For a nested container, only the button returned by findCheckedButton is considered,
            // and only if it is checked.
            RadioButton rb = findCheckedButton((ViewGroup) child);
            if (rb != null && rb.isChecked()) {
                if (rb.getId() == View.NO_ID) {
                    rb.setId(rb.hashCode());
                }
                suppressCallback = true;
                if (checkedId != -1) {
                    setButtonChecked(checkedId, false);
                }
                suppressCallback = false;
                setCheckedId(rb.getId());
            }
        }
        super.addView(child, index, params);
    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // The caller's listener goes into the forwarder instead of replacing it, so button wiring
        // keeps working and the caller still receives add and remove events.
        hierarchyListener.delegate = listener;
    }

    @Override
    protected void onFinishInflate() {
        // After inflation, the button whose id was recorded while children were added is checked
        // again with callbacks suppressed, and the id is then reported once more.
        super.onFinishInflate();
        // 确保初始 ID 对应的按钮被正确设置为选中
        if (checkedId != -1) {
            suppressCallback = true;
            setButtonChecked(checkedId, true);
            suppressCallback = false;
            setCheckedId(checkedId);
        }
    }

    @Override
    public RadioLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RadioLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new RadioLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only RadioLayoutParams pass; for any other kind, ViewGroup converts the params through
        // generateLayoutParams when the child is added.
        return p instanceof RadioLayoutParams;
    }

    /**
     * @return 当前选中的 RadioButton 的 ID，默认为 -1
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /**
     * 设置状态改变监听者
     */
    public void setOnCheckedChangeListener(OnGroupCheckedListener listener) {
        this.checkedListener = listener;
    }

    /**
     * 布局参数的内部类
     */
    public static class RadioLayoutParams extends LinearLayout.LayoutParams {
        public RadioLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public RadioLayoutParams(int w, int h) {
            super(w, h);
        }

        @Override
        protected void setBaseAttributes(TypedArray a, int wSize, int hSize) {
            // A missing layout_width or layout_height falls back to WRAP_CONTENT instead of being
            // required, so children declared in XML may omit either.
            if (a.hasValue(wSize)) {
                this.width = a.getLayoutDimension(wSize, "layout_width");
            } else {
                this.width = WRAP_CONTENT;
            }

            if (a.hasValue(hSize)) {
                this.height = a.getLayoutDimension(hSize, "layout_height");
            } else {
                this.height = WRAP_CONTENT;
            }
        }
    }

    /**
     * 选中状态改变的回调
     */
    public interface OnGroupCheckedListener {
        void onCheckedChanged(StrongRadioGroup group, int checkedId);
    }

    /**
     * 按钮的监听者
     */
    private class ButtonCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (suppressCallback) return;
            // An uncheck clears the state only when it hits the recorded button; unchecking any
            // other button changes nothing.
            if (!isChecked) {
                if (buttonView.getId() == checkedId) {
                    setCheckedId(-1);
                }
                return;
            }
            // Example: with button 3 recorded and button 5 becoming checked, button 3 is unchecked
            // while suppressed, so its own callback returns early. Then 5 is recorded and
            // reported.
            suppressCallback = true;
            if (checkedId != -1) {
                setButtonChecked(checkedId, false);
            }
            suppressCallback = false;
            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    /**
     * 层级变化转发监听者
     */
    private class HierarchyForwarder implements OnHierarchyChangeListener {
        private OnHierarchyChangeListener delegate;

        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only children added directly to this group are wired. A direct RadioButton gets an
            // id if it lacks one, then the shared listener.
            if (parent == StrongRadioGroup.this && child instanceof RadioButton) {
                if (child.getId() == View.NO_ID) {
                    child.setId(child.hashCode());
                }
                ((RadioButton) child).setOnCheckedChangeListener(checkedChangeListener);
            } else if (parent == StrongRadioGroup.this && child instanceof ViewGroup) {
                // For a nested container, only the button chosen by findCheckedButton is wired,
                // whether or not it is checked.
                RadioButton rb = findCheckedButton((ViewGroup) child);
                if (rb != null) {
                    if (rb.getId() == View.NO_ID) {
                        rb.setId(rb.hashCode());
                    }
                    rb.setOnCheckedChangeListener(checkedChangeListener);
                }
            }
            // The delegate is called after the group has finished its own wiring, so it sees the
            // button with its id already set.
            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // 移除监听器
            if (parent == StrongRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            } else if (parent == StrongRadioGroup.this && child instanceof ViewGroup) {
                // Clears the listener on the same button that onChildViewAdded chose, so a removed
                // container no longer changes the group's state.
                RadioButton rb = findCheckedButton((ViewGroup) child);
                if (rb != null) {
                    rb.setOnCheckedChangeListener(null);
                }
            }
            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }


    // 返回容器内最后一个直接子 RadioButton，没有时返回 null

    public RadioButton findCheckedButton(ViewGroup viewGroup) {
        // Used by addView and by both hierarchy callbacks to pick the single button of a nested
        // container that the group tracks.
        RadioButton radioButton = null;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i) instanceof RadioButton) {
                radioButton = (RadioButton) viewGroup.getChildAt(i);
            } else if (viewGroup.getChildAt(i) instanceof ViewGroup){
                findCheckedButton((ViewGroup) viewGroup.getChildAt(i));
            }
        }
        return radioButton;
    }

}
