/*
 * Holds the profile and session token of a user. Room stores it with dbKey as the primary key, and
 * Gson fills it from API JSON. Only the two authentication fields carry snake_case column and JSON
 * names; the others use their Java names. It is Serializable, so it can travel in an Intent extra
 * as long as every field stays serializable.
 */
package shared.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The signed-in user: the single row of the Room table "user" and the user JSON of the API.
 */
@Entity(tableName = "user")
public class UserEntity implements Serializable {
    @PrimaryKey
    public int dbKey;
    public String uuid;
    public String token;
    public String phone;
    public String photo;
    public String username;
    /**
     * The annotated column and JSON name differ from the Java field name; the same holds for
     * authenticationState.
     */
    @ColumnInfo(name = "authentication_name")
    @SerializedName("authentication_name")
    public String authenticationName;
    public String state;
    public String sex;
    public String birthdate;
    public String tokenStartTime;
    public String tokenStopTime;
    public String registerTime;
    @ColumnInfo(name = "authentication_state")
    @SerializedName("authentication_state")
    public String authenticationState;
    /** ID-card number of the real-name record. */
    public String idNumber;

    public UserEntity() {
    }

    /**
     * idNumber is not a parameter, so this constructor leaves it null.
     */
    public UserEntity(int dbKey, String uuid, String token, String phone, String photo, String username, String authenticationName, String state, String sex, String birthdate, String tokenStartTime, String tokenStopTime, String registerTime, String authenticationState) {
        this.dbKey = dbKey;
        this.uuid = uuid;
        this.token = token;
        this.phone = phone;
        this.photo = photo;
        this.username = username;
        this.authenticationName = authenticationName;
        this.state = state;
        this.sex = sex;
        this.birthdate = birthdate;
        this.tokenStartTime = tokenStartTime;
        this.tokenStopTime = tokenStopTime;
        this.registerTime = registerTime;
        this.authenticationState = authenticationState;
    }

    /** A real-name record exists (pending or passed). */
    public boolean isAuthenticated() {
        // A null, "" or "0" state gives false; any other value, for example "1", gives true.
        return authenticationState != null && !authenticationState.isEmpty() && !"0".equals(authenticationState);
    }

    /** Takes over the profile fields the server sent. */
    public void update(UserEntity other) {
        // A null argument changes nothing.
        if (other == null) {
            return;
        }
        // Only non-null values are copied, so a partial server reply leaves the other local fields
        // as they were. token, tokenStartTime, tokenStopTime and dbKey are never copied, so the
        // stored session and row key survive.
        if (other.uuid != null) uuid = other.uuid;
        if (other.phone != null) phone = other.phone;
        if (other.photo != null) photo = other.photo;
        if (other.username != null) username = other.username;
        if (other.authenticationName != null) authenticationName = other.authenticationName;
        if (other.state != null) state = other.state;
        if (other.sex != null) sex = other.sex;
        if (other.birthdate != null) birthdate = other.birthdate;
        if (other.registerTime != null) registerTime = other.registerTime;
        if (other.authenticationState != null) authenticationState = other.authenticationState;
        if (other.idNumber != null) idNumber = other.idNumber;
    }
}
