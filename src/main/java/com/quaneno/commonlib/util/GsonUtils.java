/*
 * JSON helpers built around a shared plain Gson, plus org.json lookups that have defaults, and a
 * factory for a Gson that handles polymorphic data. In that factory Gson, each MultiItemBean
 * element is resolved by its tpl field to a bean class, looked up through a BeanInjectorService
 * obtained from ARouter. AnswerBaseBean values go to CommonAnswerDeserializer, which is configured
 * with the given code.
 */
package com.quaneno.commonlib.util;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.quaneno.commonlib.bean.AnswerBaseBean;
import com.quaneno.commonlib.bean.MultiItemBean;
import com.quaneno.commonlib.gsondeserializer.CommonAnswerDeserializer;
import com.quaneno.commonlib.service.BeanInjectorService;

import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * Gson 工具
 */
public class GsonUtils {

    private static final String TEMPLATE = "tpl";

    /**
     * Shared by fromJson and toJson. It has no custom adapters, so tpl-based item resolution does
     * not happen here.
     */
    private static final Gson gson = new Gson();

    public static int getJsonInt(JSONObject jsonObject, String key) {
        // optInt yields 0 when the key is absent or its value cannot be read as a number.
        return jsonObject.optInt(key);
    }

    public static String getJsonString(JSONObject jsonObject, String key) {
        // isNull is true both for an explicit JSON null and for a missing key, and both cases give
        // an empty string.
        return jsonObject.isNull(key) ? "" : jsonObject.optString(key);
    }

    /**
     * 解析接口data用的Gson：问答列表和每个 MultiItemBean 列表项按 tpl 解析成注册的bean类
     */
    public static Gson createGson(int code) {
        // Each call builds a new Gson and a new MultiItemDeserializer, and that deserializer looks
        // up the service again.
        return new GsonBuilder()
                .registerTypeAdapter(AnswerBaseBean.class, new CommonAnswerDeserializer(code))
                .registerTypeAdapter(MultiItemBean.class, new MultiItemDeserializer())
                .create();
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * 按每条数据的模板id(tpl)查找对应的bean类并解析；未注册的tpl只保留tpl
     */
    private static class MultiItemDeserializer implements JsonDeserializer<MultiItemBean> {
        private BeanInjectorService mBeanInjectorService;

        MultiItemDeserializer() {
            // The service is looked up once per deserializer, at construction, and then reused for
            // every item.
            mBeanInjectorService = (BeanInjectorService) ARouter.getInstance().build("/project/getBean").navigation();
        }

        @Override
        public MultiItemBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonElement tplElement = json.getAsJsonObject().get(TEMPLATE);
            // A missing or JSON-null tpl becomes null. Null or empty tpl skips the service lookup
            // and takes the fallback below.
            String tpl = tplElement == null || tplElement.isJsonNull() ? null : tplElement.getAsString();
            Class<MultiItemBean> bean = TextUtils.isEmpty(tpl) ? null : mBeanInjectorService.getBean(tpl);
            // Constant.UNKNOWN_TLP ("x_x") maps to MultiItemBean itself, which must not recurse here.
            if (bean == null || bean == MultiItemBean.class) {
                // The fallback item keeps only its tpl, so elements with unregistered templates
                // still take a slot in the list.
                MultiItemBean item = new MultiItemBean();
                item.setTpl(tpl);
                return item;
            }
            // Delegating to the concrete class does not re-enter this deserializer, because it is
            // registered only for MultiItemBean itself and not for its subclasses.
            return context.deserialize(json, bean);
        }
    }
}
