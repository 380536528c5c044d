// Stand-in for the EaseIM demo's BaseActivity: hands a Resource to its callback, showing errors.
package com.hyphenate.easeim.section.base;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.easeim.common.interfaceOrImplement.OnResourceParseCallback;
import com.hyphenate.easeim.common.net.Resource;
import com.hyphenate.easeim.common.utils.ToastUtils;

public class BaseActivity extends AppCompatActivity {
    public <T> void parseResource(Resource<T> response, OnResourceParseCallback<T> callback) {
        if (response == null || callback == null) {
            return;
        }
        if (response.status == Resource.Status.SUCCESS) {
            callback.onSuccess(response.data);
        } else {
            if (!callback.hideErrorMsg) {
                ToastUtils.showToast(response.message);
            }
            callback.onError(response.errorCode, response.message);
        }
    }
}
