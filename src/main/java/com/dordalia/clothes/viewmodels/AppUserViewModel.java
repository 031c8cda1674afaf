/*
 * Backs the user screens. Reads come from the Room user through the UserRepository DAO as
 * LiveData, and getUser, getUserData and loadUser all return that same source. Remote actions go
 * through NetworkCall.fetchLiveData, which receives a function from ApiService to a Retrofit call
 * and returns LiveData of the wrapped response. Local profile edits are queued on
 * DbExecutors.executor. logout clears the token in the token manager and in HeaderInterceptor,
 * then wipes the stored user.
 */
package com.dordalia.clothes.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dordalia.clothes.base.AppApplication;
import com.dordalia.clothes.base.BaseViewModel;

import org.json.JSONObject;

import java.io.File;

import app.data.DbExecutors;
import app.data.UserRepository;
import app.di.ApiResponse;
import app.model.PhotoSet;
import app.network.ApiService;
import app.network.HeaderInterceptor;
import app.network.support.NetworkCall;
import app.ui.manager.ResourceHelper;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import shared.model.UserEntity;

/**
 * The signed-in user: the Room copy, the profile, real-name and contact requests, the ECG upload and logout.
 */
public class AppUserViewModel extends BaseViewModel {
    /**
     * The network entry point; AppWebActivity also reaches its api field directly for downloads.
     */
    public NetworkCall repository;
    public UserRepository userRepository;

    /** Upload category, sent as the "state" part. */
    public enum UploadType {
        PHOTO, AUTHENTICATION
    }

    public AppUserViewModel(NetworkCall repository, UserRepository userRepository, ResourceHelper resources) {
        this.repository = repository;
        this.userRepository = userRepository;
        // resources is not declared in this class, so it is a field inherited from BaseViewModel.
        this.resources = resources;
    }

    public LiveData<UserEntity> getUser() {
        return userRepository.dao.getUser();
    }

    public LiveData<UserEntity> getUserData() {
        return getUser();
    }

    public LiveData<UserEntity> loadUser() {
        return getUser();
    }

    public MutableLiveData<ApiResponse<UserEntity>> updateSineUser(String uuid) {
        // The lambda defers the request until fetchLiveData calls it with its ApiService; this
        // view model and null are its other arguments.
        return repository.fetchLiveData(this, api -> api.findUserByUuid(uuid), null);
    }

    public MutableLiveData<ApiResponse<UserEntity>> updateUser(String uuid, String photo, String username, String sex, String birthdate) {
        return repository.fetchLiveData(this, api -> api.updateUser(uuid, photo, username, sex, birthdate), null);
    }

    public MutableLiveData<ApiResponse<PhotoSet>> uploadImage(File file, UploadType type) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        RequestBody state = RequestBody.create(MediaType.parse("text/plain"), type.name());
        return repository.fetchLiveData(this, api -> api.uploadFile(part, state), null);
    }

    /** Updates the real-name record when one exists, else adds it. */
    public MutableLiveData<ApiResponse<JSONObject>> submitRealName(boolean isAuthenticated, String name, String sex, String cardId,
                                                                   String uuid, String front, String reverse, String hand) {
        // The endpoint is chosen inside the lambda; both endpoints take the same arguments in the
        // same order, so only the flag decides between update and add.
        return repository.fetchLiveData(this, api -> isAuthenticated
                ? api.updateAuthByUuid(name, sex, cardId, uuid, front, reverse, hand)
                : api.addAuth(name, sex, cardId, uuid, front, reverse, hand), null);
    }

    public MutableLiveData<ApiResponse<JSONObject>> addContact(String uuid, String name, String mobile) {
        return repository.fetchLiveData(this, api -> api.addContact(uuid, name, mobile), null);
    }

    public MutableLiveData<ApiResponse<JSONObject>> updateContact(String contactId, String name, String mobile) {
        return repository.fetchLiveData(this, api -> api.updateContact(contactId, name, mobile), null);
    }

    public MutableLiveData<ApiResponse<JSONObject>> deleteContact(String contactId) {
        return repository.fetchLiveData(this, api -> api.deleteContact(contactId), null);
    }

    /**
     * Static and returns the call without starting it, so the caller picks the ApiService and how
     * the call runs.
     */
    public static Call<ApiResponse<String>> uploadRecord(String uuid, String ecgData, String beginTime, String endTime, String tag, ApiService api) {
        return api.addShortEcgData(uuid, ecgData, beginTime, endTime, tag);
    }

    public void updateUsername(String username) {
        // The method returns at once; the write runs later on the shared database executor, and
        // its result is not reported back here.
        DbExecutors.executor.execute(() -> userRepository.updateUsername(username));
    }

    public void updatePhoto(String photo) {
        DbExecutors.executor.execute(() -> userRepository.updatePhoto(photo));
    }

    public void updateSex(String sex) {
        DbExecutors.executor.execute(() -> userRepository.updateSex(sex));
    }

    public void updateBirthdate(String birthdate) {
        DbExecutors.executor.execute(() -> userRepository.updateBirthdate(birthdate));
    }

    public void updateProfile(UserEntity user) {
        DbExecutors.executor.execute(() -> userRepository.updateProfileData(user));
    }

    /** There is no logout endpoint: the token and the stored user are dropped. */
    public void logout() {
        AppApplication.getInstance().getTokenManager().clearToken();
        // Blanked together with the token manager so the static value kept by HeaderInterceptor no
        // longer holds the old token.
        HeaderInterceptor.token = "";
        // The stored user is cleared last and asynchronously, so the token is already gone before
        // the Room row is.
        DbExecutors.executor.execute(userRepository::clearAll);
    }
}
