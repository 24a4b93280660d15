package com.rallalio.mylibrary.net;

/**
 * The envelope of every answer of the server: code 1 is success, any other code a failure
 * described by msg.
 */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;
}
