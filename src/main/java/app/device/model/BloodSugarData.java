/*
 * Holds one reading with its type and meter clock time, and carries it between Android components
 * as a Parcelable. The Parcel constructor and writeToParcel must handle the seven ints in the same
 * order: type, then year, month, day, hour, minute and value. A Parcel holds no field names, so a
 * mismatch shifts every later value. CREATOR is what the platform calls to rebuild one object or
 * an array of them.
 */
package app.device.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class BloodSugarData implements Parcelable {
    public static final Parcelable.Creator<BloodSugarData> CREATOR =
            new Parcelable.Creator<BloodSugarData>() {
                @Override
                public BloodSugarData createFromParcel(Parcel source) {
                    return new BloodSugarData(source);
                }

                @Override
                public BloodSugarData[] newArray(int size) {
                    return new BloodSugarData[size];
                }
            };

    public int type;
    // 仪表时钟，年
    public int year;
    // 仪表时钟，月
    public int month;
    // 仪表时钟，日
    public int day;
    // 仪表时钟，小时
    public int hour;
    // 仪表时钟，分钟
    public int minute;
    // 血糖值
    public int value;

    public BloodSugarData(
            final int type,
            final int year,
            final int month,
            final int day,
            final int hour,
            final int minute,
            final int value) {
        this.type = type;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.value = value;
    }

    public BloodSugarData(final Parcel in) {
        this.type = in.readInt();
        this.year = in.readInt();
        this.month = in.readInt();
        this.day = in.readInt();
        this.hour = in.readInt();
        this.minute = in.readInt();
        this.value = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints all seven fields in declaration order, with the clock parts as plain numbers and
        // no zero padding.
        return "BloodSugarData{"
                + "type="
                + type
                + ", year="
                + year
                + ", month="
                + month
                + ", day="
                + day
                + ", hour="
                + hour
                + ", minute="
                + minute
                + ", value="
                + value
                + '}';
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // A new field has to be added here and in the Parcel constructor at the same position, or
        // the fields after it read back shifted.
        dest.writeInt(this.type);
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.day);
        dest.writeInt(this.hour);
        dest.writeInt(this.minute);
        dest.writeInt(this.value);
    }
}
