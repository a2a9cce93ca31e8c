/*
 * Shows a selectable list of phone area codes read from a bundled JSON asset, with a side letter
 * bar for jumping through the list, and returns the chosen code to the caller. initData binds the
 * views and loads and sorts phoneAreas. It then builds the letter bar from that list, so loading
 * must run first, and wires the RecyclerView and the bar's listener. A letter tap scrolls to the
 * first matching area and caches that position; tapping a row ends the activity with the code as
 * its result.
 */
package com.velderex.newlife.moudle_user.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.velderex.newlife.common.base.baseJava.BaseActionBarActivity;
import com.velderex.newlife.common.bean.PhoneAreaBean;
import com.velderex.newlife.common.widget.FontTextView;
import com.velderex.newlife.common.widget.SlideBarView;
import com.velderex.newlife.moudle_user.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

import app.common.AssetUtils;
import app.common.CheckUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.store.PhoneAreaAdapter;

import app.widget.PhoneAreaFormatter;

public class PhoneAreaActivity extends BaseActionBarActivity {
    @BindView(R.id.rv_phone)
    RecyclerView rvPhone;
    @BindView(R.id.sbv_phone)
    SlideBarView sbvPhone;
    @BindView(R.id.tv_initial)
    FontTextView tvInitial;

    /**
     * Maps each bar letter to the list position found for it, filled on the first tap of that
     * letter.
     */
    private WeakHashMap<String, Integer> initialPositions = new WeakHashMap<>();
    private List<PhoneAreaBean> phoneAreas = new ArrayList<>();
    private Unbinder unbinder2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_area;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder2 != null) {
            unbinder2.unbind();
        }
    }

    @Override
    protected void initData() {
        unbinder2 = ButterKnife.bind(this);
        setTitleRes(R.string.user_phone_area);
        loadPhoneAreas();
        buildIndexBar();
        rvPhone.setLayoutManager(new LinearLayoutManager(context));
        rvPhone.setAdapter(new PhoneAreaAdapter(context, phoneAreas, this::finishWithSelection));
        sbvPhone.setFlipListener(new SlideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterSelected(int position, String letter) {
                tvInitial.setVisibility(View.VISIBLE);
                tvInitial.setText(letter);
                Integer positionTemp = initialPositions.get(letter);
                // A cached position is reused only while it still points inside phoneAreas;
                // otherwise the list is scanned again.
                if (CheckUtils.isNotNull(positionTemp) && CheckUtils.hasItemAt(phoneAreas, positionTemp)) {
                    scrollToPosition(positionTemp);
                } else {
                    // Finds the first area whose display name starts with the letter, ignoring
                    // case. For example, letter "c" matching a name that starts with "C" at index
                    // 12 caches 12 and scrolls there.
                    for (int i = 0; i < phoneAreas.size(); i++) {
                        String initial = PhoneAreaFormatter.getAreaDisplayName(phoneAreas.get(i));
                        if (CheckUtils.isNotEmpty(initial) && letter.equalsIgnoreCase(String.valueOf(initial.charAt(0)))) {
                            positionTemp = i;
                            break;
                        }
                    }
                    // With no cached value and no match, positionTemp is still null, so the list
                    // does not move and nothing is cached.
                    if(positionTemp == null || positionTemp == -1){
                        return;
                    }
                    initialPositions.put(letter, positionTemp);
                    scrollToPosition(positionTemp);
                }
            }

            @Override
            public void onTouchReleased() {
                tvInitial.setVisibility(View.GONE);
            }
        });
    }

    private void buildIndexBar() {
        List<String> index = new ArrayList<>();
        // Each distinct display name becomes one bar entry; the contains check drops duplicates,
        // and the entries are then sorted alphabetically.
        for (PhoneAreaBean phoneArea : phoneAreas) {
            String initial = PhoneAreaFormatter.getAreaDisplayName(phoneArea);
            if (!index.contains(initial)) {
                index.add(initial);
            }
        }
        Collections.sort(index);
        sbvPhone.setIndex(index);
    }

    private void loadPhoneAreas() {

        String phoneStr = AssetUtils.readAsset(this,"allphone.json");
        try {
            JSONArray jarr = new JSONObject(phoneStr).getJSONArray("phone");
            for (int i = 0; i < jarr.length(); i++) {
                // Each array element is turned back into text and mapped onto PhoneAreaBean by
                // Gson.
                PhoneAreaBean json = new Gson().fromJson(String.valueOf(jarr.getJSONObject(i)), PhoneAreaBean.class);
                phoneAreas.add(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Collections.sort(phoneAreas);
    }

    private void finishWithSelection(PhoneAreaBean phoneArea, int position) {
        Intent intent = new Intent();
        // The code is read from phoneAreas at the tapped position, not from the phoneArea
        // argument, and returned under the key "code".
        intent.putExtra("code", phoneAreas.get(position).getAreaCode());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void scrollToPosition(int position) {
        rvPhone.scrollToPosition(position);
        // With offset 0, scrollToPositionWithOffset pins the item to the top, whereas
        // scrollToPosition only makes it visible. The cast relies on the LinearLayoutManager set
        // in initData.
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) rvPhone.getLayoutManager();
        mLayoutManager.scrollToPositionWithOffset(position, 0);
    }
}
