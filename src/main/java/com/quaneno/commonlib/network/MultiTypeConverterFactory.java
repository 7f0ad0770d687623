/*
 * Claims only response types whose raw class is BaseBean and hands them to
 * MultiTypeResponseBodyConverter with the type to parse data as. For any other type it returns
 * null, so Retrofit tries the next registered converter factory.
 */
package com.quaneno.commonlib.network;

import com.quaneno.commonlib.bean.BaseBean;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * BaseBean<X> 的返回体交给 MultiTypeResponseBodyConverter，其它类型交给后面的转换器
 */
public class MultiTypeConverterFactory extends Converter.Factory {

    public static MultiTypeConverterFactory create() {
        return new MultiTypeConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit that this factory declines the type.
        if (getRawType(type) != BaseBean.class) {
            return null;
        }
        // A raw BaseBean parses data as a plain object.
        Type dataType = type instanceof ParameterizedType
                ? getParameterUpperBound(0, (ParameterizedType) type) : Object.class;
        // For BaseBean<List<Foo>>, the data type passed on is List<Foo>.
        return new MultiTypeResponseBodyConverter<>(dataType);
    }
}
