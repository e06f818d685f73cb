package es.velvonix.jbc_soldering.JBCBiron.ui.commons.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

abstract class BaseViewModel<V> : ViewModel(), BaseContractViewModel {

    /**
     * Null while detached, so calls into the view must be null-safe.
     */
    var view: V? = null
        protected set

    // Attach view
    fun attachView(view: V) {
        this.view = view
    }

    // Remove view
    fun detachView() {
        this.view = null
    }

    // Runs the call in the viewModelScope and hands its result to onSuccess or its error to onError
    fun <T> handleRequest(
        requestCall: suspend () -> T,
        onSuccess: suspend (T) -> Unit,
        onError: suspend (Throwable) -> Unit
    ) {
        // runCatching also catches CancellationException, so onError may receive it. An
        // exception from onSuccess is not passed to onError.
        viewModelScope.launch {
            runCatching {
                requestCall()
            }.onSuccess {
                onSuccess(it)
            }.onFailure {
                onError(it)
            }
        }
    }
}
