/*
 * Shows the days of the week as toggle rows, drawing each row from the selected flag of its
 * AlarmDay model. A click does not change the model itself; it reports the position and the
 * opposite state to the DaysSelectionListener, which has to update the model and refresh the list.
 * selectAll, deSelectAll and the first-bind path set the flags directly. A first-time flag makes
 * the first bind mark today, and deSelectAll always leaves today selected. The list must hold
 * seven days ordered Sunday through Saturday, because today is found by fixed index.
 */
package com.cymevik.easytimereminder.custom_chime.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.custom_chime.interfaces.DaysSelectionListener;
import com.cymevik.easytimereminder.custom_chime.model.AlarmDay;
import com.cymevik.easytimereminder.databinding.ItemAlarmDayBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AlarmDaysAdapter extends RecyclerView.Adapter<AlarmDaysAdapter.VH> {
    Context context;
    ArrayList<AlarmDay> alarmDays;
    DaysSelectionListener daysSelectionListener;
    /**
     * Set by setFirstTime. It is cleared by selectAll, by deSelectAll, and by selectCurrentDay
     * itself.
     */
    boolean isFirstTime;

    public AlarmDaysAdapter(Context context, ArrayList<AlarmDay> alarmDays) {
        this.context = context;
        this.alarmDays = alarmDays;
    }

    public void setDaysSelectionListener(DaysSelectionListener daysSelectionListener) {
        this.daysSelectionListener = daysSelectionListener;
    }

    public void setFirstTime(boolean firstTime) {
        isFirstTime = firstTime;
    }

    public void selectAll() {
        isFirstTime = false;
        for (int i = 0; i < alarmDays.size(); i++) {
            alarmDays.get(i).setSelected(true);
        }
        notifyDataSetChanged();
    }

    public void deSelectAll() {
        isFirstTime = false;
        for (int i = 0; i < alarmDays.size(); i++) {
            alarmDays.get(i).setSelected(false);
        }
        // Clearing everything and then re-marking today means at least one day stays selected.
        selectCurrentDay();
        notifyDataSetChanged();
    }

    /**
     * Returns the same model objects that are held in the list, not copies.
     */
    public ArrayList<AlarmDay> getSelectedAlarms() {
        ArrayList<AlarmDay> selectedDays = new ArrayList<>();
        for (int i = 0; i < alarmDays.size(); i++) {
            if (alarmDays.get(i).isSelected()) {
                selectedDays.add(alarmDays.get(i));
            }
        }
        return selectedDays;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAlarmDayBinding alarmDayBinding = ItemAlarmDayBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new VH(alarmDayBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, @SuppressLint("RecyclerView") int position) {
        if (isFirstTime) {
            // This marks today in the model and clears the flag, so it only runs on the first bind
            // that sees the flag. It runs before the row is drawn, so a first row that is today
            // shows selected; later rows read the model when they are bound.
            selectCurrentDay();
        }
        AlarmDay alarmDay = alarmDays.get(position);
        if (alarmDay.isSelected()) {
            holder.alarmDayBinding.txtDay.setTextColor(ContextCompat.getColor(this.context, R.color.black));
            holder.alarmDayBinding.rlDay.setBackground(ContextCompat.getDrawable(this.context, R.drawable.bg_border_days_selected));
        } else {
            holder.alarmDayBinding.txtDay.setTextColor(ContextCompat.getColor(this.context, R.color.grey1));
            holder.alarmDayBinding.rlDay.setBackground(ContextCompat.getDrawable(this.context, R.drawable.bg_border_days_unselected));
        }
        holder.alarmDayBinding.txtDay.setText(alarmDay.getTitle());
        holder.itemView.setOnClickListener(view -> {
            // The position and the opposite state are captured at bind time. daysSelectionListener
            // must be set before any row is clicked.
            daysSelectionListener.onDaysSelectionChanged(position, !alarmDay.isSelected());
        });
    }

    public ArrayList<AlarmDay> getAlarmDays() {
        return alarmDays;
    }

    /**
     * Uses indexes 0 to 6 for Sunday to Saturday. For example, on a Wednesday index 3 is marked.
     * It only adds today and never clears the other days.
     */
    public void selectCurrentDay() {
        Date date = new Date();
        // English day names so the switch below matches on any device locale
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        String currentDay = simpleDateFormat.format(date);
        isFirstTime = false;
        switch (currentDay) {
            case "Sunday":
                alarmDays.get(0).setSelected(true);
                break;
            case "Monday":
                alarmDays.get(1).setSelected(true);
                break;
            case "Tuesday":
                alarmDays.get(2).setSelected(true);
                break;
            case "Wednesday":
                alarmDays.get(3).setSelected(true);
                break;
            case "Thursday":
                alarmDays.get(4).setSelected(true);
                break;
            case "Friday":
                alarmDays.get(5).setSelected(true);
                break;
            case "Saturday":
                alarmDays.get(6).setSelected(true);
                break;

        }
    }

    @Override
    public int getItemCount() {
        return alarmDays.size();
    }

    public AlarmDay getAlarmDayAt(int position) {
        return alarmDays.get(position);
    }

    public static class VH extends RecyclerView.ViewHolder {
        ItemAlarmDayBinding alarmDayBinding;

        public VH(ItemAlarmDayBinding alarmDayBinding) {
            super(alarmDayBinding.getRoot());
            this.alarmDayBinding = alarmDayBinding;

        }
    }
}
