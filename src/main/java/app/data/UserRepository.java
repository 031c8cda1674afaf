/*
 * Wraps UserDao with composite writes. It extends DbExecutors but never uses the inherited pool,
 * so each method runs its DAO calls on the caller's thread. Each DAO call is a separate
 * transaction, so a multi-call method is not atomic.
 */
package app.data;

import shared.model.UserEntity;

public class UserRepository extends DbExecutors {

    public UserDao dao;

    public UserRepository(UserDao dao){
        this.dao = dao;
    }

    /**
     * deleteAll and insert commit separately, so a getUser observer can see an empty table, and a
     * null user, between the two calls.
     */
    public void replaceUser(final UserEntity user) {
        dao.deleteAll();
        dao.insert(user);
    }

    public void clearAll() {
        dao.deleteAll();
    }

    public void updateAuthName(final String authName){
        dao.updateAuthenticationName(authName);
        // The fixed state string "3" is written to every row right after the name, in a second
        // transaction.
        dao.updateAuthenticationState("3");
    }

    public void updateProfileData(final UserEntity user) {
        // uuid, token and the three time fields are left untouched, and idNumber is written by a
        // separate second call.
        dao.updateProfile(user.birthdate, user.authenticationState, user.phone, user.sex, user.photo, user.state, user.username, user.authenticationName);
        dao.updateIdNumber(user.idNumber);
    }

    public void updateSex(final String sex){
        dao.updateSex(sex);
    }

    public void updateBirthdate(final String birthdate){
        dao.updateBirthdate(birthdate);
    }

    public void updatePhoto(final String photoPath){
        dao.updatePhoto(photoPath);
    }

    public void updateUsername(final String username){
        dao.updateUsername(username);
    }
}
