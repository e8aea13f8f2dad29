/*
 * Holds one reminder's settings: an id that never changes, a trigger time in milliseconds, a
 * label, a day-of-week flag map keyed 1 (Monday) to 7 (Sunday), three switch flags, and
 * text-to-speech language, voice and text. Instances pass between Android components as a
 * Parcelable, so writeToParcel and the private Parcel constructor must handle the same fields in
 * the same order. The public constructors chain down to the four-argument form, which builds the
 * day map from its varargs, and the default Locale fills the TTS language. notificationId and
 * hashCode derive integers from the stored fields.
 */
package com.cymevik.easytimereminder.custom_chime.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseBooleanArray;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public final class Alarm implements Parcelable {

  @Retention(RetentionPolicy.SOURCE) @IntDef({ MON, TUES, WED, THURS, FRI, SAT, SUN })
  @interface Days {}

  /**
   * Days are numbered from 1 so they can serve directly as SparseBooleanArray keys;
   * buildBaseDaysArray sets no key 0.
   */
  public static final int MON = 1;
  public static final int TUES = 2;
  public static final int WED = 3;
  public static final int THURS = 4;
  public static final int FRI = 5;
  public static final int SAT = 6;
  public static final int SUN = 7;

  /**
   * Required by Parcelable; it hands each Parcel to the private Parcel constructor.
   */
  public static final Creator<Alarm> CREATOR = new Creator<Alarm>() {
    @Override public Alarm createFromParcel(Parcel source) {
      return new Alarm(source);
    }

    @Override public Alarm[] newArray(int size) {
      return new Alarm[size];
    }
  };

  /**
   * Id used by the no-argument constructor; notificationId maps it to 0.
   */
  private static final long NO_ID = -1;

  /**
   * Builds a array of booleans, representing all the default values for the days field.
   * Do this by 1-indexing a SparseBooleanArray of length 7 (number of days in a week)
   * with false values.
   *
   * @return The array with initialized day values.
   */
  private static SparseBooleanArray buildBaseDaysArray() {
    SparseBooleanArray days = new SparseBooleanArray(7);

    days.put(MON, false);
    days.put(TUES, false);
    days.put(WED, false);
    days.put(THURS, false);
    days.put(FRI, false);
    days.put(SAT, false);
    days.put(SUN, false);

    return days;
  }

  /**
   * Builds a array of booleans, representing which days should be set.
   * Do this by calling buildBaseDaysArray to initialize a array to all false values,
   * then set the proper days of the week that were passed in constructor to true.
   *
   * This needs to be static so we can call from the constructor, as allDays is initialized
   * as final.
   *
   * @param day the days that should be turned on
   * @return the formatted and initialized day array.
   */
  private static SparseBooleanArray buildDaysArray(int... day) {
    SparseBooleanArray days = buildBaseDaysArray();

    // Keys 1 to 7 already exist, so append acts like put and replaces false with true. Duplicate
    // days are harmless, and an empty list leaves every day false.
    for (int d : day) {
      days.append(d, true);
    }

    return days;
  }

  private final long id;
  private long time;
  private String label;
  private String ttsLanguage;
  private String ttsVoice;
  /**
   * The reference is final, but its contents change through setDay and through callers of getDays.
   */
  private final SparseBooleanArray allDays;
  private boolean isEnabled = true;
  private int position = 0;//rank in the adapter
  private int vposition = 0;
  private boolean switch_before;
  private boolean switch_ots = false;
  private boolean switch_enable_sound=true;
  /**
   * Default spoken text; among the constructors, only the Parcel one overwrites it.
   */
  private String tts_text="The time is %t";


  public Alarm() {
    this(NO_ID);
  }

  /**
   * Resolves to the varargs constructor with no days, so all seven days start false and the time
   * is the current clock in milliseconds.
   */
  public Alarm(long id) {
    this(id, System.currentTimeMillis());
    ttsLanguage = Locale.getDefault().toLanguageTag();
    ttsVoice = "";
  }

  public Alarm(long id, long time, @Nullable String label, @Nullable @Days int... day) {
    this.id = id;
    this.time = time;
    this.label = label;
    this.allDays = buildDaysArray(day);
    ttsLanguage = Locale.getDefault().toLanguageTag();
    ttsVoice = "";
  }

  public Alarm(long id, long time, @Nullable @Days int... day) {
    this(id, time, null, day);
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them. Any reordering or new field must
   * change both methods, or values land in the wrong fields.
   */
  private Alarm(Parcel p) {
    id = p.readLong();
    time = p.readLong();
    label = p.readString();
    tts_text=p.readString();
    position=p.readInt();
    vposition=p.readInt();
    allDays = p.readSparseBooleanArray();
    isEnabled = p.readByte() != 0;
    switch_before= p.readByte() != 0;
    switch_ots= p.readByte() != 0;
    switch_enable_sound= p.readByte() != 0;
    ttsLanguage = p.readString();
    ttsVoice = p.readString();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id);
    dest.writeLong(time);
    dest.writeString(label);
    dest.writeString(tts_text);
    dest.writeInt(position);
    dest.writeInt(vposition);
    dest.writeSparseBooleanArray(allDays);
    dest.writeByte((byte) (isEnabled ? 1 : 0));
    dest.writeByte((byte)(switch_before? 1:0));
    dest.writeByte((byte)(switch_ots? 1:0));
    dest.writeByte((byte)(switch_enable_sound? 1:0));
    dest.writeString(ttsLanguage);
    dest.writeString(ttsVoice);
  }

  public long getId() {
    return id;
  }

  public long getTime() {
    return time;
  }

  public void setTime(long time) {
    this.time = time;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(@Nullable String label) {
    this.label = label;
  }

  public void setDay(@Days int day, boolean isEnabled) {
    // append replaces the value when the key exists, so toggling a day updates its entry rather
    // than adding a second one.
    allDays.append(day, isEnabled);
  }

  public SparseBooleanArray getDays() {
    // Returns the live array, not a copy, so edits made by callers change this alarm.
    return allDays;
  }

  public boolean getDay(@Days int day) {
    // Keys outside 1 to 7 return the false default.
    return allDays.get(day, false);
  }

  public void setIsEnabled(boolean isEnabled) {
    this.isEnabled = isEnabled;
  }

  public boolean isEnabled() {
    return isEnabled;
  }

  public int getPosition() {return position;}
  public void setPosition(int x){ this.position=x;}

  public int getVposition() {return vposition;}
  public void setVposition(int x){ this.vposition=x;}

  public boolean getSwitch_before(){return switch_before; };
  public void setSwitch_before(boolean x) {switch_before=x;};

  public boolean getSwitch_enable_sound(){return switch_enable_sound; };
  public void setSwitch_enable_sound(boolean x) {switch_enable_sound=x;};

  //at on time
  public boolean getSwitch_ots(){return switch_ots; };
  public void setSwitch_ots(boolean x) {switch_ots=x;};

  public String getTtsLanguage() { return ttsLanguage; }
  public void setTtsLanguage(String lang) {
    ttsLanguage = lang;
  }

  public String getTtsVoice() { return ttsVoice; }
  public void setTtsVoice(String tts) { ttsVoice = tts; }

  public String getTTS_text(){return tts_text; };
  public void setTts_text(String x) {tts_text=x;};

  public int notificationId() {
    // Folds the 64-bit id into an int by XORing its high and low halves. For example, id 5 gives
    // 5, and NO_ID (-1) gives 0 because both halves are all ones.
    return (int) (getId() ^ (getId() >>> 32));
  }

  @Override public String toString() {
    // Lists id, time, label, days, enabled state and both positions; the switches and TTS settings
    // are left out.
    return "Alarm{"
        + "id="
        + id
        + ", time="
        + time
        + ", label='"
        + label
        + '\''
        + ", allDays="
        + allDays
        + ", isEnabled="
        + isEnabled
        +", position="
        + position
        +", vposition="
        + vposition
        + '}';
  }

  /**
   * Mixes in id, time, the three switch flags (100 when on, 1 when off), the label when it is
   * non-null, and each day value in key order. The keys themselves, isEnabled, position, vposition
   * and the TTS fields do not contribute.
   */
  @Override public int hashCode() {
    int hashCode = 17;
    hashCode = 31 * hashCode + (int) (id ^ (id >>> 32));
    hashCode = 31 * hashCode + (int) (time ^ (time >>> 32));
    hashCode = 31 * hashCode + (switch_before ? 100 : 1);
    hashCode = 31 * hashCode + (switch_enable_sound ? 100 : 1);
    hashCode = 31 * hashCode + (switch_ots ? 100 : 1);

    if (label != null) {
      hashCode = 31 * hashCode + label.hashCode();
    }

    // Only the values count. For example, with no days set, the hash is multiplied by 31 seven
    // times with 0 added each time.
    for (int i = 0; i < allDays.size(); i++) {
      hashCode = 31 * hashCode + (allDays.valueAt(i) ? 1 : 0);
    }

    return hashCode;
  }
}
