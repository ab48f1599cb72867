/*
 * Wraps a reply as status, message and typed data. isSuccess compares the status text with the
 * literal success, and toString prints all three fields on one line.
 */
package ru.yandex.mobile.avia.kotlin.web.response;

import app.util.DateTextBinder;

import kotlin.jvm.internal.Intrinsics;

public class ApiResponse<T>
{
    private T data;
    private String message;
    private String status;
    /**
     * Set to success by the constructor. status has no setter in this class, so only code outside
     * these setters, such as reflection, can fill it.
     */
    private final String SUCCESS;

    public ApiResponse() {
        this.SUCCESS = "success";
    }

    public final T getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean isSuccess() {
        boolean b;
        // areEqual is a null-safe, case-sensitive equals: a null status gives false, and so does
        // the text Success with a capital S.
        if (Intrinsics.areEqual(this.SUCCESS, this.status)) {
            b = true;
        }
        else {
            b = false;
        }
        return b;
    }

    public final void setData(final T data) {
        this.data = data;
    }

    public final void setMessage(final String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        final StringBuilder builder = DateTextBinder.newBuilder("ApiResponse(status=");
        builder.append(this.status);
        builder.append(", message=");
        builder.append(this.message);
        builder.append(", data=");
        builder.append(this.data);
        builder.append(')');
        return builder.toString();
    }
}
