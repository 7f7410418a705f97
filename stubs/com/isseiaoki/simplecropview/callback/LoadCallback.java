// Small working replacement for the SimpleCropView library, which no registry here serves.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
