/*
 * Envelope that every server answer shares; Gson fills the private fields by JSON name, and data
 * holds the call-specific payload.
 */
package com.kalyanonline.app.responseclass;

public class BaseResponse<T> {

    private String code;
    private String status;
    private String message;
    private T data;

    public String getCode() { return code; }
    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public T getData() { return data; }
}
