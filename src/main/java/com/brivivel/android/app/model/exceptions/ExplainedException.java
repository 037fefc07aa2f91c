/*
 * Unchecked exception that carries a separate user-facing message; the one-argument constructor
 * leaves the standard Throwable message and cause null.
 */
package com.brivivel.android.app.model.exceptions;

public class ExplainedException extends RuntimeException {

    private final String userMessage;

    public ExplainedException(String userMessage) {
        this.userMessage = userMessage;
    }

    public ExplainedException(String userMessage, Throwable cause) {
        super(cause);
        this.userMessage = userMessage;
    }

    public String getUserMessage() {
        return userMessage;
    }
}
