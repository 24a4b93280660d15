package com.rallalio.mylibrary.bean;

/**
 * Posted on EventBus once a login has stored its session.
 */
public class LoginResponse {
}
