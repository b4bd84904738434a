/*
 * Generic Gson envelope: JSON keys "a", "b" and "c" fill the code, message and typed data payload,
 * read back through getters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {
    @SerializedName("a")
    private String code;
    @SerializedName("b")
    private String message;
    @SerializedName("c")
    private T data;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
