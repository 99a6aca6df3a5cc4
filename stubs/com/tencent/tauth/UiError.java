// Stand-in for the QQ sign-in SDK (Tencent Open API), which no registry serves: an error report.
package com.tencent.tauth;

public class UiError {
    public String errorDetail;

    public UiError(String errorDetail) {
        this.errorDetail = errorDetail;
    }
}
