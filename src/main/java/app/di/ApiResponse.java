/*
 * Gson envelope of each API reply: a status code, the "msg" text and the typed data.
 */
package app.di;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {
    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String message;

    @SerializedName("data")
    public T data;

    /**
     * Only envelope code 200 counts as success.
     */
    public boolean isSuccess() {
        return this.code == 200;
    }
}
