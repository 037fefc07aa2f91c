/*
 * Base unchecked exception that carries a numeric status next to its message.
 */
package com.brivivel.android.app.providers;

public abstract class SecurityApiException extends RuntimeException {

    public final int status;

    public SecurityApiException(String message, int status) {
        super(message);
        this.status = status;
    }
}
