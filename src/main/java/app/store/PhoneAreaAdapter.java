/*
 * Binds a list of calling-code entries to rows showing a country name and its code, and reports a
 * tapped row through the listener given at construction. The name follows the app language: the
 * Chinese field when LocaleUtils.isChinese holds, the English one otherwise.
 */
package app.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velderex.newlife.common.bean.PhoneAreaBean;
import com.velderex.newlife.moudle_user.R;

import java.util.List;

import app.common.LocaleUtils;

/** The country calling codes to choose from; a tap hands the row back. */
public class PhoneAreaAdapter extends RecyclerView.Adapter<PhoneAreaAdapter.Holder> {
    private final Context context;
    private final List<PhoneAreaBean> areas;
    /**
     * Must not be null, since every row's click calls it.
     */
    private final OnAreaClickListener listener;

    public interface OnAreaClickListener {
        void onAreaClick(PhoneAreaBean area, int position);
    }

    public PhoneAreaAdapter(Context context, List<PhoneAreaBean> areas, OnAreaClickListener listener) {
        this.context = context;
        this.areas = areas;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_phone_area, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PhoneAreaBean area = areas.get(position);
        holder.country.setText(LocaleUtils.isChinese() ? area.getCountry() : area.getEn());
        // The code is shown after a plus sign, so an area code of 44 shows as "+44".
        holder.code.setText("+" + area.getAreaCode());
        // The entry passed is the one bound here, while the position is read at tap time.
        holder.itemView.setOnClickListener(v -> listener.onAreaClick(area, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    /**
     * Finds its two text views once, when the row is created.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView country;
        final TextView code;

        Holder(View view) {
            super(view);
            country = view.findViewById(R.id.tv_area_country);
            code = view.findViewById(R.id.tv_area_code);
        }
    }
}
