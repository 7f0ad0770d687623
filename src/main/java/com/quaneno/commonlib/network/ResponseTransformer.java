/*
 * Rx transformer for BaseBean streams. An item passes through unchanged when its code equals
 * Constant.RESPONSE_OK; any other code ends the stream with an HttpException holding the code and
 * message. For the two token-expiry codes, it also posts the network settings' tokenExpire hook to
 * the main thread before erroring.
 */
package com.quaneno.commonlib.network;

import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.util.Constant;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

/**
 * 统一处理返回码：2000 放行；2001、3001 在主线程回调token过期；其余及过期均以 HttpException 结束
 */
public class ResponseTransformer<T> implements ObservableTransformer<BaseBean<T>, BaseBean<T>> {

    /**
     * Returns a new instance on each call; the transformer keeps no state.
     */
    public static <T> ResponseTransformer<T> getInstance() {
        return new ResponseTransformer<>();
    }

    @Override
    public ObservableSource<BaseBean<T>> apply(Observable<BaseBean<T>> upstream) {
        return upstream.flatMap(new Function<BaseBean<T>, ObservableSource<BaseBean<T>>>() {
            @Override
            public ObservableSource<BaseBean<T>> apply(BaseBean<T> baseBean) {
                // Declared final so that the main-thread Runnable can capture it.
                final int code = baseBean.getCode();
                if (code == Constant.RESPONSE_OK) {
                    return Observable.just(baseBean);
                }
                if (code == Constant.RESPONSE_TOKEN_EXPIRE_NOT_PERSONAL || code == Constant.RESPONSE_TOKEN_EXPIRE_PERSONAL) {
                    // The hook shows a dialog, so it runs on the main thread.
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            CommonApplication.getInstance().getNetSettings().tokenExpire(code);
                        }
                    });
                }
                // Reached by every non-OK code, token-expiry codes included, so subscribers get
                // onError either way. The posted hook runs on the main thread independently of
                // this error.
                return Observable.error(new HttpException(code, baseBean.getMsg()));
            }
        });
    }
}
