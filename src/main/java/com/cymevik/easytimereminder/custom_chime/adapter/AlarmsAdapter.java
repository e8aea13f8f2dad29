/*
 * Lists custom chimes, one row per Alarm with its time, optional label, an enable switch and seven
 * day markers. Tapping a row opens the edit screen with that alarm attached. Flipping the switch
 * updates the model, writes the new state through DatabaseHelper.onOffAlarm, and on success passes
 * the alarm to CustomChimeAlarmReceiver.setReminderAlarm. If the write changes no row or throws,
 * the model and the switch are reverted, with the listener detached so the revert does not trigger
 * another write. The list stays null until setAlarms is called.
 */
package com.cymevik.easytimereminder.custom_chime.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.custom_chime.data.DatabaseHelper;
import com.cymevik.easytimereminder.custom_chime.model.Alarm;
import com.cymevik.easytimereminder.custom_chime.model.AlarmDay;
import com.cymevik.easytimereminder.custom_chime.service.CustomChimeAlarmReceiver;
import com.cymevik.easytimereminder.custom_chime.ui.AddEditAlarmActivity;
import com.cymevik.easytimereminder.custom_chime.util.AlarmUtilsCustom;
import com.cymevik.easytimereminder.databinding.ItemAlarmsListBinding;

import java.util.ArrayList;
import java.util.List;

public final class AlarmsAdapter extends RecyclerView.Adapter<AlarmsAdapter.ViewHolder> {
    /**
     * Null until setAlarms is called; getItemCount reports 0 in that case. The list is held, not
     * copied.
     */
    private List<Alarm> mAlarms;
    Context context;

    public AlarmsAdapter(Context context) {
        this.context = context;
    }

    @Override

    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAlarmsListBinding alarmsListBinding = ItemAlarmsListBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new AlarmsAdapter.ViewHolder(alarmsListBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBind(mAlarms.get(position), position);
    }

    @Override
    public int getItemCount() {
        if (mAlarms == null) {
            return 0;
        }
        return mAlarms.size();
    }

    public Alarm getAlarmAt(int position) {
        return mAlarms.get(position);
    }

