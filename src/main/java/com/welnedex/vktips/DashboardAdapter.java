/*
 * Adapts a list of DashboardResponseData2 items to a RecyclerView, inflating each row from the
 * referall layout and filling a name plus five horizontal containers of small green circle labels.
 * The list comes in through the constructor or set_list, and getItemCount and onBindViewHolder
 * read it directly. For each bound position, onBindViewHolder takes the item's five
 * comma-separated text fields in turn. It empties the matching container and then adds one circle
 * per entry. The holder looks up the name view and the five containers once per inflated row, so
 * binding does no view lookups.
 */
package com.welnedex.vktips;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnedex.vktips.modal.DashboardResponseData2;

import java.util.List;

/**
 * The list is kept as the reference passed in, not copied, so it must be non-null before the
 * RecyclerView asks for a count.
 */
public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.UserViewHolder> {
    /**
     * Used both to inflate rows and to construct every circle TextView added during binding.
     */
    private Context mCtx;
    /**
     * Stored by setOnItemClickListener and handed to each holder created after that call; rows
     * inflated earlier received whatever value was set then.
     */
    private OnItemClickListener mListener;
    private List<DashboardResponseData2> userList;

    /**
     * Caches the row's views so a recycled row can be rebound without searching its hierarchy
     * again.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextName;
        LinearLayout layout1;
        LinearLayout layout2;
        LinearLayout layout3;
        LinearLayout layout4;
        LinearLayout layout5;

        /**
         * Each id must exist in the referall layout, or the matching field is null and binding
         * fails on it.
         */
        public UserViewHolder(View itemView, OnItemClickListener listner) {
            super(itemView);
            this.TextName = (TextView) itemView.findViewById(R.id.name);
            this.layout1 = (LinearLayout) itemView.findViewById(R.id.layout1);
            this.layout2 = (LinearLayout) itemView.findViewById(R.id.layout2);
            this.layout3 = (LinearLayout) itemView.findViewById(R.id.layout3);
            this.layout4 = (LinearLayout) itemView.findViewById(R.id.layout4);
            this.layout5 = (LinearLayout) itemView.findViewById(R.id.layout5);
        }
    }

    public DashboardAdapter(Context mCtx, List<DashboardResponseData2> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, because no finer change information
     * is known; every visible row is rebound.
     */
    public void set_list(List<DashboardResponseData2> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving the attach step to RecyclerView.
        View view = LayoutInflater.from(this.mCtx).inflate(R.layout.referall, parent, false);
        return new UserViewHolder(view, this.mListener);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        DashboardResponseData2 user = this.userList.get(position);
        holder.TextName.setText(user.getName());
        // One LayoutParams object is given to every circle created in this bind; its 10 px left
        // margin spaces the circles apart.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 0, 0);
        // Each container is cleared first, so a recycled row keeps no circles of the item it showed
        // before. Only a non-empty field rebuilds it; a null or empty one leaves it empty.
        holder.layout1.removeAllViews();
        if (!TextUtils.isEmpty(user.getText1())) {
            // Each comma-separated entry becomes one circle: "1,2,3" yields three circles labelled
            // 1, 2 and 3. String.split drops trailing empty entries, so "1,2," yields two, while
            // "1,,2" yields three with a blank middle one.
            String[] names = user.getText1().split(",");
            for (int i = 0; i < names.length; i++) {
                TextView textView = new TextView(this.mCtx);
                // Fixed 29 px square to match the circle_green background; the 17 px top padding
                // below shifts the label down inside it.
                textView.setWidth(29);
                textView.setHeight(29);
                textView.setTextSize(10.0f);
                textView.setText("" + names[i]);
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setBackgroundResource(R.drawable.circle_green);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView.setPadding(0, 17, 0, 0);
                textView.setLayoutParams(layoutParams);
                holder.layout1.addView(textView);
            }
        }
        holder.layout2.removeAllViews();
        // Same rebuild as the first container, driven by the second text field.
        if (!TextUtils.isEmpty(user.getText2())) {
            String[] names2 = user.getText2().split(",");
            for (int i2 = 0; i2 < names2.length; i2++) {
                TextView textView2 = new TextView(this.mCtx);
                textView2.setWidth(29);
                textView2.setHeight(29);
                textView2.setTextSize(10.0f);
                textView2.setText("" + names2[i2]);
                textView2.setTextColor(Color.parseColor("#ffffff"));
                textView2.setBackgroundResource(R.drawable.circle_green);
                textView2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView2.setPadding(0, 17, 0, 0);
                textView2.setLayoutParams(layoutParams);
                holder.layout2.addView(textView2);
            }
        }
        holder.layout3.removeAllViews();
        // Same rebuild for the third field.
        if (!TextUtils.isEmpty(user.getText3())) {
            String[] names3 = user.getText3().split(",");
            for (int i3 = 0; i3 < names3.length; i3++) {
                TextView textView3 = new TextView(this.mCtx);
                textView3.setWidth(29);
                textView3.setHeight(29);
                textView3.setText("" + names3[i3]);
                textView3.setTextSize(10.0f);
                textView3.setTextColor(Color.parseColor("#ffffff"));
                textView3.setBackgroundResource(R.drawable.circle_green);
                textView3.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView3.setPadding(0, 17, 0, 0);
                textView3.setLayoutParams(layoutParams);
                holder.layout3.addView(textView3);
            }
        }
        holder.layout4.removeAllViews();
        // Same rebuild for the fourth field.
        if (!TextUtils.isEmpty(user.getText4())) {
            String[] names4 = user.getText4().split(",");
            for (int i4 = 0; i4 < names4.length; i4++) {
                TextView textView4 = new TextView(this.mCtx);
                textView4.setWidth(29);
                textView4.setHeight(29);
                textView4.setText("" + names4[i4]);
                textView4.setTextSize(10.0f);
                textView4.setTextColor(Color.parseColor("#ffffff"));
                textView4.setBackgroundResource(R.drawable.circle_green);
                textView4.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView4.setPadding(0, 17, 0, 0);
                textView4.setLayoutParams(layoutParams);
                holder.layout4.addView(textView4);
            }
        }
        holder.layout5.removeAllViews();
        // The last container returns early when its field is empty; it has already been cleared,
        // and nothing follows it.
        if (TextUtils.isEmpty(user.getText5())) {
            return;
        }
        String[] names5 = user.getText5().split(",");
        for (int i5 = 0; i5 < names5.length; i5++) {
            TextView textView5 = new TextView(this.mCtx);
            textView5.setWidth(29);
            textView5.setHeight(29);
            textView5.setText("" + names5[i5]);
            textView5.setTextSize(10.0f);
            textView5.setTextColor(Color.parseColor("#ffffff"));
            textView5.setBackgroundResource(R.drawable.circle_green);
            textView5.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView5.setPadding(0, 17, 0, 0);
            textView5.setLayoutParams(layoutParams);
            holder.layout5.addView(textView5);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the current list each time, so after set_list the count matches the new list.
        return this.userList.size();
    }

    /**
     * Callback contract carrying a row position, a string value and an integer action code.
     */
    public interface OnItemClickListener {
        void onViewClick(int position, String value, int action);
    }
}
