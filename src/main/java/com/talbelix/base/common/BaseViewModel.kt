package com.talbelix.base.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talbelix.base.ext.format
import com.talbelix.base.ext.llloge
import com.talbelix.base.ext.toast
import com.talbelix.base.net.ApiException
import com.talbelix.base.net.IApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * launch wraps a request with the loading dialog and error handling; execute turns a failed
 * response into an ApiException.
 */
open class BaseViewModel : ViewModel() {
    /**
     * true shows the loading dialog (or a screen's refresh spinner), false hides it.
     */
    val dialogStatus = MutableLiveData<Boolean>()

    /**
     * Shows the loading dialog with this text.
     */
    val progressLiveData = MutableLiveData<String?>()

    /**
     * Set in launch through value, which needs the main thread; viewModelScope runs there.
     */
    val errorLiveData = MutableLiveData<Throwable>()

    /**
     * Whether the loading dialog raised by the last launch may be closed with back.
     */
    var loadingCancelable = false

    /**
     * Runs the block (given first, by one of its names, or trailing) in viewModelScope. The screens
     * name the same three switches differently, so each is accepted under all of its names:
     * the loading dialog (on unless one of its names is false), the error toast (likewise) and
     * back-cancelling the dialog (off unless one of its names is true). A failure is logged, posted
     * to errorLiveData, toasted and handed to onError. The dialog is hidden at the end whatever the
     * block did with it.
     */
    fun launch(
        block: (suspend CoroutineScope.() -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
        isShowLoading: Boolean = true, showLoading: Boolean = true, showingDialog: Boolean = true, loading: Boolean = true,
        showDialog: Boolean = true, loadSir: Boolean = true, isSilent: Boolean = true, isShowDialog: Boolean = true,
        loadingDialog: Boolean = true, isLoading: Boolean = true, isShow: Boolean = true, showProgress: Boolean = true,
        progress: Boolean = true, hideStatus: Boolean = true, needLoadingDialog: Boolean = true, dialogStatus: Boolean = true,
        isShowLoadingDialog: Boolean = true, isDialog: Boolean = true, dialogStatusIgnoreCancelled: Boolean = true,
        isLoadData: Boolean = true, needLoading: Boolean = true, reload: Boolean = true, isFirstPage: Boolean = true,
        showErrorToast: Boolean = true, showToast: Boolean = true, errorToast: Boolean = true, showError: Boolean = true,
        isToast: Boolean = true, needToast: Boolean = true, isShowErrorToast: Boolean = true, showLog: Boolean = true,
        cancelable: Boolean = false, canCancel: Boolean = false, showDialogCancelable: Boolean = false,
        loadingCancelable: Boolean = false, isClear: Boolean = false,
        tryBlock: (suspend CoroutineScope.() -> Unit)? = null,
        req: (suspend CoroutineScope.() -> Unit)? = null,
        request: (suspend CoroutineScope.() -> Unit)? = null,
    ): Job {
        // A single false turns the dialog off, e.g. launch(showLoading = false) shows none.
        val showDialogNow = isShowLoading && showLoading && showingDialog && loading && showDialog && loadSir && isSilent &&
            isShowDialog && loadingDialog && isLoading && isShow && showProgress && progress && hideStatus &&
            needLoadingDialog && dialogStatus && isShowLoadingDialog && isDialog && dialogStatusIgnoreCancelled &&
            isLoadData && needLoading && reload && isFirstPage
        // A single false stops only the toast; logging, errorLiveData and onError still run.
        val toastError = showErrorToast && showToast && errorToast && showError && isToast && needToast &&
            isShowErrorToast && showLog
        // The first non-null of the four runs; with none, the dialog is only shown and hidden.
        val run = block ?: tryBlock ?: req ?: request
        return viewModelScope.launch {
            if (showDialogNow) {
                // Set before dialogStatus, because the dialogStatus observer reads this value. It
                // changes only when the dialog is shown.
                this@BaseViewModel.loadingCancelable = cancelable || canCancel || showDialogCancelable ||
                    loadingCancelable || isClear
                this@BaseViewModel.dialogStatus.value = true
            }
            try {
                run?.invoke(this)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                e.llloge()
                errorLiveData.value = e
                if (toastError) e.format().toast()
                onError?.invoke(e)
            } finally {
                // Runs on failure and cancellation too, and also when the dialog was never shown.
                this@BaseViewModel.dialogStatus.value = false
            }
        }
    }

    /**
     * Returns the response only when its code is 200; otherwise it throws an ApiException with
     * that code and msg, which launch then handles.
     */
    fun <T : IApi<*>> execute(result: T): T = if (result.isFail()) throw ApiException(result) else result
}
