/*
 * Room DAO for the user table. It can insert a row with replace-on-conflict, delete every row,
 * expose the first row as LiveData, and rewrite single columns or a whole profile. UserDaoImpl
 * implements each of these methods against a RoomDatabase.
 */
package app.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import shared.model.UserEntity;

@Dao
public interface UserDao {

    /**
     * On a key collision, REPLACE swaps out the existing row instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(UserEntity user);

    @Query("DELETE FROM user WHERE 1=1")
    void deleteAll();

    /**
     * The LiveData re-queries when the user table changes and yields null while the table is
     * empty.
     */
    @Query("SELECT * FROM user LIMIT 1")
    LiveData<UserEntity> getUser();

    /**
     * This UPDATE and every one below it has no WHERE clause, so each call writes the column on
     * every row of the table.
     */
    @Query("UPDATE user SET authentication_name = :authenticationName")
    void updateAuthenticationName(String authenticationName);

    @Query("UPDATE user SET authentication_state = :authenticationState")
    void updateAuthenticationState(String authenticationState);

    @Query("UPDATE user SET sex = :sex")
    void updateSex(String sex);

    @Query("UPDATE user SET birthdate = :birthdate")
    void updateBirthdate(String birthdate);

    @Query("UPDATE user SET photo = :photo")
    void updatePhoto(String photo);

    @Query("UPDATE user SET username = :username")
    void updateUsername(String username);

    /**
     * The SQL names each column explicitly, so the parameter order matters only for binding, which
     * follows the placeholder order.
     */
    @Query("UPDATE user SET birthdate = :birthdate, authentication_state = :authenticationState, phone = :phone, sex = :sex, photo = :photo, state = :state, username = :username, authentication_name = :authenticationName")
    void updateProfile(String birthdate, String authenticationState, String phone, String sex, String photo, String state, String username, String authenticationName);

    @Query("UPDATE user SET idNumber = :idNumber")
    void updateIdNumber(String idNumber);
}