    public void setAlarms(List<Alarm> alarms) {
        mAlarms = alarms;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemAlarmsListBinding alarmsListBinding;
        /**
         * Blocks a second toggle from being handled while one database write is still running for
         * this row.
         */
        private boolean isUpdating = false;
        /**
         * This row's switch handler, put back after a failed write has reverted the switch.
         */
        private CompoundButton.OnCheckedChangeListener switchListener;


        ViewHolder(ItemAlarmsListBinding itemAlarmsListBinding) {
            super(itemAlarmsListBinding.getRoot());
            this.alarmsListBinding = itemAlarmsListBinding;
        }

        private void onBind(Alarm alarm, int position) {
            // Reset on every bind, because recycled holders carry over state from their previous
            // alarm.
            isUpdating = false;
            if (alarm.isEnabled()) {
                alarmsListBinding.rlHolder.setAlpha(1f);
            } else {
                alarmsListBinding.rlHolder.setAlpha(0.5f);
            }
            alarmsListBinding.alarmTime.setText(AlarmUtilsCustom.getReadableTime(context, alarm.getTime()));
            if (!TextUtils.isEmpty(alarm.getLabel())) {
                alarmsListBinding.chimeLabel.setVisibility(View.VISIBLE);
                alarmsListBinding.chimeLabel.setText(alarm.getLabel());
            } else {
                alarmsListBinding.chimeLabel.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(v -> {
                // The whole alarm goes as an extra, so Alarm must be Parcelable or Serializable
                // for putExtra to accept it.
                Intent intent = AddEditAlarmActivity.buildAddEditAlarmActivityIntent(context, AddEditAlarmActivity.EDIT_CHIME);
                intent.putExtra("chime_extra", alarm);
                context.startActivity(intent);
            });

            // Removing the listener first stops setChecked on a recycled row from firing the
            // previous alarm's handler and writing that state to the database.
            alarmsListBinding.alarmSwitch.setOnCheckedChangeListener(null);
            alarmsListBinding.alarmSwitch.setChecked(alarm.isEnabled());
            // The lambda is stored while it is being set, so the revert paths below can attach the
            // same handler again.
            alarmsListBinding.alarmSwitch.setOnCheckedChangeListener(switchListener = (compoundButton, isChecked) -> {
                if (!isUpdating) {
                    // Reads the current adapter position rather than the bound one, because rows
                    // may have moved since binding. The bounds check guards against a list that
                    // shrank.
                    int currentPosition = getAdapterPosition();
                    if (currentPosition != RecyclerView.NO_POSITION && currentPosition < mAlarms.size()) {
                        isUpdating = true;
                        Alarm updatedAlarm = mAlarms.get(currentPosition);
                        // The model is changed before the write, so setReminderAlarm sees the new
                        // enabled state.
                        updatedAlarm.setIsEnabled(isChecked);
                        try {
                            DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
                            // A count of 0 means no row was updated, and the toggle is treated as
                            // failed.
                            int count = dbHelper.onOffAlarm(isChecked, updatedAlarm.getId());
                            if (count > 0) {
                                CustomChimeAlarmReceiver.setReminderAlarm(context, updatedAlarm);
                                if (isChecked) {
                                    alarmsListBinding.rlHolder.setAlpha(1f);
                                } else {
                                    alarmsListBinding.rlHolder.setAlpha(0.5f);
                                }
                            } else {
                                // Failed to update, revert the UI
                                alarmsListBinding.alarmSwitch.setOnCheckedChangeListener(null);
                                // Undoes the toggle in both the switch and the model, with the
                                // listener detached so the revert does not write again.
                                alarmsListBinding.alarmSwitch.setChecked(!isChecked);
                                alarmsListBinding.alarmSwitch.setOnCheckedChangeListener(switchListener);
                                updatedAlarm.setIsEnabled(!isChecked);
                            }
                        } catch (Exception e) {
                            // Handle database error
                            e.printStackTrace();
                            // Same revert as for a zero count, applied when the database call
                            // throws.
                            alarmsListBinding.alarmSwitch.setOnCheckedChangeListener(null);
                            alarmsListBinding.alarmSwitch.setChecked(!isChecked);
                            alarmsListBinding.alarmSwitch.setOnCheckedChangeListener(switchListener);
                            updatedAlarm.setIsEnabled(!isChecked);
                        } finally {
                            // The guard is cleared whatever the outcome, so the next toggle is
                            // handled.
                            isUpdating = false;
                        }
                    }
                }
            });

            setupDayViews(alarm);
        }

        private void setupDayViews(Alarm alarm) {
            // Get selected days for this alarm
            ArrayList<AlarmDay> selectedDays = getSelectedDays(alarm);

            // Arrays for easy access
            View[] dayCards = {
                    alarmsListBinding.daysList.rlDay1, alarmsListBinding.daysList.rlDay2, alarmsListBinding.daysList.rlDay3,
                    alarmsListBinding.daysList.rlDay4, alarmsListBinding.daysList.rlDay5, alarmsListBinding.daysList.rlDay6,
                    alarmsListBinding.daysList.rlDay7
            };

            TextView[] dayTexts = {
                    alarmsListBinding.daysList.txtDay1, alarmsListBinding.daysList.txtDay2, alarmsListBinding.daysList.txtDay3,
                    alarmsListBinding.daysList.txtDay4, alarmsListBinding.daysList.txtDay5, alarmsListBinding.daysList.txtDay6,
                    alarmsListBinding.daysList.txtDay7
            };

            // getSelectedDays always returns seven entries, Sunday first, matching the order of
            // rlDay1 to rlDay7, so this loop covers each marker once.
            for (int i = 0; i < selectedDays.size() && i < 7; i++) {
                if (selectedDays.get(i).isSelected()) {
                    dayCards[i].setBackground(ContextCompat.getDrawable(context, R.drawable.bg_border_days_selected));
                    dayTexts[i].setTextColor(ContextCompat.getColor(context, R.color.black));
                } else {
                    dayCards[i].setBackground(ContextCompat.getDrawable(context, R.drawable.bg_border_days_unselected));
                    dayTexts[i].setTextColor(ContextCompat.getColor(context, R.color.grey1));
                }
            }
        }

        /**
         * Builds fresh models on every call. The titles repeat (S for Sunday and Saturday, T for
         * Tuesday and Thursday), and only the full name tells those days apart.
         */
        public ArrayList<AlarmDay> getSelectedDays(Alarm alarm) {
            ArrayList<AlarmDay> daysList = new ArrayList<>();
            AlarmDay alarmDay1 = new AlarmDay();
            alarmDay1.setSelected(alarm.getDay(Alarm.SUN));
            alarmDay1.setTitle("S");
            alarmDay1.setFullName("Sunday");
            daysList.add(alarmDay1);

            AlarmDay alarmDay2 = new AlarmDay();
            alarmDay2.setSelected(alarm.getDay(Alarm.MON));
            alarmDay2.setTitle("M");
            alarmDay2.setFullName("Monday");
            daysList.add(alarmDay2);

            AlarmDay alarmDay3 = new AlarmDay();
            alarmDay3.setSelected(alarm.getDay(Alarm.TUES));
            alarmDay3.setTitle("T");
            alarmDay3.setFullName("Tuesday");
            daysList.add(alarmDay3);

            AlarmDay alarmDay4 = new AlarmDay();
            alarmDay4.setSelected(alarm.getDay(Alarm.WED));
            alarmDay4.setTitle("W");
            alarmDay4.setFullName("Wednesday");
            daysList.add(alarmDay4);

            AlarmDay alarmDay5 = new AlarmDay();
            alarmDay5.setSelected(alarm.getDay(Alarm.THURS));
            alarmDay5.setTitle("T");
            alarmDay5.setFullName("Thursday");
            daysList.add(alarmDay5);

            AlarmDay alarmDay6 = new AlarmDay();
            alarmDay6.setSelected(alarm.getDay(Alarm.FRI));
            alarmDay6.setTitle("F");
            alarmDay6.setFullName("Friday");
            daysList.add(alarmDay6);

            AlarmDay alarmDay7 = new AlarmDay();
            alarmDay7.setSelected(alarm.getDay(Alarm.SAT));
            alarmDay7.setTitle("S");
            alarmDay7.setFullName("Saturday");
            daysList.add(alarmDay7);


            return daysList;
        }

        private void onSwitchChanged(CompoundButton compoundButton, boolean b) {
        }
    }
}
