/*
 * Turns a response body into a BaseBean. Code, action and message are read with org.json, and the
 * data object is parsed into the target type with a Gson chosen by that code. A data object that
 * is missing or parses to null fails with DataEmptyException unless code is 2001 or 3001.
 */
package com.quaneno.commonlib.network;

import android.text.TextUtils;

import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.ex.DataEmptyException;
import com.quaneno.commonlib.util.GsonUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 * 数据类型转换器
 */

public class MultiTypeResponseBodyConverter<T> implements Converter<ResponseBody, BaseBean<T>> {

    /**
     * Target type for the data field, fixed at construction.
     */
    private Type t;

    public MultiTypeResponseBodyConverter(Type t) {
        this.t = t;
    }

    @Override
    public BaseBean<T> convert(ResponseBody value) throws IOException {
        // Reads the whole body into memory once.
        String json = value.string();
        BaseBean<T> baseBean;
        // An empty body yields a null bean and no error.
        if (TextUtils.isEmpty(json)) {
            baseBean = null;
        } else {
            baseBean = new BaseBean<T>();
            try {
                JSONObject jsonObject = new JSONObject(json);

                // 在解析data前单独取出错误码，业务层根据baseBean.code判断是否使用baseBean.data
                int code = GsonUtils.getJsonInt(jsonObject, "code");
                String message = GsonUtils.getJsonString(jsonObject, "message");
                String action = GsonUtils.getJsonString(jsonObject, "action");

                baseBean.setCode(code);
                baseBean.setAction(action);
                baseBean.setMsg(message);
                // optJSONObject gives null when data is absent or is not an object, such as an
                // array.
                JSONObject object = jsonObject.optJSONObject("data");
                T o = object == null ? null : GsonUtils.createGson(code).<T>fromJson(object.toString(), t);

                //如果计算完后data为null，并且code并不是3001和2001的话，抛出异常
                //否则将data赋值给BaseBean的data
                if (o == null && code != 3001 && code != 2001) {
                    throw new DataEmptyException();
                }
                baseBean.setData(o);
                return baseBean;

            } catch (JSONException e) {
                // Malformed JSON is reported to the caller as an IOException.
                e.printStackTrace();
                throw new IOException(e);
            }
        }
        return baseBean;
    }
}
