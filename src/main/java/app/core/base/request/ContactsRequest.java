/*
 * Wraps one contacts lookup as a RequestFactory: the constructor fixes the user id, and request
 * only builds the Retrofit call from whatever ApiService the caller passes in.
 */
package app.core.base.request;

import java.util.List;
import app.core.bean.entity.ContactItem;
import app.di.ApiResponse;
import app.network.ApiService;
import app.request.RequestFactory;
import retrofit2.Call;

/**
 * Loads the contacts of the user.
 */
public class ContactsRequest implements RequestFactory<List<ContactItem>> {
    public final String uuid;

    public ContactsRequest(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public Call<ApiResponse<List<ContactItem>>> request(ApiService api) {
        return api.getContacts(uuid);
    }
}
