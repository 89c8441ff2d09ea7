package com.zalralia.manavsadhna.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalralia.manavsadhna.network.APIManager
import com.zalralia.manavsadhna.network.StatusCode
import kotlinx.coroutines.launch
import retrofit2.Response

open class BaseViewModel : ViewModel() {

    sealed class ResultOf<out T> {
        object Loading : ResultOf<Nothing>()
        data class Success<out R>(val value: R) : ResultOf<R>()
        data class Failure(val code: Int, val message: String) : ResultOf<Nothing>()
    }

    /**
     * Posts Loading, then Success with what [data] takes from a 2xx body, or the Failure that
     * APIManager maps a non-2xx answer to; a call that can't reach the server fails with the
     * generic message.
     */
    protected fun <T, R> call(
        result: MutableLiveData<in ResultOf<R>>,
        request: suspend () -> Response<T>,
        data: (T) -> R
    ) {
        result.value = ResultOf.Loading
        viewModelScope.launch {
            result.value = try {
                val response = request()
                if (response.isSuccessful) {
                    ResultOf.Success(data(response.body()!!))
                } else {
                    APIManager.getAuthErrorResponse(response.errorBody()!!, response.code())
                }
            } catch (e: Exception) {
                ResultOf.Failure(StatusCode.STATUS_CODE_SERVER_ERROR, StatusCode.SERVER_ERROR_MESSAGE)
            }
        }
    }
}
