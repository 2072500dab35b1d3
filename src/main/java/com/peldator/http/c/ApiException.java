/*
 * Unchecked error with a numeric code; getMessage returns the public message field rather than
 * anything passed to the superclass.
 */
package com.peldator.http.c;

/**
 * ClassName:ApiException
 */
public class ApiException extends RuntimeException {

    public int code;
    public String message;

    public ApiException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    public int getCode(){
        return code;
    }
}
