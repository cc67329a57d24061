/*
 * Maps each failure to a NetError type, gives the registered provider the first chance to handle
 * it, and otherwise calls onFail.
 */
package cn.droidlover.xdroidmvp.net;

import com.google.gson.JsonParseException;

import java.io.IOException;

import io.reactivex.subscribers.ResourceSubscriber;
import retrofit2.HttpException;

/**
 * Receives one reply: processResult for an answer, processBaseErrorResult for a business error
 * the app handles in one place (such as an expired login), onFail when no usable answer came.
 */
public abstract class ApiSubscriber<T extends IModel> extends ResourceSubscriber<T> {

    @Override
    public void onNext(T model) {
        if (model.isBizError()) {
            processBaseErrorResult(model);
        } else {
            processResult(model);
        }
    }

    @Override
    public void onError(Throwable e) {
        NetError error;
        // NetError is checked first so an error that already has a type, such as the NoDataError
        // from XApi.getApiTransformer, keeps it.
        if (e instanceof NetError) {
            error = (NetError) e;
        } else if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            error = new NetError(e, NetError.ParseError);
        } else if (e instanceof HttpException && (((HttpException) e).code() == 401 || ((HttpException) e).code() == 403)) {
            error = new NetError(e, NetError.AuthError);
        } else if (e instanceof IOException) {
            error = new NetError(e, NetError.NoConnectError);
        } else {
            error = new NetError(e, NetError.OtherError);
        }
        NetProvider provider = NormalXApi.getInstance().getProvider();
        // Always consults NormalXApi's provider; with none registered, or when handleError returns
        // false, onFail receives the error.
        if (provider == null || !provider.handleError(error)) {
            onFail(error);
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onFail(NetError error);

    public abstract void processResult(T model);

    public abstract void processBaseErrorResult(T model);
}
